package com.telmebex;

import android.view.View;

/**
 * Restores the control groups hidden by HideControlsClickListener and re-enables the capture button.
 */
class ShowControlsClickListener implements View.OnClickListener {
final SelfieCamera camera;
ShowControlsClickListener (SelfieCamera camera){
	this.camera=camera;
}
		@Override
		public void onClick(View view) {
			
			
			camera.collapsedControls.setVisibility(View.INVISIBLE);
			camera.topControls.setVisibility(View.VISIBLE);
			camera.bottomControls.setVisibility(View.VISIBLE);
			camera.sideControls.setVisibility(View.VISIBLE);
			camera.captureButton.setEnabled(true);
		}
	}
