// Replacement for the Fast Android Networking library (not served by any registry): download progress callback.
package com.androidnetworking.interfaces;

/**
 * Called on the main thread as bytes arrive; totalBytes is -1 when the server gives no length.
 */
public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
