package com.veltavex.parent.paymentgateways.paymentutils;

/**
 * Receives the outcome of a PayFort payment request; responseType is one of PayFortPayment's
 * RESPONSE_ codes and responseData carries the gateway's answer.
 */
public interface IPaymentRequestCallBack {

    /**
     * For RESPONSE_GET_TOKEN this is called on the main thread, from the token task's
     * onPostExecute.
     */
    void onPaymentRequestResponse(int responseType, PayFortData responseData);
}
