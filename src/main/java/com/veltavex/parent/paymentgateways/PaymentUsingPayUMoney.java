/*
 * Collects a fee amount, adds a percentage transaction charge when only part of the payable amount
 * is paid, and hands the payment to the PayUmoney SDK checkout. onCreate reads merchant
 * credentials, amounts, user details and the charge settings from SharedPreference, fills the
 * amount fields and calls FileStorage.callInitiatePaymentApi. The pay button validates the mobile
 * number and runs payClickEvent, which calls initiatePayment; that launches the SDK only if the
 * stored initiate flag is true, using the stored "txn_id". launchPayUMoneyFlow signs the
 * parameters with a SHA-512 hash, and onActivityResult passes the SDK response to
 * updatePaymentTransactionDetails to be saved.
 */
package com.veltavex.parent.paymentgateways;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.payumoney.core.PayUmoneyConfig;
import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity to make payment using PayUMoney Payment Gateway
 */
public class PaymentUsingPayUMoney extends PaymentBaseActivity {

    /**
     * Read again from SharedPreference each time initiatePayment runs, so the value at click time
     * decides whether the SDK flow opens.
     */
    private boolean isInitiateSuccess;
    Context context;
    /**
     * Full payable amount from "pay_amount", rounded in onCreate; payClickEvent uses it as the
     * upper bound for the entered amount.
     */
    float amountFloat;
    String merchantKey, userEmail = null, userMobile = null, userName = null, invoiceId, paymentFor = null, transactionId;
    String merchantId, currentFragment = null;
    private EditText totalAmountEt, transChargeEt, amount_et, mobile_et;
    /**
     * amount is the value of the current payment and is read by the delayed runnable in
     * payClickEvent; transactionCharge starts from the stored "txn_chrge" and is recomputed only
     * for the balance screen.
     */
    float amount, totalAmountToPay, transactionCharge = 0f;
    TextView currencyCodeTv;
    String currencyCode;
    private PayUmoneySdkInitializer.PaymentParam mPaymentParams;
    /**
     * Passed to PayUmoneyConfig.disableExitConfirmation; stays false in this class.
     */
    private boolean isDisableExitConfirmation = false;
    /**
     * Success and failure URLs handed to the payment parameter builder.
     */
    private String surl = "https://www.payumoney.com/mobileapp/payumoney/success.php";
    private String furl = "https://www.payumoney.com/mobileapp/payumoney/failure.php";
    /**
     * Used only to build the JSON body for saving the payment result.
     */
    PaymentUsingBraintree paymentUsingBraintree;
    Intent intent;
    JsonParsingURL url_Container = new JsonParsingURL();
    JSONObject inputJson = null;
    String url;
    /**
     * A percentage, so 2 means 2 per cent of the base amount.
     */
    float transactionPercent = 0f;
    /**
     * The total field is editable only when partial payment is on and this is not a multiple
     * payment.
     */
    private boolean isPartialPayment, isMultiplePayment;
    String itemAmount;
    LinearLayout mobileRootLayout;
    AppCompatButton payBtn;
    RelativeLayout rootviewRL;
    /**
     * A value of 1 selects live mode (setIsDebug(false)); any other value selects debug mode.
     */
    int accountType;
    /**
     * Appended last to the hash input in calculateServerSideHashAndInitiatePayment1.
     */
    private String merchantSalt;
    /**
     * chargedTotal is -1 until a partial payment adds a charge; then it holds the shown total and
     * enteredBase the amount before the charge, so a repeat click on an unchanged field does not
     * add the charge twice. Example: 500 at 2 per cent shows 510; clicking again reads 510, maps
     * it back to 500 and again charges 10.
     */
    private float chargedTotal = -1, enteredBase;
    /**
     * Scratch value reused for every rounding through FileStorage.roundDecimalPoints.
     */
    BigDecimal bigDecimal;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_for_payment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = PaymentUsingPayUMoney.this;
        amountFloat = new SharedPreference().GetFloat("pay_amount", context);
        invoiceId = new SharedPreference().GetString("invoice_id_pay", context);
        merchantId = new SharedPreference().GetString(SharedPreferenceConstant.paymentGatewayMerchantId, context);
        merchantKey = new SharedPreference().GetString("merchant_key", context);
        isPartialPayment = new SharedPreference().GetBoolean("partial_payment", context);
        merchantSalt = new SharedPreference().GetString("merchant_salt", context);
        // Stored charge; the balance branch below replaces it with a percentage of amountFloat.
        transactionCharge = new SharedPreference().GetFloat("txn_chrge", context);
        accountType = new SharedPreference().GetInt("account_type", context);
        transactionPercent = new SharedPreference().GetFloat("trans_percent", context);

