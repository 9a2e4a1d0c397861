/*
 * Serves rewarded video and bottom banner ads through Meizu's ad SDK. initApplication registers
 * the app id when the process starts. The activity is captured when the game's activity reports
 * ON_CREATE, and both ad calls hand it to the SDK, so they need that state first. Either ad
 * reports to its RequestCallback with an empty map on success, or with the SDK's message and code
 * on error. At most one banner is kept, and a newly loaded banner replaces the one on screen.
 */
package com.taltanix.sdk.mzads;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meizu.ads.MzAdSdk;
import com.taltanix.lib.core.AppConstants;
import com.taltanix.lib.core.BaseAdsManager;
import com.taltanix.lib.core.RequestCallback;

import java.util.HashMap;

/**
 * The "meizu" channel: Meizu's ad network, and BaseSdkManager's login.
 */
public class MzAdsManager extends BaseAdsManager {
    private String APP_ID = "YOUR_MEIZU_APP_ID";
    /**
     * Null until ON_CREATE; both ad calls pass it to the ad SDK, and the banner is added to its
     * content.
     */
    private Activity activity;
    /**
     * The banner now on screen, or null; hideBannerAd clears it.
     */
    private View banner;

    @Override
    public void initApplication(Application application) {
        MzAdSdk.init(application, APP_ID);
    }

    @Override
    public void bindMainActivityLifeCircle(int state, Activity activity) {
        if (state == AppConstants.ActivityLife.ON_CREATE) this.activity = activity;
    }

    @Override
    public void showVideoAd(String adId, final RequestCallback callback) {
        MzAdSdk.showRewardVideo(activity, adId, new MzAdSdk.VideoListener() {
            @Override
            public void onComplete() {
                callback.onSuccess(new HashMap());
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(message, code);
            }
        });
    }

    @Override
    public void showBannerAd(String adId, final RequestCallback callback) {
        MzAdSdk.loadBanner(activity, adId, new MzAdSdk.BannerListener() {
            @Override
            public void onLoaded(View view) {
                // Removes the earlier banner first, so a second load does not stack two views at
                // the bottom.
                hideBannerAd();
                banner = view;
                // Added over the content with the parent's width, its own height and bottom
                // gravity, so it sits at the foot of the screen.
                activity.addContentView(banner, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                callback.onSuccess(new HashMap());
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(message, code);
            }
        });
    }

    @Override
    public void hideBannerAd() {
        // With no banner shown this does nothing, so it may be called before any load or twice in
        // a row.
        if (banner != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
            banner = null;
        }
    }
}
