/*
 * Runs a PayFort purchase in two stages chained through an AsyncTask. The signed SDK_TOKEN request
 * goes out on a background thread; back on the main thread, either the failure is reported or the
 * token is stored in the PayFortData and the SDK's payment screen is registered. The same
 * PayFortData object travels the whole way, gathering the token, the message and the fort id.
 * Merchant credentials are read from shared preferences on each request, and accountType 1 picks
 * the live environment while any other value picks test.
 */
package com.veltavex.parent.paymentgateways.paymentutils;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.payfort.fort.android.sdk.base.FortSdk;
import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.payfort.fort.android.sdk.interfaces.FortInterfaces;
import com.payfort.sdk.android.dependancies.models.FortRequest;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.constants.SharedPreferenceConstant;

import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * A PayFort purchase in two steps: an SDK token from PayFort's payment API, then the purchase
 * through the PayFort SDK (test or live by account type). The outcome reaches the callback as
 * one of the RESPONSE_ codes with the gateway's fort id and message in the PayFortData.
 */
public class PayFortPayment {

    /**
     * Reported when no token was obtained, with responseMessage holding the gateway's message or
     * the exception's.
     */
    public static final int RESPONSE_GET_TOKEN = 111;
    /** Request code of the gateway screen; the activity hands its result to the FortCallBackManager. */
    public static final int RESPONSE_PURCHASE = 222;
    /**
     * The three outcomes of the SDK's payment screen, one for each OnTnxProcessed callback.
     */
    public static final int RESPONSE_PURCHASE_CANCEL = 333;
    public static final int RESPONSE_PURCHASE_SUCCESS = 444;
    public static final int RESPONSE_PURCHASE_FAILURE = 555;


    private final Activity activity;
    /**
     * Passed to the SDK together with RESPONSE_PURCHASE; the SDK's answer reaches the outcome
     * callbacks through it.
     */
    private final FortCallBackManager fortCallBackManager;
    private final IPaymentRequestCallBack paymentRequestCallBack;
    /**
     * In requestPurchase, 1 selects PayFort's production environment and every other value selects
     * test.
     */
    private final int accountType;

    public PayFortPayment(Activity activity, FortCallBackManager fortCallBackManager,
                          IPaymentRequestCallBack paymentRequestCallBack, int accountType) {
        this.activity = activity;
        this.fortCallBackManager = fortCallBackManager;
        this.paymentRequestCallBack = paymentRequestCallBack;
        this.accountType = accountType;
    }

    public void requestForPayment(PayFortData payFortData) {
        // Returns at once; the callback is called later with one of the RESPONSE_ codes.
        new GetTokenFromServer(payFortData).execute();
    }

    private class GetTokenFromServer extends AsyncTask<Void, Void, String> {
        private final PayFortData payFortData;

        GetTokenFromServer(PayFortData payFortData) {
            this.payFortData = payFortData;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Runs off the main thread. Any failure, including an unknown SHA type, lands in
                // the catch below.
                JSONObject answer = FortSdk.getInstance().requestSdkToken(tokenRequest(payFortData.deviceId));
                // The message is kept even when a token comes back; answer later overwrites it
                // with the purchase's message.
                payFortData.responseMessage = answer.optString("response_message", null);
                return answer.has("sdk_token") ? answer.getString("sdk_token") : null;
            } catch (Exception e) {
                Log.e("payfort_token", "SDK token request failed", e);
                payFortData.responseMessage = e.getMessage();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String sdkToken) {
            // Runs on the main thread. A null token, whether from a missing sdk_token or an
            // exception, ends the flow here, and requestPurchase is never called.
            if (sdkToken == null) {
                paymentRequestCallBack.onPaymentRequestResponse(RESPONSE_GET_TOKEN, payFortData);
            } else {
                payFortData.sdkToken = sdkToken;
                requestPurchase(payFortData);
            }
        }
    }

