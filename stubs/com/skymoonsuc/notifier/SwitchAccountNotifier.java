/* Stand-in for the channel SDK's SwitchAccountNotifier callback, which the game implements. */
package com.skymoonsuc.notifier;

import com.skymoonsuc.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);
    void onCancel();
    void onFailed(String error, String msg);
}
