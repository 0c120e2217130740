// Plain stand-in for React Native's PermissionListener (the video-conference host's permission callback; not served).
package com.facebook.react.modules.core;

/**
 * Receives the answer to a permission request made for the conference host.
 */
public interface PermissionListener {
    /**
     * @return true when the listener has handled the answer and can be dropped
     */
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
