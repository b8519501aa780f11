/*
 * Holds an int order id and error code, which keep -1 and -999 until setters change them.
 */
package com.lorvorix.kaka.event;

public class PayResultEventBus {
    private int order_id=-1;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getErrorCod() {
        return errorCod;
    }

    public void setErrorCod(int errorCod) {
        this.errorCod = errorCod;
    }

    int errorCod=-999;
}
