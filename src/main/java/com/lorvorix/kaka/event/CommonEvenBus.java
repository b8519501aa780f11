/*
 * Holds a general-purpose payload keyed by the op string, with an optional order id, title,
 * Bundle, source page and three flags. The constructors fill op plus more of order_id, title and
 * the show flag in turn, or op with the top flag. Every other field is set through setters after
 * construction. Fields left unset keep their defaults below.
 */
package com.lorvorix.kaka.event;

import android.os.Bundle;

/**
 * 通用的event
 */
public class CommonEvenBus {
    /**
     * Starts as an empty string, so getOp returns null only if a constructor or setOp was given
     * null.
     */
    String op="";
    boolean isTop=false;
    /**
     * Starts true; only the four-argument constructor or setHavaShow can make it false.
     */
    private boolean havaShow=true;
    private String form_page="";
    private boolean removeTop=false;
    /**
     * order_id, title and bundle start null, and no constructor takes a Bundle, so it can only
     * arrive through setBundle.
     */
    private String order_id;
    private String title;
    private Bundle bundle;

    public boolean isRemoveTop() {
        return removeTop;
    }

    public void setRemoveTop(boolean removeTop) {
        this.removeTop = removeTop;
    }

    public String getForm_page() {
        return form_page;
    }

    public void setForm_page(String form_page) {
        this.form_page = form_page;
    }

    public boolean isHavaShow() {
        return havaShow;
    }

    public void setHavaShow(boolean havaShow) {
        this.havaShow = havaShow;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
    public CommonEvenBus() {
    }

    public CommonEvenBus(String op) {
        this.op = op;
    }
    public CommonEvenBus(String op,String order_id) {
        this.op = op;
        this.order_id = order_id;
    }
    public CommonEvenBus(String op,String order_id,String title) {
        this.op = op;
        this.order_id = order_id;
        this.title=title;
    }
    /**
     * isShow is stored in havaShow; callers of the shorter constructors get true.
     */
    public CommonEvenBus(String op,String order_id,String title,boolean isShow) {
        this.op = op;
        this.order_id = order_id;
        this.title=title;
        this.havaShow=isShow;
    }

    /**
     * order_id and title stay null and havaShow stays true with this constructor.
     */
    public CommonEvenBus(String op, boolean isTop) {
        this.op = op;
        this.isTop = isTop;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

}
