/* Stand-in for the channel SDK's PayNotifier callback, which the game implements. */
package com.skymoonsuc.notifier;

public interface PayNotifier {
    void onSuccess(String channelOrderId, String cpOrderId, String extra);
    void onCancel(String cpOrderId);
    void onFailed(String cpOrderId, String msg, String trace);
}
