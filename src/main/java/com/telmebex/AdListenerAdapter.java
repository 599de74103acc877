/*
 * Holds the camera activity and overrides a() only to call the superclass version.
 */
package com.telmebex;

import com.google.android.gms.ads.a_2;

class AdListenerAdapter extends a_2 {
	final SelfieCamera camera;
	
	AdListenerAdapter (SelfieCamera camera)
	{
		this.camera=camera;
	}
	
	@Override
	public void a() {
		super.a();
		
	}
}
