/* Stand-in for the channel SDK's callback of extended functions. */
package com.skymoonsuc;

public interface BaseCallBack {
    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
