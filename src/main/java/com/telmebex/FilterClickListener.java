/*
 * Handles a tap on one filter thumbnail: it highlights that thumbnail among the others, shows the
 * filter's name for five seconds and applies the matching filter through camera.applyFilter.
 * Thumbnails are looked up by view id, so the highlight loop relies on each filter index having a
 * view whose id equals that index.
 */
package com.telmebex;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

class FilterClickListener implements View.OnClickListener {
final	SelfieCamera camera;
final	ImageView imageView;
		/**
		 * Captured from the constructor's ImageView; the label and the applied filter follow this
		 * id, while the highlight follows the clicked view's id.
		 */
		int viewId;
	
		FilterClickListener (SelfieCamera camera,ImageView imageView)
		{
			this.camera=camera;
			this.imageView=imageView;
			this.viewId=imageView.getId();
		}
		@Override
		public void onClick(View view) {
			
			ImageView thumbnail;

			// filter views use their index as view id; highlight the clicked one
			for (int i = 0; i < camera.filters.length; i++) {
				thumbnail = camera.findViewById(i);
				if (i == view.getId()) {

					thumbnail.setBackgroundColor(Color.parseColor("#D80027"));
				} else {
					thumbnail.setBackgroundColor(Color.parseColor("#F1A9A0"));
				}
			}

    
			camera.filterNameText.setVisibility(View.VISIBLE);
			camera.filterNameText.setText(camera.filterNames[viewId]);
			camera.filterNameText.setTextSize(30);	
			// The earlier hide task is dropped, so a newer label stays its full five seconds.
			camera.filterNameText.removeCallbacks(camera.hideLabelTask);
			camera.hideLabelTask = new HideFilterLabelTask(this);
			camera.filterNameText.postDelayed(camera.hideLabelTask, 5000);
		    
		    
		    // Ids 0 to 15 each map to the same filter index, so viewId 3 applies filter 3; any
		    // other id applies no filter.
		    switch (viewId) {
			case 0:
				camera.applyFilter(0);
				break;
			case 1:
				camera.applyFilter(1);
				break;
			case 2:
				camera.applyFilter(2);
				break;
			case 3:
				camera.applyFilter(3);
				break;
			case 4:
				camera.applyFilter(4);
				break;
			case 5:
				camera.applyFilter(5);
				break;
			case 6:
				camera.applyFilter(6);
				break;
			case 7:
				camera.applyFilter(7);
				break;
			case 8:
				camera.applyFilter(8);
				break;
			case 9:
				camera.applyFilter(9);
				break;
			case 10:
				camera.applyFilter(10);
				break;
			case 11:
				camera.applyFilter(11);
				break;
			case 12:
				camera.applyFilter(12);
				break;
			case 13:
			camera.applyFilter(13);
				break;
			case 14:
				camera.applyFilter(14);
				break;
			case 15:
				camera.applyFilter(15);
				break;

			}
		}
	}
