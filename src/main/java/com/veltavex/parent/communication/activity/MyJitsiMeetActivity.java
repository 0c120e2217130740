package com.veltavex.parent.communication.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.veltavex.parent.constants.StringConstants;

import java.util.HashMap;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;

/**
 * The conference screen ConferenceActivity hands off to. When the conference ends it raises
 * StringConstants.CONFERENCE_DISCONNECTED, so ConferenceActivity closes itself on its next resume.
 */
public class MyJitsiMeetActivity extends JitsiMeetActivity {

    /**
     * Starts this activity (not the SDK's own) with the conference options.
     */
    public static void launch(Context context, JitsiMeetConferenceOptions options) {
        // Targets this subclass so that the onConferenceTerminated override below runs.
        Intent intent = new Intent(context, MyJitsiMeetActivity.class);
        // The SDK activity reads its options from this action and extra key, so both must match
        // what it expects.
        intent.setAction("org.jitsi.meet.CONFERENCE");
        intent.putExtra("JitsiMeetConferenceOptions", options);
        if (!(context instanceof Activity)) {
            // Android needs a new task to start an activity from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onConferenceTerminated(HashMap<String, Object> extraData) {
        // Set before super so the flag is already raised when the SDK's own end-of-conference
        // handling runs.
        StringConstants.CONFERENCE_DISCONNECTED = true;
        super.onConferenceTerminated(extraData);
    }
}
