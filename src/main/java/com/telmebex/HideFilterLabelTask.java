/*
 * Posted by FilterClickListener five seconds after a filter tap; hides the filter name label.
 */
package com.telmebex;

import android.view.View;

class HideFilterLabelTask implements Runnable {
final FilterClickListener filterClick;
	HideFilterLabelTask (FilterClickListener filterClick)
	{
		this.filterClick=filterClick;
	}
		
		@Override
		public void run() {
			filterClick.camera.filterNameText.setVisibility(View.INVISIBLE);
		}
	}
