/*
 * Drives MainActivity through one session under Robolectric and then prints what the game would
 * receive: UnitySendMessage writes each message to the log under the tag "Unity", and the loop
 * reads them back.
 */
package com.galravia.sdk.tgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Plays the game scripts' part, as the Unity engine would: it starts the app, agrees to the
 * privacy policy, signs in, pays and asks for the device, printing each message the game gets.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cast assumes that the latest dialog is the privacy AlertDialog shown during setup.
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        privacy.findViewById(activity.getResID("btn_agree", "id")).performClick();
        // Moves the main looper's clock ahead three seconds, so tasks posted or delayed up to then
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.AfterAllowCreate();
        activity.login();
        activity.pay(HostSupport.ORDER);
        // Runs what the calls above posted, so that their messages are logged before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println(item.msg);
        }
        System.out.println("getMobileInfo: " + activity.getMobileInfo());
    }
}
