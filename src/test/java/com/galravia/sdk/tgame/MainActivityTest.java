/*
 * Robolectric tests of MainActivity's bridge to the game: privacy consent and the splash, SDK
 * init, login, pay, role info, exit, extended SDK functions, a login broadcast, resume and layout,
 * permissions and storage paths. Checks read what the game received through HostSupport.sent, log
 * lines under SDK tags, dialogs from ShadowDialog and intents from ShadowActivity. Tests that need
 * the SDK begin with startInited. The privacy tests begin with start and move the splash timer on
 * themselves with splashTimerEnds.
 */
package com.galravia.sdk.tgame;

import static com.galravia.sdk.tgame.HostSupport.ORDER;
import static com.galravia.sdk.tgame.HostSupport.idle;
import static com.galravia.sdk.tgame.HostSupport.logs;
import static com.galravia.sdk.tgame.HostSupport.sent;
import static com.galravia.sdk.tgame.HostSupport.start;
import static com.galravia.sdk.tgame.HostSupport.startInited;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Looper;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.skymoonsuc.Payment;
import com.skymoonsuc.Platform;
import com.skymoonsuc.User;
import com.skymoonsuc.entity.UserInfo;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static UnityPlayer player(Activity activity) {
        // The UnityPlayer is the first child of the content view, and the splash image is its own
        // first child.
        return (UnityPlayer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static TextView text(AlertDialog dialog, MainActivity activity, String id) {
        // getResID maps a resource name and type to its id at run time, so views in the dialog's
        // layout are found by name.
        return dialog.findViewById(activity.getResID(id, "id"));
    }

    private static void splashTimerEnds() {
        // Moves the main looper's clock 3 seconds ahead, running the callbacks the splash timer
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Robolectric runs the splash timer out while it starts the activity. */
    @Test
    public void firstStartShowsPrivacyAndAgreeAfterTheSplashSendsAfterAgreeOnce() {
        MainActivity activity = start();
        splashTimerEnds();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog body is privacy.txt rendered from HTML and compared as plain text.
        assertEquals(Html.fromHtml(activity.initAssets("privacy.txt")).toString(),
                text(dialog, activity, "tv_content").getText().toString());
        // Nothing reaches AfterAgree before consent, even after the splash time has passed.
        assertEquals(Collections.emptyList(), sent("AfterAgree"));

        // Agreeing closes the dialog and stores agree_privacy true in the privacy_config prefs,
        // which the next test shows is enough to skip the dialog.
        dialog.findViewById(activity.getResID("btn_agree", "id")).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.getSharedPreferences("privacy_config", Activity.MODE_PRIVATE)
                .getBoolean("agree_privacy", false));
        splashTimerEnds();
        // AfterAgree is sent once, with an empty message, when the splash ends after consent. The
        // player then shows the black_logo drawable.
        assertEquals(Arrays.asList(""), sent("AfterAgree"));
        ImageView splash = (ImageView) player(activity).getChildAt(0);
        assertEquals(activity.getResID("black_logo", "drawable"), shadowOf(splash.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void startWithConsentShowsNoDialogAndSendsAfterAgreeWhenTheSplashEnds() {
        // Consent is stored before launch, so no dialog is ever shown.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("privacy_config", Activity.MODE_PRIVATE)
                .edit().putBoolean("agree_privacy", true).commit();
        MainActivity activity = start();
        splashTimerEnds();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isAgreePrivacy());
        assertEquals(Arrays.asList(""), sent("AfterAgree"));
    }

    @Test
    public void firstDisagreeShowsTheFollowUpText() {
        MainActivity activity = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first disagree keeps the dialog open and swaps its title and body to the follow-up
        // text from privacy_again.txt; no AfterAgree follows.
        dialog.findViewById(activity.getResID("btn_disagree", "id")).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("温馨提示", text(dialog, activity, "tv_title").getText().toString());
        assertEquals(Html.fromHtml(activity.initAssets("privacy_again.txt")).toString(),
                text(dialog, activity, "tv_content").getText().toString());
        splashTimerEnds();
        assertEquals(Collections.emptyList(), sent("AfterAgree"));
    }

    @Test
    public void afterAllowCreateInitialisesTheSdkAndReInitRunsItAgain() {
        MainActivity activity = startInited();
        assertEquals(Arrays.asList("YES"), sent("OnInitResult"));
        assertTrue(activity.isSdkInited());
        activity.reInitSDK();
        // reInitSDK sends a second OnInitResult YES, appended after the first.
        assertEquals(Arrays.asList("YES", "YES"), sent("OnInitResult"));
    }

    @Test
    public void loginSendsTheUserThenTheRealNameStateAndLogoutSignsOut() {
        MainActivity activity = startInited();
        activity.login();
        idle();
        UserInfo user = User.getInstance().getUserInfo();
        // The login message joins YES, token, UID and user name with #_&_#. The real-name result
        // follows as its own message and contains the UID.
        assertEquals(Arrays.asList("YES#_&_#" + user.getToken() + "#_&_#" + user.getUID() + "#_&_#" + user.getUserName()),
                sent("OnLoginResult"));
        assertEquals(1, sent("OnVerifyNameResult").size());
        assertTrue(sent("OnVerifyNameResult").get(0).contains(user.getUID()));
        assertTrue(activity.isLogin());

        activity.logout();
        idle();
        // Logout sends one empty OnLogout message and isLogin becomes false.
        assertEquals(Arrays.asList(""), sent("OnLogout"));
        assertFalse(activity.isLogin());
    }

    @Test
    public void anAccountSwitchReachesTheGame() {
        startInited();
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u7", "name", "t7"));
        // From UserInfo("u7", "name", "t7") the game receives u7#_&_#t7: the middle value is left
        // out.
        assertEquals(Arrays.asList("u7#_&_#t7"), sent("OnSwitchAccount"));
    }

    @Test
    public void payPlacesTheOrderInUnitsAndReportsTheAnswer() {
        MainActivity activity = startInited();
        activity.pay(ORDER);
        idle();
        // An unpaid order answers NO, the order id and the SDK's message, joined by #_&_#. The
        // logged call shows price 600 passed as 6.0, that is, divided by 100.
        assertEquals(Arrays.asList("NO#_&_#order-1#_&_#unpaid: no billing service"), sent("OnPayResult"));
        assertEquals(Arrays.asList("pay order-1 gems60 price 6.0 amount 6.0 role r1"), logs("SdkStandIn").subList(1, 2));

        Payment.getInstance().setPaid(true);
        try {
            activity.pay(ORDER);
            idle();
        } finally {
            // Resets the paid flag on the shared Payment instance even if pay throws, so later
            // pays see the default again.
            Payment.getInstance().setPaid(false);
        }
        assertEquals("YES#_&_#order-1", sent("OnPayResult").get(1));

        activity.pay(ORDER.replace("\"cpOrderID\":\"order-1\",", ""));
        idle();
        // Without cpOrderID the order-id slot is empty and the reason is the JSON exception text,
        // so a malformed order still gets an answer.
        assertEquals("NO#_&_##_&_#No value for cpOrderID", sent("OnPayResult").get(2));
    }

    @Test
    public void setGameRoleInfoHandsTheRoleOnAndTypeOneMarksItCreated() {
        MainActivity activity = startInited();
        String role = "{\"serverID\":\"1\",\"serverName\":\"S1\",\"roleName\":\"Hero\",\"roleID\":\"r1\","
                + "\"gameRoleBalance\":\"0\",\"roleLevel\":\"10\",\"vip\":\"1\",\"partyName\":\"P\","
                + "\"createTime\":\"1700000000\",\"type\":";
        activity.setGameRoleInfo(role + "1}");
        activity.setGameRoleInfo(role + "2}");
        // type 1 marks the role as created and type 2 does not; both calls pass server, role and
        // level to the SDK.
        assertEquals(Arrays.asList("role 1/S1 r1/Hero level 10 created true", "role 1/S1 r1/Hero level 10 created false"),
                logs("SdkStandIn").subList(1, 3));
    }

    @Test
    public void exitShowsTheGamesDialogAndOkExitsThroughTheSdk() {
        MainActivity activity = startInited();
        // exit takes the confirm label, cancel label, title and message, in that order. Only the
        // positive button finishes the activity, and that happens after the looper runs.
        activity.exit("OK", "Cancel", "Leave?", "See you");
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Leave?", shadowOf(dialog).getTitle().toString());
        assertEquals("See you", shadowOf(dialog).getMessage().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void extendedFunctionsGoThroughTheSdk() {
        MainActivity activity = startInited();
        assertEquals(0, activity.getChannelType());
        assertTrue(activity.isFunctionSupported(105));
        assertFalse(activity.isFunctionSupported(1));
        // callFunction returns YES right away, while the SDK logs that function 3 is unsupported.
        // getChannelType is 0 and getSubChannelType is -1 here.
        assertEquals("YES", activity.callFunction(3));
        idle();
        assertTrue(logs("SdkStandIn").contains("callFunction 3 supported false"));
        assertEquals(-1, activity.getSubChannelType());
    }

    @Test
    public void showCustomerServiceHandsTheFieldsOnInOrder() {
        MainActivity activity = startInited();
        activity.showCustomerService("s1", "r1", "Hero", "m", "20", "v3", "l9", "100");
        // Each argument lands on the field at its position: s1 as uid, r1 as username, Hero as
        // roleBalance, and on through 100 as vipLevel. productCode does not come from the
        // arguments.
        assertTrue(logs("QKCustomService").contains("show uid=s1 username=r1 roleBalance=Hero roleId=m roleName=20"
                + " rolePartyName=v3 roleServerName=l9 productCode=YOUR_PRODUCT_CODE vipLevel=100"));
    }

    @Test
    public void theZaloLoginBroadcastReachesTheGame() {
        MainActivity activity = startInited();
        activity.sendBroadcast(new Intent("com.quicksdk.htc.zalo.share.LOGINSUCCESS")
                .putExtra("app_id", "a").putExtra("app_secret", "s").putExtra("code", "c").putExtra("uid", "u"));
        idle();
        // The broadcast's extras reach the game in the order app_id, app_secret, code, uid, and
        // uid appears a second time at the end.
        assertEquals(Arrays.asList("a#_&_#s#_&_#c#_&_#u#_&_#u"), sent("OnZaloLoginResult"));
    }

    @Test
    public void resumeLogoRemovalAndConfigurationChange() {
        MainActivity activity = start();
        // onAndriodResume is sent once during start-up, with an empty message.
        assertEquals(Arrays.asList(""), sent("onAndriodResume"));

        UnityPlayer player = player(activity);
        assertEquals(1, player.getChildCount());
        activity.removeLogoView();
        idle();
        // The logo view is removed only after the looper runs, so the removal is posted rather
        // than done inline.
        assertEquals(0, player.getChildCount());

        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        // Shrinking the player first makes the resize back to the display's real size visible.
        player.getLayoutParams().width = 1;
        player.getLayoutParams().height = 1;
        activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
        assertEquals(real.widthPixels, player.getLayoutParams().width);
        // A configuration change sizes the player to getRealMetrics, which, unlike getMetrics,
        // includes the area of system bars.
        assertEquals(real.heightPixels, player.getLayoutParams().height);
    }

    @Test
    public void permissionsFollowTheGrantAndAnsweredRequestsFreeTheirCode() {
        MainActivity activity = start();
        assertFalse(activity.checkPermission(Manifest.permission.CAMERA));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(activity.checkPermission(Manifest.permission.CAMERA));

        activity.requestPermission(Manifest.permission.RECORD_AUDIO);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // requestPermission always uses request code 2. Answering code 2 ends that request, so the
        // READ_CONTACTS request that follows is issued under the same code.
        assertEquals(2, request.requestCode);
        activity.onRequestPermissionsResult(2, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        activity.requestPermission(Manifest.permission.READ_CONTACTS);
        assertEquals(Manifest.permission.READ_CONTACTS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});

        // An interrupted request comes back with empty arrays: cancelled, not granted.
        List<String> outcome = new ArrayList<String>();
        PermissionUtil.getInstance().requestPermissions(activity, 9, new String[]{Manifest.permission.READ_CONTACTS},
                new IPermissionResultListener() {
                    public void onPermissionSuccess() {
                        outcome.add("success");
                    }

                    public void onPermissionFailed(String[] permissions, String[] deniedForever) {
                        outcome.add("failed");
                    }

                    public void onPermissionCanceled() {
                        outcome.add("canceled");
                    }
                });
        // Empty arrays for request 9 reach its listener as canceled, neither success nor failure.
        activity.onRequestPermissionsResult(9, new String[0], new int[0]);
        assertEquals(Arrays.asList("canceled"), outcome);
    }

    @Test
    public void writablePathIsTheExternalDownloadsDirWhenMounted() {
        MainActivity activity = start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), activity.getWriteAblePath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // getWriteAblePath is the external Downloads files dir while storage is mounted and the
        // internal files dir otherwise.
        assertEquals(activity.getFilesDir().getPath(), activity.getWriteAblePath());
    }
}
