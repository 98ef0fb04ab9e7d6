/*
 * Runs runtime permission requests for an activity and reports each outcome to a listener kept per
 * request code. requestPermissions reports success at once when nothing is denied. Otherwise it
 * stores the listener in listenerMap under the request code and asks the system for the denied
 * permissions only. The activity must pass its permission result to onRequestPermissionsResult,
 * which finds the listener, removes it, and checks each permission's actual state again before
 * reporting success, failure or cancellation. All callers share the one instance from getInstance,
 * and so share listenerMap.
 */
package com.galravia.sdk.tgame;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtil {
    private final String TAG = "QuickSDK_PermissionUtil";

    private static PermissionUtil instance;

    // 若在onRequestPermissionsResult中获取不到指定的listener则表示requestCode有误；
    private Map<Integer, IPermissionResultListener> listenerMap = new HashMap<Integer, IPermissionResultListener>();

    private PermissionUtil() {
    }

    public static PermissionUtil getInstance() {
        if (instance == null) {
            instance = new PermissionUtil();
        }
        return instance;
    }

    /**
     * Runtime permissions exist only from Android 6.0 (M) on; below that, no request is ever made.
     */
    public boolean isOverMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 是否需要进行6.0的权限验证与申请
     */
    public boolean isNeedAskPermission() {
        return isOverMarshmallow();
    }

    /**
     * 是否需要申请权限
     */
    public boolean isNeedAskPermission(Activity activity, String[] permissions) {
        if (!isNeedAskPermission()) {
            return false;
        }

        // True only when at least one listed permission is not granted right now.
        List<String> toApplyList = findDeniedPermissions(activity, permissions);

        return toApplyList != null && toApplyList.size() > 0;
    }

    /**
     * 申请权限
     * 并非所有客户端都需要走到这里进行权限申请，
     * 不需要申请时会直接回调成功
     */
    public void requestPermissions(Activity activity, int requestCode, String[] permissions, IPermissionResultListener listener) {
        // not need ask permission, just do your job
        if (!isNeedAskPermission(activity, permissions)) {
            listener.onPermissionSuccess();
        } else {
            // A second request whose code is still waiting for a result is refused: the new
            // listener gets onPermissionCanceled, and the earlier listener stays registered.
            if (listenerMap.containsKey(requestCode)) {
                listener.onPermissionCanceled();
                Log.e(TAG, "requestPermissions failed. requestCode already exists");
                return;
            }

            // The entry must be in place before the system dialog, because
            // onRequestPermissionsResult ignores codes that are not in the map.
            listenerMap.put(requestCode, listener);

            // 当要申请的权限都通过了，就不会走onRequestPermissionsResult了
            List<String> toApplyList = findDeniedPermissions(activity, permissions);

            requestPermissions(activity, requestCode, toApplyList, listener);
        }
    }

    /**
     * 必须在Activity的OnRequestPermissionsResult中调用此函数
     *
     * @param requestCode  请与onRequestPermissionsResult中的参数保持一致
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results for codes this class did not register pass through untouched.
        if (!listenerMap.containsKey(requestCode)) {
            return;
        }

        onPermissionCheckResult(activity, requestCode, permissions, grantResults, listenerMap.get(requestCode));
    }

    /**
     * Below M the list is always empty, because nothing needs asking there; the returned list is
     * never null.
     */
    public List<String> findDeniedPermissions(Activity activity, String... permissions) {
        List<String> denyPermissions = new ArrayList<String>();
        Log.d(TAG, "VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String value : permissions) {

                if (!selfPermissionGranted(activity, value)) {
                    denyPermissions.add(value);
                }
            }
        }

        Log.d(TAG, "findDeniedPermissions->curr denied permissions:");
        for (String curr :
                denyPermissions) {
            Log.d(TAG, curr);
        }
        Log.d(TAG, "findDeniedPermissions->end");

        return denyPermissions;
    }

    private void onPermissionCheckResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, IPermissionResultListener listener) {
        try {
            // The entry is removed first, so the same code can be used again whatever the outcome.
            listenerMap.remove(requestCode);

            // An interrupted request comes back with empty arrays and counts as cancelled.
            if (permissions.length == 0) {
                listener.onPermissionCanceled();
                return;
            }

            // The decision uses the current permission state, not grantResults. For example, if A
            // and B were asked for and only A was granted, toApplyList holds B and the listener
            // gets onPermissionFailed.
            List<String> toApplyList = findDeniedPermissions(activity, permissions);
            if (toApplyList.size() > 0) {
                List<String> deniedForeverPermissions = new ArrayList<String>();
                for (String curr :
                        toApplyList) {
                    // After a denial, a false rationale result marks a permission the user asked
                    // not to be asked about again, so it goes in the denied-forever list.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !activity.shouldShowRequestPermissionRationale(curr)) {
                        deniedForeverPermissions.add(curr);
                    }
                }
                listener.onPermissionFailed(toApplyList.toArray(new String[toApplyList.size()]), deniedForeverPermissions.toArray(new String[deniedForeverPermissions.size()]));

                Log.d(TAG, "onPermissionCheckResult failed.");
                for (String value : toApplyList) {
                    Log.d(TAG, "permission " + value + " denied");
                }
            } else {
                listener.onPermissionSuccess();
            }
        } catch (Exception ex) {
            // Any exception is reported as failure of all requested permissions, with a null
            // denied-forever list, which the listener contract allows.
            ex.printStackTrace();
            listenerMap.remove(requestCode);
            listener.onPermissionFailed(permissions, null);
        }
    }

    private void requestPermissions(Activity activity, int requestCode, List<String> permissions, IPermissionResultListener listener) {

        // An empty list means there is nothing to ask for, so the stored listener is dropped and
        // success is reported, which keeps stale codes out of listenerMap.
        if (permissions == null || permissions.size() == 0) {
            listenerMap.remove(requestCode);
            listener.onPermissionSuccess();
            return;
        }

        Log.d(TAG, "begin to request permissions . size:" + permissions.size());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The system answers later, through the activity's result callback, with this same
            // request code.
            activity.requestPermissions(permissions.toArray(new String[permissions.size()]), requestCode);
        } else {
            listener.onPermissionSuccess();
        }
    }

    private boolean selfPermissionGranted(Activity activity, String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }

        return result;
    }
}
