/*
 * Holds one image string and its title through plain getters and setters; both stay null until
 * set.
 */
package com.lorvorix.kaka.bean;

/**
 * Member page picture with its title.
 */
public class ImageBean {

    private String image;
    private String title;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
