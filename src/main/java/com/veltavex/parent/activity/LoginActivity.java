/*
 * Signs a parent in by username and password, by Google or by Facebook, and runs a two-step
 * forgot-password and reset flow. onCreate wires the views and click handlers. Password login
 * posts through a Volley queue and social login goes through ApiManager. Both successful paths end
 * in fetchLoginDetails, which copies the user, school and student data from the response into
 * SharedPreference and starts MainActivity. Google and Facebook results both come back through
 * onActivityResult, which routes them by request code, and the reset dialog reuses the email kept
 * from the forgot-password step.
 */
package com.veltavex.parent.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.Installation;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.constants.StringConstants;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that keeps all login state in fields shared between its callbacks. It also implements
 * View.OnClickListener, whose onClick reacts only to the login_btn id.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    EditText username_et, password_et;
    Context context;
    RequestQueue requestQueue;
    CheckNetworkConnection checkNetworkConnection;
    Intent intent;
    /**
     * Written by fetchLoginDetails and by both password-response parsers, then read straight after
     * to choose the success or failure branch.
     */
    boolean result_boolean = false;
    String username, password, user_id, user_name, user_profile_pic, user_last_name,
            customer_id, customer_user_name, api_key, student_ID, localName, img, admn_NO, school_logo,
            userEmail, userMobile,mifare_id;
    Boolean islogin = false;
    ArrayList<String> student_name, admission_num, student_image, student_id, student_mifare_card_id;
    /**
     * forgot_email is set when the forgot-password form is submitted and is sent again by
     * changePassword, so the reset step depends on the earlier step in the same activity instance.
     */
    String gcmRegId, schoolErpUrl, message_response, GCM_SENDER_ID, forgot_email;
    Button login_btn;
    String emailformat = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+\\.+[a-z]+";
    String emailformat2 = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    ProgressBar progressBar;
    TextView txt_forgot_password, registerTv;
    EditText forgot_passwordET;
    Button submit_Btn;
    Button submit_btn;
    EditText dialogEmailEt;
    Button dialog_submit_button;
    JsonParsingURL jsonParsingURL;
    TextView forgot_password_tv;
    AlertDialog alert_dialog_forgot_password, alert_dialog_reset_password;
    View dialogView_forgot_password, dialogView_reset_password;
    /**
     * newPwd is what changePassword sends and what gets stored after a successful reset; rePwd is
     * used only for the match check.
     */
    String newPwd, rePwd;
    Button button_reset_submit;
    EditText et_old_password, et_new_password, et_otp;
    String tokn;
    String logo_trip_start_point, logo_trip_end_point;
    JSONObject requestObject;
    /**
     * Request code passed to the Play services error dialog in isGooglePlayInstalled.
     * onActivityResult does not single it out, so its result falls through to the Facebook
     * callback manager.
     */
    private static final int ACTION_PLAY_SERVICES_DIALOG = 100;
    /**
     * deviceID is filled in onCreate by getDeviceId_2. regId is reloaded from "fcm_token" before a
     * login request is built.
     */
    String deviceID = null, regId = null;
    TelephonyManager telephonyManager;
    LoginButton facebookLoginBtn;
    String languageStr, socialLoginMailId, socialLoginPassword;
    /**
     * Request code for the Google sign-in intent. onActivityResult uses it to tell Google results
     * apart from everything else, which it hands to the Facebook callback manager.
     */
    private static final int RC_SIGN_IN = 9001;
    SignInButton mGoogleSignInButton;
    GoogleApiClient googleApiClient;
    CallbackManager mFacebookCallbackManager;
    ImageButton googleLoginIvBtn, fbLoginIvBtn;
    /**
     * Holds either the Facebook access token string or the Google account id; either one is sent
     * as social_token.
     */
    String socialLoginToken;
    PackageInfo pInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK and its callback manager are set up before the layout holding the
        // LoginButton is inflated, and before any Facebook callback can be registered on that
        // manager.
        FacebookSdk.sdkInitialize(getApplicationContext());
        mFacebookCallbackManager = CallbackManager.Factory.create();
        // context must be assigned here, before getDeviceDetails, getDeviceId_2 and the helpers
        // below that use it.
        context = LoginActivity.this;
        FileStorage.getDeviceDetails(context);
        setContentView(R.layout.activity_login_new);
        Boolean isNotificationAllowed = true;
        SharedPreference sharedPreference1 = new SharedPreference();
        // Push notifications are switched on each time this screen is created, whatever value was
        // stored before.
        sharedPreference1.SetBoolean("push_notification_bln",
                isNotificationAllowed, context);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        generateKeyHashForFbLogin();
        FirebaseApp.initializeApp(this);
        jsonParsingURL = new JsonParsingURL();
        // The token lookup is asynchronous. A login sent before it completes reads whatever value
        // an earlier run stored under "fcm_token".
        getNewTokenofFcm();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // isLoggedIn is only logged; an existing Facebook session does not skip this screen.
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        Log.v("fb_isLoggedIn",isLoggedIn+"");
        languageStr = Locale.getDefault().getLanguage();
        // Runs before any login can be sent, because both login payloads read deviceID.
        deviceID = getDeviceId_2();
        // Must run before the listeners below, which use txt_forgot_password and login_btn found
        // there.
        initialiseUI();

        initialiseProgressBar();
        // fetchLoginDetails appends to the student lists created here, so this must run before any
        // login response arrives.
        initialiseValues();
        googleLoginIvBtn = findViewById(R.id.google_login_iv_btn);
        googleLoginIvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image button is disabled for the length of the click, and signInWithGoogle
                // re-enables it before launching the sign-in screen.
                googleLoginIvBtn.setEnabled(false);
                mGoogleSignInButton = (SignInButton) findViewById(R.id.google_sign_in_button);
                // The visible image button forwards the tap to the hidden SDK SignInButton, and
                // then starts the sign-in intent itself.
                mGoogleSignInButton.performClick();
                signInWithGoogle();
            }
        });
        fbLoginIvBtn = findViewById(R.id.fb_login_iv_btn);
        fbLoginIvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is forwarded to the Facebook LoginButton, which starts the login.
                // setClickEventOfFbSocialLogin then registers the result callback and re-enables
                // this button.
                fbLoginIvBtn.setEnabled(false);
                facebookLoginBtn = findViewById(R.id.image_facebook);
                facebookLoginBtn.performClick();
                setClickEventOfFbSocialLogin();
            }
        });
        Log.v("fcm_id", gcmRegId + "");
        checkNetworkConnection = new CheckNetworkConnection(context);
        // The network checker and Volley queue must exist before the first login or password
        // request; both are created before the login button gets its listener.
        requestQueue = Volley.newRequestQueue(context);
        txt_forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_forgot_password();
            }
        });

        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, only a toast is shown and neither field is validated.
                if (checkNetworkConnection.isOnline()) {
                    username = username_et.getText().toString().trim();
                    password = password_et.getText().toString().trim();
                    // matches("") is true only for an empty string, so after trim a name made only
                    // of spaces counts as empty.
                    if (!username.matches("") && !password.matches("")) {

                        SharedPreference sharedPreference = new SharedPreference();
                        // The user name and the PasswordDigest result are saved before the request
                        // is sent, so they are stored whatever the server answers.
                        sharedPreference.SetString("user_name",
                                username, context);
                        sharedPreference.SetString("password", SharedPreference.PasswordDigest(password, null), context);

                        login(username, password);
                    } else {
                        // When both fields are empty, only the user name error is shown, because
                        // the else-if branch is skipped.
                        if (username.matches("")) {
                            username_et.setFocusableInTouchMode(true);
                            username_et.requestFocus();
                            username_et.setError(context.getResources()
                                    .getString(R.string.Username_not_empty_msg));

                            password_et.setError(null);
                        } else if (password.matches("")) {
                            password_et.setFocusableInTouchMode(true);
                            password_et.requestFocus();
                            password_et.setError(null);
                            password_et.setError(context.getResources().getString(R.string.password_not_empty_msg));
                        }
                    }
                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Computes a SHA digest of each signing certificate of the named package and logs it
     * Base64-encoded, the key hash form Facebook login uses. A missing package or a missing digest
     * algorithm is only logged.
     */
    private void generateKeyHashForFbLogin() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.tamedu.parent", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("KeyHash:", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("KeyHash:", e.toString());
        }

    }

    /**
     * Returns the telephony device id when READ_PHONE_STATE is granted. Without the permission, or
     * when that id is null, it returns Installation.id instead. It stores the telephony id or,
     * without the permission, the Installation id under "imei".
     */
    private String getDeviceId_2() {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            deviceID = telephonyManager.getDeviceId();
            new SharedPreference().SetString("imei", deviceID, context);
            if (deviceID == null) {
                deviceID = Installation.id(context);
            }
        } else {
            deviceID = Installation.id(context);
            new SharedPreference().SetString("imei", deviceID, context);
        }
        return deviceID;
    }


    ////google and facebook login
    private void signInWithGoogle() {
        // Re-enables the image button that the click handler disabled.
        googleLoginIvBtn.setEnabled(true);
        // Any client left from an earlier tap is disconnected before a new one replaces it.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();
        // The sign-in client is kept in the static StringConstants.googleSignInClient, so code
        // outside this activity can read it. The options request the email, which onActivityResult
        // later sends as the username.
        StringConstants.googleSignInClient = GoogleSignIn.getClient(this, signInOptions);
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // The result comes back to onActivityResult under RC_SIGN_IN.
        startActivityForResult(intent, RC_SIGN_IN);
    }

    private void setClickEventOfFbSocialLogin() {
        // Callback registration
        facebookLoginBtn.setReadPermissions(Arrays.asList("email"));
        // Both permission setters ask only for email, which the Graph callback reads as the login
        // name.
        facebookLoginBtn.setPermissions(Arrays.asList("email"));
        // Each call registers a callback on the shared callback manager. onActivityResult forwards
        // non-Google results to that manager, which delivers them here.
        facebookLoginBtn.registerCallback(mFacebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                // Kept in a field because the Graph callback below runs later and needs it.
                socialLoginToken = accessToken.getToken();
                Log.v("FB_login", "success");
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                // On a Graph error only the error message is shown, and no server
                                // login is attempted.
                                if (response.getError() != null) {
                                    Toast.makeText(context, response.getError().getErrorMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    JSONObject json = response.getJSONObject();
                                    // optString returns an empty string when the email is absent,
                                    // and that empty value is still passed on as the username.
                                    socialLoginMailId = json.optString("email");
                                    Log.v("FB_login", "success,mail_id:" + socialLoginMailId);
                                    String userNames = object.optString("id");
                                    handleSignInResult(socialLoginMailId, socialLoginToken, "facebook");
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                // Fields requested from the Graph API; the callback reads only email from the
                // response.
                parameters.putString("fields", "id, first_name, last_name, email," +
                        "gender, birthday, location"); // fields requested from Facebook
                request.setParameters(parameters);
                // Runs asynchronously; onCompleted fires when the request finishes.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Log.v("FB_login", "cancel");
                // Cancel and error both show login_failed. fbLoginIvBtn was already re-enabled
                // when the callback was registered.
                Toast.makeText(context, getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException exception) {
                Log.v("FB_login", "error" + exception.getCause() + "\n" + exception.getMessage());
                Toast.makeText(context, getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
            }
        });
        fbLoginIvBtn.setEnabled(true);
    }

    private Bundle getFacebookData(JSONObject object) {
        try {
            Bundle bundle = new Bundle();
            String id = object.getString("id");

            try {
                URL profile_pic = new URL(
                        "https://graph.facebook.com/" + id + "/picture?width=200&height=150");
                Log.i("profile_pic", profile_pic + "");
                bundle.putString("profile_pic", profile_pic.toString());

            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }

            bundle.putString("idFacebook", id);
            if (object.has("first_name"))
                bundle.putString("first_name", object.getString("first_name"));
            if (object.has("last_name"))
                bundle.putString("last_name", object.getString("last_name"));
            if (object.has("email"))
                bundle.putString("email", object.getString("email"));
            if (object.has("gender"))
                bundle.putString("gender", object.getString("gender"));
            if (object.has("birthday"))
                bundle.putString("birthday", object.getString("birthday"));
            if (object.has("location"))
                bundle.putString("location", object.getJSONObject("location").getString("name"));

            return bundle;
        } catch (JSONException e) {
            Log.d("fb_data_error", "Error parsing JSON");
        }
        return null;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Hides the Google button and leaves the screen without reading the account.
     */
    private void updateUI(GoogleSignInAccount account) {
        mGoogleSignInButton.setVisibility(View.GONE);
        callNextActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("onActivityResult", "called" + requestCode);
        if (requestCode == RC_SIGN_IN) {
            // The Auth API result only decides success; the account fields are read again through
            // GoogleSignIn.getSignedInAccountFromIntent.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            Log.v("onActivityResult", "called" + result.getStatus());
            if (result.isSuccess()) {
                GoogleApiClient gooApiClient = googleApiClient;
                try {
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                    // getResult throws when the task failed. The catch prints the exception and no
                    // server call is made.
                    socialLoginMailId = task.getResult().getEmail();
                    // The account id, not an id token, goes to the server as social_token.
                    socialLoginToken = task.getResult().getId();
                    Log.v("google_client", socialLoginToken + "\n" + socialLoginMailId + "\n" + task.getResult().getId());
                    handleSignInResult(socialLoginMailId, socialLoginToken, "google");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.v("socialLoginMailId", socialLoginMailId + "");
            } else {
                Toast.makeText(context, getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
            }
        } else {
            mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The FCM token is loaded only when Play services are available. Otherwise regId keeps its
     * earlier value, and isGooglePlayInstalled may show a resolution dialog. The progress bar is
     * shown before the API call.
     */
    private void handleSignInResult(String mailId, String token, String loginType) {
        try {
            if (isGooglePlayInstalled())
                regId = new SharedPreference().GetString("fcm_token", context);
            progressBar.setVisibility(View.VISIBLE);
            callSocialLoginApi(mailId, token, loginType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the social payload with the same device fields as password login, but without
     * password or app_version. It adds social_platform ("google" or "facebook") and social_token,
     * and sends the payload through ApiManager.
     */
    private void callSocialLoginApi(String socialLoginMailId, String socialToken, String loginType) throws JSONException {
        String url = new JsonParsingURL().socialLoginUrl;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("device_id", deviceID);
        jsonObject.put("device_model", FileStorage.myDeviceModel);
        jsonObject.put("device_sdk_version", FileStorage.sdkInt);
        jsonObject.put("device_os_version", FileStorage.osVersion);
        jsonObject.put("username", socialLoginMailId);
        // A missing token is sent as the literal string "null", so the device_token key is always
        // present.
        if (regId != null) {
            jsonObject.put("device_token", regId);
        } else
            jsonObject.put("device_token", "null");
        jsonObject.put("device_os", "android");
        jsonObject.put("app_type", "parent");
        jsonObject.put("language", languageStr);
        jsonObject.put("social_platform", loginType);
        jsonObject.put("social_token", socialToken);
        Log.v("social_login_api", url);
        ApiManager.getInstance().callApi(context, url, jsonObject,false, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, int responseCode) {
                Log.v("social_login_response", response + "");
                // Success needs status 200 and a "result" of true. When result is false the server
                // message is shown; any other shape shows login_failed.
                if (responseCode == 200) {
                    if (response.has("result")) {
                        try {
                            Boolean result = response.getBoolean("result");
                            String message = response.getString("message");
                            if (result) {
                                SharedPreference sharedPreference = new SharedPreference();
                                // The social email overwrites the stored user_name before
                                // fetchLoginDetails saves the rest.
                                sharedPreference.SetString("user_name",
                                        socialLoginMailId, context);
                                fetchLoginDetails(response);
                            } else {
                                Toast.makeText(context,
                                        message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(context, getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                }
                // Runs after fetchLoginDetails, which may already have started MainActivity and
                // finished this activity.
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(JSONObject errorBody, int errorCode) {
                // errorBody is not read; only a generic message is shown.
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(context,
                        getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks Firebase for the instance id token and stores it under "fcm_token". On failure it only
     * logs, and the stored value stays as it was.
     */
    private void getNewTokenofFcm() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.e("failed", "getInstanceId failed", task.getException());
                            return;
                        }
                        String newToken = task.getResult().getToken();
                        SharedPreference sharedPreference = new SharedPreference();
                        sharedPreference.SetString("fcm_token", newToken, context);
                        Log.e("newToken", newToken);

                    }
                });
    }

    /**
     * Builds and shows the forgot-password dialog. Its views are bound and the submit listener is
     * set before create and show. Tapping outside dismisses the dialog, and the transparent window
     * background lets the layout's own background show.
     */
    private void dialog_forgot_password() {
        final AlertDialog.Builder alertdialog_forgot_password = new AlertDialog.Builder(context);
        dialogView_forgot_password = getLayoutInflater().inflate(R.layout.dialog_forgot_password, null);
        alertdialog_forgot_password.setView(dialogView_forgot_password);
        initialiseUI_forgot_password();
        onClick_forgot_password();
        alert_dialog_forgot_password = alertdialog_forgot_password.create();
        alert_dialog_forgot_password.show();
        alert_dialog_forgot_password.setCanceledOnTouchOutside(true);
        alert_dialog_forgot_password.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void onClick_forgot_password() {
        submit_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit checks run in order: an empty field shows email_cant_null, a pattern
                // mismatch shows please_enter_valid_email, offline shows no_network, and otherwise
                // the request is sent.
                forgot_email = forgot_passwordET.getText().toString().trim();
                if (!forgot_email.matches("")) {
                    if (forgot_email.matches(emailformat) || forgot_email.matches(emailformat2)) {
                        if (checkNetworkConnection.isOnline()) {
                            try {
                                forgot_password_volley();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.no_network, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        forgot_passwordET.setError(context.getResources().getString(R.string.please_enter_valid_email));
                    }
                } else {
                    forgot_passwordET.setError(context.getResources().getString(R.string.email_cant_null));
                }
            }
        });
    }

    private void initialiseUI_forgot_password() {
        forgot_passwordET = dialogView_forgot_password.findViewById(R.id.forgot_passwordET);
        submit_Btn = dialogView_forgot_password.findViewById(R.id.submit_Btn);
    }

    /**
     * Posts email and app_type "parent" to forgot_password_url. Success goes to
     * jsonProcess_forgot_password. An error clears the login fields and shows a toast only when
     * the server returned a body; 400 gives the credential message, and a timeout shows nothing.
     */
    private void forgot_password_volley() throws JSONException {
        String forgot_password_url = jsonParsingURL.forgot_password_url;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("email", forgot_email);
        jsonObject.put("app_type", "parent");
        Log.v("forgot_pwd_input", jsonObject + "\n" + forgot_password_url);
        JsonObjectRequest jsonobj = new JsonObjectRequest(Request.Method.POST,
                forgot_password_url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("response", response.toString());
                jsonProcess_forgot_password(response.toString());
                progressBar.setVisibility(View.INVISIBLE);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.v("errrorr", "" + error.getMessage());

                username_et.setText("");
                password_et.setText("");

                if (error.networkResponse != null && error.networkResponse.data != null) {

                    if (error.networkResponse.statusCode == 400) {
                        Toast.makeText(context, "Unable to login with provided credential.", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, "Error", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // 30 s initial timeout with one retry. Volley adds timeout times multiplier on a retry, so
        // with 1.0 the second attempt is allowed 60 s.
        jsonobj.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        requestQueue.add(jsonobj);

    }

    /**
     * When result is true, shows the message, closes the forgot dialog and opens the reset dialog.
     * Otherwise it only shows the message, and the forgot dialog stays open.
     */
    private void jsonProcess_forgot_password(String response) {

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            result_boolean = jsonObject.getBoolean("result");
            message_response = jsonObject.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (result_boolean) {
            Toast.makeText(context, message_response, Toast.LENGTH_SHORT).show();
            alert_dialog_forgot_password.dismiss();


            final AlertDialog.Builder alertdialog_reset_password = new AlertDialog.Builder(context);
            dialogView_reset_password = getLayoutInflater().inflate(R.layout.dialog_reset_password, null);
            alertdialog_reset_password.setView(dialogView_reset_password);

            // Reset views are bound and the listener is set before create, in the same order as
            // the forgot dialog.
            initialiseUI_reset_password();
            onClick_reset_password();
            alert_dialog_reset_password = alertdialog_reset_password.create();
            alert_dialog_reset_password.show();
            alert_dialog_reset_password.setCanceledOnTouchOutside(true);
            alert_dialog_reset_password.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        } else {
            Toast.makeText(context, message_response, Toast.LENGTH_SHORT).show();
        }
    }

    private void onClick_reset_password() {

        // Checks run in order: non-empty OTP, then both password fields equal and non-empty, then
        // length greater than 4, then network. For example "abcd"/"abcd" is rejected on length,
        // while "abcde"/"abcde" passes. A mismatch clears only the confirmation field.
        button_reset_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // et_old_password holds the new password, et_new_password its confirmation
                newPwd = et_old_password.getText().toString().trim();
                rePwd = et_new_password.getText().toString().trim();
                tokn = et_otp.getText().toString().trim();
                if (!tokn.matches("")) {
                    if (newPwd.equals(rePwd) && !newPwd.equals("")) {
                        if (newPwd.length() > 4) {
                            if (checkNetworkConnection.isOnline()) {
                                try {
                                    changePassword();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.no_network, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, context.getString(R.string.password_length_shoud_more_than_msg), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.pass_not_match), Toast.LENGTH_LONG).show();
                        et_new_password.setText("");
                    }
                } else {
                    et_otp.setError(context.getResources().getString(R.string.token_valid));
                }
            }
        });
    }

    /**
     * Posts the kept forgot_email, newPwd and the token to reset_password_url. The response goes
     * to jsonProcess_reset_password, and errors are handled as in the forgot-password request.
     */
    private void changePassword() throws JSONException {
        String reset_password_url = jsonParsingURL.reset_password_url;
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("email", forgot_email);
        jsonObject.put("new_password", newPwd);
        jsonObject.put("token", tokn);
        Log.v("reset_pwd_input", reset_password_url);
        JsonObjectRequest jsonobj = new JsonObjectRequest(Request.Method.POST,
                reset_password_url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("response", response.toString());
                jsonProcess_reset_password(response.toString());
                progressBar.setVisibility(View.INVISIBLE);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                Log.v("errrorr", "" + error.getMessage());

                username_et.setText("");
                password_et.setText("");
                if (error.networkResponse != null && error.networkResponse.data != null) {

                    if (error.networkResponse.statusCode == 400) {
                        Toast.makeText(context, "Unable to login with provided credential.", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, "Error", Toast.LENGTH_LONG).show();
                    }
                }
            }

        });

        // Same timing as the other requests: 30 s, then one retry allowed 60 s.
        jsonobj.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        requestQueue.add(jsonobj);
    }

    /**
     * On result true, stores the PasswordDigest of newPwd under "password". The dialog is
     * dismissed on either outcome, so after a rejected token the flow must start again from
     * forgot-password.
     */
    private void jsonProcess_reset_password(String response) {

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            result_boolean = jsonObject.getBoolean("result");
            message_response = jsonObject.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result_boolean) {
            Toast.makeText(context, message_response, Toast.LENGTH_SHORT).show();

            SharedPreference sharedPreference = new SharedPreference();
            sharedPreference.SetString("password", SharedPreference.PasswordDigest(newPwd, null), context);

        } else {
            Toast.makeText(context, message_response, Toast.LENGTH_SHORT).show();
        }


        alert_dialog_reset_password.dismiss();
    }


    private void initialiseUI_reset_password() {
        et_otp = dialogView_reset_password.findViewById(R.id.et_otp);
        et_old_password = dialogView_reset_password.findViewById(R.id.et_old_password);
        et_new_password = dialogView_reset_password.findViewById(R.id.et_new_password);
        button_reset_submit = dialogView_reset_password.findViewById(R.id.button_reset_submit);
    }

    /**
     * Creates the student lists that fetchLoginDetails fills and reads GCM_SENDER_ID from
     * resources.
     */
    private void initialiseValues() {

        student_name = new ArrayList<>();
        admission_num = new ArrayList<>();
        student_image = new ArrayList<>();
        student_id = new ArrayList<>();
        student_mifare_card_id = new ArrayList<>();
        GCM_SENDER_ID = context.getString(R.string.gcm_id);

    }

    private void initialiseProgressBar() {
        // Applies a custom drawable and multiplies a fixed ARGB tint onto the indeterminate
        // drawable. The bar stays hidden until a request starts, and bringToFront draws it over
        // the form.
        Drawable drawable = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar = (ProgressBar) findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(drawable);
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5, PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();
    }

    /**
     * Binds the form views. Tapping the register text starts a blink animation and opens
     * ParentRegisterActivity.
     */
    private void initialiseUI() {
        username_et = (EditText) findViewById(R.id.username_et);
        password_et = (EditText) findViewById(R.id.forgot_password_tv);
        txt_forgot_password = (TextView) findViewById(R.id.txt_forgot_password);
        login_btn = (Button) findViewById(R.id.login_btn);
        forgot_password_tv = (TextView) findViewById(R.id.forgot_password_tv);
        registerTv = findViewById(R.id.register_tv);
        facebookLoginBtn = findViewById(R.id.image_facebook);
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerTv.startAnimation(FileStorage.BlinkAnimation());
                startActivity(new Intent(context, ParentRegisterActivity.class));
            }
        });
    }

    /**
     * Builds the password-login payload and posts it. Every successful HTTP response goes to
     * fetchLoginDetails, which decides success from "result".
     */
    public void login(String username, String password) {
        if (isGooglePlayInstalled())
            regId = new SharedPreference().GetString("fcm_token", context);
        progressBar.setVisibility(View.VISIBLE);
        requestObject = new JSONObject();
        try {
            // The token is read here regardless of the Play check above.
            regId = new SharedPreference().GetString("fcm_token", context);
            requestObject.put("device_id", deviceID);
            requestObject.put("device_model", FileStorage.myDeviceModel);
            requestObject.put("device_sdk_version", FileStorage.sdkInt);
            requestObject.put("device_os_version", FileStorage.osVersion);
            // app_version is sent only by password login, not by social login.
            requestObject.put("app_version", FileStorage.getCurrentAppVersion(context));
            requestObject.put("username", username);
            requestObject.put("password", password);
            if (regId != null) {
                requestObject.put("device_token", regId);
            } else
                requestObject.put("device_token", "null");
            requestObject.put("device_os", "android");
            requestObject.put("app_type", "parent");
            requestObject.put("language", languageStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String login_url = jsonParsingURL.login_url;
        Log.e("url", login_url);
        JsonObjectRequest jsonobj = new JsonObjectRequest(Request.Method.POST,
                login_url, requestObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("response", response.toString());
                fetchLoginDetails(response);
                progressBar.setVisibility(View.INVISIBLE);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                Log.v("errrorr", "" + error);
                progressBar.setVisibility(View.INVISIBLE);
                username_et.setText("");
                password_et.setText("");
                // An error clears both fields. A "Connection refused" message shows that text, a
                // null message shows the generic text, and any other message shows nothing at this
                // step. A server status then adds its own toast: 400 gives the credential text and
                // anything else the generic one, so one error can show two toasts.
                if (error.getMessage() != null) {
                    if (error.getMessage().equals("Connection refused")) {
                        Toast.makeText(context, "Connection refused", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                if (error.networkResponse != null && error.networkResponse.data != null) {

                    if (error.networkResponse.statusCode == 400) {
                        Toast.makeText(context, "Unable to login with provided credential.", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Same 30 s timeout and single 60 s retry as the other requests.
        jsonobj.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        requestQueue.add(jsonobj);

    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. Otherwise it shows the Play services dialog
     * when the error is user-resolvable and returns false, and callers then skip reading the
     * token.
     */
    private boolean isGooglePlayInstalled() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.getErrorDialog(this, resultCode, ACTION_PLAY_SERVICES_DIALOG).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Copies a successful login response into storage and starts MainActivity; otherwise it shows
     * the server message. Each section has its own try, so a failure in "user" still lets the
     * school and student data be saved.
     */
    private void fetchLoginDetails(JSONObject jsonObject) {
        try {
            result_boolean = jsonObject.getBoolean("result");
            message_response = jsonObject.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result_boolean) {
            try {
                user_id = jsonObject.getString("user_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This flag is stored under both "login_check" and "user_profile_picture".
            islogin = true;

            JSONObject obj3;
            try {
                obj3 = new JSONObject();
                obj3 = jsonObject.getJSONObject("user");
                user_name = obj3.getString("user_name");
                user_profile_pic = obj3.getString("user_profile_pic");
                user_last_name = obj3.getString("user_last_name");
                userMobile = obj3.getString("user_mobile");
                userEmail = obj3.getString("user_email");
                new SharedPreference().SetString("mail_id", userEmail, context);
                new SharedPreference().SetString("gaurdian_name", user_name, context);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject schoolObject = null;
            Log.d("inside", "school");
            try {
                schoolObject = jsonObject.getJSONObject("school");
                api_key = schoolObject.getString("customer_api_key");
                customer_id = schoolObject.getString("customer_id");
                customer_user_name = schoolObject.getString("customer_username");
                school_logo = schoolObject.getString("logo_school");

                SharedPreference sharedPreference = new SharedPreference();
                // Several values are stored under two keys each: "api_key" and "apikey",
                // "customer_id" and "customerid", "user_id" and "parent_id".
                sharedPreference.SetString("customer_id",
                        customer_id, context);
                sharedPreference.SetString("customer_user_name",
                        customer_user_name, context);
                sharedPreference.SetString("api_key", api_key, context);
                sharedPreference.SetString("user_id", user_id, context);

                sharedPreference.SetBoolean("login_check", islogin, context);
                sharedPreference.SetBoolean("user_profile_picture", islogin, context);

                sharedPreference.SetString("apikey", api_key, context);
                sharedPreference.SetString("customerid", customer_id, context);
                sharedPreference.SetString("parent_id", user_id, context);
                sharedPreference.SetString("parent_mobile", userMobile, context);
                sharedPreference.SetString("school_logo", school_logo, context);

                if (jsonObject.has("list")) {
                    JSONArray array = jsonObject.getJSONArray("list");
                    // The counting loop yields array.length(); for example three entries give a
                    // student_count of 3.
                    int studentCount = 0;
                    for (int i = 0; i < array.length(); i++) {
                        studentCount += 1;
                    }
                    sharedPreference.SetInt("student_count", studentCount, context);
                    // The whole array is stored as JSON text. Without "list", "student_details" is
                    // set to null.
                    sharedPreference.SetString("student_details", array.toString(), context);
                    Log.d("name", "=" + array);

                    // Each entry is appended to the lists. A missing key throws, and the outer
                    // catch ends the loop, so students read before that entry stay appended.
                    for (int m = 0; m < array.length(); m++) {
                        JSONObject jsonObject1 = array.getJSONObject(m);
                        Log.d("inside for", "=" + jsonObject1);
                        localName = jsonObject1.getString("student_name");
                        student_name.add(localName);
                        admn_NO = jsonObject1.getString("student_admission_num");
                        admission_num.add(admn_NO);
                        student_ID = jsonObject1.getString("student_id");
                        img = jsonObject1.getString("student_profilepicture");
                        mifare_id = jsonObject1.getString("student_mifare_card_id");
                        student_mifare_card_id.add(mifare_id);
                        student_image.add(img);
                        student_id.add(student_ID);
                        SharedPreference sharedPreference_array = new SharedPreference();
                        // Reads index 0 on every pass, so the single-student keys hold the first
                        // student. With two students, both passes write the first student's name.
                        sharedPreference_array.SetString("student_name", student_name.get(0), context);
                        sharedPreference_array.SetString("admission_num", admission_num.get(0), context);
                        sharedPreference_array.SetString("student_image", student_image.get(0), context);
                        sharedPreference_array.SetString("student_id", student_id.get(0), context);
                        sharedPreference_array.SetString("student_mifare_id", student_mifare_card_id.get(0), context);
                    }
                } else {
                    sharedPreference.SetString("student_details", null, context);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // The trip logos are kept only in fields and are not stored.
                logo_trip_start_point = schoolObject.getString("logo_trip_start_point");
                Log.v("logo_start_login", logo_trip_start_point);
                logo_trip_end_point = schoolObject.getString("logo_trip_end_point");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs whenever result is true, even if some sections above failed.
            callNextActivity();

        } else {
            Toast.makeText(context, message_response, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Opens MainActivity with link "school" and the schoolErpUrl extra. finish removes the login
     * screen from the back stack.
     */
    private void callNextActivity() {
        intent = new Intent(context, MainActivity.class);
        intent.putExtra("link", "school");
        intent.putExtra("school_erp_url", schoolErpUrl);
        startActivity(intent);
        finish();
    }

    /**
     * Handles only the login_btn id, with the same checks as the anonymous listener, but it sends
     * the login before saving the credentials. Other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                if (checkNetworkConnection.isOnline()) {
                    String username = username_et.getText().toString().trim();
                    String password = password_et.getText().toString().trim();
                    if (!username.matches("") && !password.matches("")) {
                        login(username, password);
                        new SharedPreference().SetString("user_name",
                                username, context);
                        new SharedPreference().SetString("password", SharedPreference.PasswordDigest(password, null), context);
                    } else {
                        if (username.matches("")) {
                            username_et.setFocusableInTouchMode(true);
                            username_et.requestFocus();
                            username_et.setError(context.getResources()
                                    .getString(R.string.Username_not_empty_msg));
                            password_et.setError(null);
                        } else if (password.matches("")) {
                            password_et.setFocusableInTouchMode(true);
                            password_et.requestFocus();
                            password_et.setError(null);
                            password_et.setError(context.getResources().getString(R.string.password_not_empty_msg));
                        }
                    }
                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
