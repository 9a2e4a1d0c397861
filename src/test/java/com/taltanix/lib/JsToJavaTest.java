/*
 * Tests JsToJava, the bridge the game's scripts call, on the default baidu channel, with
 * DeviceDownloads standing in for the download manager's shadow. Each test begins with Game.start,
 * which clears JsToJava's cached activity and the login token before it starts GameActivity.
 * Answers to the game are read back from the Cocos2dxJS log through Game.await and Game.scripts.
 * Download progress is driven by ExampleGame.deviceDownload, which moves the latest enqueued
 * request and notifies its watchers.
 */
package com.taltanix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taltanix.example.DeviceDownloads;
import com.taltanix.example.ExampleGame;
import com.taltanix.example.Game;
import com.taltanix.example.GameActivity;
import com.taltanix.lib.ui.base.WebviewJava;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The game's calls on the default channel, from the example game's start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceDownloads.class)
public class JsToJavaTest {

    @Test
    public void startAndAppInfo() throws Exception {
        Game.start();
        // 1 means the SDK reports itself loaded once the activity's ON_CREATE has run.
        assertEquals(1, JsToJava.isSdkLoadFinish());
        JSONObject info = JSON.parseObject(JsToJava.getAppInfo());
        assertEquals("baidu", info.getString("appChannelName"));
        assertTrue(info.getString("os").startsWith("Android"));
        // net is the network type, which is NONE without a connection, so it is never empty.
        assertFalse(info.getString("net").isEmpty());
        assertFalse(info.getString("deviceId").isEmpty());

        // A second start reads the same preferences, so the device id made on the first start must
        // come back unchanged.
        Game.start();
        assertEquals(info.getString("deviceId"), JSON.parseObject(JsToJava.getAppInfo()).getString("deviceId"));
    }

    @Test
    public void splashIsShownThenHidden() throws Exception {
        GameActivity activity = Game.start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The splash is the last view added to the content.
        ImageView splash = (ImageView) content.getChildAt(content.getChildCount() - 1);
        // getCreatedFromResId ties the shown image to the bg drawable.
        assertEquals(R.drawable.bg, shadowOf(splash.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, splash.getVisibility());

        TaltanixSdk.hideSplash();
        // The splash hides only when the main looper runs; one second of idle lets the hide take
        // effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void openWebUrlLoadsTheUrl() throws Exception {
        Game.start();
        JsToJava.openWebUrl("https://example.org/news");
        // openWebUrl only starts WebviewJava by intent; the test builds that activity itself from
        // the recorded intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebviewJava web = Robolectric.buildActivity(WebviewJava.class, intent).setup().get();
        WebView view = web.findViewById(com.taltanix.lib.core.R.id.web);
        assertEquals("https://example.org/news", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void bindWeiXinAnswersTheAuthCode() throws Exception {
        Game.start();
        JsToJava.bindWeiXin();
        // The answer comes back as a script; await runs the main looper until it appears.
        String answer = Game.await("cc.Platform.onSuccess('bindWeiXin'");
        // The auth code must be word characters inside a one-key JSON object, passed as a
        // single-quoted script argument.
        assertTrue(answer, answer.matches("cc.Platform.onSuccess\\('bindWeiXin','\\{\"code\":\"\\w+\"\\}'\\)"));
    }

    @Test
    public void requestBurningPointPostsTheForm() throws Exception {
        Game.start();
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse());
        server.start();
        JsToJava.requestBurningPoint(server.url("/point").toString(), "{\"event\":\"start\"}");
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        server.shutdown();
        assertEquals("/point", request.getPath());
        // The JSON goes form-encoded as the json field, {"event":"start"} becoming
        // %7B%22event%22%3A%22start%22%7D, with appName=wf_gg added before it.
        assertEquals("appName=wf_gg&json=%7B%22event%22%3A%22start%22%7D", request.getBody().readUtf8());
    }

    @Test
    public void startAppUpdateReportsTheSizeAndInstalls() throws Exception {
        Game.start();
        JsToJava.startAppUpdate("https://example.org/game.apk", "game.apk");
        // The latest request moves to running, with 1024 of 4096 bytes, and the downloads URI is
        // notified.
        ExampleGame.deviceDownload(DownloadManager.STATUS_RUNNING, 1024);
        // The first progress answers the total size, 4096, not the bytes so far.
        assertEquals("cc.Platform.onSuccess('startAppUpdate','4096')", Game.await("cc.Platform.onSuccess('startAppUpdate'"));
        // getAppUpdateDownloadSize gives the bytes so far from the last notification.
        assertEquals(1024, JsToJava.getAppUpdateDownloadSize());

        // Success both notifies the downloads URI and broadcasts ACTION_DOWNLOAD_COMPLETE.
        ExampleGame.deviceDownload(DownloadManager.STATUS_SUCCESSFUL, 4096);
        assertEquals(4096, JsToJava.getAppUpdateDownloadSize());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("/game.apk"));
        // Two signals arrive for one finished download, yet only one install may start.
        assertNull("installed twice", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Only the size answer was sent; progress and success add no script.
        assertEquals(1, Game.scripts().size());
        // the finished download is no longer watched
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getContentObservers(Uri.parse("content://downloads/my_downloads")).isEmpty());
        // The completion receiver is unregistered as well.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void failedDownloadAnswersFailure() throws Exception {
        Game.start();
        JsToJava.startAppUpdate("https://example.org/game.apk", "game.apk");
        // A failed status with no bytes leads to onFailure carrying the message 下载失败.
        ExampleGame.deviceDownload(DownloadManager.STATUS_FAILED, 0);
        assertEquals("cc.Platform.onFailure('startAppUpdate','下载失败')", Game.await("cc.Platform.onFailure('startAppUpdate'"));
    }

    @Test
    public void disabledDownloadManagerAsksToEnableIt() throws Exception {
        Game.start();
        // With the downloads provider disabled by the user, startAppUpdate must show a dialog
        // instead of enqueuing.
        RuntimeEnvironment.getApplication().getPackageManager().setApplicationEnabledSetting(
                "com.android.providers.downloads", PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
        JsToJava.startAppUpdate("https://example.org/game.apk", "game.apk");
        assertEquals("系统下载管理器被禁止，需手动打开", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No request was enqueued.
        assertEquals(0, shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void openPayIsNotSupportedAndEmptyPayJsonAnswersNothing() throws Exception {
        Game.start();
        // An empty pay JSON gets no answer at all; a non-empty one gets the not-supported failure.
        JsToJava.openPay("");
        JsToJava.openPay("{\"productId\":1}");
        assertEquals("cc.Platform.onFailure('openPay','不支持支付！')", Game.await("cc.Platform.onFailure('openPay'"));
        ExampleGame.settle(200);
        // After 200 ms more there is still one script, so the empty call stayed silent.
        assertEquals(1, Game.scripts().size());
    }

    @Test
    public void exitAppEndsTheProcessWithStatusZero() throws Exception {
        Game.start();
        int[] status = {-1};
        // Allows every permission but traps exit, recording its status in status[0].
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing stops System.exit, so the test JVM keeps running and the assertion can
                // be reached.
                throw new SecurityException("exit trapped");
            }
        });
        try {
            JsToJava.exitApp();
        } catch (SecurityException trapped) {
            // the process would end here
        } finally {
            // Removed in finally, so later tests run without it even if exitApp throws something
            // else.
            System.setSecurityManager(null);
        }
        // Still -1 would mean exitApp never called exit.
        assertEquals(0, status[0]);
    }
}
