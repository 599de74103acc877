// Stand-in for the ad service's listener with a(), under the name the code uses.
package com.google.android.gms.ads;

public class a_2 extends AdListener {
	public void a() {
	}
}
