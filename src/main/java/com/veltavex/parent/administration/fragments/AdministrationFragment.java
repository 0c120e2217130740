/*
 * Builds the administration menu as a two-column grid of tiles and opens the matching screen when
 * a tile is tapped. onCreateView reads the permission and fees flags from SharedPreference.
 * initialiseViews then turns those flags into name/description pairs, one per allowed module plus
 * an always-present notification tile. addViewsToLayout copies the pairs into CustomGridList items
 * for the adapter. The shared fields fragment and fragmentTransaction are reassigned by every
 * navigation path: tile clicks, the back key, which clears the back stack and shows HomeFragment,
 * and the transfer certificate status call. The class also holds badge helpers, which pick a count
 * from FileStorage or preferences and show it as a capped label.
 */
package com.veltavex.parent.administration.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.SuperscriptSpan;
import android.util.Log;
import android.view.KeyEvent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.adapters.CustomGridLayoutAdapter;
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.administration.modelclasses.CustomGridList;
import com.veltavex.parent.constants.JsonConstants;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.firebaseservices.PushNotificationEvent;
import com.veltavex.parent.fragments.HomeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class AdministrationFragment extends Fragment {

    /**
     * Inflated in onCreateView. initialiseViews looks up the RecyclerView in it, so inflation must
     * come first.
     */
    View rootView = null;

    /**
     * Assigned in onCreateView. The back key handler and the tile click handler both rely on it
     * being set by then.
     */
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Scratch fields shared by every navigation path; each path overwrites them before use.
     */
    Fragment fragment;
    /**
     * Badge label. setUpBadge only touches it when it is non-null.
     */
    TextView notifyCountTv;
    String isAdminTrue;
    Context context;
    RecyclerView recyclerView;

    // Register layout
    LinearLayout registrationLayout;

    // Fees layout
    LinearLayout feesLayout;

    // Transfer Certificate Layout
    LinearLayout tcLayout;

    // Documents Layout
   LinearLayout documentsLayout;

    // Student id cards Layout
    LinearLayout idCardsLayout;


    // Notification Layout
    LinearLayout notificationLayout;

    /**
     * Keeps its previous value, starting at 0, when a badge object exists but its link does not
     * contain "administration".
     */
    int notifyCount = 0;

    CustomGridLayoutAdapter customGridLayoutAdapter;

    List<CustomGridList> customGridList;

    ArrayList<HashMap<String, String>> itemHashList;

    /**
     * Each flag that is true adds one tile. All default to false until onCreateView reads the
     * stored values.
     */
    boolean isFeesShow = false, isRightsReg, isRightsTc, isRightsIdCards, isRightsDocuments;

    String itemName = null;

    /**
     * Reassigned for every item in addItemsInHashList so each list entry is a separate map.
     */
    HashMap<String, String> hashMap = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view itself.
        rootView = inflater.inflate(R.layout.fragment_administration, container, false);

        // Get toolbar and handle toolbar elements
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.txt_toolbar);
        String title = getResources().getString(R.string.home_item_administration);
        textView.setText(title);

        // Cached for the click handler, badge helpers and API callbacks, which run outside
        // onCreateView.
        context = getContext();

        // Set fragment manager for fragment transactions
        fragmentManager = getActivity().getSupportFragmentManager();

        // These reads must happen before initialiseViews, because the flags decide which tiles are
        // built.
        isAdminTrue = new SharedPreference().GetString("isadmin_true", context);
        isFeesShow = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_Fees_Module_Show,context);
        isRightsDocuments = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_rights_documents, context);
        isRightsIdCards = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_rights_student_idcard, context);
        isRightsReg = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_rights_registration, context);
        isRightsTc = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_rights_transfer_certificate, context);

        // Created fresh on each view creation, so recreating the view does not duplicate tiles.
        customGridList = new ArrayList<>();

        // Initialise views
        initialiseViews();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getView() is only available after onCreateView, so the key listener is installed here
        // rather than at creation.
        onBackPressEvent();
    }

    private void onBackPressEvent() {
        Log.v("onBackPressEvent", "called");
        try {
            // The view must be focusable in touch mode and hold focus, or its OnKeyListener
            // receives no key events.
            if(getView() != null) {
                getView().setFocusableInTouchMode(true);
                getView().requestFocus();
                getView().setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Returning true consumes the back key; any other key returns false and is
                        // handled normally.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if(fragmentManager != null) {
                                // Passing null with POP_BACK_STACK_INCLUSIVE clears every back
                                // stack entry before HomeFragment is pushed as the only one.
                                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            }

                            fragment = new HomeFragment();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.container_body, fragment);
                            fragmentTransaction.commit();
                            return true;
                        }
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Initialise all views for this fragment
    private void initialiseViews() {

        // Reset on each call so the tiles reflect only the current flags.
        itemHashList = new ArrayList<>();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        // Registration layout
        if (isRightsReg) {
            itemName = getResources().getString(R.string.registration);
            addItemsInHashList(itemName, getResources().getString(R.string.shows_registration_details));
        }

        if(isFeesShow){
            itemName = getResources().getString(R.string.fees);
            addItemsInHashList(itemName, getResources().getString(R.string.fees_payment_details_shows_here));
        }

        // student id cards layout
        if (isRightsIdCards) {
            itemName = getResources().getString(R.string.id_cards);
            addItemsInHashList(itemName, getResources().getString(R.string.id_card_applied_details_shows_here));
        }

        // TC layout
        if (isRightsTc) {
            itemName = getResources().getString(R.string.transfer_certificate);
            addItemsInHashList(itemName, getResources().getString(R.string.show_tc_details_here));
        }

        // Document Layout
        if (isRightsDocuments) {
            itemName = getResources().getString(R.string.documents);
            addItemsInHashList(itemName, getResources().getString(R.string.shows_documents_here));
        }

        // The notification tile is added with no flag check, so the grid always has at least one
        // tile.
        itemName = getResources().getString(R.string.label_notification);
        addItemsInHashList(itemName, getResources().getString(R.string.shows_notification_here));

        addViewsToLayout();

    }

    // Function to add hashmap values to array list
    private void addItemsInHashList(String itemName, String itemDescription) {
        // A new map per call. Reusing one map would make every list entry alias the last item
        // added.
        hashMap = new HashMap<>();
        hashMap.put("item_name", itemName);
        hashMap.put("item_description", itemDescription);
        itemHashList.add(hashMap);
    }

    // Function to add views to layout
    private void addViewsToLayout() {

        for (int i = 0; i < itemHashList.size(); i++) {
            CustomGridList list = new CustomGridList(itemHashList.get(i).get("item_name"), itemHashList.get(i).get("item_description"));
            customGridList.add(list);
        }

        // LinearLayoutManager.VERTICAL has the same value as the staggered manager's VERTICAL, so
        // this gives two spans scrolling vertically.
        StaggeredGridLayoutManager _sGridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(_sGridLayoutManager);

        // layoutOnClickInterface is a field initializer, so it already exists when the adapter is
        // created here.
        customGridLayoutAdapter = new CustomGridLayoutAdapter(context,customGridList,layoutOnClickInterface);
        recyclerView.setAdapter(customGridLayoutAdapter);

    }

    // Layout onclick interface
    CustomGridLayoutAdapter.LayoutOnClickInterface layoutOnClickInterface = new CustomGridLayoutAdapter.LayoutOnClickInterface() {
        @Override
        public void onLayoutClick(final LinearLayout mainLayout, String itemTitle) {

                    // Titles are compared with the same string resources used to build the tiles.
                    // If no branch matches, fragment keeps whatever it last held.
                    if (itemTitle.equals(context.getString(R.string.fees))) {
                        fragment = new FeesDetailsFragment();

                    } else if (itemTitle.equals(context.getString(R.string.registration))) {
                        fragment = new RegistrationFragment();

                    } else if (itemTitle.equals(context.getString(R.string.transfer_certificate))) {
                        fragment = new TransferCertificateFragment();


                    } else if (itemTitle.equals(context.getString(R.string.id_cards))) {
                        fragment = new IdCardFragment();

                    } else if (itemTitle.equals(context.getString(R.string.documents))) {
                        fragment = new DocumentsFragment();

                    } else if (itemTitle.equals(context.getString(R.string.label_notification))) {
                        fragment = new NotificationAdmFragment();
                        Bundle _arg = new Bundle();
                        // The notification screen receives "administration" under the key given by
                        // R.string.notification_category.
                        _arg.putString(getString(R.string.notification_category), "administration");
                        fragment.setArguments(_arg);

                    }

                    // Copied to a final local because the delayed Runnable runs later, and the
                    // shared fragment field could be reassigned in between.
                    final Fragment targetFragment = fragment;
                    // new Handler() binds to the calling thread's Looper, here the UI thread. The
                    // swap runs 400 ms later, after clearAnimation stops any animation running on
                    // the tapped tile.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainLayout.clearAnimation();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.container_body, targetFragment);
                            // Allows state loss: the app may have been stopped during the 400 ms
                            // delay.
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    }, 400);
                }

    };

    // Function to Set up notification badge
    private void setUpBadge() throws Exception {
        // When this flag is true, setNotificationCount hides the badge whatever the count.
        boolean notifyRead = new SharedPreference().GetBoolean("admin_notify_read", context);
        // A non-null badge object is used only if its link contains "administration"; getString
        // throws JSONException on a missing key, and parseInt throws on a non-numeric count. Both
        // propagate to the caller. A null object falls back to the count stored in preferences.
        JSONObject _badgeObj = FileStorage.setupBadge(context);
        if (_badgeObj != null) {
            if (_badgeObj.getString(StringConstants.notificationLink).contains("administration")) {
                notifyCount = Integer.parseInt(_badgeObj.getString(StringConstants.notifyBadgeCount));
            }
        }else {
            notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.Administration_Notify_Count, context);
        }

        if (notifyCountTv != null) {
            setNotificationCount(notifyRead, notifyCount);
        }
    }

    // Function to set notification count
    private void setNotificationCount(boolean notifyRead, int count) {
        // Worked cases: count 0 hides the badge; notifyRead true also hides it; count 42 unread
        // shows "42"; count 150 unread shows "99+".
        if (count == 0) {
            setNotifyCountInvisible();
        } else if (notifyRead == false && count != 0) {

            if (count > 99) {
                // Inside this branch Math.min always yields 99, so the text is "99+" and the span
                // from index 2 to 3 covers exactly the plus sign.
                SpannableString s = new SpannableString(Math.min(count, 99) + "+");
                s.setSpan(new SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                notifyCountTv.setText(s);
            } else {
                notifyCountTv.setText(String.valueOf(Math.min(count, 99)));
            }

            if (notifyCountTv.getVisibility() != View.VISIBLE)
                notifyCountTv.setVisibility(View.VISIBLE);
        } else {
            setNotifyCountInvisible();
        }
    }

    // Function to set notification count invisible
    private void setNotifyCountInvisible() {
        // GONE also removes the label's space from the layout, unlike INVISIBLE.
        if (notifyCountTv.getVisibility() != View.GONE)
            notifyCountTv.setVisibility(View.GONE);
    }

    /**
     * EventBus delivers PushNotificationEvent posts here once this object is registered. The count
     * is treated as unread, so any nonzero value is shown.
     */
    @Subscribe
    public void customEventReceived(PushNotificationEvent customEvent) {
        setNotificationCount(false,customEvent.getAdmCategoryCount());
    }

    // For TC Status
    private void callTcStateApi() throws JSONException {
        // When offline, a toast is shown and no request is sent.
        if(FileStorage.isOnline(context)) {
            String student_id = new SharedPreference().GetString("student_id", context);
            String tcStateWebserviceCall_URL = new JsonParsingURL().tc_state_url;
            JsonConstants jsonConstants = new JsonConstants();
            JSONObject jsonObj_InpuItemList = new JSONObject();
            jsonObj_InpuItemList.put("api_key", new SharedPreference().GetString("apikey", context));
            jsonObj_InpuItemList.put("customer_id", new SharedPreference().GetString("customerid", context));
            // String concatenation turns a null stored value into the text "null" rather than
            // omitting the field.
            jsonObj_InpuItemList.put("user_id", "" + new SharedPreference().GetString("user_id", context));
            jsonObj_InpuItemList.put("student_id", student_id);
            Log.v("tc_status_URL", tcStateWebserviceCall_URL.toString());
            Log.v("tc_status_input", "" + jsonObj_InpuItemList);
            // false is passed as showDialog. The outcome is handled in the callback below.
            ApiManager.getInstance().callApi(context, tcStateWebserviceCall_URL, jsonObj_InpuItemList, false, new ApiCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject response, int statusCode) {

                    Log.v("tc_state_response", "" + 0 + response);
                    // Only status 200 is acted on; other codes reaching onSuccess are ignored.
                    if (statusCode == 200) {
                        try {
                            // getBoolean and getString throw JSONException on missing keys. The
                            // catch below prints it and no navigation happens.
                            boolean result = response.getBoolean("result");
                            String message = response.getString("message");
                            if (result) {
                                String tcStatus = response.getString("status");
                                Log.v("tcStatus", "" + tcStatus);
                                // Case-insensitive match through toUpperCase. "Cancelled" or
                                // "REJECTED" reopens the TC form with that status; any other
                                // status shows the status details screen.
                                if (tcStatus.toUpperCase().equals("cancelled".toUpperCase()) || tcStatus.toUpperCase().equals("rejected".toUpperCase())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("tcStatus", tcStatus);
                                    fragment = new TransferCertificateFragment();
                                    fragment.setArguments(bundle);
                                    fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.replace(R.id.container_body, fragment);
                                    fragmentTransaction.commit();
                                } else {
                                    // The whole response is stored under "tc_state" before
                                    // TcStatusDetailsFragment is shown.
                                    new SharedPreference().SetString("tc_state", response.toString(), context);

                                    fragment = new TcStatusDetailsFragment();
                                    // Re-reads the activity's fragment manager into the shared
                                    // field before this transaction.
                                    fragmentManager = getActivity().getSupportFragmentManager();
                                    fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.replace(R.id.container_body, fragment);
                                    fragmentTransaction.commit();

                                }
                            } else {
                                // A false result opens the TC form with the marker status "no
                                // data".
                                Bundle bundle = new Bundle();
                                bundle.putString("tcStatus", "no data");
                                fragment = new TransferCertificateFragment();
                                fragment.setArguments(bundle);
                                fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.container_body, fragment);
                                fragmentTransaction.commit();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(JSONObject response, int statusCode) {
                    // Errors are only logged; the user sees no message.
                    Log.v("error", "" + response);
                }
            });
        }else {
            Toast.makeText(context,getResources().getString(R.string.please_check_network_connection),Toast.LENGTH_SHORT).show();
        }
    }

    // On destroy override method
    @Override
    public void onDestroy() {
        super.onDestroy();

        try{
            // Hides the shared toolbar's elements when this fragment is destroyed. Any exception
            // is printed and ignored.
            Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
            FileStorage.HideToolBarElements(toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
