/*
 * Shows the first page of education news and opens the details screen when a row is tapped.
 * onCreateView sets the toolbar title, shows a progress dialog and enqueues the page request. The
 * callback closes the dialog, wraps the response body in a list and builds the adapter through
 * setAdapter. The click callback is a field, so it exists from construction and is handed to the
 * adapter there. On a tap it swaps the details fragment into the host's container.
 */
package com.veltavex.parent.educationworldnews.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.educationworldnews.adapters.EduNewsMainListAdapter;
import com.veltavex.parent.educationworldnews.models.EduNewsMainList;
import com.veltavex.parent.webservicecalls.CallbackForRetry;
import com.veltavex.parent.webservicecalls.NetworkClient;
import com.veltavex.parent.webservicecalls.RetrofitApis;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class EduNewsMainListFragment extends Fragment {

    Call<EduNewsMainList> call;
    Context context;
    RecyclerView recyclerView;
    List<EduNewsMainList> eduNewsMainLists;
    EduNewsMainListAdapter eduNewsMainListAdapter;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    View rootView;

    /**
     * The page number is sent with the request as a string and is set to the first page in
     * onCreateView.
     */
    String pageNo = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_education_news, container, false);
        final Activity activity = getActivity();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.txt_toolbar);
        title.setText(getResources().getString(R.string.education_world_news));
        // context is assigned here, before the progress dialog needs it.
        context = getContext();
        FileStorage.startProgressDialog(context, getString(R.string.loading_txt));

        recyclerView = rootView.findViewById(R.id.education_news_rv);

        context = getContext();
        // Kept for the click callback, which needs the activity's fragment manager after this
        // method has returned.
        fragmentManager = getActivity().getSupportFragmentManager();
        pageNo = "1";
        call = NetworkClient.getRetrofitClient(new JsonParsingURL().getDomainurl()).create(RetrofitApis.class).getEduNewsMainList(pageNo);
        call.enqueue(new CallbackForRetry<EduNewsMainList>() {
            @Override
            public void onResponse(Call<EduNewsMainList> call, Response<EduNewsMainList> response) {
                // The dialog is closed before the list is built, so it closes even when the body
                // is null.
                FileStorage.stopProgressDialog();
                // a page of the news is one item
                eduNewsMainLists = new ArrayList<>();
                if (response.body() != null) {
                    eduNewsMainLists.add(response.body());
                }
                setAdapter(eduNewsMainLists);
            }
        });

        return rootView;
    }

    private void setAdapter(List<EduNewsMainList> eduNewsMainLists) {
        // A new layout manager and adapter are created on every call, replacing any previous ones
        // rather than updating them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        eduNewsMainListAdapter = new EduNewsMainListAdapter(context, eduNewsMainLists, newsItemClickInterface);
        recyclerView.setAdapter(eduNewsMainListAdapter);
    }

    /**
     * Initialised along with the fragment object, before onCreateView, so it is non-null when
     * setAdapter passes it to the adapter.
     */
    EduNewsMainListAdapter.NewsItemClickInterface newsItemClickInterface = new EduNewsMainListAdapter.NewsItemClickInterface() {
        @Override
        public void onNewsClicked(EduNewsMainList eduNewsMainList) {
            // A new details fragment is made for each tap, and it receives no arguments from here.
            fragment = new EduNewsDetailsFragment();
            fragmentTransaction = fragmentManager.beginTransaction();
            // Adding the transaction to the back stack lets the back button bring this list back.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.commit();
        }
    };
}
