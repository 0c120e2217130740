/*
 * Shows the sound settings screen, titled in the host toolbar, with two icons that each open the
 * system notification-tone picker: one for normal alerts and one for emergency alerts. Each picker
 * is preset from a per-user preference file and falls back to a sound bundled with the app when no
 * tone is stored. Each pick is tagged with its own request code. A progress bar is set up hidden,
 * and the vibration switch is looked up but gets no listener here.
 */
package com.veltavex.parent.SETTINGS.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.JsonParsingURL;

public class SoundFragment extends Fragment implements View.OnClickListener {
    ImageView image_normal_notification,image_emergency_notification;
    View rootView;
    Switch sound_vibration;
    Context context;
    String customer_id, api_key;
    JsonParsingURL jsonParsingURL;
    CheckNetworkConnection checkNetworkConnection;
    ProgressBar progressBar;

    public SoundFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * context is set before setValues, which reads a string through it, and initialiseUI runs
     * before onClickResult, which attaches listeners to the views that initialiseUI finds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_sound, container, false);
        context= getActivity();
        initialiseUI();
        fetchSharedPreferences();
        setValues();
        initializeClass();
        initialiseValues();
        onClickResult();

        return rootView;
    }

    private void onClickResult() {

        //Normal - set ringtone
        image_normal_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The user key comes from the default preferences. If user_id is absent, string
                // concatenation makes the file name end in the text null, so every such user
                // shares that one file.
                SharedPreferences shared_preference = PreferenceManager.getDefaultSharedPreferences(context);
                String userKey = shared_preference.getString("user_id", null);

                // Normal and emergency tones live in separate per-user files, but both files use
                // the same two keys.
                SharedPreferences pref = context.getSharedPreferences("Notification_pref_normal"+userKey, context.MODE_PRIVATE);
                String notificationTonePath = pref.getString("notificationtone",null);
                // notification_tone_set defaults to false, so a user with nothing saved gets the
                // bundled tone below.
                boolean notificationTongSet = pref.getBoolean("notification_tone_set",false);
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
                // Passing false hides the picker's Silent entry, so the user must choose an actual
                // tone.
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);

                // Assumes that whenever this flag is true, notificationtone also holds a path to
                // parse.
                if(notificationTongSet==true)
                {
                    // The stored tone is passed as both the default and the existing URI, so the
                    // picker opens with it selected and also offers it as its default entry.
                    Uri uri = Uri.parse(notificationTonePath);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, uri);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, uri);
                }

                else
                {
                    // An android.resource URI built from the package name and the raw resource id
                    // points the picker at the sound bundled with the app.
                    Uri uri = Uri.parse("android.resource://"+ getActivity().getPackageName() +"/" + R.raw.attendance_in);
                    Log.e("uriiiiiiii",uri.toString()+"");
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, uri);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, uri);
                }
                // Request code 6 marks the normal-tone pick, and the emergency icon uses 7, so a
                // result handler can tell the two apart.
                startActivityForResult(intent, 6);
            }
        });


        //Emergency notification - set ringtone
        image_emergency_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences shared_preference = PreferenceManager.getDefaultSharedPreferences(context);
                String userKey = shared_preference.getString("user_id", null);

                // Same flow as the normal icon, but it uses the emergency preference file and
                // falls back to alert_high_intensity.
                SharedPreferences pref = context.getSharedPreferences("Notification_pref_emergency"+userKey, context.MODE_PRIVATE);
                String notificationTonePath = pref.getString("notificationtone",null);
                boolean notificationTongSet = pref.getBoolean("notification_tone_set",false);
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);

                if(notificationTongSet==true)
                {
                    Uri uri = Uri.parse(notificationTonePath);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, uri);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, uri);
                }

                else
                {
                    Uri uri = Uri.parse("android.resource://"+ getActivity().getPackageName() +"/" + R.raw.alert_high_intensity);
                    Log.e("uriiiiiiii",uri.toString()+"");
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, uri);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, uri);
                }

                startActivityForResult(intent, 7);
            }
        });



    }

    private void initialiseValues() {
    }

    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();
    }

    /**
     * Needs context to be set first, and needs the host activity to contain R.id.toolbar with an
     * R.id.txt_toolbar child.
     */
    private void setValues() {
        Toolbar mToolbar=getActivity().findViewById(R.id.toolbar);
        TextView toolbarTitle=mToolbar.findViewById(R.id.txt_toolbar);
        toolbarTitle.setText(context.getString(R.string.label_sound));
    }

    private void fetchSharedPreferences() {
        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
    }

    /**
     * The indeterminate drawable is tinted with MULTIPLY, and the bar starts INVISIBLE, so it
     * keeps its layout space. bringToFront draws it above its siblings once it is shown.
     */
    private void initialiseUI() {
        progressBar = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar);
        Drawable drawable = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar.setProgressDrawable(drawable);
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5, PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();

        image_normal_notification = rootView.findViewById(R.id.image_normal_notification);
        image_emergency_notification = rootView.findViewById(R.id.image_emergency_notification);
        sound_vibration = rootView.findViewById(R.id.switch_sound_vibration);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Required by View.OnClickListener; both icons use their own listeners, so this body is empty.
     */
    @Override
    public void onClick(View v) {

    }


}
