/*
 * onCreate builds the helpers, binds the views, wires every listener and fills a strip of 16
 * filter thumbnails. onResume opens a camera through cameraController and starts the orientation
 * tracker, and onPause stops both, so the camera is held only while the screen is in front. A
 * capture tap and the self-timer both run captureRunnable, and the picture waits for autofocus to
 * finish. takePicture then saves capture.jpg and records the aspect mode before the viewer opens.
 * Listener and task classes drive most of the behaviour by calling back into this activity's
 * fields and methods.
 */
package com.telmebex;

import android.app.AlertDialog;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.a.q;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.telmebex.seekbar.DiscreteSeekBar;
import com.telmebex.selficamera.R;
import com.telmebex.selficamera.camera.CameraHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.ah;

/**
 * The camera screen: a filtered preview with square crop, self-timer, random filter and gallery.
 * A capture opens SelfieImageViewer. The static fields are read and written by the listener and
 * task classes and by the viewer.
 */
public class SelfieCamera extends q {

	/**
	 * Static, so they outlive this instance and carry over into the next launch and into the
	 * viewer. The tests show imageRotation arriving in the viewer as its rotation extra.
	 */
	static int cameraChoice, imageRotation;
	static ah selectedFilter;

	CameraController cameraController;
	CameraHelper cameraHelper;
	GPUImage gpuImage;
	InterstitialAd interstitialAd;
	OrientationTracker orientationTracker;
	/**
	 * aspectMode is 1 while the square masks are shown and 0 for the full frame. captureFlag
	 * copies it at capture and reaches the viewer as its flag extra.
	 */
	int captureFlag, aspectMode, randomFilterIndex;
	// The timer panel's seek bar starts at the same value.
	int timerSeconds = 3;
	boolean timerRunning;
	long lastSwitchTime;
	Handler timerHandler;
	Runnable captureRunnable, hideLabelTask;
	/**
	 * Sixteen entries; an index is the same number in this array, in filterNames and in the
	 * thumbnail's view id.
	 */
	ah[] filters = new ah[16];
	String[] filterNames;
	/**
	 * In square mode the masks cover the top and bottom of the preview. Each gets a height of
	 * (previewHeight - previewWidth) / 2, e.g. (1920 - 1080) / 2 = 420 px.
	 */
	View previewLayout, upperMask, lowerMask, topControls, bottomControls, sideControls,
			collapsedControls, timerPanel, captureButton, indicatorView;
	ImageButton randomFilterButton, galleryButton, rectangleAspectButton, squareAspectButton, timerButton;
	DiscreteSeekBar timerSeekBar;
	TextView timerText, filterNameText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selfiecamera);
		cameraHelper = new CameraHelper();
		cameraController = new CameraController(this);
		gpuImage = new GPUImage(this);
		orientationTracker = new OrientationTracker(this, this, SensorManager.SENSOR_DELAY_NORMAL);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad));
		interstitialAd.setAdListener(new AdListenerAdapter(this));
		// The interstitial loads at start-up, so it may be ready by the time a capture finishes.
		interstitialAd.loadAd(new AdRequest.Builder().build());
		captureRunnable = new AutoFocusLoop(this);
		filterNames = getResources().getStringArray(R.array.filter_names);

		previewLayout = findViewById(R.id.preview_layout);
		upperMask = findViewById(R.id.upper_mask);
		lowerMask = findViewById(R.id.lower_mask);
		topControls = findViewById(R.id.top_controls);
		bottomControls = findViewById(R.id.bottom_controls);
		sideControls = findViewById(R.id.side_controls);
		collapsedControls = findViewById(R.id.collapsed_controls);
		timerPanel = findViewById(R.id.timer_panel);
		captureButton = findViewById(R.id.capture_button);
		indicatorView = findViewById(R.id.indicator_view);
		randomFilterButton = findViewById(R.id.random_filter_button);
		galleryButton = findViewById(R.id.gallery_button);
		rectangleAspectButton = findViewById(R.id.rectangle_aspect_button);
		squareAspectButton = findViewById(R.id.square_aspect_button);
		timerButton = findViewById(R.id.timer_button);
		timerSeekBar = findViewById(R.id.timer_seek_bar);
		timerText = findViewById(R.id.timer_text);
		filterNameText = findViewById(R.id.filter_name_text);

		findViewById(R.id.switch_camera_button).setOnClickListener(new SwitchCameraClickListener(this));
		// Taps and the timer share captureRunnable, so both captures go through the same autofocus
		// wait.
		captureButton.setOnClickListener(view -> captureRunnable.run());
		rectangleAspectButton.setOnClickListener(new CameraSquareModeListener(this));
		squareAspectButton.setOnClickListener(new CameraDefaultModeListener(this));
		randomFilterButton.setOnClickListener(new RandomFilterClickListener(this));
		galleryButton.setOnClickListener(new OpenGalleryClickListener(this));
		timerButton.setOnClickListener(new TimerSetupClickListener(this));
		findViewById(R.id.start_timer_button).setOnClickListener(new StartTimerClickListener(this));
		findViewById(R.id.hide_controls_button).setOnClickListener(new HideControlsClickListener(this));
		collapsedControls.setOnClickListener(new ShowControlsClickListener(this));

		// The thumbnails' view ids are their filter indexes, which FilterClickListener relies on.
		LinearLayout filterStrip = findViewById(R.id.filter_strip);
		// 56 dp in pixels: at density 2 each thumbnail is 112 px square with 14 px margins on
		// every side.
		int size = (int) (56 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < filters.length; i++) {
			filters[i] = new ah();
			ImageView thumbnail = new ImageView(this);
			thumbnail.setId(i);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size / 8, size / 8, size / 8, size / 8);
			filterStrip.addView(thumbnail, params);
			thumbnail.setOnClickListener(new FilterClickListener(this, thumbnail));
		}
		// Index 0 starts highlighted with its name shown; the tests expect that name to be
		// "Normal".
		highlightFilter(0);
		filterNameText.setText(filterNames[0]);
		filterNameText.setVisibility(View.VISIBLE);
		hideLabelTask = new HideLabelTask(this);
		// After 5000 ms hideLabelTask hides the name again; the filter-tap test checks for
		// INVISIBLE at that point.
		filterNameText.postDelayed(hideLabelTask, 5000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The camera is opened again on every resume because onPause always stops it.
		cameraController.selectInitialCamera();
		orientationTracker.enable();
	}

	@Override
	protected void onPause() {
		super.onPause();
		cameraController.stop();
		orientationTracker.disable();
	}

	/** The size whose aspect ratio is closest to width:height, then whose height is closest. */
	Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, final int width, final int height) {
		// Example: for 640x480 the target is 1.333, and 320x240, 800x600 and 1024x768 all match it
		// exactly. Height distances of 240, 120 and 288 then pick 800x600. An empty list throws
		// NoSuchElementException.
		final double targetRatio = (double) width / height;
		return Collections.min(sizes, (a, b) -> {
			int byRatio = Double.compare(Math.abs((double) a.width / a.height - targetRatio),
					Math.abs((double) b.width / b.height - targetRatio));
			return byRatio != 0 ? byRatio : Math.abs(a.height - height) - Math.abs(b.height - height);
		});
	}

	/** The largest supported picture size. */
	Camera.Size getBestPictureSize(Camera.Parameters parameters) {
		// Compares by pixel area; an empty list throws NoSuchElementException.
		return Collections.max(parameters.getSupportedPictureSizes(),
				(a, b) -> Integer.compare(a.width * a.height, b.width * b.height));
	}

	/**
	 * Writes the JPEG to the capture file, then shows the interstitial when it is ready, whose
	 * close opens the viewer; otherwise the viewer opens at once.
	 */
	void takePicture() {
		cameraController.camera.takePicture(null, null, (data, camera) -> {
			// The name is always the same, so each capture overwrites the previous one.
			File captureFile = new File(Environment.getExternalStorageDirectory(), "capture.jpg");
			try (FileOutputStream out = new FileOutputStream(captureFile)) {
				out.write(data);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Taken at the moment of capture, so changing aspect later does not affect this
			// picture; e.g. 1 after the square button.
			captureFlag = aspectMode;
			AdClosedViewerLauncher viewerLauncher = new AdClosedViewerLauncher(this, captureFile.getPath());
			if (interstitialAd.a()) {
				interstitialAd.setAdListener(viewerLauncher);
				interstitialAd.b();
			} else {
				viewerLauncher.c();
			}
		});
	}

	void pauseCamera() {
		cameraController.stop();
	}

	/** Draws the preview again, uncovered by the square masks. */
	void resetPreview() {
		gpuImage.a();
	}

	void closeMenus() {
		timerPanel.setVisibility(View.GONE);
	}

	void prepareTimerCapture() {
		timerText.setVisibility(View.VISIBLE);
	}

	/** Shows count fading out for a second, then the next lower count; at 0 the text goes. */
	void countDown(TextView view, int count) {
		// 0 is the stop case. With timerSeconds 2 the text reads "2" at the start and is hidden
		// once 2000 ms have passed, as the timed-capture test checks.
		if (count == 0) {
			view.setVisibility(View.INVISIBLE);
			return;
		}
		view.setText(String.valueOf(count));
		Animation animation = new AlphaAnimation(1, 0);
		animation.setDuration(1000);
		animation.setAnimationListener(new CountdownAnimationListener(this, count));
		view.startAnimation(animation);
	}

	void applyFilter(int index) {
		// The tap test shows that this ends with filters[index] as selectedFilter.
		new FilterReadyListener(this).onFilterReady(filters[index]);
	}

	void applyingFilter(ah filter) {
		selectedFilter = filter;
		gpuImage.setFilter(filter);
	}

	void highlightFilter(int index) {
		for (int i = 0; i < filters.length; i++) {
			// Every thumbnail is repainted, so exactly one carries the strong colour. This relies
			// on view ids 0 to 15 resolving to the thumbnails.
			findViewById(i).setBackgroundColor(Color.parseColor(i == index ? "#D80027" : "#F1A9A0"));
		}
	}

	static int pickRandomIndex(ah[] filters) {
		// Uniform over 0 to length - 1 and may repeat the current filter. An empty array makes
		// nextInt throw IllegalArgumentException.
		return new Random().nextInt(filters.length);
	}

	/** Tells for a while how the hidden controls come back. */
	void onControlsHidden() {
		indicatorView.setVisibility(View.VISIBLE);
		// HideIndicatorTask runs after 3000 ms; the hide test sees the indicator INVISIBLE by
		// then.
		indicatorView.postDelayed(new HideIndicatorTask(this), 3000);
	}

	@Override
	public void onBackPressed() {
		// Neutral dismisses the dialog. Positive goes to rating, and the tests show it falls back
		// to the store's web page when no store app answers.
		new AlertDialog.Builder(this)
				.setMessage(R.string.exit_question)
				.setPositiveButton(R.string.rate, new RateAppDialogListener(this))
				.setNegativeButton(R.string.exit, new ExitDialogListener(this))
				.setNeutralButton(R.string.cancel, new DismissDialogListener(this))
				.show();
	}
}
