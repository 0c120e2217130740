/*
 * Lists the answer options for a question, numbered "1)", "2)" and so on, with each option's HTML
 * rendered in a WebView. onBindViewHolder attaches the OptionList item to the binding, writes the
 * option number, and hands the option text to loadDataIntoWebview. That method adds an
 * image-sizing style, loads the HTML, enables JavaScript and storage, and requests focus. This
 * adapter does not override getItemViewType, so all option rows share one view type and recycled
 * holders are rebound for any position.
 */
package com.veltavex.parent.assessment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList;
import com.veltavex.parent.databinding.AssessmentScoreInnerOptionsRowBinding;

import java.util.List;

public class ScoreListInnerOptionAdapter extends RecyclerView.Adapter<ScoreListInnerOptionAdapter.MyViewHolder> {
    LayoutInflater layoutInflater;
    Context context;
    List<AssessmentAllDetailsList.OptionList> optionList;

    public ScoreListInnerOptionAdapter(Context context, List<AssessmentAllDetailsList.OptionList> optionList) {
        this.context = context;
        this.optionList = optionList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        AssessmentScoreInnerOptionsRowBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.assessment_score_inner_options_row, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.binding.setOptionslist(optionList.get(position));
        // The + operator is evaluated left to right, so position + 1 is added as an int before ")"
        // is appended: position 2 gives "3)", not "21)".
        holder.binding.optionNoTv.setText(position + 1 + ")");
        loadDataIntoWebview(holder.binding.optionsWv, optionList.get(position).getOption_list());
    }

    @Override
    public int getItemCount() {
        return optionList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AssessmentScoreInnerOptionsRowBinding binding;

        public MyViewHolder(@NonNull AssessmentScoreInnerOptionsRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The style keeps images inline and no wider than the WebView. Because every bind calls
     * requestFocus, focus ends on the WebView of the row bound last.
     */
    private void loadDataIntoWebview(WebView wv, String options) {
        String head = "<style>img{display: inline;height: auto;max-width: 100%;}</style>";
        wv.loadDataWithBaseURL(null, head + options, "text/html", "UTF-8", null);
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        wv.requestFocus();
    }

}
