/*
 * Shows a parent the fee invoices of one of their students and starts payment for them. It reads
 * the student list saved as JSON in preferences and fills a toolbar spinner with it. Each
 * selection posts that student's id to the fees endpoint. The response's pending, partially paid
 * and upcoming invoices are flattened into one pending list, and its paid invoices into a payment
 * list, each in its own RecyclerView, while its gateway settings are copied into preferences.
 * Tapping a pending row reveals a pay button that opens a due-details dialog, which hands the
 * amount to FileStorage.callPaymentFn; onResume reloads once a stored outcome shows the payment
 * ended. State passes mostly through SharedPreference keys and StringConstants static flags, so
 * the order in which keys are written and read matters.
 */
package com.veltavex.parent.administration.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.adapters.FeesPaymentListAdapter;
import com.veltavex.parent.administration.adapters.FeesPendingListAdapter;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.administration.modelclasses.ClickEventInterface;
import com.veltavex.parent.administration.modelclasses.FeesPaymentList;
import com.veltavex.parent.administration.modelclasses.FeesPendingChildList;
import com.veltavex.parent.administration.modelclasses.FeesPendingChildSubItemList;
import com.veltavex.parent.administration.modelclasses.FeesPendingList;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.constants.JsonConstants;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Fragment that is also the click listener for the toolbar student button's first binding and
 * for the cancel, download and share buttons of the due-details dialog. Its fields hold views from
 * both the fragment layout and the activity's toolbar, plus state that the adapter callbacks, the
 * dialog and onResume read and write across calls.
 */
public class FeesDetailsFragment extends Fragment implements View.OnClickListener {
    /**
     * The pending list shows pending, partially paid and upcoming invoices together, and the
     * payment list shows paid invoices; each gets a fresh adapter on every successful load.
     */
    private RecyclerView recyclerViewPendingDetails, recyclerViewPaymentDetails;
    /**
     * Rebuilt on each load in the order pending, partially paid, upcoming; adapter positions and
     * the positions passed to the pay flow are indexes into this list.
     */
    private List<FeesPendingList> feesPendingLists;
    /**
     * Reassigned to a new list for each invoice during parsing, so after a load it holds the rows
     * of the last invoice parsed, and that list is what setAdapterForPendingInvoices passes to the
     * adapter.
     */
    private List<FeesPendingChildList> feesPendingChildLists;
    private List<FeesPendingChildSubItemList> feesPendingChildSubItemLists;
    /**
     * Created only when the paid array has entries, so it stays null until a load that includes
     * paid invoices.
     */
    private List<FeesPaymentList> feesPaymentLists;
    private FeesPaymentListAdapter feesPaymentListAdapter;
    private FeesPendingListAdapter feesPendingListAdapter;

