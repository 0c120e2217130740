/*
 * Builds a student registration form from option lists passed in the fragment arguments, checks
 * the input and posts it as JSON through ApiManager. onCreateView reads the argument lists into
 * fields and then calls initialiseViews, which binds the views, fills each spinner and attaches
 * the click handlers. Each spinner list gets a hint entry at index 0, so most id lists are read at
 * spinner position minus one. Spinner listeners store the chosen label and id in fields, and
 * callAddNewRegistrationApi later reads those fields. Choosing a class rebuilds the section
 * spinner from classDivisionLists, and a successful reply clears the back stack and opens
 * RegistrationFragment.
 */
package com.veltavex.parent.administration.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.administration.modelclasses.AddRegistrationRowList;
import com.veltavex.parent.administration.modelclasses.ClassDivisionList;
import com.veltavex.parent.constants.JsonConstants;
import com.rilixtech.Country;
import com.rilixtech.CountryCodePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Spinner listeners write the selection fields, and the apply handler later reads them, so a field
 * keeps its last value until another selection replaces it.
 */
public class AddRegistrationFragment extends Fragment {
    /**
     * Rows that link a class id to a division name and id, read from the "class_division_list"
     * argument; addSectionItems filters them by classId.
     */
    List<ClassDivisionList> classDivisionLists;
    List<AddRegistrationRowList> addRegistrationRowLists;

    /**
     * Not wrapped in a new ArrayList, unlike the shift, language, class and year lists, so
     * addSectionHeader inserts its hint into the list object returned from the arguments.
     */
    ArrayList<String> sectionList;
    ArrayList<String> classList;
    ArrayList<String> countryList;
    ArrayList<String> shiftList;
    ArrayList<String> optionalLangList;
    ArrayList<String> academicYrList;
    ArrayList<String> nationalityList;
    ArrayList<String> nationalityIdList;
    /**
     * Matches classList as it was before the "Class" hint was added, so entry i-1 belongs to
     * spinner position i.
     */
    ArrayList<String> classIdList;
    ArrayList<String> sectionIdList;
    /**
     * Matches academicYrList before its hint, read at position minus one by the academic year
     * listener.
     */
    ArrayList<String> academicYrIdList;

    /**
     * Matches optionalLangList before its hint; the language listener reads entry i-1.
     */
    ArrayList<String> optionalLangIdList;
    /**
     * Matches shiftList before its hint; the shift listener reads entry i-1 into shiftId.
     */
    ArrayList<String> shift_id_list;

    /**
     * Scratch list that each spinner builder replaces with a new ArrayList. Each adapter keeps the
     * list object it was given, so later reassignments do not change the entries of spinners built
     * earlier.
     */
    List<String> spinnerList;

    RequestQueue requestQueue;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Fragment fragment;

    AppCompatSpinner genderSpinner;
    AppCompatSpinner academicYearSpinner;
    AppCompatSpinner classSpinner;
    AppCompatSpinner sectionSpinner;
    AppCompatSpinner batchShiftSpinner;
    AppCompatSpinner optionalLangSpinner;
    CountryCodePicker birthCountrySpinner;
    CountryCodePicker nationalitySpinner;
    Button applyBtn;
    CardView cardView;
    View rootView;
    Context context;
    Bundle bundle;
    DatePickerDialog datePickerDialog;
    /**
     * Filled only by the date picker, in yyyy-MM-dd form.
     */
    EditText birthdateEdt = null;
    RelativeLayout toolBarRLayout;

    /**
     * Selected ids. Each stays null until its spinner listener sees a non-hint position, and the
     * request sends whatever is held at submit time.
     */
    String schoolErp;
    String classId;
    String academicYrId;
    String langId;
    String sectionId;
    String shiftId;

    //Api response
    String addRegistrationResponseStr=null;
    /**
     * ISO code of the nationality picker. It starts as the picker's default code and is updated on
     * each country change.
     */
    String nationalityId = null;
    //Input Fields
    String studentClassStr;
    String sectionStr;
    /**
     * Stays null until the gender listener first fires.
     */
    String studentGenderStr = null;
    String birthCountryStr;
    String nationalityStr;
    String batchShiftStr;
    String academicYearStr;
    String optionalLangStr;

    EditText nameEdt = null;
    EditText parentNameEdt = null;
    EditText phoneEdt = null;
    EditText emailEdt = null;
    EditText classEdt = null;

