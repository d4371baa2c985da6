/*
 * Walks one full session from start to finish as a runnable example. It asserts nothing and fails
 * only if a wait times out.
 */
package com.a.b.c.a;

import static org.robolectric.Shadows.shadowOf;

import com.tanwan.game.sdk.TWPayParams;
import com.tanwan.gamesdk.utils.TwUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: the host's part under Robolectric. ChannelTestBase creates the game's Activity,
 * starts the servers' stand-in, hands TWSDK the activity and prints each result that the game
 * receives; here the host constructs the channel and the game logs in, pays, logs out and exits.
 */
public class HostExample extends ChannelTestBase {

    @Test
    public void run() throws Exception {
        TsdkUserAdapter adapter = new TsdkUserAdapter(game);
        adapter.login();
        // No YSDK login record yet: the chooser opens and the player taps QQ.
        ChooseLoginTypeActivity chooser = Robolectric.buildActivity(ChooseLoginTypeActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        chooser.findViewById(TwUtils.addRInfo("id", "tw_btn_login_qq")).performClick();
        waitFor(() -> Tsdk.getInstance().isLogined());

        TWPayParams order = new TWPayParams();
        order.setOrderID("order-1");
        order.setPrice(6);
        order.setServerId("1");
        Tsdk.getInstance().paySDK(order);
        // Three results are awaited: init, login and the payment's outcome.
        waitFor(() -> results.size() == 3);

        adapter.logout();
        // Logout and exit report at once, as LoginTest expects, so no wait follows them.
        adapter.exit();
    }
}
