/*
 * Builds the settings screen. It inflates the layout, sets the toolbar and action bar titles,
 * mirrors a stored push-notification flag into a switch, and wires four rows that each open a
 * sub-screen in R.id.container_body after a short blink. The setup steps in onCreateView must run
 * in order, because later steps read views and helpers that earlier ones create. The customer id
 * and API key loaded from SharedPreference are passed into the arguments of every screen opened
 * here. getRouteDetails_volley posts those ids to the track URL and hands the reply to
 * jsonProcess, which opens TrackFragment when the result is true.
 */
package com.veltavex.parent.SETTINGS.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.fragments.HomeFragment;
import com.veltavex.parent.fragments.TrackFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsFragment extends Fragment implements View.OnClickListener {
    private static final int REQUEST_READ_PHONE_STATE = 110;
    private static final int REQUEST_ACCESS_FINE_LOCATION = 111;
    private static final int REQUEST_WRITE_STORAGE = 112;
    private Toolbar mToolbar;

    /**
     * Copied from JsonParsingURL in initialiseValues; it is the POST target of
     * getRouteDetails_volley.
     */
    String track_url;
    private String admission_num;
    Switch notificationSwitch;
    /**
     * The switch state as inflated from the layout, captured in initialiseUI before the stored
     * flag is applied to the switch.
     */
    Boolean notificationBtnState;
    Boolean isNotificationEnabled;
    Context context;
    CheckNetworkConnection checkNetworkConnection;
    JsonParsingURL jsonParsingURL;
    private String customer_id, api_key;
    /**
     * Only read in this class and never assigned, so as an int field it stays 0 in every bundle
     * built here.
     */
    int checkWhichButtonClicked;
    ProgressBar progressBar;

    /**
     * Taken from the host activity in onCreateView; jsonProcess and the Back handler reassign it
     * from getActivity().
     */
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * fragment and fragmentTransaction are overwritten by every navigation, and each Runnable uses
     * them right after assigning them, so they only hold the latest screen opened.
     */
    Fragment fragment;
    View rootView;
    SharedPreferences preferences;
    LinearLayout layout_profile, layout_change_password, layout_language_input, layout_sound, layout_push_notification;

    TextView item_text;
    Bitmap bitmap;
    BitmapDrawable icon;
    GridView gridView;
    GridLayout gridLayout;
    HashMap<String, String> paramHash;
    Bitmap attendance, busfare, messages, route, leave, notificationn, tracker,announcement;
    ToggleButton pushNotificationBtn;
    String route_based_url;
    JSONObject responseObject_Route;

    String rights_view_busfare, rights_view_profile, rights_manage_kids, rights_view_faq, rights_view_aboutus, rights_rate_us,
            rights_view_guardian, rights_view_annoucement, rights_view_demo_video, rights_manage_profile, rights_manage_busfare;

    String badge_count = "";
    Boolean isInternetPresent = false;
    final ArrayList<String> items = new ArrayList<>();
    String rights_view_track = "";
    String rights_view_attendance = "";
    String rights_view_leave = "";
    String rights_view_messages = "";
    int count = 0;
    int countt = 0;

    public SettingsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    String academicyear_response="";

    /**
     * Order matters here. initialiseUI finds the rows and the switch that onClickResult and
     * notificationSwitchClickEvent use. initializeClass creates jsonParsingURL before
     * initialiseValues reads track_url from it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // Kept in a field because the listeners and the Volley reply use it later to reach
        // SharedPreference and to show toasts.
        context = getActivity();
        // Set to true each time this view is created; nothing in this class resets it.
        StringConstants.isSettingsLoaded=true;
        fragmentManager = getActivity().getSupportFragmentManager();
        initialiseUI();
        initializeClass();
        initialiseValues();
        setValues();
        fetchSharedPreferences();
        onClickResult();
        notificationSwitchClickEvent();


        return rootView;
    }

    /**
     * If the switch is inflated as checked, the stored flag is first forced to true; the stored
     * flag then decides what the switch shows. Example: an unchecked layout with false stored
     * stays unchecked, while a checked layout stores true and shows checked, whatever was saved
     * before.
     */
    private void notificationSwitchClickEvent() {

        if (notificationSwitch.isChecked()) {
            new SharedPreference().SetBoolean("push_notification_bln", true, context);

        }

        isNotificationEnabled = new SharedPreference().GetBoolean("push_notification_bln", context);

        if (isNotificationEnabled) {
            notificationSwitch.setChecked(true);

        } else {
            notificationSwitch.setChecked(false);
        }

        // The listener is attached only after the setChecked calls above, so that initial sync
        // does not fire it. After this, each toggle writes its new state straight to
        // push_notification_bln.
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.v("notificationSwitch", "" + isChecked);
                if (isChecked) {
                    new SharedPreference().SetBoolean("push_notification_bln", true, context);
                } else {
                    new SharedPreference().SetBoolean("push_notification_bln", false, context);
                }
            }
        });

    }


    /**
     * Needs jsonParsingURL from initializeClass, and needs the host activity's layout to contain
     * R.id.toolbar with an R.id.txt_toolbar child.
     */
    private void initialiseValues() {
        track_url = jsonParsingURL.track_json_url;
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.txt_toolbar);
        toolbarTitle.setText(context.getString(R.string.settings));
    }

    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();
    }

    /**
     * The navigation Runnables and the track request read these fields only when they run, so the
     * values loaded here are the ones they send.
     */
    private void fetchSharedPreferences() {
        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        admission_num = new SharedPreference().GetString("admission_num", context);
    }

    /**
     * The cast requires the host to be an AppCompatActivity with a support action bar set, since a
     * null action bar would make setTitle throw a NullPointerException. The title is padded with
     * four tab characters, and the logo is cleared.
     */
    private void setValues() {

        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
        supportActionBar.setTitle("\t\t\t\tBus");
        supportActionBar.setLogo(null);
    }

    /**
     * Runs on the freshly inflated rootView and finds the five rows and the switch there;
     * layout_sound needs no cast because findViewById is generic.
     */
    private void initialiseUI() {

        layout_profile = (LinearLayout) rootView.findViewById(R.id.layout_profile);
        layout_change_password = (LinearLayout) rootView.findViewById(R.id.layout_change_password);
        layout_language_input = (LinearLayout) rootView.findViewById(R.id.layout_language_input);
        layout_sound = rootView.findViewById(R.id.layout_sound);
        layout_push_notification = (LinearLayout) rootView.findViewById(R.id.layout_push_notification);
        notificationSwitch = (Switch) rootView.findViewById(R.id.notification_btn);
        notificationBtnState = notificationSwitch.isChecked();
        getResources().getDrawable(R.drawable.custom_progress_bar);



    }


    /**
     * Each row blinks and then navigates 400 ms later, so the animation is visible first. The
     * posted Runnable still runs if the fragment is detached during the delay, so it uses the
     * activity's fragment manager kept in onCreateView, not getActivity(), which may then be null.
     */
    private void onClickResult() {
        layout_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(FileStorage.BlinkAnimation());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragment = new ProfileFragment();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        // Every sub-screen opened from this list receives the same three
                        // arguments: checkWhichButtonClicked, customer_id and api_key.
                        Bundle bundle = new Bundle();
                        bundle.putInt("checkWhichButtonClicked", checkWhichButtonClicked);
                        bundle.putString("customer_id", customer_id);
                        bundle.putString("api_key", api_key);
                        fragment.setArguments(bundle);
                        // Added to the back stack, so Back from the opened screen returns to this
                        // settings screen.
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.container_body, fragment);
                        // Allows state loss: the app may have been stopped during the 400 ms delay.
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }, 400L);
            }
        });


        layout_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(FileStorage.BlinkAnimation());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same flow as the profile row, but it opens ChangePasswordFragment.
                        fragment = new ChangePasswordFragment();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        Bundle bundle = new Bundle();
                        bundle.putInt("checkWhichButtonClicked", checkWhichButtonClicked);
                        bundle.putString("customer_id", customer_id);
                        bundle.putString("api_key", api_key);
                        fragment.setArguments(bundle);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.container_body, fragment);
                        // Allows state loss: the app may have been stopped during the 400 ms delay.
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }, 400L);
            }
        });





        layout_language_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(FileStorage.BlinkAnimation());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same flow as the profile row, but it opens LanguageFragment.
                        fragment = new LanguageFragment();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        Bundle bundle = new Bundle();
                        bundle.putInt("checkWhichButtonClicked", checkWhichButtonClicked);
                        bundle.putString("customer_id", customer_id);
                        bundle.putString("api_key", api_key);
                        fragment.setArguments(bundle);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.container_body, fragment);
                        // Allows state loss: the app may have been stopped during the 400 ms delay.
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }, 400L);
            }
        });


        layout_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(FileStorage.BlinkAnimation());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same flow as the profile row, but it opens SoundFragment.
                        fragment = new SoundFragment();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        Bundle bundle = new Bundle();
                        bundle.putInt("checkWhichButtonClicked", checkWhichButtonClicked);
                        bundle.putString("customer_id", customer_id);
                        bundle.putString("api_key", api_key);
                        fragment.setArguments(bundle);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.container_body, fragment);
                        // Allows state loss: the app may have been stopped during the 400 ms delay.
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }, 400L);
            }
        });


    }


    /**
     * Builds a JSON body from customer_id, api_key and admission_num and POSTs it to track_url on
     * a new request queue. A JSONException from put is logged, and the request is still sent with
     * whatever keys were added before it. The reply goes to jsonProcess. A Volley error is only
     * logged, so the screen does not change when the request fails.
     */
    private void getRouteDetails_volley() {
        // getActivity() must be non-null when this runs, so call it only while the fragment is
        // attached.
        RequestQueue queue = Volley.newRequestQueue(getActivity());

        JSONObject obj = new JSONObject();

        try {
            obj.put("customer_id", customer_id);
            obj.put("api_key", api_key);
            obj.put("admission_num", admission_num);
            Log.v("req_track:", "customer_id: " + customer_id + ", admission_num: " + admission_num);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                track_url, obj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    Log.d("Response_track", response.toString());
                    jsonProcess(response.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("mylog", "Volley error : " + error.toString());
            }
        }) {

            // Returns null when paramHash is null; otherwise it copies each entry into a new map
            // and logs it. paramHash is never assigned in this class, so as written this returns
            // null.
            @Override
            protected Map<String, String> getParams() {
                if (paramHash == null)
                    return null;

                Map<String, String> params = new HashMap<>();

                for (String key : paramHash.keySet()) {
                    params.put(key, paramHash.get(key));

                    Log.d("transaction_request", "Key : " + key + " Value : " + paramHash.get(key));

                }

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        queue.add(request);

    }

    /**
     * The message is shown as a long toast whenever it is present. A false or missing result shows
     * the message again as a short toast, and a true result replaces the container with
     * TrackFragment. Example: {"result":true,"message":"OK"} toasts OK and opens tracking, while
     * {"message":"No bus"} toasts twice and stays on this screen.
     */
    private void jsonProcess(String response) {

        try {
            // If parsing fails, the field keeps any earlier reply, and the checks below then read
            // that reply.
            responseObject_Route = new JSONObject(response);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (responseObject_Route != null) {
            String message = null;
            try {
                message = responseObject_Route.getString("message");
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            boolean result = false;
            try {
                result = responseObject_Route.getBoolean("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (result) {

                fragment = new TrackFragment();
                // Reads the manager again from getActivity(), so the fragment must still be
                // attached when the reply arrives.
                fragmentManager = getActivity().getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putInt("checkWhichButtonClicked", checkWhichButtonClicked);
                bundle.putString("customer_id", customer_id);
                bundle.putString("api_key", api_key);
                fragment.setArguments(bundle);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.container_body, fragment);
                // This is a plain commit, unlike the row clicks, so it throws if the activity has
                // already saved its state.
                fragmentTransaction.commit();

            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

        }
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
     * The root view must be focusable in touch mode and hold focus, or it would not receive the
     * Back key events that the listener below handles. The listener is set again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP runs the handler once per press, since both the down
                // and the up event arrive here. Returning true consumes the key, so the activity
                // does not also pop the stack.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    fragmentManager = getActivity().getSupportFragmentManager();
                    // Clearing the back stack first leaves HomeFragment as the only entry, so Back
                    // from home cannot step back into settings or its sub-screens.
                    closeBackgroundFragment(fragmentManager);

                    HomeFragment homeFragment = new HomeFragment();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.container_body, homeFragment);
                    fragmentTransaction.commit();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * popBackStackImmediate with a null name and POP_BACK_STACK_INCLUSIVE pops every entry at
     * once. The queued popBackStack then runs on an already emptied stack, ahead of the commit
     * that the caller queues next. Any exception is logged, and the caller still opens
     * HomeFragment.
     */
    private void closeBackgroundFragment(FragmentManager fragmentManager) {
        try {
            if (fragmentManager != null) {
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                Log.v("closeBackgroundFragment", "called");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by View.OnClickListener; every row uses its own listener instead, so this body is
     * empty.
     */
    @Override
    public void onClick(View v) {

    }
}
