// Replacement for the Fast Android Networking library (not served by any registry): download result callback.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/**
 * Called on the main thread once a download has finished or failed.
 */
public interface DownloadListener {
    void onDownloadComplete();

    void onError(ANError error);
}
