package com.billing;

import android.app.Activity;

/**
 * Stand-in for the normal channel's billing service (not a real one): it takes no payment, so
 * every order is answered unpaid. Only test code (of this package, among the tests) sets paid.
 */
public class BillingService {

    static boolean paid;

    public interface Listener {
        void onPaid(String orderNumber);

        void onFailed(String message);
    }

    public static void pay(Activity activity, String orderNumber, Listener listener) {
        if (paid) {
            listener.onPaid(orderNumber);
        } else {
            listener.onFailed("支付未完成");
        }
    }
}
