/*
 * Click handler that undoes CameraSquareModeListener on SelfieCamera: it calls resetPreview first,
 * then puts the default images back on the five control buttons before updating the mode and
 * visibility.
 */
package com.telmebex;

import android.view.View;

import com.telmebex.selficamera.R;

/**
 * Restores the full preview: aspectMode 0, both masks hidden, and of the two aspect buttons only
 * rectangleAspectButton visible.
 */
class CameraDefaultModeListener implements View.OnClickListener  {
	final SelfieCamera camera;
	
	CameraDefaultModeListener(SelfieCamera camera) {
		this.camera = camera;
	}
	@Override
	public void onClick(View view) {
		camera.resetPreview();
	    // The same five icon resets appear in CameraSquareModeListener, so both modes leave the
	    // buttons alike.
	    camera.randomFilterButton.setImageResource(R.drawable.random_filter); 
		camera.galleryButton.setImageResource(R.drawable.gallery); 
		camera.rectangleAspectButton.setImageResource(R.drawable.asp_rectangle);
		camera.squareAspectButton.setImageResource(R.drawable.asp_square);
		camera.timerButton.setImageResource(R.drawable.stopwatch);
		camera.aspectMode = 0;
		camera.squareAspectButton.setVisibility(View.INVISIBLE);
		camera.rectangleAspectButton.setVisibility(View.VISIBLE);
		camera.upperMask.setVisibility(View.INVISIBLE);
		camera.lowerMask.setVisibility(View.INVISIBLE);
	}
}
