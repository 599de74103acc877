/*
 * Opens the timer setup: resets toolbar icons to their plain versions, shows the timer panel and
 * attaches a seek bar listener.
 */
package com.telmebex;

import android.view.View;

import com.telmebex.selficamera.R;

 class TimerSetupClickListener implements View.OnClickListener {
final SelfieCamera camera;

TimerSetupClickListener (SelfieCamera camera)
{
	this.camera=camera;
}
		@Override
		public void onClick(View view) {
			camera.randomFilterButton.setImageResource(R.drawable.random_filter);
			camera.galleryButton.setImageResource(R.drawable.gallery);
			 camera.rectangleAspectButton.setImageResource(R.drawable.asp_rectangle);
			 camera.squareAspectButton.setImageResource(R.drawable.asp_square);
			camera.timerButton.setImageResource(R.drawable.stopwatch);
			camera.timerPanel.setVisibility(View.VISIBLE);
			
			// A new TimerSeekBarListener is created on every click; it reaches the camera through
			// this listener.
			camera.timerSeekBar.setOnProgressChangeListener(new TimerSeekBarListener(this));
		}
	}
