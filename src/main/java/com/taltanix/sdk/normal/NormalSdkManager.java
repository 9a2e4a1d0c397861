/*
 * The normal channel's manager: at ON_CREATE it passes the game's activity to its single
 * NormalPayManager and ignores every other state, so payment needs ON_CREATE first.
 */
package com.taltanix.sdk.normal;

import android.app.Activity;

import com.taltanix.lib.core.AppConstants;
import com.taltanix.lib.core.BaseSdkManager;
import com.taltanix.lib.pay.BasePayManager;

/**
 * The "normal" channel: BaseSdkManager's login, and payment through NormalPayManager.
 */
public class NormalSdkManager extends BaseSdkManager {

    private final NormalPayManager normalPayManager = new NormalPayManager();

    @Override
    public void bindMainActivityLifeCircle(int state, Activity activity) {
        // Goes through getPayManager rather than the field, so a subclass that overrides
        // getPayManager gets the activity.
        if (state == AppConstants.ActivityLife.ON_CREATE) getPayManager().onActivityCreate(activity);
    }

    @Override
    public BasePayManager getPayManager() {
        return normalPayManager;
    }
}
