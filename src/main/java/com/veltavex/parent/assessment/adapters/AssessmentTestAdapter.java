/*
 * Shows a scrolling list of assessment questions, one row per question, and makes visible only the
 * layout that fits each question's type. Multiple-selection and selection questions share one
 * option list, text entry shows HTML inputs in a WebView, associate shows a fixed column next to a
 * draggable one, and order shows a single draggable list. Binding a row writes its question id and
 * type to shared preferences and to static StringConstants fields, so other code sees the last
 * bound row as the current question. Text-entry answers are read from the WebView with JavaScript
 * and stored locally through InsertOptionListInDB. Answers saved earlier are read back with
 * RetrieveAssessmentDetailsFromDB and used to fill in the inputs again.
 */
package com.veltavex.parent.assessment.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.assessment.asynctask.InsertOptionListInDB;
import com.veltavex.parent.assessment.asynctask.RetrieveAssessmentDetailsFromDB;
import com.veltavex.parent.assessment.modelclass.AssessmentTestList;
import com.veltavex.parent.assessment.modelclass.AssessmentTestOptionList;
import com.veltavex.parent.assessment.modelclass.ItemMoveCallback;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.databinding.AssessmentTestListRowBinding;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * getItemViewType returns the position, so every question has its own view type and a row's holder
 * is only reused for that same question, never for another one.
 */
public class AssessmentTestAdapter extends RecyclerView.Adapter<AssessmentTestAdapter.myViewHolder> {
    Context context;
    WebViewClient webViewClient = null;
    List<AssessmentTestList> assessmentTestLists;
    List<AssessmentTestOptionList> testOptionsLists;
    List<AssessmentTestOptionList> testOptionsLists1;
    List<AssessmentTestOptionList> associateOptionList;
    List<AssessmentTestOptionList> orderOptionsList;
    int currentItemPos;
    TextView questionCountTv;
    LayoutInflater layoutInflater;
    AssociateOptionListAdapter associateOptionListAdapter;
    MultiselectionOptionListAdapter multiselectionOptionListAdapter;
    /**
     * Shared script buffer that several loops and callbacks overwrite in turn; whatever was
     * assigned last is what a later loadUrl call runs.
     */
    String javaScript = null;
    /**
     * Holds the WebView of the text-entry row bound most recently.
     */
    WebView webView = null;
    ArrayList<View> views;
    boolean isTextValue;
    /**
     * Saved answers for the text-entry question bound most recently; retrieveDataFromDb replaces
     * it, and the WebView callbacks read the list that was passed to them.
     */
    List<AssessmentTestOptionList> sampleList;
    /**
     * position and count are fields rather than locals, and loops in several methods use them as
     * counters. Callbacks queued inside those loops read them when they run, which can be after
     * the loop has ended, so changing how they are used affects those callbacks too.
     */
    int position = 0;
    int count = 0;
    /**
     * Copies of the text-entry values that onBindViewHolder also writes to shared preferences;
     * getValueFromWebView builds its element ids from them.
     */
    int textEntryCount;
    int questionId;
    boolean isDragTouchEnabled;
    ItemTouchHelper.Callback callback;
    /**
     * Question ids, stored as strings, whose order or associate RecyclerView already has an
     * ItemTouchHelper attached. They keep a second drag helper from being attached when the row is
     * bound again.
     */
    List<String> dragOptionsAddedQuesList,dragAssociateAddedQuesList;
    boolean isDragTouchEnabledForMtf;
    RecyclerView parentRecyclerView;
    /**
     * Both dialogs are created once in the constructor and reused, so showing one again replaces
     * its content view rather than creating a new window.
     */
    Dialog contentDisplayDialog,demoDialog;
    WebView parentWebview;
    LinearLayoutManager linearLayoutManager;
    ProgressBar progressBar;
    boolean isBroadcastRegistered;

