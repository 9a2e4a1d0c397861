/*
 * Serves rewarded video and bottom banner ads through the TopOn ad network. initApplication
 * registers the app id and key when the process starts. The activity is captured at ON_CREATE, and
 * both ad calls pass it to TopOn, so they need that state first. Success reaches the
 * RequestCallback as an empty map. Failure reaches it as the message and the code, which is parsed
 * from TopOn's string. At most one banner is shown, and a new load replaces it.
 */
package com.taltanix.sdk.topon;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taltanix.lib.core.AppConstants;
import com.taltanix.lib.core.BaseAdsManager;
import com.taltanix.lib.core.RequestCallback;
import com.topon.ads.TopOnAds;

import java.util.HashMap;

/**
 * The "normal" channel's ads, through the TopOn ad network.
 */
public class ToponSdkManager extends BaseAdsManager {
    private String APP_ID = "YOUR_TOPON_APP_ID";
    private String APP_KEY = "YOUR_TOPON_APP_KEY";
    /**
     * Null until ON_CREATE; both ad calls and the banner's placement use it.
     */
    private Activity activity;
    /**
     * The banner now on screen, or null once hideBannerAd has removed it.
     */
    private View banner;

    @Override
    public void initApplication(Application application) {
        TopOnAds.init(application, APP_ID, APP_KEY);
    }

    @Override
    public void bindMainActivityLifeCircle(int state, Activity activity) {
        if (state == AppConstants.ActivityLife.ON_CREATE) this.activity = activity;
    }

    @Override
    public void showVideoAd(String adId, final RequestCallback callback) {
        TopOnAds.showRewardedVideo(activity, adId, new TopOnAds.RewardListener() {
            @Override
            public void onRewarded() {
                callback.onSuccess(new HashMap());
            }

            @Override
            public void onFailed(String code, String message) {
                // TopOn gives the code as a string; a code that is not a decimal integer makes
                // Integer.parseInt throw NumberFormatException here instead of calling onFailure.
                callback.onFailure(message, Integer.parseInt(code));
            }
        });
    }

    @Override
    public void showBannerAd(String adId, final RequestCallback callback) {
        TopOnAds.loadBanner(activity, adId, new TopOnAds.BannerListener() {
            @Override
            public void onBannerLoaded(View view) {
                // Removes any earlier banner, so each load leaves exactly one banner view.
                hideBannerAd();
                banner = view;
                // Full parent width, its own height, bottom gravity: the banner is laid over the
                // game's content at the bottom edge.
                activity.addContentView(banner, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                callback.onSuccess(new HashMap());
            }

            @Override
            public void onFailed(String code, String message) {
                callback.onFailure(message, Integer.parseInt(code));
            }
        });
    }

    @Override
    public void hideBannerAd() {
        // Without a banner this is a no-op, so it can run before the first load.
        if (banner != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
            banner = null;
        }
    }
}
