/*
 * Sends an error message under a tag to Android's Log.e.
 */
package com.fenberix.im.sdk.lib.util;

import android.util.Log;

public class LogUtil {

	public static void logError(String tag, String msg) {
		Log.e(tag, msg);
	}
}
