// Stand-in for the support library's activity base class, under the name the code uses.
package android.support.v7.a;

import android.app.Activity;

/**
 * Adds nothing to Activity, so getSupportActionBar and other support additions are absent.
 */
public class q extends Activity {
}
