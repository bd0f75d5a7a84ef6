/*
 * Base for tests that talk to a real HTTP server. Before each test it starts GameServer on port 0,
 * so the system picks the port, and sets EasyHttp's base address to that port. After each test the
 * server stops. waitFor lets subclasses wait for replies that are handled on the main looper.
 */
package com.dorrofen.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hjq.http.EasyConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import server.GameServer;

/**
 * Starts the stand-in game server on a free port, with player's token "secret", and points the
 * app at it.
 */
public abstract class GameServerTest {

    protected HttpServer server;

    @Before
    public void startServer() {
        server = new GameServer(0, Collections.singletonMap("player", "secret")).getServer();
        EasyConfig.getInstance().setServer("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    /** Runs the main looper's due work until done holds, for 5 s at most. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Sleeping gives the network thread time to work; idling then runs the callbacks it posted
        // to the paused main looper.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still doesn't hold when the rounds run out.
        assertTrue(done.getAsBoolean());
    }
}
