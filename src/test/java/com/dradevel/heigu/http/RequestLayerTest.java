/*
 * Sends real requests through RxHttp to a com.sun HttpServer on a free loopback port. It checks
 * that a success envelope unwraps into the bean in its data field, and that the stored login and a
 * system name travel as request headers. It also checks that failures reach OnError as ErrorInfo.
 * The handler records the last request's headers and body, then answers with whatever status and
 * answer the test set. So each test sets answer (and status) before its request and reads headers
 * and body after the blocking call returns.
 */
package com.dradevel.heigu.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dradevel.heigu.base.GameApplication;
import com.dradevel.heigu.bean.LoginInfo;
import com.dradevel.heigu.bean.UpdateBean;
import com.dradevel.heigu.util.SPUtils;
import com.google.gson.Gson;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import rxhttp.wrapper.param.RxHttp;

/** The request layer that GameApplication sets up, against a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {
    private HttpServer server;
    /**
     * Volatile because two threads share these fields. The handler thread writes headers and body
     * while the test thread reads them. The test thread writes status and answer for the handler
     * to read.
     */
    private volatile int status = 200;
    private volatile String answer;
    private volatile Headers headers;
    private volatile String body;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and url() reads it back from getAddress, so
        // no test depends on a fixed port. A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            headers = exchange.getRequestHeaders();
            // The body is read in full before responding, so body holds the whole JSON the client
            // posted.
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no response body, so an empty answer (the
            // 416 case) sends headers only. Any other answer is sent with its exact byte count.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    @Test
    public void successEnvelopeBecomesTheBeanAndRequestsCarryTheStoredLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        LoginInfo login = new Gson().fromJson("{\"id\":\"42\",\"token\":\"t-1\"}", LoginInfo.class);
        // Stores a login with id 42 and token t-1 under the key the request layer reads. The
        // assertions below expect these as the user-id and user-token headers.
        SPUtils.setSharedObjectData(RuntimeEnvironment.getApplication(), "sp_key_login_info", login);
        answer = "{\"success\":true,\"code\":0,\"message\":\"ok\",\"data\":"
                + "{\"introVideo\":\"intro.mp4\",\"newVersion\":{\"version\":\"2.1\"}}}";

        // blockingFirst makes the call synchronous, so by the next line the handler has already
        // recorded headers and body.
        UpdateBean bean = RxHttp.postJson(url("getVersion")).add("id", 7)
                .asResponse(UpdateBean.class).blockingFirst();

        assertEquals("intro.mp4", bean.getIntroVideo());
        assertEquals("2.1", bean.getNewVersion().getVersion());
        assertEquals("android", headers.getFirst("sys-name"));
        assertEquals("42", headers.getFirst("user-id"));
        assertEquals("t-1", headers.getFirst("user-token"));
        assertTrue(body, body.contains("\"id\":7"));
    }

    @Test
    public void failuresBecomeErrorInfo() {
        answer = "{\"success\":false,\"code\":1002,\"message\":\"验证码错误\"}";
        ErrorInfo[] error = new ErrorInfo[1];
        RxHttp.postJson(url("login")).asResponse(LoginInfo.class)
                .blockingSubscribe(bean -> fail(), (OnError) e -> error[0] = e);
        assertEquals(1002, error[0].getErrorCode());
        assertEquals("验证码错误", error[0].getErrorMsg());

        // An error status with an empty body leaves no envelope to read. The expected ErrorInfo
        // therefore carries code 0 and a message tied to the 416 status.
        status = 416;
        answer = "";
        RxHttp.postJson(url("login")).asString()
                .blockingSubscribe(s -> fail(), (OnError) e -> error[0] = e);
        assertEquals(0, error[0].getErrorCode());
        assertEquals("请求范围不符合要求", error[0].getErrorMsg());
    }
}
