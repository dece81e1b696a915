package com.ixnetro.llgj.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ixnetro.llgj.Await;
import com.ixnetro.llgj.model.BaseResult;
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.model.UserInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The request path: RequestExecutor, the server error check and the handlers, on answers given
 * per path by a bare test server.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class AccountApiHandlerTest {
    /**
     * Keyed by request path alone, so the host and query of a call do not affect which answer it
     * gets.
     */
    private final Map<String, String> answers = new HashMap<String, String>();
    /**
     * Holds only the query of the latest request, so a test reads it after its single call.
     */
    private final AtomicReference<String> query = new AtomicReference<String>();
    private HttpServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private final AtomicReference<Object> success = new AtomicReference<Object>();
    private final AtomicReference<ErrorInfo> error = new AtomicReference<ErrorInfo>();
    /**
     * One callback shared by every call in the test; success and error stay null until it fires,
     * which is what await() polls for.
     */
    @SuppressWarnings("rawtypes")
    private final ResultCallback callback = new ResultCallback<Object>() {
        @Override
        public void onSuccess(Object result) {
            success.set(result);
        }

        @Override
        public void onError(ErrorInfo info) {
            error.set(info);
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress() reports below; a backlog of
        // 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            query.set(exchange.getRequestURI().getRawQuery());
            byte[] body = answers.get(exchange.getRequestURI().getPath()).getBytes("UTF-8");
            // Sends the byte length and not the character count, because the Chinese answers take
            // more bytes than characters in UTF-8.
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        System.setProperty("llgj.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("llgj.server");
    }

    private void await() throws Exception {
        // Waits for whichever callback fires; each test makes one call, so exactly one of the two
        // gets set.
        Await.until(() -> success.get() != null || error.get() != null);
    }

    @Test
    public void loginAnswerGivesTheUserWithTheCredentialsUsed() throws Exception {
        answers.put("/login.do", "{\"errcode\":0,\"msg\":\"ok\",\"data\":{\"uid\":7,\"ic\":1234,"
                + "\"week_score\":0,\"mobile\":\"13800000000\",\"score\":\"120\",\"time_stamp\":99,"
                + "\"caution\":0,\"total_score\":120,\"today_score\":0}}");
        AccountApi.login(context, "13800000000", "secret", callback);
        await();
        UserInfo user = (UserInfo) success.get();
        // Status 0 and the user fields come from the answer, while the password comes from the
        // call's own arguments, since the answer carries none; the query must carry the pw value
        // shown.
        assertEquals(0, user.getStatus());
        assertEquals(7, user.getUid());
        assertEquals("120", user.getPoints());
        assertEquals("13800000000", user.getPhone());
        assertEquals("secret", user.getPassword());
        assertEquals(true, query.get().contains("pw=5ebe2294ecd0e0f08eab7690d2a6ee69"));
    }

    @Test
    public void errorAnswerGoesToOnErrorWithTheServersMessage() throws Exception {
        // A nonzero errcode sends the result to onError with the code and msg copied from the
        // answer.
        answers.put("/lotterytime.do", "{\"errcode\":3,\"msg\":\"今日抽奖机会已用完\"}");
        AccountApi.fetchStampedInfo(context, "http://a.service.example/lotterytime.do?", "1", "2",
                "3", "4", callback);
        await();
        assertNull(success.get());
        assertEquals(3, error.get().getCode());
        assertEquals("今日抽奖机会已用完", error.get().getMessage());
    }

    @Test
    public void malformedAnswerIsAParseFailure() throws Exception {
        // A body that is not JSON still arrives through onSuccess, as a UserInfo with status -4
        // and the parse-failure message, not through onError.
        answers.put("/login.do", "<html>busy</html>");
        AccountApi.login(context, "13800000000", "secret", callback);
        await();
        UserInfo user = (UserInfo) success.get();
        assertEquals(-4, user.getStatus());
        assertEquals("JSON解析异常!", user.getMsg());
    }

    @Test
    public void unreachableServerIsANetworkError() throws Exception {
        // Stopping the server first makes the connection fail, which must arrive through onError
        // with code -1.
        server.stop(0);
        AccountApi.fetchStampedInfo(context, "http://a.service.example/lotterytime.do?", "1", "2",
                "3", "4", callback);
        await();
        assertEquals(-1, error.get().getCode());
    }

    @Test
    public void lotteryTimeAnswerCarriesTheSecondsToWait() throws Exception {
        // Here errcode and next_time are strings, unlike the numeric errcode above; both forms are
        // accepted, and BaseResult keeps them as strings.
        answers.put("/lotterytime.do", "{\"errcode\":\"0\",\"msg\":\"ok\",\"data\":{\"next_time\":\"60\"}}");
        AccountApi.fetchStampedInfo(context, "http://a.service.example/lotterytime.do?", "1", "2",
                "3", "4", callback);
        await();
        BaseResult result = (BaseResult) success.get();
        assertEquals("0", result.getStatus());
        assertEquals("60", result.getValue());
    }
}
