/*
 * Holds the server base URL, the app identity values used in request headers and app info, and a
 * lazily created singleton that keeps the Application. The Core strings are non-final statics;
 * REQUEST_TOKEN starts empty and is overwritten during login. ActivityLife numbers seven activity
 * states from 1 to 7.
 */
package com.taltanix.lib.core;

import android.app.Application;

public interface AppConstants {

    public static final String BASE_URL = "https://sdk-api.gameservice.example";

    public static class Core {

        /**
         * 应用ID
         */
        public static String APP_ID = "80001";
        /**
         * 应用渠道ID
         */
        public static String APP_CHANNEL = "200001012";
        /**
         * 应用渠道名
         */
        public static String APP_CHANNEL_NAME = "baidu";
        /**
         * 设备类型
         */
        public static String DEVICE_TYPE = "2";

        /**
         * 应用版本号
         */
        public static String APP_VERSION = "1.0.0";

        /**
         * requestToken
         */
        public static String REQUEST_TOKEN = "";

        /**
         * Holder idiom: Core is created when getInstance first touches the holder class, and class
         * loading makes that happen once.
         */
        private static final class CoreHolder {
            private static final Core holder = new Core();
        }

        public static Core getInstance() {
            return CoreHolder.holder;
        }

        /**
         * Null until init is called.
         */
        private Application application;

        public void init(Application application) {
            this.application = application;
        }

        public Application getApplication() {
            return application;
        }
    }

    interface ActivityLife {
        int ON_CREATE = 1;
        int ON_START = 2;
        int ON_RESUME = 3;
        int ON_PAUSE = 4;
        int ON_STOP = 5;
        int ON_DESTROY = 6;
        int ON_RESTART = 7;
    }
}
