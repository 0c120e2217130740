/*
 * Shows a parent's submitted student registrations in a two-column grid and offers a toolbar
 * button that opens a new-registration form. On creation, when online, it posts the stored API
 * key, customer id and parent contact details to the listing API and fills the grid from the
 * response's "stud" array. It also loads the form's choice data (shifts, academic years, nations,
 * classes with divisions, languages), either from the API or from a cached copy. That data goes
 * into parallel name and id lists, which the add button hands to AddRegistrationFragment. Row taps
 * and the back key swap other fragments into R.id.container_body.
 */
package com.veltavex.parent.administration.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.adapters.StudentRegistrationAdapter;
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.administration.modelclasses.ClassDivisionList;
import com.veltavex.parent.administration.modelclasses.ClickEventInterface;
import com.veltavex.parent.administration.modelclasses.StudentRegistrationList;
import com.veltavex.parent.constants.JsonConstants;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationFragment extends Fragment implements ClickEventInterface {
    View rootView;
    Toolbar toolbar;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Context context;
    /**
     * Registration setting read from shared preferences; only the exact value "1" makes the
     * add-registration icon visible and clickable, and null leaves it hidden.
     */
    String settingsStudentReg=null;
    RecyclerView registrationRecyclerView;
    StudentRegistrationAdapter studentRegistrationAdapter;
    /**
     * Rows for the grid, appended by AddRowElements and handed to the adapter in SetAdapter.
     */
    List<StudentRegistrationList> studentRegistrationLists;
    Dialog registerApplyDialog;
    RequestQueue requestQueue;
    RelativeLayout toolBarRLayout;
    ImageView addNewRegIv;
    /**
     * Refreshed from the Is_Reg_Data_Available preference on every click of the add icon, so it
     * reflects the latest choice-data response rather than the state at creation.
     */
    boolean isDataAvailable=false;
    /**
     * Paired lists filled by addEnquiryData: each name list and its id list grow together, so
     * index i in one matches index i in the other (shiftList with shiftIdList, countryList with
     * nationalityIdList, and so on).
     */
    ArrayList<String> shiftList,sectionList,countryList,optionalLangList,
            optionalLangIdList,sectionListId,academicYrList,classIdList,
            academicYrIdList,classList,nationalityIdList,nationalityList,
            shiftIdList;
    Dialog addRegistrationDialog;
    /**
     * One entry per class division, keeping the class name and id with each division so divisions
     * can be matched to their class after flattening.
     */
    List<ClassDivisionList> classDivisionLists;
    /**
     * Overwritten for every row in AddRowElements, so after loading it holds the last row's
     * enquiry number.
     */
    String enquiry_no;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar is looked up on the host activity, not on this view, so the items changed
        // below are shared with other fragments and are reset in onDestroy.
        rootView=inflater.inflate(R.layout.fragment_adm_registration, container, false);
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView tv = (TextView) toolbar.findViewById(R.id.txt_toolbar);
        tv.setText(getResources().getString(R.string.registration));
        context=getContext();
        registrationRecyclerView=(RecyclerView)rootView.findViewById(R.id.registered_student_gridview);
        addRegistrationDialog=new Dialog(context);
        // All lists are created before any API call because the callbacks and addEnquiryData
        // append to them; a fresh set per view creation keeps cached data from being added twice.
        countryList=new ArrayList<>();
        shiftList=new ArrayList<>();
        optionalLangList=new ArrayList<>();
        optionalLangIdList=new ArrayList<>();
        sectionList=new ArrayList<>();
        sectionListId=new ArrayList<>();
        classDivisionLists=new ArrayList<>();
        classList=new ArrayList<>();
        academicYrList=new ArrayList<>();
        academicYrIdList=new ArrayList<>();
        classIdList=new ArrayList<>();
        nationalityList=new ArrayList<>();
        nationalityIdList=new ArrayList<>();
        shiftIdList=new ArrayList<>();
        // Must be read before setToolBarItems, which decides from this value whether to show the
        // add icon.
        settingsStudentReg=new SharedPreference().GetString("student_reg_stting",context);
        setToolBarItems(toolbar);

        fragmentManager= getActivity().getSupportFragmentManager();
        registerApplyDialog=new Dialog(context);
        requestQueue= Volley.newRequestQueue(context);
        studentRegistrationLists=new ArrayList<>();
        //If network is available
        if (FileStorage.isOnline(context)) {
            try {
                // The dialog started here is stopped in both callbacks of the listing request in
                // CallRegistrationApi.
                FileStorage.startProgressDialog(context,getResources().getString(R.string.loading_txt));
                //Loading the registered students and the enquiry data
                CallRegistrationApi();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        onBackPressEvent();
        return rootView;
    }

    /**
     * To call student application data list API
     * @throws JSONException
     */
    private void CallRegistrationDataApi() throws JSONException {
        String url= new JsonParsingURL().student_data_registration_url;
        new JsonConstants();
        JSONObject  jsonObject = new JSONObject();
        jsonObject.put("customer_id",new SharedPreference().GetString("customerid",context));
        jsonObject.put("api_key",new SharedPreference().GetString("apikey",context));
        Log.v("reg_data_list_URL",url.toString());
        // Posts the customer id and API key; the callback runs when the response arrives, after
        // CallRegistrationApi has already returned.
        ApiManager.getInstance().callApi(context, url, jsonObject,true, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, int statusCode) {
                Log.v("reg_data_response",data+"");
                // A 200 response with a "result" key marks the data as available and caches the
                // raw JSON under "enquiry_data" before parsing, so later fragments can reparse it
                // without a request.
                if( statusCode == 200 && data.has("result")) {
                    try {
                        new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_Reg_Data_Available, true, context);
                        new SharedPreference().SetString("enquiry_data",data.toString(),context);
                        addEnquiryData(data.toString());
                    } catch (Exception e) {
                        // A parsing failure clears both the preference and the static flag, so the
                        // add icon refuses to open the form and the next view creation calls this
                        // API again.
                        new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_Reg_Data_Available, false, context);
                        StringConstants.regDataApiCalled=false;
                        e.printStackTrace();
                    }
                }
                else{
                    new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_Reg_Data_Available, false, context);
                }
            }

            @Override
            public void onError(JSONObject data, int statusCode) {

                Log.v("error",data+"");

            }
        });
    }

    /**
     * To add the enquiry data
     * @param data
     * @throws JSONException
     */
    private void addEnquiryData(String data) throws JSONException {
        // Any missing key makes getJSONArray or getString throw JSONException, which leaves the
        // lists partly filled and propagates to the caller's catch.
        JSONObject jsonObject=new JSONObject(data);
        if(jsonObject.getBoolean("result")){
            JSONArray shiftArray=jsonObject.getJSONArray("shift");
            // The key contains a space, as the response uses it.
            JSONArray academic_yearArray=jsonObject.getJSONArray("academic year");
            JSONArray nationalityArray=jsonObject.getJSONArray("nation");
            JSONArray classArray=jsonObject.getJSONArray("class");
            JSONArray languageArray=jsonObject.getJSONArray("language");
            for(int i=0;i<shiftArray.length();i++){
                JSONObject shiftObject=shiftArray.getJSONObject(i);
                String shiftName=shiftObject.getString("shift_name");
                String shiftId=shiftObject.getString("shift_id");
                shiftList.add(shiftName);
                shiftIdList.add(shiftId);
            }
            for(int i=0;i<academic_yearArray.length();i++){
                JSONObject academicObject=academic_yearArray.getJSONObject(i);
                String academic_year_name=academicObject.getString("academic_year_name");
                String academic_year_id=academicObject.getString("academic_year_id");
                academicYrList.add(academic_year_name);
                academicYrIdList.add(academic_year_id);
            }
            for(int i=0;i<nationalityArray.length();i++){
                JSONObject nationalityObject=nationalityArray.getJSONObject(i);
                String nation_name=nationalityObject.getString("name");
                String nation_code=nationalityObject.getString("code");
                countryList.add(nation_name);
                nationalityIdList.add(nation_code);
            }
            // Divisions are flattened across classes. For example, class A with divisions X and Y,
            // then class B with Z, gives classList [A, B], sectionList [X, Y, Z], and
            // classDivisionLists entries (A, X), (A, Y), (B, Z).
            for(int i=0;i<classArray.length();i++){
                JSONObject classObject=classArray.getJSONObject(i);
                String class_name=classObject.getString("class_name");
                String class_id=classObject.getString("class_id");
                classList.add(class_name);
                classIdList.add(class_id);
                JSONArray classDivArray=classObject.getJSONArray("division");
                for(int j=0;j<classDivArray.length();j++){
                    JSONObject classDivObj=classDivArray.getJSONObject(j);
                    String class_div_name=classDivObj.getString("class_division_name");
                    String class_div_id=classDivObj.getString("class_division_id");
                    sectionList.add(class_div_name);
                    sectionListId.add(class_div_id);
                    ClassDivisionList classDivisionList = new ClassDivisionList(class_name,class_id,class_div_name,class_div_id);
                    classDivisionLists.add(classDivisionList);
                }

            }
            for(int i=0;i<languageArray.length();i++){
                JSONObject languageObject=languageArray.getJSONObject(i);
                String languageName=languageObject.getString("language_name");
                String languageId=languageObject.getString("language_id");
                optionalLangList.add(languageName);
                optionalLangIdList.add(languageId);
            }
            // Set only after every array parsed, so later view creations reparse the cached JSON
            // instead of calling the API. When "result" is false it stays unchanged and the API is
            // called again next time.
            StringConstants.regDataApiCalled=true;
        }
        else{
            Toast.makeText(context,""+context.getResources().getString(R.string.no_students_reg_available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the student picker items that other screens show in the shared toolbar and, when the
     * setting allows, wires up the add-registration icon.
     */
    private void setToolBarItems(Toolbar toolbar) {
        toolBarRLayout=(RelativeLayout)toolbar.findViewById(R.id.student_list_r_layout);
        toolBarRLayout.setVisibility(View.VISIBLE);
        CircleImageView student_imageView=(CircleImageView)toolBarRLayout.findViewById(R.id.student_img);
        student_imageView.setVisibility(View.GONE);
        Spinner student_select_spinner=(Spinner)toolBarRLayout.findViewById(R.id.student_select_spinner);
        student_select_spinner.setVisibility(View.GONE);
        Button submitButton=(Button)toolBarRLayout.findViewById(R.id.student_select_btn);
        submitButton.setVisibility(View.GONE);
        if(settingsStudentReg!=null) {
            if (settingsStudentReg.equals("1")) {
                addNewRegIv=(ImageView)toolBarRLayout.findViewById(R.id.new_reg_add_iv);
                addNewRegIv.setVisibility(View.VISIBLE);
                addNewRegIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isDataAvailable=new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_Reg_Data_Available,context);
                        // The form needs the choice lists, so it opens only when the last
                        // choice-data response succeeded; otherwise a toast refuses the request.
                        if(isDataAvailable) {
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("ShiftList", shiftList);
                            bundle.putStringArrayList("SectionList", sectionList);
                            bundle.putStringArrayList("CountryList", countryList);
                            bundle.putStringArrayList("OptionalLangList", optionalLangList);
                            bundle.putStringArrayList("AcademicYrList", academicYrList);
                            bundle.putStringArrayList("classList", classList);
                            // The cast works because classDivisionLists is always an ArrayList
                            // created in onCreateView.
                            bundle.putSerializable("class_division_list", (Serializable) classDivisionLists);
                            bundle.putStringArrayList("nationality_id_list", nationalityIdList);
                            bundle.putStringArrayList("class_id_list", classIdList);
                            bundle.putStringArrayList("language_id_list", optionalLangIdList);
                            bundle.putStringArrayList("academic_yr_id_list", academicYrIdList);
                            bundle.putStringArrayList("shift_id_list", shiftIdList);
                            // Replacing the container while adding to the back stack lets the back
                            // button return to this list.
                            fragment = new AddRegistrationFragment();
                            fragment.setArguments(bundle);
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.container_body, fragment);
                            fragmentTransaction.commit();
                        }
                        else{
                            Toast.makeText(context,getResources().getString(R.string.cannot_apply_for_registration),Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        }
    }

    /**
     * For back press event on fragment
     */
    private void onBackPressEvent() {
        Log.v("onBackPressEvent","called");
        try {
            // A view's key listener only receives key events while that view has focus, so the
            // root is made focusable and focused first.
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if(keyCode == KeyEvent.KEYCODE_BACK) {
                        if (getFragmentManager() != null) {
                            // Popping with a null name and POP_BACK_STACK_INCLUSIVE clears the
                            // whole back stack before the administration screen is shown.
                            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        fragment=new AdministrationFragment();
                        fragmentTransaction=fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.container_body,fragment);
                        fragmentTransaction.commit();
                        // Returning true consumes the back key so the activity does not handle it
                        // too; other keys return false and pass on.
                        return true;
                    }
                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To call student listing API
     * @throws JSONException
     */
    private void CallRegistrationApi() throws JSONException {
        String url= new JsonParsingURL().student_registration_url;
        new JsonConstants();
        JSONObject  jsonObject = new JSONObject();
        jsonObject.put("api_key",new SharedPreference().GetString("apikey",context));
        jsonObject.put("customer_id",new SharedPreference().GetString("customerid",context));
        jsonObject.put("parent_email",""+new SharedPreference().GetString("mail_id",context));
        jsonObject.put("mobile",new SharedPreference().GetString("parent_mobile",context));
        Log.v("registration_list_URL",url.toString());
        // Dispatch is asynchronous, so the choice-data load below starts right away instead of
        // waiting for this response.
        ApiManager.getInstance().callApi(context, url, jsonObject,false, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, int statusCode) {
                FileStorage.stopProgressDialog();
                Log.v("reg_response",""+data);
                if( statusCode == 200 && data.has("result")) {
                    try {
                        // A false "result" shows the server's "message" text; a 200 response
                        // without "result", or any error, shows the generic no-registrations
                        // toast.
                        if(data.getBoolean("result")){
                            JSONArray jsonArray=data.getJSONArray("stud");
                            InitialiseUI(jsonArray);
                        }
                        else{
                            String message=data.getString("message");
                            Toast.makeText(context,""+message, Toast.LENGTH_SHORT).show();

                        }

                    } catch (Exception e) {
                        Toast.makeText(context,""+context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                else{
                    Toast.makeText(context,""+context.getResources().getString(R.string.no_students_reg_available), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(JSONObject data, int statusCode) {
                FileStorage.stopProgressDialog();
                Log.v("error",data+"");
                Toast.makeText(context,""+context.getResources().getString(R.string.no_students_reg_available), Toast.LENGTH_SHORT).show();
            }
        });
        // StringConstants.regDataApiCalled is static, so it outlives this fragment. Once one load
        // has parsed successfully, later instances rebuild their lists from the cached
        // "enquiry_data" string instead of calling the API.
        if(!StringConstants.regDataApiCalled) {
            CallRegistrationDataApi();
        }
        else{
            addEnquiryData(new SharedPreference().GetString("enquiry_data",context));
        }

    }


    private void InitialiseUI(JSONArray jsonArray) {
        // Two rows per line in the grid.
        GridLayoutManager gridLayoutManager =new GridLayoutManager(context,2);
        registrationRecyclerView.setLayoutManager(gridLayoutManager);
        AddRowElements(jsonArray);
    }

    private void AddRowElements(JSONArray jsonArray) {
        try {
            // A JSONException on any row ends the loop, but rows already added stay in the list
            // and the adapter is still set with them.
            for(int i=0; i<jsonArray.length(); i++) {
                JSONObject studentObject = jsonArray.getJSONObject(i);
                String parent_contact = studentObject.getString("parent_contact");
                String image=studentObject.getString("image");
                String birth_date=studentObject.getString("birth_date");
                String course_id=studentObject.getString("course_id");
                String parent_name=studentObject.getString("parent_name");
                String name=studentObject.getString("name");
                String gender=studentObject.getString("gender");
                String state=studentObject.getString("state");
                String email=studentObject.getString("email");
                enquiry_no=studentObject.getString("enquiry_no");

                // The constructor takes the fields in this order: contact, image, birth date,
                // course id, parent name, name, gender, state, email, enquiry number.
                StudentRegistrationList studentRegistrationList=new StudentRegistrationList(parent_contact,image,
                        birth_date,course_id,parent_name,name,gender,state,email,enquiry_no);

                studentRegistrationLists.add(studentRegistrationList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SetAdapter();
    }

    private void SetAdapter() {
        // The adapter gets the clickEventInterface field below as its listener, so row taps run
        // that field's handler.
        studentRegistrationAdapter=new StudentRegistrationAdapter(context,studentRegistrationLists,clickEventInterface);
        registrationRecyclerView.setAdapter(studentRegistrationAdapter);

    }

    @Override
    public void onClickEvent(View view, int position, String st_pic, String st_name,
                             String gend, List<Integer> labourList,boolean hss,
                             boolean txtWork) {

    }

    /**
     * Runs when a grid row is tapped. It passes only the picture, name and gender to
     * RegistrationDetailsFragment; the position, list and flags are not used. fragmentManager is
     * set in onCreateView, which runs before any row exists.
     */
    ClickEventInterface clickEventInterface=new ClickEventInterface() {
        @Override
        public void onClickEvent(View view, int position, String st_pic, String st_name,
                                 String gend, List<Integer> labourList, boolean hss,
                                 boolean txtWork) {

            Bundle bundle=new Bundle();
            bundle.putString("studentPic", st_pic);
            bundle.putString("studentName", st_name);
            bundle.putString("gender", gend);
            fragment = new RegistrationDetailsFragment();
            fragment.setArguments(bundle);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.commit();

        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v("onDestroy","called");
        // addNewRegIv is assigned only when the setting is "1", so the same check guards it here;
        // equals on the literal also handles a null setting.
        if("1".equals(settingsStudentReg)){
            addNewRegIv.setVisibility(View.GONE);
        }
        // The toolbar belongs to the activity, so items this fragment changed are reset before the
        // next screen uses it.
        FileStorage.HideToolBarElements(toolbar);
    }
}
