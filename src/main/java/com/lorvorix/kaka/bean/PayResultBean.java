package com.lorvorix.kaka.bean;

import java.io.Serializable;

/**
 * Outcome of a payment: the order and the WeChat error code (0 is success). Posted on EventBus
 * and passed as an Intent extra, so it is Serializable.
 */
public class PayResultBean implements Serializable {

    private int order_id;
    private int errCode;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
