/*
 * Sends JSON POST requests to the SDK server through one shared OkHttp client and converts the
 * server's envelope into RequestCallback results. createRequest adds app identity headers and the
 * current access token, reads code, message and data from the body, and passes data on as a map
 * only when code is 200. getAccessToken trades a request token for an access token and stores it
 * in a static field, so requests made after it carry that token in Authorization. The client is
 * built lazily with a 10 s connect timeout and 30 s read and write timeouts.
 */
package com.taltanix.lib.core;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.taltanix.lib.device.DeviceInfoManager;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.okhttp3.Call;
import org.cocos2dx.okhttp3.Callback;
import org.cocos2dx.okhttp3.MediaType;
import org.cocos2dx.okhttp3.OkHttpClient;
import org.cocos2dx.okhttp3.Request;
import org.cocos2dx.okhttp3.RequestBody;
import org.cocos2dx.okhttp3.Response;

public class RequestHelper {

    /**
     * Shared by every request here and by the tracking posts in JsToJava.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Empty until getAccessToken succeeds; sent as the Authorization header of every request.
     */
    private static String accessToken = "";
    /**
     * 超时时间——10s
     */
    private static final long DEFAULT_CONNECT_TIMEOUT = 10;

    /**
     * 读取时间—— 30s
     */
    private static final long DEFAULT_READ_TIMEOUT = 30;

    /**
     * 写入时间—— 30s
     */
    private static final long DEFAULT_WRITE_TIMEOUT = 30;

    /**
     * Posts the device type and request token, saves accessToken from the unwrapped data map, and
     * only then calls back.
     */
    public static void getAccessToken(String requestToken, final RequestCallback callback) {
        Log.d("[BaseSdkManager]", "getAccessToken");
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceType", AppConstants.Core.DEVICE_TYPE);
        map.put("requestToken", requestToken);
        createRequest(AppConstants.BASE_URL + "/member/api/login/accessToken", map, new RequestCallback() {
            @Override
            public void onSuccess(HashMap response) {
                // response is the data object unwrapped by createRequest; for example, data
                // {"accessToken":"t1"} sets accessToken to t1.
                accessToken = response.get("accessToken").toString();
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(String errMsg, int errCode) {
                callback.onFailure(errMsg, errCode);
            }
        });
    }

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            initHttpClient();
        }
        return okHttpClient;
    }

    /**
     * Builds a new client and replaces any existing one each time it is called.
     */
    public static void initHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 设置超时时间
        builder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);

        okHttpClient = builder.build();
    }

    public static void createRequest(String requestUrl, HashMap hashMap, final RequestCallback callback) {
        if (okHttpClient == null) {
            initHttpClient();
        }
        final String paramString = JSON.toJSONString(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramString);
        Request request = new Request.Builder()
                .addHeader("Repeated-Submission", "" + new Date().getTime())
                .addHeader("App-Version", AppConstants.Core.APP_VERSION)
                .addHeader("App-Channel", AppConstants.Core.APP_CHANNEL)
                .addHeader("App-GameId", AppConstants.Core.APP_ID)
                .addHeader("App-DeviceNum", DeviceInfoManager.getInstance().getDeviceId())
                .addHeader("App-client-version", AppConstants.Core.APP_VERSION)
                .addHeader("Authorization", accessToken)
                .url(requestUrl)
                .post(body)
                .build();
        Log.d("[BaseSdkManager]", "createRequest => " + requestUrl);
        // Both callbacks run on OkHttp's background threads, so callers are notified off the main
        // thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.d("[BaseSdkManager]", "onFailure => " + e.getMessage());
                // Network errors are reported with code 0, which keeps them apart from HTTP and
                // server codes.
                callback.onFailure(e.getMessage(), 0);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read once, before the status check, because an OkHttp response body
                // can only be consumed once.
                final String result = response.body().string();
                Log.d("[BaseSdkManager]", "onResponse => " + response.code());
                // 成功
                if (response.code() >= 200 && response.code() < 300) {
                    HashMap<String, Object> bean = JSON.parseObject(result, HashMap.class);
                    // The envelope's own code field, not the HTTP status, decides between success
                    // and failure from here on.
                    int code = Integer.parseInt(bean.get("code").toString());
                    if (code == 200) {
                        Object data = bean.get("data");
                        String jsonStr = "";
                        if (data != null) jsonStr = data.toString();
                        // data is tried as an object, then as an array, then kept as text. For
                        // example, {"id":5} arrives as {id=5}, [{"id":5}] arrives as
                        // {data=[{id=5}]}, and plain text abc arrives as {data=abc}.
                        try {
                            HashMap<String, Object> mapResult = JSON.parseObject(jsonStr, HashMap.class);
                            callback.onSuccess(mapResult);
                        } catch (Exception e) {
                            try {
                                List<HashMap> mapResult = JSON.parseArray(jsonStr, HashMap.class);
                                callback.onSuccess(new HashMapBuilder().put("data", mapResult).build());
                            } catch (Exception ex) {
                                callback.onSuccess(new HashMapBuilder().put("data", jsonStr).build());
                            }
                        }
                    } else {
                        // Server-side failures pass the envelope's message and its code to the
                        // caller.
                        callback.onFailure(bean.get("message").toString(), code);
                    }
                } else {
                    callback.onFailure(response.message(), response.code());
                }
            }
        });
    }
}
