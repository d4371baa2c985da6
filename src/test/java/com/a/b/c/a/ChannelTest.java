/*
 * Checks what constructing TsdkUserAdapter does for the host. It reports init and reads the
 * settings, and it registers one YSDKCallback for YSDK's user, anti-addiction and
 * registration-window events. It also forwards the host's activity events to YSDK. The tests also
 * cover how the comma list of supported methods and the role data are handled.
 */
package com.a.b.c.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tanwan.game.sdk.TWSDK;
import com.tanwan.game.sdk.TWSDKParams;
import com.tanwan.game.sdk.TWUserExtraData;
import com.tencent.ysdk.api.YSDKApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class ChannelTest extends ChannelTestBase {

    @Test
    public void initWithoutHostParamsReadsTheShippedSettings() {
        // The base class clears TWSDK's instance, so no host settings exist before the adapter is
        // built.
        assertNull(TWSDK.getInstance().getSDKParams());
        new TsdkUserAdapter(game);
        assertEquals(Arrays.asList("1 init success"), results);
        // With no settings from the host, WG_RATIO comes from the app's meta-data, the same bundle
        // the next test starts from.
        assertEquals("10", TWSDK.getInstance().getSDKParams().getString("WG_RATIO"));
        assertTrue(YSDKApi.userListener instanceof YSDKCallback);
        // A single callback object fills all three listener slots.
        assertSame(YSDKApi.userListener, YSDKApi.antiAddictListener);
        assertSame(YSDKApi.userListener, YSDKApi.antiRegisterWindowCloseListener);
        assertEquals(Arrays.asList("onCreate", "onResume"), YSDKApi.calls);
    }

    @Test
    public void supportedMethodsAreTheHostParamsCommaList() throws Exception {
        Bundle settings = new Bundle(game.getPackageManager()
                .getApplicationInfo(game.getPackageName(), PackageManager.GET_META_DATA).metaData);
        // The space before logout is kept, and the test expects entries to be matched untrimmed,
        // so logout is unsupported.
        settings.putString("TW_CONTROL_TYPE", "login,exit, logout");
        TWSDK.getInstance().setSDKParams(new TWSDKParams(settings));
        TsdkUserAdapter adapter = new TsdkUserAdapter(game);
        assertTrue(adapter.isSupportMethod("login"));
        assertTrue(adapter.isSupportMethod("exit"));
        assertFalse(adapter.isSupportMethod("logout"));
        assertFalse(adapter.isSupportMethod("pay"));
    }

    @Test
    public void lifecycleEventsAreForwardedToYsdk() {
        new TsdkUserAdapter(game);
        YSDKApi.calls.clear();
        TWSDK host = TWSDK.getInstance();
        host.onPause();
        host.onResume();
        host.onStop();
        host.onRestart();
        // YSDK's counterpart of onNewIntent is recorded as handleIntent.
        host.onNewIntent(new Intent());
        host.onActivityResult(1, 2, null);
        host.onDestroy();
        assertEquals(Arrays.asList("onPause", "onResume", "onStop", "onRestart", "handleIntent", "onActivityResult", "onDestroy"),
                YSDKApi.calls);
    }

    @Test
    public void roleDataIsHandedToTheHost() {
        TWUserExtraData data = new TWUserExtraData();
        data.roleID = "r1";
        data.serverID = "s1";
        new TsdkUserAdapter(game).submitExtraData(data);
        // The role data is only logged, so the test searches every entry under the tag for that
        // message.
        assertTrue(ShadowLog.getLogsForTag("tanwan").stream().anyMatch(log -> log.msg.equals("host role data: " + data)));
    }
}
