/*
 * Lets the signed-in user change their password from the settings area. onCreateView inflates the
 * layout, finds the views, loads the saved customer id, API key, user name and stored password
 * value, sets the toolbar title, and then attaches the button handler. The handler checks the
 * three fields locally, comparing a digest of the old password with the stored value. Only if
 * every check passes does it POST a JSON body to the change-password URL with Volley. A true
 * result stores a digest of the new password and swaps in HomeFragment; any other reply shows the
 * server's message.
 */
package com.veltavex.parent.SETTINGS.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.fragments.HomeFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Button clicks reach the anonymous listener set in onClickResult, not this class's onClick
 * override.
 */
public class ChangePasswordFragment extends Fragment implements View.OnClickListener{

    View rootView;
    Context context;
    ProgressBar progressBar;

    Button btn_ok_change_password;

    /**
     * Filled by fetchSharedPreferences on each onCreateView; password holds the stored value that
     * the click handler compares against.
     */
    private String customer_id,api_key,username,password;

    JSONObject responseObject_change_password;

    /**
     * Set from the trimmed field text on each click, then read by changePassword_volley and
     * jsonProcessDetails, so the request and the saved digest always use the values from the click
     * that sent them.
     */
    String old_password, new_password, confirm_password;

    EditText et_old_password,et_new_password,et_confirm_password;

    String change_password_url;

