/*
 * Carries one path string, null until setPath is called.
 */
package com.lorvorix.kaka.event;

public class PicEventBus {
    String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
