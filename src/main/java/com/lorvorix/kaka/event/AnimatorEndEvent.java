/*
 * Wraps one FingerSlidingEvent reference, set at construction or through the setter and returned
 * as is by the getter.
 */
package com.lorvorix.kaka.event;

public class AnimatorEndEvent {
    FingerSlidingEvent event;

    public FingerSlidingEvent getEvent() {
        return event;
    }

    public void setEvent(FingerSlidingEvent event) {
        this.event = event;
    }

    public AnimatorEndEvent(FingerSlidingEvent event) {
        this.event = event;
    }
}
