/*
 * Stand-in for the app's HTTP module: one request, its parameters and its execution on a worker
 * thread; the answer body reaches the callback on the main thread.
 */
package com.tencent.RxRetrofitHttp.request;

import android.os.Handler;
import android.os.Looper;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected String json;

    BaseRequest(String url) {
        this.url = url;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(Map<String, String> values) {
        params.urlParamsMap.putAll(values);
        return (R) this;
    }

    public R params(HttpParams values) {
        params.urlParamsMap.putAll(values.urlParamsMap);
        return (R) this;
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    /** The token travels with the user id in the parameters; nothing to add here. */
    public R accessToken(boolean accessToken) {
        return (R) this;
    }

    public R timeStamp(boolean timeStamp) {
        if (timeStamp) {
            params.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        }
        return (R) this;
    }

    protected String encodedParams() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            if (query.length() > 0) query.append('&');
            query.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return query.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the connection and writes the request; the caller reads the answer. */
    protected abstract HttpURLConnection open() throws IOException;

    protected HttpURLConnection connect(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }

    protected static void write(HttpURLConnection connection, String contentType, String body) throws IOException {
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
    }

    public <T> void execute(SimpleCallBack<T> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        EasyHttp.RUNNING.incrementAndGet();
        EXECUTOR.execute(() -> {
            try {
                String body;
                ApiException error = null;
                try {
                    HttpURLConnection connection = open();
                    int status = connection.getResponseCode();
                    body = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
                    if (status >= 400) error = new ApiException(status, "HTTP " + status + " " + body);
                } catch (IOException e) {
                    body = null;
                    error = new ApiException(-1, e.toString());
                }
                final String answer = body;
                final ApiException failure = error;
                main.post(() -> {
                    if (failure != null) {
                        callBack.onError(failure);
                    } else {
                        callBack.onSuccess((T) answer);
                    }
                });
            } finally {
                EasyHttp.RUNNING.decrementAndGet();
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }
}
