/*
 * Robolectric tests drive SelfieCamera through real clicks and touches. A shadow back camera (id
 * 0) and front camera (id 1) are registered before each test. The paused main looper is advanced
 * by hand, so posted and delayed tasks run only when a test idles it. The static fields are reset
 * first because they would otherwise carry over from earlier tests.
 */
package com.telmebex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.telmebex.seekbar.DiscreteSeekBarTest;
import com.telmebex.selficamera.R;
import com.telmebex.selficamera.camera.CameraHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SelfieCameraTest {

	@Before
	public void addCameras() {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
		// The statics outlive activities, so a previous test's switch or filter would leak in
		// without these resets.
		SelfieCamera.cameraChoice = 0;
		SelfieCamera.selectedFilter = null;
	}

	static void addCamera(int id, int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		ShadowCamera.addCameraInfo(id, info);
	}

	/** Starts the app as the launcher does. */
	static SelfieCamera launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Checks that the manifest's launcher entry is SelfieCamera before building it with that
		// intent.
		assertEquals(SelfieCamera.class.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, so onResume has already opened a camera.
		return Robolectric.buildActivity(SelfieCamera.class, intent).setup().get();
	}

	static void idleFor(long millis) {
		// Moves the looper's clock forward, so postDelayed tasks due within millis run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Finishes the autofocus that a capture waits for, then lets the ad close. */
	static Intent finishCapture(SelfieCamera camera) {
		// Completing autofocus and idling lets the capture run through to the viewer. The result
		// is null if no activity was started.
		shadowOf(camera.cameraController.camera).invokeAutoFocusCallback(true, camera.cameraController.camera);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(camera).getNextStartedActivity();
	}

	@Test
	public void startOpensFrontCameraPreview() {
		SelfieCamera camera = launch();
		// Id 1 is the front camera registered before each test.
		assertEquals(1, camera.cameraHelper.cameraId);
		assertTrue(shadowOf(camera.cameraController.camera).isPreviewing());
		assertEquals("Normal", camera.filterNameText.getText().toString());
	}

	@Test
	public void cameraThatFailsToOpenIsReported() {
		SelfieCamera camera = launch();
		// The helper is swapped in after launch, so only the camera the switch tries to open
		// fails.
		camera.cameraHelper = new CameraHelper() {
			@Override
			public Camera openCamera(int id) {
				throw new RuntimeException("Fail to connect to camera service");
			}
		};
		// Waits out the window in which repeated switch taps are ignored.
		idleFor(2500);
		camera.findViewById(R.id.switch_camera_button).performClick();
		assertNull(camera.cameraController.camera);
		assertEquals(camera.getString(R.string.camera_unavailable), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void switchCameraIgnoresQuickRepeats() {
		SelfieCamera camera = launch();
		idleFor(2500);
		View switchButton = camera.findViewById(R.id.switch_camera_button);
		// First tap: the camera id goes 1 to 0 and cameraChoice becomes 1. The immediate second
		// tap changes nothing, and after 2500 ms a tap goes back to 1.
		switchButton.performClick();
		assertEquals(0, camera.cameraHelper.cameraId);
		assertEquals(1, SelfieCamera.cameraChoice);
		switchButton.performClick();
		assertEquals(0, camera.cameraHelper.cameraId);
		idleFor(2500);
		switchButton.performClick();
		assertEquals(1, camera.cameraHelper.cameraId);
	}

	@Test
	public void captureOpensViewerWithTheCapture() {
		SelfieCamera camera = launch();
		// Any marker value works; it only has to come back unchanged in the rotation extra.
		SelfieCamera.imageRotation = 100;
		// Square mode, so the flag extra must be 1.
		camera.rectangleAspectButton.performClick();
		camera.captureButton.performClick();
		Intent viewer = finishCapture(camera);
		assertEquals(SelfieImageViewer.class.getName(), viewer.getComponent().getClassName());
		assertTrue(viewer.getStringExtra("file_cap").endsWith("capture.jpg"));
		assertEquals(1, viewer.getIntExtra("flag", -1));
		assertEquals(100, viewer.getIntExtra("rotation", -1));
		assertEquals(1, viewer.getIntExtra("cameraId", -1));
		// The camera is released once the viewer starts.
		assertNull(camera.cameraController.camera);
	}

	@Test
	public void timedCaptureCountsDownThenCaptures() {
		SelfieCamera camera = launch();
		camera.timerButton.performClick();
		assertEquals(View.VISIBLE, camera.timerPanel.getVisibility());
		// Lets posted work run before the bar is touched.
		idleFor(100);
		// A tap at a ninth of the track must leave timerSeconds at 2.
		float x = DiscreteSeekBarTest.x(camera.timerSeekBar, 1 / 9f);
		DiscreteSeekBarTest.touch(camera.timerSeekBar, MotionEvent.ACTION_DOWN, x);
		DiscreteSeekBarTest.touch(camera.timerSeekBar, MotionEvent.ACTION_UP, x);
		// Runs the tap's animation and the posted update that delivers the new value.
		idleFor(1000);
		assertEquals(2, camera.timerSeconds);
		camera.findViewById(R.id.start_timer_button).performClick();
		assertEquals(View.GONE, camera.timerPanel.getVisibility());
		assertEquals(View.VISIBLE, camera.timerText.getVisibility());
		assertEquals("2", camera.timerText.getText().toString());
		// The capture is scheduled on timerHandler rather than run at once.
		assertTrue(camera.timerHandler.hasCallbacks(camera.captureRunnable));
		// After the two seconds of countdown the text is hidden.
		idleFor(2000);
		assertEquals(View.INVISIBLE, camera.timerText.getVisibility());
		assertEquals(SelfieImageViewer.class.getName(), finishCapture(camera).getComponent().getClassName());
	}

	@Test
	public void squareAndFullAspect() {
		SelfieCamera camera = launch();
		camera.rectangleAspectButton.performClick();
		assertEquals(1, camera.aspectMode);
		// For example, an 800 px high, 480 px wide preview gives 160 px masks.
		int height = (camera.previewLayout.getHeight() - camera.previewLayout.getWidth()) / 2;
		assertTrue(height > 0);
		assertEquals(height, camera.upperMask.getLayoutParams().height);
		assertEquals(View.VISIBLE, camera.lowerMask.getVisibility());
		assertEquals(View.VISIBLE, camera.squareAspectButton.getVisibility());
		assertEquals(View.INVISIBLE, camera.rectangleAspectButton.getVisibility());
		camera.squareAspectButton.performClick();
		assertEquals(0, camera.aspectMode);
		assertEquals(View.INVISIBLE, camera.upperMask.getVisibility());
		assertEquals(View.VISIBLE, camera.rectangleAspectButton.getVisibility());
	}

	static int background(SelfieCamera camera, int id) {
		// Reads the colour that highlightFilter set as the view's background.
		return ((ColorDrawable) camera.findViewById(id).getBackground()).getColor();
	}

	@Test
	public void filterTapAppliesShowsAndHighlightsIt() {
		SelfieCamera camera = launch();
		// View id 5 is the thumbnail of filters[5].
		camera.findViewById(5).performClick();
		assertSame(camera.filters[5], SelfieCamera.selectedFilter);
		assertEquals(camera.filterNames[5], camera.filterNameText.getText().toString());
		assertEquals(0xFFD80027, background(camera, 5));
		assertEquals(0xFFF1A9A0, background(camera, 0));
		idleFor(5000);
		assertEquals(View.INVISIBLE, camera.filterNameText.getVisibility());
	}

	@Test
	public void randomFilterAppliesOneOfTheFilters() {
		SelfieCamera camera = launch();
		camera.randomFilterButton.performClick();
		// The index is random, so it is read back rather than predicted.
		int index = camera.randomFilterIndex;
		assertSame(camera.filters[index], SelfieCamera.selectedFilter);
		assertEquals(camera.filterNames[index], camera.filterNameText.getText().toString());
		assertEquals(0xFFD80027, background(camera, index));
	}

	@Test
	public void hideAndShowControls() {
		SelfieCamera camera = launch();
		camera.findViewById(R.id.hide_controls_button).performClick();
		assertEquals(View.GONE, camera.topControls.getVisibility());
		assertFalse(camera.captureButton.isEnabled());
		assertEquals(View.VISIBLE, camera.indicatorView.getVisibility());
		idleFor(3000);
		assertEquals(View.INVISIBLE, camera.indicatorView.getVisibility());
		camera.collapsedControls.performClick();
		assertEquals(View.VISIBLE, camera.topControls.getVisibility());
		assertEquals(View.INVISIBLE, camera.collapsedControls.getVisibility());
		assertTrue(camera.captureButton.isEnabled());
	}

	@Test
	public void backDialogRatesOrCancels() {
		SelfieCamera camera = launch();
		camera.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		// With no store app the rate button opens the store's web page.
		shadowOf(camera.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=com.telmebex.selficamera"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the web Uri resolves, to a fake browser activity.
		shadowOf(camera.getPackageManager()).addResolveInfoForIntent(web, browser);
		camera.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Only the data is compared; component and flags are left open.
		assertEquals(web.getData(), shadowOf(camera).getNextStartedActivity().getData());
	}

	@Test
	public void initialCameraChoice() {
		SelfieCamera camera = launch();
		// cameraChoice 1 gives index 0, and 0 gives index 1.
		SelfieCamera.cameraChoice = 1;
		camera.cameraController.selectInitialCamera();
		assertEquals(0, camera.cameraController.cameraIndex);
		SelfieCamera.cameraChoice = 0;
		camera.cameraController.selectInitialCamera();
		assertEquals(1, camera.cameraController.cameraIndex);
		ShadowCamera.clearCameraInfo();
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		// With one back camera only, the index is 0.
		camera.cameraController.selectInitialCamera();
		assertEquals(0, camera.cameraController.cameraIndex);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK);
		addCamera(2, Camera.CameraInfo.CAMERA_FACING_FRONT);
		camera.cameraController.selectInitialCamera();
		// With back, back, front and cameraChoice 0, the index is 1, not the front camera's id 2.
		assertEquals(1, camera.cameraController.cameraIndex);
	}

	@Test
	public void sizeRules() {
		SelfieCamera camera = launch();
		Camera device = camera.cameraController.camera;
		Camera.Size wide = device.new Size(1280, 720), small = device.new Size(320, 240),
				large = device.new Size(1024, 768), exact = device.new Size(800, 600);
		// All three 4:3 sizes match 640x480 exactly; the nearest height, 600, picks 800x600.
		assertSame(exact, camera.getOptimalPreviewSize(Arrays.asList(wide, small, large, exact), 640, 480));
		// 1024x768 matches 4:3 exactly, while 1280x720 is off by 0.444.
		assertSame(large, camera.getOptimalPreviewSize(Arrays.asList(wide, large), 640, 480));
		// 1280x720 matches 16:9 exactly and beats the 4:3 sizes.
		assertSame(wide, camera.getOptimalPreviewSize(Arrays.asList(wide, small, large), 1920, 1080));
		Camera.Parameters parameters = device.getParameters();
		Camera.Size best = camera.getBestPictureSize(parameters);
		for (Camera.Size size : parameters.getSupportedPictureSizes()) {
			// No supported size may have a larger area than the chosen one.
			assertTrue(size.width * size.height <= best.width * best.height);
		}
	}
}
