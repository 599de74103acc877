// Stand-in for the ad service's interstitial: no ad is fetched or drawn. A load makes it ready at
// once; b() shows it and posts its close to the main thread, where the listener set by then hears c().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	/**
	 * The id is ignored here; the real interstitial uses it to choose the ad to fetch.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public void a(AdRequest request) {
		loadAd(request);
	}

	/** Whether an ad is loaded and ready to show. */
	public boolean a() {
		return loaded;
	}

	/** Shows the ad; it is closed at once. */
	public void b() {
		loaded = false;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.c();
			}
		});
	}
}
