package com.welvelia.cgtzhttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.welvelia.cgtzhttp.callback.Callback;
import com.welvelia.cgtzhttp.config.BaseApiConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Client of the API gateway. Wire protocol: every call is one
 * <pre>
 * POST {BaseApiConfig.getUrl()}            body: the caller's JSON object, application/json; charset=utf-8
 * X-Api-Name: com.….login                  the API name (HTTP_REQUEST)
 * X-Api-Version: 2                         the API version the caller asks for
 * X-Api-Method: GET|POST                   the verb HTTP_REQUEST names for the API
 * X-Token, X-App-Key, X-Os-Version, X-App-Version, X-Net-Status, User-Agent   from BaseApiConfig
 * </pre>
 * answered with HTTP 200 and a JSON object {success, errorCode, errorMessage, data} that the callback
 * parses. No connection, a timeout or any other HTTP status reach Callback.onError. The callback's
 * onResponse/onError run on the main thread. The application hands over its BaseApiConfig with init.
 */
public class OkHttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpUtils instance;
    private static BaseApiConfig apiConfig;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static void init(BaseApiConfig config) {
        apiConfig = config;
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static <T> void postAsync(String apiName, String version, String method, JSONObject json, final Callback<T> callback) {
        // The base URL is a setting: read it again for every call.
        apiConfig.setUrl();
        String body = json == null ? "{}" : json.toString();
        if (apiConfig.isDebug()) {
            Log.d("网关", apiName + " " + body);
        }
        Request request = new Request.Builder().url(apiConfig.getUrl())
                .header("X-Api-Name", apiName)
                .header("X-Api-Version", version)
                .header("X-Api-Method", method)
                .header("X-Token", text(apiConfig.getToken()))
                .header("X-App-Key", text(apiConfig.getAppKey()))
                .header("X-Os-Version", text(apiConfig.getOsVersion()))
                .header("X-App-Version", text(apiConfig.getAppVersion()))
                .header("X-Net-Status", String.valueOf(apiConfig.getNetStatus()))
                .header("User-Agent", text(apiConfig.getUserAgent()))
                .post(RequestBody.create(JSON, body))
                .build();
        getInstance().okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (Exception e) {
                    error(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void error(final Callback<?> callback, final Call call, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
            }
        });
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
