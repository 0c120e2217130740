/*
 * Builds the communication home menu: a two-column staggered grid of module cards, each opening
 * its own screen. onCreateView reads the announcement and video-conference rights from
 * SharedPreference before calling initialiseViews, which uses them to decide which cards to add.
 * Items are collected as name/description maps in itemHashList, copied into CustomGridList entries
 * by addViewsToLayout, and handed to CommunicationCustomGridAdapter together with
 * layoutOnClickInterface. A card tap maps its tag to a target fragment and, 400 ms later, swaps
 * container_body to it on the back stack. setUpBadge derives the badge count from FileStorage data
 * or stored preferences.
 */
package com.veltavex.parent.communication.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.administration.fragments.NotificationAdmFragment;
import com.veltavex.parent.administration.modelclasses.CustomGridList;
import com.veltavex.parent.communication.adapters.CommunicationCustomGridAdapter;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationFragment extends Fragment {

    Fragment fragment;
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    RecyclerView recyclerView;
    Context context;
    View rootView;
    LinearLayout announcementLayout, administratorLayout, teacherLayout,parentsLayout,notificationLayout;
    HashMap<String, String> hashMap;
    ArrayList<HashMap<String, String>> itemHashList;
    String itemName = null;
    CommunicationCustomGridAdapter commCustomGridAdapter;
    List<CustomGridList> customGridList;
    TextView notifyCountTv;
    /**
     * Keeps its last value when a badge object exists but points elsewhere, because setUpBadge
     * then leaves it untouched.
     */
    int notifyCount = 0;
    boolean isRightsAnnouncement, isRightsVideoConference;

    public CommunicationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_communication, container, false);
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txt_toolbar)).setText(getResources().getString(R.string.home_item_communication));
        context = getContext();
        fragmentManager = getActivity().getSupportFragmentManager();
        SharedPreference sharedPreference = new SharedPreference();
        isRightsAnnouncement = sharedPreference.GetBoolean(SharedPreferenceConstant.Is_rights_view_annoucement, context);
        isRightsVideoConference = sharedPreference.GetBoolean(SharedPreferenceConstant.Is_rights_video_conference, context);
        initialiseViews();
        return rootView;
    }


    private void setUpBadge() throws JSONException {
        boolean notifyRead = (new SharedPreference()).GetBoolean("comm_notify_read", context);
        // When FileStorage returns a badge object, the count is taken from it only if its link
        // contains "communication". That count string must be a decimal integer, or parseInt
        // throws NumberFormatException. Without a badge object, the stored
        // Communication_Notify_Count is used.
        JSONObject badgeObj = FileStorage.setupBadge(context);
        if(badgeObj != null){
            String notifyLink = badgeObj.getString(StringConstants.notificationLink);
            if(notifyLink.contains("communication")){
                notifyCount = Integer.parseInt(badgeObj.getString(StringConstants.notifyBadgeCount));
            }
        } else {
            notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.Communication_Notify_Count, context);
        }

        // Nothing is shown without a badge view. The badge hides when the count is zero or the
        // "comm_notify_read" flag is set; otherwise counts up to 99 are shown as they are.
        if (notifyCountTv != null) {
            if (notifyCount == 0) {
                setNotifyCountInvisible();
            } else if (notifyRead || notifyCount == 0){
                setNotifyCountInvisible();
            } else {
                // Counts above 99 display as "99+". For 150, the text is "99+", and the span from
                // index 2 to 3 raises only the "+" as superscript.
                if (notifyCount > 99) {
                    SpannableString newCount = new SpannableString(Math.min(notifyCount, 99) + "+");
                    newCount.setSpan(new SuperscriptSpan(), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    notifyCountTv.setText(newCount);
                } else {
                    notifyCountTv.setText(String.valueOf(Math.min(notifyCount, 99)));
                }
                if (notifyCountTv.getVisibility() != View.VISIBLE) {
                    notifyCountTv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Callers must check notifyCountTv for null first, as setUpBadge does.
     */
    private void setNotifyCountInvisible() {
        if (notifyCountTv.getVisibility() != View.GONE) {
            notifyCountTv.setVisibility(View.GONE);
        }
    }

    private void initialiseViews() {
        fragmentManager = getActivity().getSupportFragmentManager();
        // Both lists start empty on each call, so re-running this when the view is recreated does
        // not duplicate cards.
        itemHashList = new ArrayList<>();

        recyclerView = rootView.findViewById(R.id.recycler_view);
        customGridList = new ArrayList<>();

        // Cards follow insertion order: announcement (only with its right), administrator,
        // teacher, video conference (only with its right), then notification. The grid therefore
        // shows three to five cards.
        if (isRightsAnnouncement) {
            itemName = getResources().getString(R.string.announcement);
            addItemsInHashList(itemName, getResources().getString(R.string.announcement_details));
        }

       itemName = getResources().getString(R.string.administrator);
       addItemsInHashList(itemName, getResources().getString(R.string.administrator_details));

        itemName = getResources().getString(R.string.Teacher);
        addItemsInHashList(itemName, getResources().getString(R.string.teacher_details));

        if (isRightsVideoConference) {
            itemName = getResources().getString(R.string.video_conference);
            addItemsInHashList(itemName, getResources().getString(R.string.enables_telecommunication_live_classroom_facility));
        }

        itemName = getResources().getString(R.string.label_notification);
        addItemsInHashList(itemName, getResources().getString(R.string.shows_notification_here));

        // Must run after all items are added, since it copies itemHashList into customGridList
        // once.
        addViewsToLayout();

        // Two columns stacked vertically; the adapter receives the same customGridList instance
        // filled above.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        commCustomGridAdapter = new CommunicationCustomGridAdapter(context, customGridList, layoutOnClickInterface);
        recyclerView.setAdapter(commCustomGridAdapter);
    }


    /**
     * A new map is made on each call because itemHashList keeps a reference to each map; reusing
     * one map would make every entry hold the last item.
     */
    private void addItemsInHashList(String item, String description) {
        hashMap = new HashMap<>();
        hashMap.put("item_name", item);
        hashMap.put("item_description", description);
        itemHashList.add(hashMap);
    }

    private void addViewsToLayout() {
        for (int i=0; i<itemHashList.size(); i++){
            CustomGridList customGridList1 = new CustomGridList(itemHashList.get(i).get("item_name"),
                    itemHashList.get(i).get("item_description"));

            customGridList.add(customGridList1);
        }
    }

    CommunicationCustomGridAdapter.LayoutOnClickInterface layoutOnClickInterface = new CommunicationCustomGridAdapter.LayoutOnClickInterface() {
        @Override
        public void onLayoutClick(LinearLayout mainLayout, String layoutTag) {
            try{
                boolean msgDisplayed = false;
                // layoutTag is compared with the same localized string resources that
                // initialiseViews uses as card names.
                if (layoutTag.equals(context.getString(R.string.announcement))) {
                    fragment = new AnnouncementFragment();
                } else if (layoutTag.equals(context.getString(R.string.Teacher))) {
                    fragment = new TeacherFragment();
                } else if (layoutTag.equals(context.getString(R.string.video_conference))) {
                    fragment = new VideoConferenceFragment();
                } else if (layoutTag.equals(context.getString(R.string.administrator))) {
                    msgDisplayed = true;
                    toastMsg(getResources().getString(R.string.this_module_not_available_now));
                } else if (layoutTag.equals(context.getString(R.string.label_notification))) {
                    // The notification screen gets the category "communication" under the key from
                    // R.string.notification_category.
                    fragment = new NotificationAdmFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.notification_category),"communication");
                    fragment.setArguments(bundle);
                }

                // If no branch matched, fragment still holds whatever an earlier tap assigned, or
                // null before any.
                if (!msgDisplayed) {
                    // Copied into a final local so the delayed task opens the fragment chosen by
                    // this tap, even if another tap changes the field before the task runs.
                    final Fragment targetFragment = fragment;
                    // The surrounding try covers only choosing and posting; anything thrown inside
                    // the runnable happens later, outside it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainLayout.clearAnimation();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            // Added to the back stack so Back returns to this menu.
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.container_body, targetFragment);
                            // Allows state loss: the app may have been stopped during the 400 ms
                            // delay.
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    }, 400);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void toastMsg(String message){
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity can return null once the fragment is detached, and the catch keeps such a
        // failure from escaping onDestroy.
        try {
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            FileStorage.HideToolBarElements(toolbar);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
