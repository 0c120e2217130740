// Plain stand-in for the Jitsi Meet SDK (video-conference host, not served): who joins the conference.
package org.jitsi.meet.sdk;

import java.net.URL;

/**
 * The name and picture the other participants see.
 */
public class JitsiMeetUserInfo {

    private String displayName;
    private URL avatar;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public URL getAvatar() {
        return avatar;
    }

    public void setAvatar(URL avatar) {
        this.avatar = avatar;
    }
}
