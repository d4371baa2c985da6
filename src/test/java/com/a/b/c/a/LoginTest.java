/*
 * Drives the login path through YSDK's user listener and the account server. It covers auto-login
 * from a YSDK record, the chooser when there is none, notify flags that fail or log out, the
 * server's verification errors, and the logout and exit results. Results are read by index, where
 * 0 is the init result.
 */
package com.a.b.c.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tanwan.gamesdk.net.status.TwBaseInfo;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class LoginTest extends ChannelTestBase {

    /**
     * Calls the listener directly as YSDK would, with msg fixed to failed, so the expected failure
     * text is flag;failed.
     */
    private UserLoginRet notify(int flag) {
        UserLoginRet ret = new UserLoginRet();
        ret.flag = flag;
        ret.msg = "failed";
        YSDKApi.userListener.OnLoginNotify(ret);
        return ret;
    }

    @Test
    public void autoLoginWithRecordIsVerifiedByTheAccountServer() throws Exception {
        loggedIn(ePlatform.QQ);
        UserLoginRet record = new UserLoginRet();
        YSDKApi.getLoginRecord(record);
        assertEquals("1 init success", results.get(0));
        // substring(2) skips the code 4 and its space, leaving JSON whose extension holds the
        // verified login's fields.
        JSONObject login = new JSONObject(results.get(1).substring(2)).getJSONObject("extension");
        assertEquals(0, login.getInt("accountType"));
        assertEquals(record.open_id, login.getString("openid"));
        // Both openkey and paytoken carry the record's pay token.
        assertEquals(record.getPayToken(), login.getString("openkey"));
        assertEquals(record.getPayToken(), login.getString("paytoken"));
        assertEquals(record.getAccessToken(), login.getString("accesstoken"));
        assertEquals(record.pf_key, login.getString("pfkey"));
        assertEquals("agent-1", login.getString("agent_id"));
        // Exactly eleven keys are expected, so adding a key breaks this test.
        assertEquals(11, login.length());
        assertTrue(YSDKApi.calls.containsAll(Arrays.asList("setAntiAddictGameStart", "loadIcon")));
    }

    @Test
    public void withoutRecordThePlayerChoosesQqAndIsLoggedIn() throws Exception {
        TsdkUserAdapter adapter = new TsdkUserAdapter(game);
        adapter.login();
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(ChooseLoginTypeActivity.class.getName(), chooser.getComponent().getClassName());

        ChooseLoginTypeActivity activity = Robolectric.buildActivity(ChooseLoginTypeActivity.class, chooser).setup().get();
        // Resolves the button's id by name, as the activity itself does.
        activity.findViewById(activity.getResources().getIdentifier("tw_btn_login_qq", "id", activity.getPackageName())).performClick();
        waitFor(() -> Tsdk.getInstance().isLogined());
        assertEquals(ePlatform.QQ, Tsdk.getPlatform());
        assertTrue(activity.isFinishing());
        assertTrue(results.get(1).startsWith("4 "));
    }

    @Test
    public void aLoginTypeOfAnotherPlatformThanTheRecordsAsksToTapAgain() throws Exception {
        loggedIn(ePlatform.QQ);
        Tsdk.getInstance().login(Tsdk.LOGIN_TYPE_WX);
        // The record's platform wins: the request gets code 5 and the QQ login stays.
        assertEquals("5 请重新点击微信登录", results.get(results.size() - 1));
        assertEquals(ePlatform.QQ, Tsdk.getPlatform());
    }

    @Test
    public void aRepeatedLoginNotifyReportsNoSecondLogin() throws Exception {
        loggedIn(ePlatform.QQ);
        YSDKApi.login(ePlatform.QQ);
        shadowOf(Looper.getMainLooper()).idle();
        // A second login notify for the same platform adds nothing after the init and login
        // results.
        assertEquals(2, results.size());
    }

    @Test
    public void listedFailureFlagsGiveLoginFailure() throws Exception {
        new TsdkUserAdapter(game);
        notify(1004);
        assertEquals("5 1004;failed", results.get(1));
        assertEquals("尚未安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void flags3103And3105LogOut() throws Exception {
        loggedIn(ePlatform.QQ);
        notify(3103);
        assertEquals("8 logout success", results.get(2));
        assertEquals("您的账号没有进行实名认证，请完成实名认证后重试", ShadowToast.getTextOfLatestToast());

        // A new adapter reports init again before this second login.
        loggedIn(ePlatform.WX);
        notify(3105);
        assertFalse(Tsdk.getInstance().isLogined());
        assertEquals(ePlatform.None, Tsdk.getPlatform());
    }

    @Test
    public void verificationErrors70And40001LogOutAndReopenTheChooser() throws Exception {
        TsdkUserAdapter adapter = new TsdkUserAdapter(game);
        // The test relies on a key the server rejects giving error 70 or 40001, which is expected
        // to clear the platform and reopen the chooser.
        TwBaseInfo.gAppKey = "not the app's key";
        YSDKApi.login(ePlatform.QQ);
        adapter.login();
        waitFor(() -> Tsdk.getPlatform() == ePlatform.None);
        assertEquals(ChooseLoginTypeActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Tsdk.getInstance().isLogined());
    }

    @Test
    public void otherVerificationErrorsChangeNothing() throws Exception {
        TsdkUserAdapter adapter = new TsdkUserAdapter(game);
        // An unknown app id gives another verification error. The waiting dialog closes, but the
        // platform stays and neither a login result nor the chooser follows.
        TwBaseInfo.gAppId = 999;
        YSDKApi.login(ePlatform.QQ);
        adapter.login();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals(ePlatform.QQ, Tsdk.getPlatform());
        assertEquals(1, results.size());
    }

    @Test
    public void logoutGivesResultOnlyWhenLoggedIn() throws Exception {
        TsdkUserAdapter adapter = loggedIn(ePlatform.Guest);
        adapter.logout();
        assertEquals("8 logout success", results.get(2));
        assertFalse(Tsdk.getInstance().isLogined());
        assertEquals(ePlatform.None, Tsdk.getPlatform());
        adapter.logout();
        // The second logout finds no login and reports nothing.
        assertEquals(3, results.size());
    }

    @Test
    public void exitGivesResult34() {
        new TsdkUserAdapter(game).exit();
        // Exit reports 34 even without a login.
        assertEquals("34 exit success", results.get(1));
    }
}
