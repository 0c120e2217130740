/*
 * Lets a parent pick one of their students in the host activity's toolbar, load that student's
 * conference room and timetable from the server, and join a Jitsi Meet call for a chosen period.
 * onCreateView parses the stored student JSON, and setUpToolBarElements and addItemsToSpinner fill
 * the spinner. setOnItemSeletedDetailsCall and setDetails then save the chosen student and call
 * callRoomDetailsApi, whose response fills the timetable list. A tap on a timetable row goes
 * through clickEventInterface to a "join" status update, and only when that succeeds is the call
 * launched. The static StringConstants.isCallJoined flag, set at launch, makes onResume send a
 * "leave" update once the user comes back. onCreate must run first, because it sets the context
 * and credentials that every later step reads.
 */
package com.veltavex.parent.communication.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.ClickEventInterface;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.communication.activity.ConferenceActivity;
import com.veltavex.parent.communication.adapters.ConferenceTimetableListAdapter;
import com.veltavex.parent.communication.modelclass.CommunicationConferenceInfoList;
import com.veltavex.parent.communication.modelclass.VideoConferenceStatusUpdateList;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.databinding.FragmentVideoConferenceBinding;
import com.veltavex.parent.webservicecalls.CallbackForRetry;
import com.veltavex.parent.webservicecalls.NetworkClient;
import com.veltavex.parent.webservicecalls.RetrofitApis;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jitsi.meet.sdk.JitsiMeet;
import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fills views that belong to the host activity's toolbar (student_list_r_layout, student_img,
 * student_select_spinner, student_select_btn) as well as its own layout, and hides the toolbar
 * views again in onDestroy.
 */
public class VideoConferenceFragment extends Fragment {

    FragmentVideoConferenceBinding binding;
    Toolbar toolbar;
    CircleImageView studentImg;
    Button studentListBtn;
    /**
     * spinnerItemList and studentDetailsLists are built together, one entry per student.
     * setDetails reads studentDetailsLists at the spinner's position, so both lists must stay in
     * the same order after sorting.
     */
    List<SpinnerCustomList> spinnerItemList;
    /**
     * customerId and apiKey are read from SharedPreference in onCreate and read again before each
     * status update. spinnerSelectedPosition holds the stored "spinner_item_pos" text, or null
     * when nothing is stored.
     */
    String spinnerSelectedPosition, customerId, apiKey;
    /**
     * studentPic is the raw picture path from the stored JSON and may be empty or the text "null".
     * studentPicUrl is the domain URL with that path appended.
     */
    String studentDetailsStr = null, studentPicUrl = null, studentPic = null;
    Context context;
    /**
     * studentId and studentName describe the student now shown. action stays null until a
     * room-details response succeeds, then becomes "join". period keeps the last tapped meeting
     * period for the call subject and the later "leave" update.
     */
    String studentName = null, studentId = null, action = null, period = null;
    RelativeLayout studentListRLayout;
    Spinner studentListSpinner;
    /**
     * Set by a touch on the spinner or a tap on the image or button, so onItemSelected can tell a
     * user's pick from selections made by setSelection or by setting the adapter.
     */
    boolean userSelect = false;
    List<StudentDetailsList> studentDetailsLists;
    /**
     * First entry of the last successful room-details response; its domain, room name and chat
     * subject are used when the call is launched.
     */
    CommunicationConferenceInfoList.ConferenceList conferenceList;
    /**
     * Stays null until the first non-empty timetable arrives, which is why onResume checks it
     * before refreshing.
     */
    ConferenceTimetableListAdapter conferenceTimetableListAdapter = null;
    public static final int PERMISSIONS_AUDIO_VIDEO = 1;

    public VideoConferenceFragment() {
        // Required empty public constructor
    }

