package com.veltavex.parent.academics.fragments;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.academics.adapters.AssignmentInnerItemAdapter;
import com.veltavex.parent.academics.adapters.LatestAssignmentAdapter;
import com.veltavex.parent.academics.adapters.StudentAssignmentAdapter;
import com.veltavex.parent.academics.modelclass.AssignmentDataList;
import com.veltavex.parent.academics.modelclass.LatestAssignmentList;
import com.veltavex.parent.academics.modelclass.StudentAssignmentList;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.constants.StringConstants;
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

public class AssignmentFragment extends Fragment {

    View rootView;
    RecyclerView assignmentRecyclerView,latestAssignmentRv;
    TextView studentNameTxt, assignmentStatusTv;
    CircleImageView studentImg;
    ImageView addRegistrationIv;
    Context context;
    Toolbar toolbar;
    /**
     * createdDate holds the created date of the first group in the last successful response, and
     * the card click uses it. spinnerSelectedPosition holds a saved spinner position as a string,
     * or null.
     */
    String customerId, spinnerSelectedPosition = null, studentDetailsStr = null, apiKey, studentPic = null, studentPicUrl = null, createdDate = null;
    /**
     * index is 1 while the next response should replace the grid, and it goes above 1 after each
     * scroll-triggered page, which makes that response append instead. The three count fields are
     * only snapshots taken in assignmentLoadMore.
     */
    int pageNo = 1, index = 0, visibleItemCount, totalItemCount, pastVisiblesItems;
    GridLayoutManager gridLayoutManager;
    RelativeLayout studentListRLayout;
    Spinner studentListSpinner;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    List<StudentDetailsList> studentDetailsLists;
    List<SpinnerCustomList> spinnerItemList;
    Button studentListBtn;
    /**
     * loading is true while a scroll may request another page. loadMoreBln makes the next progress
     * dialog show the loading-more text. userSelect is true between a user tap and the spinner
     * selection that follows it.
     */
    boolean loadMoreBln = false, loading = true, userSelect = false;
    CardView cardView;
    StudentAssignmentAdapter studentAssignmentAdapter;
    List<StudentAssignmentList> studentAssignmentLists;
    /**
     * After setAdapter runs, this field refers to the same list object that was handed to
     * StudentAssignmentAdapter, and later pages are appended to it.
     */
    List<AssignmentDataList> gridAssignmentDataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout to set xml contents on each fields
        rootView = inflater.inflate(R.layout.fragment_academics_assignment, container, false);

        // Toolbar title
        toolbar = getActivity().findViewById(R.id.toolbar);
        TextView categoryTitle = toolbar.findViewById(R.id.txt_toolbar);
        categoryTitle.setText(getResources().getString(R.string.assignment));
        context = getContext();
        // Both values are read once here and sent in every assignment request body.
        customerId = new SharedPreference().GetString("customerid", context);
        apiKey = new SharedPreference().GetString("apikey", context);

        // Removing shared preferences value (Page no and Student)
        new SharedPreference().Remove("student_id", context);
        new SharedPreference().Remove("page_no", context);
        // Resetting to 0 and then incrementing leaves index at 1, the same value setStudentDetails
        // assigns before each first-page request.
        index = 0;
        index++;
        Log.v("inside_ocreate", index + "");
        // This read only seeds the field, because setOnItemSeletedDetailsCall reads the preference
        // again before using it.
        spinnerSelectedPosition = new SharedPreference().GetString("spinner_item_pos", context);
        // Initializing views
        initialiseViews();

        //Fragment Initialization
        fragmentManager = getActivity().getSupportFragmentManager();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Getting StudentDetails from shared Preferences
        studentDetailsStr = new SharedPreference().GetString("student_details", context);

