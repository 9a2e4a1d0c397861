/*
 * Runs the shared ad tests on the normal channel, where ToponSdkManager must be loaded; NormalGame
 * is also the application that NormalPayTest uses.
 */
package com.taltanix.sdk;

import com.taltanix.example.GameApplication;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ToponSdkManagerTest.NormalGame.class)
public class ToponSdkManagerTest extends AdsChannelTest {

    public static class NormalGame extends GameApplication {
        public NormalGame() {
            super("normal");
        }
    }

    @Override
    protected String adsManagerClass() {
        return "com.taltanix.sdk.topon.ToponSdkManager";
    }
}