    /**
     * Reads the credentials that both API calls use and keeps the screen on for as long as the
     * fragment lives. The cast assumes the host context is an Activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        customerId= new SharedPreference().GetString("customerid",context);
        apiKey= new SharedPreference().GetString("apikey",context);
        // Clears the shared static flag so a value left by an earlier instance cannot trigger a
        // "leave" update on this fragment's first onResume.
        StringConstants.isCallJoined = false;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the timetable rows, if a list has already been loaded, each time the fragment
        // comes back to the foreground.
        if(conferenceTimetableListAdapter != null){
            conferenceTimetableListAdapter.notifyDataSetChanged();
        }
        // back from a joined call, report that the user left
        if (StringConstants.isCallJoined) {
            // The flag is reset before the request so that further resumes send no second "leave".
            // The studentId and period sent are the ones still held in fields from the join.
            StringConstants.isCallJoined = false;
            callVideoConferenceStatusUpdateApi(studentId, "leave", context, period);
        }

        Log.v("onResume", "conference:" + StringConstants.isCallJoined);
    }

    /**
     * Sets the toolbar title, then builds the student picker only when the stored student_details
     * JSON array has at least one entry. An empty array shows a toast. Text that is not valid JSON
     * is printed and leaves the toolbar unset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_conference, container, false);
        toolbar = getActivity().findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txt_toolbar)).setText(getResources().getString(R.string.video_conference));
        toolbar = getActivity().findViewById(R.id.toolbar);

        // Loaded here, but setOnItemSeletedDetailsCall reads the value again before using it.
        spinnerSelectedPosition = new SharedPreference().GetString("spinner_item_pos",context);
        studentDetailsStr = new SharedPreference().GetString("student_details",context);
        try {
            JSONArray jsonArray = new JSONArray(studentDetailsStr);
            if(jsonArray.length() > 0){
                setUpToolBarElements(toolbar);
            }
            else{
                Toast.makeText(context,getResources().getString(R.string.no_details_found),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }


    /**
     * Hides the toolbar's add icon, shows the student image and spinner, and turns each stored
     * student object into one spinner row and one StudentDetailsList. A missing key makes
     * getString throw JSONException, which setUpToolBarElements catches, leaving the lists only
     * partly filled.
     */
    private void addItemsToSpinner(CircleImageView studentImg, Spinner studentListSpinner) throws JSONException {
        ((ImageView)toolbar.findViewById(R.id.new_reg_add_iv)).setVisibility(View.GONE);
        studentImg.setVisibility(View.VISIBLE);
        studentListSpinner.setVisibility(View.VISIBLE);// SpinnerCustomList object is assigned to each item in the spinner and added to the list.
        Log.v("studentDetailsStr",""+studentDetailsStr);
        if (studentDetailsStr != null) {
            JSONArray jsonArray = new JSONArray(studentDetailsStr);
            for(int i=0;i<jsonArray.length();i++) {// for loop will add each item name set to the spinnerItemList
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String studentName = jsonObject.getString("student_name");
                // Upper-cases only the first character, so "ravi" becomes "Ravi". The name needs
                // at least one character for substring(0, 1).
                studentName = studentName.substring(0, 1).toUpperCase() + studentName.substring(1);
                String studentAdmissionNum = jsonObject.getString("student_admission_num");
                String studentId = jsonObject.getString("student_id");
                String studentPic = jsonObject.getString("student_profilepicture");
                String studentGender = jsonObject.getString("student_gender");
                SpinnerCustomList info = new SpinnerCustomList(studentName,studentPic,studentGender);
                spinnerItemList.add(info);
                // The two trailing empty strings fill StudentDetailsList fields that this screen
                // does not use.
                StudentDetailsList studentDetailsList = new StudentDetailsList(studentId, studentAdmissionNum, studentName, studentPic, studentGender,"","");
                studentDetailsLists.add(studentDetailsList);

            }
            // With two or more students, both lists are sorted and the picker button is shown. The
            // dropdown height is limited through FileStorage only when there are more than 11 rows
            // and the static isSpinnerHeightSet flag is still false.
            if(studentDetailsLists.size() > 1) {
                FileStorage.sortStudentDetailsList(studentDetailsLists);
                FileStorage.sortStudentSpinnerList(spinnerItemList);
                studentListBtn.setVisibility(View.VISIBLE);
                studentListSpinner.setDropDownWidth(getResources().getInteger(R.integer.custom_wrap_content)); //unit is in Pixels
                if(!StringConstants.isSpinnerHeightSet){
                    if(spinnerItemList.size() > 11){
                        FileStorage.setSpinnerHeight(studentListSpinner);
                    }
                }
            }
            else{
                // With a single student, the stored position is dropped so the call below falls
                // through to index 0. The dropdown width is set to 0 and the picker button is
                // hidden.
                new SharedPreference().Remove("spinner_item_pos",context);
                studentListSpinner.setDropDownWidth(0); //unit is in Pixels
                studentListBtn.setVisibility(View.GONE);
            }

            // Both click handlers set userSelect before opening the dropdown, so the selection
            // that follows is handled by onItemSelected rather than ignored.
            studentListBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.v("studentListBtn","clicked");
                    userSelect = true;
                    studentListSpinner.performClick();
                }
            });

            studentImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.v("studentImg","clicked");
                    userSelect = true;
                    studentListSpinner.performClick();
                }
            });

            // One listener object serves as both the touch and the selection listener, and the two
            // share state through the userSelect field.
            studentListSpinner.setAdapter(new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, spinnerItemList, studentListSpinner));
            SpinnerInteractionListener spinnerInteractionListener = new SpinnerInteractionListener();
            studentListSpinner.setOnTouchListener(spinnerInteractionListener);
            studentListSpinner.setOnItemSelectedListener(spinnerInteractionListener);

            // Shows the student at index 0, unless a stored position is still valid, in which case
            // that student is shown.
            setOnItemSeletedDetailsCall(0);
        }
    }

    private boolean isVideoConferenceRunning() {
        boolean isVideoConferenceRunning = false;
        try {
            ApplicationInfo installedApp = context.getPackageManager().getApplicationInfo("net.jitsi.sdktest", 0);
            Log.v("running_apps", "" + installedApp.enabled);
            isVideoConferenceRunning = installedApp != null ? installedApp.isVirtualPreload() : false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            isVideoConferenceRunning = false;
        }
        return isVideoConferenceRunning;
    }

    /**
     * Creates fresh lists on every call so that building the view again does not append the same
     * students twice.
     */
    private void setUpToolBarElements(Toolbar toolbar) {
        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();
        studentListRLayout = toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg = toolbar.findViewById(R.id.student_img);
        studentListSpinner = toolbar.findViewById(R.id.student_select_spinner);
        studentListBtn = toolbar.findViewById(R.id.student_select_btn);
        // addItemsToSpinner later sets another listener on the same button, and that later one,
        // which also sets userSelect, replaces this one.
        studentListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Spinner) toolbar.findViewById(R.id.student_select_spinner)).performClick();
            }
        });
        try {
            addItemsToSpinner(studentImg, studentListSpinner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses userSelect to let only a user's own choice reload the details.
     */
    public class SpinnerInteractionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

        /**
         * Returning true consumes the touch, so the spinner's own touch handling does not run. The
         * dropdown is opened through performClick from the button or the image.
         */
        public boolean onTouch(View view, MotionEvent motionEvent) {
            userSelect = true;
            return true;
        }

        /**
         * Selections fired by setSelection or by setting the adapter arrive while userSelect is
         * false and are ignored. The stored position is removed first so that
         * setOnItemSeletedDetailsCall uses the picked index i.
         */
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            if(userSelect) {
                new SharedPreference().Remove("spinner_item_pos", context);
                Log.v("onItemSelected", "tc_called");
                setOnItemSeletedDetailsCall(i);
                userSelect = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /**
     * Example: a stored "2" with three students selects and shows index 2, while a stored "5" is
     * out of range and the passed index is used instead. Stored text that is not a number makes
     * Integer.parseInt throw NumberFormatException.
     */
    private void setOnItemSeletedDetailsCall(int i) {
        spinnerSelectedPosition = new SharedPreference().GetString("spinner_item_pos",context);
        // A stored position still within the list wins over the passed index. It is restored once and then consumed, and
        // onItemSelected removes it first so that a user's pick goes through. setSelection keeps
        // the spinner in line with the details shown.
        if(spinnerSelectedPosition != null && Integer.parseInt(spinnerSelectedPosition) < studentDetailsLists.size()){
            studentListSpinner.setSelection(Integer.parseInt(spinnerSelectedPosition));
            setDetails(Integer.parseInt(spinnerSelectedPosition));
            spinnerSelectedPosition = null;
        }
        else{
            setDetails(i);
        }
    }

    /**
     * Shows the student at index i, saves the choice, then asks the server for that student's
     * rooms and timetable.
     */
    private void setDetails(int i) {
        String studentGender = studentDetailsLists.get(i).getStudentGender();
        studentPic = studentDetailsLists.get(i).getStudentPic();
        studentPicUrl = new JsonParsingURL().getDomainurl() + studentPic;
        studentName = studentDetailsLists.get(i).getStudentName();
        // A gender of "f" or "F" uses the girl placeholder, and any other value uses the boy
        // placeholder. The placeholder is used only when the path is empty or is "null", the text
        // that Android's JSONObject.getString returns for a JSON null.
        if (studentGender.toUpperCase().equals("f".toUpperCase())) {
            if(studentPic.equals("null") || studentPic.equals("")) {
                studentImg.setImageResource(R.drawable.ic_default_girl);
            }
            else{
                FileStorage.loadStudentImage(context,studentPicUrl,studentImg);
            }
        } else {
            if(studentPic.equals("null") || studentPic.equals("")) {
                studentImg.setImageResource(R.drawable.ic_default_boy);
            }
            else{
                FileStorage.loadStudentImage(context,studentPicUrl,studentImg);
            }
        }

        binding.studentNameTxt.setText(studentDetailsLists.get(i).getStudentName());

        // Saves the current choice, including its spinner position, so that when the view is built
        // again setOnItemSeletedDetailsCall restores this student.
        new SharedPreference().SetString("student_id", studentDetailsLists.get(i).getStudentId(), context);
        new SharedPreference().SetString("student_name", studentDetailsLists.get(i).getStudentName(), context);
        new SharedPreference().SetString("student_gender", studentDetailsLists.get(i).getStudentGender(), context);
        new SharedPreference().SetString("spinner_item_pos", Integer.toString(i), context);
        new SharedPreference().SetString("student_img_url", studentDetailsLists.get(i).getStudentPic(),context);
        // When offline, only a toast appears, and studentId keeps the previous student's id.
        if(FileStorage.isOnline(context)){
            try {
                // The field is set before the request because clickEventInterface and onResume
                // later send it with status updates.
                studentId = studentDetailsLists.get(i).getStudentId();
                callRoomDetailsApi(studentId);
            }
            catch(Exception e){
                Toast.makeText(context,getResources().getString(R.string.no_details_found),Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
        else{
            Toast.makeText(context,getResources().getString(R.string.please_check_network_connection),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts customer_id, api_key and student_id as a JSON body and shows the progress bar until a
     * response arrives. CallbackForRetry receives the progress bar and handles the failure path;
     * only onResponse is overridden here.
     */
    private void callRoomDetailsApi(String studentId) throws Exception{
        binding.progressBar.setVisibility(View.VISIBLE);
        RetrofitApis retrofitApis = NetworkClient.getRetrofitClient(new JsonParsingURL().getDomainurl()).create(RetrofitApis.class);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("customer_id",customerId);
        jsonObject.put("api_key",apiKey);
        jsonObject.put("student_id",studentId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        Call<CommunicationConferenceInfoList>communicationConferenceInfoListCall=retrofitApis.getConferenceInfoList(requestBody);
        communicationConferenceInfoListCall.enqueue(new CallbackForRetry<CommunicationConferenceInfoList>(context,binding.progressBar) {
            @Override
            public void onResponse(Call<CommunicationConferenceInfoList> call, Response<CommunicationConferenceInfoList> response) {
                try {
                    binding.progressBar.setVisibility(View.GONE);
                    // The body is read only when the HTTP status succeeds, and a body whose result
                    // flag is false goes to the else branch.
                    if (response.isSuccessful() && response.body().isResult()) {
                        // Only the first conference is used. An empty list throws inside the outer
                        // try, so the error is printed and the earlier timetable and action are
                        // left as they were.
                        conferenceList = response.body().getConferenceList().get(0);
                        // Marks the action that the next timetable tap will send.
                        action = "join";
                        if (response.body().getTimetableLists().size() > 0) {
                            setAdapter(response.body().getTimetableLists());
                        } else {
                            binding.timetableRv.setVisibility(View.GONE);
                            Toast.makeText(context, getResources().getString(R.string.no_details_found), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        binding.timetableRv.setVisibility(View.GONE);
                        try {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(context, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a new adapter for each response, replacing the earlier one. clickEventInterface is
     * passed in so that row taps come back to this fragment.
     */
    private void setAdapter(List<CommunicationConferenceInfoList.ConferenceTimetableList> timetableList) {
        binding.timetableRv.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.timetableRv.setLayoutManager(layoutManager);
        conferenceTimetableListAdapter = new ConferenceTimetableListAdapter(context, timetableList, clickEventInterface,binding.timetableRv);
        binding.timetableRv.setAdapter(conferenceTimetableListAdapter);
    }

    private void showAlertDialog() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(context.getString(R.string.disconnect_call))
                .setContentText(context.getString(R.string.please_disconnect_call))
                .setConfirmText(context.getString(R.string.ok))
                .showCancelButton(false)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                    }
                })
                .show();

    }

    /**
     * Receives timetable row taps. Rows exist only after a successful room-details response, which
     * set action to "join", so a tap sends a join request for the current studentId.
     */
    ClickEventInterface clickEventInterface = new ClickEventInterface() {
        @Override
        public void onClick(String meetingPeriod) {
            // Kept in a field because it is used both for the call subject and for the "leave"
            // update after returning.
            period = meetingPeriod;
            callVideoConferenceStatusUpdateApi(studentId, action, context, period);
        }

        // The boolean overload has an empty body.
        @Override
        public void onClick(boolean clicked) {
        }
    };

    /**
     * Re-reads the credentials through the given context and posts customer_id, api_key,
     * student_id and action. period is not part of the request; it is used only for the call
     * subject after a successful join.
     */
    public void callVideoConferenceStatusUpdateApi(String studentId, String action, Context context, String period) {
        binding.progressBar.setVisibility(View.VISIBLE);
        Retrofit retrofitClient = NetworkClient.getRetrofitClient(new JsonParsingURL().getDomainurl());
        customerId= new SharedPreference().GetString("customerid",context);
        apiKey= new SharedPreference().GetString("apikey",context);
        RetrofitApis retrofitApis = retrofitClient.create(RetrofitApis.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id",customerId);
            jsonObject.put("api_key",apiKey);
            jsonObject.put("student_id",studentId);
            jsonObject.put("action",action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        Call<VideoConferenceStatusUpdateList> videoConferenceStatusUpdateListCall = retrofitApis.getVideoConferenceStatusList(requestBody);
        videoConferenceStatusUpdateListCall.enqueue(new CallbackForRetry<VideoConferenceStatusUpdateList>(context,binding.progressBar) {
            @Override
            public void onResponse(Call<VideoConferenceStatusUpdateList> call, Response<VideoConferenceStatusUpdateList> response) {

                binding.progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body().isResult()) {
                    // Tests the action parameter, not the field. A successful "join" launches the
                    // call, while a successful "leave" only hides the progress bar.
                    if (action.equalsIgnoreCase("join")) {
                        try {
                            launchVideoConferenceCall(conferenceList, period);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    // Same fallback as in callRoomDetailsApi: a null body on failure leads to the
                    // generic toast.
                    try {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(context, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private boolean checkPermissions() {

        int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        int micPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);

        if (cameraPermission == PackageManager.PERMISSION_GRANTED || micPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) && shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, PERMISSIONS_AUDIO_VIDEO);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, PERMISSIONS_AUDIO_VIDEO);
            }
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Sets the shared flag first so that onResume sends "leave" once the user returns from the
     * call screen. Then it builds the user info, server and room options and starts the SDK's call
     * activity.
     */
    private void launchVideoConferenceCall(CommunicationConferenceInfoList.ConferenceList conferenceList, String period) {
        StringConstants.isCallJoined = true;
        JitsiMeetUserInfo jitsiMeetUserInfo = new JitsiMeetUserInfo();
        jitsiMeetUserInfo.setDisplayName(studentName);
        // The avatar is set only when a real path exists, and a malformed URL leaves the call with
        // no avatar.
        if (!studentPic.equals("null") && !studentPic.equals("")) {
            try {
                jitsiMeetUserInfo.setAvatar(new URL(studentPicUrl));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        URL serverURL;
        // The server is always reached over HTTPS on the domain from the response. A malformed URL
        // ends in a RuntimeException, which the Exception catch in the status-update callback
        // prints.
        String jitsiUrl = "https://" + conferenceList.getDomain();
        try {
            serverURL = new URL(jitsiUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new RuntimeException("Invalid server URL!");
        }
        JitsiMeetConferenceOptions defaultOptions
                = new JitsiMeetConferenceOptions.Builder()
                .setServerURL(serverURL)
                .setWelcomePageEnabled(false)
                .build();

        // Sets the SDK-wide default options, which apply to conferences started later through the
        // SDK as well as this one.
        JitsiMeet.setDefaultConferenceOptions(defaultOptions);
        // The subject joins the chat subject and the period, so "Maths" and "Period 2" give "Maths
        // - Period 2". The flags turn off invites, live streaming, picture-in-picture, recording,
        // meeting passwords, raise-hand and tile view.
        JitsiMeetConferenceOptions jitsiMeetConferenceOptions = new JitsiMeetConferenceOptions.Builder()
                .setRoom(conferenceList.getRoomName())
                .setUserInfo(jitsiMeetUserInfo)
                .setServerURL(serverURL)
                .setSubject(conferenceList.getChatSubject() + " - " + period)
                .setFeatureFlag("invite.enabled", false)
                .setFeatureFlag("livestreaming.enabled", false)
                .setFeatureFlag("pip.enabled", false)
                .setFeatureFlag("recording.enabled", false)
                .setFeatureFlag("android.recording.enabled", false)
                .setFeatureFlag("live-streaming.enabled", false)
                .setFeatureFlag("meeting-password.enabled", false)
                .setFeatureFlag("raise-hand.enabled", false)
                .setFeatureFlag("tile-view.enabled", false)
                .build();
        try {
            JitsiMeetActivity.launch(context, jitsiMeetConferenceOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void launchVideoConferenceSdk(CommunicationConferenceInfoList.ConferenceList conferenceList) {
        Intent intent = new Intent(context, ConferenceActivity.class);
        intent.putExtra("chat_subject", conferenceList.getChatSubject());
        intent.putExtra("domain", conferenceList.getDomain());
        intent.putExtra("room_name", conferenceList.getRoomName());
        intent.putExtra("student_name", conferenceList.getRoomName());
        intent.putExtra("student_pic", conferenceList.getRoomName());
        startActivity(intent);
    }

    /**
     * Undoes what this fragment changed outside itself: it removes the keep-screen-on flag added
     * in onCreate, hides the toolbar's student views and resets the static isBackPressDisabled
     * flag.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FileStorage.HideToolBarElements(toolbar);
        StringConstants.isBackPressDisabled = false;
    }

}
