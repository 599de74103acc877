/*
 * Switch button handler that ignores taps within 2500 ms of the previous switch, then has
 * CameraController release the current camera and open the next one.
 */
package com.telmebex;

import android.os.SystemClock;
import android.view.View;

class SwitchCameraClickListener  implements View.OnClickListener {
	final SelfieCamera camera;
	SwitchCameraClickListener (SelfieCamera camera) {
		this.camera = camera;
	}
	@Override
	public void onClick(View view) {
		if (SystemClock.elapsedRealtime() - camera.lastSwitchTime < 2500){

            return; 

          }
		camera.lastSwitchTime = SystemClock.elapsedRealtime();
		camera.cameraController.switchCamera();
	}
	
}
