/*
 * Plain holder of one banner's id, page, title, image URL, web URL and jump mode; the getters and
 * setters only store and return.
 */
package com.lorvorix.kaka.bean;

/**
 * One home banner, filled by hand in AdvertManage.
 */
public class BannersBean {

    private String id;
    private String page_id;
    private String title;
    private String picUrl;
    private String webUrl;
    /**
     * jump_way is the only int field and reads 0 when never set; nothing here gives a meaning to
     * its values.
     */
    private int jump_way;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public int getJump_way() {
        return jump_way;
    }

    public void setJump_way(int jump_way) {
        this.jump_way = jump_way;
    }
}
