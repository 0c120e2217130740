/*
 * Home screen of the parent app, which shows a grid of module tiles filtered by the signed-in
 * user's access rights, along with a banner slider and per-module notification badges.
 * onCreateView reads the stored credentials, decodes the tile icons, starts shimmer placeholders
 * and, when online, posts one access-rights request through Volley. Its response runs in this
 * order: jsonProcess fills the rights_* fields and the banner, fetchStudentDetails stores the
 * student list and badge counts, and setAccessRightsDetails builds the tiles and writes
 * inner-module flags to preferences. That order matters because the tile and flag builders call
 * equals on the rights_* strings, which are null until getAccessRightsValues runs. Push events
 * arriving through EventBus rebuild the grid from the stored rights, using counts taken from the
 * event. onStart separately downloads the school logo with Glide and writes it to external storage
 * when write permission is held.
 */
package com.veltavex.parent.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veltavex.parent.Adapters.CustomGridViewAdapter;
import com.veltavex.parent.Adapters.MainSliderAdapter;
import com.veltavex.parent.CASHLESS.fragments.CashlessFragment;
import com.veltavex.parent.ELearning.fragments.ELearningFragment;
import com.veltavex.parent.Models.Items;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.ExpandableHeightGridView;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.PicassoImageLoadingService;
import com.veltavex.parent.academics.fragments.AcademicsFragment;
import com.veltavex.parent.administration.fragments.AdministrationFragment;
import com.veltavex.parent.assessment.fragments.AssessmentFragment;
import com.veltavex.parent.communication.fragments.CommunicationFragment;
import com.veltavex.parent.constants.JsonConstants;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.educationworldnews.models.LatestEduNewsList;
import com.veltavex.parent.firebaseservices.PushNotificationEvent;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ss.com.bannerslider.Slider;