        try {
            Log.v("transactionPercent", String.valueOf(transactionPercent));
        } catch (Exception e) {
            e.printStackTrace();
        }

        userEmail = new SharedPreference().GetString("mail_id", context);
        userMobile = new SharedPreference().GetString("parent_mobile", context);
        userName = new SharedPreference().GetString("gaurdian_name", context);

        // For parents whose email id is null, manage it by passing some mail id.
        if (userEmail == null) {
            userEmail = new SharedPreference().GetString("default_mail", context);
        }

        // Setting userMobile to null makes the next branch always run, so the mobile entry row is
        // always shown and the stored "parent_mobile" value is not carried forward.
        userMobile = null;

        if (userMobile == null) {
            // mobileRootLayout is assigned only inside this branch; the click handler reads its
            // visibility to decide whether the typed number must be checked.
            mobileRootLayout = (LinearLayout) findViewById(R.id.mobile_root);
            mobileRootLayout.setVisibility(View.VISIBLE);
            mobile_et = (EditText) findViewById(R.id.user_mobile_et);
        }

        paymentUsingBraintree = new PaymentUsingBraintree();
        transChargeEt = (EditText) findViewById(R.id.transaction_chrg1_et);
        totalAmountEt = (EditText) findViewById(R.id.total_amount1_et);
        amount_et = (EditText) findViewById(R.id.amount1_et);

        currencyCodeTv = (TextView) findViewById(R.id.currencyCodeTv);
        currencyCode = new SharedPreference().GetString("currency_code", context);
        currencyCodeTv.setText(currencyCode);

        intent = getIntent();
        payBtn = (AppCompatButton) findViewById(R.id.pay_now_button);

        // To get the fragment name from which payment activity is called
        if (intent != null) {
            // "itemAmount" is the displayed fee text for all screens except "tc", which reads its
            // own value below.
            currentFragment = intent.getStringExtra("current_fragment");
            paymentFor = intent.getStringExtra("payment_for");
            itemAmount = intent.getStringExtra("itemAmount");
            isMultiplePayment = intent.getBooleanExtra("isMultiplePayment", false);
            Log.v("intenttt", currentFragment + paymentFor);

            if (currentFragment != null) {
                rootviewRL = (RelativeLayout) findViewById(R.id.payment_rootview);

                // To set background colour and corresponding button drawable based on the fragment currentFragment
                if (currentFragment.equals("registration")) {
                    rootviewRL.setBackgroundColor(getResources().getColor(R.color.color_adm_light_peach));
                    payBtn.setBackgroundResource(R.drawable.button_bg_orange);
                } else if (currentFragment.equals("tc")) {
                    rootviewRL.setBackgroundColor(getResources().getColor(R.color.color_adm_light_blue));
                    payBtn.setBackgroundResource(R.drawable.button_bg_paynow);
                } else if (currentFragment.equals("balance")) {
                    rootviewRL.setBackgroundColor(getResources().getColor(R.color.color_bg_balance_blue));
                    payBtn.setBackgroundResource(R.drawable.button_bg_balance);
                }else if (currentFragment.equals("busfare")) {
                    rootviewRL.setBackgroundColor(getResources().getColor(R.color.very_light_brown));
                    payBtn.setBackgroundResource(R.drawable.button_bg_busfare_brown);
                }
            }

        }

