/*
 * Shows a parent the ID card print status of one of their students and lets them apply for a new
 * card. onCreateView reads the stored student list and, when it is non-empty, sets up the
 * activity's toolbar with a student picker that fills two parallel lists and loads the saved or
 * first student. Loading a student writes its name, gender, picture and id to shared preferences
 * and then posts a details request whose resource_id is read back from that stored id, so the
 * write must come first. The details response fills the RecyclerView and decides whether the apply
 * button shows; that button posts the same identifiers to a second endpoint. Each request opens a
 * progress dialog that its callbacks close.
 */
package com.veltavex.parent.administration.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.adapters.IDCardDetailsAdapter;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.administration.modelclasses.IDCardDetailsList;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.constants.JsonConstants;
import com.veltavex.parent.constants.StringConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdCardFragment extends Fragment {

    View rootView;
    Context context;
    List<IDCardDetailsList> idCardDetailsLists;
    JsonParsingURL jsonParsingURL;

    Spinner spinner;
    List<SpinnerCustomList> spinnerItemList;
    List<StudentDetailsList> studentDetailsLists;
    /**
     * Set to true only by a real touch on the spinner or a click on the toolbar button or picture;
     * the item listener acts only while it is true, so selections made in code do not start a
     * reload.
     */
    boolean userSelect = false;
    TextView studentNameTxt;
    TextView headerTv;
    CircleImageView circleImageView;
    Button studentListBtn;
    Button idCardApplyBtn;
    Toolbar toolbar;
    /**
     * Holds the card-detail count of the last row parsed, not a total; it keeps its old value when
     * a response has no rows.
     */
    int count = 0;

    /**
     * Comes from the last details response; null until one arrives, which keeps the apply button
     * hidden.
     */
    String canApplyIdCard = null;
    String spinnerSelectedPosition = null;
    String studentPicUrl = null;
    String studentPic = null;
    String studentDetailsStr = null;

    RecyclerView idCardrecyclerView;
    RequestQueue requestQueue;
    LinearLayoutManager mLayoutManager;
    IDCardDetailsAdapter idCardDetailsAdapter;
    RelativeLayout toolBarRLayout;
    LinearLayout linearLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_id_card, container, false);
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView tx = (TextView) toolbar.findViewById(R.id.txt_toolbar);
        tx.setText(getResources().getString(R.string.id_cards));

        studentNameTxt = (TextView) rootView.findViewById(R.id.student_name_txt);
        headerTv = (TextView) rootView.findViewById(R.id.textview_header);
        idCardrecyclerView = (RecyclerView) rootView.findViewById(R.id.id_card_details_rv);
        idCardApplyBtn = (Button) rootView.findViewById(R.id.idcard_apply_btn);

        context = getContext();
        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();
        jsonParsingURL = new JsonParsingURL();

        // Holds the position saved by an earlier visit, or null when none was stored;
        // setOnItemSeletedDetailsCall reads it again itself.
        spinnerSelectedPosition = new SharedPreference().GetString("spinner_item_pos", context);
        studentDetailsStr = new SharedPreference().GetString("student_details", context);

        try {
            // A parse failure is caught below, so the toolbar picker is never set up and no
            // details request is made.
            JSONArray jsonArray = new JSONArray(studentDetailsStr);

            // An empty array stops here with a message, so later code can index the student list
            // at 0 without a size check.
            if (jsonArray.length() > 0) {
                SetUpToolBarElements(toolbar);
            } else {
                Toast.makeText(context, getResources().getString(R.string.no_details_found), Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rootView;
    }

    //Adding click event to apply new IdCard, showing Button only if can_apply_card status is "yes"
    private void idCardApplyClickEvent() {
        // The compare ignores case, so "yes", "Yes" and "YES" all show the button; any other value
        // or null hides it.
        if ((canApplyIdCard != null) && (canApplyIdCard.toUpperCase().equals("yes".toUpperCase()))) {
            idCardApplyBtn.setVisibility(View.VISIBLE);
        } else {
            idCardApplyBtn.setVisibility(View.GONE);
        }

        // The listener is set again on each details response; setOnClickListener replaces the
        // earlier one, so a click still sends one request.
        idCardApplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    idCardApplyBtn.startAnimation(FileStorage.BlinkAnimation());
                    CallApplyApi();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Sends the same identifiers as the details request to the apply endpoint, with resource_id
     * taken from the stored student_id of the student now shown.
     */
    private void CallApplyApi() throws JSONException {

        // Opened here and closed in both callbacks below, so every finished request removes it.
        FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));

        String URL = new JsonParsingURL().New_ID_card_apply_Url;
        JsonConstants jsonConstants = new JsonConstants();

        JSONObject obj = new JSONObject();
        obj.put("api_key", new SharedPreference().GetString("apikey", context));
        obj.put("customer_id", new SharedPreference().GetString("customerid", context));
        obj.put("requested_id", new SharedPreference().GetString("parent_id", context));
        obj.put("resource_id", new SharedPreference().GetString("student_id", context));
        obj.put("resource_type", "student");

        Log.v("New_IdCard_apply_URL", URL.toString());


        ApiManager.getInstance().callApi(context, URL, obj, false, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result, int code) {
                FileStorage.stopProgressDialog();
                Log.v("idcard_response", "" + result);
                // Any status other than 200, a missing "result" key, or a missing or non-boolean
                // "result" or "message" ends in the same generic message.
                if (code == 200) {
                    if (result.has("result")) {
                        try {
                            boolean result1 = result.getBoolean("result");
                            String message = result.getString("message");
                            // Both branches show the server's own message; the boolean only
                            // decides whether the message is prefixed with an empty string.
                            if (result1) {
                                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {

                            Toast.makeText(context, "New id card cannot apply right now", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(context, "New id card cannot apply right now", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "New id card cannot apply right now", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onError(JSONObject result, int code) {
                FileStorage.stopProgressDialog();
                Log.v("error", "" + result);
                Toast.makeText(context, "New id card cannot apply right now", Toast.LENGTH_SHORT).show();
            }
        });

    }



    /**
     * The request body does not use studId; resource_id is read from the stored "student_id",
     * which setStudentDetails writes just before this call.
     */
    private void CallForIdCardDetails(String studId) throws JSONException {

        String URL = new JsonParsingURL().ID_card_details_Url;
        JsonConstants jsonConstants = new JsonConstants();

        JSONObject obj = new JSONObject();
        obj.put("api_key", new SharedPreference().GetString("apikey", context));
        obj.put("customer_id", new SharedPreference().GetString("customerid", context));
        obj.put("requested_id", new SharedPreference().GetString("parent_id", context));
        obj.put("resource_id", new SharedPreference().GetString("student_id", context));
        obj.put("resource_type", "student");

        Log.v("IdCard_details_URL", URL.toString());


        ApiManager.getInstance().callApi(context, URL, obj, false, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result, int code) {
                FileStorage.stopProgressDialog();
                Log.v("idcard_details_response", "" + result);
                // The progress dialog closed in these callbacks was opened by
                // callIDCardDetailsApi, not by this method.
                if (code == 200) {
                    if (result.has("result")) {
                        try {
                            boolean result1 = result.getBoolean("result");
                            if (result1) {

                                // Both branches end with the header and list visible; the first
                                // only hides and shows them again when the header was already
                                // visible.
                                if (headerTv.getVisibility() == View.VISIBLE) {
                                    headerTv.setVisibility(View.GONE);
                                    idCardrecyclerView.setVisibility(View.GONE);
                                    headerTv.setVisibility(View.VISIBLE);
                                    idCardrecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    headerTv.setVisibility(View.VISIBLE);
                                    idCardrecyclerView.setVisibility(View.VISIBLE);
                                }

                                // Rows are parsed before the button check because addRowElements
                                // sets canApplyIdCard, which idCardApplyClickEvent reads.
                                addRowElements(result);
                                idCardApplyClickEvent();

                            } else {
                                // A false result hides the list and shows the server's message;
                                // the apply button keeps whatever visibility it had before.
                                headerTv.setVisibility(View.GONE);
                                idCardrecyclerView.setVisibility(View.GONE);
                                Toast.makeText(context, result.getString("message"), Toast.LENGTH_SHORT).show();

                            }

                        } catch (Exception e) {
                            headerTv.setVisibility(View.GONE);
                            idCardrecyclerView.setVisibility(View.GONE);
                            Toast.makeText(context, context.getResources().getString(R.string.id_card_details_not_available), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.id_card_details_not_available), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.id_card_details_not_available), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onError(JSONObject result, int code) {
                FileStorage.stopProgressDialog();
                Log.v("error", "" + result);
                Toast.makeText(context, context.getResources().getString(R.string.id_card_details_not_available), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds a new list on each call, so rows from a student loaded earlier do not carry over.
     */
    private void addRowElements(JSONObject jsObject) {

        idCardDetailsLists = new ArrayList<>();
        JSONArray jsArray;

        try {
            // Read first: if "can_apply_card" is missing, the exception skips every row and
            // canApplyIdCard keeps its previous value.
            canApplyIdCard = jsObject.getString("can_apply_card");
            jsArray = jsObject.getJSONArray("card_print_status_details");
            for (int i = 0; i < jsArray.length(); i++) {
                JSONObject jsobj = jsArray.getJSONObject(i);
                JSONArray jsArray1 = jsobj.getJSONArray("carddetails");
                // Overwritten on each row; for rows with 3 and then 5 card details, 5 is saved as
                // "array_count".
                count = jsArray1.length();
                IDCardDetailsList idCardList = new IDCardDetailsList(jsArray1);
                idCardDetailsLists.add(idCardList);
            }
            new SharedPreference().SetInt("array_count", count, context);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called even after a parse error, so the list shows any rows that were added before the
        // failure, or none.
        SetAdapter();
    }

    /**
     * A new adapter and layout manager replace the old ones on every details response.
     */
    private void SetAdapter() {
        idCardDetailsAdapter = new IDCardDetailsAdapter(context, idCardDetailsLists);
        mLayoutManager = new LinearLayoutManager(context);
        idCardrecyclerView.setLayoutManager(mLayoutManager);
        idCardrecyclerView.setAdapter(idCardDetailsAdapter);
    }

    /**
     * Shows the picker elements that live in the activity's toolbar; onDestroy hides them again
     * through FileStorage.
     */
    private void SetUpToolBarElements(Toolbar toolbar) {

        toolBarRLayout = (RelativeLayout) toolbar.findViewById(R.id.student_list_r_layout);
        toolBarRLayout.setVisibility(View.VISIBLE);

        ImageView add_new_iv = (ImageView) toolBarRLayout.findViewById(R.id.new_reg_add_iv);
        add_new_iv.setVisibility(View.GONE);
        circleImageView = (CircleImageView) toolBarRLayout.findViewById(R.id.student_img);
        circleImageView.setVisibility(View.VISIBLE);

        studentListBtn = (Button) toolbar.findViewById(R.id.student_select_btn);
        studentListBtn.setVisibility(View.VISIBLE);

        spinner = (Spinner) toolBarRLayout.findViewById(R.id.student_select_spinner);
        spinner.setVisibility(View.VISIBLE);

        // Opens the dropdown without setting userSelect; with more than one student
        // addItemsToSpinner replaces this listener, and with one the button is hidden.
        studentListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Spinner spinner = (Spinner) toolbar.findViewById(R.id.student_select_spinner);
                spinner.performClick();
            }
        });

        try {
            addItemsToSpinner(spinner);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fills spinnerItemList and studentDetailsLists from the same stored array in the same order,
     * because spinner positions are later used as indexes into studentDetailsLists.
     */
    private void addItemsToSpinner(Spinner spinner) throws JSONException {

        Log.v("studentDetailsStr", "" + studentDetailsStr);

        // A null string adds nothing and loads no student, so no details request is made.
        if (studentDetailsStr != null) {
            JSONArray jsonArray = new JSONArray(studentDetailsStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String student_name = jsonObject.getString("student_name");
                // Capitalises only the first letter, so "anu" becomes "Anu"; an empty name throws,
                // and SetUpToolBarElements catches it, leaving the picker partly filled.
                student_name = student_name.substring(0, 1).toUpperCase() + student_name.substring(1);
                String stud_admissn_no = jsonObject.getString("student_admission_num");
                String student_id = jsonObject.getString("student_id");
                String gender = jsonObject.getString("student_gender");
                String profile_pic = jsonObject.getString("student_profilepicture");

                SpinnerCustomList spinnerCustomList = new SpinnerCustomList(student_name, profile_pic, gender);

                spinnerItemList.add(spinnerCustomList);

                // The two trailing values are passed as empty strings; this screen never reads
                // them.
                StudentDetailsList studentDetailsList = new StudentDetailsList(student_id, stud_admissn_no, student_name, profile_pic, gender, "", "");

                studentDetailsLists.add(studentDetailsList);

            }

            // With two or more students the picker is enabled; with one it is hidden and that
            // student is loaded directly.
            if (studentDetailsLists.size() > 1) {
                studentListBtn.setVisibility(View.VISIBLE);

                FileStorage.sortStudentDetailsList(studentDetailsLists);
                FileStorage.sortStudentSpinnerList(spinnerItemList);
                spinner.setDropDownWidth(getResources().getInteger(R.integer.custom_wrap_content));
                // Called before the adapter is set while the shared flag is false, and again below
                // once the adapter holds more than 11 items.
                if (StringConstants.isSpinnerHeightSet == false) {
                    FileStorage.setSpinnerHeight(spinner);
                }
                Log.v("studentDetailsLists", "" + studentDetailsLists.toString());
                SpinnerCustomAdapter spinnerCustomAdapter = new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, spinnerItemList, spinner);

                spinner.setAdapter(spinnerCustomAdapter);

                if ((StringConstants.isSpinnerHeightSet == false) && (spinnerItemList.size() > 11)) {
                    FileStorage.setSpinnerHeight(spinner);
                }
                // Replaces the listener set in SetUpToolBarElements so that a click also sets
                // userSelect and the chosen item is loaded.
                studentListBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.v("studentListBtn", "clicked");
                        userSelect = true;
                        spinner.performClick();
                    }
                });
                circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.v("studentImg", "clicked");
                        userSelect = true;
                        spinner.performClick();
                    }
                });

                // One object acts as both listeners, so a touch that opens the dropdown marks the
                // next selection as made by the user.
                SpinnerInteractionListener spinnerInteractionListener = new SpinnerInteractionListener();
                spinner.setOnTouchListener(spinnerInteractionListener);
                spinner.setOnItemSelectedListener(spinnerInteractionListener);

            } else {
                // With one student the saved position is dropped, so the call below always loads
                // index 0.
                new SharedPreference().Remove("spinner_item_pos", context);
                studentListBtn.setVisibility(View.GONE);
                spinner.setDropDownWidth(0);
                spinner.setVisibility(View.GONE);
            }

            // Runs for one or many students; a valid saved position takes priority over the 0
            // passed here.
            setOnItemSeletedDetailsCall(0);
        }

    }

    /**
     * Separates real user picks from the selections the adapter or setSelection fire by
     * themselves, using the shared userSelect flag.
     */
    public class SpinnerInteractionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            userSelect = true;
            // Returning false leaves the touch unconsumed, so the spinner still opens its
            // dropdown.
            return false;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // The flag is cleared after one handled pick, so a later selection made in code, such
            // as the one in setOnItemSeletedDetailsCall, is ignored.
            if (userSelect) {
                // Removed so that setOnItemSeletedDetailsCall uses the newly picked position
                // instead of the saved one.
                new SharedPreference().Remove("spinner_item_pos", context);
                Log.v("onItemSelected", "called" + position);
                setOnItemSeletedDetailsCall(position);
                userSelect = false;
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }

    }

    private void setOnItemSeletedDetailsCall(int position) {

        // A saved position within the list takes priority over the position passed in. Any caller
        // that wants the passed position used must remove "spinner_item_pos" first, as the spinner
        // listener does.
        spinnerSelectedPosition = new SharedPreference().GetString("spinner_item_pos", context);
        Log.v("getOnItemDetails", "" + spinnerSelectedPosition);
        // With 3 students, a saved "2" selects and loads index 2 whatever position was passed; a
        // saved "5" is out of range, so the passed position is used.
        if (spinnerSelectedPosition != null && Integer.parseInt(spinnerSelectedPosition) < studentDetailsLists.size()) {
            spinner.setSelection(Integer.parseInt(spinnerSelectedPosition));
            setStudentDetails(studentDetailsLists.get(Integer.parseInt(spinnerSelectedPosition)).getStudentGender(), Integer.parseInt(spinnerSelectedPosition));
            new SharedPreference().SetString("student_name", studentDetailsLists.get(Integer.parseInt(spinnerSelectedPosition)).getStudentName(), context);
            new SharedPreference().SetString("student_gender", studentDetailsLists.get(Integer.parseInt(spinnerSelectedPosition)).getStudentGender(), context);

            //Storing clicked student spinner position of clicked type in  sharedpreference
            new SharedPreference().SetString("spinner_item_pos", spinnerSelectedPosition, context);

            //Setting student picture in shared preference
            new SharedPreference().SetString("student_img_url", studentDetailsLists.get(Integer.parseInt(spinnerSelectedPosition)).getStudentPic(), context);

            // Cleared so the field does not keep a position after it has been applied and stored
            // again.
            spinnerSelectedPosition = null;
        } else {
            // Stores the same values as the branch above, but for the passed position, and saves
            // that position for later visits.
            new SharedPreference().SetString("student_name", studentDetailsLists.get(position).getStudentName(), context);
            new SharedPreference().SetString("student_gender", studentDetailsLists.get(position).getStudentGender(), context);

            //Storing clicked student spinner position of clicked type in  sharedpreference
            new SharedPreference().SetString("spinner_item_pos", Integer.toString(position), context);
            //Setting student picture in shared preference
            new SharedPreference().SetString("student_img_url", studentDetailsLists.get(position).getStudentPic(), context);
            setStudentDetails(studentDetailsLists.get(position).getStudentGender(), position);

        }
        // The position passed here can differ from the one restored above, but the request still
        // targets the restored student because it reads the stored student_id.
        callIDCardDetailsApi(position);
    }

    /**
     * Updates the toolbar picture, the name text and the stored "student_id", which the details
     * and apply requests both read.
     */
    private void setStudentDetails(String studentGender, int position) {

        //setting student image
        studentPic = studentDetailsLists.get(position).getStudentPic();
        // Builds the full picture address by putting the domain in front of the stored relative
        // path.
        studentPicUrl = new JsonParsingURL().getDomainurl() + studentPic;

        // Only "f" or "F" picks the girl placeholder; any other gender value gets the boy
        // placeholder.
        if (studentGender.toUpperCase().equals("f".toUpperCase())) {
            // A picture path that is empty or the literal text "null" shows the placeholder
            // instead of loading from the network.
            if (studentPic.equals("null") || (studentPic.equals(""))) {
                circleImageView.setImageResource(R.drawable.ic_default_girl);
            } else {
                FileStorage.loadStudentImage(context, studentPicUrl, circleImageView);
            }
        } else {
            if (studentPic.equals("null") || (studentPic.equals(""))) {
                circleImageView.setImageResource(R.drawable.ic_default_boy);
            } else {
                FileStorage.loadStudentImage(context, studentPicUrl, circleImageView);
            }
        }

        studentNameTxt.setText(studentDetailsLists.get(position).getStudentName());

        // Must run before callIDCardDetailsApi, because that request reads this stored id as its
        // resource_id.
        new SharedPreference().SetString("student_id", studentDetailsLists.get(position).getStudentId(), context);

    }

    /**
     * Opens the progress dialog only when online; offline it shows a message and sends nothing, so
     * the list keeps its previous contents.
     */
    private void callIDCardDetailsApi(int position) {
        if (FileStorage.isOnline(context)) {
            FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));
            try {

                CallForIdCardDetails(studentDetailsLists.get(position).getStudentId());

            } catch (JSONException e) {
                // Closed here because a failure while building the request body means no callback
                // will ever close the dialog.
                FileStorage.stopProgressDialog();
                e.printStackTrace();
            }

        } else {
            Toast.makeText(context, "" + getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v("onDestroy", "called");
        // The picker widgets belong to the activity's toolbar, so they stay visible after this
        // fragment is gone unless they are hidden here.
        FileStorage.HideToolBarElements(toolbar);
    }


}
