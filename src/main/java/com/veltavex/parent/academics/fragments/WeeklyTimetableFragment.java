/*
 * Shows a weekly class timetable for one of the parent's students, with a toolbar spinner to
 * switch between students and buttons to save or share the timetable as a file. onCreateView reads
 * credentials and a JSON array of students from SharedPreference, addItemsToSpinner builds the
 * spinner rows and student list, and setOnItemSeletedDetailsCall picks a student (a saved position
 * first), shows their details and calls getTimetableDetails. The Retrofit callback copies each
 * day's periods into fields, takes the row count from the longest day, pads shorter days with
 * placeholder rows and hands all seven lists to WeeklyTimetableAdapter. Selection state is shared
 * through SharedPreference keys such as "spinner_item_pos" and "student_id", and the userSelect
 * flag decides which spinner selections reload data.
 */
package com.veltavex.parent.academics.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.ClickEventInterface;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.academics.adapters.WeeklyTimetableAdapter;
import com.veltavex.parent.academics.modelclass.WeeklyTimetableList;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.administration.modelclasses.StudentDocumentList;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.databinding.FragmentWeeklyTimetableBinding;
import com.veltavex.parent.webservicecalls.CallbackForRetry;
import com.veltavex.parent.webservicecalls.NetworkClient;
import com.veltavex.parent.webservicecalls.RetrofitApis;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * All screen state lives in fields because the network callback, the click listeners and the
 * spinner listener run later and read or replace the same lists and counters.
 */
public class WeeklyTimetableFragment extends Fragment {

    /**
     * Binding for the inflated layout; onCreateView returns its root, and the progress bar, grade
     * label, table and capture area are all reached through it.
     */
    FragmentWeeklyTimetableBinding binding;
    Context context;
    String customerId, userId, apiKey;
    List<WeeklyTimetableList.TimetableDetails> weeklyTimetableLists;
    WeeklyTimetableAdapter weeklyTimetablesAdapter;
    /**
     * Period counts per day from the last response, set by getWeekendLists, with 0 for a missing
     * or empty day. totalperiodInt is the largest of the seven and sets how many rows every day is
     * padded to.
     */
    int jsonArrayModayLength, jsonArrayTueLength, jsonArrayWedLength, jsonArrayThuLength, jsonArrayFriLength, jsonArraySatLength, jsonArraySunLength, totalperiodInt;
    String subject = null;
    /**
     * Per-day period lists from the response. Each is null when the response has no periods for
     * that day, until addEqualElementsToList replaces the null with a padded list.
     */
    List<WeeklyTimetableList.SaturdayList> saturdayList = null;
    List<WeeklyTimetableList.SundayList> sundayLists = null;
    List<WeeklyTimetableList.FridayList> fridayLists = null;
    List<WeeklyTimetableList.MondayList> mondayLists = null;
    List<WeeklyTimetableList.TuesdayList> tuesdayLists = null;
    List<WeeklyTimetableList.WednesdayList> wednesdayLists = null;
    List<WeeklyTimetableList.ThursdayList> thursdayLists = null;
    /**
     * weekendLists is the raw weekend entry list from the response; weekendList holds their day
     * strings, which addEqualElementsToList compares with "fri", "sat" and "sun".
     */
    List<WeeklyTimetableList.WeekendList> weekendLists = null;
    List<String> weekendList = null;
    String[] subjectArray = null;
    List<String> tempSubjectList;    //This is for new logic to display the subjects order in the timetable
    /**
     * screen holds the last bitmap drawn from the timetable layout, and pdfFile the File returned
     * for that capture.
     */
    Bitmap screen = null, bitmapScreen;
    File pdfFile = null;
    File imageFile = null;
    //TODO: INTENT VALUES//
    String studentId = null;
    /**
     * Read from the "notification_link" argument. While it is true, the next timetable load uses
     * the student id from the arguments instead of the selected student's id.
     */
    boolean isNotificationRedirection;
    /**
     * One row per student for the spinner adapter, filled in the same loop as studentDetailsLists.
     */
    List<SpinnerCustomList> spinnerItemList;
    /**
     * Saved spinner position as text from "spinner_item_pos"; null when nothing is saved.
     */
    String spinnerSelectedPosition = null;
    /**
     * Spinner positions are used directly as indexes into this list, so it has to stay in the same
     * order as spinnerItemList.
     */
    List<StudentDetailsList> studentDetailsLists;
    List<StudentDocumentList> studentDocumentLists;
    String studentPic = null, studentPicUrl = null, studentGrade = null, pathStr = null, studentDetailsStr = null;
    /**
     * Set to true by a touch on the spinner or a tap on the student button or picture.
     * onItemSelected acts only while it is true and then clears it, so selections made in code do
     * not reload the timetable.
     */
    boolean userSelect = false;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    LinearLayoutManager mLayoutManager;
    Button studentListBtn;

    /**
     * Arguments kept after onCreateView so getTimetableDetails can read "student_id" from them
     * later.
     */
    Bundle notifyLinkBundle = null;

