/*
 * Posts a local reminder when its broadcast arrives, but only on the weekdays stored for it.
 * onReceive reads a request code from the intent extras into a field. showNotification then uses
 * that code two ways: as the suffix of the SharedPreferences file that holds the title, content
 * and day list, and as the notification id. Icons are looked up by resource name, with the app
 * icon as the fallback. The notification is built through a channel on Android O and later and
 * through NotificationCompat before that.
 */
package com.galravia.sdk.tgame;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Calendar;
import java.util.regex.Pattern;

//消息广播接收者
public class BYDailyNotifyReceiver extends BroadcastReceiver {

    /**
     * onReceive sets this on each broadcast; a value of -1 makes showNotification log and return
     * without posting.
     */
    private  int mRequestCode =-1;

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // showNotification opens the preferences file named PREFS_NAME plus this code, so the code
        // decides which stored reminder is shown.
        mRequestCode = bundle.getInt("notifyCode");
        showNotification(context);
    }
    //显示Notification
    private void showNotification(Context context) {

        if (mRequestCode==-1){
            Log.i("Unity","can not find requset code");
            return;
        }

        SharedPreferences preferences =   context.getSharedPreferences(QuickSDKMgr.PREFS_NAME+mRequestCode,Context.MODE_PRIVATE);

        String title = preferences.getString("Title","");
        String content = preferences.getString("Content","");
        // Day holds weekday numbers joined by "+", with Sunday as 0 to match week_today below; for
        // example "1+3+5" means Monday, Wednesday and Friday.
        String dayStr = preferences.getString("Day","");
        boolean bContain = false;
        // 获取Calendar对象
        Calendar calendar = Calendar.getInstance();
        // 获取系统的日期，注意：在Android中星期的数字定义和国际定义是不同的（国际：1代表星期一，2代表星期二；Android：1代表星期日，2代表星期一）
        int week_today = calendar.get(Calendar.DAY_OF_WEEK)-1;
        Log.d("Notify", "解析开始");
        // Pattern.quote is needed because + is a regex quantifier. On a Monday, DAY_OF_WEEK is 2,
        // so week_today is 1 and "1+3+5" splits to 1, 3 and 5, which matches. An empty Day string
        // splits to one empty entry, matches no weekday, and nothing is posted.
        String[] days = dayStr.split(Pattern.quote("+"));
        Log.d("Notify", "推送星期：" + dayStr + "今天：" + week_today);
        for (int v = 0;v < days.length;v++){
            // This is a plain string comparison, so entries such as " 1" or "01" never match.
            if (days[v].equals(String.valueOf(week_today))){
                bContain = true;
                break;
            }
        }

        if (!bContain){
            return;
        }

        Bitmap largeBitmap=getBitmap(context,"ic_launcher","drawable");

        // getIdentifier returns 0 for a missing name, and then the application's own icon is used
        // instead.
        int smallIcon = getResID(context,"icon_normal_qct", "drawable");

        if(smallIcon<=0){
            smallIcon= context.getApplicationInfo().icon;
        }

        Intent mainIntent = new Intent(context,MainActivity.class);

        // Request code 0 and only the immutable flag, so every notification opens MainActivity
        // through the same PendingIntent.
        PendingIntent mainPendingIntent =PendingIntent.getActivity(context,0,mainIntent,PendingIntent.FLAG_IMMUTABLE);
        NotificationManager  notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Channels exist only from O on. Creating channel_1 again on a later broadcast keeps the
        // existing channel, and low importance posts without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "花千骨";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel("channel_1", channelName, importance);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(context,"channel_1")
                    .setLargeIcon( largeBitmap)
                    .setCategory( Notification.CATEGORY_MESSAGE)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(mainPendingIntent)
                    .setAutoCancel(true)
                    .build();
            // The request code is the id, so a code's notification replaces only its own.
            notificationManager.notify(mRequestCode, notification);
        } else {
            // Older releases have no channels, so this branch asks for the default sound instead.
            NotificationCompat.Builder cBuilder = new NotificationCompat.Builder(context);
            cBuilder.setLargeIcon(largeBitmap);
            cBuilder.setSmallIcon(smallIcon);
            cBuilder.setContentTitle(title);
            cBuilder.setContentText(content);
            cBuilder.setContentIntent(mainPendingIntent);
            cBuilder.setDefaults(Notification.DEFAULT_SOUND);
            cBuilder.setAutoCancel(true);
            notificationManager.notify(mRequestCode, cBuilder.build());
        }
    }

    /**
     * Returns the id for a name and type in the app's own package, or 0 when there is none; the
     * result is only logged, never replaced.
     */
    public int getResID(Context con,String resName,String resType)
    {
        int resId = con.getResources().getIdentifier(resName,resType, con.getPackageName());
        if(resId <= 0){
            Log.i("unity","找不到资源"+resName);
        }
        else{
            Log.i("unity","资源ID : "+resName+resId+"");
        }
        return resId;
    }

    /**
     * Decodes the named resource, and falls back to the application icon when the name is not
     * found.
     */
    public Bitmap getBitmap(Context con,String resName,String resType)
    {

        int resId = con.getResources().getIdentifier(resName,resType, con.getPackageName());
        if(resId <= 0){
            resId= con.getApplicationInfo().icon;
        }

        return BitmapFactory.decodeResource(con.getResources(),resId);

    }
}
