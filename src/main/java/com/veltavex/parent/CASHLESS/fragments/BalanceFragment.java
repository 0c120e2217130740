/*
 * Shows a chosen student's wallet balance and lets a parent request a top-up amount. On creation
 * it binds views, reads the type argument and stored credentials, and fills a student spinner from
 * a JSON array kept in SharedPreference. Each spinner selection stores that student's details and
 * posts a Volley request for the wallet. The response handler fills balance_amount,
 * maximum_balance_limit and transaction_percentage and persists the payment settings. The pay
 * button does nothing until those are filled; after that it checks the limit, stores the amount
 * plus fee and calls FileStorage.callPaymentFn, and a stored payment-success flag makes the
 * fragment pop itself when resumed.
 */
package com.veltavex.parent.CASHLESS.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BalanceFragment extends Fragment implements View.OnClickListener {

    CheckNetworkConnection checkNetworkConnection;
    int currency_decimal_point;
    String currency_code;
    String wallet_id;
    String payfort_payment_command;
    String payfort_sha_request_phrase;
    String payfort_sha_type;
    int payment_gateway_type;
    String payment_gateway_access_code;
    String payment_gateway_merchant_id;
    String payment_gateway_merchant_key;
    String payment_gateway_merchant_salt;
    String payment_gateway_tokenization_key;
    String settings_payment_gateway;
    /**
     * Upper bound that the balance plus a new top-up may reach, kept as text from payment_details
     * and compared as a Double in the pay handler.
     */
    String maximum_balance_limit;
    ListView listView;
    View rootView;
    String balance_wallet_list_url;
    CircleImageView circleImageView;
    ImageView ic_plus_icon;
    TextView balance_tv;
    RelativeLayout overlap_layout;
    TextView student_name_tv;
    EditText et_enter_amount;
    List<SpinnerCustomList> spinnerItemList;
    List<StudentDetailsList> studentDetailsLists;
    boolean userSelect = false;
    Spinner student_select_spinner;
    String spinnerSelectedPosition = null;
    Button studentListBtn,button_pay_now;
    ProgressBar progressBar;
    String studentPic = null, studentPicUrl = null;
    Context context;
    /**
     * Parsed from the amount field on each pay press; its toString gives the text passed on as
     * req_amount.
     */
    Float requested_amount;
    Double double_maximum_balance_limit;
    /**
     * Fee percentage from payment_details, also persisted as trans_percent; it is 0 until a wallet
     * response has been processed.
     */
    float  transaction_percentage;
    /**
     * Requested amount plus fee from the last accepted pay press, stored as pay_amount.
     */
    float  total_sum = 0 ;
    /**
     * Balance text from the last successful wallet response; it stays null until then, and the pay
     * button returns silently while it or maximum_balance_limit is null.
     */
    String balance_amount;
    String req_amount;
    String mifare_id , type ;
    HashMap<String, String> paramHash;
    /**
     * Last parsed wallet response, read only inside jsonProcessDetails.
     */
    JSONObject responseObject_balance_wallet;
    JsonParsingURL jsonParsingURL;
    private String customer_id;
    private String api_key;
    private String student_name , student_image;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_balance_new, container, false);

        context = getActivity();

        // Views are bound first because every later step reads or writes them.
        initialiseUI();

        // Creates jsonParsingURL before fetchSharedPreferences, which reads its domainURL to build
        // the image address.
        initializeClass();

        fetchSharedPreferences();

        // Shows the name and photo cached from the previous selection; the spinner's first
        // selection replaces them once its adapter is set.
        setValues();

        // Runs after fetchSharedPreferences because the toolbar title is the type argument read
        // there.
        initialiseValues();
        onClickResult();


        return rootView;
    }

    private void onClickResult() {


        ic_plus_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The icon being shown doubles as the toggle state. Comparing drawable constant
                // states tells whether the balance icon is up; if so, the overlay opens and the
                // icon becomes the minus, and otherwise both revert.
                if (ic_plus_icon.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.ic_balance_icon).getConstantState()) {
                    overlap_layout.setVisibility(View.VISIBLE);
                    ic_plus_icon.setImageResource(R.drawable.ic_minus_icon);

                } else {
                    overlap_layout.setVisibility(View.INVISIBLE);
                    ic_plus_icon.setImageResource(R.drawable.ic_balance_icon);
                }
            }
        });

        button_pay_now.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Both values come only from a successful wallet response, so presses before then
                // do nothing and show no message.
                if (balance_amount == null || maximum_balance_limit == null) {
                    return;
                }
                Double wallet_balance = Double.valueOf(balance_amount);
                if (et_enter_amount.getText().toString().equals("")) {
                    Toast.makeText(context, context.getString(R.string.pls_enter_valid_amount), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Text that Float cannot parse, such as 12a, gets the same toast as empty
                        // input.
                        requested_amount = Float.valueOf(et_enter_amount.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(context, context.getString(R.string.pls_enter_valid_amount), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.v("requested_amount", String.valueOf(requested_amount));
                    // The check is on the balance after the top-up. With balance 40 and limit 50,
                    // entering 15 gives 55 and is rejected, while 10 gives exactly 50 and passes
                    // because the test is strictly greater.
                    wallet_balance += Double.valueOf(requested_amount);
                    double_maximum_balance_limit =  Double.valueOf(maximum_balance_limit.toString());



                    if (wallet_balance > double_maximum_balance_limit ) {
                        Toast.makeText(context, context.getString(R.string.not_exceed_amount), Toast.LENGTH_SHORT).show();
                    } else {

                        // req_amount holds the amount without the fee; only the preference values
                        // below include it.
                        req_amount = requested_amount.toString();


                        String transa_balance;
                        float transaction_balance;

                        // The fee is a percentage of the request: 100 at 2.5 percent gives 2.5, so
                        // total_sum is 102.5.
                        transaction_balance = (requested_amount * transaction_percentage) / 100;
                        transa_balance = String.valueOf(transaction_balance);
                        Log.v("transa_balance",transa_balance);
                        total_sum = (requested_amount + transaction_balance);
                        // Both values are written before the payment call, so they are already
                        // stored when callPaymentFn is reached.
                        new SharedPreference().SetFloat("pay_amount",total_sum,context);
                        new SharedPreference().SetFloat("txn_chrge",transaction_balance,context);
                        //Shared Pref for  total_sum





                        FileStorage.callPaymentFn(context, false, "balance", "wallet", req_amount);
                        Toast.makeText(context, context.getString(R.string.proceed_to_pay), Toast.LENGTH_SHORT).show();

                    }
                }

            }
        });


    }

    private void initialiseValues() {

        // The toolbar is looked up in the hosting activity, so that activity's layout must hold
        // R.id.toolbar with txt_toolbar and student_select_btn inside it.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        TextView toolbar_txt = toolbar.findViewById(R.id.txt_toolbar);

        circleImageView.setImageResource(R.drawable.ic_default_boy);
        toolbar_txt.setText(type);
        studentListBtn = toolbar.findViewById(R.id.student_select_btn);

        // Must be set before the spinner gets its adapter, because the first selection event sends
        // the request to this address.
        balance_wallet_list_url = jsonParsingURL.wallet_balance_url;

        // Both lists are created fresh here and filled in parallel by AddItemsToSpinner, so index
        // i in one matches index i in the other.
        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();

        // Any failure while filling the spinner, from malformed stored JSON to an empty array, is
        // only printed. The spinner is then left without an adapter and no balance request is
        // sent.
        try {
            //add student lists spinner
            AddItemsToSpinner(student_select_spinner,circleImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }



    /**
     * Builds the spinner from the student_details preference, a JSON array in which every object
     * must carry all six keys read below. A missing key throws JSONException to the caller and
     * abandons the whole list, and nothing happens when the preference is absent. The first
     * student's photo and name are shown directly; after that, selections drive the balance fetch.
     */
    private void AddItemsToSpinner(Spinner student_select_spinner, CircleImageView circleImageView) throws JSONException {

        String studentDetailsStr = new SharedPreference().GetString("student_details", context);

        Log.v("studentDetailsStr", "" + studentDetailsStr);
        if (studentDetailsStr != null) {

            JSONArray array = new JSONArray(studentDetailsStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = (JSONObject) array.getJSONObject(i);

                String student_name = object.getString("student_name");
                String student_adm_num = object.getString("student_admission_num");
                String student_mifare_id = object.getString("student_mifare_card_id");
                String student_id = object.getString("student_id");
                String student_gender = object.getString("student_gender");
                String student_pic = object.getString("student_profilepicture");

                // The display row and the detail record are appended together, so a spinner
                // position indexes both lists.
                SpinnerCustomList singleStudentDetails = new SpinnerCustomList(student_name, student_pic, student_gender);
                spinnerItemList.add(singleStudentDetails);
                StudentDetailsList studentDetailsList = new StudentDetailsList(student_id, student_mifare_id, student_name, student_pic, student_gender, "", "");
                studentDetailsLists.add(studentDetailsList);
            }

            // The photo path is relative and gets the domain prepended; Picasso falls back to the
            // default boy image on error. An empty array makes get(0) throw here, before the
            // adapter is set.
            Picasso.get().load(new JsonParsingURL().getDomainurl() + studentDetailsLists.get(0).getStudentPic()).error(R.drawable.ic_default_boy).into(circleImageView);
            Log.v("studentDetailsLists", "" + studentDetailsLists.toString());
            student_name_tv.setText(studentDetailsLists.get(0).getStudentName());

            SpinnerCustomAdapter adapter = new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, spinnerItemList, student_select_spinner);
            student_select_spinner.setAdapter(adapter);
            // Android's Spinner reports its initial selection once laid out, so position 0 also
            // runs this listener and loads the first student's balance without a tap.
            student_select_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // Persists the selected position and the student's name, gender and photo
                    // path.
                    new SharedPreference().SetString("spinner_item_pos", Integer.toString(i), context);
                    new SharedPreference().SetString("student_name",studentDetailsLists.get(i).getStudentName(),context);
                    new SharedPreference().SetString("student_gender",studentDetailsLists.get(i).getStudentGender(),context);
                    new SharedPreference().SetString("student_img_url",studentDetailsLists.get(i).getStudentPic(),context);

                    adapterView.getItemAtPosition(i);
                    Log.v("onItemSelected", "called");


                    String gender = studentDetailsLists.get(i).getStudentGender();
                    studentPic = studentDetailsLists.get(i).getStudentPic();
                    studentPicUrl = new JsonParsingURL().getDomainurl() + studentPic;
                    // Gender matches F case-insensitively; any other value, including empty, takes
                    // the boy defaults.
                    if (gender.toUpperCase().equals("f".toUpperCase())) {
                        // org.json returns the text null for a JSON null field, so both that text
                        // and an empty path mean no photo and select the default drawable.
                        if (studentPic.equals("null") || studentPic.equals("")) {
                            circleImageView.setImageResource(R.drawable.ic_default_girl);
                        } else {
                            FileStorage.loadStudentImage(context, studentPicUrl, circleImageView);
                        }
                    } else {
                        if (studentPic.equals("null") || studentPic.equals("")) {
                            circleImageView.setImageResource(R.drawable.ic_default_boy);
                        } else {
                            FileStorage.loadStudentImage(context, studentPicUrl, circleImageView);
                        }
                    }

                    student_name_tv.setText(studentDetailsLists.get(i).getStudentName());

                    student_select_spinner.setBackground(null);


                    // These two values are stored before the request because
                    // getBalanceWallet_volley rereads student_mifare_id from preferences instead
                    // of taking it as a parameter.
                    new SharedPreference().SetString("student_id",studentDetailsLists.get(i).getStudentId(),context);
                    new SharedPreference().SetString("student_mifare_id",studentDetailsLists.get(i).getStudentAdmNo(),context);
                    // An offline selection only shows a toast and sends nothing.
                    if (checkNetworkConnection.isOnline()) {

        getBalanceWallet_volley();

    } else {
        Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }
    }

    private void initializeClass() {
        // Needs context, so this runs after onCreateView has set it.
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();
    }

    private void setValues()
    {
        Picasso.get().load(student_image).error(R.drawable.ic_default_boy).into(circleImageView);
        student_name_tv.setText(student_name);
    }

    private void fetchSharedPreferences() {

        // getArguments() returns null when no Bundle was set, so the fragment must be created with
        // arguments that hold type.
        type = getArguments().getString("type");
        customer_id = new SharedPreference().GetString("customer_id", context);
        mifare_id = new SharedPreference().GetString("student_mifare_id",context);
        api_key = new SharedPreference().GetString("api_key", context);
        student_name = new SharedPreference().GetString("student_name",context);
        // The stored image path is relative; the domain is prepended here.
        student_image = jsonParsingURL.domainURL + new SharedPreference().GetString("student_image",context);
    }

    private void initialiseUI() {

        listView = rootView.findViewById(R.id.listview_holidaylist);
        button_pay_now = rootView.findViewById(R.id.button_pay_now);
        overlap_layout = rootView.findViewById(R.id.overlap_layout);
        ic_plus_icon = rootView.findViewById(R.id.ic_plus_icon);
        // Raised so the toggle icon stays drawn above overlap_layout when that layout becomes
        // visible.
        ic_plus_icon.bringToFront();
        circleImageView = (CircleImageView) rootView.findViewById(R.id.profile_image);
        student_name_tv = (TextView) rootView.findViewById(R.id.student_name);
        student_select_spinner = rootView.findViewById(R.id.student_select_spinner);
        balance_tv = rootView.findViewById(R.id.current_balance);
        et_enter_amount = rootView.findViewById(R.id.et_enter_amount);

        Drawable drawable = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(drawable);
        // The indeterminate drawable is tinted with a fixed colour using a multiply filter.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5, PorterDuff.Mode.MULTIPLY);

        // Hidden until a wallet request starts; both response paths hide it again.
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void getBalanceWallet_volley() {

        // Reads the card id afresh so the request uses the student most recently chosen in the
        // spinner.
        mifare_id = new SharedPreference().GetString("student_mifare_id",context);
        progressBar.setVisibility(View.VISIBLE);
        // A new RequestQueue is created on every call rather than shared.
        RequestQueue queue = Volley.newRequestQueue(context);

        // The body carries the customer credentials and the card id. A null preference value
        // leaves its key out, since JSONObject.put removes a key given null.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("customer_id", customer_id);
            jsonBody.put("api_key", api_key);
            jsonBody.put("mifare_card_id", mifare_id);

            Log.v("req_bal_wallet:", "customer_id=" + customer_id + ", mifare_card_id=" + mifare_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, balance_wallet_list_url, jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    Log.d("Response_balance", "result : " + response.optBoolean("result"));
                    // Any exception from parsing, such as a required field missing from the
                    // response, is caught and printed here.
                    jsonProcessDetails(response.toString());
                    progressBar.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("mylog", "Volley error : " + error.toString());
                // Network or HTTP failures hide the progress bar and show a generic toast; balance
                // values from an earlier response stay in place.
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                if (paramHash == null)
                    return null;

                Map<String, String> params = new HashMap<String, String>();

                for (String key : paramHash.keySet()) {
                    params.put(key, paramHash.get(key));

                    Log.d("transaction_request", "Key : " + key + " Value : " + paramHash.get(key));
                }

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        queue.add(request);
    }

    /**
     * Copies the wallet response into fields, the balance label and preferences, and changes
     * nothing when result is false or missing. Inside data, balance_amount and wallet_id are
     * required. Inside payment_details, settings_payment_gateway, maximum_balance_limit,
     * transaction_percentage, currency_code and payubiz_key are required; a missing one throws
     * JSONException out of this method and leaves later fields unset. Every other gateway setting
     * is read only when present.
     */
    private void jsonProcessDetails(String response) throws JSONException {


        try {
            responseObject_balance_wallet = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (responseObject_balance_wallet != null) {

            try {
                String message = responseObject_balance_wallet.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            boolean result = false;
            try {
                // A missing or non-boolean result counts as false.
                result = responseObject_balance_wallet.getBoolean("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (result) {

                JSONObject data_object = responseObject_balance_wallet.getJSONObject("data");  //data object

                    // Assigned before payment_details is read. If that block throws,
                    // balance_amount is set but maximum_balance_limit may still be null, and the
                    // pay button stays inert.
                    balance_amount = data_object.getString("balance_amount");
                    // The label always uses a dollar sign, whatever currency_code says.
                    balance_tv.setText("$ " + balance_amount);
                    wallet_id = data_object.getString("wallet_id");
                    new SharedPreference().SetString("wallet_id", wallet_id, context);

                JSONObject paymentObject = responseObject_balance_wallet.getJSONObject("payment_details");
                //paymentObject
                settings_payment_gateway = paymentObject.getString("settings_payment_gateway");
                new SharedPreference().SetString("settings_payment", settings_payment_gateway, context);
                // Kept as text and converted to Double only when the pay button is pressed.
                maximum_balance_limit = paymentObject.getString("maximum_balance_limit");
                // getDouble also accepts a numeric string; the value is narrowed to float for the
                // fee arithmetic.
                transaction_percentage = (float) paymentObject.getDouble("transaction_percentage");
                new SharedPreference().SetFloat("trans_percent",transaction_percentage,context);
                String currencyCode = paymentObject.getString("currency_code");
                new SharedPreference().SetString("currency_code", currencyCode, context);

                String payUBizKey = paymentObject.getString("payubiz_key");
                new SharedPreference().SetString(SharedPreferenceConstant.PayUBiz_Key, payUBizKey, context);

                // The has checks make each of these keys optional. A key absent from this response
                // is neither read nor cleared, so its earlier preference value stays.
                if (paymentObject.has("payment_gateway_tokenization_key")) {
                    payment_gateway_tokenization_key = paymentObject.getString("payment_gateway_tokenization_key");
                    new SharedPreference().SetString("payment_token_key", payment_gateway_tokenization_key, context);
                }

                if (paymentObject.has("payfort_payment_command")) {
                    payfort_payment_command = paymentObject.getString("payfort_payment_command");
                }

                // Stored as an int under the account_type preference key.
                if (paymentObject.has("payment_gateway_type")) {
                    payment_gateway_type = paymentObject.getInt("payment_gateway_type");
                    new SharedPreference().SetInt("account_type", payment_gateway_type, context);
                }
                if (paymentObject.has("payfort_sha_request_phrase")) {
                    payfort_sha_request_phrase = paymentObject.getString("payfort_sha_request_phrase");
                    new SharedPreference().SetString(SharedPreferenceConstant.PayfortShaRequestPhrase, payfort_sha_request_phrase, context);
                }

                if (paymentObject.has("payfort_sha_type")) {
                    payfort_sha_type = paymentObject.getString("payfort_sha_type");
                    new SharedPreference().SetString(SharedPreferenceConstant.PayfortShaType, payfort_sha_type, context);
                }

                if (paymentObject.has("payment_gateway_merchant_id")) {
                    payment_gateway_merchant_id = paymentObject.getString("payment_gateway_merchant_id");
                    new SharedPreference().SetString(SharedPreferenceConstant.paymentGatewayMerchantId, payment_gateway_merchant_id,context);
                }

                if (paymentObject.has("payment_gateway_merchant_key")) {
                    payment_gateway_merchant_key = paymentObject.getString("payment_gateway_merchant_key");
                    new SharedPreference().SetString("merchant_key", payment_gateway_merchant_key, context);
                }
                //payment_gateway_merchant_salt
                if (paymentObject.has("payment_gateway_merchant_salt")) {
                    payment_gateway_merchant_salt = paymentObject.getString("payment_gateway_merchant_salt");
                    new SharedPreference().SetString("merchant_salt", payment_gateway_merchant_salt, context);
                }

                if (paymentObject.has("currency_decimal_point")) {
                    currency_decimal_point = paymentObject.getInt("currency_decimal_point");
                    new SharedPreference().SetInt(SharedPreferenceConstant.CurrencyDecimalPointForPayfort, currency_decimal_point, context);
                }
                if (paymentObject.has("currency_code")) {
                    paymentObject.getString("currency_code");
                }
                if (paymentObject.has("payment_gateway_access_code")) {
                    payment_gateway_access_code = paymentObject.getString("payment_gateway_access_code");
                    new SharedPreference().SetString(SharedPreferenceConstant.PaymentPayfortAccessCode, payment_gateway_access_code, context);
                }

                if (paymentObject.has("razorpay_key_id")) {
                    String razorpay_key_id = paymentObject.getString("razorpay_key_id");
                    new SharedPreference().SetString(SharedPreferenceConstant.RazorPay_Key_Id, razorpay_key_id, context);
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String payment_status = new SharedPreference().GetString("payment_status",context);
        boolean isSuccess = new SharedPreference().GetBoolean("is_payment_success",context);


        // A stored is_payment_success flag makes this fragment pop itself off the back stack on
        // resume. The flag is then removed so later resumes do not pop again.
        if(isSuccess){
            getFragmentManager().popBackStack();
            try{
                new SharedPreference().Remove("is_payment_success",context);
            }catch(Exception e){
                new SharedPreference().Remove("is_payment_success",context);
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View v) {

    }
}
