package com.lorvorix.kaka.event;

/**
 * A cart quantity was changed on the server: the row at postion now holds value toys.
 */
public class EditCartEvent {
    private boolean editCart;
    private int type;
    private int postion;
    private int value;

    public void setEditCart(boolean editCart) {
        this.editCart = editCart;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
