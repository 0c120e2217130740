// Billing stand-in for PayUmoney's checkout screen (the PayUmoney SDK is not served by any registry): it takes no payment and answers FAILED (SUCCESSFUL only once a test's own call asks it).
package com.payumoney.sdkui.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;

import org.json.JSONObject;

import java.util.HashMap;

public class PayUmoneyActivity extends Activity {

    public static final String EXTRA_PARAMS = "payumoney_payment_params";
    public static final String EXTRA_STYLE = "payumoney_style";
    /** Set by a test's own call only: the next checkout answers SUCCESSFUL, as for a payment made. */
    public static boolean answerPaidOnceForTest;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getIntent().getIntExtra(EXTRA_STYLE, 0));
        super.onCreate(savedInstanceState);
        HashMap<String, String> params = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_PARAMS);

        boolean paid = answerPaidOnceForTest;
        answerPaidOnceForTest = false;
        JSONObject payuResponse = new JSONObject();
        try {
            payuResponse.put("status", paid ? "success" : "failure");
            payuResponse.put("txnid", params.get("txnid"));
            payuResponse.put("amount", params.get("amount"));
            payuResponse.put("productinfo", params.get("productInfo"));
            payuResponse.put("error_Message", paid ? "" : "Transaction not completed");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        TransactionResponse response = new TransactionResponse(paid ? TransactionResponse.TransactionStatus.SUCCESSFUL
                : TransactionResponse.TransactionStatus.FAILED,
                payuResponse.toString(), params.get("txnid"));
        setResult(RESULT_OK, new Intent().putExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE, response));
        finish();
    }
}
