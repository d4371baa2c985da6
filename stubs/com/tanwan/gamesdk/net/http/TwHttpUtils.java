/*
 * Stand-in for the host SDK's TwHttpUtils: a form POST to the account server's URL of the
 * settings, run off the main thread; the JSON answer comes back on the main thread.
 */
package com.tanwan.gamesdk.net.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tanwan.game.sdk.TWSDK;
import com.tanwan.gamesdk.widget.TwLoadingDialog;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class TwHttpUtils {
    private static final TwHttpUtils instance = new TwHttpUtils(null);
    private final String url;
    private final StringBuilder form = new StringBuilder();

    private TwHttpUtils(String url) {
        this.url = url;
    }

    public static TwHttpUtils getInstance() {
        return instance;
    }

    public TwHttpUtils postURL_GETTOKEN() {
        return new TwHttpUtils(TWSDK.getInstance().getSDKParams().getString("TW_GETTOKEN_URL"));
    }

    public TwHttpUtils addParams(String key, String value) {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(key).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
        return this;
    }

    public TwHttpUtils isShowprogressDia(boolean show, Activity activity, String msg) {
        if (show) {
            TwLoadingDialog.showDialogForLoading(activity, msg);
        }
        return this;
    }

    public TwHttpUtils build() {
        return this;
    }

    /** An answer {"code":0,"data":{...}} gives onNext; another code, or a failed request, onError. */
    public <T> void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Runnable done;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoOutput(true);
                connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
                JSONObject answer = new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
                int code = answer.getInt("code");
                if (code == 0) {
                    T result = callback.type.getConstructor(JSONObject.class).newInstance(answer.getJSONObject("data"));
                    done = () -> callback.onNext(result);
                } else {
                    done = () -> callback.onError(code, answer.optString("msg"));
                }
            } catch (Exception e) {
                done = () -> callback.onError(-1, e.toString());
            }
            final Runnable answered = done;
            main.post(() -> {
                TwLoadingDialog.cancelDialogForLoading();
                answered.run();
            });
        }).start();
    }
}