    private void addElementsToArray() {
    }

    //TODO: TOOLBAR & LAYOUTS//
    Toolbar toolbar;
    LinearLayout shareBtn, downloadBtn;
    CardView cardView;
    LinearLayout bottomViewLayout;
    TextView studentNameTxt;
    RelativeLayout studentListRLayout;
    Spinner studentListSpinner;
    CircleImageView studentImg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_weekly_timetable, container, false);
        context = getContext();

        notifyLinkBundle = getArguments();
        if (notifyLinkBundle != null)
            isNotificationRedirection = notifyLinkBundle.getBoolean("notification_link");       //If it is from a notification redirection

        spinnerItemList = new ArrayList<>();
        weekendList = new ArrayList<>();

        studentDetailsLists = new ArrayList<>();

        //TODO:SET TITLE TO TOOLBAR
        toolbar = getActivity().findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txt_toolbar)).setText(getResources().getString(R.string.timetable));

        //TODO: RETRIEVING VALUES FROM SHARED PREFERENCE
        customerId = new SharedPreference().GetString("customerid", context);
        userId = new SharedPreference().GetString("user_id", context);
        apiKey = new SharedPreference().GetString("apikey", context);

        spinnerSelectedPosition = new SharedPreference().GetString("spinner_item_pos", context);
        new SharedPreference().SetBoolean("landscape_orien", false, context);   //Here flag to check orientation

        //TODO:READ STUDENT DETAILS (FROM SHARED PREFERENCE)
        studentDocumentLists = new ArrayList<>();
        // A JSON array of student objects; each is expected to carry the keys read in
        // addItemsToSpinner.
        studentDetailsStr = new SharedPreference().GetString("student_details", context);
        try {
            JSONArray jsonArray = new JSONArray(studentDetailsStr);
            // Students are set up only when the array has at least one entry; an empty array shows
            // a toast and no request is sent. Text that does not parse is logged and leaves the
            // screen without a timetable.
            if (jsonArray.length() > 0)
                setUpToolBarElements(toolbar);
            else
                Toast.makeText(context, getResources().getString(R.string.no_details_found), Toast.LENGTH_SHORT).show();
        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        }

        return binding.getRoot();
    }

    /**
     * Shows the student picker in the shared toolbar and fills it. A JSONException while filling
     * is logged, and then no student is loaded.
     */
    private void setUpToolBarElements(Toolbar toolbar) {
        //TODO:VISIBILITY
        studentListRLayout = toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg = toolbar.findViewById(R.id.student_img);
        studentListSpinner = toolbar.findViewById(R.id.student_select_spinner);
        studentListBtn = toolbar.findViewById(R.id.student_select_btn);

        // This first listener opens the spinner without setting userSelect; addItemsToSpinner
        // replaces it when there is more than one student.
        studentListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Spinner spinner = toolbar.findViewById(R.id.student_select_spinner);
                spinner.performClick();
            }
        });
        //TODO:ADDING VALUES TO SPINNERS
        try {
            addItemsToSpinner(studentImg, studentListSpinner);
        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        }
    }

    /**
     * Parses the stored student array into spinner rows and StudentDetailsList entries, allows
     * switching only when there is more than one student, and then always loads one student
     * through setOnItemSeletedDetailsCall.
     */
    private void addItemsToSpinner(CircleImageView studentImg, Spinner studentListSpinner) throws JSONException {
        ((ImageView) toolbar.findViewById(R.id.new_reg_add_iv)).setVisibility(View.GONE);   //Make add button visibility gone
        studentImg.setVisibility(View.VISIBLE);
        studentListSpinner.setVisibility(View.VISIBLE);
        // With no stored text nothing below runs, so the picture and spinner made visible above
        // stay empty.
        if (studentDetailsStr != null) {
            JSONArray jsonArray = new JSONArray(studentDetailsStr);
            //TODO:PASSING VALUES BASED ON THIS RESPONSE
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // The first letter of the name is upper-cased for display, so "sam" becomes "Sam";
                // the same form goes into both lists.
                String studentNameStr = object.getString("student_name"),
                        studentName = studentNameStr.substring(0, 1).toUpperCase() + studentNameStr.substring(1),
                        admNoStr = object.getString("student_admission_num"),
                        studentIdStr = object.getString("student_id"),
                        studentPicStr = object.getString("student_profilepicture"),
                        studentGender = object.getString("student_gender"),
                        studentClass = object.getString("student_class"),
                        studentDiv = object.getString("student_division");
                //TODO: PREPARING DATA FOR SPINNER
                SpinnerCustomList list = new SpinnerCustomList(studentName, studentPicStr, studentGender);
                spinnerItemList.add(list);
                //TODO: PREPARING DATA FOR STUDENT DETAILS
                StudentDetailsList detailsList = new StudentDetailsList(studentIdStr, admNoStr, studentName, studentPicStr, studentGender, studentClass, studentDiv);
                studentDetailsLists.add(detailsList);
            }
            //TODO:SET VISIBILITY FOR STUDENT LIST REL LAYOUT
            if (studentDetailsLists.size() > 1) {
                FileStorage.sortStudentDetailsList(studentDetailsLists);     //Sorting the student details
                FileStorage.sortStudentSpinnerList(spinnerItemList);         //Sorting the student details spinner
                studentListBtn.setVisibility(View.VISIBLE);
                // The drop-down width comes from an integer resource, while the single-student
                // branch sets it to 0.
                studentListSpinner.setDropDownWidth(getResources().getInteger(R.integer.custom_wrap_content));
                // A fixed drop-down height is applied only with more than 11 students, and only
                // while the flag in StringConstants is not yet set.
                if (!StringConstants.isSpinnerHeightSet && spinnerItemList.size() > 11) {
                    FileStorage.setSpinnerHeight(studentListSpinner);     //This method helps to set height in dP
                }
                // Replaces the listener from setUpToolBarElements so that a tap also marks the
                // next selection as made by the user.
                studentListBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.v("studentListBtn", "clicked");
                        userSelect = true;
                        studentListSpinner.performClick();
                    }
                });
                // The student picture opens the same drop-down, with the same userSelect marking
                // as the button.
                studentImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.v("studentImg", "clicked");
                        userSelect = true;
                        studentListSpinner.performClick();
                    }
                });
                SpinnerCustomAdapter spinnerCustomAdapter = new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, spinnerItemList, studentListSpinner);
                studentListSpinner.setAdapter(spinnerCustomAdapter);
                //TODO: ON ITEM LISTENER
                SpinnerInteractionListener spinnerInteractionListener = new SpinnerInteractionListener();
                studentListSpinner.setOnTouchListener(spinnerInteractionListener);
                studentListSpinner.setOnItemSelectedListener(spinnerInteractionListener);
            } else {
                // With a single student any saved position is dropped, so
                // setOnItemSeletedDetailsCall falls back to index 0; the zero drop-down width and
                // hidden button leave nothing to pick.
                new SharedPreference().Remove("spinner_item_pos", context);
                studentListSpinner.setDropDownWidth(0);
                studentListBtn.setVisibility(View.GONE);
            }
            //Sets the current position details for student
            int spinnerPosition = 0;
            // Runs for one student and for many; a valid saved position still takes priority over
            // this 0.
            setOnItemSeletedDetailsCall(spinnerPosition);      //Common on item selected method for pos '0'
        }
    }

    /**
     * A position saved in "spinner_item_pos" within the list takes priority over the position
     * passed in. This is how the last chosen student is restored when the screen is reopened. The
     * saved string must parse as an int.
     */
    private void setOnItemSeletedDetailsCall(int spinnerPosition) {
        spinnerSelectedPosition = new SharedPreference().GetString("spinner_item_pos", context);
        // Example: with 3 students a saved "2" selects index 2, while a saved "3" fails the size
        // test and the passed-in position is used. A saved value that is not a number makes
        // parseInt throw.
        if (spinnerSelectedPosition != null && Integer.parseInt(spinnerSelectedPosition) < studentDetailsLists.size()) {            //if students details page is set to previous position
            // onItemSelected ignores any selection event this causes while userSelect is false.
            studentListSpinner.setSelection(Integer.parseInt(spinnerSelectedPosition));    //setting position in spinner
            //TODO: SETTING TOOLBAR VALUES
            setStudentDetails(Integer.parseInt(spinnerSelectedPosition));
            //TODO: CALLING WEB SERVICE
            getTimetableDetails(Integer.parseInt(spinnerSelectedPosition));
            // Clears the field copy; the next call reads the preference again in any case.
            spinnerSelectedPosition = null;
        } else {                                           //If it is the first time item select position 'O' (default position)
            setStudentDetails(spinnerPosition);
            //TODO: CALLING WEB SERVICE API
            getTimetableDetails(spinnerPosition);
        }
    }

    /**
     * Shows the chosen student's picture and name and writes the selection to SharedPreference,
     * including "spinner_item_pos", which restores this student the next time the screen is
     * opened.
     */
    private void setStudentDetails(int currentSelectedItem) {
        String studentGender = studentDetailsLists.get(currentSelectedItem).getStudentGender();
        studentPic = studentDetailsLists.get(currentSelectedItem).getStudentPic();
        // The stored picture path is appended directly to the domain URL from JsonParsingURL, with
        // no separator added.
        studentPicUrl = new JsonParsingURL().getDomainurl() + studentPic;
        // Gender is compared with "F" regardless of case; any other value gets the boy placeholder
        // when there is no picture.
        if (studentGender.toUpperCase().equals("f".toUpperCase())) {
            // The text "null" counts as a missing picture, because org.json's getString returns
            // that text for a JSON null value.
            if (studentPic.equals("null") || studentPic.equals("")) {
                studentImg.setImageResource(R.drawable.ic_default_girl);
            } else {
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            }
        } else {
            if (studentPic.equals("null") || studentPic.equals("")) {
                studentImg.setImageResource(R.drawable.ic_default_boy);
            } else {
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            }
        }
        binding.studentNameTxt.setText(studentDetailsLists.get(currentSelectedItem).getStudentName());
        //TODO: SETTING SELECTED ITEM TO SHARED PREFERENCE
        new SharedPreference().SetString("student_id", studentDetailsLists.get(currentSelectedItem).getStudentId(), context);
        new SharedPreference().SetString("", studentDetailsLists.get(currentSelectedItem).getStudentAdmNo(), context);
        new SharedPreference().SetString("student_class", studentDetailsLists.get(currentSelectedItem).getStudentClass() + " " + studentDetailsLists.get(currentSelectedItem).getStudentDivision(), context);
        new SharedPreference().SetString("student_gender", studentDetailsLists.get(currentSelectedItem).getStudentGender(), context);
        new SharedPreference().SetString("student_name", studentDetailsLists.get(currentSelectedItem).getStudentName(), context);
        new SharedPreference().SetString("student_img_url", studentDetailsLists.get(currentSelectedItem).getStudentPic(), context);
        // Read back by setOnItemSeletedDetailsCall, which parses it with Integer.parseInt, so it
        // must stay a decimal int.
        new SharedPreference().SetString("spinner_item_pos", Integer.toString(currentSelectedItem), context);
        new SharedPreference().SetString("student_class", studentDetailsLists.get(currentSelectedItem).getStudentClass() + " " + studentDetailsLists.get(currentSelectedItem).getStudentDivision(), context);
    }

    /**
     * Loads the timetable only when FileStorage reports a connection; otherwise a toast is shown
     * and whatever table is already on screen stays.
     */
    private void getTimetableDetails(int currentSelectedItem) {
        if (FileStorage.isOnline(context)) {
            try {
                // The spinner position is used directly as an index into studentDetailsLists.
                studentId = studentDetailsLists.get(currentSelectedItem).getStudentId();
                // A notification link replaces the selected student's id with the id carried in
                // the arguments. The flag is then cleared, so later spinner changes load the
                // selected student.
                if (notifyLinkBundle != null && isNotificationRedirection) {   //If it is redirected from a notification link
                    studentId = notifyLinkBundle.getString("student_id");     //New value arrives for studentId
                    isNotificationRedirection = false;
                }
                callWeeklyTimetableApi(studentId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(context, "" + getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts customer_id, api_key and student_id as a JSON body and fills the table from the reply.
     * The progress bar is hidden in onResponse, or right here if building the request throws.
     */
    private void callWeeklyTimetableApi(String studentId) {
        binding.progressBar.setVisibility(View.VISIBLE);
        studentGrade = new SharedPreference().GetString("student_class", context);
        binding.gradeTv.setVisibility(View.VISIBLE);
        // The grade text comes from "student_class", which setStudentDetails writes as class and
        // division joined by a space, such as "5 B".
        binding.gradeTv.setText(getResources().getString(R.string.grade) + studentGrade);
        RetrofitApis apis = NetworkClient.getRetrofitClient(new JsonParsingURL().getDomainurl()).create(RetrofitApis.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id", customerId);
            jsonObject.put("api_key", apiKey);
            jsonObject.put("student_id", studentId);
            // Only onResponse is overridden here, so network failures are handled by
            // CallbackForRetry, which also receives the progress bar.
            apis.getTimetableListResponse(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new CallbackForRetry<WeeklyTimetableList>(context, binding.progressBar) {
                @Override
                public void onResponse(Call<WeeklyTimetableList> call, Response<WeeklyTimetableList> response) {
                    binding.progressBar.setVisibility(View.GONE);
                    // Only the first TimetableDetails entry of the reply is used.
                    if (response.isSuccessful() && response.body().isResult()) {
                        weeklyTimetableLists = response.body().getTimetableDetails();
                        WeeklyTimetableList.TimetableDetails getDetails = weeklyTimetableLists.get(0);
                        // getWeekendLists has to run before the null test below, since it sets the
                        // day lists and totalperiodInt.
                        getWeekendLists(getDetails);
                        // Day names from the reply's weekend list are added to weekendList, which
                        // decides which of Friday, Saturday and Sunday get padded.
                        weekendLists = response.body().getWeekendLists();
                        for (int i = 0; i < weekendLists.size(); i++) {
                            weekendList.add(weekendLists.get(i).getDay());
                        }
                        // Saturday and Sunday are not part of this test, so a reply with periods
                        // only on those days is reported as having no details.
                        if (mondayLists == null && tuesdayLists == null && wednesdayLists == null && thursdayLists == null && fridayLists == null) {
                            binding.dailyTimetableIv.setVisibility(View.GONE);
                            binding.cdRootview.setVisibility(View.GONE);
                            Toast.makeText(context, context.getResources().getString(R.string.no_details_found), Toast.LENGTH_SHORT).show();
                        } else {
                            // Padding comes first because it turns null days into lists;
                            // setAdapter then gets the padded field lists, each at least
                            // totalperiodInt long unless a weekend day was skipped.
                            addEqualElementsToList();
                            clickEventDailyTimetable();
                            binding.cdRootview.setVisibility(View.VISIBLE);
                            setAdapter(mondayLists, tuesdayLists, wednesdayLists, thursdayLists, fridayLists, saturdayList, sundayLists);
                        }
                    } else {
                        binding.dailyTimetableIv.setVisibility(View.GONE);
                        binding.cdRootview.setVisibility(View.GONE);
                        try {
                            // For a non-2xx reply Retrofit's body() is null, so this line throws
                            // and the catch shows the generic message; a 2xx reply whose result is
                            // false shows the server's message.
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            ex.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            binding.progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void addSaturdayWeekendList() {
        subjectArray = new String[totalperiodInt];
        tempSubjectList = new ArrayList<>();
        Log.v("SaturdayWeekendList", "called" + totalperiodInt);
        addElementsToArray();
        if (totalperiodInt > 0) {
            for (int i = 0; i < totalperiodInt; i++) {
                try {
                    subject = subjectArray[i];
                } catch (Exception ex) {
                    subject = null;
                    ex.printStackTrace();
                }
                tempSubjectList.add(subject);
            }
        }
    }

    /**
     * Picks the longest day and stores its short name under "timetable_day". Ties go to the
     * earliest day in the week, because every branch uses >= and the days are checked in order.
     * Example: Mon 6, Tue 8, Wed 8 selects Tuesday, so the method returns 8 and stores "tue".
     */
    private int compareLengthOfArray() {
        // When every day count is 0 this first branch matches, so "mon" is stored and 0 is
        // returned.
        if (jsonArrayModayLength >= jsonArraySunLength && jsonArrayModayLength >= jsonArraySatLength && jsonArrayModayLength >= jsonArrayFriLength && jsonArrayModayLength >= jsonArrayThuLength && jsonArrayModayLength >= jsonArrayWedLength && jsonArrayModayLength >= jsonArrayTueLength) {
            new SharedPreference().SetString("timetable_day", "mon", context);
            return jsonArrayModayLength;
        } else if (jsonArrayTueLength >= jsonArraySunLength && jsonArrayTueLength >= jsonArraySatLength && jsonArrayTueLength >= jsonArrayFriLength && jsonArrayTueLength >= jsonArrayThuLength && jsonArrayTueLength >= jsonArrayWedLength && jsonArrayTueLength >= jsonArrayModayLength) {
            new SharedPreference().SetString("timetable_day", "tue", context);
            return jsonArrayTueLength;
        } else if (jsonArrayWedLength >= jsonArraySunLength && jsonArrayWedLength >= jsonArraySatLength && jsonArrayWedLength >= jsonArrayFriLength && jsonArrayWedLength >= jsonArrayThuLength && jsonArrayWedLength >= jsonArrayTueLength && jsonArrayWedLength >= jsonArrayModayLength) {
            new SharedPreference().SetString("timetable_day", "wed", context);
            return jsonArrayWedLength;
        } else if (jsonArrayThuLength >= jsonArraySunLength && jsonArrayThuLength >= jsonArraySatLength && jsonArrayThuLength >= jsonArrayFriLength && jsonArrayThuLength >= jsonArrayWedLength && jsonArrayThuLength >= jsonArrayTueLength && jsonArrayThuLength >= jsonArrayModayLength) {
            new SharedPreference().SetString("timetable_day", "thu", context);
            return jsonArrayThuLength;
        } else if (jsonArrayFriLength >= jsonArraySunLength && jsonArrayFriLength >= jsonArraySatLength && jsonArrayFriLength >= jsonArrayThuLength && jsonArrayFriLength >= jsonArrayWedLength && jsonArrayFriLength >= jsonArrayTueLength && jsonArrayFriLength >= jsonArrayModayLength) {
            new SharedPreference().SetString("timetable_day", "fri", context);
            return jsonArrayFriLength;
        } else if (jsonArraySatLength >= jsonArraySunLength && jsonArraySatLength >= jsonArrayFriLength && jsonArraySatLength >= jsonArrayThuLength && jsonArraySatLength >= jsonArrayWedLength && jsonArraySatLength >= jsonArrayTueLength && jsonArraySatLength >= jsonArrayModayLength) {
            new SharedPreference().SetString("timetable_day", "sat", context);
            return jsonArraySatLength;
        } else if (jsonArraySunLength >= jsonArrayFriLength && jsonArraySunLength >= jsonArraySatLength && jsonArraySunLength >= jsonArrayThuLength && jsonArraySunLength >= jsonArrayWedLength && jsonArraySunLength >= jsonArrayTueLength && jsonArraySunLength >= jsonArrayModayLength) {
            new SharedPreference().SetString("timetable_day", "sun", context);
            return jsonArraySunLength;
        } else {
            return 0;
        }
    }

    private void addFridayWeekendList() {
        subjectArray = new String[totalperiodInt];
        tempSubjectList = new ArrayList<>();
        Log.v("addFridayWeekendList", "called");
        addElementsToArray();
        if (totalperiodInt > 0) {
            for (int i = 0; i < totalperiodInt; i++) {
                try {
                    subject = subjectArray[i];
                } catch (Exception ex) {
                    subject = null;
                    ex.printStackTrace();
                }
                tempSubjectList.add(subject);
            }
        }
    }

    private void addSundayWeekendList() {
        subjectArray = new String[totalperiodInt];
        tempSubjectList = new ArrayList<>();
        Log.v("addSundayWeekendList", "called");
        addElementsToArray();
        if (totalperiodInt > 0) {
            for (int i = 0; i < totalperiodInt; i++) {
                try {
                    subject = subjectArray[i];
                } catch (Exception ex) {
                    subject = null;
                    ex.printStackTrace();
                }
                tempSubjectList.add(subject);
            }
        }
    }

    /**
     * Pads each day with "No Schedule" rows up to totalperiodInt so the adapter finds the same
     * number of rows on every day. Example: with totalperiodInt 8, a Tuesday of 5 gets 3 rows
     * added and a null day becomes 8 placeholder rows. Lists already at or above the count are
     * left as they are.
     */
    private void addEqualElementsToList() {
        if (mondayLists == null)
            mondayLists = new ArrayList<>();
        int countMondayListDiff = totalperiodInt - mondayLists.size();
        if (countMondayListDiff > 0) {
            for (int k = 0; k < countMondayListDiff; k++) {
                WeeklyTimetableList.MondayList mondayList = new WeeklyTimetableList.MondayList("No Schedule", "", "", "", "", "", "", "", "");
                mondayLists.add(mondayList);
            }
        }
        if (tuesdayLists == null)
            tuesdayLists = new ArrayList<>();
        int countTueListDiff = totalperiodInt - tuesdayLists.size();
        if (countTueListDiff > 0) {
            for (int k = 0; k < countTueListDiff; k++) {
                WeeklyTimetableList.TuesdayList tuesdayList = new WeeklyTimetableList.TuesdayList("No Schedule", "", "", "", "", "", "", "", "");
                tuesdayLists.add(tuesdayList);
            }
        }
        if (wednesdayLists == null)
            wednesdayLists = new ArrayList<>();
        int countWedListDiff = totalperiodInt - wednesdayLists.size();
        if (countWedListDiff > 0) {
            for (int k = 0; k < countWedListDiff; k++) {
                WeeklyTimetableList.WednesdayList wednesdayList = new WeeklyTimetableList.WednesdayList("No Schedule", "", "", "", "", "", "", "", "");
                wednesdayLists.add(wednesdayList);
            }
        }
        if (thursdayLists == null)
            thursdayLists = new ArrayList<>();
        int countThuListDiff = totalperiodInt - thursdayLists.size();
        if (countThuListDiff > 0) {
            for (int k = 0; k < countThuListDiff; k++) {
                WeeklyTimetableList.ThursdayList thursdayList = new WeeklyTimetableList.ThursdayList("No Schedule", "", "", "", "", "", "", "", "");
                thursdayLists.add(thursdayList);
            }
        }
        if (fridayLists == null)
            fridayLists = new ArrayList<>();
        int countFriListDiff = totalperiodInt - fridayLists.size();
        // Friday, Saturday and Sunday are not padded when weekendList names them as "fri", "sat"
        // or "sun", so such a day keeps only the rows it came with, which is an empty list if it
        // had none.
        if (countFriListDiff > 0 && !weekendList.contains("fri")) {
            for (int k = 0; k < countFriListDiff; k++) {
                WeeklyTimetableList.FridayList fridayList = new WeeklyTimetableList.FridayList("No Schedule", "", "", "", "", "", "", "", "");
                fridayLists.add(fridayList);
            }
        }
        if (saturdayList == null)
            saturdayList = new ArrayList<>();
        int countSatListDiff = totalperiodInt - saturdayList.size();
        if (countSatListDiff > 0 && !weekendList.contains("sat")) {
            for (int k = 0; k < countSatListDiff; k++) {
                WeeklyTimetableList.SaturdayList saturdayList1 = new WeeklyTimetableList.SaturdayList("No Schedule", "", "", "", "", "", "", "", "");
                saturdayList.add(saturdayList1);
            }
        }
        if (sundayLists == null)
            sundayLists = new ArrayList<>();
        int countSunListDiff = totalperiodInt - sundayLists.size();
        if (countSunListDiff > 0 && !weekendList.contains("sun")) {
            for (int k = 0; k < countSunListDiff; k++) {
                WeeklyTimetableList.SundayList sundayList = new WeeklyTimetableList.SundayList("No Schedule", "", "", "", "", "", "", "", "");
                sundayLists.add(sundayList);
            }
        }

    }

    /**
     * The icon that opens DailyTimetableFragment is shown and wired only after a timetable has
     * loaded.
     */
    private void clickEventDailyTimetable() {
        binding.dailyTimetableIv.setVisibility(View.VISIBLE);
        binding.dailyTimetableIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailyTimetableFragment dailyTimetableFragment = new DailyTimetableFragment();
                fragmentManager = getActivity().getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                // Adding the transaction to the back stack lets Back return to this weekly view
                // instead of leaving the screen.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.container_body, dailyTimetableFragment);
                fragmentTransaction.commit();
            }
        });
    }

    /**
     * Copies each day's list from the response and records its size. Null and empty lists are both
     * stored as null, and the length counter for that day is reset to 0.
     */
    private void getWeekendLists(WeeklyTimetableList.TimetableDetails details) {
        if (details.getMondayLists() != null && details.getMondayLists().size() > 0) {
            mondayLists = details.getMondayLists();
            jsonArrayModayLength = mondayLists.size();
        } else {
            mondayLists = null;
            jsonArrayModayLength = 0;
        }
        if (details.getTuesdayLists() != null && details.getTuesdayLists().size() > 0) {
            tuesdayLists = details.getTuesdayLists();
            jsonArrayTueLength = tuesdayLists.size();
        } else {
            tuesdayLists = null;
            jsonArrayTueLength = 0;
        }
        if (details.getWednesdayLists() != null && details.getWednesdayLists().size() > 0) {
            wednesdayLists = details.getWednesdayLists();
            jsonArrayWedLength = wednesdayLists.size();
        } else {
            wednesdayLists = null;
            jsonArrayWedLength = 0;
        }
        if (details.getThursdayLists() != null && details.getThursdayLists().size() > 0) {
            thursdayLists = details.getThursdayLists();
            jsonArrayThuLength = thursdayLists.size();
        } else {
            thursdayLists = null;
            jsonArrayThuLength = 0;
        }
        if (details.getfFridayLists() != null && details.getfFridayLists().size() > 0) {
            fridayLists = details.getfFridayLists();
            jsonArrayFriLength = fridayLists.size();
        } else {
            fridayLists = null;
            jsonArrayFriLength = 0;
            // The period count is recomputed here when Friday, Saturday or Sunday is missing, and
            // again once all days have been read.
            totalperiodInt = compareLengthOfArray();
        }
        if (details.getSaturdayLists() != null && details.getSaturdayLists().size() > 0) {
            saturdayList = details.getSaturdayLists();
            jsonArraySatLength = saturdayList.size();
        } else {
            saturdayList = null;
            jsonArraySatLength = 0;
            totalperiodInt = compareLengthOfArray();
        }
        if (details.getSundayLists() != null && details.getSundayLists().size() > 0) {
            sundayLists = details.getSundayLists();
            jsonArraySunLength = sundayLists.size();
        } else {
            sundayLists = null;
            jsonArraySunLength = 0;
            totalperiodInt = compareLengthOfArray();
        }
        // This last call sees all seven counts, so it sets the final totalperiodInt and the final
        // "timetable_day" value; the earlier calls are overwritten.
        totalperiodInt = compareLengthOfArray();


    }

    /**
     * The parameters shadow the fields of the same names; the only caller passes the padded
     * fields. totalperiodInt tells the adapter how many rows to draw.
     */
    private void setAdapter(List<WeeklyTimetableList.MondayList> mondayLists, List<WeeklyTimetableList.TuesdayList> tuesdayLists, List<WeeklyTimetableList.WednesdayList> wednesdayLists, List<WeeklyTimetableList.ThursdayList> thursdayLists, List<WeeklyTimetableList.FridayList> fridayLists, List<WeeklyTimetableList.SaturdayList> saturdayList, List<WeeklyTimetableList.SundayList> sundayLists) {
        mLayoutManager = new LinearLayoutManager(context);
        binding.timetableRv.setLayoutManager(mLayoutManager);
        weeklyTimetablesAdapter = new WeeklyTimetableAdapter(context, mondayLists, tuesdayLists, wednesdayLists, thursdayLists, fridayLists, saturdayList, sundayLists, totalperiodInt, tempSubjectList, clickEventInterface);
        binding.timetableRv.setAdapter(weeklyTimetablesAdapter);
    }

    //TODO: DOWNLOADING TIMETABLE
    ClickEventInterface clickEventInterface = new ClickEventInterface() {
        @Override
        public void onClick(boolean isShare) {
            if (isShare) {
                downloadTimetable(false);
            } else {
                if (FileStorage.CheckAppWritePermission(context)) {
                    try {
                        shareScreen(true);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onClick(String volume) {

        }
    };

    //This method helps to download the timetable by using studentId
    private void downloadTimetable(boolean shareBtnClick) {
        // studentId is reloaded from "student_id" because getTimetablePathFromDirectory builds the
        // file name from this field.
        studentId = new SharedPreference().GetString("student_id", context);
        pathStr = getTimetablePathFromDirectory();                 //Getting the saved timetable path
        // With no saved file for this student a capture starts; with a saved file only a toast
        // appears, and only when shareBtnClick is false.
        if (pathStr == null) {
            captureScreen(shareBtnClick);
        } else {
            if (pathStr.contains(studentId)) {
                if (!shareBtnClick)
                    Toast.makeText(context, getResources().getString(R.string.timetable_has_already_downloaded), Toast.LENGTH_LONG).show();
            } else {
                captureScreen(shareBtnClick);
            }
        }
    }

    /**
     * Draws the layout after a 500 ms delay, posted through a Handler on the calling thread's
     * looper, so the capture runs after the current click handler has returned. The result is
     * checked only inside the delayed run.
     */
    private void captureScreen(boolean shareBtnClick) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view passed on is looked up through the activity, while the bitmap itself is
                // drawn from the first child of binding.elementLayout.
                pdfFile = getBitmapFromView(((Activity) context).findViewById(R.id.element_layout), shareBtnClick);
                if (pdfFile == null)
                    Toast.makeText(context, getResources().getString(R.string.you_cannot_download), Toast.LENGTH_SHORT).show();
            }
        }, 500);
    }

    /**
     * Shares the saved timetable image through the system chooser;
     * MediaStore.Images.Media.insertImage adds the file to the media store and returns a content
     * URI string. Without a saved file it starts a download first and shares only if a file exists
     * on return.
     */
    private void shareScreen(boolean shareBtnClick) throws FileNotFoundException {
        String pathStr = getTimetablePathFromDirectory();      // Pathname of the image from the sd card
        if (pathStr != null) {
            Uri uri;
            if (pathStr != null) {
                uri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), pathStr, "Timetable", null));
            } else
                uri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmapScreen, "Timetable", null));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TEXT, "This week's timetable");
            startActivity(Intent.createChooser(intent, "Share details via"));
        } else {
            downloadTimetable(shareBtnClick);
            // The nested call runs only when the file now exists, so it takes the sharing branch
            // and cannot recurse again.
            if (getTimetablePathFromDirectory() != null)
                shareScreen(shareBtnClick);
        }
    }

    private String getTimetablePathFromDirectory() {
        // The path uses the studentId field as it stands, so callers set that field before asking.
        String imagePath = null;
        // Example: student id 42 gives <external
        // storage>/Veltavex/Media/Timetable/timetable_42.jpg. Returns null when that file does not
        // exist.
        File newFile = new File(Environment.getExternalStorageDirectory() + File.separator + "Veltavex" + File.separator + "Media" + File.separator + "Timetable" + File.separator + "timetable_" + studentId + ".jpg");
        if (newFile.exists())
            imagePath = newFile.getAbsolutePath();
        return imagePath;
    }

    /**
     * Renders the first child of the element layout into a bitmap and hands it to
     * FileStorage.PDFHelper with the target folder and the name "timetable_<id>.pdf". Returns the
     * File for that path as built here.
     */
    private File getBitmapFromView(View view, boolean shareBtnClick) {
        Log.v("getBitmapFromView", "called");
        // measure uses the view's current width exactly and leaves the height unspecified, so the
        // content can report its full height.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Log.v("getBitmapFromView", "byte_converted");
        // ARGB_8888 takes 4 bytes per pixel, so a child of 1080 by 3000 pixels needs about 13 MB.
        screen = Bitmap.createBitmap(binding.elementLayout.getChildAt(0).getWidth(),
                binding.elementLayout.getChildAt(0).getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        binding.elementLayout.getChildAt(0).draw(canvas);
        File filepath, imageFile;
        String fileName = "timetable_" + studentId + ".pdf";
        imageFile = new File(Environment.getExternalStorageDirectory() + File.separator + "Veltavex" + File.separator + "Media" + File.separator + "Timetable");
        // mkdirs also creates any missing parent folders above Timetable.
        if (!imageFile.exists())
            imageFile.mkdirs();
        filepath = new File(imageFile, fileName);
        new FileStorage.PDFHelper(imageFile, context, screen, fileName, view, shareBtnClick);
        return filepath;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the student picker in the activity's toolbar, which stays in place after this
        // fragment is gone.
        FileStorage.HideToolBarElements(toolbar);
    }

    private void dailyTimetableIvClickEvent() {
    }


    /**
     * Combines touch and selection handling so that only selections following a touch, or a tap on
     * the student button or picture, reload data.
     */
    public class SpinnerInteractionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

        // implement OnItemSelectedListener interface

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            if (userSelect) {
                // The saved position is removed first so that setOnItemSeletedDetailsCall uses pos
                // rather than restoring the old one. Example: with "0" saved and the user picking
                // 2, keeping the key would reload student 0.
                new SharedPreference().Remove("spinner_item_pos", context);
                setOnItemSeletedDetailsCall(pos);
                userSelect = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

        // implement OnTouchListener

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes the touch, so the spinner does not react to it directly; the
            // drop-down opens through performClick from the button or the picture.
            userSelect = true;
            return true;
        }
    }
}
