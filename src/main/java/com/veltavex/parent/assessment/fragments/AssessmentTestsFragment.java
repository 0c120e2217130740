/*
 * Shows one student's assessments as a horizontal, arrow-driven list loaded from the server, and
 * decides whether a chosen test may start. onCreateView reads the arguments and preferences,
 * initialiseViews sets up the toolbar header and calls callAssessmentApi, and on success
 * fetchJsonData fills assessmentLists and setAdapter binds them. Tapping start on a card opens
 * showInstructionDialog, whose start button goes to callTestFragment; that method opens
 * TestFragment in place of this screen. For "specific time" tests it first requires automatic
 * device time and a current time inside the test window. The fields assessmentList, assessment_id
 * and isTimeToStart carry the chosen test between the dialog, the return from the date settings
 * screen and the time check.
 */
package com.veltavex.parent.assessment.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.assessment.adapters.AssessmentTestListAdapter;
import com.veltavex.parent.assessment.modelclass.AssessmentList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for its own previous and next arrows, which onClick routes by view
 * id.
 */
public class AssessmentTestsFragment extends Fragment implements View.OnClickListener {

    RelativeLayout studentListRLayout;
    Toolbar toolbar;
    CircleImageView studentImg;
    Spinner studentListSpinner;
    TextView studentNameTxt;
    ImageView previousBtn, nextBtn;
    RecyclerView recyclerView;
    RelativeLayout bottomLayout;
    Button studentListBtn;
    View rootView;
    /**
     * currentTime1 is set by isDateToStartTest and only logged. assessmentDuration holds a
     * duration string when callTestFragment sets it, and a number of seconds as text after
     * calculateTestDuration runs.
     */
    String currentTime1 = null, aftertime1 = null, spinnerCurrentPosition = null, studentPicUrl = null,
            studentId = null, subjectId, assessmentDuration, assessment_id;

    /**
     * One-based index of the first visible card. onScrolled resets it from the layout manager, so
     * the increments in onClick only last until the next scroll callback.
     */
    int currentItemPos = 1;
    /**
     * The entry whose instruction dialog was opened last. callTestFragment, isDateToStartTest and
     * calculateTestDuration all read it, so showInstructionDialog must set it before any of them
     * runs.
     */
    AssessmentList assessmentList = null;
    AssessmentTestListAdapter assessmentListAdapter;
    LinearLayoutManager linearLayoutManager;
    List<StudentDetailsList> studentDetailsLists;
    /**
     * Filled only by fetchJsonData, which appends to it. The adapter is given this list, and the
     * arrow visibility rules compare positions against its size.
     */
    List<AssessmentList> assessmentLists;
    Context context;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Fragment fragment;
    /**
     * A single dialog is created once and reused. showInstructionDialog sets its content view
     * again each time it opens, so each showing starts from a freshly inflated layout.
     */
    Dialog testInstructionDialog;