    /**
     * Sets the toolbar title, hides the toolbar's student list layout and reads every option list
     * from the arguments before building the form. The arguments must hold all the keys read
     * below, and the shift, language, class and year lists must not be null, because they are
     * passed to ArrayList constructors.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_adm_new_registration, container, false);
        // The toolbar belongs to the host activity, so this needs an attached activity whose
        // layout has R.id.toolbar.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView toolbarTxt = (TextView) toolbar.findViewById(R.id.txt_toolbar);
        toolbarTxt.setText("Registration");
        toolBarRLayout = toolbar.findViewById(R.id.student_list_r_layout);
        toolBarRLayout.setVisibility(View.GONE);
        context = this.getContext();

        addRegistrationRowLists = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(context);

        bundle = this.getArguments();
        countryList = this.getArguments().getStringArrayList("CountryList");
        // Copied into new lists, so the hint entries inserted later do not change the lists stored
        // in the arguments.
        shiftList = new ArrayList<>(this.getArguments().getStringArrayList("ShiftList"));
        optionalLangList = new ArrayList<>(this.getArguments().getStringArrayList("OptionalLangList"));
        sectionList = this.getArguments().getStringArrayList("SectionList");;
        classList = new ArrayList<>(this.getArguments().getStringArrayList("classList"));
        academicYrList = new ArrayList<>(this.getArguments().getStringArrayList("AcademicYrList"));
        // Read from the same "CountryList" key as countryList.
        nationalityList = this.getArguments().getStringArrayList("CountryList");
        classDivisionLists = (List<ClassDivisionList>) this.getArguments().getSerializable("class_division_list");
        nationalityIdList = this.getArguments().getStringArrayList("nationality_id_list");
        classIdList = this.getArguments().getStringArrayList("class_id_list");
        optionalLangIdList = this.getArguments().getStringArrayList("language_id_list");

        academicYrIdList = this.getArguments().getStringArrayList("academic_yr_id_list");
        shift_id_list = this.getArguments().getStringArrayList("shift_id_list");

        // Runs last because the spinner builders need context and every list assigned above.
        initialiseViews(rootView);

        return rootView;

    }

    /**
     * Binds the form views, starts the card's drop-down animation and builds the spinners in
     * order. The section spinner gets only its hint here and receives real entries only after a
     * class is chosen.
     */
    private void initialiseViews(View view) {

        applyBtn = view.findViewById(R.id.reg_apply_btn);
        nameEdt = view.findViewById(R.id.student_name_new_reg);

        parentNameEdt = view.findViewById(R.id.parent_name_new_reg);
        phoneEdt = view.findViewById(R.id.phone_new_reg);
        emailEdt = view.findViewById(R.id.email_new_reg);


        genderSpinner =  rootView.findViewById(R.id.student_gender_spinner);
        birthCountrySpinner =  view.findViewById(R.id.birth_country_spinner);
        nationalitySpinner =  view.findViewById(R.id.nationality_spinner);
        batchShiftSpinner =  rootView.findViewById(R.id.batch_shift_spinner);
        classSpinner =  rootView.findViewById(R.id.student_class_spinner);
        sectionSpinner =  rootView.findViewById(R.id.section_spinner);
        academicYearSpinner =  rootView.findViewById(R.id.academic_year_spinner);
        optionalLangSpinner =  rootView.findViewById(R.id.optional_lang_spinner);


        birthdateEdt = view.findViewById(R.id.birthdate_new_reg);
        cardView = rootView.findViewById(R.id.cardview_add_reg);
        Animation animation = FileStorage.dropDownAnimation(context);
        cardView.startAnimation(animation);


        // addSectionHeader must run before addClassItems, so the section spinner has an adapter
        // before any class selection replaces it.
        addItemsInSpinner();
        addSectionHeader();
        addBirthCountryItems();
        addNationalityItems();
        addBatchShiftItems();
        addClassItems();
        addAcademicYearItems();
        addOptionalLangItems();
        clickListeners();

    }

