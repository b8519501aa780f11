/*
 * Wraps a single list of ToysBean entries; the list is null until setList is called.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class NewsToysBean {
    private List<ToysBean> list;

    public List<ToysBean> getList() {
        return list;
    }

    public void setList(List<ToysBean> list) {
        this.list = list;
    }
}
