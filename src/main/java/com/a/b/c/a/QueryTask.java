/*
 * Decides how an order is paid. On a worker thread it posts the order to the query URL; on the
 * main thread it compares the returned balance with the order's coins and calls Tsdk's balance
 * path, its YSDK path or payFail. The static request and getCoins are shared with PayTask for the
 * charge itself. A new QueryTask is needed per order, since an AsyncTask executes once.
 */
package com.a.b.c.a;

import android.os.AsyncTask;
import android.util.Log;

import com.a.b.c.a.bean.YsdkPayBean;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Asks the game's pay server for the player's game-coin balance. A balance that covers the order
 * is charged at once; a short one is topped up through YSDK first.
 */
public class QueryTask extends AsyncTask<Void, Void, JSONObject> {
    private YsdkPayBean bean;

    public void queryBalance(YsdkPayBean bean) {
        this.bean = bean;
        execute();
    }

    @Override
    protected JSONObject doInBackground(Void... voids) {
        return request(bean.getQueryUrl(), bean, Tsdk.REQ_TYPE_QUERY);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        // A null result means the request failed, and a missing code reads as -1; both end the
        // payment as failed.
        if (result == null || result.optInt("code", -1) != 0) {
            Tsdk.getInstance().payFail();
            return;
        }
        // A missing balance reads as 0, which sends the whole order to YSDK.
        int balance = result.optInt("balance");
        int coins = getCoins(bean);
        Log.i("tanwan", "balance : " + balance + " , order coins : " + coins);
        // Equal counts as covered. With a price of 6 and a ratio of 10 the order is 60 coins: a
        // balance of 60 is charged at once, while a balance of 20 leads to payByYsdk(40).
        if (balance >= coins) {
            Tsdk.getInstance().payByBalance();
        } else {
            Tsdk.getInstance().payByYsdk(coins - balance);
        }
    }

    /** The order's game coins: its price times the ratio. */
    static int getCoins(YsdkPayBean bean) {
        return bean.getTwPayParams().getPrice() * bean.getRatio();
    }

    /**
     * Posts the player's YSDK identity and the order to the pay server and returns its JSON
     * answer, or null when the request fails. Runs off the main thread.
     */
    static JSONObject request(String url, YsdkPayBean bean, int reqType) {
        // Flat name-value pairs: each even index holds a name and the next index holds its value.
        String[] params = {
                "openid", bean.getOpenID(), "openkey", bean.getOpenKey(), "pay_token", bean.getPaytoken(),
                "pf", bean.getPf(), "pfkey", bean.getPfkey(), "zoneid", bean.getZoneid(),
                "accounttype", bean.getAccountType(), "reqtype", String.valueOf(reqType),
                "billno", bean.getTwPayParams().getOrderID(), "amount", String.valueOf(getCoins(bean))};
        try {
            StringBuilder form = new StringBuilder();
            // Joins the pairs as name=value with & between them and URL-encodes only the values; a
            // null field is sent as the text null, because String.valueOf turns null into that
            // string.
            for (int i = 0; i < params.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(params[i + 1]), "utf-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Enabling output makes HttpURLConnection send the form as a POST body.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // An HTTP error status makes getInputStream throw, and a body that is not JSON makes
            // the JSONObject constructor throw; both reach the catch and return null.
            return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e("tanwan", "pay server request failed", e);
            return null;
        }
    }
}
