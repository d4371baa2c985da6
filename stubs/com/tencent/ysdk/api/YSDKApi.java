/*
 * Stand-in for Tencent's YSDK, a sign-in and billing service that can't be had here: it keeps the
 * listeners that the plug-in sets, records the calls that only reach YSDK, keeps a login record of
 * its own, and answers each recharge unpaid unless a test's own call pays it.
 */
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.AntiAddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.AntiAddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.AntiAddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import servers.StandInServers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class YSDKApi {
    /** The calls that only reach YSDK, in order. */
    public static final List<String> calls = new ArrayList<>();
    public static UserListener userListener;
    public static AntiAddictListener antiAddictListener;
    public static AntiRegisterWindowCloseListener antiRegisterWindowCloseListener;
    private static UserLoginRet record;
    private static boolean payNextRecharge;

    public static void onCreate(Activity activity) {
        calls.add("onCreate");
    }

    public static void onResume(Activity activity) {
        calls.add("onResume");
    }

    public static void onPause(Activity activity) {
        calls.add("onPause");
    }

    public static void onStop(Activity activity) {
        calls.add("onStop");
    }

    public static void onRestart(Activity activity) {
        calls.add("onRestart");
    }

    public static void onDestroy(Activity activity) {
        calls.add("onDestroy");
    }

    public static void handleIntent(Intent intent) {
        calls.add("handleIntent");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult");
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    /**
     * The listener is dropped in this stub, so its crash callbacks never run; YSDK keeps it and
     * calls it for extra data when it reports a crash.
     */
    public static void setBuglyListener(BuglyListener listener) {
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static void setAntiRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
        antiRegisterWindowCloseListener = listener;
    }

    public static void setAntiAddictLogEnable(boolean enable) {
    }

    public static void setAntiAddictGameStart() {
        calls.add("setAntiAddictGameStart");
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
        calls.add("reportAntiAddictExecute " + ret.type);
    }

    /** Signs the player in on the platform and tells the user listener. */
    public static void login(ePlatform platform) {
        // Here the sign-in succeeds at once with random tokens, and the listener hears of it
        // before login returns; YSDK opens the platform's sign-in and answers later through
        // OnLoginNotify.
        record = new UserLoginRet();
        record.platform = platform.val;
        record.open_id = UUID.randomUUID().toString();
        record.pf = "ysdk-" + platform;
        record.pf_key = UUID.randomUUID().toString();
        record.accessToken = UUID.randomUUID().toString();
        record.payToken = UUID.randomUUID().toString();
        record.refreshToken = UUID.randomUUID().toString();
        UserLoginRet ret = new UserLoginRet();
        getLoginRecord(ret);
        userListener.OnLoginNotify(ret);
    }

    public static void logout() {
        record = null;
    }

    /** Fills ret from the login record; with none, flag and ret are 1 and the rest is empty. */
    public static void getLoginRecord(UserLoginRet ret) {
        UserLoginRet from = record == null ? new UserLoginRet() : record;
        ret.flag = record == null ? 1 : 0;
        ret.ret = ret.flag;
        ret.platform = from.platform;
        ret.open_id = from.open_id;
        ret.pf = from.pf;
        ret.pf_key = from.pf_key;
        ret.accessToken = from.accessToken;
        ret.payToken = from.payToken;
        ret.refreshToken = from.refreshToken;
    }

    /** A switch needs a login record. */
    public static boolean switchUser(boolean useWakeupAccount) {
        return record != null;
    }

    /**
     * Billing: unpaid (cancelled) unless a test called payNextRecharge() first; a paid recharge
     * adds the coins to the player's balance on the pay server.
     */
    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] resData, PayListener listener) {
        // No payment screen opens here, and the listener is called before recharge returns; YSDK
        // opens its payment screen and answers once the player is done.
        calls.add("recharge " + zoneId + " " + saveValue + (resData == null ? " no icon" : ""));
        PayRet ret = new PayRet();
        ret.payState = payNextRecharge ? 0 : 1;
        if (payNextRecharge) {
            StandInServers.credit(record.open_id, Integer.parseInt(saveValue));
        }
        payNextRecharge = false;
        listener.OnPayNotify(ret);
    }

    public static void payNextRecharge() {
        payNextRecharge = true;
    }
}