        // Set up the toolbar only when student details exist
        try {
            // A malformed stored string makes the JSONArray constructor throw a JSONException,
            // which is caught below, so the toolbar is not set up and no request is sent. An empty
            // array shows the no-details toast instead.
            if (new JSONArray(studentDetailsStr).length() > 0) {
                setUpToolBarElements(toolbar);
            } else {
                Toast.makeText(context, getResources().getString(R.string.no_details_found), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Function call for toolbar data loading
    private void setUpToolBarElements(Toolbar toolbars) {
        // Initializing the layouts which are viewed in the toolbar
        studentListRLayout = toolbars.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg = toolbars.findViewById(R.id.student_img);
        addRegistrationIv = toolbars.findViewById(R.id.new_reg_add_iv);
        studentListSpinner = toolbars.findViewById(R.id.student_select_spinner);
        studentListBtn = toolbars.findViewById(R.id.student_select_btn);

        // This listener only opens the spinner. addItemsToSpinner replaces it with one that also
        // sets userSelect, once it gets past its parsing loop.
        studentListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Spinner spinnerAgain = (Spinner) toolbars.findViewById(R.id.student_select_spinner);
                spinnerAgain.performClick();
            }
        });

        try {
            // setting data in Toolbar
            addItemsToSpinner(studentImg, studentListSpinner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // Initializing the views
    private void initialiseViews() {
        assignmentStatusTv = rootView.findViewById(R.id.status_tv);
        assignmentRecyclerView = rootView.findViewById(R.id.assignment_recycleview);
        latestAssignmentRv = rootView.findViewById(R.id.assignment_details_rv);
        cardView = rootView.findViewById(R.id.cardview);
        studentNameTxt = rootView.findViewById(R.id.student_name_txt);
        // Initialising arraylist
        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();
        studentAssignmentLists = new ArrayList<>();
        // Nothing happens until a successful response has set createdDate, so a tap before the
        // first load is ignored.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (createdDate!=null){
                    startAssignmentDetails(createdDate);
                }
            }
        });
    }

    // Adding student details to spinner
    private void addItemsToSpinner(CircleImageView circleImageView, Spinner studentListSpinner) throws JSONException {
        // Hides the add-registration icon and shows the student image and spinner in its place.
        addRegistrationIv.setVisibility(View.GONE);
        circleImageView.setVisibility(View.VISIBLE);
        studentListSpinner.setVisibility(View.VISIBLE);
        Log.v("studentDetailsStr", studentDetailsStr + "");
        if (studentDetailsStr != null) {
            String studentName, studentId, studentAdmissionNum, studentProfilePic, studentGender;
            // Get the student list stored in shared preference
            JSONArray jsonArray = new JSONArray(studentDetailsStr);
            // Loop through student details and store them in the spinner and details lists
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                studentName = jsonObject.getString("student_name");
                // Upper-cases only the first character, so "abc" becomes "Abc" and the rest of the
                // name is left as it is.
                studentName = studentName.substring(0, 1).toUpperCase() + studentName.substring(1);
                studentAdmissionNum = jsonObject.getString("student_admission_num");
                studentId = jsonObject.getString("student_id");
                studentProfilePic = jsonObject.getString("student_profilepicture");
                studentGender = jsonObject.getString("student_gender");
                SpinnerCustomList spinnerCustomList = new SpinnerCustomList(studentName, studentProfilePic, studentGender);
                spinnerItemList.add(spinnerCustomList);
                // Each student is added to both lists at the same index, so spinner row i and
                // studentDetailsLists entry i come from the same JSON object.
                StudentDetailsList studentDetailsList = new StudentDetailsList(studentId, studentAdmissionNum, studentName, studentProfilePic, studentGender, "", "");
                studentDetailsLists.add(studentDetailsList);
            }
            // If More than 1 student, then sort the student details list and show in spinner format.
            if (studentDetailsLists.size() > 1) {
                FileStorage.sortStudentDetailsList(studentDetailsLists);
                FileStorage.sortStudentSpinnerList(spinnerItemList);
                studentListBtn.setVisibility(View.VISIBLE);
                studentListSpinner.setDropDownWidth(getResources().getInteger(R.integer.custom_wrap_content));
                // The drop-down height is set only when the shared flag is not already set and
                // there are more than 11 entries.
                if (!StringConstants.isSpinnerHeightSet && spinnerItemList.size() > 11) {
                    FileStorage.setSpinnerHeight(studentListSpinner);
                }
            } else {

                // With a single student, the saved position is dropped, so the load below always
                // uses position 0. A drop-down width of 0 and a hidden button leave nothing for
                // the user to pick.
                new SharedPreference().Remove("spinner_item_pos", context);
                studentListSpinner.setDropDownWidth(0);
                studentListBtn.setVisibility(View.GONE);
            }

            // Setting userSelect before opening the spinner lets the onItemSelected call that
            // follows the user's pick actually load data.
            studentListBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.v("studentListBtn", "clicked");
                    userSelect = true;
                    studentListSpinner.performClick();
                }
            });

            circleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.v("studentImg", "clicked");
                    userSelect = true;
                    studentListSpinner.performClick();
                }
            });
            // Custom adapter for setting the data in the spinner
            SpinnerCustomAdapter spinnerCustomAdapter = new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, spinnerItemList, studentListSpinner);
            spinnerCustomAdapter.setDropDownViewResource(R.layout.spinner_custom_row_list);
            studentListSpinner.setAdapter(spinnerCustomAdapter);

            AssignmentFragment.SpinnerInteractionListener spinnerInteractionListener = new AssignmentFragment.SpinnerInteractionListener();
            // One object serves as both the touch listener and the selection listener, so the
            // touch flag and the selection handler share userSelect.
            studentListSpinner.setOnTouchListener(spinnerInteractionListener);
            studentListSpinner.setOnItemSelectedListener(spinnerInteractionListener);
            // setting selected position data
            setOnItemSeletedDetailsCall(0);
        }
    }

    // data click based on student spinner data
    private void setOnItemSeletedDetailsCall(final int spinnerItemPosition) {
        // A saved position within the list wins over the argument. onItemSelected removes the
        // saved value first, so that a tap uses the tapped position. The value is cleared from the
        // field after use, but it stays in preferences, because setStudentDetails writes it again.
        spinnerSelectedPosition = new SharedPreference().GetString("spinner_item_pos", context);
        // Example: a saved "2" with three students passes because 2 < 3, and student 2 is loaded.
        // If only two students are stored, "2" fails the check and the argument is used instead.
        if (spinnerSelectedPosition != null && Integer.parseInt(spinnerSelectedPosition) < studentDetailsLists.size()) {
            // The position is stored as a string and must parse as an int, or parseInt throws.
            studentListSpinner.setSelection(Integer.parseInt(spinnerSelectedPosition));
            getStudentAssignmentDetails(Integer.parseInt(spinnerSelectedPosition));
            spinnerSelectedPosition = null;
        } else {
            getStudentAssignmentDetails(spinnerItemPosition);
        }
    }

    // call student assignment details in api
    private void getStudentAssignmentDetails(int spinnerItemPosition) {
        // Runs before the network check, so the toolbar, the saved preferences and index are
        // updated even when the device is offline and no request is sent.
        setStudentDetails(spinnerItemPosition);
        if (FileStorage.isOnline(context)) {
            try {
                // loadMoreBln is set by assignmentLoadMore and cleared on its first use here, and
                // it only chooses which loading text the dialog shows.
                if (loadMoreBln) {
                    loadMoreBln = false;
                    FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_more_data_txt));
                } else {
                    FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));
                }
                // An out-of-range position would throw here, and the catch below closes the dialog
                // that was just opened.
                String studentId = studentDetailsLists.get(spinnerItemPosition).getStudentId();
                callAssignmentApi(studentId);
            } catch (Exception e) {
                FileStorage.stopProgressDialog();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "" + getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
        }
    }

    // To display student details in the toolbar like student spinner data, and saved in shared preference
    private void setStudentDetails(int spinnerSelectedPosition) {
        // Each preference written below describes the chosen student and is read by other code.
        // student_id is used by assignmentLoadMore, and spinner_item_pos by
        // setOnItemSeletedDetailsCall.
        Log.v("error_spinner", studentDetailsLists.size() + "," + spinnerSelectedPosition);
        String studentGender = studentDetailsLists.get(spinnerSelectedPosition).getStudentGender();
        new SharedPreference().SetString("student_id", studentDetailsLists.get(spinnerSelectedPosition).getStudentId(), context);
        new SharedPreference().SetString("student_name", studentDetailsLists.get(spinnerSelectedPosition).getStudentName(), context);
        new SharedPreference().SetString("student_gender", studentDetailsLists.get(spinnerSelectedPosition).getStudentGender(), context);
        new SharedPreference().SetString("spinner_item_pos", Integer.toString(spinnerSelectedPosition), context);
        new SharedPreference().SetString("student_img_url", studentDetailsLists.get(spinnerSelectedPosition).getStudentPic(), context);
        // Removing the stored page means the next callAssignmentApi reads whatever GetInt returns
        // for a missing key, so a new student starts from that default rather than from another
        // student's next page.
        new SharedPreference().Remove("page_no", context);
        new SharedPreference().Remove("pg_no_assignemtn", context);
        // Setting index to 1 makes the coming response build a new grid adapter instead of
        // appending to the previous student's list.
        index = 1;

        // student name
        studentNameTxt.setText(studentDetailsLists.get(spinnerSelectedPosition).getStudentName());

        // student image set to CustomToolBar
        studentPic = studentDetailsLists.get(spinnerSelectedPosition).getStudentPic();
        studentPicUrl = new JsonParsingURL().getDomainurl() + studentPic;
        // Both sides are upper-cased, so the comparison ignores case: "f" and "F" both pick the
        // girl default image.
        if (studentGender.toUpperCase().equals("f".toUpperCase())) {
            // org.json's getString returns the text "null" for a JSON null, so that text and an
            // empty string both mean there is no picture.
            if (studentPic.equals("null") || studentPic.equals("")) {
                studentImg.setImageResource(R.drawable.ic_default_girl);
            } else {
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            }
        } else {
            if (studentPic.equals("null") || studentPic.equals("")) {
                studentImg.setImageResource(R.drawable.ic_default_boy);
            } else {
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            }
        }
    }

    // Assignment api for get all details of assignments
    private void callAssignmentApi(String studentId) throws JSONException {
        // The page number comes from preferences: the default after setStudentDetails clears it,
        // or the value a previous response stored.
        pageNo = new SharedPreference().GetInt("pg_no_assignemtn", context);
        final List<AssignmentDataList> assignmentDataLists = new ArrayList<>();
        final List<AssignmentDataList> assignmentDataSampleList = new ArrayList<>();
        final List<AssignmentDataList> assignmentDataSampleListSpecific = new ArrayList<>();
        List<LatestAssignmentList> latestAssignmentLists = new ArrayList<>();

        RetrofitApis retrofitApi = NetworkClient.getRetrofitClient(new JsonParsingURL().getDomainurl()).create(RetrofitApis.class);
        JSONObject paramObject = new JSONObject();
        paramObject.put("customer_id", customerId);
        paramObject.put("api_key", apiKey);
        paramObject.put("student_id", studentId);
        paramObject.put("page", pageNo);
        // The four parameters are sent as one JSON object in the request body, not as query or
        // form fields.
        Call<StudentAssignmentList> call = retrofitApi.getAssignmentList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramObject.toString()));
        call.enqueue(new CallbackForRetry<StudentAssignmentList>() {
            @Override
            public void onResponse(Call<StudentAssignmentList> call, Response<StudentAssignmentList> response) {
                // The dialog is closed first, before checking the outcome, so both the success and
                // failure branches leave it closed.
                FileStorage.stopProgressDialog();
                // If isSuccessful() is false, the && short-circuits and body() is never
                // dereferenced on this line.
                if (response.isSuccessful() && response.body().getResult()) {
                    // Only a successful response sets loading back to true, so after a failed or
                    // rejected page, scrolling requests nothing more.
                    loading = true;
                    cardView.setVisibility(View.VISIBLE);
                    // The server's page number is stored for the next request and for the page
                    // check in assignmentLoadMore.
                    new SharedPreference().SetInt("pg_no_assignemtn", response.body().getPageNo(), context);
                    Log.v("pageno_fornext", response.body().getPageNo() + "");
                    // Example: a page with groups A, B and C puts A's entries into the card and
                    // its status into the status text, and copies B and C into
                    // assignmentDataSampleList for the grid.
                    for (int i = 0; i < response.body().getAssignmentDataArrList().size(); i++) {
                        AssignmentDataList assignmentDataList = new AssignmentDataList(response.body().getAssignmentDataArrList().get(i).getAssignmentDetailsLists(), response.body().getAssignmentDataArrList().get(i).getCreatedDate(), response.body().getAssignmentDataArrList().get(i).getAssignment_status());
                        assignmentDataLists.add(assignmentDataList);
                        // Only the first group of each page supplies the card rows, the status
                        // text and createdDate.
                        if (i==0){
                            assignmentStatusTv.setText(assignmentDataLists.get(i).getAssignment_status());
                            for (int j = 0; j <assignmentDataLists.get(i).getAssignmentDetailsLists().size() ; j++) {
                                LatestAssignmentList latestAssignmentList = new LatestAssignmentList(assignmentDataLists.get(i).getAssignmentDetailsLists().get(j).getAssignmentId(),assignmentDataLists.get(i).getAssignmentDetailsLists().get(j).getSubjectName(),assignmentDataLists.get(i).getAssignmentDetailsLists().get(j).getAssignmentCreatedDate(),assignmentDataLists.get(i).getAssignmentDetailsLists().get(j).getAssignmentSubmissionDate(),assignmentDataLists.get(i).getAssignmentDetailsLists().get(j).getAssignment_status());
                                latestAssignmentLists.add(latestAssignmentList);
                            }
                            createdDate = assignmentDataLists.get(i).getCreatedDate();
                        }else {
                            AssignmentDataList assignmentDataList1 = new AssignmentDataList(assignmentDataList.getAssignmentDetailsLists(), assignmentDataList.getCreatedDate(), assignmentDataList.getAssignment_status());
                            assignmentDataSampleList.add(assignmentDataList1);
                        }

                    }
                    // This runs on every successful response, later pages included, so the card
                    // always shows the first group of the page that arrived last.
                    setLatestAssignmentAdapter(latestAssignmentLists);
                    Log.v("index_here", index+"");
                    // Example: the first request after choosing a student has index 1 and builds a
                    // new grid. A scroll-triggered request raises index to 2, so its groups are
                    // appended instead.
                    if (index == 1) {
                        Log.v("index_here1", index+"");
                        assignmentDataSampleListSpecific.addAll(0, assignmentDataSampleList);
                        setAdapter(assignmentDataSampleListSpecific);
                    } else {
                        // Appends to the list that setAdapter handed to the adapter, then reports
                        // only the inserted range, for example positions 8 to 10 when three groups
                        // follow eight.
                        int insertStart = gridAssignmentDataList.size();
                        gridAssignmentDataList.addAll(insertStart, assignmentDataSampleList);
                        studentAssignmentAdapter.notifyItemRangeInserted(insertStart, assignmentDataSampleList.size());

                    }
                } else {
                    // A failed or rejected response hides both the card and the grid.
                    cardView.setVisibility(View.GONE);
                    assignmentRecyclerView.setVisibility(View.GONE);
                    FileStorage.stopProgressDialog();
                    try {
                        // When the response failed, body() is null and this line throws a
                        // NullPointerException. The catch turns that into the generic error toast.
                        if (response.body().getMessage() != null) {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();

                    }
                }
            }
        });
    }

    /**
     * The card rows, the grid cards and their inner items each have their own listener, and all
     * three open the details screen for the created date they report.
     */
    LatestAssignmentAdapter.ListenerOnClick listenerOnClickLatest = new LatestAssignmentAdapter.ListenerOnClick() {
        @Override
        public void onClick(String createdDate) {
            startAssignmentDetails(createdDate);
        }
    };
    /**
     * A new LatestAssignmentAdapter replaces the previous one each time, and the card replays its
     * drop-down animation.
     */
    private void setLatestAssignmentAdapter(List<LatestAssignmentList> assignmentLists) {
        cardView.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        latestAssignmentRv.setLayoutManager(linearLayoutManager);
        LatestAssignmentAdapter latestAssignmentAdapter = new LatestAssignmentAdapter(context,assignmentLists,listenerOnClickLatest);
        latestAssignmentRv.setAdapter(latestAssignmentAdapter);
        // cardview animation
        cardView.startAnimation(FileStorage.dropDownAnimation(context));
    }
    // StudentAssignment Setting Adapter
    private void setAdapter(List<AssignmentDataList> assignmentDataLists) {
        // The grid always has two columns.
        gridLayoutManager = new GridLayoutManager(context, 2);
        assignmentRecyclerView.setVisibility(View.VISIBLE);
        assignmentRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter and this field now share one list object, which lets the append branch in
        // callAssignmentApi grow the data the adapter was given.
        gridAssignmentDataList = assignmentDataLists;
        studentAssignmentAdapter = new StudentAssignmentAdapter(context, assignmentDataLists, listenerOnClickItem,listenerOnClick);
        assignmentRecyclerView.setAdapter(studentAssignmentAdapter);

        // Implement scroll listener
        assignmentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    assignmentLoadMore(gridLayoutManager);
                }
            }
        });
    }
    StudentAssignmentAdapter.ListenerOnClick listenerOnClick = new StudentAssignmentAdapter.ListenerOnClick() {
        @Override
        public void onClick(String createdDate) {
            startAssignmentDetails(createdDate);
        }

    };

    // ListenerOnClickItem Interface for AssignmentInnerItemAdapter
    AssignmentInnerItemAdapter.ListenerOnClickItem listenerOnClickItem = new AssignmentInnerItemAdapter.ListenerOnClickItem() {
        @Override
        public void onClick(String createdDate) {
            startAssignmentDetails(createdDate);
        }
    };

    // Pagination - Assignment data loading condition
    private void assignmentLoadMore(GridLayoutManager gridLayoutManager) {
        // Example: 4 visible children starting at position 6 with 10 items in total gives 4 + 6 =
        // 10 >= 10, so the last item is in view and a load starts.
        visibleItemCount = gridLayoutManager.getChildCount();
        totalItemCount = gridLayoutManager.getItemCount();
        pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();
        Log.v("pagination", loading + "");
        if (loading) {
            Log.v("pagination_lay", "" + visibleItemCount + pastVisiblesItems + ">?" + totalItemCount);
            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                // Clearing loading blocks repeat requests from further scroll events until a
                // successful response sets it back to true.
                loading = false;
                loadMoreBln = true;
                int pageNoAssignment = new SharedPreference().GetInt("pg_no_assignemtn", context);
                // A stored page number of 1 sends no request. loading stays false, so later
                // scrolls do nothing until another successful response arrives.
                if (pageNoAssignment != 1) {
                    index++;
                    try {
                        if (FileStorage.isOnline(context)) {
                            // Call assignment api
                            String studentId = new SharedPreference().GetString("student_id", context);
                            callAssignmentApi(studentId);
                        } else {
                            Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    // Open assignment details
    private void startAssignmentDetails(String createdDate) {
        // The created date is the only argument AssignmentDetailsFragment receives.
        Bundle bundle = new Bundle();
        bundle.putSerializable("created_date", createdDate);
        fragment = new AssignmentDetailsFragment();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Adding to the back stack makes the back button return to this fragment instead of
        // leaving the screen.
        fragmentTransaction.addToBackStack(null);
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.container_body, fragment);
        fragmentTransaction.commit();


    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Only page_no is removed here; spinner_item_pos and pg_no_assignemtn stay in
            // preferences.
            new SharedPreference().Remove("page_no", context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.v("onDestroy", "called");
        // Hides the student views that setUpToolBarElements showed in the activity's shared
        // toolbar.
        FileStorage.HideToolBarElements(toolbar);
    }


    /**
     * Works with the userSelect flag so that only selections that follow a user action reload
     * data, while selections made in code are ignored.
     */
    public class SpinnerInteractionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes the touch, so touching the spinner itself does not open it.
            // It only marks the next selection as the user's, and opening happens through the
            // button or the image.
            userSelect = true;
            return true;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Selections made in code arrive here with userSelect false and are ignored.
            if (userSelect) {

                new SharedPreference().Remove("spinner_item_pos", context);
                Log.v("onItemSelected", "tc_called" + position);
                // set function call to set data and api call, based on selected position
                setOnItemSeletedDetailsCall(position);

                // Reset after each handled selection, so the next selection made in code is
                // ignored again.
                userSelect = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }


    }
}