        // currentFragment is tc means amount et should set with single student fee due so other fragment condition
        // with use already stored item amount pay due as same amount to pay
        if (currentFragment.equals("tc")) {
            // The "tc" screen shows the single student due from "fee_dues" instead of the extra;
            // Float.valueOf throws NumberFormatException on a non-numeric value.
            itemAmount = new SharedPreference().GetString("fee_dues", context);
            bigDecimal = FileStorage.roundDecimalPoints(Float.valueOf(itemAmount));
            amount_et.setText(currencyCode + " " + bigDecimal.floatValue());
        } else {
// To set paying fee amount
            if (currentFragment.equals("balance")) {

                // Balance shows itemAmount unrounded and derives the charge from the full amount:
                // 1000 at 2.5 per cent gives 25, so totalAmountToPay is 1025, which is only
                // logged.
                amount_et.setText(currencyCode + " " + itemAmount);
                transactionCharge = transactionPercent * amountFloat / 100;
                totalAmountToPay = amountFloat + transactionCharge;

                Log.v("transactionCharge", String.valueOf(transactionCharge));
                Log.v("totalAmountToPay", String.valueOf(totalAmountToPay));
            } else {
                // Other screens round the passed item amount before showing it with the currency
                // code.
                bigDecimal = FileStorage.roundDecimalPoints(Float.valueOf(itemAmount));
                amount_et.setText(currencyCode + " " + bigDecimal.floatValue());
            }
        }

        // Total transaction charge to pay
        bigDecimal = FileStorage.roundDecimalPoints(transactionCharge);
        // The rounded charge is kept in transactionCharge as well as shown.
        transactionCharge = bigDecimal.floatValue();
        transChargeEt.setText(currencyCode + " " + transactionCharge);

        bigDecimal = FileStorage.roundDecimalPoints(amountFloat);
        amountFloat = bigDecimal.floatValue();
        // The total field holds a bare number without the currency code because payClickEvent
        // parses it back with Float.valueOf.
        totalAmountEt.setText(Float.toString(amountFloat));

        // When the field is editable the user may type a smaller amount, which payClickEvent then
        // charges on.
        if (isPartialPayment && !isMultiplePayment) {
            totalAmountEt.setFocusable(true);
            totalAmountEt.setClickable(true);
        } else {
            totalAmountEt.setFocusable(false);
            totalAmountEt.setClickable(false);
            totalAmountEt.setLongClickable(false);
        }

        try {
            FileStorage.startProgressDialog(context, getResources().getString(R.string.initiating_payment));
            // The initiate call runs behind a progress dialog; only a JSONException stops the
            // dialog here.
            FileStorage.callInitiatePaymentApi(context, paymentFor, "", "", "", currentFragment, "",isMultiplePayment);
        } catch (JSONException e) {
            FileStorage.stopProgressDialog();
            e.printStackTrace();
        }

        Log.v("transactionCharge", transactionCharge + "");

        // To check the mobile no, if null then enter mobile no and on pay now click open PayUMoney page
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled to block repeat taps; every branch that does not launch the payment
                // turns it back on, and isPhoneNotNull re-enables it before checking the number.
                payBtn.setEnabled(false);
                payBtn.startAnimation(FileStorage.BlinkAnimation());

