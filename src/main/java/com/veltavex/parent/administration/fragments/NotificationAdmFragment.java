/*
 * Shows the notifications of one category in a paged list, newest page first and later pages
 * appended as the user scrolls. onCreateView clears the stored cursor and calls
 * callNotificationApi, which builds the request in getInputParameter and hands a good response to
 * initialiseUI and then addRowElements. The first page builds the adapter and scroll listener in
 * setAdapter. Later pages are appended, and the scroll listener starts each further request when
 * the bottom is reached. The next-page cursor is kept in shared preferences under "page_no" rather
 * than in a field: it is removed each time a request is built and stored again from "next_page" on
 * success.
 */
package com.veltavex.parent.administration.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.adapters.NotificationListAdapter;
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.administration.modelclasses.NotificationList;
import com.veltavex.parent.constants.JsonConstants;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.fragments.AttendanceFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationAdmFragment extends Fragment {

    View rootView;
    RecyclerView recyclerViewNotification;
    NotificationListAdapter notificationListAdapter;
    Context context;
    /**
     * dateList holds each distinct day-month-year date once and is shared with the adapter and
     * every row. localDateList holds one header label per row, in row order, so its index matches
     * the adapter position.
     */
    ArrayList<String> dateList, localDateList;
    boolean notifyBln;
    TextView headerTxt;

    String pageNo = null, notificationCategory = null;
    /**
     * Set by the scroll listener so that the next request shows the "loading more" progress text
     * instead of the plain one; callNotificationApi clears it at once.
     */
    boolean loadMoreBln = false;
    /**
     * Gate for pagination: the scroll listener clears it when it fires, and only a successful
     * response that carries "result" sets it true again, so one bottom-reach starts at most one
     * request.
     */
    boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;

    LinearLayoutManager mLayoutManager;
    private List<NotificationList> notificationLists = new ArrayList<>();

    /**
     * Page counter: 1 means the next parsed page replaces the list and builds the adapter, and
     * anything higher means rows are appended to the existing adapter.
     */
    int index = 0;

    /**
     * Resets all paging state before the first request, so a rebuilt view always starts at page
     * one with an empty list. When offline no request is made and no adapter is ever attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_adm_notification, container, false);
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        TextView headertext = toolbar.findViewById(R.id.txt_toolbar);
        headertext.setText(getResources().getString(R.string.label_notification));
        context = getContext();
        if (getArguments() != null) {
            notificationCategory = getArguments().getString(getString(R.string.notification_category));
        }
        index = 1;
        notificationLists.clear();
        // A rebuilt view starts again from the first page, not from the stored cursor.
        new SharedPreference().Remove("page_no", context);
        notifyBln = new SharedPreference().GetBoolean("Notification_Bln", context);
        dateList = new ArrayList<>();
        localDateList = new ArrayList<>();
        try {
            if (FileStorage.isOnline(context)) {
                callNotificationApi();
            } else {
                Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
            }
            FileStorage.HideToolBarElements(toolbar);
        } catch (JSONException e) {
            FileStorage.stopProgressDialog();
            e.printStackTrace();
        }
        // The back-key handler is installed only while the attendance flag is set, which makes
        // this screen return to attendance rather than to the normal back stack.
        if (StringConstants.IS_ATTENDANCE_DATA_LOADED)
            backPressEvent();
        return rootView;
    }

    /**
     * Makes the root view focusable and focused so it receives key events; without the focus
     * request the key listener would not fire.
     */
    private void backPressEvent() {
        if (rootView != null) {
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(new View.OnKeyListener() {
                // Acts only on the release of the back key; the press and all other keys return
                // false and pass through. On release it clears the whole back stack, resets the
                // attendance flag and shows AttendanceFragment, returning true so the activity
                // does not handle the back press as well.
                @Override
                public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (arg2.getAction() == KeyEvent.ACTION_UP && arg1 == KeyEvent.KEYCODE_BACK) {
                        if (fragmentManager != null) {
                            // Pops everything at once and then queues a second full pop, so the
                            // stack is empty before the replacement transaction is committed.
                            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        StringConstants.IS_ATTENDANCE_DATA_LOADED = false;
                        Fragment fragment = new AttendanceFragment();
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.addToBackStack(null);
                        ft.replace(R.id.container_body, fragment);
                        ft.commit();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    /**
     * Starts a progress dialog and posts the request. Every path through the callback, success or
     * error, closes the dialog first.
     */
    private void callNotificationApi() throws JSONException {
        // Consumes the load-more flag so only this one call uses the "loading more" message.
        if (loadMoreBln) {
            loadMoreBln = false;
            FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_more_data_txt));
        } else
            FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));
        final String URL = new JsonParsingURL().administration_notification_Url;
        new JsonConstants();
        new SharedPreference().GetString("user_id", context);
        // Building the parameters also removes "page_no" from preferences, so until this response
        // arrives the scroll listener finds no cursor and cannot start a second request.
        JSONObject parameters = getInputParameter();

        Log.v("Adm_notification_URL", URL.toString());
        ApiManager.getInstance().callApi(context, URL, parameters, false, new ApiCallback<JSONObject>() {
            // Rows are only built for status 200 with a "result" key whose value is true. Then
            // "next_page" is saved as the new cursor before the rows are parsed. A false result
            // shows the server's "message", and every other outcome shows the generic toast.
            @Override
            public void onSuccess(JSONObject response, int statusCode) {
                FileStorage.stopProgressDialog();
                Log.v("idcard_details_response", "" + response);

                if (statusCode == 200) {
                    if (response.has("result")) {
                        try {
                            boolean result = response.getBoolean("result");
                            // Re-opening the pagination gate here means that after an error, or
                            // after a response without "result", loading stays false and scrolling
                            // starts no further requests.
                            loading = true;
                            if (result) {
                                String pageNo = response.getString("next_page");
                                new SharedPreference().SetString("page_no", pageNo, context);
                                initialiseUI(rootView, response);
                            } else {
                                String msg = response.getString("message");
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, "Notifications are not available right now", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(context, "Notifications are not available right now", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Notifications are not available right now", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(JSONObject error, int statusCode) {
                FileStorage.stopProgressDialog();
                Log.v("error", "" + error);
                Toast.makeText(context, "Notifications are not available right now", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * All branches send the same customer, key, user and category values. Only a stored cursor
     * that is neither null nor "false" adds "page". For example, a stored "2" yields a request for
     * page "2", while "false" from the last page yields a request without a page.
     */
    private JSONObject getInputParameter() {
        JSONObject parameters = new JSONObject();

        pageNo = new SharedPreference().GetString("page_no", context);
        Log.v("Page_Nooo", "" + pageNo);
        try {
            new JsonConstants();
            // When the stored notification flag is set, the first request ignores any cursor, and
            // the flag is cleared so later requests fall through to the cursor check.
            if (notifyBln) {
                notifyBln = false;
                parameters.put("customer_id", new SharedPreference().GetString("customerid", context));
                parameters.put("api_key", new SharedPreference().GetString("apikey", context));
                parameters.put("user_id", new SharedPreference().GetString("user_id", context));
                parameters.put("notification_category", notificationCategory);
            } else {
                if (pageNo == null || pageNo.equals("false")) {
                    parameters.put("customer_id", new SharedPreference().GetString("customerid", context));
                    parameters.put("api_key", new SharedPreference().GetString("apikey", context));
                    parameters.put("user_id", new SharedPreference().GetString("user_id", context));
                    parameters.put("notification_category", notificationCategory);
                } else {
                    parameters.put("customer_id", new SharedPreference().GetString("customerid", context));
                    parameters.put("api_key", new SharedPreference().GetString("apikey", context));
                    parameters.put("user_id", new SharedPreference().GetString("user_id", context));
                    parameters.put("notification_category", notificationCategory);
                    parameters.put("page", new SharedPreference().GetString("page_no", context));
                }
            }
            // The cursor is cleared after it is read, so it exists in preferences only between a
            // successful response and the next request.
            new SharedPreference().Remove("page_no", context);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return parameters;
    }

    /**
     * Parses and shows the rows first, then sets the read flag for the category. Matching ignores
     * case because both sides are upper-cased, so "Academics" sets "academic_notify_read". A
     * category that matches none of the names sets no flag.
     */
    private void initialiseUI(View v, JSONObject response) {
        recyclerViewNotification = (RecyclerView) v.findViewById(R.id.rv_adm_notification);
        headerTxt = (TextView) v.findViewById(R.id.date_header_tv);
        addRowElements(response);
        if (notificationCategory.toUpperCase().equals("administration".toUpperCase())) {
            new SharedPreference().SetBoolean("admin_notify_read", true, context);
        } else if (notificationCategory.toUpperCase().equals("academics".toUpperCase())) {
            new SharedPreference().SetBoolean("academic_notify_read", true, context);
        } else if (notificationCategory.toUpperCase().equals("communication".toUpperCase())) {
            new SharedPreference().SetBoolean("comm_notify_read", true, context);
        } else if (notificationCategory.toUpperCase().equals("attendance".toUpperCase())) {
            new SharedPreference().SetBoolean("attendance_read", true, context);
        } else if (notificationCategory.toUpperCase().equals("tsb".toUpperCase())) {
            new SharedPreference().SetBoolean("bus_read", true, context);
        } else if (notificationCategory.toUpperCase().equals("smart_card".toUpperCase())) {
            new SharedPreference().SetBoolean("wallet_rd", true, context);
        } else if (notificationCategory.toUpperCase().equals("diet".toUpperCase())) {
            new SharedPreference().SetBoolean("diet_rd", true, context);
        } else if (notificationCategory.toUpperCase().equals("security".toUpperCase())) {
            new SharedPreference().SetBoolean("security_rd", true, context);
        } else if (notificationCategory.toUpperCase().equals("assessment".toUpperCase())) {
            new SharedPreference().SetBoolean("assessment_read", true, context);
        } else if (notificationCategory.equalsIgnoreCase("notification_settings_elearning")) {
            new SharedPreference().SetBoolean("elearning_read", true, context);
        }
    }

    /**
     * Runs only for the first page. It attaches a fresh adapter over the shared lists and a scroll
     * listener that updates the date header on every scroll and checks for the bottom on downward
     * scrolls.
     */
    private void setAdapter() {
        notificationListAdapter = new NotificationListAdapter(context, notificationLists, dateList);
        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewNotification.setLayoutManager(mLayoutManager);
        recyclerViewNotification.setAdapter(notificationListAdapter);
        recyclerViewNotification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A positive dy means scrolling toward the end of the list, the only direction
                // that can reach the last row and need another page.
                if (dy > 0) {
                    setVisibilityOfDateHeader(mLayoutManager);
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    Log.v("pagination", "" + loading);
                    // Fires when the visible rows reach the end of the data. For example, 10
                    // visible rows starting at position 15 out of 25 gives 10 + 15 >= 25. The gate
                    // is closed even if no page is left, and then nothing reopens it.
                    if (loading && visibleItemCount + pastVisiblesItems >= totalItemCount) {
                        loading = false;
                        loadMoreBln = true;
                        Log.v("...", "Last Item Wow !");//Do pagination.. i.e. fetch new data
                        String pageNo = new SharedPreference().GetString("page_no", context);
                        // A missing cursor means a request is still in flight, and "false" means
                        // the server had no next page. In both cases nothing is requested and
                        // index is left as it is.
                        if (pageNo != null && !pageNo.equals("false")) {
                            index++;
                            try {
                                callNotificationApi();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                } else
                    setVisibilityOfDateHeader(mLayoutManager);
            }
        });
    }

    /**
     * Shows the label of the first visible row above the list: "Today", "Yesterday" or the date
     * itself.
     */
    private void setVisibilityOfDateHeader(LinearLayoutManager mLayoutManager) {
        int visiblePosition = mLayoutManager.findFirstVisibleItemPosition();
        Log.v("VisisbilityOfDateHeader", visiblePosition + "," + localDateList.size());
        // Guards the lookup against a position past the labels. With no visible item the position
        // is -1, and that is skipped as well.
        if (visiblePosition >= 0 && visiblePosition <= localDateList.size() - 1) {
            // An empty label hides the header instead of showing a blank bar.
            if (!localDateList.get(visiblePosition).isEmpty()) {
                headerTxt.setVisibility(View.VISIBLE);
                headerTxt.setText(localDateList.get(visiblePosition));
            } else {
                headerTxt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Converts each notification's year-month-day date to day-month-year, records its header label
     * and distinct date, and builds the row objects into a temporary list. Only after the whole
     * loop do the rows reach the adapter. So an exception on any row, such as an unparsable date
     * or a missing key, leaves the whole page out of the displayed list.
     */
    private void addRowElements(JSONObject response) {
        Log.v("notificationResponse", "" + response);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
        try {
            // The response is re-parsed from its text, and the "result" read only makes parsing
            // throw when that key is missing or not a boolean.
            JSONObject mainobject = new JSONObject(response.toString());
            mainobject.getBoolean("result");
            JSONArray jsonArray = mainobject.getJSONArray("notifications");
            List<NotificationList> notificationListsTemp = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                String id = jsonobject.getString("notification_id");
                String message = jsonobject.getString("notification_text");
                String androidLink = jsonobject.getString("notification_android_link");
                String time = jsonobject.getString("notification_time");
                String date = jsonobject.getString("notification_date");
                String type = jsonobject.getString("notification_type");
                String targetDate = sdf2.format(sdf1.parse(date));
                Log.v("targetDate", targetDate + "," + date);
                // Relative labels are chosen on the day-month-year form, so the date helpers
                // receive the converted string, not the server's format.
                if (FileStorage.IsDateToday(targetDate)) {
                    localDateList.add(getResources().getString(R.string.today));
                } else if (FileStorage.IsDateYesterday(targetDate)) {
                    localDateList.add(getResources().getString(R.string.yesterday));
                } else {
                    localDateList.add(targetDate);
                }
                // The contains check keeps dateList free of duplicates, so several notifications
                // on one day add that date once.
                if (!dateList.contains(targetDate)) {
                    dateList.add(targetDate);
                }

                notificationListsTemp.add(
                        new NotificationList(
                                id, message, type, targetDate, time, androidLink, dateList, false
                        )
                );
            }

            // On the first page the list was cleared in onCreateView, so inserting at 0 just fills
            // it before the adapter is created.
            if (index == 1) {
                notificationLists.addAll(0, notificationListsTemp);
                setAdapter();
            } else {
                // Appends after the existing rows and announces only the new range. For example,
                // 20 existing rows and 10 new ones notify positions 20 through 29.
                int insertStart = notificationLists.size();
                notificationLists.addAll(insertStart, notificationListsTemp);
                notificationListAdapter.notifyItemRangeInserted(insertStart, notificationListsTemp.size());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the cursor and the stored link so the next instance of the screen starts from the
     * first page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        new SharedPreference().Remove("page_no", context);
        new SharedPreference().Remove("notify_link", context);
    }
}
