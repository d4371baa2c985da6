/*
 * Feeds YSDK anti-addiction instructions, registration-window closes, wakeups and the host's extra
 * callback to the listeners the adapter registered. It checks the notice dialog, web popup, alert
 * and logout that each one leads to. The instruction type picks the view: types 1 and 2 show a
 * dialog, type 3 a web popup, and other types nothing. With modal 1, the dialog's button logs out.
 */
package com.a.b.c.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tanwan.game.sdk.TWSDK;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.AntiAddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class NoticeTest extends ChannelTestBase {

    /**
     * Builds an instruction with ret left at its default of 0, which the tests treat as a
     * successful instruction.
     */
    private AntiAddictRet instruction(int type, String title, int modal) {
        AntiAddictRet ret = new AntiAddictRet();
        ret.ruleFamily = "xg_work_tip";
        ret.type = type;
        ret.title = title;
        ret.content = "content of " + title;
        ret.url = "http://localhost/notice";
        ret.modal = modal;
        return ret;
    }

    /**
     * Idles the main looper so that any posted showing runs before the latest dialog is read.
     */
    private Dialog shownNotice(AntiAddictRet ret) {
        YSDKApi.antiAddictListener.onTimeLimitNotify(ret);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private View view(View root, String name) {
        return root.findViewById(game.getResources().getIdentifier(name, "id", game.getPackageName()));
    }

    private String text(Dialog dialog, String name) {
        return ((TextView) view(dialog.getWindow().getDecorView(), name)).getText().toString();
    }

    @Test
    public void aNoticeShowsTheInstructionAndDropsASecondWhileShown() {
        new TsdkUserAdapter(game);
        YSDKApi.calls.clear();
        Dialog notice = shownNotice(instruction(1, "title", 0));
        // Arrives through the login-limit route while the first notice is shown and is expected to
        // be dropped.
        YSDKApi.antiAddictListener.onLoginLimitNotify(instruction(2, "second", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("title", text(ShadowDialog.getLatestDialog(), "tw_tv_top_title"));
        assertEquals("content of title", text(notice, "tw_txt_authentication_content"));
        // Only the shown instruction is reported to YSDK, together with its type.
        assertEquals(Arrays.asList("reportAntiAddictExecute 1"), YSDKApi.calls);

        view(notice.getWindow().getDecorView(), "tw_btn_authenticate").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
        // A non-modal notice closes without giving the game any result.
        assertEquals(1, results.size());
        // Once the first notice is closed, a new instruction shows again.
        assertEquals("second", text(shownNotice(instruction(2, "second", 0)), "tw_tv_top_title"));
    }

    @Test
    public void aModalNoticeLogsOut() throws Exception {
        loggedIn(ePlatform.QQ);
        Dialog notice = shownNotice(instruction(1, "title", 1));
        view(notice.getWindow().getDecorView(), "tw_btn_authenticate").performClick();
        // With modal 1, the button logs the player out, giving result 8.
        assertEquals("8 logout success", results.get(2));
    }

    @Test
    public void aNoticeWithoutTitleKeepsTheLayoutsText() {
        new TsdkUserAdapter(game);
        // With an empty title, neither the title nor the instruction's content replaces the
        // layout's own texts.
        Dialog notice = shownNotice(instruction(2, "", 0));
        assertEquals("健康游戏提示", text(notice, "tw_tv_top_title"));
        assertEquals("根据防沉迷规定，您的游戏时间受到限制。", text(notice, "tw_txt_authentication_content"));
    }

    @Test
    public void aWebInstructionShowsThePageUntilClosed() {
        new TsdkUserAdapter(game);
        YSDKApi.antiAddictListener.onLoginLimitNotify(instruction(3, "web", 0));
        // No looper idle is needed here: the popup is already showing when the call returns.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        WebView page = (WebView) view(popup.getContentView(), "tw_pop_window_webview");
        assertEquals("http://localhost/notice", shadowOf(page).getLastLoadedUrl());
        assertTrue(YSDKApi.calls.contains("reportAntiAddictExecute 3"));

        view(popup.getContentView(), "tw_pop_window_close").performClick();
        assertFalse(popup.isShowing());
        // Closing the popup clears Tsdk's execute state.
        assertFalse(Tsdk.mAntiAddictExecuteState);
    }

    @Test
    public void instructionsThatFailedOrHaveAnotherTypeShowNothing() {
        new TsdkUserAdapter(game);
        AntiAddictRet failed = instruction(1, "title", 0);
        // ret 1 marks a failed instruction and type 4 is not a shown type; neither is reported,
        // and neither sets the execute state.
        failed.ret = 1;
        YSDKApi.antiAddictListener.onTimeLimitNotify(failed);
        YSDKApi.antiAddictListener.onTimeLimitNotify(instruction(4, "title", 0));
        assertFalse(YSDKApi.calls.toString().contains("reportAntiAddictExecute"));
        assertFalse(Tsdk.mAntiAddictExecuteState);
    }

    @Test
    public void aClosedRegistrationWindowLogsOut() throws Exception {
        loggedIn(ePlatform.QQ);
        // Closing YSDK's registration window shows a toast and logs out with result 8.
        YSDKApi.antiRegisterWindowCloseListener.onWindowClose();
        assertEquals("请重新登录游戏", ShadowToast.getTextOfLatestToast());
        assertEquals("8 logout success", results.get(2));
    }

    private void wakeup(int flag) {
        WakeupRet ret = new WakeupRet();
        ret.flag = flag;
        YSDKApi.userListener.OnWakeupNotify(ret);
    }

    @Test
    public void wakeupFlagsKeepOrEndTheYsdkLogin() throws Exception {
        loggedIn(ePlatform.QQ);
        wakeup(0);
        wakeup(3302);
        // Wakeup flags 0 and 3302 keep the QQ login; flag 3301 clears the platform.
        assertEquals(ePlatform.QQ, Tsdk.getPlatform());
        wakeup(3301);
        assertEquals(ePlatform.None, Tsdk.getPlatform());
        YSDKApi.login(ePlatform.QQ);
        // An unlisted flag also clears the platform, here after YSDK has a login record again.
        wakeup(12345);
        assertEquals(ePlatform.None, Tsdk.getPlatform());
    }

    @Test
    public void anotherWokenAccountAsksWhichToUse() throws Exception {
        new TsdkUserAdapter(game);
        wakeup(3303);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Flag 3303 asks through an alert, and its positive button logs out with result 8.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8 logout success", results.get(1));

        YSDKApi.login(ePlatform.QQ);
        wakeup(3303);
        // The neutral button changes nothing: no result is added beyond init and the earlier
        // logout.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.size());
    }

    @Test
    public void theHostsExtraChangedCallbackStartsTheVPlayer() {
        new TsdkUserAdapter(game);
        // Any extra-changed call from the host opens YSDK's vplayer feature.
        TWSDK.getInstance().getExtraChangedCallBack().onExtraChanged(1, "v", new Bundle());
        assertTrue(YSDKApi.calls.contains("performFeature vplayer"));
    }
}
