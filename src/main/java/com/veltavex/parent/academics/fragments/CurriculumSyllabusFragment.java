/*
 * Shows the lessons of one subject for the selected student and opens a lesson's details when one
 * is tapped. onCreateView sets the toolbar title from the "subject" argument, then initialiseViews
 * reads the stored customer id and API key, draws the student header from shared preferences and,
 * when online, shows a progress dialog and posts the subject, grade and student ids as JSON. A
 * successful reply whose result flag is true fills the RecyclerView through setAdapter. Any other
 * reply hides the list, shows a toast, and pops the activity's back stack two seconds later. The
 * arguments bundle kept in onCreateView is read again when the request is built, so it must carry
 * "subject", "subject_id" and "class_id".
 */
package com.veltavex.parent.academics.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.academics.adapters.CurriculumSyllabusAdapter;
import com.veltavex.parent.academics.modelclass.CurriculumSyllabusList;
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

public class CurriculumSyllabusFragment extends Fragment{
    View rootView;
    Toolbar toolbar;
    Spinner studentListSpinner;
    Button studentListBtn;
    RelativeLayout studentListRLayout;
    CircleImageView studentImg;
    /**
     * Set to the domain URL plus the stored image path even when that path is "null" or empty; it
     * is only loaded when the path is neither.
     */
    String studentPicUrl=null;
    TextView studentNameTxt;
    Bundle bundle;
    RecyclerView recyclerView;
    CurriculumSyllabusAdapter curriculumSyllabusAdapter;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    /**
     * Supplies the base domain for the Retrofit client built in callCurriculumApi.
     */
    JsonParsingURL jsonParsingURL;
    String customerId,apiKey;

    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_curriculum,container,false);

        // The toolbar belongs to the hosting activity, so the title and the student views changed
        // here outlive this fragment until onDestroy hides them again.
        toolbar=getActivity().findViewById(R.id.toolbar);
        TextView toolbar_name_txt=toolbar.findViewById(R.id.txt_toolbar);
        // The fragment expects arguments; with none set, bundle is null and the next line throws.
        bundle=getArguments();
        toolbar_name_txt.setText(bundle.getString("subject"));

        context=getContext();
        initialiseViews();
        return rootView;
    }

    private void initialiseViews() {
        jsonParsingURL=new JsonParsingURL();
        customerId=new SharedPreference().GetString("customerid",context);
        apiKey=new SharedPreference().GetString("apikey",context);

        recyclerView=rootView.findViewById(R.id.subject_list_rv);

        showSelectedStudent();

        // Offline, only a toast is shown and no request is made, so the list stays as inflated.
        if (FileStorage.isOnline(context)) {
            try {
                FileStorage.startProgressDialog(context,getResources().getString(R.string.loading_txt));
                callCurriculumApi();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            Toast.makeText(context, getResources().getString(R.string.please_check_network_connection),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Fills the activity toolbar with a fixed student view: the student layout is shown while the
     * selection spinner and button are hidden. The name goes into this fragment's own text view. A
     * stored image path other than "null" or empty is loaded from the server. Otherwise a default
     * picture is chosen by gender, e.g. gender "f" with path "" gives ic_default_girl, and any
     * other gender gives ic_default_boy.
     */
    private void showSelectedStudent() {
        String student_gender=new SharedPreference().GetString("student_gender",context);
        String student_name=new SharedPreference().GetString("student_name",context);
        String student_pic_url=new SharedPreference().GetString("student_img_url",context);

        studentListRLayout=toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);

        studentImg=toolbar.findViewById(R.id.student_img);
        studentListSpinner=toolbar.findViewById(R.id.student_select_spinner);
        studentListSpinner.setVisibility(View.GONE);
        studentListSpinner.setDropDownWidth(0);
        studentListBtn=toolbar.findViewById(R.id.student_select_btn);
        studentListBtn.setVisibility(View.GONE);
        studentNameTxt=rootView.findViewById(R.id.student_name_txt);
        studentNameTxt.setText(student_name);

        JsonParsingURL jsonParsingURL=new JsonParsingURL();
        studentPicUrl=jsonParsingURL.getDomainurl()+student_pic_url;


        // Both sides are upper-cased, so stored "f" and "F" both count as the girl case.
        if (student_gender.toUpperCase().equals("f".toUpperCase())) {
            if (!student_pic_url.equals("null") && !student_pic_url.equals("")) {
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            } else {
                studentImg.setImageResource(R.drawable.ic_default_girl);
            }
        }else if (!student_pic_url.equals("null") && !student_pic_url.equals("")) {
            FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
        } else {
            studentImg.setImageResource(R.drawable.ic_default_boy);
        }
    }

    /**
     * Builds the request body from stored values and arguments. The grade id comes from the
     * "class_id" argument and the student id from shared preferences. A JSONException from put
     * goes to the caller in initialiseViews.
     */
    private void callCurriculumApi() throws JSONException {
        RetrofitApis clientInterface = NetworkClient.getRetrofitClient(jsonParsingURL.getDomainurl()).create(RetrofitApis.class);
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("customer_id",customerId);
        jsonObject.put("api_key",apiKey);
        jsonObject.put("subject_id",bundle.getString("subject_id"));
        jsonObject.put("student_id",new SharedPreference().GetString("student_id",context));
        jsonObject.put("grade_id",bundle.getString("class_id"));

        // The JSON string is sent as a UTF-8 JSON request body.
        Call<CurriculumSyllabusList> call = clientInterface.getCurriculumSyllabusList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString() ));
        call.enqueue(new CallbackForRetry<CurriculumSyllabusList>() {
            @Override
            public void onResponse(Call<CurriculumSyllabusList> call, Response<CurriculumSyllabusList> response) {
                // Stopped first, so the dialog closes on every reply, successful or not.
                FileStorage.stopProgressDialog();

                if (response.isSuccessful() && response.body().isResult()){
                    setAdapter(response.body().getLessonLists(),response.body().getGrade());
                }else {
                    recyclerView.setVisibility(View.GONE);
                    // Uses the server's message when a body exists, else the generic string.
                    Toast.makeText(context, response.body() != null ? response.body().getMessage() : context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();

                    // The two-second delay lets the toast be seen before leaving. The manager is
                    // checked for null because the fragment may be detached by the time the
                    // runnable runs.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (getFragmentManager() != null) {
                                    getFragmentManager().popBackStack();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },2000);
                }
            }
        });
    }

    /**
     * Creates a new layout manager and adapter each time it runs, passing the grade name and the
     * click listener below to the adapter.
     */
    private void setAdapter(List<CurriculumSyllabusList.LessonList> lessonLists,String gradeName) {
        Log.v("setAdapter_anj","clfaf");
        recyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        curriculumSyllabusAdapter=new CurriculumSyllabusAdapter(context,lessonLists,gradeName,lessonOnClickInterface);
        recyclerView.setAdapter(curriculumSyllabusAdapter);
    }

    /**
     * Initialised with the fragment, so it already exists when setAdapter hands it to the adapter.
     */
    CurriculumSyllabusAdapter.LessonOnClickInterface lessonOnClickInterface=new CurriculumSyllabusAdapter.LessonOnClickInterface() {
        @Override
        public void onLessonClick(String doc_url, String lesson_description) {
            Bundle bundle=new Bundle();
            // The tapped lesson's document URL is stored under the key "lessonName".
            bundle.putString("lessonName",doc_url);
            bundle.putString("lessonDescription",lesson_description);

            fragment=new CurriculumSyllabusDetailsFragment();
            fragmentManager=getActivity().getSupportFragmentManager();
            fragmentTransaction=fragmentManager.beginTransaction();
            // Put on the back stack so Back returns to this lesson list.
            fragmentTransaction.addToBackStack(null);
            fragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.container_body,fragment);
            fragmentTransaction.commit();
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the toolbar changes made in showSelectedStudent.
        FileStorage.HideToolBarElements(toolbar);
    }
}
