package com.lorvorix.kaka.bean;

import java.io.Serializable;

/**
 * One picture for the image browser: its URL and the size it is shown at, in pixels. The callers
 * set the fields directly.
 */
public class ImageBrowseBean implements Serializable {

    public String url;
    public float width;
    public float height;
}
