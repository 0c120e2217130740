/*
 * Shows a student's transfer certificate request and what is still owed for it. The student picker
 * in the activity's toolbar is filled from the student list stored in SharedPreference. The chosen
 * student, or the one named in the fragment's arguments, is posted to the TC state endpoint, and
 * the answer is shown as a status card with collapsible bus fare, fee, wallet and total dues
 * sections. Control runs initialiseViews → addItemsToSpinner → getOnItemSelectedDetails →
 * setStudentDetails → callTcStatusApi → setTcStateDetails → addDetails, and SharedPreference keys
 * such as "student_id", "spinner_item_pos" and the payment settings carry state between these
 * steps. The pay button hands the amount to FileStorage.callPaymentFn, and a later onResume that
 * finds "is_payment_success" fetches the state again.
 */
package com.veltavex.parent.administration.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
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

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.adapters.TCBusFareDetailsAdapter;
import com.veltavex.parent.administration.adapters.TcTotalPaymentDuesAdapter;
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.administration.modelclasses.TcDueDetailsList;
import com.veltavex.parent.constants.JsonConstants;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TcStatusDetailsFragment extends Fragment implements View.OnClickListener {

    RecyclerView totalDuesRv;
    Context context;
    View rootView;
    TextView tcStatusTxt, actionTxt, walletDetailsTv, totalBusFareTv, totalAmountPayTv, studentNameTv;
    Toolbar toolbar;
    RelativeLayout studentListRLayout;
    ImageView busFareDuesImgBtn, walletDuesImgBtn, feesDuesIb, totalDuesIb;
    CircleImageView studentImg;
    Spinner studentListSpinner;
    LinearLayout walletDetailsRoot, feeDetailsRoot, totalDuesRoot, busFareRoot, walletConstraintRoot, amtLayout;
    Fragment fragment;
    Button studentListBtn, payNowBtn;
    RecyclerView busfareDetailsRv, feeDetailsRv;
    LinearLayoutManager linearLayoutManager;
    TCBusFareDetailsAdapter tcBusFareDetailsAdapter;
    TcTotalPaymentDuesAdapter tcTotalPaymentDuesAdapter;
    /**
     * Runs alongside spinnerItemList. A spinner position is used directly as an index into this
     * list, so both lists must end up in the same order after sorting.
     */
    List<StudentDetailsList> studentDetailsLists;
    List<SpinnerCustomList> spinnerItemList;
    List<TcDueDetailsList> tcDueDetailsLists;
    CardView cardView;
    LinearLayout actionWaitingLayout;
    TextView lastUpdatedTxt, amountTv, appliedDateTxt;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * The tcStatus field is set from the last answer by setTcStateDetails. The success callback in
     * callTcStatusApi works with its own local of the same name.
     */
    String tcAmount = null, tcStatus, invoiceId = null;
    /**
     * totalBusfareDues is reset to null at the start of each addDetails run and then copied into
     * the total-dues row. It is therefore null whenever the current answer has no bus fare
     * section.
     */
    String totalDues = null, totalBusfareDues = null;
    List<TcDueDetailsList> tcDueDetailsListForFee;
    /**
     * Holds the stored picker index as a string, read from "spinner_item_pos". Null means no index
     * is stored.
     */
    String tcStateDetails = null, spinnerSelectedPosition = null;
    String transactionCharge, paymentAmount;
    String studentPic = null, studentPicUrl = null;
    List<TcDueDetailsList> tcTotalPaymentDueDetails;
    /**
     * Set to true by a touch on the spinner or a tap on the picker button or picture, and reset
     * once a selection has been handled. Selections fired by setAdapter or setSelection therefore
     * see false and do not trigger a new request.
     */
    boolean userSelect = false;
    String studentImgUrl,studentNameStr;
    /**
     * Holds the fragment arguments. While it is non-null, callTcStatusApi sends its "student_id"
     * instead of the stored one. The item-selected listener clears it.
     */
    Bundle notifyLinkBundle = null;

    public TcStatusDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.dialog_tc_status, container, false);
        context = getContext();
        // The toolbar belongs to the hosting activity, so its title and student picker are shared
        // with other screens. onDestroy hides the picker elements again.
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView txtView = toolbar.findViewById(R.id.txt_toolbar);
        txtView.setText(getResources().getString(R.string.transfer_certificate));
        // May be null when the screen is opened without arguments. In that case callTcStatusApi
        // falls back to the stored "student_id".
        notifyLinkBundle = getArguments();

        fragmentManager = getActivity().getSupportFragmentManager();
        tcStateDetails = new SharedPreference().GetString("tc_state", context);
        // Must run after rootView and toolbar are set, because it looks up views in both. Through
        // addItemsToSpinner it already starts the first TC state request.
        initialiseViews();
        // Read after initialiseViews, so this picks up the position that getOnItemSelectedDetails
        // has just stored.
        spinnerSelectedPosition = new SharedPreference().GetString("spinner_item_pos", context);
        tcTotalPaymentDueDetails = new ArrayList<>();
        // These are also read after initialiseViews, so they hold the picture path and name just
        // written for the selected student.
        studentImgUrl=new SharedPreference().GetString("student_img_url", context);
        studentNameStr=new SharedPreference().GetString("student_name", context);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The back handler is installed again each time the fragment starts, so the root view
        // takes focus once more after returning from another screen.
        onBackPressEvent(rootView);
    }

    private void onBackPressEvent(View view) {
        // A key listener only receives events while its view has focus, so the root view is made
        // focusable and asked for focus first.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (getFragmentManager() != null) {
                        // popBackStack with a null name and POP_BACK_STACK_INCLUSIVE pops every
                        // entry. Back therefore leads to a fresh AdministrationFragment rather
                        // than through earlier screens, and returning true keeps the activity from
                        // handling the key as well.
                        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    fragment = new AdministrationFragment();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.container_body, fragment);
                    fragmentTransaction.commit();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Maps the answer's keys onto the card: "message" becomes the applied date and "next_action"
     * the last-updated text. A missing key throws JSONException to the catch in onSuccess; if
     * "next_action" is the missing one, the card has already been made visible but is left
     * unfilled.
     */
    private void setTcStateDetails(JSONObject tcStateResponse) throws JSONException {
        String appliedDate = tcStateResponse.getString("message");
        cardView.setVisibility(View.VISIBLE);
        // The card is revealed with the drop-down animation each time an answer is rendered.
        cardView.startAnimation(FileStorage.dropDownAnimation(context));
        String lastUpdatedAt = tcStateResponse.getString("next_action");
        String tc_id = tcStateResponse.getString("tc_id");
        JSONObject dues_detail = tcStateResponse.getJSONObject("payment_dues");
        tcStatus = tcStateResponse.getString("status");
        addDetails(tcStatus, appliedDate, lastUpdatedAt, tc_id, dues_detail);
    }

    @Override
    public void onResume() {
        super.onResume();  // Always call the superclass method first
        // Checked on every resume, including the first one after onCreateView. When the flag is
        // false or absent, nothing here runs.
        boolean isSuccess = new SharedPreference().GetBoolean("is_payment_success", context);
        Log.v("tc_onresume", "called" + isSuccess);
        if (isSuccess) {
            // The paid state is shown at once with the dues collapsed, before the fresh answer
            // arrives and redraws the card through addDetails.
            payNowBtn.setVisibility(View.GONE);
            tcStatusTxt.setText("Paid");
            tcStatusTxt.setTypeface(Typeface.DEFAULT_BOLD);
            setDuesRootLayoutVisibility();
            checkVisibilityOfDuesLayout();
            try {
                // The flag is removed before the request so that a later resume does not repeat
                // this work. The catch removes it as well, because callTcStatusApi can throw
                // JSONException from building its input.
                new SharedPreference().Remove("is_payment_success", context);
                callTcStatusApi();
            } catch (JSONException e) {
                new SharedPreference().Remove("is_payment_success", context);
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides both the section headers and their expanded bodies. addDetails calls this first, so
     * sections from a previous student or answer never stay on screen.
     */
    private void setDuesRootLayoutVisibility() {
        walletDetailsRoot.setVisibility(View.GONE);
        feeDetailsRoot.setVisibility(View.GONE);
        totalDuesRoot.setVisibility(View.GONE);
        busFareRoot.setVisibility(View.GONE);

        walletConstraintRoot.setVisibility(View.GONE);
        feeDetailsRv.setVisibility(View.GONE);
        totalDuesRv.setVisibility(View.GONE);
        busfareDetailsRv.setVisibility(View.GONE);

    }

    /**
     * Collapses only the expanded bodies and leaves the headers as they are. The four views are
     * looked up from rootView again before their visibility is checked.
     */
    private void checkVisibilityOfDuesLayout() {
        busfareDetailsRv = (RecyclerView) rootView.findViewById(R.id.busfare_dues_rv);
        feeDetailsRv = (RecyclerView) rootView.findViewById(R.id.fees_dues_details_rv);
        totalDuesRv = (RecyclerView) rootView.findViewById(R.id.total_dues_details_rv);
        walletConstraintRoot = (LinearLayout) rootView.findViewById(R.id.wallet_c_root);
        if (busfareDetailsRv.getVisibility() == View.VISIBLE) {
            busfareDetailsRv.setVisibility(View.GONE);
        }
        if (feeDetailsRv.getVisibility() == View.VISIBLE) {
            feeDetailsRv.setVisibility(View.GONE);
        }
        if (totalDuesRv.getVisibility() == View.VISIBLE) {
            totalDuesRv.setVisibility(View.GONE);
        }
        if (walletConstraintRoot.getVisibility() == View.VISIBLE) {
            walletConstraintRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the toolbar's picker, picture and layout, and binds every view field. This must finish
     * before addItemsToSpinner, which uses studentListBtn and studentNameTv.
     */
    private void initialiseViews() {
        spinnerItemList = new ArrayList<>(); //Creating an object of the spinner item list
        studentDetailsLists = new ArrayList<>();
        studentListRLayout = (RelativeLayout) toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg = (CircleImageView) toolbar.findViewById(R.id.student_img);
        studentListSpinner = (Spinner) toolbar.findViewById(R.id.student_select_spinner);
        studentListBtn = (Button) toolbar.findViewById(R.id.student_select_btn);
        studentNameTv = (TextView) rootView.findViewById(R.id.student_name_txt);
        studentListSpinner.setVisibility(View.VISIBLE);
        studentImg.setVisibility(View.VISIBLE);
        appliedDateTxt = rootView.findViewById(R.id.applied_on_date_txt);
        lastUpdatedTxt = rootView.findViewById(R.id.last_updated_txt);
        tcStatusTxt = rootView.findViewById(R.id.tc_status_txt);
        actionTxt = rootView.findViewById(R.id.tc_action_txt);
        amountTv = rootView.findViewById(R.id.amount_txt);
        amtLayout = rootView.findViewById(R.id.amount_ll);
        payNowBtn = rootView.findViewById(R.id.tc_pay_now_btn);
        cardView = rootView.findViewById(R.id.tc_card_view);
        actionWaitingLayout = rootView.findViewById(R.id.parent_action_l_layout);
        busfareDetailsRv = rootView.findViewById(R.id.busfare_dues_rv);
        walletDetailsTv = rootView.findViewById(R.id.wallet_details_tv);
        totalDuesRoot = rootView.findViewById(R.id.total_dues_root);
        busFareRoot = rootView.findViewById(R.id.busfare_dues_root);
        feeDetailsRoot = rootView.findViewById(R.id.fees_dues_root);
        walletDetailsRoot = rootView.findViewById(R.id.wallet_details_root);
        walletConstraintRoot = rootView.findViewById(R.id.wallet_c_root);
        feeDetailsRv = rootView.findViewById(R.id.fees_dues_details_rv);
        totalDuesRv = rootView.findViewById(R.id.total_dues_details_rv);
        busFareDuesImgBtn = rootView.findViewById(R.id.busfare_dues_btn);
        walletDuesImgBtn = rootView.findViewById(R.id.wallet_details_btn);
        feesDuesIb = rootView.findViewById(R.id.fees_dues_btn);
        totalDuesIb = rootView.findViewById(R.id.dues_btn);
        // All four arrow buttons share this fragment's onClick, which dispatches on the view id.
        busFareDuesImgBtn.setOnClickListener(this);
        walletDuesImgBtn.setOnClickListener(this);
        feesDuesIb.setOnClickListener(this);
        totalDuesIb.setOnClickListener(this);

        // If the stored student list cannot be parsed, the error is only printed. The spinner then
        // stays empty and no TC request is made.
        try {
            addItemsToSpinner(studentListSpinner, studentImg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the stored JSON array of students into two lists: one for spinner rows and one for
     * full details. It then decides whether the picker can open, wires the listeners and adapter,
     * and selects a student, which also starts the TC request.
     */
    private void addItemsToSpinner(Spinner spinner, CircleImageView studentImg) throws JSONException {
        String student_id, student_admission_num, student_name, student_image;
        String student_gender = null;
        String resp = new SharedPreference().GetString("student_details", context);  //geting student details
        // When "student_details" is absent, nothing below runs: no listeners, no adapter and no
        // request.
        if (resp != null) {
            JSONArray jsonArray = new JSONArray(resp);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                student_name = jsonObject.getString("student_name");
                // Only the first character is upper-cased, so "asha" becomes "Asha". An empty name
                // makes substring throw, which ends the loop and is caught in initialiseViews.
                student_name = student_name.substring(0, 1).toUpperCase() + student_name.substring(1); //Capitalizing the First letter of the student name
                student_admission_num = jsonObject.getString("student_admission_num");
                student_id = jsonObject.getString("student_id");
                student_image = jsonObject.getString("student_profilepicture");
                student_gender = jsonObject.getString("student_gender");

                SpinnerCustomList spinnerCustomList = new SpinnerCustomList(student_name, student_image, student_gender);
                spinnerItemList.add(spinnerCustomList);
                // The last two constructor arguments are always empty strings here.
                StudentDetailsList studentDetailsList = new StudentDetailsList(student_id, student_admission_num, student_name, student_image, student_gender, "", "");
                studentDetailsLists.add(studentDetailsList);
            }
            // With two or more students, both lists are sorted and the picker button is shown.
            // With exactly one, the stored position is cleared, the drop-down width is set to 0
            // and the button is hidden.
            if (studentDetailsLists.size() > 1) {  //If the list has more than one student then only the list appears
                FileStorage.sortStudentDetailsList(studentDetailsLists);
                FileStorage.sortStudentSpinnerList(spinnerItemList);
                studentListBtn.setVisibility(View.VISIBLE);
                studentListSpinner.setDropDownWidth(getResources().getInteger(R.integer.custom_wrap_content));

                // FileStorage.setSpinnerHeight is applied only when
                // StringConstants.isSpinnerHeightSet is false and there are more than eleven
                // entries.
                if (!StringConstants.isSpinnerHeightSet && spinnerItemList.size()>11){
                    FileStorage.setSpinnerHeight(studentListSpinner);
                }

            } else {
                SharedPreference sharedPreference = new SharedPreference();
                sharedPreference.Remove("spinner_item_pos", context);
                studentListSpinner.setDropDownWidth(0);
                studentListBtn.setVisibility(View.GONE);
            }
            // Shows index 0 right away. getOnItemSelectedDetails below may replace it with a
            // stored position.
            setStudentDetails(student_gender,0);
            // A single object serves as both the touch listener and the selection listener, so
            // both share the userSelect gate.
            SpinnerInteractionListener spinnerInteractionListener = new SpinnerInteractionListener();
            studentListSpinner.setOnTouchListener(spinnerInteractionListener);
            studentListSpinner.setOnItemSelectedListener(spinnerInteractionListener);

            // The button and the picture both set userSelect before opening the spinner, so the
            // selection that follows counts as a user pick.
            studentListBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.v("studentListBtn", "clicked");
                    userSelect = true;
                    studentListSpinner.performClick();
                }
            });
            studentImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.v("studentImg", "clicked");
                    userSelect = true;
                    studentListSpinner.performClick();
                }
            });
            // The adapter is set after the listeners. Any onItemSelected call that setting the
            // adapter causes is ignored, because userSelect is still false at this point.
            SpinnerCustomAdapter spinnerCustomAdapter = new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, spinnerItemList, spinner);
            studentListSpinner.setAdapter(spinnerCustomAdapter);

            // Selects the stored position if it is valid, otherwise the first student, and fetches
            // that student's TC state.
            getOnItemSelectedDetails(0);
        }
    }

    /**
     * Tells a user's pick apart from selections made by code, so that only a user's pick reloads
     * the TC state.
     */
    public class SpinnerInteractionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event){
            userSelect = true;
            // Returning false leaves the touch to the spinner, so it still opens its drop-down.
            return false;
        }
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id){
            Log.v("onItem","tc_called"+userSelect+pos);
            if(userSelect) {
                Log.v("onItemSelected","tc_called"+userSelect+pos);
                // Removing the stored position makes getOnItemSelectedDetails use pos instead of
                // restoring the old index. userSelect is reset only after the request has been
                // started, so that request receives true.
                new SharedPreference().Remove("spinner_item_pos", context);
                // the picked student now wins over the one a notification named
                notifyLinkBundle = null;
                getOnItemSelectedDetails(pos);
                userSelect = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent){
        }
    }

    /**
     * Picks which student to show. For example, a stored "2" with three students restores index 2
     * and moves the spinner there. A stored "5" with three students, or no stored value, takes the
     * else branch and stores the given position instead.
     */
    private void getOnItemSelectedDetails(int position) {
        spinnerSelectedPosition = new SharedPreference().GetString("spinner_item_pos", context);
        Log.v("getOnItemDetails", "" + spinnerSelectedPosition);
        // Only the upper bound is checked before parsing the stored string as an index.
        if (spinnerSelectedPosition != null && Integer.parseInt(spinnerSelectedPosition) < studentDetailsLists.size()) {
            studentListSpinner.setSelection(Integer.parseInt(spinnerSelectedPosition));
            setStudentDetails(studentDetailsLists.get(Integer.parseInt(spinnerSelectedPosition)).getStudentGender(), Integer.parseInt(spinnerSelectedPosition));
            new SharedPreference().SetString("student_name", studentDetailsLists.get(Integer.parseInt(spinnerSelectedPosition)).getStudentName(), context);
            new SharedPreference().SetString("student_gender", studentDetailsLists.get(Integer.parseInt(spinnerSelectedPosition)).getStudentGender(), context);
            new SharedPreference().SetString("spinner_item_pos", spinnerSelectedPosition, context);
            new SharedPreference().SetString("student_img_url", studentDetailsLists.get(Integer.parseInt(spinnerSelectedPosition)).getStudentPic(), context);
            // The field is cleared once the restore is done, so it does not stay set for later
            // calls.
            spinnerSelectedPosition = null;
        } else {
            // Writes the name, gender, position and picture path of the given position, so other
            // screens and the next visit see the same student.
            new SharedPreference().SetString("student_name", studentDetailsLists.get(position).getStudentName(), context);
            new SharedPreference().SetString("student_gender", studentDetailsLists.get(position).getStudentGender(), context);
            new SharedPreference().SetString("spinner_item_pos", Integer.toString(position), context);
            new SharedPreference().SetString("student_img_url", studentDetailsLists.get(position).getStudentPic(), context);
            setStudentDetails(studentDetailsLists.get(position).getStudentGender(), position);
        }
        // Runs after setStudentDetails because the request reads the "student_id" that method has
        // just stored.
        try {
            callTcStatusApi();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the picture and name of the student at position, and stores that student's id for the
     * request. The gender argument only chooses the default picture.
     */
    private void setStudentDetails(String studentGender, int position) {
        studentPic = studentDetailsLists.get(position).getStudentPic();
        // The URL is the domain from JsonParsingURL followed by the stored relative picture path.
        studentPicUrl = new JsonParsingURL().getDomainurl() + studentPic;

        // The comparison ignores case, so "F" or "f" gives the girl default. Any other value,
        // including an empty one, gives the boy default.
        if (studentGender.toUpperCase().equals("f".toUpperCase())) {
            // The literal string "null" counts as no picture, as does an empty path. org.json's
            // getString returns "null" for a JSON null value.
            if (!studentPic.equals("null") && !studentPic.equals("")) {
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            } else {
                studentImg.setImageResource(R.drawable.ic_default_girl);
            }
        } else {
            if (!studentPic.equals("null") && !studentPic.equals("")) {
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);

            } else {
                studentImg.setImageResource(R.drawable.ic_default_boy);
            }
        }
        studentNameTv.setText(studentDetailsLists.get(position).getStudentName());
        // callTcStatusApi reads this key unless the arguments bundle overrides it.
        new SharedPreference().SetString("student_id", studentDetailsLists.get(position).getStudentId(), context);
    }

    /**
     * Posts the API key, customer id, user id and student id to the TC state URL and routes the
     * answer. It can show the card, switch to TransferCertificateFragment or show a toast.
     */
    private void callTcStatusApi() throws JSONException {
        // When offline, no request is made: any open progress dialog is stopped and a network
        // toast is shown.
        if (FileStorage.isOnline(context)) {
            // The dialog opened here is stopped at the start of both callbacks.
            FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));
            String student_idS = new SharedPreference().GetString("student_id", context);
            String student_id;
            // An id passed in through the arguments wins over the stored one until the user picks
            // a student.
            if (notifyLinkBundle != null) {
                student_id = notifyLinkBundle.getString("student_id");
            }else {
                student_id = student_idS;
            }
            JsonParsingURL jsonParsingURL = new JsonParsingURL();

            String url = jsonParsingURL.tc_state_url;
            new JsonConstants();
            JSONObject input = new JSONObject();
            input.put("api_key", new SharedPreference().GetString("apikey", context));
            input.put("customer_id", new SharedPreference().GetString("customerid", context));
            // The empty-string prefix turns a missing user id into the text "null" rather than a
            // JSON null.
            input.put("user_id", "" + new SharedPreference().GetString("user_id", context));
            input.put("student_id", student_id);
            Log.v("tc_status_URL11", url.toString());
            // the api key is kept out of the log
            JSONObject loggedInput = new JSONObject(input.toString());
            loggedInput.remove("api_key");
            Log.v("tc_status_input11", "" + loggedInput);
            // userSelect is passed as it stands. It is true only when the request comes from a
            // user's pick in the spinner listener.
            ApiManager.getInstance().callApi(context, url, input, userSelect, new ApiCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject response, int statusCode) {
                    FileStorage.stopProgressDialog();
                    // the answer holds the payment gateway's secrets, so only its result is logged
                    Log.v("tc_state_response", "result: " + response.optBoolean("result"));
                    // Only status 200 is processed. Any other success code falls through to the
                    // generic toast.
                    if (statusCode == 200) {
                        try {
                            boolean result = response.getBoolean("result");
                            // "message" is read before result is checked, so a missing message
                            // throws into the catch even for a false result.
                            String appliedDate = response.getString("message");
                            if (result) {
                                String tcStatus = response.getString("status");
                                // Both sides are upper-cased, so "Cancelled" and "REJECTED" match
                                // as well.
                                if (tcStatus.toUpperCase().equals("cancelled".toUpperCase()) || tcStatus.toUpperCase().equals("rejected".toUpperCase())) {
                                    // The server's message is shown first, and the switch to
                                    // TransferCertificateFragment follows 4000 ms later.
                                    toastMsg(appliedDate);
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // a screen the user left within the 4 s stays left; if the app
                                            // was only stopped, the change is made after its state was saved
                                            if (!isAdded()) {
                                                return;
                                            }
                                            Bundle bundle = new Bundle();
                                            // The status received from the server is passed on as
                                            // "tcStatus", so the next screen can tell cancelled
                                            // from rejected.
                                            bundle.putString("tcStatus", tcStatus);
                                            fragment = new TransferCertificateFragment();
                                            fragment.setArguments(bundle);
                                            fragmentTransaction = fragmentManager.beginTransaction();
                                            fragmentTransaction.addToBackStack(null);
                                            fragmentTransaction.replace(R.id.container_body, fragment);
                                            fragmentTransaction.commitAllowingStateLoss();
                                        }
                                    }, 4000);
                                } else {
                                    // Any other status, such as waiting dues or paid, is rendered
                                    // on this screen.
                                    setTcStateDetails(response);
                                }

                            } else {
                                // A false result switches at once and always passes "cancelled" as
                                // the status.
                                Bundle bundle = new Bundle();
                                bundle.putString("tcStatus", "cancelled");
                                fragment = new TransferCertificateFragment();
                                fragment.setArguments(bundle);
                                fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.container_body, fragment);
                                fragmentTransaction.commit();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The same toast is used in onError below, so the user sees one message
                        // for both cases.
                        toastMsg(context.getResources().getString(R.string.tc_status_not_available));
                    }
                }

                @Override
                public void onError(JSONObject errorObject, int statusCode) {
                    FileStorage.stopProgressDialog();
                    // The error object is logged in full here, whereas the success path logs only
                    // the result.
                    Log.v("error", "" + errorObject);
                    toastMsg(context.getResources().getString(R.string.tc_status_not_available));
                }
            });
        } else {
            FileStorage.stopProgressDialog();
            toastMsg(getResources().getString(R.string.please_check_network_connection));
        }
    }

    /**
     * Fills the card and rebuilds every dues section from one answer. The order of steps matters:
     * bus fare is parsed before total dues, because the total-dues row carries the bus fare total.
     */
    private void addDetails(String status, String date, String action, String tcId, JSONObject dues_detail) throws JSONException {
        appliedDateTxt.setText(date);
        tcStatusTxt.setText(status);
        lastUpdatedTxt.setText(action);
        // The comparison ignores case, so "WAITING DUES" also shows the parent action row and pay
        // button, and the text is normalised to "Waiting dues".
        if (status.toUpperCase().equals("waiting dues".toUpperCase())) {
            actionWaitingLayout.setVisibility(View.VISIBLE);
            payNowBtn.setVisibility(View.VISIBLE);
            actionTxt.setText("Parent");
            tcStatusTxt.setText("Waiting dues");
        } else if (status.toUpperCase().equals("paid".toUpperCase())) {
            payNowBtn.setVisibility(View.GONE);
            tcStatusTxt.setTypeface(Typeface.DEFAULT_BOLD);
            actionWaitingLayout.setVisibility(View.GONE);
        } else {
            // Statuses other than waiting dues and paid hide the action row but leave the pay
            // button as it was.
            actionWaitingLayout.setVisibility(View.GONE);
        }

        // each answer has its own bus fare total and dues sections: all start hidden, and only the
        // sections this answer holds are shown below
        totalBusfareDues = null;
        setDuesRootLayoutVisibility();
        // An empty dues object skips every section and also hides the pay button in the else
        // branch.
        if (dues_detail.length() > 0) {
            if (dues_detail.has("busfare_due_data")) {
                tcDueDetailsLists = new ArrayList<>();
                JSONObject busfareObj = dues_detail.getJSONObject("busfare_due_data");
                // The total is read before the invoices. A bus fare object without
                // "total_busfare_due" throws, and the rest of addDetails is skipped.
                totalBusfareDues = busfareObj.getString("total_busfare_due");
                if (busfareObj.length() > 0) {
                    JSONArray invoicesArray = busfareObj.getJSONArray("invoices");
                    // Zero invoices hide the bus fare section. Each invoice becomes a row carrying
                    // the section total as its fourth value.
                    if (invoicesArray.length() > 0) {
                        busFareRoot.setVisibility(View.VISIBLE);
                        for (int i = 0; i < invoicesArray.length(); i++) {
                            JSONObject obj = invoicesArray.getJSONObject(i);
                            String invoice = obj.getString("invoice_no");
                            String busfare_month = obj.getString("busfare_month");
                            String busfare_amount = obj.getString("busfare_amount");
                            TcDueDetailsList tcDueDetailsList = new TcDueDetailsList(invoice, busfare_month, busfare_amount, totalBusfareDues);
                            tcDueDetailsLists.add(tcDueDetailsList);
                        }
                        setAdapterForBusFare();
                    } else {
                        Log.v("bus_fare_array", "" + invoicesArray.length());
                        busfareDetailsRv.setVisibility(View.GONE);
                        busFareRoot.setVisibility(View.GONE);
                    }
                }
            }
            if (dues_detail.has("wallet_balance")) {

                Log.v("found", "wallet");
                String walletAmount = dues_detail.getString("wallet_balance");
                // Only the wallet header is shown here. Its body stays collapsed until the arrow
                // is tapped.
                walletDetailsRoot.setVisibility(View.VISIBLE);
                walletDetailsTv.setText(walletAmount);
            }

            // Builds the single total-dues row. totalBusfareDues is already set from this answer,
            // or null if the answer has no bus fare section.
            if (dues_detail.has("total_dues")) {
                Log.v("found", "total_dues");
                tcTotalPaymentDueDetails = new ArrayList<>();
                totalDuesRoot.setVisibility(View.VISIBLE);
                totalDues = dues_detail.getString("total_dues");
                transactionCharge = dues_detail.getString("transaction_charge");
                paymentAmount = dues_detail.getString("payment_amount");
                Log.v("total_dues", "caled" + totalDues);
                new SharedPreference().SetString("fee_dues", totalDues, context);
                // A non-numeric "transaction_charge" throws NumberFormatException. This ends
                // addDetails before the pay button is bound and is caught in onSuccess.
                new SharedPreference().SetFloat("txn_chrge", Float.valueOf(transactionCharge), context);
                // The row holds the total, the charge, the amount to pay, the upper-cased status
                // and the bus fare total, with the flag true.
                TcDueDetailsList tcDueDetailsList = new TcDueDetailsList(totalDues, transactionCharge, paymentAmount, status.toUpperCase(), totalBusfareDues, true);
                tcTotalPaymentDueDetails.add(tcDueDetailsList);
                setAdapterForTotalDues();

                // getString never returns null, so this check always passes here. The button
                // charges "payment_amount" and passes the TC id where callPaymentFn expects an
                // invoice id.
                if (totalDues != null) {
                    payBtnClickListener(paymentAmount, tcId);
                }
            }

            // Follows the same pattern as bus fare but has no section total. "invoice_date" fills
            // the date slot, and the fourth row value is null.
            if (dues_detail.has("fee_due_data")) {
                Log.v("found", "fees");
                tcDueDetailsListForFee = new ArrayList<>();
                JSONObject feeDetailsObj = dues_detail.getJSONObject("fee_due_data");
                if (feeDetailsObj.length() > 0) {
                    JSONArray invoicesArray = feeDetailsObj.getJSONArray("invoices");
                    if (invoicesArray.length() > 0) {
                        Log.v("fees_found", "called");
                        feeDetailsRoot.setVisibility(View.VISIBLE);
                        for (int i = 0; i < invoicesArray.length(); i++) {
                            JSONObject obj = invoicesArray.getJSONObject(i);
                            String invoice = obj.getString("invoice_no");
                            String busFareMonth = obj.getString("invoice_date");
                            String busfareAmount = obj.getString("fee_amount");
                            TcDueDetailsList busfareList = new TcDueDetailsList(invoice, busFareMonth, busfareAmount, null);
                            tcDueDetailsListForFee.add(busfareList);
                        }
                        // Uses the same adapter class as the bus fare list, with type "fee"
                        // instead of "bus_fare".
                        setAdapterForFeeDetails("fee");
                    } else {
                        feeDetailsRoot.setVisibility(View.GONE);
                        feeDetailsRv.setVisibility(View.GONE);
                    }

                }
            }
            if (dues_detail.has("payment_method")) {
                JSONObject paymentObj = dues_detail.getJSONObject("payment_method");
                String settingsPaymentGateway = paymentObj.getString("settings_payment_gateway");
                // Gateway settings are stored only when "settings_payment_gateway" is non-empty.
                if (!settingsPaymentGateway.equals("")) {
                    // Values that are read and then dropped still throw JSONException if their key
                    // is missing. So these keys must be present for anything after them to be
                    // stored.
                    paymentObj.getString("settings_online_payment");
                    String merchantId = paymentObj.getString("payment_gateway_merchant_id");
                    String merchantSalt = paymentObj.getString("payment_gateway_merchant_salt");
                    String merchantKey = paymentObj.getString("payment_gateway_merchant_key");
                    String accessCode = paymentObj.getString("payment_gateway_access_code");
                    String ccAccessCodeKey = paymentObj.getString("payment_gateway_ccavenue_access_code");
                    paymentObj.getString("payment_gateway_industry_type_id");
                    String networkOnlineSuccessUrl = paymentObj.getString("successUrl");
                    String networkOnlineFailureUrl = paymentObj.getString("failureUrl");
                    int currencyDecimalPoint = paymentObj.getInt("currency_decimal_point");
                    paymentObj.getInt("transaction_percentage");
                    paymentObj.getString("payfort_payment_command");
                    String shaRequestPhrase = paymentObj.getString("payfort_sha_request_phrase");
                    String shaType = paymentObj.getString("payfort_sha_type");
                    String paymentTokenizationKey = paymentObj.getString("payment_gateway_tokenization_key");
                    String paymentReEnterUrl = paymentObj.getString("redirect_url");
                    String settingsGatewayDefaultCurrency = paymentObj.getString("currency_code");
                    // The currency is stored before the remaining reads. A key missing further
                    // down leaves the currency stored but the other settings unchanged.
                    new SharedPreference().SetString("currency_code", settingsGatewayDefaultCurrency, context);
                    String gatewayId = "";
                    int accountType = paymentObj.getInt("payment_gateway_type");

                    // The Razorpay key is optional, but "payubiz_key" is read with getString, so
                    // it is required.
                    if (paymentObj.has("razorpay_key_id")) {
                        gatewayId = paymentObj.getString("razorpay_key_id");
                        new SharedPreference().SetString(SharedPreferenceConstant.RazorPay_Key_Id, gatewayId, context);
                    }
                    String payubizKey = paymentObj.getString("payubiz_key");
                    new SharedPreference().SetString(SharedPreferenceConstant.PayUBiz_Key, payubizKey, context);
                    new SharedPreference().SetInt("account_type", accountType, context);
                    new SharedPreference().SetInt(SharedPreferenceConstant.CurrencyDecimalPointForPayfort, currencyDecimalPoint, context);
                    new SharedPreference().SetString(SharedPreferenceConstant.NetworkOnlineSuccessUrl, networkOnlineSuccessUrl, context);
                    new SharedPreference().SetString(SharedPreferenceConstant.NetworkOnlineFailureUrl, networkOnlineFailureUrl, context);
                    // Partial payment is set to false on every answer that carries gateway
                    // settings.
                    new SharedPreference().SetBoolean("partial_payment", false, context);
                    new SharedPreference().SetString(SharedPreferenceConstant.paymentGatewayMerchantId, merchantId, context);
                    new SharedPreference().SetString("merchant_key", merchantKey, context);
                    new SharedPreference().SetString("merchant_salt", merchantSalt, context);
                    new SharedPreference().SetString("payment_token_key", paymentTokenizationKey, context);
                    new SharedPreference().SetString("settings_payment", settingsPaymentGateway, context);
                    new SharedPreference().SetString(SharedPreferenceConstant.PaymentRedirectUrl, paymentReEnterUrl, context);
                    new SharedPreference().SetString(SharedPreferenceConstant.PaymentCCAvenueAccessCode, ccAccessCodeKey, context);
                    new SharedPreference().SetString(SharedPreferenceConstant.PaymentPayfortAccessCode, accessCode, context);
                    new SharedPreference().SetString(SharedPreferenceConstant.PayfortShaRequestPhrase, shaRequestPhrase, context);
                    new SharedPreference().SetString(SharedPreferenceConstant.PayfortShaType, shaType, context);
                }
            }
        } else {
            // Hides the same sections as at the top, and also the pay button.
            setDuesRootLayoutVisibility();
            payNowBtn.setVisibility(View.GONE);
        }

    }

    /**
     * A new layout manager is built on each call because a layout manager can be attached to only
     * one RecyclerView. The adapter is rebuilt for each answer.
     */
    private void setAdapterForTotalDues() {
        LinearLayoutManager paymentLayoutManager = new LinearLayoutManager(context);
        totalDuesRv.setLayoutManager(paymentLayoutManager);
        tcTotalPaymentDuesAdapter = new TcTotalPaymentDuesAdapter(context, tcTotalPaymentDueDetails);
        totalDuesRv.setAdapter(tcTotalPaymentDuesAdapter);
    }

    private void setAdapterForFeeDetails(String type) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        feeDetailsRv.setLayoutManager(mLayoutManager);
        // The tcBusFareDetailsAdapter field is shared with the bus fare list and ends up holding
        // whichever adapter was built last.
        tcBusFareDetailsAdapter = new TCBusFareDetailsAdapter(context, tcDueDetailsListForFee, type);
        feeDetailsRv.setAdapter(tcBusFareDetailsAdapter);
    }

    private void setAdapterForBusFare() {
        linearLayoutManager = new LinearLayoutManager(context);
        busfareDetailsRv.setLayoutManager(linearLayoutManager);
        tcBusFareDetailsAdapter = new TCBusFareDetailsAdapter(context, tcDueDetailsLists, "bus_fare");
        busfareDetailsRv.setAdapter(tcBusFareDetailsAdapter);
    }

    /**
     * Uses the context captured in onCreateView.
     */
    private void toastMsg(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Re-enables the button that the tap disabled, stores the amount as a float (for example
     * "1250.50" becomes 1250.5f) along with the id, and starts the payment with the "tc" and
     * "dues" arguments.
     */
    private void callPaymentFn(String tcAmount, String invoiceId) {
        payNowBtn.setEnabled(true);
        new SharedPreference().SetFloat("pay_amount", Float.valueOf(tcAmount), context);
        new SharedPreference().SetString("invoice_id_pay", invoiceId, context);
        FileStorage.callPaymentFn(context, true, "tc", "dues", tcAmount);
    }

    private void payBtnClickListener(final String tcAmount, final String invoiceId) {
        Log.v("payBtnClickListener", "cald" + tcAmount);
        // setOnClickListener replaces any earlier listener, so each answer binds its own amount
        // and TC id.
        payNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payNowBtn.startAnimation(FileStorage.BlinkAnimation());
                // The button stays disabled during the 500 ms delay, so a second tap cannot start
                // a second payment. The blink shows that the tap registered.
                payNowBtn.setEnabled(false);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callPaymentFn(tcAmount, invoiceId);
                    }
                }, 500);
            }
        });
    }

    /**
     * Dispatches the four arrow buttons to their toggles. Any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.busfare_dues_btn:
                checkBusFareDetailsVisibility();
                break;
            case R.id.wallet_details_btn:
                checkWalletDetailsVisibility();
                break;
            case R.id.fees_dues_btn:
                checkFeeDetailsVisibility();
                break;
            case R.id.dues_btn:
                checkTotalDuesVisibility();
                break;
        }
    }

    /**
     * Flips the fee list between shown and hidden. The arrow shows up_ic while the list is
     * expanded and down_ic while it is collapsed.
     */
    private void checkFeeDetailsVisibility() {
        feeDetailsRv = rootView.findViewById(R.id.fees_dues_details_rv);
        feesDuesIb = rootView.findViewById(R.id.fees_dues_btn);
        // This is the only toggle that checks for a missing view.
        if (feeDetailsRv != null) {
            if (feeDetailsRv.getVisibility() == View.VISIBLE) {
                feeDetailsRv.setVisibility(View.GONE);
                feesDuesIb.setImageResource(R.drawable.down_ic);
            } else {
                feeDetailsRv.setVisibility(View.VISIBLE);
                feesDuesIb.setImageResource(R.drawable.up_ic);
            }
        }

    }

    /**
     * Works like the fee toggle, for the total-dues list.
     */
    private void checkTotalDuesVisibility() {

        totalDuesRv = rootView.findViewById(R.id.total_dues_details_rv);
        totalDuesIb = rootView.findViewById(R.id.dues_btn);
        if (totalDuesRv.getVisibility() == View.VISIBLE) {
            totalDuesRv.setVisibility(View.GONE);
            totalDuesIb.setImageResource(R.drawable.down_ic);
        } else {
            totalDuesRv.setVisibility(View.VISIBLE);
            totalDuesIb.setImageResource(R.drawable.up_ic);
        }

    }

    /**
     * Works like the fee toggle, for the wallet body.
     */
    private void checkWalletDetailsVisibility() {
        walletDuesImgBtn = rootView.findViewById(R.id.wallet_details_btn);
        walletConstraintRoot = rootView.findViewById(R.id.wallet_c_root);
        if (walletConstraintRoot.getVisibility() == View.VISIBLE) {
            walletConstraintRoot.setVisibility(View.GONE);
            walletDuesImgBtn.setImageResource(R.drawable.down_ic);
        } else {
            walletConstraintRoot.setVisibility(View.VISIBLE);
            walletDuesImgBtn.setImageResource(R.drawable.up_ic);
        }
    }

    /**
     * Works like the fee toggle, for the bus fare list.
     */
    private void checkBusFareDetailsVisibility() {
        busfareDetailsRv = rootView.findViewById(R.id.busfare_dues_rv);
        busFareDuesImgBtn = rootView.findViewById(R.id.busfare_dues_btn);
        if (busfareDetailsRv.getVisibility() == View.VISIBLE) {
            busfareDetailsRv.setVisibility(View.GONE);
            busFareDuesImgBtn.setImageResource(R.drawable.down_ic);
        } else {
            busfareDetailsRv.setVisibility(View.VISIBLE);
            busFareDuesImgBtn.setImageResource(R.drawable.up_ic);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v("tc_state_destroy", "called");
        // Hides the toolbar picker elements that initialiseViews showed, because the toolbar
        // outlives this fragment.
        FileStorage.HideToolBarElements(toolbar);
        // Clears the payment-success flag and the stored invoice id, so the next visit neither
        // shows a paid state nor reuses this id.
        new SharedPreference().Remove("is_payment_success",context);
        new SharedPreference().Remove("invoice_id_pay",context);

    }
}
