package com.tencent.mm.signin;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for WeiXin sign-in (not the real SDK): once registered, each authorisation is answered
 * with a fresh auth code; before that, with an error.
 */
public class WeiXinSignIn {

    private static String appId;

    public interface Callback {
        void onCode(String code);

        void onCancel();

        void onError(String message);
    }

    public static void register(Context context, String appId) {
        WeiXinSignIn.appId = appId;
    }

    public static void authorize(Activity activity, Callback callback) {
        if (appId == null) {
            callback.onError("WeiXin is not registered");
        } else {
            callback.onCode(UUID.randomUUID().toString().replace("-", ""));
        }
    }
}
