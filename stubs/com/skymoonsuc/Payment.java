/*
 * Stand-in for the channel SDK's billing service, with no billing behind it: every order is
 * answered unpaid through the PayNotifier. Only a test's own call to setPaid makes it answer paid.
 */
package com.skymoonsuc;

import android.app.Activity;
import android.util.Log;

import com.skymoonsuc.entity.GameRoleInfo;
import com.skymoonsuc.entity.OrderInfo;

public class Payment {
    private static final String TAG = "SdkStandIn";
    private static final Payment instance = new Payment();
    private boolean paid;

    public static Payment getInstance() {
        return instance;
    }

    /** For tests only. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i(TAG, "pay " + order.getCpOrderID() + " " + order.getGoodsID() + " price " + order.getPrice()
                + " amount " + order.getAmount() + " role " + role.getGameRoleID());
        if (paid) {
            Platform.getInstance().getPayNotifier().onSuccess("standin-" + order.getCpOrderID(), order.getCpOrderID(),
                    order.getExtrasParams());
        } else {
            Platform.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "unpaid: no billing service", "");
        }
    }
}
