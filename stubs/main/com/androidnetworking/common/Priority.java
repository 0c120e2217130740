// Replacement for the Fast Android Networking library (not served by any registry): request priority.
package com.androidnetworking.common;

/**
 * Order in which waiting requests start: IMMEDIATE first, LOW last.
 */
public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
