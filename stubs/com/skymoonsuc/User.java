/*
 * Stand-in for the channel SDK's account service, with no sign-in server: login signs a new
 * guest in and answers the LoginNotifier, logout signs it out and answers the LogoutNotifier.
 */
package com.skymoonsuc;

import android.app.Activity;
import android.util.Log;

import com.skymoonsuc.entity.GameRoleInfo;
import com.skymoonsuc.entity.UserInfo;

import java.util.Random;
import java.util.UUID;

public class User {
    private static final String TAG = "SdkStandIn";
    private static final User instance = new User();
    private UserInfo userInfo;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        String uid = String.valueOf(100000 + new Random().nextInt(900000));
        userInfo = new UserInfo(uid, "guest" + uid, UUID.randomUUID().toString());
        Platform.getInstance().getLoginNotifier().onSuccess(userInfo);
    }

    public boolean isLogin(Activity activity) {
        return userInfo != null;
    }

    /** The guest signed in now, or null. */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void logout(Activity activity) {
        userInfo = null;
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate) {
        Log.i(TAG, "role " + role.getServerID() + "/" + role.getServerName() + " " + role.getGameRoleID() + "/"
                + role.getGameRoleName() + " level " + role.getGameRoleLevel() + " created " + isCreate);
    }
}
