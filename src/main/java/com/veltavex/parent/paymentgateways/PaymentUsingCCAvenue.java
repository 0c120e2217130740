/*
 * Runs a gateway payment inside a WebView. The order details come from shared preferences, an RSA
 * public key is fetched in the background, the amount and currency are encrypted with it, and the
 * encrypted order form is posted to the gateway's transaction page. When a page under the redirect
 * URL finishes loading, its HTML reaches processHTML through a JavaScript bridge and is scanned
 * for status words. The outcome is then stored in preferences and sent to the save-payment
 * endpoint. getValues must finish before RenderView runs, because the background step reads the
 * fields it fills.
 */
package com.veltavex.parent.paymentgateways;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.paymentgateways.paymentutils.RSAUtility;
import com.veltavex.parent.paymentgateways.paymentutils.ServiceHandler;
import com.veltavex.parent.paymentgateways.paymentutils.ServiceUtility;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

public class PaymentUsingCCAvenue extends AppCompatActivity {

    /**
     * These three defaults only last until getValues overwrites them from preferences in onCreate.
     */
    String merchantId = "YOUR_MERCHANT_ID";
    String payment_gateway_ccavenue_access_code = "YOUR_ACCESS_CODE";
    String secretKey = "YOUR_SECRET_KEY";
    String orderId;
    String currency = "INR";
    String redirectUrl;
    String rsaKeyUrl;
    Float paymentAmount = 0.0f;
    int accountType;
    /**
     * Stays null unless the key response passes the check in doInBackground; onPostExecute treats
     * null as "cannot pay" and closes the activity.
     */
    String encVal;
    String html;
    Intent mainIntent;
    private ProgressDialog dialog;
    Context context;
    String paymentFor;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_webview);

        mainIntent = getIntent();
        // Set before getValues, because every SharedPreference read and write in this class is
        // given this context.
        context = PaymentUsingCCAvenue.this;
        paymentFor = mainIntent.getStringExtra("payment_for");
        // Must come before execute: doInBackground reads the access code, order id and key URL
        // filled here.
        getValues();


        RenderView renderView = new RenderView();
        renderView.execute();
    }

    /**
     * Copies each payment setting from SharedPreference into a field. An account_type of exactly 1
     * picks the live host for the key request; any other stored value picks the test host.
     */
    private void getValues() {

        merchantId = new SharedPreference().GetString(SharedPreferenceConstant.paymentGatewayMerchantId,context);
        payment_gateway_ccavenue_access_code = new SharedPreference().GetString(SharedPreferenceConstant.PaymentCCAvenueAccessCode,context);
        secretKey = new SharedPreference().GetString("merchant_key",context);
        orderId = new SharedPreference().GetString("txn_id",context);
        paymentAmount = new SharedPreference().GetFloat("pay_amount",context);
        redirectUrl = new SharedPreference().GetString(SharedPreferenceConstant.PaymentRedirectUrl,context);
        accountType = new SharedPreference().GetInt("account_type",context);
        if(accountType == 1){
            rsaKeyUrl = "https://secure.ccavenue.com/transaction/jsp/GetRSA.jsp";
        }else {
            rsaKeyUrl = "https://test.ccavenue.com/transaction/jsp/GetRSA.jsp";
        }

        Log.v("redirect","r.url:-"+redirectUrl);
    }

    public void showToast(String msg) {
        Toast.makeText(this, "Toast: "+msg, Toast.LENGTH_LONG).show();
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker, so the
     * dialog covers the network call and the WebView is only touched after it returns.
     */
    private class RenderView extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(context);
            dialog.setMessage("Please wait...");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            // Making a request to url and getting response
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("access_code", payment_gateway_ccavenue_access_code));
            params.add(new BasicNameValuePair("order_id", orderId));
            // The whole response body is later handed to RSAUtility.encrypt as the public key, so
            // an empty or error page must not reach that call.
            String vResponse = sh.makeServiceCall(rsaKeyUrl, 2, params);
            System.out.println(vResponse);
            Log.v("ccavenue_resp",""+vResponse);
            // Any response that is empty after chkNull or contains the substring "ERROR" is
            // rejected, and encVal then stays null.
            if(!ServiceUtility.chkNull(vResponse).equals("") && ServiceUtility.chkNull(vResponse).toString().indexOf("ERROR")==-1){
                StringBuffer vEncVal = new StringBuffer("");
                // For an amount of 150 this appends the pair for "150.0", since Float.toString
                // always prints a decimal part.
                vEncVal.append(ServiceUtility.addToPostParams("amount",Float.toString(paymentAmount)));
                vEncVal.append(ServiceUtility.addToPostParams("currency",currency));
                // substring drops the last character of the buffer, the one left after the final
                // addToPostParams piece, before the text is encrypted.
                encVal = RSAUtility.encrypt(vEncVal.substring(0,vEncVal.length()-1), vResponse);  //encrypt amount and currency
                Log.v("ccavenue_resp1",""+encVal);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (dialog.isShowing())
                dialog.dismiss();

            final WebView webview = (WebView) findViewById(R.id.webview);
            webview.getSettings().setJavaScriptEnabled(true);
            // The name HTMLOUT must match the window.HTMLOUT call injected in onPageFinished, or
            // processHTML is never reached.
            webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
            webview.setWebViewClient(new WebViewClient()
            {
                @Override
                public void onPageFinished(WebView view, final String url)
                {
                    super.onPageFinished(webview, url);
                    Log.v("onPageFinished", url+"");
                    Log.v("onPageFinished", "called");
                    // only the page the gateway returns to holds the payment's outcome
                    if (redirectUrl != null && url.startsWith(redirectUrl))
                        webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Toast.makeText(getApplicationContext(), "Sorry! " + description, Toast.LENGTH_SHORT).show();
                }
            });

            // The check comes after the WebView setup, so the toast and finish happen with no page
            // ever loaded.
            if (encVal == null) {
                // the RSA key request failed or answered an error, so there is nothing to post
                showToast(getString(R.string.payment_not_possible));
                finish();
                return;
            }
            StringBuffer vPostParams = new StringBuffer();
            vPostParams.append(ServiceUtility.addToPostParams("access_code",payment_gateway_ccavenue_access_code));
            vPostParams.append(ServiceUtility.addToPostParams("merchant_id",merchantId));
            vPostParams.append(ServiceUtility.addToPostParams("order_id",orderId));
            vPostParams.append(ServiceUtility.addToPostParams("redirect_url",redirectUrl));
            // The cancel URL is sent empty, so only redirectUrl is watched for the result page.
            vPostParams.append(ServiceUtility.addToPostParams("cancel_url",""));
            // The ciphertext is URL-encoded because it sits inside a form-encoded body where
            // reserved characters would split it into false fields.
            vPostParams.append(ServiceUtility.addToPostParams("enc_val", URLEncoder.encode(encVal)));

            // Trims the last character left after the last pair, as was done for the encrypted
            // text above.
            String vPostParam = vPostParams.substring(0,vPostParams.length()-1);
            try {
                // the test account's key only serves the test gateway, as for the RSA key above
                webview.postUrl(accountType == 1 ? "https://secure.ccavenue.com/transaction/initTrans" : "https://test.ccavenue.com/transaction/initTrans", EncodingUtils.getBytes(vPostParam, "UTF-8"));
            } catch (Exception e) {
                showToast("Exception occured while opening webview.");
            }

        }

        class MyJavaScriptInterface
        {
            @JavascriptInterface
            public void processHTML(String html) {
                Log.v("processHTML",html+"");
                String messageOfPayment;
                // Checks run in order and the first word found wins, so a page holding both
                // "Failure" and "Success" is recorded as a failure. Success sets
                // is_payment_success, while the three other branches set payment_status instead.
                // An unrecognised page is stored as "failure" but reported to the server as
                // "status not known".
                if(html.indexOf("Failure")!=-1){
                    Log.v("transaction_stt","decline");
                    new SharedPreference().SetString("payment_status","failure",context);
                    saveTransaction("failed");
                    Log.v("onPostExecute","failed");
                    messageOfPayment = "Transaction Declined!";
                }else if(html.indexOf("Success")!=-1){
                    Log.v("transaction_stt","success");
                    new SharedPreference().SetBoolean("is_payment_success",true,context);
                    saveTransaction("success");
                    Log.v("onPostExecute","success");
                    messageOfPayment = "Transaction Successful!";
                }else if(html.indexOf("Aborted")!=-1){
                    Log.v("transaction_stt","cancel");
                    new SharedPreference().SetString("payment_status","cancel",context);
                    saveTransaction("transaction cancelled");
                    Log.v("onPostExecute","cancel");
                    messageOfPayment = "Transaction Cancelled!";
                }else{
                    Log.v("transaction_stt","not_known");
                    new SharedPreference().SetString("payment_status","failure",context);
                    saveTransaction("status not known");
                    messageOfPayment = "Status Not Known!";
                }
                Toast.makeText(getApplicationContext(), messageOfPayment, Toast.LENGTH_SHORT).show();
                // The message is saved as well as shown, so later screens can read payment_msg
                // after this activity ends.
                new SharedPreference().SetString("payment_msg",messageOfPayment,context);
            }
        }
    }

    /**
     * Builds the request body with PaymentUsingBraintree.getInputForSavePayment, passing the
     * status text twice along with paymentFor. If that call throws, the trace is printed and
     * callSaveTransaction still runs with a null body.
     */
    private void saveTransaction(String status) {
        PaymentUsingBraintree paymentUsingBraintree = new PaymentUsingBraintree();
        JsonParsingURL jsonParsingURL = new JsonParsingURL();
        String url = jsonParsingURL.save_payment_api;
        JSONObject postParams=null;
        try {
            postParams = paymentUsingBraintree.getInputForSavePayment("",status,status,paymentFor,context,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        FileStorage.callSaveTransaction(context,url,postParams);
    }

}
