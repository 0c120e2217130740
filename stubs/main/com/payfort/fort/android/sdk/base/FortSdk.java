// Billing stand-in for PayFort's FortSdk (the PayFort SDK is not served by any registry): it takes no payment, every purchase ends cancelled.
package com.payfort.fort.android.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;

import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.payfort.fort.android.sdk.interfaces.FortInterfaces;
import com.payfort.sdk.android.dependancies.models.FortRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class FortSdk {

    public static final class ENVIRONMENT {
        public static final String TEST = "https://sbcheckout.payfort.com";
        public static final String PRODUCTION = "https://checkout.payfort.com";
    }

    private static FortSdk instance;

    public static synchronized FortSdk getInstance() {
        if (instance == null) {
            instance = new FortSdk();
        }
        return instance;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Stands in for PayFort's payment API, which hands out the SDK token a purchase needs: it is
     * not reached from this build, so the answer carries no token and no payment can start.
     */
    public JSONObject requestSdkToken(JSONObject tokenRequest) throws JSONException {
        JSONObject answer = new JSONObject();
        answer.put("service_command", tokenRequest.optString("service_command"));
        answer.put("response_message", "PayFort's payment API is not available");
        return answer;
    }

    /**
     * Registers the purchase with callBackManager and answers it, on the main thread, as the
     * gateway screen does when the payer leaves it: RESULT_CANCELED. Nothing is paid.
     */
    public void registerCallback(Activity activity, FortRequest fortRequest, String environment, final int requestCode,
                                 final FortCallBackManager callBackManager, boolean showLoading,
                                 FortInterfaces.OnTnxProcessed callback) {
        callBackManager.register(requestCode, fortRequest, callback);
        final Intent result = new Intent();
        result.putExtra("response_message", "Transaction cancelled");
        new Handler(activity.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBackManager.onActivityResult(requestCode, Activity.RESULT_CANCELED, result);
            }
        });
    }
}
