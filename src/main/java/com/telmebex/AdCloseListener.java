/*
 * Ad listener that SelfieImageViewer.showAdAndReturn attaches to its interstitial; c() loads a new
 * interstitial request, then sends the user back to SelfieCamera.
 */
package com.telmebex;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdCloseListener extends AdListener
{
	final SelfieImageViewer viewer;
	AdCloseListener(SelfieImageViewer v)
	{
		super();
		viewer=v;
	}
	@Override
	public void c()
	{
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		viewer.interstitialAd.loadAd(interstitialRequest);
		
		Intent cameraIntent=new Intent(viewer,SelfieCamera.class);
	    viewer.startActivity(cameraIntent);
		// Finishing keeps back from returning to the viewer.
		viewer.finish();
		}
}
