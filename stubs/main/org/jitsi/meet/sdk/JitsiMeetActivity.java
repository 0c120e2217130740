// Plain stand-in for the Jitsi Meet SDK (video-conference host, not served): the activity that holds a conference.
package org.jitsi.meet.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

/**
 * Joins the conference its intent names (over JitsiMeet's defaults) in a JitsiMeetView and
 * finishes when the conference ends; Back leaves the conference.
 */
public class JitsiMeetActivity extends AppCompatActivity {

    private static final String ACTION_JITSI_MEET_CONFERENCE = "org.jitsi.meet.CONFERENCE";
    private static final String JITSI_MEET_CONFERENCE_OPTIONS = "JitsiMeetConferenceOptions";

    private JitsiMeetView jitsiView;

    public static void launch(Context context, JitsiMeetConferenceOptions options) {
        Intent intent = new Intent(context, JitsiMeetActivity.class);
        intent.setAction(ACTION_JITSI_MEET_CONFERENCE);
        intent.putExtra(JITSI_MEET_CONFERENCE_OPTIONS, options);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jitsiView = new JitsiMeetView(this);
        jitsiView.setListener(new JitsiMeetView.Listener() {
            @Override
            public void onConferenceJoined(HashMap<String, Object> extraData) {
                JitsiMeetActivity.this.onConferenceJoined(extraData);
            }

            @Override
            public void onConferenceTerminated(HashMap<String, Object> extraData) {
                JitsiMeetActivity.this.onConferenceTerminated(extraData);
            }
        });
        setContentView(jitsiView);

        JitsiMeetConferenceOptions options = getIntent().getParcelableExtra(JITSI_MEET_CONFERENCE_OPTIONS);
        if (options == null) {
            options = new JitsiMeetConferenceOptions.Builder().build();
        }
        jitsiView.join(options.withDefaults(JitsiMeet.getDefaultConferenceOptions()));
    }

    /**
     * The user is in the conference; extraData holds its "url".
     */
    protected void onConferenceJoined(HashMap<String, Object> extraData) {
        setTitle(String.valueOf(extraData.get("url")));
    }

    /**
     * The conference has ended; extraData holds its "url". Closes the activity.
     */
    protected void onConferenceTerminated(HashMap<String, Object> extraData) {
        finish();
    }

    @Override
    public void onBackPressed() {
        jitsiView.leave();
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        jitsiView.dispose();
        super.onDestroy();
    }
}
