/*
 * Wraps the static android.hardware.Camera calls. getCameraInfo copies the platform's facing and
 * orientation into the small CameraInfo holder that the other methods reuse. openCamera records
 * the id it opens.
 */
package com.telmebex.selficamera.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

/**
 * Counts, describes and opens the device's cameras; cameraId is the one opened last.
 */
public class CameraHelper {

	public int cameraId;

	public int getNumberOfCameras() {
		return Camera.getNumberOfCameras();
	}

	public boolean hasFrontCamera() {
		CameraInfo info = new CameraInfo();
		// Every id is checked until the first front-facing camera, so with no cameras the result
		// is false.
		for (int i = 0; i < getNumberOfCameras(); i++) {
			getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				return true;
			}
		}
		return false;
	}

	public Camera openCamera(int id) {
		// This is set before Camera.open, so it holds id even when opening throws.
		cameraId = id;
		return Camera.open(id);
	}

	public void getCameraInfo(int id, CameraInfo cameraInfo) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(id, info);
		cameraInfo.facing = info.facing;
		cameraInfo.orientation = info.orientation;
	}

	/**
	 * The turn that makes the preview upright on the activity's display; a front camera's turn is
	 * mirrored.
	 */
	public int getDisplayOrientation(Activity activity, int id) {
		// Stays 0 for ROTATION_0, the only rotation without a case.
		int degrees = 0;
		switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}
		CameraInfo info = new CameraInfo();
		getCameraInfo(id, info);
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// Example: front camera at 270 on a display at 90 gives (270 + 90) % 360 = 0, then 0.
			// At display 0 it gives 270, then 90.
			return (360 - (info.orientation + degrees) % 360) % 360;
		}
		// Example: back camera at 90 on a display at 0 gives 90; adding 360 keeps the result
		// positive.
		return (info.orientation - degrees + 360) % 360;
	}
}
