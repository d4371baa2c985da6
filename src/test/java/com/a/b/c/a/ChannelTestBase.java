/*
 * Gives every Robolectric test a fresh host. It resets the singletons and YSDKApi's recorded
 * state, builds a game activity, starts the servers for it and keeps every result the game
 * receives. waitFor and loggedIn let tests wait for the asynchronous work that login and pay
 * start.
 */
package com.a.b.c.a;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tanwan.game.sdk.TWSDK;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import servers.StandInServers;

/** The host's part: the game's Activity, the servers, TWSDK and the results that the game receives. */
@RunWith(RobolectricTestRunner.class)
public abstract class ChannelTestBase {
    protected final List<String> results = new ArrayList<>();
    protected Activity game;

    @Before
    public void startHost() throws Exception {
        // Nulling the private static instance fields through reflection makes getInstance build
        // new objects, so no login or settings carry over from the previous test.
        for (Class<?> singleton : new Class<?>[]{Tsdk.class, TWSDK.class}) {
            java.lang.reflect.Field field = singleton.getDeclaredField(singleton == Tsdk.class ? "mInstance" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // Drops any YSDK login record left by an earlier test, so login starts without one unless
        // the test makes one.
        YSDKApi.logout();
        YSDKApi.calls.clear();
        // Resets Tsdk's anti-addiction execute state, which NoticeTest reads as
        // mAntiAddictExecuteState.
        Tsdk.changeExecuteState(false);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        StandInServers.start(game);
        TWSDK.getInstance().setContext(game);
        TWSDK.getInstance().setSDKListener((code, msg) -> {
            System.out.println("the game receives: " + code + " " + msg);
            // Stored as the code, a space and the message, such as "1 init success"; the tests
            // match on this form.
            results.add(code + " " + msg);
        });
    }

    /** Runs the main looper until the condition holds, while requests run on their own threads. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds at most; after that the assertion fails and prints the results so far.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out; results " + results, System.currentTimeMillis() < end);
            // Idling runs the main looper's queued tasks, such as AsyncTask's onPostExecute, which
            // the worker threads post there.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** The channel, inited and logged in on the platform through YSDK's login record. */
    protected TsdkUserAdapter loggedIn(ePlatform platform) throws InterruptedException {
        TsdkUserAdapter adapter = new TsdkUserAdapter(game);
        // Creating the record before login makes the adapter take YSDK's auto-login path instead
        // of opening the chooser.
        YSDKApi.login(platform);
        adapter.login();
        waitFor(() -> Tsdk.getInstance().isLogined());
        return adapter;
    }
}
