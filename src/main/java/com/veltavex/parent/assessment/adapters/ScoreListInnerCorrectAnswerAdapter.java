/*
 * Shows the correct answers for a question, one data-bound row per CorrectAnswerList, with each
 * answer's HTML rendered in a WebView. Rows are bound from correctAnswerLists, the list passed in
 * by the caller. The constructor also stores a snapshot copy of that list in childData.
 * loadDataIntoWebview prepends an image-sizing style rule, loads the HTML as UTF-8, enables
 * JavaScript, database and DOM storage, and then requests focus for the WebView.
 */
package com.veltavex.parent.assessment.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList;
import com.veltavex.parent.databinding.AssessmentScoreCorrectAnswersRowBinding;

import java.util.ArrayList;
import java.util.List;

public class ScoreListInnerCorrectAnswerAdapter extends RecyclerView.Adapter<ScoreListInnerCorrectAnswerAdapter.MyViewHolder> {
    LayoutInflater layoutInflater;
    Context context;
    List<AssessmentAllDetailsList.CorrectAnswerList> correctAnswerLists;
    private List<AssessmentAllDetailsList.CorrectAnswerList> childData;

    public ScoreListInnerCorrectAnswerAdapter(Context context, List<AssessmentAllDetailsList.CorrectAnswerList> correctAnswerLists) {
        this.context = context;
        this.correctAnswerLists = correctAnswerLists;
        // Copying into a new ArrayList means later changes to the caller's list appear in the rows
        // but not in childData.
        childData = new ArrayList<>(correctAnswerLists);
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        AssessmentScoreCorrectAnswersRowBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.assessment_score_correct_answers_row, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Logs each correct answer's text at verbose level as its row is bound.
        Log.v("correct_answer_binded", "called" + correctAnswerLists.get(position).getAnswer_text());
        holder.binding.setCorrectanswerlist(correctAnswerLists.get(position));
        loadDataIntoWebview(holder.binding.correctAnswersWv, correctAnswerLists.get(position).getAnswer_text());
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    /**
     * Each position is its own view type, so holders are only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return correctAnswerLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AssessmentScoreCorrectAnswersRowBinding binding;

        public MyViewHolder(@NonNull AssessmentScoreCorrectAnswersRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The style rule fits images to the WebView's width with auto height. Because every bind calls
     * requestFocus, focus moves to the WebView of whichever row was bound last.
     */
    private void loadDataIntoWebview(WebView wv, String answers) {
        String head = "<style>img{display: inline;height: auto;max-width: 100%;}</style>";
        wv.loadDataWithBaseURL(null, head + answers, "text/html", "UTF-8", null);
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        wv.requestFocus();
    }


}
