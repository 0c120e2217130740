/*
 * Shows a question's answer options either as single-choice radio rows or as multi-choice checkbox
 * rows, picked by questionType, and saves each change through InsertOptionListInDB. On every bind
 * it reads the saved answers for the question from the database and re-checks the options marked
 * there. Current choices live in two static lists in StringConstants: optionSelectedList for
 * single choice and optionMultiSelectionList for multiple choice. The radio click handler also
 * unchecks the other visible rows and saves each of them as unchecked before saving the clicked
 * row.
 */
package com.veltavex.parent.assessment.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.assessment.asynctask.InsertOptionListInDB;
import com.veltavex.parent.assessment.asynctask.RetrieveAssessmentDetailsFromDB;
import com.veltavex.parent.assessment.modelclass.AssessmentTestOptionList;
import com.veltavex.parent.constants.StringConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Both modes share one row layout holding a checkbox and a radio-style checkbox; binding shows the
 * one the mode needs.
 */
public class MultiselectionOptionListAdapter extends RecyclerView.Adapter<MultiselectionOptionListAdapter.MyViewHolder> {
    Context context;
    List<AssessmentTestOptionList> testOptionsLists;
    String questionType;
    /**
     * Saved records for the current question, replaced on each bind and read again by the radio
     * click handler.
     */
    List<AssessmentTestOptionList> sampleList = null;
    boolean isInitialLoading = false;
    /**
     * Position of the radio row checked in this adapter, or -1 when none is; it is set only by
     * radio clicks.
     */
    private int selectedPosition = -1;
    /**
     * The RecyclerView passed to onCreateViewHolder, kept so the radio handler can walk the
     * visible rows.
     */
    ViewGroup viewGroupParent = null;

    RecyclerView recyclerView;

    List<Integer> checkedPositions;

    /**
     * The RecyclerView argument is stored but never read; the radio handler walks viewGroupParent
     * instead.
     */
    public MultiselectionOptionListAdapter(Context context, List<AssessmentTestOptionList> testOptionsListArrayList, String
            questionType, RecyclerView recyclerView) {
        Log.v("MultiselectionAdapter", "called");
        this.context = context;
        this.testOptionsLists = testOptionsListArrayList;
        this.questionType = questionType;
        this.recyclerView = recyclerView;
        sampleList = new ArrayList<>();
        checkedPositions = (new ArrayList<>());
    }

