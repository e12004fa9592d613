/*
 * Stand-in for the app's HTTP module: a POST, sending the JSON body when upJson was given, else
 * the parameters as a form.
 */
package com.tencent.RxRetrofitHttp.request;

import com.tencent.RxRetrofitHttp.EasyHttp;

import java.io.IOException;
import java.net.HttpURLConnection;

public class PostRequest extends BaseRequest<PostRequest> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected HttpURLConnection open() throws IOException {
        String query = encodedParams();
        String address = EasyHttp.getBaseUrl() + url;
        HttpURLConnection connection;
        if (json != null) {
            connection = connect(query.isEmpty() ? address : address + "?" + query);
            connection.setRequestMethod("POST");
            write(connection, "application/json; charset=utf-8", json);
        } else {
            connection = connect(address);
            connection.setRequestMethod("POST");
            write(connection, "application/x-www-form-urlencoded; charset=utf-8", query);
        }
        return connection;
    }
}
