/*
 * Forwards each lifecycle callback of the game's Cocos2d-x activity to the SDK singleton as an
 * AppConstants.ActivityLife state, and shows the SDK's splash when the activity is created. Every
 * state except ON_DESTROY is reported after the engine's own handling, so the SDK sees an activity
 * the engine has already set up. ON_CREATE reaches the SDK first, and the channel managers that
 * keep the activity take it only at that state.
 */
package com.taltanix.example;

import android.os.Bundle;

import com.taltanix.lib.TaltanixSdk;
import com.taltanix.lib.core.AppConstants;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The example game's activity: shows the SDK's splash and hands it every lifecycle state.
 */
public class GameActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash is shown before the SDK hears ON_CREATE; the tests find it as the last child
        // of the content view.
        TaltanixSdk.showSplash(this);
        TaltanixSdk.getInstance().bindMainActivityLifeCircle(AppConstants.ActivityLife.ON_CREATE, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TaltanixSdk.getInstance().bindMainActivityLifeCircle(AppConstants.ActivityLife.ON_START, this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        TaltanixSdk.getInstance().bindMainActivityLifeCircle(AppConstants.ActivityLife.ON_RESTART, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TaltanixSdk.getInstance().bindMainActivityLifeCircle(AppConstants.ActivityLife.ON_RESUME, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TaltanixSdk.getInstance().bindMainActivityLifeCircle(AppConstants.ActivityLife.ON_PAUSE, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        TaltanixSdk.getInstance().bindMainActivityLifeCircle(AppConstants.ActivityLife.ON_STOP, this);
    }

    @Override
    protected void onDestroy() {
        // ON_DESTROY is reported before super.onDestroy, the reverse of the other callbacks, so
        // the SDK's handlers run while the engine has not yet torn the activity down.
        TaltanixSdk.getInstance().bindMainActivityLifeCircle(AppConstants.ActivityLife.ON_DESTROY, this);
        super.onDestroy();
    }
}
