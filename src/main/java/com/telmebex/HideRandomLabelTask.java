/*
 * Posted by RandomFilterClickListener five seconds after a random pick; hides the filter name
 * label again.
 */
package com.telmebex;

import android.view.View;

class HideRandomLabelTask implements Runnable {
final	RandomFilterClickListener owner;

HideRandomLabelTask (RandomFilterClickListener owner)
{
	this.owner=owner;
}
	
	@Override
	public void run() {
		owner.camera.filterNameText.setVisibility(View.INVISIBLE);
	}
}
