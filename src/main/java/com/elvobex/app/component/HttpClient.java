/*
 * Singleton around one OkHttpClient with 10-second connect, read and write timeouts. It performs
 * blocking GET requests and returns the response body as a string. get joins the configured base
 * URL with a path. request checks connectivity, appends an encoded query built from the parameter
 * map, executes synchronously, and logs the URL, status and body through Logger. Because execute
 * blocks, callers run it off the main thread, for example inside a BackgroundTask or LiveTask.
 */
package com.elvobex.app.component;

import android.text.TextUtils;

import com.elvobex.app.App;
import com.elvobex.app.DecorationHelper;
import com.elvobex.app.util.NetworkUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {

    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static volatile HttpClient instance = null;

    private OkHttpClient client;

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    private HttpClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public String get(String path, LinkedHashMap<String, Object> params) throws IOException {
        return request(DecorationHelper.getBaseUrl(), path, params);
    }

    public String request(String baseUrl, String path, LinkedHashMap<String, Object> params) throws IOException {
        // Throwing NetworkException here skips the connection attempt and lets Failure or
        // ErrorInfo turn it into the no_net message.
        if (!NetworkUtils.isNetworkAvailable(App.getInstance())) {
            throw new NetworkException();
        }
        String urlString = baseUrl + path;
        if (params != null) {
            String qParams = buildQuery(params);
            if (!TextUtils.isEmpty(qParams)) {
                urlString += "?" + qParams;
            }
        }
        Logger.error("url = " + urlString);
        Request request = new Request.Builder().url(urlString).build();
        // The status code is only logged, so a non-2xx response still returns its body rather than
        // throwing.
        Response response = client.newCall(request).execute();
        int code = response.code();
        // string() reads the whole body and closes it, so the body can be read only once.
        String body = response.body().string();
        Logger.error("code = " + code + ", url = " + urlString + ",\n response = " + body);
        return body;
    }

    /**
     * Entries with a null key or value are skipped, and only values are URL-encoded. Insertion
     * order is kept, so {page=1, q="a b"} gives page=1&q=a+b.
     */
    private String buildQuery(LinkedHashMap<String, Object> params) throws UnsupportedEncodingException {
        StringBuffer q = new StringBuffer();
        for (String s : params.keySet()) {
            if (s == null || params.get(s) == null) {
                // ignore
            } else {
                q.append(s).append("=").append(URLEncoder.encode(params.get(s).toString(), "UTF-8")).append("&");
            }
        }
        // This drops the trailing ampersand; an empty buffer yields "", so request adds no
        // question mark.
        return q.length() == 0 ? "" : q.substring(0, q.length() - 1);
    }
}
