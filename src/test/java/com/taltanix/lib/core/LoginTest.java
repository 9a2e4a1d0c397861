/*
 * Tests user login through the Game helpers against the backend replacement, which setUp starts
 * before each test with app id 80001. login() runs a login, checks that the answer is the success
 * call the game is sent, and returns the user object parsed from it. The tests check the form of
 * the token and user id, that the splash view is hidden, that a repeated login on the same device
 * logs one register event, that a purchase logs one event, and that a refused step passes on the
 * server's message.
 */
package com.taltanix.lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taltanix.example.Game;
import com.taltanix.example.GameActivity;
import com.taltanix.sdk.juliang.JuliangSdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** userLogin through the backend replacement, on the default channel, and what Juliang is told. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        Game.backend();
        // 80001 is the one id in SdkBackend's GAMES set, and its login check answers 404 with its
        // message for any other id, as the last test shows with 99999.
        AppConstants.Core.APP_ID = "80001";
    }

    private static JSONObject login() throws InterruptedException {
        String answer = Game.login();
        String success = "cc.Platform.onSuccess('userLogin','";
        assertTrue(answer, answer.startsWith(success));
        // The answer has the form cc.Platform.onSuccess('userLogin','<json>'), so cutting the
        // prefix and the last two characters (the closing quote and parenthesis) leaves just the
        // JSON user object.
        return JSON.parseObject(answer.substring(success.length(), answer.length() - 2));
    }

    @Test
    public void userLoginAnswersTheUserAndHidesTheSplash() throws Exception {
        GameActivity activity = Game.start();
        JSONObject user = login();
        // Access tokens from the backend start with at_, and user ids are counted up from 10000,
        // so the first user is 10001.
        assertTrue(user.getString("accessToken").startsWith("at_"));
        assertTrue(user.getString("userId").matches("\\d+"));
        // Moves the main looper's clock one second ahead, so tasks posted with a delay of up to a
        // second have run before the view is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The splash is taken to be the last child of the content view, and after login it must be
        // GONE.
        assertEquals(View.GONE, content.getChildAt(content.getChildCount() - 1).getVisibility());
    }

    @Test
    public void registerIsReportedOnceForANewUser() throws Exception {
        Game.start();
        String userId = login().getString("userId");
        // A second login on the same device gets the same id, because the backend keeps one
        // visitor id per device number, so only the first login may log register.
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
        // This is set after start, so the game starts with the known id, and only the login check
        // sees 99999.
        AppConstants.Core.APP_ID = "99999";
        assertEquals("cc.Platform.onFailure('userLogin','游戏不存在')", Game.login());
    }
}
