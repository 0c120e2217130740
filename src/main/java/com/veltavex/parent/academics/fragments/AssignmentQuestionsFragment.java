/*
 * onCreateView reads the ids from SharedPreference and the arguments, empties the shared pending
 * list and requests the assignment. showAssignment then fills the views and rebuilds the file rows
 * from the server's answers. Next, LoadDraftsAsyncTask merges in the stored pending files and text
 * draft before the file adapter is built. Picking files copies them in a background task and
 * rebuilds the adapter; a successful upload or submit ends in loadAssignment, so the screen
 * redraws from the server's state. StringConstants.tempList is shared with ImageFileAdapter, and
 * the PDF page viewer keeps one open renderer in fields that closeRenderer releases.
 */
package com.veltavex.parent.academics.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.academics.adapters.AssignmentQuestionsAdapter;
import com.veltavex.parent.academics.adapters.ImageFileAdapter;
import com.veltavex.parent.academics.modelclass.AssignmentQuestionsList;
import com.veltavex.parent.academics.modelclass.AssignmentSaveList;
import com.veltavex.parent.academics.modelclass.ImageUriList;
import com.veltavex.parent.academics.modelclass.UploadedImageFilesList;
import com.veltavex.parent.academics.modelclass.UploadedTextList;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.database.AppDatabase;
import com.veltavex.parent.webservicecalls.CallbackForRetry;
import com.veltavex.parent.webservicecalls.NetworkClient;
import com.veltavex.parent.webservicecalls.RetrofitApis;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One assignment of the selected student: its details, its questions (text, image or PDF), the
 * parent's answer and the teacher's reviews. The answer is a text, saved with submission type
 * "text", and files (images or PDFs), uploaded with submission type "file"; "submit" then hands
 * the assignment in, after which the answer can no longer change. The arguments hold
 * "assignment_id" and "created_date".
 * Files picked but not uploaded yet are kept in the UploadedImageFilesList table, and a typed
 * answer not saved yet in the UploadedTextFilesList table, so both survive leaving the screen.
 */
public class AssignmentQuestionsFragment extends Fragment {
    /**
     * The request code of the document picker; onActivityResult ignores results that carry any
     * other code.
     */
    private static final int CHOOSE_FILE_REQUEST = 2;

    View rootView;
    Toolbar toolbar;
    Context context;
    /**
     * Read once at creation and sent with every request this screen makes.
     */
    String customerId, apiKey, studentId, parentId, createdDate;
    int assignmentId;
    /**
     * The text answer the server holds, to tell an unsaved edit from a saved one.
     */
    String savedAnswerText = "";
    /**
     * Set from the server's submit status in showAssignment; it gates editing, the pending rows,
     * the upload button and draft saving in onPause.
     */
    boolean isSubmitted = false;
    TextView studentNameTxt, subjectTv, titleTv, assignedByTv, createdDateTv, dueDateTv, statusTv, reviewTv;
    TextView fileChosenTv;
    ImageView fileChosenIv;
    CardView rootCardView;
    RecyclerView questionsRv, fileUploadedRv;
    LinearLayout answerRootLayout, reviewRootLayout;
    EditText answerEt;
    Button textSaveBtn, addFileBtn, submitBtn;
    ConstraintLayout saveCv;
    AppDatabase appDatabase;
    RetrofitApis retrofitApis;
    /**
     * Every file row shown: the ones picked on this device first, then the server's files. The
     * pending rows lead so that a row's position is also its position in StringConstants.tempList,
     * which ImageFileAdapter's delete relies on.
     */
    List<UploadedImageFilesList> uploadedImageFilesLists = new ArrayList<>();
    /**
     * The server's answer files as received, handed to ImageFileAdapter next to the rows; rebuilt
     * on each load.
     */
    List<AssignmentQuestionsList.ImageFilesList> questionImagesList = new ArrayList<>();
    ImageFileAdapter imageFileAdapter;

