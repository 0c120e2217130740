/*
 * Collects a parent's sign-up form and submits it through two chained server calls. onCreate wires
 * the views and loads the school list, and the two spinner listeners keep the chosen school and
 * gender in schoolId and genderStr. onSubmit reads those fields together with the text inputs,
 * validates them in a fixed order and builds the request body. callEmailVerificationApi disables
 * the submit button and, on a positive answer, hands that body to callRegisterApi. Every other
 * outcome, including network failures through showFailure, turns the button back on, so it stays
 * off only while a request is in flight.
 */
package com.veltavex.parent.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.annotations.SerializedName;
import com.veltavex.parent.Models.SchoolList;
import com.veltavex.parent.R;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.databinding.FragmentParentRegisterBinding;
import com.veltavex.parent.webservicecalls.NetworkClient;
import com.veltavex.parent.webservicecalls.RetrofitApis;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets a parent create an account: the school is picked from the schools the server lists, the
 * e-mail is checked with the server before anything is sent, then the registration is posted. On
 * success the screen closes and the parent signs in from the login screen.
 */
public class ParentRegisterActivity extends AppCompatActivity {

    /**
     * Set once in onCreate; every view read or changed here goes through this binding.
     */
    FragmentParentRegisterBinding binding;
    Context context;
    /**
     * Built once against the domain URL; the school list, e-mail check and registration calls all
     * share it.
     */
    RetrofitApis retrofitApis;
    /**
     * Stays null until the school list call succeeds; index i here matches spinner position i + 1
     * because of the hint row.
     */
    List<SchoolList.RegisterSchoolsList> schoolLists;
    /**
     * The customer id of the chosen school; null while the hint row is selected.
     */
    String schoolId;
    /**
     * "m" or "f", as the app reads genders elsewhere; null while the hint row is selected.
     */
    String genderStr;

