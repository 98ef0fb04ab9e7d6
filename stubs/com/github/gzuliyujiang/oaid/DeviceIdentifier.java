/*
 * Stand-in for the device-identifier library, which no registry here serves. There is no vendor
 * identifier service, so the OAID is empty; the Android ID and IMEI come from the platform.
 */
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

public final class DeviceIdentifier {

    public static void register(Application application) {
        // Only logs, where the library starts fetching the OAID in advance.
        Log.i("DeviceIdentifier", "register " + application.getPackageName());
    }

    public static String getOAID(Context context) {
        return "";
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Empty where the platform gives none or does not allow it. */
    public static String getIMEI(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
