/*
 * Holds the ad tests shared by each channel that has an ad network. A subclass picks the channel
 * through its Robolectric application and names the ads manager class it expects. The tests check
 * that start reports the SDK as loaded and loads that manager, that a video ad succeeds with an id
 * and fails with the network's error on an empty one, and that a banner adds one visible content
 * view which hiding removes.
 */
package com.taltanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.taltanix.example.Game;
import com.taltanix.example.GameActivity;
import com.taltanix.lib.JsToJava;
import com.taltanix.lib.TaltanixSdk;

import org.junit.Test;

/** The ad calls of a channel with an ad network; each subclass starts the game on its channel. */
public abstract class AdsChannelTest {

    /**
     * Fully qualified class name, compared with getClass().getName() of the loaded ads manager.
     */
    protected abstract String adsManagerClass();

    @Test
    public void startLoadsTheChannelsAdsManager() throws Exception {
        Game.start();
        assertEquals(1, JsToJava.isSdkLoadFinish());
        assertEquals(adsManagerClass(), TaltanixSdk.getInstance().getAdsManager().getClass().getName());
    }

    @Test
    public void videoAdAnswersSuccessOrTheNetworksError() throws Exception {
        Game.start();
        JsToJava.showAppVideoAd("some id");
        assertEquals("cc.Platform.onSuccess('showAppVideoAd','')", Game.await("cc.Platform.onSuccess('showAppVideoAd'"));
        // Both ad networks refuse an empty id with a message containing "empty", and the failure
        // call must pass that message on.
        JsToJava.showAppVideoAd("");
        String failure = Game.await("cc.Platform.onFailure('showAppVideoAd'");
        assertTrue(failure, failure.contains("empty"));
    }

    @Test
    public void bannerIsShownThenHidden() throws Exception {
        GameActivity activity = Game.start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child count before the banner, so the banner is expected as the new child at index
        // views.
        int views = content.getChildCount();
        JsToJava.showAppBannerAd("banner id");
        assertEquals("cc.Platform.onSuccess('showAppBannerAd','')", Game.await("cc.Platform.onSuccess('showAppBannerAd'"));
        assertEquals(views + 1, content.getChildCount());
        assertEquals(View.VISIBLE, content.getChildAt(views).getVisibility());

        JsToJava.hideAppBannerAd();
        // There is no await here, so the banner must already be removed when hideAppBannerAd
        // returns.
        assertEquals(views, content.getChildCount());
    }
}
