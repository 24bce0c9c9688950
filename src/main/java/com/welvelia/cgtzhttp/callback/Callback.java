package com.welvelia.cgtzhttp.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * What OkHttpUtils hands a call's outcome to. parseNetworkResponse runs on OkHttp's thread; onResponse
 * and onError run on the main thread.
 */
public abstract class Callback<T> {

    /**
     * Turns the answer's body into the result; an IOException here ends in onError.
     */
    public abstract T parseNetworkResponse(Response response) throws IOException;

    /**
     * The call failed: no connection, a timeout, or an HTTP status other than 2xx.
     */
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
