/*
 * Shows the assessment results of one student chosen from a spinner in the activity's toolbar, and
 * opens a rank list or score detail screen for a tapped result. onCreateView reads the stored
 * student list and resets the shared StringConstants lists. When the list is not empty it fills
 * the toolbar spinner. The spinner, the student image and the button all lead to setDetails, which
 * shows the student, saves their details to SharedPreference and posts a request for their
 * results. The response fills the RecyclerView, or the screen closes after two seconds. The
 * userSelect flag tells user choices apart from selections made by code, and onDestroy hides the
 * toolbar elements again.
 */
package com.veltavex.parent.assessment.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.assessment.adapters.ResultAdapter;
import com.veltavex.parent.assessment.modelclass.AssessmentResultList;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.databinding.FragmentAssessmentResultBinding;
import com.veltavex.parent.webservicecalls.CallbackForRetry;
import com.veltavex.parent.webservicecalls.NetworkClient;
import com.veltavex.parent.webservicecalls.RetrofitApis;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Assessment module Result fragment
 */
public class ResultFragment extends Fragment {
    FragmentAssessmentResultBinding binding;
    Fragment fragment;
    Context context;
    Toolbar toolbar;
    Button studentListBtn;
    List<AssessmentResultList> assessmentResultLists;
    /**
     * Raw JSON text of the stored student list, read under the key "student_details"; it is only
     * checked for being a non-empty array before the toolbar is set up.
     */
    String studentDetailsStr= null;
    String customerId, apiKey;
    ResultAdapter resultAdapter;

    FragmentTransaction fragmentTransaction ;
    FragmentManager fragmentManager;

    /**
     * Saved spinner index as text, read in setOnItemSeletedDetailsCall and set back to null once
     * it has been applied.
     */
    String spinnerSelectedPosition= null;
    String studentPic= null,studentPicUrl=null;
    RelativeLayout studentListRLayout;
    CircleImageView studentImg;
    Spinner studentListSpinner;
    /**
     * Set to true just before the user opens or touches the spinner and reset after one selection
     * is handled, so selections fired by setAdapter or setSelection do not reload results.
     */
    boolean userSelect= false;

