/*
 * Shows a student's wallet statement and balance, filtered by transaction type, and opens a
 * receipt for a tapped row. Credentials and a JSON array of students come from SharedPreference. A
 * student spinner and an all/debit/credit spinner each, on selection, POST customer_id, api_key,
 * student_id and the type to the statement URL through Volley. The JSON answer sets the balance
 * text and, when its result flag is true, rebuilds the shared rows list and binds a new
 * Statement_Adapter to it. The selected student id travels through SharedPreference: the student
 * spinner writes it and the request method reads it back.
 */
package com.veltavex.parent.CASHLESS.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.CASHLESS.Adapter.Statement_Adapter;
import com.veltavex.parent.CASHLESS.Models.ModelclassStatementFragment;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.NonScrollListView;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields outlive the view. When the view is rebuilt after returning from the receipt, rows,
 * categories and the student lists are the same objects, so code that fills them must clear or
 * recreate them first.
 */
public class StatementFragment extends Fragment implements View.OnClickListener {
    View rootView;
    Context context;

    JsonParsingURL jsonParsingURL;

    private String customer_id;
    private String api_key;
    private String student_id;
    private String student_name;
    private String student_image;

    NonScrollListView listView;
    Statement_Adapter Statement_Adapter;
    /**
     * Filled only by jsonProcessDetails and read by the row click handler; the list adapter wraps
     * this same object.
     */
    ArrayList<ModelclassStatementFragment> rows = new ArrayList<>();

    LinearLayout layout_spinner;
    Spinner spinner_statement;
    Spinner student_select_spinner;
    AlertDialog alert_dialog_statement;
    View dialogView_statement;
    TextView student_name_tv,tv_transaction_type;
    Double balance_amount,balance_amount_value;
    TextView balance_tv;
    /**
     * Sent as transaction_type in every request, and replaced by the lowercased label of the
     * chosen type-spinner entry.
     */
    String item_transaction_type = "all";

    String transaction_id,reference_no,description,date_time,status,transaction_type,transaction_amount;

    List<String> categories = new ArrayList<String>();

    int page;
    ProgressBar progressBar;
    String statement_list_url;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    CircleImageView circleImageView;
    List<SpinnerCustomList> spinnerItemList;
    List<StudentDetailsList> studentDetailsLists;
    HashMap<String,String> paramHash;
    JSONObject responseObject_statement;
    CheckNetworkConnection checkNetworkConnection;

    String spinnerSelectedPosition=null;

    String studentPic = null;
    String studentPicUrl = null;

