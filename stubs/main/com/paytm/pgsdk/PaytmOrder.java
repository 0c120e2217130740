// Billing stand-in for Paytm's PaytmOrder (the Paytm SDK is not served by any registry).
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

/** The parameters of one Paytm order (MID, ORDER_ID, TXN_AMOUNT, CHECKSUMHASH...). */
public class PaytmOrder {

    private final Map<String, String> requestParamMap;

    public PaytmOrder(HashMap<String, String> requestParamMap) {
        this.requestParamMap = requestParamMap;
    }

    public Map<String, String> getRequestParamMap() {
        return requestParamMap;
    }
}
