/*
 * Runs one payment through Razorpay Checkout. On create it reads the payable amount, charges and
 * user details from shared preferences and the launching intent, fills the amount fields, themes
 * the screen and starts an initiate-payment API call. When the pay button is tapped it checks the
 * entered total, adds a percentage charge to partial amounts, and opens Checkout. Razorpay then
 * calls back onPaymentSuccess or onPaymentError. Each callback stores the status and sends a
 * save-transaction request, built with PaymentUsingBraintree's input helper. Leaving the screen
 * removes the stored initiate-success flag.
 */
package com.veltavex.parent.paymentgateways;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.google.android.material.textfield.TextInputLayout;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PaymentResultListener so that Razorpay delivers the checkout result to this activity
 * instance through onPaymentSuccess and onPaymentError.
 */
public class PaymentUsingRazorPay extends PaymentBaseActivity implements PaymentResultListener {
    private EditText amount_et,totalAmountEt,transChargeEt;
    private TextInputLayout amount_Til,totalAmntPay_Til,transactionCharge_Til;
    Context context;
    /**
     * amount is the full payable amount read from "pay_amount" and is the upper limit for the
     * entered total. amountFloat holds the entered total, with any partial-payment charge added.
     * transactionPercent is used only for partial amounts.
     */
    float amount,transactionCharge,amountFloat,transactionPercent;
    int accountType;
    Button btn_bal_ok;
    AppCompatButton payBtn;
    RelativeLayout rootviewRL;
    LinearLayout download_bal_btn, share_bal_btn;
    AlertDialog alert_dialog_due;
    View dialogView_due;
    BigDecimal bigDecimal;
    TextView tv_bal_reference_no, tv_balance_relation_with, tv_bal_transaction_through, tv_bal_date, tv_bal_payment_by,
            tv_bal_dialog_time, tv_bal_dialog_amount, currencyCodeTv;
    String reference_no, relation_with_student,
            date_time, payment_mode, paymentStatus, user_name, student_name, customerId, transaction_amount,
            transaction_id, wallet_id, status, merchantKey, apiKey, userId,order_id;
    String merchantName,keyId,paymentGatewayTokenizationKey="null",currencyCode,stringNonce,schoolErp;
    PaymentUsingBraintree paymentUsingBraintree;
    Bitmap bitmap;
    final int REQUEST_CODE = 1;
    Intent intent = null;
    CardView cardView;
    /**
     * currentFragment picks the colour theme and whether the dues amount comes from preferences or
     * from the intent.
     */
    String currentFragment = null,paymentFor=null,itemAmount,url=null;
    JSONObject inputJson = null;
    boolean isPartialPayment,isMultiplePayment;

    Checkout checkout;

