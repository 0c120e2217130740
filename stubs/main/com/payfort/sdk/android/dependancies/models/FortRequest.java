// Billing stand-in for PayFort's FortRequest (the PayFort SDK is not served by any registry).
package com.payfort.sdk.android.dependancies.models;

import java.util.HashMap;
import java.util.Map;

/** The parameters of one PayFort request. */
public class FortRequest {

    private Map<String, String> requestMap = new HashMap<>();
    private boolean showResponsePage;

    public Map<String, String> getRequestMap() {
        return requestMap;
    }

    public void setRequestMap(Map<String, String> requestMap) {
        this.requestMap = requestMap;
    }

    public void setShowResponsePage(boolean showResponsePage) {
        this.showResponsePage = showResponsePage;
    }
}
