/*
 * Shows one e-learning resource for the student stored in preferences and measures how long it
 * stays open. On view creation it reads the subject and resource ids from the arguments, loads
 * credentials from shared preferences, fills the student header, then posts a request whose JSON
 * reply decides how the content is rendered: in a WebView for most types, or in a VideoView for
 * video. A successful load starts a one-second Timer kept in static StringConstants fields that
 * increments count. Pause and stop cancel the timer, and resume restarts it. When the view is left
 * by the back key or destroyed, the elapsed count is posted once as utilization time.
 */
package com.veltavex.parent.ELearning.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.ELearning.Models.ModelclassResource;
import com.veltavex.parent.ELearning.Models.ResourceUtilizationList;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.webservicecalls.CallbackForRetry;
import com.veltavex.parent.webservicecalls.NetworkClient;
import com.veltavex.parent.webservicecalls.RetrofitApis;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class Elearning_Resource_Content_Fragment extends Fragment implements View.OnClickListener {

    /**
     * Set to the host activity in onCreateView; the timer task casts it to Activity to reach the
     * UI thread, so the fragment must be hosted by an Activity.
     */
    Context context;
    String subject_id, resource_id;
    View rootView;
    private String customer_id, api_key, student_id;
    private String subject_name;
    CircleImageView circleImageView, studentImg;
    TextView tv_resource_name_content, tv_resource_created_content, tv_resource_class_content;
    JSONObject responseObject_resource_content;
    JsonParsingURL jsonParsingURL;
    String resource_content_url;
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    Fragment fragment;
    CheckNetworkConnection checkNetworkConnection;
    ArrayList<ModelclassResource> rows = new ArrayList<>();
    int position = 0;
    RelativeLayout studentListRLayout;
    Spinner studentListSpinner;
    List<SpinnerCustomList> spinnerItemList;
    List<StudentDetailsList> studentDetailsLists;
    Button studentListBtn;
    ProgressBar progressBar;
    Toolbar toolbar;
//    Webview
    WebView webView_resource_content;
    VideoView videoView;
    Spinner student_select_spinner;
    Chronometer chronometer;
    HashMap<String, String> paramHash;
    int timerCount = 0, timerDuration ;
    /**
     * Seconds counted while content is shown, raised only by the timer task and sent as the time
     * value of the utilization request.
     */
    int count = 0;
    /**
     * Result flag of the last content reply. onResume restarts the timer only when it is true, so
     * a failed or never-made load is never timed.
     */
    boolean contentResult = false;
    /**
     * Lets callUtilizationApi run its body once, even though both the back key and onDestroy call
     * it.
     */
    boolean utilizationPosted = false;
    /**
     * Optional URL from the reply, read only by the presentation branch; it keeps its earlier
     * value, or null, when the key is absent.
     */
    private String resources_content_url;
    private MediaController mediaController;
    String studentPicUrl = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_elearning_resource_content, container, false);
        // The toolbar belongs to the activity layout; initialiseUI and showSelectedStudent look up
        // the student views inside it, so that layout must contain them.
        toolbar = getActivity().findViewById(R.id.toolbar);
        context = getActivity();
        boolean isELearnFragemnt = true;
        // Writes elearning_read as true to shared preferences each time the view is built.
        new SharedPreference().SetBoolean("elearning_read", isELearnFragemnt, context);
        // FLAG_SECURE blocks screenshots and non-secure displays for the whole activity window,
        // and nothing in this class clears it again.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Each argument is read in its own try, so one missing value leaves only that field null;
        // a null Bundle throws a NullPointerException that is caught and printed.
        try {
            subject_id = getArguments().getString("subject_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            subject_name = getArguments().getString("subject_name");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            resource_id = getArguments().getString("resource_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The order matters: initializeClass creates jsonParsingURL, which initialiseValues reads,
        // and preferences must be loaded before initialiseUI because it ends by sending the
        // request with customer_id and api_key.
        initializeClass();
        fetchSharedPreferences();
        initialiseValues();
        initialiseUI();
        setValues();
        return rootView;
    }

    private void initialiseValues() {
        resource_content_url = jsonParsingURL.elearning_resource_content_url;
        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();
    }

    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();

    }

    private void setValues() {
        // A local lookup of the same toolbar that hides the field, used only to set the title
        // text.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView toolbar_title = ((TextView) toolbar.findViewById(R.id.txt_toolbar));
        toolbar_title.setText(context.getString(R.string.label_elearning));
    }

    private void fetchSharedPreferences() {
        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        student_id = new SharedPreference().GetString("student_id", context);

    }


    private void initialiseUI() {
        studentImg = toolbar.findViewById(R.id.student_img);
        studentListSpinner = toolbar.findViewById(R.id.student_select_spinner);
        circleImageView = rootView.findViewById(R.id.profile_image);
        tv_resource_class_content = rootView.findViewById(R.id.tv_resource_class_content);
        tv_resource_created_content = rootView.findViewById(R.id.tv_resource_created_content);
        tv_resource_name_content = rootView.findViewById(R.id.tv_resource_name_content);
        webView_resource_content = rootView.findViewById(R.id.webView_resource_content);
        videoView = rootView.findViewById(R.id.videoView_elearning);
        student_select_spinner = rootView.findViewById(R.id.student_select_spinner);//unused
        //
        Drawable customProgressDrawable = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(customProgressDrawable);
        // Tints the indeterminate drawable with a fixed ARGB colour using MULTIPLY blending.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5, PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.INVISIBLE);
        // Draws the bar above the WebView and VideoView that share its parent.
        progressBar.bringToFront();
        //
        showSelectedStudent();
    }

    /**
     * Shows the stored student's name and picture, hides the toolbar spinner and select button so
     * the student cannot be switched on this screen, then starts the content request if the device
     * is online.
     */
    private void showSelectedStudent() {
        String student_gender = new SharedPreference().GetString("student_gender", context);
        String student_name = new SharedPreference().GetString("student_name", context);
        String student_img_url = new SharedPreference().GetString("student_img_url", context);
        studentListRLayout = toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg = toolbar.findViewById(R.id.student_img);
        studentListSpinner = toolbar.findViewById(R.id.student_select_spinner);
        studentListSpinner.setVisibility(View.GONE);
        studentListSpinner.setDropDownWidth(0);
        studentListBtn = toolbar.findViewById(R.id.student_select_btn);
        studentListBtn.setVisibility(View.GONE);
        TextView studentNameTxt = rootView.findViewById(R.id.student_name_txt);
        studentNameTxt.setText(student_name);
        JsonParsingURL jsonParsingURL = new JsonParsingURL();
        // The picture URL is the domain followed by the stored relative path; it is built even
        // when the path is empty but is used only when a path is present.
        studentPicUrl = jsonParsingURL.getDomainurl() + student_img_url;
        //gender
        if (student_gender.toUpperCase().equals("f".toUpperCase())) {
            // The literal text "null" and an empty string both mean no picture was stored.
            if (student_img_url.equals("null") || student_img_url.equals("")) {
                studentImg.setImageResource(R.drawable.ic_default_girl);
            } else {
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            }

        } else {
            if (student_img_url.equals("null") || student_img_url.equals("")) {
                studentImg.setImageResource(R.drawable.ic_default_boy);
            } else {
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            }
        }
        // When offline only a toast appears; no request is sent, so contentResult stays false and
        // the timer never starts.
        if (FileStorage.isOnline(context)) {
            try {
                getELearningResource_volley();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.v("onDetach", "called");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v("onDestroy", "called");
        // The timer is stopped before posting so the time sent is the final count.
        stopTimer();
        callUtilizationApi();
    }

    /**
     * Builds a JSON body with the credentials, resource id and count, and posts it through
     * Retrofit as application/json; only a successful response is looked at.
     */
    private void callUtilizationApi() {
        if (utilizationPosted)
            return;
        // The flag is set before the request goes out, so a failed post is not sent again by a
        // later call.
        utilizationPosted = true;
        //getting retrofit reference
        RetrofitApis retrofitApis = NetworkClient.getRetrofitClient(jsonParsingURL.getDomainurl()).create(RetrofitApis.class);
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("customer_id", customer_id);
            jsonParams.put("api_key", api_key);
            jsonParams.put("student_id", student_id);
            jsonParams.put("resource_id", resource_id);
            // The count of timer ticks, e.g. content shown for 45 seconds sends about 46, because
            // the first tick runs at once.
            jsonParams.put("time", count);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<ResourceUtilizationList> call1 = retrofitApis.getUtilizationResponse(
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        jsonParams.toString()
                ));
        // enqueue sends asynchronously; only onResponse is overridden here.
        call1.enqueue(new CallbackForRetry<ResourceUtilizationList>() {
            @Override
            public void onResponse(Call<ResourceUtilizationList> call, Response<ResourceUtilizationList> response) {
                if (response.isSuccessful()) {
                    response.body().isResult();
                }
            }
        });

    }

    //volley request
    private void getELearningResource_volley() {
        // Re-reads student_id so the request uses the value stored now, not the one read in
        // fetchSharedPreferences.
        student_id = new SharedPreference().GetString("student_id", context);
        Log.v("getELearningResource", student_id + "");
        progressBar.setVisibility(View.VISIBLE);
        // A new Volley queue is created for every call.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id", customer_id);
            jsonObject.put("api_key", api_key);
            jsonObject.put("student_id", student_id);
            jsonObject.put("resource_id", resource_id);
            Log.v("json_resources:", resource_content_url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts jsonObject as the body; Volley delivers both listeners on the main thread, so they
        // update views directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, resource_content_url, jsonObject,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A JSONException from a missing data field ends up in this catch,
                            // which hides the progress bar and leaves the content empty.
                            jsonProcessDetails(response.toString());
                        } catch (Exception e) {
                            progressBar.setVisibility(View.INVISIBLE);
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.INVISIBLE);
                        Log.d("mylog", "Volley error : " + error.toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Returns null while paramHash is unset; otherwise every entry is copied into a
                // new map.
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
                final Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Parses the reply. When result is true it starts the timer, fills the three labels and
     * renders the content according to resources_type_name; otherwise it hides the progress bar
     * and shows the server message.
     */
    private void jsonProcessDetails(String responseString) throws JSONException {
        try {
            // If parsing fails the field keeps its earlier value (null on the first call), and in
            // that case nothing else happens.
            responseObject_resource_content = new JSONObject(responseString);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        if (responseObject_resource_content != null) {
            String resource_message = null;
            // The message is optional; without it the failure toast is shown with null text.
            if (responseObject_resource_content.has("message"))
                resource_message = responseObject_resource_content.getString("message");
            try {
                // A missing or non-boolean result leaves contentResult at its previous value.
                contentResult = responseObject_resource_content.getBoolean("result");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (contentResult) {
                StringConstants.isElearnContentLoaded = true;
                // The timer starts before the data fields are read, so counting begins as soon as
                // result is true.
                startTimer();
                // getJSONObject and each getString throw JSONException when their key is missing,
                // and that exception leaves this method.
                JSONObject jsonObject_data = responseObject_resource_content.getJSONObject("data");
                String resources_id = jsonObject_data.getString("resources_id");
                String resources_name = jsonObject_data.getString("resources_name");
                String resources_content = jsonObject_data.getString("resources_content");
                String resources_type_id = jsonObject_data.getString("resources_type_id");
                String resources_type_name = jsonObject_data.getString("resources_type_name");
                String resources_class_id = jsonObject_data.getString("resources_class_id");
                String resources_class = jsonObject_data.getString("resources_class");
                String resources_subject_id = jsonObject_data.getString("resources_subject_id");
                String resources_subject = jsonObject_data.getString("resources_subject");
                String resources_created_id = jsonObject_data.getString("resources_created_id");
                String resources_created = jsonObject_data.getString("resources_created");
                String resources_created_date = jsonObject_data.getString("resources_created_date");
                String resources_status = jsonObject_data.getString("resources_status");
                if (jsonObject_data.has("resources_content_url")) {
                    resources_content_url = jsonObject_data.getString("resources_content_url");
                }
                // set values
                tv_resource_name_content.setText(resources_name);
                // For example, creator Admin and a date value d give "Admin, Published On:d".
                tv_resource_created_content.setText(resources_created + ", " + "Published On:" + resources_created_date);
                tv_resource_class_content.setText(resources_class + ", " + resources_subject + "- " + resources_type_name);
                // The client is installed before any load, so the progress handling and in-view
                // navigation apply to every content type.
                webView_resource_content.setWebViewClient(new CustomWebViewClient(progressBar));
                WebSettings webViewSettings = webView_resource_content.getSettings();
                // JavaScript is enabled for every type, not only the web pages.
                webViewSettings.setJavaScriptEnabled(true);
                webViewSettings.setDisplayZoomControls(true);
                // pdf
                if (resources_type_name.equalsIgnoreCase("pdf")) {
                    Log.v("type_entered", "pdf");
                    // The relative content path is prefixed with domainURL and appended,
                    // unencoded, as the url parameter of an embedded document viewer.
                    String pdf = jsonParsingURL.domainURL + resources_content;
                    webView_resource_content.loadUrl("http://drive.google.com/viewerng/viewer?embedded=true&url=" + pdf);
                    Log.v("type_entered", "http://drive.google.com/viewerng/viewer?embedded=true&url=" + pdf);
                }
                // text
                else if (resources_type_name.equalsIgnoreCase("text")) {
                    Log.v("type_entered", "text");
                    // Text content is treated as HTML and rendered straight from the string with
                    // an empty base URL.
                    webView_resource_content.loadDataWithBaseURL("", resources_content, "text/html", "UTF-8", "");

                }
                // youtube
                else if (resources_type_name.equalsIgnoreCase("youtube")) {
                    Log.v("type_entered", "youtube");
                    // For youtube, as for google drive below, resources_content already holds a
                    // full URL and is loaded as is.
                    webView_resource_content.loadUrl(resources_content);

                }
                // video
                else if (resources_type_name.equalsIgnoreCase("video")) {
                    String videoPlayer = jsonParsingURL.domainURL + resources_content;
                    // Video swaps the WebView out for the VideoView, which plays domainURL plus
                    // the content path with a MediaController attached for playback controls.
                    webView_resource_content.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setVideoPath(videoPlayer);
                    videoView.start();
                    mediaController = new MediaController(context);
                    mediaController.setMediaPlayer(videoView);
                    videoView.setMediaController(mediaController);
                    videoView.requestFocus();
                    Log.v("type_entered", videoPlayer + "");
                }
                // flash
                else if (resources_type_name.equalsIgnoreCase("flash")) {
                    // Flash is not played; fixed placeholder markup is loaded instead, and the
                    // built flash URL is only logged.
                    String summary = "<object width=\"550\" height=\"400\"> <param name=\"movie\" value=\"This file is not supported\"> <embed src=\"This file is not supported\" width=\"550\" height=\"400\"> </embed> </object>";
                    webView_resource_content.loadDataWithBaseURL("null", summary, "text/html", "utf-8", "");
                    String flash_uri = jsonParsingURL.domainURL + resources_content;
                    Log.v("type_entered", flash_uri + "");
                }
                // presentation
                else if (resources_type_name.equalsIgnoreCase("presentation")) {
                    Log.v("type_entered", "http://docs.google.com/gview?embedded=true&url=" + resources_content_url);
                    // Presentation loads resources_content_url from the reply, not
                    // resources_content.
                    webView_resource_content.loadUrl(resources_content_url);
                }
                // google drive
                else if (resources_type_name.equalsIgnoreCase("google drive")) {
                    Log.v("type_entered", resources_content + "");
                    webView_resource_content.loadUrl(resources_content);
                }
                // Hides the bar right after the load is started.
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                //resources_content_not_available
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(context, resource_message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The task runs first with no delay and then every 1000 ms, so count is raised by one as soon
     * as the timer starts.
     */
    private void startTimer() {
        StringConstants.timer = new Timer();
        StringConstants.timerTask = initializeTimerTask();
        StringConstants.timer.schedule(StringConstants.timerTask, 0, 1000);
    }

    /**
     * The increment is posted to the UI thread, so count changes only on the main thread, never on
     * the Timer thread.
     */
    private TimerTask initializeTimerTask() {
        StringConstants.timerTask = new TimerTask() {
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {

                        count++;
                        Log.v("initializeTimerTask", count+"");
                    }
                });
            }
        };
        return StringConstants.timerTask;
    }

    /**
     * Keeps navigation inside the WebView and hides the shared progress bar once a page finishes
     * loading.
     */
    private class CustomWebViewClient extends WebViewClient {
        ProgressBar progressBar;

        public CustomWebViewClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
            // Creating the client shows the bar; onPageFinished hides it again.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded into the same view and true is returned, so navigation never
            // leaves the app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "called");
        // The timer restarts only after a successful load and only if it was stopped, so time
        // spent paused is not counted.
        if (contentResult && StringConstants.timer == null)
            startTimer();
        // handle backstack pressed
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                {
                    // Only the back key is handled; any other key returns false and is passed on.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (getFragmentManager() != null)
                            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                        // Timing is stopped and posted before navigating away, and the utilization
                        // flag keeps onDestroy from posting again.
                        stopTimer();
                        callUtilizationApi();
                        // Replaces container_body with the resource list fragment, passing
                        // customer_id, api_key and subject_id so it can reload the same subject.
                        fragmentManager = getActivity().getSupportFragmentManager();
                        fragment = new Elearning_Resource_Fragment();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        Bundle arg = new Bundle();
                        arg.putString("customer_id", customer_id);
                        arg.putString("api_key", api_key);
                        arg.putString("subject_id", subject_id);
                        fragment.setArguments(arg);
                        fragmentTransaction.addToBackStack(null);

                        fragmentTransaction.replace(R.id.container_body, fragment);
                        fragmentTransaction.commit();
                        // Returning true consumes the back key so the activity does not handle it
                        // as well.
                        return true;
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v("onPause", "called");
        // Stopped on pause, so time in the background is not counted; onResume starts it again.
        stopTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.v("onStop", "called");
        stopTimer();
    }

    /**
     * Acts only when both static fields are set, then cancels the task and timer and clears both,
     * so onResume sees null and calling it again does nothing.
     */
    private void stopTimer() {
        if (StringConstants.timer != null && StringConstants.timerTask != null) {
            StringConstants.timerTask.cancel();
            StringConstants.timer.purge();
            StringConstants.timer.cancel();
            StringConstants.timer = null;
            StringConstants.timerTask = null;
        }
    }

    /**
     * Turns page HTML passed in from JavaScript into a status message shown as a toast.
     */
    class MyJavaScriptInterface
    {

        @JavascriptInterface
        public void processHTML(String html)
        {
            String status = null;
            if(html.indexOf("Failure")!=-1){status = "Transaction Declined!";}
            else if(html.indexOf("Success")!=-1)
            {
                status = "Transaction Successful!";
            }
            else if(html.indexOf("Aborted")!=-1){status = "Transaction Cancelled!";}
            else
            {
                status = "Status Not Known!";
            }
            Toast.makeText(context, status, Toast.LENGTH_SHORT).show();
        }

    }



}
