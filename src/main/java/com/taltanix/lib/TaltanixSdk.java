/*
 * Picks and drives the app's SDK managers from one process-wide object. onAppAttach stores channel
 * and version values in AppConstants.Core, and the channel name then decides, through reflection,
 * which core manager and ads manager classes getManager and getAdsManager load and cache.
 * initApplication sets up the shared constants, the fixed managers and both chosen managers, and
 * records completion in isSdkLoadFinish. bindMainActivityLifeCircle forwards each main-activity
 * lifecycle status to the same managers, while showSplash and hideSplash cover the activity with a
 * full-screen image and later hide it.
 */
package com.taltanix.lib;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.taltanix.lib.core.AppConstants;
import com.taltanix.lib.core.BaseAdsManager;
import com.taltanix.lib.core.BaseSdkManager;
import com.taltanix.lib.device.DeviceInfoManager;
import com.taltanix.sdk.juliang.JuliangSdkManager;
import com.taltanix.sdk.umeng.UmengSdkManager;
import com.taltanix.sdk.weixin.WeiXinSdkManager;

public class TaltanixSdk {

    private BaseSdkManager manager;
    private BaseAdsManager adsManager;

    /**
     * Stays 0 until initialization counts as done, then becomes 1. That happens at once when the
     * core manager declines the state listener, and otherwise from its success or failure
     * callback, so both outcomes count as finished.
     */
    public int isSdkLoadFinish = 0;

    /**
     * This holder class is initialized on the first getInstance call, so the single instance is
     * created lazily and only once.
     */
    private static final class TaltanixSdkHolder {
        private static final TaltanixSdk instance = new TaltanixSdk();
    }

    public static TaltanixSdk getInstance() {
        return TaltanixSdkHolder.instance;
    }

    /**
     * Returns the cached manager if one exists. Otherwise it maps the channel name to a class,
     * creates it with its no-argument constructor and caches it. If loading or construction
     * throws, the trace is printed, nothing is cached and null is returned, so a later call tries
     * again.
     */
    public BaseSdkManager getManager() {
        if (manager != null) return manager;

        String classPath = "com.taltanix.lib.core.BaseSdkManager";
        // For example, channel "meizu" loads the same class name that getAdsManager uses for that
        // channel, but each method creates its own instance. Any channel not listed keeps the base
        // class.
        switch (AppConstants.Core.APP_CHANNEL_NAME) {
            case "meizu":
                classPath = "com.taltanix.sdk.mzads.MzAdsManager";
                break;
            case "normal":
                classPath = "com.taltanix.sdk.normal.NormalSdkManager";
                break;
        }
        try {
            Class managerClass = Class.forName(classPath);
            manager = (BaseSdkManager) managerClass.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return manager;
    }

    public BaseAdsManager getAdsManager() {
        if (adsManager != null) return adsManager;

        String classPath = "com.taltanix.lib.core.BaseAdsManager";
        switch (AppConstants.Core.APP_CHANNEL_NAME) {
            case "meizu":
                classPath = "com.taltanix.sdk.mzads.MzAdsManager";
                break;
            case "normal":
                classPath = "com.taltanix.sdk.topon.ToponSdkManager";
                break;
        }

        try {
            Class adsManagerClass = Class.forName(classPath);
            adsManager = (BaseAdsManager) adsManagerClass.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return adsManager;
    }


    /**
     * Must run before the first getManager or getAdsManager call, because those methods read the
     * channel name only when they first create their managers.
     */
    public void onAppAttach(String channel, String appChannel, String appVersion) {

        AppConstants.Core.APP_CHANNEL = appChannel;
        AppConstants.Core.APP_VERSION = appVersion;
        AppConstants.Core.APP_CHANNEL_NAME = channel;
    }


    public void initApplication(Application application) {
        AppConstants.Core.getInstance().init(application);

        WeiXinSdkManager.getInstance().initApplication(application);
        UmengSdkManager.getInstance().initApplication(application);
        getAdsManager().initApplication(application);
        if (!getManager().needSdkStateListener(new BaseSdkManager.SdkStateListener() {
            @Override
            public void initSuccess() {
                isSdkLoadFinish = 1;
            }

            @Override
            public void initFailed() {
                isSdkLoadFinish = 1;
            }
        })) {
            isSdkLoadFinish = 1;
        }

        // The state listener is registered before this call, so callbacks fired during
        // initialization already update isSdkLoadFinish.
        getManager().initApplication(application);

        JuliangSdkManager.getInstance().initApplication(application);
    }

    private static Activity sCocos2dxActivity;
    private static ImageView sSplashBgImageView;

    /**
     * Stores the activity statically so hideSplash can later reach its UI thread, and adds the
     * image over the existing content in both dimensions. showSplash therefore has to run before
     * hideSplash.
     */
    public static void showSplash(Activity activity) {
        sCocos2dxActivity = activity;
        sSplashBgImageView = new ImageView(sCocos2dxActivity);
        sSplashBgImageView.setImageResource(R.drawable.bg);
        sSplashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY); //声明 ScaleType 来让 ImageView 适应不同的分辨率
        sCocos2dxActivity.addContentView(sSplashBgImageView, new WindowManager.LayoutParams(WindowManager.
                LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT));
    }

    public static void hideSplash() {
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One second later the image is set to GONE rather than removed, so it stays
                // attached to the activity's content.
                if (null != sSplashBgImageView) {
                    //延迟关闭
                    sSplashBgImageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sSplashBgImageView.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
            }
        });
    }


    /**
     * The status reaches the managers in a fixed order: first the channel-selected core manager,
     * then the ads manager, then the two fixed managers.
     */
    public void bindMainActivityLifeCircle(int status, Activity activity) {

        // ON_CREATE sets up device info before any manager receives the lifecycle event.
        if (status == AppConstants.ActivityLife.ON_CREATE) {
            //初始化设备信息
            DeviceInfoManager.getInstance().init(activity);
        }

        getManager().bindMainActivityLifeCircle(status, activity);
        getAdsManager().bindMainActivityLifeCircle(status, activity);
        WeiXinSdkManager.getInstance().bindMainActivityLifeCircle(status, activity);
        UmengSdkManager.getInstance().bindMainActivityLifeCircle(status, activity);
    }

}
