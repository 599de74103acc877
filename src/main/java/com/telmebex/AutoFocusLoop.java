/*
 * Runnable that starts a capture on SelfieCamera, running one autofocus pass first unless
 * continuous-picture focus is already set.
 */
package com.telmebex;

import android.hardware.Camera;

class AutoFocusLoop implements Runnable {
	final SelfieCamera camera;
	
	AutoFocusLoop(SelfieCamera camera) {
		this.camera = camera;
	}
	
	@Override
	public void run() {
		if (camera.cameraController.camera != null) {
			String currentFocusMode = camera.cameraController.camera.getParameters().getFocusMode();
			if(currentFocusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				camera.takePicture();
			} else {
				camera.cameraController.camera.autoFocus(new AutoFocusListener(this));
			}
		} else {
			// With no open camera the activity closes instead of capturing.
			camera.finish();
		}
	}

}
