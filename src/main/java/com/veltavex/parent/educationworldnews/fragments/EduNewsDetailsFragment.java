/*
 * Builds the details screen in three steps: it inflates its layout, writes the section title into
 * the host activity's toolbar, and asks the server for the details. The list is filled once the
 * answer arrives. The request runs asynchronously through Retrofit's enqueue, so onCreateView
 * returns the still-empty list first and the adapter is only attached inside onResponse. The
 * response body is a single EduNewsDetailsList object, wrapped into a one-element list for the
 * adapter.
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
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.educationworldnews.adapters.EduNewsDetailsListAdapter;
import com.veltavex.parent.educationworldnews.models.EduNewsDetailsList;
import com.veltavex.parent.webservicecalls.CallbackForRetry;
import com.veltavex.parent.webservicecalls.NetworkClient;
import com.veltavex.parent.webservicecalls.RetrofitApis;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Details screen for one news item; it inflates its layout, sets the toolbar title and lists the
 * server's news details answer.
 */
public class EduNewsDetailsFragment extends Fragment {

    Context context;
    RecyclerView recyclerView;
    List<EduNewsDetailsList> eduNewsDetailsLists;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_education_news_details, container, false);
        final Activity activity = getActivity();
        // The toolbar belongs to the host activity, so this needs the fragment attached and that
        // activity's layout to contain R.id.toolbar.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.txt_toolbar);
        title.setText(getResources().getString(R.string.education_world_news));

        recyclerView = rootView.findViewById(R.id.education_news_rv);

        context = getContext();
        // The layout manager is set before the request so the list can be laid out, empty, until
        // the adapter arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        NetworkClient.getRetrofitClient(new JsonParsingURL().getDomainurl()).create(RetrofitApis.class).getEduNewsDetailsList()
                .enqueue(new CallbackForRetry<EduNewsDetailsList>() {
                    @Override
                    public void onResponse(Call<EduNewsDetailsList> call, Response<EduNewsDetailsList> response) {
                        // A fresh list is made on each response. With a null body the adapter gets
                        // an empty list, so the screen shows no rows.
                        eduNewsDetailsLists = new ArrayList<>();
                        if (response.body() != null) {
                            eduNewsDetailsLists.add(response.body());
                        }
                        recyclerView.setAdapter(new EduNewsDetailsListAdapter(context, eduNewsDetailsLists));
                    }
                });

        return rootView;
    }
}
