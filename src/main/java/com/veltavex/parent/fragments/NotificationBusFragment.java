/*
 * Fetches the notifications of one category from a server by POST and shows them in a
 * pinned-header list grouped under date labels, with a long press offering to delete one.
 * onCreateView builds the view, reads the ids from shared preferences and the category from the
 * arguments, empties the announcement lists and, when online, calls getBusNotification_volley.
 * jsonProcess appends each notification to the parallel id, type, text, time and date lists, and
 * setNotificationAdapter rebuilds the adapter and a row-to-id table that the delete dialog reads.
 * A successful delete replaces this fragment with a fresh instance, and the back key opens a
 * screen chosen by the category.
 */
package com.veltavex.parent.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.Adapters.Custom_Notification_Adapter;
import com.veltavex.parent.Adapters.NotificationBusAdapter;
import com.veltavex.parent.CASHLESS.fragments.CashlessFragment;
import com.veltavex.parent.Models.Modelclass_Bus_Notification;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.PinnedHeaderListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationBusFragment
extends Fragment {
    Context context;
    Dialog deleteDialog;
    FragmentTransaction fragmentTransaction;
    LinearLayoutManager mLayoutManager;
    RecyclerView msg_ListView;
    ProgressBar progressBar;
    String user_id;
    public static boolean Notificationvisibilitystatus; //Set when the notification screen is initialised
    /**
     * Set to zero here and not read again in this class.
     */
    private int mDatasetUpdateCount;
    private boolean addPadding;
    private boolean isFastScroll;
    private boolean isShadowVisible;
    private boolean hasHeaderAndFooter;
    /**
     * Value of lastItem when the end of the list was last reached, so the scroll listener acts
     * only once for each list length.
     */
    private int preLast;
    int position_for_delete;
    PinnedHeaderListView listView;
    View rootView;
    CheckNetworkConnection checkNetworkConnection;
    String customer_id;
    String api_key;
    Fragment fragment;
    FragmentManager fragmentManager;
    String notification_bus_url;
    JsonParsingURL jsonParsingURL;
    boolean loading_first_time = true;
    /**
     * The static lists are shared by every instance of this fragment; onCreateView and
     * initialiseValues swap in empty lists before a fetch, so rows from an earlier instance are
     * not shown again.
     */
    static ArrayList<String>  notification_bus_date = new ArrayList<>();
    Custom_Notification_Adapter custom_notification_adapter;
    String Notification_obj_from_db;
    static ArrayList<String>  announcement_id = new ArrayList<>();
    static ArrayList<String>  announcement_type = new ArrayList<>();
    static ArrayList<String>  announcement_date = new ArrayList<>();
    String notification_android_link;
    String message_retrieved;
    String message_type_retrieved;
    String notify_id_retrieved;
    String Student_admission_number;
    /**
     * Not read or written in this class.
     */
    int pointing_position;
    String message_date_retrieved;
    String message_time_retrieved;
    static ArrayList<String> announcement_time = new ArrayList<>();
    static ArrayList<String> announcement_content = new ArrayList<>();
    static ArrayList<String> announcement_image = new ArrayList<>();
    /**
     * Row count of the list after the last rebuild; zero means no adapter has been set yet, so
     * setNotificationAdapter does not move the selection.
     */
    int last_position;
    String jsonResponse;
    boolean loadMoreBln = false;
    /**
     * The scroll listener requests more rows only when this is non-null and not the string
     * "false"; this class never assigns it.
     */
    String PAGE_NO;
    boolean loading = true;
    int pastVisiblesItems;
    int visibleItemCount;
    int totalItemCount;
    /**
     * Read by getParams in both requests, which return null while this map is null; this class
     * never assigns it.
     */
    HashMap<String, String> paramHash;
    /**
     * One entry per list row, header rows included: the string "null" for a section header and the
     * notification id for a notification row, so a long-click position indexes it directly.
     */
    ArrayList<String> local_announcement_ids = new ArrayList<>();
    /**
     * Not filled or read in this class.
     */
    ArrayList<Modelclass_Bus_Notification> rows = new ArrayList<>();
    boolean clearList = false;
    JSONObject objJsonObject = new JSONObject();
    JSONObject responseObject = new JSONObject();
    boolean notification_fragment_visibility = false;
    /**
     * Raw list of notification ids queued for deletion; it is only added to, so each delete
     * request sends every id queued so far in this instance.
     */
    ArrayList notifyIdDeleteList;
    String notification_delete_url;
    String notification_category;
    String loginResponse = "";
    String redirected_announcement_id;
    boolean redirection = false;

    /**
     * Sets the display flags to their defaults; onCreateView can overwrite four of them from a
     * saved state.
     */
    public NotificationBusFragment() {
        this.mDatasetUpdateCount = 0;
        this.addPadding = false;
        this.isFastScroll = false;
        this.isShadowVisible = true;
        this.hasHeaderAndFooter = false;

        this.last_position = 0;
    }

    /**
     * The cast needs a host that is an AppCompatActivity with a support action bar, otherwise a
     * ClassCastException or NullPointerException is thrown before super.onAttach runs.
     */
    public void onAttach(Activity activity) {
        ((AppCompatActivity) activity).getSupportActionBar().setLogo((Drawable) null);
        super.onAttach(activity);
    }

    /**
     * The setup order matters: initialiseUI needs rootView, initializeClass must create
     * jsonParsingURL before initialiseValues reads its URLs, and fetchSharedPreferences must fill
     * the ids before the request body is built.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        this.rootView = inflater.inflate(R.layout.fragment_bus_notification, container, false);
        this.context = this.getActivity();
        this.initialiseUI();
        this.initializeClass();
        this.initialiseValues();
        this.setValues();
        // This call is not inside a try, so a fragment created without arguments fails here with a
        // NullPointerException from getArguments().
        this.fetchSharedPreferences();
        this.onClickResult();
        // The try turns a missing arguments Bundle into a logged stack trace; a Bundle without the
        // key gives false.
        try {
            this.redirection = getArguments().getBoolean("redirection");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The announcement id is read only for a redirected open.
        if (this.redirection) {
            try {
                this.redirected_announcement_id = this.getArguments().getString("announcement_id");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Restores the four display flags that a saved state may hold.
        if (savedInstanceState != null) {
            this.isFastScroll = savedInstanceState.getBoolean("isFastScroll");
            this.addPadding = savedInstanceState.getBoolean("addPadding");
            this.isShadowVisible = savedInstanceState.getBoolean("isShadowVisible");
            this.hasHeaderAndFooter = savedInstanceState.getBoolean("hasHeaderAndFooter");

        }
        // Replaces the static lists with empty ones so this view starts from no rows before its
        // own fetch appends to them.
        try {
            this.announcement_id = new ArrayList();
            this.announcement_type = new ArrayList();
            this.announcement_time = new ArrayList();
            this.announcement_content = new ArrayList();
            this.announcement_date = new ArrayList();
            this.announcement_image = new ArrayList();
            if (this.checkNetworkConnection.isOnline()) {
                this.getBusNotification_volley();
            } else {
                Toast.makeText(this.context, (CharSequence) this.context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.rootView;
    }

    /**
     * Shows the progress bar, builds a JSON body from the four stored values and sends it by POST
     * on a new Volley queue. A reply goes to jsonProcess, which hides the bar again; an error only
     * logs and hides the bar. The same call is repeated by the scroll listener to load more rows.
     */
    private void getBusNotification_volley() {
        ProgressBar progressBar = this.progressBar;
        // 0 is View.VISIBLE; 4, used to hide the bar, is View.INVISIBLE.
        progressBar.setVisibility(0);
        RequestQueue requestQueue = Volley.newRequestQueue(this.getActivity());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id", (Object) this.customer_id);
            jsonObject.put("api_key", (Object) this.api_key);
            jsonObject.put("user_id", (Object) this.user_id);
            jsonObject.put("notification_category", (Object) this.notification_category);
            Log.v("req_notification:", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.toolbox.JsonObjectRequest.Method.POST, this.notification_bus_url, jsonObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Any exception from jsonProcess is caught and printed here, so a bad reply leaves
                // the list as it was.
                try {
                    Log.d("Response_notification", response.toString());
                    NotificationBusFragment.this.jsonProcess(response.toString());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("mylog", "Volley error : " + error.toString());
                NotificationBusFragment.this.progressBar.setVisibility(4);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Gives null when no parameters are set; otherwise a copy of paramHash, with each
                // pair logged.
                if (NotificationBusFragment.this.paramHash == null) {
                    return null;
                }
                HashMap<String, String> hashMap = new HashMap<String, String>();
                for (String key : NotificationBusFragment.this.paramHash.keySet()) {
                    hashMap.put(key, (String) NotificationBusFragment.this.paramHash.get(key));
                    Log.d("transaction_request", "Key : " + key + " Value : " + (String) NotificationBusFragment.this.paramHash.get(key));
                }
                return hashMap;
            }

            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("Content-Type", "application/x-www-form-urlencoded");
                return hashMap;
            }
        };
        requestQueue.add(jsonObjectRequest);
        // The policy is set after the request is queued. It reports a 50-second timeout and a
        // retry count of 50000, and retry() rethrows the error so the request is not resent.
        jsonObjectRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error)
                    throws VolleyError {
                throw error;
            }
        });
    }

    /**
     * Hides the progress bar, then reads result and message from the reply. When result is true
     * each notification is appended to the lists and the adapter is rebuilt; when false the server
     * message is shown as a toast.
     */
    private void jsonProcess(String jsonResponse) {
        ProgressBar progressBar = this.progressBar;
        progressBar.setVisibility(4);
        JSONObject jsonObject = null;
        Boolean mResult = null;
        String mMessage = null;
        // If the reply lacks result or message, mResult stays null; unboxing it below throws a
        // NullPointerException that the outer catch prints, so neither the list nor a toast
        // changes.
        try {
            jsonObject = new JSONObject(jsonResponse);
            mResult = jsonObject.getBoolean("result");
            mMessage = jsonObject.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (mResult) {
                JSONArray jsonArray = jsonObject.getJSONArray("notifications");
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject subJsonObject = jsonArray.getJSONObject(i);
                    // Every field, the link included, is read before anything is appended, so a
                    // notification missing a field throws before it touches the lists and they
                    // keep the same length; rows from earlier notifications in the array stay.
                    String notification_date = subJsonObject.getString("notification_date");
                    String notification_id = subJsonObject.getString("notification_id");
                    String notification_text = subJsonObject.getString("notification_text");
                    String notification_type = subJsonObject.getString("notification_type");
                    String notification_time = subJsonObject.getString("notification_time");
                    String notification_android_link = subJsonObject.getString("notification_android_link");
                    this.announcement_id.add(subJsonObject.getString("notification_id"));
                    this.announcement_type.add(subJsonObject.getString("notification_type"));
                    this.announcement_content.add(subJsonObject.getString("notification_text"));
                    this.announcement_time.add(subJsonObject.getString("notification_time"));
                    // Label chosen per row: a date equal to today's yyyy-MM-dd becomes "Today",
                    // yesterday's becomes "Yesterday", and any other or unparseable value is kept
                    // as given.
                    if (this.datecurrentdate(subJsonObject.getString("notification_date"))) {
                        this.announcement_date.add("Today");
                        continue;
                    }
                    if (this.dateyesterday(subJsonObject.getString("notification_date"))) {
                        this.announcement_date.add("Yesterday");
                        continue;
                    }
                    this.announcement_date.add(subJsonObject.getString("notification_date"));
                }
                // The adapter is built on the first response; later responses append to the
                // same lists and rebuild the adapter.
                if (this.loading_first_time) {
                    PreferenceManager.getDefaultSharedPreferences(this.context);
                    this.setNotificationAdapter();
                    this.loading_first_time = false;
                } else {
                    this.setNotificationAdapter();
                }
            } else {
                Toast.makeText(this.context, (CharSequence) mMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a new adapter over the whole lists, so after a further page the list shows old and new
     * rows together. It then builds local_announcement_ids, keeps the scroll place and installs
     * the scroll and long-click listeners.
     */
    private void setNotificationAdapter() {
        NotificationBusAdapter notificationBusAdapter;
        String localId;
        String headerPosition;
        int i;
        notificationBusAdapter = new NotificationBusAdapter(this.announcement_id, this.announcement_type, this.announcement_content, this.announcement_date, this.announcement_image, this.announcement_time, this.context);
        this.listView.setAdapter(notificationBusAdapter);
        // Both markers are compared as strings: "0" marks a notification row and is the value
        // checked in the second loop.
        localId = "0";
        // one entry per list row: "1" for a section header, "0" for a notification
        ArrayList<String> positions = new ArrayList<String>();

        this.local_announcement_ids = new ArrayList();
        int total = notificationBusAdapter.getCount();
        i = 0;
        int totalSection = notificationBusAdapter.getSectionCount();
        Log.e("sectioncounts", "" + totalSection);
        Log.e("totalcounts", "" + total);
        // Lays out one "1" for each section header followed by one "0" for each row in that
        // section. With two sections of 2 and 1 rows, positions becomes [1, 0, 0, 1, 0].
        for (int j = 0; j < totalSection; ++j) {
            headerPosition = "1";
            positions.add(headerPosition);
            Log.e("getCountForSection" + j, "" + notificationBusAdapter.getCountForSection(j));
            for (i = 0; i < notificationBusAdapter.getCountForSection(j); ++i) {
                positions.add(localId);
            }
        }
        Log.e("header_positions", positions.toString());
        Log.e("announcement_id", this.announcement_id.toString());
        Log.e("header_positions_size", "" + positions.size());
        Log.e("announcement_id_size", "" + this.announcement_id.size());
        i = 0;
        // Walks the positions and takes ids from announcement_id in order: for [1, 0, 0, 1, 0] the
        // table is ["null", id0, id1, "null", id2]. This needs the adapter to keep rows in list
        // order, and the section counts must not add up to more than announcement_id.size(), or
        // get(i) throws IndexOutOfBoundsException.
        for (int j = 0; j < positions.size(); ++j) {
            headerPosition = positions.get(j);
            if (headerPosition.trim().equals(localId)) {
                this.local_announcement_ids.add(this.announcement_id.get(i));
                ++i;
                continue;
            }
            this.local_announcement_ids.add("null");
        }
        Log.e("local_announcement_ids", this.local_announcement_ids.toString());
        // After a rebuild, moves to the row just before the old end, the last row of the previous
        // page; with 10 rows before, row 9 is selected.
        if (this.last_position != 0) {
            this.listView.setSelection(this.last_position - 1);
        }
        this.last_position = this.listView.getCount();
        Log.e("countttttt", "" + this.last_position);
        // Fires a further request when the last row comes into view. With firstVisibleItem 3,
        // visibleItemCount 7 and totalItemCount 10, lastItem is 10, equal to the total, so preLast
        // becomes 10 and the request is sent once; scrolling further at the same length does
        // nothing until the list grows.
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.e("firstVisibleItem", firstVisibleItem + "##" + visibleItemCount + "##" + totalItemCount);
                int lastItem = firstVisibleItem + visibleItemCount;
                if (lastItem == totalItemCount) {
                    if (NotificationBusFragment.this.preLast != lastItem) {
                        Log.d("Last", "reachded");
                        NotificationBusFragment.this.preLast = lastItem;
                        if (NotificationBusFragment.this.PAGE_NO != null && !NotificationBusFragment.this.PAGE_NO.equals("false")) {
                            NotificationBusFragment.this.getBusNotification_volley();
                        }
                    } else {
                        return;
                    }
                }
            }
        });
        this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View view, int position, long id) {
                // The position counts header rows too, matching the layout of
                // local_announcement_ids; a header row maps to the string "null".
                NotificationBusFragment.this.position_for_delete = position;
                Log.e("delete_position", "" + NotificationBusFragment.this.position_for_delete);
                NotificationBusFragment.this.deleteDialog = new Dialog(NotificationBusFragment.this.context);
                // 1 is Window.FEATURE_NO_TITLE, and ColorDrawable(0) gives a fully transparent
                // window background so only the inflated layout shows.
                NotificationBusFragment.this.deleteDialog.requestWindowFeature(1);
                NotificationBusFragment.this.deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                LayoutInflater inflater = NotificationBusFragment.this.deleteDialog.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.delete_notification_layout, null);
                NotificationBusFragment.this.deleteDialog.setContentView(dialogView);
                // The dialog closes only by a button or by jsonProcess_delete, not by a touch
                // outside it.
                NotificationBusFragment.this.deleteDialog.setCanceledOnTouchOutside(false);
                LinearLayout linearLayout = (LinearLayout) NotificationBusFragment.this.deleteDialog.findViewById(R.id.topbarLay);
                TextView mainHeading = (TextView) linearLayout.findViewById(R.id.main_heading);
                mainHeading.setText((CharSequence) NotificationBusFragment.this.context.getString(R.string.delete_notification));
                Button cancel_Button = (Button) NotificationBusFragment.this.deleteDialog.findViewById(R.id.cancel_Button);
                cancel_Button.setText((CharSequence) NotificationBusFragment.this.context.getString(R.string.cancel));
                cancel_Button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        NotificationBusFragment.this.deleteDialog.dismiss();
                    }
                });
                Button ok_Button = (Button) NotificationBusFragment.this.deleteDialog.findViewById(R.id.ok_Button);
                ok_Button.setText((CharSequence) NotificationBusFragment.this.context.getString(R.string.ok));
                ok_Button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The dialog stays open while the delete runs; jsonProcess_delete
                        // dismisses it when a reply arrives. Exceptions from the lookup, such as a
                        // position beyond the table, are only printed.
                        if (NotificationBusFragment.this.checkNetworkConnection.isOnline()) {
                            try {
                                NotificationBusFragment.this.delete_announcement_volley(NotificationBusFragment.this.local_announcement_ids.get(NotificationBusFragment.this.position_for_delete));
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                    return;
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                    return;
                                }
                            }
                        } else {
                            Toast.makeText(NotificationBusFragment.this.context, (CharSequence) NotificationBusFragment.this.context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                NotificationBusFragment.this.deleteDialog.show();
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
    }

    /**
     * Adds the chosen id to notifyIdDeleteList and sends the whole list as a JSON array in a POST
     * with the same three credentials as the fetch. A second delete in the same instance sends
     * both ids. A reply goes to jsonProcess_delete; an error only logs and hides the progress bar.
     */
    private void delete_announcement_volley(String delete_positionstring) {
        ProgressBar progressBar = this.progressBar;
        progressBar.setVisibility(0);
        this.notifyIdDeleteList.add((Object) delete_positionstring);
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < this.notifyIdDeleteList.size(); ++i) {
            jsonArray.put(this.notifyIdDeleteList.get(i));
        }
        RequestQueue requestQueue = Volley.newRequestQueue(this.getActivity());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id", (Object) this.customer_id);
            jsonObject.put("api_key", (Object) this.api_key);
            jsonObject.put("user_id", (Object) this.user_id);
            // putOpt adds the key only when the value is non-null; the array built above always
            // is.
            jsonObject.putOpt("notification_ids", (Object) jsonArray);
            Log.v("req_notif_delete:", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.toolbox.JsonObjectRequest.Method.POST, this.notification_delete_url, jsonObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.d("Response_attendance_details", response.toString());
                    NotificationBusFragment.this.jsonProcess_delete(response.toString());
                    NotificationBusFragment.this.progressBar.setVisibility(4);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("mylog", "Volley error : " + error.toString());
                NotificationBusFragment.this.progressBar.setVisibility(4);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                if (NotificationBusFragment.this.paramHash == null) {
                    return null;
                }
                HashMap<String, String> hashMap = new HashMap<String, String>();
                for (String key : NotificationBusFragment.this.paramHash.keySet()) {
                    hashMap.put(key, (String) NotificationBusFragment.this.paramHash.get(key));
                    Log.d("transaction_request", "Key : " + key + " Value : " + (String) NotificationBusFragment.this.paramHash.get(key));
                }
                return hashMap;
            }

            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("Content-Type", "application/x-www-form-urlencoded");
                return hashMap;
            }
        };
        // As with the fetch, the retry policy is attached after the request has been queued.
        requestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error)
                    throws VolleyError {
                throw error;
            }
        });
    }

    /**
     * Closes the dialog and, for a non-empty reply, shows the server message. On success it
     * replaces this fragment with a new instance holding the same credentials and category, which
     * fetches the list again without the deleted row; the old screen stays on the back stack.
     */
    private void jsonProcess_delete(String jsonResponse) {
        ProgressBar progressBar = this.progressBar;
        progressBar.setVisibility(4);
        this.deleteDialog.dismiss();
        try {
            boolean mResult;
            // An empty or blank reply only closes the dialog and hides the progress bar.
            if (jsonResponse.trim().length() > 0) {
                JSONObject jsonobject = new JSONObject(jsonResponse);
                mResult = jsonobject.getBoolean("result");
                String mMessage = jsonobject.getString("message");
                Toast.makeText(this.context, (CharSequence) mMessage, Toast.LENGTH_SHORT).show();
                if (mResult) {
                    this.fragment = new NotificationBusFragment();
                    this.fragmentManager = this.getActivity().getSupportFragmentManager();
                    this.fragmentTransaction = this.fragmentManager.beginTransaction();
                    // The new instance needs notification_category in its arguments, because
                    // fetchSharedPreferences reads it from there; it gets no redirection flag, so
                    // getBoolean gives false.
                    Bundle args = new Bundle();
                    args.putString("customer_id", this.customer_id);
                    args.putString("api_key", this.api_key);
                    args.putString("notification_category", this.notification_category);
                    this.fragment.setArguments(args);
                    this.fragmentTransaction.addToBackStack(null);
                    this.fragmentTransaction.replace(R.id.container_body, this.fragment);
                    this.fragmentTransaction.commit();
                } else {
                    Toast.makeText(this.context, (CharSequence) mMessage, Toast.LENGTH_SHORT).show();
                    if (this.deleteDialog != null) {
                        this.deleteDialog.dismiss();
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes focus so the view's key listener receives the back key. On release (action 1,
     * ACTION_UP) of back (key code 4, KEYCODE_BACK), it replaces this fragment with the screen for
     * the category, without a back-stack entry.
     */
    public void onResume() {
        super.onResume();
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-up is handled, so the press and the release do not both cause a
                // replace.
                if (event.getAction() == 1) {
                    FragmentManager ft;
                    FragmentTransaction fragmentTransaction2;
                    if (keyCode == 4) {
                        if (NotificationBusFragment.this.notification_category.equals("smart_card")) {
                            CashlessFragment fragment = new CashlessFragment();
                            ft = NotificationBusFragment.this.getActivity().getSupportFragmentManager();
                            fragmentTransaction2 = ft.beginTransaction();
                            fragmentTransaction2.replace(R.id.container_body, fragment);
                            fragmentTransaction2.commit();
                            return true;
                        }
                        if (NotificationBusFragment.this.notification_category.equals("attendance")) {
                            AttendanceFragment fragment = new AttendanceFragment();
                            ft = NotificationBusFragment.this.getActivity().getSupportFragmentManager();
                            fragmentTransaction2 = ft.beginTransaction();
                            fragmentTransaction2.replace(R.id.container_body, fragment);
                            fragmentTransaction2.commit();
                            return true;
                        }
                        if (NotificationBusFragment.this.notification_category.equals("tsb")) {
                            BusFragment fragment = new BusFragment();
                            ft = NotificationBusFragment.this.getActivity().getSupportFragmentManager();
                            fragmentTransaction2 = ft.beginTransaction();
                            fragmentTransaction2.replace(R.id.container_body, fragment);
                            fragmentTransaction2.commit();
                            return true;
                        }
                        // An unmatched category still consumes back, so the screen stays as it is;
                        // notification_category must be non-null here or equals throws.
                        return true;
                    }
                }
                // Other keys and the key-down of back are not consumed and pass on as usual.
                return false;
            }
        });
    }

    /**
     * Reads both endpoint URLs from JsonParsingURL, sets the static visibility flag and titles the
     * activity toolbar. The host layout must contain R.id.toolbar holding R.id.txt_toolbar, or
     * findViewById returns null and this throws.
     */
    private void initialiseValues() {
        this.notification_bus_url = this.jsonParsingURL.notification_json_url;
        Log.v("notification_url:", this.notification_bus_url);
        Notificationvisibilitystatus = true;
        this.notifyIdDeleteList = new ArrayList();
        this.notification_bus_date = new ArrayList();
        Toolbar toolbar = (Toolbar) this.getActivity().findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.txt_toolbar);
        toolbar_title.setText((CharSequence) "Notification");
        this.notification_delete_url = this.jsonParsingURL.notification_delete_json_url;
    }

    private void initializeClass() {
        this.checkNetworkConnection = new CheckNetworkConnection(this.context);
        this.jsonParsingURL = new JsonParsingURL();
    }

    /**
     * Reads the three credentials through a new SharedPreference for each key. The category comes
     * from the fragment arguments and is used both in the request body and for back-key routing.
     */
    private void fetchSharedPreferences() {
        this.customer_id = new SharedPreference().GetString("customer_id", this.context);
        this.api_key = new SharedPreference().GetString("api_key", this.context);
        this.user_id = new SharedPreference().GetString("user_id", this.context);
        this.notification_category = this.getArguments().getString("notification_category");
        Log.v("notification_category", this.notification_category);
    }

    /**
     * The tab characters push the title text to the right in the action bar.
     */
    private void setValues() {
        ActionBar actionBar = ((AppCompatActivity) this.getActivity()).getSupportActionBar();
        actionBar.setTitle((CharSequence) "\t\t\t\tNotification");
        actionBar.setLogo((Drawable) null);
    }

    /**
     * Binds the progress bar, which starts invisible and is drawn above the list, and the
     * pinned-header list. The header and footer views inflated at the end are filled with text but
     * not attached to the list.
     */
    private void initialiseUI() {
        Drawable drawable = this.getResources().getDrawable(R.drawable.custom_progress_bar);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.simpleProgressBar);
        this.progressBar.setProgressDrawable(drawable);
        this.progressBar.getIndeterminateDrawable().setColorFilter(-12338987, PorterDuff.Mode.MULTIPLY);
        this.progressBar.setVisibility(4);
        this.progressBar.bringToFront();
        this.listView = (PinnedHeaderListView) this.rootView.findViewById(R.id.pinnedListView);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        LinearLayout headerView1 = (LinearLayout) inflater.inflate(R.layout.layout_custom_notification, null);
        TextView text_left = (TextView) headerView1.findViewById(R.id.textView_Left_Notification_Text);
        text_left.setText((CharSequence) "HEADER 1");
        headerView1 = (LinearLayout) inflater.inflate(R.layout.layout_custom_notification, null);
        text_left = (TextView) headerView1.findViewById(R.id.textView_Left_Notification_Text);
        text_left.setText((CharSequence) "HEADER 2");
        LinearLayout footerView1 = (LinearLayout) inflater.inflate(R.layout.layout_custom_notification, null);
        text_left = (TextView) footerView1.findViewById(R.id.textView_Left_Notification_Text);
        text_left.setText((CharSequence) "FOOTER");
    }

    private void onClickResult() {
    }

    /**
     * Formats today as yyyy-MM-dd and parses both strings back with that one pattern, so the match
     * is by calendar day in the default time zone. A value that cannot be parsed is caught and
     * gives false. DateFormat.parse(String) does not have to read the whole string, so text after
     * a valid date prefix is ignored.
     */
    public boolean datecurrentdate(String date_from_db) {
        boolean value = false;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = dateFormat.format(new Date());
            Log.e("dateeee", currentDate);
            Date date1 = dateFormat.parse(date_from_db);
            Date date2 = dateFormat.parse(currentDate);
            System.out.println(dateFormat.format(date1));
            System.out.println(dateFormat.format(date2));
            if (date1.equals(date2)) {
                System.out.println("Date1 is equal Date2");
                value = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Works like datecurrentdate but compares with the day before today. Calendar field 5 is
     * Calendar.DATE, and adding -1 to it rolls back across month and year ends, so the first day
     * of a month compares with the last day of the month before.
     */
    public boolean dateyesterday(String date_from_db) {
        boolean value = false;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.add(5, -1);
            String YesterDate = dateFormat.format(cal.getTime());
            Log.e("dateeee", YesterDate);
            Date date1 = dateFormat.parse(date_from_db);
            Date date2 = dateFormat.parse(YesterDate);
            System.out.println(dateFormat.format(date1));
            System.out.println(dateFormat.format(date2));
            if (date1.equals(date2)) {
                System.out.println("Date1 is equal Date2");
                value = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
