// Replacement for the Fast Android Networking library (not served by any registry): file downloads over HttpURLConnection.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

/**
 * Entry point of the download client: initialise once, then build a download request per file.
 */
public class AndroidNetworking {

    private static Context appContext;

    private AndroidNetworking() {
    }

    /**
     * Keeps the application context; later calls are ignored.
     */
    public static synchronized void initialize(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * A download of url into dirPath/fileName; nothing is fetched before startDownload.
     */
    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        if (appContext == null) {
            throw new IllegalStateException("AndroidNetworking.initialize must be called first");
        }
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }
}