    /**
     * Gives the section spinner a single disabled "Section" row, so no section can be picked
     * before a class is chosen. Opening the list draws that row, which clears sectionStr and shows
     * a toast asking for a class.
     */
    private void addSectionHeader() {
        spinnerList = new ArrayList<>();
        // Inserts into sectionList itself, so each call adds another "Section" entry at the front;
        // initialiseViews calls it once.
        sectionList.add(0,"Section");
        spinnerList.add(sectionList.get(0));



        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                R.layout.spinner_item, spinnerList) {
            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                }
                else
                {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // The hint is the only row here, so opening the drop-down always reaches this
                // branch and shows the prompt.
                if(position == 0){
                    // Set the hint text color gray
                    sectionStr = "";
                    tv.setTextColor(Color.GRAY);
                    Toast.makeText(context , getResources().getString(R.string.please_select_class), Toast.LENGTH_LONG).show();
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sectionSpinner.setAdapter(dataAdapter);
    }

    /**
     * Returns true when the value has text. For null or "" it sets "This field cannot be empty" on
     * the given EditText and returns false.
     */
    private boolean checkEditTextFieldIsNull(String value, EditText editText) {
        Log.v("checkEditTextField" , "" + value);
        if(TextUtils.isEmpty(value)){
            editText.setError("This field cannot be empty");
            return false;
        }
        return true;
    }

    /**
     * Opens the date picker from the birth date field and validates the form before submitting
     * when Apply is pressed.
     */
    private void clickListeners() {

        birthdateEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBirthDateOfStudent(birthdateEdt);
            }
        });

        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyBtn.startAnimation(FileStorage.BlinkAnimation());
                // With no connection the press only plays the blink animation and nothing else
                // happens.
                if(FileStorage.isOnline(context)){
                    try {

                        // Values are trimmed, so a field holding only spaces counts as empty.
                        String nameTxt = nameEdt.getText().toString().trim();
                        String phoneTxt = phoneEdt.getText().toString().trim();
                        String emailTxt = emailEdt.getText().toString().trim();
                        String parentNameTxt = parentNameEdt.getText().toString().trim();
                        String birthDateTxt = birthdateEdt.getText().toString().trim();

                        // Spinners are checked before text fields, and && stops at the first
                        // failure, so only the first missing field shows an error. With gender
                        // left on its hint and the name empty, only the gender error appears.
                        if(isSpinnerFieldEmpty()  && isEditTextFieldEmpty(nameTxt,phoneTxt,emailTxt,parentNameTxt,birthDateTxt)){

                            if(isEmailValid(emailTxt)){
                                // The progress dialog opened here is closed in both API callbacks.
                                FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));
                                callAddNewRegistrationApi(nameTxt,phoneTxt,emailTxt,parentNameTxt,birthDateTxt);
                            }else {
                                ToastMsg(getResources().getString(R.string.please_enter_valid_email));
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Returns true only when gender, class, section, shift and academic year each show a non-hint
     * label. Position 1 is passed so that checkSpinnerIsEmpty compares the selected label instead
     * of returning false for a position. The optional language is not checked.
     */
    private boolean isSpinnerFieldEmpty() {
        return checkSpinnerIsEmpty(genderSpinner, 1, "gender", rootView.findViewById(R.id.tvInvisibleError)) &&
                checkSpinnerIsEmpty(classSpinner, 1, "class", rootView.findViewById(R.id.tvInvisibleError3)) &&
                checkSpinnerIsEmpty(sectionSpinner, 1, "section", rootView.findViewById(R.id.tvInvisibleError4)) &&
                checkSpinnerIsEmpty(batchShiftSpinner, 1, "choose shift", rootView.findViewById(R.id.tvInvisibleError5)) &&
                checkSpinnerIsEmpty(academicYearSpinner, 1, "academic yr", rootView.findViewById(R.id.tvInvisibleError6));
    }

    private boolean isEditTextFieldEmpty(String nameTxt, String phoneTxt, String emailTxt, String parentNameTxt, String birthDateTxt){
        return checkEditTextFieldIsNull(nameTxt,nameEdt) && checkEditTextFieldIsNull(phoneTxt,phoneEdt) && checkEditTextFieldIsNull(emailTxt,emailEdt) &&
                checkEditTextFieldIsNull(parentNameTxt,parentNameEdt) && checkEditTextFieldIsNull(birthDateTxt, birthdateEdt);
    }

    /**
     * Returns true only when positionId is above 0 and the selected label differs from errorText,
     * ignoring case. For example, the gender spinner still showing "Gender" matches "gender", so
     * it shakes, shows "None selected" and returns false. Listeners pass the real position, so
     * position 0 returns false without changing the error view.
     */
    private boolean checkSpinnerIsEmpty(AppCompatSpinner spinner, int positionId, String errorText, TextView errorView) {
        if( positionId > 0)
        {
            if(spinner.getSelectedItem().toString().toUpperCase().equals(errorText.toUpperCase()))
            {
                Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                spinner.startAnimation(shake);
                // Focus moves to the error TextView so that its error is shown.
                errorView.requestFocus();
                errorView.setError("None selected");
            }
            else
            {
                // A valid selection clears any earlier "None selected" error.
                errorView.setError(null);

                return true;
            }
        }
        else {
            return false;
        }

        return false;
    }

    /**
     * Rebuilds the section spinner for the current classId from classDivisionLists. For rows
     * (7,A,11), (8,B,12), (7,C,13) with classId "7", the spinner shows [Section, A, C] and the ids
     * are ["0", "11", "13"].
     */
    private void addSectionItems() {
        spinnerList = new ArrayList<>();
        sectionIdList = new ArrayList<>();
        spinnerList.add(0,"Section");
        // The placeholder id keeps sectionIdList aligned with the spinner, so the listener reads
        // get(i) with no offset. Picking C at i=2 gives sectionId "13".
        sectionIdList.add("0");
        for (int i = 0; i < classDivisionLists.size(); i++){
            if(classDivisionLists.get(i).getClassId().equals(classId)){
                spinnerList.add(classDivisionLists.get(i).getDivisionName());
                sectionIdList.add(classDivisionLists.get(i).getDivisionId());
            }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                R.layout.spinner_item, spinnerList) {
            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                {
                    // Disable the first item from Spinner
                    // First item will be used for hint
                    return false;
                }
                else
                {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    // Set the hint text color gray
                    sectionStr = "";
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sectionSpinner.setAdapter(dataAdapter);
        sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                sectionStr = sectionSpinner.getItemAtPosition(i).toString();
                if(i != 0){
                    sectionId = sectionIdList.get(i);
                    Log.v("division_id" , "" + sectionId);
                }
                // Passes the real position, so the hint row returns early without setting an
                // error.
                checkSpinnerIsEmpty(sectionSpinner,i,"section",rootView.findViewById(R.id.tvInvisibleError4));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Fills the optional language spinner with an "Optional lang" hint and the names from the
     * arguments. No submit check covers it, so langId may stay null.
     */
    private void addOptionalLangItems() {
        spinnerList = new ArrayList<>();
        optionalLangList.add(0, "Optional lang");
        // Runs after the hint insert, so spinnerList ends up as the hint followed by every
        // language name.
        for (int i = 0; i < optionalLangList.size(); i++){
            spinnerList.add(optionalLangList.get(i));
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                R.layout.spinner_item, spinnerList) {
            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        optionalLangSpinner.setAdapter(dataAdapter);
        optionalLangSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps the hint label when position 0 is selected; callAddNewRegistrationApi
                // replaces that label with "".
                optionalLangStr = optionalLangSpinner.getItemAtPosition(i).toString();
                if(i != 0){
                    langId = optionalLangIdList.get(i-1);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Fills the academic year spinner behind an "Academic Yr" hint. With ids ["5", "6"], the
     * spinner shows [Academic Yr, Y1, Y2], and choosing position 2 sets academicYrId to "6".
     */
    private void addAcademicYearItems() {
        spinnerList = new ArrayList<>();
        academicYrList.add(0, "Academic Yr");
        for (int i = 0; i < academicYrList.size(); i++){
            spinnerList.add(academicYrList.get(i));
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                R.layout.spinner_item, spinnerList) {
            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                {
                    // Disable the first item from Spinner
                    // First item will be used for hint
                    return false;
                }
                else
                {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        academicYearSpinner.setAdapter(dataAdapter);
        academicYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                academicYearStr = academicYearSpinner.getItemAtPosition(i).toString();
                if(i != 0){
                    academicYrId = academicYrIdList.get(i-1);
                }
                // A real position of 0 only returns false, so the error icon is shown only by the
                // submit check.
                checkSpinnerIsEmpty(academicYearSpinner,i,"academic yr",rootView.findViewById(R.id.tvInvisibleError6));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Fills the class spinner behind a "Class" hint. A non-hint pick sets classId from the id at
     * position minus one and then rebuilds the section spinner for that class.
     */
    private void addClassItems() {
        spinnerList = new ArrayList<>();
        classList.add(0, "Class");
        for (int i = 0; i < classList.size(); i++){
            spinnerList.add(classList.get(i));
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                R.layout.spinner_item, spinnerList) {
            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                {
                    // Disable the first item from Spinner
                    // First item will be used for hint
                    return false;
                }
                else
                {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        classSpinner.setAdapter(dataAdapter);
        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                studentClassStr = classSpinner.getItemAtPosition(i).toString();

                if(i != 0){
                    classId = classIdList.get(i-1);
                    // Replaces the section adapter and listener, and each class change repeats
                    // this.
                    addSectionItems();
                }

                checkSpinnerIsEmpty(classSpinner,i,"class",rootView.findViewById(R.id.tvInvisibleError3));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Clears the label when nothing is selected.
                studentClassStr = "";

            }
        });
    }

    /**
     * Fills the shift spinner behind a "Choose shift" hint. shiftId comes from shift_id_list at
     * position minus one and is sent as batch_shift.
     */
    private void addBatchShiftItems() {
        spinnerList = new ArrayList<>();
        shiftList.add(0, "Choose shift");
        for (int i = 0; i < shiftList.size(); i++){
            spinnerList.add(shiftList.get(i));
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                R.layout.spinner_item, spinnerList) {
            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                {
                    // Disable the first item from Spinner
                    // First item will be used for hint
                    return false;
                }
                else
                {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        batchShiftSpinner.setAdapter(dataAdapter);
        batchShiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                batchShiftStr = batchShiftSpinner.getItemAtPosition(i).toString();
                if(i != 0){
                    shiftId = shift_id_list.get(i-1);
                }
                // The "choose shift" text matches the "Choose shift" hint because the comparison
                // ignores case.
                checkSpinnerIsEmpty(batchShiftSpinner,i,"choose shift",rootView.findViewById(R.id.tvInvisibleError5));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Shows txt as a short toast in the fragment's context.
     */
    private void ToastMsg(String txt){
        Toast.makeText(context , txt, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true only for non-empty text that fully matches the Android email address pattern.
     */
    private boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Opens a date picker set to today, with today as the latest selectable date, so future birth
     * dates cannot be chosen. Locale.US keeps the digits ASCII, and the zero-based month is
     * shifted by the formatter, so day 5 of month index 2 ends in "-03-05".
     */
    private void getBirthDateOfStudent(final EditText birthdateEdt) {
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                birthdateEdt.setText(dateFormatter.format(newDate.getTime()));
                // Clears the empty-field error that checkEditTextFieldIsNull may have set on this
                // field.
                birthdateEdt.setError(null);
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setEnabled(true);
        datePickerDialog.getDatePicker().setMaxDate(newCalendar.getTimeInMillis());

        datePickerDialog.show();
    }

    /**
     * Fills the gender spinner with a disabled "Gender" hint followed by Male and Female.
     * studentGenderStr holds the label, and callAddNewRegistrationApi converts it to a one-letter
     * code.
     */
    private void addItemsInSpinner() {

        // spinner list holds the gender hint followed by the gender options
        spinnerList = new ArrayList<>();
        List<String> list = new ArrayList<>();
        list.add("Gender");
        list.add("Male");
        list.add("Female");

        for (int i = 0; i < list.size(); i++){
            spinnerList.add(list.get(i));
        }


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                R.layout.spinner_item, spinnerList) {
            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                {
                    // Disable the first item from Spinner
                    // First item will be used for hint
                    return false;
                }
                else
                {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(dataAdapter);
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                studentGenderStr = genderSpinner.getItemAtPosition(i).toString();
                checkSpinnerIsEmpty(genderSpinner,i,"gender",rootView.findViewById(R.id.tvInvisibleError));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Hides the phone code on the birth country picker and tracks the country name.
     * birthCountryStr starts with the picker's default name, so it has a value even if the user
     * never changes it.
     */
    private void addBirthCountryItems() {
        birthCountrySpinner.setHidePhoneCode(true);
        birthCountrySpinner.enableHint(true);
        birthCountryStr = birthCountrySpinner.getDefaultCountryName();
        birthCountrySpinner.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(Country country) {
                birthCountryStr = country.getName();
            }
        });

    }

    /**
     * Hides the phone code on the nationality picker and tracks the ISO code, starting from the
     * default code.
     */
    private void addNationalityItems() {

        nationalitySpinner.setHidePhoneCode(true);
        nationalityId = nationalitySpinner.getDefaultCountryNameCode();
        nationalitySpinner.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(Country country) {
                nationalityId = country.getIso();
            }
        });
    }

    /*
     * @Param
     *  name   student name
     *  course_id class
     *  batch_id  academic year
     *  parent_name  parent_name
     *  parent_contact  phone
     *  mobile  phone
     *  gender  student_gender
     *  email   student_email
     *  nationality_id  student nationality
     *  other_lang_id
     *  birth_country  student_birth_country
     *  batch_shift  shift
     *
     * */
    private void callAddNewRegistrationApi(String nameTxt, String phoneTxt, String emailTxt, String parentNameTxt,String birthDateTxt) throws JSONException {
        // Builds the request from the form fields and the selection fields, then posts it. The
        // caller has already opened a progress dialog, and both callbacks close it.
        String url = new JsonParsingURL().student_new_registration_apply_url;
        new JsonConstants();
        // gender may already hold "m" from an earlier attempt
        if(studentGenderStr.equals("Male") || studentGenderStr.equals("m")){
            studentGenderStr = "m";
        }else {
            studentGenderStr = "f";
        }

        // The language hint label becomes an empty string.
        if(optionalLangStr.equals("Optional lang")){
            optionalLangStr = "";
        }
        // Only the label "CLB Batch" maps to "CLB", and every other shift label maps to "morning".
        if(batchShiftStr.equals("CLB Batch")){
            batchShiftStr = "CLB";
        }else{
            batchShiftStr = "morning";
        }
        JSONObject registerInput = new JSONObject();
        // The credentials and user id come from SharedPreference, not from the form.
        registerInput.put("api_key", new SharedPreference().GetString("apikey", context));
        registerInput.put("customer_id", new SharedPreference().GetString("customerid", context));
        registerInput.put("user_id", new SharedPreference().GetString("user_id", context));
        registerInput.put("name" , nameTxt);
        registerInput.put("batch_id" , academicYrId);
        registerInput.put("course_id" , classId);
        registerInput.put("birth_date" , birthDateTxt);
        registerInput.put("gender" , studentGenderStr);
        registerInput.put("email" , emailTxt);
        registerInput.put("parent_name" , parentNameTxt);
        registerInput.put("parent_contact" , phoneTxt);
        registerInput.put("mobile" , phoneTxt);
        // If nationalityId is null, the picker's selected country code is used instead and saved
        // for later submits.
        if (nationalityId != null) {
            registerInput.put("nationality_id" , nationalityId);
        } else {
            nationalityId = nationalitySpinner.getSelectedCountryCode();
            registerInput.put("nationality_id" , nationalityId);
        }

        // org.json removes a key when put is given null, so other_lang_id is left out when no
        // language was chosen.
        registerInput.put("other_lang_id" , langId);
        registerInput.put("birth_country" , birthCountryStr);
        registerInput.put("batch_shift" , shiftId);
        Log.v("reg_add_URL", url.toString());
        // log the request without the api key
        JSONObject loggedInput = new JSONObject(registerInput.toString());
        loggedInput.remove("api_key");
        Log.v("reg_add_input", "" + loggedInput);

        ApiManager.getInstance().callApi(context, url, registerInput, false, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, int statusCode) {
                FileStorage.stopProgressDialog();
                Log.v("reg_add_response" , "" + response);
                FileStorage.stopProgressDialog();
                // Success needs both status 200 and a "result" field; anything else shows the
                // generic failure toast.
                if (statusCode == 200 && response.has("result")) {
                    boolean result = false;
                    try {
                        result = response.getBoolean("result");
                        if(result){
                            Toast.makeText(context , "" + context.getResources().getString(R.string.student_registered_successfully), Toast.LENGTH_SHORT).show();
                            if(getFragmentManager() != null){
                                // Pops the whole back stack, then pushes a new
                                // RegistrationFragment in its place with its own back stack entry.
                                getFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            }
                            fragment = new RegistrationFragment();
                            fragmentManager = getActivity().getSupportFragmentManager();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.container_body, fragment);
                            fragmentTransaction.commit();
                        }else {
                            // When result is false, the server's "message" text is shown as it is.
                            String message = response.getString("message");
                            Toast.makeText(context,""+ message , Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        Toast.makeText(context,R.string.couldnot_register_the_student, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }else {
                    Toast.makeText(context,R.string.couldnot_register_the_student, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(JSONObject error, int statusCode) {
                // Closes the progress dialog and shows the generic failure toast; the error body
                // is only logged.
                FileStorage.stopProgressDialog();
                Log.v("error" , "" + error);
                Toast.makeText(context,R.string.couldnot_register_the_student, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
