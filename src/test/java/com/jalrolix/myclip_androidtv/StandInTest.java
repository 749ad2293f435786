/*
 * Base for Robolectric tests that run the real app against a fresh ApiStandIn server. startServer
 * sets the "api.base.url" system property to that server and only then rebuilds ApiClient's
 * Retrofit, so every request in the test reaches it. stopServer drains the main looper before
 * stopping the server. The helpers for logging in, opening the home screen, picking menu entries
 * and going offline all wait through waitFor or elapse. Both move Robolectric's paused main-looper
 * clock in small steps while real time also passes, so results from network threads get delivered
 * and then handled on the main thread.
 */
package com.jalrolix.myclip_androidtv;

import android.os.Looper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.entity.AuthResult;
import com.jalrolix.myclip_androidtv.network.ApiClient;
import com.jalrolix.myclip_androidtv.network.auth.AuthRepository;
import com.jalrolix.myclip_androidtv.ui.home.HomeActivity;
import com.jalrolix.myclip_androidtv.utils.DeviceInfo;
import com.jalrolix.myclip_androidtv.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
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
    /**
     * A new server for every test, created in startServer and stopped in stopServer; subclasses
     * read its URL and recorded calls.
     */
    protected ApiStandIn server;

    @Before
    public void startServer() throws Exception {
        server = new ApiStandIn().start();
        // The property must be set before initRetrofit, so the rebuilt client takes this test's
        // server rather than the previous one.
        System.setProperty("api.base.url", server.apiUrl());
        ApiClient.getInstance().initRetrofit();
    }

    /** Logs the seed account in through the stand-in, as the login screen would. */
    protected void logIn() {
        // blockingGet holds the test thread until the login reply arrives; saving the user in
        // UserSession is what makes later requests carry the account's token.
        AuthResult login = AuthRepository.login("login", DeviceInfo.getInstance().getDeviceId(), "0900000001", "secret12", "").blockingGet();
        UserSession.getInstance().saveAccountInfo(login.getUser());
    }

    /** The home screen, once its first rows are shown. */
    protected static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // setup returns before the rows have loaded, so the helper waits until isFirstLaunch turns
        // false.
        waitFor(() -> !home.isFirstLaunch());
        return home;
    }

    /**
     * Null until a fragment has been placed in contentContainer.
     */
    protected static Fragment content(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
    }

    /** Picks a left-menu position and waits for the content it leads to. */
    protected static <T extends Fragment> T open(HomeActivity home, int position, Class<T> type) {
        ((ViewGroup) home.findViewById(R.id.llLeftMenu)).getChildAt(position + 1).requestFocus();
        // The menu child at position + 1 gets focus, and the content swaps later. isInstance is
        // false on null, so an empty container keeps the wait going.
        waitFor(() -> type.isInstance(content(home)));
        return type.cast(content(home));
    }

    /** Points the app at a port of this machine where nothing listens, so each request fails. */
    protected static void goOffline() {
        // Only the host and port change; API_PATH is kept. The same order as startServer applies:
        // set the property, then rebuild. The next test's startServer points the app back at a
        // live server.
        System.setProperty("api.base.url", "http://127.0.0.1:1" + ApiStandIn.API_PATH);
        ApiClient.getInstance().initRetrofit();
    }

    @After
    public void stopServer() {
        // Lets posted work finish, such as ButterKnife re-enabling clicks after a debounced one.
        shadowOf(Looper.getMainLooper()).idle();
        // Stopped only after the looper has idled, so work that was still posted runs while the
        // server can still answer.
        server.stop();
    }

    /**
     * Runs the main thread's work, its clock going on about as fast as real time, until the
     * condition holds, for at most ten seconds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // A wall-clock deadline of ten seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Each round moves the looper clock 10 ms, runs what is due, checks the condition and
            // then sleeps 10 ms of real time, so both clocks go at about the same rate. A
            // condition that is already true still costs one step, which is why waitFor(() ->
            // true) works as a short pause.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            sleep(10);
        }
        // fail throws an AssertionError, which ends the test.
        fail("condition not met in time");
    }

    /** Lets this much time pass on the main thread's clock, quickly, running its work on the way. */
    protected static void elapse(long millis) {
        // Steps of 100 ms, each with only 2 ms of real sleep: 11 000 ms takes 110 steps in about
        // 220 ms. Amounts that are not whole steps round up, so 150 runs 200 ms, and zero or less
        // runs nothing.
        for (long passed = 0; passed < millis; passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(2);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Turns an interrupt into a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }
}
