/*
 * Stand-in for the app's HTTP module (not served on any registry): a small client that sends real
 * HTTP requests to the backend named by the "app.backend.url" system property.
 */
package com.tencent.RxRetrofitHttp;

import com.tencent.RxRetrofitHttp.request.GetRequest;
import com.tencent.RxRetrofitHttp.request.PostRequest;

import java.util.concurrent.atomic.AtomicInteger;

public final class EasyHttp {
    /** Requests sent whose answer has not been handed to the main thread yet. */
    public static final AtomicInteger RUNNING = new AtomicInteger();

    private EasyHttp() {
    }

    public static String getBaseUrl() {
        return System.getProperty("app.backend.url", "");
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
