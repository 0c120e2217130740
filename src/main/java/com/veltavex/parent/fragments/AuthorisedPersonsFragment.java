/*
 * Shows the guardians authorised for one of the parent's students and opens screens to add or edit
 * them. onCreateView sets the toolbar, reads the stored credentials, builds the views and fills a
 * student spinner from a JSON array kept in SharedPreference. Each spinner selection writes that
 * student's id back to SharedPreference and posts a Volley request, whose reply jsonProcess turns
 * into Modelclass_AuthPersons rows for the RecyclerView. The toolbar plus icon opens
 * AddAuthorisedPersonsFragment, an adapter callback opens Update_Create_guardianFragment, and the
 * back key clears the back stack and shows BusFragment.
 */
package com.veltavex.parent.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.Adapters.AuthorisedPersonsAdapter;
import com.veltavex.parent.Models.Modelclass_AuthPersons;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.RecyclerItemClickListener;
import com.veltavex.parent.Utils.SpacesItemDecoration;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.constants.StringConstants;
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
 * Implements the adapter callback so that tapping a guardian row in AuthorisedPersonsAdapter
 * reaches onProcessFilter with that row's fields.
 */
public class AuthorisedPersonsFragment extends Fragment implements View.OnClickListener,AuthorisedPersonsAdapter.AuthorisedPersonsCallBack {

    View rootView;
    Context context;
    CheckNetworkConnection checkNetworkConnection;
    JsonParsingURL jsonParsingURL;
    /**
     * Copied from SharedPreference when the view is created; student_id is read again before each
     * request because the spinner rewrites it.
     */
    private String api_key,student_id,customer_id,user_id;
    StaggeredGridLayoutManager gaggeredGridLayoutManager;
    /**
     * Cleared and refilled on every request, and handed to a new adapter after each response.
     */
    private List<Modelclass_AuthPersons> authPersonsList;
    RecyclerView recyclerView;
    String auth_persons_url;
    Fragment fragment = null;
    Bitmap bitmap;
    BitmapDrawable icon;
    HashMap<String,String> paramHash;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Kept as a field, so a response that fails to parse leaves the previous response object in
     * place.
     */
    JSONObject responseObject_AuthPersons;
    /**
     * Holds the last successful "list" array; the toolbar add button checks its length, and it
     * stays null until a response with result true arrives.
     */
    JSONArray jsonArray;
    RelativeLayout layout_toolbar_plus_icon;
    CircleImageView profile_image;
    GridView gridView;
    TextView item_text,tv_student_name;
    GridLayout gridLayout;
    ProgressBar progressBar;
    SharedPreferences preferences;

