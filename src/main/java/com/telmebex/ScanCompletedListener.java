/*
 * Callback passed to MediaScannerConnection.scanFile by deleteRecursively; onScanCompleted takes
 * no action on the scanned path or URI.
 */
package com.telmebex;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener
{
	final SelfieImageViewer viewer;
	ScanCompletedListener(SelfieImageViewer v)
	{
		viewer=v;
	}
	@Override
	public void onScanCompleted(String path, Uri uri) {
}
}
