package com.lorvorix.kaka.event;

/**
 * The number of unread messages, for the message badges.
 */
public class MessageUnReadCountEvent {
    private int num;

    public MessageUnReadCountEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
