/*
 * Application subclass that adds nothing to GameApplication's startup.
 */
package com.galravia.sdk.tgame;

import com.skymoonsuc.GameApplication;

public class MyApplication extends GameApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
