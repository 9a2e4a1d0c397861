package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's helper (not the engine): the running Cocos2dxActivity.
 */
public class Cocos2dxHelper {

    static Activity activity;

    public static Activity getActivity() {
        return activity;
    }
}
