/*
 * Stand-in for the customer-service plug-in, with no service behind it: it logs the data that
 * the game hands it under the tag "QKCustomService".
 */
package com.qk.plugin.customservice;

import android.app.Activity;
import android.util.Log;

public class QKCustomService {
    private static final String TAG = "QKCustomService";
    private static final QKCustomService instance = new QKCustomService();

    public static QKCustomService getInstance() {
        return instance;
    }

    public void launch(Activity activity, CustomServiceBean bean) {
        Log.i(TAG, "launch " + bean);
    }

    public void showCustomService(Activity activity, CustomServiceBean bean) {
        Log.i(TAG, "show " + bean);
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
