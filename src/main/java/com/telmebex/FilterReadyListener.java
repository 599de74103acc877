/*
 * Callback for a ready filter: hands it to camera.applyingFilter, then calls gpuImage.a() on the
 * camera.
 */
package com.telmebex;

import com.telmebex.selficamera.filter.FilterReadyCallback;

import jp.co.cyberagent.android.gpuimage.ah;

class FilterReadyListener implements FilterReadyCallback
{
	final SelfieCamera camera;
	FilterReadyListener (SelfieCamera camera)
	{
		this.camera=camera;
	}
	@Override
	public void onFilterReady(	ah filter) {
		camera.applyingFilter(filter);
		camera.gpuImage.a();
	}
}
