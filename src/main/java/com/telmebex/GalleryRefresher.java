/*
 * Picks how to make a changed file reach the gallery from the SDK level passed in, not the running
 * device's. The older branch never uses path.
 */
package com.telmebex;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/**
 * Tells the media store that the file at a path changed: a media scan from KitKat on, the
 * storage-mounted broadcast below it.
 */
class GalleryRefresher {

	void refresh(Context context, String path, int sdkVersion) {
		if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
			MediaScannerConnection.scanFile(context, new String[] { path }, null, null);
		} else {
			// The broadcast names the whole external storage root, so everything there is
			// rescanned.
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
					Uri.parse("file://" + Environment.getExternalStorageDirectory())));
		}
	}
}
