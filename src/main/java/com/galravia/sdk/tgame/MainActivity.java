/*
 * Hosts the Unity player and wraps it with the Android-side startup flow: a privacy consent
 * dialog, a logo splash overlay, a permission check and SDK startup, plus many small public
 * methods the game calls to reach QuickSDKMgr, Sdk, device identifiers, storage paths, the
 * clipboard and notifications. onCreate reads the saved consent flag, opens the consent dialog
 * when it is unset, and starts the splash in every case. The splash end and the Agree button share
 * isAgreePrivacy and mSplashLogoEnd, so the background splash is shown only once both have
 * happened. Results go back to the game through UnityPlayer.UnitySendMessage, and lifecycle
 * callbacks are forwarded to the Sdk singleton.
 */
package com.galravia.sdk.tgame;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.qk.plugin.customservice.CustomServiceBean;
import com.qk.plugin.customservice.QKCustomService;
import com.skymoonsuc.Sdk;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

@SuppressLint("NewApi")
public class MainActivity extends UnityPlayerActivity {
    final String TAG = "QuickSDK_MainActivity";
    /**
     * Unity GameObject that receives every UnitySendMessage from this class: onAndriodResume,
     * OnScreenShotAndSave and AfterAgree.
     */
    private final String CALLBACK_GAMEOBJECT_NAME = "GameManager";
    private TextView mTxtView;
    /**
     * Set to this in onCreate; the path and permission helpers read it, so they must not run
     * before onCreate.
     */
    MainActivity mContext = null;
    /**
     * Reusable buffer that isLowMemory fills on each call.
     */
    protected ActivityManager.MemoryInfo mMemInfo;
    /**
     * The no-argument Handler binds to the thread that constructs the activity, normally the main
     * thread; initSDK hands it to QuickSDKMgr.
     */
    private Handler mHandler = new Handler();
    /**
     * Request codes passed to PermissionUtil: 1 for the batch request in initAllPermissions, 2 for
     * single requests from requestPermission.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 1;
    private final int REQUEST_CODE_ASK_SINGLE_PERMISSIONS = 2;
    private ImageView splashView;
    /**
     * Permission list used by AfterAllowCreate and initAllPermissions; onCreate sets it to an
     * empty array and nothing in this class changes it.
     */
    private String[] mPermissions;
    private SharedPreferences preferences;
    /**
     * SharedPreferences file and boolean key that persist consent; onCreate reads them,
     * onClickAgree writes true, and nothing in this class clears the key.
     */
    private String PRIVACY_CONFIG = "privacy_config";
    private String PRIVACY_KEY = "agree_privacy";
    private boolean isAgreePrivacy = false;
    /**
     * Set when the first consent dialog is built and never reset here, so showPrivacy builds at
     * most one dialog per activity instance.
     */
    private boolean showTag = false;
    /**
     * Shared by both consent dialogs: showPrivacy creates it, showPrivacyAgain replaces its
     * content, and onClickAgree dismisses it.
     */
    private AlertDialog dialog;
    /**
     * True after the first Disagree; the next Disagree ends the process.
     */
    private boolean mShowAgain = false;
    /**
     * Set when the splash animation finishes; onClickAgree checks it to decide whether it must
     * show the background splash itself.
     */
    private boolean mSplashLogoEnd = false;
    /**
     * Real screen size in pixels, including system bar areas, captured once in onCreate and used
     * for splash scaling, dialog sizing and the Unity view size.
     */
    private int height;
    private int width;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics counts the area behind the status and navigation bars, which matches the
        // immersive fullscreen layout applied later.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        height = dm.heightPixels;
        width = dm.widthPixels;
        mContext = this;
        mMemInfo = new ActivityManager.MemoryInfo();
        // Let the window extend into the display cutout area
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // Runtime permissions checked after the privacy agreement
        mPermissions = new String[]{};
        //读取隐私
        isAgreePrivacy = getSharedPreferences(PRIVACY_CONFIG, Activity.MODE_PRIVATE).getBoolean(PRIVACY_KEY, false);
        //弹隐私弹窗
        if (!isAgreePrivacy) {
            // Showing the dialog does not block, so onCreate goes on into the splash while the
            // dialog is open.
            showPrivacy("privacy.txt");
        }
        // Runs even without consent; the animation's end handler only moves on to showBgSplash
        // once consent exists.
        startLogoSplash();
        hideStatusNavigationBar();
    }

    public String getMainDataCode() {
        // Same asset reader as initAssets, with a fixed asset path.
        return JNIProcess.readFromAssets(getAssets(), "bin/Data/mainData");
    }

    /**
     * hide status and navigation bar
     */
    @SuppressLint("InlinedApi")
    private void hideStatusNavigationBar() {
        // below version 4.1 only the fullscreen window flag is available
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = this.getWindow().getDecorView();
            // Immersive sticky fullscreen: hide status and navigation bar
            // and lay the content out behind them
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public int getResID(String resName, String type) {
        // getIdentifier returns 0 when no resource matches; callers in this class use the returned
        // id without checking it.
        int resId = getResources().getIdentifier(resName, type, getPackageName());
        if (resId <= 0) {
            Log.i(TAG, "找不到资源" + resName);
        } else {
            Log.i(TAG, "资源ID : " + resName + resId);
        }
        return resId;
    }


    /**
     * 用户同意协议之后，继续检查权限
     */
    public void AfterAllowCreate() {
        // Not called within this class. When PermissionUtil reports a permission still to ask for,
        // the explanation dialog is shown; otherwise SDK startup runs at once.
        Log.e(TAG, "--------同意协议，开始检查权限状态----------");
        //判断是否需要运行时权限
        if (PermissionUtil.getInstance().isNeedAskPermission(mContext, mPermissions)) {
            // 如果有权限没有申请，则申请
            onPermissionFail();
        } else {
            onPermissionSuc();
        }
    }


    public boolean isSdkInited() {
        return QuickSDKMgr.Instance().IsInited();
    }

    public void initNotification(String newNoti) {
        // Only non-null text is trimmed; null is passed on to InitNotification unchanged.
        if (null != newNoti) {
            newNoti = newNoti.trim();
        }
        QuickSDKMgr.Instance().InitNotification(newNoti);
    }

    public void cancelNotifies(String tName) {
        QuickSDKMgr.Instance().clearExtraNitifaction(tName);
    }

    public void setNotification(String options, String title, String description, int repMode) {
        QuickSDKMgr.Instance().SetNotifyAppearance(options, title, description, repMode);
    }


    /**
     * Whether the android system is currently low on memory
     */
    public boolean isLowMemory() {
        // Guards against a null buffer before getMemoryInfo fills it.
        if (null == mMemInfo) {
            mMemInfo = new ActivityManager.MemoryInfo();
        }
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // If the service is unavailable, the buffer is not refreshed, so the method returns the
        // last stored reading, or false for a fresh buffer.
        if (activityManager != null) {
            activityManager.getMemoryInfo(mMemInfo);
        }
        return mMemInfo.lowMemory;
    }

    /**
     * 判断是否已经登陆
     */
    public boolean isLogin() {
        return QuickSDKMgr.Instance().isLogin();
    }


    public boolean isFunctionSupported(int type) {
        return QuickSDKMgr.Instance().isFunctionSupported(type);
    }


    public String callFunction(int pType) {

        return QuickSDKMgr.Instance().callFunction(pType);
    }

    /**
     * 初始化SDK
     */
    public void initSDK() {
        // Called from onPermissionSuc with the main-thread Handler and this activity.
        QuickSDKMgr.Instance().init(mHandler, this);
    }

    /**
     * 重新初始化SDK
     */
    public void reInitSDK() {
        QuickSDKMgr.Instance().reInitSDK();
    }

    /**
     * onLogin
     */
    public void login() {
        Log.e(TAG, "java onLogin");
        QuickSDKMgr.Instance().onLogin();
    }

    /**
     * onLogout
     */
    public void logout() {
        Log.e(TAG, "MainActivity onLogout");
        QuickSDKMgr.Instance().onLogout();
    }

    /**
     * App exit
     **/
    public void exit(String levelName, String levelStage, String levelId, String playerName) {
        Log.i(TAG, "退出点击" + levelName + levelStage + levelId + playerName);
        QuickSDKMgr.Instance().exit(levelName, levelStage, levelId, playerName);
    }

    /**
     * pay
     */
    public void pay(String products_Str) {
        QuickSDKMgr.Instance().pay(products_Str);
    }


    /**
     * Set game role info
     */
    public void setGameRoleInfo(String roleInfo) {
        QuickSDKMgr.Instance().setGameRoleInfo(roleInfo);
    }

    /**
     * Launches the customer-service plugin with an empty CustomServiceBean; onPermissionSuc calls
     * it with this activity during startup.
     */
    public void lauchCustomService(Activity ma) {
        Log.i(TAG, "MainActivity:lauchCustomService()");
        CustomServiceBean bean = new CustomServiceBean();
        QKCustomService.getInstance().launch(ma, bean);
    }

    public void showCustomerService(String serverId, String roleId, String roleName, String sex, String age, String roleVip, String roleLevel, String rechargeNum) {
        Log.i(TAG, "MainActivity:showCustomerService()");
        QuickSDKMgr.Instance().showCustomerService(serverId, roleId, roleName, sex, age, roleVip, roleLevel, rechargeNum);
    }

    public int getChannelType() {
        return QuickSDKMgr.Instance().getChannelType();
    }

    /**
     * Opens the system details page for this app's own package, where the user can change its
     * permissions; NEW_TASK lets the page start as its own task.
     */
    public void gotoVoice() {        //open the app details settings page
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * 获取手机系统信息
     */
    public String getMobileInfo() {
        return QuickSDKMgr.Instance().getMobileInfo();
    }

    /**
     * 获取mac地址
     *
     * @return 返回mac地址
     */
    public String getMacAddr() {
        try {
            // Only the interface named wlan0, in any letter case, is read; if there is none, the
            // loop ends and an empty string is returned.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] macBytes = nif.getHardwareAddress();
                // A null hardware address gives an empty string rather than a partial result.
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon, and %02X prints a
                    // negative byte as unsigned, so six bytes give 18 characters and 17 once the
                    // trailing colon is cut.
                    res.append(String.format("%02X:", b));
                }

                if (res.length() > 0) {
                    res.deleteCharAt(res.length() - 1);
                }
                return res.toString();
            }

        } catch (Exception e) {
            // Any exception while listing interfaces falls through to the empty result below.
            Tools.printLog("--------mac地址获取失败----------");
        }
        return "";
    }

    /**
     * 更新
     */
    public void updateApplication(String downloadurl, String appversion, String localinfo) {
        // Values reach UpdateActivity through its static fields rather than Intent extras, so they
        // are written before the activity starts; AppContext holds a reference to this activity.
        UpdateActivity.DownloadUrl = downloadurl;
        UpdateActivity.AppVersion = appversion;
        UpdateActivity.LocalInfo = localinfo;
        UpdateActivity.AppContext = this;
        startActivity(new Intent(this, UpdateActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 获取内置路径
     */
    public String getInternalStoragePath() {
        // Empty string when called before onCreate has set mContext.
        if (mContext != null && mContext.getFilesDir() != null) {
            return mContext.getFilesDir().getPath();
        }
        return "";
    }

    /**
     * getWriteAblePath
     */
    public String getWriteAblePath() {
        String writePath = "";
        // Uses the app-specific Downloads folder on external storage when it is mounted, otherwise
        // the internal files directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            writePath = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        } else {
            writePath = mContext.getFilesDir().getPath();
        }
        return writePath;
    }

    public void removeLogoView() {
        hideSplashImage();
    }

    @Override
    protected void onStart() {
        Log.e(TAG, "MainActivity onStart");
        super.onStart();
        // Each lifecycle callback calls super first and then forwards to the Sdk singleton with
        // this activity.
        Sdk.getInstance().onStart(MainActivity.this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(MainActivity.this);
    }

    @Override
    protected void onPause() {
        Log.e(TAG, "MainActivity onPause");
        super.onPause();
        Sdk.getInstance().onPause(MainActivity.this);
    }

    @Override
    protected void onResume() {
        Log.e(TAG, "MainActivity onResume");
        super.onResume();
        Sdk.getInstance().onResume(MainActivity.this);
        // The customer-service plugin also tracks resume and stop.
        QKCustomService.getInstance().onResume(this);
        // Tells the game it is back in the foreground; the empty string is the message argument.
        UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, "onAndriodResume", "");
        // Reapplies the immersive flags, which the system can clear while the app is in the
        // background.
        hideStatusNavigationBar();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(MainActivity.this);
        QKCustomService.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destruction goes to QuickSDKMgr, while the other lifecycle calls go to Sdk.
        QuickSDKMgr.Instance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded before super, including request code 6 from the permission dialog's settings
        // button.
        Sdk.getInstance().onActivityResult(MainActivity.this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // width and height are set only in onCreate, so the Unity view is given that first size in
        // every configuration, e.g. 2400 by 1080 after any rotation.
        mUnityPlayer.getView().getLayoutParams().width = width;
        mUnityPlayer.getView().getLayoutParams().height = height;
        Log.v(TAG, width + " " + height);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplied before super on every focus change, including when dialogs open or close.
        hideStatusNavigationBar();
        super.onWindowFocusChanged(hasFocus);
    }

    public void TakePhoto(String name) {

        // The name string is passed on under the extra key type.
        Intent webviewIntent = new Intent(mContext, WebViewActivity.class);
        webviewIntent.putExtra("type", name);
        startActivity(webviewIntent);
    }


    public void copyToClipBoard(String st) {
        // Gives a calling thread that has no Looper one before the clipboard service is touched.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        try {
            // The older text ClipboardManager is tried first; any exception falls back to a
            // plain-text ClipData on the content ClipboardManager, and a second failure is only
            // logged.
            android.text.ClipboardManager cbm = (android.text.ClipboardManager)
                    getSystemService(Context.CLIPBOARD_SERVICE);
            cbm.setText(st);
        } catch (Exception e) {
            Log.d(TAG, "android.text.ClipboardManager.setText" + e.toString());
            try {
                android.content.ClipboardManager cbm = (android.content.ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                cbm.setPrimaryClip(ClipData.newPlainText("Copy", st));
            } catch (Exception e1) {
                Log.d(TAG, "android.content.ClipboardManager.setText" + e1.toString());
            }
        }
    }


    private void onPermissionSuc() {
        // Startup order: QuickSDKMgr init, customer-service launch, Sdk.onCreate, then
        // DeviceIdentifier registration with the application.
        Log.i(TAG, "request all Permission success and then begin initSDKAndCreat success");
        initSDK();
        lauchCustomService(this);
        Sdk.getInstance().onCreate(this);
        DeviceIdentifier.register(getApplication());
    }

    private void onPermissionFail() {
        Log.i(TAG, "request Permission failed");
        // Built-in fallback texts. Each is replaced when CPResourceUtil finds its resource, and a
        // failed lookup stops the remaining replacements, leaving those at their fallbacks.
        String text = "在设置-应用-花千骨-权限中开启相关权限，以便更好的体验游戏。";
        String title = "申请权限";
        String gotoSettingString = "去设置";
        String cancelString = "取消";
        try {
            text = this.getResources().getString(CPResourceUtil.getStringId(this, "hqg_text10000"));
            title = this.getResources().getString(CPResourceUtil.getStringId(this, "hqg_text10001"));
            gotoSettingString = this.getResources().getString(CPResourceUtil.getStringId(this, "hqg_text10002"));
            cancelString = this.getResources().getString(CPResourceUtil.getStringId(this, "hqg_text10003"));
        } catch (Exception e) {
            Log.i(TAG, "can not find the value in strings.xml");
        }

        class DialogGotoSettingListener implements DialogInterface.OnClickListener{

            public void onClick(DialogInterface dialog, int which) {
                // Opens the system application list with request code 6; this button does not call
                // onPermissionSuc.
                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                startActivityForResult(intent, 6);
            }
        }
        class DialogCanceledListener implements DialogInterface.OnClickListener{

            public void onClick(DialogInterface dialog, int which) {
                // Cancel continues SDK startup without the permissions.
                onPermissionSuc();
            }
        }

        showMessageOKCancel(text,title, gotoSettingString, cancelString, new DialogGotoSettingListener(), new DialogCanceledListener(),0);
    }

    private void showMessageOKCancel(String text,String title,String gotoSettingString,String cancelString, DialogInterface.OnClickListener goListener, DialogInterface.OnClickListener cancelListener,int force) {
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        new AlertDialog.Builder(this)
                .setMessage(text)
                .setTitle(title)
                .setPositiveButton(gotoSettingString, goListener)
                .setNegativeButton(cancelString, cancelListener)
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to PermissionUtil along with the request code, 1 or 2 from this class.
        PermissionUtil.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public void refreshCameraFolder(String filePath) {
        Log.i(TAG, "传入路径" + filePath);

        // The reply to OnScreenShotAndSave is true only when storage write is granted, the file
        // exists and decodes, and audio recording is granted; every other path leaves or sets
        // false.
        String isSuc = "false";
        String audioResult;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            audioResult = "true";
        }
        else{
            audioResult = "false";
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)

                == PackageManager.PERMISSION_GRANTED) {
            try {
                File file = new File(filePath);
                if (file.exists()) {
                    // A file that does not decode as a bitmap gives null and is reported as false
                    // without being inserted.
                    Bitmap bm = BitmapFactory.decodeFile(filePath);
                    if (bm != null) {
                        Log.i(TAG, "bitmap not null");
                        // Inserts a copy into the media store with a fixed title and empty
                        // description, then broadcasts a scan request for the original path.
                        MediaStore.Images.Media.insertImage(getContentResolver(), bm, "huaqiangu", "");
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
                        Log.i(TAG, "end ");
                        // Reported as success only if audio recording is granted too
                        isSuc = audioResult;
                    } else {
                        Log.i(TAG, "bitmap is null");
                        isSuc = "false";
                    }
                } else {
                    Log.i(TAG, "file is not exists");
                    isSuc = "false";
                }
            } catch (Exception e) {
                Log.i(TAG, "Bitmap Exception!");
                isSuc = "false";
            }
        }
        UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, "OnScreenShotAndSave", isSuc);
    }

    /**
     * 申请权限
     */
    public void initAllPermissions() {
        // Both the success and failure listeners continue with onPermissionSuc, so startup
        // proceeds whatever the user grants; only cancellation stops it.
        PermissionUtil.getInstance().requestPermissions(mContext, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS,
                mPermissions, new IPermissionResultListener() {
                    @Override
                    public void onPermissionSuccess() {
                        onPermissionSuc();
                    }

                    @Override
                    public void onPermissionFailed(String[] failedPermissions, String[] nonRationalePermissions) {
                        onPermissionSuc();
                    }

                    @Override
                    public void onPermissionCanceled() {
                        Log.e(TAG, "申请权限取消");
                    }
                });
    }

    /**
     * 检查是否有对应的权限
     */
    public boolean checkPermission(String strPermission) {
        // True when PermissionUtil reports nothing left to ask for this one permission.
        return (!PermissionUtil.getInstance().isNeedAskPermission(mContext, new String[]{strPermission}));
    }

    /**
     * 申请对应的权限
     */
    public void requestPermission(String strPermission) {
        // The listeners are empty, so callers learn the outcome only by calling checkPermission
        // afterwards.
        PermissionUtil.getInstance().requestPermissions(mContext, REQUEST_CODE_ASK_SINGLE_PERMISSIONS, new String[]{strPermission},
                new IPermissionResultListener() {

                    @Override
                    public void onPermissionSuccess() {
                    }

                    @Override
                    public void onPermissionFailed(String[] failedPermissions, String[] nonRationalePermissions) {
                    }

                    @Override
                    public void onPermissionCanceled() {
                    }
                });
    }

    /**
     * 退出应用
     */
    private void quitApp(){
        // Finishes the activity, then kills the process; System.exit is a further exit call after
        // that.
        this.finish();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }


    /**
     * logo闪屏
     */
    public void startLogoSplash() {
        // The image is found by name at runtime and added over the Unity player view, with
        // CENTER_CROP filling it and cropping any overflow.
        int resId = getResID("hqg_splash_img_0", "drawable");
        splashView = new ImageView(this);
        splashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        splashView.setImageResource(resId);
        RelativeLayout.LayoutParams launchParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mUnityPlayer.setBackgroundColor(Color.WHITE);
        mUnityPlayer.addView(splashView, launchParams);
        splashView.bringToFront();

        for (int i = 0; i < mUnityPlayer.getChildCount(); i++) {
            Log.i(TAG,mUnityPlayer.getChildAt(i).toString());
        }
        // Both alpha animations keep full opacity, so the set acts as a timer: the fade-in lasts
        // 500 ms and the fade-out starts at 1000 ms and lasts 1000 ms, so onAnimationEnd fires
        // about 2000 ms after the start.
        final Animation fadeInAnimation = new AlphaAnimation(1.0f, 1.0f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(500);
        final Animation fadeOutAnimation = new AlphaAnimation(1.0f, 1.0f);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setStartOffset(1000);
        fadeOutAnimation.setDuration(1000);
        final AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeInAnimation);
        animation.addAnimation(fadeOutAnimation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // Set before onLogoSplashStop so that onClickAgree can tell the splash has already
                // ended if consent comes later.
                mSplashLogoEnd = true;
                onLogoSplashStop();
            }
        });
        splashView.startAnimation(animation);
        splashView.setVisibility(View.VISIBLE);
    }



    /**
     * 显示闪屏图片
     */
    public void showBgSplash() {
        // Without consent the call returns here without changing the image.
        if(!isAgreePrivacy){
            return;
        }
        splashView.setImageResource(getResID("black_logo", "drawable")); //将默认脚架（黑边）图片设为背景
        splashView.setScaleType(ImageView.ScaleType.MATRIX);
        Drawable drawable = splashView.getDrawable();
        // Intrinsic drawable size, compared below with the screen size to choose which axis to
        // fit.
        int lwidth = drawable.getIntrinsicWidth();
        int lheight = drawable.getIntrinsicHeight();
        int vwidth = width;
        int vheight = height;
        // v组件是否更宽
        boolean isViewWider = (1.0f * vwidth / vheight) > (1.0f * lwidth / lheight);
        float scale;   // 图片要缩放的比例
        float dx = 0, dy = 0;   // 平移位数

        // Example, view 2400x1080 and image 1920x1080: the view ratio 2.22 beats 1.78, so scale is
        // 1.25 and dy is 1080 - 1350 = -270; the width is fitted and the image bottom lines up
        // with the view bottom, cropping 270 px off the top.
        if (isViewWider) {   // 按宽度缩放
            scale = (float) vwidth / lwidth;
            dy = vheight - lheight * scale;
        } else {   // 按高度缩放

            // Example, view 1920x1080 and image 2400x1080: scale is 1.0 and dx is (1920 - 2400) *
            // 0.5 = -240; the height is fitted and the image is centred, with 240 px cropped on
            // each side.
            scale = (float) vheight / lheight;
            dx = (vwidth - lwidth * scale) * 0.5f;
        }

        Matrix matrix = new Matrix();
        // Scales about the origin first and then translates, so dx and dy are in screen pixels.
        matrix.postScale(scale, scale, 0, 0);   // 缩放变换
        matrix.postTranslate(dx, dy);
        splashView.setImageMatrix(matrix);

        // Tells the game that consent is in place and the background splash is shown.
        UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, "AfterAgree", "");
    }


    /**
     * 关闭闪屏图片
     */
    public void hideSplashImage() {
        Log.i(TAG,"关闭闪屏111");
        try{
            // Posted to the UI thread through Unity's current activity, so callers on other
            // threads can remove the view.
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    mUnityPlayer.removeView(splashView);
                }
            });
        }catch (Exception e){
            Log.e("[hideSplashImage]",e.toString());
        }

    }

    public void onLogoSplashStop() {

        if(!isAgreePrivacy){
            return;
        }
        // Reached from the splash animation's end; with consent already given, the background
        // splash follows directly.
        showBgSplash();
    }

    private static Animation getAnimationSet() {
        // Fades in from transparent over 500 ms, holds, then fades out between 1500 and 2000 ms.
        final Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(500);
        final Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setStartOffset(1500);
        fadeOutAnimation.setDuration(500);
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeInAnimation);
        animation.addAnimation(fadeOutAnimation);
        return animation;
    }

    public boolean isAgreePrivacy(){
        return isAgreePrivacy;
    }

    public void onClickAgree(View v) {
        // Consent is kept in memory now and persisted with apply(), which writes in the
        // background, so the next launch skips the dialog.
        isAgreePrivacy = true;

        dialog.dismiss();

        SharedPreferences sharedPreferences = getSharedPreferences(PRIVACY_CONFIG, Activity.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(PRIVACY_KEY, true).apply();

        // If the splash has already ended, its handler skipped showBgSplash for lack of consent,
        // so it runs here; otherwise the splash end will run it.
        if (mSplashLogoEnd) {
            showBgSplash();
        }

    }

    public void onClickDisagree(View v) {
        // Takes a View, matching the signature Android uses for android:onClick handlers. The
        // second Disagree exits the process without saving anything; the first swaps in the
        // follow-up text.
        if (mShowAgain){
            //再次点击不同意则关闭app
            System.exit(0);
        }else{
            //第一次点击不同意，再次弹窗
            mShowAgain = true;
            showPrivacyAgain("privacy_again.txt");
        }
    }

    //第一次弹窗
    public void showPrivacy(String path) {

        if (showTag) {
            return;
        }
        mShowAgain = false;
        showTag = true;
        String content = this.initAssets(path);
        // Layout and view ids are looked up by name at runtime through getResID.
        View dialogView = LayoutInflater.from(this).inflate(getResID("dialog_privacy_show", "layout"), null);

        ((TextView) dialogView.findViewById(getResID("tv_title", "id"))).setText("隐私政策授权提示");
        TextView tv_content = dialogView.findViewById(getResID("tv_content", "id"));
        // Asset text is rendered as HTML, so links in it become clickable through the movement
        // method set below.
        tv_content.setText(Html.fromHtml(content));
        //显示html格式网页的话必须进行如下代码设置
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        dialog = new AlertDialog.Builder(this).setView(dialogView).show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width is a third of the screen but at least 400 px, e.g. 2400 gives 800, and 1080 gives
        // 400 since 360 is too small; height is the full screen and the dialog docks to the right
        // edge.
        params.width = Math.max(width / 3, 400);
        params.height = height;
        params.gravity = Gravity.RIGHT;
        dialog.setCancelable(false);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not focusable, so the game window keeps input focus and its immersive flags while the
        // dialog is shown.
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
    }

    //第二次弹窗
    public void showPrivacyAgain(String path) {
        // Reuses the dialog built by showPrivacy, so it must run after it; only the content,
        // height and background change.
        String content = this.initAssets(path);
        View dialogView = LayoutInflater.from(this).inflate(getResID("dialog_privacy_show", "layout"), null);
        ((TextView) dialogView.findViewById(getResID("tv_title", "id"))).setText("温馨提示");
        TextView tv_content = dialogView.findViewById(getResID("tv_content", "id"));
        tv_content.setText(Html.fromHtml(content));
        //显示html格式网页的话必须进行如下代码设置
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = Math.max(width / 3, 400);
        // Three quarters of the screen height, e.g. 1080 gives 810 px; the width follows the same
        // rule as the first dialog.
        params.height = (int)(height * 0.75);
        params.gravity = Gravity.RIGHT;
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public String initAssets(String name) {
        // Reads an asset by name through JNIProcess; both consent texts come through here.
        return JNIProcess.readFromAssets(getAssets(), name);
    }

    /**
     * Reads the stream as UTF-8 line by line and appends a newline after each line, so a\r\nb
     * becomes a\nb\n; on an IOException the text read so far is returned.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * OAID, Android ID and IMEI come from the DeviceIdentifier library, which onPermissionSuc
     * registers with the application.
     */
    public String GetOAID(){
        return DeviceIdentifier.getOAID(this);
    }

    public String GetAndroidID(){
        return DeviceIdentifier.getAndroidID(this);
    }

    public String GetIMEI(){
        return DeviceIdentifier.getIMEI(this);
    }

    public int getSubChannelType(){
        // Fixed at -1 in this class.
        return -1;
    }
}
