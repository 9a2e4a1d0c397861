package com.taltanix.example;

import android.app.Application;

import com.taltanix.lib.TaltanixSdk;

/**
 * The example game's Application: attaches the SDK on the channel the game was built for (the
 * system property "channel", baidu by default) and starts it.
 */
public class GameApplication extends Application {

    private final String channel;

    public GameApplication() {
        this(System.getProperty("channel", "baidu"));
    }

    protected GameApplication(String channel) {
        this.channel = channel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TaltanixSdk.getInstance().onAppAttach(channel, "200001012", "1.0.0");
        TaltanixSdk.getInstance().initApplication(this);
    }
}
