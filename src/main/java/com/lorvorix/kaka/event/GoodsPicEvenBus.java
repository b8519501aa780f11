package com.lorvorix.kaka.event;

import java.util.ArrayList;

/**
 * A toy's pictures and the one tapped, to open them in the picture viewer. Also the item type of
 * the picture banner.
 */
public class GoodsPicEvenBus {
    private ArrayList<String> pics;
    private int position;

    public GoodsPicEvenBus(ArrayList<String> pics, int position) {
        this.pics = pics;
        this.position = position;
    }

    public ArrayList<String> getPics() {
        return pics;
    }

    public int getPosition() {
        return position;
    }
}
