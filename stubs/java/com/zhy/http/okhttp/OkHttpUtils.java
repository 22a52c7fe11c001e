/*
 * Stand-in for com.zhy.http.okhttp's OkHttpUtils, which is not served, built on okhttp3:
 * get().url(u).build().execute(callback) fetches u in the background.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.callback.FileCallBack;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * Callbacks here run on OkHttp's background thread, unlike the library, which posts them
         * to the main thread.
         */
        public void execute(FileCallBack callback) {
            CLIENT.newCall(request).enqueue(callback);
        }
    }
}
