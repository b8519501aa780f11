package com.lorvorix.kaka.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pictures to show in the image browser and the rectangle the opening animation starts from.
 */
public class ImageBrowseParam implements Serializable {

    private ArrayList<ImageBrowseBean> browseBeanList;
    private ImageBrowseShareBean shareBean;

    public ArrayList<ImageBrowseBean> getBrowseBeanList() {
        return browseBeanList;
    }

    public void setBrowseBeanList(ArrayList<ImageBrowseBean> browseBeanList) {
        this.browseBeanList = browseBeanList;
    }

    public ImageBrowseShareBean getShareBean() {
        return shareBean;
    }

    public void setShareBean(ImageBrowseShareBean shareBean) {
        this.shareBean = shareBean;
    }
}
