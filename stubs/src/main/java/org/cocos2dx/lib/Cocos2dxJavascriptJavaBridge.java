package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's JS bridge (not the engine): the game's JS context. It runs no
 * script; it prints each one it is given, and logs it under the tag "Cocos2dxJS".
 */
public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        System.out.println("[game] " + script);
        Log.i("Cocos2dxJS", script);
    }
}