                // The number typed here replaces userMobile and is what launchPayUMoneyFlow sends
                // as the phone.
                if (mobileRootLayout.getVisibility() == View.VISIBLE) {

                    userMobile = mobile_et.getText().toString().trim();

                    if (isPhoneNotNull(userMobile)) {

                        Log.v("mobile_valid", isValidMobile(userMobile) + "");

                        // An invalid number only shows a toast; the button is already enabled
                        // again by isPhoneNotNull.
                        if (isValidMobile(userMobile)) {
                            payClickEvent();
                        } else {
                            Toast.makeText(context, getResources().getString(R.string.please_check_mobile_no), Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    payClickEvent();
                }
            }
        });
    }

    /**
     * Requires exactly 10 characters that also match Patterns.PHONE, so a number with a country
     * prefix such as "+91" plus ten digits fails on length.
     */
    private boolean isValidMobile(String phone2) {
        if (phone2.length() != 10) {
            return false;
        } else {
            return Patterns.PHONE.matcher(phone2).matches();
        }
    }

    /**
     * Re-enables the button first so that a failed check leaves it usable, and marks the mobile
     * field with an error when it is empty.
     */
    private boolean isPhoneNotNull(String str1) {
        payBtn.setEnabled(true);
        if (TextUtils.isEmpty(str1)) {
            mobile_et.setError("Please enter your mobile no");
            return false;
        }
        return true;
    }

    // Payment process
    private void payClickEvent() {
        // Parses the total field; a partial payment has already rewritten this field with the
        // charged total.
        try {
            amount = Float.valueOf(totalAmountEt.getText().toString().trim());
            // the shown total already holds the charge, so start again from the entered amount
            if (amount == chargedTotal) {
                amount = enteredBase;
            }
        } catch (NumberFormatException e) {
            payBtn.setEnabled(true);
            toastMsg(getResources().getString(R.string.invalid_amount));
            return;
        }
        Log.v("amount_to_pay", amount + "," + amountFloat);

        // A zero payable amount or a zero or negative entry is rejected as invalid.
        if (amountFloat != 0 && amount > 0) {
            // The entered amount may not exceed the payable amount.
            if (amount <= amountFloat) {
                // A charge is added only for a partial amount; paying exactly amountFloat goes
                // straight to initiatePayment with no charge added.
                if (amount < amountFloat) {
                    // Example: payable 1000, percent 2, entered 500 gives a charge of 10 and a new
                    // amount of 510.
                    float transactionChrg = transactionPercent * amount / 100;
                    enteredBase = amount;
                    amount = amount + transactionChrg;

                    Log.v("transactionChrg", String.valueOf(transactionChrg));
                    // Overwrites the stored charge under the same key onCreate reads.
                    new SharedPreference().SetFloat("txn_chrge", transactionChrg, context);

                    bigDecimal = FileStorage.roundDecimalPoints(transactionChrg);
                    float transChrg = bigDecimal.floatValue();
                    transChargeEt.setText(currencyCode + " " + transChrg);

                    bigDecimal = FileStorage.roundDecimalPoints(amount);
                    amount = bigDecimal.floatValue();
                    // Remembered so the next click can recognise its own total and return to
                    // enteredBase.
                    chargedTotal = amount;
                    totalAmountEt.setText(Float.toString(amount));

                    Toast.makeText(context, getResources().getString(R.string.transaction_charge_included), Toast.LENGTH_SHORT).show();

                    // Waits 3000 ms after the toast before initiating; the runnable reads the
                    // field amount at that moment, not a copy.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initiatePayment(amount);
                        }
                    }, 3000);

                } else {
                    initiatePayment(amount);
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

    // To save amount and check initiate status to proceed payment
    private void initiatePayment(float amount) {
        // The parameter amount hides the field of the same name; the value passed in is what is
        // stored and paid.
        Log.v("initiatePayment", "called" + userMobile);
        // Stores the charged total as "pay_amount", replacing the base amount onCreate read.
        new SharedPreference().SetFloat("pay_amount", amount, context);

        // The flag and transaction id are read at click time rather than in onCreate.
        isInitiateSuccess = new SharedPreference().GetBoolean(SharedPreferenceConstant.isInitiateSuccessBln, context);
        transactionId = new SharedPreference().GetString("txn_id", context);
        Log.v("isInitiateSuccess", "" + isInitiateSuccess);

        // Refreshed at click time; onCreate also reads it.
        invoiceId = new SharedPreference().GetString("invoice_id_pay", context);

        // Without a successful initiate no SDK flow starts and the user sees a toast.
        if (isInitiateSuccess) {
            launchPayUMoneyFlow(amount);
        } else {
            payBtn.setEnabled(true);
            toastMsg(getResources().getString(R.string.payment_not_possible));
        }
    }

    /*
        Method to display Toast message
        param     : toastMsg(String)
    */
    private void toastMsg(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    // To get the payment heading
    @Override
    protected String setToolbarTxt() {
        // Returns the "payment_for" extra as the toolbar title; it is null when the extra is
        // absent.
        intent = getIntent();
        if (intent != null) {
            paymentFor = intent.getStringExtra("payment_for");
        }
        return paymentFor;
    }

    // To pass the required parameters like email, mobile, amount etc., to PayUMoney
    private void launchPayUMoneyFlow(float payAmount) {
        // Re-enabled before launch so the button works again when the user comes back from the SDK
        // screen.
        payBtn.setEnabled(true);
        //launch sdk here
        PayUmoneyConfig payUmoneyConfig = PayUmoneyConfig.getInstance();

        //use this method to disable
        payUmoneyConfig.disableExitConfirmation(isDisableExitConfirmation);

        //below are the mandatory params for payment Method
        PayUmoneySdkInitializer.PaymentParam.Builder builder = new PayUmoneySdkInitializer.PaymentParam.Builder();
        // Float.toString turns 510 into "510.0"; that same string goes into the parameters and,
        // through getParams, into the hash.
        builder.setAmount(Float.toString(payAmount))                          // Payment amount
                .setTxnId(transactionId)                          // Transaction ID
                .setPhone(userMobile)                   // User Phone number
                .setProductName(paymentFor)                 // Product Name or description
                .setFirstName(userName)                              // User First name
                .setEmail(userEmail)                     // User Email ID
                .setsUrl(surl)                    // Success URL (surl)
                .setfUrl(furl)                     //Failure URL (furl)
                .setUdf1("udf1")
                .setUdf2("udf2")
                .setUdf3("udf3")
                .setUdf4("udf4")
                .setUdf5("udf5")
                .setUdf6("udf6")
                .setUdf7("udf7")
                .setUdf8("udf8")
                .setUdf9("udf9")
                .setUdf10("udf10")
                .setKey(merchantKey)
                .setMerchantId(merchantId);

        //for live payment
        if (accountType == 1) {
            builder.setIsDebug(false);
        } else {
            builder.setIsDebug(true);
        }

        Log.v("mPaymentParams", transactionId + "");
        Log.v("payumoney_params", payAmount + "");

        try {
            //set the payment parameters
            mPaymentParams = builder.build();

            // The hash is computed from the already built parameters, so it must run after build()
            // and before the flow starts.
            mPaymentParams = calculateServerSideHashAndInitiatePayment1(mPaymentParams);

            Log.v("mPaymentParams", mPaymentParams + "");
            //Invoke the following function to open the Checkout page.
            PayUmoneyFlowManager.startPayUMoneyFlow(mPaymentParams, PaymentUsingPayUMoney.this, R.style.AppTheme_purple, false);
        } catch (Exception e) {
            // some exception occurred
            e.printStackTrace();
            // Any failure in building, hashing or launching is shown to the user as a toast with
            // the exception message.
            Log.v("payumoney_exception", e.getMessage() + "");
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            payBtn.setEnabled(true);
        }
    }

    /**
     * This function prepares the data for payment,
     * generates the hash in the app from the key parameters and the merchant salt
     * and sets it as the merchant hash.
     *
     * @param paymentParam payment parameter object
     * @return payment parameter
     */
    private PayUmoneySdkInitializer.PaymentParam calculateServerSideHashAndInitiatePayment1(final PayUmoneySdkInitializer.PaymentParam paymentParam) {

        // Joins key, txnid, amount, productInfo, firstName, email and udf1 to udf10 with a '|'
        // after each, then the salt; changing the order or any value changes the hash. A key
        // missing from the map is appended as the text "null".
        StringBuilder stringBuilder = new StringBuilder();
        HashMap<String, String> params = paymentParam.getParams();
        stringBuilder.append(params.get("key") + "|");
        stringBuilder.append(params.get("txnid") + "|");
        stringBuilder.append(params.get("amount") + "|");
        stringBuilder.append(params.get("productInfo") + "|");
        stringBuilder.append(params.get("firstName") + "|");
        stringBuilder.append(params.get("email") + "|");
        stringBuilder.append(params.get("udf1") + "|");
        stringBuilder.append(params.get("udf2") + "|");
        stringBuilder.append(params.get("udf3") + "|");
        stringBuilder.append(params.get("udf4") + "|");
        stringBuilder.append(params.get("udf5") + "|");
        stringBuilder.append(params.get("udf6") + "|");
        stringBuilder.append(params.get("udf7") + "|");
        stringBuilder.append(params.get("udf8") + "|");
        stringBuilder.append(params.get("udf9") + "|");
        stringBuilder.append(params.get("udf10") + "|");
        // The salt closes the string with no trailing separator.
        stringBuilder.append(merchantSalt);

        String hash = hashCal(stringBuilder.toString());
        Log.v("hash_creation", hash + "");
        // Sets the hash on the same object it received and returns that object.
        paymentParam.setMerchantHash(hash);

        return paymentParam;
    }

    /*
        This function returns the SHA-512 hash of the given string as lowercase hex.

        @param str : payment parameters joined with '|' separator

        @returns Hash (String)
    */
    public static String hashCal(String str) {
        // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
        byte[] hashSequence = str.getBytes();
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest algorithm = MessageDigest.getInstance("SHA-512");
            algorithm.reset();
            algorithm.update(hashSequence);
            byte messageDigest[] = algorithm.digest();

            // Masking with 0xFF gives 0 to 255 per byte, and single hex digits are padded, so byte
            // 0x0A becomes "0a" and the 64-byte digest always gives 128 characters.
            for (byte aMessageDigest : messageDigest) {
                String hex = Integer.toHexString(0xFF & aMessageDigest);
                if (hex.length() == 1) hexString.append("0");
                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException ignored) {
        }
        // If SHA-512 is unavailable the exception is swallowed and the returned string is empty.
        return hexString.toString();
    }

    /**
     * This method is called when payment is completed.
     * and its status returned to us as parameter of this method.
     * <p>
     * we will extract the transaction status and details from data.
     *
     * @param requestCode == request code for payment
     * @param resultCode  == result code for payment
     * @param data        contains all the parameters in key value pair which is returned by PayUMoney SDK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("onActivityResult", "entered");
        Log.v("payment_result", requestCode + "," + resultCode);

        // Only a completed payment request with data is handled; a cancelled flow or another
        // request code is ignored.
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && data != null) {

            TransactionResponse transactionResponse = data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);

            // A response without a PayU payload is ignored and nothing is saved.
            if (transactionResponse != null && transactionResponse.getPayuResponse() != null) {

                String payment_status = "failure";
                String merchantResponse;

                // Only SUCCESSFUL counts as success; every other status takes the failure branch.
                if (transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.SUCCESSFUL)) {
                    //Success Transaction

                    merchantResponse = transactionResponse.getTransactionDetails();
                    payment_status = "success";

                    // "success" is sent as both the access code and the status.
                    updatePaymentTransactionDetails("success", payment_status, merchantResponse);
                } else {
                    //Failure Transaction

                    // To save payment status in shared preference
                    new SharedPreference().SetString("payment_status", payment_status, context);

                    merchantResponse = transactionResponse.getTransactionDetails();
                    // Failure sends "failed" as both the access code and the status, with the
                    // gateway details as the merchant response.
                    updatePaymentTransactionDetails("failed", "failed", merchantResponse);
                }
                Log.v("pay_u_response", transactionResponse.getPayuResponse() + "");
                Log.v("pay_u_merchantResponse", merchantResponse + "");
            }
        }

    }

    // To update the payment details to database using web API
    private void updatePaymentTransactionDetails(String accessCode, String payment_status, String merchantResponse) {

        try {
            // The save body is built by PaymentUsingBraintree.getInputForSavePayment with an empty
            // final argument.
            inputJson = paymentUsingBraintree.getInputForSavePayment(merchantResponse, payment_status, accessCode, paymentFor, context, "");

            Log.v("inputJson", String.valueOf(inputJson));

            // The endpoint is the save_payment_api field of JsonParsingURL.
            url = url_Container.save_payment_api;

            Log.v("url", url);

            // Posts the result; a JSONException while building the body is only printed and
            // nothing is sent.
            FileStorage.callSaveTransaction(context, url, inputJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
