/*
 * Runs the shared ad tests on the meizu channel, where MzAdsManager must be loaded. It also checks
 * that login succeeds on this channel and that openPay fails with the channel's not-supported
 * message.
 */
package com.taltanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltanix.example.Game;
import com.taltanix.example.GameApplication;
import com.taltanix.lib.JsToJava;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MzAdsManagerTest.MeizuGame.class)
public class MzAdsManagerTest extends AdsChannelTest {

    /**
     * Robolectric builds this application in place of the default, so the game starts on the meizu
     * channel.
     */
    public static class MeizuGame extends GameApplication {
        public MeizuGame() {
            super("meizu");
        }
    }

    @Override
    protected String adsManagerClass() {
        return "com.taltanix.sdk.mzads.MzAdsManager";
    }

    @Test
    public void loginWorksAndPayIsNotSupported() throws Exception {
        // The backend goes first because its trust and proxy settings must be in place before the
        // game makes its first request.
        Game.backend();
        Game.start();
        String login = Game.login();
        assertTrue(login, login.startsWith("cc.Platform.onSuccess('userLogin','{\"accessToken\""));
        JsToJava.openPay("{\"productId\":1}");
        assertEquals("cc.Platform.onFailure('openPay','不支持支付！')", Game.await("cc.Platform.onFailure('openPay'"));
    }
}
