/* Stand-in for the host SDK's HTTP callback: the JSON answer as T, or the error. */
package com.tanwan.gamesdk.net.http;

public abstract class Callback<T> {
    final Class<T> type;

    public Callback(Class<T> type) {
        this.type = type;
    }

    protected abstract void onError(int code, String msg);

    protected abstract void onNext(T result);
}
