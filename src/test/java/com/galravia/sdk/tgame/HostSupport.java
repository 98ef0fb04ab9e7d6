/*
 * Test helpers shared by the three test classes. They start MainActivity, optionally run
 * AfterAllowCreate the way consent would, and pump the main looper. Messages the game side
 * received are read back from the Unity log tag in ShadowLog, so each check reads text lines
 * rather than live game objects.
 */
package com.galravia.sdk.tgame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Launches the app as Android would and reads what the Unity stand-in received. */
final class HostSupport {
    /**
     * A single pay request. Its price of 600 shows up in the logged SDK call as 6.0, and its
     * cpOrderID order-1 is echoed in OnPayResult.
     */
    static final String ORDER = "{\"serverID\":\"1\",\"serverName\":\"S1\",\"roleName\":\"Hero\",\"roleID\":\"r1\","
            + "\"gameRoleBalance\":\"0\",\"roleLevel\":\"10\",\"vip\":\"1\",\"partyName\":\"P\","
            + "\"cpOrderID\":\"order-1\",\"productName\":\"Gems\",\"productDesc\":\"60 gems\",\"price\":600,"
            + "\"productID\":\"gems60\",\"callbackUrl\":\"\",\"extraParams\":\"x\",\"currency\":\"CNY\"}";

    private HostSupport() {
    }

    static MainActivity start() {
        // FileProvider keeps the roots it read in a static cache, and each test has new dirs.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // setup runs create, start, postCreate, resume and a visible window, so onResume messages
        // have already been sent when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Started, and the SDK initialised, as after the player agreed. */
    static MainActivity startInited() {
        MainActivity activity = start();
        activity.AfterAllowCreate();
        // Runs what AfterAllowCreate posted, so the init result has arrived by the time callers
        // look.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages GameManager received through method, oldest first. */
    static List<String> sent(String method) {
        return received("GameManager", method);
    }

    /**
     * Keeps only Unity-tag lines shaped "GameObject.method: message" and returns the message parts
     * oldest first. A message sent as an empty string becomes an empty element, so the list still
     * counts it.
     */
    static List<String> received(String gameObject, String method) {
        String prefix = gameObject + "." + method + ": ";
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg.substring(prefix.length()));
            }
        }
        return messages;
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Runs the main looper until the condition holds, for work done on background threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds. Each round idles the main looper so
        // callbacks posted from background threads run. The final idle and check catch a condition
        // met during the last sleep.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
