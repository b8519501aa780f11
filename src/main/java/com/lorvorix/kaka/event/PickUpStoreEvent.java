package com.lorvorix.kaka.event;

import com.lorvorix.kaka.bean.PickAddressBean;

/**
 * A pick-up place was chosen in the list: its position and its data.
 */
public class PickUpStoreEvent {
    private int postion;
    private PickAddressBean bean;

    public PickUpStoreEvent(int postion, PickAddressBean bean) {
        this.postion = postion;
        this.bean = bean;
    }

    public int getPostion() {
        return postion;
    }

    public PickAddressBean getBean() {
        return bean;
    }
}