    /**
     * The one open document of the page viewer, shared by showPdfPages, showPage and
     * closeRenderer.
     */
    private PdfRenderer pdfRenderer = null;
    private PdfRenderer.Page currentPage = null;
    private ParcelFileDescriptor parcelFileDescriptor = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_assignment_questions, container, false);
        // The toolbar belongs to the activity; its title is set here and its extra elements hidden
        // again in onDestroy.
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.txt_toolbar);
        title.setText(getResources().getString(R.string.assignment));
        context = getContext();
        customerId = new SharedPreference().GetString("customerid", context);
        apiKey = new SharedPreference().GetString("apikey", context);
        studentId = new SharedPreference().GetString("student_id", context);
        parentId = new SharedPreference().GetString(SharedPreferenceConstant.PARENT_ID, context);
        Bundle bundle = getArguments();
        // The arguments must be present; Bundle.getInt gives 0 when "assignment_id" is missing.
        assignmentId = bundle.getInt("assignment_id");
        createdDate = bundle.getString("created_date");
        appDatabase = AppDatabase.getInstance(context);
        retrofitApis = NetworkClient.getRetrofitClient(new JsonParsingURL().getDomainurl()).create(RetrofitApis.class);
        // The pending list is static and shared with ImageFileAdapter, so it starts empty for
        // every assignment opened.
        StringConstants.tempList = new ArrayList<>();

        initialiseViews();
        FileStorage.showSelectedStudent(context, studentNameTxt, toolbar);
        // The request runs in the background; the card is only made visible once its answer
        // arrives.
        loadAssignment();
        return rootView;
    }

    private void initialiseViews() {
        studentNameTxt = (TextView) rootView.findViewById(R.id.student_name_txt);
        rootCardView = (CardView) rootView.findViewById(R.id.root_card_view);
        subjectTv = (TextView) rootView.findViewById(R.id.subject_tv);
        titleTv = (TextView) rootView.findViewById(R.id.title_tv);
        assignedByTv = (TextView) rootView.findViewById(R.id.assigned_by_tv);
        createdDateTv = (TextView) rootView.findViewById(R.id.header_date);
        dueDateTv = (TextView) rootView.findViewById(R.id.due_date_tv);
        statusTv = (TextView) rootView.findViewById(R.id.status_tv);
        questionsRv = (RecyclerView) rootView.findViewById(R.id.assignment_questions_rv);
        answerRootLayout = (LinearLayout) rootView.findViewById(R.id.answer_root_layout);
        answerEt = (EditText) rootView.findViewById(R.id.answer_et);
        textSaveBtn = (Button) rootView.findViewById(R.id.text_entry_save_btn);
        addFileBtn = (Button) rootView.findViewById(R.id.add_file_btn);
        fileChosenIv = (ImageView) rootView.findViewById(R.id.file_chosen_iv);
        fileChosenTv = (TextView) rootView.findViewById(R.id.file_chosen_tv);
        fileUploadedRv = (RecyclerView) rootView.findViewById(R.id.file_uploaded_rv);
        saveCv = (ConstraintLayout) rootView.findViewById(R.id.save_cv);
        submitBtn = (Button) rootView.findViewById(R.id.submit_btn);
        reviewRootLayout = (LinearLayout) rootView.findViewById(R.id.review_root_layout);
        reviewTv = (TextView) rootView.findViewById(R.id.review_tv);
        // The date from the arguments shows until the server sends its own created date.
        createdDateTv.setText(createdDate);

        textSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTextAnswer();
            }
        });
        addFileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFileFromStorage();
            }
        });
        saveCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadChosenFiles();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAssignment();
            }
        });
    }

    private void loadAssignment() {
        // Offline, only a toast shows and nothing is requested.
        if (FileStorage.isOnline(context)) {
            try {
                FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));
                callAssignmentQuestionsApi();
            } catch (JSONException e) {
                FileStorage.stopProgressDialog();
                e.printStackTrace();
            }
        } else {
            toastMsg(getResources().getString(R.string.please_check_network_connection));
        }
    }

    private JSONObject getInputParameter() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("customer_id", customerId);
        jsonObject.put("api_key", apiKey);
        jsonObject.put("student_id", studentId);
        jsonObject.put("assignment_id", assignmentId);
        return jsonObject;
    }

    /**
     * The JSON endpoints take their parameters as one raw JSON body rather than as form fields.
     */
    private RequestBody jsonBody(JSONObject jsonObject) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
    }

    private void callAssignmentQuestionsApi() throws JSONException {
        Call<AssignmentQuestionsList> call = retrofitApis.getAssignmentQuestionsList(jsonBody(getInputParameter()));
        call.enqueue(new CallbackForRetry<AssignmentQuestionsList>() {
            @Override
            public void onResponse(Call<AssignmentQuestionsList> call, Response<AssignmentQuestionsList> response) {
                FileStorage.stopProgressDialog();
                // The answer may arrive after the fragment has left; the dialog is stopped either
                // way, but views are touched only while attached.
                if (!isAdded()) {
                    return;
                }
                // For a failed HTTP status Retrofit gives a null body, which showServerMessage
                // turns into the generic message.
                if (response.isSuccessful() && response.body().getResult()) {
                    showAssignment(response.body());
                } else {
                    showServerMessage(response.body());
                }
            }
        });
    }

    private void showAssignment(AssignmentQuestionsList assignment) {
        rootCardView.setVisibility(View.VISIBLE);
        subjectTv.setText(assignment.getSubject_name());
        titleTv.setText(assignment.getAssignment_title());
        assignedByTv.setText(getResources().getString(R.string.assignment_assigned_by, assignment.getAssigned_by()));
        // The argument's date stays when the server sends none.
        if (assignment.getAssignment_created_date() != null) {
            createdDateTv.setText(assignment.getAssignment_created_date());
        }
        dueDateTv.setText(getResources().getString(R.string.assignment_submit_by, assignment.getAssignment_submission_date()));
        statusTv.setText(assignment.getAssignment_status());

        // The submit status decides whether the answer may still change. ImageFileAdapter reads
        // the stored flag to hide its delete buttons.
        isSubmitted = "submitted".equalsIgnoreCase(assignment.getSubmit_status());
        new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_ASSIGNMENT_SUBMITTED, isSubmitted, context);

        List<AssignmentQuestionsList.QuestionsList> questionsLists = assignment.getQuestionsLists();
        questionsRv.setLayoutManager(new LinearLayoutManager(context));
        questionsRv.setAdapter(new AssignmentQuestionsAdapter(context,
                questionsLists != null ? questionsLists : new ArrayList<AssignmentQuestionsList.QuestionsList>(), questionPdfViewer));

        // Everything derived from answers is reset on each load, so a reload after an upload or
        // submit does not list files twice.
        savedAnswerText = "";
        uploadedImageFilesLists = new ArrayList<>();
        questionImagesList = new ArrayList<>();
        if (assignment.getAnswerList() != null) {
            for (AssignmentQuestionsList.AnswerList answer : assignment.getAnswerList()) {
                // When several text answers arrive, the last one is kept as the saved text.
                if ("text".equalsIgnoreCase(answer.getSubmission_type()) && answer.getSubmission_content() != null) {
                    savedAnswerText = answer.getSubmission_content();
                }
                if (answer.getImageFilesLists() != null) {
                    for (AssignmentQuestionsList.ImageFilesList file : answer.getImageFilesLists()) {
                        questionImagesList.add(file);
                        // Server files are built with no Uri and no local path, only the server's
                        // file location, id and extension.
                        uploadedImageFilesLists.add(new UploadedImageFilesList(assignmentId, null, file.getFiles(),
                                file.getFile_id(), file.getExtenstion(), isSubmitted, true, null, null));
                    }
                }
            }
        }
        answerEt.setText(savedAnswerText);
        showReviews(assignment.getReviewLists());
        setAnswerEditable();
        // The drafts are read in the background; the file rows appear only once that finishes.
        new LoadDraftsAsyncTask().execute();
    }

    private void showReviews(List<AssignmentQuestionsList.ReviewList> reviewLists) {
        // Without reviews the whole review block is hidden.
        if (reviewLists == null || reviewLists.isEmpty()) {
            reviewRootLayout.setVisibility(View.GONE);
            return;
        }
        StringBuilder reviews = new StringBuilder();
        for (AssignmentQuestionsList.ReviewList review : reviewLists) {
            // A blank line separates consecutive reviews.
            if (reviews.length() > 0) {
                reviews.append("\n\n");
            }
            reviews.append(getResources().getString(R.string.assignment_review_line, review.getReviewed_by(),
                    review.getReview_date(), review.getGrade_name(), review.getReview_comment()));
        }
        reviewTv.setText(reviews.toString());
        reviewRootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Once handed in, the answer is shown read-only: no typing, saving, adding or submitting.
     */
    private void setAnswerEditable() {
        int visibility = isSubmitted ? View.GONE : View.VISIBLE;
        answerEt.setEnabled(!isSubmitted);
        textSaveBtn.setVisibility(visibility);
        addFileBtn.setVisibility(visibility);
        submitBtn.setVisibility(visibility);
        // The upload button is only hidden here; when the answer is still open, setFilesAdapter
        // decides its visibility.
        if (isSubmitted) {
            saveCv.setVisibility(View.GONE);
        }
    }

    private void setFilesAdapter() {
        // A new two-column adapter is built on each call and given tempList itself, so deletions
        // made in the adapter change the same list that upload and submit check.
        fileUploadedRv.setLayoutManager(new GridLayoutManager(context, 2));
        imageFileAdapter = new ImageFileAdapter(context, uploadedImageFilesLists, new ArrayList<ImageUriList>(), appDatabase,
                showPdfInterface, retrofitApis, questionImagesList, StringConstants.tempList, answerPdfViewer,
                fileChosenIv, fileChosenTv, null, saveCv);
        fileUploadedRv.setAdapter(imageFileAdapter);
        // Example: two pending files on an open assignment show the upload button; with none, or
        // once submitted, it is hidden.
        saveCv.setVisibility(!isSubmitted && StringConstants.tempList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds the files picked earlier and not uploaded yet, and the unsaved typed answer when the
     * server holds none, then shows the file rows.
     */
    private class LoadDraftsAsyncTask extends AsyncTask<Void, Void, List<UploadedImageFilesList>> {
        UploadedTextList textDraft;

        @Override
        protected List<UploadedImageFilesList> doInBackground(Void... voids) {
            // Database work runs here, off the main thread; the draft is kept in a field for
            // onPostExecute.
            textDraft = appDatabase.getUploadTextFilesDao().findByAssignmentIdAndSaveBoolean(assignmentId, false);
            return pendingFiles();
        }

        @Override
        protected void onPostExecute(List<UploadedImageFilesList> pending) {
            super.onPostExecute(pending);
            if (!isAdded()) {
                return;
            }
            if (!isSubmitted) {
                // An answer saved on the server wins over a local draft; the draft fills the box
                // only when the server holds no text.
                if (savedAnswerText.isEmpty() && textDraft != null) {
                    answerEt.setText(textDraft.getAnswerText());
                }
                // Pending rows go in front and tempList takes the same objects, keeping a row's
                // position equal to its tempList index. After submission both are left out, so
                // tempList stays empty.
                uploadedImageFilesLists.addAll(0, pending);
                StringConstants.tempList.clear();
                StringConstants.tempList.addAll(pending);
            }
            // Built even after submission so the server's files are still listed.
            setFilesAdapter();
        }
    }

    private List<UploadedImageFilesList> pendingFiles() {
        List<UploadedImageFilesList> pending = new ArrayList<>();
        // Saved rows are skipped; only files not yet uploaded come back.
        for (UploadedImageFilesList file : appDatabase.getUploadImageFilesDao().findByAssignmentId(assignmentId)) {
            if (!file.getIsSavedBln()) {
                pending.add(file);
            }
        }
        return pending;
    }

    private void chooseFileFromStorage() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "image/*"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, CHOOSE_FILE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CHOOSE_FILE_REQUEST || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // A multiple pick answers with ClipData, while a single pick may only set getData; both
        // end up in one list.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // A pick that yields no Uri starts no work.
        if (!uris.isEmpty()) {
            new AddChosenFilesAsyncTask(uris).execute();
        }
    }

    /**
     * Copies each picked file into the app's media folder, so it can be read again for the upload,
     * and keeps it as a pending row of this assignment.
     */
    private class AddChosenFilesAsyncTask extends AsyncTask<Void, Void, List<UploadedImageFilesList>> {
        List<Uri> uris;
        /**
         * Name and extension of the last file copied, for the preview beside the button; still
         * null after the loop means no file could be copied.
         */
        String lastFileName = null;
        String lastExtension = null;

        AddChosenFilesAsyncTask(List<Uri> uris) {
            this.uris = uris;
        }

        @Override
        protected List<UploadedImageFilesList> doInBackground(Void... voids) {
            for (int i = 0; i < uris.size(); i++) {
                Uri uri = uris.get(i);
                String extension = getExtension(uri);
                // The loop index goes into the copy's name, so files copied within the same
                // millisecond still get distinct names.
                File copy = copyToMediaFolder(uri, extension, i);
                // A file that cannot be copied is skipped and the others still go in.
                if (copy == null) {
                    continue;
                }
                String name = displayName(uri);
                lastFileName = name != null ? name : copy.getName();
                lastExtension = extension;
                // Kept as a pending row holding the Uri string, its path, the copy's absolute path
                // (later read by uploadChosenFiles) and the display name.
                appDatabase.getUploadImageFilesDao().insert(new UploadedImageFilesList(assignmentId, uri.toString(),
                        uri.getPath(), null, extension, false, false, copy.getAbsolutePath(), lastFileName));
            }
            return pendingFiles();
        }

        @Override
        protected void onPostExecute(List<UploadedImageFilesList> pending) {
            super.onPostExecute(pending);
            if (!isAdded()) {
                return;
            }
            if (lastFileName == null) {
                toastMsg(getResources().getString(R.string.something_went_wrong));
                return;
            }
            fileChosenTv.setText(lastFileName);
            fileChosenTv.setVisibility(View.VISIBLE);
            // Only "pdf" gets the PDF icon; any other extension shows the image placeholder.
            fileChosenIv.setImageResource("pdf".equals(lastExtension) ? R.drawable.pdf_viewer : R.drawable.default_imag);
            fileChosenIv.setVisibility(View.VISIBLE);
            // The pending rows are read back from the table so that they carry their ids, which
            // the adapter's delete needs.
            uploadedImageFilesLists.removeAll(StringConstants.tempList);
            // The old pending rows were taken out just before, so putting the full set back in
            // front does not list earlier picks twice.
            uploadedImageFilesLists.addAll(0, pending);
            StringConstants.tempList.clear();
            StringConstants.tempList.addAll(pending);
            setFilesAdapter();
        }
    }

    private String getExtension(Uri uri) {
        // The provider's MIME type is tried first, then the Uri's own suffix. For example,
        // "image/png" gives "png", and "jpg" is assumed when neither yields anything.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        if (extension == null) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        return extension == null || extension.isEmpty() ? "jpg" : extension.toLowerCase();
    }

    /**
     * The copy is named answer_<assignment id>_<time>_<index>.<extension> under
     * Veltavex/Media/Assignment Answers. Returns null when the file cannot be read or written.
     */
    private File copyToMediaFolder(Uri uri, String extension, int index) {
        File directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Veltavex"
                + File.separator + "Media" + File.separator + "Assignment Answers");
        // A folder that can neither be found nor made fails the copy of this file only.
        if (!directory.exists() && !directory.mkdirs()) {
            return null;
        }
        File file = new File(directory, "answer_" + assignmentId + "_" + System.currentTimeMillis() + "_" + index + "." + extension);
        // Both streams are closed by try-with-resources, even when copying fails part way.
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            if (input == null) {
                return null;
            }
            try (OutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[4096];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                }
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written copy is removed so it is never offered for upload.
            file.delete();
            return null;
        }
    }

    /**
     * The name the picked file has in its provider, or the last segment of its Uri.
     */
    private String displayName(Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // Any provider failure, or a missing name, falls through to the Uri's last segment.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri.getLastPathSegment();
    }

    private void saveTextAnswer() {
        // The answer is trimmed first, so whitespace alone counts as empty and the saved text has
        // no surrounding spaces.
        String answer = answerEt.getText().toString().trim();
        if (answer.isEmpty()) {
            answerEt.setError(getResources().getString(R.string.assignment_enter_answer));
            return;
        }
        if (!FileStorage.isOnline(context)) {
            toastMsg(getResources().getString(R.string.please_check_network_connection));
            return;
        }
        try {
            JSONObject jsonObject = getInputParameter();
            // A text save sends the common parameters plus the parent id, submission type "text"
            // and the content.
            jsonObject.put("parent_id", parentId);
            jsonObject.put("submission_type", "text");
            jsonObject.put("submission_content", answer);
            FileStorage.startProgressDialog(context, getResources().getString(R.string.saving_data));
            retrofitApis.getAssignmentSaveListForTextInput(jsonBody(jsonObject)).enqueue(new CallbackForRetry<AssignmentSaveList>() {
                @Override
                public void onResponse(Call<AssignmentSaveList> call, Response<AssignmentSaveList> response) {
                    FileStorage.stopProgressDialog();
                    if (!isAdded()) {
                        return;
                    }
                    // The server's message is shown on success and on failure alike.
                    showServerMessage(response.body());
                    if (response.isSuccessful() && response.body().getResult()) {
                        // Recording the saved text stops onPause from storing it again as a draft.
                        // Deleting the draft stops LoadDraftsAsyncTask from restoring it over the
                        // saved answer.
                        savedAnswerText = answer;
                        new DeleteTextDraftAsyncTask().execute();
                    }
                }
            });
        } catch (JSONException e) {
            FileStorage.stopProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Uploads every pending file in one multipart request; the files then come back from the
     * server as answer files, so their pending rows are dropped.
     */
    private void uploadChosenFiles() {
        if (StringConstants.tempList.isEmpty()) {
            toastMsg(getResources().getString(R.string.please_choose_files));
            return;
        }
        if (!FileStorage.isOnline(context)) {
            toastMsg(getResources().getString(R.string.please_check_network_connection));
            return;
        }
        // A copy is taken so that exactly the files sent are deleted afterwards, even if tempList
        // changes while the request runs.
        final List<UploadedImageFilesList> uploading = new ArrayList<>(StringConstants.tempList);
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < uploading.size(); i++) {
            // Each file is read from the app's own copy, not from the picked Uri.
            File file = new File(uploading.get(i).getLargePdfPath());
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(uploading.get(i).getExtenstion());
            // An extension without a known MIME type is sent as application/octet-stream.
            RequestBody fileBody = RequestBody.create(MediaType.parse(mimeType != null ? mimeType : "application/octet-stream"), file);
            // Parts are named files[0], files[1] and so on, in pending order.
            parts.add(MultipartBody.Part.createFormData("files[" + i + "]", file.getName(), fileBody));
        }
        FileStorage.startProgressDialog(context, getResources().getString(R.string.saving_data));
        // Unlike the JSON endpoints, this one takes the ids as separate values next to the file
        // parts, with submission type "file".
        retrofitApis.getAssignmentSaveList(customerId, apiKey, studentId, String.valueOf(assignmentId), parentId, "file", parts)
                .enqueue(new CallbackForRetry<AssignmentSaveList>() {
                    @Override
                    public void onResponse(Call<AssignmentSaveList> call, Response<AssignmentSaveList> response) {
                        FileStorage.stopProgressDialog();
                        if (!isAdded()) {
                            return;
                        }
                        showServerMessage(response.body());
                        if (response.isSuccessful() && response.body().getResult()) {
                            saveCv.setVisibility(View.GONE);
                            fileChosenIv.setVisibility(View.GONE);
                            fileChosenTv.setVisibility(View.GONE);
                            // tempList is not cleared here; the reload after the rows are deleted
                            // rebuilds it from the table.
                            new DeleteUploadedFilesAsyncTask(uploading).execute();
                        }
                    }
                });
    }

    private class DeleteUploadedFilesAsyncTask extends AsyncTask<Void, Void, Void> {
        List<UploadedImageFilesList> uploaded;

        DeleteUploadedFilesAsyncTask(List<UploadedImageFilesList> uploaded) {
            this.uploaded = uploaded;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Only the rows that were sent are removed, so files picked during the upload stay
            // pending.
            appDatabase.getUploadImageFilesDao().deleteAll(uploaded);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (isAdded()) {
                // The reload fetches the newly stored server files and rebuilds the pending list.
                loadAssignment();
            }
        }
    }

    private class DeleteTextDraftAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Removes every text draft of this assignment.
            appDatabase.getUploadTextFilesDao().deleteAssignment(assignmentId);
            return null;
        }
    }

    /**
     * Hands the assignment in. Chosen files must be uploaded first, and the answer must hold a
     * saved text or at least one file.
     */
    private void submitAssignment() {
        if (!StringConstants.tempList.isEmpty()) {
            toastMsg(getResources().getString(R.string.assignment_upload_before_submit));
            return;
        }
        // Either a saved text or any listed file is enough. Typed but unsaved text does not count,
        // because savedAnswerText only tracks what the server holds.
        if (savedAnswerText.isEmpty() && uploadedImageFilesLists.isEmpty()) {
            toastMsg(getResources().getString(R.string.assignment_answer_before_submit));
            return;
        }
        if (!FileStorage.isOnline(context)) {
            toastMsg(getResources().getString(R.string.please_check_network_connection));
            return;
        }
        try {
            JSONObject jsonObject = getInputParameter();
            jsonObject.put("parent_id", parentId);
            // Submitting reuses the text endpoint with submission type "submit" and no content.
            jsonObject.put("submission_type", "submit");
            FileStorage.startProgressDialog(context, getResources().getString(R.string.saving_data));
            retrofitApis.getAssignmentSaveListForTextInput(jsonBody(jsonObject)).enqueue(new CallbackForRetry<AssignmentSaveList>() {
                @Override
                public void onResponse(Call<AssignmentSaveList> call, Response<AssignmentSaveList> response) {
                    FileStorage.stopProgressDialog();
                    if (!isAdded()) {
                        return;
                    }
                    showServerMessage(response.body());
                    if (response.isSuccessful() && response.body().getResult()) {
                        // The reload reads the new submit status, which locks the answer.
                        loadAssignment();
                    }
                }
            });
        } catch (JSONException e) {
            FileStorage.stopProgressDialog();
            e.printStackTrace();
        }
    }

    private void showServerMessage(Object body) {
        String message = null;
        // The body's type picks the getter; a null body or any other type falls back to the
        // generic message.
        if (body instanceof AssignmentQuestionsList) {
            message = ((AssignmentQuestionsList) body).getMessage();
        } else if (body instanceof AssignmentSaveList) {
            message = ((AssignmentSaveList) body).getMessage();
        }
        toastMsg(message != null ? message : getResources().getString(R.string.something_went_wrong));
    }

    private void toastMsg(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /*------------------------------------ PDF pages ---------------------------------------------*/

    AssignmentQuestionsAdapter.PdfViewerInterface questionPdfViewer = new AssignmentQuestionsAdapter.PdfViewerInterface() {
        @Override
        public void onClick(String pdfPath, ImageView pdfViewer, FloatingActionButton previousFab, FloatingActionButton nextFab,
                            TextView pdfHeaderTv, TextView pdfHeaderTv1, boolean newInstance) {
            // Only the second header text view receives the page info; the first one is not used.
            showPdfPages(pdfPath, pdfViewer, previousFab, nextFab, pdfHeaderTv1, newInstance);
        }
    };

    ImageFileAdapter.PdfViewerInterface answerPdfViewer = new ImageFileAdapter.PdfViewerInterface() {
        @Override
        public void onClick(String pdfPath, ImageView pdfViewer, FloatingActionButton previousFab, FloatingActionButton nextFab,
                            TextView pdfHeader, TextView pdfHeader1, boolean newInstance) {
            // Answer PDFs take the same path as question PDFs and share the one open document.
            showPdfPages(pdfPath, pdfViewer, previousFab, nextFab, pdfHeader1, newInstance);
        }
    };

    /**
     * A new instance opens the file and shows its first page. The row's previous and next buttons
     * then page through it; one document is open at a time.
     */
    private void showPdfPages(final String pdfPath, final ImageView pdfViewerIv, final FloatingActionButton previousFab,
                              final FloatingActionButton nextFab, final TextView pageInfoTv, boolean newInstance) {
        // Without a new instance, only the buttons are rebound to the document that is already
        // open.
        if (newInstance) {
            if (!openRenderer(pdfPath)) {
                toastMsg(getResources().getString(R.string.pdf_not_available));
                return;
            }
            showPage(0, pdfViewerIv, previousFab, nextFab, pageInfoTv);
        }
        previousFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPage != null) {
                    // showPage checks the bounds, so pressing past the first or last page does
                    // nothing.
                    showPage(currentPage.getIndex() - 1, pdfViewerIv, previousFab, nextFab, pageInfoTv);
                }
            }
        });
        nextFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPage != null) {
                    showPage(currentPage.getIndex() + 1, pdfViewerIv, previousFab, nextFab, pageInfoTv);
                }
            }
        });
    }

    private boolean openRenderer(String pdfPath) {
        // Any earlier document is closed first, so at most one stays open.
        closeRenderer();
        // Only local file paths work; a missing file reports failure without throwing.
        if (pdfPath == null || !new File(pdfPath).exists()) {
            return false;
        }
        try {
            parcelFileDescriptor = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Releases a descriptor that was opened before the renderer failed.
            closeRenderer();
            return false;
        }
    }

    private void showPage(int index, ImageView pdfViewerIv, FloatingActionButton previousFab, FloatingActionButton nextFab,
                          TextView pageInfoTv) {
        if (pdfRenderer == null || index < 0 || index >= pdfRenderer.getPageCount()) {
            return;
        }
        // PdfRenderer allows one open page at a time, so the current page is closed before another
        // opens.
        if (currentPage != null) {
            currentPage.close();
        }
        currentPage = pdfRenderer.openPage(index);
        pdfViewerIv.setImageBitmap(renderPage(currentPage));
        if (previousFab != null) {
            // Example: on index 0 of 3 pages, previous is disabled and next enabled; on index 2,
            // next is disabled.
            previousFab.setEnabled(index > 0);
            nextFab.setEnabled(index + 1 < pdfRenderer.getPageCount());
        }
        if (pageInfoTv != null) {
            // Shown as one-based, so index 0 of 3 pages reads as page 1 of 3.
            pageInfoTv.setText(getResources().getString(R.string.pdf_page_info, index + 1, pdfRenderer.getPageCount()));
        }
    }

    private Bitmap renderPage(PdfRenderer.Page page) {
        // The bitmap takes the page's own size, in PDF points.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        // A new bitmap is transparent, so it is filled white first to give pages without a
        // background a paper colour.
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        return bitmap;
    }

    private void closeRenderer() {
        // Each object is closed in page, renderer, descriptor order; any exception is only logged,
        // and the fields are nulled regardless.
        try {
            if (currentPage != null) {
                currentPage.close();
            }
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        currentPage = null;
        pdfRenderer = null;
        parcelFileDescriptor = null;
    }

    /**
     * Shows the first page of a chosen PDF as its thumbnail. The adapter passes the part of the
     * document id after the colon (for example "Download/a.pdf") or null, so the stored copy of the
     * pending file is looked up when that is not a readable path. Without a path the PDF icon is
     * shown.
     */
    ImageFileAdapter.ShowPdfInterface showPdfInterface = new ImageFileAdapter.ShowPdfInterface() {
        @Override
        public void showPdf(ImageView imageView, String uri) {
            String path = resolvePdfPath(uri);
            if (path == null) {
                imageView.setImageResource(R.drawable.pdf_viewer);
                return;
            }
            // The thumbnail uses its own descriptor and renderer, closed by try-with-resources, so
            // the page viewer's open document is untouched.
            try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(descriptor)) {
                // The page is closed before the try block closes the renderer.
                PdfRenderer.Page page = renderer.openPage(0);
                imageView.setImageBitmap(renderPage(page));
                page.close();
            } catch (Exception e) {
                e.printStackTrace();
                imageView.setImageResource(R.drawable.pdf_viewer);
            }
        }
    };

    private String resolvePdfPath(String uri) {
        // Candidates are tried in order: the text as a path, then relative to external storage,
        // then a pending row. Example: "Download/a.pdf" becomes <external storage>/Download/a.pdf.
        if (uri == null) {
            return null;
        }
        if (new File(uri).exists()) {
            return uri;
        }
        File inStorage = new File(Environment.getExternalStorageDirectory(), uri);
        if (inStorage.exists()) {
            return inStorage.getAbsolutePath();
        }
        for (UploadedImageFilesList pending : StringConstants.tempList) {
            // The first pending row whose Uri string contains the text gives its stored copy.
            if (pending.getLargePdfPath() != null && pending.getSelectedImageUri() != null
                    && pending.getSelectedImageUri().contains(uri)) {
                return pending.getLargePdfPath();
            }
        }
        return null;
    }

    /*------------------------------------ Life cycle --------------------------------------------*/

    /**
     * A typed answer that differs from the saved one is kept as this assignment's draft.
     */
    @Override
    public void onPause() {
        super.onPause();
        // This runs on every pause, not only when leaving, and each draft replaces the previous
        // one.
        final String typed = answerEt.getText().toString().trim();
        // Empty or unchanged answers are not stored, and nothing is stored once submitted.
        if (!isSubmitted && !typed.isEmpty() && !typed.equals(savedAnswerText)) {
            new SaveTextDraftAsyncTask(typed).execute();
        }
    }

    private class SaveTextDraftAsyncTask extends AsyncTask<Void, Void, Void> {
        String draft;

        SaveTextDraftAsyncTask(String draft) {
            this.draft = draft;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Deleting before inserting keeps one draft per assignment.
            appDatabase.getUploadTextFilesDao().deleteAssignment(assignmentId);
            appDatabase.getUploadTextFilesDao().insert(new UploadedTextList(draft, assignmentId, false, false));
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v("onDestroy", "called");
        // Releases the open PDF so its file descriptor is not held after the screen is gone.
        closeRenderer();
        FileStorage.HideToolBarElements(toolbar);
    }
}
