/*
 * Tests openPay on the normal channel against the backend replacement. Each test starts the
 * backend and then the game, and logs in where it needs to. PaidBilling chooses whether billing
 * pays or fails, and it is reset to unpaid after each test. A test follows its order through
 * backend.lastOrderNumber, and setPayStatus sets the status the order query will then report: 2
 * for failed and 3 for paid.
 */
package com.taltanix.sdk.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.billing.PaidBilling;
import com.taltanix.backend.SdkBackend;
import com.taltanix.example.ExampleGame;
import com.taltanix.example.Game;
import com.taltanix.lib.JsToJava;
import com.taltanix.lib.core.RequestCallback;
import com.taltanix.sdk.ToponSdkManagerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/** Payment on the "normal" channel, through the backend replacement and the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ToponSdkManagerTest.NormalGame.class)
public class NormalPayTest {

    private SdkBackend backend;

    @Before
    public void setUp() throws Exception {
        // The backend must run before the game starts, so its https proxy and trust settings are
        // in place for the first request.
        backend = Game.backend();
        Game.start();
    }

    @After
    public void unpaid() {
        // Puts billing back to unpaid, so a test that set it paid does not carry that setting into
        // the next test.
        PaidBilling.set(false);
    }

    private static void login() throws InterruptedException {
        assertTrue(Game.login().startsWith("cc.Platform.onSuccess('userLogin'"));
    }

    @Test
    public void openPayIsRefusedBeforeLoginAndUnpaidAfter() throws Exception {
        // This runs before login, with no access token yet, so openPay is expected to be refused.
        JsToJava.openPay("{\"productId\":6}");
        assertEquals("cc.Platform.onFailure('openPay','支付失败(请先登录)')", Game.await("cc.Platform.onFailure('openPay'"));

        login();
        // The last order number before paying, which may be null, so that the checks below can
        // tell a new order was made.
        String before = backend.lastOrderNumber();
        JsToJava.openPay("{\"productId\":6}");
        assertEquals("cc.Platform.onFailure('openPay','支付未完成')", Game.await("cc.Platform.onFailure('openPay'", 2));
        assertNotNull(backend.lastOrderNumber());
        // The order is made on the backend even though billing leaves it unpaid.
        assertTrue(!backend.lastOrderNumber().equals(before));
    }

    @Test
    public void aPaidOrderIsAskedAgainUntilPaid() throws Exception {
        PaidBilling.set(true);
        login();
        JsToJava.openPay("{\"productId\":6,\"thirdParams\":\"level-3\"}");
        // the first answer is pending: the order is to be asked again 2 s later
        long end = System.currentTimeMillis() + 10000;
        // Loops while the main looper's next task is due less than a second after the current
        // uptime. The repeat query is posted about 2 s ahead, so once it is queued, for example at
        // uptime+2000, the condition fails and the loop ends. The loop fails the test after 10 s
        // of wall time.
        while (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() < SystemClock.uptimeMillis() + 1000) {
            assertTrue("a pending order is not asked again", System.currentTimeMillis() < end);
            ExampleGame.settle(20);
        }
        // The order is marked paid (3) only after the repeat query is queued, so the first query
        // saw status 1, and the next query is expected to answer success.
        backend.setPayStatus(backend.lastOrderNumber(), 3);
        String success = Game.await("cc.Platform.onSuccess('openPay'");
        // Strips the success call's prefix and the closing quote and parenthesis, which leaves the
        // order JSON.
        JSONObject order = JSON.parseObject(success.substring("cc.Platform.onSuccess('openPay','".length(), success.length() - 2));
        assertEquals(backend.lastOrderNumber(), order.getString("orderNumber"));
        assertEquals(3, order.getIntValue("payStatus"));
        // thirdParams is sent with the order request and stored by the backend as it was sent, so
        // it comes back unchanged in the order.
        assertEquals("level-3", order.getString("thirdParams"));
    }

    @Test
    public void aFailedOrderAnswersFailure() throws Exception {
        PaidBilling.set(true);
        login();
        String before = backend.lastOrderNumber();
        JsToJava.openPay("{\"productId\":6}");
        long end = System.currentTimeMillis() + 10000;
        // Waits for a new order number, which means the create request has been answered; before
        // that, setPayStatus would find no order to update.
        while (backend.lastOrderNumber() == null || backend.lastOrderNumber().equals(before)) {
            assertTrue("no order is made", System.currentTimeMillis() < end);
            ExampleGame.settle(20);
        }
        // Status 2 is neither pending (1) nor paid (3), so the order fails, and the expected
        // message ends with the status number, 2.
        backend.setPayStatus(backend.lastOrderNumber(), 2);
        assertEquals("cc.Platform.onFailure('openPay','支付失败(订单状态2)')", Game.await("cc.Platform.onFailure('openPay'"));
    }

    @Test
    public void searchOrderWithoutNumberFails() throws Exception {
        String[] failure = new String[1];
        // failure[0] is read right after this call, so the empty order number must make
        // searchOrder call onFailure before it returns.
        new NormalPayManager().searchOrder("", new RequestCallback() {
            @Override
            public void onSuccess(HashMap response) {
            }

            @Override
            public void onFailure(String errMsg, int errCode) {
                failure[0] = errMsg;
            }
        });
        assertEquals("没有订单号", failure[0]);
    }
}
