// Billing stand-in for PayFort's FortCallBackManager (the PayFort SDK is not served by any registry).
package com.payfort.fort.android.sdk.base.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payfort.fort.android.sdk.interfaces.FortInterfaces;
import com.payfort.sdk.android.dependancies.models.FortRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the result of the gateway screen to the callback registered with the purchase: success
 * only for RESULT_OK with PayFort's success status "14", cancel for RESULT_CANCELED, else failure.
 */
public class FortCallBackManager {

    public static class Factory {
        public static FortCallBackManager create() {
            return new FortCallBackManager();
        }
    }

    private int requestCode;
    private FortRequest request;
    private FortInterfaces.OnTnxProcessed callback;

    public void register(int requestCode, FortRequest request, FortInterfaces.OnTnxProcessed callback) {
        this.requestCode = requestCode;
        this.request = request;
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback == null || requestCode != this.requestCode) {
            return;
        }
        FortInterfaces.OnTnxProcessed pending = callback;
        callback = null;
        Map<String, Object> requestMap = new HashMap<String, Object>(request.getRequestMap());
        Map<String, Object> responseMap = new HashMap<String, Object>(requestMap);
        Bundle extras = data == null ? null : data.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                responseMap.put(key, extras.get(key));
            }
        }
        if (resultCode == Activity.RESULT_OK && "14".equals(responseMap.get("status"))) {
            pending.onSuccess(requestMap, responseMap);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            pending.onCancel(requestMap, responseMap);
        } else {
            pending.onFailure(requestMap, responseMap);
        }
    }
}
