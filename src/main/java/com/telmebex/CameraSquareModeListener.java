/*
 * Click handler that switches SelfieCamera to square mode: it resets the five control icons, sets
 * aspectMode to 1, and sizes the upper and lower masks from the preview layout's current
 * dimensions before showing them.
 */
package com.telmebex;

import android.view.View;
import android.view.ViewGroup;

import com.telmebex.selficamera.R;

class CameraSquareModeListener implements View.OnClickListener  {
	final SelfieCamera camera;
	
	CameraSquareModeListener(SelfieCamera camera) {
		this.camera = camera;
	}
	@Override
	public void onClick(View view) {
		   camera.randomFilterButton.setImageResource(R.drawable.random_filter); 
		    camera.galleryButton.setImageResource(R.drawable.gallery); 
		    camera.rectangleAspectButton.setImageResource(R.drawable.asp_rectangle);
		    camera.squareAspectButton.setImageResource(R.drawable.asp_square);
		    camera.timerButton.setImageResource(R.drawable.stopwatch);
		    camera.aspectMode= 1;
			// The sizes are read at click time, so the layout must already be measured; before
			// layout both values are 0.
			int width = camera.previewLayout.getWidth();
			int height = camera.previewLayout.getHeight();
			// Each mask covers half of the area left over by a square preview
			ViewGroup.LayoutParams upperMaskParams = camera.upperMask.getLayoutParams();		
			// For a 720x1280 layout each mask is (1280-720)/2 = 280 pixels tall and 720 wide,
			// leaving a 720x720 band; integer division drops an odd pixel, so 721 left over gives
			// 360 each.
			upperMaskParams.height = (height - width) / 2;
			upperMaskParams.width = width;
			camera.upperMask.setLayoutParams(upperMaskParams);
			ViewGroup.LayoutParams lowerMaskParams = camera.lowerMask.getLayoutParams();		
			lowerMaskParams.height = (height - width) / 2;
			lowerMaskParams.width = width;
			camera.lowerMask.setLayoutParams(lowerMaskParams);
			camera.squareAspectButton.setVisibility(View.VISIBLE);
			camera.rectangleAspectButton.setVisibility(View.INVISIBLE);
			camera.upperMask.setVisibility(View.VISIBLE);
			camera.lowerMask.setVisibility(View.VISIBLE);
	}
}