    Spinner spinner;
    final ArrayList<String> items = new ArrayList<>();
    List<SpinnerCustomList> spinnerItemList;
    List<StudentDetailsList> studentDetailsLists;
    String spinnerSelectedPosition = null;
    /**
     * Updated on every spinner selection with the chosen student's picture path and its full URL.
     */
    String studentPic = null;
    String studentPicUrl = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_authorised_persons, container, false);
        // Must be set before setValues runs, because that method reads the toolbar label through
        // context.
        context = getActivity();

        // The order matters: initialiseValues needs the views from initialiseUI and the
        // jsonParsingURL from initializeClass, and the request it leads to sends the credentials
        // read by fetchSharedPreferences.
        setValues();
        fetchSharedPreferences();
        initialiseUI();
        initializeClass();
        initialiseValues();

        return rootView;
    }

    private void initialiseValues() {
        // Sets the shared flag each time this view is built; nothing in this class resets it.
        StringConstants.isAuthorisedPersonCalled = true;
        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();

        // A missing key or an empty student array throws inside AddItemsToSpinner; it is caught
        // here, so the rest of the spinner setup is skipped and no guardian request is ever made.
        try {
            AddItemsToSpinner(spinner, profile_image);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The spinner listener registered above calls getAuthorisedPersons_volley, which needs
        // this URL and the list below, so the selection callback must not run before these two
        // assignments.
        auth_persons_url = jsonParsingURL.guardian_list_url;
        authPersonsList = new ArrayList<>();

    }


    private void AddItemsToSpinner(Spinner spinner, CircleImageView profile_image) throws JSONException {
        SharedPreference sharedPreference = new SharedPreference();
        // The stored value is a JSON array of student objects; when it is null the spinner stays
        // empty, and since only a spinner selection starts a request, no guardians are loaded.
        String studentDetailsStr = sharedPreference.GetString("student_details",context);
        Log.v("studentDetailsStr",""+studentDetailsStr);

        if(studentDetailsStr != null){
            JSONArray studentDetailsArray = new JSONArray(studentDetailsStr);
            // Each element must have all five keys, as getString throws JSONException on a missing
            // one; both lists are filled in the same order, so a spinner position indexes
            // studentDetailsLists directly.
            for(int i=0;i<studentDetailsArray.length();i++){
                JSONObject jsonObject = studentDetailsArray.getJSONObject(i);
                String student_name = jsonObject.getString("student_name");
                String student_admission_num = jsonObject.getString("student_admission_num");
                String student_id = jsonObject.getString("student_id");
                String student_gender = jsonObject.getString("student_gender");
                String student_profilepicture = jsonObject.getString("student_profilepicture");

                SpinnerCustomList spinnerCustomList = new SpinnerCustomList(student_name, student_profilepicture, student_gender);
                spinnerItemList.add(spinnerCustomList);

                // The last two constructor arguments are empty strings because the stored student
                // JSON has no values for them.
                StudentDetailsList studentDetailsList = new StudentDetailsList(student_id, student_admission_num, student_name, student_profilepicture, student_gender,"","");
                studentDetailsLists.add(studentDetailsList);
            }
            // Shows the first student before any selection, joining the domain URL to the stored
            // path and falling back to the boy placeholder when loading fails.
            Picasso.get()
                    .load(new JsonParsingURL().getDomainurl()+studentDetailsLists.get(0).getStudentPic())
                    .error(R.drawable.ic_default_boy)
                    .into(profile_image);


            Log.v("studentDetailsLists",""+studentDetailsLists.toString());
            tv_student_name.setText(studentDetailsLists.get(0).getStudentName());
            spinner.setAdapter(new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, spinnerItemList,spinner));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    SharedPreference sharedPreference = new SharedPreference();
                    // Stores the chosen index as a string under "spinner_item_pos" for other
                    // screens to read.
                    sharedPreference.SetString("spinner_item_pos", Integer.toString(position),context);
                    Object item = parent.getItemAtPosition(position);
                    Log.v("onItemSelected", "called");
                    String student_gender = studentDetailsLists.get(position).getStudentGender();
                    studentPic = studentDetailsLists.get(position).getStudentPic();
                    studentPicUrl = new JsonParsingURL().getDomainurl()+studentPic;
                    // The gender check ignores case, so "f" and "F" pick the girl placeholder; any
                    // other value, including an empty one, picks the boy placeholder.
                    if (student_gender.toUpperCase().equals("f".toUpperCase())) {
                        // A JSON null read through getString arrives as the text "null", so both
                        // it and an empty path mean there is no picture; for example, gender "F"
                        // with picture "null" shows ic_default_girl.
                        if(studentPic.equals("null") || studentPic.equals("")){
                            profile_image.setImageResource(R.drawable.ic_default_girl);
                        }else {
                                    FileStorage.loadStudentImage(context, studentPicUrl, profile_image);
                        }

                    } else{
                        if(studentPic.equals("null") || studentPic.equals("")){
                            profile_image.setImageResource(R.drawable.ic_default_boy);
                        }else {
                            FileStorage.loadStudentImage(context, studentPicUrl, profile_image);
                        }

                    }
                    tv_student_name.setText(studentDetailsLists.get(position).getStudentName());
                    SharedPreference preference = new SharedPreference();
                    // Must come before the request below, because getAuthorisedPersons_volley
                    // reads student_id from SharedPreference rather than from this list.
                    preference.SetString("student_id",studentDetailsLists.get(position).getStudentId(),context);


                    // When offline the recycler keeps the previous student's rows, since clearing
                    // happens only inside the request method.
                    if(checkNetworkConnection.isOnline()){
                        getAuthorisedPersons_volley();
                    }
                    else
                        Toast.makeText(context,context.getString(R.string.no_network),Toast.LENGTH_SHORT).show();

                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }

            });
        }
    }

    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();

    }

    private void fetchSharedPreferences() {
        SharedPreference sharedPreference = new SharedPreference();
        customer_id = sharedPreference.GetString("customer_id",context);
        api_key = sharedPreference.GetString("api_key",context);
        user_id = sharedPreference.GetString("user_id",context);
        student_id = sharedPreference.GetString("student_id",context);
    }

    private void initialiseUI() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_auth_persons);
        recyclerView.setHasFixedSize(true);

        // Two columns in vertical orientation (1 is StaggeredGridLayoutManager.VERTICAL).
        gaggeredGridLayoutManager = new StaggeredGridLayoutManager(2,1);

        recyclerView.setLayoutManager(gaggeredGridLayoutManager);

        // Lets the layout move items between columns to close gaps left when cards differ in
        // height.
        gaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        SpacesItemDecoration decoration = new SpacesItemDecoration(22);
        recyclerView.addItemDecoration(decoration);

        profile_image = (CircleImageView)rootView.findViewById(R.id.profile_image);
        tv_student_name = (TextView)rootView.findViewById(R.id.tv_stud_name_leave);
        spinner = (Spinner)rootView.findViewById(R.id.student_select_spinner);

        Drawable progressDrawable = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(progressDrawable);
        // Tints the spinning drawable with a fixed colour using MULTIPLY.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5, android.graphics.PorterDuff.Mode.MULTIPLY);
        // Starts hidden and is shown only while a guardian request is in progress.
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();

    }

    @Override
    public void onStop() {
        // The plus icon belongs to the activity toolbar, so it is hidden when this screen stops
        // and shown again in onResume.
        layout_toolbar_plus_icon.setVisibility(View.INVISIBLE);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        layout_toolbar_plus_icon.setVisibility(View.VISIBLE);
        // The root view must be focusable and hold focus, or the key listener below would not
        // receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // Only the release of the back key is handled; any other key returns false so the
                // activity still gets it.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {

                    fragmentManager = getActivity().getSupportFragmentManager();
                    if(fragmentManager!=null)
                    {   fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    fragment = new BusFragment();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    Bundle args = new Bundle();
                    fragment.setArguments(args);

                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.container_body, fragment);
                    fragmentTransaction.commit();

                // handle back button's click listener
                      return true;
                }
                return false;
            }
        } );
    }

    private void setValues() {

        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView txt_toolbar = (TextView)toolbar.findViewById(R.id.txt_toolbar);
        txt_toolbar.setText(context.getString(R.string.label_authorised_persons));

        layout_toolbar_plus_icon = (RelativeLayout) toolbar.findViewById(R.id.layout_toolbar_plus_icon) ;
        layout_toolbar_plus_icon.setVisibility(View.VISIBLE);

        layout_toolbar_plus_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                    // Adding is refused only when the last list had exactly six entries; a null
                    // array (nothing loaded yet) or any other length opens the add screen.
                    if(jsonArray != null && jsonArray.length() == 6){
                        Toast.makeText(context,context.getString(R.string.more_than_five_members),Toast.LENGTH_SHORT).show();
                    }else {
                        fragment = new AddAuthorisedPersonsFragment();
                        fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        Bundle args = new Bundle();
                        // The add screen receives only the customer id and API key; no student id
                        // is passed here.
                        args.putString("customer_id", customer_id);
                        args.putString("api_key", api_key);

                        fragment.setArguments(args);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.container_body, fragment);
                        fragmentTransaction.commit();
                    }

            }
        });


    }

    private void getAuthorisedPersons_volley() {

        // Clearing the list and detaching the adapter first keeps the previous student's guardians
        // off screen while the new request runs.
        authPersonsList.clear();
        recyclerView.setAdapter(null);
        progressBar.setVisibility(View.VISIBLE);

        SharedPreference sharedPreference = new SharedPreference();
        student_id = sharedPreference.GetString("student_id",context);

        // A new RequestQueue is created for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // The request body is this JSON object with the customer id, API key, parent id (user_id)
        // and the freshly read student id.
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("customer_id",customer_id);
            jsonParams.put("api_key",api_key);
                jsonParams.put("parent_id",user_id);
                jsonParams.put("student_id",student_id);
            Log.v("req_authorised_persons:","student_id: "+student_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both listeners run on the main thread, so they can update the progress bar and the
        // RecyclerView directly.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, auth_persons_url, jsonParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.d("Response_authorised_persons", response.toString());
                    jsonProcess(response.toString());
                    // The progress bar is hidden here only after parsing returns normally.
                    progressBar.setVisibility(View.INVISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("mylog", "Volley error : " + error.toString());
                // Any network or server error hides the progress bar and shows a generic message;
                // the cleared list stays empty.
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Copies each entry of paramHash into a new map, and returns null when paramHash
                // is null.
                Map<String, String> params = null;
                if (paramHash == null)
                    return null;
                params = new HashMap<String, String>();
                for (String key : paramHash.keySet()) {
                    params.put(key, paramHash.get(key));
                    Log.d("transaction_request", "Key : " + key + " Value : " + paramHash.get(key));
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        requestQueue.add(jsObjRequest);
    }

    private void jsonProcess(String response) {

        try {
            responseObject_AuthPersons = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If the first response ever received cannot be parsed, the field is still null and no
        // message or list is read, but an empty adapter is still attached below.
        if (responseObject_AuthPersons != null) {

            // A missing "message" leaves it null, and a missing "result" counts as false, which
            // sends control to the toast branch.
            String message = null;
            try {
                message = responseObject_AuthPersons.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            boolean result = false;
            try {
                result = responseObject_AuthPersons.getBoolean("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (result) {

                try {
                    jsonArray = responseObject_AuthPersons.getJSONArray("list");

                    // An exception on any element stops the loop, so the rows parsed before it are
                    // kept and shown.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String gaurdian_id = object.getString("gaurdian_id");
                        String gaurdian_first_name = object.getString("gaurdian_first_name");
                        String gaurdian_last_name = object.getString("gaurdian_last_name");
                        String gaurdian_mobile = object.getString("gaurdian_mobile");
                        String gaurdian_email = object.getString("gaurdian_email");
                        String gaurdian_dob = object.getString("gaurdian_dob");
                        // A JSON null for the birth date reads as the text "null" and is turned
                        // into an empty string.
                        if(gaurdian_dob.equals("null")){
                            gaurdian_dob = "";
                        }
                        String gaurdian_gender = object.getString("gaurdian_gender");
                        String relation_with_kid = object.getString("relation_with_kid");
                        // The image path is joined to imageURL even when it is "null" or empty, so
                        // the adapter always gets a full string.
                        String gaurdian_image = jsonParsingURL.imageURL+object.getString("gaurdian_image");
                        Log.v("guardian_image",gaurdian_image);

                        Modelclass_AuthPersons modelclass_authPersons = new Modelclass_AuthPersons(gaurdian_id, gaurdian_first_name, gaurdian_last_name, gaurdian_mobile,
                                gaurdian_email, gaurdian_dob, gaurdian_gender, gaurdian_image,relation_with_kid);
                        authPersonsList.add(modelclass_authPersons);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

        }

        // The adapter is attached on both branches, so a failed result still shows an empty grid
        // instead of the previous rows.
        try {
            AuthorisedPersonsAdapter authorisedPersonsAdapter = new AuthorisedPersonsAdapter(authPersonsList, getActivity().getApplicationContext(),this);
            recyclerView.setAdapter(authorisedPersonsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every call adds one more touch listener to the same RecyclerView; the listener only logs
        // the tapped position.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView ,new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                Log.v("position_click_check",String.valueOf(position));
            }

            @Override public void onLongItemClick(View view, int position) {
            }
        }));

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

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add_authpersons, menu);
    }

    @Override
    public void onProcessFilter(String firstname, String lastname, String email, String mobile, String dob, String gender, String imageurl, String relationKid) {

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new Update_Create_guardianFragment();
        Bundle args = new Bundle();

        args.putString("firstname", firstname);
        args.putString("lastname", lastname);
        args.putString("email", email);
        args.putString("mobile", mobile);
        args.putString("dob", dob);
        args.putString("gender", gender);
        args.putString("imageurl", imageurl);
        args.putString("value_type","parent_update");
        args.putString("value_type","parent_update");
        args.putString("relation_with_kid", relationKid);

        fragment.setArguments(args);
        // Added to the back stack so that back returns to this list, which then reloads through
        // the spinner selection.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.container_body, fragment);
        fragmentTransaction.commit();
    }
    }
