/*
 * Shows one student's attendance for a selected day and hands off to the bus map. The day lives in
 * selectedDate, and every change is shown on screen and written to shared preferences, where the
 * map screen reads it. The student spinner is filled from cached student details, and each
 * selection stores the student and triggers a Volley request. That request is tagged with this
 * fragment so a newer one cancels any older one still pending. jsonProcess turns the answer into
 * list rows, and tapping a row stores its status and replaces this screen with
 * AttendanceMapFragment on the back stack.
 */
package com.veltavex.parent.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.Adapters.AttendanceDetialsAdapter;
import com.veltavex.parent.Models.Modelclass_AttendanceDetails;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One student's attendance for one day: class periods and bus trips, from the attendance details
 * URL. The day is picked from the date bar and the student from the spinner. Tapping an entry
 * opens the bus attendance map for that day; the map reads the day, the student and the tapped
 * status back from shared preferences.
 */
public class AttendanceDetailsFragmentNext extends Fragment implements AttendanceDetialsAdapter.AttendanceCallBack {

    View rootView;
    Context context;
    CheckNetworkConnection checkNetworkConnection;
    JsonParsingURL jsonParsingURL;
    private String customer_id, api_key, student_id;
    String attendance_details_url;
    ListView listView;
    ProgressBar progressBar;
    TextView tv_date_display, tv_attendance_week, tv_student_name, tv_no_attendance;
    RelativeLayout layout_attendance_date_picker;
    CircleImageView profile_image;
    Spinner spinner;
    List<SpinnerCustomList> spinnerItemList;
    List<StudentDetailsList> studentDetailsLists;
    /**
     * The same list is reused for every request and cleared before each one, so rows from an
     * earlier day never mix with new ones.
     */
    ArrayList<Modelclass_AttendanceDetails> attendanceList = new ArrayList<>();
    /**
     * Created on the first request and stopped and cleared in onDestroy.
     */
    RequestQueue requestQueue;
    /**
     * The single source for the chosen day, shared by the picker, the labels, the request body and
     * the stored preferences. The reference is final but the date inside it changes.
     */
    final Calendar selectedDate = Calendar.getInstance();
    /**
     * Locale.ENGLISH keeps the date digits ASCII for both the request and the stored preference
     * values.
     */
    final SimpleDateFormat jsonDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_attendance_details_next, container, false);
        context = getActivity();
        // Order matters here. The URL must exist before any request, a restored date must be set
        // before showSelectedDate writes it out, and the views must be found before they are
        // filled.
        initializeClass();
        fetchSharedPreferences();
        initialiseUI();
        showSelectedDate();
        try {
            // Selecting a student loads that student's attendance for the selected day.
            AddItemsToSpinner();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootView;
    }

    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();
        attendance_details_url = jsonParsingURL.attendance_details_json_url;
    }

    /**
     * Opened with arguments (coming back from the map), the day shown before is restored;
     * otherwise the screen starts on today.
     */
    private void fetchSharedPreferences() {
        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        String storedDate = new SharedPreference().GetString("from_date_json", context);
        // A stored date is restored only when the fragment has arguments. If it cannot be parsed,
        // the screen stays on today.
        if (getArguments() != null && storedDate != null) {
            try {
                selectedDate.setTime(jsonDateFormat.parse(storedDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private void initialiseUI() {
        listView = rootView.findViewById(R.id.listview_attendance_details);
        tv_no_attendance = rootView.findViewById(R.id.tv_no_attendance);
        tv_date_display = rootView.findViewById(R.id.tv_date_display);
        tv_attendance_week = rootView.findViewById(R.id.tv_attendance_week);
        tv_student_name = rootView.findViewById(R.id.tv_stud_name_leave);
        profile_image = rootView.findViewById(R.id.profile_image);
        spinner = rootView.findViewById(R.id.student_select_spinner);
        layout_attendance_date_picker = rootView.findViewById(R.id.layout_attendance_date_picker);

        Drawable progressDrawable = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar = rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(progressDrawable);
        // Tints the indeterminate spinner with a fixed colour; the progress bar stays INVISIBLE,
        // keeping its space, until a request starts.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5, PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();

        layout_attendance_date_picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog dpd = new DatePickerDialog(context, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // The picker's month counts from zero, as Calendar's does, so it can be
                        // set directly.
                        selectedDate.set(year, month, dayOfMonth);
                        showSelectedDate();
                        // Picking a day reloads at once for the student the spinner last selected.
                        getAttendanceDetails_volley();
                    }
                }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
                // attendance is only kept for days that have passed
                dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
                dpd.show();
            }
        });
    }

    /**
     * Shows the selected day and stores it for the map: "today" and "from_date_json" as
     * yyyy-MM-dd, "from_date" as shown, "week_name" as the day's name.
     */
    private void showSelectedDate() {
        // The yyyy-MM-dd form is also what the request sends; the other two use the device locale
        // for display.
        String dateJson = jsonDateFormat.format(selectedDate.getTime());
        String dateDisplay = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(selectedDate.getTime());
        String weekName = new SimpleDateFormat("EEEE", Locale.getDefault()).format(selectedDate.getTime());
        tv_date_display.setText(dateDisplay);
        tv_attendance_week.setText(weekName);

        SharedPreference sharedPreference = new SharedPreference();
        // "from_date_json" and "today" always hold the same value after this call.
        sharedPreference.SetString("from_date_json", dateJson, context);
        sharedPreference.SetString("today", dateJson, context);
        sharedPreference.SetString("from_date", dateDisplay, context);
        sharedPreference.SetString("week_name", weekName, context);
    }

    /**
     * Fills the spinner from the cached "student_details" array and selects the student chosen
     * last (spinner_item_pos), or the first one.
     */
    private void AddItemsToSpinner() throws JSONException {
        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();
        // Without cached details the spinner gets no adapter, no student is chosen and no
        // attendance is loaded.
        String studentDetailsStr = new SharedPreference().GetString("student_details", context);
        if (studentDetailsStr == null) {
            return;
        }
        // A missing key in any entry throws, and the throw is caught in onCreateView, so the
        // spinner stays empty.
        JSONArray studentDetailsArray = new JSONArray(studentDetailsStr);
        for (int i = 0; i < studentDetailsArray.length(); i++) {
            JSONObject jsonObject = studentDetailsArray.getJSONObject(i);
            String student_name = jsonObject.getString("student_name");
            String student_admission_num = jsonObject.getString("student_admission_num");
            String student_id = jsonObject.getString("student_id");
            String student_gender = jsonObject.getString("student_gender");
            String student_profilepicture = jsonObject.getString("student_profilepicture");
            spinnerItemList.add(new SpinnerCustomList(student_name, student_profilepicture, student_gender));
            // The two lists are filled in step, so one spinner position indexes both.
            studentDetailsLists.add(new StudentDetailsList(student_id, student_admission_num, student_name, student_profilepicture, student_gender, "", ""));
        }
        if (studentDetailsLists.isEmpty()) {
            return;
        }

        int selected = 0;
        String storedPosition = new SharedPreference().GetString("spinner_item_pos", context);
        try {
            // A stored position must be below the student count. For example, "3" with two
            // students is ignored and the first student is chosen.
            if (storedPosition != null && Integer.parseInt(storedPosition) < studentDetailsLists.size()) {
                selected = Integer.parseInt(storedPosition);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        spinner.setAdapter(new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, spinnerItemList, spinner));
        // The spinner reports its initial selection to the listener set below once it is laid out,
        // and that report makes the first attendance load.
        spinner.setSelection(selected);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                StudentDetailsList student = studentDetailsLists.get(position);
                SharedPreference sharedPreference = new SharedPreference();
                // These keys are what the map screen and later visits read back, including the
                // position restored above.
                sharedPreference.SetString("spinner_item_pos", Integer.toString(position), context);
                sharedPreference.SetString("student_id", student.getStudentId(), context);
                sharedPreference.SetString("student_img_url", student.getStudentPic(), context);
                student_id = student.getStudentId();

                String studentPic = student.getStudentPic();
                // A JSON null read with getString arrives as the text "null", so it is treated
                // like an empty picture.
                if (studentPic.equals("null") || studentPic.equals("")) {
                    profile_image.setImageResource(student.getStudentGender().equalsIgnoreCase("f") ? R.drawable.ic_default_girl : R.drawable.ic_default_boy);
                } else {
                    // A stored picture is a path relative to the domain URL.
                    FileStorage.loadStudentImage(context, new JsonParsingURL().getDomainurl() + studentPic, profile_image);
                }
                tv_student_name.setText(student.getStudentName());
                getAttendanceDetails_volley();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void getAttendanceDetails_volley() {
        // When offline, the previous day's rows stay on screen unchanged.
        if (!checkNetworkConnection.isOnline()) {
            Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        attendanceList.clear();
        // The list and the empty message are cleared before the request, so only the progress bar
        // shows while waiting.
        listView.setAdapter(null);
        tv_no_attendance.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("customer_id", customer_id);
            jsonParams.put("api_key", api_key);
            // student_id is null until the spinner has selected a student.
            jsonParams.put("student_id", student_id);
            jsonParams.put("date", jsonDateFormat.format(selectedDate.getTime()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        // A cancelled Volley request never calls its listeners, so a slow answer for an earlier
        // day or student cannot overwrite a newer one.
        requestQueue.cancelAll(this);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, attendance_details_url, jsonParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Response_attendance_details", response.toString());
                progressBar.setVisibility(View.INVISIBLE);
                jsonProcess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("mylog", "Volley error : " + error.toString());
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
        jsObjRequest.setTag(this);
        requestQueue.add(jsObjRequest);
    }

    /**
     * With "result" true each entry of "list" becomes one row; otherwise the server's "message"
     * is shown in place of the list.
     */
    private void jsonProcess(JSONObject response) {
        // The answer can arrive after the fragment has left its activity, when context strings and
        // views must not be touched.
        if (!isAdded()) {
            return;
        }
        // A missing or non-boolean "result" counts as false, so only the message path runs.
        if (response.optBoolean("result", false)) {
            JSONArray list = response.optJSONArray("list");
            // A missing "list" is treated as empty and gives the no-attendance message.
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject object = list.optJSONObject(i);
                attendanceList.add(new Modelclass_AttendanceDetails(
                        object.optString("status"), object.optString("check_in_out"), object.optString("location"),
                        object.optString("type"), object.optString("flag"), object.optString("vehicle"),
                        object.optString("period"), optNullableString(object, "period_start_time"),
                        optNullableString(object, "period_end_time"), object.optString("subject"),
                        object.optString("teacher"), object.optString("arrival_status")));
            }
        }
        // An empty message from the server falls back to the local no-details text.
        if (attendanceList.isEmpty()) {
            String message = response.optString("message", "");
            tv_no_attendance.setText(message.length() > 0 ? message : context.getString(R.string.no_details_found));
            tv_no_attendance.setVisibility(View.VISIBLE);
        } else {
            listView.setAdapter(new AttendanceDetialsAdapter(context, R.layout.body_attendance_details_new, attendanceList, this));
        }
    }

    /** Period times are absent for bus entries; the adapter tells that apart by null. */
    private String optNullableString(JSONObject object, String key) {
        // isNull is true for both a missing key and a JSON null. For example,
        // {"period_start_time": null} gives null here, not the text "null".
        return object.isNull(key) ? null : object.optString(key);
    }

    @Override
    public void setStatus(String status) {
        // Stores the status for the map screen without navigating.
        new SharedPreference().SetString("status", status, context);
    }

    @Override
    public void onProcessFilter(String status) {
        // The status must be stored before the map opens, because the map reads it from
        // preferences and not from the bundle.
        new SharedPreference().SetString("status", status, context);
        Fragment fragment = new AttendanceMapFragment();
        Bundle bundle = new Bundle();
        bundle.putString("customer_id", customer_id);
        bundle.putString("api_key", api_key);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // On the back stack, going back from the map rebuilds this view, so onCreateView runs
        // again and reloads from the stored values.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.container_body, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue ends pending work, and clearing the reference makes any later request
        // build a fresh queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }
}
