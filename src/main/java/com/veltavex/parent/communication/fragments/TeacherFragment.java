/*
 * Shows the parent's list of teachers and lets them open a chat with one. onCreateView inflates
 * the list layout, opens a progress dialog and calls initialiseViews. initialiseViews reconfigures
 * the host activity's toolbar, wires the search box and requests the teacher list using the stored
 * api key and customer id. A successful response is parsed into TeacherList rows and handed to
 * TeacherListAdapter, which the search box then filters. A chat click replaces the activity's
 * container with a RealTimeChatFragment carrying that teacher's details, and onDestroy hands the
 * toolbar to FileStorage.HideToolBarElements.
 */
package com.veltavex.parent.communication.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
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
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.communication.adapters.TeacherListAdapter;
import com.veltavex.parent.communication.modelclass.TeacherList;
import com.veltavex.parent.constants.JsonConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherFragment extends Fragment {

    Context context;
    RecyclerView recyclerView;
    View rootView;
    TeacherListAdapter teacherListAdapter;
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    /**
     * Holds the chat fragment most recently opened from a row click; each click assigns a new one.
     */
    Fragment fragment;

    RelativeLayout rootLayout,studentListRLayout,chatHeaderLayout;
    ImageView addChatAdmin, addChatIv, callIv;
    SearchView searchView;
    /**
     * Created in initialiseViews before the request and filled by fetchJsonData; this same list
     * object is passed to the adapter.
     */
    List<TeacherList> teacherLists;
    Toolbar toolbar;
    Button studentListBtn;
    Spinner studentListSpinner;
    CircleImageView studentImg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view lookups in initialiseViews depend on ids from this layout
        // (administrator_list_rv, searchview_administartor, root_layout).
        rootView = inflater.inflate(R.layout.fragment_administrator, container, false);
        context = getContext();
        // The activity's fragment manager is used, so the chat fragment replaces container_body in
        // the activity rather than a child of this fragment.
        fragmentManager = getActivity().getSupportFragmentManager();
        // The dialog opened here is closed in both the onSuccess and onError callbacks of the
        // teacher request.
        FileStorage.startProgressDialog(context,getResources().getString(R.string.loading_txt));
        initialiseViews();
        return rootView;
    }

    private void initialiseViews() {

        // The toolbar belongs to the host activity, so the visibility changes below outlast this
        // fragment's own views.
        toolbar = getActivity().findViewById(R.id.toolbar);
        LinearLayout layoutToolbarTitle = toolbar.findViewById(R.id.layout_toolbar_title);
        layoutToolbarTitle.setVisibility(View.VISIBLE);
        TextView setToolbartitle = toolbar.findViewById(R.id.txt_toolbar);
        setToolbartitle.setText(getResources().getString(R.string.Teacher));

        studentListRLayout = toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg = toolbar.findViewById(R.id.student_img);
        // Within the student list container only the title stays visible; every other toolbar
        // control fetched here is set to GONE.
        studentImg.setVisibility(View.GONE);
        chatHeaderLayout = toolbar.findViewById(R.id.layout_chat_header);
        chatHeaderLayout.setVisibility(View.GONE);
        studentListSpinner = toolbar.findViewById(R.id.student_select_spinner);
        studentListSpinner.setVisibility(View.GONE);
        studentListBtn = toolbar.findViewById(R.id.student_select_btn);
        studentListBtn.setVisibility(View.GONE);
        addChatAdmin = toolbar.findViewById(R.id.add_new_chat_administrator);
        addChatAdmin.setVisibility(View.GONE);
        addChatIv = toolbar.findViewById(R.id.add_new_chat_teacher);
        addChatIv.setVisibility(View.GONE);
        callIv = toolbar.findViewById(R.id.call_iv);
        callIv.setVisibility(View.GONE);

        recyclerView = rootView.findViewById(R.id.administrator_list_rv);
        searchView = rootView.findViewById(R.id.searchview_administartor);
        searchView.setBackgroundColor(getResources().getColor(R.color.color_dark_blue_teacher));
        rootLayout = rootView.findViewById(R.id.root_layout);
        rootLayout.setBackgroundResource(R.color.color_bg_teacher);
        teacherLists = new ArrayList<>();
        // Submitting and typing both run the same adapter filter, so the submit button reapplies
        // the current text.
        searchView.setSubmitButtonEnabled(true);
        searchView.setActivated(true);
        searchView.setQueryHint("Search Here");
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() { // filter the list as the text changes
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.v("onQueryTextSubmit", "" + query);
                // the adapter exists only once the teacher list has loaded
                if (teacherListAdapter != null) {
                    teacherListAdapter.getFilter().filter(query);
                }
                // Returning false lets the SearchView carry out its default handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (teacherListAdapter != null) {
                    teacherListAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });

        // A JSONException can only come from building the input parameters; it is printed and no
        // request is sent.
        try {
            callTeacherApi();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * The int is used as a string resource id; this overload of Toast.makeText looks up the text
     * of that resource.
     */
    private void toastMsg(int responseCode) {
        Toast.makeText(context, responseCode, Toast.LENGTH_SHORT).show();
    }
    private void callTeacherApi() throws JSONException {
        String url= new JsonParsingURL().teacher_list_url;
        new JsonConstants();
        JSONObject inputParam = getInputParameter();
        Log.v("TeacherApi", url.toString());
        // log only the parameter names so the api key stays out of the log
        Log.v("TeacherApi_input", "" + inputParam.names());
        ApiManager.getInstance().callApi(context, url, inputParam, false, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, int statusCode) {
                Log.v("teacher_response", "" + response);
                FileStorage.stopProgressDialog();

                // Only a 200 response containing a "result" key is parsed; any other status, or a
                // 200 without "result", shows the not-available toast.
                if (statusCode == 200 && response.has("result")) {
                    try {
                        // "message" is read before "result" is checked, so a response missing
                        // "message" lands in the catch and shows the not-available toast even when
                        // result is true.
                        boolean ress = response.getBoolean("result");
                        String message = response.getString("message");
                        if (ress) {
                            // Parse errors thrown inside fetchJsonData are caught by the same
                            // catch block.
                            fetchJsonData(response);
                        } else {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        toastMsg(R.string.teacher_list_not_available);
                        ex.printStackTrace();
                    }
                } else {
                    toastMsg(R.string.teacher_list_not_available);
                }
            }

            @Override
            public void onError(JSONObject response, int statuscode) {
                FileStorage.stopProgressDialog();
                toastMsg(R.string.teacher_list_not_available);
            }
        });
    }
    private JSONObject getInputParameter() throws JSONException {
        new JsonConstants();
        JSONObject inputParam = new JSONObject();
        // Both values come from SharedPreference under the keys "apikey" and "customerid".
        inputParam.put("api_key", new SharedPreference().GetString("apikey", context));
        inputParam.put("customer_id", new SharedPreference().GetString("customerid", context));
        return inputParam;
    }
    private void fetchJsonData(JSONObject response) throws JSONException {
        // Each element must carry all eight keys read below. A missing key throws JSONException,
        // which ends the loop before setAdapter. Rows already appended stay in teacherLists but
        // are never shown.
        JSONArray listArr = response.getJSONArray("list");
        for (int i = 0; i < listArr.length(); i++) {
            JSONObject resObj = listArr.getJSONObject(i);
            String teacherId = resObj.getString("teacher_id");
            String firstName = resObj.getString("name");
            String lastName = resObj.getString("teacher_last_name");
            String Designation = resObj.getString("teacher_designation");
            String profileImage = resObj.getString("profile_image");
            String teacherEmail = resObj.getString("teacher_email");
            String TeacherMobile = resObj.getString("teacher_mobile");
            String gender = resObj.getString("teacher_gender");
            // Arguments are passed in the TeacherList constructor's order, with "name" as the
            // first name.
            TeacherList teacherlist = new TeacherList(teacherId, firstName, lastName, Designation, profileImage, teacherEmail, TeacherMobile, gender);
            teacherLists.add(teacherlist);
        }
        // The adapter is built once, after all rows are added. An empty "list" array gives an
        // empty RecyclerView that search can still filter.
        setAdapter();
    }

    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Passing chatClickInterface routes each row's chat click back to this fragment.
        teacherListAdapter = new TeacherListAdapter(context, teacherLists,chatClickInterface);
        recyclerView.setAdapter(teacherListAdapter);
    }


    // callback for the teacher "chat now" click
    TeacherListAdapter.ChatClickInterface chatClickInterface=new TeacherListAdapter.ChatClickInterface() {
        @Override
        public void onChatNowClick(String teacherName, String teacherMobile, String teacherEmail, String profileImage, String teacherId) {
            // The teacher's name fills both "chatSubject" and "teacherName", and "class_name" is
            // fixed to "teacher" for the chat screen.
            Bundle bundle = new Bundle();
            bundle.putString("chatSubject", teacherName);
            bundle.putString("teacherName", teacherName);
            bundle.putString("profileImage", profileImage);
            bundle.putString("teacherMobile", teacherMobile);
            bundle.putString("teacherEmail", teacherEmail);
            bundle.putString("class_name", "teacher");
            fragment = new RealTimeChatFragment();
            fragment.setArguments(bundle);
            // addToBackStack(null) makes Back return to this list. While this fragment sits on the
            // back stack its view is torn down but onDestroy does not run, so the toolbar is not
            // reset at this point.
            fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.container_body, fragment).commit();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only when the fragment itself is destroyed, not when it is merely replaced by the
        // chat screen.
        FileStorage.HideToolBarElements(toolbar);
    }

}
