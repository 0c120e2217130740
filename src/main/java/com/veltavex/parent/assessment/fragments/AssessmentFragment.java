/*
 * Shows the assessment section's main menu as a two-column grid of tiles and routes taps to the
 * matching sub-screen. onCreateView reads the user's rights from shared preferences and then
 * builds the tile list from string resources, so the visible tiles depend on those flags. Tiles
 * are handed to an adapter together with a click callback, which after a short delay swaps
 * container_body for the chosen fragment. The back key clears the whole back stack and returns to
 * the home screen. A badge helper can show an unread notification count from file storage or
 * preferences.
 */
package com.veltavex.parent.assessment.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.SuperscriptSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.veltavex.parent.assessment.adapters.AssessmentCustomGridAdapter;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.fragments.HomeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssessmentFragment extends Fragment {

    View rootView;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Fragment fragment;
    /**
     * Reassigned on every addItemsInHashList call, so each tile gets its own map rather than
     * sharing one.
     */
    HashMap<String, String> hashMap;
    /**
     * Insertion order here is the order the tiles appear in the grid.
     */
    ArrayList<HashMap<String, String>> itemHashList;
    RecyclerView recyclerView;
    List<CustomGridList> customGridList;
    AssessmentCustomGridAdapter assessmentCustomGridAdapter;
    String itemName = null;
    LinearLayout assessmentLayout, quizLayout, resultLayout, notificationLayout;
    boolean isRightsQuiz, isRightsResult;
    TextView notifyCountTv;
    int notifyCount = 0;
    Context context;
    Animation animation;

    /**
     * Context and the rights flags must be set before initialiseViews, which reads isRightsResult
     * and passes context to the adapter.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_assessment_mainlisting, container, false);
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView txtToolbar = (TextView) toolbar.findViewById(R.id.txt_toolbar);
        txtToolbar.setText(getResources().getString(R.string.assessment));
        context = getContext();
        isRightsQuiz = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_rights_quiz, context);
        isRightsResult = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_rights_student_results, context);

        initialiseViews();

        backPressEvent();

        return rootView;
    }

    private void backPressEvent() {
        // The root view has to be focusable and hold focus to receive key events at all, including
        // the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back delivers both DOWN and UP events, so acting only on UP handles each press
                // once.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            // The immediate pop empties the stack now; the second call queues
                            // another inclusive pop of everything.
                            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        Fragment fragment = new HomeFragment();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.container_body, fragment);
                        fragmentTransaction.commit();
                        // Returning true consumes the back press so the activity's default back
                        // handling does not also run.
                        return true;
                    }

                }
                return false;
            }
        });
    }

    //set up badge
    private void setUpBadge() throws JSONException {
        // Prefers the badge data from FileStorage. If its link mentions "assessment", that count
        // is used; if the link mentions something else, notifyCount keeps its previous value. Only
        // when there is no stored object does the preference count apply.
        boolean assessmentRead = new SharedPreference().GetBoolean("assessment_read", context);
        JSONObject jsonObject = FileStorage.setupBadge(context);
        if (jsonObject != null) {
            if (jsonObject.getString(StringConstants.notificationLink).contains("assessment")) {
                notifyCount = Integer.parseInt(jsonObject.getString(StringConstants.notifyBadgeCount));
            }
        } else {
            notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.Assessment_Notify_Count, context);
        }
        if (notifyCountTv != null) {
            if (notifyCount == 0) {
                setNotifyCountInvisible();
            } else if (!assessmentRead && notifyCount != 0) {
                if (notifyCount > 99) {
                    // Counts above 99 are capped: 150 becomes "99+", and the span from 2 to 3
                    // superscripts just the "+" character.
                    SpannableString spannableString = new SpannableString(Math.min(notifyCount, 99) + "+");
                    spannableString.setSpan(new SuperscriptSpan(),
                            2,
                            3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    notifyCountTv.setText(spannableString);
                } else {
                    notifyCountTv.setText(String.valueOf(Math.min(notifyCount, 99)));
                }
                if (notifyCountTv.getVisibility() != View.VISIBLE) {
                    notifyCountTv.setVisibility(View.VISIBLE);
                }
            } else {
                setNotifyCountInvisible();
            }
        }
    }


    /**
     * GONE rather than INVISIBLE, so the badge also gives up its layout space; the check skips a
     * redundant visibility change.
     */
    private void setNotifyCountInvisible() {
        if (notifyCountTv.getVisibility() != View.GONE) {
            notifyCountTv.setVisibility(View.GONE);
        }
    }


    private void initialiseViews() {
        fragmentManager = getActivity().getSupportFragmentManager();
        itemHashList = new ArrayList<>();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        customGridList = new ArrayList<>();
        itemName = getResources().getString(R.string.assessment);
        // The assessment and notification tiles are always added; the result tile needs the result
        // right.
        addItemsInHashList(itemName, getResources().getString(R.string.assessment_details));
        if (isRightsResult) {
            itemName = getResources().getString(R.string.result_assessment);
            addItemsInHashList(itemName, getResources().getString(R.string.shows_assessment_result));
        }
        // This overrides the stored quiz right, so the block below does not add the quiz tile.
        isRightsQuiz = false;
        if (isRightsQuiz) {
            itemName = getResources().getString(R.string.quiz);
            addItemsInHashList(itemName, getResources().getString(R.string.shows_quiz_details));
        }
        itemName = getResources().getString(R.string.label_notification);
        addItemsInHashList(itemName, getResources().getString(R.string.shows_notification_here));
        addViewsToLayout();

    }

    private void addItemsInHashList(String itemType, String itemDescription) {
        hashMap = new HashMap<>();
        hashMap.put("item_name", itemType);
        hashMap.put("item_description", itemDescription);
        itemHashList.add(hashMap);
    }

    private void addViewsToLayout() {


        for (int i = 0; i < itemHashList.size(); i++) {
            CustomGridList customGridList1 = new CustomGridList(itemHashList.get(i).get("item_name"), itemHashList.get(i).get("item_description"));
            customGridList.add(customGridList1);
        }

        // Two vertical columns; with three tiles the third sits alone in the second row.
        StaggeredGridLayoutManager gaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gaggeredGridLayoutManager);
        // layoutOnClickInterface is a field initialised at construction, so it is already set when
        // the adapter receives it here.
        assessmentCustomGridAdapter = new AssessmentCustomGridAdapter(context, customGridList, layoutOnClickInterface);
        recyclerView.setAdapter(assessmentCustomGridAdapter);

    }


    /**
     * Tiles are matched by their label against the same string resources used to build them. If no
     * label matches, fragment keeps whatever it held from an earlier tap, or null on the first
     * tap.
     */
    AssessmentCustomGridAdapter.LayoutOnClickInterface layoutOnClickInterface = new AssessmentCustomGridAdapter.LayoutOnClickInterface() {
        @Override
        public void onLayoutClick(LinearLayout itemLayout, String itemType) {
            if (itemType.equals(context.getString(R.string.assessment))) {
                fragment = new AssessmentListFragment();
            } else if (itemType.equals(context.getString(R.string.result_assessment))) {
                fragment = new ResultFragment();
            } else if (itemType.equals(context.getString(R.string.quiz))) {
                fragment = new QuizFragment();
            } else if (itemType.equals(context.getString(R.string.label_notification))) {
                fragment = new NotificationAdmFragment();
                Bundle bundle = new Bundle();
                // Passes the "assessment" category so the notification screen can filter to this
                // section.
                bundle.putString(getString(R.string.notification_category), "assessment");
                fragment.setArguments(bundle);
            }
            Handler handler = new Handler();
            // The final copy fixes the target for this runnable, so a second tap within the delay
            // cannot change which fragment this one commits.
            final Fragment targetFragment = fragment;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Stops any animation left on the tapped tile before the screen is replaced.
                    itemLayout.clearAnimation();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.container_body, targetFragment);
                    // Allows state loss: the app may have been stopped during the 400 ms delay.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }, 400);
        }
    };


    /**
     * Shows a short toast using the context captured in onCreateView.
     */
    private void toastMsg(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
