/*
 * Implements an M-Pesa payment screen that reads the invoice, merchant and charge settings from
 * shared preferences, fills in the amount, charge and total fields, and calls the initiate-payment
 * API when it opens. Pressing pay checks the mobile number and the entered amount and may add a
 * percentage charge. If the stored initiate flag is set, it polls a check-status endpoint with the
 * stored transaction id every 15 seconds. A success or failure answer, or too many pending
 * answers, stops the timer and saves the result through the save-payment API. The timer fields and
 * poll counter are static, so every instance of this activity shares them.
 */
package com.veltavex.parent.paymentgateways;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.constants.JsonConstants;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.payumoney.core.PayUmoneySdkInitializer;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentUsingMpesa extends PaymentBaseActivity {
	

	/**
	 * Row holding the mobile number input; the pay click reads its visibility to decide whether a
	 * number must be typed and validated first.
	 */
	LinearLayout mobileRootLayout;
	
	private boolean isDisableExitConfirmation = false;
	private EditText mobile_et,transChargeEt,totalAmountEt,amount_et;
	TextView currencyCodeTv;
	String currencyCode;
    String userEmail = null;
    String userMobile = null;
    String userName=null;    
   	String paymentFor = null;
	String currentFragment = null;

    /**
     * merchantKey@Merchant Key Generated
     * */
	String merchantKey;
    private boolean isMultiplePayment;
    private String merchantSalt;
    String invoiceId,merchantId;
	float transactionCharge=0;    
	
	int accountType;
	
	private String surl = "https://www.payumoney.com/mobileapp/payumoney/success.php", 
			furl = "https://www.payumoney.com/mobileapp/payumoney/failure.php"; 
	
    private boolean isInitiateSuccess,isPartialPayment;
    /**
     * Static flag that the timer's onFinish reads before it restarts; setting it true ends the
     * polling loop.
     */
    public static boolean isTimerStopped,isSwitchLocation;
    String transactionId,url;
    /**
     * Number of completed 15-second timer rounds since polling began, compared against 20 to give
     * up on a pending payment.
     */
    public static int timerCalledCount,notifyCount,sdkInt;
    private PayUmoneySdkInitializer.PaymentParam mPaymentParams;
    /** Transaction charge percentage and amount to pay */
    float transactionPercent = 0,amount;
    PaymentUsingBraintree paymentUsingBraintree;
    JSONObject inputJson;
    CountDownTimer countDownTimer;
    Intent intent;
	JsonParsingURL url_Container;
	BigDecimal bigDecimal;
	RelativeLayout rootviewRL;
	AppCompatButton payBtn;
	Context c;
	float amountFloat;
	float totalAmountToPay;
	/**
	 * After a charge is added, chargedTotal holds the total shown to the user and enteredBase the
	 * amount before the charge; -1 means no charged total has been shown yet.
	 */
	float chargedTotal=-1,enteredBase;
    String itemAmount;    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		url_Container = new JsonParsingURL();
		/** Initialize json object */
		inputJson = null;
		amount=0; 
		c=this;				
		transactionCharge=0;
		transactionPercent=0;
		
		// Full payable amount; it caps what the user may enter and a value of zero makes any
		// payment attempt fail as invalid.
		amountFloat=new SharedPreference().GetFloat("pay_amount", this);
		
		invoiceId=new SharedPreference().GetString("invoice_id_pay", this);
		merchantId=new SharedPreference().GetString(SharedPreferenceConstant.paymentGatewayMerchantId, this);
		merchantKey= new SharedPreference().GetString("merchant_key", this);		
		isPartialPayment=new SharedPreference().GetBoolean("partial_payment", this);		
		merchantSalt= new SharedPreference().GetString("merchant_salt", this);
		transactionCharge=new SharedPreference().GetFloat("txn_chrge", this);
		accountType=new SharedPreference().GetInt("account_type", this);
		// Percentage applied to the entered amount, e.g. 2 on an entry of 50 gives a charge of 1.
		transactionPercent = new SharedPreference().GetFloat("trans_percent", this);
		
		try {
			Log.v("transactionPercent",String.valueOf(transactionPercent));	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		userEmail = new SharedPreference().GetString("mail_id", this);
		userMobile = new SharedPreference().GetString("parent_mobile", this);
		userName = new SharedPreference().GetString("gaurdian_name", this);
		// When no user email is stored, the default email preference is used instead.
		if(userEmail==null){
			userEmail = new SharedPreference().GetString("default_mail", this);
		}
			// userMobile is cleared here, so the check below always shows the mobile row and the
			// number is always read from that field at pay time.
			userMobile=null;
		if(userMobile==null){
			mobileRootLayout=(LinearLayout) findViewById(R.id.mobile_root);
			mobileRootLayout.setVisibility(View.VISIBLE);
			mobile_et=(EditText) findViewById(R.id.user_mobile_et);
		}
		paymentUsingBraintree= new PaymentUsingBraintree();
		transChargeEt=(EditText) findViewById(R.id.transaction_chrg1_et);
		totalAmountEt=(EditText) findViewById(R.id.total_amount1_et);
		
		amount_et=(EditText) findViewById(R.id.amount1_et);
		
		currencyCodeTv=(TextView) findViewById(R.id.currencyCodeTv);
		
		currencyCode=new SharedPreference().GetString("currency_code", c);
		
		currencyCodeTv.setText(currencyCode);
		
		intent = getIntent();
		payBtn = (AppCompatButton) findViewById(R.id.pay_now_button);		
		if(intent!=null)
		{
			currentFragment = intent.getStringExtra("current_fragment");
			paymentFor = intent.getStringExtra("payment_for");
			itemAmount =intent.getStringExtra("itemAmount");	
			isMultiplePayment=intent.getBooleanExtra("isMultiplePayment",false);
			Log.v("intenttt",currentFragment+paymentFor);
			
		// The screen that opened this activity picks the background colour and pay button style;
		// an unlisted value leaves the layout defaults.
		if(currentFragment!=null){
			rootviewRL = (RelativeLayout) findViewById(R.id.payment_rootview);			
			if(currentFragment.equals("registration")){
				rootviewRL.setBackgroundColor(getResources().getColor(R.color.color_adm_light_peach));
				payBtn.setBackgroundResource(R.drawable.button_bg_orange);
			}else if(currentFragment.equals("tc")){
				rootviewRL.setBackgroundColor(getResources().getColor(R.color.color_adm_light_blue));
				payBtn.setBackgroundResource(R.drawable.button_bg_paynow);
				
			}else if(currentFragment.equals("balance")){
				rootviewRL.setBackgroundColor(getResources().getColor(R.color.color_bg_balance_blue));
				payBtn.setBackgroundResource(R.drawable.button_bg_balance);
					
			}else if(currentFragment.equals("busfare")){
				rootviewRL.setBackgroundColor(getResources().getColor(R.color.very_light_brown));			
				payBtn.setBackgroundResource(R.drawable.button_bg_busfare_brown);
			}
		}
		}

		// The "tc" screen takes its amount from the stored fee dues instead of the intent extra,
		// rounded before display.
		if(currentFragment.equals("tc")){
			itemAmount=new SharedPreference().GetString("fee_dues", this);
			bigDecimal=FileStorage.roundDecimalPoints(Float.valueOf(itemAmount));
			amount_et.setText(currencyCode+" "+bigDecimal.floatValue());
		}else if(currentFragment.equals("balance")){
			amount_et.setText(currencyCode+" "+itemAmount);
			// For balance payments the charge is taken on the full payable amount, e.g. 2 percent
			// of 500 gives 10 and a total of 510.
			transactionCharge = transactionPercent*amountFloat/100;
			totalAmountToPay=amountFloat+transactionCharge;

			
			Log.v("transactionCharge",String.valueOf(transactionCharge));
			Log.v("totalAmountToPay",String.valueOf(totalAmountToPay));
		}else{
			bigDecimal=FileStorage.roundDecimalPoints(Float.valueOf(itemAmount));
			amount_et.setText(currencyCode+" "+bigDecimal.floatValue());
		}		
		
		// The charge and payable amount are rounded, then the total field is filled with the
		// rounded payable amount, without the charge, as the starting value.
		bigDecimal=FileStorage.roundDecimalPoints(transactionCharge);
		transactionCharge=bigDecimal.floatValue();
		transChargeEt.setText(currencyCode+" "+transactionCharge);
		bigDecimal=FileStorage.roundDecimalPoints(amountFloat);
		amountFloat=bigDecimal.floatValue();
		totalAmountEt.setText(Float.toString(amountFloat));	
		
		// Only a partial, single payment leaves the total field editable; otherwise the user must
		// pay the full amount.
		if(isPartialPayment && !isMultiplePayment){
			totalAmountEt.setFocusable(true);
			totalAmountEt.setClickable(true);	
		}else{
			totalAmountEt.setFocusable(false);
			totalAmountEt.setClickable(false);
			totalAmountEt.setLongClickable(false);
		}
		// Starts the initiate-payment request as soon as the screen opens; its outcome is read
		// later from the isInitiateSuccess preference in initiatePayment.
		try {
			FileStorage.startProgressDialog(c, getResources().getString(R.string.initiating_payment));
			FileStorage.callInitiatePaymentApi(c, paymentFor, "", "", "", currentFragment,"",isMultiplePayment);
		} catch (JSONException e) {
			FileStorage.stopProgressDialog();
			e.printStackTrace();
		}	
		Log.v("transactionCharge",""+transactionCharge);
		payBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View view) {
				// The button is disabled until a check fails or the status polling starts, so
				// repeated taps cannot start a second flow meanwhile.
				payBtn.setEnabled(false);
				payBtn.startAnimation(FileStorage.BlinkAnimation());			
				/** If mobile no lay visible request for mobile no */
				if(mobileRootLayout.getVisibility()==View.VISIBLE){
					userMobile=mobile_et.getText().toString().trim();
					if(isPhoneNotNull(userMobile)){
						Log.v("mobile_valid",""+isValidMobile(userMobile));
						if(isValidMobile(userMobile)){
							payClickEvent();
						}else{
							Toast.makeText(c,getResources().getString(R.string.please_check_mobile_no),Toast.LENGTH_SHORT).show();	
						}							
					}
				}else{
					payClickEvent();
				}
			}				
		});		
	}
	
	/**
	 * Accepts only exactly 10 characters that also match the platform phone pattern, e.g.
	 * "0712345678" passes but "+254712345678" fails on length.
	 */
	private boolean isValidMobile(String phone) {
	    if(phone.length() != 10) {
	        return false;
	    } else {
	    	return Patterns.PHONE.matcher(phone).matches();
	    }   
	}
	/**
	 * Re-enables the pay button in every case, then marks the field with an error when it is
	 * empty.
	 */
	private boolean isPhoneNotNull(String mphone){
		boolean phoneBln=false;
		payBtn.setEnabled(true);
		if(TextUtils.isEmpty(mphone)) 
		{
			mobile_et.setError("Please enter your mobile no");
		}else {
			phoneBln=true;
		}
		return phoneBln;
	}
	
	private void payClickEvent() {					
		/** Get value of entered by parent 
*/
		try {
			// Text that is not a number, including an empty field, stops here with an
			// invalid-amount message.
			amount= Float.valueOf(totalAmountEt.getText().toString().trim());
		} catch (NumberFormatException e) {
			payBtn.setEnabled(true);
			toastMsg(getResources().getString(R.string.invalid_amount));
			return;
		}
		// If the field still shows the charged total from an earlier tap, the charge is removed
		// first so it is not added twice; e.g. 51 shown after 50 plus 2 percent goes back to 50.
		if(amount==chargedTotal){
			// the shown total already holds the charge, so start again from the entered amount
			amount=enteredBase;
		}
		Log.v("amount_to_pay",amount+","+amountFloat);
		/** Check if entered amount_et is greater than payable amount_et
		 *  */
		if(amountFloat!=0 && amount>0){
		// Amounts above the payable amount are refused; an amount equal to it is paid without any
		// charge.
		if(amount<=amountFloat){
			/**If entered amount_et is less then payable amount_et then include transaction charge*/
			if(amount<amountFloat){
				// Worked case with payable 100 and 2 percent: entering 50 gives a charge of 1, so
				// 51 is shown, stored as chargedTotal and paid after the delay.
				enteredBase=amount;
				float chargeOnAmount = transactionPercent*amount/100;				
				amount=amount+chargeOnAmount;
				Log.v("transactionChrg",String.valueOf(chargeOnAmount));

				// Stores the charge on the entered amount, replacing the charge value that was
				// read at start-up.
				new SharedPreference().SetFloat("txn_chrge",chargeOnAmount,c);
				
				bigDecimal=FileStorage.roundDecimalPoints(chargeOnAmount);	
				float txnChrg=bigDecimal.floatValue();
				transChargeEt.setText(currencyCode+" "+txnChrg);
				
				bigDecimal=FileStorage.roundDecimalPoints(amount);
				amount=Float.valueOf(bigDecimal.floatValue());
				chargedTotal=amount;
				totalAmountEt.setText(Float.toString(amount));		
				Toast.makeText(c, getResources().getString(R.string.transaction_charge_included), Toast.LENGTH_SHORT).show();				
				// The three-second delay lets the user see the new total and the charge-included
				// message before payment starts; the runnable reads the amount field when it runs.
				new Handler().postDelayed(new Runnable() {			 
		            @Override
		            public void run() {
		            	initiatePayment(amount);
		              }
		         }, 3000);
			}else{
				initiatePayment(amount);
			}			
		}else{
			/**Throw error msg*/
			payBtn.setEnabled(true);
			toastMsg(getResources().getString(R.string.entered_amount_should_be_less_than_payable_amount));
		}			
		}else{
			payBtn.setEnabled(true);
			toastMsg(getResources().getString(R.string.invalid_amount));
		}
	}	
	
	/**
	 * Method to initiate payment
	 * @param amount_to_pay - Amount should be pay
	 */
	private void initiatePayment(float amount_to_pay){
		Log.v("initiatePayment","called"+userMobile);
		/**
		 * Save entered amount_et in Shared Prefrence
		 * */
		new com.veltavex.parent.Storage.SharedPreference().SetFloat("pay_amount",amount_to_pay,c);				
		// This flag and the transaction id are read at pay time rather than at start-up, so they
		// reflect whatever the initiate request stored meanwhile.
		isInitiateSuccess=new SharedPreference().GetBoolean(SharedPreferenceConstant.isInitiateSuccessBln,c);
		transactionId = new SharedPreference().GetString("txn_id", this);
		
		Log.v("isInitiateSuccess",String.valueOf(isInitiateSuccess));	
		invoiceId=new SharedPreference().GetString("invoice_id_pay", this);
		/*If initiate payment api success then go for launch payubizz flow */
		if(isInitiateSuccess){	
			launchPayUBizFlow(amount_to_pay);
		}else{
			payBtn.setEnabled(true);
			toastMsg(getResources().getString(R.string.payment_not_possible));
		}	
	}
	
	private void toastMsg(String msg) {
		Toast.makeText(c, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	protected String setToolbarTxt() {
		// Supplies the toolbar title for the base activity, which is the payment_for extra from
		// the launching intent.
		intent = getIntent();
		if(intent!=null){
			paymentFor = intent.getStringExtra("payment_for");
		}
		return paymentFor;
	}		
	/**
	 * Starts polling the M-Pesa payment status for the current transaction
	 * @param amount_to_pay - amount to pay
	 */
	private void launchPayUBizFlow(final float amount_to_pay){		
		// Polling replaces a direct payment call here, so the button is enabled again while the
		// progress dialog stays open until an answer stops it.
		payBtn.setEnabled(true);
		FileStorage.startProgressDialog(c, c.getResources().getString(R.string.payment_processing));		
		callAgainMpseaPaymentApi(transactionId,paymentFor);
	}
	
	/** Checks the payment status every 15 seconds until the timer is stopped */
	public void callAgainMpseaPaymentApi(final String transactionId,final String paymentFor){
		// Resetting the static flag and counter lets a new polling round run even after an earlier
		// one was stopped.
		isTimerStopped=false;
		timerCalledCount=0;
	    // Each 15-second countdown does nothing per tick; onFinish starts the next countdown
	    // before it sends the status request, so a failing request does not end the loop.
	    countDownTimer = new CountDownTimer(15000, 1000) { 

             public void onTick(long millisUntilFinished) {
             }
             public void onFinish() {
            	 Log.v("onfinish","called");
            	 // The counter is raised on every finish, including the extra call made by
            	 // cancelStatusTimer, which then does nothing else because the stopped flag is
            	 // already set.
            	 timerCalledCount++;
            	 if(!isTimerStopped){
            		 countDownTimer.start(); 
            		 try {
            			 callApiForMpseaPayment(transactionId,paymentFor);
 					} catch (Exception e) {
 						FileStorage.stopProgressDialog();
 						e.printStackTrace();
 					} 
            		  }
             }
      }.start();
	}
	
	private void callApiForMpseaPayment(final String transactionId, String paymentFor) throws JSONException{
		
		// The status request sends the stored customer, key and user ids with the transaction id
		// as order_id.
		String  url= new JsonParsingURL().getDomainurl()+"api/gateway/mpesa/checkstatus";
		JSONObject postdata = new JSONObject();
		new JsonConstants();
		
		postdata.put("customer_id", new SharedPreference().GetString("customerid", c));
		postdata.put("api_key", new SharedPreference().GetString("apikey", c));
		postdata.put("user_id", new SharedPreference().GetString("user_id", c));
		postdata.put("order_id", transactionId);

		Log.v("mpsea_URL",url+"\n"+postdata);
		
		ApiManager.getInstance().callApi(c,url , postdata,false, new ApiCallback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject response, int statuscode) {
				Log.v("mpsea_response",""+response);				
					try {
						String result = response.getString("result"), 
								message = response.getString("message"),status = response.getString("status");
								// A result of "true" is success; "false" is split by status, and
								// any other result or status leaves the timer running for another
								// poll.
								switch (result.toLowerCase()) {
								case "true":
									cancelStatusTimer();
									Toast.makeText(c, message, Toast.LENGTH_SHORT).show();
									updatePaymentTransactionDetails("success", "success", "");
									break;
								case "false":
									switch (status) {
									case "pending":
										// A pending answer is given up as failed only after more
										// than 20 rounds, i.e. on the 21st poll, about 315 seconds
										// after polling began.
										if(timerCalledCount>20){
											cancelStatusTimer();
											updatePaymentTransactionDetails("failed", "failed", "");
										}
										break;
									case "failed":
										cancelStatusTimer();
										Toast.makeText(c, message, Toast.LENGTH_SHORT).show();
										updatePaymentTransactionDetails("failed", "failed", "");
										break;
									}
									break;
							}
					} catch (Exception e) {
						// A reply without result, message or status lands here; the dialog closes
						// but the timer keeps polling.
						FileStorage.stopProgressDialog();
						Toast.makeText(c, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					} 	
				}				
			@Override
			public void onError(JSONObject response, int statuscode) {
				// A failed request only closes the dialog; polling is not stopped, so the next
				// round tries again.
				FileStorage.stopProgressDialog();				
			}
		});
	}
	private void cancelStatusTimer() {
		if(countDownTimer!=null){
			// The flag is set before onFinish is called by hand so that call does not restart the
			// countdown or send another request; nulling the timer makes later calls do nothing.
			isTimerStopped=true;
			 countDownTimer.cancel();
      		 countDownTimer.onFinish();		
      		 countDownTimer=null;
		}
	}	
	private void updatePaymentTransactionDetails(String paymentStatusApiKey,String paymentStatusTxt,String otherid) {
		// The save-payment body is built by the Braintree helper from the status strings and
		// payment type, then posted to the save-payment URL.
		try {
			/** Get input_json for save payment transaction details*/
			inputJson= paymentUsingBraintree.getInputForSavePayment(otherid,paymentStatusTxt, paymentStatusApiKey,paymentFor, c,"");
			Log.v("inputJson", String.valueOf(inputJson));
			/** Get api url for save payment transaction details*/
			url=url_Container.save_payment_api;
			Log.v("url", url);
			/** Call api save payment transaction details*/
			FileStorage.callSaveTransaction(c, url, inputJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Stops polling when the activity is destroyed so no further status requests or dialogs
		// target a closed screen.
		cancelStatusTimer();
		super.onDestroy();
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_for_payment;
	}
}
