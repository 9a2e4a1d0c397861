package com.meizu.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the Meizu ad network (not the real SDK): once initialised, a rewarded video plays
 * to its end at once and a banner is a plain placeholder view; an empty ad position id is an error.
 */
public class MzAdSdk {

    private static boolean initialised;

    public interface VideoListener {
        void onComplete();

        void onError(int code, String message);
    }

    public interface BannerListener {
        void onLoaded(View banner);

        void onError(int code, String message);
    }

    public static void init(Context context, String appId) {
        initialised = true;
    }

    public static void showRewardVideo(Activity activity, String posId, VideoListener listener) {
        if (!initialised) {
            listener.onError(1000, "Meizu ads: not initialised");
        } else if (posId == null || posId.isEmpty()) {
            listener.onError(1001, "Meizu ads: empty ad position id");
        } else {
            listener.onComplete();
        }
    }

    public static void loadBanner(Activity activity, String posId, BannerListener listener) {
        if (!initialised) {
            listener.onError(1000, "Meizu ads: not initialised");
        } else if (posId == null || posId.isEmpty()) {
            listener.onError(1001, "Meizu ads: empty ad position id");
        } else {
            TextView banner = new TextView(activity);
            banner.setText("AD");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(Color.rgb(0x00, 0x78, 0xd7));
            listener.onLoaded(banner);
        }
    }
}
