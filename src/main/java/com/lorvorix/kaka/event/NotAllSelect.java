/*
 * Carries one boolean flag; the constructor always sets it, so the true default never shows.
 */
package com.lorvorix.kaka.event;

/**
 * 控制全选按钮的事件
 */
public class NotAllSelect {
    private boolean isShowAll=true;

    public NotAllSelect(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }
}