    private JSONObject tokenRequest(String deviceId) throws Exception {
        // The four values are read on every call, so credentials changed in preferences apply to
        // the next payment.
        String accessCode = new SharedPreference().GetString(SharedPreferenceConstant.PaymentPayfortAccessCode, activity);
        String merchantId = new SharedPreference().GetString(SharedPreferenceConstant.paymentGatewayMerchantId, activity);
        String shaPhrase = new SharedPreference().GetString(SharedPreferenceConstant.PayfortShaRequestPhrase, activity);
        String shaType = new SharedPreference().GetString(SharedPreferenceConstant.PayfortShaType, activity);

        // PayFort signs the parameters sorted by name, each as name=value, between two copies of the phrase
        String signed = shaPhrase + "access_code=" + accessCode + "device_id=" + deviceId + "language=en"
                + "merchant_identifier=" + merchantId + "service_command=SDK_TOKEN" + shaPhrase;
        // shaType names the MessageDigest algorithm, for example SHA-256. An unknown name throws,
        // which doInBackground turns into RESPONSE_GET_TOKEN.
        byte[] digest = MessageDigest.getInstance(shaType).digest(signed.getBytes("UTF-8"));

        JSONObject request = new JSONObject();
        request.put("service_command", "SDK_TOKEN");
        request.put("access_code", accessCode);
        request.put("merchant_identifier", merchantId);
        request.put("language", "en");
        request.put("device_id", deviceId);
        // Lowercase hex with two digits per byte. A 32-byte SHA-256 digest gives the format %064x,
        // so a digest starting with a zero byte still yields 64 characters; BigInteger(1, ...)
        // keeps the value positive.
        request.put("signature", String.format("%0" + (digest.length * 2) + "x", new BigInteger(1, digest)));
        return request;
    }

    private void requestPurchase(final PayFortData payFortData) {
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("command", payFortData.command);
        requestMap.put("customer_email", payFortData.customerEmail);
        requestMap.put("currency", payFortData.currency);
        // amount is in the currency's smallest unit and is sent as a whole number, such as 1050
        // for 10.50 in a two-decimal currency.
        requestMap.put("amount", String.valueOf(payFortData.amount));
        requestMap.put("language", payFortData.language);
        requestMap.put("merchant_reference", payFortData.merchantReference);
        requestMap.put("sdk_token", payFortData.sdkToken);

        FortRequest fortRequest = new FortRequest();
        fortRequest.setRequestMap(requestMap);
        fortRequest.setShowResponsePage(true);

        // The SDK opens its payment screen with request code RESPONSE_PURCHASE. Whichever of the
        // three callbacks it calls, answer turns it into the matching RESPONSE_ code.
        FortSdk.getInstance().registerCallback(activity, fortRequest,
                accountType == 1 ? FortSdk.ENVIRONMENT.PRODUCTION : FortSdk.ENVIRONMENT.TEST,
                RESPONSE_PURCHASE, fortCallBackManager, true, new FortInterfaces.OnTnxProcessed() {
                    @Override
                    public void onCancel(Map<String, Object> requestParamsMap, Map<String, Object> responseMap) {
                        answer(RESPONSE_PURCHASE_CANCEL, payFortData, responseMap);
                    }

                    @Override
                    public void onSuccess(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap) {
                        answer(RESPONSE_PURCHASE_SUCCESS, payFortData, fortResponseMap);
                    }

                    @Override
                    public void onFailure(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap) {
                        answer(RESPONSE_PURCHASE_FAILURE, payFortData, fortResponseMap);
                    }
                });
    }

    private void answer(int responseType, PayFortData payFortData, Map<String, Object> responseMap) {
        // A missing fort_id stays null, while a missing message becomes an empty string and
        // replaces any message kept from the token request. Non-string values are turned into
        // text.
        Object fortId = responseMap.get("fort_id");
        Object message = responseMap.get("response_message");
        payFortData.fortId = fortId == null ? null : String.valueOf(fortId);
        payFortData.responseMessage = message == null ? "" : String.valueOf(message);
        paymentRequestCallBack.onPaymentRequestResponse(responseType, payFortData);
    }
}