    public StatementFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The call order matters. Views are found before setValues writes to them, and initializeClass
     * creates jsonParsingURL before fetchSharedPreferences reads its domainURL. The spinner
     * listeners fire only after layout, by which point checkNetworkConnection and
     * statement_list_url are already set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_statement_new, container, false);
        context = getActivity();
        initialiseUI();
        initializeClass();
        fetchSharedPreferences();
        setValues();
        initialiseValues();
        onClickResult();

        return rootView;
    }
    private void onClickResult() {
        layout_spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere in the surrounding layout opens the transaction-type dropdown
                // as if the spinner itself were tapped.
                spinner_statement.performClick();
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.v("busfare_list",String.valueOf(position));

                // The position indexes `rows` directly. This relies on the adapter bound in
                // `jsonProcessDetails` wrapping the same list.
                String transaction_id = rows.get(position).getTransaction_id();
                Log.v("transaction_id",transaction_id);
              String transaction_type = rows.get(position).getTransaction_type();

                // The id is handed over through SharedPreference, while the type goes in the
                // arguments Bundle.
                new SharedPreference().SetString("transaction_id",transaction_id,context);
                fragment = new ReceiptFragment();
                fragmentManager = getActivity().getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();

                Bundle args = new Bundle();

            args.putString("transaction_type",transaction_type);
                fragment.setArguments(args);
                // Adding to the back stack lets Back return here; this fragment's view is then
                // inflated again and onCreateView runs the whole setup once more.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.container_body,fragment);
                fragmentTransaction.commit();
            }
        });
    }
    /**
     * statement_list_url must be set before any spinner selection triggers a request. Any
     * exception while reading the stored students, including get(0) on an empty array, is caught
     * here and printed, leaving the student spinner without an adapter.
     */
    private void initialiseValues() {
        statement_list_url = jsonParsingURL.statement_url;
        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();

        circleImageView.setImageResource(R.drawable.ic_default_boy);

        try {
            AddItemsToSpinner(student_select_spinner,circleImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Parses the stored student_details array into two parallel lists: spinnerItemList for the
     * spinner rows and studentDetailsLists for ids and pictures, so one spinner position indexes
     * both. Nothing is built when no array is stored.
     */
    private void AddItemsToSpinner(final Spinner spinner, final CircleImageView studentImg) throws JSONException {

        String student_details_string = new SharedPreference().GetString("student_details", context);
        Log.v("studentDetailsStr","" +student_details_string);
        if(student_details_string!=null){
            JSONArray jsonArray = new JSONArray(student_details_string);
            for(int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String student_name = jsonObject.getString("student_name");
                // The admission number is not kept, but getString still throws when the key is
                // absent, so every stored entry must carry it.
                jsonObject.getString("student_admission_num");
                String student_mifare_card_id = jsonObject.getString("student_mifare_card_id");
                String student_id = jsonObject.getString("student_id");
                String student_gender = jsonObject.getString("student_gender");
                String student_pic = jsonObject.getString("student_profilepicture");

                SpinnerCustomList spinnerCustomList = new SpinnerCustomList(student_name,student_pic,student_gender);

                spinnerItemList.add(spinnerCustomList);
                StudentDetailsList studentDetailsList = new StudentDetailsList(student_id,student_mifare_card_id,student_name, student_pic,student_gender,"","");
                studentDetailsLists.add(studentDetailsList);
            }

            // Before any selection, the avatar and name show the first student; the error drawable
            // covers a failed load.
            Picasso.get().load(new JsonParsingURL().getDomainurl()+studentDetailsLists.get(0).getStudentPic()).error(R.drawable.ic_default_boy).into(circleImageView);
            Log.v("studentDetailsLists",""+studentDetailsLists.toString());

            student_name_tv.setText(studentDetailsLists.get(0).getStudentName());
            new SharedPreference().SetString("view_color", "blue", context);


            SpinnerCustomAdapter spinnerCustomAdapter = new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list,spinnerItemList, spinner);
            spinner.setAdapter(spinnerCustomAdapter);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the position as text; for example, position 2 becomes "2".
                    new SharedPreference().SetString("spinner_item_pos", Integer.toString(position), context);

                    parent.getItemAtPosition(position);
                    Log.v("onItemSelected", "called");


                    String student_gender = studentDetailsLists.get(position).getStudentGender();
                    studentPic = studentDetailsLists.get(position).getStudentPic();
                    studentPicUrl = new JsonParsingURL().getDomainurl() + studentPic;
                    // Both sides are upper-cased, so a gender of "f" or "F" takes the girl branch,
                    // and any other value, including empty, takes the boy branch.
                    if (student_gender.toUpperCase().equals("f".toUpperCase())) { //for girl child
                        // org.json returns the text "null" for a JSON null, so that string and the
                        // empty string both mean no picture and fall back to the default drawable.
                        if (!studentPic.equals("null") && !studentPic.equals("")) {
                            FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
                        } else {
                            circleImageView.setImageResource(R.drawable.ic_default_girl);
                        }

                    } else { //for boy child
                        if (!studentPic.equals("null") && !studentPic.equals("")) {
                            FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
                        } else {
                            circleImageView.setImageResource(R.drawable.ic_default_boy);
                        }
                    }


                    student_name_tv.setText(studentDetailsLists.get(position).getStudentName());
                    spinner.setBackground(null);
                    spinner.setBackgroundResource(R.drawable.flag_transparent);
                    student_select_spinner.setBackground(null);

                    // Written before the request because getStatementWallet_volley re-reads
                    // student_id from SharedPreference rather than from a field.
                    new SharedPreference().SetString("student_id", studentDetailsLists.get(position).getStudentId(), context);
                    new SharedPreference().SetString("student_mifare_id", studentDetailsLists.get(position).getStudentAdmNo(), context);

                    // An offline selection only shows a toast; the list and balance keep whatever
                    // the last answer put there.
                    if(checkNetworkConnection.isOnline() ) {
                        getStatementWallet_volley();
                    }
                    else
                    {
                        Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });
        }
    }
    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();
    }
    /**
     * Runs after fetchSharedPreferences so the stored name and image are available. The image is
     * later replaced by the first student's picture when initialiseValues fills the student
     * spinner.
     */
    private void setValues() {
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        TextView txt_toolbar = toolbar.findViewById(R.id.txt_toolbar);
        txt_toolbar.setText(context.getString(R.string.label_statement));

        Picasso.get().load(student_image).error(R.drawable.ic_default_boy).into(circleImageView);
       student_name_tv.setText(student_name);

    }

    private void fetchSharedPreferences() {
        // The filter starts at "all", as its spinner does: both spinners fire on first layout, and
        // both requests then ask for the same statement.
        customer_id = new SharedPreference().GetString("customer_id",context);
        api_key = new SharedPreference().GetString("api_key",context);
        student_id = new SharedPreference().GetString("student_id",context);
        student_name = new SharedPreference().GetString("student_name",context);
        student_image = jsonParsingURL.domainURL+new SharedPreference().GetString("student_image",context);

    }

    /**
     * Needs context, which onCreateView sets before calling it, to read the three category labels.
     */
    private void initialiseUI() {
        listView = (NonScrollListView)rootView.findViewById(R.id.listview_statement);
        layout_spinner = (LinearLayout)rootView.findViewById(R.id.layout_three);
        circleImageView =(CircleImageView)rootView.findViewById(R.id.profile_image);
        student_name_tv = (TextView)rootView.findViewById(R.id.student_name);
        tv_transaction_type = (TextView)rootView.findViewById(R.id.tv_transaction_type);
        // Clearing keeps the list at exactly three labels when the view is rebuilt, since
        // categories is a field that survives the old view.
        categories.clear();
        categories.add(context.getString(R.string.all));
        categories.add(context.getString(R.string.debit));
        categories.add(context.getString(R.string.credit));

        spinner_statement = (Spinner) rootView.findViewById(R.id.spinner_statement);

        adapter_intialisation_and_setting_for_statement_spinner();

        student_select_spinner = (Spinner) rootView.findViewById(R.id.student_select_spinner);

        balance_tv = (TextView) rootView.findViewById(R.id.current_balance);

        //set the style of progressbar
        Drawable draw = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(draw);
        // The indeterminate drawable is tinted with MULTIPLY, so its own colors are scaled by the
        // given color rather than replaced.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5, android.graphics.PorterDuff.Mode.MULTIPLY);

        // Hidden until a request starts; INVISIBLE keeps its space in the layout, and bringToFront
        // draws it above its sibling views.
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();
    }

    /**
     * Entries follow the categories list by position: 0 is the all label, 1 debit and 2 credit.
     */
    private void adapter_intialisation_and_setting_for_statement_spinner() {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_for_gender_selection, categories);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item_for_gender_selection);
        spinner_statement.setAdapter(dataAdapter);
        spinner_statement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                String selected = parent.getItemAtPosition(position).toString();
                // The request's transaction_type is this lowercased display label, so the label
                // text decides what the server filters on.
                item_transaction_type = selected.toString().toLowerCase();
                tv_transaction_type.setText(item_transaction_type);

                new SharedPreference().SetString("item_transaction_type",item_transaction_type,context);
                if(checkNetworkConnection.isOnline() ) {
                    getStatementWallet_volley();
                }
                else
                {
                    Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the JSON body from the stored credentials, the current student and
     * item_transaction_type, then sends it on a new RequestQueue; Volley delivers the answer on
     * the main thread to jsonProcessDetails. Each call makes its own queue, so two quick
     * selections send two requests, and the list ends with whichever answer arrives last.
     */
    private void getStatementWallet_volley() {
        // Detaching the adapter before the request means a failed or `result`-false response leaves
        // the list empty rather than showing another student's or another filter's rows.
        listView.setAdapter(null);
        student_id = new SharedPreference().GetString("student_id",context);

        // The success path hides the bar only after jsonProcessDetails returns without throwing;
        // the error listener hides it on any Volley failure.
        progressBar.setVisibility(View.VISIBLE);

        // Instantiate the RequestQueue.
        RequestQueue queue = Volley.newRequestQueue(context);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id",customer_id);
            jsonObject.put("api_key",api_key);
            jsonObject.put("student_id",student_id);
            jsonObject.put("transaction_type",item_transaction_type);

            Log.v("req_statement:",jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest postreq = new JsonObjectRequest(Request.Method.POST, statement_list_url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            Log.d("Response_statement", response.toString());

                            // A JSONException here, for example from a missing balance_amount,
                            // ends up in this catch, which only prints it.
                            jsonProcessDetails(response.toString());
                       progressBar.setVisibility(View.INVISIBLE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Covers network, timeout and HTTP error status. The list stays empty
                        // because the adapter was detached before sending.
                        Log.d("mylog", "Volley error : " + error.toString());
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
        )
        {

            @Override
            protected Map<String, String> getParams() {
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
                Map<String,String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };


        // Add the request to the RequestQueue.
        queue.add(postreq);
    }

    /**
     * Parses the answer, shows the balance, and on a true result replaces rows with one model per
     * element of transaction_statements. message and result fall back to null and false when their
     * keys are missing, so an answer without result takes the toast branch.
     */
    private void jsonProcessDetails(String data) throws JSONException {

        boolean result=false;
        try {
            responseObject_statement = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(responseObject_statement!=null){

            String message = null;
            try {
                message = responseObject_statement.getString("message");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                result = responseObject_statement.getBoolean("result");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Unlike message and result, a missing balance_amount throws out of this method to
            // onResponse's catch, so no rows are built.
            balance_amount=responseObject_statement.getDouble("balance_amount");

            // Concatenating a Double prints Java's default form, so 12.5 shows as "$12.5" and 10
            // as "$10.0".
            balance_tv.setText("$" +balance_amount);

            if(result){
                // Cleared when an answer comes, so each answer replaces the rows of the one before.
                rows.clear();
                JSONArray transaction_statements_array = responseObject_statement.getJSONArray("transaction_statements");

                // A malformed element throws mid-loop after rows was cleared, so rows keeps only
                // the elements before it and no adapter is bound.
                for(int i=0;i<transaction_statements_array.length();i++){
                    JSONObject transaction_statements_object = transaction_statements_array.getJSONObject(i);

                    Log.v("element",String.valueOf(transaction_statements_object));
                    String transaction_id = transaction_statements_object.getString("transaction_id");
                 // The amount is read as a double while the other fields stay strings; org.json
                 // also accepts a numeric string here.
                 Double transaction_amount = transaction_statements_object.getDouble("transaction_amount");
                 String reference_no = transaction_statements_object.getString("reference_no");
                 String description = transaction_statements_object.getString("description");
                 String date_time = transaction_statements_object.getString("date_time");
                 String status = transaction_statements_object.getString("status");
                 String transaction_type = transaction_statements_object.getString("transaction_type");

                    ModelclassStatementFragment modelclassStatement = new ModelclassStatementFragment(transaction_id,transaction_amount,reference_no,description,date_time,status,transaction_type);
                    rows.add(modelclassStatement);
                }


                Statement_Adapter = new Statement_Adapter(context, R.layout.layout_busfare_paid, rows);
                // A fresh adapter is bound to `rows`, the same list the item-click handler indexes
                // by position, so row positions match list entries.
                listView.setAdapter(Statement_Adapter);
            }
            else
            {
                // Shown when result is false; the list stays empty because the adapter was
                // detached before the request.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
    }
}
}