    public ResultFragment(){
        //Mandatory empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater , R.layout.fragment_assessment_result, container, false);
        // The toolbar belongs to the activity, not to this fragment, so whatever is changed on it
        // here stays visible after the fragment is gone unless onDestroy hides it again.
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView toolbarTxt = (TextView) toolbar.findViewById(R.id.txt_toolbar);
        toolbarTxt.setText(getResources().getString(R.string.result_assessment));
        context= getContext();

        //Getting student list
        studentDetailsStr = new SharedPreference().GetString("student_details",context);
        // Must run before the student list is parsed and the spinner filled: it empties the shared
        // StringConstants lists and loads the customer id and API key that callResultApi sends.
        initialiseViews();

        try {
            JSONArray jsonArray= new JSONArray(studentDetailsStr);
            // An empty array leaves the toolbar spinner hidden and requests no results; only a
            // toast is shown.
            if(jsonArray.length()>0){
                setUpToolBarElements(toolbar);
            }
            else {
                toastMsg(R.string.no_details_found);
            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }

        return  binding.getRoot();
    }

    //Setting toolbar elements
    private void setUpToolBarElements(Toolbar toolbar) {
        //Unhiding hidden elements
        studentListRLayout = toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg=(CircleImageView) toolbar.findViewById(R.id.student_img);
        studentListSpinner = toolbar.findViewById(R.id.student_select_spinner);
        studentListBtn=(Button)toolbar.findViewById(R.id.student_select_btn);
        // This listener is replaced in addItemsToSpinner once the student list is fetched; the
        // later one also sets userSelect before opening the spinner.
        studentListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Spinner studentListSpinner=(Spinner)toolbar.findViewById(R.id.student_select_spinner);
                studentListSpinner.performClick();
            }
        });
        try {
            // JSON and other errors raised while filling the spinner are caught here and only
            // logged.
            addItemsToSpinner(studentImg,studentListSpinner);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    //Initialising views and Variables
    private void initialiseViews(){
        assessmentResultLists = new ArrayList<>();
        customerId = new SharedPreference().GetString("customerid",context);
        apiKey = new SharedPreference().GetString("apikey",context);

        // Both lists are static fields; they are recreated here so this screen starts from empty
        // lists before addItemsToSpinner reads them.
        StringConstants.spinnerItemList =new ArrayList<>();//student list on toolbar spinner
        StringConstants.studentDetailsLists=new ArrayList<>();//student details class

    }

    /**
     * @description
     * Adding students list to toolbar spinner
     * @param studentImg
     * @param studentListSpinner
     */
    private void addItemsToSpinner(CircleImageView studentImg, final Spinner studentListSpinner) throws JSONException {
        ImageView newRegImg=(ImageView)toolbar.findViewById(R.id.new_reg_add_iv);

        newRegImg.setVisibility(View.GONE);
        studentImg.setVisibility(View.VISIBLE);
        studentListSpinner.setVisibility(View.VISIBLE);
        studentListBtn.setVisibility(View.VISIBLE);
        Log.v("studentDetailsStr",""+studentDetailsStr);

        // The branches below read StringConstants.studentDetailsLists and spinnerItemList; when
        // this returns false nothing further is set up and no results are requested.
        boolean isStudentListFetched = FileStorage.fetchStudentDetailsFromList(context);
        if(isStudentListFetched){
            // setDetails looks up a spinner position in studentDetailsLists, so both lists are
            // sorted here together.
            if(StringConstants.studentDetailsLists.size()>1) {
                FileStorage.sortStudentDetailsList(StringConstants.studentDetailsLists);
                FileStorage.sortStudentSpinnerList(StringConstants.spinnerItemList);

                studentListBtn.setVisibility(View.VISIBLE);
                studentListSpinner.setDropDownWidth(getResources().getInteger(R.integer.custom_wrap_content));

                //Setting fixed drop down hight
                if(!StringConstants.isSpinnerHeightSet)
                {
                    // The fixed height is applied only while StringConstants.isSpinnerHeightSet is
                    // false and the list has more than 11 entries; for example 12 students get the
                    // fixed height, 11 keep the default.
                    int studentListCount=StringConstants.spinnerItemList.size();
                    if(studentListCount>11)
                        FileStorage.setSpinnerHeight(studentListSpinner);
                }
            }
            else {
                // With one student there is nothing to pick: the button is hidden and the saved
                // index removed, so setOnItemSeletedDetailsCall falls back to position 0.
                studentListBtn.setVisibility(View.GONE);
                new SharedPreference().Remove("spinner_item_pos",context);
                studentListSpinner.setDropDownWidth(0);
            }

            studentListBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.v("studentListBtn", "clicked");
                    // Marks the next onItemSelected as a user choice before performClick opens the
                    // drop-down.
                    userSelect = true;
                    studentListSpinner.performClick();
                }
            });
            studentImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userSelect = true;
                    studentListSpinner.performClick();
                }
            });

            // Custom Adapter for item spinner.
            SpinnerCustomAdapter spinCustomAdapter = new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, StringConstants.spinnerItemList,studentListSpinner);
            studentListSpinner.setAdapter(spinCustomAdapter);

            // One object handles both touch and selection so that a touch sets userSelect and the
            // selection that follows can see it.
            SpinnerInteractionListener spinnerInteractionListener= new SpinnerInteractionListener();
            studentListSpinner.setOnTouchListener(spinnerInteractionListener);
            studentListSpinner.setOnItemSelectedListener(spinnerInteractionListener);

            //setting OnItemSelectedListener server call data and student details
            setOnItemSeletedDetailsCall(0);
        }

    }

    /**
     * @Description
     * adding student details and result on item click
     * @param position
     */
    private void setOnItemSeletedDetailsCall(int position) {
        // A saved "spinner_item_pos" within the current list takes precedence over the position
        // argument, so the last chosen student is restored when the fragment is recreated.
        spinnerSelectedPosition = new SharedPreference().GetString("spinner_item_pos", context);

        // For example, a saved "2" with three students selects and loads index 2, while a saved
        // "3" with three students is out of range and the position argument is used instead. The
        // text must parse as an integer or parseInt throws.
        if (spinnerSelectedPosition != null && Integer.parseInt(spinnerSelectedPosition) < StringConstants.studentDetailsLists.size()) {
            // A user selection removes the saved index before calling this method, so this branch
            // runs with userSelect false and onItemSelected ignores the selection set here.
            studentListSpinner.setSelection(Integer.parseInt(spinnerSelectedPosition));
            setDetails(Integer.parseInt(spinnerSelectedPosition));
            spinnerSelectedPosition = null;
        }
        else {
            setDetails(position);
        }
    }

    //Showing selected student details and loading results
    private void setDetails(final int position){
        String gender = StringConstants.studentDetailsLists.get(position).getStudentGender();
        studentPic=StringConstants.studentDetailsLists.get(position).getStudentPic();
        studentPicUrl=new JsonParsingURL().getDomainurl()+studentPic;

        // Gender is matched case-insensitively against "f": "F" or "f" gets the girl placeholder,
        // any other value the boy placeholder. A picture stored as the text "null" or as empty
        // counts as missing; otherwise the domain URL is prefixed to the stored path.
        if(gender.toUpperCase().equals("f".toUpperCase())){
            if(studentPic.equals("null")||studentPic.equals("")) {
                studentImg.setImageResource(R.drawable.ic_default_girl);
            }
            else {
                FileStorage.loadStudentImage(context,studentPicUrl,studentImg);
            }
        }
        else {
            if(studentPic.equals("null")||studentPic.equals("")) {
                studentImg.setImageResource(R.drawable.ic_default_boy);
            }
            else {
                FileStorage.loadStudentImage(context,studentPicUrl,studentImg);
            }
        }
        binding.studentNameTxt.setText(StringConstants.studentDetailsLists.get(position).getStudentName());//student name
        // These keys store the current student; spinner_item_pos is what
        // setOnItemSeletedDetailsCall restores when this fragment is built again.
        new SharedPreference().SetString("student_id",StringConstants.studentDetailsLists.get(position).getStudentId(),context);
        new SharedPreference().SetString("student_name",StringConstants.studentDetailsLists.get(position).getStudentName(),context);
        new SharedPreference().SetString("student_gender",StringConstants.studentDetailsLists.get(position).getStudentGender(),context);
        new SharedPreference().SetString("spinner_item_pos",Integer.toString(position),context);
        new SharedPreference().SetString("student_img_url",StringConstants.studentDetailsLists.get(position).getStudentPic(),context);

        //on item click data refreshing
        boolean isNetwork = FileStorage.isOnline(context);
        // Offline, only a toast is shown and the progress dialog is never started, so the list
        // keeps whatever it showed before.
        if(isNetwork){
            try {
                // The dialog started here is stopped at the start of onResponse.
                FileStorage.startProgressDialog(context,getResources().getString(R.string.loading_txt));
                callResultApi(StringConstants.studentDetailsLists.get(position).getStudentId());
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        else {
            toastMsg(R.string.please_check_network_connection);
        }
    }

    //Toast msg
    private void toastMsg(int resource){
        Toast.makeText(context,resource,Toast.LENGTH_SHORT).show();
    }

    private void callResultApi(String studentId) throws JSONException {
        RetrofitApis retrofitApis =NetworkClient.getRetrofitClient(new JsonParsingURL().getDomainurl()).create(RetrofitApis.class);
        // Request body sent as JSON with customer_id, api_key and student_id, using the
        // credentials loaded in initialiseViews.
        JSONObject jsonObject= new JSONObject();
        jsonObject.put("customer_id",customerId);
        jsonObject.put("api_key",apiKey);
        jsonObject.put("student_id",studentId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        retrofitApis.getAssessmentResultList(body).enqueue(new CallbackForRetry<AssessmentResultList>() {
            @Override
            public void onResponse(Call<AssessmentResultList> call, Response<AssessmentResultList> response) {
                //hiding progress bar
               FileStorage.stopProgressDialog();
                // A list is shown only when the HTTP status is successful and the body's result
                // flag is true; any other response hides the list and pops this fragment off the
                // back stack 2000 ms later.
                if(response.isSuccessful()&&response.body().getResult()){
                    setAdapter(response.body().getAssessmentDataList());
                }else{
                    binding.resultListRv.setVisibility(View.GONE);
                    toastMsg(R.string.no_details_found);
                    //quitting fragment
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                // By the time the delay ends the fragment may already be detached,
                                // in which case getFragmentManager returns null and nothing is
                                // popped.
                                if(getFragmentManager()!=null)
                                    getFragmentManager().popBackStack();
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }, 2000);
                }
            }
        });
    }


    /**
     * Builds a new layout manager and adapter on every call, so each loaded student replaces the
     * previous list entirely.
     */
    private void setAdapter(final List<AssessmentResultList.AssessmentDataSubList> assessmentResultLists) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        binding.resultListRv.setLayoutManager(linearLayoutManager);//setting layout manager
        resultAdapter = new ResultAdapter(context,assessmentResultLists,eventClickInterface);
        binding.resultListRv.setAdapter(resultAdapter);
    }
    /**
     * on item click
     */
    ResultAdapter.EventClickInterface eventClickInterface= new ResultAdapter.EventClickInterface() {
        @Override
        public void onClickItem(String assessmentId, String assessmentName, boolean isRankList) {
            // The opened fragment receives the keys assessment_id and assessment_title; isRankList
            // picks RankListFragment, otherwise AssessmentScoreDetailsFragment.
            Bundle bundle =new Bundle();
            bundle.putString("assessment_id", assessmentId);
            bundle.putString("assessment_title", assessmentName);
            if(isRankList){
                fragment=new RankListFragment();
                fragment.setArguments(bundle);
            }
            else {
                fragment=new AssessmentScoreDetailsFragment();
                fragment.setArguments(bundle);
            }
            fragmentManager=getActivity().getSupportFragmentManager();
            fragmentTransaction=fragmentManager.beginTransaction();
            // Adding the transaction to the back stack lets Back return to this result list.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.commit();
        }
    };

    @Override
    public void onDestroy() {
        // The toolbar views made visible in setUpToolBarElements are hidden again after the
        // superclass call, since the activity keeps the same toolbar for later screens.
        super.onDestroy();

        //Hiding hidden elements
        FileStorage.HideToolBarElements(toolbar);
    }
    /**
     * @description spinner item click and touch
     */
    public class SpinnerInteractionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes the touch, so the spinner's own touch handling does not run;
            // the drop-down is opened through performClick from the button and the image.
            userSelect = true;
            return true;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Selections made by setAdapter or setSelection arrive with userSelect false and are
            // skipped. For a user choice the saved index is removed first, so
            // setOnItemSeletedDetailsCall uses the tapped position rather than restoring the old
            // one, and the flag is reset so the next programmatic selection is ignored again.
            if (userSelect) {
                new SharedPreference().Remove("spinner_item_pos",context);
                Log.v("onItemSelected", "tc_called");
                setOnItemSeletedDetailsCall(position);
                userSelect = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
