package com.taltanix.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * A small working replacement of the SDK's backend (not the real server), on this machine. It keeps
 * its users, tokens and orders in memory and answers as RequestHelper reads:
 * {"code":200,"message":...,"data":...}, or another code with its message.
 * <p>
 * start() points the code's fixed https hosts at it by a setting of this JVM, not a code change:
 * the server is the https proxy (https.proxyHost/https.proxyPort) and its certificate, made for those
 * hosts, is the trust store (javax.net.ssl.trustStore). Start it before the first request: OkHttp
 * keeps the trust it saw when its client was built.
 */
public class SdkBackend extends Dispatcher {

    static final String[] HOSTS = {"sdk-api.gameservice.example", "sdk-api.example"};
    /** The games registered with the backend. */
    static final Set<String> GAMES = Collections.singleton("80001");

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> visitors = new HashMap<>();
    private final Map<String, String> requestTokens = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private int lastUserId = 10000;

    public void start() throws IOException, GeneralSecurityException {
        HeldCertificate.Builder certificate = new HeldCertificate.Builder().commonName(HOSTS[0]);
        for (String host : HOSTS) certificate.addSubjectAlternativeName(host);
        HeldCertificate held = certificate.build();
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
                .heldCertificate(held).build();
        server.useHttps(serverCertificates.sslSocketFactory(), true);
        server.setDispatcher(this);
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.start();

        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("sdk-backend", held.certificate());
        File trustStore = File.createTempFile("sdk-backend", ".p12");
        trustStore.deleteOnExit();
        try (OutputStream out = new FileOutputStream(trustStore)) {
            trust.store(out, "sdk-backend".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "sdk-backend");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("https.proxyHost", server.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
    }

    public void stop() throws IOException {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        server.shutdown();
    }

    /** The number of the order made last, or null before any. */
    public synchronized String lastOrderNumber() {
        String last = null;
        for (String orderNumber : orders.keySet()) last = orderNumber;
        return last;
    }

    /** Sets an order's payStatus (3 paid), as the payment service would tell the backend. */
    public synchronized void setPayStatus(String orderNumber, int payStatus) {
        orders.get(orderNumber).put("payStatus", payStatus);
    }

    /** Each connection starts as a tunnel (the https proxy) that turns into TLS after CONNECT. */
    @Override
    public MockResponse peek() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        if (request.getMethod().equals("CONNECT")) return peek();
        String path = request.getPath();
        JSONObject body = JSON.parseObject(request.getBody().readUtf8());
        if (path.equals("/member/api/login/check")) {
            if (body == null || body.getString("deviceNum") == null) return answer(400, "缺少设备号", null);
            if (!GAMES.contains(body.getString("appId"))) return answer(404, "游戏不存在", null);
            return answer(200, "success", new JSONObject().fluentPut("registered", visitors.containsKey(body.getString("deviceNum"))));
        }
        if (path.equals("/member/api/login/visitor")) {
            String device = request.getHeader("App-DeviceNum");
            if (device == null || device.isEmpty()) return answer(400, "缺少设备号", null);
            String userId = visitors.computeIfAbsent(device, d -> String.valueOf(++lastUserId));
            String token = "rt_" + UUID.randomUUID().toString().replace("-", "");
            requestTokens.put(token, userId);
            return answer(200, "success", token);
        }
        if (path.equals("/member/api/login/accessToken")) {
            String userId = body == null ? null : requestTokens.remove(body.getString("requestToken"));
            if (userId == null) return answer(401, "requestToken 无效", null);
            String token = "at_" + UUID.randomUUID().toString().replace("-", "");
            accessTokens.put(token, userId);
            return answer(200, "success", new JSONObject().fluentPut("accessToken", token).fluentPut("userId", userId));
        }
        String userId = accessTokens.get(request.getHeader("Authorization"));
        if (userId == null) return answer(401, "请先登录", null);
        if (path.equals("/platform/api/trans/pay/brand")) {
            return answer(200, "success", "billing");
        }
        if (path.equals("/trading/api/paytype/init")) {
            if (body == null || !"billing".equals(body.getString("brand"))) return answer(400, "不支持的支付品牌", null);
            return answer(200, "success", JSON.parseArray("[{\"name\":\"Billing\",\"value\":\"BILLING\"}]"));
        }
        if (path.equals("/platform/api/trans/order/new/create")) {
            if (body == null || body.getInteger("productId") == null) return answer(400, "缺少商品", null);
            String orderNumber = String.format("NO%08d", orders.size() + 1);
            JSONObject order = new JSONObject(new LinkedHashMap<>())
                    .fluentPut("orderNumber", orderNumber)
                    .fluentPut("userId", userId)
                    .fluentPut("productId", body.getInteger("productId"))
                    .fluentPut("payMethod", body.getString("payMethod"))
                    .fluentPut("thirdParams", body.get("thirdParams"))
                    .fluentPut("payStatus", 1);
            orders.put(orderNumber, order);
            return answer(200, "success", order);
        }
        if (path.startsWith("/platform/api/trans/order/info/")) {
            JSONObject order = orders.get(path.substring("/platform/api/trans/order/info/".length()));
            if (order == null || !userId.equals(order.getString("userId"))) return answer(404, "订单不存在", null);
            return answer(200, "success", order);
        }
        return new MockResponse().setResponseCode(404);
    }

    private static MockResponse answer(int code, String message, Object data) {
        JSONObject answer = new JSONObject(new LinkedHashMap<>())
                .fluentPut("code", code).fluentPut("message", message).fluentPut("data", data);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer.toJSONString());
    }
}
