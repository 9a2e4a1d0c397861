package com.topon.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the TopOn ad network (not the real SDK): once initialised, a rewarded video is
 * watched to its end at once and a banner is a plain placeholder view; an empty placement id is an
 * error.
 */
public class TopOnAds {

    private static boolean initialised;

    public interface RewardListener {
        void onRewarded();

        void onFailed(String code, String message);
    }

    public interface BannerListener {
        void onBannerLoaded(View banner);

        void onFailed(String code, String message);
    }

    public static void init(Context context, String appId, String appKey) {
        initialised = true;
    }

    private static String refusal(String placementId) {
        if (!initialised) return "TopOn: SDK not initialised";
        if (placementId == null || placementId.isEmpty()) return "TopOn: empty placement id";
        return null;
    }

    public static void showRewardedVideo(Activity activity, String placementId, RewardListener listener) {
        String refusal = refusal(placementId);
        if (refusal == null) {
            listener.onRewarded();
        } else {
            listener.onFailed("2001", refusal);
        }
    }

    public static void loadBanner(Activity activity, String placementId, BannerListener listener) {
        String refusal = refusal(placementId);
        if (refusal != null) {
            listener.onFailed("2001", refusal);
            return;
        }
        TextView banner = new TextView(activity);
        banner.setText("AD");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.rgb(0xff, 0xc1, 0x07));
        listener.onBannerLoaded(banner);
    }
}
