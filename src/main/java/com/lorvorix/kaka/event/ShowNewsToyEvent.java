/*
 * Wraps one NewsToysBean reference, supplied at construction and replaceable through the setter.
 */
package com.lorvorix.kaka.event;

import com.lorvorix.kaka.bean.NewsToysBean;

public class ShowNewsToyEvent {
    private NewsToysBean toysBean;

    public NewsToysBean getToysBean() {
        return toysBean;
    }

    public void setToysBean(NewsToysBean toysBean) {
        this.toysBean = toysBean;
    }

    public ShowNewsToyEvent(NewsToysBean toysBean) {
        this.toysBean = toysBean;
    }
}
