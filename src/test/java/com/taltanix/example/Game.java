package com.taltanix.example;

import com.taltanix.backend.SdkBackend;
import com.taltanix.lib.JsToJava;
import com.taltanix.lib.core.RequestHelper;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The tests' hold on the example game: its start and the scripts it receives. */
public final class Game {

    /**
     * Starts the game as a new process would: JsToJava has not yet looked up the engine's activity
     * and no one is logged in.
     */
    public static GameActivity start() throws ReflectiveOperationException {
        Field activity = JsToJava.class.getDeclaredField("cocos2dxActivity");
        activity.setAccessible(true);
        activity.set(null, null);
        Field accessToken = RequestHelper.class.getDeclaredField("accessToken");
        accessToken.setAccessible(true);
        accessToken.set(null, "");
        return ExampleGame.startGame();
    }

    private static SdkBackend backend;

    /** The JVM's one backend replacement, started on first use: the SDK's client keeps the trust it saw first. */
    public static SdkBackend backend() throws Exception {
        if (backend == null) {
            backend = new SdkBackend();
            backend.start();
        }
        return backend;
    }

    /** The game's userLogin, and the answer it receives. */
    public static String login() throws InterruptedException {
        int seen = scripts().size();
        JsToJava.userLogin();
        return await("cc.Platform.", seen);
    }

    public static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJS")) scripts.add(item.msg);
        return scripts;
    }

    public static String await(String prefix) throws InterruptedException {
        return await(prefix, 0);
    }

    /**
     * Runs the main thread until the game receives a script that starts with prefix, after the
     * first skipped ones (10 s at most).
     */
    public static String await(String prefix, int skipped) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            List<String> scripts = scripts();
            for (String script : scripts.subList(Math.min(skipped, scripts.size()), scripts.size())) {
                if (script.startsWith(prefix)) return script;
            }
            ExampleGame.settle(20);
        }
        throw new AssertionError("the game received no " + prefix + " but " + scripts());
    }
}
