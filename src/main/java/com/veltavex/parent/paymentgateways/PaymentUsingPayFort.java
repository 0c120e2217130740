/*
 * Shows the payable fee, the transaction charge and the total, then takes a card payment through
 * the PayFort SDK and records the outcome. onCreate reads amounts, gateway keys and flags from
 * SharedPreference, builds the SDK_TOKEN request, and calls the initiate-payment API. Tapping the
 * pay button checks the entered total and adds a percentage charge for partial amounts. It then
 * goes through initiatePayment and requestForPayfortPayment to PayFortPayment. The SDK result
 * comes back through onActivityResult and fortCallback to onPaymentRequestResponse, which stores
 * "payment_status" and posts the result through saveTransaction. SharedPreference keys such as
 * "pay_amount", "txn_chrge" and "txn_id" carry state between these steps and the helpers in
 * FileStorage.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.paymentgateways.paymentutils.IPaymentRequestCallBack;
import com.veltavex.parent.paymentgateways.paymentutils.PayFortData;
import com.veltavex.parent.paymentgateways.paymentutils.PayFortPayment;
import com.google.android.material.textfield.TextInputLayout;
import com.payfort.fort.android.sdk.base.FortSdk;
import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.payfort.sdk.android.dependancies.models.FortRequest;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PaymentUsingPayFort extends PaymentBaseActivity implements IPaymentRequestCallBack {
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_for_payment;
    }


    private TextInputLayout amount_Til,totalAmntPay_Til,transactionCharge_Til;
    private EditText amount_et,totalAmountEt,transChargeEt;
    Intent intent;
    private FortCallBackManager fortCallback;
    int randomNoInt,accountType,requestCodeForPayment;
    final int REQUEST_CODE=1;
    String merchantId,accessCode,signatureStr,shaRequestPhrase,shaType,userEmail,deviceId,customerId,userId;
    PayFortData payFortData;
    FortRequest fortRequest;
    String schoolErp,stringNonce,apiKey;
    String paymentGatewayTokenizationKey=null;
    Context context;
    /**
     * isInitiateSuccess is refreshed from preferences on each pay attempt, not kept from onCreate.
     */
    boolean isInitiateSuccess,isPartialPayment,isMultiplePayment;
    String itemAmount,invoiceId,paymentEnvironment;
    PaymentUsingBraintree paymentUsingBraintree;
    float amountFloat,transactionPercent,transactionCharge;
    /**
     * chargedTotal starts at -1 so that no total entered before the first charge calculation can
     * match it. enteredBase keeps the amount typed before the charge was added.
     */
    float chargedTotal=-1,enteredBase;
    Float amount;
    AppCompatButton payBtn;
    TextView currencyCodeTv;
    RelativeLayout rootviewRL;
    String currentFragment;
    BigDecimal bigDecimal;
    CardView cardView;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Number of minor-unit digits for the currency, used to scale the amount into whole minor
     * units for PayFort.
     */
    int currencyPoint;
    String paymentFor=null;
    @Override
    protected String setToolbarTxt() {
        intent=getIntent();
        if (intent!=null){
            paymentFor=intent.getStringExtra("payment_for");
        }
        return paymentFor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context=this;
        // amount is the full payable sum and the upper limit for what the user may enter on the
        // pay button.
        amount=new SharedPreference().GetFloat("pay_amount",context);
        transactionCharge=new SharedPreference().GetFloat("txn_chrge",context);
        customerId=new SharedPreference().GetString("customerid",context);
        apiKey=new SharedPreference().GetString("apikey",context);
        userId=new SharedPreference().GetString("user_id",context);
        paymentUsingBraintree=new PaymentUsingBraintree();
        intent=getIntent();
        accountType=new SharedPreference().GetInt("account_type",context);
        cardView=findViewById(R.id.card_view);
        cardView.setVisibility(View.VISIBLE);
        fortCallback= FortCallBackManager.Factory.create();
        deviceId=new SharedPreference().GetString("imei",context);

        merchantId=new SharedPreference().GetString(SharedPreferenceConstant.paymentGatewayMerchantId,context);
        accessCode=new SharedPreference().GetString(SharedPreferenceConstant.PaymentPayfortAccessCode,context);
        shaRequestPhrase=new SharedPreference().GetString(SharedPreferenceConstant.PayfortShaRequestPhrase,context);
        shaType=new SharedPreference().GetString(SharedPreferenceConstant.PayfortShaType,context);
        userEmail=new SharedPreference().GetString("user_name",context);
        currencyPoint=new SharedPreference().GetInt(SharedPreferenceConstant.CurrencyDecimalPointForPayfort,context);
        isPartialPayment=new SharedPreference().GetBoolean("partial_payment",context);
        transactionPercent=new SharedPreference().GetFloat("trans_percent",context);
        // payFortData and fortRequest must exist before getPayFortRequest runs, because it writes
        // payFortData.deviceId and fills the fortRequest field.
        payFortData=new PayFortData();
        fortRequest=new FortRequest();
        fortRequest=getPayFortRequest();
        payBtn=findViewById(R.id.pay_now_button);

        transChargeEt =findViewById(R.id.transaction_chrg1_et);
        totalAmountEt =findViewById(R.id.total_amount1_et);
        amount_et=findViewById(R.id.amount1_et);
        currencyCodeTv=findViewById(R.id.currencyCodeTv);
        String currencyCode = new SharedPreference().GetString("currency_code",context);
        currencyCodeTv.setText(currencyCode);
        payBtn=findViewById(R.id.pay_now_button);
        Log.v("txn_chrg",""+transactionCharge);
        // The charge is rounded through FileStorage before display; the raw value is only logged.
        bigDecimal=FileStorage.roundDecimalPoints(transactionCharge);
        transactionCharge=bigDecimal.floatValue();
        Log.v("txn_chrg",""+transactionCharge);
        transChargeEt.setText(currencyCode+" "+transactionCharge);
        bigDecimal=FileStorage.roundDecimalPoints(amount);
        amount=bigDecimal.floatValue();
        // The total field starts at the full payable amount, which pays without any recalculation
        // if left unchanged.
        totalAmountEt.setText(Float.toString(amount));
        if (intent!=null){
            currentFragment=intent.getStringExtra("current_fragment");
            paymentFor=intent.getStringExtra("payment_for");
            itemAmount=intent.getStringExtra("itemAmount");
            isMultiplePayment=intent.getBooleanExtra("isMultiplePayment",false);
            Log.v("intenttt",currentFragment+paymentFor);
            if (currentFragment!=null) {
                rootviewRL=findViewById(R.id.payment_rootview);
                if (currentFragment.equals("registration")){
                    rootviewRL.setBackgroundColor(getResources().getColor(R.color.color_adm_light_peach));
                    payBtn.setBackgroundResource(R.drawable.button_bg_orange);

                }
                else if(currentFragment.equals("tc")){
                    rootviewRL.setBackgroundColor(getResources().getColor(R.color.color_adm_light_blue));
                    payBtn.setBackgroundResource(R.drawable.button_bg_paynow);
                }else if(currentFragment.equals("balance")){
                    rootviewRL.setBackgroundColor(getResources().getColor(R.color.color_bg_balance_blue));
                    payBtn.setBackgroundResource(R.drawable.button_bg_balance);
                }else if(currentFragment.equals("busfare")){
                    rootviewRL.setBackgroundColor(getResources().getColor(R.color.very_light_brown));
                    payBtn.setBackgroundResource(R.drawable.button_bg_busfare_brown);
                }
            }
        }
        // For "tc" the base amount comes from the "fee_dues" preference instead of the
        // "itemAmount" extra.
        if (currentFragment.equals("tc")){
            itemAmount=new SharedPreference().GetString("fee_dues",context);
            bigDecimal=FileStorage.roundDecimalPoints(Float.valueOf(itemAmount));
            amount_et.setText(currencyCode+" "+bigDecimal.floatValue());

        }else {
            bigDecimal=FileStorage.roundDecimalPoints(Float.valueOf(itemAmount));
            amount_et.setText(currencyCode+" "+bigDecimal.floatValue());
        }
        // The total can be edited only when partial payment is on and this is not a multiple
        // payment; otherwise the user must pay the full amount.
        if (!isPartialPayment||isMultiplePayment==true){
            totalAmountEt.setFocusable(false);
            totalAmountEt.setClickable(false);
            totalAmountEt.setLongClickable(false);
        }else {
            totalAmountEt.setFocusable(true);
            totalAmountEt.setClickable(true);
        }
        try{
            FileStorage.startProgressDialog(context,getResources().getString(R.string.initiating_payment));
            // The initiate call runs with empty references as soon as the screen opens. The pay
            // button later reads the isInitiateSuccessBln preference, not a result returned here.
            String ref1=""; String ref2=""; String ref3=""; String ref4="";
            FileStorage.callInitiatePaymentApi(context,paymentFor, ref1, ref2, ref3, "tc", ref4,isMultiplePayment);
        }catch (Exception e){FileStorage.stopProgressDialog();
            e.printStackTrace(); }
        payBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The button stays disabled while a request is built. Each rejection branch and
                // requestForPayfortPayment turn it back on.
                payBtn.setEnabled(false);
                payBtn.startAnimation(FileStorage.BlinkAnimation());
                try {
                    // Text that is not a number becomes 0 and is rejected as an invalid amount
                    // below.
                    amountFloat=Float.valueOf(totalAmountEt.getText().toString().trim());
                } catch (NumberFormatException e) {
                    amountFloat=0;
                }
                if (amountFloat==chargedTotal){
                    // the shown total already holds the charge, so start again from the entered amount
                    amountFloat=enteredBase;
                }
                if (amountFloat!=0){
                // An amount equal to the full sum goes straight to payment with the charge already
                // stored. Only a smaller amount gets a new charge.
                if (amountFloat<=amount){
                    if (amountFloat<amount){
                        enteredBase=amountFloat;
                        // Example: amount 100, entered 80, transactionPercent 2.5 gives convAmt
                        // 2.0 and a total of 82.0. That total is shown and kept as chargedTotal,
                        // so a second tap on an unchanged 82.0 starts again from 80.
                        float convAmt=(amountFloat*transactionPercent)/100;
                        float totalTxnAmt=amountFloat+convAmt;
                        // The unrounded charge is stored for later steps, while the field shows
                        // the rounded one.
                        new SharedPreference().SetFloat("txn_chrge",convAmt,context);
                       bigDecimal=FileStorage.roundDecimalPoints(convAmt);
                        float txnCharge=bigDecimal.floatValue();
                        transChargeEt.setText(currencyCode+" "+txnCharge);
                        amountFloat=totalTxnAmt;
                        bigDecimal=FileStorage.roundDecimalPoints(amountFloat);
                        amountFloat=bigDecimal.floatValue();
                        chargedTotal=amountFloat;
                        totalAmountEt.setText(Float.toString(amountFloat));
                        Toast.makeText(context, getResources().getString(R.string.transaction_charge_included), Toast.LENGTH_SHORT).show();
                        // The three-second delay lets the charge toast show before payment starts.
                        // The runnable reads the amountFloat field when it runs.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                initiatePayment(amountFloat);
                            }
                        },3000);
                    }else {
                        initiatePayment(amountFloat);
                    }
                }else{
                    payBtn.setEnabled(true);
                    toastMsg(getResources().getString(R.string.entered_amount_should_be_less_than_payable_amount));
                }
                }else {
                    payBtn.setEnabled(true);
                    toastMsg(getResources().getString(R.string.invalid_amount));
                }
            }
        });
    }

    private void initiatePayment(float amntEntered) {
        // Overwrites the "pay_amount" read in onCreate with the amount actually being charged,
        // charge included.
        new SharedPreference().SetFloat("pay_amount",amntEntered,context);
        isInitiateSuccess=new SharedPreference().GetBoolean(SharedPreferenceConstant.isInitiateSuccessBln,context);
        Log.v("isInitiateSuccess",""+isInitiateSuccess);
        new SharedPreference().GetString("txn_encrypt_data",context);
        // The stored "txn_id" becomes the merchant reference of the PayFort request.
        invoiceId=new SharedPreference().GetString("txn_id",context);
        // Payment only proceeds when the initiate step has stored success. The progress dialog
        // opened in onCreate is closed only on this path.
        if (isInitiateSuccess==true){
            FileStorage.stopProgressDialog();
                try{
                    requestForPayfortPayment();
                }catch (Exception e){payBtn.setEnabled(true);e.printStackTrace(); }
        }else {payBtn.setEnabled(true);
            toastMsg(getResources().getString(R.string.payment_not_possible));}
    }

    private void requestForPayfortPayment() {
        Float amntInCents=0.0f;
        // PayFort receives whole minor units. With 2 decimals, 82.5 becomes 8250; with 3 decimals
        // it becomes 82500; any other setting passes the amount unscaled.
        if (currencyPoint==2)
        {
            amntInCents=(amountFloat*100);
        }
        else if (currencyPoint==3){
            amntInCents=(amountFloat*1000);
        } else {
            amntInCents=amountFloat;
        }
        // Math.round on the boxed float yields an int, so fractions left over from float scaling
        // are rounded away rather than cut off.
        payFortData.amount= (int) Math.round(amntInCents);
        Log.v("payfort_amount",""+payFortData.amount);
        payFortData.command="PURCHASE";
        payFortData.currency = new SharedPreference().GetString("currency_code",context);
        payFortData.customerEmail=userEmail;
        payFortData.language="en";
        payFortData.merchantReference=invoiceId;
        // This activity is passed as the IPaymentRequestCallBack, so the SDK outcome returns
        // through onPaymentRequestResponse.
        new PayFortPayment(PaymentUsingPayFort.this,fortCallback,PaymentUsingPayFort.this,accountType).requestForPayment(payFortData);
        Log.v("payFortData_request",""+payFortData);
        // The button is re-enabled once the request is handed off, before any SDK result arrives.
        payBtn.setEnabled(true);
    }
    private FortRequest getPayFortRequest() {
        // Builds the map for an SDK_TOKEN request: access code, merchant id, language, device id
        // and the signature computed from those fields.
        Map< String, String > requestMap = new HashMap< String, String >();
        try{
            // createSignature catches a missing algorithm itself and returns an empty string, so
            // this catch does not run for that case.
            signatureStr=createSignature();
        }catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        }
        // The SDK device id is also stored in payFortData for the later purchase request.
        String deviceID = FortSdk.getDeviceId(context);

        requestMap.put("service_command", "SDK_TOKEN"); // SDK_TOKEN
        requestMap.put("access_code", accessCode);
        requestMap.put("merchant_identifier",merchantId);
        requestMap.put("language", "en");

        requestMap.put("device_id", deviceID);
        requestMap.put("signature", signatureStr);
        payFortData.deviceId=deviceID;
        fortRequest.setRequestMap(requestMap);
        fortRequest.setShowResponsePage(true);
        Log.v("requestMap",""+requestMap.keySet());
        return fortRequest;
    }

    private String createSignature() throws NoSuchAlgorithmException {
        // The phrase wraps the request fields, which are written as key=value in alphabetical key
        // order with no separators.
        String string = shaRequestPhrase + "access_code="+accessCode + "device_id="+deviceId + "language=en" + "merchant_identifier="+merchantId  + "service_command=SDK_TOKEN" + shaRequestPhrase;
        try
        {
            // shaType from preferences names the digest algorithm, for example "SHA-256". A name
            // MessageDigest does not know ends in the empty return below.
            MessageDigest digest = MessageDigest.getInstance(shaType);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            digest.update(string.getBytes());
            byte messageDigest[] = digest.digest();

            // Zero-padded lowercase hex of the digest
            return String.format("%0" + (messageDigest.length*2) + "x", new BigInteger(1, messageDigest));

        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 222 is handed to the PayFort callback manager; other results are just
        // logged.
        if (requestCode == 222){
            fortCallback.onActivityResult(requestCode, resultCode, data);
        }
        Log.v("fort_call_back","attached"+resultCode+",req:"+requestCode+",data"+data);
    }

    private void toastMsg(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPaymentRequestResponse(int responseType, PayFortData responseData) {
        // 111, 333 and 555 map to a missing token, a cancel and a failure; any other code counts
        // as success. paymentStatus must be set before saveTransaction, which reads it.
        if(responseType == 111) {
            paymentStatus="token not generated";
            paymentMessage="token not generated";
            Toast.makeText(this, "Token not generated", Toast.LENGTH_SHORT).show();
            new SharedPreference().SetString("payment_status","failure",context);
            // A missing token sends its own fixed message; the other branches send the SDK
            // response message in lowercase.
            saveTransaction(responseData.fortId,paymentMessage);
        }else if(responseType == 333 ) {
            paymentStatus="cancelled";
            Toast.makeText(this, "Payment cancelled", Toast.LENGTH_SHORT).show();
            new SharedPreference().SetString("payment_status","cancel",context);
            saveTransaction(responseData.fortId,responseData.responseMessage.toLowerCase());
        } else  if(responseType == 555 ) {
            paymentStatus="failure";
            Toast.makeText(this, "Payment failed", Toast.LENGTH_SHORT).show();
            new SharedPreference().SetString("payment_status","failure",context);
            saveTransaction(responseData.fortId,responseData.responseMessage.toLowerCase());
        }  else  {
            paymentStatus="success";
            Toast.makeText(this, getResources().getString(R.string.transaction_successful), Toast.LENGTH_SHORT).show();
            new SharedPreference().SetString("payment_status","success",context);
            saveTransaction(responseData.fortId,responseData.responseMessage.toLowerCase());
        }
    }
    /**
     * These fields sit here and are shared with the methods above; paymentStatus and
     * paymentMessage are written by onPaymentRequestResponse.
     */
    JsonParsingURL url_Container =  new JsonParsingURL();
    String callBackUrl =null;
    JSONObject inputJson =null;
    String url = null;String gatewayTransactionId = null,paymentMessage=null,paymentStatus=null;;
    /**
     * Builds the save-payment JSON through PaymentUsingBraintree.getInputForSavePayment from the
     * fort id, message, status and paymentFor, then posts it to save_payment_api.
     */
    private void saveTransaction(String fortId,String responseMessage) {
        PaymentUsingBraintree paymentUsingBraintree = new PaymentUsingBraintree();
        String savePaymentUrl = new JsonParsingURL().save_payment_api;
        JSONObject inputForSavePayment;
        try {
            inputForSavePayment = paymentUsingBraintree.getInputForSavePayment(fortId,responseMessage,paymentStatus,paymentFor,context,"");
        } catch (Exception e) {
            e.printStackTrace();
            // If building the JSON throws, the call below still runs with a null input.
            inputForSavePayment = null;
        }
        FileStorage.callSaveTransaction(context,savePaymentUrl,inputForSavePayment);
    }
}
