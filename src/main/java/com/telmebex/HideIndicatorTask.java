/*
 * Runnable that makes the camera's indicator view invisible when run, while it keeps its layout
 * space.
 */
package com.telmebex;

import android.view.View;

class HideIndicatorTask implements Runnable {
				final SelfieCamera camera;
				HideIndicatorTask (SelfieCamera camera){
					this.camera=camera;
				}
				@Override
				public void run() {
					camera.indicatorView.setVisibility(View.INVISIBLE);
				}
			 }
