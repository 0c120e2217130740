/*
 * Runs a payment through the gateway inside a WebView. onCreate reads the prepared transaction
 * values from shared preferences, builds a page that posts the stored encrypted request to the
 * gateway, and loads it. After each page finishes, its HTML goes through a JavaScript bridge that
 * stores any numeric response parameter in shared preferences. When the finished URL exactly
 * equals the stored success or failure address, that stored response is read back and a
 * transaction record is sent with the matching status. Shared preferences are the only hand-off
 * between the bridge and the page-finished callback.
 */
package com.veltavex.parent.paymentgateways;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.constants.SharedPreferenceConstant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class PaymentUsingNetworkOnline extends AppCompatActivity {

    String checksum;
    /**
     * A value of 1 selects the live gateway host in getPaymentInitiateValues; every other value
     * selects the uat- host.
     */
    int accountType;
    WebView webView;
    ProgressDialog progressDialog;
    String successUrl;
    String failureUrl;
    /**
     * Prefix joined with successUrl or failureUrl to form the exact URLs that onPageFinished
     * compares each finished page against.
     */
    String headerUrl;
    Context context;
    Intent mainIntent;
    /**
     * Set only when a success or failure page finishes, by reading shared preferences; showHTML
     * declares its own local of the same name and never writes this field.
     */
    String responseParameter = null;
    String paymentFor;
    String merchantId, secretKey, orderId;
    Float paymentAmount;
    String currency = "INR";
    /**
     * Stays null until getPaymentInitiateValues runs; it becomes the action of the auto-posting
     * form.
     */
    String paymentUrl = null;

    JSONObject objJsonObjectD = new JSONObject();

    JSONObject responseObject;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        mainIntent = getIntent();
        // Must be assigned before getPaymentInitiateValues, which reads every preference through
        // this context.
        context = this;
        paymentFor = mainIntent.getStringExtra("payment_for");
        webView = (WebView) findViewById(R.id.webview);
        // Must run before the form string is built, because it fills paymentUrl and checksum;
        // String.format would otherwise write the text "null" into the form.
        getPaymentInitiateValues();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getResources().getString(R.string.loading_txt));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Self-submitting form that posts the encrypted request to the gateway
        String htmlString = String.format("<html><body onload=\"document.forms[0].submit()\"><form method=\"post\" action=\"%s\"><input type=\"hidden\" name=\"requestParameter\" value=\"%s\"></input></form></body></html>", paymentUrl, checksum);
        Log.v("htmlString", htmlString);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        webView.getSettings().setMinimumFontSize(1);
        webView.getSettings().setMinimumLogicalFontSize(1);
        // The body's onload submits the form immediately, so the first real navigation is the POST
        // of checksum to paymentUrl.
        webView.loadData(htmlString, "text/html", "UTF-8");

        webView.setWebViewClient(new MyWebViewClient());
        // The name "HtmlViewer" must match the object the script in onPageFinished calls.
        webView.addJavascriptInterface(new MyJavaScriptInterface(context), "HtmlViewer");
    }

    /**
     * Reads the transaction values stored in shared preferences before this screen opened, then
     * picks the gateway host pair from accountType.
     */
    private void getPaymentInitiateValues() {

        merchantId = new SharedPreference().GetString(SharedPreferenceConstant.paymentGatewayMerchantId, context);

        secretKey = new SharedPreference().GetString("merchant_key", context);

        orderId = new SharedPreference().GetString("txn_id", context);

        paymentAmount = new SharedPreference().GetFloat("pay_amount", context);

        accountType = new SharedPreference().GetInt("account_type", context);
        checksum = new SharedPreference().GetString("txn_encrypt_data", context);
        successUrl = new SharedPreference().GetString(SharedPreferenceConstant.NetworkOnlineSuccessUrl, context);
        failureUrl = new SharedPreference().GetString(SharedPreferenceConstant.NetworkOnlineFailureUrl, context);

        if(accountType == 1)
        {
            headerUrl = "https://neo.network.ae/direcpay/secure/";
            paymentUrl = "https://NeO.network.ae/direcpay/secure/PaymentTxnServlet";
        }
         else
        {
            headerUrl = "https://uat-neo.network.ae/direcpay/secure/";
            paymentUrl = "https://uat-NeO.network.ae/direcpay/secure/PaymentTxnServlet";
        }

    }

    /**
     * Exposed to page scripts as HtmlViewer; showHTML is called with the whole document each time
     * a page finishes.
     */
    class MyJavaScriptInterface {

        private Context ctx;
        SharedPreferences preferences ;


        MyJavaScriptInterface(Context ctx) {
            this.ctx = ctx;
        }

        /**
         * Finds the first occurrence of the key and skips its 17 characters plus 9 more, the
         * length of `" value="`, so in `name="responseParameter" value="…"` the cut starts at the
         * value itself.
         */
        @JavascriptInterface
        public void showHTML(String html) {

            System.out.println(html);
            String s = html;
            String responseparam = "responseParameter";
            // Skip past the key and the attribute text up to the opening quote of its value
            String subString = s.substring(s.indexOf(responseparam)+ responseparam.length() + 9, s.length());
            // The value runs up to the next double quote, so a quote inside it would cut it short.
            String responseParameter = subString.substring(0, subString.indexOf('\"'));

            Log.v("responseParameter", responseParameter);

            // Only a value whose first character is a digit is stored; for any other page the
            // previously stored value is left unchanged.
            if (Character.isDigit(responseParameter.charAt(0))) {

                Log.v("HTML_Java", responseParameter);
                new SharedPreference().SetString(SharedPreferenceConstant.NetworkOnlineResponseParams, responseParameter, context);

            }

        }

    }

    /**
     * Web View Client Class which checks for loading url and also intercepts url.....
     */
    private class MyWebViewClient extends WebViewClient {


        /**
         * Loads the target in this same WebView and returns true so the WebView does not also
         * navigate; the thread fetches the same URL separately and only logs the body.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String request) {

            new Thread(new Runnable() {
                public void run() {
                    URL url = null;
                    try {
                        url = new URL(request);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        return;
                    }
                    URLConnection connection = null;
                    try {
                        connection = url.openConnection();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        connection.connect();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }

                    InputStream is = null;
                    try {
                        is = connection.getInputStream();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }

                    String htmlContent = convertToString(is);

                    Log.v("htmlContent",htmlContent);
                }
            }).start();

            view.loadUrl(request);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            return true;
        }


        /**
         * The default implementation forwards to the String overload above, so both paths end up
         * there.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest req) {
            return super.shouldOverrideUrlLoading(view, req);
        }

        /**
         * Called for every resource request; a new thread GETs the same URL and posts the body to
         * handlerHTTP. Returning super's result, null by default, lets the WebView load the
         * resource itself.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, final String url) {
            Log.v("shouldInterceptRequest", url);

            Thread cadHttp = new Thread(new Runnable() {
                public void run() {
                    final String response = getResponse(url);
                    Log.v("cadHttp:", response);
                    Message msg = new Message();
                    msg.obj = response;
                    handlerHTTP.sendMessage(msg); // send back the result to Main Thread
                }
            });
            cadHttp.start();
            return super.shouldInterceptRequest(view, url);

        }

        /**
         * The default implementation forwards to the String overload above.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Runs for every page start, including redirects, so the dialog reappears on each hop.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

        }

        @Override
        public void onPageFinished(WebView view, final String url) {

            super.onPageFinished(view, url);
            Log.v("onPageFinished", "called,"+ url + "?=\n"+headerUrl+successUrl);


            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // The status check sits in the callback so it runs after the page-dump script has been
            // evaluated, giving showHTML the chance to store the response before it is read back.
            webView.evaluateJavascript("HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

            // Plain string equality: a query string or different case in the finished URL matches
            // neither branch, and nothing is saved.
            if (url.equals(headerUrl+successUrl)) {
                Log.v("payment", "success");

                responseParameter = new SharedPreference().GetString(SharedPreferenceConstant.NetworkOnlineResponseParams, context);

                Log.v("response_Params", responseParameter);
                // Hides the gateway page once a result URL is reached and the record is being
                // sent.
                webView.setVisibility(View.INVISIBLE);
                saveTransaction("success");

            } else if (url.equals(headerUrl+failureUrl)) {

                Log.v("payment", "failure");
                // Only the failure path writes payment_status; the success path leaves it
                // unchanged.
                new SharedPreference().SetString("payment_status", "failure", context);

                responseParameter = new SharedPreference().GetString(SharedPreferenceConstant.NetworkOnlineResponseParams, context);

                webView.setVisibility(View.INVISIBLE);
                saveTransaction("failed");

            }
                }
            });

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * Shows the given text in a plain alert dialog titled "View Source".
         */
        private void sourceReceived(String source) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setMessage(source);
            dialog.setTitle("View Source");

            AlertDialog ad = dialog.create();
            ad.show();

        }
    }


    /**
     * Created with no Looper argument, so it binds to the thread constructing the activity, the
     * main thread; bodies from shouldInterceptRequest threads arrive here as msg.obj.
     */
    private Handler handlerHTTP = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String cbResult = (String) msg.obj;


        }
    };




    /**
     * Builds the save-payment payload through PaymentUsingBraintree with the same status for both
     * status arguments, paymentFor, and the stored gateway response, then hands it to FileStorage
     * for the save-payment API.
     */
    private void saveTransaction(String status) {
        PaymentUsingBraintree paymentbr = new PaymentUsingBraintree();
        String url_api = new JsonParsingURL().save_payment_api;
        JSONObject jsonObject = null;
        try {
            jsonObject = paymentbr.getInputForSavePayment("", status, status, paymentFor, context, responseParameter);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // If building the payload threw, jsonObject is still null here and is passed on as is.
        FileStorage.callSaveTransaction(context, url_api, jsonObject);
    }

    /**
     * Performs a blocking GET with a JSON content-type header and returns the body as text; any
     * exception is logged and yields an empty string. Must run off the main thread, as
     * shouldInterceptRequest does.
     */
    private String getResponse(String da) {

        String response = "";

        HttpClient httpClient = new DefaultHttpClient();

        try {
            HttpGet httpPost = new HttpGet(da);
            httpPost.setHeader("content-type", "application/json");

            HttpResponse resp = httpClient.execute(httpPost);
            String respStr = EntityUtils.toString(resp.getEntity());

            response = respStr;

        } catch (Exception ex) {
            Log.e("RestService", "Error!", ex);
        }

        Log.e("getResponse", response);
        return response;
    }

    /**
     * Reads the stream line by line with the platform charset and appends "\n" after each line, so
     * the result always ends in a newline unless empty. An IOException stops reading and returns
     * what was read so far.
     */
    public String convertToString(InputStream is) {

        StringBuffer sb = new StringBuffer();
        String line;
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {

        }
        return sb.toString();
    }


}
