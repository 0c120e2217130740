/*
 * Shows the guardian form, fills it from the arguments when value_type is "parent_update", and
 * posts it to the guardian save URL. onCreateView reads the credentials first, then finds the
 * views and sets the listeners, then fills the form, since filling needs the views. The save
 * button runs isValid and a network check before the request. While the request is in flight the
 * progress bar shows and the button is disabled; both are restored on success or error. A response
 * with result true pops the back stack through returnToList, which the back key also calls.
 */
package com.veltavex.parent.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.JsonParsingURL;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for one authorised person (guardian) of the selected student. With value_type
 * "parent_update" it opens filled with the person's details and saves the changes; the e-mail
 * identifies the person and cannot be changed. Otherwise it starts empty and adds a new person.
 * Both save to the guardian save URL; the list is shown again after a successful save.
 */
public class Update_Create_guardianFragment extends Fragment {

    /**
     * Sent as value_type. Only this value fills the form; any other value, or none, gives the
     * empty add form.
     */
    public static final String VALUE_TYPE_UPDATE = "parent_update";
    public static final String VALUE_TYPE_CREATE = "parent_create";

    View rootView;
    Context context;
    CheckNetworkConnection checkNetworkConnection;
    JsonParsingURL jsonParsingURL;
    String customer_id, api_key, user_id, student_id, value_type;
    EditText et_first_name, et_last_name, et_mobile, et_email, et_relation;
    TextView tv_dob;
    RadioButton rb_male, rb_female;
    CircleImageView guardian_image;
    Button btn_save;
    ProgressBar progressBar;
    /**
     * The picker and the saved payload share this format, so the date shown is exactly the
     * year-month-day text that is sent.
     */
    final SimpleDateFormat dobFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_guardian_details, container, false);
        // context is the host activity, and every later step uses it, so it is set before the
        // helpers are created.
        context = getActivity();
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();
        // The credentials are read before the UI so the save payload has them. setValues runs last
        // because it writes into the views that initialiseUI found.
        fetchSharedPreferences();
        initialiseUI();
        setValues();
        return rootView;
    }

    private void fetchSharedPreferences() {
        SharedPreference sharedPreference = new SharedPreference();
        customer_id = sharedPreference.GetString("customer_id", context);
        api_key = sharedPreference.GetString("api_key", context);
        user_id = sharedPreference.GetString("user_id", context);
        student_id = sharedPreference.GetString("student_id", context);
        // the add screen is handed the credentials by the list
        Bundle args = getArguments();
        // The arguments win only when they carry a customer_id, and api_key is then read from them
        // as well. user_id and student_id always come from the stored preferences.
        if (args != null && args.getString("customer_id") != null) {
            customer_id = args.getString("customer_id");
            api_key = args.getString("api_key");
        }
    }

    private void initialiseUI() {
        guardian_image = rootView.findViewById(R.id.guardian_image);
        et_first_name = rootView.findViewById(R.id.et_guardian_first_name);
        et_last_name = rootView.findViewById(R.id.et_guardian_last_name);
        et_mobile = rootView.findViewById(R.id.et_guardian_mobile);
        et_email = rootView.findViewById(R.id.et_guardian_email);
        et_relation = rootView.findViewById(R.id.et_guardian_relation);
        tv_dob = rootView.findViewById(R.id.tv_guardian_dob);
        rb_male = rootView.findViewById(R.id.rb_guardian_male);
        rb_female = rootView.findViewById(R.id.rb_guardian_female);
        btn_save = rootView.findViewById(R.id.btn_guardian_save);

        Drawable progressDrawable = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar = rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(progressDrawable);
        // Tints the spinning drawable; the bar stays hidden until a save starts.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5, PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.INVISIBLE);
        // Keeps the bar drawn above the form's other views.
        progressBar.bringToFront();

        tv_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar calendar = Calendar.getInstance();
                try {
                    // Starts the picker on the date already in the field, parsed with the same
                    // format it was written in.
                    calendar.setTime(dobFormat.parse(tv_dob.getText().toString()));
                } catch (ParseException e) {
                    // no date chosen yet: the picker opens on today
                }
                DatePickerDialog dpd = new DatePickerDialog(context, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // The picker's month is zero-based, the same as Calendar's, so it is
                        // passed through unchanged.
                        calendar.set(year, month, dayOfMonth);
                        tv_dob.setText(dobFormat.format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // Dates after the current moment cannot be picked.
                dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
                dpd.show();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation comes first, so a form with errors shows its field error even when
                // offline.
                if (isValid()) {
                    if (checkNetworkConnection.isOnline()) {
                        saveGuardian_volley();
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /** Fills the form from the arguments the list passed, when there are any. */
    private void setValues() {
        Bundle args = getArguments();
        // With no arguments, or no value_type among them, the form opens as the add form.
        value_type = args != null && args.getString("value_type") != null ? args.getString("value_type") : VALUE_TYPE_CREATE;

        // The toolbar lives in the host activity's layout, so the activity must contain a view
        // with this id.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        TextView txt_toolbar = toolbar.findViewById(R.id.txt_toolbar);
        txt_toolbar.setText(context.getString(VALUE_TYPE_UPDATE.equals(value_type) ? R.string.bus_edit_authorised_person : R.string.bus_add_authorised_person));

        if (VALUE_TYPE_UPDATE.equals(value_type)) {
            et_first_name.setText(args.getString("firstname"));
            et_last_name.setText(args.getString("lastname"));
            et_mobile.setText(args.getString("mobile"));
            et_email.setText(args.getString("email"));
            // The e-mail identifies the person being updated, so it is shown but cannot be edited.
            et_email.setEnabled(false);
            et_relation.setText(args.getString("relation_with_kid"));
            tv_dob.setText(args.getString("dob"));
            String gender = args.getString("gender", "");
            // Case is ignored: "female" becomes "FEMALE" and checks female, while an empty or
            // missing gender checks male.
            if (gender.toUpperCase().startsWith("F")) {
                rb_female.setChecked(true);
            } else {
                rb_male.setChecked(true);
            }
            // If the image fails to load, the default picture is shown instead.
            Picasso.get().load(args.getString("imageurl")).error(R.drawable.ic_default_boy).into(guardian_image);
        }
    }

    /**
     * The checks run in order and stop at the first failure, which gets an error message and
     * focus. Last name and date of birth are not checked. For example, an empty first name
     * together with a bad mobile reports only the first name.
     */
    private boolean isValid() {
        if (et_first_name.getText().toString().trim().isEmpty()) {
            et_first_name.setError(context.getString(R.string.bus_enter_first_name));
            et_first_name.requestFocus();
            return false;
        }
        String mobile = et_mobile.getText().toString().trim();
        // A mobile that is empty, or that Patterns.PHONE rejects, fails here.
        if (mobile.isEmpty() || !Patterns.PHONE.matcher(mobile).matches()) {
            et_mobile.setError(context.getString(R.string.please_check_mobile_no));
            et_mobile.requestFocus();
            return false;
        }
        // An empty e-mail also fails, because the pattern needs an at sign and a domain.
        if (!Patterns.EMAIL_ADDRESS.matcher(et_email.getText().toString().trim()).matches()) {
            et_email.setError(context.getString(R.string.email_not_valid));
            et_email.requestFocus();
            return false;
        }
        if (et_relation.getText().toString().trim().isEmpty()) {
            et_relation.setError(context.getString(R.string.bus_enter_relation));
            et_relation.requestFocus();
            return false;
        }
        return true;
    }

    private void saveGuardian_volley() {
        progressBar.setVisibility(View.VISIBLE);
        // Disabling the button stops a second tap from sending the same form again while the
        // request runs.
        btn_save.setEnabled(false);

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("customer_id", customer_id);
            jsonParams.put("api_key", api_key);
            jsonParams.put("parent_id", user_id);
            jsonParams.put("student_id", student_id);
            jsonParams.put("value_type", value_type);
            jsonParams.put("gaurdian_first_name", et_first_name.getText().toString().trim());
            jsonParams.put("gaurdian_last_name", et_last_name.getText().toString().trim());
            jsonParams.put("gaurdian_mobile", et_mobile.getText().toString().trim());
            jsonParams.put("gaurdian_email", et_email.getText().toString().trim());
            jsonParams.put("gaurdian_dob", tv_dob.getText().toString());
            // "F" is sent only when female is checked; otherwise, including when neither button is
            // checked, "M" is sent.
            jsonParams.put("gaurdian_gender", rb_female.isChecked() ? "F" : "M");
            jsonParams.put("relation_with_kid", et_relation.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new request queue is created for each save.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, jsonParsingURL.guardian_save_url, jsonParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Response_save_guardian", response.toString());
                // The bar and button are restored before the isAdded check, so they are reset even
                // if the fragment has left its activity.
                progressBar.setVisibility(View.INVISIBLE);
                btn_save.setEnabled(true);
                if (!isAdded()) {
                    return;
                }
                // Shows the server's message, or a generic one when the response has none.
                String message = response.optString("message", context.getString(R.string.something_went_wrong));
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                // Only a true result leaves the form; otherwise the user stays on it to correct
                // the details and retry.
                if (response.optBoolean("result", false)) {
                    returnToList();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("mylog", "Volley error : " + error.toString());
                progressBar.setVisibility(View.INVISIBLE);
                btn_save.setEnabled(true);
                // Any network or server error shows the same generic message and leaves the form
                // as it was.
                Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(jsObjRequest);
    }

    /**
     * The list opened this form on the back stack, so it comes back on the child the parent was on
     * and loads that child's guardians again.
     */
    protected void returnToList() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view needs focus in touch mode to receive key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is handled, so one press calls returnToList once; every
                // other key falls through.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    returnToList();
                    return true;
                }
                return false;
            }
        });
    }
}
