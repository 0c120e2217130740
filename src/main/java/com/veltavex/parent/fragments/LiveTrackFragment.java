/*
 * Hosts the live tracking screen. It sets the action bar title, reads the stored customer id, api
 * key and admission number, and builds a two-page ViewPager with a list page and a map page. A
 * segmented button group drives the pager: its positions 0 and 1 select those pages. The buttons
 * start disabled and are re-enabled one second later. ViewPagerAdapter takes its page count and
 * titles from the fragments registered with it, but getItem returns freshly created page
 * fragments.
 */
package com.veltavex.parent.fragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Interpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.veltavex.parent.Models.Modelclass_Route;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class LiveTrackFragment extends Fragment implements OnMapReadyCallback, View.OnClickListener {

    private static final int DURATION_COLOR_CHANGE_MS = 400;
    View root;
    CheckNetworkConnection checkNetworkConnection;
    JsonParsingURL jsonParsingURL;
    private TabLayout tabLayout;
    ViewPagerAdapter adapter;
    ViewPager viewPager;
    String customer_id;
    String api_key;
    Context context;
    String admission_num;
    ProgressBar progressBar;
    SegmentedButtonGroup group;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String route_based_url;
    JSONObject responseObject_Route;
    JSONObject responseObject = new JSONObject();
    HashMap<String, String> paramHash;
    ArrayList<Modelclass_Route> rows;
    JSONObject objJsonObject = new JSONObject();
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private boolean isDataLoaded;
    private int[] statusBarColors;
    private int[] toolbarColors;
    private ValueAnimator statusBarAnimator;
    private View toolbar;
    private View content;
    private Point revealCenter;
    private Interpolator contentInInterpolator;
    private Interpolator contentOutInterpolator;

    TextView helper_name_text, textView_pickup_point, textView_route, textview_driver_number, textview_vehicle_no, textview_shift_name, textview_driver_name, helper_number_text;

    String vehicle_number, route_name, pickup_point, shift_name, driver_name, helper_name, driver_number, helper_number;

    private Window window;


    /**
     * Creates LiveTrackFragment
     *
     * @return A new instance of fragment LiveTrackFragment.
     */
    public static LiveTrackFragment newInstance() {
        // No arguments bundle is set; the fragment reads everything it needs from stored
        // preferences.
        LiveTrackFragment fragment = new LiveTrackFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_live_track, container, false);
        context = getActivity();
        // setValues needs the host activity's support action bar; initializeClass must precede
        // initialiseValues, which reads the URL from the JsonParsingURL it creates.
        setValues();
        fetchSharedPreferences();
        initialiseUI();
        initializeClass();
        initialiseValues();



        return root;
    }

    private void initialiseValues() {

        route_based_url = jsonParsingURL.route_based_json_url;

    }

    private void initializeClass() {

        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();

    }

    private void fetchSharedPreferences() {

        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        admission_num = new SharedPreference().GetString("admission_num", context);

    }

    private void initialiseUI() {

        viewPager = root.findViewById(R.id.viewPager);
        // Keeps the host activity's window, which requires the fragment to be attached.
        window = getActivity().getWindow();

        Drawable mDrawable = getResources().getDrawable(R.drawable.custom_progress_bar);

        // Sets progress bar drawable
        progressBar = root.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(mDrawable);
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5, PorterDuff.Mode.MULTIPLY);


        //Disable progressbar
        progressBar.setVisibility(View.INVISIBLE);

        progressBar.bringToFront();


        group = root.findViewById(R.id.segmented_button_track);

        // Button position maps directly to pager page, so 0 shows the list and 1 the map; other
        // positions do nothing.
        group.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(int position) {

                Log.v("position_segmented_button", String.valueOf(position));

                if (position == 0) {

                    viewPager.setCurrentItem(0);

                }
                if (position == 1) {

                    viewPager.setCurrentItem(1);

                }

            }
        });

        // Starts disabled; new Handler() binds to the looper of the thread running onCreateView,
        // so the runnable re-enables the group there after 1000 ms.
        group.setEnabled(false);

        // Re-enables the segmented buttons after a short delay
        new Handler().postDelayed(new Runnable() {
            public void run() {

                group.setEnabled(true);

            }
        }, 1000);


        setupViewPager(viewPager);

        toolbar = root.findViewById(R.id.toolbar);

    }


    private void setValues() {

        // A host without an AppCompatActivity support action bar fails here with a
        // ClassCastException or NullPointerException.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // The title text is preceded by four tab characters.
        actionBar.setTitle("\t\t\t\tDROP");

        actionBar.setLogo(null);

    }

    @Override
    public void onClick(View view) {

    }

    private void setupViewPager(ViewPager viewPager) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Registration order fixes the titles, LISTVIEW at 0 and MAPVIEW at 1, matching the
        // segmented button positions.
        adapter.addFragment(new ListViewFragmentTrack(), "LISTVIEW");
        adapter.addFragment(new MapViewFragmentTrack(), "MAPVIEW");
        viewPager.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

    }


    /**
     * FragmentPagerAdapter calls getItem only when its manager holds no fragment for a position,
     * then reuses the one it made.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {

            // Both page fragments are built on each call, and the one not returned is discarded.
            ListViewFragmentTrack listfragment = new ListViewFragmentTrack();
            MapViewFragmentTrack mapfragment = new MapViewFragmentTrack();

            switch (position) {

                case 0:

                    return listfragment;

                case 1:

                    return mapfragment;

            }
            // Reached only for positions other than 0 and 1, which getCount of 2 keeps the pager
            // from asking for.
            return null;
        }

        @Override
        public int getCount() {
            // The count comes from registered fragments, so it is 2 once setupViewPager has run
            // and 0 before.
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Logs each title as the pager requests it; a position past the registered titles
            // throws IndexOutOfBoundsException.
            Log.d("mylog", mFragmentTitleList.get(position));
            return mFragmentTitleList.get(position);
        }
    }

}
