/*
 * Wraps one public boolean, set by the constructor and reachable directly or through the getter
 * and setter.
 */
package com.lorvorix.kaka.event;

public class RefreshEvent {
    public boolean isCanRefresh=false;

    public RefreshEvent(boolean isCanRefresh) {
        this.isCanRefresh = isCanRefresh;
    }

    public boolean isCanRefresh() {
        return isCanRefresh;
    }

    public void setCanRefresh(boolean canRefresh) {
        isCanRefresh = canRefresh;
    }

}
