/*
 * Runs a payment through the Paytm PG SDK for an amount that comes from shared preferences.
 * onCreate fills the amount, charge and total fields and themes the screen from the
 * "current_fragment" extra. It then picks the production or staging service by account type and
 * calls the initiate API through FileStorage, whose outcome is read back later from shared
 * preferences. The pay button checks the total: a partial amount gets a percentage charge added,
 * initiation is repeated and the payment starts after a fixed delay, while the full amount starts
 * at once. The SDK callbacks store a status and, except on the two cancel paths, save the
 * transaction through the save-payment API.
 */
package com.veltavex.parent.paymentgateways;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PaymentUsingPaytm extends PaymentBaseActivity {
    Context context;
    float amountFloat;
    /**
     * chargedTotal is the last total shown with a charge added, and enteredBase is the amount that
     * total was computed from; chargedTotal starts at -1 until a charge is first added.
     */
    float chargedTotal = -1, enteredBase;
    Intent intent;
    JsonParsingURL url_Container = new JsonParsingURL();
    String url = null;
    JSONObject inputJson = null;
    String invoiceId;
    Float amount;
    String customerId;
    String apiKey;
    String itemAmount;
    String userId;
    String paymentFor = null;
    AppCompatButton payBtn;
    Fragment fragment;
    String currentFragment = null;
    RelativeLayout rootviewRL;
    boolean isPartialPayment;
    boolean isInitiateSuccess;
    boolean isMultiplePayment;
    private EditText totalAmountEt, amount_et, transChargeEt;
    float transactionCharge;
    float transactionPercent;
    BigDecimal bigDecimal;
    PaytmPGService pgService; // staging or production service
    PaymentUsingBraintree paymentUsingBraintree;
    String gatewayTransactionId = null, paymentMessage = null,
            paymentStatus = null;
    /**
     * Prefix chosen in onCreate by account type; preparePaytmParamsForPayment appends the order id
     * to it.
     */
    String callBackUrl = null;
    int accountType;
    CardView cardView;
    TextView currencyCodeTv;

    @Override
    protected String setToolbarTxt() {
        // Returns null when there is no intent or no "payment_for" extra.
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
        SharedPreference sharedPreference = new SharedPreference();

        // The amounts come from shared preferences, not the intent; the pay button rewrites
        // pay_amount and txn_chrge, so those keys hold the last values it computed.
        amount = sharedPreference.GetFloat("pay_amount", context);
        customerId = sharedPreference.GetString("customerid", context);
        apiKey = sharedPreference.GetString("apikey", context);
        userId = sharedPreference.GetString("user_id", context);
        isPartialPayment = sharedPreference.GetBoolean("partial_payment", context);
        transactionCharge = sharedPreference.GetFloat("txn_chrge", context);
        transactionPercent = sharedPreference.GetFloat("trans_percent", context);
        paymentUsingBraintree = new PaymentUsingBraintree();
        intent = getIntent();
        // Read before the views are bound; onCreate uses it later to pick the production or
        // staging service.
        accountType = new SharedPreference().GetInt("account_type", context);

        cardView = findViewById(R.id.card_view);
        cardView.setVisibility(View.VISIBLE);
        amount_et = findViewById(R.id.amount1_et);
        payBtn = findViewById(R.id.pay_now_button);
        transChargeEt = findViewById(R.id.transaction_chrg1_et);
        totalAmountEt = findViewById(R.id.total_amount1_et);
        amount_et = findViewById(R.id.amount1_et);
        currencyCodeTv = findViewById(R.id.currencyCodeTv);
        String currencyCode = new SharedPreference().GetString("currency_code", context);
        currencyCodeTv.setText(currencyCode);

        payBtn = findViewById(R.id.pay_now_button);
        // The rounded charge is stored back in the field, so every later display of the charge
        // uses the rounded value.
        bigDecimal = FileStorage.roundDecimalPoints(transactionCharge);
        transactionCharge = bigDecimal.floatValue();
        transChargeEt.setText(currencyCode + " " + transactionCharge);

        bigDecimal = FileStorage.roundDecimalPoints(amount);
        // Unlike the other two fields, the total gets no currency prefix, because the pay button
        // parses this text back into a float.
        totalAmountEt.setText(Float.toString(bigDecimal.floatValue()));

        if (intent != null) {
            currentFragment = intent.getStringExtra("current_fragment");
            paymentFor = intent.getStringExtra("payment_for");
            itemAmount = intent.getStringExtra("itemAmount");
            isMultiplePayment = intent.getBooleanExtra("isMultiplePayment", false);

            Log.v("intenttt", currentFragment + paymentFor);

            // Only the four listed values change the background and button style; any other value
            // keeps the layout's default look.
            if (currentFragment != null) {
                rootviewRL = (RelativeLayout) findViewById(R.id.payment_rootview);
                if (currentFragment.equals("registration")) {
                    rootviewRL.setBackgroundColor(getResources()
                            .getColor(R.color.color_adm_light_peach));
                    payBtn.setBackgroundResource(R.drawable.button_bg_orange);
                } else if (currentFragment.equals("tc")) {
                    rootviewRL.setBackgroundColor(getResources()
                            .getColor(R.color.color_adm_light_blue));
                    payBtn.setBackgroundResource(R.drawable.button_bg_paynow);
                } else if (currentFragment.equals("balance")) {
                    rootviewRL.setBackgroundColor(getResources()
                            .getColor(R.color.color_bg_balance_blue));
                    payBtn.setBackgroundResource(R.drawable.button_bg_balance);
                } else if (currentFragment.equals("busfare")) {
                    rootviewRL.setBackgroundColor(getResources()
                            .getColor(R.color.very_light_brown));
                    payBtn.setBackgroundResource(R.drawable.button_bg_busfare_brown);

                }
            }
        }
        // For "tc" the item amount is replaced by the stored "fee_dues" value; otherwise it is the
        // "itemAmount" extra, and both branches need a numeric string for Float.valueOf.
        if (currentFragment.equals("tc")) {
            itemAmount = new SharedPreference().GetString("fee_dues", context);
            bigDecimal = FileStorage.roundDecimalPoints(Float.valueOf(itemAmount));
            amount_et.setText(currencyCode + " " + bigDecimal.floatValue());
        } else {
            bigDecimal = FileStorage.roundDecimalPoints(Float.valueOf(itemAmount));
            amount_et.setText(currencyCode + " " + bigDecimal.floatValue());
        }


        // The total can be edited only for a single partial payment; a multiple payment or a full
        // payment keeps it locked to the stored amount.
        if (isPartialPayment && !isMultiplePayment) {
            totalAmountEt.setFocusable(true);
            totalAmountEt.setClickable(true);
        } else {
            totalAmountEt.setFocusable(false);
            totalAmountEt.setClickable(false);
            totalAmountEt.setLongClickable(false);
        }
        //call initiate api to get txn details and checksum
        try {
            // The dialog opened here is closed in this class only on a JSONException below, or in
            // initiatePayment once the initiation flag is set.
            FileStorage.startProgressDialog(context, getResources().getString(R.string.initiating_payment));
            // Account type 1 selects the production service and its callback prefix; any other
            // value selects staging.
            if (accountType == 1) {
                pgService = PaytmPGService.getProductionService();
                callBackUrl = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=";

            } else {
                pgService = PaytmPGService.getStagingService();
                callBackUrl = "https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID=";
            }

            // The initiate call returns nothing here; initiatePayment later reads its outcome from
            // the isInitiateSuccessBln, txn_encrypt_data, invoice_id_pay and txn_id preferences.
            FileStorage.callInitiatePaymentApi(context, paymentFor, "WAP",
                    "APPSTAGING", callBackUrl, "tc", "", isMultiplePayment);
        } catch (JSONException e) {
            FileStorage.stopProgressDialog();
            e.printStackTrace();
        }

        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payBtn.startAnimation(FileStorage.BlinkAnimation());
                // Disabled so repeated taps cannot start overlapping payments; every rejecting
                // branch below enables it again.
                payBtn.setEnabled(false);
                try {
                    // Text that is not a number re-enables the button and shows invalid_amount,
                    // with no charge or initiation.
                    amountFloat = Float.valueOf(totalAmountEt.getText().toString().trim());
                } catch (NumberFormatException e) {
                    payBtn.setEnabled(true);
                    toastMsg(getResources().getString(R.string.invalid_amount));
                    return;
                }
                if (amountFloat == chargedTotal) {
                    // the shown total already holds the charge, so start again from the entered amount
                    amountFloat = enteredBase;
                }

                // Worked example: amount 1000, percent 2 and an entered 500 give a charge of 10
                // and a shown total of 510, which becomes chargedTotal; a second tap on an
                // unchanged 510 falls back to 500, so the charge is not added twice.
                if (amountFloat != 0) {
                    // amount is the Float read from "pay_amount" and is unboxed here; a total
                    // equal to it skips the charge and pays right away.
                    if (amountFloat <= amount) {
                        if (amountFloat < amount) {
                            enteredBase = amountFloat;
                            float trans_charge;
                            // The charge is a percentage of the entered amount, taken from
                            // "trans_percent", not the fixed charge shown when the screen opened.
                            trans_charge = (amountFloat * transactionPercent / 100);

                            amountFloat = amountFloat + trans_charge;
                            new SharedPreference().SetFloat("txn_chrge", trans_charge, context);

                            // The total is rounded before it is shown and remembered, so
                            // chargedTotal equals exactly what the next tap parses from the field.
                            bigDecimal = FileStorage.roundDecimalPoints(amountFloat);
                            amountFloat = bigDecimal.floatValue();
                            chargedTotal = amountFloat;
                            totalAmountEt.setText(Float.toString(amountFloat));

                            bigDecimal = FileStorage.roundDecimalPoints(trans_charge);
                            trans_charge = bigDecimal.floatValue();
                            transChargeEt.setText(currencyCode + " " + trans_charge);
                            // Both values are saved before initiation is repeated;
                            // callInitiatePaymentApi takes no amount argument.
                            new SharedPreference().SetFloat("pay_amount", amountFloat, context);
                            new SharedPreference().SetFloat("txn_chrge", trans_charge, context);
                            // the earlier initiation's success no longer holds: only this one's answer may
                            // start the payment
                            new SharedPreference().Remove(SharedPreferenceConstant.isInitiateSuccessBln, context);
                            try {
                                // Initiation is repeated for the charged total; a failure here
                                // only closes the dialog, and the delayed start below still runs.
                                FileStorage.startProgressDialog(context, getResources().getString(R.string.initiating_payment));
                                FileStorage.callInitiatePaymentApi(context, paymentFor, "WAP",
                                        "APPSTAGING", callBackUrl, "tc", "", isMultiplePayment);
                            } catch (Exception e) {
                                FileStorage.stopProgressDialog();
                                e.printStackTrace();
                            }
                            Toast.makeText(context, getResources().getString(R.string.transaction_charge_included), Toast.LENGTH_SHORT).show();

                            // give the re-initiated payment time to complete before starting the transaction
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initiatePayment(amountFloat);
                                }
                            }, 5000);

                        } else {
                            // A full payment relies on the initiation started in onCreate; its
                            // flag must already be set.
                            initiatePayment(amountFloat);

                        }

                    } else {
                        // A total above the payable amount is rejected and nothing is initiated.
                        payBtn.setEnabled(true);
                        toastMsg(getResources().getString(R.string.entered_amount_should_be_less_than_payable_amount));
                    }
                } else {
                    // A total of zero, including a repeat tap that falls back to an enteredBase of
                    // 0, is rejected as invalid.
                    payBtn.setEnabled(true);
                    toastMsg(getResources().getString(R.string.invalid_amount));
                }

            }
        });

    }

    /**
     * Saves the final amount, then starts the SDK only if the initiate API has set the success
     * flag; otherwise it re-enables the button and shows payment_not_possible.
     */
    private void initiatePayment(float amountFloat) {
        new SharedPreference().SetFloat("pay_amount", amountFloat, context);
        isInitiateSuccess = new SharedPreference().GetBoolean(SharedPreferenceConstant.isInitiateSuccessBln, context);

        Log.v("isInitiateSuccess", isInitiateSuccess + "");
        String txn_encrypt_data = new SharedPreference().GetString("txn_encrypt_data", context);
        invoiceId = new SharedPreference()
                .GetString("invoice_id_pay", context);

        if (isInitiateSuccess) {
            FileStorage.stopProgressDialog();
            initiailizePayment(txn_encrypt_data, invoiceId, amountFloat);
        } else {
            payBtn.setEnabled(true);
            toastMsg(getResources().getString(R.string.payment_not_possible));
        }
    }


    /**
     * Re-enables the button before the SDK screen opens; the stored txn_id becomes the order id
     * and txn_encrypt_data is sent as the checksum.
     */
    private void initiailizePayment(String txn_encrypt_data, String invoiceId, float amountFloat) {
        payBtn.setEnabled(true);
        String txn_id = new SharedPreference().GetString("txn_id", context);
        HashMap<String, String> paramMap = preparePaytmParamsForPayment(txn_encrypt_data, txn_id, amountFloat);

        Log.v("initiailizePayment", paramMap.toString() + "");
        PaytmOrder Order = new PaytmOrder(paramMap);
        // The order must be set on the service before startPaymentTransaction, which reports back
        // through exactly one of the callbacks below.
        pgService.initialize(Order, null);
        pgService.startPaymentTransaction(context, true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void someUIErrorOccurred(String inErrorMessage) {
                // finish only schedules the activity to close, so the status and save call after
                // it still run.
                payBtn.setEnabled(true);
                Timber.e( "someUIErrorOccurred: %s", inErrorMessage);
                Toast.makeText(context, inErrorMessage, Toast.LENGTH_LONG).show();
                finish();
                paymentMessage = "some ui error occured";
                paymentStatus = "failed";
                new SharedPreference().SetString("payment_status", "failure", context);
                // gatewayTransactionId is whatever an earlier response in this activity left, or
                // null if none arrived.
                updatePaymentTransactionDetails(paymentStatus, paymentMessage, gatewayTransactionId);

            }

            @Override
            public void onTransactionResponse(Bundle inResponse) {
                payBtn.setEnabled(true);

                Log.v("PayTM_Transaction_Resp", inResponse.toString());
                // RESPMSG and STATUS are read as serializables and turned into strings; a missing
                // key would make toString fail.
                toastMsg(inResponse.getSerializable("RESPMSG").toString());
                paymentStatus = inResponse.getSerializable("STATUS").toString();
                paymentMessage = inResponse.getSerializable("RESPMSG").toString();
                gatewayTransactionId = inResponse.getString("TXNID");
                // Both sides are upper-cased, so the match ignores case; "TXN_FAILURE" becomes
                // "failed" and "TXN_SUCCESS" becomes "success".
                if (paymentStatus.toUpperCase().equals("TXN_FAILURE".toUpperCase())) {
                    //payment failed
                    paymentStatus = "failed";
                    new SharedPreference().SetString("payment_status", "failure", context);

                } else if (paymentStatus.toUpperCase().equals("TXN_SUCCESS".toUpperCase())) {
                    paymentStatus = "success";
                    new SharedPreference().SetString("payment_status", "success", context);

                }
                Log.v("txn_id", gatewayTransactionId);
                // Any other status is saved as received, and "payment_status" is left unchanged in
                // that case.
                updatePaymentTransactionDetails(paymentStatus, paymentMessage, gatewayTransactionId);

            }

            @Override
            public void networkNotAvailable() {
                payBtn.setEnabled(true);
                Timber.e( "networkNotAvailable");
                toastMsg(getResources().getString(R.string.please_check_network_connection));
                // Records a failure with a fixed message, saves it, then closes the screen.
                paymentMessage = "network not available";
                paymentStatus = "failed";
                new SharedPreference().SetString("payment_status", "failure", context);

                updatePaymentTransactionDetails(paymentStatus, paymentMessage, gatewayTransactionId);

                finish();
            }

            @Override
            public void clientAuthenticationFailed(String inErrorMessage) {
                payBtn.setEnabled(true);
                Timber.e( "clientAuthenticationFailed: %s", inErrorMessage);
                toastMsg(inErrorMessage);
                // The SDK's own error text is toasted, but a fixed message is what gets saved.
                paymentMessage = "client authentication failed";
                paymentStatus = "failed";
                new SharedPreference().SetString("payment_status", "failure", context);

                updatePaymentTransactionDetails(paymentStatus, paymentMessage, gatewayTransactionId);

                finish();
            }

            @Override
            public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
                payBtn.setEnabled(true);
                Timber.e( "onErrorLoadingWebPage: %d | %s | %s", iniErrorCode, inErrorMessage, inFailingUrl);
                toastMsg(inErrorMessage);
                // The error code and failing URL are only logged; the saved record gets a fixed
                // message.
                paymentMessage = "error loading web page";
                paymentStatus = "failed";
                new SharedPreference().SetString("payment_status", "failure", context);

                updatePaymentTransactionDetails(paymentStatus, paymentMessage, gatewayTransactionId);

                finish();

            }

            @Override
            public void onBackPressedCancelTransaction() {
                // This cancel path and onTransactionCancel store "cancel" in "payment_status" and
                // close the screen without calling the save-payment API.
                payBtn.setEnabled(true);
                toastMsg(getResources().getString(R.string.back_pressed_transaction_cancelled));
                new SharedPreference().SetString("payment_status", "cancel", context);

                finish();
            }

            @Override
            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                toastMsg(inErrorMessage);
                payBtn.setEnabled(true);
                new SharedPreference().SetString("payment_status", "cancel", context);

                finish();
                Timber.e( "onTransactionCancel: %s | %s", inErrorMessage, inResponse);
            }
        });
    }


    /**
     * The status is lower-cased and packed into JSON by
     * PaymentUsingBraintree.getInputForSavePayment, then posted to save_payment_api; on a
     * JSONException nothing is sent and the error is only printed.
     */
    private void updatePaymentTransactionDetails(String paymentStatus,
                                                 String message, String txnId) {
        try {
            inputJson = paymentUsingBraintree.getInputForSavePayment(txnId,
                    message, paymentStatus.toLowerCase(), paymentFor, context, "");
            url = url_Container.save_payment_api;
            FileStorage.callSaveTransaction(context, url, inputJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the order map for PaytmOrder: MID comes from the stored merchant id and CUST_ID from
     * "user_id". CHANNEL_ID and WEBSITE use the same literals passed to callInitiatePaymentApi.
     */
    private HashMap<String, String> preparePaytmParamsForPayment(String checksum,
                                                                 String orderIdStr, float amountFloat) {
        String PAYTM_MERCHANT_ID_Str = new SharedPreference().GetString(SharedPreferenceConstant.paymentGatewayMerchantId, context);

        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("MID", PAYTM_MERCHANT_ID_Str);
        paramsMap.put("ORDER_ID", orderIdStr);
        paramsMap.put("CUST_ID", new SharedPreference().GetString("user_id", context));
        paramsMap.put("INDUSTRY_TYPE_ID", "Retail");
        paramsMap.put("CHANNEL_ID", "WAP");
        // Float.toString formats the amount, so the 510 from the example above is sent as "510.0".
        paramsMap.put("TXN_AMOUNT", Float.toString(amountFloat));
        paramsMap.put("WEBSITE", "APPSTAGING");
        // The order id is appended to the prefix chosen in onCreate, so the callback carries the
        // same ORDER_ID as the order map.
        paramsMap.put("CALLBACK_URL", callBackUrl+orderIdStr);
        paramsMap.put("CHECKSUMHASH", checksum);

        return paramsMap;

    }

    private void toastMsg(String txtMsg) {
        Toast.makeText(context, txtMsg, Toast.LENGTH_LONG).show();

    }

    // clear the isInitiateSuccess value after process complete
    @Override
    protected void onDestroy() {
        // Removing the flag means a later opening of this screen has to wait for its own
        // initiation before initiatePayment will start a payment.
        super.onDestroy();
        new SharedPreference().Remove(SharedPreferenceConstant.isInitiateSuccessBln, context);
    }

}
