/*
 * Carries a select flag from the constructor plus a total money float and item count.
 */
package com.lorvorix.kaka.event;

/**
 * 控制全选按钮的事件
 */
public class SelectAllEvent {
    private boolean isSelect=false;
    /**
     * allMoney and allNum default to 0 until their setters run.
     */
    private float allMoney;
    private int allNum;

    /**
     * Only the flag is taken here; callers must set allMoney and allNum afterwards if listeners
     * read them.
     */
    public SelectAllEvent(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public float getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(float allMoney) {
        this.allMoney = allMoney;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
