/*
 * Starts a Jitsi Meet video conference for the student named in the launching Intent, then stays
 * underneath it as a placeholder. onCreate reads the room, domain, subject and student details
 * from the extras, and launchConference builds the join options and hands them to
 * MyJitsiMeetActivity. When the user comes back, onResume finishes this activity if the shared
 * CONFERENCE_DISCONNECTED flag was raised. A back press leaves the meeting and reports the
 * departure to the status API.
 */
package com.veltavex.parent.communication.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.communication.fragments.VideoConferenceFragment;
import com.veltavex.parent.constants.StringConstants;
import com.facebook.react.modules.core.PermissionListener;

import java.net.MalformedURLException;
import java.net.URL;

import org.jitsi.meet.sdk.JitsiMeet;
import org.jitsi.meet.sdk.JitsiMeetActivityInterface;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;
import org.jitsi.meet.sdk.JitsiMeetView;

public class ConferenceActivity extends AppCompatActivity implements JitsiMeetActivityInterface {
    public static final int PERMISSIONS_AUDIO_VIDEO = 1;
    public static final int PERMISSION_ALL = 1;
    String roomName;
    URL serverURL;
    Context context;
    String chatSubject;
    Intent intent;
    /**
     * Math.random() times Short.MAX_VALUE, truncated, gives a code from 0 to 32766, fixed once
     * when the class loads.
     */
    private static final int OVERLAY_PERMISSION_REQUEST_CODE = (int)(Math.random()*Short.MAX_VALUE); //Any Random code that will be used to ask for the permission
    String domain;
    JitsiMeetView jitsiMeetView;
    String studentName, studentPicUrl,period;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        intent = getIntent();
        chatSubject = intent.getStringExtra("chat_subject");
        domain = intent.getStringExtra("domain");
        roomName = intent.getStringExtra("room_name");
        studentName = intent.getStringExtra("student_name");
        studentPicUrl = intent.getStringExtra("student_pic");

        launchConference();
    }

    /**
     * Start the conference activity
     */
    private void launchConference() {
        // This view is not added to any layout; it is kept so onBackPressed can leave and dispose
        // of it.
        jitsiMeetView = new JitsiMeetView(context);
        JitsiMeetUserInfo userInfo = new JitsiMeetUserInfo();
        userInfo.setDisplayName(studentName);
        // The avatar is set only when the picture extra is neither empty nor the literal "null"; a
        // malformed URL is logged and the meeting goes ahead without an avatar.
        if (!studentPicUrl.equals("null") && !studentPicUrl.equals("")) {
            try {
                userInfo.setAvatar(new URL(studentPicUrl));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        domain = "https://"+domain;
        try {
            serverURL = new URL(domain); //Set the Jitsi Server URL
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new RuntimeException("Invalid server URL!");
        }
        // These defaults apply to every later JitsiMeet launch and turn off the welcome page; the
        // per-join options below repeat the server URL and add the room, subject, user info and a
        // disabled live-streaming flag.
        JitsiMeetConferenceOptions defaultOptions
                = new JitsiMeetConferenceOptions.Builder()
                .setServerURL(serverURL)
                .setWelcomePageEnabled(false)
                .build();
        JitsiMeet.setDefaultConferenceOptions(defaultOptions);

        // Options for joining this conference
        JitsiMeetConferenceOptions options
                = new JitsiMeetConferenceOptions.Builder()
                .setRoom(roomName)
                .setUserInfo(userInfo)
                .setServerURL(serverURL)
                .setSubject(chatSubject)
                .setFeatureFlag("livestreaming.enabled", false)
                .build();

        // Launch the conference activity with the given options.
        MyJitsiMeetActivity.launch(context, options);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {

        String[] perm = new String[]{Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA};

        // The SDK's own request is forwarded first; audio and camera are then requested separately
        // under PERMISSIONS_AUDIO_VIDEO whenever either one is missing.
        super.requestPermissions(permissions, requestCode);
        if (!hasPermissions(perm)) {
            ActivityCompat.requestPermissions(this, perm, PERMISSIONS_AUDIO_VIDEO);
        }
    }

    /**
     * Check permissions accordingly.
     *
     * @param permissions permission list
     * @return true if all the permissions are granted and otherwise false.
     */
    public boolean hasPermissions(String... permissions)
    {
        // A null or empty list counts as fully granted; the first denied permission returns false.
        if (permissions != null) {
            for (String permission : permissions)
                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                    return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("onResume","confernceee");
        if (StringConstants.CONFERENCE_DISCONNECTED) {
            // The flag is cleared before finishing so that resuming during the next conference
            // does not close it straight away.
            StringConstants.CONFERENCE_DISCONNECTED = false;
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.v("onBackPressed","jitsiview");
        //removing the Jitsi Meet View from memory
        if (jitsiMeetView!=null) {
            jitsiMeetView.leave();
            jitsiMeetView.dispose();
            jitsiMeetView=null;
        }

        VideoConferenceFragment  videoConferenceFragment=new VideoConferenceFragment();
        SharedPreference sharedPreference=new SharedPreference();
        // The leave status is sent with the student_id saved in shared preferences and the period
        // field.
        String studentId=sharedPreference.GetString("student_id",context);
        videoConferenceFragment.callVideoConferenceStatusUpdateApi(studentId, "leave", context,period);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
