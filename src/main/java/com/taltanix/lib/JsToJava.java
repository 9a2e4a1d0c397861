/*
 * Connects the Cocos2d-x game script to the native SDK layer. The script calls static methods here
 * to start login, payment, ads, app updates, tracking posts and web pages. Each result goes back
 * as a JavaScript call to cc.Platform.onSuccess, onFailure or emitEvent, carrying the calling
 * method's name and a JSON or message string. Engine classes are reached only through reflection,
 * and the activity and the two reflected methods are cached in static fields after the first
 * lookup. Most native work is posted to the activity's UI thread, while every reply to the script
 * is posted to the GL thread before it is evaluated.
 */
package com.taltanix.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.taltanix.lib.core.AppConstants;
import com.taltanix.lib.core.HashMapBuilder;
import com.taltanix.lib.core.LoginResultListener;
import com.taltanix.lib.core.RequestCallback;
import com.taltanix.lib.core.RequestHelper;
import com.taltanix.lib.device.DeviceInfoManager;
import com.taltanix.lib.pay.PayResultListener;
import com.taltanix.lib.ui.base.WebviewJava;
import com.taltanix.lib.update.UpdateManager;
import com.taltanix.lib.update.UpdateStateListener;
import com.taltanix.sdk.juliang.JuliangSdkManager;
import com.taltanix.sdk.weixin.WeiXinSdkManager;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.cocos2dx.okhttp3.Call;
import org.cocos2dx.okhttp3.Callback;
import org.cocos2dx.okhttp3.FormBody;
import org.cocos2dx.okhttp3.Request;
import org.cocos2dx.okhttp3.Response;

public class JsToJava {
    /**
     * Game activity taken from the engine helper; it stays null while the lookup fails, so the
     * next call tries again.
     */
    private static Activity cocos2dxActivity;
    /**
     * Reflected runOnGLThread of the engine activity class, looked up on first use and reused
     * afterwards.
     */
    private static Method runGLThreadMethod;
    /**
     * Reflected static evalString of the JavaScript bridge, looked up on first use and reused
     * afterwards.
     */
    private static Method evalString;

