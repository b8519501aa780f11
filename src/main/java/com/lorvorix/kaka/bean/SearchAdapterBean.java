/*
 * Plain holder for one filter choice: an int id, display text des, a flag and a headImage address.
 * Each value is stored and returned as set, with no checks.
 */
package com.lorvorix.kaka.bean;

/**
 * One choice in the search filter popup (age, brand or category); flag 1 means selected.
 */
public class SearchAdapterBean {

    private int id;
    private String des;
    /**
     * A newly made bean starts with flag 0, and nothing stops values other than 0 and 1 from being
     * stored.
     */
    private int flag;
    private String headImage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
