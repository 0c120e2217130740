/*
 * Shows one student's weekly timetable and lets the user save or share an image of it.
 * onCreateView reads the stored student list from preferences and fills a toolbar spinner with it.
 * The chosen student's id is posted to the timetable endpoint, and fetchResult spreads the reply
 * over seven day column lists padded to one common row count, totalperiodInt, before
 * TimeTableListAdapter renders them. The download and share actions write a JPEG of the visible
 * list under external storage, named by the "student_id" preference that setStudentDetails writes.
 * Preference keys "spinner_item_pos", "timetable_day" and "student_id" carry state between these
 * steps and across rebuilds of the fragment.
 */
package com.veltavex.parent.academics.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.academics.adapters.TimeTableListAdapter;
import com.veltavex.parent.academics.modelclass.DayFiveList;
import com.veltavex.parent.academics.modelclass.DayFourList;
import com.veltavex.parent.academics.modelclass.DayOneList;
import com.veltavex.parent.academics.modelclass.DaySevenList;
import com.veltavex.parent.academics.modelclass.DaySixList;
import com.veltavex.parent.academics.modelclass.DayThreeList;
import com.veltavex.parent.academics.modelclass.DayTwoList;
import com.veltavex.parent.academics.modelclass.TimetableList;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.administration.modelclasses.StudentDocumentList;
import com.veltavex.parent.constants.JsonConstants;
import com.veltavex.parent.constants.StringConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the download and share buttons. Most fields are filled while the
 * view is built or a reply is parsed, and are then read by later callbacks.
 */
public class TimeTableFragment extends Fragment implements View.OnClickListener{
    View rootView;
    Toolbar toolbar;
    RecyclerView recyclerView;
    Context context;
    JsonParsingURL jsonParsingURL;
    CardView cardView;

    TextView studentNameTxt;
    /**
     * Number of rows every day column is padded to. compareLengthOfArray sets it from the longest
     * day, and the add*List methods raise it once for each interval row of that day. setAdapter
     * passes its final value to the adapter.
     */
    int totalperiodInt;
    /**
     * Scratch value that the weekend filler loops write for each row before building it.
     */
    String subject=null;
    /**
     * Scratch buffer that addElementsToArray fills. Each weekend filler method allocates it again
     * with totalperiodInt slots.
     */
    String[] subjectArray=null;
    /**
     * Must be allocated with at least 7 slots, or 3 when totalperiodInt is 7 or less, before
     * addElementsToHolidayArray runs.
     */
    String[] holidayArray;
    File imageFile=null;
    /**
     * Kept as fields, unlike the Monday to Friday arrays, which are locals in fetchResult.
     * fetchResult sets both to null at the start of each successful parse.
     */
    JSONArray jsonArraySaturday=null;
    JSONArray jsonArraySunday=null;
    /**
     * Holds the bitmap from the most recent captureScreen.
     */
    Bitmap bitmapScreen;
    /**
     * One list per weekday column, Monday to Sunday in order. Each list is cleared and refilled by
     * every successful fetchResult, and TimeTableListAdapter reads them by reference.
     */
    List<DayOneList> dayOneLists;
    List<DayTwoList> dayTwoLists;
    List<DayThreeList> dayThreeLists;
    List<DayFourList> dayFourLists;
    List<DayFiveList> dayFiveLists;
    List<DaySixList> daySixLists;
    List<DaySevenList> daySevenLists;

    /**
     * Entry counts of each day's array in the last reply. A day that is absent from the reply
     * stays 0, and compareLengthOfArray reads these counts.
     */
    int jsonArrayModayLength,jsonArrayTueLength,jsonArrayWedLength,jsonArrayThuLength,jsonArrayFriLength,
            jsonArraySatLength,jsonArraySunLength;
    /**
     * Must be set from the "student_id" preference before getTimetablePathFromDirectory runs,
     * because the file name is built from it.
     */
    String studentId=null;
    /**
     * Text of a saved spinner index. It is parsed with Integer.parseInt, so a value that is not a
     * number throws NumberFormatException in setOnItemSeletedDetailsCall.
     */
    String spinnerSelectedPosition=null;
    String studentPic=null,studentPicUrl=null;
    /**
     * Saved image path from the last takeScreenShot, or null when no file exists for the student.
     */
    String pathStr=null;
    /**
     * JSON array text of the parent's students, read from the "student_details" preference.
     */
    String studentDetailsStr=null;
    LinearLayout downloadBtn;
    LinearLayout shareBtn;
    LinearLayout bottomViewLayout;
    /**
     * Remembers whether the last button tapped was share (true) or download (false), so
     * onRequestPermissionsResult can repeat that action. callTimeTableViewApi also passes it on to
     * ApiManager.
     */
    boolean shareScreenBln =false;
    CircleImageView studentImg;
    Spinner studentListSpinner;
    RelativeLayout studentListRLayout;
    Button studentListBtn;
    List<SpinnerCustomList> spinnerItemList;

