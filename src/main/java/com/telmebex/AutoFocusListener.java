/*
 * Camera autofocus callback used by AutoFocusLoop: when focusing ends it asks SelfieCamera to take
 * the picture, whatever the success flag says.
 */
package com.telmebex;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {
	final AutoFocusLoop loop;
	
	AutoFocusListener(AutoFocusLoop loop) {
		this.loop = loop;
	}
	@Override
	public void onAutoFocus(boolean autoFocusSuccess, Camera camera) {
		loop.camera.takePicture();
	}

}
