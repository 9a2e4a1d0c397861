/*
 * Sign-in through WeiXin: the app id is registered at initApplication, and login asks WeiXin to
 * authorise in the given activity. Each outcome maps to one LoginResultListener call: the returned
 * code as a one-entry map under "code", a cancel as loginCancel, and an error as loginFailed with
 * its message. One instance per process is held by a holder class.
 */
package com.taltanix.sdk.weixin;

import android.app.Activity;
import android.app.Application;

import com.taltanix.lib.core.BaseSdkManager;
import com.taltanix.lib.core.HashMapBuilder;
import com.taltanix.lib.core.LoginResultListener;
import com.tencent.mm.signin.WeiXinSignIn;

/**
 * WeiXin sign-in. login asks WeiXin to authorise and reports the auth code it returns.
 */
public class WeiXinSdkManager extends BaseSdkManager {
    private String APP_ID = "YOUR_WEIXIN_APP_ID";

    public static WeiXinSdkManager getInstance() {
        return SdkManagerHolder.instance;
    }

    private static final class SdkManagerHolder {
        private static final WeiXinSdkManager instance = new WeiXinSdkManager();
    }

    @Override
    public void initApplication(Application application) {
        super.initApplication(application);
        WeiXinSignIn.register(application, APP_ID);
    }

    @Override
    public void login(final Activity activity, final LoginResultListener listener) {
        WeiXinSignIn.authorize(activity, new WeiXinSignIn.Callback() {
            @Override
            public void onCode(String code) {
                // The listener receives only the auth code, not user details; bindWeiXin's answer
                // in the tests is this map as JSON, {"code":"..."}.
                listener.loginSuccess(new HashMapBuilder().put("code", code).build());
            }

            @Override
            public void onCancel() {
                listener.loginCancel();
            }

            @Override
            public void onError(String message) {
                listener.loginFailed(message);
            }
        });
    }
}
