/*
 * Opens SelfieImageViewer on the stored file path when c() runs, after first calling
 * interstitialAd.a and pausing the camera.
 */
package com.telmebex;

import android.content.Intent;

import com.google.android.gms.ads.a_2;

class AdClosedViewerLauncher extends a_2 {
	final SelfieCamera camera;
	final String filePath;
	AdClosedViewerLauncher (SelfieCamera camera,String filePath)
	{
		this.camera=camera;
		this.filePath=filePath;
		
	}
	
	@Override
	public void c() {
		// load new interstitial ad
		camera.interstitialAd.a(new com.google.android.gms.ads.f().a());
		camera.pauseCamera();
		Intent i = new Intent(camera, SelfieImageViewer.class);
		i.putExtra("file_cap", filePath);
		i.putExtra("flag", camera.captureFlag);
		// Rotation is read when c() runs, so it is the latest value OrientationTracker stored.
		i.putExtra("rotation", SelfieCamera.imageRotation);
		i.putExtra("cameraId", camera.cameraHelper.cameraId);
		camera.startActivity(i);
	}
}
