package com.lorvorix.kaka.bean;

/**
 * Share data sent by the web page; parsed with Gson, so the field names are the JSON keys.
 */
public class InviteFriendsBean {

    private String share_title;
    private String share_des;
    private String share_url;
    private String share_image;

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_des() {
        return share_des;
    }

    public void setShare_des(String share_des) {
        this.share_des = share_des;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }
}
