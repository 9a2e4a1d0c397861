/*
 * Tests RequestHelper.createRequest against a local MockWebServer. Each post queues one canned
 * answer, sends {"a":1} to /api, and turns the callback into one value: the response map on
 * success, or "code message" on failure. The tests check that object data is answered as the map
 * itself and array or text data under the key data, that the body and device header are sent, and
 * that a JSON code other than 200 or an HTTP error fails.
 */
package com.taltanix.lib.core;

import static org.junit.Assert.assertEquals;

import com.taltanix.example.Game;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        Game.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Object post(String body) throws Exception {
        return post(new MockResponse().setBody(body));
    }

    private Object post(MockResponse response) throws Exception {
        server.enqueue(response);
        // The future carries the callback's result to the test thread, and both callbacks complete
        // it, so get returns on failure as well as on success.
        CompletableFuture<Object> result = new CompletableFuture<>();
        RequestHelper.createRequest(server.url("/api").toString(), new HashMapBuilder().put("a", 1).build(), new RequestCallback() {
            @Override
            public void onSuccess(HashMap response) {
                result.complete(response);
            }

            @Override
            public void onFailure(String errMsg, int errCode) {
                result.complete(errCode + " " + errMsg);
            }
        });
        // Throws TimeoutException if neither callback runs within 10 seconds, so a lost callback
        // fails the test instead of hanging it.
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void dataIsAnsweredAsObjectArrayOrText() throws Exception {
        assertEquals(1, ((HashMap) post("{\"code\":200,\"message\":\"ok\",\"data\":{\"id\":1}}")).get("id"));
        // takeRequest gives requests in the order they arrived, so this is the first post's
        // request and its JSON body.
        RecordedRequest request = server.takeRequest();
        assertEquals("{\"a\":1}", request.getBody().readUtf8());
        assertEquals(com.taltanix.lib.device.DeviceInfoManager.getInstance().getDeviceId(), request.getHeader("App-DeviceNum"));

        // Array data is not merged into the map like object data, so the list sits under the key
        // data.
        List<?> list = (List<?>) ((HashMap) post("{\"code\":200,\"data\":[{\"id\":1},{\"id\":2}]}")).get("data");
        assertEquals(2, list.size());
        assertEquals("abc", ((HashMap) post("{\"code\":200,\"data\":\"abc\"}")).get("data"));
    }

    @Test
    public void anotherCodeOrHttpStatusFailsWithTheServersMessage() throws Exception {
        // A JSON code other than 200 fails with that code and the server's message, here 403 and
        // denied.
        assertEquals("403 denied", post("{\"code\":403,\"message\":\"denied\"}"));
        // The body of this 500 answer is not JSON, so the failure carries the HTTP status and the
        // reason phrase that MockWebServer sets for 5xx codes, Server Error.
        assertEquals("500 Server Error", post(new MockResponse().setResponseCode(500).setBody("<html>")));
    }
}