/**
 * Registered with EventBus from onStart until onDestroy, so customEventReceived can rebuild the
 * tiles for as long as the fragment instance exists. Fragment transactions for module screens go
 * through the activity's support FragmentManager into container_body.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    private static final int REQUEST_ACCESS_FINE_LOCATION = 111;
    private static final int REQUEST_READ_PHONE_STATE = 110;
    private static final int REQUEST_WRITE_STORAGE = 112;

    String sports_excursion;
    String academics;
    String security;
    String bus;
    String communication;
    String diet_health;
    String assessment;
    String education;
    String administration;
    LinearLayout mBtnleave, mBtnmsg, mBtnannounce, mBtnBusAttendance, mBtnTrackBus, mBtnBusfare, mBtnSchoolBusRoute, mBtnNotifications;
    ExpandableHeightGridView gridView;
    GridLayout gridLayout;
    Context context;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Toolbar mToolbar;
    TextView txt_toolbar_title;
    CheckNetworkConnection checkNetworkConnection;
    SharedPreferences preferences;
    Fragment fragment = null;
    JSONArray jsonArrayStudents = null;
    /**
     * These four rights start as empty strings, while the other rights fields start as null.
     * getAccessRightsValues overwrites all of them together, so the grid must not be built before
     * that method has run once.
     */
    String rights_diet_health = "", rights_sports_excursion = "", rights_security = "", rights_academics = "";
    String academicyear_response = "";
    JSONArray jsonArray = null;

    private String customer_id, api_key, userId, customer_user_name;
    private ShimmerFrameLayout mShimmerViewContainer;
    private ShimmerFrameLayout mShimmerViewContainer_one;

    ArrayList<String> titles_home = new ArrayList<String>();

    Bitmap bitmap_notification;
    Bitmap bitmap_attendance;
    Bitmap bitmap_academics;
    Bitmap bitmap_assessment;
    Bitmap bitmap_administration;
    Bitmap bitmap_bus;
    Bitmap bitmap_cashless;
    Bitmap bitmap_elearning;
    Bitmap bitmap_communication;
    Bitmap bitmap_diet;
    RequestQueue requestQueue;
    HashMap<String, String> paramHash;
    Slider slider;
    View rootView;
    ScrollView sc_spots;

    /**
     * Each rights_* field holds the raw string the server sent for one permission. Every check in
     * this class treats exactly "1" as granted, so "0", "true" or any other value counts as
     * denied.
     */
    String rights_education, rights_assessment, rights_bus, rights_communication, rights_administration,
            rights_attendance, rights_cashless_wallet, rights_elearning, rights_fees;
    String rights_view_route, rights_view_track, rights_view_holiday, rights_view_busfare,
            rights_view_annoucement, rights_registration, rights_student_results;

    //Updated access rights
    String rights_transfer_certificate, rights_student_idcard, rights_timetable, rights_renewalstatus_collection,
            rights_rate_us, rights_documents, rights_quiz, rights_curriculum, rights_academic_calendar,
            rights_assignment, rights_view_attendance, rights_pickup_point_switch, rights_pick_point_move,
            rights_video_conference, rightManageKids, rightsManageProfile;
    String rights_about_us;
    String rights_pick_point_switch;

    Bitmap bitmap_sports;
    Bitmap bitmap_security;
    Bitmap bitmap_education;
    String rights_view_leave;
    String access_rights_url;
    String badge_count = "";

    ArrayList<Integer> images_home = new ArrayList<>();
    Boolean isInternetPresent = false;
    /**
     * Guards showAlertForPermission so that repeated denials do not stack several identical
     * dialogs. Only the Cancel button resets it.
     */
    Boolean isPermissionAlertShowing = false;
    final ArrayList<String> items = new ArrayList<String>();
    JsonParsingURL jsonParsingURL;
    String schoolLogo;
    /**
     * notifyCount is scratch state inside setAccessRightsDetails. It is overwritten for each
     * granted tile before that tile's Items is created, so its value outside that method means
     * nothing.
     */
    int count = 0, notifyCount = 0;
    String authenticateResponse = null;
    /**
     * Scratch read flag, set per tile in setAccessRightsDetails just like notifyCount. It is
     * passed into each Items so the adapter can style that badge.
     */
    boolean isNotifyRead = false;
    /**
     * Request code used both when asking for WRITE_EXTERNAL_STORAGE and in the result log.
     * onRequestPermissionsResult does not compare against it; it checks the permission again
     * directly.
     */
    public static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;

    /**
     * Filled on a background thread in onStart. The Glide callback only logs it.
     */
    File schoolLogoFile = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Order matters: context must be set before fetchSharedPreferences and the other helpers
        // use it. initializeClass must run before initialiseValues, which reads jsonParsingURL.
        // initialiseUI must run before getAccessRights, because the response callbacks touch
        // gridView, the slider and both shimmer views.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        context = getActivity();
        fragmentManager = getActivity().getSupportFragmentManager();
        requestQueue = Volley.newRequestQueue(context);
        mToolbar = getActivity().findViewById(R.id.toolbar);
        mToolbar.setVisibility(View.VISIBLE);
        fetchSharedPreferences();
        // Resets shared static flags so that back handling and e-learning content state start
        // fresh whenever the home screen is created.
        StringConstants.isBackPressDisabled = false;
        // Relative logo path. onStart prefixes it with the API domain to build the download URL.
        schoolLogo =  new SharedPreference().GetString("school_logo",context);
        StringConstants.isElearnContentLoaded = false;
        initializeClass();
        initialiseUI();
        initialiseValues();
        // A timer left running by another screen is stored statically in StringConstants. It is
        // stopped only when both the timer and its task are present, because stopTimer
        // dereferences both.
        if(StringConstants.timer != null && StringConstants.timerTask != null) {
            stopTimer();
        }

        int count = fragmentManager.getBackStackEntryCount();

        // Offline, no request is sent and the grid stays empty. Both shimmer placeholders also
        // keep animating, because only the response and error handlers stop them.
        if (checkNetworkConnection.isOnline()) {
            getAccessRights();
        } else {
            Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }


    /**
     * Empties the whole back stack. The immediate pop runs synchronously, and the second call
     * queues the same pop in case transactions are still pending. An exception, such as popping
     * after the activity state is saved, is only logged. A null manager is a no-op.
     */
    private void closeBackgroundFragment(FragmentManager fragmentManager) {
        if( fragmentManager != null )
        {
            try
            {
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                Log.v("closeBackgroundFragment","called");
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }



    /**
     * Cancels the task first and then the timer, purging cancelled tasks from its queue in
     * between. Both static references are nulled afterwards, so the guard in onCreateView skips
     * this on the next visit. Precondition: both statics are non-null.
     */
    private void stopTimer() {
        StringConstants.timerTask.cancel();
        StringConstants.timer.purge();
        StringConstants.timer.cancel();
        StringConstants.timer = null;
        StringConstants.timerTask = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart. The isRegistered check inside keeps repeated starts from
        // registering twice.
        registerForPushNotification();
        // Built on the calling thread before the background task starts, so the task sees the
        // schoolLogo value loaded in onCreateView. For example, a domain ending in "/" plus
        // "logo/a.png" gives the full image URL.
        String imagPath =  new JsonParsingURL().getDomainurl() +  schoolLogo;
        // The storage lookup and connectivity check run off the main thread. Glide still delivers
        // onResourceReady on the main thread, so the permission and dialog calls inside it stay on
        // the UI thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    // Failures are logged and leave schoolLogoFile null. Nothing below depends on
                    // this value except a log line.
                    schoolLogoFile = FileStorage.getSchoolLogoFromDirectory(null,context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The logo is downloaded only when online. Offline, nothing is fetched or saved on
                // this start.
                if(FileStorage.isOnline(context)) {

                    try {
                        Glide.with(context).asBitmap().load(imagPath)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // Kept in a field so onRequestPermissionsResult can save
                                        // the same bitmap later, once the user grants the
                                        // permission that this callback requested.
                                        imageBitmap = resource;
                                        Log.v("onResourceReady","called"+schoolLogoFile+"\n"+resource);
                                        // If requestWritePermission returns false, it has already
                                        // launched a permission request, and saving then happens
                                        // in onRequestPermissionsResult. If it returns true, the
                                        // file is written here, but only when the stored
                                        // write_permission flag is also true.
                                        if(requestWritePermission()) {
                                            if(new SharedPreference().GetBoolean("write_permission",context)) {
                                                String path = saveSchoolLogoInStorage(resource);
                                            }
                                        }
                                    }

                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Subscribes this fragment so EventBus can deliver PushNotificationEvent to
     * customEventReceived. Registration errors are logged and not rethrown, so onStart continues
     * without push updates.
     */
    private void registerForPushNotification() {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last downloaded school logo, shared between the Glide callback and
     * onRequestPermissionsResult.
     */
    Bitmap imageBitmap;
    /**
     * Writes the logo into a fixed Media/Images folder under external storage and returns the
     * absolute file path. It returns null only when the folder did not exist and mkdirs failed.
     * The bitmap is compressed as JPEG at quality 100 into image_school_logo.png. Write errors are
     * logged, and the media scan broadcast is still sent for that path.
     */
    private String saveSchoolLogoInStorage(Bitmap imageBitmap) {
        File folder = new File(Environment.getExternalStorageDirectory() +
                java.io.File.separator + "Veltavex"+ File.separator+"Media"+File.separator+"Images");
        boolean success = false;
        if (!folder.exists()) {
            Log.v("saveSchoolLogo","if");
            success = folder.mkdirs();
        }
        else {
            Log.v("saveSchoolLogo","else");
            // File.delete on a directory removes it only when it is empty. When files are present,
            // the folder stays, mkdirs returns false, and success is still set to true, so the
            // logo file inside is simply overwritten.
            folder.delete();
            folder.mkdirs();
            success = true;
        }

        String imageFilePath = null;
        if (success) {
            java.io.File imageFile = new java.io.File(folder, "image_school_logo.png");
            imageFilePath = imageFile.getAbsolutePath();
            try {
                FileOutputStream fout = new FileOutputStream(imageFile);
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.flush();
                fout.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            galleryAddPic(imageFilePath);
        }
        Log.v("school_logo_saved",""+imageFilePath);
        return imageFilePath;
    }

    /**
     * Broadcasts a media-scanner request for the file URI so the saved logo is indexed and can
     * appear in gallery apps. It needs a non-null path and relies on the fragment's context.
     */
    private void galleryAddPic(String imagePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Loads the four identity values used in the access-rights request body and in the toolbar
     * title. They must be stored by an earlier screen; missing keys yield whatever
     * SharedPreference.GetString returns for them.
     */
    private void fetchSharedPreferences() {
        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        userId = new SharedPreference().GetString("user_id", context);
        customer_user_name = new SharedPreference().GetString("customer_user_name", context);
    }

    /**
     * Sets the toolbar title to the stored user name and takes the access-rights endpoint from
     * JsonParsingURL. It then decodes every tile icon once, so setAccessRightsDetails can reuse
     * the same bitmaps whenever the grid is rebuilt.
     */
    private void initialiseValues() {
        Toolbar mToolbar = getActivity().findViewById(R.id.toolbar);
        TextView txt_toolbar_title = mToolbar.findViewById(R.id.txt_toolbar);
        String strUserName = customer_user_name;
        txt_toolbar_title.setText(strUserName);

        // getAccessRights reads this field later, so initialiseValues must run before that request
        // is built.
        access_rights_url = jsonParsingURL.access_rights_json_url;

        Log.v("access_rights_url",access_rights_url);

        bitmap_notification = BitmapFactory.decodeResource(getResources(), R.drawable.ic_bell_icon);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 decodes every other pixel in each direction. A 200 x 200 drawable
        // therefore loads as 100 x 100, one quarter of the memory. The bell badge above is decoded
        // without these options, at full size.
        options.inSampleSize = 2;
        bitmap_attendance = BitmapFactory.decodeResource(getResources(), R.drawable.home_attendance, options);
        bitmap_academics = BitmapFactory.decodeResource(getResources(), R.drawable.home_academics, options);
        bitmap_assessment = BitmapFactory.decodeResource(getResources(), R.drawable.home_assessment, options);
        bitmap_administration = BitmapFactory.decodeResource(getResources(), R.drawable.home_administration, options);
        bitmap_bus = BitmapFactory.decodeResource(getResources(), R.drawable.home_bus, options);
        bitmap_cashless = BitmapFactory.decodeResource(getResources(), R.drawable.home_cashless, options);
        bitmap_elearning = BitmapFactory.decodeResource(getResources(), R.drawable.home_elearning, options);
        bitmap_communication = BitmapFactory.decodeResource(getResources(), R.drawable.home_communication, options);
        bitmap_diet = BitmapFactory.decodeResource(getResources(), R.drawable.home_diet, options);
        bitmap_education = BitmapFactory.decodeResource(getResources(), R.drawable.home_education, options);
        bitmap_sports = BitmapFactory.decodeResource(getResources(), R.drawable.home_sports, options);
        bitmap_security = BitmapFactory.decodeResource(getResources(), R.drawable.home_security, options);

    }

    CustomGridViewAdapter customGridAdapter;
    TextView item_text;
    ArrayList<Items> gridArray;
    ProgressBar progressBar;
    List<LatestEduNewsList> latestEduNewsList;

    /**
     * Looks up the views that the response handlers update later. Starting both shimmers here
     * shows placeholders until the request completes: jsonProcess stops the banner shimmer, and
     * the Volley callbacks stop the second one.
     */
    private void initialiseUI() {

        gridView = rootView.findViewById(R.id.gridView1);
        // The grid sits inside the sc_spots scroll view. The expanded flag is a setting of
        // ExpandableHeightGridView, defined elsewhere.
        gridView.setExpanded(true);
        mShimmerViewContainer = rootView.findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmerAnimation();

        mShimmerViewContainer_one = rootView.findViewById(R.id.shimmer_view_container_one);
        mShimmerViewContainer_one.startShimmerAnimation();

        // Installs the image loader globally for the banner library. It must happen before
        // jsonProcess sets a MainSliderAdapter on the slider.
        Slider.init(new PicassoImageLoadingService(context));
        slider = (Slider) rootView.findViewById(R.id.banner_slider1);

        FileStorage.HideToolBarElements((Toolbar) getActivity().findViewById(R.id.toolbar));

        sc_spots = rootView.findViewById(R.id.sc_spots);

        // Returns the scroll view to the top each time the home layout is created.
        sc_spots.smoothScrollTo(0, 0);
    }

    /**
     * Creates helpers that later steps read: checkNetworkConnection gates the request in
     * onCreateView, and jsonParsingURL supplies the endpoint in initialiseValues.
     */
    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();
    }

    /**
     * Passed to every module fragment in its argument bundle. Every tile branch except bus sets it
     * to 0 first, so bus passes whatever value it currently holds, which starts at 0 and is only
     * ever set to 0 here.
     */
    int checkWhichButtonClicked;
    @Override
    public void onClick(View view) {
    }

    /**
     * Handles any permission result the same way: it checks WRITE_EXTERNAL_STORAGE again instead
     * of reading grantResults. If the permission is denied, it explains why and offers to ask
     * again; if granted, it saves the bitmap kept by the Glide callback that started the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.v("onRequestsResult","called"+requestCode+","+PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);

        int requestPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (requestPermission != PackageManager.PERMISSION_GRANTED) {
            showAlertForPermission();
        }
        else {
            saveSchoolLogoInStorage(imageBitmap);
        }
    }

    DialogInterface alertDialog;
    /**
     * Non-cancelable dialog. Ok asks for the permission again and Cancel dismisses it. Ok leaves
     * isPermissionAlertShowing true, so within this fragment instance a later denial does not show
     * the dialog again unless Cancel was pressed earlier.
     */
    private void showAlertForPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getResources().getString(R.string.permission_information_text)).setCancelable(
                false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(
                    DialogInterface dialog, int id) {

                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }
        }).setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int id) {
                        dialog.cancel();
                        isPermissionAlertShowing = false;
                    }
                });

        // The dialog is created and shown only when none is already up, which keeps repeated
        // denials from stacking dialogs.
        if (!isPermissionAlertShowing) {
            AlertDialog alert = builder.create();
            alert.setTitle("For your information!");
            alert.show();

            isPermissionAlertShowing = true;
        }
    }
    /**
     * Returns true only when the permission is already granted. Otherwise it launches the system
     * request and returns false on both rationale paths: the else branch falls through to the
     * final return. An exception also returns false. The caller must treat false as "result
     * pending in onRequestPermissionsResult", not as a refusal.
     */
    private boolean requestWritePermission() {
        try {
            if (alertDialog != null) {
                alertDialog.cancel();
            }

            int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // Both branches make the same request. The rationale check only decides whether to
                // return right away or fall through to the final return false.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                    return false;
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

    /**
     * Builds one POST whose JSON body identifies the customer, the user and the device. The
     * response drives the rest of the screen: rights, banner, badges, tiles and tile clicks. It
     * relies on the identity fields from fetchSharedPreferences and on access_rights_url from
     * initialiseValues.
     */
    private void getAccessRights() {

        // Fills the static device fields on FileStorage that the body reads a few lines below, so
        // this call must come first.
        FileStorage.getDeviceDetails(context);
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());

        JSONObject requestAccessRights = new JSONObject();
        new JsonConstants();

        // A failure while building the body is logged and the request is still sent with whatever
        // keys were already added.
        try {
            requestAccessRights.put("customer_id", customer_id);
            requestAccessRights.put("api_key", api_key);
            requestAccessRights.put("user_id", userId);
            requestAccessRights.put("device_model",FileStorage.myDeviceModel);
            requestAccessRights.put("device_sdk_version",FileStorage.sdkInt);
            requestAccessRights.put("device_os_version",FileStorage.osVersion);
            requestAccessRights.put("device_os","android");
            requestAccessRights.put("device_id",new SharedPreference().GetString("imei",context));
            requestAccessRights.put("device_token",new SharedPreference().GetString("fcm_token",context));
            requestAccessRights.put("app_version",FileStorage.getCurrentAppVersion(context));
            requestAccessRights.put("app_type","parent");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSONObject here is sent as the request body. The listener and error handler run on
        // the main thread, so they update views directly.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, access_rights_url, requestAccessRights, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    Log.d("Response_draw", response.toString());
                    // jsonProcess fills the rights_* fields and the banner. Only after it returns
                    // true do the badge counts and tiles get built, since both need those fields.
                    boolean result = jsonProcess(response.toString());
                    mShimmerViewContainer_one.stopShimmerAnimation();
                    if (result == true) {
                        fetchStudentDetails(response);
                        setAccessRightsDetails(false,null);
                        // getString throws if settings_student_register is missing. The catch
                        // below then skips storing it, but the grid has already been built and the
                        // click listener is not attached.
                        String settingRegister = response.getString("settings_student_register");
                        new SharedPreference().SetString("student_reg_stting",settingRegister,context);
                    } else {
                        // message holds the response's message, or the value left by an earlier
                        // call when this response has none.
                        Toast.makeText(context,"" + message, Toast.LENGTH_LONG).show();
                    }

                    //grid view click
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {

                            // Tiles are identified by their visible text compared against
                            // localized string resources, so every module label must stay distinct
                            // in each language. Only the eight labels tested below open a screen;
                            // a tile whose text matches none of them, such as diet, sports or
                            // security, does nothing on tap.
                            item_text = (TextView) view.findViewById(R.id.item_text);

                            final String bt = item_text.getText().toString();
                            Log.v("item_text",bt);

                            // The bus branch is the only one without the fade animation and the
                            // only one that does not reset checkWhichButtonClicked first.
                            if (bt.equals(context.getString(R.string.home_item_bus))) {
                                fragment = new BusFragment();
                                fragmentManager = getActivity().getSupportFragmentManager();
                                fragmentTransaction = fragmentManager.beginTransaction();
                                Bundle bundle = new Bundle();
                                bundle.putInt("checkWhichButtonClicked", checkWhichButtonClicked);
                                fragment.setArguments(bundle);
                                // Adding to the back stack before replace means Back returns to
                                // this home fragment instead of leaving the activity.
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.container_body, fragment);
                                fragmentTransaction.commit();
                            }


                            if (bt.equals(context.getString(R.string.home_item_attendance))) {
                                checkWhichButtonClicked = 0;
                                fragment = new AttendanceFragment();
                                fragmentManager = getActivity().getSupportFragmentManager();
                                fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in,
                                        android.R.animator.fade_out);
                                Bundle bundle = new Bundle();
                                bundle.putInt("checkWhichButtonClicked", checkWhichButtonClicked);
                                fragment.setArguments(bundle);
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.container_body, fragment);
                                fragmentTransaction.commit();
                            }

                            if (bt.equals(context.getString(R.string.home_item_administration))) {
                                checkWhichButtonClicked = 0;
                                fragment = new AdministrationFragment();
                                fragmentManager = getActivity().getSupportFragmentManager();
                                fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in,
                                        android.R.animator.fade_out);
                                Bundle bundle = new Bundle();
                                bundle.putInt("checkWhichButtonClicked", checkWhichButtonClicked);
                                fragment.setArguments(bundle);
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.container_body, fragment);
                                fragmentTransaction.commit();
                            }

                            if (bt.equals(context.getString(R.string.home_item_academics))) {
                                checkWhichButtonClicked = 0;
                                fragment = new AcademicsFragment();
                                fragmentManager = getActivity().getSupportFragmentManager();
                                fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in,
                                        android.R.animator.fade_out);
                                Bundle bundle = new Bundle();
                                bundle.putInt("checkWhichButtonClicked", checkWhichButtonClicked);
                                fragment.setArguments(bundle);
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.container_body, fragment);
                                fragmentTransaction.commit();
                            }
                            if (bt.equals(context.getString(R.string.home_item_communication))) {
                                checkWhichButtonClicked = 0;
                                fragment = new CommunicationFragment();
                                fragmentManager = getActivity().getSupportFragmentManager();
                                fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in,
                                        android.R.animator.fade_out);
                                Bundle bundle = new Bundle();
                                bundle.putInt("checkWhichButtonClicked", checkWhichButtonClicked);
                                fragment.setArguments(bundle);
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.container_body, fragment);
                                fragmentTransaction.commit();
                            }

                            if (bt.equals(context.getString(R.string.home_item_assessment))) {
                                checkWhichButtonClicked = 0;
                                fragment = new AssessmentFragment();
                                fragmentManager = getActivity().getSupportFragmentManager();
                                fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in,
                                        android.R.animator.fade_out);
                                Bundle bundle = new Bundle();
                                bundle.putInt("checkWhichButtonClicked", checkWhichButtonClicked);
                                fragment.setArguments(bundle);
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.container_body, fragment);
                                fragmentTransaction.commit();
                            }

                            if (bt.equals(context.getString(R.string.home_item_elearning))) {
                                checkWhichButtonClicked = 0;
                                fragment = new ELearningFragment();
                                fragmentManager = getActivity().getSupportFragmentManager();
                                fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in,
                                        android.R.animator.fade_out);
                                Bundle bundle = new Bundle();
                                bundle.putInt("checkWhichButtonClicked", checkWhichButtonClicked);
                                fragment.setArguments(bundle);
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.container_body, fragment);
                                fragmentTransaction.commit();
                            }

                            if (bt.equals(context.getString(R.string.home_item_cashless))) {
                                checkWhichButtonClicked = 0;
                                fragment = new CashlessFragment();
                                fragmentManager = getActivity().getSupportFragmentManager();
                                fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in,
                                        android.R.animator.fade_out);
                                Bundle bundle = new Bundle();
                                bundle.putInt("checkWhichButtonClicked", checkWhichButtonClicked);
                                fragment.setArguments(bundle);
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.container_body, fragment);
                                fragmentTransaction.commit();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On any network or HTTP failure, only the second shimmer is stopped. The banner
                // shimmer keeps running, and the grid stays empty with no click listener.
                Log.d("mylog", "Volley error : " + error.toString());
                mShimmerViewContainer_one.stopShimmerAnimation();
                Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                // Returns null while paramHash is unset; otherwise it copies each entry and logs
                // it. Nothing shown here assigns paramHash.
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

        requestQueue.add(jsObjRequest);

        // Custom policy: each attempt may wait up to 50000 ms. retry rethrows the error it
        // receives, so the first timeout or retryable failure goes straight to the error listener
        // without another attempt, whatever count getCurrentRetryCount reports.
        jsObjRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
    }


    //Recieved push notification from fcm service
    @Subscribe
    public void customEventReceived(PushNotificationEvent messageEvent) {
        Log.v("customEventReceived","called_home");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads the access-rights JSON that jsonProcess stored after the last successful
                // request. If that string cannot be parsed, the JSONException is logged and the
                // existing grid is left untouched.
                String accessRights = new SharedPreference().GetString("access_ryts",context);
                if(accessRights != null) {
                    try {
                        JSONObject jObjAccessRights = new JSONObject(accessRights);
                        getAccessRightsValues(jObjAccessRights);
                        // false marks every granted tile's badge as unread, and the event's
                        // per-category counts replace the stored ones for this rebuild only; they
                        // are not written back to preferences.
                        setAccessRightsDetails(false,messageEvent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Rebuilds the grid from scratch in a fixed order: attendance, academics, assessment,
     * administration, bus, cashless, e-learning, communication, diet, sports, security. A tile is
     * added only when its right is exactly "1". With an event, counts and the read flag come from
     * the event and the parameter; without one, they come from preferences written by
     * fetchStudentDetails. Example: with only rights_attendance and rights_bus equal to "1" and no
     * event, two tiles appear, with counts from Attendance_Notify_Count and BUS_Notify_Count.
     */
    private void setAccessRightsDetails(boolean isNotifyRead,PushNotificationEvent event) {

        gridArray = new ArrayList<Items>();

        if (rights_attendance.equals("1")) {
            if(event != null) {
                this.isNotifyRead = isNotifyRead;
                notifyCount = event.getAttendanceCategoryCount();
            }
            else {
                this.isNotifyRead = new SharedPreference().GetBoolean("attendance_read", context);
                notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.Attendance_Notify_Count, context);
            }

            gridArray.add(new Items(bitmap_notification, context.getString(R.string.home_item_attendance), bitmap_attendance, notifyCount,this.isNotifyRead));
        }
        if (rights_academics.equals("1")) {
            if(event != null) {
                this.isNotifyRead = isNotifyRead;
                notifyCount = event.getAcademicsCategoryCount();
            }
            else {
                this.isNotifyRead = new SharedPreference().GetBoolean("academic_notify_read", context);
                // The academics badge reads Assignment_Notify_Count, which fetchStudentDetails
                // fills from the response's "academics" key.
                notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.Assignment_Notify_Count, context);
            }
            gridArray.add(new Items(bitmap_notification, context.getString(R.string.home_item_academics), bitmap_academics, notifyCount,this.isNotifyRead));
        }
        if (rights_assessment.equals("1")) {
            if(event != null) {
                this.isNotifyRead = isNotifyRead;
                notifyCount = event.getAssessmentCategoryCount();
            }
            else {
                this.isNotifyRead = new SharedPreference().GetBoolean("assessment_read", context);
                notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.Assessment_Notify_Count, context);
            }

            gridArray.add(new Items(bitmap_notification, context.getString(R.string.home_item_assessment), bitmap_assessment, notifyCount,this.isNotifyRead));
        }
        if (rights_administration.equals("1")) {
            if(event != null) {
                this.isNotifyRead = isNotifyRead;
                notifyCount = event.getAdmCategoryCount();
            }
            else {
                // This branch reads the count before the read flag, unlike the others. The order
                // has no effect because both come from preferences.
                notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.Administration_Notify_Count,context);
                this.isNotifyRead = new SharedPreference().GetBoolean("admin_notify_read",context);
            }
            gridArray.add(new Items(bitmap_notification, context.getString(R.string.home_item_administration), bitmap_administration, notifyCount,this.isNotifyRead));
        }
        if (rights_bus.equals("1")) {
            if(event != null) {
                this.isNotifyRead = isNotifyRead;
                notifyCount = event.getBusCategoryCount();
            }else {
                this.isNotifyRead = new SharedPreference().GetBoolean("bus_read",context);
                notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.BUS_Notify_Count,context);
            }
            gridArray.add(new Items(bitmap_notification, context.getString(R.string.home_item_bus), bitmap_bus, notifyCount,this.isNotifyRead));
        }
        if (rights_cashless_wallet.equals("1")) {
            if(event != null) {
                this.isNotifyRead = isNotifyRead;
                notifyCount = event.getWalletCategoryCount();
            }
            else {
                this.isNotifyRead = new SharedPreference().GetBoolean("wallet_rd",context);
                notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.Wallet_Notify_Count,context);
            }

            gridArray.add(new Items(bitmap_notification, context.getString(R.string.home_item_cashless), bitmap_cashless, notifyCount,this.isNotifyRead));
        }
        if (rights_elearning.equals("1")) {
            if(event != null) {
                this.isNotifyRead = isNotifyRead;
                notifyCount = event.getElearningCategoryCount();
            }
            else {
                this.isNotifyRead = new SharedPreference().GetBoolean("elearning_read",context);
                notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.ELearning_Notify_Count,context);
            }

            gridArray.add(new Items(bitmap_notification, context.getString(R.string.home_item_elearning), bitmap_elearning, notifyCount,this.isNotifyRead));
        }
        if (rights_communication.equals("1")) {
            if(event != null) {
                this.isNotifyRead = isNotifyRead;
                notifyCount =  event.getCommunicationCategoryCount();
            }
            else {
                this.isNotifyRead = new SharedPreference().GetBoolean("comm_notify_read",context);
                notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.Communication_Notify_Count,context);
            }
            gridArray.add(new Items(bitmap_notification, context.getString(R.string.home_item_communication), bitmap_communication, notifyCount,this.isNotifyRead));
        }
        if (rights_diet_health.equals("1")) {
            if(event != null) {
                this.isNotifyRead = isNotifyRead;
                notifyCount = event.getDietHealthCategoryCount();
            }
            else {
                this.isNotifyRead = new SharedPreference().GetBoolean("diet_rd",context);
                notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.Diet_Health_Notify_Count,context);
            }

            gridArray.add(new Items(bitmap_notification, context.getString(R.string.home_item_diet), bitmap_diet, notifyCount,this.isNotifyRead));
        }
        if (rights_sports_excursion.equals("1")) {
            if(event != null) {
                this.isNotifyRead = isNotifyRead;
                notifyCount = event.getSportsCategoryCount();
            }else {
                this.isNotifyRead = new SharedPreference().GetBoolean("sports_rd",context);
                notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.sports_Notify_Count,context);
            }
            gridArray.add(new Items(bitmap_notification, context.getString(R.string.home_item_sports), bitmap_sports, notifyCount,this.isNotifyRead));
        }
        if (rights_security.equals("1")) {
            if(event != null) {
                this.isNotifyRead = isNotifyRead;
                notifyCount = event.getSecurityCategoryCount();
            }else {
                this.isNotifyRead = new SharedPreference().GetBoolean("security_rd",context);
                notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.Security_Notify_Count,context);
            }

            gridArray.add(new Items(bitmap_notification, context.getString(R.string.home_item_security), bitmap_security, notifyCount,this.isNotifyRead));
        }

        // A new adapter is created on every rebuild instead of updating the old one, so the grid
        // always shows exactly the list built above.
        customGridAdapter = new CustomGridViewAdapter(context, R.layout.row_grid, gridArray,latestEduNewsList);

        gridView.setAdapter(customGridAdapter);
        // The tile list is also stored as the grid's tag, so other code can reach the current
        // items through the view.
        gridView.setTag(gridArray);

        gridView.setFocusable(false);

        // Inner-module flags are refreshed on every rebuild, including push-triggered ones, so
        // screens opened later read rights consistent with the current tiles.
        setRightsForInnerModules();

    }

    /**
     * Mirrors each inner-module right into a boolean preference: true for "1" and false for
     * anything else. Because each branch writes explicitly, a right revoked on the server clears
     * its stored flag on the next rebuild. All the fields read here must be non-null, which
     * getAccessRightsValues guarantees once it completes.
     */
    private void setRightsForInnerModules() {
        if(rights_fees.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_Fees_Module_Show,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_Fees_Module_Show,false,context);
        }
        if(rights_view_route.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_Rights_View_Route,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_Rights_View_Route,false,context);
        }
        if(rights_view_track.equals("1")) {
             new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_Rights_View_Track,true,context);
        }
        else {
             new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_Rights_View_Track,false,context);
        }
        if(rights_view_leave.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_view_leave,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_view_leave,false,context);
        }
        if(rights_view_holiday.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_Rights_View_Holiday,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_Rights_View_Holiday,false,context);

        }
        if(rights_view_busfare.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_view_busfare,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_view_busfare,false,context);
        }
        if(rights_view_annoucement.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_view_annoucement,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_view_annoucement,false,context);
        }
        if(rights_registration.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_registration,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_registration,false,context);
        }
        if(rights_student_results.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_student_results,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_student_results,false,context);
        }
        if(rights_transfer_certificate.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_transfer_certificate,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_transfer_certificate,false,context);
        }
        if(rights_renewalstatus_collection.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_renewal_status_collection,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_renewal_status_collection,false,context);
        }
        if(rights_timetable.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_timetable,true, context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_timetable,false, context);
        }
        // rights_pickup_point_switch drives two keys, here and again further down.
        // rights_pick_point_switch is read in getAccessRightsValues but is not written to
        // preferences in this method.
        if(rights_pickup_point_switch.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_pickup_point_switch,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_pickup_point_switch,false,context);
        }
        if(rights_student_idcard.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_student_idcard,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_student_idcard,false,context);
        }
        if(rights_rate_us.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_rate_us,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_rate_us,false,context);
        }
        if(rights_documents.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_documents,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_documents,false,context);
        }
        if(rights_quiz.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_quiz,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_quiz,false,context);
        }
        if(rights_curriculum.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_curriculum,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_curriculum,false,context);
        }
        if(rights_academic_calendar.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_academic_calendar,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_academic_calendar,false,context);
        }
        if(rights_assignment.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_assignment,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_assignment,false,context);
        }
        if(rights_view_attendance.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_view_attendance,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_view_attendance,false,context);
        }
        if(rights_pick_point_move.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_pickup_point_move,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_pickup_point_move,false,context);
        }
        if(rights_pickup_point_switch.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_pick_up_point_switch,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_pick_up_point_switch,false,context);
        }
        if(rights_video_conference.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_video_conference,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_rights_video_conference,false,context);
        }

       // Runs after the inner-module flags, so a single rebuild refreshes both groups of stored
       // rights together.
       setRightsForGMantra();


    }

    /**
     * Stores the manage-kids and manage-profile rights as booleans under the same "1" equals true
     * rule as the other flags.
     */
    private void setRightsForGMantra() {
        if(rightManageKids.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.is_Rights_Manage_Kids,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.is_Rights_Manage_Kids,false,context);
        }
        if(rightsManageProfile.equals("1")) {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.is_Rights_Manage_Profile,true,context);
        }
        else {
            new SharedPreference().SetBoolean(SharedPreferenceConstant.is_Rights_Manage_Profile,false,context);
        }
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

    }

    /**
     * Shows the toolbar again each time this fragment resumes, since onCreateView is not the only
     * path back to the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        mToolbar.setVisibility(View.VISIBLE);
    }


    /**
     * Saves the student list and the per-category badge counts from the response. Each present key
     * sets its count and removes that category's read flag, so the badge shows as unread again.
     * Each absent key removes the stored count. Example: {"attendance":3} stores 3 for attendance,
     * clears attendance_read, and removes the other ten counts.
     */
    private void fetchStudentDetails(JSONObject responseObj) {
        try {
            jsonArrayStudents = responseObj.getJSONArray("student_list");
            // An empty student_list marks the session as a new registration in shared static
            // state, which other screens can check.
            if (jsonArrayStudents.length() <= 0) {
                StringConstants.isNewRegistration = true;
            } else {
                StringConstants.isNewRegistration = false;
            }
            // If student_list or notification_tag is missing, the getter throws and the rest of
            // the method is skipped. A missing notification_tag still leaves the student list
            // saved, because that happens first.
            new SharedPreference().SetString("student_details", jsonArrayStudents.toString(), context);

            JSONObject notificationTag = responseObj.getJSONObject("notification_tag");
            if (notificationTag.length() > 0) {
                if (notificationTag.has("administration")) {
                    int count = notificationTag.getInt("administration");
                    new SharedPreference().SetInt(SharedPreferenceConstant.Administration_Notify_Count,count,context);
                    new SharedPreference().Remove("admin_notify_read", context);
                }
                else {
                    new SharedPreference().Remove(SharedPreferenceConstant.Administration_Notify_Count,context);
                }
                if (notificationTag.has("communication")) {
                    int count = notificationTag.getInt("communication");
                    new SharedPreference().SetInt(SharedPreferenceConstant.Communication_Notify_Count,count,context);
                    new SharedPreference().Remove("comm_notify_read",context);
                }
                else {
                    new SharedPreference().Remove(SharedPreferenceConstant.Communication_Notify_Count,context);

                }
                if (notificationTag.has("academics")) {
                    int count = notificationTag.getInt("academics");
                    new SharedPreference().SetInt(SharedPreferenceConstant.Assignment_Notify_Count,count,context);
                    new SharedPreference().Remove("academic_notify_read",context);
                }
                else {
                    new SharedPreference().Remove(SharedPreferenceConstant.Assignment_Notify_Count,context);

                }
                if (notificationTag.has("attendance")) {
                    int count = notificationTag.getInt("attendance");
                    new SharedPreference().SetInt(SharedPreferenceConstant.Attendance_Notify_Count,count,context);
                    new SharedPreference().Remove("attendance_read",context);
                }
                else {
                    new SharedPreference().Remove(SharedPreferenceConstant.Attendance_Notify_Count,context);

                }
                // The e-learning badge count arrives under a differently named key than the other
                // categories.
                if (notificationTag.has("notification_settings_elearning")) {
                    int count = notificationTag.getInt("notification_settings_elearning");
                    new SharedPreference().SetInt(SharedPreferenceConstant.ELearning_Notify_Count,count,context);
                    new SharedPreference().Remove("elearning_read",context);
                }
                else {
                    new SharedPreference().Remove(SharedPreferenceConstant.ELearning_Notify_Count,context);

                }
                if (notificationTag.has("assessment")) {
                    int count = notificationTag.getInt("assessment");
                    new SharedPreference().SetInt(SharedPreferenceConstant.Assessment_Notify_Count,count,context);
                    new SharedPreference().Remove("assessment_read",context);
                }
                else {
                    new SharedPreference().Remove(SharedPreferenceConstant.Assessment_Notify_Count,context);
                }
                if (notificationTag.has("tsb")) {
                    int count = notificationTag.getInt("tsb");
                    new SharedPreference().SetInt(SharedPreferenceConstant.BUS_Notify_Count,count,context);
                    new SharedPreference().Remove("bus_read", context);
                }
                else {
                    new SharedPreference().Remove(SharedPreferenceConstant.BUS_Notify_Count,context);
                }
                if (notificationTag.has("security_surveillance")) {
                    int count = notificationTag.getInt("security_surveillance");
                    new SharedPreference().SetInt(SharedPreferenceConstant.Security_Notify_Count,count,context);
                    new SharedPreference().Remove("security_rd", context);
                }
                else {
                    new SharedPreference().Remove(SharedPreferenceConstant.Security_Notify_Count,context);
                }
                if (notificationTag.has("diet_health")) {
                    int count = notificationTag.getInt("diet_health");
                    new SharedPreference().SetInt(SharedPreferenceConstant.Diet_Health_Notify_Count,count,context);
                    new SharedPreference().Remove("diet_rd",context);
                }
                else {
                    new SharedPreference().Remove(SharedPreferenceConstant.Diet_Health_Notify_Count,context);

                }
                if (notificationTag.has("sports")) {
                    int count = notificationTag.getInt("sports");
                    new SharedPreference().SetInt(SharedPreferenceConstant.sports_Notify_Count,count,context);
                    new SharedPreference().Remove("sports_rd",context);
                }
                else {
                    new SharedPreference().Remove(SharedPreferenceConstant.sports_Notify_Count,context);
                }
                if (notificationTag.has("smart_card")) {
                    int count = notificationTag.getInt("smart_card");
                    new SharedPreference().SetInt(SharedPreferenceConstant.Wallet_Notify_Count,count,context);
                    new SharedPreference().Remove("wallet_rd",context);
                }
                else {
                    new SharedPreference().Remove(SharedPreferenceConstant.Wallet_Notify_Count,context);
                }
            }
            else {
                new SharedPreference().Remove(SharedPreferenceConstant.Administration_Notify_Count,context);
                new SharedPreference().Remove(SharedPreferenceConstant.Communication_Notify_Count,context);
                new SharedPreference().Remove(SharedPreferenceConstant.Assignment_Notify_Count,context);
                new SharedPreference().Remove(SharedPreferenceConstant.BUS_Notify_Count,context);
                new SharedPreference().Remove(SharedPreferenceConstant.ELearning_Notify_Count,context);
                new SharedPreference().Remove(SharedPreferenceConstant.Attendance_Notify_Count,context);
                new SharedPreference().Remove(SharedPreferenceConstant.Assessment_Notify_Count,context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    String message;


    /**
     * Parses the response envelope and returns its result flag. result is assigned before anything
     * else is read, so a true result is still returned when a later field such as access_rights is
     * missing. In that case the rights fields are not refreshed and the caller's grid build fails
     * inside its own catch.
     */
    private boolean jsonProcess(String jsonStr) {
        boolean result = false;
        try {
            JSONObject jsObj = new JSONObject(jsonStr);

            result = jsObj.getBoolean("result");

            // The message is read only when present; otherwise the previous value stays in the
            // field for the caller's toast.
            if (jsObj.has("message"))
                message = jsObj.getString("message");

            if (jsObj.getBoolean("result")) {

                String academicyearstartdate = jsObj.getString("academic_year_start_date");
                String academicyearenddate = jsObj.getString("academic_year_end_date");
                String academic_year_name = jsObj.getString("academic_year_name");

                // saving academic year details to preference
                new SharedPreference().SetString("academic_year_start_date", academicyearstartdate, context);
                new SharedPreference().SetString("academic_year_end_date", academicyearenddate, context);
                new SharedPreference().SetString("academic_year_name", academic_year_name, context);

                JSONObject accessRights = jsObj.getJSONObject("access_rights");

                //Set access rights value
                new SharedPreference().SetString("access_ryts", accessRights.toString(), context);
                getAccessRightsValues(accessRights);

                try {
                    // If customer_banner is missing, jsonArray keeps its earlier value, which is
                    // null on the first call, and the default banner is shown below. titles_home
                    // is appended to and never cleared in this class.
                    jsonArray = jsObj.getJSONArray("customer_banner");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        titles_home.add(jsonArray.getString(i));
                    }

                    Log.v("titles_home",String.valueOf(titles_home));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With no banners, the placeholder shimmer is stopped and a static default image
                // is shown instead of the slider adapter.
                if (jsonArray == null || jsonArray.length() == 0) { // check banner response, if no banner is present show default banner
                    mShimmerViewContainer.stopShimmerAnimation();
                    slider.setBackgroundResource(R.drawable.img_banner_default);

                }else {
                    // A zero-delay post runs the adapter setup after the current response handling
                    // returns, on the slider's UI thread.
                    slider.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            slider.setAdapter(new MainSliderAdapter(jsonArray));
                            slider.setSelectedSlide(0);
                            // Advances the slider every 4000 ms, starting from the first slide.
                            slider.setInterval(4000);

                            mShimmerViewContainer.stopShimmerAnimation();
                        }
                        }, 0);


                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Copies every right from the server object into its field. getString throws JSONException for
     * a missing key, which leaves the earlier fields updated and the later ones at their old
     * values. org.json's getString also turns a numeric 1 into the string "1", so numeric flags
     * pass the "1" checks too.
     */
    private void getAccessRightsValues(JSONObject accessRights) throws JSONException {
        rights_education = accessRights.getString("rights_education");//education
        rights_assessment = accessRights.getString("rights_assessment");//assessment
        rights_bus = accessRights.getString("rights_bus");//bus
        rights_communication = accessRights.getString("rights_communication");//communication
        rights_sports_excursion = accessRights.getString("rights_sports_excursion");//sports
        rights_diet_health = accessRights.getString("rights_diet_health");//diet
        rights_security = accessRights.getString("rights_security");//security
        rights_academics = accessRights.getString("rights_academics");//Academics
        rights_administration = accessRights.getString("rights_administration");//administration
        rights_attendance = accessRights.getString("rights_attendance");//attendance
        rights_cashless_wallet = accessRights.getString("rights_cashless");//cashless
        rights_elearning = accessRights.getString("rights_elearning");//elearning
        rights_fees = accessRights.getString("rights_fees");//fees
        rights_academic_calendar = accessRights.getString("rights_academic_calendar");//calendar
        // Read into rights_about_us, which none of the shown flag writers store.
        rights_about_us = accessRights.getString("rights_view_aboutus");//aboutus
        rights_assignment = accessRights.getString("rights_assignment");//assignment
        rights_curriculum = accessRights.getString("rights_curriculum");//curriculum
        rights_quiz = accessRights.getString("rights_quiz");//quiz
        rights_documents = accessRights.getString("rights_documents");//documents
        rights_rate_us = accessRights.getString("rights_rate_us");
        rights_student_idcard = accessRights.getString("rights_student_idcard");
        rights_pickup_point_switch = accessRights.getString("rights_pickup_point_switch");
        rights_timetable = accessRights.getString("rights_timetable");
        rights_renewalstatus_collection = accessRights.getString("rights_renewalstatus_collection");
        rights_transfer_certificate = accessRights.getString("rights_transfer_certificate");

        rights_pick_point_switch = accessRights.getString("rights_pick_point_switch");
        rights_pick_point_move = accessRights.getString("rights_pick_point_move");
        rights_student_results = accessRights.getString("rights_student_results");
        rights_registration = accessRights.getString("rights_registration");
        rights_view_annoucement = accessRights.getString("rights_view_annoucement");
        rights_view_busfare = accessRights.getString("rights_view_busfare");
        rights_view_holiday = accessRights.getString("rights_view_holiday");
        rights_view_leave = accessRights.getString("rights_view_leave");
        rights_view_track = accessRights.getString("rights_view_track");
        rights_view_route = accessRights.getString("rights_view_route");
        rights_view_attendance = accessRights.getString("rights_view_attendance");
        rights_video_conference = accessRights.getString("rights_video_conference");
        rightManageKids = accessRights.getString("rights_manage_kids");
        rightsManageProfile = accessRights.getString("rights_manage_profile");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Removes this fragment from EventBus so no push events reach it after destruction. Errors are
     * logged only.
     */
    private void unRegisterEventBus() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregistering here rather than in onStop means push events are still handled while the
     * fragment is stopped but not destroyed, for example while a module fragment replaces it on
     * the back stack.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unRegisterEventBus();
            clearBadgeCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a notification builder for the given channel with its number set to 0. The builder
     * is not built or posted in this method.
     */
    private void clearBadgeCount() {
        new NotificationCompat.Builder(context, "notiifcation_channel").setNumber(0);
    }
}