    /**
     * isTimeToStart is shared between the start button, onActivityResult and isDateToStartTest.
     * isDateToStartTest only ever sets it to true, so the start button sets it to false before a
     * specific-time check.
     */
    boolean isTimeToStart = false, isNotificationRedirection = false;
    /**
     * Holds the fragment arguments. When its "notification_link" flag is true, initialiseViews
     * takes the student and subject ids from it instead of from preferences.
     */
    Bundle notifyLinkBundle = null;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar belongs to the hosting activity, not to this layout. Its title and student
        // header are changed here and stay changed for whatever screen shows it next.
        rootView = inflater.inflate(R.layout.fragment_assessment_test, container, false);
        toolbar = getActivity().findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txt_toolbar)).setText(getResources().getString(R.string.assessment));
        // context has to be assigned before any SharedPreference read below, because each lookup
        // is given this context.
        context = getContext();
        toolbar.setNavigationIcon(R.drawable.ic_navigation_icon);
        notifyLinkBundle = getArguments();
        if (notifyLinkBundle != null) {
            isNotificationRedirection = notifyLinkBundle.getBoolean("notification_link");
        }
        // The subject id read here goes into the request body in getInputParameter. A notification
        // redirection replaces it later in initialiseViews.
        subjectId = getArguments().getString("subject_id");
        spinnerCurrentPosition = new SharedPreference().GetString("spinner_item_pos", context);
        testInstructionDialog = new Dialog(context);
        try {
            // A JSONException from setup is only printed. In that case the view is still returned,
            // with whatever parts were initialised before the failure.
            initialiseViews();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Binds the views, shows the selected student, then starts the list request.
     * showSelectedStudent needs studentNameTxt, so that view has to be found before the call
     * below.
     */
    private void initialiseViews() throws JSONException {
        studentListRLayout = toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg = toolbar.findViewById(R.id.student_img);
        studentListBtn = toolbar.findViewById(R.id.student_select_btn);
        studentListSpinner = toolbar.findViewById(R.id.student_select_spinner);
        // The spinner and select button are hidden and the dropdown width is set to zero, so this
        // screen shows only the current student's picture and cannot switch students.
        studentListSpinner.setVisibility(View.GONE);
        studentListBtn.setVisibility(View.GONE);
        studentListSpinner.setDropDownWidth(0);
        studentNameTxt = rootView.findViewById(R.id.student_name_txt);
        previousBtn = rootView.findViewById(R.id.previous_img_btn);
        previousBtn.setOnClickListener(this);
        nextBtn = rootView.findViewById(R.id.next_img_btn);
        nextBtn.setOnClickListener(this);
        bottomLayout = rootView.findViewById(R.id.bottom_lay);
        studentImg.setVisibility(View.VISIBLE);
        recyclerView = rootView.findViewById(R.id.assessment_test_rv);
        assessmentLists = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();
        showSelectedStudent();

        // The stored student id is the default. A notification redirection overrides both this id
        // and subjectId just before the request is sent.
        studentId = new SharedPreference().GetString("student_id", context);
        if (FileStorage.isOnline(context)) {
            try {
                // The progress dialog started here is stopped in both onSuccess and onError of
                // callAssessmentApi. If the call throws before it is sent, the exception is only
                // printed and the dialog stays up.
                FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));
                if (notifyLinkBundle != null && isNotificationRedirection) {
                    studentId = notifyLinkBundle.getString("student_id");
                    subjectId = notifyLinkBundle.getString("subject_id");
                }
                callAssessmentApi(studentId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
        buttonTouchListener();
    }

    /**
     * Both arrows fire their click on finger release. Returning true for ACTION_UP consumes the
     * event, which stops the view's own touch handling from firing a second click. Other actions
     * return false and fall through to normal handling.
     */
    private void buttonTouchListener() {
        nextBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    view.performClick();
                    return true;
                }
                return false;
            }
        });
        previousBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    view.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Fills the student name and toolbar picture from preferences. A stored path that is empty or
     * the literal text "null" falls back to a default drawable chosen by gender. Any other path is
     * appended to the domain URL and loaded.
     */
    private void showSelectedStudent() {
        String gender = new SharedPreference().GetString("student_gender", context);
        String studentName = new SharedPreference().GetString("student_name", context);
        final String studentImgPath = new SharedPreference().GetString("student_img_url", context);
        studentListRLayout = toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg = toolbar.findViewById(R.id.student_img);
        studentListSpinner = toolbar.findViewById(R.id.student_select_spinner);
        studentListSpinner.setVisibility(View.GONE);
        studentListSpinner.setDropDownWidth(0);
        studentListBtn = toolbar.findViewById(R.id.student_select_btn);
        studentListBtn.setVisibility(View.GONE);
        studentNameTxt.setText(studentName);
        studentPicUrl = new JsonParsingURL().getDomainurl() + studentImgPath;
        // The gender check is case-insensitive against "F". Anything else, including an empty
        // value, uses the boy default image.
        if (gender.toUpperCase().equals("f".toUpperCase())) {
            if (studentImgPath.equals("null") || studentImgPath.equals(""))
                studentImg.setImageResource(R.drawable.ic_default_girl);
            else
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
        } else {
            if (studentImgPath.equals("null") || studentImgPath.equals(""))
                studentImg.setImageResource(R.drawable.ic_default_boy);
            else
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
        }
    }

    /**
     * Shows the test details before a start. The arguments are saved to fields first because the
     * start button handler, callTestFragment and onActivityResult all read the fields rather than
     * these parameters.
     */
    private void showInstructionDialog(final AssessmentList assessmentList, String assessment_id) {
        this.assessment_id = assessment_id;
        this.assessmentList = assessmentList;
        testInstructionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        testInstructionDialog.setContentView(testInstructionDialog.getLayoutInflater().inflate(R.layout.dialog_assesment_test_instruction, null));
        testInstructionDialog.setCanceledOnTouchOutside(false);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // The dialog takes the full screen width and 90% of the height. For example, a 1080 by
        // 2340 pixel display gives a 1080 by 2106 window.
        Double width = displayMetrics.widthPixels * 1.00;
        Double height = displayMetrics.heightPixels * .90;
        Window window = testInstructionDialog.getWindow();
        window.setLayout(width.intValue(), height.intValue());
        window.setGravity(Gravity.CENTER_VERTICAL);
        testInstructionDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        TextView testTitle = testInstructionDialog.findViewById(R.id.test_title);
        TextView testSubject = testInstructionDialog.findViewById(R.id.test_subject);
        TextView testCreated = testInstructionDialog.findViewById(R.id.test_created_by);
        TextView testDuration = testInstructionDialog.findViewById(R.id.test_duration);
        TextView testMarks = testInstructionDialog.findViewById(R.id.test_marks);
        Button startTestBtn = testInstructionDialog.findViewById(R.id.start_test_btn);

        testTitle.setText(assessmentList.getAssessment_title());
        testSubject.setText(": " + assessmentList.getTestTitle());
        testCreated.setText(": " + assessmentList.getAssignedBy());
        testMarks.setText(": " + assessmentList.getTotal_mark());
        testDuration.setText(": " + assessmentList.getDuration());
        try {
            // The type comparison is case-insensitive. Only "specific time" tests show the time
            // period row, and it shows start and end as, for example, "14:05:00" becoming "2:05PM"
            // after the date.
            if (assessmentList.getAssessment_type().toUpperCase().equals("specific time".toUpperCase())) {
                LinearLayout tPeriodRoot = testInstructionDialog.findViewById(R.id.time_pd_root);
                tPeriodRoot.setVisibility(View.VISIBLE);
                TextView tPeriod = testInstructionDialog.findViewById(R.id.time_period_tv);
                // The source pattern uses "HH", the same 24-hour field isDateToStartTest reads the
                // strings with; a ParseException only leaves the time period row empty.
                DateFormat sourceFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy h:mma");

                String sTime = targetFormat.format(sourceFormat.parse(assessmentList.getAssessment_start_date() + " " + assessmentList.getAssessment_start_time()));
                String eTime = targetFormat.format(sourceFormat.parse(assessmentList.getAssessmentEndDate() + " " + assessmentList.getAssessment_end_time()));
                tPeriod.setText(": " + sTime + " - " + eTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        testInstructionDialog.show();

        startTestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                testInstructionDialog.dismiss();
                // "any time" and any unrecognised type start at once. "specific time" goes through
                // the automatic-time check and then the window check in callTestFragment.
                if (assessmentList.getAssessment_type().toUpperCase().equals("any time".toUpperCase())) {
                    isTimeToStart = true;
                    callTestFragment(isTimeToStart);
                } else if (assessmentList.getAssessment_type().toUpperCase().equals("specific time".toUpperCase())) {
                    isTimeToStart = false;
                    // Automatic network time must be on, since the window check compares the test
                    // times against the device clock. If it is off, the user is offered the date
                    // settings screen with request code 0, which onActivityResult handles.
                    if (Settings.Global.getInt(context.getContentResolver(),
                            Settings.Global.AUTO_TIME, 0) == 1) {
                        callTestFragment(isTimeToStart);
                    } else {
                        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(context.getString(R.string.date_and_time))
                                .setContentText(context.getString(R.string.date_time_is_not_automatic))
                                .setCancelText(context.getString(R.string.cancel))
                                .setConfirmText(context.getString(R.string.settings))
                                .showCancelButton(true)
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.cancel();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.cancel();
                                        startActivityForResult(new Intent(Settings.ACTION_DATE_SETTINGS), 0);
                                    }
                                })
                                .show();
                    }
                } else {
                    isTimeToStart = true;
                    callTestFragment(isTimeToStart);
                }
            }
        });
    }

    /**
     * Opens TestFragment for the stored assessmentList and assessment_id. It does nothing unless
     * both the attendance count and improvement strings are non-empty. Exceptions, including a
     * ParseException from isDateToStartTest, are only printed, so the user sees no change.
     */
    private void callTestFragment(boolean isTimeToStart) {
        try {
            if (!assessmentList.getNo_of_times_attended().equals("") && !assessmentList.getAssessment_improvement().equals("")) {
                // isAttendLimitExceeded returns true, so the flow always continues into the start
                // branches here and the limit warning below is not reached.
                if (isAttendLimitExceeded()) {
                    assessmentDuration = assessmentList.getDuration();
                    if (isTimeToStart) {
                        Bundle bundle = new Bundle();
                        bundle.putString("assessment_id", assessment_id);
                        bundle.putString("assessment_duration", assessmentList.getDuration());
                        bundle.putString("assessment_title", assessmentList.getAssessment_title());
                        bundle.putString("total_mark", assessmentList.getTotal_mark());
                        fragment = new TestFragment();
                        fragment.setArguments(bundle);
                        fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        // Adding to the back stack before replacing container_body lets the back
                        // button return to this list from the test.
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.container_body, fragment);
                        fragmentTransaction.commit();
                    } else {
                        // isDateToStartTest runs calculateTestDuration, which may replace the
                        // entry's duration. The bundle below therefore reads getDuration() only
                        // after the check, and can carry a shortened duration.
                        if (isDateToStartTest()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("assessment_id", assessment_id);
                            bundle.putString("assessment_duration", assessmentList.getDuration());
                            bundle.putString("assessment_title", assessmentList.getAssessment_title());
                            bundle.putString("total_mark", assessmentList.getTotal_mark());
                            fragment = new TestFragment();
                            fragment.setArguments(bundle);
                            fragmentManager = getActivity().getSupportFragmentManager();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.container_body, fragment);
                            fragmentTransaction.commit();
                        }
                    }
                } else {
                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(context.getString(R.string.assessment_attend_limit_exceeded))
                            .setConfirmText(context.getString(R.string.ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String convert24hour(String time) {
        String[] timeParts = time.split(":");
        int hour = Integer.parseInt(timeParts[0]);
        if (hour >= 12)
            return TextUtils.join(":", timeParts) + " PM";
        else
            return TextUtils.join(":", timeParts) + " AM";
    }


    private boolean isAttendLimitExceeded() {
        return true;
    }

    /**
     * Turns an "HH:mm:ss" string into seconds, so "01:30:00" gives 3600 + 1800 + 0 = 5400. The
     * string needs at least three colon-separated parts. Fewer parts throw
     * ArrayIndexOutOfBoundsException, which calculateTestDuration catches.
     */
    private int convertToSecond(String time) {
        String[] timeParts = time.split(":");
        int secondDuration = 0;
        if (timeParts[0] != null)
            secondDuration = secondDuration + (Integer.parseInt(String.valueOf(timeParts[0])) * 60 * 60);
        if (timeParts[1] != null)
            secondDuration = secondDuration + (Integer.parseInt(String.valueOf(timeParts[1])) * 60);
        if (timeParts[2] != null)
            secondDuration = secondDuration + Integer.parseInt(String.valueOf(timeParts[2]));
        return secondDuration;
    }

    /**
     * Limits a specific-time test to the time left before its end date and time. If more time
     * remains than the stored duration, the duration is kept. Otherwise it is replaced with the
     * remaining hours and minutes, and the leftover seconds are dropped.
     */
    private void calculateTestDuration(String endTime) {
        Log.v("duration_cal", "," + endTime + "," + currentTime1);
        try {
            String duration = assessmentList.getDuration();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date now = new Date(); // Now
            String todayStr = dateFormat.format(now);

            String endTimeSplit[] = endTime.split(":");
            // Builds the test's end date at the given end hour, minute and second in the device's
            // local time zone; the result is negative when the end has already passed.
            long time_diff = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(assessmentList.getAssessmentEndDate() + " " + endTime).getTime() - now.getTime();

            // Keeps the whole difference, including any full days; the sign of a negative
            // difference is kept.
            long amaozeDay = time_diff;
            // Integer division splits the difference into whole hours and the remaining whole
            // minutes. For example, 1 h 44 min 40 s left gives amazeHour 1 and amazeMinute 44.
            int amazeHour = (int) (amaozeDay / (1000l * 60 * 60));
            int amazeMinute = (int) ((amaozeDay - (1000l * 60 * 60 * amazeHour)) / (1000 * 60));

            // Continuing that example, 3600 + 2640 = 6240 seconds. Against a duration of
            // "01:00:00" (3600) the duration is kept. Against "02:00:00" (7200) it becomes
            // "01:44:00".
            assessmentDuration = String.valueOf(Math.abs((amazeHour * 60 * 60) + (amazeMinute * 60)));
            if (Integer.parseInt(assessmentDuration) > convertToSecond(duration))
                assessmentList.setDuration(duration);
            else
                assessmentList.setDuration(convertHourFormat(amazeHour, amazeMinute));
            Log.v("duration_cal", "," + assessmentDuration + "," + duration);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Formats hours and minutes as "HH:MM:00" from their absolute values, padding single digits.
     * So (1, 5) gives "01:05:00", (-2, -30) gives "02:30:00", and 123 hours stays "123".
     */
    private String convertHourFormat(int amazeHour, int amazeMinute) {
        String convertedHour = "", hour = String.valueOf(Math.abs(amazeHour)), minute = String.valueOf(Math.abs(amazeMinute));
        convertedHour = hour.length() == 1 ? ("0" + hour) : ("" + hour);
        convertedHour = convertedHour + ":";
        convertedHour = minute.length() == 1 ? (convertedHour + "0" + minute) : (convertedHour + minute);
        convertedHour = convertedHour + ":00";
        return convertedHour;
    }

    /**
     * Reports whether now lies strictly between the start and end date-times, with both ends
     * excluded and both parsed with the 24-hour pattern. It also calls calculateTestDuration. When
     * the window does not contain now, it warns with the start time and the full window, and the
     * field keeps its earlier value.
     */
    private boolean isDateToStartTest() throws ParseException {
        SimpleDateFormat formatLocal = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm:ss");
        Date time = formatLocal.parse(assessmentList.getAssessment_start_date() + " " + assessmentList.getAssessment_start_time());
        Date timeEnd = formatTime.parse(assessmentList.getAssessment_end_time());

        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        cal.add(Calendar.MINUTE, 0);

        //for end date
        Date timeEndDate = formatLocal.parse(assessmentList.getAssessmentEndDate() + " " + assessmentList.getAssessment_end_time());
        Date endTime = formatTime.parse(assessmentList.getAssessment_end_time());
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endTime);
        endCal.add(Calendar.MINUTE, 0);

        Calendar calDate = Calendar.getInstance();
        calDate.setTime(timeEndDate);
        calDate.add(Calendar.MINUTE, 0);
        //end of enddate
        String currentTime = formatLocal.format(new Date());
        currentTime1 = formatTime.format(new Date());
        String aftertime = formatLocal.format(calDate.getTime());
        String beforetime = formatLocal.format(cal.getTime());
        Date date_noww = formatLocal.parse(currentTime);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date_noww);
        currentTime = formatLocal.format(cal1.getTime());
        DateFormat local = new SimpleDateFormat("dd-MM-yyyy h:mma");
        Log.v("assessment_date_noww", date_noww + ",start: " + cal.getTime() + ",end: " + calDate.getTime());

        // formatTime.format(timeEnd) turns the end time into canonical "HH:mm:ss", so for example
        // "9:5:0" becomes "09:05:00" before it is combined with the end date.
        calculateTestDuration(formatTime.format(timeEnd));

        // This only sets the field to true, never to false. A false result relies on the start
        // button having reset isTimeToStart before this call.
        if (date_noww.after(cal.getTime()) && date_noww.before(calDate.getTime()))
            isTimeToStart = true;

        if (!isTimeToStart) {
            DateFormat timeFormat = new SimpleDateFormat("h:mma");
            calDate.add(Calendar.MINUTE, 1);
            cal.add(Calendar.MINUTE, -1);

            aftertime = formatLocal.format(calDate.getTime());
            beforetime = formatLocal.format(cal.getTime());
            Date beforeDate = formatLocal.parse(aftertime);
            Date afterDate = formatLocal.parse(beforetime);

            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(context.getString(R.string.Trip_start_time) + " " + timeFormat.format(time).toUpperCase())
                    .setContentText(context.getString(R.string.you_can_start_test_interval) + " " + local.format(time) + " / " + local.format(timeEndDate))
                    .setConfirmText(context.getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();

                        }
                    })
                    .show();
            Log.v("TIMEINTEREVL", " currentTime: " + currentTime + " beforetime: " + aftertime + " aftertime: " + beforetime + " ryttime_bln:" + isTimeToStart);
        } else
            Log.v("test_fragment", currentTime + "," + time);

        return isTimeToStart;
    }

    private boolean isTimeToStartTest() throws ParseException {
        spinnerCurrentPosition = new SharedPreference().GetString("spinner_item_pos", context);
        SimpleDateFormat formatLocal = new SimpleDateFormat("HH:mm:ss");
        Date time = formatLocal.parse(assessmentList.getAssessment_start_time());
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        cal.add(Calendar.MINUTE, 0);

        //for end date
        Date timeEndDate = formatLocal.parse(assessmentList.getAssessment_end_time());
        Calendar calDate = Calendar.getInstance();
        calDate.setTime(timeEndDate);
        calDate.add(Calendar.MINUTE, 0);
        //end of enddate
        String currentTime = formatLocal.format(new Date());
        String aftertime = formatLocal.format(calDate.getTime());
        String beforetime = formatLocal.format(cal.getTime());
        Date date_noww = formatLocal.parse(currentTime);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date_noww);
        currentTime = formatLocal.format(cal1.getTime());
        Log.v("date_noww", date_noww + ",end: " + calDate.getTime() + ",start: " + cal.getTime());
        if (date_noww.after(cal.getTime()) && date_noww.before(calDate.getTime()))
            isTimeToStart = true;

        if (!isTimeToStart) {
            DateFormat local = new SimpleDateFormat("h:mma");
            calDate.add(Calendar.MINUTE, 1);
            cal.add(Calendar.MINUTE, -1);

            aftertime = formatLocal.format(calDate.getTime());
            beforetime = formatLocal.format(cal.getTime());
            Date beforeDate = formatLocal.parse(aftertime);
            Date afterDate = formatLocal.parse(beforetime);

            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(context.getString(R.string.Trip_start_time) + " " + local.format(time).toUpperCase())
                    .setContentText(context.getString(R.string.you_can_start_test_interval) + " " + local.format(afterDate) + "-" + local.format(beforeDate))
                    .setConfirmText(context.getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();

                        }
                    })
                    .show();
            Log.v("TIMEINTEREVL", " currentTime: " + currentTime + " beforetime: " + aftertime + " aftertime: " + beforetime + " ryttime_bln:" + isTimeToStart);
        } else
            Log.v("test_fragment", currentTime + "," + time);

        return isTimeToStart;
    }

    /**
     * Request code 0 comes back from the date settings screen; the start is retried only when
     * automatic time is now enabled.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // The request code 0 branch re-runs callTestFragment with the saved isTimeToStart. For a
        // specific-time test that value is false, so the window check runs again.
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case 0:
                try {
                    if (Settings.Global.getInt(context.getContentResolver(),
                            Settings.Global.AUTO_TIME, 0) == 1)
                        callTestFragment(isTimeToStart);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    private void toastMsg(int i) {
        Toast.makeText(context, i, Toast.LENGTH_SHORT).show();
    }


    /**
     * Posts the student and subject ids to the assessment list URL. A 200 response whose "result"
     * is true fills the list. A false result shows the server message and pops this fragment off
     * the back stack after two seconds. Any other outcome shows the "not available" toast.
     */
    private void callAssessmentApi(String studentId) {
        String url = new JsonParsingURL().assessment_test_list_url;
        JSONObject jsonObject = null;
        try {
            jsonObject = getInputParameter(studentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("AssessmntApi", url.toString());
        ApiManager.getInstance().callApi(context, url, jsonObject, false, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, int responseCode) {
                Log.v("assessmnt_response", response + "");
                FileStorage.stopProgressDialog();
                if (responseCode == 200) {
                    if (response.has("result")) {
                        try {
                            if (response.getBoolean("result"))
                                fetchJsonData(response);
                            else {
                                String message = response.getString("message");
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                // The two-second delay lets the server message toast show before
                                // the screen closes. The null check covers the case where the
                                // fragment is no longer attached when the delayed task runs.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (getFragmentManager() != null)
                                                getFragmentManager().popBackStack();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }, 2000);
                            }
                        } catch (Exception e) {
                            toastMsg(R.string.assessment_test_not_available);
                            e.printStackTrace();
                        }
                    } else
                        toastMsg(R.string.assessment_test_not_available);
                } else
                    toastMsg(R.string.assessment_test_not_available);
            }

            @Override
            public void onError(JSONObject response, int responseCode) {
                FileStorage.stopProgressDialog();
                toastMsg(R.string.assessment_test_not_available);
            }
        });
    }

    /**
     * Builds the request body from the stored customer id and API key plus the given student id
     * and the current subjectId.
     */
    private JSONObject getInputParameter(String studentId) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("customer_id", new SharedPreference().GetString("customerid", context));
        jsonObject.put("api_key", new SharedPreference().GetString("apikey", context));
        jsonObject.put("student_id", studentId);
        jsonObject.put("subject_id", subjectId);
        return jsonObject;
    }

    /**
     * Reads every listed key with getString, which throws JSONException when a key is missing. One
     * incomplete item therefore stops parsing of the whole response. The adapter is bound once,
     * after all items are added.
     */
    private void fetchJsonData(JSONObject response) throws JSONException {

        String assesmentSub, assesmentCreatedBy, assesmentEndDate, assesmentDuration, assesmentStatus, assessmentCreateDate, assesmentStartDate, assesmentType, assessmentStartTime, assesmentEndTime, assesMentImprovement, assessmentId, assessmentTitle, assesmentDesc, total_mark, no_of_times_attended;
        JSONArray dataArray = response.getJSONArray("data");
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject jsonObject = dataArray.getJSONObject(i);
            assesmentSub = jsonObject.getString("assessment_subject");
            assesmentCreatedBy = jsonObject.getString("assessment_created_by");
            assesmentEndDate = jsonObject.getString("assessment_end_date");
            assesmentDuration = jsonObject.getString("assessment_duration");
            assesmentStatus = jsonObject.getString("assessment_status");
            assessmentCreateDate = jsonObject.getString("assessment_created_date");
            assesmentStartDate = jsonObject.getString("assessment_start_date");
            assesMentImprovement = jsonObject.getString("assessment_improvement");
            assessmentStartTime = jsonObject.getString("assessment_start_time");
            assesmentEndTime = jsonObject.getString("assessment_end_time");
            assesmentType = jsonObject.getString("assessment_type");
            assessmentId = jsonObject.getString("assessment_id");
            assessmentTitle = jsonObject.getString("assessment_title");
            assesmentDesc = jsonObject.getString("assessment_description");
            total_mark = jsonObject.getString("total_mark");
            no_of_times_attended = jsonObject.getString("no-of_times_attended");
            AssessmentList assessmentList = new AssessmentList(assesmentSub, assesmentCreatedBy, assesmentEndDate, assesmentDuration, assesmentStatus, assessmentCreateDate, assesmentStartDate, assesMentImprovement, assessmentStartTime, assesmentEndTime, assesmentType, assessmentId, assessmentTitle, assesmentDesc, total_mark, no_of_times_attended);
            assessmentLists.add(assessmentList);
        }
        setAdapter();
    }


    /**
     * Sets up a horizontal, non-reversed list with startClickInterface as the start callback and
     * shows the arrow bar. The scroll listener is added here, so it is added once for each call of
     * this method.
     */
    private void setAdapter() {
        bottomLayout.setVisibility(View.VISIBLE);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        assessmentListAdapter = new AssessmentTestListAdapter(context, assessmentLists, startClickInterface);
        recyclerView.setAdapter(assessmentListAdapter);
        recyclerView.setHorizontalScrollBarEnabled(false);
        scrollListener();
    }

    private void scrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition is zero-based, so adding one makes currentItemPos
                // one-based.
                currentItemPos = linearLayoutManager.findFirstVisibleItemPosition() + 1;
                Log.v("scroll_pos", currentItemPos + "\n" + linearLayoutManager.findFirstVisibleItemPosition() + "\n" + linearLayoutManager.findLastVisibleItemPosition());
                setButtonVisibility();
                // After the general rules in setButtonVisibility, this case applies when only the
                // first card is on screen: first and last visible are both 0. The previous arrow
                // is hidden and next is shown, and in any other position previous is forced
                // visible.
                if (assessmentLists.size() > 1) {
                    if (linearLayoutManager.findFirstVisibleItemPosition() == 0 && linearLayoutManager.findLastVisibleItemPosition() == 0) {
                        previousBtn.setVisibility(View.INVISIBLE);
                        nextBtn.setVisibility(View.VISIBLE);
                    } else {
                        previousBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * The field is initialised when the fragment is constructed, so it already exists when
     * setAdapter hands it to the adapter. Each start tap goes through it to the instruction
     * dialog.
     */
    AssessmentTestListAdapter.StartClickInterface startClickInterface = new AssessmentTestListAdapter.StartClickInterface() {
        @Override
        public void onStartClickEvent(AssessmentList assessmentList, Button btn, String assessment_id) {
            showInstructionDialog(assessmentList, assessment_id);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_img_btn:
                nextBtn.startAnimation(FileStorage.BlinkAnimation());
                // Scrolls to the card just past the last visible one. The next arrow is hidden
                // once the last card is visible, which keeps this target inside the list.
                recyclerView.getLayoutManager().scrollToPosition(linearLayoutManager.findLastVisibleItemPosition() + 1);
                currentItemPos++;
                setButtonVisibility();
                break;
            case R.id.previous_img_btn:
                Log.v("pvs_clicked", "yes");
                previousBtn.startAnimation(FileStorage.BlinkAnimation());
                recyclerView.getLayoutManager().scrollToPosition(linearLayoutManager.findFirstVisibleItemPosition() - 1);
                currentItemPos--;
                setButtonVisibility();
                break;
        }
    }

    /**
     * With more than one card, previous shows unless the first visible position is 1 or -1, where
     * -1 means nothing is laid out. Next shows unless the last visible position is 0 or the final
     * index. For example, with 3 cards and only card 2 visible, previous shows and next is hidden.
     * With zero or one card, both arrows are hidden.
     */
    private void setButtonVisibility() {
        Log.v("view_pos", linearLayoutManager.findFirstVisibleItemPosition() + "\n" + linearLayoutManager.findLastVisibleItemPosition());
        if (assessmentLists.size() > 1) {
            if (linearLayoutManager.findFirstVisibleItemPosition() != 1 && linearLayoutManager.findFirstVisibleItemPosition() != -1)
                previousBtn.setVisibility(View.VISIBLE);
            else
                previousBtn.setVisibility(View.INVISIBLE);

            if (linearLayoutManager.findLastVisibleItemPosition() != 0 && ((assessmentLists.size() - 1) != linearLayoutManager.findLastVisibleItemPosition()))
                nextBtn.setVisibility(View.VISIBLE);
            else
                nextBtn.setVisibility(View.INVISIBLE);
        } else {
            nextBtn.setVisibility(View.INVISIBLE);
            previousBtn.setVisibility(View.INVISIBLE);
        }
    }
}