    CheckNetworkConnection checkNetworkConnection;
    HashMap<String, String> paramHash;
    JsonParsingURL jsonParsingURL;

    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    public ChangePasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_change_password, container, false);
        context = getActivity();

        // Order matters here: initialiseValues reads jsonParsingURL, which initializeClass
        // creates, and onClickResult runs last so the handler sees the loaded preferences and
        // views.
        initialiseUI();

        fetchSharedPreferences();

        setValues();

        initializeClass();

        initialiseValues();

        onClickResult();

        return  rootView;
    }

    private void onClickResult() {
        btn_ok_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                old_password = et_old_password.getText().toString().trim();
                new_password = et_new_password.getText().toString().trim();
                confirm_password = et_confirm_password.getText().toString().trim();
                // Because the text is trimmed first, input of only spaces, such as "   ", becomes
                // "" and is rejected here.
                if(old_password.matches("")){
                    Toast.makeText(context,R.string.please_enter_password,Toast.LENGTH_SHORT).show();
                }else if (password.equals(SharedPreference.PasswordDigest(old_password, password))) {
                    // New and confirm must match and be non-empty; the length test then needs at
                    // least five characters, so "abcd" is refused and "abcde" is sent.
                    if (new_password.equals(confirm_password)&&!new_password.equals("")) {
                        if(new_password.length()>4){
                            changePassword_volley();
                        }else{
                            Toast.makeText(context,context.getString(R.string.password_length_shoud_more_than_msg),Toast.LENGTH_LONG).show();
                        }
                    } else {

                        // Only the confirm field is cleared, so the user keeps the old and new
                        // entries and retypes the confirmation.
                        Toast.makeText(context,context.getString(R.string.pass_not_match),Toast.LENGTH_LONG).show();
                        et_confirm_password.setText("");
                    }

                } else {
                    // A wrong old password clears just that field; no request is made.
                    Toast.makeText(context,context.getString(R.string.old_pass_not_correct_msg),Toast.LENGTH_LONG).show();
                    et_old_password.setText("");

                }
            }
        });
    }

    private void initialiseValues() {

        // The endpoint is copied from the JsonParsingURL instance, so initializeClass must already
        // have run.
        change_password_url = jsonParsingURL.change_password_json_url;
    }

    private void initializeClass() {

        checkNetworkConnection = new CheckNetworkConnection(context);

        jsonParsingURL = new JsonParsingURL();
    }

    private void setValues() {

        // Relies on the hosting activity's layout having a toolbar with a txt_toolbar text view;
        // this fragment only changes its text.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView tx_toolbar = (TextView)toolbar.findViewById(R.id.txt_toolbar);
        tx_toolbar.setText(context.getString(R.string.label_change_password));
    }

    private void fetchSharedPreferences() {

        customer_id = new SharedPreference().GetString("customer_id",context);
        api_key = new SharedPreference().GetString("api_key",context);
        username = new SharedPreference().GetString("user_name",context);
        password = new SharedPreference().GetString("password",context);
    }

    private void initialiseUI() {

        //.........set Progress Bar Color..............//
        Drawable progressBarDrawable = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar=(ProgressBar)rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(progressBarDrawable);
        // Multiplies the indeterminate drawable by a fixed ARGB colour, so the spinner is tinted
        // the same way wherever it is shown.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5, PorterDuff.Mode.MULTIPLY);
        // Hidden until changePassword_volley shows it; the response and error listeners hide it
        // again.
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();

        et_old_password=(EditText)rootView.findViewById(R.id.et_old_password);
        et_new_password=(EditText)rootView.findViewById(R.id.et_new_password);
        et_confirm_password=(EditText)rootView.findViewById(R.id.et_confirm_password);
        btn_ok_change_password=(Button)rootView.findViewById(R.id.btn_ok_change_password);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void changePassword_volley() {
        progressBar.setVisibility(View.VISIBLE);
        Log.v("url_change_password", change_password_url);
        // A new request queue is created for each submission rather than shared between calls.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());

        // Body fields for the POST: the current password goes as the trimmed typed text, while the
        // local check above used a digest.
        final JSONObject jo = new JSONObject();
        try {
            jo.put("customer_id", customer_id);
            jo.put("api_key", api_key);
            jo.put("email", username);
            jo.put("current_password", old_password);
            jo.put("new_password", new_password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Request a json response from the provided URL
        JsonObjectRequest jor = new JsonObjectRequest(com.android.volley.Request.Method.POST, change_password_url, jo,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            Log.d("Response_change_password", response.toString());

                            // The response is turned into a string and parsed again inside
                            // jsonProcessDetails; the bar is hidden only after that call returns
                            // normally.
                            jsonProcessDetails(response.toString());

                            progressBar.setVisibility(View.INVISIBLE);
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // If error occurs, this prints the error to the log
                Log.d("mylog", "Volley error : " + error.toString());
                // Any network or HTTP failure ends here: the spinner is hidden and a generic
                // message is shown, and the stored password is left unchanged.
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // paramHash is never assigned in this class, so this returns null.
                if (paramHash == null)
                    return null;

                Map<String, String> params = new HashMap<String, String>();

                for (String key : paramHash.keySet()) {
                    params.put(key, paramHash.get(key));

                    Log.d("transaction_request", "Key : " + key + " Value : " + paramHash.get(key));
                }

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        requestQueue.add(jor);
    }

    private void jsonProcessDetails(String response) {


        try {
            // If parsing fails, the field keeps whatever a previous response left in it, which is
            // null the first time.
            responseObject_change_password = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(responseObject_change_password!=null){

            //Message
            String message = null;
            try {
                // A missing message leaves message null, and that null is what the toast below
                // gets.
                message = responseObject_change_password.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //result - true or false

            boolean result = false;
            try {
                // A missing or non-boolean result stays false, so such a reply is handled as a
                // failure.
                result = responseObject_change_password.getBoolean("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            /*On Success response*/
            if(result){
                Toast.makeText(context,message,Toast.LENGTH_LONG).show();
                // Stores the digest of the new password with a null second argument; the next
                // old-password check at the top compares against this value.
                new SharedPreference().SetString("password", SharedPreference.PasswordDigest(new_password, null), context);

                // Replaces container_body with a fresh HomeFragment with empty arguments;
                // addToBackStack lets the back button return to this screen.
                fragment = new HomeFragment();
                fragmentManager = getActivity().getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                Bundle bundle = new Bundle();
                fragment.setArguments(bundle);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.container_body, fragment);
                fragmentTransaction.commit();

            }else{
                // On a false result, nothing is stored and the fields stay as typed, so the user
                // can edit them and submit again.
                Toast.makeText(context,message,Toast.LENGTH_LONG).show();

            }
        }
    }


}