    @Override
    protected String setToolbarTxt() {
        // The toolbar title is the "payment_for" extra, which is also kept in paymentFor for later
        // requests.
        intent = getIntent();
        if (intent != null) {
            paymentFor = intent.getStringExtra("payment_for");
        }
        return paymentFor;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_for_payment;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        accountType = new SharedPreference().GetInt("account_type", context);

        keyId = new SharedPreference().GetString(SharedPreferenceConstant.RazorPay_Key_Id, context);
        merchantKey = new SharedPreference().GetString("merchant_key", context);

        student_name = new SharedPreference().GetString("student_name", context);
        // Preloading lets Razorpay prepare its checkout resources before checkout.open is called
        // from the pay button.
        Checkout.preload(context);
        amount = new SharedPreference().GetFloat("pay_amount", context);

        customerId = new SharedPreference().GetString("customerid", context);
        apiKey = new SharedPreference().GetString("apikey", context);
        userId = new SharedPreference().GetString("user_id", context);
        isPartialPayment = new SharedPreference().GetBoolean("partial_payment", context);
        // transactionCharge is the fixed charge shown for the full amount, while
        // transactionPercent is applied in the click handler only when a smaller amount is paid.
        transactionCharge = new SharedPreference().GetFloat("txn_chrge", context);
        transactionPercent = new SharedPreference().GetFloat("trans_percent", context);
        merchantName = new SharedPreference().GetString("parent_name", context);


        paymentUsingBraintree = new PaymentUsingBraintree();
        intent = getIntent();
        accountType = new SharedPreference().GetInt("account_type", context);

        cardView = findViewById(R.id.card_view);
        cardView.setVisibility(View.VISIBLE);

        amount_et = (EditText) findViewById(R.id.amount1_et);
        payBtn = (AppCompatButton) findViewById(R.id.pay_now_button);
        transChargeEt= findViewById(R.id.transaction_chrg1_et);
        totalAmountEt= findViewById(R.id.total_amount1_et);
        amount_et = (EditText) findViewById(R.id.amount1_et);

        currencyCodeTv = findViewById(R.id.currencyCodeTv);
        currencyCode=new SharedPreference().GetString("currency_code",context);
        currencyCodeTv.setText(currencyCode);
        payBtn=(AppCompatButton) findViewById(R.id.pay_now_button);

        // The charge is rounded through a BigDecimal and turned back into a float, so the field
        // shows the rounded value.
        bigDecimal = FileStorage.roundDecimalPoints(transactionCharge);
        transactionCharge = bigDecimal.floatValue();
        transChargeEt.setText(currencyCode + " "+ String.valueOf(transactionCharge));

        bigDecimal=FileStorage.roundDecimalPoints(amount);
        // The total field gets the bare rounded number with no currency prefix, because the click
        // handler parses it with Float.valueOf. Text with a prefix would fail to parse and be
        // rejected as zero.
        totalAmountEt.setText(Float.toString(bigDecimal.floatValue()));
        if (intent != null) {
            currentFragment = intent.getStringExtra("current_fragment");
            paymentFor = intent.getStringExtra("payment_for");
            itemAmount=intent.getStringExtra("itemAmount");
            isMultiplePayment=intent.getBooleanExtra("isMultiplePayment",false);

            Log.v("intenttt", currentFragment + paymentFor);

            // Only the four known fragment names change the background and button style. Any other
            // value keeps the layout defaults.
            if (currentFragment != null) {
                rootviewRL = (RelativeLayout) findViewById(R.id.payment_rootview);
                if (currentFragment.equals("registration")) {
                    rootviewRL.setBackgroundColor(getResources().getColor(R.color.color_adm_light_peach));
                    payBtn.setBackgroundResource(R.drawable.button_bg_orange);
                } else if (currentFragment.equals("tc")) {
                    rootviewRL.setBackgroundColor(getResources().getColor(R.color.color_adm_light_blue));
                    payBtn.setBackgroundResource(R.drawable.button_bg_paynow);

                } else if (currentFragment.equals("balance")) {
                    rootviewRL.setBackgroundColor(getResources().getColor(R.color.color_bg_balance_blue));
                    payBtn.setBackgroundResource(R.drawable.button_bg_balance);

                } else if (currentFragment.equals("busfare")) {
                    rootviewRL.setBackgroundColor(getResources().getColor(R.color.very_light_brown));
                    payBtn.setBackgroundResource(R.drawable.button_bg_busfare_brown);
                }
            }
        }

        //setting the total dues amount
        if(currentFragment.equals("tc")){
            itemAmount=new SharedPreference().GetString("fee_dues",context);
            bigDecimal=FileStorage.roundDecimalPoints(Float.valueOf(itemAmount));
            amount_et.setText(currencyCode + " " +String.valueOf(bigDecimal.floatValue()));
        }
        else{
            bigDecimal=FileStorage.roundDecimalPoints(Float.valueOf(itemAmount));
            amount_et.setText(currencyCode + " " +String.valueOf(bigDecimal.floatValue()));
        }

        // The total can be edited only for a single partial payment. In every other case it stays
        // locked to the full payable amount.
        if (isPartialPayment && !isMultiplePayment){
            totalAmountEt.setFocusable(true);
            totalAmountEt.setClickable(true);
        }else{
            totalAmountEt.setFocusable(false);
            totalAmountEt.setClickable(false);
            totalAmountEt.setLongClickable(false);
        }

        // The progress dialog is stopped here only when the call throws JSONException.
        try {
            FileStorage.startProgressDialog(context, getResources().getString(R.string.initiating_payment));
            FileStorage.callInitiatePaymentApi(context, paymentFor, "WAP", "APPSTAGING", "", "tc", "" ,isMultiplePayment);
        } catch (JSONException e) {
            FileStorage.stopProgressDialog();
            e.printStackTrace();
        }


        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button blocks repeated taps while a payment starts. It is
                // re-enabled only on the two rejection paths below, so after checkout opens it
                // stays disabled.
                payBtn.setEnabled(false);
                payBtn.startAnimation(FileStorage.BlinkAnimation());
                try {
                    // Empty or malformed text becomes 0, which the non-zero check below rejects as
                    // an invalid amount.
                    amountFloat = Float.valueOf(totalAmountEt.getText().toString().trim());
                } catch (NumberFormatException e) {
                    // empty or malformed input is treated as an invalid amount
                    amountFloat = 0;
                }

                if (amountFloat != 0) {
                    // A total above the payable amount is rejected. A total equal to it is paid as
                    // entered, and a smaller total gets the percentage charge added. Example: with
                    // amount 1000, an entered 500 and a percent of 2, the charge is 500 × 2 / 100
                    // = 10 and amountFloat becomes 510.
                    if (amountFloat <= amount) {
                        if(amountFloat<amount){
                            // partial payment: add the percentage transaction charge on top
                            float trasanctionCharge1=(amountFloat * transactionPercent)/100f;
                            amountFloat= amountFloat+trasanctionCharge1;
                            // Overwrites the stored "txn_chrge" with the unrounded partial-payment
                            // charge, replacing the value read at start.
                            new SharedPreference().SetFloat("txn_chrge",trasanctionCharge1,context);
                            new SharedPreference().SetString("student_name",student_name,context);
                            bigDecimal=FileStorage.roundDecimalPoints(trasanctionCharge1);
                            float trasanctionCharge =bigDecimal.floatValue();
                            transChargeEt.setText(currencyCode + " " + trasanctionCharge);
                            bigDecimal=FileStorage.roundDecimalPoints(amountFloat);
                            amountFloat=bigDecimal.floatValue();
                            // Writing the charged total back into the field shows the user the
                            // amount that will actually be sent to checkout.
                            totalAmountEt.setText(Float.toString(amountFloat));

                            Toast.makeText(context, getResources().getString(R.string.transaction_charge_included), Toast.LENGTH_SHORT).show();
                            // Checkout opens three seconds after the toast, reading the
                            // amountFloat field, which by then holds the charged and rounded
                            // total.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initiatePayment(amountFloat);
                                }
                            }, 3000);
                        }else{
                            initiatePayment(amountFloat);
                        }

                    } else {
                        payBtn.setEnabled(true);
                        toastMsg(getResources().getString(R.string.entered_amount_should_be_less_than_payable_amount));
                    }
                } else {
                    payBtn.setEnabled(true);
                    toastMsg(getResources().getString(R.string.invalid_amount));
                }
            }
        });
    }

    private void toastMsg(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * The amount parameter shadows the field of the same name, so the value used below is the one
     * passed from the click handler, not the full payable amount.
     */
    private void initiatePayment(float amount) {
        /**
         * Instantiate Checkout
         */
        checkout = new Checkout();

        checkout.setKeyID(keyId);

        /**
         * Set your logo here
         */
        checkout.setImage(R.drawable.logo_veltavex);


        /**
         * Pass your payment options to the Razorpay Checkout as a JSONObject
         */
        try {
            JSONObject options = new JSONObject();

            options.put("name", merchantName);
            options.put("description", paymentFor);
            options.put("image", "");
            // The order id is whatever is stored under "txn_encrypt_data" when checkout opens.
            options.put("order_id",new SharedPreference().GetString("txn_encrypt_data",context));
            options.put("currency", currencyCode);

            // The prefill contact and email are sent as a one-element array holding a single
            // object.
            JSONArray prefill_arr = new JSONArray();
            JSONObject prefill_obj = new JSONObject();
            prefill_obj.put("contact",new SharedPreference().GetString("parent_mobile",context));
            prefill_obj.put("email",new SharedPreference().GetString("mail_id",context));
            prefill_arr.put(prefill_obj);


            options.put("prefill", prefill_arr);

            options.put("amount", amount/100);

            // The Razorpay checkout screen runs on top of this activity and reports back through
            // the listener methods. Any exception while building the options or opening checkout
            // is only logged, and the pay button stays disabled.
            checkout.open(this, options);
            Log.v("razorpay_json_input", "" + options);

        } catch (Exception e) {
            Log.e("Payment", "Error in starting Razorpay Checkout", e);
        }

    }

    @Override
    public void onPaymentSuccess(String s) {
        // On success Razorpay passes the payment id, which is saved as the transaction id together
        // with the status "success".
        paymentStatus = "success";
        new SharedPreference().SetString("payment_status", paymentStatus, context);
        updatePaymentTransactionDetails(paymentStatus, s);
        Log.v("ppmnttttt", "success");
    }

    @Override
    public void onPaymentError(int i, String s) {
        // On error the code in i is not used. The description s becomes the stored status and,
        // lower-cased, the second status argument, with an empty transaction id.
        paymentStatus = s;
        new SharedPreference().SetString("payment_status", paymentStatus, context);
        updatePaymentTransactionDetails(paymentStatus, "");

        Log.v("ppmnttttt", "failed"+s);

    }


    /**
     * Builds the save-payment body with the Braintree helper, adding the payment purpose and
     * context, and posts it to the save-payment URL. Failures are only printed, so the user sees
     * nothing when the save cannot be built or sent.
     */
    private void updatePaymentTransactionDetails(String paymentStatus, String transactionId){
        try {
            inputJson = paymentUsingBraintree.getInputForSavePayment(transactionId, paymentStatus,paymentStatus.toLowerCase(),paymentFor,context,"");
            url = new JsonParsingURL().save_payment_api;
            FileStorage.callSaveTransaction(context, url, inputJson);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen removes the isInitiateSuccessBln entry from preferences, so the
        // stored initiation result does not outlive this activity.
        new SharedPreference().Remove(SharedPreferenceConstant.isInitiateSuccessBln,context);
    }
}
