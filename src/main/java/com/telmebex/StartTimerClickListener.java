/*
 * Starts a timed capture: it marks the timer running, resets toolbar icons, hides the timer panel,
 * disables the gallery button, starts the on-screen countdown and schedules
 * camera.captureRunnable.
 */
package com.telmebex;

import android.os.Handler;
import android.view.View;

import com.telmebex.selficamera.R;

 class StartTimerClickListener implements View.OnClickListener {
final SelfieCamera camera;
StartTimerClickListener (SelfieCamera camera){
	this.camera=camera;
}
		@Override
		public void onClick(View view) {
			camera.timerRunning=true;
			
			camera.randomFilterButton.setImageResource(R.drawable.random_filter);
			camera.galleryButton.setImageResource(R.drawable.gallery);
			
			 camera.rectangleAspectButton.setImageResource(R.drawable.asp_rectangle);
			 camera.squareAspectButton.setImageResource(R.drawable.asp_square);
			camera.timerButton.setImageResource(R.drawable.stopwatch);
			camera.prepareTimerCapture();
			
			camera.timerPanel.setVisibility(View.GONE);
			camera.galleryButton.setEnabled(false);
			
			// show the countdown and capture once the chosen number of seconds has passed
			camera.countDown(camera.timerText, camera.timerSeconds);
			camera.timerHandler = new Handler();
			// The delay is in milliseconds: a timerSeconds of 5 posts the capture 5000 ms later on
			// the thread that created the handler.
			camera.timerHandler.postDelayed(camera.captureRunnable, camera.timerSeconds * 1000);
		}
	}
