package com.lorvorix.kaka.event;

/**
 * One cycle of a MyLoadingView animation ended; className names the page that started it.
 */
public class AnimatorCompleteEvent {
    private String className;

    public AnimatorCompleteEvent(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
