/*
 * Default SDK manager. Lifecycle and memory hooks are empty, exit ends the process, and payment
 * goes to whatever pay manager getPayManager returns. Login chains three asynchronous server calls
 * (check, visitor, then accessToken), each started from the previous one's success, and any
 * failure ends the chain with loginFailed. The visitor step saves its data as
 * AppConstants.Core.REQUEST_TOKEN, and RequestHelper saves the returned access token for the
 * Authorization header of later requests.
 */
package com.taltanix.lib.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.taltanix.lib.device.DeviceInfoManager;
import com.taltanix.lib.pay.BasePayManager;
import com.taltanix.lib.pay.PayResultListener;

import java.util.HashMap;

public class BaseSdkManager {

    protected SdkStateListener sdkStateListener;
    protected BasePayManager payManager;

    /**
     * Stores the listener in sdkStateListener and always returns false in this class.
     */
    public boolean needSdkStateListener(SdkStateListener listener) {
        sdkStateListener=listener;
        return false;
    }

    public void initApplication(Application application) {
    }

    public void attachBaseContext(Application app, Context base) {
    }

    public void bindMainActivityLifeCircle(int state, Activity activity) {
    }

    public void onLowMemory() {
    }

    public void onTrimMemory(int level) {
    }

    public void onConfigurationChanged(Configuration config) {
    }

    /**
     * All listener calls arrive on OkHttp's callback threads rather than the UI thread, because
     * every step goes through createRequest's enqueue.
     */
    public void login(final Activity activity, final LoginResultListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", AppConstants.Core.APP_ID);
        map.put("deviceNum", DeviceInfoManager.getInstance().getDeviceId());
        RequestHelper.createRequest(AppConstants.BASE_URL + "/member/api/login/check", map, new RequestCallback() {
            @Override
            public void onSuccess(HashMap response) {
                // The visitor request is sent with an empty visitorToken, and the check response
                // is not read.
                RequestHelper.createRequest(AppConstants.BASE_URL + "/member/api/login/visitor", new HashMapBuilder().put("visitorToken", "").build(), new RequestCallback() {
                    @Override
                    public void onSuccess(HashMap response) {
                        // The same data value becomes both the saved request token and the input
                        // to the access-token exchange.
                        AppConstants.Core.REQUEST_TOKEN = response.get("data").toString();
                        RequestHelper.getAccessToken(response.get("data").toString(), new RequestCallback() {
                            @Override
                            public void onSuccess(HashMap response) {
                                // The listener receives the unwrapped accessToken response map,
                                // which JsToJava then sends to the script as JSON.
                                listener.loginSuccess(response);
                            }

                            @Override
                            public void onFailure(String message, int errorCode) {
                                listener.loginFailed(message);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        Log.d("MeizuSdkManager", "onFailure => " + message);
                        listener.loginFailed(message);
                    }
                });
            }

            @Override
            public void onFailure(String message, int errorCode) {
                Log.d("MeizuSdkManager", "onFailure => " + message);
                listener.loginFailed(message);
            }
        });
    }

    public void logout(final Activity activity) {
    }

    /**
     * Ends the whole process with status 0; the activity argument is not used.
     */
    public void exitGame(final Activity activity) {
        System.exit(0);
    }

    public void openPay(String payJson, final PayResultListener payResultListener) {
        // An empty payJson or a null listener returns silently, and no listener method is called.
        if(TextUtils.isEmpty(payJson)||payResultListener==null) return;
        // getPayManager returns the field itself in this class, so this assignment changes nothing
        // unless a subclass overrides getPayManager.
        payManager = getPayManager();
        if (payManager == null) {
            payResultListener.payFailed("不支持支付！");
        } else {
            // payJson is parsed into a HashMap for the pay manager; malformed JSON makes fastjson
            // throw here instead of calling payFailed.
            payManager.openPay(JSON.parseObject(payJson, HashMap.class), payResultListener);
        }
    }

    public BasePayManager getPayManager() {
        return payManager;
    }

    /**
     * Init outcome callbacks for the listener stored by needSdkStateListener.
     */
    public interface SdkStateListener {

        void initSuccess();

        void initFailed();

    }
}
