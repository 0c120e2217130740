/*
 * Renders each answer option of an associate question as HTML in a WebView row. On each bind, the
 * option's response markup is prefixed with a style block that limits image size. It is then
 * loaded with JavaScript and DOM storage enabled, and the WebView is set to wrap its content. The
 * constructor clears the value stored under Webview_Height in SharedPreference. A helper builds an
 * updated option record for a selected or deselected option and passes it, together with the whole
 * option list, to InsertOptionListInDB, which it runs with execute().
 */
package com.veltavex.parent.assessment.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.assessment.asynctask.InsertOptionListInDB;
import com.veltavex.parent.assessment.modelclass.AssessmentTestOptionList;
import com.veltavex.parent.constants.SharedPreferenceConstant;

import java.util.ArrayList;
import java.util.List;

class AssociateOptionListAdapter extends RecyclerView.Adapter<AssociateOptionListAdapter.MyViewHolder> {

    Context context;
    List<AssessmentTestOptionList> testOptionsLists;
    ProgressBar progressBar;
    /**
     * Points to the same list object as testOptionsLists, not a copy, so any change made through
     * one reference is visible through the other.
     */
    List<AssessmentTestOptionList> sampleList;
    /**
     * Holds the ids of selected options as decimal strings, built with Integer.toString when an
     * option is selected.
     */
    List<String> optionSelectedList;
    /**
     * Replaced with a new empty list every time a row is bound.
     */
    List<Integer> heightList;
    public AssociateOptionListAdapter(Context context, List<AssessmentTestOptionList> testOptionsLists,ProgressBar progressBar) {
        this.context = context;
        this.testOptionsLists = testOptionsLists;
        this.progressBar=progressBar;
        this.sampleList = testOptionsLists;
        Log.v("list_size_1",""+testOptionsLists.size());
        new SharedPreference().Remove(SharedPreferenceConstant.Webview_Height,context);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        WebView optionWebView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            optionWebView = itemView.findViewById(R.id.associate_option_tv);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.assessment_associate_options_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final AssessmentTestOptionList testOptionList = testOptionsLists.get(position);
        loadQuestionDataIntoWebview(holder.optionWebView,testOptionList.getOption_list_responses());
    }

    /**
     * The base URL is null, so the markup has no origin against which relative paths resolve;
     * images need absolute or inline sources to show.
     */
    private void loadQuestionDataIntoWebview(WebView questionWebView,String questionResponse) {
        heightList=new ArrayList<>();
        Log.v("load_match_following",""+questionResponse);
        // Images stay inline and are capped at 150px tall and the row width. For example, a
        // 600x400 image in a 300px-wide row is scaled to keep its ratio, giving 225x150.
        String htmlStyleString = "<style>" +
                "img{" +
                "display: inline;" +
                "max-height: 150px;" +
                "max-width: 100%;" +
                "}" +
                "</style>";
        // If the response is null, string concatenation appends the text "null" after the style
        // block, so the row shows that word.
        String customData=questionResponse;
        String htmlData = htmlStyleString+customData;
        questionWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        WebSettings webSettings = questionWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        questionWebView.requestFocus();
        questionWebView.setVerticalScrollBarEnabled(false);
        // Layout params are reset to WRAP_CONTENT on every bind, so a recycled row resizes to the
        // new option's content instead of keeping the previous height.
        questionWebView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }
    /**
     * A null option does nothing. A selected option adds its id to optionSelectedList, shows the
     * list size in a toast and saves a copy built with that list. A deselected option removes its
     * id and saves a copy with a null list and the selection flag false.
     */
    private void saveDetailsInDB(AssessmentTestOptionList testOptionList,boolean isOptionSelected,int position) {
        if (testOptionList != null) {
            if (isOptionSelected == true) {
                if (!optionSelectedList.contains(testOptionList.getOptionId())) {
                    optionSelectedList.add(Integer.toString(testOptionList.getOptionId()));
                }
                Toast.makeText(context, "" + optionSelectedList.size(), Toast.LENGTH_SHORT).show();
                AssessmentTestOptionList testOptionList1 = new AssessmentTestOptionList(testOptionList.getOptionId(),
                        testOptionList.getOptionSelected(), testOptionList.getOption_list_responses(), testOptionList.getOption_status(),
                        testOptionList.getQuestionId(), testOptionList.getQuestionType(), testOptionList.getAssessmentId(), true, false,
                        optionSelectedList, false);
                // The whole option list is passed along with the single updated record, so the
                // task has every option of the question as well as the changed one.
                InsertOptionListInDB thread = new InsertOptionListInDB(context,testOptionList.getAssessmentId(), testOptionList.getQuestionId(),
                        testOptionList.getOptionId(), testOptionsLists, true, false, testOptionList1,testOptionList1.getQuestionType());
                thread.execute();
            }else{
                optionSelectedList.remove(testOptionList.getOptionId());
                AssessmentTestOptionList testOptionList1 = new AssessmentTestOptionList(testOptionList.getOptionId(),
                        testOptionList.getOptionSelected(), testOptionList.getOption_list_responses(), testOptionList.getOption_status(),
                        testOptionList.getQuestionId(), testOptionList.getQuestionType(), testOptionList.getAssessmentId(), false, false,
                        null, false);
                InsertOptionListInDB thread = new InsertOptionListInDB(context,testOptionList.getAssessmentId(), testOptionList.getQuestionId(),
                        testOptionList.getOptionId(), testOptionsLists, false, false, testOptionList1,testOptionList1.getQuestionType());
                thread.execute();
            }
        }
    }

    /**
     * One row per option in the list supplied at construction.
     */
    @Override
    public int getItemCount() {
        return testOptionsLists.size();
    }
}
