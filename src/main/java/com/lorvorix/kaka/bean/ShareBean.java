/*
 * Public mutable fields grouping a share's title, message, image, link and toy id.
 */
package com.lorvorix.kaka.bean;

import android.graphics.Bitmap;

public class ShareBean {

    public String title;
    public String message;
    public Bitmap bitmap;
    public String shareUrl;//链接
    public int toyID;//玩具id

}
