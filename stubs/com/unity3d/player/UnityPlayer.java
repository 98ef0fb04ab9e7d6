/*
 * Stand-in for the Unity engine's player view, which is not rebuilt here. It is a plain
 * FrameLayout, and UnitySendMessage logs each message under the tag "Unity" as
 * "gameObject.method: message", so a run can read what the game's scripts would receive.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }

    public View getView() {
        return this;
    }

    public void configurationChanged(Configuration newConfig) {
        // Only logs, under the tag "Unity", so a run prints it among the messages.
        Log.i("Unity", "configurationChanged: " + newConfig);
    }
}
