/*
 * Adapts the TWUserAdapter user-plugin calls to the Tsdk singleton. Construction first makes sure
 * TWSDK has SDK params, running its attach step on the application if not, and then starts Tsdk
 * init. Login, logout, exit and extra-data calls are forwarded to Tsdk. isSupportMethod answers
 * from a comma-separated control-type string read through CommonFunctionUtils.
 */
package com.a.b.c.a;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.tanwan.game.sdk.TWSDK;
import com.tanwan.game.sdk.TWUserAdapter;
import com.tanwan.game.sdk.TWUserExtraData;
import com.tanwan.game.sdk.utils.TWArrays;
import com.tanwan.gamesdk.base.CommonFunctionUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class TsdkUserAdapter extends TWUserAdapter {
    private Class<?> cls;
    private Object obj;

    public TsdkUserAdapter(Activity context) {
        Log.d("tanwan", "reflect b constronter u");
        // With no params yet, the attach step is run with the application as both arguments, so
        // that getSDKParams has data before initSDK reads it on the next line.
        if (TWSDK.getInstance().getSDKParams() == null) {
            Application application = TWSDK.getInstance().getContext().getApplication();
            TWSDK.getInstance().onAppAttachBaseContext(application, application);
        }
        Tsdk.getInstance().initSDK(TWSDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        Log.i("tanwan", "f login sdk");
        Tsdk.getInstance().loginSDK();
    }

    @Override
    public void submitExtraData(TWUserExtraData twUserExtraData) {
        // The parent adapter sees the data first, then Tsdk gets the same object.
        super.submitExtraData(twUserExtraData);
        Tsdk.getInstance().submitExtraData(twUserExtraData);
    }

    @Override
    public void logout() {
        Log.i("tanwan", "f logout sdk");
        Tsdk.getInstance().logoutSDK();
    }

    @Override
    public void exit() {
        Log.i("tanwan", "f exit sdk");
        Tsdk.getInstance().exit();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        Log.d("tanwan", "method : isSupportMethod");
        String s = CommonFunctionUtils.getControlType(TWSDK.getInstance().getContext());
        ArrayList<String> list = new ArrayList<>();
        // 按逗号拆分支持的方法列表
        while (s.contains(",")) {
            // Each pass takes the text before the first comma and keeps the rest. For example,
            // "login,logout,exit" gives login and logout here, and exit is added after the loop.
            String ss = s.substring(0, s.indexOf(","));
            s = (s.substring(s.indexOf(",") + 1, s.length()));
            list.add(ss);
        }
        // The leftover is always added. A string with no comma becomes one entry, a trailing comma
        // adds an empty last entry, and an empty string gives one empty entry.
        list.add(s);

        String[] method = new String[list.size()];
        for (int x = 0; x < list.size(); x++) {
            method[x] = list.get(x);
            Log.d("tanwan", "method : " + method[x]);
        }
        return TWArrays.contain(method, methodName);
    }

    private void reflectMethod(String methodName) {
        try {
            Method voiceChat = cls.getMethod(methodName);
            voiceChat.invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startGameCenter(String methodName) {
    }

}