    /**
     * Keeps references to the caller's lists as given; changes the caller makes to them later are
     * seen here without a copy.
     */
    public AssessmentTestAdapter(Context context, List<AssessmentTestList> assessmentTestLists,
                                 List<AssessmentTestOptionList> testOptionsLists,
                                 List<AssessmentTestOptionList> testOptionsLists1,
                                 List<AssessmentTestOptionList> associateOptionList,
                                 List<AssessmentTestOptionList> orderOptionsList,
                                 int currentItemPos, TextView questionCountTv,
                                 RecyclerView parentRecyclerView, ProgressBar progressBar) {
        this.context = context;
        this.assessmentTestLists = assessmentTestLists;
        this.testOptionsLists = testOptionsLists;
        this.testOptionsLists1 = testOptionsLists1;
        this.associateOptionList = associateOptionList;
        this.orderOptionsList = orderOptionsList;
        this.currentItemPos = currentItemPos;
        this.questionCountTv = questionCountTv;
        views = new ArrayList<>();
        sampleList = new ArrayList<>();
        dragOptionsAddedQuesList=new ArrayList<>();
        dragAssociateAddedQuesList=new ArrayList<>();
        this.parentRecyclerView = parentRecyclerView;
        contentDisplayDialog = new Dialog(context);
        this.progressBar=progressBar;
        demoDialog=new Dialog(context);

    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // The inflater is taken from the first parent's context and cached for every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(viewGroup.getContext());
        }

