/*
 * Three string fields with getters and setters that only store and return them; image holds the
 * icon reference.
 */
package com.lorvorix.kaka.bean;

/**
 * Member card benefit line: icon, title and text.
 */
public class ContentBean {

    /**
     * All three fields read null when never set.
     */
    private String image;
    private String title;
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
