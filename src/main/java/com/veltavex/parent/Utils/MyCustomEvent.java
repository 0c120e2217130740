package com.veltavex.parent.Utils;

/**
 * EventBus event carrying an estimated distance to the track screen, which shows it as text.
 */
public class MyCustomEvent {

    private final String distance;

    public MyCustomEvent(String distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        // The distance itself, so the receiver can show the event directly as text.
        return distance;
    }
}
