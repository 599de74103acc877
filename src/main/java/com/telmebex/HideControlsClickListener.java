/*
 * Acts as the hide button's handler and writes straight into SelfieCamera's view fields, so
 * onCreate must have bound them before the first click. The only thing the listener keeps is that
 * activity.
 */
package com.telmebex;

import android.view.View;

import com.telmebex.selficamera.R;

/**
 * Collapses the UI: closes menus, resets icons, hides every control group except
 * collapsedControls, and disables capture until ShowControlsClickListener restores them.
 */
class HideControlsClickListener implements View.OnClickListener {
final SelfieCamera camera;
HideControlsClickListener (SelfieCamera camera){
	this.camera=camera;
}
		@Override
		public void onClick(View view) {
			// closeMenus hides the timer panel, which is hidden again below, so dropping either
			// call leaves the other to do it.
			camera.closeMenus();
			
			// Each button's icon goes back to its default drawable, so the restored controls show
			// default icons.
			camera.randomFilterButton.setImageResource(R.drawable.random_filter);
			camera.galleryButton.setImageResource(R.drawable.gallery);
			
			camera.rectangleAspectButton.setImageResource(R.drawable.asp_rectangle);
			camera.squareAspectButton.setImageResource(R.drawable.asp_square);
			camera.timerButton.setImageResource(R.drawable.stopwatch);
			camera.topControls.setVisibility(View.GONE);
			// INVISIBLE, unlike the GONE groups, keeps the bottom bar's layout space.
			camera.bottomControls.setVisibility(View.INVISIBLE);
			camera.sideControls.setVisibility(View.GONE); 
			camera.timerPanel.setVisibility(View.GONE);
			camera.collapsedControls.setVisibility(View.VISIBLE);
			// While this stays disabled, taps on the capture button do nothing until
			// ShowControlsClickListener enables it again.
			camera.captureButton.setEnabled(false);
			
			// Runs last, once every control is already hidden.
			camera.onControlsHidden();
		
		}
	}
