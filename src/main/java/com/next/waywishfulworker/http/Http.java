/*
 * Keeps one Retrofit HttpService together with the base URL it was built for. getHttpService
 * compares that URL with ApplicationValues.URL on every call and rebuilds the service when they
 * differ. toRequestBodyOfText wraps a string as a text/plain part for multipart calls.
 */
package com.next.waywishfulworker.http;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Http {
    private static String url;
    private static HttpService httpService;

    /**
     * Built again whenever ApplicationValues.URL has changed. Callbacks are posted to the main
     * looper.
     */
    public static HttpService getHttpService() {
        // The null check covers the first call. equals compares content, so assigning the same
        // address again reuses the existing service.
        if (httpService == null || !ApplicationValues.URL.equals(url)) {
            url = ApplicationValues.URL;
            Handler handler = new Handler(Looper.getMainLooper());
            // Retrofit requires a base URL that ends in "/", or build throws.
            httpService = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(handler::post)
                    .build()
                    .create(HttpService.class);
        }
        return httpService;
    }

    /**
     * Suits the values of a PartMap such as the one updateMyinfo takes.
     */
    public static RequestBody toRequestBodyOfText(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
