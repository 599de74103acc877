// Stand-in for the ad service's request builder, under the name the code uses.
package com.google.android.gms.ads;

public class f {
	public AdRequest a() {
		return new AdRequest();
	}
}
