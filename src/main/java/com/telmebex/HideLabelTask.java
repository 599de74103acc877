/*
 * Runnable that hides the filter name label, reaching it directly through the camera activity.
 */
package com.telmebex;

import android.view.View;

class HideLabelTask implements Runnable {
			final SelfieCamera camera;

			HideLabelTask (SelfieCamera camera){
				this.camera=camera;
			}
			@Override
			public void run() {
				camera.filterNameText.setVisibility(View.INVISIBLE);
			}
		}