    /**
     * Returns the cached activity, fetching it once through the helper's static getActivity. Any
     * reflection failure is only printed, and the current cached value, null if never set, is
     * returned.
     */
    public static Activity getMainActivity() {
        try {
            if (cocos2dxActivity == null) {
                Class helperClass = Class.forName("org.cocos2dx.lib.Cocos2dxHelper");
                Method getActivity = helperClass.getMethod("getActivity");
                // 直接获取Cocos2dxActivity，该方法是一个静态方法，invoke参数设置为null
                cocos2dxActivity = (Activity) getActivity.invoke(null);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return cocos2dxActivity;
    }

    // runOnGLThread(java.lang.Runnable)
    public static void runGLThreadMethod(Runnable runnable) {
        // Runs the runnable on the engine's GL thread by invoking runOnGLThread on the activity
        // from getMainActivity(). Reflection errors are printed, and the runnable is then not run.
        try {
            if (runGLThreadMethod == null) {
                Class activityClass = Class.forName("org.cocos2dx.lib.Cocos2dxActivity");
                runGLThreadMethod = activityClass.getMethod("runOnGLThread", Runnable.class);
            }
            runGLThreadMethod.invoke(getMainActivity(), runnable);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Evaluates a script string through the bridge's static evalString. The reply helpers in this
     * class call it only from inside runGLThreadMethod.
     */
    public static void runJsMethod(String script) {
        try {
            if (evalString == null) {
                Class bridgeClass = Class.forName("org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge");
                evalString = bridgeClass.getMethod("evalString", String.class);
            }
            // evalString是静态方法，invoke参数设置为null
            evalString.invoke(null, script);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    // 转义后放入JS单引号字符串中
    private static String escapeJs(String value) {
        // Null passes through, and the callers' string concatenation then writes the text null
        // between the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before the other replaces so that the escapes added afterwards
        // are not doubled again. For example, it's becomes it\'s, and a real line break becomes
        // the two characters \n.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Queues the success reply on the GL thread. With method userLogin and result {"id":1}, the
     * script evaluated is cc.Platform.onSuccess('userLogin','{"id":1}').
     */
    public static void callGameSuccess(final String method, final String result) {
        runGLThreadMethod(new Runnable() {
            @Override
            public void run() {
                runJsMethod("cc.Platform.onSuccess('" + escapeJs(method) + "','" + escapeJs(result) + "')");
            }
        });
    }

    /**
     * Same pattern as callGameSuccess but calls cc.Platform.onFailure; it is used for failed and
     * cancelled operations.
     */
    public static void callGameFailure(final String method, final String result) {
        runGLThreadMethod(new Runnable() {
            @Override
            public void run() {
                runJsMethod("cc.Platform.onFailure('" + escapeJs(method) + "','" + escapeJs(result) + "')");
            }
        });
    }

    /**
     * Same pattern, calling cc.Platform.emitEvent; no method in this class calls it.
     */
    public static void emitGameEvent(final String method, final String result) {
        runGLThreadMethod(new Runnable() {
            @Override
            public void run() {
                runJsMethod("cc.Platform.emitEvent('" + escapeJs(method) + "','" + escapeJs(result) + "')");
            }
        });
    }

    /**
     * Hands the SDK singleton's load flag to the script as an int.
     */
    public static int isSdkLoadFinish() {
        return TaltanixSdk.getInstance().isSdkLoadFinish;
    }

    public static String getAppInfo() {
        // Location fields are always sent as empty strings; the other values come from Build,
        // AppConstants.Core and the device info manager.
        HashMap<String, Object> appInfo = new HashMapBuilder()
                .put("city", "")
                .put("country", "")
                .put("province", "")
                .put("lon", "")
                .put("lat", "")
                .put("model", Build.MODEL)
                .put("buildType", "release")
                .put("manufacturer", Build.MANUFACTURER)
                .put("gameId", AppConstants.Core.APP_ID)
                .put("appChannel", AppConstants.Core.APP_CHANNEL)
                .put("appVersion", AppConstants.Core.APP_VERSION)
                .put("appChannelName", AppConstants.Core.APP_CHANNEL_NAME)
                .put("ip", DeviceInfoManager.getInstance().getIp())
                .put("deviceId", DeviceInfoManager.getInstance().getDeviceId())
                .put("os", DeviceInfoManager.getInstance().getOsName())
                .put("net", DeviceInfoManager.getInstance().getNetworkType())
                .put("platform", "android")
                .build();
        Log.d("JsToJava", "getAppInfo => " + JSON.toJSONString(appInfo));
        return JSON.toJSONString(appInfo);
    }

    /**
     * Hides the splash on the calling thread, then starts the SDK manager's login on the UI
     * thread. Success sends the user map as JSON to the userLogin success reply and then registers
     * the same map with a second SDK manager; failure and cancel both become failure replies.
     */
    public static void userLogin() {
        TaltanixSdk.getInstance().hideSplash();
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TaltanixSdk.getInstance().getManager().login(getMainActivity(), new LoginResultListener() {
                    @Override
                    public void loginSuccess(HashMap userInfo) {
                        Log.d("JsToJava", "loginSuccess");
                        callGameSuccess("userLogin", JSON.toJSONString(userInfo));
                        JuliangSdkManager.getInstance().register(userInfo);
                    }

                    @Override
                    public void loginFailed(String msg) {
                        Log.d("JsToJava", "loginFailed => " + msg);
                        callGameFailure("userLogin", msg);
                    }

                    @Override
                    public void loginCancel() {
                        Log.d("JsToJava", "loginCancel");
                        // Cancel reaches the script as an ordinary failure with a fixed message,
                        // so only that text tells it apart.
                        callGameFailure("userLogin", "登录取消");
                    }
                });
            }
        });
    }

    /**
     * Same reply pattern as userLogin but through a different SDK manager's login, without hiding
     * the splash or registering the result.
     */
    public static void bindWeiXin() {
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WeiXinSdkManager.getInstance().login(getMainActivity(), new LoginResultListener() {
                    @Override
                    public void loginSuccess(HashMap userInfo) {
                        callGameSuccess("bindWeiXin", JSON.toJSONString(userInfo));
                    }

                    @Override
                    public void loginFailed(String msg) {
                        callGameFailure("bindWeiXin", msg);
                    }

                    @Override
                    public void loginCancel() {
                        callGameFailure("bindWeiXin", "用户取消");
                    }
                });
            }
        });
    }

    /**
     * Passes the payment JSON on unparsed. If the manager keeps BaseSdkManager.openPay, an empty
     * payJson returns without calling the listener, and the script gets no reply.
     */
    public static void openPay(final String payJson) {
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TaltanixSdk.getInstance().getManager().openPay(payJson, new PayResultListener() {
                    @Override
                    public void paySuccess(String msg) {
                        callGameSuccess("openPay", msg);
                    }

                    @Override
                    public void payFailed(String msg) {
                        callGameFailure("openPay", msg);
                    }
                });
            }
        });
    }

    /**
     * On the UI thread, delegates exit to the SDK manager; the base implementation ends the
     * process with System.exit(0).
     */
    public static void exitApp() {
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TaltanixSdk.getInstance().getManager().exitGame(getMainActivity());
            }
        });
    }

    /**
     * Posts a form with a fixed appName and the caller's JSON to the given URL, using the shared
     * client from RequestHelper. The outcome is only logged and never reported to the script.
     */
    public static void requestBurningPoint(final String url, final String json) {
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FormBody formBody = new FormBody.Builder()
                        .add("appName", "wf_gg")
                        .add("json", json)
                        .build();
                Request request = new Request.Builder()
                        .url(url)
                        .post(formBody)
                        .build();
                // enqueue runs the call on OkHttp's own threads, so the UI-thread post only
                // decides where the request is built.
                RequestHelper.getOkHttpClient().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d("[requestBurningPoint]", "onFailure => " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.d("[requestBurningPoint]", "onResponse => " + response.body().string());
                    }
                });
            }
        });
    }

    /**
     * Starts the download through UpdateManager with the expected MD5. Each progress callback
     * sends totalSize as text to the startAppUpdate success reply, e.g. 5242880 becomes "5242880",
     * and failures send the message to the failure reply.
     */
    public static void startAppUpdate(final String url, final String md5) {
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UpdateManager.getInstance().startAppUpdate(url, md5, new UpdateStateListener() {
                    @Override
                    public void onProgress(int currentSize, int totalSize) {
                        callGameSuccess("startAppUpdate", totalSize + "");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailure(String msg) {
                        callGameFailure("startAppUpdate", msg);
                    }
                });
            }
        });
    }

    /**
     * Lets the script poll the current download size directly from UpdateManager.
     */
    public static int getAppUpdateDownloadSize() {
        return UpdateManager.getInstance().getDownloadSize();
    }

    /**
     * Shows a video ad for posId through the ads manager. Success replies with an empty string;
     * failure replies with the error message and drops the error code.
     */
    public static void showAppVideoAd(final String posId) {
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TaltanixSdk.getInstance().getAdsManager().showVideoAd(posId, new RequestCallback() {
                    @Override
                    public void onSuccess(HashMap response) {
                        callGameSuccess("showAppVideoAd", "");
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        callGameFailure("showAppVideoAd", errorMsg);
                    }
                });
            }
        });
    }

    /**
     * Same pattern as showAppVideoAd, for a banner ad at posId.
     */
    public static void showAppBannerAd(final String posId) {
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TaltanixSdk.getInstance().getAdsManager().showBannerAd(posId, new RequestCallback() {
                    @Override
                    public void onSuccess(HashMap response) {
                        callGameSuccess("showAppBannerAd", "");
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        callGameFailure("showAppBannerAd", errorMsg);
                    }
                });
            }
        });
    }

    /**
     * Hides the banner on the UI thread; no reply is sent to the script.
     */
    public static void hideAppBannerAd() {
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TaltanixSdk.getInstance().getAdsManager().hideBannerAd();
            }
        });
    }

    /**
     * Starts the web page activity with the URL in the WEB_URL extra. Unlike most calls here, it
     * is not posted to the UI thread.
     */
    public static void openWebUrl(final String url) {
        Intent intent = new Intent(JsToJava.getMainActivity(), WebviewJava.class);
        intent.putExtra(WebviewJava.WEB_URL, url);
        JsToJava.getMainActivity().startActivity(intent);
    }
}
