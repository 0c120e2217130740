/*
 * Shows a parent the transport-fee periods that are due for renewal for the selected child, and
 * starts a payment for the chosen amount. onCreateView wires the views and fills the student
 * spinner from stored JSON. Selecting a student saves that student's id, name and admission number
 * to shared preferences, clears the cached lists, and posts a Volley request whose response
 * becomes rows in a multi-choice list. The adapter callback onProcessFilter writes a total,
 * duration and start date into the text views. The pay button then adds a stored transaction
 * percentage to that total and saves the amounts for the payment step. The same response carries
 * gateway settings that are copied into shared preferences, and onResume reloads the list once a
 * payment result flag is found there.
 */
package com.veltavex.parent.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.Adapters.RenewTransportation_payment_Adapter;
import com.veltavex.parent.Models.ModelclassRenewTransportation;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.NonScrollListView;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener with an empty onClick. The pay button gets its own anonymous
 * listener in onClickResult instead.
 */
public class RenewTransportationFragment extends Fragment implements View.OnClickListener, RenewTransportation_payment_Adapter.RenewTrasnportationCallBack {
    RenewTransportation_payment_Adapter custom_adapter;
    public ViewPager viewPager;
    View rootView;
    Context context;
    ViewPagerAdapter adapter;
    GridLayout gridLayout;
    SharedPreferences preferences;
    Button button_renew_paynow;
    LinearLayout payment_layout;
    HashMap<String, String> paramHash;
    float requested_amount;
    /**
     * Set from the total text view each time the pay button is pressed, and used only inside that
     * handler.
     */
    Double total_amount;

    TextView item_text;

    /**
     * Row models for the due list. They are rebuilt from the busfare lists on each response and
     * handed to the adapter, so they must be cleared together with those lists.
     */
    final ArrayList<ModelclassRenewTransportation> rows = new ArrayList<>();

    final ArrayList<String> items = new ArrayList<>();
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Fragment fragment;

    TextView tv_total_amount, tv_duration, tv_dated_from, tv_academic_year_renew;
    /**
     * Percentage read from preferences at pay time, and the charge computed from it for the
     * current total.
     */
    float transactionCharge ,transaction_percentage;
    private String api_key, customer_id;


    private final List<Fragment> mFragmentList = new ArrayList<>();
    private String student_name, student_image, admission_num;
    String amount_to_be_paid;
    CircleImageView profile_image;
    BitmapDrawable icon;
    String renew_transportation_url;
    /**
     * Holds the last parsed renewal response as a field, so getPaymentDetails can read the same
     * object that jsonProcessDetails just handled.
     */
    JSONObject responseObject_RenewTRansportation = null, responseObject_Route = null;
    String spinnerSelectedPosition = null, studentPic = null, studentPicUrl = null;
    Spinner student_select_spinner;
    List<SpinnerCustomList> spinnerItemList;
    List<StudentDetailsList> studentDetailsLists;
    TextView tv_stud_name;
    ImageView overlapImage;
    /**
     * Read from preferences. A value of exactly 1 hides overlapImage in initialiseValues.
     */
    int student_count = 0, checkWhichButtonClicked;
    /**
     * Payable amount plus the transaction charge, saved under pay_amount when paying.
     */
    float total_sum=0;
    ProgressBar progressBar;

    /**
     * Parallel lists filled once per element of renewtransportation_list. Index i in each list
     * refers to the same fee period, and rows are assembled by that shared index.
     * busfare_status_array is cleared but never filled here.
     */
    ArrayList<Double> busfare_amount_array = new ArrayList<>();
    ArrayList<String> busfare_month_start_array = new ArrayList<>();
    ArrayList<String> busfare_month_end_array = new ArrayList<>();
    ArrayList<String> busfare_status_array = new ArrayList<>();
    ArrayList<String> busfare_invoice_no_array = new ArrayList<>();
    ArrayList<String> busfareIdList = new ArrayList<>();
    String academicyear_response = "", badge_count = "";
    Boolean isInternetPresent = false;
    Bitmap attendance, announcement, tracker, busfare, messages, notificationn, route, leave, bitmap;
    CheckNetworkConnection checkNetworkConnection;

    JsonParsingURL jsonParsingURL;

