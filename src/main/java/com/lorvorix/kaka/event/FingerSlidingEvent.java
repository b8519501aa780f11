package com.lorvorix.kaka.event;

/**
 * Where the dragged picture is (x, y) and how far the header edge reaches (height, 0 = unchanged).
 * The views post one instance again and again, updating it in place.
 */
public class FingerSlidingEvent {
    private float x;
    private float y;
    private float height;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
