/*
 * Sends JSON posts through one shared client and delivers each answer as a JSONObject on the main
 * thread. postJson builds the full address from ApiConfig.baseUrl() and enqueues the call on
 * OkHttp's own threads. The body is parsed there, and a main-looper Handler then passes the result
 * or the error text to the callback.
 */
package com.callezo.tcqjl.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.callezo.tcqjl.constant.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts JSON to the API server. Answers reach the callback on the main thread, so it may touch views.
 */
public class OkHttpUtils {
    public static final OkHttpUtils instance = new OkHttpUtils();

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * A separate client, without the token header that RetrofitApi's client adds.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static OkHttpUtils getInstance() {
        return instance;
    }

    /**
     * Posts json to the endpoint url. A JSON answer goes to onSuccess; a failed request, an HTTP
     * error or an answer that is not JSON goes to onError.
     */
    public void postJson(String url, String json, HttpCallBack callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(ApiConfig.baseUrl() + url)
                .post(RequestBody.create(JSON, json)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                main.post(() -> callBack.onError(e.toString()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // try-with-resources closes the response on every path, which frees the connection
                // even when the status is an error.
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        // A non-2xx status such as 404 reaches onError as "java.io.IOException:
                        // HTTP 404".
                        throw new IOException("HTTP " + answer.code());
                    }
                    // Parsing runs off the main thread, and only the finished object is posted.
                    JSONObject data = new JSONObject(answer.body().string());
                    main.post(() -> callBack.onSuccess(data));
                } catch (IOException | JSONException e) {
                    main.post(() -> callBack.onError(e.toString()));
                }
            }
        });
    }

    public interface HttpCallBack {
        void onSuccess(JSONObject data);

        void onError(String meg);
    }
}
