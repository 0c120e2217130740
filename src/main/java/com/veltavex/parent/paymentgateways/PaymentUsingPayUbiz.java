/*
 * Collects the amount to pay, adds a percentage transaction charge and hands a form-encoded,
 * SHA-512-signed request to PayUbizPaymentActivity, then records the outcome. onCreate reads
 * stored preferences, binds the views, styles and fills them from the launching intent, calls the
 * initiate-payment API and attaches the pay handler. A tap validates the mobile number,
 * payClickEvent works out the final amount, initiatePayment checks the stored initiate flag and
 * transaction id, and launchPayUBizFlow builds the post data and hash and starts the child
 * activity. onActivityResult stores a success flag, sends the save-transaction call and closes the
 * screen; many values travel through SharedPreference keys such as pay_amount, txn_chrge and
 * txn_id.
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

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentUsingPayUbiz  extends PaymentBaseActivity {


    String merchantSalt, merchantId, merchantKey, invoiceId, userEmail, userMobile, userName;
    private EditText mobile_et;
    private EditText totalAmountEt, transChargeEt, amount_et;
    float amountFloat, transactionCharge, totalAmountToPay, amount;
    /**
     * chargedTotal is the last total shown after a charge was added, and enteredBase is the amount
     * that total was built from; they stop a second tap on the same total from adding the charge
     * twice, and chargedTotal starts at -1 before any charge is applied.
     */
    float chargedTotal = -1, enteredBase;
    int accountType, paymentType;

    RelativeLayout rootviewRL;
    LinearLayout mobileRootLayout;


    /**
     * These statics are shared by every instance of the activity and are overwritten each time
     * getStoredValues or launchPayUBizFlow runs.
     */
    private static String payment_hash;
    String deviceId;
    String deviceType;
    Context context;
    static private String user_credentials;
    static private String f_Name;


    private boolean isPartialPayment;
    private boolean isMultiplePayment;
    private boolean isDisableExitConfirmation = false;
    PaymentUsingBraintree paymentUsingBraintree;

    AppCompatButton payBtn;

    String paymentFor = null;
    Intent intent;
    String currentFragment = null;

    String transactionId;


    BigDecimal bigDecimal;
    JSONObject inputJson = null;
    private String postData;

    float transactionPercent;
    private boolean isInitiateSuccess;
    String itemAmount, currencyCode;
    TextView currencyCodeTv;


    private static String key;
    /**
     * url starts as the test endpoint, becomes the secure endpoint in getStoredValues when
     * account_type is 1, and is reassigned to the save-payment API in
     * updatePaymentTransactionDetails.
     */
    private String url = "https://test.payu.in/_payment";
    private static String s_Url = "https://payu.herokuapp.com/success";
    private static String f_Url = "https://payu.herokuapp.com/failure";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = PaymentUsingPayUbiz.this;
        intent = getIntent();
        paymentUsingBraintree = new PaymentUsingBraintree();
        // The order matters: stored values come first because initialiseUi shows currencyCode, the
        // views must exist before setUiParams fills them, and setUiParams reads paymentFor,
        // currentFragment and isMultiplePayment from the intent before initialisePayment passes
        // them on.
        getStoredValues();
        initialiseUi();
        setUiParams();
        initialisePayment();
        clickEvent();
        Log.v("transactionCharge", transactionCharge + "");
    }

    private void initialisePayment() {
        try {

            FileStorage.startProgressDialog(context, getResources().getString(R.string.initiating_payment));
            // The result of this call isn't read here; initiatePayment later reads the
            // isInitiateSuccess flag and txn_id from preferences. If the call throws, the dialog
            // is dismissed so the screen isn't left blocked.
            FileStorage.callInitiatePaymentApi(context, paymentFor, "", "", "", currentFragment, "", isMultiplePayment);

        } catch (Exception e) {
            FileStorage.stopProgressDialog();
            e.printStackTrace();
        }
    }

    private void clickEvent() {
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button stays disabled while a payment is being set up; every path that
                // returns the user to the form enables it again, either here through
                // isPhoneNotNull or in payClickEvent and initiatePayment.
                payBtn.setEnabled(false);
                payBtn.startAnimation(FileStorage.BlinkAnimation());

                // The number is checked only when the mobile row is visible; otherwise the stored
                // parent mobile is used as it stands.
                if (mobileRootLayout.getVisibility() == View.VISIBLE) {
                    userMobile = mobile_et.getText().toString().trim();
                    if (isPhoneNotNull(userMobile)) {
                        Log.v("mobile_valid", isValidMobile(userMobile) + "");
                        if (isValidMobile(userMobile)) {
                            payClickEvent();

                        } else {
                            Toast.makeText(context, getResources().getString(R.string.please_check_mobile_no), Toast.LENGTH_SHORT).show();
                        }
                    }

                } else
                    payClickEvent();

            }
        });
    }

    private void initialiseUi() {
        // Because userMobile is cleared first, the mobile row is always shown and the number sent
        // to PayU is the one typed at pay time.
        userMobile = null;
        if (userMobile == null) {
            mobileRootLayout = findViewById(R.id.mobile_root);
            mobileRootLayout.setVisibility(View.VISIBLE);
            mobile_et = findViewById(R.id.user_mobile_et);

        }
        transChargeEt = findViewById(R.id.transaction_chrg1_et);
        totalAmountEt = findViewById(R.id.total_amount1_et);
        amount_et = findViewById(R.id.amount1_et);

        currencyCodeTv = findViewById(R.id.currencyCodeTv);
        currencyCodeTv.setText(currencyCode);

        payBtn = findViewById(R.id.pay_now_button);

    }


    private void getStoredValues() {
        amountFloat = new SharedPreference().GetFloat("pay_amount", context);
        invoiceId = new SharedPreference().GetString("invoice_id_pay", context);
        merchantId = new SharedPreference().GetString(SharedPreferenceConstant.paymentGatewayMerchantId, context);
        merchantKey = new SharedPreference().GetString("merchant_key", context);
        isPartialPayment = new SharedPreference().GetBoolean("partial_payment", context);
        transactionCharge = new SharedPreference().GetFloat("txn_chrge", context);
        accountType = new SharedPreference().GetInt("account_type", context);
        transactionPercent = new SharedPreference().GetFloat("trans_percent", context);
        merchantSalt = new SharedPreference().GetString("merchant_salt", context);

        // paymentType reads the same account_type key as accountType; the value 1 selects the
        // secure endpoint.
        paymentType = new SharedPreference().GetInt("account_type", context);

        if (paymentType == 1) {

            url = "https://secure.payu.in/_payment";

        }

        deviceId = new SharedPreference().GetString("imei", context);
        deviceType = new SharedPreference().GetString("device_type", context);
        userEmail = new SharedPreference().GetString("mail_id", context);

        key = new SharedPreference().GetString(SharedPreferenceConstant.PayUBiz_Key, context);
        // user_credentials joins the PayU key and the email with a colon and is sent unchanged in
        // the post data.
        user_credentials = key + ":" + userEmail;
        userMobile = new SharedPreference().GetString("parent_mobile", context);
        userName = new SharedPreference().GetString("gaurdian_name", context);

        if (userEmail == null)
            userEmail = new SharedPreference().GetString("default_mail", context);

        currencyCode = new SharedPreference().GetString("currency_code", context);

    }

    private void setUiParams() {
        if (intent != null) {
            currentFragment = intent.getStringExtra("current_fragment");
            paymentFor = intent.getStringExtra("payment_for");
            itemAmount = intent.getStringExtra("itemAmount");
            isMultiplePayment = intent.getBooleanExtra("isMultiplePayment",false);
            Log.v("intenttt", currentFragment + paymentFor);

            // The background and button style follow currentFragment; an unknown value keeps the
            // layout defaults.
            if (currentFragment != null) {
                rootviewRL = findViewById(R.id.payment_rootview);
                if (currentFragment.equals("registration")) {
                    rootviewRL.setBackgroundColor(getResources().getColor(R.color.color_adm_light_peach));
                    payBtn.setBackgroundResource(R.drawable.button_bg_orange);

                } else if (currentFragment.equals("tc"))  {
                    rootviewRL.setBackgroundColor(getResources().getColor(R.color.color_adm_light_blue));
                    payBtn.setBackgroundResource(R.drawable.button_bg_paynow);
                }
                else if(currentFragment.equals("balance")){
                    rootviewRL.setBackgroundColor(getResources().getColor(R.color.color_bg_balance_blue));
                    payBtn.setBackgroundResource(R.drawable.button_bg_balance);

                }
                else if(currentFragment.equals("busfare")){
                    rootviewRL.setBackgroundColor(getResources().getColor(R.color.very_light_brown));
                    payBtn.setBackgroundResource(R.drawable.button_bg_busfare_brown);

                }

            }

        }

        // currentFragment must be set here, and for every case but balance itemAmount must parse
        // as a float, or Float.valueOf throws.
        if(currentFragment.equals("tc")) {
            itemAmount=new SharedPreference().GetString("fee_dues",context);
            bigDecimal = FileStorage.roundDecimalPoints(Float.valueOf(itemAmount));
            amount_et.setText(currencyCode + " " + bigDecimal.floatValue());
        }
        else if(currentFragment.equals("balance")) {

            amount_et.setText(currencyCode + " " + itemAmount);
            // For balance the charge is a percentage of the stored amount, e.g. 1000 at 2 percent
            // gives 20 and a total of 1020; totalAmountToPay is only logged.
            transactionCharge= (float) (amountFloat*transactionPercent)/100;
            totalAmountToPay=amountFloat+transactionCharge;


            Log.v("transactionCharge",String.valueOf(transactionCharge));
            Log.v("totalAmountToPay",String.valueOf(totalAmountToPay));
        }

        else {

            bigDecimal = FileStorage.roundDecimalPoints(Float.valueOf(itemAmount));
            amount_et.setText(currencyCode + " " + bigDecimal.floatValue());
        }
        bigDecimal = FileStorage.roundDecimalPoints(transactionCharge);
        transactionCharge = bigDecimal.floatValue();
        transChargeEt.setText(currencyCode + " " + transactionCharge);


        bigDecimal = FileStorage.roundDecimalPoints(amountFloat);
        amountFloat = bigDecimal.floatValue();
        // The total field shows the stored amount without the charge; payClickEvent adds the
        // charge when a smaller amount is paid.
        totalAmountEt.setText(Float.toString(amountFloat));

        // The total can be edited only for a partial payment of a single item; otherwise the full
        // stored amount is fixed.
        if (isPartialPayment && !isMultiplePayment) {
            totalAmountEt.setFocusable(true);
            totalAmountEt.setClickable(true);
        } else {
            totalAmountEt.setFocusable(false);
            totalAmountEt.setClickable(false);
            totalAmountEt.setLongClickable(false);
        }


    }


    private boolean isValidMobile(String phone) {
        // Needs exactly ten characters that also match Patterns.PHONE, so a ten-digit number
        // passes and a number with a leading 0 or country code fails on length alone.
        if (phone.length() != 10) {
            return false;
        } else {
            return Patterns.PHONE.matcher(phone).matches();
        }
    }

    private boolean isPhoneNotNull(String phone) {
        // Enables the pay button on every call, so the user can retry whether or not the number is
        // empty; an empty number also puts an error on the field.
        payBtn.setEnabled(true);
        if (TextUtils.isEmpty(phone)) {
            mobile_et.setError("Please enter your mobile no");
            return false;

        } else
            return true;

    }

    private void payClickEvent() {
        try {
            // A non-numeric or empty total field ends here with the button enabled again.
            amount = Float.valueOf(totalAmountEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            payBtn.setEnabled(true);
            toastMsg(getResources().getString(R.string.invalid_amount));
            return;
        }
        if (amount == chargedTotal) {
            // the shown total already holds the charge, so start again from the entered amount
            amount = enteredBase;
        }
        Log.v("amount_to_pay", amount + "," + amountFloat);
        // Trace with a stored amount of 1000 and 2 percent: entering 500 gives a charge of 10 and
        // a total of 510, which is shown and paid after three seconds; tapping again with 510
        // shown resets to 500 and gives 510 again; entering 1000 pays 1000 with no charge added
        // here; entering 1001 or 0, or a stored amount of 0, is rejected.
        if (amountFloat != 0 && amount > 0) {
            if (amount <= amountFloat) {
                if (amount < amountFloat) {
                    // partial payment: the charge is added on the entered amount
                    enteredBase = amount;
                    float transactionChrg = (float) (amount * transactionPercent) / 100;
                    amount = amount + transactionChrg;
                    Log.v("transactionChrg", String.valueOf(transactionChrg));
                    // Stores the new charge under txn_chrge, replacing the value read in
                    // getStoredValues.
                    new SharedPreference().SetFloat("txn_chrge", transactionChrg, context);

                    bigDecimal = FileStorage.roundDecimalPoints(transactionChrg);
                    transChargeEt.setText(currencyCode + " " + bigDecimal.floatValue());

                    bigDecimal = FileStorage.roundDecimalPoints(amount);
                    amount = bigDecimal.floatValue();
                    chargedTotal = amount;
                    totalAmountEt.setText(Float.toString(amount));

                    Toast.makeText(context, getResources().getString(R.string.transaction_charge_included), Toast.LENGTH_SHORT).show();
                    // The delay gives the toast time to show before the payment page opens; the
                    // Runnable reads the field amount when it runs, not a copy taken when it was
                    // posted.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initiatePayment(amount);
                        }
                    }, 3000);
                } else{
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

    private void initiatePayment(float amount_to_pay) {
        Log.v("initiatePayment", "called" + userMobile);
        // Saves the amount actually being paid, charge included, under pay_amount so later reads
        // see it.
        new SharedPreference().SetFloat("pay_amount", amount_to_pay, context);
        isInitiateSuccess = new SharedPreference().GetBoolean(SharedPreferenceConstant.isInitiateSuccessBln, context);
        transactionId = new SharedPreference().GetString("txn_id", context);
        Log.v("isInitiateSuccess", isInitiateSuccess + "");
        invoiceId = new SharedPreference().GetString("invoice_id_pay", context);

        // Payment goes ahead only if the initiate step stored a true flag; txn_id from that step
        // becomes the PayU transaction id.
        if (isInitiateSuccess) {
            launchPayUBizFlow(amount_to_pay);
        } else {
            payBtn.setEnabled(true);
            toastMsg(getResources().getString(R.string.payment_not_possible));
        }

    }


    private void launchPayUBizFlow(float amount_to_pay) {

        // f_Name must be read before calculateHash, because the hash includes it and must match
        // the firstname sent in the post data.
        f_Name = new SharedPreference().GetString("user_name", context);

        payment_hash = calculateHash(amount_to_pay);
        Log.v("hashh", payment_hash + "");

        // The same float amount goes into the hash and the post data, so both render it the same
        // way, e.g. 510.0.
        postData = "txnid=" + transactionId + "&device_type=1&ismobileview=1&productinfo=" + paymentFor + "&user_credentials=" + user_credentials
                + "&key=" + key + "&instrument_type=" + deviceType
                + "&surl=" + s_Url
                + "&furl=" + f_Url
                + "&instrument_id=" + deviceId
                + "&firstname=" + f_Name
                + "&email=" + userEmail
                + "&phone=" + userMobile
                + "&amount=" + amount_to_pay + "&hash=" + payment_hash;
        Intent intent = new Intent(this, PayUbizPaymentActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("postData", postData);
        // onActivityResult branches only on the result code, not on this request code.
        startActivityForResult(intent, 100);
    }

    private String calculateHash(float amount_to_pay) {

        // Fields are joined with pipes in the order key, transaction id, amount, productinfo,
        // first name and email; the run of separators after the email fills the empty fields
        // before the salt, which comes last.
        StringBuilder stringBuilder = new StringBuilder();
//  Create the hash string.

        stringBuilder.append(key+"|");
        stringBuilder.append(transactionId+"|");
        stringBuilder.append(amount_to_pay+"|");
        stringBuilder.append(paymentFor + "|");
        stringBuilder.append(f_Name+ "|");
        stringBuilder.append(userEmail+"|||||||||||");
        stringBuilder.append(merchantSalt);

//  Get its hash string value.
        payment_hash=generateHash(stringBuilder.toString());
        return payment_hash;
    }


    public String generateHash(String str) {
        // getBytes uses the platform default charset, so non-ASCII names hash as their bytes in
        // that charset.
        byte[] hashseq = str.getBytes();
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest algorithm = MessageDigest.getInstance("SHA-512");
            algorithm.reset();
            algorithm.update(hashseq);
            byte messageDigest[] = algorithm.digest();
            for (byte aMessageDigest : messageDigest) {
                // Each byte is masked to 0 to 255 and written as lowercase hex, with a 0 added for
                // single digits, e.g. 0x0A becomes "0a"; the SHA-512 digest therefore gives 128
                // characters, or an empty string if the algorithm is missing.
                String hex = Integer.toHexString(0xFF & aMessageDigest);
                if (hex.length() == 1) hexString.append("0");
                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException ignored) {
            ignored.printStackTrace();

        }
        return hexString.toString();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // RESULT_OK saves the payment as success and RESULT_CANCELED as failed; any other result
        // code stores nothing and shows no toast. Exceptions from updateTxnDetails are caught so
        // the toast still shows.
        switch (resultCode) {
            case RESULT_OK:
                new SharedPreference().SetBoolean("is_payment_success", true, context);
                try {
                    updateTxnDetails(intent, "success");

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Toast.makeText(context, getResources().getString(R.string.transaction_successful), Toast.LENGTH_SHORT).show();

                break;

            case RESULT_CANCELED:
                new SharedPreference().SetBoolean("is_payment_success", false, context);
                try {
                    updateTxnDetails(intent, "failed");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Toast.makeText(context, getResources().getString(R.string.transaction_failed), Toast.LENGTH_SHORT).show();

        }
    }

    private void updateTxnDetails(Intent data, String statuss) throws Exception {
        // The PayU response is read from the extra named by cb_payu_response and its id field
        // becomes the saved transaction id; the status string is passed as both message and
        // status.
        String txnResponse = data.getStringExtra(getString(R.string.cb_payu_response));
        if (txnResponse != null) {
            JSONObject jObject = new JSONObject(txnResponse);

            updatePaymentTransactionDetails(jObject.getString("id"), statuss, statuss);
        }
        // The activity closes even when no response came back, but not when parsing or the id
        // lookup throws, since the exception skips this line.
        finish();


    }

    private void updatePaymentTransactionDetails(String txnId, String txnMessage, String txnStatus) {

        try {
            JsonParsingURL jsonParsingURL = new JsonParsingURL();
            // The save-payment body is built by the Braintree helper with the same paymentFor as
            // the payment; a JSONException is logged and no save call is made.
            inputJson = paymentUsingBraintree.getInputForSavePayment(txnId, txnMessage, txnStatus, paymentFor, context,"");
            Log.v("inputJson", inputJson + "");
            // Reusing url here means the payment endpoint is no longer held after a result has
            // been saved.
            url = jsonParsingURL.save_payment_api;
            Log.v("url", url);
            FileStorage.callSaveTransaction(context, url, inputJson);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    private void toastMsg(String textValue) {

        Toast.makeText(context, textValue, Toast.LENGTH_LONG).show();
    }

    @Override
    protected String setToolbarTxt() {
        // Reads payment_for straight from the intent instead of using the field set in
        // setUiParams, so the toolbar title doesn't depend on the order of calls.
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
}
