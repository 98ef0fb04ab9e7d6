/*
 * Stand-in for the channel SDK's extended functions. Only function 105, the real-name check,
 * is supported: it answers with the signed-in guest's state, who has given no real name.
 */
package com.skymoonsuc;

import android.app.Activity;
import android.util.Log;

import com.skymoonsuc.entity.UserInfo;

public class Extend {
    private static final String TAG = "SdkStandIn";
    /** The channel type of this stand-in, which belongs to no channel. */
    private static final int CHANNEL_TYPE = 0;
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }

    public boolean isFunctionSupported(int functionType) {
        return functionType == 105;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack callBack) {
        UserInfo user = User.getInstance().getUserInfo();
        if (functionType != 105 || user == null) {
            callBack.onFailed("function " + functionType + " unavailable");
            return;
        }
        callBack.onSuccess("{\"uid\":\"" + user.getUID() + "\",\"realName\":false,\"age\":0}");
    }

    public void callFunction(Activity activity, int functionType) {
        Log.i(TAG, "callFunction " + functionType + " supported " + isFunctionSupported(functionType));
    }
}
