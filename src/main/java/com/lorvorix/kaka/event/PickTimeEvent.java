/*
 * Carries a list position plus either a way string or a pick-time bean, depending on which
 * constructor builds it. Whichever of the two is skipped stays null until its setter runs.
 */
package com.lorvorix.kaka.event;

import com.lorvorix.kaka.bean.LeaseInfoBean;

public class PickTimeEvent {
    private int postion;
    private LeaseInfoBean.DataBean.PickTimeTypeBean bean;
    private String way;

    /**
     * bean stays null with this constructor, so receivers must check which payload is present.
     */
    public PickTimeEvent(int postion, String  way) {
        this.postion = postion;
        this.way = way;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public PickTimeEvent(int postion, LeaseInfoBean.DataBean.PickTimeTypeBean bean) {
        this.postion = postion;
        this.bean = bean;
    }

    public LeaseInfoBean.DataBean.PickTimeTypeBean getBean() {
        return bean;
    }

    public void setBean(LeaseInfoBean.DataBean.PickTimeTypeBean bean) {
        this.bean = bean;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}