        // attachToRoot is false because RecyclerView adds the row view itself; attaching it here
        // would give the view two parents.
        AssessmentTestListRowBinding assessmentTestListRowBinding = DataBindingUtil.inflate(layoutInflater, R.layout.assessment_test_list_row, viewGroup, false);
        return new myViewHolder(assessmentTestListRowBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder myViewHolder, int i) {

        myViewHolder.assessmentTestListRowBinding.setAssessmenttestlist(assessmentTestLists.get(i));
        AssessmentTestList assessmentTestList = assessmentTestLists.get(i);
        // Runs on every bind, and RecyclerView may bind rows ahead of the one on screen. The
        // stored id and type therefore belong to the last row bound, which is not always the
        // visible one.
        new SharedPreference().SetInt("question_id", assessmentTestList.getQuestion_id(), context);
        new SharedPreference().SetString(SharedPreferenceConstant.QuestionType, assessmentTestList.getQuestion_type(), context);

        Log.v("onBindViewHolder", "called");

        // Each type is compared case-insensitively by upper-casing both sides, so "Multiple
        // Selection" matches here. "MULTIPLE SELECTION" is not equal to "SELECTION", so at most
        // one of these independent if blocks runs. A type that matches none leaves all four
        // layouts as they were inflated.
        if (assessmentTestList.getQuestion_type().toUpperCase().equals("multiple selection".toUpperCase())) {
            StringConstants.questionType = "multiple selection";
            myViewHolder.assessmentTestListRowBinding.textEntryLayout.setVisibility(View.GONE);
            myViewHolder.assessmentTestListRowBinding.associateLayout.setVisibility(View.GONE);
            myViewHolder.assessmentTestListRowBinding.orderLayout.setVisibility(View.GONE);
            myViewHolder.assessmentTestListRowBinding.multiSelectionLayout.setVisibility(View.VISIBLE);

            // The image is fetched only when the question has an image path; the path is appended
            // to the domain URL to form the full address.
            if (!assessmentTestLists.get(i).getQuestions_image().equals("")) {
                String url = new JsonParsingURL().domainURL + assessmentTestList.getQuestions_image();
                loadImage(url, myViewHolder.assessmentTestListRowBinding.questionSelectionIv);
            }
            // Instructions go in the first WebView and the question body in the second.
            loadQuestionDataIntoWebview(myViewHolder.assessmentTestListRowBinding.questionSelectionWebview1,assessmentTestList.getQuestions_instructions(),false);
            loadQuestionDataIntoWebview(myViewHolder.assessmentTestListRowBinding.questionSelectionWebview2, assessmentTestList.getQuestions_question(),true);
            // The options shown come from the row's own multi-selection list.
            setAdapterForMultiSelection(myViewHolder.assessmentTestListRowBinding.mcqOptionsRv, testOptionsLists, assessmentTestList.getQuestion_type().toUpperCase(), assessmentTestList.getQuestion_id(), assessmentTestList.getAssessmentId(), assessmentTestList.getMultiSelectionOptionsLists());

        }

        if (assessmentTestList.getQuestion_type().toUpperCase().equals("selection".toUpperCase())) {
            StringConstants.questionType = "selection";
            myViewHolder.assessmentTestListRowBinding.textEntryLayout.setVisibility(View.GONE);
            myViewHolder.assessmentTestListRowBinding.associateLayout.setVisibility(View.GONE);
            myViewHolder.assessmentTestListRowBinding.orderLayout.setVisibility(View.GONE);
            myViewHolder.assessmentTestListRowBinding.multiSelectionLayout.setVisibility(View.VISIBLE);
            if (!assessmentTestList.getQuestions_image().equals("")) {
                String url = new JsonParsingURL().domainURL + assessmentTestList.getQuestions_image();
                loadImage(url, myViewHolder.assessmentTestListRowBinding.questionSelectionIv);
            }
            loadQuestionDataIntoWebview(myViewHolder.assessmentTestListRowBinding.questionSelectionWebview1,assessmentTestList.getQuestions_instructions(),false);
            loadQuestionDataIntoWebview(myViewHolder.assessmentTestListRowBinding.questionSelectionWebview2, assessmentTestList.getQuestions_question(),true);
            // Selection questions draw their options from the row's selection list instead.
            setAdapterForMultiSelection(myViewHolder.assessmentTestListRowBinding.mcqOptionsRv, testOptionsLists1, assessmentTestList.getQuestion_type().toUpperCase(), assessmentTestList.getQuestion_id(), assessmentTestList.getAssessmentId(), assessmentTestList.getSelectionOptionsLists());

        }

        if (assessmentTestList.getQuestion_type().toUpperCase().equals("textentry".toUpperCase())) {
            StringConstants.questionType = "textentry";
            myViewHolder.assessmentTestListRowBinding.multiSelectionLayout.setVisibility(View.GONE);
            myViewHolder.assessmentTestListRowBinding.associateLayout.setVisibility(View.GONE);
            myViewHolder.assessmentTestListRowBinding.orderLayout.setVisibility(View.GONE);
            Log.v("textEntry", "called" + assessmentTestList.getQuestion_id() + "," + assessmentTestList.getTextEntryCount());
            myViewHolder.assessmentTestListRowBinding.textEntryLayout.setVisibility(View.VISIBLE);

            // Set before retrieveDataFromDb runs, because that method looks up saved answers by
            // this field.
            this.questionId = assessmentTestList.getQuestion_id();

            if (!assessmentTestLists.get(i).getQuestions_image().equals("")) {
                String url = new JsonParsingURL().domainURL + assessmentTestLists.get(i).getQuestions_image();
                loadImage(url, myViewHolder.assessmentTestListRowBinding.questionEntryIv);
            }

            try {
                // Waits for the database task to finish so the saved answers are ready before the
                // HTML is built. If it fails, the stack trace is printed and sampleList stays as
                // it was.
                this.sampleList = retrieveDataFromDb(null, assessmentTestList.getQuestion_id());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Rebuild the question HTML so each text input carries the answer saved earlier
            String questionText = "";
            // An empty question body leaves questionText empty, and the WebView loads a blank
            // page.
            if (assessmentTestList.getQuestions_question().length() > 0) {

                if (this.sampleList != null && this.sampleList.size() > 0) {


                    if (this.sampleList.get(0).getOptionList() != null && this.sampleList.get(0).getOptionList().size() > 0) {
                        // Splitting on the input's type attribute gives n+1 pieces for n inputs.
                        // With two saved answers "a" and "b", the result is piece0 + type="text"
                        // value="a" + piece1 + type="text" value="b" + piece2. The value attribute
                        // lands straight after type, inside the same input tag.
                        String pat = "type=\"text\"";
                        String[] words = assessmentTestList.getQuestions_question().split(pat);

                        // If the number of inputs and the number of saved answers differ, answers
                        // cannot be matched to positions, so every input is given an empty value.
                        if (words.length == this.sampleList.get(0).getOptionList().size() + 1) {
                            for (count = 0; count < this.sampleList.get(0).getOptionList().size(); count++) {
                                String typed_text = this.sampleList.get(0).getOptionList().get(count);
                                if (count == 0) {
                                    // Saved text is HTML-encoded so quotes or angle brackets in an
                                    // answer cannot end the value attribute early. Empty or null
                                    // answers produce value="".
                                    questionText = words[count] + " type=\"text\" " + ((typed_text != null && typed_text.length() != 0 && typed_text!="") ? " value=\"" + TextUtils.htmlEncode(this.sampleList.get(0).getOptionList().get(count)) + "\" " : " value=\"\" ");
                                }
                                if (count != 0) {
                                    questionText += words[count] + " type=\"text\" " + ((typed_text != null && typed_text.length() != 0 && typed_text!="") ? " value=\"" + TextUtils.htmlEncode(this.sampleList.get(0).getOptionList().get(count)) + "\" " : " value=\"\" ");
                                }
                                // The text after the last input is added only once, on the final
                                // pass of the loop.
                                if (count == this.sampleList.get(0).getOptionList().size() - 1) {
                                    questionText += words[count + 1];
                                }
                            }
                        } else {
                            // Every input gets an explicit empty value attribute, so a page with
                            // no usable saved answers still has value attributes the same way a
                            // pre-filled page does.
                            questionText = assessmentTestList.getQuestions_question().replaceAll(pat, pat + " value=\"\"");
                        }


                    } else {
                        questionText = assessmentTestList.getQuestions_question().replaceAll("type=\"text\"", "type=\"text\" value=\"\"");
                    }

                } else {
                    questionText = assessmentTestList.getQuestions_question().replaceAll("type=\"text\"", "type=\"text\" value=\"\"");
                }
            }


            // Apart from loading the HTML, this installs the WebViewClient whose onPageFinished
            // reads the inputs back.
            loadWebViewDataForTextEntry(myViewHolder.assessmentTestListRowBinding.webView,
                    questionText,
                    questionId,
                    assessmentTestList.getTextEntryCount(),
                    assessmentTestList.getQuestion_type(),
                    sampleList);

            // Puts processContent on window.INTERFACE. The name has to match the
            // "window.INTERFACE" prefix in the scripts this class builds.
            myViewHolder.assessmentTestListRowBinding.webView.addJavascriptInterface(new MyJavaScriptInterface(assessmentTestList.getQuestion_type(), questionId), "INTERFACE");

            this.textEntryCount = assessmentTestList.getTextEntryCount();
            new SharedPreference().SetInt("question_id", questionId, context);
            new SharedPreference().SetInt(SharedPreferenceConstant.Text_Entry_Count, textEntryCount, context);
            webView = myViewHolder.assessmentTestListRowBinding.webView;
            // Makes the save button of the last bound text-entry row available to other code
            // through a static field.
            StringConstants.saveBtn = myViewHolder.assessmentTestListRowBinding.textEntrySaveBtn;

            // For each input i from 0 to textEntryCount-1, runs a script that reads the element
            // with id text-<questionId>-<i> and passes its value to processContent. That call
            // appends the value to the shared list and saves it, so each tap stores answers again
            // starting from an empty list.
            myViewHolder.assessmentTestListRowBinding.textEntrySaveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StringConstants.textEntryInputList.clear();
                    for (count = 0; count < assessmentTestList.getTextEntryCount(); count++) {
                        javaScript = "javascript:window.INTERFACE.processContent(document.getElementById('text-" + assessmentTestList.getQuestion_id() + "-" + count + "').value);";
                        // evaluateJavascript needs KitKat. On older versions a javascript: URL
                        // runs the same script through loadUrl, without a result callback.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {

                            myViewHolder.assessmentTestListRowBinding.webView.evaluateJavascript(javaScript, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String user_typed_value) {
                                    Log.v("user_typed_value", "" + user_typed_value);
                                    if (sampleList != null && sampleList.size() > 0) {
                                        for (int j = 0; j < sampleList.size(); j++) {
                                            if (sampleList.get(j).getOptionList() != null && sampleList.get(j).getOptionList().size() > 0) {
                                                for (String option_value : sampleList.get(j).getOptionList()) {
                                                    javaScript = "javascript:window.INTERFACE.processContent(document.getElementById('text-" + assessmentTestList.getQuestion_id() + "-" + j + "').value=" + option_value + ";";
                                                }
                                            }
                                        }

                                    } else {
                                        // The shared list skips a value it already holds, so two
                                        // inputs with the same text add that text only once.
                                        if (!StringConstants.textEntryInputList.contains(user_typed_value)) {
                                            StringConstants.textEntryInputList.add(user_typed_value.trim());
                                            for (String option_value : StringConstants.textEntryInputList) {
                                                javaScript = "javascript:window.INTERFACE.processContent(document.getElementById('text-" + assessmentTestList.getQuestion_id() + "-" + count + "').value=" + option_value + ";";
                                            }
                                            Log.v("textEntryInputList", "" + StringConstants.textEntryInputList.toString());
                                            // Removes both real nulls and the literal string
                                            // "null", which evaluateJavascript passes back when
                                            // the result is null or undefined, so neither gets
                                            // stored as an answer.
                                            StringConstants.textEntryInputList.removeAll(Collections.singleton(null));
                                            StringConstants.textEntryInputList.removeAll(Collections.singleton("null"));
                                            saveDetailsInDB(StringConstants.textEntryInputList, assessmentTestList.getQuestion_type(), assessmentTestList.getQuestion_id());
                                        }
                                    }
                                }
                            });

                        } else {
                            myViewHolder.assessmentTestListRowBinding.webView.loadUrl(javaScript);
                        }
                    }
                }
            });

        }

        // The plain first column and the draggable second column are both built from the row's
        // single associate option list.
        if (assessmentTestList.getQuestion_type().toUpperCase().equals("associate".toUpperCase())) {
            StringConstants.questionType = "associate";
            myViewHolder.assessmentTestListRowBinding.multiSelectionLayout.setVisibility(View.GONE);
            myViewHolder.assessmentTestListRowBinding.orderLayout.setVisibility(View.GONE);
            myViewHolder.assessmentTestListRowBinding.textEntryLayout.setVisibility(View.GONE);
            myViewHolder.assessmentTestListRowBinding.associateLayout.setVisibility(View.VISIBLE);
            if (!assessmentTestLists.get(i).getQuestions_image().equals("")) {
                String url = new JsonParsingURL().domainURL + assessmentTestLists.get(i).getQuestions_image();
                loadImage(url, myViewHolder.assessmentTestListRowBinding.questionAssociateIv);
            }
            loadQuestionDataIntoWebview(myViewHolder.assessmentTestListRowBinding.questionAssociateWebview1,assessmentTestList.getQuestions_instructions(),false);
            loadQuestionDataIntoWebview(myViewHolder.assessmentTestListRowBinding.questionAssociateWebview2, assessmentTestList.getQuestions_question(),true);
            setAdapterForAssociateQtype(myViewHolder.assessmentTestListRowBinding.associateOptionsRv, myViewHolder.assessmentTestListRowBinding.associateOptionsRv2, assessmentTestList.getAssociateOptionList(), assessmentTestList.getQuestion_type(), assessmentTestList.getQuestion_id(),progressBar);

        }

        // Order questions show one draggable list built from the row's order options.
        if (assessmentTestList.getQuestion_type().toUpperCase().equals("order".toUpperCase())) {
            StringConstants.questionType = "order";
            myViewHolder.assessmentTestListRowBinding.multiSelectionLayout.setVisibility(View.GONE);
            myViewHolder.assessmentTestListRowBinding.associateLayout.setVisibility(View.GONE);
            myViewHolder.assessmentTestListRowBinding.textEntryLayout.setVisibility(View.GONE);
            myViewHolder.assessmentTestListRowBinding.orderLayout.setVisibility(View.VISIBLE);
            if (!assessmentTestLists.get(i).getQuestions_image().equals("")) {
                String url = new JsonParsingURL().domainURL + assessmentTestLists.get(i).getQuestions_image();
                loadImage(url, myViewHolder.assessmentTestListRowBinding.questionOrderIv);
            }
            loadQuestionDataIntoWebview(myViewHolder.assessmentTestListRowBinding.questionOrderWebview1,assessmentTestList.getQuestions_instructions(),false);
            loadQuestionDataIntoWebview(myViewHolder.assessmentTestListRowBinding.questionOrderWebview2, assessmentTestList.getQuestions_question(),true);
            setAdapterForOderQtype(myViewHolder.assessmentTestListRowBinding.orderOptionsRv, assessmentTestList.getOrderOptionsList(), assessmentTestList.getQuestion_type(), assessmentTestList.getQuestion_id());
        }

    }

    /**
     * Shows the demo dialog at full screen width and 90% of its height, for example 1080x2000
     * pixels becomes 1080x1800. A Handler on the calling thread's looper dismisses it after 6000
     * ms, even if the user has not acted.
     */
    private void showSampleTestDemoDialog() {

        demoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        demoDialog.setContentView(demoDialog.getLayoutInflater().inflate(R.layout.dialog_assesment_test_demo,null));
        demoDialog.setCanceledOnTouchOutside(false);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        Double Width = metrics.widthPixels*1.0;
        Double Height = metrics.heightPixels*0.9;
        Window window = demoDialog.getWindow();
        window.setLayout(Width.intValue(), Height.intValue());
        window.setGravity(Gravity.CENTER_VERTICAL);

        demoDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        // The card is looked up after setContentView, because findViewById on the dialog only
        // finds views in the layout already set.
        CardView resultCardView=demoDialog.findViewById(R.id.row);
        demoDialog.show();
        resultCardView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_down));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                demoDialog.dismiss();
            }
        },6000);

    }

    /**
     * The first call uses the arguments and sets isTextValue. Every later call ignores the count
     * and id it is given and reads the values stored in shared preferences at the last text-entry
     * bind.
     */
    private void getValueFromTextBox(AssessmentTestList assessmentTestList,WebView webView,int textEntryCount,int question_id) {
        StringConstants.textEntryInputList.clear();
        if (!isTextValue) {
            this.textEntryCount = textEntryCount;
            this.questionId = question_id;
            isTextValue = true;
            getValueFromWebView(webView, assessmentTestList.getQuestion_type());
        } else {
            this.textEntryCount = new SharedPreference().GetInt(SharedPreferenceConstant.Text_Entry_Count, context);
            this.questionId = new SharedPreference().GetInt("question_id", context);
            getValueFromWebView(webView, assessmentTestList.getQuestion_type());
        }
    }

    /**
     * Always puts a style block in front of the HTML that limits images to 150px tall and the
     * available width and shows tables inline, so large content does not spill past the row.
     */
    private void loadQuestionDataIntoWebview(WebView webView,String data,boolean applyImgCss) {
        Log.v("loadWebData", "called"+applyImgCss);
        String img_css="<style>img{display: inline;max-height: 150px;max-width: 100%;}</style>";
        webView.loadDataWithBaseURL(null,img_css+"<style>table{display: inline;max-height: auto;max-width: auto;}</style>"+data, "text/html", "UTF-8",null);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are turned on so scripts inside the question HTML can run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.requestFocus();
        webView.setVerticalScrollBarEnabled(false);
    }

    /**
     * Glide loads the bitmap tied to the adapter's context, and the ImageView receives it only
     * when decoding succeeds. onLoadCleared does nothing, so the view keeps showing the last
     * bitmap it received.
     */
    private void loadImage(String url, ImageView questionContentIv) {

        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                questionContentIv.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Uses the questionId field as the lookup key rather than the question_id argument, so callers
     * set that field first, as onBindViewHolder does. The results are cached in sampleList and
     * also returned.
     */
    private List<AssessmentTestOptionList> retrieveDataFromDb(Integer course_id, Integer question_id) throws ExecutionException, InterruptedException {
        sampleList = new RetrieveAssessmentDetailsFromDB(context, course_id, this.questionId).execute().get();
        return sampleList;
    }

    /**
     * Queues one script per input, reading text-<questionId>-<position> for each. Every new value
     * saves the whole list collected so far, so three inputs can lead to three inserts with one,
     * two and then three answers.
     */
    private void getValueFromWebView(WebView webView, String question_type) {
        for (position = 0; position < textEntryCount; position++) {
            String javaScript = "javascript:document.getElementById('text-" + questionId + "-" + position + "').value;";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(javaScript, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String user_typed_value) {
                        if (!StringConstants.textEntryInputList.contains(user_typed_value)) {
                            StringConstants.textEntryInputList.add(user_typed_value.trim());
                            String has_typed_text = "javascript:document.getElementById('text-" + questionId + "-" + position + "= " + user_typed_value;
                            saveDetailsInDB(StringConstants.textEntryInputList, question_type, questionId);
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads the HTML without the image CSS that loadQuestionDataIntoWebview adds. The client is
     * installed after the load call, and because loading runs asynchronously it still receives
     * onPageFinished for this page.
     */
    private void loadWebViewDataForTextEntry(WebView webView, String data, Integer question_id, int textEntryCount, String questionType, List<AssessmentTestOptionList> sampleList) {

        Log.v("loadWebData", "called");
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.requestFocus();
        addWebViewClient(webView, question_id, textEntryCount, questionType, sampleList);
    }

    /**
     * The shared answer list is cleared before each text-entry page, so answers from the previous
     * question do not mix with this one.
     */
    private void addWebViewClient(WebView webView, Integer question_id, int textEntryCount, String question_type, List<AssessmentTestOptionList> sampleList) {
        StringConstants.textEntryInputList.clear();

        webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                Log.v("onPageFinished", "called" + String.valueOf(question_id));


                // Once the page has loaded, asks every input to send its current value, including
                // any value pre-filled from saved answers, to processContent.
                for (count = 0; count < textEntryCount; count++) {
                    javaScript = "javascript:window.INTERFACE.processContent(document.getElementById('text-" + String.valueOf(question_id) + "-" + count + "').value);";

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {

                        view.evaluateJavascript(javaScript, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String user_typed_value) {
                                Log.v("user_typed_value", user_typed_value + "," + (sampleList != null ? sampleList.size() : 0));
                                // When saved answers exist, one script per saved record is run
                                // with loadUrl, built from that record's last option value and
                                // position j. The fresh input values are not added to the list in
                                // this branch.
                                if (sampleList != null && sampleList.size() > 0) {
                                    for (int j = 0; j < sampleList.size(); j++) {
                                        if (sampleList.get(j).getOptionList() != null && sampleList.get(j).getOptionList().size() > 0) {
                                            for (String option_value : sampleList.get(j).getOptionList()) {
                                                javaScript = "javascript:window.INTERFACE(document.getElementById('text-" + String.valueOf(question_id) + "-" + j + "').value=" + option_value + ";";
                                            }
                                            view.loadUrl(javaScript);
                                        }
                                    }

                                } else {
                                    // Without saved answers, only real, new values are added and
                                    // saved; a literal "null" from an empty result is skipped.
                                    if (!user_typed_value.equals("null") && !StringConstants.textEntryInputList.contains(user_typed_value)) {
                                        StringConstants.textEntryInputList.add(user_typed_value.trim());
                                        Log.v("user_entered_txt", "2" + user_typed_value);
                                        for (String option_value : StringConstants.textEntryInputList) {
                                            javaScript = "javascript:window.INTERFACE.processContent(document.getElementById('text-" + String.valueOf(question_id) + "-" + count + "').value=" + option_value + ";";
                                        }
                                        Log.v("textEntryInputList", "1" + StringConstants.textEntryInputList.toString());
                                        saveDetailsInDB(StringConstants.textEntryInputList, question_type, questionId);
                                    }
                                }

                            }
                        });
                    } else {

                        view.loadUrl(javaScript);
                    }
                }

            }

            // Taps on data: URLs are caught instead of opened. ":,?" is rewritten to ":/?" so Uri
            // can read the query, for example "data:,?value=42" becomes "data:/?value=42" and
            // shows the toast "42". Returning true stops the WebView from navigating there.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (URLUtil.isDataUrl(url)) {
                    Uri uri = Uri.parse(url.replace(":,?", ":/?"));
                    String value = uri.getQueryParameter("value");
                    Toast.makeText(context, "" + value, Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        };

        webView.setWebViewClient(webViewClient);
    }

    /**
     * Replaces data.html in the app's private files directory with the given text. The old file is
     * deleted first, and any IOException is passed on to the caller.
     */
    private void setJavascriptInDb(String js) throws IOException {

        context.getApplicationContext().deleteFile("data.html");
        File outputDir = context.getApplicationContext().getFilesDir();

        File outputFile = new File(outputDir.getAbsolutePath() + File.separator + "data.html");
        outputFile.createNewFile();
        Writer output = new BufferedWriter(new FileWriter(outputFile));
        output.write(js);
        output.close();
    }

    /**
     * Wraps the answers in an option record with id 0, marked as selected, and inserts it with a
     * background task. The assessment id is taken from the first question, so assessmentTestLists
     * must not be empty. The StringConstants list object itself is handed over, not a snapshot.
     */
    private void saveDetailsInDB(ArrayList<String> textEntryInputList, String question_type, int question_id) {

        Log.v("saveDetailsInDB", "called" + textEntryInputList + "questionId");
        AssessmentTestOptionList assessmentTestOptionList = new AssessmentTestOptionList(0, null, null, null, question_id, question_type, assessmentTestLists.get(0).getAssessmentId(), true, false, textEntryInputList, false);

        if (textEntryInputList != null) {
            new InsertOptionListInDB(context, assessmentTestLists.get(0).getAssessmentId(), question_id, 0, null, true, false, assessmentTestOptionList, assessmentTestOptionList.getQuestionType()).execute();
        }
    }

    /**
     * A new adapter is built on every bind but is only installed when this question has no drag
     * helper yet or the view has lost its adapter. Otherwise the existing adapter and its dragged
     * order stay, and the new one is dropped.
     */
    private void setAdapterForOderQtype(RecyclerView orderOptionsRv, List<AssessmentTestOptionList> assesmentOptionsLists, String questionType, Integer questionId) {

        linearLayoutManager=new LinearLayoutManager(context);
        orderOptionsRv.setLayoutManager(linearLayoutManager);

        AssociateOptionListAdapter2 associateOptionListAdapter=new AssociateOptionListAdapter2(context, assesmentOptionsLists, questionType);
        if(!dragOptionsAddedQuesList.contains(questionId.toString()) || orderOptionsRv.getAdapter() == null)
        {
            dragOptionsAddedQuesList.add(questionId.toString());
            // ItemMoveCallback wraps the adapter, so drag gestures from the touch helper are
            // passed on to it.
            callback = new ItemMoveCallback(associateOptionListAdapter);
            ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(orderOptionsRv);
            orderOptionsRv.setAdapter(associateOptionListAdapter);
        }




    }

    /**
     * The first associate column gets a new adapter on every bind. The draggable second column is
     * guarded by question id in the same way as order questions, so its order survives rebinding.
     */
    private void setAdapterForAssociateQtype(RecyclerView associateOptionsRv, RecyclerView associateOptionsRv2, List<AssessmentTestOptionList> assesmentOptionsLists, String questionType, Integer questionId,ProgressBar progressBar) {


        linearLayoutManager=new LinearLayoutManager(context);
        associateOptionsRv.setLayoutManager(linearLayoutManager);
        associateOptionListAdapter = new AssociateOptionListAdapter(context, assesmentOptionsLists,progressBar);
        associateOptionsRv.setAdapter(associateOptionListAdapter);

        linearLayoutManager=new LinearLayoutManager(context);
        associateOptionsRv2.setLayoutManager(linearLayoutManager);
        AssociateOptionListAdapter2 associateOptionListAdapter2 = new AssociateOptionListAdapter2(context, assesmentOptionsLists, questionType);

        if(!dragAssociateAddedQuesList.contains(questionId.toString()) || associateOptionsRv2.getAdapter() == null)
        {
            dragAssociateAddedQuesList.add(questionId.toString());
            callback = new ItemMoveCallback(associateOptionListAdapter2);
            ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(associateOptionsRv2);
            associateOptionsRv2.setAdapter(associateOptionListAdapter2);
            isDragTouchEnabledForMtf = true;
        }


    }

    /**
     * Builds a new adapter from the row's own options on every bind and gives it the RecyclerView
     * it fills.
     */
    private void setAdapterForMultiSelection(RecyclerView multiSelectionOptionsView, List<AssessmentTestOptionList> assesmentOptionsLists, String question_type, Integer question_id, int assessmentId, List<AssessmentTestOptionList> optionsLists) {

        linearLayoutManager=new LinearLayoutManager(context);
        multiSelectionOptionsView.setLayoutManager(linearLayoutManager);
        multiselectionOptionListAdapter = new MultiselectionOptionListAdapter(context, optionsLists, question_type,multiSelectionOptionsView);
        multiSelectionOptionsView.setAdapter(multiselectionOptionListAdapter);
        multiselectionOptionListAdapter.notifyDataSetChanged();


    }

    /**
     * One row per question in the list handed to the constructor.
     */
    @Override
    public int getItemCount() {
        return assessmentTestLists.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public class myViewHolder extends RecyclerView.ViewHolder {
        AssessmentTestListRowBinding assessmentTestListRowBinding;

        public myViewHolder(@NonNull AssessmentTestListRowBinding assessmentTestListRowBinding) {
            super(assessmentTestListRowBinding.getRoot());
            this.assessmentTestListRowBinding = assessmentTestListRowBinding;
        }
    }

    class MyJavaScriptInterface {
        String question_type;
        int question_id;
        String data;

        public MyJavaScriptInterface(String question_type, Integer question_id) {
            this.question_type = question_type;
            this.question_id = question_id;
        }

        @JavascriptInterface
        public void processContent(String aContent) {
            Log.v("processContent", "called" + aContent);
            // Moves the list change and the database save to the main thread, so the shared static
            // list is only changed there.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Appends without checking for duplicates, unlike the evaluateJavascript
                    // callbacks, and then removes any literal "null".
                    StringConstants.textEntryInputList.add(aContent);
                    StringConstants.textEntryInputList.removeAll(Collections.singleton("null"));
                    saveDetailsInDB(StringConstants.textEntryInputList, question_type, question_id);
                }
            });
        }

        /**
         * Only stores the string on this interface instance.
         */
        @JavascriptInterface
        public void sendData(String data) {
            this.data = data;
        }
    }
}
