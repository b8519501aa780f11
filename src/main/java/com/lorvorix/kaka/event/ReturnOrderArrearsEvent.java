/*
 * Carries a return order id and a title, both null until their setters run, since only the default
 * constructor exists.
 */
package com.lorvorix.kaka.event;

/**
 * 还货欠费的时候需要更新订单详情的eventbus
 * 表示还货欠费需要更新详情
 */
public class ReturnOrderArrearsEvent {
    /**
     * Kept as a String, unlike the int order id in PayResultEventBus.
     */
    private String return_order_id;
    private String title;

    public String getReturn_order_id() {
        return return_order_id;
    }

    public void setReturn_order_id(String return_order_id) {
        this.return_order_id = return_order_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
