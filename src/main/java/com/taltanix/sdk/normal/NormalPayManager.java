/*
 * Once the backend has created an order, hands its orderNumber to the billing service on the UI
 * thread. When billing reports the order paid, the order is fetched back with searchOrder, and the
 * listener gets it as JSON. A billing failure and a failed lookup both end in payFailed with their
 * message. activity and payResultListener come from BasePayManager and must be set before an order
 * is created.
 */
package com.taltanix.sdk.normal;

import com.alibaba.fastjson.JSON;
import com.billing.BillingService;
import com.taltanix.lib.core.RequestCallback;
import com.taltanix.lib.pay.BasePayManager;

import java.util.HashMap;

/**
 * Pays a created order through the channel's billing service, then asks the backend for the order
 * until it is paid.
 */
public class NormalPayManager extends BasePayManager {

    @Override
    protected void onOrderCreated(final HashMap data) {
        // BillingService.pay is run on the activity's UI thread, whatever thread delivered the
        // created order.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // data must hold orderNumber; if the key is missing, toString throws
                // NullPointerException inside this Runnable.
                BillingService.pay(activity, data.get("orderNumber").toString(), new BillingService.Listener() {
                    @Override
                    public void onPaid(String orderNumber) {
                        // The order is looked up by the number billing returns, and that lookup
                        // decides success.
                        searchOrder(orderNumber, new RequestCallback() {
                            @Override
                            public void onSuccess(HashMap order) {
                                payResultListener.paySuccess(JSON.toJSONString(order));
                            }

                            @Override
                            public void onFailure(String errMsg, int errCode) {
                                payResultListener.payFailed(errMsg);
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {
                        payResultListener.payFailed(message);
                    }
                });
            }
        });
    }
}
