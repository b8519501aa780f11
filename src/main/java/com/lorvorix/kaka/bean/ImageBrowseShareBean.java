/*
 * Holds four ints, width, height, x and y, each read and set only through its own accessor, and
 * all start at 0. It is Serializable, so it can be serialized along with an ImageBrowseParam that
 * holds it.
 */
package com.lorvorix.kaka.bean;

import java.io.Serializable;

/**
 * Screen rectangle of the picture that was tapped.
 */
public class ImageBrowseShareBean implements Serializable {

    private int width;
    private int height;
    private int x;
    private int y;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
