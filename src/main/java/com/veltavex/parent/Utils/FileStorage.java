/*
 * Static Android helpers that activities call directly: connectivity checks, one shared progress
 * dialog, toolbar and badge setup, form validation, permission requests, date and age checks,
 * animations, two trip-location API calls and a one-page PDF export. Payment starts in
 * callPaymentFn, which either opens a gateway activity or posts an initiation request. fetchResult
 * then stores the returned transaction id in preferences and, for Braintree or PayPal, posts a
 * save request whose reply finishes the calling activity. Static fields, mainly context,
 * progressDialog and isPaymentInitiateSuccess, carry state between these steps, so a dialog opened
 * by startProgressDialog is closed by whichever callback ends the flow.
 */
package com.veltavex.parent.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.SuperscriptSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veltavex.parent.Adapters.PickupAdapter;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.adapter.DropAdapter;
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.administration.volleywebservicecall.AlertDialog;
import com.veltavex.parent.constants.JsonConstants;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.paymentgateways.PaymentUsingBraintree;
import com.veltavex.parent.paymentgateways.PaymentUsingMpesa;
import com.veltavex.parent.paymentgateways.PaymentUsingNetworkOnline;
import com.veltavex.parent.paymentgateways.PaymentUsingPayFort;
import com.veltavex.parent.paymentgateways.PaymentUsingPayUMoney;
import com.veltavex.parent.paymentgateways.PaymentUsingPayUbiz;
import com.veltavex.parent.paymentgateways.PaymentUsingPaytm;
import com.veltavex.parent.paymentgateways.PaymentUsingRazorPay;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Everything apart from the nested PDFHelper is static, and the public constructor is empty; only
 * the private getBitmapAsByteArray needs an instance.
 */
public class FileStorage {
    /**
     * Last context handed to callInitiatePaymentApi or callSaveTransaction.
     * callSaveApiForBraintree has no context parameter and reads this one, and the save callbacks
     * cast it to Activity to finish it.
     */
    public static Context context;
    /**
     * Matches exactly ten digits whose first digit is 9, 8 or 7, with no spaces, plus sign or
     * country code; an eleven-digit string or one starting with 6 fails.
     */
    public static final String PHONE_PATTERN =
            "^[987]\\d{9}$";

    /**
     * Request codes passed to ActivityCompat.requestPermissions by the Check*Permission methods;
     * the Activity's onRequestPermissionsResult receives the same code back and can tell the four
     * requests apart by it.
     */
    public static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    public static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 2;
    public static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 3;
    public static final int PERMISSIONS_REQUEST_CAMERA_AUDIO = 4;

    /**
     * Each animation field holds the instance most recently built by its factory method below, and
     * every call replaces it with a new object.
     */
    public static AlphaAnimation blinkanimation;
    public static Animation dropDownAnimation, zoomInAnimation, zoomOutAnimation;
    public static CountDownTimer countDownTimer;
    /**
     * isPaymentInitiateSuccess is written by fetchResult and returned by callInitiatePaymentApi;
     * isSwitchLocation is written by the switchLocationCall callback and returned by that method.
     */
    public static boolean isTimerStopped, isPaymentInitiateSuccess, isSwitchLocation;
    public static int timerCalledCount, notifyCount;

    /**
     * Device fields and sdkInt are filled by getDeviceDetails; paymentSettings holds the gateway
     * name last read by callPaymentFn.
     */
    public static String myDeviceModel, osVersion, paymentSettings, device, product, user, notifyLink;
    public static int sdkInt;

    /**
     * One dialog reference shared across callers: startProgressDialog replaces it and
     * stopProgressDialog dismisses it, so only the most recently shown dialog can be closed from
     * here.
     */
    public static ProgressDialog progressDialog;

    /**
     * Set by HideToolBarElements to the student and chat header layouts it found in the toolbar on
     * its last call.
     */
    public static RelativeLayout toolBarRLayout, chatHeaderLayout;
    /**
     * Last JSON reply received from the payment initiation request.
     */
    public static JSONObject jsonObject1;
    /**
     * Replaced by setupBadge with the set read from preferences.
     */
    static Set<String> notifySet = new HashSet<String>();

    public FileStorage() {
    }

