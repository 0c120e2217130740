// Billing stand-in for Paytm's PaytmPGService (the Paytm SDK is not served by any registry): it takes no payment, every transaction answers TXN_FAILURE.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

public class PaytmPGService {

    private PaytmOrder order;

    public static PaytmPGService getStagingService() {
        return new PaytmPGService();
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, Object clientCertificate) {
        this.order = order;
    }

    /**
     * Answers the order on the main thread as the gateway does for a payment that was not made:
     * STATUS TXN_FAILURE with the order's id and amount and no gateway transaction id.
     */
    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        final PaytmPaymentTransactionCallback callback) {
        final Bundle response = new Bundle();
        response.putString("ORDERID", order.getRequestParamMap().get("ORDER_ID"));
        response.putString("MID", order.getRequestParamMap().get("MID"));
        response.putString("TXNAMOUNT", order.getRequestParamMap().get("TXN_AMOUNT"));
        response.putString("TXNID", "");
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPMSG", "Transaction not completed");
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTransactionResponse(response);
            }
        });
    }
}
