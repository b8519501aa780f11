/*
 * Names a page string and a force-refresh flag; the one-argument constructor leaves the flag
 * false.
 */
package com.lorvorix.kaka.event;

public class RefreshPageEvent {
    /**
     * No null check; receivers comparing page see exactly the string that was passed.
     */
    private String page;
    private boolean havaForceRefresh=false;

    public RefreshPageEvent(String page) {
        this.page = page;
    }

    /**
     * isForceRefresh is stored in havaForceRefresh as given.
     */
    public RefreshPageEvent(String page, boolean isForceRefresh) {
        this.page = page;
        this.havaForceRefresh = isForceRefresh;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public boolean isHavaForceRefresh() {
        return havaForceRefresh;
    }

    public void setHavaForceRefresh(boolean havaForceRefresh) {
        this.havaForceRefresh = havaForceRefresh;
    }
}
