package com.lorvorix.kaka.event;

/**
 * The location request asked for by the page className ("lease", "return", "shopping",
 * "second_shopping") has been answered, with or without a fix.
 */
public class OpenGpsResultEvent {
    private String className;

    public OpenGpsResultEvent(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
