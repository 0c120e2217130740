// Plain stand-in for the Jitsi Meet SDK (video-conference host, not served): the conference view, without audio or video.
package org.jitsi.meet.sdk;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Shows the conference joined (subject, room, server, the user's name) and a button to leave
 * it. No media is sent or received.
 */
public class JitsiMeetView extends FrameLayout {

    /**
     * Told when the user is in the conference and when the conference has ended.
     */
    interface Listener {
        void onConferenceJoined(HashMap<String, Object> extraData);

        void onConferenceTerminated(HashMap<String, Object> extraData);
    }

    private Listener listener;
    private String conferenceUrl;

    public JitsiMeetView(Context context) {
        super(context);
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Enters the conference the options name. Without a server or a room the conference ends at
     * once, with an "error" in its extra data.
     */
    public void join(JitsiMeetConferenceOptions options) {
        if (options.getServerURL() == null || options.getRoom() == null || options.getRoom().isEmpty()) {
            HashMap<String, Object> extraData = extraData();
            extraData.put("error", "A conference needs a server and a room");
            if (listener != null) {
                listener.onConferenceTerminated(extraData);
            }
            return;
        }
        conferenceUrl = options.getServerURL() + "/" + options.getRoom();

        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        TextView subject = new TextView(getContext());
        subject.setText(options.getSubject() != null ? options.getSubject() : options.getRoom());
        column.addView(subject);
        TextView room = new TextView(getContext());
        room.setText(conferenceUrl);
        column.addView(room);
        if (options.getUserInfo() != null && options.getUserInfo().getDisplayName() != null) {
            TextView user = new TextView(getContext());
            user.setText(options.getUserInfo().getDisplayName());
            column.addView(user);
        }
        Button leave = new Button(getContext());
        leave.setText("Leave");
        leave.setOnClickListener(v -> leave());
        column.addView(leave);
        removeAllViews();
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (listener != null) {
            listener.onConferenceJoined(extraData());
        }
    }

    /**
     * Leaves the conference, if in one.
     */
    public void leave() {
        if (conferenceUrl == null) {
            return;
        }
        HashMap<String, Object> extraData = extraData();
        conferenceUrl = null;
        removeAllViews();
        if (listener != null) {
            listener.onConferenceTerminated(extraData);
        }
    }

    /**
     * Releases the view; it cannot join again.
     */
    public void dispose() {
        listener = null;
        conferenceUrl = null;
        removeAllViews();
    }

    private HashMap<String, Object> extraData() {
        HashMap<String, Object> extraData = new HashMap<>();
        extraData.put("url", conferenceUrl);
        return extraData;
    }
}
