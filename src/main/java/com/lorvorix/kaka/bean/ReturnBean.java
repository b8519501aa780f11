/*
 * Serializable holder for one return's state: a tip text, the last return time, the order id, a
 * chosen pickup address object, a go-home flag, the pick way and a refundable amount. Each
 * accessor reads or writes one field without validation.
 */
package com.lorvorix.kaka.bean;

import java.io.Serializable;

public class ReturnBean implements Serializable {

    /**
     * tip starts as an empty string and pick_way as -1, so an untouched bean reads "" and -1, not
     * null and 0.
     */
    private String tip = "";
    private String last_return_time;
    private int order_id;//订单ID
    private PickAddressBean pickAddressBean;
    private boolean isGoHomeWay = false;
    private int pick_way = -1;

    public int getPick_way() {
        return pick_way;
    }

    public void setPick_way(int pick_way) {
        this.pick_way = pick_way;
    }

    public Double getCanBackMoney() {
        return canBackMoney;
    }

    public void setCanBackMoney(Double canBackMoney) {
        this.canBackMoney = canBackMoney;
    }

    public boolean isGoHomeWay() {
        return isGoHomeWay;
    }

    public void setGoHomeWay(boolean goHomeWay) {
        isGoHomeWay = goHomeWay;
    }

    /**
     * Boxed Double starting at 0.00, so it reads 0.0 until set; setCanBackMoney(null) stores null,
     * and unboxing that later throws NullPointerException.
     */
    private Double canBackMoney = 0.00;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getLast_return_time() {
        return last_return_time;
    }

    public void setLast_return_time(String last_return_time) {
        this.last_return_time = last_return_time;
    }

    public PickAddressBean getPickAddressBean() {
        return pickAddressBean;
    }

    public void setPickAddressBean(PickAddressBean pickAddressBean) {
        this.pickAddressBean = pickAddressBean;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
