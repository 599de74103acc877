/*
 * Chains countdown steps: when one animation ends, it calls camera.countDown again on the timer
 * text with its count reduced by one.
 */
package com.telmebex;

import android.view.animation.Animation;

class CountdownAnimationListener implements Animation.AnimationListener {

final SelfieCamera camera;

final int count;
CountdownAnimationListener (SelfieCamera camera,int count)
{
	this.camera=camera;
	this.count=count;
}
@Override
		public void onAnimationEnd(final Animation animation) {
		
			// For a count of 3 this calls countDown with 2.
			camera.countDown(camera.timerText, count - 1);
		}
		@Override
		public void onAnimationRepeat(final Animation animation) {
		}
		@Override
		public void onAnimationStart(final Animation animation) {
		}
	}
