/*
 * Reports the running device's Android API level from Build.VERSION.SDK_INT.
 */
package com.fenberix.im.sdk.lib.util;

import android.os.Build;

public class SystemUtil {

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
}
