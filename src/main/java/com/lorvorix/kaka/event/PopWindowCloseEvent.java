/*
 * Carries an int type and an optional CommonEvenBus, both set only through setters after default
 * construction.
 */
package com.lorvorix.kaka.event;

/**
 * 关闭搜索页面的弹窗
 * type：0 社群分享
 */
public class PopWindowCloseEvent {
    private int type;
    /**
     * Null unless setCommonEvenBus is called, so receivers must allow for its absence.
     */
    private CommonEvenBus commonEvenBus=null;

    public CommonEvenBus getCommonEvenBus() {
        return commonEvenBus;
    }

    public void setCommonEvenBus(CommonEvenBus commonEvenBus) {
        this.commonEvenBus = commonEvenBus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
