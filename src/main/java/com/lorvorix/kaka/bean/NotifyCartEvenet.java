/*
 * Holds a notify flag, false by default, and an int toy id that reads 0 until set.
 */
package com.lorvorix.kaka.bean;

public class NotifyCartEvenet {
    private boolean isNotify = false;

    public int getToy_id() {
        return toy_id;
    }

    public void setToy_id(int toy_id) {
        this.toy_id = toy_id;
    }

    private int toy_id;

    public boolean isNotify() {
        return isNotify;
    }

    public void setNotify(boolean notify) {
        isNotify = notify;
    }
}
