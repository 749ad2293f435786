package com.jalrolix.myclip_androidtv;

import android.os.Looper;

import com.jalrolix.myclip_androidtv.network.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import standin.ApiStandIn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the stand-in API server: each test gets a fresh
 * server, and the app is pointed at it as its "api.base.url" setting says.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected ApiStandIn server;

    @Before
    public void startServer() throws Exception {
        server = new ApiStandIn().start();
        System.setProperty("api.base.url", server.apiUrl());
        ApiClient.getInstance().initRetrofit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main thread's work until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }
}
