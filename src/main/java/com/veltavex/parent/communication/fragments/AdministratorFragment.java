/*
 * Fetches administrator records from the server and lists them, with a search box revealed from
 * the toolbar. onCreateView titles the activity toolbar, starts a progress dialog and calls
 * initialiseViews, which reconfigures toolbar widgets, wires the add-chat icon and search
 * listener, and then starts the request. Both callbacks of callAdministratorApi stop the dialog. A
 * successful response with a true result flows through fetchJsonData into setAdapter. Because the
 * toolbar belongs to the activity, onDestroy hides the add-chat icon and toolbar elements again.
 */
package com.veltavex.parent.communication.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.communication.adapters.AdministratorListAdapter;
import com.veltavex.parent.communication.modelclass.AdministratorList;
import com.veltavex.parent.constants.JsonConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdministratorFragment extends Fragment implements View.OnClickListener{

    Toolbar toolbar;
    View rootView;
    Context context;
    RecyclerView recyclerView;
    AdministratorListAdapter administratorListAdapter;
    List<AdministratorList> administratorLists;
    RelativeLayout rootLayout, studentListRLayout;
    SearchView searchView;
    ImageView addChatIv;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    List<StudentDetailsList> studentDetailsLists;
    Spinner studentListSpinner;
    ImageButton previousBtn, nextBtn;
    Button studentListBtn;
    CircleImageView studentImg;
    List<SpinnerCustomList> spinnerItemList;

    public AdministratorFragment() {
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_administrator, container, false);
        // getActivity is dereferenced without a check, so this must run while the fragment is
        // attached. The toolbar found here is the activity's, also used by other screens.
        toolbar = getActivity().findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txt_toolbar)).setText(getResources().getString(R.string.administrator));
        context = getContext();
        // The dialog opened here stays up until an API callback stops it, so every path out of
        // callAdministratorApi has to reach stopProgressDialog.
        FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));

        initialiseViews();

        return rootView;
    }

    private void initialiseViews() {
        studentListRLayout = toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg = toolbar.findViewById(R.id.student_img);
        studentImg.setVisibility(View.GONE);
        studentListSpinner = toolbar.findViewById(R.id.student_select_spinner);
        studentListSpinner.setVisibility(View.GONE);
        studentListBtn = toolbar.findViewById(R.id.student_select_btn);
        studentListBtn.setVisibility(View.GONE);

        addChatIv = toolbar.findViewById(R.id.add_new_chat_administrator);
        addChatIv.setVisibility(View.VISIBLE);

        recyclerView = rootView.findViewById(R.id.administrator_list_rv);
        searchView = rootView.findViewById(R.id.searchview_administartor);
        rootLayout = rootView.findViewById(R.id.root_layout);
        rootLayout.setBackgroundResource(R.color.color_administrator);
        administratorLists = new ArrayList<>();

        // This listener is the only place in this class that makes the search box visible.
        addChatIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setVisibility(View.VISIBLE);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (administratorLists.contains(query)){
                    administratorListAdapter.getFilter().filter(query);
                }else {
                    Toast.makeText(context, getResources().getString(R.string.no_match_found), Toast.LENGTH_LONG).show();
                }
                // Returning false lets SearchView also perform its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Text changes are ignored, so filtering can only start on submit.
                return false;
            }
        });

        // Called last, once recyclerView and administratorLists exist, because fetchJsonData
        // appends to that list and setAdapter attaches to that view.
        callAdministratorApi();
    }

    private void toastMsg(int msgId){
        Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
    }

    private void callAdministratorApi() {
        String apiUrl = new JsonParsingURL().administrator_list_url;
        new JsonConstants();
        JSONObject inputParameterObject = getInputParameter();

        Log.v("AdministratorApi", ""+apiUrl);
        Log.v("administratorApi_input", ""+inputParameterObject);

        ApiManager.getInstance().callApi(context, apiUrl, inputParameterObject, false, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, int status) {
                Log.v("administrator_response", ""+data);
                FileStorage.stopProgressDialog();
                // A body is processed only with status 200 and a "result" key. Anything else, or
                // any exception while reading the body, ends in the assessment-unavailable toast.
                if (status == 200 && data.has("result")){
                    try {
                        boolean result = data.getBoolean("result");
                        // message is read before result is checked. A response without "message"
                        // therefore fails with JSONException and shows the fallback toast even
                        // when result is true.
                        String message = data.getString("message");

                        if (result){
                            fetchJsonData(data);
                        }else {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }

                    }catch (Exception e){
                        toastMsg(R.string.assessment_test_not_available);
                        e.printStackTrace();
                    }

                }else {
                    toastMsg(R.string.assessment_test_not_available);
                }
            }

            @Override
            public void onError(JSONObject error, int status) {
                FileStorage.stopProgressDialog();
                toastMsg(R.string.assessment_test_not_available);
            }
        });
    }

    /**
     * Returns a new empty JSON object as the request body.
     */
    private JSONObject getInputParameter() {
        JSONObject jsonObject = new JSONObject();
        return jsonObject;
    }

    /**
     * The "test" array must exist, or getJSONArray throws. The loop adds one empty
     * AdministratorList per element, so a three-element array yields three rows. On each pass,
     * test_name, assignee, due_date and Duration are read from the top-level object; a missing key
     * throws JSONException, which the onSuccess catch turns into a toast before setAdapter runs.
     */
    private void fetchJsonData(JSONObject data) throws JSONException {
        JSONArray jsonArray = data.getJSONArray("test");

        for (int i=0; i<jsonArray.length(); i++){
            String testName = data.getString("test_name");
            String assignTo = data.getString("assignee");
            String dueDate = data.getString("due_date");
            String durationDate = data.getString("Duration");
            AdministratorList administratorList = new AdministratorList();
            administratorLists.add(administratorList);
        }
        setAdapter();
    }

    /**
     * Creates a new LinearLayoutManager and adapter on every call, replacing whatever the
     * RecyclerView held.
     */
    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        administratorListAdapter = new AdministratorListAdapter(context, administratorLists);
        recyclerView.setAdapter(administratorListAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the activity toolbar, which would otherwise keep the add-chat icon and student
        // controls after this fragment is destroyed.
        addChatIv.setVisibility(View.GONE);
        FileStorage.HideToolBarElements(toolbar);
    }
}
