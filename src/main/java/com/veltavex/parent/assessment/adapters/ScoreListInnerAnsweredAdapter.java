/*
 * Shows the answers a student gave, one data-bound row per AnsweredList. Each answer's HTML is
 * rendered in a WebView. onBindViewHolder sets the item on the binding, then passes its answer
 * text to loadDataIntoWebview. That method prepends a style rule that fits images to the view's
 * width and loads the result as UTF-8 HTML. Both onBindViewHolder and getItemCount write verbose
 * log lines under the tag answer_binded.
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
import com.veltavex.parent.databinding.AssessmentScoreInnerAnswersRowBinding;

import java.util.List;

public class ScoreListInnerAnsweredAdapter extends RecyclerView.Adapter<ScoreListInnerAnsweredAdapter.MyViewHolder> {
    LayoutInflater layoutInflater;
    Context context;
    List<AssessmentAllDetailsList.AnsweredList> answeredLists;

    public ScoreListInnerAnsweredAdapter(Context context, List<AssessmentAllDetailsList.AnsweredList> answeredLists) {
        this.context = context;
        this.answeredLists = answeredLists;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        AssessmentScoreInnerAnswersRowBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.assessment_score_inner_answers_row, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Log.v("answer_binded", "called");
        holder.binding.setAnswerlist(answeredLists.get(position));
        loadDataIntoWebview(holder.binding.answersWv, answeredLists.get(position).getAnswer_text());
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    /**
     * Each position gets its own view type, so a row's holder and WebView are only reused for that
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // getItemCount is called often by RecyclerView, so this line logs on every layout pass,
        // not once per list.
        Log.v("answer_binded", "called" + answeredLists.size());
        return answeredLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AssessmentScoreInnerAnswersRowBinding binding;

        public MyViewHolder(@NonNull AssessmentScoreInnerAnswersRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The style rule keeps images inline and caps their width at the WebView's width with auto
     * height, so a wide picture in an answer scales down proportionally.
     */
    private void loadDataIntoWebview(WebView wv, String answers) {
        String head = "<style>img{display: inline;height: auto;max-width: 100%;}</style>";
        // With a null base URL, relative paths inside the answer text have no server to resolve
        // against.
        wv.loadDataWithBaseURL(null, head + answers, "text/html", "UTF-8", null);
        WebSettings webSettings = wv.getSettings();
        // JavaScript, database and DOM storage are enabled for the answer content on this WebView.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }
}