    /**
     * The gender spinner is ready at once, but the school spinner gets its adapter only after the
     * list arrives, so schoolId stays null until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_parent_register);
        binding.setParentRegister(this);
        context = this;
        // The network client is created before any listener can fire, because submitting and
        // loading schools both need it.
        retrofitApis = NetworkClient.getRetrofitClient(new JsonParsingURL().getDomainurl()).create(RetrofitApis.class);

        setGenderSpinner();
        binding.nationalityET.setHidePhoneCode(true);
        binding.nationalityET.enableHint(true);
        binding.dobTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
        binding.cancelCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.submitCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmit();
            }
        });

        // There is no retry when offline. The school spinner stays empty, so every submit stops at
        // the school check until the screen is reopened.
        if (new CheckNetworkConnection(context).isOnline()) {
            callSchoolListApi();
        } else {
            Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
        }
    }

    private void callSchoolListApi() {
        retrofitApis.getSchoolList().enqueue(new Callback<SchoolList>() {
            @Override
            public void onResponse(Call<SchoolList> call, Response<SchoolList> response) {
                // A false result or an empty body leaves the school spinner without an adapter, so
                // a school can never be chosen on this visit.
                if (response.isSuccessful() && response.body() != null && response.body().getResult()) {
                    schoolLists = response.body().getRegisterSchoolsList();
                    setSchoolSpinner();
                } else {
                    Toast.makeText(context, getResources().getString(R.string.no_details_found), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SchoolList> call, Throwable t) {
                showFailure(t);
            }
        });
    }

    /**
     * The first row is a hint that cannot be chosen; the schools follow in the server's order.
     */
    private void setSchoolSpinner() {
        // Row 0 is the hint and each school follows it. For example, a server list of A and B
        // becomes [hint, A, B].
        List<String> schoolNames = new ArrayList<>();
        schoolNames.add(getResources().getString(R.string.parent_register_select_school));
        for (SchoolList.RegisterSchoolsList school : schoolLists) {
            schoolNames.add(school.getCustomer_name());
        }
        binding.schoolSelectSpinner.setAdapter(hintAdapter(schoolNames));
        binding.schoolSelectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position is shifted by one to skip the hint. With [hint, A, B], position 2
                // gives schoolLists.get(1), which is B, and position 0 gives null.
                schoolId = position > 0 ? schoolLists.get(position - 1).getCustomer_id() : null;
                if (schoolId != null) {
                    // Clears the error onSubmit puts on the invisible text view, which stands in
                    // for the spinner because a spinner cannot show an error.
                    binding.tvInvisibleError.setError(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void setGenderSpinner() {
        List<String> genders = new ArrayList<>();
        genders.add(getResources().getString(R.string.parent_register_gender));
        genders.add(getResources().getString(R.string.parent_register_male));
        genders.add(getResources().getString(R.string.parent_register_female));
        binding.genderSpinner.setAdapter(hintAdapter(genders));
        binding.genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Maps the rows to the codes sent as "gender": 1 gives "m", 2 gives "f", and the
                // hint at 0 gives null.
                genderStr = position == 1 ? "m" : position == 2 ? "f" : null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Both spinners use this adapter. The spinner still starts on row 0 and shows the hint, but
     * the drop-down never lets the user pick it again.
     */
    private ArrayAdapter<String> hintAdapter(List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {
            @Override
            public boolean isEnabled(int position) {
                // The first row is the hint
                return position != 0;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private void showDatePicker() {
        // Locale.US keeps the digits ASCII whatever the device language is, because this exact
        // text is sent as "dob".
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar date = Calendar.getInstance();
                // The picker and Calendar both count months from zero, so 5 March 2010 arrives as
                // (2010, 2, 5) and is shown as "2010-03-05".
                date.set(year, monthOfYear, dayOfMonth);
                binding.dobTv.setText(dateFormatter.format(date.getTime()));
                // Removes the error onSubmit sets when the date was missing.
                binding.dobTv.setError(null);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // A date of birth cannot lie in the future
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Checks run in screen order: school, names, gender, date of birth, e-mail, the remaining
     * fields, password length and match, and finally the network. Nothing is sent unless all of
     * them pass.
     */
    private void onSubmit() {
        String firstName = binding.firstNameEt.getText().toString().trim();
        String lastName = binding.lastNameEt.getText().toString().trim();
        String email = binding.emailET.getText().toString().trim();
        String mobile = binding.mobileET.getText().toString().trim();
        String place = binding.placeEt.getText().toString().trim();
        String address = binding.addressET.getText().toString().trim();
        // The two password fields are not trimmed, so leading and trailing spaces count toward the
        // length and the match.
        String password = binding.passwordEt.getText().toString();
        String confirmPassword = binding.confirmPswEt.getText().toString();
        String dob = binding.dobTv.getText().toString().trim();

        // Each check stops at the first field that fails, so only that field shows an error
        if (schoolId == null) {
            // Focus and the error go to a hidden text view because the school spinner cannot show
            // an error itself.
            binding.tvInvisibleError.requestFocus();
            binding.tvInvisibleError.setError(getResources().getString(R.string.parent_register_select_school));
            Toast.makeText(context, getResources().getString(R.string.parent_register_select_school), Toast.LENGTH_SHORT).show();
            return;
        }
        // The || short-circuits, so when both names are empty only the first-name field is marked.
        if (isEmpty(firstName, binding.firstNameEt) || isEmpty(lastName, binding.lastNameEt)) {
            return;
        }
        if (genderStr == null) {
            Toast.makeText(context, getResources().getString(R.string.parent_register_choose_gender), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(dob)) {
            binding.dobTv.setError(getResources().getString(R.string.parent_register_field_empty));
            Toast.makeText(context, getResources().getString(R.string.parent_register_choose_dob), Toast.LENGTH_SHORT).show();
            return;
        }
        if (isEmpty(email, binding.emailET)) {
            return;
        }
        // Runs only after the empty check, so a blank e-mail shows the empty-field error and not
        // the format error.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.emailET.setError(getResources().getString(R.string.please_enter_valid_email));
            return;
        }
        if (isEmpty(mobile, binding.mobileET) || isEmpty(place, binding.placeEt) || isEmpty(address, binding.addressET)
                || isEmpty(password, binding.passwordEt)) {
            return;
        }
        // At least five characters are required: "abcd" is rejected and "abcde" passes.
        if (password.length() <= 4) {
            binding.passwordEt.setError(getResources().getString(R.string.password_length_shoud_more_than_msg));
            return;
        }
        if (!password.equals(confirmPassword)) {
            binding.confirmPswEt.setError(getResources().getString(R.string.pass_not_match));
            return;
        }
        // The network is checked last, so field errors still appear while offline.
        if (!new CheckNetworkConnection(context).isOnline()) {
            Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            JSONObject registerInput = new JSONObject();
            // The keys are the names the server expects; customer_id carries the chosen school's
            // id.
            registerInput.put("customer_id", schoolId);
            registerInput.put("first_name", firstName);
            registerInput.put("last_name", lastName);
            registerInput.put("gender", genderStr);
            registerInput.put("dob", dob);
            registerInput.put("email", email);
            registerInput.put("mobile", mobile);
            registerInput.put("place", place);
            registerInput.put("address", address);
            // Nationality is not validated; the picker's current country name is sent as it is.
            registerInput.put("nationality", binding.nationalityET.getSelectedCountryName());
            registerInput.put("password", password);
            // The finished body waits in the e-mail check's callback and is posted only if the
            // e-mail is accepted.
            callEmailVerificationApi(email, registerInput);
        } catch (JSONException e) {
            // If building the body fails, nothing is sent and the button, which is not yet
            // disabled, stays usable.
            e.printStackTrace();
        }
    }

    /**
     * Returns true and marks the field when the trimmed value is empty, which lets the callers
     * stop at the first blank field.
     */
    private boolean isEmpty(String value, EditText editText) {
        if (TextUtils.isEmpty(value)) {
            editText.setError(getResources().getString(R.string.parent_register_field_empty));
            editText.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Asks the server whether the e-mail is free at the chosen school; only then is the
     * registration sent. A taken e-mail shows the server's message on the e-mail field.
     */
    private void callEmailVerificationApi(String email, final JSONObject registerInput) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("email", email);
        jsonObject.put("customer_id", schoolId);
        // Disabling the button stops a second tap from starting another verification while the two
        // calls run.
        binding.submitCv.setEnabled(false);
        retrofitApis.getParentEmailVerification(jsonBody(jsonObject)).enqueue(new Callback<ParentEmailVerificationList>() {
            @Override
            public void onResponse(Call<ParentEmailVerificationList> call, Response<ParentEmailVerificationList> response) {
                // The button is turned back on in every branch except the one that hands off to
                // callRegisterApi, because that call turns it on itself.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getResult()) {
                        callRegisterApi(registerInput);
                        return;
                    }
                    // A rejected e-mail shows the server's own text both on the field and as a
                    // toast.
                    binding.emailET.setError(response.body().getMessage());
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                binding.submitCv.setEnabled(true);
            }

            @Override
            public void onFailure(Call<ParentEmailVerificationList> call, Throwable t) {
                showFailure(t);
            }
        });
    }

    private void callRegisterApi(JSONObject registerInput) {
        Log.v("parent_register", "sending registration");
        retrofitApis.getParentRegisterList(jsonBody(registerInput)).enqueue(new Callback<ParentRegisterList>() {
            @Override
            public void onResponse(Call<ParentRegisterList> call, Response<ParentRegisterList> response) {
                // The button comes back on first, whatever the answer is, so a refused
                // registration can be submitted again.
                binding.submitCv.setEnabled(true);
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    if (response.body().getResult()) {
                        // Back to the login screen, where the new account signs in
                        finish();
                    }
                } else {
                    Toast.makeText(context, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ParentRegisterList> call, Throwable t) {
                showFailure(t);
            }
        });
    }

    /**
     * A call that reached no answer leaves the form as it was, so the parent can submit again.
     */
    private void showFailure(Throwable t) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        Log.e("parent_register", String.valueOf(t.getMessage()));
        binding.submitCv.setEnabled(true);
        Toast.makeText(context, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }

    private RequestBody jsonBody(JSONObject jsonObject) {
        // Both requests post their JSON object as its text form with a JSON content type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
    }

    /**
     * Answer of the e-mail check: result true when the e-mail is free, else a message saying why.
     */
    public static class ParentEmailVerificationList {
        /**
         * Gson leaves result false when the key is missing, which the callback treats as a
         * rejected e-mail.
         */
        @SerializedName("result")
        boolean result;
        @SerializedName("message")
        String message;

        public boolean getResult() {
            return result;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Answer of the registration: result true when the account was made, and a message to show.
     */
    public static class ParentRegisterList {
        /**
         * A missing result reads as false, so the screen stays open and shows the message.
         */
        @SerializedName("result")
        boolean result;
        @SerializedName("message")
        String message;

        public boolean getResult() {
            return result;
        }

        public String getMessage() {
            return message;
        }
    }
}
