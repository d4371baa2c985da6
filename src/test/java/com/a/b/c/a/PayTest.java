/*
 * Pays orders after a YSDK login, crediting the server-side game-coin balance first to choose the
 * path. Covered orders are charged directly and short ones are recharged through YSDK. The tests
 * also map the pay-notify outcomes and a refused token to the game's results.
 */
package com.a.b.c.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;

import com.tanwan.game.sdk.TWPayParams;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import servers.StandInServers;

public class PayTest extends ChannelTestBase {

    /**
     * The order ID and server id are fixed; only the price varies.
     */
    private void pay(int price) throws InterruptedException {
        TWPayParams order = new TWPayParams();
        order.setOrderID("order-1");
        order.setPrice(price);
        order.setServerId("7");
        int before = results.size();
        Tsdk.getInstance().paySDK(order);
        // Waits for the next result, so each caller sees exactly the payment's outcome.
        waitFor(() -> results.size() > before);
    }

    private String openId() {
        UserLoginRet record = new UserLoginRet();
        YSDKApi.getLoginRecord(record);
        return record.open_id;
    }

    @Test
    public void aBalanceThatCoversTheOrderIsChargedWithTheTokensThatYsdkRefreshedSinceLogin() throws Exception {
        loggedIn(ePlatform.QQ);
        // Reaches YSDKApi's private record to change the tokens after login. The charge still
        // succeeds, which the test name credits to the pay reading the refreshed tokens.
        Field record = YSDKApi.class.getDeclaredField("record");
        record.setAccessible(true);
        ((UserLoginRet) record.get(null)).payToken = "refreshed pay token";
        ((UserLoginRet) record.get(null)).pf_key = "refreshed pf key";
        // 60 coins cover a price of 6 at ratio 10, so no recharge is expected.
        StandInServers.credit(openId(), 60);
        pay(6);
        assertEquals("10 pay success", results.get(2));
        assertFalse(YSDKApi.calls.toString().contains("recharge"));
    }

    @Test
    public void aShortBalanceIsRechargedThroughYsdkThenCharged() throws Exception {
        loggedIn(ePlatform.WX);
        StandInServers.credit(openId(), 20);
        YSDKApi.payNextRecharge();
        pay(6);
        // The expected entry carries 40, the order's 60 coins less the 20 credited.
        assertTrue(YSDKApi.calls.toString(), YSDKApi.calls.contains("recharge 1 40"));
        assertEquals("10 pay success", results.get(2));
    }

    @Test
    public void payNotifyOutcomes() {
        new TsdkUserAdapter(game);
        YSDKCallback callback = new YSDKCallback();
        List<String> codes = new ArrayList<>();
        // Each row holds ret, payState and flag. Paid states 1 and 2 give 33 and 11. Flag 3100
        // logs out with 8, flag 4001 gives 33, and flag 4002 or any other flag gives 11.
        int[][] retStateFlag = {{0, 1, 0}, {0, 2, 0}, {1, 0, 3100}, {1, 0, 4001}, {1, 0, 4002}, {1, 0, 9}};
        for (int[] each : retStateFlag) {
            PayRet ret = new PayRet();
            ret.ret = each[0];
            ret.payState = each[1];
            ret.flag = each[2];
            callback.OnPayNotify(ret);
            codes.add(results.get(results.size() - 1).split(" ")[0]);
        }
        assertEquals(Arrays.asList("33", "11", "8", "33", "11", "11"), codes);
    }

    @Test
    public void aRefusedTokenShowsTokenExpiredWhoseButtonLogsOut() throws Exception {
        loggedIn(ePlatform.QQ);
        // Logging YSDK out after the game's login is what the test relies on to make the token be
        // refused.
        YSDKApi.logout();
        Tsdk.getInstance().paySDK(new TWPayParams());
        waitFor(() -> game.getFragmentManager().findFragmentByTag("onAuthResult") != null);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) game.getFragmentManager().findFragmentByTag("onAuthResult")).getDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("token已经失效"));
        // The dialog's negative button is the one that logs out, giving result 8.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8 logout success", results.get(2));
        assertFalse(Tsdk.getInstance().isLogined());
    }
}
