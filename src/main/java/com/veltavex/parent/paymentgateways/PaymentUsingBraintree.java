/*
 * Runs a payment screen that reads the payable amount and transaction charge from shared
 * preferences, lets the user confirm the amount or lower it for a single partial payment, and then
 * launches the Braintree drop-in UI with a token read from preferences. For a partial amount, the
 * stored percentage charge is added before launch, and the new total and charge are written back
 * to preferences, where getInputForSavePayment reads them again. When the drop-in result succeeds,
 * the payment method nonce goes to FileStorage.callInitiatePaymentApi.
 * CallSaveTransactionApi_Balance posts a balance payment and, on success, shows a receipt dialog
 * whose layout can be saved as a PDF or shared as an image.
 */
package com.veltavex.parent.paymentgateways;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.constants.JsonConstants;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentUsingBraintree extends PaymentBaseActivity{

    /**
     * Tags the drop-in launch so onActivityResult handles only its own result.
     */
    final int REQUEST_CODE = 1;
    /**
     * The initial text value is replaced from preferences in onBraintreeSubmit before it is used.
     */
    String paymentGatewayTokenizationKey = "null", stringNonce;
    Context mContext;
    private EditText amount_et, transChargeEt, totalAmountEt;
    private TextInputLayout amount_Til, transactionCharge_Til, totalAmntPay_Til;
    AppCompatButton payBtn;
    float amount, transactionCharge, amountFloat;
    BigDecimal bigDecimal;
    TextView currencyCodeTv;
    String customerId, apiKey, userId, wallet_id;
    Intent intent = null;
    String currentFragment = null, itemAmount;
    boolean isPartialPayment, isMultiplePayment;
    CardView cardView;
    String order_id;
    String paymentFor = null,  schoolErp;
    float transactionPercent = 0;
    /**
     * chargedTotal starts at -1, which means no charge has been added yet. Once a charge is added,
     * it holds the total shown with the charge, and enteredBase holds the amount the user typed
     * before the charge.
     */
    float chargedTotal = -1, enteredBase;

    RelativeLayout rootviewRL;

    String transaction_id;
    String transaction_amount;
    String reference_no;
    String status;
    String payment_mode;
    String user_name;
    String relation_with_student;
    String date_time;
    AlertDialog alert_dialog_due;
    View dialogView_due;
    Button btn_bal_ok;
    TextView  tv_bal_dialog_amount, tv_bal_dialog_time, tv_bal_payment_by;
    TextView tv_bal_transaction_through, tv_bal_reference_no ,tv_bal_date;
    LinearLayout share_bal_btn;
    TextView tv_balance_relation_with;
    RelativeLayout layout_wallet_credit;
    LinearLayout download_bal_btn;
    Bitmap bitmap;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_for_payment;
    }

    @Override
    protected String setToolbarTxt() {
        // Reads the payment_for extra to use as the toolbar title. Without an intent, the title is
        // null.
        intent = getIntent();
        if (null != intent) {
            paymentFor = intent.getStringExtra("payment_for");
        }
        return paymentFor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        intent = getIntent();
        // Takes the payable amount, charge, credentials and flags from preferences, not from the
        // intent. Only the fragment, item amount and multiple-payment flag come from intent
        // extras.
        amount = new SharedPreference().GetFloat("pay_amount", mContext);
        transactionCharge = new SharedPreference().GetFloat("txn_chrge", mContext);
        customerId = new SharedPreference().GetString("customerid", mContext);
        apiKey = new SharedPreference().GetString("apikey", mContext);
        userId = new SharedPreference().GetString("user_id", mContext);
        wallet_id = new SharedPreference().GetString("wallet_id", mContext);
        isPartialPayment = new SharedPreference().GetBoolean("partial_payment", mContext);
        transactionPercent = new SharedPreference().GetFloat("trans_percent", mContext);
        Log.v("payment_intent", "" + currentFragment);
        cardView = (CardView) findViewById(R.id.card_view);
        cardView.setVisibility(View.VISIBLE);
        amount_et = (EditText) findViewById(R.id.amount1_et);
        transChargeEt = (EditText) findViewById(R.id.transaction_chrg1_et);
        totalAmountEt = (EditText) findViewById(R.id.total_amount1_et);
        String currencyCode = new SharedPreference().GetString("currency_code", mContext);
        currencyCodeTv = (TextView) findViewById(R.id.currencyCodeTv);
        currencyCodeTv.setText(currencyCode);
        payBtn = (AppCompatButton) findViewById(R.id.pay_now_button);
        // Both values go through FileStorage.roundDecimalPoints before display, so the numbers the
        // user sees and later compares against are the rounded floats.
        bigDecimal = FileStorage.roundDecimalPoints(transactionCharge);
        transactionCharge = bigDecimal.floatValue();
        transChargeEt.setText(currencyCode + " " + transactionCharge);
        bigDecimal = FileStorage.roundDecimalPoints(amount);
        amount = bigDecimal.floatValue();
        // Unlike the other two fields, the total field holds a bare number with no currency code,
        // because the click handler parses this text with Float.valueOf.
        totalAmountEt.setText(Float.toString(amount));
        if (null != intent) {
            currentFragment = intent.getStringExtra("current_fragment");
            paymentFor = intent.getStringExtra("payment_for");
            itemAmount = intent.getStringExtra("itemAmount");
            isMultiplePayment = intent.getBooleanExtra("isMultiplePayment", false);

            rootviewRL = (RelativeLayout) findViewById(R.id.payment_rootview);
            // Picks the background colour and button style for the four known fragment values. Any
            // other value keeps the layout's defaults. currentFragment must be present, because
            // equals is called on it here and again below.
            if (currentFragment.equals("registration")) {
                rootviewRL.setBackgroundColor(getResources().getColor(R.color.color_adm_light_peach));
                payBtn.setBackgroundResource(R.drawable.button_bg_orange);
            } else if (currentFragment.equals("tc")) {
                rootviewRL.setBackgroundColor(getResources().getColor(R.color.color_adm_light_blue));
                payBtn.setBackgroundResource(R.drawable.button_bg_paynow);
            } else if (currentFragment.equals("balance")) {
                rootviewRL.setBackgroundColor(getResources().getColor(R.color.color_bg_balance_blue));
                payBtn.setBackgroundResource(R.drawable.button_bg_balance);
            } else if (currentFragment.equals("busfare")) {
                rootviewRL.setBackgroundColor(getResources().getColor(R.color.very_light_brown));
                payBtn.setBackgroundResource(R.drawable.button_bg_busfare_brown);
            }
        }
        if (currentFragment.equals("tc")) {
            // For "tc", the item amount comes from the stored fee_dues value rather than the
            // intent extra. In both branches the text must parse as a float, or Float.valueOf
            // throws.
            itemAmount = new SharedPreference().GetString("fee_dues", mContext);
            bigDecimal = FileStorage.roundDecimalPoints(Float.valueOf(itemAmount));
            amount_et.setText(currencyCode + " " + bigDecimal.floatValue());
        } else {
            bigDecimal = FileStorage.roundDecimalPoints(Float.valueOf(itemAmount));
            amount_et.setText(currencyCode + " " + bigDecimal.floatValue());
        }
        // The total can only be edited for a partial payment that is not part of a multiple
        // payment. Otherwise the field is locked, so the click handler always sees the full
        // amount.
        if (isPartialPayment && !isMultiplePayment) {
            totalAmountEt.setFocusable(true);
            totalAmountEt.setClickable(true);
        } else {
            totalAmountEt.setFocusable(false);
            totalAmountEt.setClickable(false);
            totalAmountEt.setLongClickable(false);
        }
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Disabled to block repeated taps. Every error branch below enables it again, and
                // onBraintreeSubmit enables it once the drop-in has been started.
                payBtn.setEnabled(false);
                try {
                    amountFloat = Float.valueOf(totalAmountEt.getText().toString().trim());
                } catch (NumberFormatException e) {
                    // unparsable input is handled as an invalid amount
                    amountFloat = 0;
                }
                // Stops the charge from being added twice. With a payable amount of 100 and a 2
                // percent rate, entering 50 shows 51.0. Tapping again without editing parses 51.0,
                // which equals chargedTotal, so the base goes back to 50 and the total is again
                // 51.0 rather than 52.02.
                if (amountFloat == chargedTotal) {
                    // the shown total already holds the charge, so start again from the entered amount
                    amountFloat = enteredBase;
                }
                Log.v("amountFloat", "" + amountFloat);
                // Zero, which includes unparsable text, counts as an invalid amount.
                if (amountFloat != 0.0) {
                    // An amount equal to the payable amount is paid as is, with no new charge.
                    // Only a smaller amount is treated as partial, and a larger one is refused.
                    if (amountFloat <= amount) {
                        if (amountFloat < amount) {
                            // partial payment: add the transaction charge to the entered amount
                            enteredBase = amountFloat;
                            // The charge is a percentage of the entered amount: 50 at 2 percent
                            // gives 1.0, so 51.0 is sent. The unrounded charge is stored under
                            // txn_chrge, which getInputForSavePayment reads back as
                            // transaction_charge.
                            float transactionChrg = (amountFloat * transactionPercent) / 100;
                            amountFloat = amountFloat + transactionChrg;
                            Log.v("transactionChrg", String.valueOf(transactionChrg));
                            new SharedPreference().SetFloat("txn_chrge", transactionChrg, mContext);
                            bigDecimal = FileStorage.roundDecimalPoints(transactionChrg);
                            float floatValue = bigDecimal.floatValue();
                            transChargeEt.setText(currencyCode + " " + floatValue);
                            bigDecimal = FileStorage.roundDecimalPoints(amountFloat);
                            amountFloat = bigDecimal.floatValue();
                            chargedTotal = amountFloat;
                            totalAmountEt.setText(Float.toString(amountFloat));

                            Toast.makeText(mContext, getResources().getString(R.string.transaction_charge_included), Toast.LENGTH_SHORT).show();

                            // The drop-in is launched three seconds after the toast saying the
                            // charge is included, using the rounded total kept in amountFloat.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initiatePayment(amountFloat);
                                }
                            }, 3000);
                        } else {

                            initiatePayment(amountFloat);
                        }
                    } else {
                        payBtn.setEnabled(true);
                        toastMsg(getResources().getString(R.string.entered_amount_should_be_less_than_payable_amount));
                    }
                } else {
                    payBtn.setEnabled(true);
                    toastMsg(getResources().getString(R.string.invalid_amount));
                }
            }
        });
    }

    private void initiatePayment(float amount) {
        // Overwrites the stored pay_amount with the amount actually sent, which may include the
        // charge. getInputForSavePayment reports this value as payment_amount.
        new SharedPreference().SetFloat("pay_amount", amount, mContext);
        onBraintreeSubmit();
    }

    private void toastMsg(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }


    private void onBraintreeSubmit() {

        // The stored payment_token_key value is passed to the drop-in request as its client token.
        paymentGatewayTokenizationKey = new SharedPreference().GetString("payment_token_key", mContext);
        Log.v("token_keyyy", "" + paymentGatewayTokenizationKey);
        DropInRequest dropInRequest = new DropInRequest().clientToken(paymentGatewayTokenizationKey);
        startActivityForResult(dropInRequest.getIntent(mContext), REQUEST_CODE);
        // startActivityForResult returns at once, so the button is enabled again while the drop-in
        // screen is open.
        payBtn.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE) {
            Log.v("resultCode:", "" + resultCode + "," + RESULT_OK);
            if (resultCode == Activity.RESULT_OK) {
                // On success, the drop-in result in this extra carries the payment method nonce
                // that the server call needs.
                DropInResult result = intent.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT");
                // send the payment method nonce to the server
                stringNonce = result.getPaymentMethodNonce().getNonce();
                Log.v("nonce_value", stringNonce);
                try{
                    // Any exception from starting the server call is only printed, so the screen
                    // stays open with no message.
                    callInitiatePaymentApi(stringNonce);
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // the user canceled
                Log.d("mylog", "user canceled");
            } else {
                // handle errors here, an exception may be available in the error extra
                Exception error = (Exception) intent.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR");
                Log.v("else_error", "error-" + error);
                // The error extra is only logged, and the user sees a generic failure toast. A
                // cancellation is only logged.
                toastMessage(getResources().getString(R.string.Unable_make_Payment));
            }
        }
    }

    private void callInitiatePaymentApi(String nonce) {
        try {
            // The progress dialog is opened before the call. Here it is closed only if building
            // the request throws JSONException.
            FileStorage.startProgressDialog(mContext, getResources().getString(R.string.initiating_payment));
            // Passes the payment type from the intent, the nonce and the multiple-payment flag,
            // together with fixed values for the other arguments.
            FileStorage.callInitiatePaymentApi(mContext, paymentFor, "", "", "https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID=", "tc", nonce, isMultiplePayment);

        } catch (JSONException e) {
            FileStorage.stopProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Builds the balance save request. payment_amount is the amount field read and rounded in
     * onCreate, not the charged total, and payment_transaction_id is the stored txn_id.
     */
    public void CallSaveTransactionApi_Balance() throws JSONException {
        String save_url = new JsonParsingURL().save_payment_balance;
        JsonConstants jsonConstants = new JsonConstants();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("payment_amount", amount);
        jsonObject.put("payment_type", "braintree");
        jsonObject.put("customer_id", customerId);
        jsonObject.put("wallet_id", wallet_id);
        order_id = new SharedPreference().GetString("txn_id", mContext);
        jsonObject.put("payment_transaction_id", order_id);
        jsonObject.put("user_id", userId);
        jsonObject.put("api_key", apiKey);


        Log.v("payment_save_bal_url", "" + save_url);
        Log.v("payment__save_bal_input", "" + jsonObject);
        // Both callbacks close the progress dialog and set StringConstants.payNowClickedBln. A
        // network error also finishes the activity, but a rejected result keeps it open.
        ApiManager.getInstance().callApi(mContext, save_url,jsonObject, false,new ApiCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response, int statusCode) {
                FileStorage.stopProgressDialog();
                Log.v("save_payment_response", response.toString());
                String result = null;
                try {
                    // A missing result or message key throws JSONException, which leads to the
                    // could-not-save toast and no dialog.
                    result = response.getString("result");
                    String message = response.getString("message");
                    Log.v("save_traction_balance", message);
                    if (null != result && result.equals("true")) {
                        StringConstants.payNowClickedBln = true;
                        toastMessage(message);
                        JSONObject jsonObject = null;
                        // A failure while parsing payment_details is only printed. The receipt
                        // dialog still opens and shows whatever the fields already hold.
                        try {
                            jsonObject = response.getJSONObject("payment_details");
                            transaction_id = jsonObject.getString("transaction_id");
                            transaction_amount = jsonObject.getString("transaction_amount");
                            reference_no = jsonObject.getString("reference_no");
                            payment_mode = jsonObject.getString("payment_mode");
                            date_time = jsonObject.getString("date_time");
                            status = jsonObject.getString("status");
                            user_name = jsonObject.getString("user_name");
                            relation_with_student = jsonObject.getString("relation_with_student");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        payment_details_dialog();
                    } else toastMessage(message);
                } catch (JSONException e) {
                    toastMessage(getResources().getString(R.string.couldnot_save_Transaction));
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(JSONObject errorResponse, int statusCode) {
                FileStorage.stopProgressDialog();
                StringConstants.payNowClickedBln = true;
                toastMessage(getResources().getString(R.string.couldnot_save_Transaction));
                finish();
            }
        });
    }

    private void payment_details_dialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        // The views must be looked up before the values and click handlers are set, because both
        // of those steps use the fields filled by initialiseUI_Details.
        dialogView_due = getLayoutInflater().inflate(R.layout.layout_balance_payment_details_dialog, null);
        dialogBuilder.setView(dialogView_due);

        initialiseUI_Details();
        initialiseValues_Details();
        onClickDetails();


        alert_dialog_due = dialogBuilder.create();
        alert_dialog_due.show();
        // A transparent window background lets only the inflated layout's own background show.
        alert_dialog_due.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }



    private void onClickDetails() {
        btn_bal_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keeps the dialog object. Each successful save builds and shows a new
                // dialog, and the old one is not reused.
                alert_dialog_due.hide();
            }
        });


        share_bal_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A bitmap captured earlier, by a download or an earlier share, is reused.
                // Otherwise the receipt layout is captured and saved as a PDF before sharing.
                if (bitmap != null) {
                    onClickApp("com.whatsapp", bitmap);
                } else {

                    bitmap = loadBitmapFromView(layout_wallet_credit, layout_wallet_credit.getWidth(), layout_wallet_credit.getHeight());
                    createPdf();
                    onClickApp("com.whatsapp", bitmap);

                }

            }
        });
        download_bal_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("size", " " + layout_wallet_credit.getWidth() + "  " + layout_wallet_credit.getWidth());
                // Each download captures the receipt again at its current size and rewrites the
                // PDF. It also leaves the bitmap set, so a later share skips the capture.
                bitmap = loadBitmapFromView(layout_wallet_credit, layout_wallet_credit.getWidth(), layout_wallet_credit.getHeight());
                createPdf();
            }
        });

    }

    public void onClickApp(String packageName, Bitmap design) {
        // The bitmap is inserted into the media store and shared through a system chooser as an
        // image. If the insert returns null, Uri.parse throws the NullPointerException caught
        // below, and nothing is shared.
        String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), design, "Design", null);


        try {
            Uri screenshotUri = Uri.parse(path);


            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("image/*");
            emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, screenshotUri);
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "BusFare Details!");
            startActivity(Intent.createChooser(emailIntent, "Share Your File!"));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void createPdf() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The page takes its size from the display, 20 pixels shorter and 20 pixels wider. A 1080
        // by 2340 screen gives a 1100 by 2320 page.
        int screen_height = metrics.heightPixels - 20;
        int screen_width = metrics.widthPixels + 20;
        PdfDocument pdfDocument = new PdfDocument();

        //Create Page 1
        int pageNumber = 1;
        //Create a page info and pass
        //width,height and page number
        final PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(screen_width, screen_height, pageNumber).create();

        //create a page by using the PageInfo object
        final PdfDocument.Page page = pdfDocument.startPage(pageInfo);

        //Get canvas object
        Canvas canvas = page.getCanvas();
        android.graphics.Paint paint = new Paint();
        // Fills the whole page with the paint's default colour. The receipt bitmap is then drawn
        // over it at the top-left corner.
        canvas.drawPaint(paint);

        // Needs the bitmap to be set already. Both callers capture it before calling this method.
        bitmap = Bitmap.createBitmap(bitmap);
        paint.setColor(Color.WHITE);
        //Add code to canvas to print pdf
        canvas.drawBitmap(bitmap, 0, 0, paint);
        //finish the page
        pdfDocument.finishPage(page);
        // Always writes to the same file name at the root of external storage, so each PDF
        // replaces the previous one. The toast below is shown even if the write failed.
        String targetPdf = Environment.getExternalStorageDirectory() + "/pdffromlayout.pdf";
        File filePath = new File(targetPdf);
        try {
            pdfDocument.writeTo(new FileOutputStream(filePath));
        } catch (IOException e) {
            e.printStackTrace();
        }
        //close the document
        pdfDocument.close();
        Toast.makeText(mContext, "PDF is created at " + Environment.getExternalStorageDirectory(), Toast.LENGTH_SHORT).show();
    }

    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        // Renders the view into a new ARGB_8888 bitmap of the given size. Bitmap.createBitmap
        // throws if either size is zero, so the view must already be laid out.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }


    private void initialiseValues_Details() {
        // Fills the receipt from the fields parsed out of payment_details.
        tv_bal_dialog_amount.setText(transaction_amount);
        tv_bal_dialog_time.setText(date_time);
        tv_bal_payment_by.setText(user_name);
        tv_balance_relation_with.setText(relation_with_student);
        tv_bal_transaction_through.setText(payment_mode);
        tv_bal_reference_no.setText(reference_no);

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");

        String currentDateTimeString = sdf.format(cal.getTime());

        // The date badge shows the two-digit day above the full month name. Both come from the
        // device clock, not from the transaction's date_time.
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM");
        String date = dayFormat.format(cal.getTime()) + "\n" + monthFormat.format(cal.getTime());
        tv_bal_date.setText(date);

    }

    private void initialiseUI_Details() {
        // All views are looked up in the inflated dialog layout, not in the activity's own layout.
        tv_bal_date = dialogView_due.findViewById(R.id.tv_bal_date);
        tv_bal_dialog_amount = (TextView) dialogView_due.findViewById(R.id.tv_bal_dialog_amount);
        tv_bal_dialog_time = (TextView) dialogView_due.findViewById(R.id.tv_bal_dialog_time);
        tv_bal_payment_by = (TextView) dialogView_due.findViewById(R.id.tv_bal_dialog_payment_by);
        tv_balance_relation_with = (TextView) dialogView_due.findViewById(R.id.tv_bal_dialog_relation_with);
        tv_bal_transaction_through = (TextView) dialogView_due.findViewById(R.id.tv_bal_dialog_transaction_through);
        tv_bal_reference_no = (TextView) dialogView_due.findViewById(R.id.tv_bal_dialog_reference_no);
        btn_bal_ok = (Button) dialogView_due.findViewById(R.id.btn_bal_ok);
        download_bal_btn = (LinearLayout) dialogView_due.findViewById(R.id.download_bal_btn);
        share_bal_btn = (LinearLayout) dialogView_due.findViewById(R.id.share_bal_btn);
        layout_wallet_credit = (RelativeLayout) dialogView_due.findViewById(R.id.layout_wallet_credit);
    }


    /**
     * Builds a save-payment payload mostly from stored values, including the pay_amount and
     * txn_chrge written during this flow. The currentFragment argument, not the field, is sent as
     * payment_for. The card number, channel and remarks are fixed values.
     */
    public JSONObject getInputForSavePayment(String transaction_no, String reason, String status, String currentFragment, Context mContext, String responseCode) throws JSONException {
        JsonConstants jsonConstants = new JsonConstants();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("customer_id", new SharedPreference().GetString("customerid", mContext));
        jsonObject.put("api_key", new SharedPreference().GetString("apikey", mContext));
        jsonObject.put("student_id", new SharedPreference().GetString("student_id", mContext));
        jsonObject.put("user_id", new SharedPreference().GetString("user_id", mContext));
        jsonObject.put("transaction_mode", new SharedPreference().GetString("settings_payment", mContext));
        jsonObject.put("transaction_charge", new SharedPreference().GetFloat("txn_chrge", mContext));
        jsonObject.put("payment_amount", new SharedPreference().GetFloat("pay_amount", mContext));
        jsonObject.put("transaction_device_id", new SharedPreference().GetString("imei", mContext));
        jsonObject.put("order_id", new SharedPreference().GetString("txn_id", mContext));
        jsonObject.put("payment_for", currentFragment);
        jsonObject.put("status", status);
        jsonObject.put("gateway_response_message", reason);
        jsonObject.put("gateway_transaction_no", transaction_no);
        jsonObject.put("transaction_card_no", "");
        jsonObject.put("transaction_channel", "android");
        jsonObject.put("remarks", "multiple");
        jsonObject.put("response_parameter", responseCode);
        return jsonObject;
    }

    private void toastMessage(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored isInitiateSuccessBln value when the screen is destroyed, so it does
        // not outlive this activity.
        new SharedPreference().Remove(SharedPreferenceConstant.isInitiateSuccessBln, mContext);

    }

}
