package com.taltanix.lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taltanix.backend.SdkBackend;
import com.taltanix.example.Game;
import com.taltanix.example.GameActivity;
import com.taltanix.lib.JsToJava;
import com.taltanix.sdk.juliang.JuliangSdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** userLogin through the backend replacement, on the default channel, and what Juliang is told. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** One backend for the JVM: the SDK's HTTP client keeps the trust it saw first. */
    private static SdkBackend backend;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = new SdkBackend();
            backend.start();
        }
        AppConstants.Core.APP_ID = "80001";
    }

    private static JSONObject login() throws InterruptedException {
        int answered = Game.scripts().size();
        JsToJava.userLogin();
        String answer = Game.await("cc.Platform.", answered);
        assertTrue(answer, answer.startsWith("cc.Platform.onSuccess('userLogin','"));
        return JSON.parseObject(answer.substring(35, answer.length() - 2));
    }

    @Test
    public void userLoginAnswersTheUserAndHidesTheSplash() throws Exception {
        GameActivity activity = Game.start();
        JSONObject user = login();
        assertTrue(user.getString("accessToken").startsWith("at_"));
        assertTrue(user.getString("userId").matches("\\d+"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(View.GONE, content.getChildAt(content.getChildCount() - 1).getVisibility());
    }

    @Test
    public void registerIsReportedOnceForANewUser() throws Exception {
        Game.start();
        String userId = login().getString("userId");
        assertEquals(userId, login().getString("userId"));
        assertEquals(1, ShadowLog.getLogsForTag("AppLog").stream().filter(log -> log.msg.startsWith("register")).count());
    }

    @Test
    public void purchaseIsReported() throws Exception {
        Game.start();
        JuliangSdkManager.getInstance().purchase();
        assertEquals(1, ShadowLog.getLogsForTag("AppLog").stream().filter(log -> log.msg.startsWith("purchase")).count());
    }

    @Test
    public void aRefusedStepAnswersTheServersMessage() throws Exception {
        Game.start();
        AppConstants.Core.APP_ID = "99999";
        JsToJava.userLogin();
        assertEquals("cc.Platform.onFailure('userLogin','游戏不存在')", Game.await("cc.Platform.onFailure('userLogin'"));
    }
}
