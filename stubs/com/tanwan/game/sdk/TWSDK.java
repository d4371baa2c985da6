/*
 * Stand-in for the host SDK's TWSDK, the program that loads this plug-in: holds the game's
 * Activity, the params and the callbacks that the plug-in sets, hands results to the game and
 * verifies the channel's login with the account server.
 */
package com.tanwan.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tanwan.game.sdk.utils.TWEncryptUtils;
import com.tanwan.game.sdk.verify.GetTokenResult;
import com.tanwan.gamesdk.callback.LoginForResultListern;
import com.tanwan.gamesdk.callbackadapter.ExtraChangedCallBackAdapter;
import com.tanwan.gamesdk.net.http.Callback;
import com.tanwan.gamesdk.net.http.TwHttpUtils;
import com.tanwan.gamesdk.net.status.TwBaseInfo;

public class TWSDK {
    private static TWSDK instance;
    private Activity context;
    private TWSDKParams params;
    private TWSDKListener listener;
    private TWActivityCallbackAdapter activityCallback;
    private LoginForResultListern loginForResultListern;
    private ExtraChangedCallBackAdapter extraChangedCallBack;

    public static TWSDK getInstance() {
        if (instance == null) {
            instance = new TWSDK();
        }
        return instance;
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity activity) {
        context = activity;
        TwBaseInfo.gContext = activity;
    }

    public TWSDKParams getSDKParams() {
        return params;
    }

    public void setSDKParams(TWSDKParams sdkParams) {
        params = sdkParams;
        TwBaseInfo.gAppId = sdkParams.getInt("TW_APP_ID");
        TwBaseInfo.gAppKey = sdkParams.getString("TW_APP_KEY");
        TwBaseInfo.gChannelId = sdkParams.getString("TW_CHANNEL_ID");
    }

    /** Loads the settings that ship in the application's meta-data. */
    public void onAppAttachBaseContext(Application application, Context base) {
        setSDKParams(TWSDKParams.fromMetaData(base));
    }

    public void setSDKListener(TWSDKListener sdkListener) {
        listener = sdkListener;
    }

    public void onResult(int code, String msg) {
        Log.i("tanwan", "onResult " + code + " " + msg);
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    public void setActivityCallback(TWActivityCallbackAdapter callback) {
        activityCallback = callback;
    }

    public void setLoginForResultListern(LoginForResultListern listern) {
        loginForResultListern = listern;
    }

    public ExtraChangedCallBackAdapter getExtraChangedCallBack() {
        return extraChangedCallBack;
    }

    public void setExtraChangedCallBack(ExtraChangedCallBackAdapter callBack) {
        extraChangedCallBack = callBack;
    }

    public void setShowDialogForLoginResultError(boolean show) {
    }

    public void onPause() {
        activityCallback.onPause();
    }

    public void onResume() {
        activityCallback.onResume();
    }

    public void onStop() {
        activityCallback.onStop();
    }

    public void onRestart() {
        activityCallback.onRestart();
    }

    public void onDestroy() {
        activityCallback.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        activityCallback.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    /** Verifies the channel's login result with the account server. */
    public void onLoginResultQudao(String result, boolean showProgress) {
        String sign = TWEncryptUtils.md5("appID=" + TwBaseInfo.gAppId + "channelID=" + TwBaseInfo.gChannelId
                + "extension=" + result + TwBaseInfo.gAppKey).toLowerCase();
        TwHttpUtils.getInstance().postURL_GETTOKEN()
                .addParams("appID", TwBaseInfo.gAppId + "")
                .addParams("channelID", TwBaseInfo.gChannelId)
                .addParams("extension", result)
                .addParams("sign", sign)
                .isShowprogressDia(showProgress, context, "正在登录")
                .build().execute(new Callback<GetTokenResult>(GetTokenResult.class) {
            @Override
            protected void onError(int code, String msg) {
                Log.i("tanwan", "login verify error " + code + " " + msg);
                loginForResultListern.onError(code, msg);
            }

            @Override
            protected void onNext(GetTokenResult tokenResult) {
                loginForResultListern.onSucceed(tokenResult);
                onResult(4, tokenResult.toString());
            }
        });
    }
}
