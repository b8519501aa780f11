package com.lorvorix.kaka.event;

/**
 * The number of toys in the cart, for the badge on the cart tab.
 */
public class CartNumEvent {
    private int num;

    public CartNumEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
