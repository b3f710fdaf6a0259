/*
 * Loads a URL into an ImageView with Glide, with one placeholder shown until the image arrives.
 * Both methods make the same request.
 */
package com.next.waywishfulworker.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.next.waywishfulworker.MyApplication;
import com.next.waywishfulworker.R;

public class ImageLoader {

    public static void headWith(String url, ImageView imageView) {
        // Bound to the application context, so the load follows the app's lifecycle rather than a
        // screen's.
        Glide.with(MyApplication.getInstance()).load(url).apply(new RequestOptions().placeholder(R.mipmap.zhanwei)).into(imageView);
    }

    public static void bgWith(String url, ImageView imageView) {
        Glide.with(MyApplication.getInstance()).load(url).apply(new RequestOptions().placeholder(R.mipmap.zhanwei)).into(imageView);
    }
}
