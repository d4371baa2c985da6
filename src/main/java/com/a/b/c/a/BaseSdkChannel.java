/*
 * Abstract base for a channel SDK binding: it holds a lifecycle state that moves through the
 * ordered SDKState values, and routes the public initSDK, loginSDK, logoutSDK and paySDK calls to
 * the abstract init, login, logout and pay hooks. Results go out through TWSDK.onResult with
 * numeric codes. Subclasses must call initSucc, loginSucc and logoutSucc from their own callbacks,
 * because only these move the state forward or back. A login asked for before init has finished is
 * kept in loginAfterInit and replayed later. Status checks compare enum ordinals, so the order of
 * the SDKState constants is part of how the class works.
 */
package com.a.b.c.a;

import android.app.Activity;
import android.util.Log;

import com.tanwan.game.sdk.TWPayParams;
import com.tanwan.game.sdk.TWSDK;
import com.tanwan.game.sdk.TWSDKParams;
import com.tanwan.game.sdk.TWSDKTools;
import com.tanwan.game.sdk.TWUserExtraData;
import com.tanwan.gamesdk.base.CommonFunctionUtils;
import com.tanwan.gamesdk.statistics.util.Util;

import org.json.JSONObject;

public abstract class BaseSdkChannel {
    /**
     * Starts at StateDefault; the ordinal checks below count every later constant as also meeting
     * each earlier one.
     */
    protected SDKState state;
    protected Activity activity;
    /**
     * Set when loginSDK arrives before init is done. It is cleared before the replay so that the
     * replayed loginSDK does not loop on it.
     */
    private boolean loginAfterInit;

    public BaseSdkChannel() {
        state = SDKState.StateDefault;
        // The context is read once, at construction, so TWSDK must already hold one when a channel
        // is built.
        activity = TWSDK.getInstance().getContext();
    }

    private void parseSDKParams(TWSDKParams params) {
        Log.i("tanwan", "f get params");
        this.getParams(params);
    }

    public void initSDK(TWSDKParams params) {
        this.parseSDKParams(params);
        Log.i("tanwan", "f init sdk");
        this.init();
        // A pending login is replayed here, right after init(). If init has not yet reached
        // StateInited, that replay marks the login pending again and calls init a second time.
        if (this.loginAfterInit) {
            this.loginAfterInit = false;
            this.loginSDK();
        }

    }

    public void loginSDK() {
        Log.i("tanwan", "f login sdk");
        // The first login call only records the request and starts init. Once inited, a login with
        // an existing login does nothing; with no network it reports login failed.
        if (!this.isInited()) {
            this.loginAfterInit = true;
            this.init();
        } else if (TWSDKTools.isNetworkAvailable(TWSDK.getInstance().getContext()) && !this.isLogined()) {
            // Setting StateLogin before login() makes isInvokeLogin true until loginSucc moves the
            // state to StateLogined.
            this.state = SDKState.StateLogin;
            this.login();
        } else if (!this.isLogined()) {
            TWSDK.getInstance().onResult(5, "login failed, no network");
        }

    }

    public abstract void submitExtraData(TWUserExtraData extraData);

    public void logoutSDK() {
        Log.i("tanwan", "f logout sdk");
        this.logout();
    }

    public void paySDK(TWPayParams params) {
        Log.i("tanwan", "f pay sdk");
        this.pay(params);
    }

    /**
     * True for StateInited, StateLogin and StateLogined (ordinals 2 to 4); StateIniting (ordinal
     * 1) still counts as not inited.
     */
    protected boolean isInited() {
        return this.state.ordinal() >= SDKState.StateInited.ordinal();
    }

    public boolean isLogined() {
        return this.state.ordinal() >= SDKState.StateLogined.ordinal();
    }

    public boolean isInvokeLogin() {
        // True only in StateLogin: ordinal 3 is at least 3 and below 4.
        return this.state.ordinal() >= SDKState.StateLogin.ordinal() && this.state.ordinal() < SDKState.StateLogined.ordinal();
    }

    protected void logoutSucc() {
        // Back to inited, so that a later login runs again.
        this.state = SDKState.StateInited;
        TWSDK.getInstance().onResult(8, "logout success");
    }

    protected abstract void init();

    protected void initSucc() {
        this.state = SDKState.StateInited;
        TWSDK.getInstance().onResult(1, "init success");
        Log.i("tanwan", "init success");
        // A login requested while init was running is run now.
        if (this.loginAfterInit) {
            this.loginAfterInit = false;
            this.loginSDK();
        }
    }

    protected abstract void login();

    protected abstract void logout();

    protected abstract void exit();

    protected abstract void getParams(TWSDKParams twSDKParams);

    protected abstract void pay(TWPayParams twPayParams);

    /**
     * The codes 10, 11, 33 and 34 are the result codes for pay and exit; YSDKCallback reports 11
     * and 33 directly with the same meaning.
     */
    protected void paySucc() {
        TWSDK.getInstance().onResult(10, "pay success");
    }

    protected void payFail() {
        TWSDK.getInstance().onResult(11, "pay fail");
    }

    protected void payCancel() {
        TWSDK.getInstance().onResult(33, "pay cancel");
    }

    protected void loginSucc() {
        // Only the state changes here; no onResult is sent, so any login-success notice must come
        // from the subclass.
        this.state = SDKState.StateLogined;
    }

    protected void exitSucc() {
        TWSDK.getInstance().onResult(34, "exit success");
    }

    protected String getThirdLoginParam(String openId, String token) {
        // Builds a JSON string with openid, access_token, device uuid, agent_id and site_id. If
        // one put throws, the error is printed and the keys added before it are still returned, so
        // the result can be partial.
        JSONObject ext = new JSONObject();

        try {
            ext.put("openid", openId);
            ext.put("access_token", token);
            ext.put("uuid", Util.getDeviceParams(TWSDK.getInstance().getContext()));
            ext.put("agent_id", CommonFunctionUtils.getAgentId(TWSDK.getInstance().getContext()));
            ext.put("site_id", CommonFunctionUtils.getSiteId(TWSDK.getInstance().getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ext.toString();
    }

    /**
     * Declaration order is relied on by isInited, isLogined and isInvokeLogin; inserting or
     * reordering constants changes their answers.
     */
    protected enum SDKState {
        StateDefault,
        StateIniting,
        StateInited,
        StateLogin,
        StateLogined
    }
}
