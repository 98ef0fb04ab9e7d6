/*
 * Collects the names of running packages or processes on a background thread and sends them to
 * Unity as one newline-joined string. Require starts an AsyncTask unless an earlier one is still
 * pending, which m_bRunning tracks. The task gets the ActivityManager in onPreExecute and builds
 * the list in doInBackground. In onPostExecute it hands the list to GetRunningAppFinished, which
 * sends it to the IllegalProcessChecker object's ReciveProcessNameList method and clears the flag.
 */
package com.lannolor.unityplugins;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RunningProcessGetter
{
    private final String GAMEOBJECT_NAME = "IllegalProcessChecker";
    private final String REC_FUNC_NAME = "ReciveProcessNameList";

    /**
     * True from Require until the result has been delivered; while it is set, further Require
     * calls do nothing.
     */
    private boolean m_bRunning = false;

    private class GetRunningAppTask extends AsyncTask<Void,  Void, String[]>
    {
        private ActivityManager m_ActivityManager;

        @Override
        protected void onPreExecute() {
            m_ActivityManager = (ActivityManager)UnityPlayer.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
        }

        @Override
        protected String[] doInBackground(Void... params) {
            // From Lollipop the list comes from running services, capped at 64, not from app
            // processes, so the names may differ.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                return getActivePackagesLollipop();
            else
                return getActivePackages();
        }

        @Override
        protected void onPostExecute(String[] result) {
            GetRunningAppFinished(result);
        }

        private String[] getActivePackagesLollipop()
        {
            final List<String> activePackages = new ArrayList<String>();
            // Each service is listed by its package, so a package with several services appears
            // more than once.
            final List<ActivityManager.RunningServiceInfo> processInfos = m_ActivityManager.getRunningServices(64);

            for(ActivityManager.RunningServiceInfo processInfo : processInfos)
            {
                if (processInfo == null) continue;
                ComponentName service = processInfo.service;
                if (service == null) continue;

                activePackages.add(service.getPackageName());
            }

            return activePackages.toArray(new String[activePackages.size()]);
        }

        private String[] getActivePackages()
        {
            // A set, so a process name that appears twice is sent only once.
            final Set<String> activePackages = new HashSet<String>();
            final List<ActivityManager.RunningAppProcessInfo> processInfos = m_ActivityManager.getRunningAppProcesses();

            for(ActivityManager.RunningAppProcessInfo processInfo : processInfos)
            {
                // Only foreground and background importance count; other levels, such as visible
                // or service, are left out.
                if(processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND)
                {
                    activePackages.add(processInfo.processName);
                }
            }

            return activePackages.toArray(new String[activePackages.size()]);
        }
    }

    public void Require()
    {
        if (m_bRunning)
        {
            return;
        }
        m_bRunning = true;
        GetRunningAppTask task = new GetRunningAppTask();
        task.execute();
    }

    private void GetRunningAppFinished(String[] nameList)
    {
        // Each name is followed by a newline, so ["a", "b"] becomes "a\nb\n"; a null list sends an
        // empty string.
        StringBuilder builder = new StringBuilder();

        if (nameList != null) {
            for (String name : nameList) {
                builder.append(name + "\n");
            }
            UnityPlayer.UnitySendMessage(GAMEOBJECT_NAME, REC_FUNC_NAME, builder.toString());
        } else {
            UnityPlayer.UnitySendMessage(GAMEOBJECT_NAME, REC_FUNC_NAME, "");
        }

        // Cleared last, after the message is sent, so the next Require can start a new task.
        m_bRunning = false;
    }
}
