/*
 * Shows one question's answer options as drag-to-reorder rows, each drawing its option HTML in a
 * WebView, and stores the new order once a drag ends. The touch-helper contract drives the flow:
 * onRowSelected greys the lifted row, onRowMoved reorders the backing list step by step, and
 * onRowClear restores the colour and hands the whole reordered list to InsertOptionListInDB. The
 * assessment and question ids used for that save are not passed in; onBindViewHolder copies them
 * from the rows it binds, so a save needs at least one bind to have run first.
 */
package com.veltavex.parent.assessment.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.assessment.asynctask.InsertOptionListInDB;
import com.veltavex.parent.assessment.modelclass.AssessmentTestOptionList;
import com.veltavex.parent.assessment.modelclass.ItemMoveCallback;
import com.veltavex.parent.constants.SharedPreferenceConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter that also acts as the drag contract, so the same instance that reorders testOptionsLists
 * is the one that saves it.
 */
public class AssociateOptionListAdapter2 extends RecyclerView.Adapter<AssociateOptionListAdapter2.MyViewHolder>
        implements ItemMoveCallback.ItemTouchHelperContract {
    Context context;
    /**
     * Backing list shared with the caller; drags reorder this same list object rather than a copy.
     */
    List<AssessmentTestOptionList> testOptionsLists;
    String questionType;
    /**
     * Both start null and are filled from each bound row, so they hold the ids of the last row
     * bound.
     */
    Integer assessmentId, questionId;
    /**
     * Reused scratch list of option ids (as strings) in current row order, rebuilt on each save.
     */
    List<String> optionSelectedList;
    int startPosition;

    public AssociateOptionListAdapter2(Context context, List<AssessmentTestOptionList> testOptionsListArrayList, String questionType) {
        this.context = context;
        this.testOptionsLists = testOptionsListArrayList;
        Log.v("list_size", testOptionsListArrayList.size() + "");
        this.questionType = questionType;
        optionSelectedList = new ArrayList<>();
    }

    @Override
    public AssociateOptionListAdapter2.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                       int viewType) {
        // inflate the item Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.assessment_associate_options_row, parent, false);
        MyViewHolder vh = new MyViewHolder(v); // pass the view to View Holder
        return vh;
    }


    /**
     * Moves a row by swapping with its neighbour once per step, so a jump of several places is a
     * chain of adjacent swaps. Example: [A(r1), B(r2), C(r3)] moved 0 to 2 becomes [B(r1), C(r2),
     * A(r3)], so the options reorder while r1..r3 keep their positions.
     */
    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Dragging down walks i upward, swapping each item with the one below it.
        if  (fromPosition < toPosition) {
            for(int i=fromPosition;i <toPosition;++i)
            {
                String newOptionName = testOptionsLists.get(i).getOption_list_responses();
                String oldOptionName = testOptionsLists.get(i+1).getOption_list_responses();

                // The response text is swapped between neighbours before the objects themselves
                // are swapped, so it stays with its row while the option text and id move.
                testOptionsLists.get(i+1).setOption_list_responses(newOptionName);
                testOptionsLists.get(i).setOption_list_responses(oldOptionName);

               //Swaping column items
                Collections.swap(testOptionsLists, i, i+1);
                Log.v("onRowMoved", "called"+fromPosition+","+toPosition);
            }
        }
        else if(fromPosition > toPosition)
        {
            // Dragging up walks i downward, swapping with the item above, with the same response
            // hand-off as the downward case.
            for(int i=fromPosition; i > toPosition; --i)//UP SHIFT
            {
                String newOptionName = testOptionsLists.get(i).getOption_list_responses();
                String oldOptionName = testOptionsLists.get(i-1).getOption_list_responses();

                testOptionsLists.get(i-1).setOption_list_responses(newOptionName);
                testOptionsLists.get(i).setOption_list_responses(oldOptionName);

                Collections.swap(testOptionsLists, i, i-1);

            }
        }

        startPosition = fromPosition;

        // The list is already reordered here, so RecyclerView only has to animate the single move.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onRowSelected(AssociateOptionListAdapter2.MyViewHolder myViewHolder) {
        myViewHolder.rowCv.setBackgroundColor(Color.GRAY);

    }

    /**
     * Runs when the drag is released; the save happens here rather than on every step of
     * onRowMoved.
     */
    @Override
    public void onRowClear(AssociateOptionListAdapter2.MyViewHolder myViewHolder) {
        Log.v("onRowClear", "called");
        // Resets the grey set in onRowSelected back to the row's normal colour.
        myViewHolder.rowCv.setBackgroundColor(context.getResources().getColor(R.color.very_light_gray));
        saveDetailsInDB(testOptionsLists);
    }

    /**
     * Builds the ordered id list and a summary record, then starts InsertOptionListInDB with the
     * full reordered list; exceptions are printed and swallowed, so a failed save leaves the
     * on-screen order unchanged.
     */
    private void saveDetailsInDB(List<AssessmentTestOptionList> optionsListAssessAnswer) {
        try {
            // Cleared first so each save reflects only the current order.
            optionSelectedList.clear();
            for (int i = 0; i < optionsListAssessAnswer.size(); i++) {
                if (!optionSelectedList.contains(optionsListAssessAnswer.get(i).getOptionId())) {

                    optionSelectedList.add(Integer.toString(optionsListAssessAnswer.get(i).getOptionId()));
                }
            }
            // Summary record uses option id 0 and the ids picked up during binding, marked true,
            // with the ordered ids attached.
            AssessmentTestOptionList list = new AssessmentTestOptionList(0, null, null, null, questionId, questionType, assessmentId, true, false, optionSelectedList,false);
            if (testOptionsLists != null) {
                new InsertOptionListInDB(context, assessmentId, questionId
                        , 0, testOptionsLists, true, false, list, list.getQuestionType()).execute();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }


    }

    /**
     * Draws the option HTML, always shows the drag handle, and records the question's ids for
     * later saves.
     */
    @Override
    public void onBindViewHolder(final AssociateOptionListAdapter2.MyViewHolder myViewHolder, final int position) {
        final AssessmentTestOptionList list;
        list = testOptionsLists.get(position);
        loadQuestionDataIntoWebview(myViewHolder.optionWebView,list.getOptionSelected());

        myViewHolder.dragDropIv.setVisibility(View.VISIBLE);

        assessmentId = list.getAssessmentId();
        questionId = list.getQuestionId();
        Log.v("onBindViewHolder" ,"item_moved");

        // Consuming long clicks on the WebView and turning off long-click and haptics keeps a long
        // press from going to the web content.
        myViewHolder.optionWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        myViewHolder.optionWebView.setLongClickable(false);
        myViewHolder.optionWebView.setHapticFeedbackEnabled(false);
    }

    /**
     * Prepends a style rule that caps images at 150px high and the row width, then loads the HTML
     * with no base URL and enables JavaScript, database and DOM storage.
     */
    private void loadQuestionDataIntoWebview(WebView item_questionWebView, String questionAsked) {
        Log.v("loadWebData","called");
        item_questionWebView.loadDataWithBaseURL(null, "<style>img{display: inline;max-height: 150px;" + "max-width: 100%;}</style>" + questionAsked, "text/html", "UTF-8", null);
        WebSettings webSettings = item_questionWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        item_questionWebView.requestFocus();
        SharedPreference sharePrefs = new SharedPreference();
        item_questionWebView.setVerticalScrollBarEnabled(false);
        // The stored height is read and logged only; the WebView size is not changed here.
        int webView_height = sharePrefs.GetInt(SharedPreferenceConstant.Webview_Height, context);
        Log.v("set_height", "cld" + webView_height + questionType);
    }

    @Override
    public int getItemCount() {
        return testOptionsLists.size();
    }

    /**
     * Holds the row root (used for the drag highlight), the option WebView and the drag handle.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View rowCv;
        WebView optionWebView;
        ImageView dragDropIv;

        public MyViewHolder(View itemView) {
            super(itemView);

            //setting holder
            optionWebView = (WebView) itemView.findViewById(R.id.associate_option_tv);
            dragDropIv = (ImageView) itemView.findViewById(R.id.drag_drop_iv);
            rowCv = itemView;
        }
    }
}
