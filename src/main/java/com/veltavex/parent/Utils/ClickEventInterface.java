package com.veltavex.parent.Utils;

/**
 * Receives click events carrying either a text value or a flag.
 */

public interface ClickEventInterface {

    /**
     * Receives a text value from the click.
     */
    void onClick(String nummber);
    /**
     * Receives a flag from the click instead of text.
     */
    void onClick(boolean isLeaveUpadted);
}
