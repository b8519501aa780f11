package com.lorvorix.kaka.network;

import android.app.Activity;

/**
 * Same contract as MyJsonHttpRequestCallback(Activity, boolean isShow), under the name some pages
 * use.
 */
public class JsonHttpRequestCallback extends MyJsonHttpRequestCallback {

    public JsonHttpRequestCallback(Activity activity, boolean isShow) {
        super(activity, isShow);
    }
}
