/*
 * Carries out the two YSDK-side steps of a payment. pay hands YSDK a recharge of the missing
 * coins, with the coin icon as PNG bytes, and leaves the outcome to YSDKCallback. sendPayResult
 * charges the order on a worker thread through QueryTask.request and reports the outcome on the
 * main thread. An AsyncTask instance executes only once, so each charge needs a new PayTask.
 */
package com.a.b.c.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.a.b.c.a.bean.YsdkPayBean;
import com.tanwan.game.sdk.TWSDK;
import com.tanwan.gamesdk.utils.TwUtils;
import com.tencent.ysdk.api.YSDKApi;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/**
 * Tops the player's game coins up through YSDK's recharge, and charges the order's coins at the
 * game's pay server.
 */
public class PayTask extends AsyncTask<Void, Void, JSONObject> {
    private YsdkPayBean bean;

    /** YSDK's recharge of buycount coins; YSDKCallback.OnPayNotify decides what follows. */
    public void pay(YsdkPayBean bean, int buycount) {
        Bitmap icon = BitmapFactory.decodeResource(TWSDK.getInstance().getContext().getResources(),
                TwUtils.addRInfo("drawable", bean.getCoinIconName()));
        ByteArrayOutputStream iconData = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 is ignored.
        icon.compress(Bitmap.CompressFormat.PNG, 100, iconData);
        YSDKApi.recharge(bean.getZoneid(), String.valueOf(buycount), !bean.getFixedPay(),
                iconData.toByteArray(), new YSDKCallback());
    }

    public void sendPayResult(YsdkPayBean bean) {
        this.bean = bean;
        execute();
    }

    @Override
    protected JSONObject doInBackground(Void... voids) {
        return QueryTask.request(bean.getPayUrl(), bean, Tsdk.REQ_TYPE_CHARGE);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        // A null answer from a failed request fails the payment, and so does an answer without
        // code, which reads as -1.
        if (result != null && result.optInt("code", -1) == 0) {
            Tsdk.getInstance().paySucc();
        } else {
            Tsdk.getInstance().payFail();
        }
    }
}
