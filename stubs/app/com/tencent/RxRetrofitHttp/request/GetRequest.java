/*
 * Stand-in for the app's HTTP module: a GET with the parameters in the query.
 */
package com.tencent.RxRetrofitHttp.request;

import com.tencent.RxRetrofitHttp.EasyHttp;

import java.io.IOException;
import java.net.HttpURLConnection;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected HttpURLConnection open() throws IOException {
        String query = encodedParams();
        return connect(EasyHttp.getBaseUrl() + url + (query.isEmpty() ? "" : "?" + query));
    }
}
