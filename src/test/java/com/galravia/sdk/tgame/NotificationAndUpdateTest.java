/*
 * Robolectric tests of scheduled local notifications and the in-app update download. The
 * notification tests give initNotification JSON, find each scheduled alarm by its PendingIntent
 * request code, fire it and read what NotificationManager posted. The update tests serve an APK
 * from a local HttpServer that answers Range requests with 206 parts. They build UpdateActivity
 * from the intent updateApplication started and wait for its download before checking the saved
 * file, the toast and any install intent.
 */
package com.galravia.sdk.tgame;

import static com.galravia.sdk.tgame.HostSupport.idle;
import static com.galravia.sdk.tgame.HostSupport.startInited;
import static com.galravia.sdk.tgame.HostSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class NotificationAndUpdateTest {

    private static ShadowAlarmManager alarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    private static ShadowAlarmManager.ScheduledAlarm alarmFor(Context context, int requestCode) {
        // Returns the first alarm whose PendingIntent has the request code, or null when none
        // does.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms(context).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == requestCode) {
                return alarm;
            }
        }
        return null;
    }

    private static Calendar at(int days, int hour, int minute) {
        // Today plus the given days at hour:minute:00 local time. Milliseconds are left as they
        // were, so callers compare whole seconds.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    private static boolean finished(UpdateActivity update) {
        // Reads UpdateActivity's private downloadTask by reflection; FINISHED is set only after
        // onPostExecute has run.
        return ((AsyncTask<?, ?, ?>) ReflectionHelpers.getField(update, "downloadTask")).getStatus() == AsyncTask.Status.FINISHED;
    }

    @Test
    public void initNotificationSchedulesEachTimedEntryAndCancelNotifiesDropsThem() {
        MainActivity activity = startInited();
        // Malformed JSON schedules nothing, and no exception reaches the caller.
        activity.initNotification(" {bad json ");
        idle();
        assertEquals(0, alarms(activity).getScheduledAlarms().size());

        // Each alarm's request code is 10 plus t_id, so ids 1 and 2 are looked up as 11 and 12.
        // t_day -1 repeats daily, t_day 2 fires once two days ahead at 09:30:00, and the entry
        // without t_notify_time gets no alarm.
        activity.initNotification("{\"notifies\":["
                + "{\"t_id\":1,\"t_day\":-1,\"t_content\":\"daily\",\"t_notify_time\":\"23_59_59\"},"
                + "{\"t_id\":2,\"t_day\":2,\"t_content\":\"later\",\"t_notify_time\":\"09_30_00\"},"
                + "{\"t_id\":3,\"t_day\":0,\"t_content\":\"untimed\"}]}");
        idle();
        assertEquals(2, alarms(activity).getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm daily = alarmFor(activity, 11);
        // Android 12 refuses a PendingIntent that says nothing of its mutability.
        assertTrue(shadowOf(daily.operation).isImmutable());
        // A daily alarm repeats every 86,400,000 ms.
        assertEquals(24 * 60 * 60 * 1000, daily.getIntervalMs());
        Calendar dailyAt = at(0, 23, 59);
        dailyAt.set(Calendar.SECOND, 59);
        assertEquals(dailyAt.getTimeInMillis() / 1000, daily.getTriggerAtMs() / 1000);
        ShadowAlarmManager.ScheduledAlarm later = alarmFor(activity, 12);
        assertEquals(0, later.getIntervalMs());
        assertEquals(at(2, 9, 30).getTimeInMillis() / 1000, later.getTriggerAtMs() / 1000);

        // Ids are joined by +, so 1+2 cancels both scheduled alarms.
        activity.cancelNotifies("1+2");
        assertEquals(0, alarms(activity).getScheduledAlarms().size());
    }

    @Test
    public void theAlarmPostsTheStoredNotificationOnlyOnItsDays() {
        MainActivity activity = startInited();
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so subtracting 1 gives 0 to 6. (today + 1)
        // % 7 wraps Saturday's 6 round to 0.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // One list each: Robolectric keeps the Intent that a list's alarms share, not a copy.
        for (int id = 5; id <= 6; id++) {
            activity.initNotification("{\"notifies\":[{\"t_id\":" + id + ",\"t_day\":-1,\"t_notify_time\":\"08_00_00\"}]}");
        }
        activity.setNotification("Title", "Text", today + "+" + (today + 1) % 7, 5);
        activity.setNotification("Other", "Day", String.valueOf((today + 1) % 7), 6);
        idle();
        // Id 5 with request code 15 keeps its title and text in the DailyNotify_15 prefs, where
        // the alarm reads them back.
        SharedPreferences stored = activity.getSharedPreferences("DailyNotify_15", 0);
        assertEquals("Title", stored.getString("Title", null));

        alarms(activity).fireAlarm(alarmFor(activity, 15));
        alarms(activity).fireAlarm(alarmFor(activity, 16));
        // Both alarms fire, but only id 5's days include today. One notification is posted, and
        // its content intent is immutable like the alarm's.
        idle();
        List<Notification> posted = shadowOf((NotificationManager) activity.getApplication().getSystemService(
                Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Title", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("Text", shadowOf(posted.get(0)).getContentText().toString());
        assertTrue(shadowOf(posted.get(0).contentIntent).isImmutable());
    }

    @Test
    public void updateDownloadsInRangedPartsMergesAndHandsTheApkToTheInstallerAfterAFailedTry() throws Exception {
        byte[] apk = new byte[100_003];
        // A fixed seed gives the same bytes on every run.
        new Random(7).nextBytes(apk);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(exchange.getRequestHeaders().getFirst("Range"));
            range.matches();
            int from = Integer.parseInt(range.group(1));
            // An open range like bytes=100000- runs to the last byte, 100002, and an end past it
            // is clamped. The reply is 206 with Content-Range bytes 100000-100002/100003 and 3
            // bytes of body.
            int to = range.group(2).isEmpty() ? apk.length - 1 : Math.min(Integer.parseInt(range.group(2)), apk.length - 1);
            if (exchange.getRequestURI().getPath().equals("/flaky.apk") && from > 0) {
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
            exchange.sendResponseHeaders(206, to - from + 1);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(apk, from, to - from + 1);
            }
        });
        server.start();
        try {
            MainActivity activity = startInited();
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            // A part that fails ends the download with the error, and nothing half loaded is installed.
            activity.updateApplication(url + "/flaky.apk", "2.0", "");
            UpdateActivity failed = Robolectric.buildActivity(UpdateActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            // Polls until the task has finished. The latest toast is then the built-in error text,
            // and no install activity has been started.
            waitFor(() -> finished(failed));
            assertEquals("下载异常，请检查网络连接或者磁盘空间是否足够，并退出重新下载", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(failed).peekNextStartedActivity());

            activity.updateApplication(url + "/app.apk", "2.0", "");
            UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            // A successful download ends by starting the installer, so the wait is for a started
            // activity rather than for the task status.
            waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);

            File saved = new File(activity.getExternalFilesDir(""), "hqg_update_2.0.apk");
            // The file is named hqg_update_<version>.apk in the external files root, and it must
            // equal the served bytes after the parts are merged.
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
            Intent install = shadowOf(update).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer is given a FileProvider content URI under the update root, not a file
            // path.
            assertEquals("content://com.galravia.tgame.fileProvider/update/hqg_update_2.0.apk",
                    install.getData().toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anUnreachableUpdateShowsTheErrorTextOrTheGivenOneAndInstallsNothing() throws Exception {
        int port;
        // Binds a local port and closes it again so that nothing listens there and connections are
        // refused.
        try (ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = closed.getLocalPort();
        }
        MainActivity activity = startInited();
        // An empty info string gives the built-in error toast; an info string joined by #_&_#
        // shows its third part instead.
        String[] infos = {"", "下载中#_&_#超时#_&_#update failed"};
        String[] shown = {"下载异常，请检查网络连接或者磁盘空间是否足够，并退出重新下载", "update failed"};
        for (int i = 0; i < infos.length; i++) {
            ShadowToast.reset();
            activity.updateApplication("http://127.0.0.1:" + port + "/app.apk", "3." + i, infos[i]);
            UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            waitFor(() -> finished(update));
            assertEquals(shown[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(update).peekNextStartedActivity());
        }
    }
}
