package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Juliang (ByteDance) analytics SDK (not the real SDK): once initialised, it logs
 * each event it is given under the tag "AppLog"; before that, events are dropped.
 */
public class AppLog {

    private static InitConfig config;

    /** The real SDK's own debug output; the stand-in has none. */
    public static void setEnableLog(boolean enableLog) {
    }

    public static void init(Context context, InitConfig config) {
        AppLog.config = config;
        Log.i("AppLog", "init appId=" + config.appId + " channel=" + config.channel);
    }

    static void onEvent(String event) {
        if (config != null) Log.i("AppLog", event);
    }
}