    NonScrollListView nonScrollListView, nonScrollListViewDue;
    int countt = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_renew_transportation, container, false);
        context = getActivity();
        getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        // Order matters. context is set first. initializeClass creates jsonParsingURL before
        // fetchSharedPreferences uses its imageURL. initialiseUI finds the views before
        // initialiseValues and onClickResult use them.
        initializeClass();
        setValues();
        fetchSharedPreferences();
        initialiseUI();
        initialiseValues();
        onClickResult();
        return rootView;
    }

    /**
     * Attaches the pay handler. It turns the displayed total into the amounts stored for the
     * payment step and then calls FileStorage.callPaymentFn.
     */
    private void onClickResult() {
        button_renew_paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text shown in the total view is the amount to pay. It is empty until
                // onProcessFilter fills it after a non-empty list loads.
                amount_to_be_paid = tv_total_amount.getText().toString();
                Log.v("amount_to_be_paid", amount_to_be_paid);
                // An empty text means no total has been chosen yet. A toast is shown and no
                // payment starts.
                if (amount_to_be_paid.length() == 0.0) {
                    Toast.makeText(context, R.string.not_able_to_make_payment, Toast.LENGTH_SHORT).show();
                } else {
                    total_amount = Double.valueOf(amount_to_be_paid);
                    Log.v("renew_trans_amount", total_amount+","+requested_amount);
                    // invoice_id_pay is reset to empty before each payment attempt.
                    new SharedPreference().SetString("invoice_id_pay", "",context);
                    transaction_percentage = new SharedPreference().GetFloat("trans_percent", context);
                    float trans_rate=total_amount.floatValue();
                    // Example: with 1500.0 shown and trans_percent 2, the charge is 1500 × 2 / 100
                    // = 30 and total_sum is 1530. trans_percent is whatever value the last
                    // getPaymentDetails stored.
                    transactionCharge = (trans_rate * transaction_percentage) / 100;
                    total_sum = (float) (trans_rate + transactionCharge);
                    Log.v("renew_trans_amount", trans_rate+","+transactionCharge);


                    // The total with the charge and the charge alone are saved to preferences.
                    // callPaymentFn is passed the displayed text amount, which does not include
                    // the charge.
                    new SharedPreference().SetFloat("pay_amount",total_sum,context);
                    new SharedPreference().SetFloat("txn_chrge",transactionCharge,context);
                    FileStorage.callPaymentFn(context, true, "busfare", "busfare", amount_to_be_paid);
                }
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Payment results arrive through shared preferences, not through a callback. A true
        // is_payment_success is checked first and takes priority over payment_status.
        boolean PaymentSuccess = new SharedPreference().GetBoolean("is_payment_success", context);
        String PaymentStatus = new SharedPreference().GetString("payment_status", context);
        if (PaymentSuccess) {
            // Both branches reset cancelClickedBln before reloading.
            StringConstants.cancelClickedBln = false;
            // Each branch removes only the key it read, so each stored result causes one reload.
            // After a success, payment_status is left as it is.
            new SharedPreference().Remove("is_payment_success", context);
            updateUIAfterPayment();
        } else if (PaymentStatus != null && (PaymentStatus.equals("cancel") || PaymentStatus.equals("failure"))) {
            StringConstants.cancelClickedBln = false;
            new SharedPreference().Remove("payment_status", context);
            updateUIAfterPayment();
        }
    }
    /**
     * Hides the pay button until the reload decides again. jsonProcessDetails shows it only when
     * the new list is not empty.
     */
    private void updateUIAfterPayment() {
        button_renew_paynow.setVisibility(View.GONE);
        // drop the previous results so the reloaded list is not appended to them
        busfare_amount_array.clear();
        busfare_invoice_no_array.clear();
        busfare_month_start_array.clear();
        busfare_month_end_array.clear();
        busfare_status_array.clear();
        busfareIdList.clear();
        rows.clear();
        try {
            getRenewTransportation_volley();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts customer_id, api_key and admission_num as a JSON body to the renewal URL. Volley
     * delivers the reply on the main thread, where jsonProcessDetails updates the views.
     */
    private void getRenewTransportation_volley() {
        // Read again here because the spinner listener stores the chosen student's admission
        // number just before calling this method.
        admission_num = new SharedPreference().GetString("admission_num", context);


        // Shown here and hidden again by both the success listener and the error listener.
        progressBar.setVisibility(View.VISIBLE);
        // A new request queue is created on every call.
        RequestQueue queue = Volley.newRequestQueue(getActivity());

        JSONObject rq = new JSONObject();
        try {
            rq.put("customer_id", customer_id);
            rq.put("api_key", api_key);
            rq.put("admission_num", admission_num);
            Log.v("req_renew_trans:", String.valueOf(rq));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, renew_transportation_url, rq, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.d("Response_renew_transport", response.toString());


                    jsonProcessDetails(response.toString());
                    // Hidden only after parsing returns. jsonProcessDetails catches its own JSON
                    // errors.
                    progressBar.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("mylog", "Volley error : " + volleyError.toString());
                progressBar.setVisibility(View.INVISIBLE);
                // Any network or server error shows a generic toast. The current list and views
                // stay as they were.
                Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();


            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Returns null when paramHash is null; otherwise returns a copy of its entries,
                // logging each key and value.
                if (paramHash == null)
                    return null;

                Map params = new HashMap();

                for (String key : paramHash.keySet()) {
                    params.put(key, paramHash.get(key));
                    Log.d("transaction_request", "Key : " + key + " Value : " + paramHash.get(key));
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Adds a form-encoded Content-Type header to the request.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        queue.add(jsonObjReq);
    }

    /**
     * Turns the response string into list rows and view states, then hands over to
     * getPaymentDetails. Every error is caught and logged, so a bad response never reaches the
     * caller.
     */
    private void jsonProcessDetails(String details) {
        try {
            // If parsing fails, the field keeps the object from the previous response, and that
            // older object is processed again below.
            responseObject_RenewTRansportation = new JSONObject(details);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (responseObject_RenewTRansportation != null) {


            try {
                // Any server message is shown as a toast first, whatever the result flag says.
                if (responseObject_RenewTRansportation.has("message")) {
                    String msg = responseObject_RenewTRansportation.getString("message");
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            boolean result_flag = false;
            try {
                // A missing or non-boolean result key counts as false.
                result_flag = responseObject_RenewTRansportation.getBoolean("result");
            } catch (JSONException e) {
                e.printStackTrace();
                result_flag = false;
            }

            if (result_flag) {
                JSONArray list = new JSONArray();
                JSONObject ob3 = new JSONObject();

                try {

                    JSONArray RenewTransportationArray = responseObject_RenewTRansportation.getJSONArray("renewtransportation_list");

                    // An empty list makes the detail views show not-applicable text and hides the
                    // button. getPaymentDetails still runs below.
                    if (RenewTransportationArray.length() == 0) {
                        Toast.makeText(context, context.getString(R.string.no_details_found), Toast.LENGTH_SHORT).show();
                        payment_layout.setVisibility(View.GONE);
                        button_renew_paynow.setVisibility(View.INVISIBLE);
                        tv_duration.setText(R.string.not_applicable);
                        tv_dated_from.setText(R.string.not_applicable);
                        tv_total_amount.setText(R.string.not_applicable);

                    } else {
                        // For a non-empty list the detail views are cleared, so only the adapter
                        // callback fills them.
                        button_renew_paynow.setVisibility(View.VISIBLE);
                        payment_layout.setVisibility(View.VISIBLE);
                        tv_duration.setText("");
                        button_renew_paynow.setVisibility(View.VISIBLE);
                        tv_dated_from.setText("");
                        tv_total_amount.setText("");

                        for (int i = 0; i < RenewTransportationArray.length(); i++) {

                            JSONObject feesObj = RenewTransportationArray.getJSONObject(i);
                            Log.v("element", String.valueOf(feesObj));
                            // getString and getDouble throw on a missing key. The exception goes
                            // to the outer catch, which stops the loop and skips
                            // getPaymentDetails.
                            String busfare_id = feesObj.getString("busfare_id");
                            String busfare_month = feesObj.getString("busfare_month");
                            Double busfare_amount = feesObj.getDouble("busfare_amount");
                            String busfare_start_month = feesObj.getString("busfare_start_month");
                            String busfare_end_month = feesObj.getString("busfare_end_month");
                            String busFareInvoiceNo = feesObj.getString("busfare_invoice_no");
                            // StringTokenizer treats each of the characters t and o as a
                            // delimiter, not the whole word. For "Apr to Jun" it yields "Apr " and
                            // " Jun". A value with fewer than two tokens throws
                            // NoSuchElementException, which ends processing through the outer
                            // catch.
                            StringTokenizer tokens = new StringTokenizer(busfare_month, "to");
                            String first = tokens.nextToken();
                            String fourth = tokens.nextToken();


                            busfareIdList.add(busfare_id);
                            busfare_amount_array.add(busfare_amount);

                            busfare_month_start_array.add(busfare_start_month);
                            busfare_month_end_array.add(busfare_end_month);
                            busfare_invoice_no_array.add(busFareInvoiceNo);

                        }

                        // The callers clear the lists and rows before each fetch. Without that,
                        // rows from an earlier student or fetch would be repeated here.
                        for (int i = 0; i < busfare_month_start_array.size(); i++) {
                            // Status is passed as an empty string for every row. Each row takes
                            // its amount, months, invoice number and id from index i of the
                            // parallel lists.
                            ModelclassRenewTransportation data1 = new ModelclassRenewTransportation(busfare_amount_array.get(i), busfare_month_start_array.get(i), busfare_month_end_array.get(i),"", busfare_invoice_no_array.get(i), busfareIdList.get(i));
                            rows.add(data1);
                        }
                        // The adapter receives the list view and this fragment as its callback,
                        // whose onProcessFilter sets the detail views.
                        custom_adapter = new RenewTransportation_payment_Adapter(context, R.layout.layout_busfare_paid, rows, nonScrollListViewDue, this);
                        nonScrollListViewDue.setAdapter(custom_adapter);
                        // Multiple-choice mode lets several fee periods be checked at the same
                        // time.
                        nonScrollListViewDue.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                        // The item click listener only logs; it reads the amount at the clicked
                        // position from busfare_amount_array.
                        nonScrollListViewDue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Log.v("click", "entered");
                                Log.v("amount", busfare_amount_array.get(position).toString());
                            }
                        });
                    }
                    // Runs whenever result is true, for both empty and non-empty lists, so gateway
                    // settings are refreshed even when nothing is due.
                    getPaymentDetails();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!result_flag) {
                // A false result hides the payment layout but leaves the pay button's visibility
                // unchanged.
                Toast.makeText(context, context.getString(R.string.no_details_found), Toast.LENGTH_SHORT).show();
                payment_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies gateway settings from the response into shared preferences for the payment step. It
     * does nothing when payment_gateway_details is absent or settings_payment_gateway is empty,
     * and earlier stored values then stay in place.
     */
    private void getPaymentDetails() throws JSONException {


        if (responseObject_RenewTRansportation.has("payment_gateway_details")) {
            JSONObject payment_gateway_details = responseObject_RenewTRansportation.getJSONObject("payment_gateway_details");
            String settingsPayment = payment_gateway_details.getString("settings_payment_gateway");

            if (settingsPayment.equals("")) {
                // do nothing
            } else {
                // Each getString, getInt and getDouble here throws JSONException on a missing key.
                // The exception propagates to jsonProcessDetails' catch, and any values written
                // before that point stay saved.
                String settings_online_payment = payment_gateway_details.getString("settings_online_payment");
                String payment_gateway_merchant_id = payment_gateway_details.getString("payment_gateway_merchant_id");
                String payment_gateway_merchant_salt = payment_gateway_details.getString("payment_gateway_merchant_salt");
                String payment_gateway_merchant_key = payment_gateway_details.getString("payment_gateway_merchant_key");
                String payment_gateway_access_code = payment_gateway_details.getString("payment_gateway_access_code");
                String payment_gateway_ccavenue_access_code = payment_gateway_details.getString("payment_gateway_ccavenue_access_code");
                String payment_gateway_industry_type_id = payment_gateway_details.getString("payment_gateway_industry_type_id");
                String successUrl = payment_gateway_details.getString("successUrl");
                String failureUrl = payment_gateway_details.getString("failureUrl");
                String allow_partial_fee = payment_gateway_details.getString("settings_allow_partial_fee");
                int currency_decimal_point = payment_gateway_details.getInt("currency_decimal_point");
                double transaction_percentage = payment_gateway_details.getDouble("transaction_percentage");
                // razorpay_key_id is optional. When it is absent, the stored key keeps its
                // previous value.
                if (payment_gateway_details.has("razorpay_key_id")){
                    String razorPayKeyId = payment_gateway_details.getString("razorpay_key_id");
                    new SharedPreference().SetString(SharedPreferenceConstant.RazorPay_Key_Id, razorPayKeyId,context);
                }
                // The double goes through its string form into a float: 2.5 becomes "2.5" and then
                // 2.5f. The pay button reads this back as trans_percent.
                new SharedPreference().SetFloat("trans_percent", Float.valueOf(String.valueOf(transaction_percentage)), context);
                String currencyCode = payment_gateway_details.getString("currency_code");
                new SharedPreference().SetString("currency_code", currencyCode, context);
                    /*payfort*/
                String payfort_payment_command = payment_gateway_details.getString("payfort_payment_command");
                String payfort_sha_request_phrase = payment_gateway_details.getString("payfort_sha_request_phrase");
                String payfort_sha_type = payment_gateway_details.getString("payfort_sha_type");
                String payfort_token_key = payment_gateway_details.getString("payment_gateway_tokenization_key");
                int razorpay_payfort_payu_paypall_water_sure_type_paymentgateway = payment_gateway_details.getInt("payment_gateway_type");
                // The numeric gateway type is stored under the account_type key.
                new SharedPreference().SetInt("account_type", razorpay_payfort_payu_paypall_water_sure_type_paymentgateway, context);
                String redirect_url = payment_gateway_details.getString("redirect_url");

//                '1' means a partial amount may be paid
                if (allow_partial_fee.equals("1")) {
                    // Any value other than "1", including an empty string, stores false.
                    new SharedPreference().SetBoolean("partial_payment", true, context);
                } else {
                    new SharedPreference().SetBoolean("partial_payment", false, context);
                }

                //payfort
                new SharedPreference().SetInt(SharedPreferenceConstant.CurrencyDecimalPointForPayfort, currency_decimal_point, context);
                new SharedPreference().SetString(SharedPreferenceConstant.NetworkOnlineSuccessUrl, successUrl, context);
                new SharedPreference().SetString(SharedPreferenceConstant.NetworkOnlineFailureUrl, failureUrl, context);

                //others
                new SharedPreference().SetString(SharedPreferenceConstant.paymentGatewayMerchantId, payment_gateway_merchant_id, context);
                new SharedPreference().SetString("merchant_key", payment_gateway_merchant_key, context);
                new SharedPreference().SetString("merchant_salt", payment_gateway_merchant_salt, context);
                new SharedPreference().SetString("payment_token_key",payfort_token_key,context);
                new SharedPreference().SetString("settings_payment", settingsPayment, context);

                new SharedPreference().SetString(SharedPreferenceConstant.PaymentRedirectUrl, redirect_url, context);
                new SharedPreference().SetString(SharedPreferenceConstant.PaymentCCAvenueAccessCode, payment_gateway_ccavenue_access_code, context);
                new SharedPreference().SetString(SharedPreferenceConstant.PaymentPayfortAccessCode, payment_gateway_access_code, context);
                new SharedPreference().SetString(SharedPreferenceConstant.PayfortShaRequestPhrase, payfort_sha_request_phrase, context);
                new SharedPreference().SetString(SharedPreferenceConstant.PayfortShaType, payfort_sha_type, context);



            }
        }

    }


    /**
     * Hides overlapImage when only one student is stored, takes the renewal URL, and fills the
     * student spinner.
     */
    private void initialiseValues() {
        if (student_count == 1) {
            overlapImage.setVisibility(View.INVISIBLE);
        }

        renew_transportation_url = jsonParsingURL.renew_transportation_json_url;

        /******* LOADING SPINNER CODE ***************************************/
        try {
            // Errors while building the spinner are caught here, so onCreateView still returns its
            // view. This includes an empty student list, where get(0) throws.
            AddItemsToSpinner(student_select_spinner, profile_image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds two lists in the same order from the stored student_details JSON: one for the spinner
     * rows, and one with ids and admission numbers. A spinner position therefore indexes both
     * lists.
     */
    private void AddItemsToSpinner(Spinner spin, CircleImageView studentImg) throws JSONException {
        String studentDetailsStr = new SharedPreference().GetString("student_details", context);
        Log.v("studentDetailsStr", "" + studentDetailsStr);
        // When no student_details string is stored, nothing is added, the spinner stays empty and
        // no fetch starts.
        if (studentDetailsStr != null) {

            JSONArray studentListJSON = new JSONArray(studentDetailsStr);

            for (int i = 0; i < studentListJSON.length(); i++) {
                JSONObject studendDetailsJSONObj = studentListJSON.getJSONObject(i);

                String studentNameStr = studendDetailsJSONObj.getString("student_name");
                String admNo = studendDetailsJSONObj.getString("student_admission_num");
                String studentId = studendDetailsJSONObj.getString("student_id");
                String studentGender = studendDetailsJSONObj.getString("student_gender");
                String studentProfilePicture = studendDetailsJSONObj.getString("student_profilepicture");

                SpinnerCustomList s = new SpinnerCustomList(studentNameStr, studentProfilePicture, studentGender);
                spinnerItemList.add(s);

                StudentDetailsList stdList = new StudentDetailsList(studentId, admNo, studentNameStr, studentProfilePicture, studentGender, "", "");
                studentDetailsLists.add(stdList);

            }

            // Shows the first student's picture and name before any selection is made. With an
            // empty array, get(0) throws IndexOutOfBoundsException, which initialiseValues
            // catches.
            Picasso
                    .get()
                    .load(new JsonParsingURL().getDomainurl() + (studentDetailsLists.get(0).getStudentPic()))
                    .error(R.drawable.ic_default_boy)
                    .into(profile_image);

            Log.v("studentDetailsLists", "" + studentDetailsLists.toString());
            tv_stud_name.setText(studentDetailsLists.get(0).getStudentName());
            SpinnerCustomAdapter customStudentAdapter = new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, spinnerItemList, spin);
            spin.setAdapter(customStudentAdapter);
            // Spinner normally reports its initial selection of position 0 once it is laid out.
            // That call triggers the first fetch, because nothing else in onCreateView calls
            // getRenewTransportation_volley.
            spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {

                    // The selected position is saved as a decimal string, for example "1" for the
                    // second student.
                    new SharedPreference().SetString("spinner_item_pos", Integer.toString(position), context);

                    arg0.getItemAtPosition(position);
                    Log.v("onItemSelected", "called");
                    String studGender;
                    studGender = studentDetailsLists.get(position).getStudentGender();
                    studentPic = studentDetailsLists.get(position).getStudentPic();
                    studentPicUrl = new JsonParsingURL().getDomainurl() + studentPic;

                    // The gender compare ignores case, so "f" and "F" pick the girl placeholder.
                    // Any other value, including an empty one, uses the boy placeholder.
                    if (studGender.toUpperCase().equals("f".toUpperCase())) {
                        // An empty picture or the text "null", which org.json's getString returns
                        // for a JSON null, both count as no picture.
                        if (studentPic.equals("null") || studentPic.equals("")) {
                            profile_image.setImageResource(R.drawable.ic_default_girl);
                        } else {
                            FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
                        }
                    } else {
                        if (studentPic.equals("null") || studentPic.equals("")) {
                            profile_image.setImageResource(R.drawable.ic_default_boy);
                        } else {
                            FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
                        }
                    }

                    tv_stud_name.setText(studentDetailsLists.get(position).getStudentName());

                    // Stores the chosen student's keys. admission_num is read back by
                    // getRenewTransportation_volley to build the request.
                    new SharedPreference().SetString("student_id", studentDetailsLists.get(position).getStudentId(), context);
                    new SharedPreference().SetString("student_name", studentDetailsLists.get(position).getStudentName(), context);
                    new SharedPreference().SetString("admission_num", studentDetailsLists.get(position).getStudentAdmNo(), context);


                    // When offline, a toast is shown and the previous student's list stays on
                    // screen.
                    if (checkNetworkConnection.isOnline()) {
                        // Detaches the adapter and clears all parallel lists and rows before
                        // fetching, so the new student's rows do not follow the old ones.
                        nonScrollListViewDue.setAdapter(null);
                        busfare_amount_array.clear();
                        busfare_invoice_no_array.clear();
                        busfare_month_start_array.clear();
                        busfare_month_end_array.clear();
                        busfare_status_array.clear();
                        busfareIdList.clear();
                        rows.clear();
                        getRenewTransportation_volley();
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
        }
    }


    /**
     * Creates the network checker and URL holder that later steps use. It must run after context
     * is set.
     */
    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();
    }

    /**
     * Loads the credentials sent with each request. admission_num read here is overwritten by the
     * fresh read in getRenewTransportation_volley, and student_image gets the imageURL prefix.
     */
    private void fetchSharedPreferences() {
        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        admission_num = new SharedPreference().GetString("admission_num", context);
        student_count = new SharedPreference().GetInt("student_count", context);
        student_name = new SharedPreference().GetString("student_name", context);
        student_image = jsonParsingURL.imageURL + new SharedPreference().GetString("student_image", context);

    }

    /**
     * Finds the views and creates the spinner lists. This must run before AddItemsToSpinner
     * appends to those lists.
     */
    private void initialiseUI() {
        button_renew_paynow = rootView.findViewById(R.id.button_renew_paynow);
        payment_layout = rootView.findViewById(R.id.payment_layout);

        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();


        tv_duration = rootView.findViewById(R.id.duration_renew_transport);
        tv_dated_from = rootView.findViewById(R.id.datedfrom_renew_transport);
        tv_total_amount = rootView.findViewById(R.id.total_amount_renew_transport);

        profile_image = rootView.findViewById(R.id.profile_image);
        student_select_spinner = rootView.findViewById(R.id.student_select_spinner);
        tv_stud_name = rootView.findViewById(R.id.tv_stud_name);
        overlapImage = rootView.findViewById(R.id.overlapImage);
        tv_academic_year_renew = rootView.findViewById(R.id.tv_academic_year_renew);
        nonScrollListViewDue = rootView.findViewById(R.id.advancepayment_list);



        // The progress bar's indeterminate drawable is tinted by multiplying with an opaque
        // colour. The bar is kept in front of the list and hidden until a fetch starts.
        Drawable customDrawable = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar = rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(customDrawable);
        progressBar.getIndeterminateDrawable().setColorFilter(0xff43b8d5, PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();
    }

    /**
     * Shows the payment-details layout in an AlertDialog. The window background is set to
     * transparent after show, so only the layout's own background is visible.
     */
    private void payment_details_dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View dialog_open = getLayoutInflater().inflate(R.layout.layout_payment_details_dialog, null);



        builder.setView(dialog_open);

        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }



    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


   /**
    * Creates a ViewPagerAdapter on the child fragment manager and attaches it to the given pager.
    * Its pages come from mFragmentList, which the adapter shares with this fragment.
    */
   private void setupViewPager(ViewPager viewPager) {
       adapter = new ViewPagerAdapter(getChildFragmentManager());
       viewPager.setAdapter(adapter);

   }

    /**
     * Pages live in the outer mFragmentList, and titles are kept in a parallel list. addFragment
     * and addFragmentAdm add to both, so getPageTitle positions line up with getItem.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<String> mFragmentTitleList = new ArrayList<>();
        private final List<String> mFragmentAdmissionList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mFragmentTitleList.get(position);
        }


        /**
         * Works like addFragment but also sets the fragment's arguments to the given bundle.
         */
        public void addFragmentAdm(Fragment fragment, String title, Bundle bundle) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
            fragment.setArguments(bundle);
        }
    }


    /**
     * Sets the host activity's toolbar title. The activity must contain a toolbar with
     * txt_toolbar; otherwise findViewById returns null and this method throws.
     */
    private void setValues() {
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        TextView titleTextView = toolbar.findViewById(R.id.txt_toolbar);
        titleTextView.setText(context.getString(R.string.label_renew_transportation));
    }

    @Override
    public void onProcessFilter(Double amount, int duration, String dated_from, List<String> invoiceList) {
        tv_total_amount.setText(amount.toString());
        tv_duration.setText(String.valueOf(duration)+" months");
        tv_dated_from.setText(dated_from);
        StringConstants.renewInvoiceIds = new ArrayList<>();


    }

    @Override
    public void onClick(View v) {

    }
}
