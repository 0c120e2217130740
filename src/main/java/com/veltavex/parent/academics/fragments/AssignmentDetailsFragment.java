/*
 * Shows the assignments of the currently stored student for one date. onCreateView reads the
 * customer id, API key and arguments, starts a progress dialog and calls initialiseViews. That
 * method fills the header date, puts the student's picture in the shared activity toolbar, and
 * posts a JSON request through Retrofit when online. A successful response reveals the card with a
 * drop animation and binds the list to AssignmentDetailsAdapter, whose item clicks open
 * AssignmentQuestionsFragment. onDestroy removes the stored page_no entry and passes the toolbar
 * to FileStorage.HideToolBarElements.
 */
package com.veltavex.parent.academics.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.academics.adapters.AssignmentDetailsAdapter;
import com.veltavex.parent.academics.modelclass.AssignmentDetailsMainList;
import com.veltavex.parent.webservicecalls.CallbackForRetry;
import com.veltavex.parent.webservicecalls.NetworkClient;
import com.veltavex.parent.webservicecalls.RetrofitApis;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AssignmentDetailsFragment extends Fragment {
    View rootView;
    Toolbar toolbar;
    RelativeLayout studentListRLayout;
    CircleImageView studentImg;
    Spinner studentListSpinner;
    Button studentListBtn;
    Context context;
    ImageView addRegistrationIv;
    /**
     * customerId and apiKey are read from preferences in onCreateView and sent with the details
     * request. studentPicUrl is rebuilt in showSelectedStudent.
     */
    String customerId, apiKey, studentId, studentPicUrl = null, createdDate;
    Bundle bundle;
    CardView rootCardView;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    RecyclerView latestAssignmentRv;
    TextView headerDateTv, studentNameTxt;
    RecyclerView assignmentRecyclerView;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    AssignmentDetailsAdapter assignmentDetailsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_assignment_details, container, false);
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.txt_toolbar);

        title.setText("Assignment");
        context = getContext();
        customerId = new SharedPreference().GetString("customerid", context);
        apiKey = new SharedPreference().GetString("apikey", context);
        // The caller must supply arguments containing a created_date string, since initialiseViews
        // reads it from this bundle without a null check.
        bundle = getArguments();
        // The progress dialog is started before the request. It is stopped in the response
        // callback, or at once when offline, so on failure it stays until something else closes it.
        FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));
        initialiseViews();
        // Assigned after initialiseViews, which only starts the request. It is used later, when a
        // list item is clicked.
        fragmentManager = getActivity().getSupportFragmentManager();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Both recycler fields refer to the same view, assignment_details_rv. Only
     * assignmentRecyclerView receives a layout manager and adapter.
     */
    private void initialiseViews() {
        latestAssignmentRv =  rootView.findViewById(R.id.assignment_details_rv);
        assignmentRecyclerView =  rootView.findViewById(R.id.assignment_details_rv);
        // The add icon is looked up in the activity toolbar, not in this fragment's layout.
        addRegistrationIv = (ImageView) toolbar.findViewById(R.id.new_reg_add_iv);
        headerDateTv = (TextView) rootView.findViewById(R.id.header_date);
        rootCardView = rootView.findViewById(R.id.root_card_view);
        // The same date string is shown in the header and sent as created_date in the request.
        createdDate = bundle.getString("created_date");
        studentId = new SharedPreference().GetString("student_id", context);
        headerDateTv.setText(createdDate);
        showSelectedStudent();

        // JSONException can only come from building the request body. Offline, no request is made
        // and a network toast is shown instead.
        try {
            if (FileStorage.isOnline(context)) {

                callAssignmentDetailsApi(studentId, createdDate);
            } else {
                FileStorage.stopProgressDialog();
                Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Uses the shared toolbar: it shows the student block and hides the spinner and button, so the
     * student cannot be switched here. The student name from preferences goes into this fragment's
     * own layout.
     */
    private void showSelectedStudent() {
        String studentGender = new SharedPreference().GetString("student_gender", context);
        String studentName = new SharedPreference().GetString("student_name", context);
        String studentImgUrl = new SharedPreference().GetString("student_img_url", context);

        studentListRLayout = (RelativeLayout) toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg = (CircleImageView) toolbar.findViewById(R.id.student_img);
        studentListSpinner = (Spinner) toolbar.findViewById(R.id.student_select_spinner);
        studentListSpinner.setVisibility(View.GONE);
        studentListSpinner.setDropDownWidth(0);
        studentListBtn = (Button) toolbar.findViewById(R.id.student_select_btn);
        studentListBtn.setVisibility(View.GONE);
        studentNameTxt = (TextView) rootView.findViewById(R.id.student_name_txt);
        studentNameTxt.setText(studentName);

        // The stored image path is relative and is appended to the API domain.
        studentPicUrl = new JsonParsingURL().getDomainurl() + studentImgUrl;
        // Gender matches "F" ignoring case, and any other value, empty included, takes the boy
        // default. An image path that is empty or the literal text "null" falls back to a default
        // drawable. For example, a female student without a picture gets ic_default_girl.
        if (studentGender.toUpperCase().equals("f".toUpperCase())) {
            if (!studentImgUrl.equals("null") && !studentImgUrl.equals("")) {
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            } else {
                studentImg.setImageResource(R.drawable.ic_default_girl);
            }

        } else {
            if (!studentImgUrl.equals("null") && !studentImgUrl.equals("")) {
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            } else {
                studentImg.setImageResource(R.drawable.ic_default_boy);

            }

        }
    }

    /**
     * Sends customer_id, api_key, student_id and created_date as a UTF-8 JSON body through the
     * Retrofit client for the configured domain. The call runs asynchronously, and on Android
     * Retrofit delivers its callback on the main thread, so views can be touched there.
     */
    private void callAssignmentDetailsApi(String studentId, String createdDate) throws JSONException {
        JsonParsingURL jsonParsingURL = new JsonParsingURL();
        RetrofitApis retrofitApis = NetworkClient.getRetrofitClient(jsonParsingURL.getDomainurl()).create(RetrofitApis.class);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("customer_id", customerId);
        jsonObject.put("api_key", apiKey);
        jsonObject.put("student_id", studentId);
        jsonObject.put("created_date", createdDate);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        final Call<AssignmentDetailsMainList> call = retrofitApis.getAssignmentDetailsList(body);
        call.enqueue(new CallbackForRetry<AssignmentDetailsMainList>() {
            @Override
            public void onResponse(Call<AssignmentDetailsMainList> call, Response<AssignmentDetailsMainList> response) {
                FileStorage.stopProgressDialog();
                // isSuccessful is checked first so that body() is not read when Retrofit has no
                // body for an error status. The result flag must also be true for the list to
                // appear.
                if (response.isSuccessful() && response.body().getResult()) {
                    rootCardView.setVisibility(View.VISIBLE);
                    rootCardView.startAnimation(FileStorage.dropDownAnimation(context));
                    List<AssignmentDetailsMainList.DataList> dataList = response.body().getDataList();
                    setAdapter(dataList);

                } else {
                    // On an error status body() is null, so getMessage throws and the catch shows
                    // the generic message instead of the server's.
                    try {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void setAdapter(List<AssignmentDetailsMainList.DataList> dataList) {
        // A grid with one span, which lays items out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        assignmentRecyclerView.setLayoutManager(gridLayoutManager);
        assignmentDetailsAdapter = new AssignmentDetailsAdapter(context, dataList, listenerOnClickInterface);
        assignmentRecyclerView.setAdapter(assignmentDetailsAdapter);
    }

    /**
     * Opens the questions screen for a tapped assignment. It passes assignment_id and the
     * adapter's second value, subjectCount, under the key created_date. The transaction goes on
     * the back stack so that pressing back returns to this list.
     */
    AssignmentDetailsAdapter.ListenerOnClickInterface listenerOnClickInterface = new AssignmentDetailsAdapter.ListenerOnClickInterface() {
        @Override
        public void onClickItem(Integer assignmentId, String subjectCount) {

            Bundle bundle = new Bundle();
            bundle.putInt("assignment_id", assignmentId);

            bundle.putString("created_date", subjectCount);
            fragment = new AssignmentQuestionsFragment();
            fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.addToBackStack(null);
            fragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.commit();
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the stored page_no entry. It then passes the toolbar to
        // FileStorage.HideToolBarElements, which covers the student block that showSelectedStudent
        // made visible.
        new SharedPreference().Remove("page_no", context);
        Log.v("onDestroy", "called");
        FileStorage.HideToolBarElements(toolbar);
    }
}
