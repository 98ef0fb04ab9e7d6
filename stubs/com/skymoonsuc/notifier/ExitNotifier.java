/* Stand-in for the channel SDK's ExitNotifier callback, which the game implements. */
package com.skymoonsuc.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String error, String msg);
}
