/*
 * Sends one HTTP request per call through a new client that shares stored cookies, then hands the
 * response text, or null on failure or a missing URL, back to the BaseRequest together with the
 * caller's request code.
 */
package com.briveto.jiankang.until;

import android.content.Context;

import com.briveto.jiankang.BaseRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class AsyncHttpUtils {
    /**
     * Receives every outcome through dataPrease, and the request code lets it tell several pending
     * requests apart.
     */
    BaseRequest context;
    private Context ctx;

    public AsyncHttpUtils(BaseRequest context, Context ctx) {
        this.context = context;
        this.ctx = ctx;
    }

    public void getNetContent(RequestParams params, String url, final int requestCode) {
        AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is in milliseconds, so 20000 allows 20 seconds.
        client.setTimeout(20000);
        // The store is backed by shared preferences, so cookies set by an earlier request are sent
        // again here.
        PersistentCookieStore myCookieStore = new PersistentCookieStore(ctx);
        client.setCookieStore(myCookieStore);
        if (url != null) {
            // no params means a GET request, otherwise POST
            if (params == null) {
                client.get(url, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        AsyncHttpUtils.this.context.dataPrease(responseString, requestCode);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // The error body and throwable are dropped, so the receiver must read null
                        // as failure.
                        AsyncHttpUtils.this.context.dataPrease(null, requestCode);
                    }
                });
            } else {
                client.post(url, params, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        AsyncHttpUtils.this.context.dataPrease(responseString, requestCode);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        AsyncHttpUtils.this.context.dataPrease(null, requestCode);
                    }
                });
            }
        } else {
            // A null URL is reported at once, before any request is made, through the same
            // callback used for failures.
            context.dataPrease(null, requestCode);
        }
    }
}