    Button studentListBtn, payNowBtn;
    Spinner studentListSpinner;
    Toolbar toolbar;
    /**
     * The saved spinner index as a string; setOnItemSeletedDetailsCall reloads it from preferences
     * before each use and sets it to null once applied.
     */
    String spinnerSelectedPosition = null;
    /**
     * These copies are read in onCreateView, but callFeesDetailsApi reads the same keys from
     * preferences again, so they are not what is sent. studentDetailsStr is the JSON array stored
     * under "student_details", parsed both in onCreateView and in addItemsToSpinner.
     */
    String customerId, userId, apiKey, studentDetailsStr, studentPic = null, studentPicUrl = null;
    Context context;
    List<StudentDetailsList> studentDetailsLists;
    List<SpinnerCustomList> spinnerItemList;
    TextView studentNameTxt, choiceTv;
    CircleImageView studentImg;
    ImageView addRegistrationIv;
    NestedScrollView scrollViewRoot;
    RequestQueue requestQueue;
    View rootView, view;
    RelativeLayout rParentlayout, rBgLayout, studentListRLayout;
    /**
     * Both dialogs are built once per view creation; dueDetailsDialog has its content replaced on
     * every showDueDetailsDialog call.
     */
    Dialog dueDetailsDialog, spinnerStyleDialog;
    LinearLayout pendingLinearLayout, paidLinearLayout;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Fragment fragment;
    /**
     * Static flag, true from onCreateView until onDestroy; because it is public and static, it can
     * be read without an instance.
     */
    public static boolean feesFragmentBln;
    LinearLayout downloadBtn, shareBtn;
    /**
     * The pending row last tapped in single-payment mode. It is tinted green when chosen and
     * turned white again when the pay button is pressed, the dialog is cancelled or the pending
     * section is touched.
     */
    View buttonView = null;
    /**
     * Compared with the request code in onRequestPermissionsResult to decide whether to retry the
     * screenshot.
     */
    final int REQUEST_CODE = 1;
    /**
     * The last dialog capture from takeScreenShot, reused by shareScreen so that a share after a
     * download needs no new capture.
     */
    Bitmap bitmapScreen;
    File imageFile = null;
    int count = 0;
    /**
     * Total of the selected invoice amounts plus the transaction charge, computed only in
     * multiple-payment mode; in single mode the previous value is still passed along, but the
     * dialog does not use it.
     */
    float sum = 0.0f;
    /**
     * userSelect is true only between a user touch or tap on the spinner and the next
     * onItemSelected. This lets programmatic setSelection calls pass without starting a reload.
     */
    boolean isMultiplePayment, userSelect = false;
    /**
     * transactionPercent is read from "trans_percent" when the pay button is pressed, before the
     * dialog uses it; itemAmount holds the amount before any charge and is what callPaymentFn
     * receives.
     */
    float transactionPercent = 0, itemAmount = 0;
    /**
     * The fragment arguments. When present, their "student_id" replaces the selected student's id
     * on every load this instance makes, because the field is set only in onCreateView.
     */
    Bundle notifyLinkBundle = null;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fees_details, container, false);
        // The toolbar belongs to the hosting activity, so its title, spinner and student image are
        // shared with other screens and are hidden again in onDestroy.
        toolbar = getActivity().findViewById(R.id.toolbar);
        notifyLinkBundle = getArguments();
        TextView toolbarText = toolbar.findViewById(R.id.txt_toolbar);
        toolbarText.setText(getResources().getString(R.string.fees));
        context = getContext();
        feesFragmentBln = true;
        fragmentManager = getActivity().getSupportFragmentManager();
        SharedPreference sharedPreference = new SharedPreference();
        customerId = sharedPreference.GetString("customerid", context);
        apiKey = sharedPreference.GetString("apikey", context);
        userId = sharedPreference.GetString("user_id", context);
        spinnerSelectedPosition = sharedPreference.GetString("spinner_item_pos", context);
        // Both static flags are cleared so that a pay or cancel state left by an earlier screen
        // does not carry into this one.
        StringConstants.cancelClickedBln = false;
        StringConstants.payNowClickedBln = false;
        // initialiseViews must run first, because the double-tap listener and the spinner setup
        // below use the views it looks up and the lists it creates.
        initialiseViews(rootView);
        detectDoubleTapInLayout(pendingLinearLayout);
        studentDetailsStr = new SharedPreference().GetString("student_details", context);
        try {
            // The saved student array decides whether anything loads. One or more entries build
            // the spinner and trigger the first fee request, an empty array only shows a toast,
            // and malformed JSON is logged and leaves the screen without data.
            JSONArray jsonArray = new JSONArray(studentDetailsStr);
            if (jsonArray.length() > 0) {
                setUpToolBarElements(toolbar);
            } else {
                Toast.makeText(context, getResources().getString(R.string.no_details_found), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Wraps addItemsToSpinner and logs any exception, so a malformed student entry stops spinner
     * setup at that entry without crashing the view; entries parsed before it stay in the lists.
     */
    private void setUpToolBarElements(Toolbar toolbar) {
        try {
            addItemsToSpinner(studentImg, studentListSpinner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the views this fragment uses, from both the activity toolbar and the fragment
     * layout, and creates empty student lists. Because it runs on every onCreateView, coming back
     * from the back stack starts from empty lists.
     */
    private void initialiseViews(View v) {
        // The toolbar's student section is made visible here, and onDestroy hands the toolbar to
        // FileStorage.HideToolBarElements.
        studentListRLayout = toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        rParentlayout = v.findViewById(R.id.r_layout);
        studentImg = (CircleImageView) toolbar.findViewById(R.id.student_img);
        addRegistrationIv = toolbar.findViewById(R.id.new_reg_add_iv);
        studentListSpinner = (Spinner) toolbar.findViewById(R.id.student_select_spinner);
        studentListBtn = toolbar.findViewById(R.id.student_select_btn);
        // The toolbar button first points at this fragment's onClick. addItemsToSpinner replaces
        // this listener with one that opens the spinner when there are at least two students.
        studentListBtn.setOnClickListener(this);
        dueDetailsDialog = new Dialog(context);
        spinnerStyleDialog = new Dialog(context);
        // Filled by addItemsToSpinner; positions in studentDetailsLists are the indexes used by
        // getFeeDetails and setStudentDetailsInToolbar.
        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();
        view = v.findViewById(R.id.transparent_view);
        studentNameTxt = (TextView) v.findViewById(R.id.student_name_txt);
        studentNameTxt.setVisibility(View.VISIBLE);
        try {
            addRegistrationIv.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        scrollViewRoot = v.findViewById(R.id.scrollview_root);
        rBgLayout = v.findViewById(R.id.r_bg_layout);
        pendingLinearLayout = v.findViewById(R.id.pending_details_layout);
        paidLinearLayout = v.findViewById(R.id.payment_details_layout);
        recyclerViewPaymentDetails = v.findViewById(R.id.rview_payment_details);
        recyclerViewPendingDetails = v.findViewById(R.id.rview_pending_details);
        payNowBtn = v.findViewById(R.id.paynow_btn);
        choiceTv = v.findViewById(R.id.choice_tv);
    }

    /**
     * Scrolls the outer NestedScrollView so the tapped row comes into view, with the computed y 20
     * pixels below the top edge. Example: a row whose offsets sum to 300 scrolls to y 280.
     */
    private void scrollToPayButton(RecyclerView rView, View view) {
        Point scrollPoint = new Point();
        getDeepChildOffset(rView, view.getParent(), view, scrollPoint);
        scrollViewRoot.smoothScrollTo(0, scrollPoint.y - 20);
    }

    /**
     * Walks up from the tapped view through its ancestors, adding each one's left and bottom edge
     * to accumulatedOffset, and stops after adding the child whose parent is rView. Example: a row
     * with bottom 120 inside an item layout with bottom 400 that sits directly in the RecyclerView
     * gives y 520. The view must be a descendant of rView. Otherwise the walk reaches a parent
     * that is not a ViewGroup and the cast throws, which the caller catches.
     */
    private void getDeepChildOffset(RecyclerView rView,
                                    final ViewParent mainChild,
                                    final View findChild,
                                    final Point accumulatedOffset) {
        final ViewGroup parent = (ViewGroup) mainChild;
        accumulatedOffset.x += findChild.getLeft();
        accumulatedOffset.y += findChild.getBottom();
        if (parent.equals(rView))
            return;

        getDeepChildOffset(rView, parent.getParent(), parent, accumulatedOffset);
    }

    /**
     * In single-payment mode, any touch on the pending section drops the current choice: it hides
     * the pay button and hint, clears the pay flag and un-tints the chosen row. In
     * multiple-payment mode, touches are consumed without changing anything.
     */
    private void detectDoubleTapInLayout(LinearLayout v) {
        v.setOnTouchListener(new View.OnTouchListener() {
            // One detector per listener. It sees only the events passed in from onTouch, so double
            // taps are detected only in single-payment mode.
            private GestureDetector gestureDetector = new GestureDetector(context,
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            // The mode is re-read from the "multiple_payment" preference on each
                            // event, replacing whatever the adapter callback last stored in
                            // isMultiplePayment.
                            isMultiplePayment = new SharedPreference().GetBoolean("multiple_payment", context);
                            if (!isMultiplePayment) {
                                payNowBtn.setVisibility(View.GONE);
                                choiceTv.setVisibility(View.GONE);
                                StringConstants.payNowClickedBln = false;
                                if (buttonView != null) {
                                    buttonView.setBackgroundResource(R.color.color_white);
                                }
                            }
                            return super.onDoubleTap(e);
                        }
                    });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isMultiplePayment = new SharedPreference().GetBoolean("multiple_payment", context);
                if (!isMultiplePayment) {
                    StringConstants.payNowClickedBln = false;
                    payNowBtn.setVisibility(View.GONE);
                    choiceTv.setVisibility(View.GONE);
                    gestureDetector.onTouchEvent(event);
                    if (buttonView != null) {
                        buttonView.setBackgroundResource(R.color.color_white);
                    }
                }
                // Returning true claims the gesture for this layout, so the layout keeps receiving
                // the rest of the gesture and the detector can see a second tap.
                return true;
            }
        });
    }

    /**
     * Runs after onCreateView on first show, and again when the user comes back from the payment
     * screen. Both stored outcome markers are checked, the success flag first.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isPaymentSuccess = new SharedPreference().GetBoolean("is_payment_success", context);
        String paymentStatus = new SharedPreference().GetString("payment_status", context);
        // The success flag is removed before the reload, so a later resume does not reload again.
        // On first show, addItemsToSpinner skipped its own load because of this flag, leaving the
        // load to this path.
        if (isPaymentSuccess) {
            StringConstants.cancelClickedBln = false;
            new SharedPreference().Remove("is_payment_success", context);
            updateUIAfterPayment();
        } else if (paymentStatus != null) {
            if (paymentStatus.equals("cancel") || paymentStatus.equals("failure")) {

                StringConstants.cancelClickedBln = false;
                new SharedPreference().Remove("payment_status", context);
                updateUIAfterPayment();
            }
        }
    }

    /**
     * Hides the pay button, whose choice belonged to the list being replaced, and then reloads the
     * fees of the student whose index setStudentDetailsInToolbar saved in "spinner_item_pos".
     */
    private void updateUIAfterPayment() {
        Log.v("updateUIAfterPayment", "called");
        //remove pay button
        payNowBtn.setVisibility(View.GONE);
        //reload fee details
        try {
            // With no saved position, parseInt throws and the reload is skipped silently; so is a
            // saved position outside the current list.
            int storedPosition = Integer.parseInt(new SharedPreference().GetString("spinner_item_pos", context));
            if (storedPosition < studentDetailsLists.size()) {
                getFeeDetails(storedPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request from the stored api key, customer id and user id plus the given student
     * id, and posts it through the ApiManager singleton. The response is handled in the callback,
     * not returned.
     */
    private void callFeesDetailsApi(String studentId) throws JSONException {
        String url = new JsonParsingURL().veltavex_fees_details_Url;
        JsonConstants jsonConstants = new JsonConstants();
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("api_key", new SharedPreference().GetString("apikey", context));
        jsonBody.put("customer_id", new SharedPreference().GetString("customerid", context));
        // The concatenation turns a missing user id into the text "null" rather than a JSON null.
        jsonBody.put("user_id", "" + new SharedPreference().GetString("user_id", context));
        jsonBody.put("student_id", studentId);
        Log.v("fees_url", url);
        ApiManager.getInstance().callApi(context, url, jsonBody, false, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject res, int statusCode) {
                // Both callbacks close the progress dialog that getFeeDetails opened before this
                // request.
                FileStorage.stopProgressDialog();
                Log.v("fees_response", "" + statusCode);
                fetchResult(res);
            }

            @Override
            public void onError(JSONObject res, int statusCode) {
                FileStorage.stopProgressDialog();
                Log.v("error", "" + res);
                Toast.makeText(context, R.string.fees_details_not_available, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A false "result" shows the server's "message". A true one requires "invoices" with pending,
     * partially paid and upcoming arrays, while the paid array may be absent. A missing key, a
     * null response or an error thrown by getPaymentDetails falls to the catch, which hides the
     * whole fee section even when the lists were already filled.
     */
    private void fetchResult(JSONObject res) {
        Log.v("fetchResu", "" + (res != null));
        try {
            boolean result = res.getBoolean("result");
            if (result) {
                rBgLayout.setVisibility(View.VISIBLE);
                JSONObject invoiceObj = res.getJSONObject("invoices");
                JSONArray paidArray = null;
                if (invoiceObj.has("paid_invoices")) {
                    paidArray = invoiceObj.getJSONArray("paid_invoices");
                    if (paidArray.length() > 0) {
                        paidLinearLayout.setVisibility(View.VISIBLE);
                    } else {
                        paidLinearLayout.setVisibility(View.GONE);
                    }
                } else {
                    paidLinearLayout.setVisibility(View.GONE);
                }
                JSONArray pendingArray = invoiceObj.getJSONArray("pending_invoices");
                JSONArray partialPaidArray = invoiceObj.getJSONArray("partial_paid_invoices");
                JSONArray upcomingArray = invoiceObj.getJSONArray("upcoming_invoices");

                // The two checks below are complements: the pending section shows when any of the
                // three arrays has entries and hides when all three are empty.
                if (pendingArray.length() > 0 || partialPaidArray.length() > 0 || upcomingArray.length() > 0) {
                    pendingLinearLayout.setVisibility(View.VISIBLE);
                }
                if (pendingArray.length() == 0 && partialPaidArray.length() == 0 && upcomingArray.length() == 0) {
                    pendingLinearLayout.setVisibility(View.GONE);
                }
                addRowElements(pendingArray, partialPaidArray, upcomingArray, paidArray);
                // Runs after the lists are built, so a failure here still hides the section
                // through the catch, while the adapters already set stay attached.
                getPaymentDetails(res);
            } else {
                // "message" is required on failure; if it is missing, getString throws and the
                // generic not-available toast is shown instead.
                String message = res.getString("message");
                rBgLayout.setVisibility(View.GONE);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            rBgLayout.setVisibility(View.GONE);
            FileStorage.stopProgressDialog();
            Toast.makeText(context, R.string.fees_details_not_available, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Parses paid invoices first, then the pending groups. Any exception is logged here, so a bad
     * paid invoice also leaves the pending list unparsed, while fetchResult still goes on to
     * getPaymentDetails.
     */
    private void addRowElements(JSONArray pendingArray, JSONArray partialPaidArray, JSONArray upcomingArray, JSONArray paidArray) {
        try {
            // paidArray is null when "paid_invoices" is absent. Paid parsing is then skipped, and
            // the pending invoices are still parsed.
            if (paidArray != null) {
                fetchPaymentArray(paidArray);
            }
            fetchPendingArray(pendingArray, partialPaidArray, upcomingArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the gateway settings from "payment_method" into preferences for the payment flow.
     * Nothing is written when the block is absent or its gateway name is empty, so values from an
     * earlier load stay in place.
     */
    private void getPaymentDetails(JSONObject res) throws JSONException {
        if (res.has("payment_method")) {
            JSONObject payObj = res.getJSONObject("payment_method");
            // Every key read below with getString, getInt or getDouble is required. A missing one
            // throws to fetchResult's catch after the writes placed before it have already
            // happened, so the stored settings can end up partly updated.
            String provider = payObj.getString("settings_payment_gateway");
            if (!provider.equals("")) {
                String payment_status = payObj.getString("settings_online_payment");
                String merchant_id = payObj.getString("payment_gateway_merchant_id");
                String merchant_salt = payObj.getString("payment_gateway_merchant_salt");
                String merchant_key = payObj.getString("payment_gateway_merchant_key");
                String access_code = payObj.getString("payment_gateway_access_code");
                String ccaccess_code = payObj.getString("payment_gateway_ccavenue_access_code");
                String industry_type = payObj.getString("payment_gateway_industry_type_id");
                String successUrl = payObj.getString("successUrl");
                String failureUrl = payObj.getString("failureUrl");
                String allowPartialPayment = payObj.getString("settings_allow_partial_fee");
                int payfortCurrencyDecimalPoint = payObj.getInt("currency_decimal_point");
                double transaction_percentage = payObj.getDouble("transaction_percentage");
                // This key is optional; when it is absent, the value stored by an earlier load is
                // kept.
                if (payObj.has("razorpay_key_id")) {
                    String razor_pay_id = payObj.getString("razorpay_key_id");
                    new SharedPreference().SetString(SharedPreferenceConstant.RazorPay_Key_Id, razor_pay_id, context);
                }
                // The double passes through its string form into a float, so 2.5 becomes "2.5" and
                // then 2.5f; the pay-now listener reads it back as transactionPercent.
                new SharedPreference().SetFloat("trans_percent", Float.valueOf(String.valueOf(transaction_percentage)), context);
                String currencyCode = payObj.getString("currency_code");
                new SharedPreference().SetString("currency_code", currencyCode, context);
                String payfortPaymentCommand = payObj.getString("payfort_payment_command");
                String payfortShaRequestPhrase = payObj.getString("payfort_sha_request_phrase");
                String shaType = payObj.getString("payfort_sha_type");
                String payment_gateway_tokenization_key = payObj.getString("payment_gateway_tokenization_key");
                String payumoney_key = payObj.getString("payubiz_key");
                new SharedPreference().SetString(SharedPreferenceConstant.PayUBiz_Key, payumoney_key, context);
                int accountType = payObj.getInt("payment_gateway_type");
                new SharedPreference().SetInt("account_type", accountType, context);
                String paymentRedirectUrl = payObj.getString("redirect_url");
                // Only the exact string "1" turns partial payment on; any other value, including
                // "true", stores false.
                if (allowPartialPayment.equals("1")) {
                    new SharedPreference().SetBoolean("partial_payment", true, context);
                } else {
                    new SharedPreference().SetBoolean("partial_payment", false, context);
                }
                new SharedPreference().SetInt(SharedPreferenceConstant.CurrencyDecimalPointForPayfort, payfortCurrencyDecimalPoint, context);
                new SharedPreference().SetString(SharedPreferenceConstant.NetworkOnlineSuccessUrl, successUrl, context);
                new SharedPreference().SetString(SharedPreferenceConstant.NetworkOnlineFailureUrl, failureUrl, context);
                new SharedPreference().SetString(SharedPreferenceConstant.paymentGatewayMerchantId, merchant_id, context);
                new SharedPreference().SetString("merchant_key", merchant_key, context);
                new SharedPreference().SetString("merchant_salt", merchant_salt, context);
                new SharedPreference().SetString("payment_token_key", payment_gateway_tokenization_key, context);
                new SharedPreference().SetString("settings_payment", provider, context);
                new SharedPreference().SetString(SharedPreferenceConstant.PaymentRedirectUrl, paymentRedirectUrl, context);
                new SharedPreference().SetString(SharedPreferenceConstant.PaymentCCAvenueAccessCode, ccaccess_code, context);
                new SharedPreference().SetString(SharedPreferenceConstant.PaymentPayfortAccessCode, access_code, context);
                new SharedPreference().SetString(SharedPreferenceConstant.PayfortShaRequestPhrase, payfortShaRequestPhrase, context);
                new SharedPreference().SetString(SharedPreferenceConstant.PayfortShaType, shaType, context);
            }
        }
    }

    /**
     * Parses the saved student array into spinner rows and student records, and sets up the
     * spinner when there are at least two students. It then starts the first fee load unless a
     * payment success is still flagged.
     */
    private void addItemsToSpinner(CircleImageView studentImg, Spinner studentListSpinner) throws
            JSONException {
        studentImg.setVisibility(View.VISIBLE);
        studentListSpinner.setVisibility(View.VISIBLE);
        JSONArray json_array = new JSONArray(studentDetailsStr);
        Log.v("studentDetailsStr", "" + studentDetailsStr);
        if (studentDetailsStr != null) {
            for (int i = 0; i < json_array.length(); i++) {
                // Every entry needs all seven keys, or getString throws and the remaining entries
                // are skipped.
                JSONObject childJSONObject = json_array.getJSONObject(i);
                String student_name = childJSONObject.getString("student_name");
                // Only the first letter is upper-cased, so "student" becomes "Student"; an empty
                // name throws StringIndexOutOfBoundsException, which ends the loop.
                String student_name_capitalized = student_name.substring(0, 1).toUpperCase() + student_name.substring(1);
                String student_addm_no = childJSONObject.getString("student_admission_num");
                String student_id = childJSONObject.getString("student_id");
                String student_img = childJSONObject.getString("student_profilepicture");
                String student_gender = childJSONObject.getString("student_gender");
                String student_class = childJSONObject.getString("student_class");
                String student_division = childJSONObject.getString("student_division");
                SpinnerCustomList spinnerCustomList = new SpinnerCustomList(student_name_capitalized, student_img, student_gender);
                spinnerItemList.add(spinnerCustomList);
                StudentDetailsList studentDetailsList = new StudentDetailsList(
                        student_id,
                        student_addm_no,
                        student_name_capitalized,
                        student_img,
                        student_gender,
                        student_class,
                        student_division);
                studentDetailsLists.add(studentDetailsList);
            }
            // With two or more students both lists are sorted, and spinner positions are then used
            // directly as indexes into studentDetailsLists.
            if (studentDetailsLists.size() > 1) {
                studentListBtn.setVisibility(View.VISIBLE);
                FileStorage.sortStudentDetailsList(studentDetailsLists);
                //Following fn is for sorting student name in spinner.
                FileStorage.sortStudentSpinnerList(spinnerItemList);
                studentListSpinner.setDropDownWidth(getResources().getInteger(R.integer.custom_wrap_content));//wrap content
                // The static isSpinnerHeightSet flag gates the height change, which is applied
                // only when the spinner lists more than eleven students.
                if (!StringConstants.isSpinnerHeightSet) {
                    if (spinnerItemList.size() > 11) {
                        FileStorage.setSpinnerHeight(studentListSpinner);
                    }
                }
                //Creating the adapter instance having the student list
                SpinnerCustomAdapter spinnerCustomAdapter = new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, spinnerItemList, studentListSpinner);
                spinnerCustomAdapter.setDropDownViewResource(R.layout.spinner_custom_row_list);
                //Setting the ArrayAdapter data on the Spinner
                studentListSpinner.setAdapter(spinnerCustomAdapter);
                // Both the button and the student image set userSelect before opening the spinner,
                // so the selection that follows counts as a user choice and reloads the fees.
                studentListBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.v("studentListBtn", "clicked");
                        userSelect = true;
                        studentListSpinner.performClick();
                    }
                });
                studentImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.v("studentImg", "clicked");
                        userSelect = true;
                        studentListSpinner.performClick();
                    }
                });
                //Setting the itemClick of spinner
                FeesDetailsFragment.SpinnerInteractionListener sInterListener = new FeesDetailsFragment.SpinnerInteractionListener();
                studentListSpinner.setOnTouchListener(sInterListener);
                studentListSpinner.setOnItemSelectedListener(sInterListener);
            } else {
                // With a single student, the saved position is dropped and the spinner and its
                // button are hidden, so the load below uses index 0.
                new SharedPreference().Remove("spinner_item_pos", context);
                studentListSpinner.setDropDownWidth(0);
                studentListSpinner.setVisibility(View.GONE);
                studentListBtn.setVisibility(View.GONE);
            }
            // When a payment has just succeeded, the first load is skipped, because onResume,
            // which runs after this, clears the flag and reloads the saved student.
            boolean isPaySuccess = new SharedPreference().GetBoolean("is_payment_success", context);
            if (!isPaySuccess) {
                setOnItemSeletedDetailsCall(0);
            }
        }
    }

    /**
     * Shows the chosen student in the toolbar and loads that student's fees, then hides any pay
     * button left over from the previous list.
     */
    private void setOnItemSeletedDetailsCall(int position) {
        spinnerSelectedPosition = new SharedPreference().GetString("spinner_item_pos", context);
        Log.v("setOnItemSCall", "called" + spinnerSelectedPosition + "\n" + position);
        // A saved position within the list takes precedence over the passed one. It is consumed
        // once (set to null) so that later selections use the tapped position.
        if (spinnerSelectedPosition != null && Integer.parseInt(spinnerSelectedPosition) < studentDetailsLists.size()) {
            // This setSelection runs while userSelect is false, so the onItemSelected it causes is
            // ignored and no second load starts.
            studentListSpinner.setSelection(Integer.parseInt(spinnerSelectedPosition));
            setStudentDetailsInToolbar(Integer.parseInt(spinnerSelectedPosition));
            getFeeDetails(Integer.parseInt(spinnerSelectedPosition));
            spinnerSelectedPosition = null;
        } else {
            setStudentDetailsInToolbar(position);
            getFeeDetails(position);
        }
        if (payNowBtn.getVisibility() == View.VISIBLE) {
            StringConstants.payNowClickedBln = false;
            payNowBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the student's picture and name, then saves the student's fields to preferences. The
     * "spinner_item_pos" write is what onResume and later startups use to reload the same student.
     */
    private void setStudentDetailsInToolbar(int position) {
        String studentGender = studentDetailsLists.get(position).getStudentGender();
        studentPic = studentDetailsLists.get(position).getStudentPic();
        studentPicUrl = new JsonParsingURL().getDomainurl() + studentPic;
        Log.v("studentkomkm_gnder", studentPic + "\nstudent_gender" + studentGender);
        // Gender is compared case-insensitively with "F"; any other value, including an empty one,
        // gets the boy placeholder.
        if (studentGender.toUpperCase().equals("f".toUpperCase())) {
            // A picture path that is the text "null" or empty uses a placeholder; otherwise the
            // path is appended to the domain URL and loaded.
            if (studentPic.equals("null") || studentPic.equals("")) {
                studentImg.setImageResource(R.drawable.ic_default_girl);
            } else {
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            }
        } else {
            if (studentPic.equals("null") || studentPic.equals("")) {
                studentImg.setImageResource(R.drawable.ic_default_boy);
            } else {
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            }
        }
        studentNameTxt.setText(studentDetailsLists.get(position).getStudentName());
        new SharedPreference().SetString("student_id", studentDetailsLists.get(position).getStudentId(), context);
        new SharedPreference().SetString("", studentDetailsLists.get(position).getStudentAdmNo(), context);
        // Class and division are stored joined by a space, so "5" and "B" give "5 B".
        new SharedPreference().SetString("student_class",
                studentDetailsLists.get(position).getStudentClass() + " " +
                        studentDetailsLists.get(position).getStudentDivision(), context);
        new SharedPreference().SetString("student_gender", studentDetailsLists.get(position).getStudentGender(), context);
        new SharedPreference().SetString("student_name", studentDetailsLists.get(position).getStudentName(), context);
        new SharedPreference().SetString("student_img_url", studentDetailsLists.get(position).getStudentPic(), context);
        new SharedPreference().SetString("spinner_item_pos", Integer.toString(position), context);

    }

    /**
     * Opens the progress dialog and requests the fees of the student at position, which must lie
     * inside studentDetailsLists or get throws; the callbacks in callFeesDetailsApi close the
     * dialog. When offline, it closes any open dialog and shows a toast without loading.
     */
    private void getFeeDetails(int position) {
        if (FileStorage.isOnline(context)) {
            FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));
            String studentID = studentDetailsLists.get(position).getStudentId();
            // When arguments were given, their student id is sent instead of the selected one,
            // whatever position was passed.
            if (notifyLinkBundle != null) {
                studentID = notifyLinkBundle.getString("student_id");
            }
            callFeesApi(studentID);
        } else {
            FileStorage.stopProgressDialog();
            Toast.makeText(context, "" + getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks the connection again before building the request; a JSONException while building the
     * body is logged and nothing is sent.
     */
    private void callFeesApi(String studentId) {
        if (FileStorage.isOnline(context)) {
            try {
                callFeesDetailsApi(studentId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A long press on the RecyclerView itself toasts the invoice ids in FeesPendingListAdapter's
     * static selection, one per line, or "No Selection" when it is empty. Returning false reports
     * the press as not consumed.
     */
    private void onItemClickListener(RecyclerView recyclerView) {
        recyclerView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (FeesPendingListAdapter.getSelected().size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < FeesPendingListAdapter.getSelected().size(); i++) {
                        // Entries of the static selection are cast to FeesPendingList, so the
                        // adapter must store FeesPendingList objects there.
                        stringBuilder.append(((FeesPendingList) FeesPendingListAdapter.getSelected().get(i)).getInvoice_id());
                        stringBuilder.append("\n");
                    }
                    toastMsg(stringBuilder.toString().trim());
                } else {
                    toastMsg("No Selection");
                }
                return false;
            }
        });
    }

    /**
     * Shows the one reusable dialog with the invoice at position and the amount to pay. In
     * multiple-payment mode the amount is the passed total, which already includes the charge.
     * Otherwise it is that invoice's own amount, and the charge is added only when pay is pressed.
     */
    private void showDueDetailsDialog(int position, boolean isMultiplePayment, float total_amount) {
        Log.v("total_amount", "" + total_amount);
        dueDetailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflating fresh content on each call discards the previous views, so the lookups and
        // listeners below are bound anew every time.
        dueDetailsDialog.setContentView(dueDetailsDialog.getLayoutInflater().inflate(R.layout.dialog_due_details, null));
        dueDetailsDialog.setCanceledOnTouchOutside(false);
        // Back and outside taps cannot dismiss the dialog, so only its pay and cancel buttons
        // close it.
        dueDetailsDialog.setCancelable(false);
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // The window is sized to 90 percent of screen width and 80 percent of height and pinned to
        // the bottom; on a 1080 by 2340 screen that is 972 by 1872 pixels.
        Double width = metrics.widthPixels * 0.90;
        Double height = metrics.heightPixels * 0.80;
        Window window = dueDetailsDialog.getWindow();
        window.setLayout(width.intValue(), height.intValue());
        window.setGravity(Gravity.BOTTOM);
        TextView dueDateTxt = dueDetailsDialog.findViewById(R.id.due_date_txt_dialog);
        TextView feesAmountTxt = dueDetailsDialog.findViewById(R.id.fees_amount_txt);
        TextView invoiceNoTxt = dueDetailsDialog.findViewById(R.id.invoice_no_txt);
        TextView invoiceDateTxt = dueDetailsDialog.findViewById(R.id.invoice_date_txt);
        TextView dueDetailsTextview = dueDetailsDialog.findViewById(R.id.due_details_text);
        if (isMultiplePayment) {
            dueDateTxt.setText(feesPendingLists.get(position).getInvoice_item_due_date());
            invoiceNoTxt.setText(feesPendingLists.get(position).getInvoice_id());
            invoiceDateTxt.setText(feesPendingLists.get(position).getInvoiceDate());
            // Float.toString prints the total with at least one decimal, so 357 shows as "357.0".
            feesAmountTxt.setText(new SharedPreference().GetString("currency_code", context) + " " + Float.toString(total_amount));
            dueDetailsTextview.setText("Dues Payment");
        } else {
            dueDateTxt.setText(feesPendingLists.get(position).getInvoice_item_due_date());
            invoiceNoTxt.setText(feesPendingLists.get(position).getInvoice_id());
            invoiceDateTxt.setText(feesPendingLists.get(position).getInvoiceDate());
            feesAmountTxt.setText(new SharedPreference().GetString("currency_code", context) + " " + feesPendingLists.get(position).getInvoice_item_amount());
            dueDetailsTextview.setText(feesPendingLists.get(position).getInvoice_id() + " Payment");
        }

        Button cancelDueDetailsBtn = dueDetailsDialog.findViewById(R.id.cancel_fees_btn);
        Button payDueDetailsBtn = dueDetailsDialog.findViewById(R.id.pay_now_fees_btn);
        payDueDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the tapped pay button so that a second tap cannot start another payment
                // before the dialog closes.
                StringConstants.payNowClickedBln = false;
                view.setVisibility(View.GONE);
                if (isMultiplePayment) {
                    new SharedPreference().SetFloat("pay_amount", total_amount, context);
                } else {
                    // In single mode the charge is computed here from transactionPercent, which
                    // the pay-now listener loaded before opening the dialog. Example: an item of
                    // 500 at 2 percent gives a charge of 10 and a pay amount of 510.
                    itemAmount = Float.valueOf(feesPendingLists.get(position).getInvoice_item_amount());
                    float txnCharge = (itemAmount * transactionPercent) / 100;
                    new SharedPreference().SetFloat("txn_chrge", txnCharge, context);
                    float payAmount = itemAmount + txnCharge;
                    new SharedPreference().SetFloat("pay_amount", payAmount, context);
                }
                // The invoice id is taken from position in both modes, and onDestroy removes it
                // again.
                new SharedPreference().SetString("invoice_id_pay", feesPendingLists.get(position).getInvoice_id(), context);

                // itemAmount is the figure before the charge: this item's amount in single mode,
                // or the sum of the selected amounts in multiple mode.
                FileStorage.callPaymentFn(context, isMultiplePayment, "fees", "fees", Float.toString(itemAmount));
                dueDetailsDialog.dismiss();
            }
        });
        downloadBtn = dueDetailsDialog.findViewById(R.id.download_fees_btn);
        shareBtn = dueDetailsDialog.findViewById(R.id.share_fees_btn);
        // The cancel, download and share buttons go through this fragment's onClick, which
        // switches on their ids.
        cancelDueDetailsBtn.setOnClickListener(this);
        downloadBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        dueDetailsDialog.show();
    }

    private void toastMsg(String s) {
        Toast.makeText(context, s, Toast.LENGTH_LONG).show();
    }

    /**
     * Flattens the three pending groups into feesPendingLists, one FeesPendingList per invoice.
     * Each carries a flat list of item rows, with every item's sub-items placed right after it.
     * The tags "pending", "partial_pending" and "upcoming_invoice", and their "_sub_item"
     * variants, mark the row kinds for the adapter. Non-numeric amounts throw out to
     * addRowElements.
     */
    private void fetchPendingArray(JSONArray pendingArray, JSONArray partialPaidArray, JSONArray upcomingArray) throws Exception {

        SimpleDateFormat format = null;
        SimpleDateFormat format2 = null;
        format = new SimpleDateFormat("yyyy-MM-dd");
        format2 = new SimpleDateFormat("dd-MM-yyyy");

        // Per-invoice totals, reset at the start of each invoice.
        double totalAmount = 0;
        double totaldiscount = 0;
        double totalbonus = 0;
        feesPendingLists = new ArrayList<>();
        if (pendingArray.length() > 0) {
            for (int j = 0; j < pendingArray.length(); j++) {
                JSONObject pending_object = pendingArray.getJSONObject(j);
                String invoiceDate = pending_object.getString("invoice_date");
                String invoiceDueDate = pending_object.getString("invoice_due_date");
                String invoiceId = pending_object.getString("invoice_id");
                String invoiceMonth = pending_object.getString("invoice_month");
                String balanceAmount = pending_object.getString("invoice_balance_amount");
                String totalAmount1 = pending_object.getString("invoice_total_amount");
                // The amount paid so far is the total minus the balance, so a total of 1000 with a
                // balance of 400 gives 600.
                double paidAmount = (Double.parseDouble(totalAmount1) - Double.parseDouble(balanceAmount));
                JSONArray invoiceInfoArray = pending_object.getJSONArray("invoice_details");
                feesPendingChildLists = new ArrayList<>();
                totalAmount = 0;
                totaldiscount = 0;
                totalbonus = 0;

                for (int k = 0; k < invoiceInfoArray.length(); k++) {
                    JSONObject invoice_detail_obj = invoiceInfoArray.getJSONObject(k);
                    String invoiceItemId = invoice_detail_obj.getString("invoice_item_id");
                    String invoiceItemInvoiceId = invoice_detail_obj.getString("invoice_item_invoice_id");
                    String invoiceItemElementId = invoice_detail_obj.getString("invoice_item_element_id");
                    // getDouble accepts a number or a numeric string; anything else throws.
                    double invoiceItemAmount = invoice_detail_obj.getDouble("invoice_item_amount");
                    String invoiceItemType = invoice_detail_obj.getString("invoice_item_type");
                    String feeCategoryName = invoice_detail_obj.getString("fee_category_name");
                    String invoiceItemParentId = invoice_detail_obj.getString("invoice_item_element_parent_id");

                    // Each row stores the running total as it stands when the row is built, so
                    // items of 300 and 200 give rows showing 300 and then 500, and the invoice
                    // gets 500.
                    totalAmount = totalAmount + invoiceItemAmount;
                    FeesPendingChildList balanceAmount_obj = new FeesPendingChildList(invoiceItemId, invoiceItemInvoiceId
                            , invoiceItemElementId, invoiceItemAmount, invoiceItemType, feeCategoryName, invoiceItemParentId, invoiceDueDate, "pending", invoiceDate, invoiceMonth, balanceAmount, paidAmount, totalAmount, totaldiscount, totalbonus);
                    feesPendingChildLists.add(balanceAmount_obj);
                    feesPendingChildSubItemLists = new ArrayList<>();
                    JSONArray subItemsArray = invoice_detail_obj.getJSONArray("sub_item");
                    for (int l = 0; l < subItemsArray.length(); l++) {
                        JSONObject subItem_obj = subItemsArray.getJSONObject(l);
                        String sub_invoiceItemId = subItem_obj.getString("invoice_item_id");
                        String sub_invoiceItemInvoiceId = subItem_obj.getString("invoice_item_invoice_id");
                        String sub_invoiceItemElementId = subItem_obj.getString("invoice_item_element_id");
                        double sub_invoiceItemAmount = subItem_obj.getDouble("invoice_item_amount");
                        String sub_invoiceItemType = subItem_obj.getString("invoice_item_type");
                        String sub_feeCategoryName = subItem_obj.getString("fee_category_name");
                        String sub_invoiceItemParentId = subItem_obj.getString("invoice_item_element_parent_id");
                        // Sub-item amounts are summed by type, case-insensitively: "discount" into
                        // the discount total and "bonus" into the bonus total. Other types count
                        // toward neither, and sub-items never add to the running total.
                        if (sub_invoiceItemType.toUpperCase().equals("discount".toUpperCase())) {
                            totaldiscount = sub_invoiceItemAmount + totaldiscount;
                        } else if (sub_invoiceItemType.toUpperCase().equals("bonus".toUpperCase())) {
                            totalbonus = sub_invoiceItemAmount + totalbonus;
                        }
                        FeesPendingChildList subSubItemListElement = new FeesPendingChildList(sub_invoiceItemId, sub_invoiceItemInvoiceId
                                , sub_invoiceItemElementId, sub_invoiceItemAmount, sub_invoiceItemType, sub_feeCategoryName, sub_invoiceItemParentId,
                                invoiceDueDate, "pending_sub_item", invoiceDate, invoiceMonth, balanceAmount, paidAmount, totalAmount, totaldiscount, totalbonus);
                        feesPendingChildLists.add(subSubItemListElement);
                    }
                    Log.v("pending_arr_discount", totaldiscount + "\n Taxes:" + totalbonus);
                }
                // The invoice entry takes the totals after all its items, while each row kept the
                // values current when it was built.
                FeesPendingList feesPendingList = new FeesPendingList(invoiceId, balanceAmount, invoiceDueDate, "pending", invoiceDate, feesPendingChildLists, invoiceMonth, paidAmount, totalAmount, totaldiscount, totalbonus);
                feesPendingLists.add(feesPendingList);
            }
        }
        // Partially paid invoices are parsed the same way and appended after the pending ones.
        if (partialPaidArray.length() > 0) {

            for (int k = 0; k < partialPaidArray.length(); k++) {
                JSONObject partialPaidObject = partialPaidArray.getJSONObject(k);
                String invoice_date = partialPaidObject.getString("invoice_date");
                String invoice_due_date = partialPaidObject.getString("invoice_due_date");
                JSONArray invoiceDetailArray = partialPaidObject.getJSONArray("invoice_details");
                String invoice_id = partialPaidObject.getString("invoice_id");
                String balance_amount = partialPaidObject.getString("invoice_balance_amount");
                String invoice_month = partialPaidObject.getString("invoice_month");
                String totalAmount1 = partialPaidObject.getString("invoice_total_amount");
                double paidAmount = (Double.parseDouble(totalAmount1) - Double.parseDouble(balance_amount));
                feesPendingChildLists = new ArrayList<>();
                totalAmount = 0;
                totaldiscount = 0;
                totalbonus = 0;
                for (int l = 0; l < invoiceDetailArray.length(); l++) {
                    JSONObject child_obj = invoiceDetailArray.getJSONObject(l);
                    String invoice_item_id = child_obj.getString("invoice_item_id");
                    String inoice_item_invoice_id = child_obj.getString("invoice_item_invoice_id");
                    String invoice_element_id = child_obj.getString("invoice_item_element_id");
                    double invoice_item_amount = child_obj.getDouble("invoice_item_amount");
                    String invoice_item_type = child_obj.getString("invoice_item_type");
                    String fee_category_name = child_obj.getString("fee_category_name");
                    String inoice_item_element_parent_id = child_obj.getString("invoice_item_element_parent_id");
                    totalAmount = totalAmount + invoice_item_amount;
                    FeesPendingChildList partialPayment_obj = new FeesPendingChildList(invoice_item_id, inoice_item_invoice_id
                            , invoice_element_id, invoice_item_amount, invoice_item_type, fee_category_name, inoice_item_element_parent_id, invoice_due_date, "partial_pending", invoice_date, invoice_month, balance_amount, paidAmount, totalAmount, totaldiscount, totalbonus);
                    feesPendingChildLists.add(partialPayment_obj);
                    feesPendingChildSubItemLists = new ArrayList<>();
                    JSONArray subItem_json_array = child_obj.getJSONArray("sub_item");
                    for (int m = 0; m < subItem_json_array.length(); m++) {
                        JSONObject subItem_obj = subItem_json_array.getJSONObject(m);
                        String invoice_sub_item_id = subItem_obj.getString("invoice_item_id");
                        String invoice_sub_item_invoice_id = subItem_obj.getString("invoice_item_invoice_id");
                        String invoice_sub_element_id = subItem_obj.getString("invoice_item_element_id");
                        double invoice_sub_item_amount = subItem_obj.getDouble("invoice_item_amount");
                        String invoice_sub_item_type = subItem_obj.getString("invoice_item_type");
                        String fee_sub_category_name = subItem_obj.getString("fee_category_name");
                        String inoice_sub_item_element_parent_id = subItem_obj.getString("invoice_item_element_parent_id");
                        if (invoice_sub_item_type.toUpperCase().equals("discount".toUpperCase())) {
                            totaldiscount = invoice_sub_item_amount + totaldiscount;
                        } else if (invoice_sub_item_type.toUpperCase().equals("bonus".toUpperCase())) {
                            totalbonus = invoice_sub_item_amount + totalbonus;
                        }
                        FeesPendingChildList partialPaymentSubItem_obj = new FeesPendingChildList(invoice_sub_item_id, invoice_sub_item_invoice_id
                                , invoice_sub_element_id, invoice_sub_item_amount, invoice_sub_item_type, fee_sub_category_name, inoice_sub_item_element_parent_id, invoice_due_date, "partial_pending_sub_item", invoice_date, invoice_month, balance_amount, paidAmount, totalAmount, totaldiscount, totalbonus);
                        feesPendingChildLists.add(partialPaymentSubItem_obj);
                    }
                }
                FeesPendingList partialPendingList = new FeesPendingList(invoice_id, balance_amount, invoice_due_date, "partial_pending", invoice_date, feesPendingChildLists, invoice_month, paidAmount, totalAmount, totaldiscount, totalbonus);
                feesPendingLists.add(partialPendingList);
            }
        }
        // Upcoming invoices follow the same steps and come last in the list.
        if (upcomingArray.length() > 0) {

            for (int k = 0; k < upcomingArray.length(); k++) {
                JSONObject upcoming_object = upcomingArray.getJSONObject(k);
                String invoice_date = upcoming_object.getString("invoice_date");
                String invoice_due_date = upcoming_object.getString("invoice_due_date");
                String inovice_id = upcoming_object.getString("invoice_id");
                String balanceAmount = upcoming_object.getString("invoice_balance_amount");
                String invoice_month = upcoming_object.getString("invoice_month");
                String totalAmount1 = upcoming_object.getString("invoice_total_amount");
                double paidAmount = (Double.parseDouble(totalAmount1) - Double.parseDouble(balanceAmount));
                JSONArray invoice_detail_object = upcoming_object.getJSONArray("invoice_details");
                feesPendingChildLists = new ArrayList<>();
                totalAmount = 0;
                totaldiscount = 0;
                totalbonus = 0;
                for (int l = 0; l < invoice_detail_object.length(); l++) {
                    JSONObject child_obj = invoice_detail_object.getJSONObject(l);
                    String invoice_item_id = child_obj.getString("invoice_item_id");
                    String inoice_item_invoice_id = child_obj.getString("invoice_item_invoice_id");
                    String invoice_element_id = child_obj.getString("invoice_item_element_id");
                    double invoice_item_amount = child_obj.getDouble("invoice_item_amount");
                    String invoice_item_type = child_obj.getString("invoice_item_type");
                    String fee_category_name = child_obj.getString("fee_category_name");
                    String inoice_item_element_parent_id = child_obj.getString("invoice_item_element_parent_id");
                    totalAmount = totalAmount + invoice_item_amount;
                    FeesPendingChildList upcoming_obj = new FeesPendingChildList(invoice_item_id, inoice_item_invoice_id
                            , invoice_element_id, invoice_item_amount, invoice_item_type, fee_category_name, inoice_item_element_parent_id, invoice_due_date, "upcoming_invoice", invoice_date, invoice_month, balanceAmount, paidAmount, totalAmount, totaldiscount, totalbonus);
                    feesPendingChildLists.add(upcoming_obj);
                    feesPendingChildSubItemLists = new ArrayList<>();
                    JSONArray subItem_json_array = child_obj.getJSONArray("sub_item");
                    for (int m = 0; m < subItem_json_array.length(); m++) {
                        JSONObject subItem_obj = subItem_json_array.getJSONObject(m);
                        String invoice_sub_item_id = subItem_obj.getString("invoice_item_id");
                        String invoice_sub_item_invoice_id = subItem_obj.getString("invoice_item_invoice_id");
                        String invoice_sub_element_id = subItem_obj.getString("invoice_item_element_id");
                        double invoice_sub_item_amount = subItem_obj.getDouble("invoice_item_amount");
                        String invoice_sub_item_type = subItem_obj.getString("invoice_item_type");
                        String fee_sub_category_name = subItem_obj.getString("fee_category_name");
                        String inoice_sub_item_element_parent_id = subItem_obj.getString("invoice_item_element_parent_id");
                        if (invoice_sub_item_type.toUpperCase().equals("discount".toUpperCase())) {
                            totaldiscount = invoice_sub_item_amount + totaldiscount;
                        } else if (invoice_sub_item_type.toUpperCase().equals("bonus".toUpperCase())) {
                            totalbonus = invoice_sub_item_amount + totalbonus;
                        }
                        FeesPendingChildList upcomingSubItem_obj = new FeesPendingChildList(invoice_sub_item_id, invoice_sub_item_invoice_id
                                , invoice_sub_element_id, invoice_sub_item_amount, invoice_sub_item_type, fee_sub_category_name, inoice_sub_item_element_parent_id, invoice_due_date, "upcoming_invoice_sub_item", invoice_date, invoice_month, balanceAmount, paidAmount, totalAmount, totaldiscount, totalbonus);
                        feesPendingChildLists.add(upcomingSubItem_obj);
                    }
                }
                FeesPendingList upcomingList = new FeesPendingList(inovice_id, balanceAmount, invoice_due_date, "upcoming_invoice", invoice_date, feesPendingChildLists, invoice_month, paidAmount, totalAmount, totaldiscount, totalbonus);
                feesPendingLists.add(upcomingList);
            }
        }

        // With all three groups empty, the adapter is not replaced, so the previous one stays
        // attached while fetchResult hides the section.
        if (upcomingArray.length() != 0 || pendingArray.length() != 0 || partialPaidArray.length() != 0) {
            setAdapterForPendingInvoices();
        }
    }

    /**
     * Binds a new adapter to the pending RecyclerView on every load, passing the row-tap and
     * details callbacks defined below, then attaches the long-press handler.
     */
    private void setAdapterForPendingInvoices() {

        feesPendingListAdapter = new FeesPendingListAdapter(context, feesPendingLists, clickEventInterface, feesInvoiceDetailsInterface, feesPendingChildLists, feesPendingChildSubItemLists);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerViewPendingDetails.setLayoutManager(linearLayoutManager);
        recyclerViewPendingDetails.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPendingDetails.setAdapter(feesPendingListAdapter);
        onItemClickListener(recyclerViewPendingDetails);
    }


    /**
     * Builds one FeesPaymentList per paid invoice, with item and sub-item rows and discount and
     * bonus totals computed as for pending invoices, then binds the payment adapter. An empty
     * array leaves the previous list and adapter unchanged.
     */
    private void fetchPaymentArray(JSONArray paidArray) throws Exception {
        double totalAmount = 0;
        double totaldiscount = 0;
        double totalbonus = 0;
        String merchantRef = "", transactionDate = "", transactionMode = "", transactionDoneBy = "";
        if (paidArray.length() > 0) {
            feesPaymentLists = new ArrayList<>();
            for (int j = 0; j < paidArray.length(); j++) {
                JSONObject payment_object = paidArray.getJSONObject(j);
                String inoice_id = payment_object.getString("invoice_id");
                String total_amount = payment_object.getString("invoice_total_amount");
                String balance_amount = payment_object.getString("invoice_balance_amount");
                String invoice_date = payment_object.getString("invoice_date");
                String invoice_due_date = payment_object.getString("invoice_due_date");
                String invoiceMonth = payment_object.getString("invoice_month");
                Double d1 = Double.parseDouble(total_amount);
                Double d2 = Double.parseDouble(balance_amount);
                double paidAmount = d1 - d2;
                JSONArray invoiceInfoArray = payment_object.getJSONArray("invoice_details");
                feesPendingChildLists = new ArrayList<>();
                totalAmount = 0;
                totaldiscount = 0;
                totalbonus = 0;

                for (int k = 0; k < invoiceInfoArray.length(); k++) {
                    JSONObject invoice_detail_obj = invoiceInfoArray.getJSONObject(k);
                    String invoiceItemId = invoice_detail_obj.getString("invoice_item_id");
                    String invoiceItemInvoiceId = invoice_detail_obj.getString("invoice_item_invoice_id");
                    String invoiceItemElementId = invoice_detail_obj.getString("invoice_item_element_id");
                    double invoiceItemAmount = invoice_detail_obj.getDouble("invoice_item_amount");
                    String invoiceItemType = invoice_detail_obj.getString("invoice_item_type");
                    String feeCategoryName = invoice_detail_obj.getString("fee_category_name");
                    String invoiceItemParentId = invoice_detail_obj.getString("invoice_item_element_parent_id");

                    totalAmount = totalAmount + invoiceItemAmount;
                    // Paid rows reuse the upcoming tags, so they carry the same kind tags as
                    // upcoming rows.
                    FeesPendingChildList balanceAmount_obj = new FeesPendingChildList(invoiceItemId, invoiceItemInvoiceId
                            , invoiceItemElementId, invoiceItemAmount, invoiceItemType, feeCategoryName, invoiceItemParentId, invoice_due_date, "upcoming_invoice", invoice_date, invoiceMonth, balance_amount, paidAmount, totalAmount, totaldiscount, totalbonus);
                    feesPendingChildLists.add(balanceAmount_obj);
                    feesPendingChildSubItemLists = new ArrayList<>();
                    JSONArray subItemsArray = invoice_detail_obj.getJSONArray("sub_item");
                    for (int l = 0; l < subItemsArray.length(); l++) {
                        JSONObject subItem_obj = subItemsArray.getJSONObject(l);
                        String sub_invoiceItemId = subItem_obj.getString("invoice_item_id");
                        String sub_invoiceItemInvoiceId = subItem_obj.getString("invoice_item_invoice_id");
                        String sub_invoiceItemElementId = subItem_obj.getString("invoice_item_element_id");
                        double sub_invoiceItemAmount = subItem_obj.getDouble("invoice_item_amount");
                        String sub_invoiceItemType = subItem_obj.getString("invoice_item_type");
                        String sub_feeCategoryName = subItem_obj.getString("fee_category_name");
                        String sub_invoiceItemParentId = subItem_obj.getString("invoice_item_element_parent_id");
                        if (sub_invoiceItemType.toUpperCase().equals("discount".toUpperCase())) {
                            totaldiscount = sub_invoiceItemAmount + totaldiscount;
                        } else if (sub_invoiceItemType.toUpperCase().equals("bonus".toUpperCase())) {
                            totalbonus = sub_invoiceItemAmount + totalbonus;
                        }
                        Log.v("payment_dicount", totaldiscount + "," + totalbonus);
                        FeesPendingChildList subSubItemListElement = new FeesPendingChildList(sub_invoiceItemId, sub_invoiceItemInvoiceId
                                , sub_invoiceItemElementId, sub_invoiceItemAmount, sub_invoiceItemType, sub_feeCategoryName,
                                sub_invoiceItemParentId, invoice_due_date, "upcoming_invoice_sub_item", invoice_date, invoiceMonth, total_amount, paidAmount, totalAmount, totaldiscount, totalbonus);
                        feesPendingChildLists.add(subSubItemListElement);

                    }
                }
                // Each pass of the transaction loop overwrites the values, so the invoice keeps
                // the last entry's reference, date, mode and payer; "transaction_info" is required
                // for every paid invoice.
                JSONArray transactionArray = payment_object.getJSONArray("transaction_info");
                if (transactionArray.length() > 0) {
                    for (int k = 0; k < transactionArray.length(); k++) {
                        JSONObject transaction_object = transactionArray.getJSONObject(k);
                        merchantRef = transaction_object.getString("transaction_merchant_reference");
                        transactionDate = transaction_object.getString("transaction_date");
                        transactionMode = transaction_object.getString("transaction_mode");
                        transactionDoneBy = transaction_object.getString("transaction_done_by");
                        String transactionChannel = transaction_object.getString("transaction_channel");
                    }
                }


                FeesPaymentList feesPaymentList = new FeesPaymentList(inoice_id, total_amount, balance_amount, invoice_due_date,
                        invoice_date, transactionDate, transactionMode
                        , transactionDoneBy, merchantRef, feesPendingChildLists, totaldiscount, totalbonus, paidAmount);
                feesPaymentLists.add(feesPaymentList);
            }

            setAdapterForPaidInvoices();
        }


    }

    /**
     * Creates the paid-invoice adapter with the details callback and binds it with a vertical
     * LinearLayoutManager.
     */
    private void setAdapterForPaidInvoices() {
        feesPaymentListAdapter = new FeesPaymentListAdapter(context, feesPaymentLists, feesInvoiceInterface);
        final LinearLayoutManager linearLayoutManagerPayment = new LinearLayoutManager(getContext());
        recyclerViewPaymentDetails.setLayoutManager(linearLayoutManagerPayment);
        recyclerViewPaymentDetails.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPaymentDetails.setAdapter(feesPaymentListAdapter);

    }

    /**
     * Handles the due-dialog buttons by view id. Download and share first blink their button, and
     * any IOException is logged.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.download_fees_btn:
                try {
                    downloadBtn.startAnimation(FileStorage.BlinkAnimation());
                    // Writes the image only when FileStorage reports write permission; otherwise
                    // nothing is written here, and onRequestPermissionsResult tries the capture
                    // again for REQUEST_CODE.
                    if (FileStorage.CheckAppWritePermission(context)) {
                        takeScreenShot();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.share_fees_btn:
                try {
                    shareBtn.startAnimation(FileStorage.BlinkAnimation());
                    shareScreen();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.cancel_fees_btn:
                dueDetailsDialog.dismiss();
                // The static cancel flag is raised for other code to read, and the pay flag is
                // cleared.
                StringConstants.cancelClickedBln = true;
                StringConstants.payNowClickedBln = false;
                Log.v("cancel_clicked", "" + isMultiplePayment + buttonView);
                // Single mode un-tints the chosen row, while multiple mode redraws the whole
                // pending list so the adapter can show its selection state again.
                if (!isMultiplePayment) {
                    if (buttonView != null) {
                        buttonView.setBackgroundResource(R.color.color_white);
                    }
                } else {
                    feesPendingListAdapter.notifyDataSetChanged();
                }

                break;
        }
    }

    /**
     * Tries the capture again whenever REQUEST_CODE comes back; takeScreenShot catches its own
     * write failures.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.v("onRequestPermResult", "" + requestCode);

        if (requestCode == REQUEST_CODE) {
            try {
                takeScreenShot();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the dialog's root layout as a full-quality JPEG in a folder on external storage, asks
     * the media scanner to index it and keeps the bitmap for sharing. Any Throwable is logged, and
     * the success toast appears only when every step has completed.
     */
    private void takeScreenShot() throws IOException {
        Date now = new Date();
        DateFormat.format("dd-MM-yyyy", now);

        String imgName = "images_" + now + ".jpg";
        try {
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Veltavex");
            if (!file.exists()) {
                file.mkdirs();
            }
            // The capture covers the dialog's root layout, so it relies on showDueDetailsDialog
            // having inflated the dialog content.
            RelativeLayout rootLayout = dueDetailsDialog.findViewById(R.id.rootview_rl);
            rootLayout.setDrawingCacheEnabled(true);
            // The cache bitmap is copied before caching is turned off, because turning it off
            // releases the cache the copy is taken from.
            Bitmap bitmap = Bitmap.createBitmap(rootLayout.getDrawingCache());
            rootLayout.setDrawingCacheEnabled(false);
            this.bitmapScreen = bitmap;

            imageFile = new File(file, imgName);
            imageFile.createNewFile();
            FileOutputStream stream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            // Scanning makes the new file visible to gallery apps; the callback only logs the path
            // and URI.
            MediaScannerConnection.scanFile(context,
                    new String[]{imageFile.toString()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
            toastMsg(getResources().getString(R.string.download_completed));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the last capture through the chooser as an image stream, inserting it into MediaStore
     * first to get a content URI. Without a capture, it takes one and calls itself again, which
     * then finds bitmapScreen set when the capture succeeded.
     */
    private void shareScreen() throws IOException {

        if (bitmapScreen != null) {
            // Each share inserts the bitmap again as a new MediaStore image.
            String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmapScreen, "Fees_Details", null);
            Uri screenshotUri = Uri.parse(path);

            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            intent.putExtra(Intent.EXTRA_TEXT, "fees payment details");
            startActivity(Intent.createChooser(intent, "Share details via"));

        } else {
            takeScreenShot();
            shareScreen();
        }

    }
    private void openScreenshot(File imageFile) {
        Uri uri = Uri.parse("file:" + imageFile.getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra(Intent.EXTRA_TEXT, "some data");
        startActivity(Intent.createChooser(intent, "Open with"));
    }

    /**
     * A touch on the spinner marks the next selection as the user's. onItemSelected acts only on
     * marked selections and clears the mark, so selections made by setSelection or by adapter
     * setup are ignored.
     */
    public class SpinnerInteractionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            userSelect = true;
            // Returning false leaves the touch unconsumed, so the spinner still opens its list.
            return false;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (userSelect) {
                // The saved position is removed first so that setOnItemSeletedDetailsCall uses the
                // tapped position rather than the stored one.
                new SharedPreference().Remove("spinner_item_pos", context);
                Log.v("onItemSelected", "called" + position);
                setOnItemSeletedDetailsCall(position);
                userSelect = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Called by the pending adapter when a row is tapped. It shows or hides the pay button
     * according to the adapter's flag, and in single-payment mode it highlights the row and
     * scrolls to it. It also binds the pay button again so it acts on this tap's position and
     * selection list.
     */
    ClickEventInterface clickEventInterface = new ClickEventInterface() {
        @SuppressLint({"ResourceAsColor", "NotifyDataSetChanged"})
        @Override
        public void onClickEvent(View view, int getclickedpos, String getInvoiceDate, String getInvoiceID, String otherValue, List<Integer> selectedItemPostionList, boolean multiplePayment, boolean isPayNowBtnVisibileBln) {
            Log.v("clickEventInterface", "called-" + selectedItemPostionList.size() + "\n" + isPayNowBtnVisibileBln);
            // Stores the mode the adapter reports; a later touch on the pending section can
            // replace it with the "multiple_payment" preference.
            isMultiplePayment = multiplePayment;
            // In single-payment mode the block after this one shows the button again whatever this
            // flag said, so the hide branch takes effect only in multiple-payment mode.
            if (!isPayNowBtnVisibileBln) {
                payNowBtn.setVisibility(View.VISIBLE);
                payNowBtn.setEnabled(true);
            } else {
                if (buttonView != null) {
                    // In the hide branch the chosen row turns white and the static item-click flag
                    // is cleared.
                    buttonView.setBackgroundResource(R.color.white);
                }
                StringConstants.isItemClicked = false;
                payNowBtn.setVisibility(View.GONE);
            }
            if (!isMultiplePayment) {
                payNowBtn.setVisibility(View.VISIBLE);
                choiceTv.setVisibility(View.VISIBLE);
                payNowBtn.setEnabled(true);
                buttonView = view;
                Log.v("pos_item", "" + getclickedpos);
                if (buttonView != null) {
                    buttonView.setBackgroundResource(R.color.color_adm_light_green);
                }
                try {
                    // scrollToPayButton throws when the view is not inside the pending
                    // RecyclerView; the catch keeps the tap working without the scroll.
                    scrollToPayButton(recyclerViewPendingDetails, view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The hint hides itself 15000 ms later, that is 15 seconds, through a Handler on
                // the thread that handled the tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        choiceTv.setVisibility(View.GONE);
                    }
                }, 15000);
            }
            // A new listener replaces the previous one on every callback, so the button always
            // uses the latest position and selection list.
            payNowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (buttonView != null) {
                        buttonView.setBackgroundResource(R.color.white);
                    }
                    StringConstants.payNowClickedBln = false;
                    payNowBtn.setVisibility(View.GONE);
                    choiceTv.setVisibility(View.GONE);
                    // The percentage is loaded here because both the multiple-payment sum below
                    // and the single-payment branch of the dialog rely on it.
                    transactionPercent = new SharedPreference().GetFloat("trans_percent", context);
                    if (isMultiplePayment) {
                        sum = 0.0f;
                        Log.v("selectedItem", "size-" + selectedItemPostionList.size());
                        // Positions come from the adapter's selection list and index
                        // feesPendingLists, so they must refer to the list built by the last load.
                        for (int i = 0; i < selectedItemPostionList.size(); i++) {
                            int position = selectedItemPostionList.get(i);
                            // Each selected amount is parsed as a float, so a fractional amount
                            // such as "150.50" is added in full.
                            sum = sum + Float.parseFloat(feesPendingLists.get(position).getInvoice_item_amount());
                        }
                        // itemAmount keeps the pre-charge total, while sum goes on to include the
                        // transaction charge. Example: amounts 100 and 250 at a 2 percent charge
                        // give itemAmount 350 and sum 357.
                        itemAmount = sum;
                        Log.v("total_amount_toPay", "" + sum);
                        float txnCharge = (sum * transactionPercent) / 100;
                        new SharedPreference().SetFloat("txn_chrge", txnCharge, context);
                        sum = sum + txnCharge;
                    }
                    // In single mode, sum still holds whatever the last multiple-payment press
                    // left, but the dialog ignores it on that path.
                    showDueDetailsDialog(getclickedpos, isMultiplePayment, sum);
                }
            });
        }
    };

    /**
     * Opens the invoice details screen for a pending invoice, replacing the container and pushing
     * onto the back stack. Coming back recreates this fragment's view, which rebuilds the lists
     * and reloads the fees. An empty child list shows a toast instead.
     */
    FeesPendingListAdapter.FeesInvoiceDetailsInterface feesInvoiceDetailsInterface = new FeesPendingListAdapter.FeesInvoiceDetailsInterface() {
        @Override
        public void onClickFeesList(String invoiceDate, String invoiceId, List<FeesPendingChildList> feesPendingChildLists2, double discount, double totibonusinTaxAmt) {
            if (feesPendingChildLists2.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("invoiceDate", invoiceDate);
                bundle.putString("invoice_id", invoiceId);
                bundle.putDouble("discount", discount);
                bundle.putDouble("taxCharges", totibonusinTaxAmt);
                bundle.putString("clickedItem", "pending");
                // The child list is cast to Serializable for the bundle, so the list and its rows
                // must be serializable.
                bundle.putSerializable("child_list", (Serializable) feesPendingChildLists2);
                fragment = new FeesInvoiceDetailsFragment();
                fragment.setArguments(bundle);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.container_body, fragment);
                fragmentTransaction.commit();
            } else {
                Toast.makeText(context, getResources().getString(R.string.invoice_details_not_available), Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Opens the same details screen for a paid invoice, navigating even when the child list is
     * empty.
     */
    FeesPaymentListAdapter.FeesInvoiceDetailsInterface feesInvoiceInterface = new FeesPaymentListAdapter.FeesInvoiceDetailsInterface() {
        @Override
        public void onClickPaymentList(String invoiceDate, String invoiceId, List<FeesPendingChildList> feesPendingChildLists2, double discount, double taxCharges, String getInvoiceMonth, String transactionDate, String merchantRef, String transactionDoneBy) {

            Bundle bundle = new Bundle();
            bundle.putString("invoiceDate", invoiceDate);
            bundle.putString("invoice_id", invoiceId);
            bundle.putDouble("discount", discount);
            bundle.putDouble("taxCharges", taxCharges);
            // "clickedItem" carries the invoice month here, while the pending callback sends the
            // fixed text "pending".
            bundle.putString("clickedItem", getInvoiceMonth);
            bundle.putString("transaction_merchant_reference", merchantRef);
            bundle.putString("transaction_done_by", transactionDoneBy);
            // The value stored under "transactionMode" is the transactionDate argument.
            bundle.putString("transactionMode", transactionDate);
            bundle.putSerializable("child_list", (Serializable) feesPendingChildLists2);
            fragment = new FeesInvoiceDetailsFragment();
            fragment.setArguments(bundle);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.commit();
        }
    };

    /**
     * Clears the static pay flag, hides the shared toolbar elements this screen made visible,
     * marks the screen as gone and removes the stored invoice id, so no pay state outlives the
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v("onDestroy", "called");
        StringConstants.payNowClickedBln = false;
        FileStorage.HideToolBarElements(toolbar);
        feesFragmentBln = false;
        new SharedPreference().Remove("invoice_id_pay", context);
    }

}
