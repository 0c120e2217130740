/*
 * Shows the e-learning resources of one subject for the current student, with a spinner that
 * filters the list by resource type. When the static flag StringConstants.isElearnContentLoaded is
 * set, onCreateView clears it and sends the user back to ELearningFragment. Otherwise it reads the
 * subject from its arguments and runs the set-up methods in order. The filter spinner's selection
 * callback is the only caller of getELearningResource_volley, which posts to the server;
 * jsonProcessDetails then refills rows and categories, binds Resource_Adapter and wires taps that
 * open Elearning_Resource_Content_Fragment. Customer, key, student and filter values are read from
 * SharedPreference.
 */
package com.veltavex.parent.ELearning.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.veltavex.parent.ELearning.Adapter.Resource_Adapter;
import com.veltavex.parent.ELearning.Models.ModelclassResource;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.NonScrollListView;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.constants.StringConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Elearning_Resource_Fragment extends Fragment implements View.OnClickListener{


    CircleImageView circleImageView;
    TextView student_name_tv,studentClassTv;

    String date_time,transaction_type,description,status,transaction_amount,reference_no,transaction_id;

    String resource_list_url;
    public Elearning_Resource_Fragment() {
        // Required empty public constructor
    }
    Context context;
    NonScrollListView listView;
    ProgressBar progressBar;
    Resource_Adapter Statement_Adapter;
    View dialogView_statement;
    JSONObject responseObject_statement;
    /**
     * Backing list for the resource adapter; getELearningResource_volley clears it and
     * jsonProcessDetails refills it on each request.
     */
    ArrayList<ModelclassResource> rows = new ArrayList<>();
    CheckNetworkConnection checkNetworkConnection;
    AlertDialog alert_dialog_statement;
    private String api_key;
    private String customer_id;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Fragment fragment;
    JsonParsingURL jsonParsingURL;
    HashMap<String, String> paramHash;

    Toolbar toolbar;
    Spinner student_select_spinner;

    /**
     * Stored student spinner index, read as a string from the "spinner_item_pos" preference and
     * parsed in initialiseUI.
     */
    String spinnerSelectedPosition = null;

    String studentPic=null;
    String studentPicUrl=null;

    RelativeLayout studentListRLayout;
    Button studentListBtn;
    Spinner studentListSpinner;
    List<StudentDetailsList> studentDetailsLists;
    View rootView;

    private String student_image;
    private String student_id;
    private String student_name;

    private String subject_name;
    private String subject_id;


    /**
     * Current filter value in lower case; fetchSharedPreferences replaces this default with the
     * stored value, which may be null.
     */
    String item_transaction_type="all";
    Spinner spinner_resource_filter;
    TextView balance_tv;
    Double balance_amount,balance_amount_value;
    List<String> categories;
    List<SpinnerCustomList> spinnerItemList;
    CircleImageView studentImg;
    TextView tv_student_name;
    TextView tv_spinner_select_text;

    LinearLayout layout_spinner;
    LinearLayout spinnerLayout;
    TextView textview_subject_name;
    /**
     * Parsed student spinner index; 0 means the spinner is left as it is.
     */
    int position=0;

    boolean userSelect=false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView=inflater.inflate(R.layout.fragment_elearning_resource, container, false);
        toolbar=getActivity().findViewById(R.id.toolbar);
        context=getActivity();
        Log.v("isElearnContentLoaded",""+StringConstants.isElearnContentLoaded);
        // The flag is consumed here, so only the first view creation after it is set redirects;
        // the next one builds the list.
        if(StringConstants.isElearnContentLoaded) {
            StringConstants.isElearnContentLoaded=false;
            triggerBackPressEvent();
        }else{

            StringConstants.isElearnContentLoaded=false;
            // Read before initialiseUI, which parses it to restore the toolbar student spinner.
            spinnerSelectedPosition=new SharedPreference().GetString("spinner_item_pos",context);

            try {
                // With no arguments, getArguments() returns null and the NullPointerException is
                // caught, so subject_id stays null.
                subject_id = getArguments().getString("subject_id");
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                subject_name = getArguments().getString("subject_name");
            }catch (Exception e){
                e.printStackTrace();
            }
            // Order matters: initializeClass creates jsonParsingURL used by
            // fetchSharedPreferences; initialiseValues creates categories before initialiseUI adds
            // to it; setValues writes into views found by initialiseUI.
            initializeClass();
            fetchSharedPreferences();
            initialiseValues();
            initialiseUI();
            setValues();
        }


        return rootView;
    }

    /**
     * Clears the whole back stack and puts a fresh ELearningFragment in container_body. It runs
     * before fetchSharedPreferences and before subject_id is read, so customer_id, api_key and
     * subject_id in the bundle are still null.
     */
    private void triggerBackPressEvent(){
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        fragmentManager=getActivity().getSupportFragmentManager();
        fragment=new ELearningFragment();
        fragmentTransaction = fragmentManager.beginTransaction();

        Bundle bundle=new Bundle();
        bundle.putString("customer_id",customer_id);
        bundle.putString("api_key", api_key);
        bundle.putString("subject_id",subject_id);
        fragment.setArguments(bundle);
        fragmentTransaction.addToBackStack(null);

        fragmentTransaction.replace(R.id.container_body, fragment);

        fragmentTransaction.commit();
    }

    /**
     * Runs after every successful response: it shows the filter area and re-sets both listeners,
     * replacing those from an earlier response.
     */
    private void onClickResult() {
        spinnerLayout.setVisibility(View.VISIBLE);
        //Spinner click listener
        layout_spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the wider layout opens the filter spinner's dropdown, as if the spinner
                // itself were tapped.
                spinner_resource_filter.performClick();
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Opens the content screen for the tapped resource, passing the subject and the
                // resource id; addToBackStack lets Back return to this list.
                Fragment fragment = new Elearning_Resource_Content_Fragment();

                Bundle bundle=new Bundle();
                bundle.putString("subject_id",subject_id);
                bundle.putString("subject_name",subject_name);

                // The item is read from the current adapter, which matches rows at the time of the
                // tap.
                bundle.putString("resource_id",Statement_Adapter.getItem(position).getResources_id());
                fragment.setArguments(bundle);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.container_body, fragment);
                fragmentTransaction.commit();

            }
        });


    }

    private void initialiseValues() {
        // Read once here; every request in getELearningResource_volley posts to this URL.
        resource_list_url=jsonParsingURL.elearning_resource_url;
        spinnerItemList=new ArrayList<>();
        studentDetailsLists=new ArrayList<>();
        categories = new ArrayList<>();

    }

    private void initializeClass() {
        checkNetworkConnection=new CheckNetworkConnection(context);
        jsonParsingURL=new JsonParsingURL();
    }


    private void setValues() {
        Toolbar toolbar=getActivity().findViewById(R.id.toolbar);
        // The toolbar belongs to the activity, so this changes the shared toolbar title while this
        // fragment is shown.
        TextView toolbarTextView=toolbar.findViewById(R.id.txt_toolbar);
        ((TextView)toolbarTextView).setText(context.getString(R.string.label_elearning));



        textview_subject_name.setText(subject_name);
        String studentClass=new SharedPreference().GetString("student_class",context);
        // The label is the grade string followed directly by the stored class, with no separator
        // added; with no stored class the view keeps its layout text.
        if(studentClass!=null){
            studentClassTv.setText(getResources().getString(R.string.grade)+studentClass);
        }



    }

    private void fetchSharedPreferences() {
        // Restores the last filter chosen in onItemSelected, so a returning user keeps that
        // filter; a null here is treated as "show all" in jsonProcessDetails.
        item_transaction_type=new SharedPreference().GetString("item_transaction_type",context);
        customer_id=new SharedPreference().GetString("customer_id",context);
        api_key=new SharedPreference().GetString("api_key",context);
        student_id=new SharedPreference().GetString("student_id",context);
        student_name=new SharedPreference().GetString("student_name",context);


        // Prefixes the stored image path with the domain URL from jsonParsingURL, which
        // initializeClass must have created first.
        student_image=jsonParsingURL.domainURL+new SharedPreference().GetString("student_image",context);


    }



    private void initialiseUI() {




        listView = (NonScrollListView) rootView.findViewById(R.id.listview_elearning_resource);
        spinnerLayout=rootView.findViewById(R.id.spinner_layout);
        layout_spinner=rootView.findViewById(R.id.layout_three);
        tv_student_name=rootView.findViewById(R.id. student_name_txt);
        studentImg=toolbar.findViewById(R.id.student_img);
        studentImg=toolbar.findViewById(R.id.student_img);
        // These lookups use the activity's toolbar, not rootView, so they reach views shared with
        // other screens.
        studentListSpinner= toolbar.findViewById(R.id.student_select_spinner);
        studentListBtn= toolbar.findViewById(R.id.student_select_btn);
        tv_spinner_select_text=rootView.findViewById(R.id.tv_spinner_select_text);
        circleImageView=rootView.findViewById(R.id.profile_image);
        student_name_tv=rootView.findViewById(R.id.student_name);
        textview_subject_name=rootView.findViewById(R.id.tv_subject_name);
        studentClassTv=rootView.findViewById(R.id.tv_class_name);
        studentListBtn=toolbar.findViewById(R.id.student_select_btn);


        // Seeds the filter spinner with one label entry; jsonProcessDetails also treats this label
        // in lower case as "show all".
        categories.add(context.getString(R.string.filter));

        spinner_resource_filter=rootView.findViewById(R.id.spinner_resource_filter);
        // Any exception while binding the spinner is only printed, leaving the filter spinner
        // without an adapter or listener, so no request is made.
        try {
             adapter_intialisation_and_setting_for_statement_spinner();
        }catch (Exception e){
            e.printStackTrace();
        }




        student_select_spinner=rootView.findViewById(R.id.student_select_spinner);
        balance_tv=rootView.findViewById(R.id.current_balance);





        Drawable draw = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(draw);
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5, PorterDuff.Mode.MULTIPLY);
        // Hidden until getELearningResource_volley starts a request.
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();



        // The visible button stands in for the toolbar spinner and opens its dropdown.
        studentListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Spinner) toolbar.findViewById(R.id.student_select_spinner)).performClick();
            }
        });


        try {

            // A stored value that is not a number throws NumberFormatException into the catch
            // below, which also skips showSelectedStudent.
            if(spinnerSelectedPosition!=null) {
                position = Integer.parseInt(spinnerSelectedPosition);
                if(position!=0) {
                    studentListSpinner.setSelection(position, true);
                }
            }
            // Exceptions thrown inside showSelectedStudent, for example a null stored gender, are
            // also caught and printed here.
            showSelectedStudent();


        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Shows the selected student in the toolbar from stored gender, name and image path, and hides
     * the toolbar spinner and its button so the student cannot be switched from this screen.
     */
    private void showSelectedStudent() {
        String gender=new SharedPreference().GetString("student_gender",context);
        String name=new SharedPreference().GetString("student_name",context);
        String imageUrl=new SharedPreference().GetString("student_img_url",context);

        //set profile pic





        studentListRLayout = (RelativeLayout) toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg = toolbar.findViewById(R.id.student_img);//student image
        studentListSpinner= toolbar.findViewById(R.id.student_select_spinner);
        studentListSpinner.setVisibility(View.GONE);
        // Together with GONE, keeps the dropdown from showing even if performClick reaches the
        // spinner.
        studentListSpinner.setDropDownWidth(0);
        studentListBtn= toolbar.findViewById(R.id.student_select_btn);
        studentListBtn.setVisibility(View.GONE);

        tv_student_name.setText(name); //Set Student Name
        studentPicUrl=new JsonParsingURL().getDomainurl()+imageUrl; //Set Student image

        // The comparison is case-insensitive, so "f" and "F" both choose the girl placeholder; any
        // other value, including an empty string, takes the boy branch.
        if(gender.toUpperCase().equals("f".toUpperCase())) {

                // The path is checked both for the literal text "null" and for emptiness before
                // the domain-prefixed URL is loaded.
                if (imageUrl.equals("null") || imageUrl.equals("")) {
                    studentImg.setImageResource(R.drawable.ic_default_girl);
                } else {

                    FileStorage.loadStudentImage(context,studentPicUrl,studentImg);
                }

        } else {

                if (imageUrl.equals("null") || imageUrl.equals("")) {
                    studentImg.setImageResource(R.drawable.ic_default_boy);
                } else {
                    FileStorage.loadStudentImage(context,studentPicUrl,studentImg);
                }

        }

    }

    private void adapter_intialisation_and_setting_for_resource_spinner() {
        ArrayAdapter<String> adapter_spinner = new ArrayAdapter<String>(context, R.layout.support_simple_spinner_dropdown_item, categories){
            public View getView(int pos, View view, ViewGroup parent){
                TextView tv = (TextView) super.getView(pos,view,parent);
                return  tv;
            }

            public View getDropDownView(int position, View view, ViewGroup parent) {
                TextView tv=(TextView)super.getDropDownView(position, view, parent);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f);
                return  super.getDropDownView(position, view, parent);
            }


        };
        spinner_resource_filter.setAdapter(adapter_spinner);


    }
    /**
     * Binds categories to the filter spinner with the same layout for the closed view and the
     * dropdown.
     */
    private void adapter_intialisation_and_setting_for_statement_spinner() {
        ArrayAdapter <String> adapter_spinner = new ArrayAdapter<String>(getActivity(),R.layout.spinner_item_for_gender_selection, categories);
        adapter_spinner.setDropDownViewResource(R.layout.spinner_item_for_gender_selection);
        spinner_resource_filter .setAdapter(adapter_spinner);


        spinner_resource_filter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing "Video", for example, sets the filter to "video", shows it, stores it
                // and reloads the list from the server.
                String item = parent.getItemAtPosition(position).toString();
                // Showing selected spinner item
                item_transaction_type=item.toString().toLowerCase();

                tv_spinner_select_text.setText(item_transaction_type);
                // Stored so that fetchSharedPreferences restores the same filter the next time
                // this screen is built.
                new SharedPreference().SetString("item_transaction_type",item_transaction_type,context);
                // When offline only a toast is shown and the list keeps its current rows.
                if(checkNetworkConnection.isOnline()) {
                    getELearningResource_volley();
                }else{
                    Toast.makeText(context, context.getString(R.string.no_network),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }



    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View arg0) {

    }


    /**
     * Every call starts by clearing rows and categories, so the list and the filter spinner always
     * reflect only the latest response. Nothing cancels an earlier request, so two quick calls can
     * both append to the same lists.
     */
    private void getELearningResource_volley() {
        // Clearing categories here also empties the filter list until the response adds the types
        // back.
        rows.clear();
        listView.setAdapter(null);
        categories.clear();
        // Re-read on each call so the request uses the student currently stored in preferences.
        student_id=new SharedPreference().GetString("student_id",context);
        Log.v("resource_url:",resource_list_url);
        progressBar.setVisibility(View.VISIBLE);
        // A new request queue is created for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        JSONObject jsonObject = new JSONObject();
        try {
            // On Android, JSONObject.put with a null value removes the key, so fields that are
            // still null are left out of the body.
            jsonObject.put("customer_id",customer_id);
            jsonObject.put("api_key", api_key);
            jsonObject.put("student_id",student_id);
            jsonObject.put("subject_id",subject_id);
            Log.v("req_elearning_resources:","customer_id="+customer_id+", student_id="+student_id+", subject_id="+subject_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST,resource_list_url,
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response)
            {
                try {
                    Log.d("Response_elearning_resources", response.toString());
                    jsonProcessDetails(response.toString());
                    // Reached only if jsonProcessDetails did not throw; after a parse error the
                    // progress bar stays visible.
                    progressBar.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        },  new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("mylog", "Volley error : " + error.toString());

                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(context,""+error.getCause(),Toast.LENGTH_SHORT).show();
            }
        }

        ) {

            @Override
            protected Map<String, String> getParams() {
                // Returns null while paramHash is unset; otherwise copies each entry and logs it.
                if (paramHash == null)
                    return null;

                Map<String, String> params = new HashMap<>();

                for (String key : paramHash.keySet()) {
                    params.put(key, paramHash.get(key));

                    Log.d("transaction_request", "Key : " + key + " Value : " + paramHash.get(key));
                }

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        requestQueue.add(postRequest);
    }


    /**
     * Parses the response into a field, reads "message" if present and "result", then on true
     * rebuilds rows from "data"; on false it hides the filter area and toasts the message.
     */
    private void jsonProcessDetails(String response) throws JSONException
    {
        try {
            // A parse failure is only printed; the field then keeps the object from any earlier
            // response.
            responseObject_statement = new JSONObject(response);
        }catch (Exception e){
            e.printStackTrace();
        }
        if(responseObject_statement !=null) {
            String message = null;
            if (responseObject_statement.has("message"))
                message = responseObject_statement.getString("message");


            boolean result = false;

            // A missing or non-boolean "result" leaves result false and takes the error branch.
            try {
                result = responseObject_statement.getBoolean("result");

            }catch (Exception e){
                e.printStackTrace();
            }


            if (result == true) {

                // Each row must have all six string keys; a missing one throws JSONException out
                // of this method, and any rows already added stay in rows and categories.
                JSONArray  jsonArray =responseObject_statement.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject  jsonobject = jsonArray.getJSONObject(i);

                    Log.v("element",String.valueOf(jsonobject));

                    String resources_ids=jsonobject.getString("resources_id");
                    String resources_names=jsonobject.getString("resources_name");
                    String resources_created_date=jsonobject.getString("resources_created_date");
                    String resources_types=jsonobject.getString("resources_type");
                    String types=jsonobject.getString("type");
                    Log.v("type:",types);
                    String published_bys=jsonobject.getString("published_by");


                    // Every row's type is added whatever the filter, duplicates included; types
                    // Video, PDF, Video give categories [Video, PDF, Video].
                    categories.add(types);

                    // A row is kept when the filter is null, "all", the lower-cased filter label,
                    // or equal to the row type in lower case; with filter "pdf" a "PDF" row is
                    // kept and a "Video" row dropped.
                    if(item_transaction_type==null || item_transaction_type.equals("all")
                            || item_transaction_type.equals(context.getString(R.string.filter).toLowerCase())
                            || item_transaction_type.equals(types.toLowerCase())) {
                        ModelclassResource modelclassResource=new ModelclassResource(resources_ids,resources_names, resources_created_date,resources_types,types,published_bys);
                        rows.add(modelclassResource);
                    }
                }

                // A new adapter over rows is created on each successful response, replacing the
                // one cleared at the start of the request.
                Statement_Adapter = new Resource_Adapter(context,R.layout.layout_busfare_paid,rows);
                listView.setAdapter(Statement_Adapter);

                // Called only on success, so the filter area and tap handling are set up only once
                // data has arrived.
                onClickResult();



            } else {

                // A false result hides the whole filter area; it is shown again only by a later
                // successful response.
                spinnerLayout.setVisibility(View.GONE);

                // If the response had no "message", message is still null when passed to the
                // toast.
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();



            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("resumeee","");

    }
}
