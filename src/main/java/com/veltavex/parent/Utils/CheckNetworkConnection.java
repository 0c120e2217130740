/*
 * Reports connected or not from the connectivity service of the context given at construction.
 */
package com.veltavex.parent.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells whether the device has a network connection, from the system's connectivity state. */
public class CheckNetworkConnection {

    private final Context context;

    public CheckNetworkConnection(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as offline rather than as an error.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline. A network that is still
        // connecting is also offline, since isConnected is false until it is usable.
        return info != null && info.isConnected();
    }
}
