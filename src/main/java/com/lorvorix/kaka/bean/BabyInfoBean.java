package com.lorvorix.kaka.bean;

import java.util.List;

/**
 * Baby list response; each entry has BabyBean's fields.
 */
public class BabyInfoBean {

    private List<BabyBean> data;

    public List<BabyBean> getData() {
        return data;
    }

    public void setData(List<BabyBean> data) {
        this.data = data;
    }
}
