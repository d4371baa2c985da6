/*
 * Shows the login-type chooser and wires each of its three buttons so that a tap starts Tsdk's
 * login with that type and then closes the chooser.
 */
package com.a.b.c.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.tanwan.gamesdk.utils.TwUtils;

/**
 * Opened when YSDK has no login record: the player chooses QQ, WeChat or guest login.
 */
public class ChooseLoginTypeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TwUtils.addRInfo("layout", "tw_choose_login_type"));
        chooseOn("tw_btn_login_qq", Tsdk.LOGIN_TYPE_QQ);
        chooseOn("tw_btn_login_wx", Tsdk.LOGIN_TYPE_WX);
        chooseOn("tw_btn_login_guest", Tsdk.LOGIN_TYPE_Guest);
    }

    private void chooseOn(String buttonName, final int loginType) {
        findViewById(TwUtils.addRInfo("id", buttonName)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tsdk.getInstance().login(loginType);
                // Finishing after the login call returns the player to the game's activity;
                // LoginTest expects the chooser to be finishing once QQ is tapped.
                finish();
            }
        });
    }
}
