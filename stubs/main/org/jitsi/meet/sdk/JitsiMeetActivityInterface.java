// Plain stand-in for the Jitsi Meet SDK (video-conference host, not served): what an activity hosting a conference offers.
package org.jitsi.meet.sdk;

import com.facebook.react.modules.core.PermissionListener;

/**
 * An activity that can ask for the permissions a conference needs (camera, microphone).
 */
public interface JitsiMeetActivityInterface {
    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
