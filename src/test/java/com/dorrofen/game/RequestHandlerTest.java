/*
 * Checks the app's reply handler with no network: response() builds OkHttp replies in memory, and
 * each test feeds replies or bare exceptions to requestSucceed, requestFail, writeCache and
 * readCache and asserts what comes back. Robolectric supplies the Application the handler is built
 * on, so the activities it starts and the connectivity it sees are read and changed through
 * shadows. levelType is the HttpData<Integer> type that makes the handler parse a reply as
 * HttpData and check its code.
 */
package com.dorrofen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.lifecycle.LifecycleOwner;

import com.dorrofen.game.http.api.LevelApi;
import com.dorrofen.game.http.api.TokenApi;
import com.dorrofen.game.http.model.HttpData;
import com.dorrofen.game.http.model.RequestHandler;
import com.dorrofen.game.ui.activity.HomeActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.exception.CancelException;
import com.hjq.http.exception.DataException;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.NetworkException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.exception.ResultException;
import com.hjq.http.exception.ServerException;
import com.hjq.http.exception.TimeoutException;
import com.hjq.http.exception.TokenException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class RequestHandlerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final RequestHandler handler = new RequestHandler(app);
    /**
     * Its getLifecycle gives null, so the tested calls must not need a real Lifecycle.
     */
    private final LifecycleOwner lifecycle = () -> null;
    private final LevelApi api = new LevelApi();
    /**
     * The anonymous subclass keeps the generic argument, giving HttpData<Integer> rather than the
     * raw class.
     */
    private final Type levelType = new TypeToken<HttpData<Integer>>() { }.getType();

    /**
     * OkHttp needs request, protocol, code and message; X-Test lets a test see headers reach the
     * result.
     */
    private static Response response(int code, String body) {
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("msg").header("X-Test", "1")
                .body(ResponseBody.create(body, null)).build();
    }

    private Object succeed(int code, String body, Type type) throws Exception {
        return handler.requestSucceed(lifecycle, api, response(code, body), type);
    }

    @Test
    public void replyIsTurnedIntoTheAskedType() throws Exception {
        Response failed = response(500, "");
        // Asking for Response returns the same object, even at status 500.
        assertSame(failed, handler.requestSucceed(lifecycle, api, failed, Response.class));
        // At 500 any other type fails with ResponseException instead of being read.
        assertThrows(ResponseException.class, () -> succeed(500, "", String.class));
        assertEquals("1", ((Headers) succeed(200, "", Headers.class)).get("X-Test"));
        assertEquals("text", succeed(200, "text", String.class));
        assertEquals(3, ((JSONObject) succeed(200, "{\"a\":3}", JSONObject.class)).getInt("a"));
        // Non-JSON bodies give DataException for JSONObject and for the HttpData type.
        assertThrows(DataException.class, () -> succeed(200, "not json", JSONObject.class));
        assertThrows(DataException.class, () -> succeed(200, "not json", levelType));
    }

    @Test
    public void httpDataIsCheckedForSuccessAndTokenError() throws Exception {
        // Code 200 is success; data is parsed as Integer 4.
        assertEquals(Integer.valueOf(4), ((HttpData<?>) succeed(200, "{\"code\":200,\"data\":4}", levelType)).getData());
        // Code 1001 is singled out as TokenException rather than a general result failure.
        assertThrows(TokenException.class, () -> succeed(200, "{\"code\":1001}", levelType));
        // Any other code, here 500, gives ResultException carrying the reply's msg, busy, as its
        // message.
        ResultException e = assertThrows(ResultException.class, () -> succeed(200, "{\"code\":500,\"msg\":\"busy\"}", levelType));
        assertEquals("busy", e.getMessage());
    }

    @Test
    public void failuresAreMapped() {
        TokenException token = new TokenException("expired");
        // The exception comes back unchanged, and the handler also starts HomeActivity.
        assertSame(token, handler.requestFail(lifecycle, api, token));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(handler.requestFail(lifecycle, api, new SocketTimeoutException()) instanceof TimeoutException);
        // An unknown host counts as a server problem while a network is active, and as
        // NetworkException once it is cleared below.
        assertTrue(handler.requestFail(lifecycle, api, new UnknownHostException()) instanceof ServerException);
        assertTrue(handler.requestFail(lifecycle, api, new IOException()) instanceof CancelException);
        // Any other exception is wrapped in exactly HttpException, keeping its message.
        Exception other = handler.requestFail(lifecycle, api, new IllegalStateException("boom"));
        assertEquals(HttpException.class, other.getClass());
        assertEquals("boom", other.getMessage());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(handler.requestFail(lifecycle, api, new UnknownHostException()) instanceof NetworkException);
    }

    @Test
    public void cacheKeepsWhatWasWrittenForTheSameApi() {
        TokenApi first = new TokenApi();
        first.setOpenId("a");
        TokenApi second = new TokenApi();
        second.setOpenId("b");
        HttpData<?> data = new Gson().fromJson("{\"code\":200,\"data\":6}", levelType);
        // Written HttpData reads back through the same api and type, data 6.
        assertTrue(handler.writeCache(lifecycle, first, response(200, ""), data));
        assertEquals(Integer.valueOf(6), ((HttpData<?>) handler.readCache(lifecycle, first, levelType)).getData());
        assertFalse(handler.writeCache(lifecycle, second, response(200, ""), new Object()));
        // Only first was written, so reading with second, whose openId differs, gives null.
        assertNull(handler.readCache(lifecycle, second, levelType));
    }
}
