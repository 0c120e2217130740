package com.veltavex.parent.assessment.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.assessment.adapters.AssessmentTestAdapter;
import com.veltavex.parent.assessment.asynctask.DeleteAssessmentFromDB;
import com.veltavex.parent.assessment.asynctask.InsertOptionListInDB;
import com.veltavex.parent.assessment.asynctask.RetrieveAssessmentDetailsFromDB;
import com.veltavex.parent.assessment.modelclass.AssessmentSubmitList;
import com.veltavex.parent.assessment.modelclass.AssessmentTestList;
import com.veltavex.parent.assessment.modelclass.AssessmentTestOptionList;
import com.veltavex.parent.assessment.modelclass.CustomLinearLayoutManager;
import com.veltavex.parent.assessment.modelclass.DrawerLocker;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.database.AppDatabase;
import com.veltavex.parent.webservicecalls.CallbackForRetry;
import com.veltavex.parent.webservicecalls.NetworkClient;
import com.veltavex.parent.webservicecalls.RetrofitApis;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Takes one assessment test, one question at a time. The questions come from the server; the
 * option adapters keep every answer in the Room table as it is given, and those stored answers are
 * sent when the test is submitted, from the Submit button or by itself when the time is over.
 * Arguments: assessment_id, assessment_duration ("HH:mm:ss"), assessment_title and total_mark.
 */
public class TestFragment extends Fragment implements View.OnClickListener {

