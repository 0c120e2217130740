/*
 * Builds the academics menu as a two-column staggered grid of tiles. There is one tile each for
 * curriculum, assignment and timetable when the matching rights flag in shared preferences is
 * true, plus a notification tile that is always added last. onCreateView reads the three flags
 * before initialiseViews, which fills itemHashList, turns it into CustomGridList items and gives
 * them to the adapter along with a click listener. A click picks the target screen by comparing
 * the tile's label, then swaps that screen into container_body after a short delay. A separate
 * badge routine sets a count text view from stored notification data.
 */
package com.veltavex.parent.academics.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.SuperscriptSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.academics.adapters.AcademicsCustomGridAdapter;
import com.veltavex.parent.administration.fragments.NotificationAdmFragment;
import com.veltavex.parent.administration.modelclasses.CustomGridList;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AcademicsFragment extends Fragment {

     View rootView;
    Context context;
    List<CustomGridList> customGridList;
    AcademicsCustomGridAdapter academicsCustomGridAdapter;
    RecyclerView recyclerView;
    LinearLayout timetableLayout, curriculumLayout, assignmentLayout, notificationLayout;
    Animation animation;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    TextView  notifyCountTv;
    ArrayList<HashMap<String, String>> itemHashList;
    HashMap<String, String> hashMap;
    /**
     * Last badge count. When the stored data names a link without "academics", setUpBadge leaves
     * this unchanged from its previous value, which starts at 0.
     */
    int notifyCount = 0;
     String itemName = null;
    /**
     * Rights flags that decide which tiles exist. A false flag leaves that tile out entirely, so
     * with all three false the grid holds only the notification tile.
     */
    boolean isRightsAssignment, isRightsCurriculum, isRightsTimetable;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_academics, container, false);
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView toolBarTitle = (TextView) toolbar.findViewById(R.id.txt_toolbar);
        toolBarTitle.setText(getResources().getString(R.string.academics));
        context = getContext();
        isRightsAssignment = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_rights_assignment, context);
        isRightsCurriculum = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_rights_curriculum, context);
        isRightsTimetable=new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_rights_timetable, context);

        // Must run after the three rights reads above, because tile selection depends on them.
        initialiseViews();

        return rootView;
    }


    /**
     * Takes the badge count from FileStorage.setupBadge data when that is present, otherwise from
     * the stored assignment count, then shows or hides notifyCountTv. The badge is hidden when the
     * count is 0 or the academic_notify_read flag is set. A non-numeric count string makes
     * Integer.parseInt throw NumberFormatException, and a missing key makes getString throw
     * JSONException to the caller.
     */
    private void setUpBadge() throws JSONException {
        boolean isNotificationRead = new SharedPreference().GetBoolean("academic_notify_read", context);
        JSONObject data = FileStorage.setupBadge(context);
        if (data != null) {
            if (data.getString(StringConstants.notificationLink).contains("academics")) {
                notifyCount = Integer.parseInt(data.getString(StringConstants.notifyBadgeCount));
            }
        } else {
            notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.Assignment_Notify_Count, context);
        }
        // Nothing is shown or hidden while the badge view is unassigned.
        if (notifyCountTv != null) {
            if (notifyCount == 0) {
                setNotifyCountInvisible();
            } else if (isNotificationRead || notifyCount == 0) {
                setNotifyCountInvisible();
            } else {

                // Example: a count of 150 is capped to 99 and becomes the three-character text
                // "99+". Indices 2 to 3 select its third character, so the span relies on the
                // capped number always having two digits.
                if(notifyCount>99){
                    // shown as "99+" with the plus sign raised
                    SpannableString spannableString1 = new SpannableString(Math.min(notifyCount,99) + "+");
                    spannableString1.setSpan(new SuperscriptSpan(), 2, 3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    notifyCountTv.setText(spannableString1);

                }else {
                    // For counts of 99 or less the min leaves the value unchanged, so 42 is shown
                    // as "42".
                    notifyCountTv.setText(String.valueOf(Math.min(notifyCount,99)));
                }


                if (notifyCountTv.getVisibility() != View.VISIBLE) {
                    notifyCountTv.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    private void setNotifyCountInvisible() {
        if (notifyCountTv.getVisibility() != View.GONE) {
            notifyCountTv.setVisibility(View.GONE);
        }
    }


    /**
     * Builds tile data in the fixed order curriculum, assignment, timetable, notification, then
     * binds it to the grid. Needs rootView already inflated and the rights flags already read.
     * Afterwards the shared itemName field holds the notification label.
     */
    private void initialiseViews() {
        fragmentManager = getActivity().getSupportFragmentManager();
        itemHashList=new ArrayList<>();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        customGridList = new ArrayList<>();

        if(isRightsCurriculum){
             itemName=getResources().getString(R.string.curriculum);
             String itemNameDescription=getResources().getString(R.string.curriculum_details);
            addItemsInHashList(itemName, itemNameDescription);
        }
        if(isRightsAssignment){
             itemName=getResources().getString(R.string.assignment);
            String itemNameDescription=getResources().getString(R.string.shows_assignment);
            addItemsInHashList(itemName, itemNameDescription);
        }
        if(isRightsTimetable){
             itemName=getResources().getString(R.string.timetable);
            String itemNameDescription=getResources().getString(R.string.shows_timetable);
            addItemsInHashList(itemName, itemNameDescription);

        }

        //add notification view
         itemName=getResources().getString(R.string.label_notification);

        String itemNameDescription=getResources().getString(R.string.shows_notification_here);
        addItemsInHashList(itemName, itemNameDescription);
        Log.v("itemHashList", ""+itemHashList.toString());

        addViewsToLayout();



    }


    /**
     * A new map is created on each call, so every list entry is independent even though the
     * hashMap field is reused. The keys item_name and item_description are read back in
     * addViewsToLayout.
     */
    private void addItemsInHashList(String itemName, String itemDescription){
        hashMap=new HashMap<>();
        hashMap.put("item_name",itemName);
        hashMap.put("item_description",itemDescription);
        itemHashList.add(hashMap);

    }

    private void addViewsToLayout() {

        // Copies each map into a CustomGridList in list order, so the grid order follows the order
        // in which tiles were added.
        for(int i = 0; i< itemHashList.size(); i++){
            CustomGridList list = new CustomGridList(itemHashList.get(i).get("item_name"), itemHashList.get(i).get("item_description"));
            customGridList.add(list);
        }
        // Two vertical columns in which tiles may differ in height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        academicsCustomGridAdapter = new AcademicsCustomGridAdapter(context, customGridList, layoutOnClickInterface);
        recyclerView.setAdapter(academicsCustomGridAdapter);
    }

    /**
     * Maps a clicked tile back to a screen by comparing its name with the same string resources
     * used to build the tiles, so both sides stay equal only while they share those resources. If
     * no label matches, the fragment field keeps whatever an earlier click set.
     */
    AcademicsCustomGridAdapter.LayoutOnClickInterface layoutOnClickInterface = new AcademicsCustomGridAdapter.LayoutOnClickInterface() {
        @Override
        public void onLayoutClick(final LinearLayout mainLayout, String itemName) {
            if (itemName.equals(context.getString(R.string.timetable))) {
                fragment = new WeeklyTimetableFragment();
            } else if (itemName.equals(context.getString(R.string.curriculum))) {
                fragment = new CurriculumFragment();
            } else if (itemName.equals(context.getString(R.string.assignment))) {
                fragment = new AssignmentFragment();
            }else if(itemName.equals(context.getString(R.string.label_notification))){
                fragment = new NotificationAdmFragment();
                Bundle bundle = new Bundle();
                // The notification screen receives the category "academics", stored under a key
                // taken from a string resource.
                bundle.putString(getString(R.string.notification_category), "academics");
                fragment.setArguments(bundle);
            }

            // A 400 ms delay lets the tile's click animation play before the screen is replaced.
            // The fragment is captured when the tile is clicked, not when the delay ends.
            final Fragment targetFragment = fragment;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainLayout.clearAnimation();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    // Added to the back stack so that pressing back returns to this menu.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.container_body, targetFragment);
                    // Allows state loss: the app may have been stopped during the 400 ms delay.
                    fragmentTransaction.commitAllowingStateLoss();

                }
            }, 400);
        }
    };
}
