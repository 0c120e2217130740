package com.veltavex.parent.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.SuperscriptSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.veltavex.parent.Adapters.AttendanceCustomGridAdapter;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.fragments.NotificationAdmFragment;
import com.veltavex.parent.administration.modelclasses.CustomGridList;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.firebaseservices.PushNotificationEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AttendanceFragment extends Fragment {
    JsonParsingURL jsonParsingURL;
    LinearLayout  layout_busfare, layout_academic_year, layout_tracking, layout_holidaylist, layout_apply_leave, layout_route, layout_notification, layout_attendance_notification, layout_attendance_details;
    Bitmap leave, attendance, messages, announcement, busfare, route, tracker, notificationn;
    View rootView;
    HashMap<String, String> hashMap;
    String academicyear_response = "";
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Fragment fragment;
    SharedPreferences preferences;
    private String student_id, customer_id;
    private String api_key;
    Context context;
    String rights_view_aboutus, rights_view_demo_video, rights_view_guardian, rights_view_profile, rights_view_annoucement, rights_view_faq, rights_manage_kids, rights_manage_profile, rights_manage_busfare, rights_view_busfare, rights_rate_us;
    CheckNetworkConnection checkNetworkConnection;
    Boolean isInternetPresent = false;
    ProgressBar progressBar;
    ArrayList<HashMap<String, String>> itemHashList;
    final ArrayList<String> items = new ArrayList<String>();
    GridView gridView;
    GridLayout gridLayout;
    BitmapDrawable icon;
    Bitmap bitmap;
    TextView item_text;
    TextView notifyCountTv;
    String rights_view_track = "";
    String rights_view_attendance = "";
    String rights_view_leave = "";
    String rights_view_messages = "";
    String route_based_url;
    int count = 0, countt = 0;
    Boolean isRightsLeave, isRightsHoliday, isRightsAcademicCalendar, isRightsAttendance;
    int checkWhichButtonClicked;
    private Toolbar mToolbar;
    int notifyCount = 0;
    String badge_count = "";
    List<CustomGridList> customGridList;
    AttendanceCustomGridAdapter attendanceCustomGridAdapter;
    RecyclerView recyclerView;
    String itemName = null;

    private static final int REQUEST_READ_PHONE_STATE = 110;
    private static final int REQUEST_ACCESS_FINE_LOCATION = 111;
    private static final int REQUEST_WRITE_STORAGE = 112;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_attendance_check, container, false);
        context = getActivity();
        // Preferences are read before the UI is built, because initialiseUI uses the rights flags
        // to choose the grid items.
        fetchSharedPreferences();
        initialiseUI();
        // The helpers are created before initialiseValues, which reads the URL from
        // jsonParsingURL.
        initializeClass();
        initialiseValues();
        setValues();
        backPressEvent();
        return rootView;
    }

    /**
     * To handle back press event in the attendance fragment
     */
    private void backPressEvent() {
        // The root view has to be focusable and hold focus, or its key listener never receives the
        // back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is handled, so one press of back triggers one navigation
                // and not two.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (fragmentManager != null) {
                            // The whole back stack is cleared before Home is shown, so a later
                            // back press does not return to this screen or the screens opened from
                            // it.
                            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        // Home is put into container_body as a new back stack entry in place of
                        // this fragment.
                        Fragment newFragment = new HomeFragment();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.addToBackStack(null);
                        transaction.replace(R.id.container_body, newFragment);
                        transaction.commit();
                        // Returning true consumes the back key so the activity does not also
                        // handle it.
                        return true;
                    }
                }
                // Other keys, and the key press itself, pass through to default handling.
                return false;
            }
        });
    }

    /**
     * To set the number of notification have to show the respective count
     */
    private void setUpBadge() {
        // The badge stays hidden when the notification page has been marked read, even if the
        // stored count is above zero.
        boolean isRead = new SharedPreference().GetBoolean("attendance_read", context);
        notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.Attendance_Notify_Count, context);
        setNotificationCount(isRead, notifyCount);
    }

    /**
     * To set Notification count in Attendance Fragment
     *
     * @param isRead      isRead boolean of Notification page
     * @param notifyValue to get Notify count
     */
    private void setNotificationCount(boolean isRead, int notifyValue) {
        // A count of zero hides the badge whatever the read flag says.
        if (notifyValue == 0) {
            setNotifyCountInvisible();
        } else {
            if (isRead || notifyValue == 0) {
                setNotifyCountInvisible();
            } else {
                // Counts above 99 are capped for display, so 150 unread items show as "99+".
                if (notifyValue > 99) {
                    SpannableString spannableString = new SpannableString(Math.min(notifyValue, 99) + "+");
                    // The text is always "99+" here, so the span from index 2 to 3 covers only the
                    // "+" and raises it as a superscript.
                    spannableString.setSpan(new SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    notifyCountTv.setText(spannableString);
                } else {
                    // Counts from 1 to 99 are shown as the plain number, for example 7 shows "7".
                    notifyCountTv.setText(String.valueOf(Math.min(notifyValue, 99)));
                }
                // Visibility is only changed when it differs from the wanted state.
                if (notifyCountTv.getVisibility() != View.VISIBLE) {
                    notifyCountTv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * To make notification count invisible
     */
    private void setNotifyCountInvisible() {
        if (notifyCountTv.getVisibility() != View.GONE) {
            notifyCountTv.setVisibility(View.GONE);
        }
    }

    /**
     * Using Eventbus Push_Notification
     * @param event Class of custom event refers Push_Notification
     */
    @Subscribe
    public void customEventReceived(PushNotificationEvent event) {
        // A pushed count is shown as unread, without checking the stored "attendance_read" flag.
        setNotificationCount(false, event.getAttendanceCategoryCount());
    }
    /**
     * initialize particular values in this method
     */
    private void initialiseValues() {
        route_based_url = jsonParsingURL.route_based_json_url;
    }

    /**
     * Initialize class instances of existing classes
     */
    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();
    }

    /**
     * To fetch shared preferences
     */

    private void fetchSharedPreferences() {
        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        student_id = new SharedPreference().GetString("student_id", context);
        isRightsLeave = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_rights_view_leave, context);
        isRightsHoliday = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_Rights_View_Holiday, context);
        isRightsAcademicCalendar = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_rights_academic_calendar, context);
        isRightsAttendance = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_rights_view_attendance, context);
    }

    /**
     * To set the values for toolbar
     */
    private void setValues() {
        // This needs the host activity's toolbar with a txt_toolbar child, and it sets the
        // attendance title there.
        Toolbar toolbarTitle = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbarTitle.findViewById(R.id.txt_toolbar);
        String createTitle = getResources().getString(R.string.home_item_attendance);
        toolbar_title.setText(createTitle);
    }

    /**
     * To initialise the UI and logics processed in this method
     */
    private void initialiseUI() {
        // The shared loaded flag is reset each time this screen is built, so attendance data
        // counts as not yet loaded.
        StringConstants.IS_ATTENDANCE_DATA_LOADED = false;
        fragmentManager = getActivity().getSupportFragmentManager();
        itemHashList = new ArrayList<HashMap<String, String>>();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        customGridList = new ArrayList<>();
        // The order of these checks sets the order of the tiles in the grid.
        if (isRightsAttendance) {
            itemName = getResources().getString(R.string.label_attendance_details);
            addItemsInHashList(itemName, getResources().getString(R.string.explain_attendance_details));
        }
        if (isRightsLeave) {
            itemName = getResources().getString(R.string.label_leave);
            addItemsInHashList(itemName, getResources().getString(R.string.explain_leave));
        }
        if (isRightsAcademicCalendar) {
            itemName = getResources().getString(R.string.label_academic_calendar);
            addItemsInHashList(itemName, getResources().getString(R.string.explain_academic_calendar));
        }
        // The notification tile is always added, whatever rights the user has.
        itemName = getResources().getString(R.string.label_notification);
        addItemsInHashList(itemName, getResources().getString(R.string.shows_notification_here));
        if (isRightsHoliday) {
            itemName = getResources().getString(R.string.label_holiday_list);
            addItemsInHashList(itemName, getResources().getString(R.string.explain_holiday_list));
        }
        addViewsToLayout();
    }

    /**
     * To add an item's name and description to the item list
     *
     * @param name        name of the item
     * @param description description of the item
     */
    private void addItemsInHashList(String name, String description) {
        // A new map is made for each item, so entries in itemHashList never share one map.
        hashMap = new HashMap<String, String>();
        hashMap.put("item_name", name);
        hashMap.put("item_description", description);
        itemHashList.add(hashMap);
    }

    /**
     * To show the items in the recycler view
     */
    private void addViewsToLayout() {
        for (int i = 0; i < itemHashList.size(); i++) {
            CustomGridList listItem = new CustomGridList(itemHashList.get(i).get("item_name"), itemHashList.get(i).get("item_description"));
            customGridList.add(listItem);
        }
        // Two spans with orientation 1, which is vertical, give a two-column grid that scrolls up
        // and down.
        StaggeredGridLayoutManager staggeredLayoutManager = new StaggeredGridLayoutManager(2, 1);
        recyclerView.setLayoutManager(staggeredLayoutManager);
        attendanceCustomGridAdapter = new AttendanceCustomGridAdapter(context, customGridList, layoutOnClickInterface);
        recyclerView.setAdapter(attendanceCustomGridAdapter);
    }

    /**
     * To open the fragment of the clicked item
     */
    AttendanceCustomGridAdapter.LayoutOnClickInterface layoutOnClickInterface = new AttendanceCustomGridAdapter.LayoutOnClickInterface() {
        @Override
        public void onLayoutClick(final LinearLayout mainLayout, String itemName) {
            // Items are matched by their localised label. The labels here must be the same strings
            // used in initialiseUI, or a click opens nothing new.
            if (itemName.equals(context.getString(R.string.label_academic_calendar))) {
                fragment = new AcademicCalendarFragment();
            } else if (itemName.equals(context.getString(R.string.label_holiday_list))) {
                fragment = new HolidayListFragment();
            } else if (itemName.equals(context.getString(R.string.label_leave))) {
                fragment = new LeaveApplyFragment();
            } else if (itemName.equals(context.getString(R.string.label_attendance_details))) {
                fragment = new AttendanceDetailsFragment();
            } else if (itemName.equals(context.getString(R.string.label_notification))) {
                fragment = new NotificationAdmFragment();
                Bundle bundle = new Bundle();
                // The notification list is limited to the "attendance" category through an
                // argument whose key comes from a string resource.
                bundle.putString(getString(R.string.notification_category), "attendance");
                fragment.setArguments(bundle);
            }
            // The replace runs after 400 ms, so the tile's animation can play first. The animation
            // is cleared just before the transaction.
            final Fragment targetFragment = fragment;
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainLayout.clearAnimation();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.container_body, targetFragment);
                    // The opened screen goes on the back stack, so back returns here.
                    fragmentTransaction.addToBackStack(null);
                    // Allows state loss: the app may have been stopped during the 400 ms delay.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }, 400);
        }
    };
    @Override
    public void onDetach() {

        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