    /**
     * Set to true by a user touch or tap and cleared after one handled selection. This tells user
     * choices apart from the onItemSelected calls that setSelection triggers.
     */
    boolean userSelect=false;
    /**
     * Parallel to spinnerItemList. Index i in both lists must describe the same student, because a
     * spinner position is used directly as an index into this list.
     */
    List<StudentDetailsList> studentDetailsLists;
    List<StudentDocumentList> studentDocumentLists;
    List<TimetableList> timeTableList;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar belongs to the host activity rather than this view, so changes made to it
        // here stay after this fragment is gone unless onDestroy undoes them.
        rootView=inflater.inflate(R.layout.fragment_timetable, container, false);
        toolbar=(Toolbar)getActivity().findViewById(R.id.toolbar);
        TextView txtTitle=(TextView)toolbar.findViewById(R.id.txt_toolbar);
        txtTitle.setText("Timetable");
        context=getContext();
        jsonParsingURL=new JsonParsingURL();
        // Stays open until the timetable request finishes or the offline check fails in
        // getTimetableDetails. If the stored details are empty or unparsable, no request is made
        // and it is closed below.
        FileStorage.startProgressDialog(context,getResources().getString(R.string.loading_txt));
        SharedPreference sharedPreference=new SharedPreference();
        spinnerSelectedPosition=sharedPreference.GetString("spinner_item_pos",context);
        // Must run before setUpToolBarElements. setStudentDetails writes to studentNameTxt, and
        // addItemsToSpinner appends to lists that are created here.
        initialiseViews();
        // Resets the "landscape_orien" flag to false each time this view is created.
        new SharedPreference().SetBoolean("landscape_orien",false,context);
        studentDocumentLists=new ArrayList<>();
        studentDetailsStr=new SharedPreference().GetString("student_details",context);
        try {
            // "student_details" must hold a JSON array. If it does not parse, the exception is
            // printed, the dialog is closed and the toolbar controls are not set up.
            JSONArray detailsJsonArray=new JSONArray(studentDetailsStr);
            // An empty array means no students are stored. The toolbar spinner then stays hidden
            // and no request is sent.
            if(detailsJsonArray.length()>0){
                setUpToolBarElements(toolbar);
            }else{
                FileStorage.stopProgressDialog();
                Toast.makeText(context,
                        getResources().getString(R.string.no_details_found),Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            FileStorage.stopProgressDialog();
            e.printStackTrace();
        }
        return rootView;
    }

    private void setUpToolBarElements(Toolbar toolbar) {
        // The student picker lives in the shared toolbar, so it is made visible here and hidden
        // again by FileStorage.HideToolBarElements in onDestroy.
        studentListRLayout=(RelativeLayout)toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg=(CircleImageView)toolbar.findViewById(R.id.student_img);
        studentListSpinner=(Spinner)toolbar.findViewById(R.id.student_select_spinner);
        studentListBtn=(Button)toolbar.findViewById(R.id.student_select_btn);
        studentListBtn.setOnClickListener(this);
        // This listener replaces the one set on the line above. addItemsToSpinner replaces it
        // again when there is more than one student.
        studentListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Spinner studentListSpinner=(Spinner)toolbar.findViewById(R.id.student_select_spinner);
                studentListSpinner.performClick();
            }
        });
        try {
            // A missing key in any student object raises a JSONException here. That closes the
            // dialog, and no student is shown.
            addItemsToSpinner(studentImg,studentListSpinner);
        } catch (JSONException e) {
            FileStorage.stopProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Looks up the views in the inflated layout and creates the empty lists the rest of the
     * fragment appends to. It runs once for each onCreateView.
     */
    private void initialiseViews(){
        studentNameTxt=(TextView)rootView.findViewById(R.id.student_name_txt);
        recyclerView=(RecyclerView)rootView.findViewById(R.id.timetable_layout);
        cardView=(CardView)rootView.findViewById(R.id.cardview);
        downloadBtn=(LinearLayout)rootView.findViewById(R.id.download_l_layout);
        shareBtn=(LinearLayout)rootView.findViewById(R.id.share_llayout);
        bottomViewLayout=(LinearLayout)rootView.findViewById(R.id.bottom_view_timetable);
        downloadBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        dayOneLists=new ArrayList<>();
        dayTwoLists=new ArrayList<>();
        dayThreeLists=new ArrayList<>();
        dayFourLists=new ArrayList<>();
        dayFiveLists=new ArrayList<>();
        daySixLists=new ArrayList<>();
        daySevenLists=new ArrayList<>();
        spinnerItemList=new ArrayList<>();
        studentDetailsLists=new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds one spinner row and one details row for each stored student, then shows the saved or
     * first student. Only the constructor path calls this, and the lists are appended to without
     * clearing, so a second call would add duplicate rows. A JSONException from getString or
     * getJSONObject goes back to setUpToolBarElements.
     */
    private void addItemsToSpinner(CircleImageView studentImg,final Spinner studentListSpinner) throws JSONException {
        final ImageView professionImg=(ImageView)toolbar.findViewById(R.id.new_reg_add_iv);
        professionImg.setVisibility(View.GONE);
        studentImg.setVisibility(View.VISIBLE);
        studentListSpinner.setVisibility(View.VISIBLE);
        Log.v("studentDetailsStr",""+studentDetailsStr);
        if(studentDetailsStr!=null) {
            JSONArray jsonArray = new JSONArray(studentDetailsStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String studentName = jsonObject.getString("student_name");
                // Capitalises the first letter, for example "anna" becomes "Anna". An empty name
                // makes substring throw StringIndexOutOfBoundsException, which the surrounding
                // catches do not handle.
                studentName=studentName.substring(0,1).toUpperCase()+studentName.substring(1);
                String studentAdmNo = jsonObject.getString("student_admission_num");
                String studentId = jsonObject.getString("student_id");
                String studentPic = jsonObject.getString("student_profilepicture");
                String studentGender = jsonObject.getString("student_gender");
                String studentClass = jsonObject.getString("student_class");
                String studentDivision = jsonObject.getString("student_division");
                SpinnerCustomList spinnerCustomList = new SpinnerCustomList(studentName, studentPic, studentGender);
                spinnerItemList.add(spinnerCustomList);
                StudentDetailsList studentDetailsList = new StudentDetailsList(studentId,
                        studentAdmNo, studentName, studentPic, studentGender, studentClass, studentDivision);
                studentDetailsLists.add(studentDetailsList);
            }
            // Only with two or more students does the spinner get an adapter and listeners, and
            // only then can a user choose a student.
            if(studentDetailsLists.size()>1){
                // The two lists are sorted separately. Both sorts must give the same order, or a
                // spinner position would point to another student's details.
                FileStorage.sortStudentDetailsList(studentDetailsLists);
                FileStorage.sortStudentSpinnerList(spinnerItemList);
                studentListBtn.setVisibility(View.VISIBLE);
                studentListSpinner.setDropDownWidth(getResources().getInteger(R.integer.custom_wrap_content));
                // The height cap is applied only when the dropdown has more than 11 rows and
                // StringConstants.isSpinnerHeightSet is still false.
                if (!StringConstants.isSpinnerHeightSet) {
                    if (spinnerItemList.size() > 11) {
                        FileStorage.setSpinnerHeight(studentListSpinner);
                    }
                }
                studentListBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Log.v("studentListBtn","clicked");
                        // Marks the next selection as the user's own, so
                        // SpinnerInteractionListener.onItemSelected acts on it.
                        userSelect = true;
                        studentListSpinner.performClick();
                    }
                });
                studentImg.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Log.v("studentImg","clicked");
                        userSelect = true;
                        studentListSpinner.performClick();
                    }
                });
                studentListSpinner.setAdapter(new SpinnerCustomAdapter(context,
                        R.layout.spinner_custom_row_list,spinnerItemList,studentListSpinner));
                SpinnerInteractionListener spinnerInteractionListener=new SpinnerInteractionListener();
                // One object serves as both touch and selection listener, so both work on the same
                // outer userSelect field.
                studentListSpinner.setOnTouchListener(spinnerInteractionListener);
                studentListSpinner.setOnItemSelectedListener(spinnerInteractionListener);
            }else{
                // With a single student, any saved index is cleared so it cannot point past the
                // list. The dropdown width becomes 0 and the picker button is hidden.
                new SharedPreference().Remove("spinner_item_pos",context);
                studentListSpinner.setDropDownWidth(0);
                studentListBtn.setVisibility(View.GONE);
            }
            // Called with 0 in both branches. A valid saved index from "spinner_item_pos" takes
            // priority over this 0.
            setOnItemSeletedDetailsCall(0);
        }
    }

    /**
     * Filters spinner selections so that only those following a touch or tap load a timetable. The
     * selection that setSelection causes on its own is skipped.
     */
    public class SpinnerInteractionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            userSelect = true;
            return true;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
            if (userSelect) {
               // The saved index is removed first, so setOnItemSeletedDetailsCall uses the newly
               // picked pos instead of the old saved one.
               new SharedPreference().Remove("spinner_item_pos", context);
                setOnItemSeletedDetailsCall(pos);
                userSelect = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }

    }

    /**
     * A position saved in preferences within the list takes priority over pos. This restores the
     * last chosen student when the fragment is rebuilt. setStudentDetails stores the new position
     * again, so the stored value always tracks the student shown.
     */
    private void setOnItemSeletedDetailsCall(int pos) {
        // Runs on each call, so a position saved by an earlier setStudentDetails is seen here. The
        // bound check keeps a stale index, for example 3 with only 2 students, from being used. In
        // that case pos is used instead.
        spinnerSelectedPosition=new SharedPreference().GetString("spinner_item_pos",context);
        if(spinnerSelectedPosition!=null && Integer.parseInt(spinnerSelectedPosition) < studentDetailsLists.size()){
            // setSelection makes the spinner fire onItemSelected. That call does nothing because
            // userSelect is false at this point.
            studentListSpinner.setSelection(Integer.parseInt(spinnerSelectedPosition));
            setStudentDetails(Integer.parseInt(spinnerSelectedPosition));
            getTimetableDetails(Integer.parseInt(spinnerSelectedPosition));
            spinnerSelectedPosition=null;
        }else{
            setStudentDetails(pos);
            getTimetableDetails(pos);
        }
    }

    /**
     * The progress dialog opened in onCreateView is closed on every path: by the API callbacks, or
     * here when offline or when building the request throws a JSONException.
     */
    private void getTimetableDetails(int pos) {
        // The same position indexes studentDetailsLists, so pos must be within the list, or get
        // throws IndexOutOfBoundsException.
        if (FileStorage.isOnline(context)) {
            try {
                // The value sent as "student_id" in the request is the student's id.
                String course_id=studentDetailsLists.get(pos).getStudentId();
                callTimeTableViewApi(course_id);
            } catch (JSONException e) {
                FileStorage.stopProgressDialog();
                e.printStackTrace();
            }
        } else {
            FileStorage.stopProgressDialog();
            toastMessage("" + getResources().getString(R.string.please_check_network_connection));
        }
    }

    /**
     * Shows the student at pos and stores that student's fields in preferences, where other
     * screens and the share and download code read them. It must run before a share or download,
     * because those read "student_id" to name the image file.
     */
    private void setStudentDetails(int pos) {
        String studentGender = studentDetailsLists.get(pos).getStudentGender();
        studentPic = studentDetailsLists.get(pos).getStudentPic();
        studentPicUrl = new JsonParsingURL().getDomainurl() + studentPic;
        // The comparison ignores case, so "f" and "F" both count as the first case. Any other
        // gender, including an empty one, falls to the second branch.
        if (studentGender.toUpperCase().equals("f".toUpperCase())) {
            // The text "null" is treated like an empty picture path, so the default drawable is
            // shown instead of loading the domain URL with nothing after it.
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
        studentNameTxt.setText(studentDetailsLists.get(pos).getStudentName());
        new SharedPreference().SetString("student_id",studentDetailsLists.get(pos).getStudentId(),context);
        new SharedPreference().SetString("",studentDetailsLists.get(pos).getStudentAdmNo(),context);
        new SharedPreference().
                SetString("student_class",studentDetailsLists.get(pos).getStudentClass()+" "+
                        studentDetailsLists.get(pos).getStudentDivision(),context);
        new SharedPreference().SetString("student_gender",studentDetailsLists.get(pos).getStudentGender(),context);
        new SharedPreference().SetString("student_name",studentDetailsLists.get(pos).getStudentName(),context);
        new SharedPreference().SetString("student_img_url",studentDetailsLists.get(pos).getStudentPic(),context);
        // Saving pos here lets the next call of setOnItemSeletedDetailsCall, or the next rebuild
        // of the fragment, show this same student again.
        new SharedPreference().SetString("spinner_item_pos",Integer.toString(pos),context);
    }

    /**
     * Posts the customer id, api key and student id from preferences to the timetable view URL.
     * Both callbacks close the progress dialog. A success reply goes to fetchResult, and any error
     * shows one fixed message, whatever the error code or body.
     */
    private void callTimeTableViewApi(String courseId) throws JSONException {
        JsonParsingURL jsonParsingURL=new JsonParsingURL();
        String url=jsonParsingURL.timetable_view_Url;
        JsonConstants jsonConstants=new JsonConstants();
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("customer_id",new SharedPreference().GetString("customerid",context));
        jsonObject.put("api_key",new SharedPreference().GetString("apikey",context));
        jsonObject.put("student_id",courseId);
        Log.v("timetable_URL",url.toString());
        // The request carries the api key, so only the student id is logged
        Log.v("timetable_input",""+jsonObject.optString("student_id"));
        ApiManager.getInstance().callApi(context, url, jsonObject, shareScreenBln, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject resultJsonObject, int result_code) {
                FileStorage.stopProgressDialog();
                Log.v("timetable_response",""+resultJsonObject);
                fetchResult(resultJsonObject);
            }
            @Override
            public void onError(JSONObject errorJsonObject, int error_code) {
                FileStorage.stopProgressDialog();
                toastMessage(getResources().getString(R.string.timetable_not_available));
            }
        });
    }

    /**
     * Parses the weekly response into seven column lists and hands them to the adapter. A false
     * "result" shows the server's "message" and changes nothing. A new answer replaces the lists'
     * rows.
     */
    private void fetchResult(JSONObject resultJsonObject) {
        // The drop-down animation starts on the card before the result flag is checked, so it
        // plays even when the reply reports a failure.
        Log.v("timetable_response", "" + resultJsonObject.toString());
        final Animation anim = FileStorage.dropDownAnimation(context);
        cardView.startAnimation(anim);
        timeTableList=new ArrayList<>();
        JSONArray mondayJsonArray=null,tuesdayJsonArray=null,wednessdayJsonArray=null,thursdayJsonArray=null,
                fridayJsonArray=null;
        try {
            boolean result=resultJsonObject.getBoolean("result");
            if(result){
                // Each successful parse starts from empty columns and zero lengths. Without this,
                // a second student's rows would be appended after the first student's rows.
                dayOneLists.clear(); dayTwoLists.clear(); dayThreeLists.clear(); dayFourLists.clear();
                dayFiveLists.clear(); daySixLists.clear(); daySevenLists.clear();
                jsonArraySaturday=null; jsonArraySunday=null;
                jsonArrayModayLength=0; jsonArrayTueLength=0; jsonArrayWedLength=0; jsonArrayThuLength=0;
                jsonArrayFriLength=0; jsonArraySatLength=0; jsonArraySunLength=0;
                bottomViewLayout.setVisibility(View.VISIBLE);
                JSONObject jsonObject1=resultJsonObject.getJSONObject("timetable_details");
                Log.v("jsonObject1",""+jsonObject1.length());
                // A day key absent from "timetable_details" leaves its array null and its length
                // 0. Only present days are parsed and padded. Absent days may get a weekend filler
                // column instead.
                if(jsonObject1.has("Monday")){
                    mondayJsonArray=jsonObject1.getJSONArray("Monday");
                    jsonArrayModayLength=mondayJsonArray.length();
                }
                if(jsonObject1.has("Tuesday")){
                    tuesdayJsonArray=jsonObject1.getJSONArray("Tuesday");
                    jsonArrayTueLength=tuesdayJsonArray.length();
                }
                if(jsonObject1.has("Wednesday")){
                    wednessdayJsonArray=jsonObject1.getJSONArray("Wednesday");
                    jsonArrayWedLength=wednessdayJsonArray.length();
                }
                if(jsonObject1.has("Thursday")){
                    thursdayJsonArray=jsonObject1.getJSONArray("Thursday");
                    jsonArrayThuLength=thursdayJsonArray.length();
                }
                if(jsonObject1.has("Friday")){
                    fridayJsonArray=jsonObject1.getJSONArray("Friday");
                    jsonArrayFriLength=fridayJsonArray.length();
                }
                if(jsonObject1.has("Saturday")){
                    jsonArraySaturday=jsonObject1.getJSONArray("Saturday");
                    jsonArraySatLength=jsonArraySaturday.length();
                }
                if(jsonObject1.has("Sunday")){
                    jsonArraySunday=jsonObject1.getJSONArray("Sunday");
                    jsonArraySunLength=jsonArraySunday.length();
                }
                // The returned count is the longest day's entry count, before any interval rows
                // are added. For example, lengths of 6, 6, 6, 6, 5 and nothing at the weekend give
                // 6, and "timetable_day" is set to "mon".
                totalperiodInt=compareLengthOfArray();
                SharedPreference sharedPreference=new SharedPreference();
                // This read must come after compareLengthOfArray, which has just written the key.
                String dayStr=sharedPreference.GetString("timetable_day",context);
                // An array that is present but empty gets neither entries nor a filler. The
                // padding step further down then fills it with blank rows.
                if(mondayJsonArray!=null) {
                    if(mondayJsonArray.length()>0)
                          addMondayList(mondayJsonArray, totalperiodInt, dayStr);
                }else{
                    Log.v("dayStr11",""+dayStr);
                    // A missing Monday gets its filler in this pass only when Monday is the chosen
                    // day. The filler is then built after the Monday intervals have already raised
                    // totalperiodInt.
                    if(dayStr.equals("mon")) {
                        addMondayWeekendList();
                    }
                }
                if(tuesdayJsonArray!=null) {
                    if(tuesdayJsonArray.length()>0)
                          addTuesdayList(tuesdayJsonArray, totalperiodInt, dayStr);
                }else{
                    Log.v("dayStr11",""+dayStr);
                    // A missing Tuesday gets a filler here when the chosen day is Monday or
                    // Tuesday. Both of those days are parsed before this point, so any interval
                    // increase is already counted.
                    if(dayStr.equals("mon")
                            || dayStr.equals("tue")) {
                        addTuesdayWeekendList();
                    }
                }
                if(wednessdayJsonArray!=null) {
                    if(wednessdayJsonArray.length()>0)
                          addWednesdayList(wednessdayJsonArray, totalperiodInt, dayStr);
                }else{
                    Log.v("dayStr11",""+dayStr);
                    if(dayStr.equals("mon")
                            || dayStr.equals("tue")
                            || dayStr.equals("wed")) {
                        addWednesdayWeekendList();
                    }
                }
                if(thursdayJsonArray!=null) {
                    if(thursdayJsonArray.length()>0)
                          addThursdayList(thursdayJsonArray, totalperiodInt, dayStr);
                }else{
                    Log.v("dayStr11",""+dayStr);
                    if(dayStr.equals("mon")
                            || dayStr.equals("tue")
                            || dayStr.equals("wed")
                            || dayStr.equals("thu")){
                        addThursdayWeekendList();
                    }
                }
                if(fridayJsonArray!=null) {
                    if(fridayJsonArray.length()>0)
                          addFridayList(fridayJsonArray, totalperiodInt, dayStr);
                }else{
                    Log.v("dayStr11",""+dayStr);
                    if(dayStr.equals("mon")
                            || dayStr.equals("tue")
                            || dayStr.equals("wed")
                            || dayStr.equals("thu")
                            || dayStr.equals("fri")) {
                        addFridayWeekendList();
                    }
                }
                if(jsonArraySaturday!=null) {
                    if(jsonArraySaturday.length()>0)
                          addSaturdayList(jsonArraySaturday, totalperiodInt, dayStr);
                }else{
                    // The jsonArraySaturday == null test is always true in this branch. A missing
                    // Saturday is filled here unless Sunday is the chosen day. In that case it is
                    // filled at the end, after the Sunday intervals are counted.
                    if (!dayStr.equals("sun") &&
                            jsonArraySaturday == null) {
                        addSaturdayWeekendList();
                    }
                }
                if(jsonArraySunday!=null){
                    if(jsonArraySunday.length()>0)
                          addSundayList(jsonArraySunday,totalperiodInt,dayStr);
                }else{
                    // A missing Sunday always gets a filler. Sunday is the last day parsed, so
                    // totalperiodInt has its final value by this point.
                    addSundayWeekendList();
                }
                // Padding runs only after all seven columns have been built. Only then does
                // totalperiodInt include the interval rows of the chosen day.
                if(mondayJsonArray!=null) {
                    addEqualRowsInMonday(mondayJsonArray);
                }
                if(tuesdayJsonArray!=null) {
                    addEqualRowsInTuesday(tuesdayJsonArray);
                }
                if(wednessdayJsonArray!=null) {
                    addEqualRowsInWednesday(wednessdayJsonArray);
                }
                if(thursdayJsonArray!=null) {
                    addEqualRowsInThursday(thursdayJsonArray);
                }
                if(fridayJsonArray!=null) {
                    addEqualRowsInFriday(fridayJsonArray);
                }
                if(jsonArraySaturday!=null) {
                    addEqualRowsInSatrday(jsonArraySaturday);
                }
                if(jsonArraySunday!=null) {
                    addEqualRowsInSunday(jsonArraySunday);
                }
                Log.v("dayStr12",""+dayStr);
                // When Saturday or Sunday is the chosen day, missing weekday columns are filled
                // only now, so their row count includes that day's interval rows. The same holds
                // in the Friday branch for Monday to Thursday.
                if(dayStr.equals("sat")
                     || dayStr.equals("sun")){
                    if(fridayJsonArray==null){
                        addFridayWeekendList();
                    }
                    if(thursdayJsonArray==null){
                        addThursdayWeekendList();
                    }
                    if(wednessdayJsonArray==null){
                        addWednesdayWeekendList();
                    }
                    if(tuesdayJsonArray==null){
                        addTuesdayWeekendList();
                    }
                    if(mondayJsonArray==null){
                        addMondayWeekendList();
                    }
                }else if(dayStr.equals("fri")){
                    if(thursdayJsonArray==null){
                        addThursdayWeekendList();
                    }
                    if(wednessdayJsonArray==null){
                        addWednesdayWeekendList();
                    }
                    if(tuesdayJsonArray==null){
                        addTuesdayWeekendList();
                    }
                    if(mondayJsonArray==null){
                        addMondayWeekendList();
                    }
                }
                if(dayStr.equals("sun") && jsonArraySaturday==null){
                    addSaturdayWeekendList();
                }
                Log.v("timetable_size",""+timeTableList.size());
                // Both arguments are only logged. setAdapter reads the field totalperiodInt
                // directly.
                createTimeTable(totalperiodInt, false);
            }else{
                // "message" must be present when "result" is false. Otherwise getString throws,
                // and the catch only prints the error.
                toastMessage(resultJsonObject.getString("message"));
            }
        } catch (JSONException e) {
            // A parse failure after the lists were cleared leaves some columns filled and others
            // empty, and the adapter is not reset.
            e.printStackTrace();
        }
    }

    /**
     * Fills the Thursday column with totalperiodInt filler rows. Each row has a piece of the
     * weekend word from subjectArray as its subject and sets only the seventh constructor flag.
     * For example, with totalperiodInt 5 the subjects are "W\ne", "e\nk", "e\nn\nd", null and
     * null.
     */
    private void addThursdayWeekendList() {
        subjectArray=new String[totalperiodInt];
        Log.v("ThursdayWeekendList","called");
        addElementsToArray();
        if (totalperiodInt > 0) {
            for (int period = 0; period < totalperiodInt; period++) {
                try {
                    // Rows from index 7 onward get a null subject. addElementsToArray fills at
                    // most indexes 0 to 6.
                    if(period<=6) {
                        subject = subjectArray[period];
                    }else{
                        subject=null;
                    }
                } catch (Exception e) {
                    subject = null;
                    e.printStackTrace();
                }
                DayFourList dayFourList = new DayFourList(subject, null, null,
                        null, false, false, true,null, null,
                        null,null);
                dayFourLists.add(dayFourList);
            }
        }
    }

    /**
     * Same as addThursdayWeekendList, but for the Wednesday column.
     */
    private void addWednesdayWeekendList() {
        subjectArray=new String[totalperiodInt];
        Log.v("WednesdayWeekendList","called");
        addElementsToArray();
        if (totalperiodInt > 0) {
            for (int period = 0; period < totalperiodInt; period++) {
                try {
                    if(period<=6) {
                        subject = subjectArray[period];
                    }else{
                        subject=null;
                    }
                } catch (Exception e) {
                    subject = null;
                    e.printStackTrace();
                }
                DayThreeList dayThreeList = new DayThreeList(subject, null, null,
                        null, false, false, true,null, null,
                        null,null);
                dayThreeLists.add(dayThreeList);
            }
        }
    }

    /**
     * Same as addThursdayWeekendList, but for the Tuesday column.
     */
    private void addTuesdayWeekendList() {
        subjectArray=new String[totalperiodInt];
        Log.v("TuesdayWeekendList","called");
        addElementsToArray();
        if (totalperiodInt > 0) {
            for (int period = 0; period < totalperiodInt; period++) {
                try {
                    if(period<=6) {
                        subject = subjectArray[period];
                    }else{
                        subject=null;
                    }
                } catch (Exception e) {
                    subject = null;
                    e.printStackTrace();
                }
                DayTwoList dayTwoList = new DayTwoList(subject, null, null,
                        null, false, false, true,null, null,
                        null,null);
                dayTwoLists.add(dayTwoList);
            }
        }
    }

    /**
     * Same as addThursdayWeekendList, but for the Monday column.
     */
    private void addMondayWeekendList() {
        subjectArray=new String[totalperiodInt];
        Log.v("MondayWeekendList","called");
        addElementsToArray();
        if (totalperiodInt > 0) {
            for (int period = 0; period < totalperiodInt; period++) {
                try {
                    if(period<=6) {
                        subject = subjectArray[period];
                    }else{
                        subject=null;
                    }
                } catch (Exception e) {
                    subject = null;
                    e.printStackTrace();
                }
                DayOneList dayOneList = new DayOneList(subject, null, null,
                        null, false, false, true,null, null,
                        null,null);
                dayOneLists.add(dayOneList);
            }
        }
    }


    /**
     * Writes the word in pieces, like addElementsToArray. More than 7 rows use one letter in each
     * of indexes 0 to 6. Otherwise three pieces go in indexes 0 to 2, so the array needs at least
     * 3 slots even when totalperiodInt is below 3.
     */
    private void addElementsToHolidayArray() {
        if(totalperiodInt>7){
            holidayArray[0]="H";
            holidayArray[1]="o";
            holidayArray[2]="l";
            holidayArray[3]="i";
            holidayArray[4]="d";
            holidayArray[5]="a";
            holidayArray[6]="y";
        }else{
            holidayArray[0]="H\no";
            holidayArray[1]="l\ni";
            holidayArray[2]="d\na\ny";
        }
    }

    /**
     * Builds the Saturday filler column. The flag pattern here differs from the Monday to Thursday
     * fillers: the sixth constructor flag is set instead of the seventh. There is no index-6
     * guard, but slots that addElementsToArray leaves empty are still null, so every row past the
     * written pieces has no subject.
     */
    private void addSaturdayWeekendList() {
        subjectArray=new String[totalperiodInt];
        Log.v("SaturdayWeekendList","called");
        addElementsToArray();
        if (totalperiodInt > 0) {
            for (int period = 0; period < totalperiodInt; period++) {
                try {
                  subject = subjectArray[period];
                } catch (Exception e) {
                    subject = null;
                    e.printStackTrace();
                }
                DaySixList daySixList = new DaySixList(subject, null, null,
                        null, false, true, false,null, null,
                        null,null);
                daySixLists.add(daySixList);
            }
        }
    }

    /**
     * Same as addSaturdayWeekendList, but for the Sunday column.
     */
    private void addSundayWeekendList() {
        subjectArray=new String[totalperiodInt];
        Log.v("addSundayWeekendList","called");
        addElementsToArray();
        if (totalperiodInt > 0) {
            for (int period = 0; period < totalperiodInt; period++) {
                try {
                    subject = subjectArray[period];
                } catch (Exception e) {
                    subject = null;
                    e.printStackTrace();
                }
                DaySevenList daySevenList = new DaySevenList(subject, null, null,
                        null, false, true, false,null, null,
                        null,null);
                daySevenLists.add(daySevenList);
            }
        }
    }

    /**
     * Friday uses the same index-6 guard as Monday to Thursday, but sets the sixth constructor
     * flag like the weekend fillers do.
     */
    private void addFridayWeekendList() {
        subjectArray=new String[totalperiodInt];
        Log.v("FridayWeekendList","called");
        addElementsToArray();
        if (totalperiodInt > 0) {
            for (int period = 0; period < totalperiodInt; period++) {
                try {
                    if(period<=6) {
                        subject = subjectArray[period];
                    }else{
                        subject=null;
                    }
                } catch (Exception e) {
                    subject = null;
                    e.printStackTrace();
                }
                DayFiveList dayFiveList = new DayFiveList(subject, null, null,
                        null, false, true, false,null, null,
                        null,null);
                dayFiveLists.add(dayFiveList);
            }
        }
    }

    /**
     * Spreads the word across as many rows as there are, one piece per row, so it reads down a
     * column. More than 7 rows use one letter per row in indexes 0 to 6 and leave the rest null.
     * Exactly 2 rows use two pieces, and 1 row takes the whole word. Any other positive count, such
     * as 3 to 7, uses three pieces in indexes 0 to 2, and 0 rows fill nothing.
     */
    private void addElementsToArray() {
        // Writes into subjectArray, which the caller must first allocate with totalperiodInt
        // slots. Each branch writes only indexes below that size. For example, totalperiodInt 2
        // writes indexes 0 and 1.
        if(totalperiodInt>7){
            subjectArray[0]="W";
            subjectArray[1]="e";
            subjectArray[2]="e";
            subjectArray[3]="k";
            subjectArray[4]="e";
            subjectArray[5]="n";
            subjectArray[6]="d";
        }else if(totalperiodInt<3 && totalperiodInt>1){
            subjectArray[0]="W\ne\ne\nk";
            subjectArray[1]="e\nn\nd";
        }else if(totalperiodInt==1){
            subjectArray[0]="W\ne\ne\nk\ne\nn\nd";
        }else if(totalperiodInt>0){
            subjectArray[0]="W\ne";
            subjectArray[1]="e\nk";
            subjectArray[2]="e\nn\nd";
        }
    }

    /**
     * Adds blank rows until the column has totalperiodInt rows, so all seven columns are the same
     * length. If the day already has as many entries as that or more, nothing is added. For
     * example, 8 rows with 5 Tuesday periods and no interval adds 3 blank rows. This count
     * includes the interval rows already in the column.
     */
    private void addEqualRowsInTuesday(JSONArray tuesdayJsonArray) {
        int i=totalperiodInt-dayTwoLists.size();
        if(i>0){
            for(int j=0;j<i;j++){
                DayTwoList dayTwoList = new DayTwoList(null, null, null,
                        null, false, false, false,null, null,
                        null,null);
                dayTwoLists.add(dayTwoList);
            }
        }
    }

    /**
     * Same as addEqualRowsInTuesday, but for the Monday column. Blank rows have a null subject and
     * all three flags false, so they differ from filler and interval rows.
     */
    private void addEqualRowsInMonday(JSONArray mondayJsonArray) {
        int i=totalperiodInt-dayOneLists.size();
        if(i>0){
            for(int j=0;j<i;j++){
                DayOneList dayOneList = new DayOneList(null, null, null,
                        null, false, false, false,null, null,
                        null,null);
                dayOneLists.add(dayOneList);
            }
        }
    }

    /**
     * Same as addEqualRowsInTuesday, but for the Wednesday column.
     */
    private void addEqualRowsInWednesday(JSONArray wednessdayJsonArray) {
        int i=totalperiodInt-dayThreeLists.size();
        if(i>0){
            for(int j=0;j<i;j++){
                DayThreeList dayThreeList = new DayThreeList(null, null, null,
                        null, false, false, false,null, null,
                        null,null);
                dayThreeLists.add(dayThreeList);
            }
        }
    }

    /**
     * Same as addEqualRowsInTuesday, but for the Thursday column.
     */
    private void addEqualRowsInThursday(JSONArray thursdayJsonArray) {
        int i=totalperiodInt-dayFourLists.size();
        if(i>0){
            for(int j=0;j<i;j++){
                DayFourList dayFourList = new DayFourList(null, null, null,
                        null, false, false, false,null, null,
                        null,null);
                dayFourLists.add(dayFourList);
            }
        }
    }

    /**
     * Same as addEqualRowsInTuesday, but for the Friday column.
     */
    private void addEqualRowsInFriday(JSONArray fridayJsonArray) {
        int i=totalperiodInt-dayFiveLists.size();
        if(i>0){
            for(int j=0;j<i;j++){
                DayFiveList dayFiveList = new DayFiveList(null, null, null,
                        null, false, false, false,null, null,
                        null,null);
                dayFiveLists.add(dayFiveList);
            }
        }
    }

    /**
     * Same as addEqualRowsInTuesday, but for the Saturday column.
     */
    private void addEqualRowsInSatrday(JSONArray jsonArraySaturday) {
        int i=totalperiodInt-daySixLists.size();
        if(i>0){
            for(int j=0;j<i;j++){
                DaySixList daySixList = new DaySixList(null, null, null,
                        null, false, false, false,null, null,
                        null,null);
                daySixLists.add(daySixList);
            }
        }
    }

    /**
     * Same as addEqualRowsInTuesday, but for the Sunday column.
     */
    private void addEqualRowsInSunday(JSONArray jsonArraySunday) {
        int i=totalperiodInt-daySevenLists.size();
        if(i>0){
            for(int j=0;j<i;j++){
                DaySevenList daySevenList = new DaySevenList(null, null, null,
                        null, false, false, false,null, null,
                        null,null);
                daySevenLists.add(daySevenList);
            }
        }
    }

    /**
     * Same as addMondayList, but for the Sunday column, where only a "sun" day string raises the
     * row count.
     */
    private void addSundayList(JSONArray sundayJsonArray, int totalperiodInt, String dayStr) {
        JSONObject jsonObjectSunday ;
        int lengthOfArray=sundayJsonArray.length();
        Log.v("lengthOfArray",""+lengthOfArray);
        int count=0;
        try {
            for (int i = 0; i < lengthOfArray; i++) {
                count++;
                Log.v("count_anjjjj_koi",""+count);
                jsonObjectSunday = sundayJsonArray.getJSONObject(i);
                String period = jsonObjectSunday.getString("period");
                String subjectStr = jsonObjectSunday.getString("Subject");
                String startTimeStr = jsonObjectSunday.getString("Start Time");
                String endTimeStr = jsonObjectSunday.getString("End Time");
                String teacherStr = jsonObjectSunday.getString("Teacher");
                String shiftStr = jsonObjectSunday.getString("Shift");
                DaySevenList daySevenList = new DaySevenList(subjectStr, startTimeStr, null,
                        null, false, false, false,endTimeStr, teacherStr,
                        shiftStr,period);
                daySevenLists.add(daySevenList);
                if(jsonObjectSunday.has("Interval")) {
                    JSONObject jsonObjectTime = jsonObjectSunday.getJSONObject("Interval");
                    String startTimeInterval = jsonObjectTime.getString("start_time");
                    String endTimeInterval = jsonObjectTime.getString("end_time");
                    DaySevenList daySevenListInterval=new DaySevenList(null,null,
                            startTimeInterval,endTimeInterval,
                            true,false,false,null,
                            null,null,null);
                    daySevenLists.add(daySevenListInterval);
                    if(dayStr.equals("sun")) {
                        this.totalperiodInt=this.totalperiodInt+1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as addMondayList, but for the Saturday column. Only a "sat" day string raises the row
     * count. The parameter and local names here say Sunday, but they hold Saturday data.
     */
    private void addSaturdayList(JSONArray sundayJsonArray, int totalperiodInt, String dayStr) {
        JSONObject jsonObjectSunday ;
        int lengthOfArray=sundayJsonArray.length();
        Log.v("lengthOfArray",""+lengthOfArray);
        int count=0;
        try {
            for (int i = 0; i < lengthOfArray; i++) {
                count++;
                Log.v("count_anjjjj_koi",""+count);
                jsonObjectSunday = sundayJsonArray.getJSONObject(i);
                String period = jsonObjectSunday.getString("period");
                String subjectStr = jsonObjectSunday.getString("Subject");
                String startTimeStr = jsonObjectSunday.getString("Start Time");
                String endTimeStr = jsonObjectSunday.getString("End Time");
                String teacherStr = jsonObjectSunday.getString("Teacher");
                String shiftStr = jsonObjectSunday.getString("Shift");
                DaySixList daySixList = new DaySixList(subjectStr, startTimeStr, null,
                        null, false, false, false,endTimeStr, teacherStr,
                        shiftStr,period);
                daySixLists.add(daySixList);
                if(jsonObjectSunday.has("Interval")) {
                    JSONObject jsonObjectTime = jsonObjectSunday.getJSONObject("Interval");
                    String startTimeInterval = jsonObjectTime.getString("start_time");
                    String endTimeInterval = jsonObjectTime.getString("end_time");
                    DaySixList daySixListInterval=new DaySixList(null,null,
                            startTimeInterval,endTimeInterval,
                            true,false,false,null,
                            null,null,null);
                    daySixLists.add(daySixListInterval);
                    if(dayStr.equals("sat")) {
                        this.totalperiodInt=this.totalperiodInt+1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as addMondayList, but for the Friday column, where only a "fri" day string raises the
     * row count.
     */
    private void addFridayList(JSONArray fridayJsonArray, int totalperiodInt, String dayStr) {
        JSONObject jsonObjectFriday;
        int lengthOfArray=fridayJsonArray.length();
        Log.v("lengthOfArray",""+lengthOfArray);
        int count=0;
        try {
            for(int i=0;i<lengthOfArray;i++){
                count++;
                Log.v("count_anjjjj_koi",""+count);
                jsonObjectFriday=fridayJsonArray.getJSONObject(i);
                String period=jsonObjectFriday.getString("period");
                String subjectStr = jsonObjectFriday.getString("Subject");
                String startTimeStr = jsonObjectFriday.getString("Start Time");
                String endTimeStr = jsonObjectFriday.getString("End Time");
                String teacherStr = jsonObjectFriday.getString("Teacher");
                String shiftStr = jsonObjectFriday.getString("Shift");
                DayFiveList dayFiveList = new DayFiveList(subjectStr, startTimeStr, null,
                        null, false, false, false,endTimeStr, teacherStr,
                        shiftStr,period);
                dayFiveLists.add(dayFiveList);
                if(jsonObjectFriday.has("Interval")) {
                    JSONObject jsonObjectTime = jsonObjectFriday.getJSONObject("Interval");
                    String startTimeInterval = jsonObjectTime.getString("start_time");
                    String endTimeInterval = jsonObjectTime.getString("end_time");
                    DayFiveList dayFiveListInterval=new DayFiveList(null,null,
                            startTimeInterval,endTimeInterval,
                            true,false,false,null,
                            null,null,null);
                    dayFiveLists.add(dayFiveListInterval);
                    if(dayStr.equals("fri")) {
                        this.totalperiodInt=this.totalperiodInt+1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as addMondayList, but for the Thursday column, where only a "thu" day string raises the
     * row count.
     */
    private void addThursdayList(JSONArray thursdayJsonArray, int totalperiodInt, String dayStr) {
        JSONObject jsonObjectThursday;
        int lengthOfArray=thursdayJsonArray.length();
        Log.v("lengthOfArray",""+lengthOfArray);
        int count=0;
        try {
            for(int i=0;i<lengthOfArray;i++){
                count++;
                Log.v("count_anjjjj_koi",""+count);
                jsonObjectThursday=thursdayJsonArray.getJSONObject(i);
                String period=jsonObjectThursday.getString("period");
                String subjectStr = jsonObjectThursday.getString("Subject");
                String startTimeStr = jsonObjectThursday.getString("Start Time");
                String endTimeStr = jsonObjectThursday.getString("End Time");
                String teacherStr = jsonObjectThursday.getString("Teacher");
                String shiftStr = jsonObjectThursday.getString("Shift");
                DayFourList dayFourList = new DayFourList(subjectStr, startTimeStr, null,
                        null, false, false, false,endTimeStr, teacherStr,
                        shiftStr,period);
                dayFourLists.add(dayFourList);
                if(jsonObjectThursday.has("Interval")) {
                    JSONObject jsonObjectTime = jsonObjectThursday.getJSONObject("Interval");
                    String startTimeInterval = jsonObjectTime.getString("start_time");
                    String endTimeInterval = jsonObjectTime.getString("end_time");
                    DayFourList dayFourListInterval=new DayFourList(null,null,
                            startTimeInterval,endTimeInterval,
                            true,false,false,null,
                            null,null,null);
                    dayFourLists.add(dayFourListInterval);
                    if(dayStr.equals("thu")) {
                        this.totalperiodInt=this.totalperiodInt+1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as addMondayList, but for the Wednesday column, where only a "wed" day string raises
     * the row count.
     */
    private void addWednesdayList(JSONArray wednesdayJsonArray, int totalperiodInt, String dayStr) {
        JSONObject jsonObjectWednesday;
        int lengthOfArray=wednesdayJsonArray.length();
        Log.v("lengthOfArray",""+lengthOfArray);
        try {
            for (int i = 0; i < lengthOfArray; i++) {
                jsonObjectWednesday = wednesdayJsonArray.getJSONObject(i);
                String period = jsonObjectWednesday.getString("period");
                String subjectStr = jsonObjectWednesday.getString("Subject");
                String startTimeStr = jsonObjectWednesday.getString("Start Time");
                String endTimeStr = jsonObjectWednesday.getString("End Time");
                String teacherStr = jsonObjectWednesday.getString("Teacher");
                String shiftStr = jsonObjectWednesday.getString("Shift");
                DayThreeList dayThreeList = new DayThreeList(subjectStr, startTimeStr,null,
                        null, false, false, false,endTimeStr, teacherStr, shiftStr,period);
                dayThreeLists.add(dayThreeList);
                if(jsonObjectWednesday.has("Interval")) {
                    JSONObject jsonObjectTime = jsonObjectWednesday.getJSONObject("Interval");
                    String startTimeInterval = jsonObjectTime.getString("start_time");
                    String endTimeInterval = jsonObjectTime.getString("end_time");
                    DayThreeList dayThreeListInterval=new DayThreeList(null,null,
                            startTimeInterval,endTimeInterval,true,
                            false,false,null, null,null,null);
                    dayThreeLists.add(dayThreeListInterval);
                    if(dayStr.equals("wed")){
                        this.totalperiodInt=this.totalperiodInt+1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as addMondayList, but for the Tuesday column, where only a "tue" day string raises the
     * row count.
     */
    private void addTuesdayList(JSONArray tuesdayJsonArray, int totalperiodInt, String dayStr) {
        JSONObject jsonObjectTuesday;
        int lengthOfArray=tuesdayJsonArray.length();
        Log.v("lengthOfArray",""+lengthOfArray);
        try {
            for (int i = 0; i < lengthOfArray; i++) {
                jsonObjectTuesday = tuesdayJsonArray.getJSONObject(i);
                String period = jsonObjectTuesday.getString("period");
                String subjectStr = jsonObjectTuesday.getString("Subject");
                String startTimeStr = jsonObjectTuesday.getString("Start Time");
                String endTimeStr = jsonObjectTuesday.getString("End Time");
                String teacherStr = jsonObjectTuesday.getString("Teacher");
                String shiftStr = jsonObjectTuesday.getString("Shift");
                DayTwoList dayTwoList = new DayTwoList(subjectStr, startTimeStr,null,
                        null, false, false, false,endTimeStr, teacherStr, shiftStr,period);
                dayTwoLists.add(dayTwoList);
                if(jsonObjectTuesday.has("Interval")) {
                    JSONObject jsonObjectTime = jsonObjectTuesday.getJSONObject("Interval");
                    String startTimeInterval = jsonObjectTime.getString("start_time");
                    String endTimeInterval = jsonObjectTime.getString("end_time");
                    DayTwoList dayTwoListInterval=new DayTwoList(null,null,
                            startTimeInterval,endTimeInterval,
                            true,false,false,null,
                            null,null,null);
                    dayTwoLists.add(dayTwoListInterval);
                    if(dayStr.equals("tue")){
                        this.totalperiodInt=this.totalperiodInt+1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one row for each period object in the array. If the object also carries an
     * "Interval" object, a row with the interval's start and end times follows directly after it.
     * The totalperiodInt parameter hides the field, so the increment below updates the field
     * through "this", and the parameter keeps the value passed in.
     */
    private void addMondayList(JSONArray mondayJsonArray, int totalperiodInt, String dayStr) {
        JSONObject jsonObjectMonday;
        int lengthOfArray=mondayJsonArray.length();
        Log.v("lengthOfArray",""+lengthOfArray);
        try {
            for (int i = 0; i < lengthOfArray; i++) {
                jsonObjectMonday = mondayJsonArray.getJSONObject(i);
                // Each period object must have "period", "Subject", "Start Time", "End Time",
                // "Teacher" and "Shift". If one is missing, getString throws, and the catch stops
                // the loop, so the rows added before the failure stay.
                String period = jsonObjectMonday.getString("period");
                String subjectStr = jsonObjectMonday.getString("Subject");
                String startTimeStr = jsonObjectMonday.getString("Start Time");
                String endTimeStr = jsonObjectMonday.getString("End Time");
                String teacherStr = jsonObjectMonday.getString("Teacher");
                String shiftStr = jsonObjectMonday.getString("Shift");
                DayOneList dayOneList = new DayOneList(subjectStr, startTimeStr,null,
                        null, false, false, false,endTimeStr, teacherStr, shiftStr,period);
                dayOneLists.add(dayOneList);
                if(jsonObjectMonday.has("Interval")) {
                    JSONObject jsonObjectTime = jsonObjectMonday.getJSONObject("Interval");
                    String startTimeInterval = jsonObjectTime.getString("start_time");
                    String endTimeInterval = jsonObjectTime.getString("end_time");
                    DayOneList dayOneListInterval=new DayOneList(null,null,
                            startTimeInterval,endTimeInterval,
                            true,false,false,null,
                            null,null,null);
                    dayOneLists.add(dayOneListInterval);
                    // The row count grows only for the chosen day's intervals. For example, a
                    // chosen Monday with 6 periods and one interval raises totalperiodInt from 6
                    // to 7, and its column has 7 rows.
                    if(dayStr.equals("mon")){
                        this.totalperiodInt=this.totalperiodInt+1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks the day with the most entries; that count becomes the number of rows each day column
     * is padded to. The choice is also written to "timetable_day", which fetchResult reads
     * straight after this call, so this call must stay before that read. Monday wins with ">=", so
     * a tie that includes Monday goes to Monday. The other branches also use ">=" and are tried in
     * week order, so a tie goes to the earliest tied day. For example, lengths Mon 5, Tue 7, Wed 7
     * pick Tuesday.
     */
    private int compareLengthOfArray(){
        if(jsonArrayModayLength>=jsonArraySunLength && jsonArrayModayLength>=jsonArraySatLength
        && jsonArrayModayLength>=jsonArrayFriLength && jsonArrayModayLength>=jsonArrayThuLength
                && jsonArrayModayLength>=jsonArrayWedLength && jsonArrayModayLength>=jsonArrayTueLength ){
            SharedPreference sharedPreference=new SharedPreference();
            sharedPreference.SetString("timetable_day","mon",context);
            return jsonArrayModayLength;
        }else if(jsonArrayTueLength>=jsonArraySunLength && jsonArrayTueLength>=jsonArraySatLength
                && jsonArrayTueLength>=jsonArrayFriLength && jsonArrayTueLength>=jsonArrayThuLength
                && jsonArrayTueLength>=jsonArrayWedLength && jsonArrayTueLength>=jsonArrayModayLength ){
            SharedPreference sharedPreference=new SharedPreference();
            sharedPreference.SetString("timetable_day","tue",context);
            return jsonArrayTueLength;
        }else if(jsonArrayWedLength>=jsonArraySunLength && jsonArrayWedLength>=jsonArraySatLength
                && jsonArrayWedLength>=jsonArrayFriLength && jsonArrayWedLength>=jsonArrayThuLength
                && jsonArrayWedLength>=jsonArrayTueLength && jsonArrayWedLength>=jsonArrayModayLength ){
            SharedPreference sharedPreference=new SharedPreference();
            sharedPreference.SetString("timetable_day","wed",context);
            return jsonArrayWedLength;
        }else if(jsonArrayThuLength>=jsonArraySunLength && jsonArrayThuLength>=jsonArraySatLength
                && jsonArrayThuLength>=jsonArrayFriLength && jsonArrayThuLength>=jsonArrayWedLength
                  && jsonArrayThuLength>=jsonArrayTueLength && jsonArrayThuLength>=jsonArrayModayLength){
            SharedPreference sharedPreference=new SharedPreference();
            sharedPreference.SetString("timetable_day","thu",context);
            return jsonArrayThuLength;
        }else if(jsonArrayFriLength>=jsonArraySunLength && jsonArrayFriLength>=jsonArraySatLength
                && jsonArrayFriLength>=jsonArrayThuLength && jsonArrayFriLength>=jsonArrayWedLength
                && jsonArrayFriLength>=jsonArrayTueLength && jsonArrayFriLength>=jsonArrayModayLength){
            SharedPreference sharedPreference=new SharedPreference();
            sharedPreference.SetString("timetable_day","fri",context);
            return jsonArrayFriLength;
        }else if(jsonArraySatLength>=jsonArraySunLength && jsonArraySatLength>=jsonArrayFriLength
                && jsonArraySatLength>=jsonArrayThuLength && jsonArraySatLength>=jsonArrayWedLength
                && jsonArraySatLength>=jsonArrayTueLength && jsonArraySatLength>=jsonArrayModayLength){
            SharedPreference sharedPreference=new SharedPreference();
            sharedPreference.SetString("timetable_day","sat",context);
            return jsonArraySatLength;
        }else if(jsonArraySunLength>=jsonArrayFriLength && jsonArraySunLength>=jsonArraySatLength
                && jsonArraySunLength>=jsonArrayThuLength && jsonArraySunLength>=jsonArrayWedLength
                && jsonArraySunLength>=jsonArrayTueLength && jsonArraySunLength>=jsonArrayModayLength){
            SharedPreference sharedPreference=new SharedPreference();
            sharedPreference.SetString("timetable_day","sun",context);
            return jsonArraySunLength;
        }
        // Not reached in practice, since one of the branches above always matches. Nothing is
        // stored in "timetable_day" on this path.
        return 0;
    }

    /**
     * Sets a new vertical layout manager each time it is called, then attaches a fresh adapter.
     */
    private void createTimeTable(int totalperiodInt, boolean shareScreenBln) {
        Log.v("createTable","called"+totalperiodInt+","+shareScreenBln);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        setAdapter();
    }

    /**
     * The adapter gets the seven list objects themselves and the current totalperiodInt, so this
     * call must come after all filling and padding is done.
     */
    private void setAdapter() {
        Log.v("adapter","called");
        TimeTableListAdapter timeTableListAdapter=new TimeTableListAdapter(context,dayOneLists,dayTwoLists,
                dayThreeLists,dayFourLists,dayFiveLists,daySixLists,daySevenLists,totalperiodInt);
        recyclerView.setAdapter(timeTableListAdapter);
    }

    /**
     * Parses the two interval times with the pattern "HH:mm:ss a". It returns true only when the
     * interval's end is later than its start. It returns false on a parse failure or when the two
     * are equal or reversed.
     */
    private boolean checkIntervalTiming(String startTimeStr, String endTimeStr,
                                        String startTimeForIntervalStr, String endTimeForInterval){
        SimpleDateFormat sdf=new SimpleDateFormat("HH:mm:ss a");
        Date startTime,endTime;
        try {
            startTime=sdf.parse(startTimeForIntervalStr);
            endTime=sdf.parse(endTimeForInterval);
            Log.v("checkIntervalTiming",startTime+","+endTime);
            if(endTime.after(startTime)){
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Short toast. The empty-string prefix turns a null message into the text "null" instead of
     * passing null.
     */
    private void toastMessage(String msg) {
        Toast.makeText(context,""+msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The action flag is set before the permission check, so a permission result that arrives
        // later repeats the same action. When CheckAppWritePermission returns false, nothing more
        // runs here.
        if (id == R.id.download_l_layout) {
                    try {
                        shareScreenBln =false;
                        downloadBtn.startAnimation(FileStorage.BlinkAnimation());
                        if (FileStorage.CheckAppWritePermission(context)) {
                            takeScreenShot(shareScreenBln);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
        } else if (id == R.id.share_llayout) {
                try {
                    shareScreenBln =true;
                    shareBtn.startAnimation(FileStorage.BlinkAnimation());
                    if(FileStorage.CheckAppWritePermission(context)) {
                        shareScreen(shareScreenBln);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Repeats the pending download or share once the permission is granted. resultCode is only
     * logged.
     */
    @Override
    public void onRequestPermissionsResult(int resultCode, String[] permissions, int[] grantResults) {
        Log.v("resultCode",""+resultCode);
        // Only the first grant result is checked. An empty or denied result does nothing.
        if(grantResults.length==0 || grantResults[0]!=PackageManager.PERMISSION_GRANTED){
            return;
        }
        try {
            if(shareScreenBln){
                shareScreen(shareScreenBln);
            }else{
                takeScreenShot(shareScreenBln);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the saved image for the current studentId through MediaStore. If none is saved yet,
     * an image is captured first and the share is tried again if the capture saved a file.
     */
    private void shareScreen(boolean shareScreenBln) throws IOException {
        // Reloads the id, because getTimetablePathFromDirectory builds the file name from the
        // studentId field.
        studentId=new SharedPreference().GetString("student_id",context);
        String pathStr=getTimetablePathFromDirectory();
        Log.v("shareScreen","called"+pathStr);
        Uri bmpUri=null;
        if(pathStr!=null){
            // MediaStore.Images.Media.insertImage adds the saved file to the media store on each
            // share and returns a content URI string. That URI goes into the share intent.
            bmpUri=Uri.parse(MediaStore.Images.Media
                    .insertImage(getActivity().getContentResolver(), pathStr, "Timetable", null));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, bmpUri);
            share.putExtra(Intent.EXTRA_TEXT, "This week's timetable");
            startActivity(Intent.createChooser(share, "Share details via"));
        }else{
            // After the capture, the share is retried only if the file now exists. So if the
            // capture fails, this recursion ends after one level instead of looping.
            takeScreenShot(true);
            if(getTimetablePathFromDirectory()!=null) {
                shareScreen(true);
            }
        }
    }

    /**
     * Returns the absolute path of this student's saved image under external storage, for example
     * ".../Veltavex/Media/Timetable/timetable_42.jpg" for student 42, or null if no such file
     * exists.
     */
    private String getTimetablePathFromDirectory() {
        String dirPath=Environment.getExternalStorageDirectory()+ File.separator+"Veltavex"+ File.separator+"Media"+ File.separator+"Timetable" ;
        String imgPath=dirPath+ File.separator+"timetable_"+ studentId +".jpg" ;
        File file= new File(imgPath);
        if(file.exists()){
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * Captures a new image only when none exists for the student. An existing file is kept and not
     * replaced.
     */
    private void takeScreenShot(boolean shareScreenBln) throws IOException {
        studentId=new SharedPreference().GetString("student_id",context);
        pathStr=getTimetablePathFromDirectory();
        if(pathStr==null){
            captureScreen(shareScreenBln);
        }else{
            if(pathStr.contains(studentId)){
                // A repeated download gets a notice. A share that finds the file already saved
                // passes on silently, and shareScreen uses that file.
                if(!shareScreenBln){
                    toastMessage(getResources().getString(R.string.timetable_has_already_downloaded));
                }
            }else{
                captureScreen(shareScreenBln);
            }
        }
    }

    /**
     * Writes the visible part of the timetable list to a JPEG named after the current studentId,
     * creating the directory if needed. Any Throwable, including a failed write or out-of-memory
     * error, is only printed, so neither a file nor a notice follows.
     */
    private void captureScreen(boolean shareScreenBln) {
        try {
            String filename = "timetable_"+studentId+".jpg";

            String dirPath=Environment.getExternalStorageDirectory()+ File.separator+"Veltavex"+ File.separator+"Media"+ File.separator+"Timetable" ;
            File file = new File(dirPath);
            if(!file.exists()){
                file.mkdirs();
            }
            // Looked up again from rootView rather than using the recyclerView field, but both
            // refer to the same view id.
            RecyclerView recyclerView=(RecyclerView)rootView.findViewById(R.id.timetable_layout);
            recyclerView.setDrawingCacheEnabled(true);
            // Bitmap.createBitmap makes a copy before the cache is disabled, because disabling the
            // drawing cache on the next line drops the cached bitmap.
            Bitmap bitmap = Bitmap.createBitmap(recyclerView.getDrawingCache());
            recyclerView.setDrawingCacheEnabled(false);
            bitmapScreen=bitmap;
            imageFile = new File(file,filename);
            imageFile.createNewFile();
            FileOutputStream out = new FileOutputStream(imageFile);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The media scan runs in the background, and its callback only logs the scanned path
            // and URI.
            MediaScannerConnection.scanFile(context, new String[] { imageFile.toString() }, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
            // The download notice is skipped for a share, because shareScreen opens the share
            // chooser instead.
            if(!shareScreenBln) {
                toastMsg(getResources().getString(R.string.download_completed));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Long toast, used only for the download notice.
     */
    private void toastMsg(String msg){
        Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
    }

    /**
     * Hides the student picker and the other toolbar elements that setUpToolBarElements showed,
     * because the toolbar belongs to the activity and outlives this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FileStorage.HideToolBarElements(toolbar);
    }
}
