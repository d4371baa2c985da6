/*
 * Connects the TWSDK channel interface to YSDK. init forwards host activity events to YSDK and
 * registers the login, anti-addiction and extra-change listeners. login either reuses YSDK's
 * stored login record or opens a screen to choose QQ, WeChat or guest, and letUserLogin turns a
 * YSDK result into a URL-encoded JSON extension for TWSDK. pay first refreshes the stored record
 * and re-checks the token with the TWSDK token endpoint; only on success does initPay build a
 * YsdkPayBean and start a balance query. The singleton holds the session tokens, userLoginRet and
 * the isAllowCallbackToCp flag that these steps share.
 */
package com.a.b.c.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;

import com.a.b.c.a.bean.YsdkPayBean;
import com.tanwan.game.sdk.TWActivityCallbackAdapter;
import com.tanwan.game.sdk.TWPayParams;
import com.tanwan.game.sdk.TWSDK;
import com.tanwan.game.sdk.TWSDKParams;
import com.tanwan.game.sdk.TWUserExtraData;
import com.tanwan.game.sdk.utils.TWEncryptUtils;
import com.tanwan.game.sdk.verify.GetTokenResult;
import com.tanwan.gamesdk.TwAPI;
import com.tanwan.gamesdk.base.CommonFunctionUtils;
import com.tanwan.gamesdk.callback.LoginForResultListern;
import com.tanwan.gamesdk.callbackadapter.ExtraChangedCallBackAdapter;
import com.tanwan.gamesdk.dialog.TwCommomDialog;
import com.tanwan.gamesdk.net.http.Callback;
import com.tanwan.gamesdk.net.http.TwHttpUtils;
import com.tanwan.gamesdk.net.status.TwBaseInfo;
import com.tanwan.gamesdk.statistics.util.Util;
import com.tanwan.gamesdk.widget.TwLoadingDialog;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.AntiAddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.icon.IconApi;
import com.tencent.ysdk.module.immersiveicon.ImmersiveIconApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Tsdk extends TwSDKAdapter {

    /**
     * Single shared instance, created on the first getInstance call; the static anti-addiction
     * helpers also reach the channel through it.
     */
    private static Tsdk mInstance;
    private Tsdk() {
    }
    public static Tsdk getInstance() {
        if (mInstance == null) {
            mInstance = new Tsdk();
        }
        return mInstance;
    }

    /**
     * Assigned only in the WeChat branch of letUserLogin and initVerify, so QQ and guest logins
     * send whatever value the field already holds.
     */
    private String refreshToken ="";
    /**
     * Values accepted by login(int); any other value makes that method do nothing.
     */
    public static final int LOGIN_TYPE_QQ = 1;
    public static final int LOGIN_TYPE_WX = 2;
    public static final int LOGIN_TYPE_Guest = 3;
    public static final int REQ_TYPE_QUERY = 1;
    public static final int REQ_TYPE_CHARGE = 2;
    private String TAG = "tanwan";
    /**
     * Static gate for anti-addiction prompts: executeInstruction sets it before showing one and
     * ignores new instructions while it is true; the web popup's close button clears it.
     */
    public static boolean mAntiAddictExecuteState = false;
    /**
     * 平台接入参数，通过getParams获取
     */
    private Boolean fixedPay;   //是否固额支付
    private String coinIconName;    //游戏币图标名
    private boolean multiServers;   //是否多区服 true 多区服  false 单区服
    private int ratio;      //充值比例
    private String queryUrl;    //查询地址
    private String payUrl;      //充值地址

    /**
     * 登录后从ysdk中获取下面参数，查询余额和充值时传递给服务器
     */
    private String openId;
    /**
     * openKey depends on the platform: the pay token for QQ (1) and guest (7), the access token
     * for WeChat (2).
     */
    private String openKey;
    private String pf;
    private String accessToken;
    private String pfKey;
    private String payToken;

    private String zoneID;

    /**
     * Set to true by login() and logout(), cleared when TWSDK reports a token success; passed to
     * onLoginResultQudao and also decides whether initVerify shows a progress dialog.
     */
    private boolean isAllowCallbackToCp = true;

    /**
     * Built by initPay after a successful token check; payByYsdk and payByBalance read whatever
     * bean the last such check left here.
     */
    private YsdkPayBean ysdkPayBean ;

    /**
     * Last pay request, kept so initPay can read the server id once the asynchronous token check
     * returns.
     */
    private TWPayParams payData;
    /**
     * Cached YSDK login record, filled by checkIsAutoLogin or setUserLoginRet and refilled in
     * place by initVerify and logout.
     */
    private UserLoginRet userLoginRet;


    /**
     * Copies the WG_* channel settings into fields that initPay later puts into the pay bean,
     * logging each value.
     */
    @Override
    public void getParams(TWSDKParams params) {
        Log.i(TAG, "s get params");

        fixedPay = params.getBoolean("WG_FIXEDPAY");
        coinIconName = params.getString("WG_COIN_ICON_NAME");
        multiServers = params.getBoolean("WG_MULTI_SERVERS");
        queryUrl = params.getString("WG_QUERY_URL");
        payUrl = params.getString("WG_PAY_URL");
        ratio = params.getInt("WG_RATIO");

        Log.i(TAG, "fixedPay : " + fixedPay);
        Log.i(TAG, "coinIconName : " + coinIconName);
        Log.i(TAG, "multiServers : " + multiServers);
        Log.i(TAG, "queryUrl : " + queryUrl);
        Log.i(TAG, "payUrl : " + payUrl);
        Log.i(TAG, "ratio== : " + ratio);
    }

    /**
     * Runs the inherited init first, then returns early when isInited() already reports true, so
     * the YSDK listeners and lifecycle forwarding are registered only once.
     */
    @Override
    public void init() {
        super.init();

        Log.i(TAG, "s init sdk");

        if (isInited()){
            return;
        }

        // Each host activity event is forwarded to the matching YSDKApi call with the TWSDK
        // activity, so YSDK follows the game's lifecycle.
        TWSDK.getInstance().setActivityCallback(new TWActivityCallbackAdapter() {
            @Override
            public void onStop() {
                Log.i(TAG, "ysdk onStop");

                YSDKApi.onStop(TWSDK.getInstance().getContext());
            }

            @Override
            public void onResume() {
                Log.i(TAG, "ysdk onResume");
                YSDKApi.onResume(TWSDK.getInstance().getContext());
            }

            @Override
            public void onRestart() {
                Log.i(TAG, "ysdk onRestart");
                YSDKApi.onRestart(TWSDK.getInstance().getContext());
            }

            @Override
            public void onPause() {
                Log.i(TAG, "ysdk onPause");
                YSDKApi.onPause(TWSDK.getInstance().getContext());
            }

            @Override
            public void onNewIntent(Intent newIntent) {
                Log.i(TAG, "ysdk onNewIntent");
                YSDKApi.handleIntent(newIntent);
            }

            @Override
            public void onDestroy() {
                Log.i(TAG, "ysdk onDestroy");
                YSDKApi.onDestroy(TWSDK.getInstance().getContext());
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                Log.i(TAG, "ysdk onActivityResult(requestCode, resultCode, data)");
                YSDKApi.onActivityResult(requestCode, resultCode, data);
            }
        });
        // YSDK onCreate is called only after the lifecycle forwarding is in place.
        YSDKApi.onCreate(TWSDK.getInstance().getContext());
        Log.i("tanwan", "ysdk onCreate");

        //登录鉴权失败时不显示错误弹窗
        TWSDK.getInstance().setShowDialogForLoginResultError(false);

        // Receives the outcome of TWSDK's server check of the login extension built in
        // letUserLogin.
        TWSDK.getInstance().setLoginForResultListern(new LoginForResultListern() {
            @Override
            public void onError(int ret, String content) {
                // Only codes 70 and 40001 log out of both SDKs and reopen the login chooser; other
                // error codes are ignored here.
                if (ret == 70 ||ret == 40001) {
                    //退出登录并重新选择登录方式
                    try {

                        TwAPI.getInstance().logout(TWSDK.getInstance().getContext());
                        YSDKApi.logout();
                        toChooseLoginTypeActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSucceed(GetTokenResult result) {
                // On a verified login, starts YSDK anti-addiction timing, loads the icon and marks
                // the channel logged in; clearing isAllowCallbackToCp affects later letUserLogin
                // results and the progress dialog in initVerify.
                YSDKApi.setAntiAddictGameStart();
                IconApi.getInstance().loadIcon();
                isAllowCallbackToCp = false;
                state = BaseSdkChannel.SDKState.StateLogined;
            }
        });

        // One YSDKCallback object serves as the user, Bugly, anti-addiction and
        // anti-register-window listener.
        YSDKCallback ysdkCallback = new YSDKCallback();
        YSDKApi.setUserListener(ysdkCallback);
        YSDKApi.onResume(TWSDK.getInstance().getContext());
        YSDKApi.setBuglyListener(ysdkCallback);
        YSDKApi.setAntiAddictListener(ysdkCallback);
        YSDKApi.setAntiRegisterWindowCloseListener(ysdkCallback);
        YSDKApi.setAntiAddictLogEnable(false);

        // Marks the channel as initialised and reports code 1 to TWSDK.
        state = BaseSdkChannel.SDKState.StateInited;
        TWSDK.getInstance().onResult(1,"init success");

        Log.i("tanwan", "init success");

        // Every extra-change event opens the "vplayer" feature, whatever channel, value or bundle
        // it carries.
        TWSDK.getInstance().setExtraChangedCallBack(new ExtraChangedCallBackAdapter() {
            @Override
            public void onExtraChanged(int extraChannel, String extraVal, Bundle extraData) {
                super.onExtraChanged(extraChannel, extraVal, extraData);
                //拉起v+播放器
                ImmersiveIconApi.getInstance().performFeature("vplayer");
                Log.i("tanwan", "V+ player");
            }
        });
    }

    /**
     * 鉴权接口
     * @param openid 用户唯一标示
     * @param accessToken 获取到的token
     * @return 返回拼接用户信息之后的json串
     */
    @Override
    protected String getThirdLoginParam(String openid,String accessToken) {
        // Builds the auth JSON from the openid, the token, the device uuid and the agent and site
        // ids; an exception is printed and the JSON built so far is returned.
        JSONObject json = new JSONObject();
        try {
            json.put("openid", openid);
            json.put("access_token", accessToken);
            json.put("uuid", Util.getDeviceParams(TWSDK.getInstance().getContext()));
            json.put("agent_id", CommonFunctionUtils.getAgentId(TWSDK.getInstance().getContext()));
            json.put("site_id", CommonFunctionUtils.getSiteId(TWSDK.getInstance().getContext()));
        }catch (Exception e){
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public void login() {
        // Resets isAllowCallbackToCp so the coming login result is passed on, then tries the
        // stored record; the boolean from checkIsAutoLogin is not used.
        super.login();
        Log.i(TAG, "s login sdk");

        isAllowCallbackToCp = true;
        checkIsAutoLogin();
    }

    /**
     * 1：QQ，2：微信，3：游客
     * @param loginType
     */
    public void login(int loginType) {

        // Compares the requested type with the platform of the stored record, which is None unless
        // the record's flag is 0. For example, requesting QQ (1) with None calls
        // YSDKApi.login(QQ), with QQ does nothing, and with WX reports code 5 asking the player to
        // tap QQ again.
        ePlatform lastLoginPlatform = getPlatform();
        Log.i(TAG, "loginType : 1:QQ，2:wx ： " + loginType);
        Log.i(TAG, "platform :  " + lastLoginPlatform);


        switch (loginType) {
            case LOGIN_TYPE_QQ:
            {
                switch (lastLoginPlatform){
                    case QQ:
                    {
                        break;
                    }
                    case None:
                    {
                        Log.i(TAG, "user qq");
                        YSDKApi.login(ePlatform.QQ);
                        break;
                    }
                    default:
                    {

                        TWSDK.getInstance().onResult(5, "请重新点击QQ登录");
                    }
                }
                break;
            }
            case LOGIN_TYPE_WX:
            {
                switch (lastLoginPlatform){
                    case None:
                    {
                        Log.i(TAG, "user wx");
                        YSDKApi.login(ePlatform.WX);
                        break;
                    }
                    case WX:
                    {
                        break;
                    }
                    default:
                    {
                        TWSDK.getInstance().onResult(5, "请重新点击微信登录");
                    }
                }
                break;
            }
            case LOGIN_TYPE_Guest:
            {
                switch (lastLoginPlatform){
                    case None:
                    {
                        Log.i(TAG, "user yk");
                        YSDKApi.login(ePlatform.Guest);
                        break;
                    }
                    case Guest:
                    {
                        break;
                    }
                    default:
                    {
                        TWSDK.getInstance().onResult(5, "请重新点击游客登录");
                    }
                }
                break;
            }
        }
    }

    /**
     * 用来检测是否自动登录
     */
    private boolean checkIsAutoLogin(){
        // Reads the YSDK record only when nothing is cached; otherwise the cached object is
        // reused, including any refill from initVerify, logout or setUserLoginRet.
        if (userLoginRet == null) {
            userLoginRet = new UserLoginRet();
            YSDKApi.getLoginRecord(userLoginRet);
        }
        Log.e(TAG,"checkIsAutoLogin , ret is " + userLoginRet.toString());
        return loginWithRecord(userLoginRet);
    }
    /**
     * 有登录记录则直接登录，否则退出并跳转选择登录方式
     */
    private boolean loginWithRecord(UserLoginRet ret) {
        // Flag 0 means a usable record and goes straight to letUserLogin; any other flag logs out
        // of YSDK and opens the login chooser. Returns true only for flag 0.
        Log.i(TAG,"auto ret.flag : "+ret.flag);
        switch (ret.flag) {
            case 0:
                Log.i(TAG,"auto : "+ret.flag);
                letUserLogin(ret);
                return true;
            default:{
                Log.i(TAG,"auto : "+ret.flag);
                YSDKApi.logout();
                toChooseLoginTypeActivity();

            }
            return false;
        }
    }
    //如果自动登录失败，跳转 ChooseLoginTypeActivity
    private void toChooseLoginTypeActivity(){
        // Started from the TWSDK activity context, so the chooser opens on top of the game.
        Intent intent = new Intent(TWSDK.getInstance().getContext(), ChooseLoginTypeActivity.class);
        TWSDK.getInstance().getContext().startActivity(intent);
    }
    /**
     * 登录后从ysdk中获取参数并回调登录结果
     * @param ret
     */
    public void letUserLogin(UserLoginRet ret) {


        // Acts only when a login was requested through the inherited login and the channel is not
        // already logged in; otherwise the result is dropped.
        if (super.isInvokeLogin() && !isLogined()) {
            // A non-zero ret is reported to TWSDK as a failed login (code 5) and no fields are
            // changed.
            if (ret.ret != 0) {
                Log.d(TAG, "UserLogin error!!!");

                TWSDK.getInstance().onResult(5, "login failed.");
            } else {
                openId = ret.open_id;
                accessToken = ret.getAccessToken();

                final int requesttype;
                // Maps YSDK platform to accountType: 1 (QQ) gives 0, 2 (WeChat) gives 1, 7 (guest)
                // gives 3, anything else gives -1. For guests the access token is replaced by the
                // pay token.
                if (ret.platform == 1) {
                    requesttype = 0;
                    openKey = ret.getPayToken();

                } else if (ret.platform == 2) {
                    //1微信；
                    requesttype = 1;
                    openKey = ret.getAccessToken();
                    refreshToken = ret.getRefreshToken();

                } else if (ret.platform == 7) {
                    requesttype = 3;
                    openKey = ret.getPayToken();
                    accessToken = ret.getPayToken();
                } else {
                    requesttype = -1;
                }
                // These fields must be set before encodeLoginResult, which reads pf and pfKey from
                // the fields, not from its arguments.
                pf = ret.pf;
                pfKey = ret.pf_key;
                payToken = ret.getPayToken();

                String result = encodeLoginResult(requesttype, ret.open_id ,refreshToken,
                        CommonFunctionUtils.getAgentId(TWSDK.getInstance().getContext()), CommonFunctionUtils.getSiteId(TWSDK.getInstance().getContext()),openKey, accessToken, payToken);

                Log.i(TAG, "now ysdk gettoken");
                try {
                    // UTF-8 is supported on every Java platform, so the catch is not expected to
                    // run; the whole JSON is sent URL-encoded.
                    result = URLEncoder.encode(result, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // TWSDK verifies this extension and answers through the LoginForResultListern
                // registered in init.
                TWSDK.getInstance().onLoginResultQudao(result, isAllowCallbackToCp);
            }
        }
    }
    /**
     * Builds the login extension JSON with keys accountType, openid, openkey, pf, pfkey,
     * refreshToken, paytoken, uuid, agent_id, site_id and accesstoken; a JSONException is printed
     * and the JSON built so far is returned.
     */
    private String encodeLoginResult(int requesttype, String openId, String refreshToken, String agentID, String siteID, String openkey, String accesstoken, String paytoken) {
        JSONObject json = new JSONObject();
        try {
           json.put("accountType", requesttype);

            json.put("openid", openId);
            json.put("openkey", openkey);
            json.put("pf", pf);
            json.put("pfkey", pfKey);
            json.put("refreshToken", refreshToken);
            json.put("paytoken", paytoken);
            json.put("uuid", Util.getDeviceParams(TWSDK.getInstance().getContext()));
            json.put("agent_id", agentID);
            json.put("site_id", siteID);
            json.put("accesstoken", accesstoken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Role data is not sent to YSDK; the method does nothing.
     */
    @Override
    public void submitExtraData(TWUserExtraData extraData) {
    }

    /**
     * Pays through a new PayTask with the current bean and the requested amount.
     */
    public void payByYsdk(int buycount) {
        PayTask payTask = new PayTask();
        payTask.pay(ysdkPayBean,buycount);
    }

    /**
     * Sends the current bean through a new PayTask's sendPayResult.
     */
    public void payByBalance() {
        PayTask payTask = new PayTask();
        payTask.sendPayResult(ysdkPayBean);
    }

    @Override
    public void pay(TWPayParams data){
        super.pay(data);
        Log.i(TAG, "s pay");

        payData = data;

        initVerify();

    }
    /**
     * Packs the session tokens and channel settings into a new pay bean, then starts the balance
     * query with it.
     */
    private void initPay(){
        ysdkPayBean = new YsdkPayBean();
        ysdkPayBean.setAccesstoken(accessToken);
        ysdkPayBean.setPaytoken(payToken);

        ysdkPayBean.setPf(pf);
        ysdkPayBean.setPfkey(pfKey);
        ysdkPayBean.setOpenID(openId);
        ysdkPayBean.setOpenKey(openKey);
        ysdkPayBean.setRatio(ratio);
        // accountType here is "1" for WeChat and "0" for every other platform, unlike the 0/1/3
        // mapping used in the login extension.
        ysdkPayBean.setAccountType(getPlatform() == ePlatform.WX? "1":"0");
        // With multiServers the zone is the server id of the pay request; otherwise it is always
        // "1".
        ysdkPayBean.setZoneid(multiServers ? payData.getServerId() : "1");
        ysdkPayBean.setQueryUrl(queryUrl);
        ysdkPayBean.setPayUrl(payUrl);
        ysdkPayBean.setFixedPay(fixedPay);
        ysdkPayBean.setCoinIconName(coinIconName);
        ysdkPayBean.setTwPayParams(payData);

        QueryTask queryTask = new QueryTask();
        queryTask.queryBalance(ysdkPayBean);
    }

    /**
     * Refills the cached record from YSDK and recomputes the tokens with the same platform mapping
     * as letUserLogin, so the pay bean gets the latest values.
     */
    private void initVerify(){
        YSDKApi.getLoginRecord(userLoginRet);

        final int requesttype;
        if (userLoginRet.platform == 1) {
            requesttype = 0;
            openKey = userLoginRet.getPayToken();

        } else if (userLoginRet.platform == 2) {
            //1微信；
            requesttype = 1;
            openKey = userLoginRet.getAccessToken();
            refreshToken = userLoginRet.getRefreshToken();

        } else if (userLoginRet.platform == 7) {
            requesttype = 3;
            openKey = userLoginRet.getPayToken();
            accessToken = userLoginRet.getPayToken();
        } else {
            requesttype = -1;
        }
        pf = userLoginRet.pf;
        pfKey = userLoginRet.pf_key;
        payToken = userLoginRet.getPayToken();
        String result = encodeLoginResult(requesttype, userLoginRet.open_id ,refreshToken,
                CommonFunctionUtils.getAgentId(TWSDK.getInstance().getContext()), CommonFunctionUtils.getSiteId(TWSDK.getInstance().getContext()),openKey, accessToken, payToken);

        Log.i(TAG, "now ysdk gettoken");

        String channel = "";
        if (TextUtils.isEmpty(channel)) {
            channel = TwBaseInfo.gChannelId;
        }
        // The signature is the lowercase MD5 of the fields joined with no separators and the app
        // key appended, e.g. appId 12 and channel 3 give "appID=12channelID=3extension=" + JSON +
        // app key. Here the extension is the plain JSON, not URL-encoded.
        StringBuilder key = new StringBuilder();
        key.append("appID=").append(TwBaseInfo.gAppId +"").append("channelID=")
                .append(channel).append("extension=").append(result)
                .append(TwBaseInfo.gAppKey);

        String sign = TWEncryptUtils.md5(key.toString()).toLowerCase();
        TwHttpUtils.getInstance().postURL_GETTOKEN()
                .addParams("appID", TwBaseInfo.gAppId+ "")
                .addParams("channelID", TwBaseInfo.gChannelId)
                .addParams("extension", result)
                .addParams("sign", sign)
                .isShowprogressDia(isAllowCallbackToCp, (Activity) TwBaseInfo.gContext, "正在加载")
                .build().execute(new Callback<GetTokenResult>(GetTokenResult.class) {

            // On failure, closes the loading dialog and tells the player the token has expired.
            @Override
            protected void onError(int code, String msg) {
                TwLoadingDialog.cancelDialogForLoading();
                initErrorVerify();
            }

            // The token result body is not read; any success goes on to build the pay bean.
            @Override
            protected void onNext(GetTokenResult result) {
                initPay();
            }
        });
    }
    private void initErrorVerify(){
        // Cancelable dialog whose left button logs the player out and then closes the dialog; an
        // error while closing is only printed.
        final TwCommomDialog twCommomDialog = TwCommomDialog.getDefault();
        twCommomDialog.setContent("亲爱的玩家，您好！token已经失效,请重新登录后再进行充值.")
                .setDiaCancelable(true)
                .setLiftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        logout();
                        try {
                            TwCommomDialog.getDefault().dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).show(
                TWSDK.getInstance().getContext().getFragmentManager(),
                "onAuthResult");
    }

    @Override
    public void logout() {
        super.logout();
        Log.i(TAG, "s logout sdk");

        if (!isLogined()) {
            Log.i(TAG, "s logout sdk , but  hasn't logined ,just inited ,  so return");
        }else {

            YSDKApi.logout();
            YSDKApi.getLoginRecord(userLoginRet);

            state = BaseSdkChannel.SDKState.StateInited;

            isAllowCallbackToCp = true;
            TWSDK.getInstance().onResult(8,"logout success");
        }
    }

    @Override
    public void exit() {
        // Reports exit success (code 34) to TWSDK without calling YSDK.
        super.exit();
        Log.i(TAG, "exit sdk");
        TWSDK.getInstance().onResult(34,"exit success");
    }

    /**
     * Reads a fresh record on every call and returns None unless its flag is 0, so a failed or
     * missing record behaves like no login.
     */
    public static ePlatform getPlatform() {
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        ePlatform platform = ePlatform.None;

        if (ret.flag == 0) {
            platform = ePlatform.getEnum(ret.platform);
        }
        return platform;
    }

    /**
     * Replaces the cached record that checkIsAutoLogin, initVerify and logout use.
     */
    public void setUserLoginRet(UserLoginRet userLoginRet) {
        this.userLoginRet = userLoginRet;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void executeInstruction(final AntiAddictRet ret)
    {
        final Activity activity = TWSDK.getInstance().getContext();
        if(activity!=null){
            switch(ret.type)
            {
                // 弹窗提示
                case 1:
                case 2:
                {
                    if (!mAntiAddictExecuteState) {
                        changeExecuteState(true);
                        showAntiAddictTips(activity, ret);
                        //向ysdk报告
                        YSDKApi.reportAntiAddictExecute(ret,System.currentTimeMillis());
                    }
                    break;
                }
                // 网页提示
                case 3:
                {
                    if (!mAntiAddictExecuteState) {
                        changeExecuteState(true);
                        showAntiAddictWebView(activity, ret);
                        YSDKApi.reportAntiAddictExecute(ret,System.currentTimeMillis());
                    }
                    break;
                }
                default:break;
            }
        }

    }

    /**
     * Passes the instruction's title, content and modal value to the notice dialog.
     */
    private static void showAntiAddictTips(final Activity activity, final AntiAddictRet ret)
    {
        YsdkAntiOauthNoticeDialog.show(activity,ret.title, ret.content,ret.modal);
    }

    //web指令执行
    private static void showAntiAddictWebView(final Activity activity, final AntiAddictRet ret)
    {
        try {
            Resources resources = activity.getResources();
            String packageName = activity.getPackageName();
            // The layout and view ids are looked up by name at run time from the app's package;
            // any exception on the way is printed and no popup is shown.
            int antiaddictWebLayoutId = resources.getIdentifier("tw_pop_window_web_layout", "layout", packageName);
            final View popwindowView = View.inflate(activity, antiaddictWebLayoutId, null);
            int webViewId = resources.getIdentifier("tw_pop_window_webview", "id", packageName);
            WebView webView = popwindowView.findViewById(webViewId);
            int buttonId = resources.getIdentifier("tw_pop_window_close", "id", packageName);
            Button button = popwindowView.findViewById(buttonId);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(ret.url);

            // Fixed 1000 by 1000 pixel popup; touches outside it do not close it, so only the
            // close button does.
            final PopupWindow popupWindow = new PopupWindow(popwindowView, 1000, 1000);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //退出登录
                    if(ret.modal==1){
                        Tsdk.getInstance().logout();
                    }
                    popupWindow.dismiss();
                    changeExecuteState(false);
                }
            });

            popupWindow.showAtLocation(popwindowView, Gravity.CENTER, 0, 0);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Sets the static prompt flag read by executeInstruction.
     */
    static void changeExecuteState(boolean state)
    {
        mAntiAddictExecuteState = state;
    }
}
