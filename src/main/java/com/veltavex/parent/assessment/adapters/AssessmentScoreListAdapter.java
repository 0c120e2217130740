/*
 * Shows each question of a scored assessment as a list row with its number, question text,
 * instructions, answer explanation, correct answer, the user's answer and its options.
 * onBindViewHolder takes one QuestionsList entry and passes its HTML strings to two WebView
 * helpers, each of which puts an image-sizing style block before the content. Text-entry questions
 * use fixed WebViews from the layout; other types get a vertical stack of new WebViews on every
 * bind. The options go to a nested ScoreListInnerOptionAdapter inside the row. The constructor
 * supplies the list and context, and the inflater is created on the first row.
 */
package com.veltavex.parent.assessment.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList;
import com.veltavex.parent.databinding.AssessmentScoreDetailsRowBinding;

import java.util.List;

public class AssessmentScoreListAdapter extends RecyclerView.Adapter<AssessmentScoreListAdapter.MyViewHolder> {

    /**
     * Held by reference as passed in, so changes made by the caller show up in getItemCount and
     * binding.
     */
    List<AssessmentAllDetailsList.QuestionsList> assessmentDataLists;
    /**
     * Stays null until the first onCreateViewHolder, then is reused for every later row.
     */
    LayoutInflater layoutInflater;
    Context context;
    /**
     * A single field for the whole adapter, rewritten on every bind, so it only holds the number
     * of the row bound most recently.
     */
    int qNumber=0;
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Gives the bind code typed access to every view in assessment_score_details_row.
         */
        AssessmentScoreDetailsRowBinding binding;
        public MyViewHolder(AssessmentScoreDetailsRowBinding binding) {
            super(binding.getRoot());
            this.binding =binding;
        }
    }

    public AssessmentScoreListAdapter(Context context,List<AssessmentAllDetailsList.QuestionsList> assessmentDataLists) {
        this.assessmentDataLists = assessmentDataLists;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is built from the first parent's context and reused, so all rows inflate
        // against that context.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because the RecyclerView attaches the row itself.
        AssessmentScoreDetailsRowBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.assessment_score_details_row, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Sets the data-binding variable so layout expressions can read this item's fields
        // directly.
        holder.binding.setAssessmentlist(assessmentDataLists.get(position));
        AssessmentAllDetailsList.QuestionsList assessmentDataList = assessmentDataLists.get(position);
        // The number is 1-based, so position 0 is labelled with the question string followed by "
        // 1".
        qNumber=position+1;
        holder.binding.questionNoTv.setText(context.getResources().getString(R.string.question)+" "+qNumber);
        loadDataIntoWebView(holder.binding.questionWv,holder.binding.questionInstructionWv,holder.binding.answerExplanationWv,
                assessmentDataLists.get(position).getQuestions_question(),assessmentDataLists.get(position).getQuestions_instructions(),
                assessmentDataLists.get(position).getAnswer_clarification());

        // Both sides are upper-cased, so "TextEntry" or "TEXTENTRY" also match. The question type
        // must not be null because toUpperCase is called on it.
        if (assessmentDataList.getQuestion_type().toUpperCase().equals("textentry".toUpperCase())){
            holder.binding.correctAnswerWvForTextentry.setVisibility(View.VISIBLE);
            loadDataInWebViewForInnerElement(holder.binding.correctAnswerWvForTextentry,assessmentDataLists.get(position).getCorrect_answer_text());
        }else{
            holder.binding.correctAnswerWvForTextentry.setVisibility(View.GONE);
            if (assessmentDataList.getCorrectAnswerLists().size() > 0) {

                // Each correct answer gets its own WebView. All of them share the single rprms
                // instance created below.
                WebView[] rb = new WebView[assessmentDataList.getCorrectAnswerLists().size()];
                RelativeLayout.LayoutParams rprms = new RelativeLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rprms.addRule(RelativeLayout.BELOW, holder.binding.correctAnswerTv.getId());
                LinearLayout relativeLayout = new LinearLayout(context);
                relativeLayout.setOrientation(LinearLayout.VERTICAL);
                // Example: two correct answers give two WebViews stacked vertically in the new
                // LinearLayout, each padded 10px on the left and top.
                for (int i = 0; i < assessmentDataList.getCorrectAnswerLists().size(); i++) {
                    rb[i] = new WebView(context);
                    rb[i].setLayoutParams(rprms);
                    rb[i].setPadding(10, 10, 0, 0);
                    loadDataInWebViewForInnerElement(rb[i], assessmentDataList.getCorrectAnswerLists().get(i).getAnswer_text());
                    relativeLayout.addView(rb[i]);
                }
                // The tag lets a later bind of the same holder find this container and remove it.
                // Without that, every rebind would add another stack of answers.
                relativeLayout.setTag("answerContainer");
                View oldCorrect = holder.binding.correctAnswerRl.findViewWithTag("answerContainer");
                if (oldCorrect != null) holder.binding.correctAnswerRl.removeView(oldCorrect);
                holder.binding.correctAnswerRl.addView(relativeLayout, rprms);
            } else {
                // Shown when a non-text-entry question has no correct answers to list.
                holder.binding.notAvailableTv2.setVisibility(View.VISIBLE);
            }
        }
        if (assessmentDataList.getQuestion_type().toUpperCase().equals("textentry".toUpperCase())){
            holder.binding.yourAnswerWvForTextentry.setVisibility(View.VISIBLE);
            // The typed answer is HTML-encoded, so any markup in it appears as literal text. The
            // correct answer above is loaded without encoding.
            loadDataInWebViewForInnerElement(holder.binding.yourAnswerWvForTextentry,TextUtils.htmlEncode(assessmentDataLists.get(position).getYour_answer_text()));
        }else{
            holder.binding.yourAnswerWvForTextentry.setVisibility(View.GONE);
            // Builds the user's chosen answers the same way as the correct answers, inside
            // yourAnswerRl.
            if (assessmentDataList.getAnsweredLists().size() > 0) {
                // The placeholder text view is hidden while there are answers to show.
                holder.binding.yourAnswerTv.setVisibility(View.GONE);
                WebView[] rb = new WebView[assessmentDataList.getAnsweredLists().size()];
                RelativeLayout.LayoutParams rprms = new RelativeLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rprms.addRule(RelativeLayout.BELOW, holder.binding.correctAnswerTv.getId());
                LinearLayout relativeLayout = new LinearLayout(context);
                relativeLayout.setOrientation(LinearLayout.VERTICAL);
                for (int i = 0; i < assessmentDataList.getAnsweredLists().size(); i++) {
                    rb[i] = new WebView(context);
                    rb[i].setLayoutParams(rprms);
                    rb[i].setPadding(10, 10, 0, 0);
                    loadDataInWebViewForInnerElement(rb[i], assessmentDataList.getAnsweredLists().get(i).getAnswer_text());
                    relativeLayout.addView(rb[i]);
                }
                relativeLayout.setTag("answerContainer");
                // Uses the same tag as the correct-answer container. Each search is limited to its
                // own parent layout, so the two containers never remove each other.
                View oldAnswer = holder.binding.yourAnswerRl.findViewWithTag("answerContainer");
                if (oldAnswer != null) holder.binding.yourAnswerRl.removeView(oldAnswer);
                holder.binding.yourAnswerRl.addView(relativeLayout, rprms);
            } else {
                // With no recorded answers only the placeholder text view shows, and no WebView
                // stack is added.
                holder.binding.yourAnswerTv.setVisibility(View.VISIBLE);
            }
        }
        // Runs for every question type, so the options list or its "not available" text appears in
        // every row.
        setAdapterForQuestionOptions(holder.binding.optionsRv,assessmentDataList.getOptionList(),holder.binding.notAvailableTv);
    }

    /**
     * data must not be null, since equals is called on it. An empty string is replaced with "Not
     * answered." before it is loaded.
     */
    private void loadDataInWebViewForInnerElement(WebView webView, String data){
        String htmlStyleString = "<style>" +
                "img{" +
                "display: inline;" +
                "max-height: 180px;" +
                "max-width: 100%;" +
                "}" +
                "</style>";
        String customData=null;
        if (data.equals(""))customData="Not answered.";
        else customData=data;
        String htmlData = htmlStyleString+customData;
        // The base URL is null, so the HTML is loaded with no origin for relative links. The style
        // block limits images to 180px high and the view's width.
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.requestFocus();
    }

    /**
     * Fills the three fixed WebViews of a row. Only the question text has placeholders replaced,
     * and only the explanation has an empty-text fallback.
     */
    private void loadDataIntoWebView(WebView questionWebView, WebView questionInstructionWebview, WebView answerExplanation,
                                     String questionText,String questionInstructionText,String answerExplanationText){
        String htmlStyleString = "<style>" +
                "img{" +
                "display: inline;" +
                "max-height: 180px;" +
                "max-width: 100%;" +
                "}" +
                "</style>";
        // A "{{response}}" placeholder in the question becomes a blank line. For example, "2 + 2 =
        // {{response}}" is shown as "2 + 2 = ______ ". Every occurrence is replaced.
        String customData=null;

        //--- Question webview
        if (questionText.contains("{{response}}"))
            customData=questionText.replace("{{response}}","______ ");
        else customData=questionText;
        String htmlData = htmlStyleString+customData;
        questionWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        WebSettings webSettings = questionWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        questionWebView.requestFocus();

        //--- Question instruction webview
        String htmlInstructionString = "<style>" +
                "img{" +
                "display: inline;" +
                "max-height: 180px;" +
                "max-width: 100%;" +
                "}" +
                "</style>";
        // The instruction text is added after the style block unchanged, with no placeholder
        // handling and no fallback for empty text.
        String htmlInstructionData = htmlInstructionString+questionInstructionText;
        questionInstructionWebview.loadDataWithBaseURL(null, htmlInstructionData, "text/html", "UTF-8", null);
        WebSettings questionInstructionWebviewSettings = questionInstructionWebview.getSettings();
        questionInstructionWebviewSettings.setJavaScriptEnabled(true);
        questionInstructionWebviewSettings.setDatabaseEnabled(true);
        questionInstructionWebviewSettings.setDomStorageEnabled(true);
        questionInstructionWebview.requestFocus();

        //--- Answer explanation webview
        String htmlExplainationString = "<style>" +
                "img{" +
                "display: inline;" +
                "max-height: 200px;" +
                "max-width: 100%;" +
                "}" +
                "</style>";
        // The explanation style allows images up to 200px high, which is taller than the 180px
        // used for the question and answers.
        if (!answerExplanationText.equals("")){
            String htmlExplainationTextData = htmlExplainationString+answerExplanationText;
            answerExplanation.loadDataWithBaseURL(null, htmlExplainationTextData, "text/html", "UTF-8", null);
        }else{
            // An empty explanation shows a fixed "Not available." paragraph under the same style
            // block.
            String notAvailableString = "<style>" +
                    "img{" +
                    "display: inline;" +
                    "max-height: 200px;" +
                    "max-width: 100%;" +
                    "}" +
                    "</style>"+"<p>" +
                    "<p>" +
                    "Not available."+
                    "</p>"+
                    "</p>";
            answerExplanation.loadDataWithBaseURL(null, notAvailableString, "text/html", "UTF-8", null);
        }
        // Unlike the other two WebViews, this one gets its settings after its content has been
        // loaded.
        WebSettings webSettings1 = answerExplanation.getSettings();
        webSettings1.setJavaScriptEnabled(true);
        webSettings1.setDatabaseEnabled(true);
        webSettings1.setDomStorageEnabled(true);
        answerExplanation.requestFocus();
    }

    private void setAdapterForQuestionOptions(RecyclerView optionRv, List<AssessmentAllDetailsList.OptionList> optionLists,TextView notAvailableText) {
        // Each bind with a non-empty list gives the nested RecyclerView a new layout manager and a
        // new ScoreListInnerOptionAdapter.
        if (optionLists.size()>0){
            optionRv.setLayoutManager(new LinearLayoutManager(context));
            ScoreListInnerOptionAdapter assessmentInnerListAdapter = new ScoreListInnerOptionAdapter(context,optionLists);
            optionRv.setAdapter(assessmentInnerListAdapter);
        }else{
            // An empty option list only makes the text view visible. The RecyclerView keeps
            // whatever adapter it already had.
            notAvailableText.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public int getItemCount() {
        // One row per question in the list passed to the constructor.
        return assessmentDataLists.size();
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the item id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so RecyclerView only reuses a holder for the
        // position it was created for.
        return position;
    }
}
