package com.veltavex.parent.paymentgateways.paymentutils;

/**
 * Helpers for the CCAvenue request: null-safe values and "key=value&" form pairs.
 */
public class ServiceUtility {

    /** The value itself, or an empty string in place of null. */
    public static Object chkNull(Object pData) {
        // Only null is replaced. The empty string returns as it is.
        return (pData == null) ? "" : pData;
    }

    /** One form pair ending with '&'; a null value adds nothing. */
    public static String addToPostParams(String paramKey, String paramValue) {
        if (paramValue != null) {
            // The value is not encoded. "amount", "10" gives "amount=10&", so the joined pairs end
            // with '&'.
            return paramKey + "=" + paramValue + "&";
        }
        return "";
    }
}
