/*
 * Thin wrappers over android.util.Log under the tag "CPro"; ex also prints the stack trace to
 * standard error.
 */
package cpro.amanotes.vn.sdk.utils;

import android.util.Log;

public class LogMe {
	public static final String TAG = "CPro";

	public static void d(String m) {
		Log.d(TAG, m);
	}
	
	public static void e(String m) {
		Log.e(TAG, m);
	}
	
	public static void ex(Exception e) {
		Log.e(TAG, e.getMessage() + "\n");
		e.printStackTrace();
	}
}
