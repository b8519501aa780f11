package com.lorvorix.kaka.event;

/**
 * A search filter was picked: type says which filter (0 age, 1 brand, 2 category), id is the
 * chosen value's id and showMessage the text to show for it.
 */
public class SearchItemEvent {
    private int type;
    private int id;
    private String showMessage;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShowMessage() {
        return showMessage;
    }

    public void setShowMessage(String showMessage) {
        this.showMessage = showMessage;
    }
}
