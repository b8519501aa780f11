/*
 * Callback for an asynchronous load keyed by Uri that ends in success with a T, failure with a
 * Throwable, or cancellation.
 */
package com.lorvorix.kaka.utils;

import android.net.Uri;

public interface FrescoBitmapCallback<T> {  
    void onSuccess(Uri uri, T bitmap);  
    
    void onFailure(Uri uri, Throwable throwable);  
  
    void onCancel(Uri uri);  
}
