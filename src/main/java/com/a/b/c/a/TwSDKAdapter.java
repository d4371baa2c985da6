/*
 * Gives every BaseSdkChannel operation an empty body, so a subclass overrides only what it needs;
 * Tsdk calls these super methods first, and here they do nothing.
 */
package com.a.b.c.a;

import com.tanwan.game.sdk.TWPayParams;
import com.tanwan.game.sdk.TWSDKParams;
import com.tanwan.game.sdk.TWUserExtraData;

public class TwSDKAdapter extends BaseSdkChannel {
    @Override
    public void getParams(TWSDKParams params) {

    }

    @Override
    public void init() {

    }

    @Override
    public void login() {

    }

    @Override
    public void submitExtraData(TWUserExtraData twUserExtraData) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void pay(TWPayParams twPayParams) {

    }

    @Override
    public void exit() {

    }
}
