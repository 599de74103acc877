/*
 * Picks a random filter on tap: it closes menus, resets the toolbar icons, applies the chosen
 * filter, shows its name for five seconds and highlights its thumbnail.
 */
package com.telmebex;

import android.view.View;

import com.telmebex.selficamera.R;

 class RandomFilterClickListener implements View.OnClickListener {
final   SelfieCamera camera;

RandomFilterClickListener (SelfieCamera camera)
{
	this.camera=camera;
}
		@Override
		public void onClick(View view) {
			camera.closeMenus();
			
			// This button and the timer button get the _1 icon variants; the other buttons get
			// their plain icons.
			camera.randomFilterButton.setImageResource(R.drawable.random_filter_1);	
			
			camera.galleryButton.setImageResource(R.drawable.gallery);
			
			 camera.rectangleAspectButton.setImageResource(R.drawable.asp_rectangle);
			 camera.squareAspectButton.setImageResource(R.drawable.asp_square);
			camera.timerButton.setImageResource(R.drawable.stopwatch_1);
			
		
			// The index is stored once and reused for the filter, the label and the highlight, so
			// all three match.
			camera.randomFilterIndex = SelfieCamera.pickRandomIndex(camera.filters);
			camera.applyFilter(camera.randomFilterIndex);
			camera.filterNameText.setVisibility(View.VISIBLE);
			camera.filterNameText.setText(camera.filterNames[camera.randomFilterIndex]);
			camera.filterNameText.setTextSize(30);
			camera.filterNameText.removeCallbacks(camera.hideLabelTask);
			camera.hideLabelTask = new HideRandomLabelTask(this);
			camera.filterNameText.postDelayed(camera.hideLabelTask, 5000);
			camera.highlightFilter(camera.randomFilterIndex);
			
		}
	}
