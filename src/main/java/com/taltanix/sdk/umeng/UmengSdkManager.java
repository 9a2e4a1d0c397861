/*
 * Umeng analytics for the game, one instance per process held by a holder class. initApplication
 * runs the base setup, then starts MobclickAgent with AppConstants.Core.APP_CHANNEL, so that value
 * must be set before it runs. Only ON_RESUME and ON_PAUSE are passed on to Umeng; other states do
 * nothing.
 */
package com.taltanix.sdk.umeng;

import android.app.Activity;
import android.app.Application;

import com.taltanix.lib.core.AppConstants;
import com.taltanix.lib.core.BaseSdkManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Umeng analytics: started with the app channel, told when the game's activity resumes and pauses.
 */
public class UmengSdkManager extends BaseSdkManager {

    public static UmengSdkManager getInstance() {
        return SdkManagerHolder.instance;
    }

    /**
     * The instance is made on the first getInstance call; the JVM initialises the holder class
     * once, even when first calls come at the same time.
     */
    private static final class SdkManagerHolder {
        private static final UmengSdkManager instance = new UmengSdkManager();
    }

    @Override
    public void initApplication(Application application) {
        super.initApplication(application);
        MobclickAgent.init(application, AppConstants.Core.APP_CHANNEL);
    }

    @Override
    public void bindMainActivityLifeCircle(int state, Activity activity) {
        if (state == AppConstants.ActivityLife.ON_RESUME) {
            MobclickAgent.onResume(activity);
        } else if (state == AppConstants.ActivityLife.ON_PAUSE) {
            MobclickAgent.onPause(activity);
        }
    }
}
