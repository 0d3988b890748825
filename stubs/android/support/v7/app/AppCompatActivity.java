/* Stand-in for the support library's AppCompatActivity, which no reachable registry serves:
 * the activities use only Activity's own members. */
package android.support.v7.app;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike the support library class with its action bar.
 */
public class AppCompatActivity extends Activity {
}