    Context context;
    View rootView;
    Toolbar toolbar;
    TextView questionCountTv, timerTv;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    LinearLayout bottomLayout;
    Button previousBtn, nextBtn, submitBtn;
    CustomLinearLayoutManager linearLayoutManager;
    AssessmentTestAdapter assessmentTestAdapter;
    List<AssessmentTestList> assessmentTestLists;
    List<AssessmentTestOptionList> multiSelectionOptionsLists, selectionOptionsLists, associateOptionLists, orderOptionsLists;
    String assessmentId, assessmentTitle, assessmentDuration, totalMark, studentId;
    int currentItemPos = 0;
    long testDurationMillis = 0, testStartTime = 0;
    CountDownTimer countDownTimer;
    boolean isSubmitting = false, isSubmitted = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_test, container, false);
        context = getContext();
        assessmentId = getArguments().getString("assessment_id");
        assessmentDuration = getArguments().getString("assessment_duration");
        assessmentTitle = getArguments().getString("assessment_title");
        totalMark = getArguments().getString("total_mark");
        studentId = new SharedPreference().GetString("student_id", context);

        toolbar = getActivity().findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txt_toolbar)).setText(assessmentTitle);
        FileStorage.HideToolBarElements(toolbar);
        // While the test runs the drawer stays shut and back press is disabled; back goes through
        // the callback below, which asks before leaving the test.
        StringConstants.isBackPressDisabled = true;
        ((DrawerLocker) getActivity()).setDrawerLocked(true);

        initialiseViews();
        // The option adapters collect selections in these shared lists; a new test starts empty.
        StringConstants.optionSelectedList.clear();
        StringConstants.optionMultiSelectionList.clear();
        StringConstants.textEntryInputList.clear();
        // Answers left from an earlier attempt that was never submitted are dropped first. The
        // database tasks run one after another, so this delete comes before this attempt's rows.
        new DeleteAssessmentFromDB(assessmentId, AppDatabase.getInstance(context)).execute();

        if (FileStorage.isOnline(context)) {
            FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));
            callQuestionsApi();
        } else {
            Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
            closeTestAfterDelay();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isSubmitted)
                    closeTest();
                else
                    showQuitDialog();
            }
        });
    }

    private void initialiseViews() {
        questionCountTv = rootView.findViewById(R.id.question_count_tv);
        timerTv = rootView.findViewById(R.id.test_timer_tv);
        recyclerView = rootView.findViewById(R.id.test_questions_rv);
        progressBar = rootView.findViewById(R.id.test_progress_bar);
        bottomLayout = rootView.findViewById(R.id.test_bottom_lay);
        previousBtn = rootView.findViewById(R.id.previous_question_btn);
        previousBtn.setOnClickListener(this);
        nextBtn = rootView.findViewById(R.id.next_question_btn);
        nextBtn.setOnClickListener(this);
        submitBtn = rootView.findViewById(R.id.submit_test_btn);
        submitBtn.setOnClickListener(this);
        assessmentTestLists = new ArrayList<>();
        multiSelectionOptionsLists = new ArrayList<>();
        selectionOptionsLists = new ArrayList<>();
        associateOptionLists = new ArrayList<>();
        orderOptionsLists = new ArrayList<>();
    }

    private void toastMsg(int i) {
        Toast.makeText(context, i, Toast.LENGTH_SHORT).show();
    }

    private void callQuestionsApi() {
        String url = new JsonParsingURL().assessment_questions_url;
        JSONObject jsonObject = null;
        try {
            jsonObject = getInputParameter();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("TestQuestionsApi", url);
        ApiManager.getInstance().callApi(context, url, jsonObject, false, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, int responseCode) {
                Log.v("test_questions_response", response + "");
                FileStorage.stopProgressDialog();
                if (responseCode == 200 && response.has("result")) {
                    try {
                        if (response.getBoolean("result"))
                            fetchJsonData(response);
                        else {
                            Toast.makeText(context, response.getString("message"), Toast.LENGTH_SHORT).show();
                            closeTestAfterDelay();
                        }
                    } catch (Exception e) {
                        toastMsg(R.string.assessment_test_not_available);
                        e.printStackTrace();
                        closeTestAfterDelay();
                    }
                } else {
                    toastMsg(R.string.assessment_test_not_available);
                    closeTestAfterDelay();
                }
            }

            @Override
            public void onError(JSONObject response, int responseCode) {
                FileStorage.stopProgressDialog();
                toastMsg(R.string.assessment_test_not_available);
                closeTestAfterDelay();
            }
        });
    }

    private JSONObject getInputParameter() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("customer_id", new SharedPreference().GetString("customerid", context));
        jsonObject.put("api_key", new SharedPreference().GetString("apikey", context));
        jsonObject.put("student_id", studentId);
        jsonObject.put("assessment_id", assessmentId);
        return jsonObject;
    }

    /**
     * Each question of "data" becomes an AssessmentTestList whose options go to the one list of its
     * answer mode (multiple selection, selection, order or associate); a text entry question has no
     * options, and the number of its text boxes is counted from its HTML. Every question's options
     * are stored unanswered before the first question is shown, so the adapters always find the
     * question's rows when they read back the saved answer.
     */
    private void fetchJsonData(JSONObject response) throws JSONException {
        int testId = Integer.parseInt(assessmentId);
        JSONArray dataArray = response.getJSONArray("data");
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject jsonObject = dataArray.getJSONObject(i);
            int questionId = jsonObject.getInt("question_id");
            String questionType = jsonObject.getString("question_type");
            String question = jsonObject.getString("questions_question");

            List<AssessmentTestOptionList> optionsList = new ArrayList<>();
            JSONArray optionArray = jsonObject.optJSONArray("option");
            if (optionArray != null) {
                for (int j = 0; j < optionArray.length(); j++) {
                    JSONObject optionObject = optionArray.getJSONObject(j);
                    optionsList.add(new AssessmentTestOptionList(optionObject.getInt("option_id"),
                            optionObject.getString("option_list"), optionObject.getString("option_list_responses"),
                            optionObject.getString("option_status"), questionId, questionType, testId,
                            false, false, null, false));
                }
            }

            List<AssessmentTestOptionList> multiSelectionList = null, selectionList = null, orderList = null, associateList = null;
            if (questionType.equalsIgnoreCase("multiple selection")) {
                multiSelectionList = optionsList;
                multiSelectionOptionsLists.addAll(optionsList);
            } else if (questionType.equalsIgnoreCase("selection")) {
                selectionList = optionsList;
                selectionOptionsLists.addAll(optionsList);
            } else if (questionType.equalsIgnoreCase("order")) {
                orderList = optionsList;
                orderOptionsLists.addAll(optionsList);
            } else if (questionType.equalsIgnoreCase("associate")) {
                associateList = optionsList;
                associateOptionLists.addAll(optionsList);
            }

            assessmentTestLists.add(new AssessmentTestList(questionId, jsonObject.getString("question_score"),
                    jsonObject.getString("question_title"), jsonObject.getString("questions_identifier"),
                    jsonObject.getString("questions_image"), jsonObject.getString("questions_instructions"),
                    question, questionType, jsonObject.getString("questions_status"), testId,
                    countTextEntries(question), multiSelectionList, selectionList, orderList, associateList));

            // A text entry question is kept as one row that will hold the typed texts.
            AssessmentTestOptionList textEntryRow = questionType.equalsIgnoreCase("textentry")
                    ? new AssessmentTestOptionList(0, null, null, null, questionId, questionType, testId,
                    false, false, new ArrayList<String>(), false) : null;
            new InsertOptionListInDB(context, testId, questionId, 0, optionsList, false, false, textEntryRow, questionType).execute();
        }
        setAdapter();
        startTimer();
    }

    /**
     * A text entry question carries one input box, type="text", per blank; the adapter reads the
     * boxes back by the ids text-{question id}-{0..count-1}.
     */
    private int countTextEntries(String question) {
        String pattern = "type=\"text\"";
        int count = 0;
        int index = question.indexOf(pattern);
        while (index != -1) {
            count++;
            index = question.indexOf(pattern, index + pattern.length());
        }
        return count;
    }

    /**
     * The questions stand side by side in one row that cannot be swiped; only Previous and Next
     * move from one to the other.
     */
    private void setAdapter() {
        linearLayoutManager = new CustomLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        assessmentTestAdapter = new AssessmentTestAdapter(context, assessmentTestLists, multiSelectionOptionsLists,
                selectionOptionsLists, associateOptionLists, orderOptionsLists, currentItemPos, questionCountTv,
                recyclerView, progressBar);
        recyclerView.setAdapter(assessmentTestAdapter);
        bottomLayout.setVisibility(View.VISIBLE);
        showQuestion(0);
    }

    private void showQuestion(int position) {
        currentItemPos = position;
        recyclerView.scrollToPosition(position);
        questionCountTv.setText(context.getString(R.string.assessment_question_count, position + 1, assessmentTestLists.size()));
        previousBtn.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        nextBtn.setVisibility(position < assessmentTestLists.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The duration counts down once a second. A duration that is missing or not "HH:mm:ss" leaves
     * the test without a time limit.
     */
    private void startTimer() {
        testStartTime = SystemClock.elapsedRealtime();
        testDurationMillis = durationToMillis(assessmentDuration);
        if (testDurationMillis <= 0) {
            timerTv.setVisibility(View.GONE);
            return;
        }
        countDownTimer = new CountDownTimer(testDurationMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerTv.setText(context.getString(R.string.assessment_time_left, formatTime(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                timerTv.setText(context.getString(R.string.assessment_time_left, formatTime(0)));
                toastMsg(R.string.assessment_time_over);
                submitTest();
            }
        }.start();
    }

    /**
     * "01:30:00" gives 5 400 000 ms.
     */
    private long durationToMillis(String duration) {
        long seconds = 0;
        try {
            for (String part : duration.trim().split(":"))
                seconds = seconds * 60 + Long.parseLong(part.trim());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return seconds * 1000;
    }

    private String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.previous_question_btn:
                if (currentItemPos > 0)
                    showQuestion(currentItemPos - 1);
                break;
            case R.id.next_question_btn:
                if (currentItemPos < assessmentTestLists.size() - 1)
                    showQuestion(currentItemPos + 1);
                break;
            case R.id.submit_test_btn:
                showSubmitDialog();
                break;
        }
    }

    private void showSubmitDialog() {
        confirm(R.string.assessment_submit, R.string.assessment_submit_confirm, R.string.cancel, this::submitTest);
    }

    private void showQuitDialog() {
        confirm(R.string.assessment_quit_test, R.string.assessment_quit_test_confirm, R.string.no, this::closeTest);
    }

    /** A warning that runs onConfirm when the parent answers yes. */
    private void confirm(int title, int text, int cancel, final Runnable onConfirm) {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(context.getString(title))
                .setContentText(context.getString(text))
                .setCancelText(context.getString(cancel))
                .setConfirmText(context.getString(R.string.yes))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        onConfirm.run();
                    }
                })
                .show();
    }

    /**
     * One submission at a time; a failed one can be sent again with the Submit button.
     */
    private void submitTest() {
        if (isSubmitting || isSubmitted)
            return;
        if (!FileStorage.isOnline(context)) {
            toastMsg(R.string.please_check_network_connection);
            return;
        }
        isSubmitting = true;
        FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));
        try {
            callSubmitApi();
        } catch (Exception e) {
            e.printStackTrace();
            isSubmitting = false;
            FileStorage.stopProgressDialog();
            toastMsg(R.string.something_went_wrong);
        }
    }

    private void callSubmitApi() throws Exception {
        List<AssessmentTestOptionList> savedAnswers = new RetrieveAssessmentDetailsFromDB(context,
                Integer.parseInt(assessmentId), null).execute().get();
        long timeTaken = SystemClock.elapsedRealtime() - testStartTime;
        if (testDurationMillis > 0 && timeTaken > testDurationMillis)
            timeTaken = testDurationMillis;

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("customer_id", new SharedPreference().GetString("customerid", context));
        jsonObject.put("api_key", new SharedPreference().GetString("apikey", context));
        jsonObject.put("student_id", studentId);
        jsonObject.put("assessment_id", assessmentId);
        jsonObject.put("time_taken", formatTime(timeTaken));
        jsonObject.put("answers", getAnswers(savedAnswers));

        RetrofitApis retrofitApis = NetworkClient.getRetrofitClient(new JsonParsingURL().getDomainurl())
                .create(RetrofitApis.class);
        Call<AssessmentSubmitList> call = retrofitApis.getAssessmentSubmitList(RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
        call.enqueue(new CallbackForRetry<AssessmentSubmitList>(context, progressBar) {
            int failures = 0;

            @Override
            public void onResponse(Call<AssessmentSubmitList> call, Response<AssessmentSubmitList> response) {
                FileStorage.stopProgressDialog();
                isSubmitting = false;
                if (response.isSuccessful() && response.body() != null && response.body().getResult()) {
                    isSubmitted = true;
                    if (countDownTimer != null)
                        countDownTimer.cancel();
                    new DeleteAssessmentFromDB(assessmentId, AppDatabase.getInstance(context)).execute();
                    showScoreDialog(response.body());
                } else if (response.body() != null && response.body().getMessage() != null) {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else
                    toastMsg(R.string.something_went_wrong);
            }

            @Override
            public void onFailure(Call<AssessmentSubmitList> call, Throwable t) {
                super.onFailure(call, t);
                // CallbackForRetry sends the request again after each of the first three failures;
                // only after the fourth may the student submit again.
                if (++failures > 3)
                    isSubmitting = false;
            }
        });
    }

    /**
     * One entry per question, in the order asked: its id, its type and its answer. A selection or
     * multiple selection answer is the ids of the options stored as marked; a text entry answer is
     * the typed texts, and an order or associate answer is the option ids in the order the student
     * left them (both kept in one marked row without an option id). A question never answered has
     * an empty answer.
     */
    private JSONArray getAnswers(List<AssessmentTestOptionList> savedAnswers) throws JSONException {
        JSONArray answers = new JSONArray();
        for (AssessmentTestList assessmentTestList : assessmentTestLists) {
            JSONArray answer = new JSONArray();
            List<String> given = new ArrayList<>();
            if (savedAnswers != null) {
                for (AssessmentTestOptionList row : savedAnswers) {
                    if (!row.getQuestionId().equals(assessmentTestList.getQuestion_id()) || !row.getIsMarkedBln())
                        continue;
                    if (row.getOptionId() != 0) {
                        if (!given.contains(Integer.toString(row.getOptionId())))
                            given.add(Integer.toString(row.getOptionId()));
                    } else if (row.getOptionList() != null) {
                        given.clear();
                        given.addAll(row.getOptionList());
                    }
                }
            }
            for (String value : given)
                answer.put(value);
            JSONObject questionAnswer = new JSONObject();
            questionAnswer.put("question_id", assessmentTestList.getQuestion_id());
            questionAnswer.put("question_type", assessmentTestList.getQuestion_type());
            questionAnswer.put("answer", answer);
            answers.put(questionAnswer);
        }
        Log.v("test_answers", answers.toString());
        return answers;
    }

    private void showScoreDialog(AssessmentSubmitList assessmentSubmitList) {
        String score = new DecimalFormat("0.##").format(assessmentSubmitList.getObtainedScore());
        String total = assessmentSubmitList.getTotalScore() != null ? assessmentSubmitList.getTotalScore() : totalMark;
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(context.getString(R.string.assessment_test_submitted))
                .setContentText(context.getString(R.string.assessment_your_score, score, total))
                .setConfirmText(context.getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        closeTest();
                    }
                })
                .show();
    }

    /**
     * Returns to the list of tests, which reloads and so shows the new attempt count.
     */
    private void closeTest() {
        if (getFragmentManager() != null)
            getFragmentManager().popBackStack();
    }

    /**
     * After two seconds, so the message can be read, the screen is left; the null check in
     * closeTest covers the fragment being detached in the meantime.
     */
    private void closeTestAfterDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeTest();
            }
        }, 2000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null)
            countDownTimer.cancel();
        StringConstants.isBackPressDisabled = false;
        ((DrawerLocker) getActivity()).setDrawerLocked(false);
    }
}
