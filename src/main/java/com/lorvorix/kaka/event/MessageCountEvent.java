/*
 * Carries one integer count, fixed at construction since there is no setter.
 */
package com.lorvorix.kaka.event;

public class MessageCountEvent {
    private int count;

    public MessageCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
