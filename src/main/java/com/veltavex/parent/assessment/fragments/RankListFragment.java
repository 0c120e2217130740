/*
 * Shows the ranking for one assessment: a header with title, subject and total score, and a list
 * of ranks below it. onCreateView reads the customer id and API key from SharedPreference and the
 * assessment id from the fragment arguments, hides the toolbar extras, and, when online, shows a
 * progress dialog and posts these three values as JSON through Retrofit. A successful reply with a
 * true result fills the header and list; otherwise the list is hidden, a toast is shown and the
 * fragment pops itself off the back stack after two seconds.
 */
package com.veltavex.parent.assessment.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.assessment.adapters.RankListAdapter;
import com.veltavex.parent.assessment.modelclass.AssessmentRankList;
import com.veltavex.parent.databinding.FragmentRankListBinding;
import com.veltavex.parent.webservicecalls.CallbackForRetry;
import com.veltavex.parent.webservicecalls.NetworkClient;
import com.veltavex.parent.webservicecalls.RetrofitApis;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RankListFragment extends Fragment {
    Context context;
    Toolbar toolbar;
    FragmentRankListBinding binding;
    String apiKey;
    String customerId;
    RankListAdapter rankListAdapter;
    String assessmentId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rank_list, container, false);
        toolbar = getActivity().findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txt_toolbar)).setText(getResources().getString(R.string.rank));
        context = getContext();
        customerId = new SharedPreference().GetString("customerid", context);
        apiKey = new SharedPreference().GetString("apikey", context);
        // The fragment must be created with arguments holding "assessment_id"; without arguments
        // getArguments() returns null and this line throws.
        assessmentId = getArguments().getString("assessment_id");

        FileStorage.HideToolBarElements(toolbar);

        if (FileStorage.isOnline(context)) {
            // This dialog is closed in onResponse.
            FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));
            try {
                callRankListApi();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
        }
        return binding.getRoot();
    }

    private void callRankListApi() throws JSONException {
        JsonParsingURL jsonParsingURL = new JsonParsingURL();
        Retrofit retrofit = NetworkClient.getRetrofitClient(jsonParsingURL.getDomainurl());

        RetrofitApis retrofitApis = retrofit.create(RetrofitApis.class);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("customer_id", customerId);
        jsonObject.put("api_key", apiKey);
        jsonObject.put("assessment_id", assessmentId);

        // The JSON is sent as the raw request body with a UTF-8 JSON media type, not as form
        // fields.
        Call<AssessmentRankList> call = retrofitApis.getAssessmentRankList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (jsonObject.toString())));
        call.enqueue(new CallbackForRetry<AssessmentRankList>() {
            @Override
            public void onResponse(Call<AssessmentRankList> call, Response<AssessmentRankList> response) {
                FileStorage.stopProgressDialog();
                // isSuccessful is checked first, so isResult is only read for a 2xx reply.
                if (response.isSuccessful() && response.body().isResult()) {
                    setHeaderDetails(response.body());
                    setAdapter(response.body().getRankList());
                } else {
                    binding.rankListRv.setVisibility(View.GONE);
                    // the context's resources, as the fragment may be detached by the time the
                    // answer comes
                    Toast.makeText(context, context.getResources().getString(R.string.no_details_found), Toast.LENGTH_SHORT).show();
                    // Handler() binds to the calling thread's Looper; Retrofit delivers enqueue
                    // callbacks on Android's main thread, so the pop runs there after 2000 ms,
                    // leaving time for the toast to show.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // getFragmentManager() is null once the fragment is detached, so
                                // the pop is skipped if the user has already left.
                                if (getFragmentManager() != null)
                                    getFragmentManager().popBackStack();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 2000);
                }
            }
        });
    }

    /**
     * The header card is only made visible once a successful reply provides its texts.
     */
    private void setHeaderDetails(AssessmentRankList assessmentRankList) {
        binding.headerRootCv.setVisibility(View.VISIBLE);
        binding.assessmentHeader.setText(assessmentRankList.getAssessment_title());
        binding.assessmentSubjectTv.setText(assessmentRankList.getSubject_name());
        binding.assessmentTotalScoreTv.setText(assessmentRankList.getTotal_mark());
    }

    /**
     * The rank list from the response body is handed to a new adapter on each call.
     */
    private void setAdapter(List<AssessmentRankList.RankList> rankLists) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        binding.rankListRv.setLayoutManager(linearLayoutManager);
        rankListAdapter = new RankListAdapter(context, rankLists);
        binding.rankListRv.setAdapter(rankListAdapter);
    }
}
