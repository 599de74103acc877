// Stand-in for the support library's up-navigation helper, under the name the code uses.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class as {

	/** Goes up to the parent activity that the manifest names, then finishes this one. */
	public static void a(Activity activity) {
		Intent upIntent = activity.getParentActivityIntent();
		// When no parent is named, this throws NullPointerException, where the support helper
		// throws IllegalArgumentException.
		upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(upIntent);
		activity.finish();
	}
}
