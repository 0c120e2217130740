/*
 * Hosts an attendance section as a bottom navigation bar whose tabs swap child screens into
 * frame_container. onCreateView inflates the layout, wires the bar through initialiseUI and
 * immediately loads the first attendance screen. The host activity's shared toolbar is hidden on
 * creation and on resume and shown again on stop, so its visibility follows this lifecycle order.
 * Every screen swap goes through loadFragment, which uses the activity's fragment manager rather
 * than a child manager.
 */
package com.veltavex.parent.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veltavex.parent.R;
import com.veltavex.parent.administration.fragments.NotificationAdmFragment;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AttendanceDetailsFragment extends Fragment implements View.OnClickListener {

    private static final int REQUEST_ACCESS_FINE_LOCATION = 111;
    private static final int REQUEST_WRITE_STORAGE = 112;
    private static final int REQUEST_READ_PHONE_STATE = 110;

    View rootView;
    GridView gridView;
    Context context;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    BottomNavigationView bottomNavigationView;
    LinearLayout mBtnBusfare, mBtnleave, mBtnmsg, mBtnTrackBus, mBtnSchoolBusRoute, mBtnBusAttendance, mBtnNotifications, mBtnannounce;
    ProgressBar progressBar;
    Fragment fragment;
    GridLayout gridLayout;
    Toolbar toolbar;
    TextView item_text;
    BitmapDrawable icon;
    Bitmap busfare, leave, messages, tracker, route, attendance, notificationn, announcement, bitmap;
    private Toolbar mToolbar;
    String academicyear_response = "";
    private String api_key, customer_id;
    String badge_count = "";
    Boolean isInternetPresent = false;

    final ArrayList<String> items = new ArrayList<>();
    /**
     * Rights
     */
    String rights_manage_kids, rights_manage_profile, rights_manage_busfare, rights_view_track = "", rights_view_faq, rights_view_guardian, rights_view_demo_video, rights_view_busfare,
            rights_view_annoucement, rights_view_aboutus, rights_view_attendance = "", rights_view_leave = "", rights_view_messages = "", rights_view_profile, rights_rate_us;
    int count = 0, countt = 0;
    int checkWhichButtonClicked;
    SharedPreferences preferences;

    /**
     * Each tab builds a new screen instance and loads it; returning true marks the tab selected,
     * while false for an unknown id leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @SuppressLint("RestrictedApi")
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Log.v("onNavigationSelected", "called");
            switch (item.getItemId()) {
                case R.id.navigation_attendance: {
                    Fragment next = new AttendanceDetailsFragmentNext();
                    loadFragment(next);
                    return true;
                }
                case R.id.navigation_holiday: {
                    Fragment holiday = new HolidayListFragment();
                    loadFragment(holiday);
                    return true;
                }
                case R.id.navigation_apply_leave: {
                    Fragment leaveApply = new LeaveApplyFragment();
                    loadFragment(leaveApply);
                    return true;
                }

                // The notification tab reuses the administration notification screen, passing the
                // current checkWhichButtonClicked value and the category attendance under the
                // notification_category string key.
                case R.id.navigation_notification:
                    Fragment fragment_new = new NotificationAdmFragment();
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    Bundle args = new Bundle();
                    args.putInt("checkWhichButtonClicked", checkWhichButtonClicked);
                    args.putString(getString(R.string.notification_category), "attendance");
                    fragment_new.setArguments(args);
                    loadFragment(fragment_new);
                    return true;
            }
            return false;
        }
    };

    public AttendanceDetailsFragment() {

        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @SuppressLint("InlinedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_attendance_details, container, false);
        context = getActivity();
        // The toolbar belongs to the host activity, so it is looked up through getActivity(),
        // which must be non-null at this point.
        toolbar = getActivity().findViewById(R.id.toolbar);
        initialiseUI();
        setValues();
        // Loads the first tab's screen on every view creation, which also pushes a back-stack
        // entry.
        fragment = new AttendanceDetailsFragmentNext();
        loadFragment(fragment);
        return rootView;
    }

    @Override
    public void onResume() {
        // Hidden again on each resume because onStop makes it visible when the screen leaves.
        toolbar.setVisibility(View.GONE);
        super.onResume();
    }

    @Override
    public void onStop() {
        toolbar.setVisibility(View.VISIBLE);
        super.onStop();
    }

    @SuppressLint("RestrictedApi")
    private void setValues() {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * This method is to load the fragment.
     *
     * @param fragment Pass the fragment object.
     */

    private void loadFragment(Fragment fragment) {
        // Uses the activity's fragment manager, so R.id.frame_container must be found in the
        // activity's view hierarchy.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // Every swap is put on the back stack, so Back undoes swaps one at a time. commit() runs
        // later and throws if called after the activity has saved its state.
        ft.addToBackStack(null);
        ft.replace(R.id.frame_container, fragment);
        ft.commit();
    }

    @SuppressLint("RestrictedApi")
    private void initialiseUI() {
        BottomNavigationView navigation = (BottomNavigationView)
                rootView.findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Called after the listener is set; it changes only how the items look.
        BottomNavigationViewHelper.removeShiftMode(navigation);

        Drawable draw = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(draw);
        int color = 0xFF43B8D5;
        // The spinner is tinted with a fixed opaque ARGB color using MULTIPLY, then hidden but
        // raised above its siblings so it draws on top when shown.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();

    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static class BottomNavigationViewHelper {
        @SuppressLint("RestrictedApi")
        public static void removeShiftMode(BottomNavigationView view) {
            // Assumes the bar's first child is its menu view; the cast throws otherwise.
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
            try {
                // Reads a private field by reflection. If the library has no field by this name,
                // NoSuchFieldException is logged and the per-item loop below is skipped, since it
                // sits in the same try.
                Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
                shiftingMode.setAccessible(true);
                shiftingMode.setBoolean(menuView, false);
                shiftingMode.setAccessible(false);
                for (int i = 0; i < menuView.getChildCount(); i++) {
                    BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                    item.setShifting(false);
                    // set once again checked value, so view will be updated
                    item.setChecked(item.getItemData().isChecked());
                }
            } catch (NoSuchFieldException e) {
                Log.e("ERROR NO SUCH FIELD", "Unable to get shift mode field");
            } catch (IllegalAccessException e) {
                Log.e("ERROR ILLEGAL ALG", "Unable to change value of shift mode");
            }
        }
    }
}