    /**
     * Returns true when the active network is connected or still connecting, and false when no
     * network is active.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Any dialog still tracked is dismissed first, so only one is ever referenced. The new one
     * cannot be closed by the back key or an outside tap, so a callback must call
     * stopProgressDialog. Failures while showing, for example with a context whose window is gone,
     * are only logged.
     */
    public static void startProgressDialog(Context context, String message) {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dismisses the tracked dialog; when none was ever shown, the resulting exception is caught
     * and logged. The field keeps its reference after dismissal, so repeated calls just dismiss
     * the same dialog again.
     */
    public static void stopProgressDialog() {
        try {
            progressDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the badge_count string set from preferences, strips every slash from each entry and
     * parses it as a JSON object. Entries that fail to parse are skipped. The result is the last
     * entry that parsed in the set's iteration order, or null when the set is null, empty or holds
     * no valid JSON. Because every slash is removed, a path or URL inside an entry also loses its
     * slashes.
     */
    public static JSONObject setupBadge(Context context) {
        notifySet = new SharedPreference().GetStringSet("badge_count", context);
        JSONObject jsonObject = null;
        if (notifySet != null) {
            for (Object obj : notifySet) {
                try {
                    String object1 = obj.toString().replace("/", "");
                    jsonObject = new JSONObject(object1.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    /**
     * Chooses the payment path from the gateway name saved under settings_payment. Most gateways
     * get their own activity with the same four extras. ccavenue and networkonline instead post an
     * initiation request at once, using tc as the fragment tag and empty strings for the order
     * fields, and do nothing when offline. A name that matches no branch starts nothing.
     */
    public static void callPaymentFn(Context context, boolean isMultiplePayment, String current_fragment, String payment_for, String itemAmount) {
        paymentSettings = new SharedPreference().GetString("settings_payment", context);
        Log.v("paymentSettings", paymentSettings + "");

        if (paymentSettings.equals("braintree") || paymentSettings.equals("paypal")) {
            Intent intent = new Intent(context, PaymentUsingBraintree.class);
            intent.putExtra("current_fragment", current_fragment);
            intent.putExtra("payment_for", payment_for);
            intent.putExtra("isMultiplePayment", isMultiplePayment);
            intent.putExtra("itemAmount", itemAmount);
            context.startActivity(intent);
        } else if (paymentSettings.equals("paytm")) {
            Intent intent = new Intent(context, PaymentUsingPaytm.class);
            intent.putExtra("current_fragment", current_fragment);
            intent.putExtra("payment_for", payment_for);
            intent.putExtra("isMultiplePayment", isMultiplePayment);
            intent.putExtra("itemAmount", itemAmount);
            context.startActivity(intent);
        } else if (paymentSettings.equals("payumoney")) {
            Intent intent = new Intent(context, PaymentUsingPayUMoney.class);
            intent.putExtra("current_fragment", current_fragment);
            intent.putExtra("payment_for", payment_for);
            intent.putExtra("isMultiplePayment", isMultiplePayment);
            intent.putExtra("itemAmount", itemAmount);
            context.startActivity(intent);
        } else if (paymentSettings.equals("payfort")) {
            Intent intent = new Intent(context, PaymentUsingPayFort.class);
            intent.putExtra("current_fragment", current_fragment);
            intent.putExtra("payment_for", payment_for);
            intent.putExtra("isMultiplePayment", isMultiplePayment);
            intent.putExtra("itemAmount", itemAmount);
            context.startActivity(intent);
        } else if (paymentSettings.equals("razorpay")) {
            Intent intent = new Intent(context, PaymentUsingRazorPay.class);
            intent.putExtra("current_fragment", current_fragment);
            intent.putExtra("payment_for", payment_for);
            intent.putExtra("isMultiplePayment", isMultiplePayment);
            intent.putExtra("itemAmount", itemAmount);
            context.startActivity(intent);
        } else if (paymentSettings.equals("payubiz")) {
            Intent intent = new Intent(context, PaymentUsingPayUbiz.class);
            intent.putExtra("current_fragment", current_fragment);
            intent.putExtra("payment_for", payment_for);
            intent.putExtra("isMultiplePayment", isMultiplePayment);
            intent.putExtra("itemAmount", itemAmount);
            context.startActivity(intent);
        } else if (paymentSettings.equals("ccavenue")) {
            // Only these two paths show the progress dialog here; fetchResult or the error
            // callback dismisses it. The amount comes from the pay_amount preference inside
            // callInitiatePaymentApi, not from itemAmount.
            if (isOnline(context)) {
                startProgressDialog(context, context.getResources().getString(R.string.initiating_payment));
                try {

                    callInitiatePaymentApi(context, payment_for, "", "", "", "tc", "", isMultiplePayment);
                } catch (Exception e) {
                    stopProgressDialog();
                    e.printStackTrace();
                }
            }
        } else if (paymentSettings.equals("networkonline")) {
            if (FileStorage.isOnline(context)) {
                startProgressDialog(context, context.getResources().getString(R.string.initiating_payment));
                try {
                    callInitiatePaymentApi(context, payment_for, "", "", "", "tc", "", isMultiplePayment);
                } catch (Exception e) {
                    stopProgressDialog();
                    e.printStackTrace();
                }
            }
        } else if (paymentSettings.equals("mpesa")) {
            Intent intent = new Intent(context, PaymentUsingMpesa.class);
            intent.putExtra("current_fragment", current_fragment);
            intent.putExtra("payment_for", payment_for);
            intent.putExtra("isMultiplePayment", isMultiplePayment);
            intent.putExtra("itemAmount", itemAmount);
            context.startActivity(intent);
        }
    }

    /**
     * Shows the current student in the toolbar from three preferences and hides the spinner and
     * its button, so only the name and photo appear. The photo URL is the domain from
     * JsonParsingURL followed by the stored relative path. Gender f in either case picks the girl
     * placeholder and any other value picks the boy placeholder; the placeholder is used when the
     * stored path is empty or the text null.
     */
    public static void showSelectedStudent(Context context, TextView studentName, Toolbar toolbar) {
        String gender = new SharedPreference().GetString("student_gender", context);
        String currentStudentName = new SharedPreference().GetString("student_name", context);
        String studentImg = new SharedPreference().GetString("student_img_url", context);

        RelativeLayout studentListRLayout = (RelativeLayout) toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);

        CircleImageView civStudent = (CircleImageView) toolbar.findViewById(R.id.student_img);

        Spinner studentSpinner = (Spinner) toolbar.findViewById(R.id.student_select_spinner);
        studentSpinner.setVisibility(View.GONE);
        studentSpinner.setDropDownWidth(0);

        Button studentBnt = (Button) toolbar.findViewById(R.id.student_select_btn);
        studentBnt.setVisibility(View.GONE);

        String studentImgUrl = "";
        studentName.setText(currentStudentName);

        studentImgUrl = new JsonParsingURL().getDomainurl() + studentImg;

        if (gender.toUpperCase().equals("f".toUpperCase())) {
            if (studentImg.equals("null") || studentImg.equals("")) {
                civStudent.setImageResource(R.drawable.ic_default_girl);
            } else {
                loadStudentImage(context, studentImgUrl, civStudent);
            }
        } else {
            if (studentImg.equals("null") || studentImg.equals("")) {
                civStudent.setImageResource(R.drawable.ic_default_boy);
            } else {
                loadStudentImage(context, studentImgUrl, civStudent);
            }
        }
    }

    /**
     * Shows or hides a badge TextView. A count of zero or a true isCountDisplayed hides it.
     * Otherwise counts up to 99 show as they are and larger ones show 99+ with the plus sign
     * raised: 150 gives 99+, and 42 gives 42.
     */
    public static void setNotificationCount(boolean isCountDisplayed, int notifyCount, TextView textNotificationbadge) {
        if (notifyCount == 0) {
            setNotifyCountInvisible(textNotificationbadge);
        } else if (isCountDisplayed || notifyCount == 0) {// to make invisible

            setNotifyCountInvisible(textNotificationbadge);

        } else {// count has to be displayed

            if (notifyCount > 99) {

                SpannableString span = new SpannableString(String.valueOf(Math.min(notifyCount, 99)) + "+");
                // Indices 2 to 3 select the third character of 99+, which is always the plus sign
                // because this branch fixes the text at those three characters.
                span.setSpan(new SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textNotificationbadge.setText(span);

            } else {
                textNotificationbadge.setText(String.valueOf(Math.min(notifyCount, 99)));
            }

            if (textNotificationbadge.getVisibility() != View.VISIBLE) {// to make visible
                textNotificationbadge.setVisibility(View.VISIBLE);
            }

        }
    }


    private static void setNotifyCountInvisible(TextView textNotificationbadge) {
        if (textNotificationbadge.getVisibility() != View.GONE) {// to make invisible

            textNotificationbadge.setVisibility(View.GONE);

        }
    }

    /**
     * Copies model, SDK level, device, product, build user and OS release from Build into the
     * static fields and stores the device code under device_type in preferences; call it before
     * reading those fields.
     */
    public static void getDeviceDetails(Context context) {
        myDeviceModel = android.os.Build.MODEL;
        sdkInt = Build.VERSION.SDK_INT;
        device = Build.DEVICE;

        product = Build.PRODUCT;

        user = Build.USER;

        osVersion = Build.VERSION.RELEASE;
        new SharedPreference().SetString("device_type", device, context);
        Log.v("getDeviceDetails", osVersion + ",DEVICE:" + myDeviceModel
                + "," + sdkInt + "," + device + "," + product + "," + user);
    }

    /**
     * Returns the versionName from the app's own PackageInfo, looked up by its package name.
     */
    public static String getCurrentAppVersion(Context context) {
        PackageInfo pInfo = null;
        PackageManager pm = context.getPackageManager();

        try {
            pInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pInfo.versionName;
    }

    /**
     * PNG is lossless, so the quality argument 0 is ignored and the bytes hold the full image.
     */
    private byte[] getBitmapAsByteArray(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
        return outputStream.toByteArray();
    }

    /**
     * Scales so the longer side becomes maxSize while keeping the aspect ratio. A 1000 by 500
     * image has ratio 2 and becomes 500 by 250; 400 by 800 has ratio 0.5 and becomes 250 by 500. A
     * square takes the else branch and becomes maxSize on both sides. Images smaller than maxSize
     * are enlarged, so 100 by 50 becomes 500 by 250.
     */
    private static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        // Cast to float so that 3 by 2 gives 1.5 rather than 1.
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Builds the payment initiation request from stored account, amount and invoice preferences
     * plus the given order fields, and posts it. The parameter named email travels as
     * paymentMethodNonce, serialno as website, orderNumber as channel_id and orderinfo as
     * call_back_url; callPaymentFn passes empty strings for all four. The reply goes to
     * fetchResult. The returned flag is the static isPaymentInitiateSuccess as it stands when
     * callApi returns.
     */
    public static boolean callInitiatePaymentApi(Context context, String paymentFor, String orderNumber,
                                  String serialno, String orderinfo, String current_fragment,
                                  String email,boolean isMulitplePayment) throws JSONException {
        JSONObject input;
        JSONArray invoiceIDArray = new JSONArray();
        JSONObject invoiceIDObject = new JSONObject();

        String url = new JsonParsingURL().initiatePaymentUrl;
        JsonConstants constants = new JsonConstants();

        // Stored so that callSaveApiForBraintree, which fetchResult reaches without a context
        // argument, can build and send the save request.
        FileStorage.context = context;
        String remarks = "single";

        if (isMulitplePayment){
            remarks = "multiple";
        }else {
            remarks = "single";
        }

        input = new JSONObject();

        input.put("customer_id",new SharedPreference().GetString("customerid", context));
        input.put("api_key",new SharedPreference().GetString("apikey", context));
        input.put("student_id",new SharedPreference().GetString("student_id", context));
        input.put("user_id",new SharedPreference().GetString("user_id", context));
        input.put("transaction_mode",new SharedPreference().GetString("settings_payment", context));
        // Charge and amount are read as floats, so the server receives numbers, while the ids are
        // sent as strings.
        input.put("transaction_charge",new SharedPreference().GetFloat("txn_chrge", context));
        input.put("payment_amount",new SharedPreference().GetFloat("pay_amount", context));
        input.put("transaction_device_id",new SharedPreference().GetString("imei", context));
        input.put("invoice_id",new SharedPreference().GetString("invoice_id_pay", context));
        input.put("paymentMethodNonce", email);
        input.put("payment_for", paymentFor);
        input.put("website", serialno);
        input.put("channel_id", orderNumber);
        input.put("call_back_url", orderinfo);
        input.put("transaction_channel", "android");
        input.put("remarks", remarks);

        // Wallet top-ups send an empty array. For a single payment the stored invoice id goes
        // under busfare when payment_for is busfare and under fees for anything else, each as a
        // one-element array.
        if (paymentFor.equals("wallet")){
            input.put("selected_invoice_ids", new JSONArray());
        }else {
            if (!isMulitplePayment) {
                if (paymentFor.equals("busfare")) {
                    invoiceIDArray.put(new SharedPreference().GetString("invoice_id_pay", context));
                    invoiceIDObject.put("busfare", invoiceIDArray);
                } else {
                    invoiceIDArray.put(new SharedPreference().GetString("invoice_id_pay", context));
                    invoiceIDObject.put("fees", invoiceIDArray);
                }

            } else {
                // Bus fare and renewal ids append into invoiceIDArray under "busfare"; fee ids go
                // into their own array under "fees".
                if (StringConstants.busFareInvoiceIds.size() > 0) {
                    // Worked case: bus ids a and b, fee id c and renewal id d produce busfare [a,
                    // b, d] and fees [c]. With no bus ids but some renewal ids, busfare holds only
                    // the renewal ids. With all three lists empty, the object is empty.
                    for (int i = 0; i < StringConstants.busFareInvoiceIds.size(); i++) {
                        invoiceIDArray.put(StringConstants.busFareInvoiceIds.get(i));
                    }

                    invoiceIDObject.put("busfare", invoiceIDArray);
                    // The bus and fee lists are cleared once copied, so a later multiple payment
                    // starts without them; the renewal list is left as it is.
                    StringConstants.busFareInvoiceIds.clear();
                }
                if (StringConstants.feeInvoiceIds.size() > 0) {
                    JSONArray feeIDArray = new JSONArray();
                    for (int i = 0; i < StringConstants.feeInvoiceIds.size(); i++) {
                        feeIDArray.put(StringConstants.feeInvoiceIds.get(i));
                    }

                    invoiceIDObject.put("fees", feeIDArray);
                    StringConstants.feeInvoiceIds.clear();
                }
                if (StringConstants.renewTransportInvoiceIds.size() > 0) {
                    for (int i = 0; i < StringConstants.renewTransportInvoiceIds.size(); i++) {
                        invoiceIDArray.put(StringConstants.renewTransportInvoiceIds.get(i));
                    }

                    invoiceIDObject.put("busfare", invoiceIDArray);
                }

            }

            input.put("selected_invoice_ids", invoiceIDObject);

        }
        Log.v("initiate_URL", "" + url.toString() + "\n" + "" + input);

        // onError only dismisses the dialog and leaves isPaymentInitiateSuccess at its previous
        // value.
        ApiManager.getInstance().callApi(context, url, input, false, new ApiCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response, int statusCode) {
                Log.v("initiate_response", "" + response);

                try {
                    // The raw reply is kept in jsonObject1 before fetchResult decides the outcome.
                    jsonObject1 = response;
                    isPaymentInitiateSuccess = fetchResult(response, context, current_fragment, paymentFor);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(JSONObject error, int statusCode) {
                stopProgressDialog();
            }
        });

        return isPaymentInitiateSuccess;
    }

    /**
     * Reads result from the initiation reply. On success it records the flag, dismisses the dialog
     * and saves gateway_response's transaction_id and encrypted_data as txn_id and
     * txn_encrypt_data. Then ccavenue shows a not-possible alert, networkonline opens its gateway
     * activity, and braintree or paypal post a success save; other gateways stop after storing. On
     * failure it marks payment_status as failure, posts a failed save for braintree or paypal, and
     * toasts the server's message.
     */
    private static boolean fetchResult(JSONObject object, Context context,
                                       String current_fragment, String payment_for) {
        String paymentSettings;
        String transactionNo = "";
        String encryptedValue = "";

        paymentSettings = new SharedPreference().GetString("settings_payment", context);

        try {
            isPaymentInitiateSuccess = object.getBoolean("result");

            if (isPaymentInitiateSuccess) {
                new SharedPreference().SetBoolean(SharedPreferenceConstant.isInitiateSuccessBln, isPaymentInitiateSuccess, context);

                FileStorage.stopProgressDialog();
                JSONObject jsonObject = object.getJSONObject("gateway_response");

                transactionNo = jsonObject.getString("transaction_id");
                encryptedValue = jsonObject.getString("encrypted_data");
                // These must be written before callSaveApiForBraintree runs, since
                // getInputForSavePayment reads txn_id back as order_id.
                new SharedPreference().SetString("txn_id", transactionNo, context);
                new SharedPreference().SetString("txn_encrypt_data", encryptedValue, context);

                switch (paymentSettings) {
                    case "ccavenue":
                        stopProgressDialog();
                        AlertDialog.showAlert(context, "Payment not possible!", "Payment not possible using CCAvenue payment option." +
                                "Please proceed with some other payment option");
                        break;
                    case "networkonline":
                        stopProgressDialog();
                        Intent intent = new Intent(context, PaymentUsingNetworkOnline.class);
                        intent.putExtra("current_fragment", current_fragment);
                        intent.putExtra("payment_for", payment_for);
                        context.startActivity(intent);
                        break;
                    case "braintree":
                    case "paypal":
                        callSaveApiForBraintree(transactionNo, payment_for, "success");
                        break;
                }

            } else {
                new SharedPreference().SetString("payment_status", "failure", context);
                if (paymentSettings.equals("braintree") || paymentSettings.equals("paypal")) {
                    callSaveApiForBraintree("", payment_for, "failed");
                }
                FileStorage.stopProgressDialog();
                Toast.makeText(context, "" + object.getString("message"), Toast.LENGTH_SHORT).show();

            }

        } catch (Exception ex) {
            // A missing key such as gateway_response or message lands here. The dialog is
            // dismissed and the method returns whatever result was already read, which is true if
            // the reply said so.
            FileStorage.stopProgressDialog();
            ex.printStackTrace();
        }

        return isPaymentInitiateSuccess;
    }

    /**
     * Sends the Braintree or PayPal outcome using the static context stored by
     * callInitiatePaymentApi. The status word is passed both as the gateway message and as the
     * status, and the encrypted response is left empty.
     */
    private static void callSaveApiForBraintree(String transactionNo, String payment_for, String status) {
        Log.v("callSaveApiForBraintree", "" + transactionNo);

        String saveAPIurl = new JsonParsingURL().save_payment_api;

        JSONObject input = null;
        try {
            input = FileStorage.getInputForSavePayment(transactionNo, status, status, payment_for, context, "");
        } catch (Exception ex) {
            FileStorage.stopProgressDialog();
            ex.printStackTrace();
        }
        callSaveTransaction(context, saveAPIurl, input);
    }

    /**
     * Builds the save request body. responseObj becomes gateway_transaction_no, and order_id comes
     * from the txn_id preference written by fetchResult. remarks is multiple on every call, unlike
     * the initiation request, which sends single or multiple.
     */
    private static JSONObject getInputForSavePayment(String responseObj, String message, String status,
                                                     String payment_for, Context context, String txn_encrypted_data) throws org.json.JSONException {

        JsonConstants constants = new JsonConstants();
        JSONObject input = new JSONObject();

        input.put("customer_id", new SharedPreference().GetString("customerid", context));
        input.put("api_key", new SharedPreference().GetString("apikey", context));
        input.put("student_id", new SharedPreference().GetString("student_id", context));
        input.put("user_id", new SharedPreference().GetString("user_id", context));
        input.put("transaction_mode", new SharedPreference().GetString("settings_payment", context));
        input.put("transaction_charge", new SharedPreference().GetFloat("txn_chrge", context));
        input.put("payment_amount", new SharedPreference().GetFloat("pay_amount", context));
        input.put("transaction_device_id", new SharedPreference().GetString("imei", context));
        input.put("order_id", new SharedPreference().GetString("txn_id", context));
        input.put("payment_for", payment_for);
        input.put("status", status);
        input.put("gateway_response_message", message);
        input.put("gateway_transaction_no", responseObj);
        input.put("transaction_card_no", "");
        input.put("transaction_channel", "android");
        input.put("remarks", "multiple");
        input.put("response_parameter", txn_encrypted_data);


        return input;
    }

    /**
     * Looks for image_school_logo.png under Veltavex/Media/Images in external storage. When the
     * file exists it is decoded and shown on iv, if one is given. The File is returned either way,
     * so callers must check exists() themselves.
     */
    public static File getSchoolLogoFromDirectory(ImageView iv, Context context) throws FileNotFoundException {
        String filename = "image_school_logo.png";
        File fileSchoolLogo = new File(Environment.getExternalStorageDirectory() + File.separator + "Veltavex" + File.separator + "Media" + File.separator + "Images", filename);
        if (fileSchoolLogo.exists()) {
            Bitmap b = BitmapFactory.decodeStream(new FileInputStream(fileSchoolLogo));
            if (iv != null) {

                iv.setImageBitmap(b);
            }
        }
        Log.v("getFromDirectory", fileSchoolLogo + "\n" + "iv:" + iv);
        return fileSchoolLogo;
    }

    /**
     * Hides the student selector and chat header inside the given toolbar and keeps both views in
     * static fields. A null toolbar does nothing. If either view is missing, the exception is
     * caught and logged, and any step after the failed lookup is skipped.
     */
    public static void HideToolBarElements(Toolbar toolbar) {
        if (toolbar != null) {
            try {

                toolBarRLayout = (RelativeLayout) toolbar.findViewById(R.id.student_list_r_layout);
                toolBarRLayout.setVisibility(View.GONE);

                chatHeaderLayout = (RelativeLayout) toolbar.findViewById(R.id.layout_chat_header);
                chatHeaderLayout.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reaches the private mPopup field of android.widget.Spinner by reflection and, when it holds
     * a ListPopupWindow, fixes the drop-down height at 1100 pixels. Success or failure is recorded
     * in StringConstants.isSpinnerHeightSet. A spinner in dialog mode holds a different popup type
     * and ends in the ClassCastException branch.
     */
    public static void setSpinnerHeight(Spinner spinner) {
        try {
            final Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

// Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner);

            popupWindow.setHeight(1100);
            StringConstants.isSpinnerHeightSet = true;
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            StringConstants.isSpinnerHeightSet = false;
            Log.e("exception", "ERROR__while_setting_spinner_height");
        }
    }


    /**
     * Goes through Float.toString so that the decimal text the float prints as is rounded, not its
     * exact binary value. With half-up rounding at two places, 2.345f becomes 2.35 and 1.005f
     * becomes 1.01.
     */
    public static BigDecimal roundDecimalPoints(float baseValue) {
        BigDecimal bd = new BigDecimal(Float.toString(baseValue));
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd;
    }

    //Method to check the given date is today or not
    public static boolean IsDateToday(String dateInput) {
        // Formats today and parses both it and the input with the same dd-MM-yyyy pattern, so the
        // time of day drops out. The two compare equal exactly when day, month and year match.
        // Text that cannot be parsed is caught and gives false.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            String dateTodayText = sdf.format(new Date());
            Log.v("IsDateToday", dateTodayText);

            Date date1 = sdf.parse(dateInput);
            Date date2 = sdf.parse(dateTodayText);
            System.out.println(sdf.format(date1));
            System.out.println(sdf.format(date2));

            if (date1.equals(date2)) {
                System.out.println("Date1 is equal Date2");
                return true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    //Method to check the given date is yesterday or not
    public static boolean IsDateYesterday(String dateInput) {
        // Same comparison as IsDateToday, made against the local calendar day before now; Calendar
        // rolls the month and year back correctly on their first day.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -1);
            String dateYesterdayText = sdf.format(cal.getTime());
            Log.e("IsDateYesterday", dateYesterdayText);

            Date date1 = sdf.parse(dateInput);
            Date date2 = sdf.parse(dateYesterdayText);
            System.out.println(sdf.format(date1));
            System.out.println(sdf.format(date2));

            if (date1.equals(date2)) {
                System.out.println("Date1 is equal Date2");
                return true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static boolean isDateTomorrow(String dateInput) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

            Calendar cal = Calendar.getInstance();
            // Adds one day on the local calendar, crossing month and year ends, and compares in
            // the same way.
            cal.add(Calendar.DATE, +1);

            String dateTomorrowText = sdf.format(cal.getTime());
            Log.e("IsDateTomorrow", dateTomorrowText);

            Date date1 = sdf.parse(dateInput);
            Date date2 = sdf.parse(dateTomorrowText);
            System.out.println(sdf.format(date1));
            System.out.println(sdf.format(date2));

            if (date1.equals(date2)) {
                System.out.println("Date1 is equal Date2");
                return true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static AlphaAnimation BlinkAnimation() {
        // Fades from fully opaque to fully transparent in 100 ms at a steady rate, and plays once
        // because the repeat count is zero.
        blinkanimation = new AlphaAnimation(1, 0);
        blinkanimation.setDuration(100);
        blinkanimation.setInterpolator(new LinearInterpolator());
        blinkanimation.setRepeatCount(0);
        blinkanimation.setRepeatMode(-1);
        return blinkanimation;
    }

    /**
     * Each of these three loaders inflates a new Animation from resources on every call and also
     * stores it in its static field.
     */
    public static Animation dropDownAnimation(Context context) {
        dropDownAnimation = AnimationUtils.loadAnimation(context, R.anim.animation_in_layout);

        return dropDownAnimation;
    }

    public static Animation getZoomInAnimation(Context context) {
        zoomInAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_in);

        return zoomInAnimation;
    }

    public static Animation getZoomOutAnimation(Context context) {
        zoomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_out);

        return zoomOutAnimation;
    }

    /**
     * Checks, in order, empty email, email format, empty phone, phone format and user name, and
     * stops at the first failure: that field's wrapper shows the message and the field takes
     * focus. Email and phone are trimmed first and must not be null. The user name is not trimmed,
     * so a name made only of spaces passes.
     */
    public static boolean validateUserDetails(Context context, String txtEmail,
                                              String txtPhone, String txtUserName,
                                              EditText etEmail, EditText etPhone,
                                              EditText etUserName, TextInputLayout emailWrapper,
                                              TextInputLayout phoneWrapper, TextInputLayout userNameWrapper) {
        txtEmail = txtEmail.trim();
        txtPhone = txtPhone.trim();
        Log.v("validateUserDetails",
                txtEmail + "," + txtPhone + ","
                        + txtUserName + "," + etEmail);

        Log.v("valid_all_email", "" + isValidEmail(txtEmail));
        Log.v("valid_all_name", "" + isValidName(txtUserName));

        if (TextUtils.isEmpty(txtEmail)) {
            setErrorInputLayout(etEmail, context.getString(R.string.err_email_empty), emailWrapper);
            return false;
        } else if (!isValidEmail(txtEmail)) {
            setErrorInputLayout(etEmail, context.getString(R.string.email_not_valid), emailWrapper);
            return false;
        } else if (TextUtils.isEmpty(txtPhone)) {
            setErrorInputLayout(etPhone, context.getString(R.string.err_phone_empty), phoneWrapper);
            return false;
        } else if (!isValidPhone(txtPhone)) {
            setErrorInputLayout(etPhone, context.getString(R.string.err_phone_not_valid), phoneWrapper);
            return false;
        } else if (!isValidName(txtUserName)) {
            setErrorInputLayout(etUserName, context.getString(R.string.err_empty_username), userNameWrapper);
            return false;
        }

        return true;
    }

    /**
     * Rejects null, empty and the literal text null; names made only of whitespace pass.
     */
    private static boolean isValidName(String name) {
        return name != null && !name.equals("") && !name.equals("null");

    }


    /**
     * Setting the error on the TextInputLayout shows the message beneath the field.
     */
    public static void setErrorInputLayout(EditText editText, String message, TextInputLayout textInputLayout) {
        textInputLayout.setError(message);
        editText.requestFocus();
    }

    // validating email id
    public static boolean isValidEmail(String email) {
        // Matches Android's built-in email pattern against the whole string; an empty string is
        // rejected before matching.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // validating phone number
    public static boolean isValidPhone(String phone) {
        // The pattern is compiled on every call, and a null phone throws.
        return Pattern.compile(PHONE_PATTERN).matcher(phone).matches();
    }

    /**
     * Returns true only if write-storage permission is already granted. Otherwise it requests the
     * permission and returns false at once, without waiting for the answer, so the caller must
     * continue from onRequestPermissionsResult with request code 1. Both rationale branches make
     * the same request. The context must be an Activity whenever the permission is missing,
     * because it is cast for the request.
     */
    public static boolean CheckAppWritePermission(Context context) {
        boolean value = true;
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);

            } else {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }
            value = false;
        }
        return value;
    }


    public static boolean checkAppCameraAudioPermission(Context context) {
        boolean value = true;
        // Asks when either audio or camera is denied, and returns true only when both are granted.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED

                || ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // Only the audio rationale is checked, and both branches request audio and camera
            // together under code 4.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                    Manifest.permission.RECORD_AUDIO)) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                        PERMISSIONS_REQUEST_CAMERA_AUDIO);

            } else {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                        PERMISSIONS_REQUEST_CAMERA_AUDIO);
            }
            value = false;
        }
        return value;
    }

    /**
     * Same flow as the write check, for read-storage permission, under request code 2.
     */
    public static boolean CheckAppReadPermission(Context context) {
        boolean value = true;
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

            } else {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            }
            value = false;
        }
        return value;
    }

    /**
     * Posts a payment save and ends the flow. The given context becomes the static context and
     * must be an Activity, because both callbacks finish it. On a success callback with HTTP 200,
     * once result and status parse it sets StringConstants.paymentSuccessBln to true. It stores
     * is_payment_success true and toasts a success text only when result is true and status is
     * success in any letter case. A true result with another status stores false and toasts the
     * status; a false result toasts the status and leaves the preference as it was.
     */
    public static void callSaveTransaction(final Context appContext, String url, JSONObject input) {
        context = appContext;

        Log.v("payment_save_url", url + "");
        Log.v("payment_save_input", input + "");

        ApiManager.getInstance().callApi(appContext, url, input, false, new ApiCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response, int statusCode) {

                Log.v("save_payment_response", response.toString());

                // The dialog is closed before parsing, so it goes away even when the body is
                // malformed or the status is not 200.
                FileStorage.stopProgressDialog();
                if (statusCode == 200) {
                    try {
                        boolean result = response.getBoolean("result");
                        String status = response.getString("status");

                        StringConstants.paymentSuccessBln = true;

                        if (result == true) {
                            if (status.toUpperCase().equals("success".toUpperCase())) {
                                new SharedPreference().SetBoolean("is_payment_success", true, context);
                                FileStorage.toastMessage(context, appContext.getResources().getString(R.string.Transaction_successful));
                            } else {
                                new SharedPreference().SetBoolean("is_payment_success", false, context);
                                FileStorage.toastMessage(context, status);
                            }
                        } else {
                            FileStorage.toastMessage(context, status);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                ((Activity) context).finish();

            }

            // Errors also set paymentSuccessBln and close the activity, but they leave
            // is_payment_success as it was and show no message.
            @Override
            public void onError(JSONObject error, int statusCode) {
                FileStorage.stopProgressDialog();
                StringConstants.paymentSuccessBln = true;
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Long-duration toast used for the save results.
     */
    private static void toastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Same flow as the other checks, for phone-state permission, under request code 3.
     */
    public static boolean CheckAppReadPhoneStatePermission(Context context) {
        boolean value = true;
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                    Manifest.permission.READ_PHONE_STATE)) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        PERMISSIONS_REQUEST_READ_PHONE_STATE);

            } else {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        PERMISSIONS_REQUEST_READ_PHONE_STATE);
            }
            value = false;
        }
        return value;
    }

    /**
     * Sorts in place by student name, ignoring case. Collections.sort is stable, so equal names
     * keep their order, and a null name throws.
     */
    public static void sortStudentSpinnerList(List<SpinnerCustomList> spinnerItemList) {
        Collections.sort(spinnerItemList, new Comparator<SpinnerCustomList>() {

            public int compare(SpinnerCustomList o1, SpinnerCustomList o2) {
                return o1.getStudentName().compareToIgnoreCase(o2.getStudentName());
            }
        });
    }

    /**
     * Same ordering, applied to the detailed student list.
     */
    public static void sortStudentDetailsList(List<StudentDetailsList> studentDetailsLists) {
        Collections.sort(studentDetailsLists, new Comparator<StudentDetailsList>() {

            public int compare(StudentDetailsList o1, StudentDetailsList o2) {
                return o1.getStudentName().compareToIgnoreCase(o2.getStudentName());
            }
        });
    }

    /**
     * Loads the URL as a Bitmap through Glide, tied to the given context's lifecycle, and sets it
     * on the view when it is ready. A failed load leaves the current image, such as a placeholder,
     * in place. onLoadCleared does nothing, so the view is not reset when Glide clears the target.
     */
    public static void loadStudentImage(Context context, String studentImgUrl, CircleImageView studentImage) {
        Glide.with(context)
                .asBitmap()
                .load(studentImgUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        studentImage.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                });
    }

    /**
     * Parses the student_details preference as a JSON array and appends one SpinnerCustomList and
     * one StudentDetailsList per student to the shared lists in StringConstants. The lists are not
     * cleared here, so a caller that reloads must clear them first to avoid duplicates. Returns
     * true once the whole array has parsed, even if it was empty. A JSON error returns false but
     * keeps the students added before the bad element.
     */
    public static boolean fetchStudentDetailsFromList(Context context) {
        boolean isStudentListPresent = false;
        String student_name = "";
        String student_gender = "";
        String student_admission_num = "";
        String student_id = "";
        String student_profilepicture = "";

        String student_details_string = new SharedPreference().GetString("student_details", context);
        if (student_details_string != null) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(student_details_string);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject studentDetails_JSonObject = jsonArray.getJSONObject(i);

                    student_name = studentDetails_JSonObject.getString("student_name");
                    // Upper-cases only the first letter, so abc becomes Abc and the rest keeps its
                    // case.
                    student_name = student_name.substring(0, 1).toUpperCase() + student_name.substring(1);
                    student_admission_num = studentDetails_JSonObject.getString("student_admission_num");
                    student_id = studentDetails_JSonObject.getString("student_id");
                    student_profilepicture = studentDetails_JSonObject.getString("student_profilepicture");
                    student_gender = studentDetails_JSonObject.getString("student_gender");

                    SpinnerCustomList spinnerCustomList =
                            new SpinnerCustomList(student_name, student_profilepicture, student_gender);
                    StringConstants.spinnerItemList.add(spinnerCustomList);

                    StudentDetailsList studentDetailsList =
                            new StudentDetailsList(student_id, student_admission_num, student_name,
                                    student_profilepicture, student_gender, "", "");
                    StringConstants.studentDetailsLists.add(studentDetailsList);
                }
                isStudentListPresent = true;
            } catch (JSONException e) {
                isStudentListPresent = false;
                e.printStackTrace();
            }
        }
        return isStudentListPresent;
    }


    /**
     * Shows the progress bar and posts the given coordinates as text for the current trip, with
     * the route id from Status_Class and the device language code. Both callbacks hide the bar:
     * success passes the reply to fetchLocResult, and error shows a generic toast.
     */
    public static void changeLocationCallApi(Double current_latitude,
                                             Double current_longitude,
                                             Context context, ProgressBar progressBar, String tripType) {
        progressBar.setVisibility(View.VISIBLE);

        String change_loc_url = new JsonParsingURL().change_loc;
        JSONObject inputJsonArray = null;

        try {
            inputJsonArray = new JSONObject();
            inputJsonArray.put("customer_id", new SharedPreference().GetString("customerid", context));
            inputJsonArray.put("api_key", new SharedPreference().GetString("apikey", context));
            inputJsonArray.put("admission_num", new SharedPreference().GetString("", context));
            inputJsonArray.put("trip_id", Status_Class.route_id);
            inputJsonArray.put("latitude", Double.toString(current_latitude));
            inputJsonArray.put("longitude", Double.toString(current_longitude));
            inputJsonArray.put("trip_type", tripType);
            // getLanguage gives the language code of the default locale, such as en.
            inputJsonArray.put("language", Locale.getDefault().getLanguage());

            Log.v("change_loc_input", inputJsonArray + "\n" + change_loc_url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiManager.getInstance().callApi(context, change_loc_url, inputJsonArray, false, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, int statusCode) {
                progressBar.setVisibility(View.INVISIBLE);
                Log.v("change_response", response + "");
                fetchLocResult(response, context);
            }

            @Override
            public void onError(JSONObject error, int statusCode) {
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Toasts the server's message. result is read first, so a reply lacking result or message
     * shows no toast and is only logged.
     */
    private static void fetchLocResult(JSONObject response, Context context) {
        boolean result = false;

        try {
            result = response.getBoolean("result");

            String message = response.getString("message");
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the chosen pickup_point_id with the trip type for the current route. On success the
     * message is toasted, and for a true result on any trip type other than drop the pickup
     * adapter is refreshed; dropAdapter is not touched. The return value is the static
     * isSwitchLocation as it stands when callApi returns.
     */
    public static boolean switchLocationCall(Context context,
                                             String pickup_point_id, String tripType,
                                             ProgressBar progressBar, DropAdapter dropAdapter,
                                             PickupAdapter pickupAdapter) {
        progressBar.setVisibility(View.VISIBLE);

        String switch_loc_url = new JsonParsingURL().switch_loc;
        JSONObject inputJsonArray = null;

        try {
            inputJsonArray = new JSONObject();
            inputJsonArray.put("customer_id", new SharedPreference().GetString("customerid", context));
            inputJsonArray.put("api_key", new SharedPreference().GetString("apikey", context));
            inputJsonArray.put("admission_num", new SharedPreference().GetString("", context));
            inputJsonArray.put("trip_id", Status_Class.route_id);
            inputJsonArray.put("pickup_point_id", pickup_point_id);
            inputJsonArray.put("trip_type", tripType);
            inputJsonArray.put("language", Locale.getDefault().getLanguage());
            Log.v("switch_loc_input", inputJsonArray + "\n" + switch_loc_url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiManager.getInstance().callApi(context, switch_loc_url, inputJsonArray, false, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, int statusCode) {
                progressBar.setVisibility(View.INVISIBLE);
                Log.v("switch_response", response + "");
                boolean result = false;
                String message = null;

                try {
                    result = response.getBoolean("result");
                    // Stored before message is read, so a reply that has result but no message
                    // still updates the flag.
                    isSwitchLocation = result;

                    message = response.getString("message");

                    // only the pickup list is refreshed after a successful switch
                    if (result && !tripType.equals("drop")) {
                        pickupAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(JSONObject error, int statusCode) {
                progressBar.setVisibility(View.INVISIBLE);

                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });

        return isSwitchLocation;
    }

    /**
     * Returns the whole years from the parsed date to now, minus one if this year's birthday has
     * not yet come. For a birth on day 20 of a month, with today day 10 of that month thirty
     * calendar years later, the result is 29. A future date throws inside the try and, like a
     * parse failure, yields 0.
     */
    public static int getAgeofParent(String date, SimpleDateFormat dateFormat) {
        int age = 0;

        try {
            Date date1 = dateFormat.parse(date);

            Calendar now = Calendar.getInstance();
            Calendar dob = Calendar.getInstance();
            dob.setTime(date1);
            if (dob.after(now)) {
                throw new IllegalArgumentException("Can't be born in the future");
            }
            age = now.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

            if ((dob.get(Calendar.MONTH) > now.get(Calendar.MONTH))
                    || (dob.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                    && dob.get(Calendar.DATE) > now.get(Calendar.DATE))) {
                age--;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return age;
    }

    /**
     * Writes a view and a bitmap stacked on one PDF page. The constructor creates the folder if
     * needed and writes the file at once, so constructing the object is the whole operation.
     */
    public static class PDFHelper {

        private Context mContext;
        private File mFile;
        private File mFolder;
        boolean isShare;

        public PDFHelper(File file, Context context, Bitmap bitmap, String fileName, View view, boolean isShare) {

            this.mContext = context;
            mFolder = file;
            this.isShare = isShare;

            if (!mFolder.exists())
                mFolder.mkdirs();

            saveImageToPDF(view, bitmap, fileName);
        }

        /**
         * Creates the file fileName inside the folder and builds a page as wide as the bitmap and
         * as tall as the view plus the bitmap. The view is drawn at the top, and the bitmap fills
         * the area below it. With a view 200 high and an 800 by 1200 bitmap, the page is 800 by
         * 1400 and the bitmap fills y 200 to 1400 at its own size. The view must already be laid
         * out; otherwise its height is zero and only the bitmap shows.
         */
        public void saveImageToPDF(View view, Bitmap bitmap, String fileName) {

            Log.v("pdf_helper", "saveImageToPDF");
            mFile = new File(mFolder, fileName);
            // Size in kilobytes of any file already at that path, logged before it is overwritten.
            long file_size = mFile.length() / 1024;

            Bitmap bmp = getResizedBitmap(bitmap, 500);
            Log.v("pdf_helper", "file_size" + file_size);

            int HEIGHT = view.getHeight() + bitmap.getHeight();
            int WIDTH = bitmap.getWidth();
            PdfDocument pdfDocument = new PdfDocument();
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(WIDTH, HEIGHT, 1).create();
            PdfDocument.Page page = pdfDocument.startPage(pageInfo);
            Canvas canvas = page.getCanvas();
            // Any part of the view wider than the bitmap falls outside the page and is cut off.
            view.draw(canvas);
            canvas.drawBitmap(bitmap, null, new Rect(0, view.getHeight(), WIDTH, HEIGHT), null);

            pdfDocument.finishPage(page);
            try {
                // createNewFile does nothing if the file exists; FileOutputStream then truncates
                // it, so the old contents are replaced.
                mFile.createNewFile();
                OutputStream os = new FileOutputStream(mFile);
                pdfDocument.writeTo(os);
                // writeTo must finish before close, because closing the document releases its
                // pages.
                pdfDocument.close();
                os.close();
            } catch (IOException e) {
                // An IOException from creating or writing the file ends the method here.
                FileStorage.stopProgressDialog();
                e.printStackTrace();
                return;
            }
            // The download toast is skipped when sharing or when the write failed. The progress
            // dialog is dismissed either way, even if the write failed.
            if (!isShare)
                Toast.makeText(mContext, "" + mContext.getResources().getString(R.string.download_completed), Toast.LENGTH_SHORT).show();
            FileStorage.stopProgressDialog();
        }
    }
}
