/*
 * Default ad manager in which every lifecycle hook and every show or hide method does nothing, so
 * no RequestCallback is ever invoked unless a subclass overrides it.
 */
package com.taltanix.lib.core;

import android.app.Activity;
import android.app.Application;

public class BaseAdsManager extends BaseSdkManager {

    @Override
    public void initApplication(Application application) {
    }

    @Override
    public void bindMainActivityLifeCircle(int state, Activity activity) {
    }

    public void showVideoAd(String adId, RequestCallback callback) {
    }

    public void showBannerAd(String adId, RequestCallback callback) {
    }

    public void hideBannerAd() {
    }
}
