/* Stand-in for the channel SDK's LogoutNotifier callback, which the game implements. */
package com.skymoonsuc.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String error, String msg);
}
