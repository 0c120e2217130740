// Plain stand-in for the Jitsi Meet SDK (video-conference host, not served): process-wide defaults.
package org.jitsi.meet.sdk;

/**
 * Holds the options every conference starts from; a conference's own options override them.
 */
public class JitsiMeet {

    private static JitsiMeetConferenceOptions defaultConferenceOptions;

    private JitsiMeet() {
    }

    public static JitsiMeetConferenceOptions getDefaultConferenceOptions() {
        return defaultConferenceOptions;
    }

    public static void setDefaultConferenceOptions(JitsiMeetConferenceOptions options) {
        defaultConferenceOptions = options;
    }
}
