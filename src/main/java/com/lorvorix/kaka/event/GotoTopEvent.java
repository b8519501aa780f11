package com.lorvorix.kaka.event;

/**
 * The goods list was scrolled back to its top.
 */
public class GotoTopEvent {
    private boolean isTop;

    public GotoTopEvent(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean isTop() {
        return isTop;
    }
}
