/*
 * Owns the open hardware Camera for SelfieCamera and hands it to activity.gpuImage with its
 * orientation and mirroring. selectInitialCamera picks an index and opens it, switchCamera
 * releases, advances and reopens, and stop releases. The camera field is null between a release
 * and the next successful open, and AutoFocusLoop checks it before capturing.
 */
package com.telmebex;

import android.hardware.Camera;
import android.widget.Toast;

import com.telmebex.selficamera.R;
import com.telmebex.selficamera.camera.CameraInfo;

class CameraController {
	
	Camera camera;
	int cameraIndex;
	final SelfieCamera activity;
	
	CameraController(SelfieCamera activity) {
		this.activity = activity;
	}
	
	
	/**
	 * Opens the camera at index, but orientation and facing are read for the cameraIndex field. Both
	 * callers pass cameraIndex, keeping the two equal.
	 */
	private void startPreview(int index) {
		// A failed open leaves camera null, so the next call on it throws NullPointerException,
		// which is caught and the preview is left unstarted.
		try {
			boolean isFlip = false;
			camera = openCamera(index);
			Camera.Parameters param = camera.getParameters();
			
			Camera.Size previewSize = activity.getOptimalPreviewSize(param.getSupportedPreviewSizes(), 640, 480);
			Camera.Size pictureSize = activity.getBestPictureSize(param);
			
			param.setPreviewSize(previewSize.width, previewSize.height);
			
			param.setPictureSize(pictureSize.width, pictureSize.height);			
			param.setJpegQuality(100);
			
		    param.set("orientation", "portrait");
			
			// Continuous-picture focus is set only when supported; AutoFocusLoop reads this mode
			// to skip its autofocus pass.
			if (param.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			}
			camera.setParameters(param);
			int orientation = activity.cameraHelper.getDisplayOrientation(activity, cameraIndex);
			CameraInfo cameraInfo = new CameraInfo();
			activity.cameraHelper.getCameraInfo(cameraIndex, cameraInfo);
			// A front-facing camera turns on the mirrored preview.
			isFlip = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
			activity.gpuImage.setCamera(camera, orientation, isFlip, false);
		} catch (NullPointerException e) {
			
		}
	}


	/**
	 * Returns null when opening fails; the error is printed and the user is told.
	 */
	private Camera openCamera(int selectedCameraIndex) {
		Camera cam = null;
		
		try {
			cam = activity.cameraHelper.openCamera(selectedCameraIndex);
		} catch(Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, R.string.camera_unavailable, Toast.LENGTH_LONG).show();
		}
		
		return cam;
	}
	
	
	/**
	 * Clears the callback and stops the preview before release, then nulls the field; with no
	 * camera open the NullPointerException is caught, so a second call does nothing.
	 */
	private void releasePreview() {
		try {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		} catch(NullPointerException e) {
			
		}
	}
	
	
	/**
	 * With exactly two cameras, cameraChoice 0 picks index 1 and any other value index 0;
	 * otherwise index 1 is used only when a front camera exists.
	 */
	public void selectInitialCamera() {
		if (activity.cameraHelper.getNumberOfCameras() == 2) {
			if (SelfieCamera.cameraChoice == 0) {
				cameraIndex = 1;
			} else {
				cameraIndex = 0;
			}
		} else {
			if (activity.cameraHelper.hasFrontCamera()) {
				cameraIndex = 1;
			} else{
				cameraIndex = 0;
			}
		}

		startPreview(cameraIndex);
	}
	
	
	public void stop() {
		releasePreview();
	}
	
	
	public void switchCamera() {
		releasePreview();
		// With two cameras 0 becomes 1 and 1 becomes 0; with one, the index stays 0.
		cameraIndex = (cameraIndex + 1) % activity.cameraHelper.getNumberOfCameras();
		
		// cameraChoice is stored so selectInitialCamera reopens this index later: index 1 stores
		// 0, any other stores 1.
		if (cameraIndex == 1) {
			SelfieCamera.cameraChoice = 0;
		} else {
			SelfieCamera.cameraChoice = 1;
		}
		
		startPreview(cameraIndex);
	}
}
