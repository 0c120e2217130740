/*
 * Shows one student's finished assessment and lets the parent save or share it as a PDF.
 * onCreateView reads the student id, customer id and API key from shared preferences and the
 * assessment id and title from the arguments, then initialiseViews shows the student's picture,
 * sends the details request and attaches the download and share listeners. The response fills a
 * header card and a question list from the first returned assessment, and the progress dialog
 * opened before the request is stopped in setAdapter or in the failure branch. getBitmapFromView
 * draws the whole scroll content for FileStorage.PDFHelper, and getPdfPath finds the same file
 * again for sharing. The navigation drawer is locked while the view exists, and the back key
 * replaces this screen with the assessment list.
 */
package com.veltavex.parent.assessment.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.assessment.adapters.AssessmentScoreListAdapter;
import com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList;
import com.veltavex.parent.assessment.modelclass.DrawerLocker;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.databinding.FragmentAssessmentScoreBinding;
import com.veltavex.parent.webservicecalls.CallbackForRetry;
import com.veltavex.parent.webservicecalls.NetworkClient;
import com.veltavex.parent.webservicecalls.RetrofitApis;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AssessmentScoreDetailsFragment extends Fragment {

    LayoutInflater inflater;
    ViewGroup container;
    /**
     * Assigned only at the end of onCreateView; backPressEvent and getBitmapFromView read it, so
     * both must run after that point.
     */
    View rootView;
    Context context;
    FragmentManager fragmentManager;
    Toolbar toolbar;
    RelativeLayout recyclerViewRoot, rootLayout, studentListRLayout;
    CircleImageView studentImg;
    Button studentListBtn;
    Spinner studentListSpinner;
    CardView headerCv;
    FragmentAssessmentScoreBinding binding;
    /**
     * assessmentId and assessmentTitle come from the fragment arguments and are joined as
     * "<title>_<id>.pdf" to name the exported file.
     */
    String assessmentTitle, assessmentId, studentId, customerId, apiKey, testDuration = "",
            assessmentDuration, totalMark, studentName, studentImgUrl;
    /**
     * Set to true by the share icon and false by the download icon before each capture, then
     * handed to PDFHelper so it knows which action started the export.
     */
    boolean isShare;
    String studentPicUrl = null;
    AssessmentScoreListAdapter assessmentScoreListAdapter;
    /**
     * Holds the full-content bitmap from the latest capture; it stays referenced after the PDF
     * helper is created.
     */
    Bitmap screen = null;
    /**
     * Set by both click handlers to the File that getBitmapFromView returns.
     */
    File pdfFile = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false; its root view is what this method returns at the end.
        binding = (FragmentAssessmentScoreBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_assessment_score, container, false);

        // The toolbar belongs to the host activity, so its layout must contain R.id.toolbar and
        // R.id.txt_toolbar, or this lookup fails.
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView titleTxt = (TextView) toolbar.findViewById(R.id.txt_toolbar);
        titleTxt.setText(this.getResources().getString(R.string.assessment));
        // Both flags are global statics on StringConstants, so any other code that reads them sees
        // the values set here.
        StringConstants.isBackPressDisabled = false;
        context = AssessmentScoreDetailsFragment.this.getContext();
        StringConstants.isScoreListed = true;
        studentId = new SharedPreference().GetString("student_id", context);
        customerId = new SharedPreference().GetString("customerid", context);
        apiKey = new SharedPreference().GetString("apikey", context);
        // getArguments() must be non-null and carry both keys; a missing title becomes the text
        // "null" in the PDF file name.
        assessmentId = getArguments().getString("assessment_id");
        assessmentTitle = getArguments().getString("assessment_title");

        // Runs before rootView is assigned: it sends the request and attaches listeners through
        // binding, which already exists, and rootView is set before any listener can fire.
        initialiseViews();

        ((DrawerLocker) getActivity()).setDrawerLocked(true);

        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every start so the key listener is registered again and focus is requested
        // whenever the screen comes back into view.
        backPressEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void backPressEvent() {
        Log.i("backPressEvent", "called: ");
        // The root view has to be focusable and focused to receive key events; without these two
        // calls the back-key listener below never fires.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.v("back_presses", "keyCode: " + keyCode +getFragmentManager());

                // On back key release, return to the assessment list
                if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP )
                {
                    // getFragmentManager() returns null once the fragment is detached, and then
                    // the key is still consumed but nothing navigates.
                    if (getFragmentManager() != null) {
                        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so with a null name
                        // every back-stack entry is popped before the list fragment is put in the
                        // container.
                        getFragmentManager().popBackStack(null,1);
                        AssessmentListFragment assessmentListFragment = new AssessmentListFragment();
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.container_body, assessmentListFragment);
                        fragmentTransaction.commit(); }
                    // Only the release of the back key is consumed; every other key event returns
                    // false and is left to the rest of the view tree.
                    return true;
                }
                return false;
            }
        } );
    }

    private void callAllDetailsApi() {
        // When offline, no request is sent and no progress dialog opens; the user only gets the
        // network toast.
        if (FileStorage.isOnline(context)) {
            // The catch covers a JSONException from building the body or any error while creating
            // the call, and closes the dialog that was just opened.
            try {
                FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));
                callAssessmentAllDetailsApi(studentId);
            } catch (Exception e) {
                FileStorage.stopProgressDialog();
                Toast.makeText(context, getResources().getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
        else {
            Toast.makeText(context, getResources().getString(R.string.please_check_network_connection),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A new Retrofit service is built for each request against the domain from JsonParsingURL.
     */
    private void callAssessmentAllDetailsApi(String studentId) throws JSONException {
        RetrofitApis modResApis = NetworkClient.getRetrofitClient(new JsonParsingURL().getDomainurl())
                .create(RetrofitApis.class);
        // The body is a JSON object with the four keys customer_id, api_key, student_id and
        // assessment_id, sent with an application/json UTF-8 content type.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("customer_id", customerId);
        jsonObject.put("api_key", apiKey);
        jsonObject.put("student_id", studentId);
        jsonObject.put("assessment_id", assessmentId);
        Call<AssessmentAllDetailsList> assessmentAllDetailsListCall = modResApis
                .getAssessmentAlldetailsList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()));

        // Retrofit on Android delivers this callback on the main thread, so the views can be
        // updated directly here.
        assessmentAllDetailsListCall.enqueue(new CallbackForRetry<AssessmentAllDetailsList>() {

            @Override
            public void onResponse(Call<AssessmentAllDetailsList> call,
                                   Response<AssessmentAllDetailsList> response) {
                // Success needs an HTTP 2xx, a true result flag and at least one assessment; only
                // the first assessment in the list is used.
                if (response.isSuccessful() && response.body().getResult()
                        && !response.body().getAssessmentDataLists().isEmpty()) {
                    // The header card is only made visible when the first assessment has at least
                    // one score entry, and only that first entry is shown.
                    if (response.body().getAssessmentDataLists().get(0)
                            .getScoreDetailsList() != null
                            && !response.body().getAssessmentDataLists().get(0)
                            .getScoreDetailsList().isEmpty()) {
                        String subject = response.body().getAssessmentDataLists().get(0)
                                .getAssessment_subject();
                        String header = response.body().getAssessmentDataLists().get(0)
                                .getAssessment_title();
                        setHeaderDetails(header, subject, response.body().getAssessmentDataLists().get(0)
                                .getScoreDetailsList().get(0));
                    }

                    // The question list is bound even when there are no score details, and this
                    // call is what closes the progress dialog.
                    setAdapter(response.body().getAssessmentDataLists().get(0).getQuestionsList());
                } else {
                    // For a non-2xx reply body() is null, so getMessage throws; the catch then
                    // shows the generic error and pops this screen off the back stack.
                    FileStorage.stopProgressDialog();
                    try {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT).show();
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Each value is shown after a ": " prefix; the labels are expected to sit beside these text
     * views in the layout.
     */
    private void setHeaderDetails(String header, String subject, AssessmentAllDetailsList.ScoreDetailsList scoreDetailsList) {
        binding.headerRootCv.setVisibility(View.VISIBLE);
        binding.assessmentHeader.setText(header);
        binding.assessmentSubjectTv.setText(": " + subject);
        binding.assessmentTimeTv.setText(": " + scoreDetailsList.getTime());
        binding.assessmentTotalScoreTv.setText(": " + scoreDetailsList.getTotal_mark());
        binding.assessmentObtainedScoreTv.setText(": " + scoreDetailsList.getTotal_mark_scored());

        // Total and scored marks are compared with equals, not numerically, so the full-marks
        // dialog appears only when both values match exactly, e.g. 20 and 20.
        if (scoreDetailsList.getTotal_mark().equals(scoreDetailsList.getTotal_mark_scored()))
            new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(context.getResources().getString(R.string.congratulations))
                    .setContentText(context.getResources().getString(R.string.you_scored_full_marks))
                    .show();
    }

    /**
     * A new layout manager and adapter are made for each response, replacing any earlier list.
     */
    private void setAdapter(List<AssessmentAllDetailsList.QuestionsList> questionsList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.assessmentAllDetailsRv.setLayoutManager(linearLayoutManager);
        assessmentScoreListAdapter = new AssessmentScoreListAdapter(context, questionsList);
        binding.assessmentAllDetailsRv.setAdapter(assessmentScoreListAdapter);
        FileStorage.stopProgressDialog();
    }

    private void initialiseViews() {
        // In the shared toolbar only the student picture stays visible; the spinner and the select
        // button are hidden, so the student cannot be changed on this screen.
        studentListRLayout = toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg = toolbar.findViewById(R.id.student_img);
        studentListBtn = toolbar.findViewById(R.id.student_select_btn);
        studentListSpinner = toolbar.findViewById(R.id.student_select_spinner);
        studentListSpinner.setVisibility(View.GONE);
        studentListBtn.setVisibility(View.GONE);
        // Any exception here, such as a null stored preference reaching toUpperCase or equals, is
        // only logged, so the request and the listeners below are still set up.
        try {
            showSelectedStudent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        callAllDetailsApi();
        downloadAnswerClickListener();
        shareIvClickListener();
    }

    private void shareIvClickListener() {
        binding.shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShare = true;
                binding.shareIv.startAnimation(FileStorage.blinkanimation);
                String filePath = getPdfPath();
                // A non-null path from getPdfPath means the PDF file already exists, so it is
                // shared without being rendered again.
                if (filePath != null && filePath.contains(assessmentTitle)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sharePdf();
                        }
                    }, 500);
                } else {
                    // The else branch renders the PDF first; sharePdf then looks the file up again
                    // by path through getPdfPath instead of using pdfFile.
                    FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // score_root is found through the host activity, which works because
                            // this fragment's layout is attached to it.
                            pdfFile = getBitmapFromView(((Activity) context).findViewById(R.id.score_root));
                            if (pdfFile != null)
                                sharePdf();
                            else Toast.makeText(context, getResources().getString(R.string.you_cannot_share),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }, 500);
                }
            }
        });
    }

    private void sharePdf() {
        // The authority string must match a FileProvider declared in the app manifest, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "com.myfileprovider", new File(getPdfPath()));
        Intent pdfShareIntent = new Intent(Intent.ACTION_SEND);
        pdfShareIntent.setType("application/pdf");
        pdfShareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        pdfShareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pdfShareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.assessment_overview));
        // The chooser lets the user pick any app that accepts an application/pdf ACTION_SEND.
        startActivity(Intent.createChooser(pdfShareIntent, "Share details via"));
    }

    /**
     * Returns the absolute path only when the file is already on disk and null otherwise; the
     * share listener reads null as "not rendered yet".
     */
    private String getPdfPath() {

        // Yields <external storage>/Veltavex/Media/Assessment/<title>_<id>.pdf, e.g. "Maths
        // Test_42.pdf". This must stay in step with the directory and file name built in
        // getBitmapFromView.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + File.separator + "Veltavex" + File.separator + "Media"
                + File.separator + "Assessment" + File.separator
                + assessmentTitle + "_" + assessmentId + ".pdf");

        if (mediaStorageDir.exists()) {
            return mediaStorageDir.getAbsolutePath();
        }

        return null;
    }

    private void downloadAnswerClickListener() {
        binding.downloadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Download never reuses an existing file: each tap renders the content again under
                // the same name.
                isShare = false;
                binding.downloadIv.startAnimation(FileStorage.blinkanimation);
                FileStorage.startProgressDialog(context, getResources().getString(R.string.downloading));
                // The capture runs 500 ms after the tap on the main thread, after the progress
                // dialog has been opened.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pdfFile = getBitmapFromView(((Activity) context).findViewById(R.id.score_root));
                        if (pdfFile == null)
                            Toast.makeText(context, getResources().getString(R.string.you_cannot_download),
                                    Toast.LENGTH_SHORT).show();
                    }
                }, 500);
            }
        });
    }

    /**
     * The view passed in is measured at its current width with no height limit, but the bitmap
     * itself is drawn from the score_root found in this fragment's rootView.
     */
    private File getBitmapFromView(View view) {
        Log.v("getBitmapFromView", "called");
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Log.v("getBitmapFromView", "byte_converted");
        NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(R.id.score_root);
        // The bitmap takes the laid-out size of the scroll view's only child, so it holds the
        // whole content, not just the visible part; at ARGB_8888 (4 bytes per pixel), 1080 x 5000
        // pixels needs about 21.6 MB.
        screen = Bitmap.createBitmap(scrollView.getChildAt(0).getWidth(),
                scrollView.getChildAt(0).getHeight(), Bitmap.Config.ARGB_8888);

        Canvas bigcanvas = new Canvas(screen);
        scrollView.getChildAt(0).draw(bigcanvas);
        // This must build the same "<title>_<id>.pdf" name and directory that getPdfPath checks,
        // or sharing will not find the file.
        String fileName = assessmentTitle + "_" + assessmentId + ".pdf";
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + File.separator + "Veltavex" + File.separator + "Media"
                + File.separator + "Assessment");
        // mkdirs creates Veltavex/Media/Assessment and any missing parent folders on first use.
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        File file = new File(mediaStorageDir, fileName);
        // PDFHelper receives the folder, bitmap, name, measured view and share flag; the File
        // returned below only names where the PDF is expected.
        new FileStorage.PDFHelper(mediaStorageDir, context, screen, fileName, view, isShare);

        return file;
    }

    private void showSelectedStudent() {
        String studentGender = new SharedPreference().GetString("student_gender", context);
        String studentName = new SharedPreference().GetString("student_name", context);
        String studentImage = new SharedPreference().GetString("student_img_url", context);
        // Repeats the toolbar lookups from initialiseViews, so this method works even when called
        // on its own.
        studentListRLayout = toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg = toolbar.findViewById(R.id.student_img);
        studentListSpinner = toolbar.findViewById(R.id.student_select_spinner);
        studentListSpinner.setVisibility(View.GONE);
        studentListSpinner.setDropDownWidth(0);
        studentListBtn = toolbar.findViewById(R.id.student_select_btn);
        studentListBtn.setVisibility(View.GONE);

        binding.studentNameTxt.setText(studentName);

        // The stored image value is a path that is appended to the service domain to build the
        // full picture URL.
        studentPicUrl = new JsonParsingURL().getDomainurl() + studentImage;
        // Gender is compared with "F" ignoring case; any other value, including an empty one,
        // falls through to the boy branch.
        if (studentGender.toUpperCase().equals("f".toUpperCase())) {
            // Both the literal text "null" and an empty string count as having no picture, so the
            // default drawable is shown.
            if (studentImage.equals("null") || studentImage.equals("")) {
                studentImg.setImageResource(R.drawable.ic_default_girl);
            } else {
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            }
        } else {
            if (studentImage.equals("null") || studentImage.equals("")) {
                studentImg.setImageResource(R.drawable.ic_default_boy);
            } else {
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unlocks the drawer locked in onCreateView; the cast needs the host activity to implement
        // DrawerLocker.
        super.onDestroyView();
        ((DrawerLocker) getActivity()).setDrawerLocked(false);
    }

    @Override
    public void onDestroy() {
        // No extra cleanup is done here, since the drawer is already unlocked in onDestroyView.
        super.onDestroy();

    }
}