    @Override
    public MultiselectionOptionListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                           int viewType) {
        // inflate the item Layout
        viewGroupParent = parent;
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.assessment_mcq_options_row, parent, false);
        MyViewHolder vh = new MyViewHolder(v); // pass the view to View Holder
        return vh;
    }

    /**
     * Reloads saved answers, then sets up the row for the mode; questionType matching neither mode
     * leaves the row's WebView unloaded and no listener attached.
     */
    @Override
    public void onBindViewHolder(final MultiselectionOptionListAdapter.MyViewHolder myViewHolder, final int position) {
        isInitialLoading = true;
        final AssessmentTestOptionList list;
        list = testOptionsLists.get(position);
        try {
            // On failure sampleList keeps its previous value (empty at first), so the row shows no
            // saved answer.
            sampleList = retrieveDataFromDb(list.getQuestionId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Matched ignoring case here, while saveDetailsInDB matches its selection branch
        // case-sensitively.
        if (questionType.equalsIgnoreCase("selection")) {

            Log.v("onBind_multiHolder", selectedPosition + "," + position + "\n" + sampleList.size());
            // check the radio button if position is selected
            myViewHolder.radioButton.setVisibility(View.VISIBLE);
            myViewHolder.checkBox.setVisibility(View.GONE);
            loadQuestionDataIntoWebview(myViewHolder.optionWebView, list.getOptionSelected(), myViewHolder.radioButton);
            // The in-memory selection decides first; saved records below can only turn the radio
            // on, not off.
            if (position == selectedPosition) {
                myViewHolder.radioButton.setChecked(true);
                list.setIsSelected(true);
            } else {
                myViewHolder.radioButton.setChecked(false);
                list.setIsSelected(false);

            }
            // set the onclick listener for radio button
            myViewHolder.radioButton.setOnClickListener(onStateChangedListener(myViewHolder, myViewHolder.radioButton, position, list));
            if (sampleList.size() > 0) {
                for (int i = 0; i < sampleList.size(); i++) {
                    Log.v("sampee", sampleList.get(i).getOptionId() + "=?" + list.getOptionId() + "\n"
                            + sampleList.get(i).getQuestionId() + "=?" + list.getQuestionId() + "\n" +
                            sampleList.get(i).getIsMarkedBln());
                    // A record restores this row only when option id and question id both match
                    // and it is marked.
                    if (sampleList.get(i).getOptionId().equals(list.getOptionId())
                            && sampleList.get(i).getQuestionId().equals(list.getQuestionId())&&
                            sampleList.get(i).getIsMarkedBln()) {
                        Log.v("checkbox", "SELECTED");
                        myViewHolder.radioButton.setChecked(true);
                        list.setIsSelected(true);
                        myViewHolder.radioButton.setBackground(context.getResources().getDrawable(R.drawable.radio_btn_selected));

                    }
                }
            }
        } else if (questionType.equalsIgnoreCase("multiple selection")) {
            loadQuestionDataIntoWebview(myViewHolder.optionWebView, list.getOptionSelected(), myViewHolder.checkBox);
            // This log is outside the try block, so it only reads get(0) when sampleList has entries.
            Log.v("sampleList_multi", "selection" + sampleList.size() + "\n" + (sampleList.isEmpty() ? "" : sampleList.get(0).getOptionList()));
            try {
                // For each record with a non-empty option list, any marked record for this option
                // merges that option list into the static multi-selection list and checks the box.
                // Example: records [(id 5, marked, ["5","7"])] for option 5 add "5" and "7" once
                // each.
                if (sampleList != null && sampleList.size() > 0) {
                    for (int j = 0; j < sampleList.size(); j++) {
                        if (sampleList.get(j).getOptionList() != null) {
                            Log.v("sampleList", "postiotn:-" + j + "," + sampleList.size()
                                    + "\n" + sampleList.get(j).getOptionList());
                            int optionListSize = sampleList.get(j).getOptionList().size();
                            List<String> optionListFromDB = sampleList.get(j).getOptionList();
                            if (optionListSize > 0) {
                                // restore the saved multi-selection for this option
                                for (int i = 0; i < sampleList.size(); i++) {
                                    if (sampleList.get(i).getOptionId().equals(list.getOptionId())
                                            && sampleList.get(i).getQuestionId().equals(list.getQuestionId())&&
                                            sampleList.get(i).getIsMarkedBln()) {
                                        // Adds only missing entries, so repeated binds do not
                                        // duplicate ids.
                                        for (int k = 0; k < optionListFromDB.size(); k++) {
                                            if (!StringConstants.optionMultiSelectionList.contains(optionListFromDB.get(k))) {
                                                StringConstants.optionMultiSelectionList.add(optionListFromDB.get(k));
                                            }
                                        }
                                        Log.v("multi_selection","inside_loops"+optionListFromDB+"\n"+StringConstants.optionMultiSelectionList.toString());
                                        myViewHolder.checkBox.setChecked(true);
                                        list.setIsSelected(true);
                                        myViewHolder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.ic_checkbox_selected_grn));
                        }

                                   }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The box has already toggled when onClick runs, so isChecked is the new state; the
            // background follows it, then the change is saved.
            myViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myViewHolder.checkBox.isChecked()) {
                        myViewHolder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.ic_checkbox_selected_grn));

                    } else {
                        myViewHolder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.ic_checkbox_unselected_grn));

                    }
                    saveDetailsInDB(list, myViewHolder.checkBox.isChecked(), position, list.getOptionId(), questionType);

                }
            });
        }


    }

    /**
     * Same HTML and WebView setup as the drag adapter, without the height read; the third view is
     * made visible so callers pass whichever control the mode uses.
     */
    private void loadQuestionDataIntoWebview(WebView item_questionWebView, String questionAsked, AppCompatCheckBox radioButton) {
        Log.v("loadWebData", "called");
        item_questionWebView.loadDataWithBaseURL(null, "<style>img{display: inline;max-height: 150px;" +
                "max-width: 100%;}</style>" + questionAsked, "text/html", "UTF-8", null);
        WebSettings webSettings = item_questionWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        item_questionWebView.requestFocus();
        item_questionWebView.setVerticalScrollBarEnabled(false);
        item_questionWebView.setScrollbarFadingEnabled(true);
        radioButton.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a record for the option with the new checked state and starts InsertOptionListInDB
     * with it and testOptionsLists.
     */
    private void saveDetailsInDB(AssessmentTestOptionList list, boolean isChecked, int position, Integer optionId, String
            multipleSelection) {
        Log.v("saveDetailsInDB", "db_called" + multipleSelection);
        if (list != null) {
            if (isChecked) {
                Log.v("insert_data_in_db", "checked");
                // Compares with the literal "SELECTION" case-sensitively; any other questionType,
                // including other casings of "selection", takes the multi-choice branch.
                if (multipleSelection.equals("selection".toUpperCase())) {
                    // Clearing before adding keeps at most one id in the single-choice list.
                    StringConstants.optionSelectedList.clear();
                    if (!StringConstants.optionSelectedList.contains(Integer.toString(list.getOptionId()))) {
                        StringConstants.optionSelectedList.add(Integer.toString(list.getOptionId()));
                    }
                    Log.v("optionSelectedList", StringConstants.optionSelectedList.toString() + list.getOptionId());
                    AssessmentTestOptionList optionList = new AssessmentTestOptionList(list.getOptionId(), list.getOptionSelected(), list.getOption_list_responses(), list.getOption_status()
                            , list.getQuestionId(), list.getQuestionType(), list.getAssessmentId(),
                            true, false, StringConstants.optionSelectedList,false);
                    new InsertOptionListInDB(context, list.getAssessmentId(), list.getQuestionId()
                            , list.getOptionId(), testOptionsLists, true, false, optionList, optionList.getQuestionType()).execute();
                } else {
                    if (!StringConstants.optionMultiSelectionList.contains(Integer.toString(list.getOptionId()))) {
                        StringConstants.optionMultiSelectionList.add(Integer.toString(list.getOptionId()));
                    }
                    Log.v("optionList", StringConstants.optionMultiSelectionList.toString() + list.getOptionId());
                    AssessmentTestOptionList testOptionList = new AssessmentTestOptionList(list.getOptionId(),
                            list.getOptionSelected(),
                            list.getOption_list_responses(),
                            list.getOption_status()
                            , list.getQuestionId(),
                            list.getQuestionType(),
                            list.getAssessmentId(),
                            true, false, StringConstants.optionMultiSelectionList,false);
                    // In multi-choice mode the row's entry is replaced in place, so the list
                    // passed to the save holds the new state.
                    testOptionsLists.remove(position);
                    testOptionsLists.add(position, testOptionList);
                    new InsertOptionListInDB(context, list.getAssessmentId(), list.getQuestionId()
                            , list.getOptionId(), testOptionsLists, true, false
                            , testOptionList, testOptionList.getQuestionType()).execute();
                }
            } else {
                Log.v("insert_data_in_db", "UN_checked");
                if (multipleSelection.equals("selection".toUpperCase())) {
                    // Removing an id that is not present leaves the list unchanged.
                    StringConstants.optionSelectedList.remove(Integer.toString(optionId));
                    Log.v("optionSelectedList", "else" + StringConstants.optionSelectedList.toString() + optionId);
                    AssessmentTestOptionList optionList = new AssessmentTestOptionList(list.getOptionId(), list.getOptionSelected(), list.getOption_list_responses(), list.getOption_status()
                            , list.getQuestionId(), list.getQuestionType(), list.getAssessmentId(),
                            false, false, StringConstants.optionSelectedList,false);
                    new InsertOptionListInDB(context, list.getAssessmentId(), list.getQuestionId()
                            , list.getOptionId(), testOptionsLists, false, false, optionList, optionList.getQuestionType()).execute();
                } else {
                    StringConstants.optionMultiSelectionList.remove(Integer.toString(optionId));
                    Log.v("optionList", "else" + StringConstants.optionMultiSelectionList.toString() + optionId);
                    AssessmentTestOptionList testOptionList = new AssessmentTestOptionList(list.getOptionId(),
                            list.getOptionSelected(),
                            list.getOption_list_responses(),
                            list.getOption_status()
                            , list.getQuestionId(), list.getQuestionType(),
                            list.getAssessmentId()
                            , false, false, StringConstants.optionMultiSelectionList,false);
                    testOptionsLists.remove(position);
                    testOptionsLists.add(position, testOptionList);
                    new InsertOptionListInDB(context, list.getAssessmentId(), list.getQuestionId()
                            , list.getOptionId(), testOptionsLists, false, false, testOptionList, testOptionList.getQuestionType()).execute();
                }
            }


        }
    }

    /**
     * Builds the radio click handler; order matters: record the new selectedPosition, uncheck and
     * save the other visible rows, then save this row.
     */
    private View.OnClickListener onStateChangedListener(final MyViewHolder holder, final AppCompatCheckBox checkBox, final int position
            , final AssessmentTestOptionList
                                                                list) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    checkBox.setBackground(context.getResources().getDrawable(R.drawable.radio_btn_selected));
                    selectedPosition = position;
                } else {
                    selectedPosition = -1;
                    checkBox.setBackground(context.getResources().getDrawable(R.drawable.radio_btn_unselected));
                }


                // reset the radio buttons of every other visible row
                RecyclerView parentRecycler = (RecyclerView) viewGroupParent;
                // Only attached child views are walked; rows scrolled off screen are not touched
                // here.
                for (int i = 0; i < parentRecycler.getChildCount(); i++) {
                    int childPosition = parentRecycler.getChildAdapterPosition(parentRecycler.getChildAt(i));
                    if (selectedPosition != childPosition) {
                        Log.v("unselected_remaining", "");
                        AppCompatCheckBox otherButton = (AppCompatCheckBox) parentRecycler.getChildAt(i).findViewById(R.id.radio_btn);
                        // NO_POSITION children are skipped for the save because their position
                        // cannot index testOptionsLists.
                        if (otherButton.isChecked() && childPosition != RecyclerView.NO_POSITION) {
                            otherButton.setChecked(false);
                            AssessmentTestOptionList otherList = testOptionsLists.get(childPosition);
                            saveDetailsInDB(otherList, false, childPosition, otherList.getOptionId(), questionType);
                        }
                        otherButton.setBackground
                                (context.getResources().getDrawable(R.drawable.radio_btn_unselected));
                    }
                }
                // Runs after the other rows are saved as unchecked, so a checked save here leaves
                // only this id in the single-choice list.
                saveDetailsInDB(list, checkBox.isChecked(), position, list.getOptionId(), questionType);

                // The second if runs last on every pass, so when any records exist the flag ends
                // equal to position == selectedPosition.
                if (sampleList.size() > 0) {
                    for (int i = 0; i < sampleList.size(); i++) {
                        Log.v("sampee", "" + sampleList.get(i).getOptionId() + sampleList.get(i).getOptionList());
                        if (sampleList.get(i).getOptionId() == list.getOptionId()
                                && sampleList.get(i).getQuestionId() == list.getQuestionId()){
                            list.setIsSelected(true);
                        }else{
                            list.setIsSelected(false);
                        }
                        if (position == selectedPosition) {
                            list.setIsSelected(true);
                        } else {
                            list.setIsSelected(false);
                        }
                    }
                }
            }

        };
    }

    /**
     * Waits on the background task with get(), so binding pauses until the read finishes; the
     * result also replaces sampleList.
     */
    private List<AssessmentTestOptionList> retrieveDataFromDb(Integer questionId) throws
            ExecutionException, InterruptedException {
        sampleList = new RetrieveAssessmentDetailsFromDB(context, null, questionId).execute().get();
        return sampleList;
    }

    /**
     * Each position is its own view type, so a row's holder is only reused for that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return testOptionsLists.size();
    }

    /**
     * Reports the position as the id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Both controls are AppCompatCheckBox; the radio look comes from the radio_btn drawables.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        WebView optionWebView;
        AppCompatCheckBox checkBox;
        AppCompatCheckBox radioButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            //setting holder
            optionWebView = (WebView) itemView.findViewById(R.id.mcq_option_tv);
            checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.mcq_checkbox);
            radioButton = (AppCompatCheckBox) itemView.findViewById(R.id.radio_btn);

        }
    }
}
