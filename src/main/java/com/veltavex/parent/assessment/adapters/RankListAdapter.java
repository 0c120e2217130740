/*
 * Renders a ranked list of students, one data-bound rank_list_row per entry. The rank shown is the
 * entry's list position plus one. onBindViewHolder attaches the entry to the binding, shows the
 * header only on the first row, shades odd rows grey, and loads the student's picture or a default
 * image. It also highlights the row whose name matches the student name read from
 * SharedPreference. The fields rank and student are overwritten on every bind, so after binding
 * they hold only the last bound row's values.
 */
package com.veltavex.parent.assessment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.assessment.modelclass.AssessmentRankList;
import com.veltavex.parent.databinding.RankListRowBinding;

import java.util.List;

public class RankListAdapter extends RecyclerView.Adapter<RankListAdapter.MyViewHolder> {
    List<AssessmentRankList.RankList> rankList;
    Context context;
    String student;
    int rank=0;
    LayoutInflater layoutInflater;

    public RankListAdapter(Context context, List<AssessmentRankList.RankList> rankList) {
        this.rankList = rankList;
        this.context = context;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the first parent seen and reused for every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        RankListRowBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.rank_list_row, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final AssessmentRankList.RankList assessmentRankList = rankList.get(position);
        holder.binding.setRanklist(assessmentRankList);
        // The rank comes from list order, not from the entry: position 0 shows "1" and position 4
        // shows "5", so the caller's ordering decides each rank.
        rank = position + 1;
        holder.binding.rankNoTv.setText(rank + "");
        student = new SharedPreference().GetString("student_name", context);

        if (position == 0) {
            holder.binding.headerRoot.setVisibility(View.VISIBLE);
        }
        if (position % 2 != 0) {
            holder.binding.contentRoot.setBackgroundColor(context.getResources().getColor(R.color.very_light_gray));
        }
        // An empty picture path falls back to the bundled default image; otherwise the path is
        // appended to the domain from JsonParsingURL to form the address that FileStorage loads.
        if (assessmentRankList.getStudentPic().equals("")) {
            holder.binding.studentImageIv.setImageResource(R.drawable.ic_default_boy);
        } else {
            FileStorage.loadStudentImage(context, new JsonParsingURL().getDomainurl() + assessmentRankList.getStudentPic(), holder.binding.studentImageIv);
        }

        // Runs after the odd-row shading, so the matching student's colour replaces the grey on
        // that row. Both names are upper-cased before comparing, so "asha" matches "ASHA".
        if (student.toUpperCase().equals(assessmentRankList.getStudentName().toUpperCase())) {
            holder.binding.contentRoot.setBackgroundColor(context.getResources().getColor(R.color.result_color));
        }
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    /**
     * Returning the position as the view type makes each row its own type, so a recycled holder is
     * only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RankListRowBinding binding;

        public MyViewHolder(@NonNull RankListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
