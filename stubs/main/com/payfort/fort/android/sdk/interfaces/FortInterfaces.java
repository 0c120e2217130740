// Billing stand-in for PayFort's FortInterfaces (the PayFort SDK is not served by any registry).
package com.payfort.fort.android.sdk.interfaces;

import java.util.Map;

public interface FortInterfaces {

    /** How a purchase ended: the request's parameters and the gateway's answer. */
    interface OnTnxProcessed {
        void onCancel(Map<String, Object> requestParamsMap, Map<String, Object> responseMap);

        void onSuccess(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap);

        void onFailure(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap);
    }
}
