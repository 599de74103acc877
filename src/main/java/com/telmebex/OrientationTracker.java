/*
 * Stores the degrees from each orientation event unchanged, including -1 when unknown, in the
 * static SelfieCamera.imageRotation that AdClosedViewerLauncher forwards.
 */
package com.telmebex;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationTracker extends OrientationEventListener
{
	final SelfieCamera camera;
	OrientationTracker (SelfieCamera camera,Context context,int rate)
	{
		super(context,rate);
		this.camera=camera;
	}

  @Override
  public void onOrientationChanged(int orientation) {
	  SelfieCamera.imageRotation = orientation;
  	
  }
}
