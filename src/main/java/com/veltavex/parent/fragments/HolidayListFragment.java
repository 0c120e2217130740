/*
 * Shows the holiday and vacation list for the stored customer, fetched with a Volley POST and
 * grouped by month. onCreateView binds the views, reads the customer and academic-year values from
 * shared preferences, sets the toolbar title, creates the network and URL helpers, picks the
 * holiday URL and wires the back key before sending the request. jsonProcessDetails walks the
 * reply's "data" object month by month into rows, which feeds a HolidayListAdapter on a
 * non-scrolling list inside a scroll view. A progress bar covers the request. The back key clears
 * the back stack and shows an AttendanceFragment in container_body.
 */
package com.veltavex.parent.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.veltavex.parent.Adapters.HolidayListAdapter;
import com.veltavex.parent.Models.ModelclassHolidayList;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.MonthYearPickerDialog;
import com.veltavex.parent.Utils.NonScrollListView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HolidayListFragment extends Fragment implements View.OnClickListener {

    LinearLayout layout_year_picker;
    View rootView;
    /**
     * Created in initializeClass. onCreateView uses it for the online check, so that call must
     * come first.
     */
    CheckNetworkConnection checkNetworkConnection;
    Context context;
    //JSON params
    JsonParsingURL jsonParsingURL;
    /**
     * Set from jsonParsingURL in initialiseValues before the request is sent.
     */
    String holiday_list_url;
    private String customer_id, api_key;
    /**
     * Read in fetchSharedPreferences. Of these, only academic_year_name is shown, in
     * tv_holiday_academic_name.
     */
    String academic_year_start_date, academic_year_end_date, academic_year_name;
    /**
     * Overwritten for each month during parsing. Each row keeps references to its own month's
     * arrays.
     */
    JSONArray jsonArray, jsonArray_vacation;
    ModelclassHolidayList listRowItem;
    ArrayList<String> holiday_name = new ArrayList<>();
    ArrayList<String> holiday_date = new ArrayList<>();
    /**
     * Cleared and refilled with a single key on each month pass, so after parsing it holds only
     * the last month key.
     */
    ArrayList<String> holiday_month = new ArrayList<>();
    ArrayList<String> vacation_name = new ArrayList<>();
    ArrayList<String> vacation_start_date = new ArrayList<>();
    ArrayList<String> vacation_end_date = new ArrayList<>();
    private Toolbar mToolbar;
    /**
     * Backing list for the adapter, with one entry per month that has at least one holiday or
     * vacation.
     */
    ArrayList<ModelclassHolidayList> rows = new ArrayList<>();
    JSONArray jsonArray_check,jsonArray_vacation_check;
    BottomNavigationView bottomNavigationView;
    String academicyear_response = "";
    String badge_count = "";

    ProgressBar progressBar;
    HashMap<String, String> paramHash;
    JSONObject responseObject_HolidayList;

    private static final int REQUEST_ACCESS_FINE_LOCATION = 111;
    //GridView elements
    GridView gridView;
    GridLayout gridLayout;
    TextView item_text, tv_holiday_academic_name;
    BitmapDrawable icon;
    Bitmap bitmap;
    LinearLayout mBtnBusAttendance, mBtnBusfare, mBtnTrackBus, mBtnleave, mBtnSchoolBusRoute, mBtnannounce, mBtnNotifications, mBtnmsg;
    final ArrayList<String> items = new ArrayList<>();
    Bitmap announcement, leave, route, busfare, messages, attendance, tracker ,notificationn;
    String rights_view_track = "", rights_view_busfare;
    String rights_view_attendance = "";
    String rights_view_leave = "", rights_view_guardian, rights_view_demo_video, rights_view_faq, rights_view_annoucement, rights_view_aboutus, rights_view_profile, rights_manage_profile, rights_manage_busfare, rights_rate_us, rights_manage_kids;
    String rights_view_messages = "";
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    int checkWhichButtonClicked;
    Fragment fragment;
    Boolean isInternetPresent = false;
    int count = 0;
    int countt = 0;
    NonScrollListView listView;
    ScrollView scrollview_holiday_list;
    SharedPreferences preferences;

    private static final int REQUEST_READ_PHONE_STATE = 110;
    private static final int REQUEST_WRITE_STORAGE = 112;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_holiday_list, container, false);
        context = getActivity();
        // initialiseUI must come first because it binds progressBar, listView and the scroll view,
        // which the request and parsing use. initializeClass must come before initialiseValues and
        // the online check, and fetchSharedPreferences before the request so the body carries the
        // ids.
        initialiseUI();
        fetchSharedPreferences();
        setValues();
        initializeClass();
        initialiseValues();
        backPressEvent();
        if (checkNetworkConnection.isOnline()) {
            getHolidayList_volley();
        } else {
            // When offline, no request is sent, the list stays empty and the progress bar stays
            // invisible.
            Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
        layout_year_picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a month-year picker. The chosen year and month, as the listener receives
                // them, are only shown in a toast and the list is not reloaded.
                MonthYearPickerDialog datePickerDialog = new MonthYearPickerDialog();
                datePickerDialog.setListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        Toast.makeText(context, year + "-" + month , Toast.LENGTH_SHORT).show();
                    }
                });
                // Shown with the activity's framework fragment manager from getFragmentManager,
                // not the support one used elsewhere in this class.
                datePickerDialog.show(getActivity().getFragmentManager(), "MonthYearPickerDialog");
            }
        });

        // The academic year name is shown right away from preferences, whatever the request
        // returns.
        tv_holiday_academic_name.setText(academic_year_name);


        return rootView;
    }

    private void backPressEvent() {
        // The root view must be focusable in touch mode and hold focus to receive key events
        // through its OnKeyListener.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key release and returns false for other events, so the down event
                // is not consumed and one press triggers one navigation.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    fragmentManager=getActivity().getSupportFragmentManager();
                    if (fragmentManager!=null) {
                        // Both pops clear every back stack entry: the immediate pop runs now and
                        // the queued pop runs with any pending transactions.
                        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    AttendanceFragment attendanceFragment = new AttendanceFragment();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // The AttendanceFragment transaction is added to the back stack itself, so
                    // after the clear it is the only entry.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.container_body, attendanceFragment);
                    fragmentTransaction.commit();
                    // Returning true consumes the back key, so the activity's own back handling
                    // does not also run.
                    return true;
                }
                return false;
            }
        });
    }


    private void initialiseValues() {
        // Needs the jsonParsingURL created in initializeClass.
        holiday_list_url = jsonParsingURL.holiday_list_url;
    }

    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();
    }

    private void setValues() {
        // Looks the toolbar up in the host activity's layout, not in this fragment's view. The
        // activity must have R.id.toolbar containing R.id.txt_toolbar.
        Toolbar toolbar=(Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView textView =(TextView) toolbar.findViewById(R.id.txt_toolbar);
        textView.setText(context.getString(R.string.label_holiday_list));

    }

    //fetching stored values from shared preference

    private void fetchSharedPreferences() {

        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        academic_year_start_date = new SharedPreference().GetString("academic_year_start_date", context);
        academic_year_end_date = new SharedPreference().GetString("academic_year_end_date", context);
        academic_year_name = new SharedPreference().GetString("academic_year_name", context);
    }

    /**
     * Replaces the content of frame_container and records the step on the back stack, so back
     * returns to the previous content.
     */
    private void loadFragment(Fragment fragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void initialiseUI() {
        listView=(NonScrollListView) rootView.findViewById(R.id.listview_holidaylist);
        scrollview_holiday_list = (ScrollView) rootView.findViewById(R.id.scrollview_holiday_list);
        // Starts the scroll view at the top. The success path scrolls to the top again after each
        // load.
        scrollview_holiday_list.smoothScrollTo(0, 0);
        layout_year_picker=(LinearLayout) rootView.findViewById(R.id.layout_year_picker);
        tv_holiday_academic_name=(TextView)rootView.findViewById(R.id.tv_holiday_academic_name);

        Drawable progressDrawable = this.getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(progressDrawable);
        // Tints the indeterminate drawable with a fixed ARGB colour in MULTIPLY mode.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5, android.graphics.PorterDuff.Mode.MULTIPLY);
        // Stays hidden until getHolidayList_volley starts. bringToFront keeps it drawn above its
        // sibling views in the same parent.
        progressBar.setVisibility(ProgressBar.INVISIBLE);
        progressBar.bringToFront();

    }

    private void getHolidayList_volley() {
        // The progress bar is hidden again once the request succeeds or fails.
        progressBar.setVisibility(ProgressBar.VISIBLE);
        // A new RequestQueue is made for each request, from the activity context.
        RequestQueue queue = Volley.newRequestQueue(getActivity());

        JSONObject requestBody = new JSONObject();
        try {
            // The body carries only customer_id and api_key. The academic-year values read earlier
            // are not sent.
            requestBody.put("customer_id", customer_id);
            requestBody.put("api_key", api_key);
            Log.v("req_holiday_list:", "customer_id=" + customer_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                holiday_list_url, requestBody, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.d("Response_holiday_list", response.toString());
                    // The reply is parsed from a re-serialised string, and after that the scroll
                    // view goes back to the top.
                    jsonProcessDetails(response.toString());
                    scrollview_holiday_list.smoothScrollTo(0, 0);
                    progressBar.setVisibility(ProgressBar.INVISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("mylog", "Volley error : " + error.toString());
                progressBar.setVisibility(ProgressBar.INVISIBLE);
                // On failure the list keeps whatever adapter and rows it already had, and a
                // generic message is shown.
                Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // While paramHash is null, no form parameters are supplied. The JSON requestBody
                // carries the fields.
                if (paramHash == null)
                    return null;
                Map<String, String> params = new HashMap<String, String>();
                for (String key : paramHash.keySet()) {
                    params.put(key, paramHash.get(key));
                    Log.d("transaction_request", "Key : " + key + " Value : " + paramHash.get(key));
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

        };

        queue.add(jsonObjReq);
    }

    private void jsonProcessDetails(String s) {

        // result stays false when "result" is missing or is not a boolean, and then nothing is
        // parsed and the list is left as it was.
        String message = null;
        boolean result = false;
        try {
            responseObject_HolidayList = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (responseObject_HolidayList != null) {
            try {
                message = responseObject_HolidayList.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = false;
            try {
                result = responseObject_HolidayList.getBoolean("result");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (result) {
                JSONArray jsonArray_vacation_check = new JSONArray();
                JSONObject jsonObject_holiday_month = new JSONObject();
                try {
                    // "data" is an object keyed by month, and each value holds a "holiday" array
                    // and a "vacation" array. A month missing either array throws into the catch,
                    // which stops processing of the months after it.
                    JSONObject jsonObject_holiday = responseObject_HolidayList.getJSONObject("data");
                    rows.clear();
                    Iterator iterator = jsonObject_holiday.keys();
                    // Example: data with "Jan" holding one holiday and no vacations, and "Feb"
                    // holding two empty arrays, gives one row for Jan. Feb is skipped, so rows has
                    // size 1.
                    while(iterator.hasNext()){
                        String key = (String)iterator.next();
                        Log.v("key_data",key);
                        holiday_month.clear();
                        holiday_month.add(key);
                        Log.v("holiday_month", String.valueOf(holiday_month));
                        JSONObject sObject_holiday = new JSONObject();
                        sObject_holiday = jsonObject_holiday.getJSONObject(key);
                        Log.v("arr", String.valueOf(sObject_holiday));
                        String strTrim = String.valueOf(holiday_month);
                        jsonArray = sObject_holiday.getJSONArray("holiday");
                        jsonArray_vacation = sObject_holiday.getJSONArray("vacation");
                        Log.v("jsonArray", String.valueOf(jsonArray.length()));
                        // A month is kept when either array is non-empty. A month with only
                        // vacations still gets a row.
                        if(jsonArray.length()>0 || jsonArray_vacation.length()>0 ) {
                            // The first two constructor arguments are empty strings. The month key
                            // and both arrays follow.
                            ModelclassHolidayList modelclassHolidayList = new ModelclassHolidayList("", "", key, jsonArray, jsonArray_vacation);

                            // rows is a field and is cleared at the start of each response, so it
                            // holds only this response's months.
                            rows.add(modelclassHolidayList);
                        }

                        // A new adapter is built and set on every month pass, so the list ends up
                        // showing rows as they are after the last key. With an empty data object
                        // no adapter is set, and the list keeps its previous one.
                        HolidayListAdapter adapter = new HolidayListAdapter(context,R.layout.layout_leave_listing,rows);
                        listView.setAdapter(adapter);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

    }


    /**
     * Empty lifecycle overrides that only call through to super, as does onDestroy below.
     */
    @Override
    public void onDetach() {
        super.onDetach();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Empty body, so clicks delivered to this fragment as listener have no effect.
     */
    @Override
    public void onClick(View view) {

    }
}
