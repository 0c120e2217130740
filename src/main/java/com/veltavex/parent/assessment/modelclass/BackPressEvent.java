/*
 * Immutable event object carrying one back-press flag fixed at construction.
 */
package com.veltavex.parent.assessment.modelclass;

public class BackPressEvent
{
    boolean isBackPress;

    public BackPressEvent(boolean isBackPress) {
        this.isBackPress = isBackPress;
    }

    public boolean getIsBackPress() {
        return isBackPress;
    }
}
