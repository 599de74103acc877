/*
 * Single callback; applyFilter passes filters[index] to an onFilterReady.
 */
package com.telmebex.selficamera.filter;

import jp.co.cyberagent.android.gpuimage.ah;

/**
 * Hears the filter that applyFilter has made ready.
 */
public interface FilterReadyCallback {
	void onFilterReady(ah filter);
}
