/* Stand-in for the channel SDK's InitNotifier callback, which the game implements. */
package com.skymoonsuc.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String error, String msg);
}
