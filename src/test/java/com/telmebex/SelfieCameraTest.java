package com.telmebex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class SelfieCameraTest {

	@Before
	public void addCameras() {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		front.orientation = 270;
		ShadowCamera.addCameraInfo(1, front);
	}

	@Test
	public void startOpensFrontCamera() {
		SelfieCamera camera = Robolectric.buildActivity(SelfieCamera.class).setup().get();
		System.out.println("cam " + camera.cameraController.camera + " id " + camera.cameraHelper.cameraId);
		Camera.Parameters p = camera.cameraController.camera.getParameters();
		System.out.println(p.getSupportedPreviewSizes() + " " + p.getSupportedPictureSizes() + " " + p.getSupportedFocusModes() + " " + p.getFocusMode());
		camera.captureButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(camera).getNextStartedActivity();
		System.out.println(next + " " + (next == null ? "" : next.getExtras()));
	}
}
