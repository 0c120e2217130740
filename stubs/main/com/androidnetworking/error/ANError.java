// Replacement for the Fast Android Networking library (not served by any registry): a failed request.
package com.androidnetworking.error;

/**
 * Why a download failed: the server's error status, or the exception that stopped it.
 */
public class ANError extends Exception {

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable cause) {
        super(cause);
    }
}
