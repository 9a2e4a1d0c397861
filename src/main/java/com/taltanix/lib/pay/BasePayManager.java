/*
 * Runs a purchase against a remote order service and then watches the order's status. openPay
 * keeps the result listener and calls createOrder, which resets the poll counter, asks
 * getPayMethod for the pay methods and creates an order with the first one. A created order goes
 * to the subclass through onOrderCreated, while any failure reaches the listener's payFailed.
 * getPayMethod chains two requests, feeding the first response's data into the second. searchOrder
 * re-queries a pending order every two seconds, sharing the searchCount counter with createOrder.
 */
package com.taltanix.lib.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taltanix.lib.core.AppConstants;
import com.taltanix.lib.core.HashMapBuilder;
import com.taltanix.lib.core.RequestCallback;
import com.taltanix.lib.core.RequestHelper;

import java.util.HashMap;
import java.util.List;

public abstract class BasePayManager {
    protected Activity activity;
    protected  PayResultListener payResultListener;

    /**
     * Counts status re-queries for the current order; createOrder sets it back to zero and
     * searchOrder compares it to 5.
     */
    private int searchCount =0;
    public void onActivityCreate(Activity activity) {
        this.activity=activity;
    }
    public void openPay(HashMap hashMap, PayResultListener payResultListener) {
        this.payResultListener = payResultListener;

        createOrder(hashMap, new RequestCallback() {
            @Override
            public void onFailure(String error, int errorCode) {
                // The message arrives already prefixed by createOrder's failure callback.
                BasePayManager.this.payResultListener.payFailed(error);
            }

            @Override
            public void onSuccess(HashMap data) {
                onOrderCreated(data);
            }
        });
    }
    public void getPayMethod(RequestCallback callback) {
        String url = "https://sdk-api.example/platform/api/trans/pay/brand";
        RequestHelper.createRequest(url, null, new RequestCallback() {
            @Override
            public void onFailure(String error, int errorCode) {
                callback.onFailure(error, errorCode);
            }

            @Override
            public void onSuccess(HashMap data) {
                String url = "https://sdk-api.example/trading/api/paytype/init";
                // The first response's data field is sent as its string form under the brand key;
                // the second request reports straight to the caller's callback, success and
                // failure alike.
                HashMap hashMap = new HashMapBuilder().put("brand", data.get("data").toString()).build();
                RequestHelper.createRequest(url, hashMap, callback);

            }
        });
    }

    public void createOrder(HashMap hashMap, RequestCallback callback) {
        searchCount=0;
        getPayMethod(new RequestCallback() {
            @Override
            public void onFailure(String error, int errorCode) {
                callback.onFailure("支付失败(" + error + ")", errorCode);
            }

            @Override
            public void onSuccess(HashMap data) {
                List list = (List) data.get("data");
                String url = "https://sdk-api.example/platform/api/trans/order/new/create";

                // Only the first pay method in the returned list is used, and productId must be
                // numeric text since it is parsed to an int.
                HashMap map = new HashMapBuilder()
                        .put("payMethod", ((HashMap) list.get(0)).get("value").toString())
                        .put("platform", "ANDROID")
                        .put("productId", Integer.parseInt(hashMap.get("productId").toString()))
                        .put("thirdParams", hashMap.get("thirdParams"))
                        .put("gameId", AppConstants.Core.APP_ID)
                        .build();

                RequestHelper.createRequest(url, map, callback);
            }
        });
    }
    protected abstract void onOrderCreated(HashMap data);

    public void searchOrder(final String orderNumber, final RequestCallback callback) {
        if(TextUtils.isEmpty(orderNumber)){
            callback.onFailure("没有订单号",0);
            return;
        }
        String url = "https://sdk-api.example/platform/api/trans/order/info/" + orderNumber;
        RequestHelper.createRequest(url, null, new RequestCallback() {
            @Override
            public void onFailure(String error, int errorCode) {
                callback.onFailure("支付失败(" + error + ")", errorCode);
            }

            @Override
            public void onSuccess(HashMap data) {
                // Traced from a fresh createOrder: the first answer comes at count 0, each pending
                // answer schedules a retry that raises the count, so the answer seen at count 5
                // ends in the query-error failure whatever its status, six requests at most.
                if (searchCount<5) {
                    int payStatus = Integer.parseInt(data.get("payStatus").toString());
                    // Status 1 means pending and is retried, 3 is reported as success, and any
                    // other value fails with the status as the error code.
                    if (payStatus == 1) {
                        //2秒后重新查询
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                searchCount++;
                                searchOrder(orderNumber,callback);
                            }
                        }, 2000);
                    } else if (payStatus == 3) {
                        callback.onSuccess(data);
                    } else {
                        callback.onFailure("支付失败(订单状态" + payStatus + ")", payStatus);
                    }
                } else {
                    callback.onFailure("支付失败(查询订单出错)", 0);
                }
            }
        });
    }
}
