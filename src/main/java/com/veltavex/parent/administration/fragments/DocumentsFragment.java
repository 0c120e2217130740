/*
 * Runs a screen where a parent picks a student in the host activity's toolbar, sees that student's
 * stored documents, and uploads a picked file under a chosen document type. Choosing a student
 * through setDetails saves the choice in preferences and calls callDocumentsApi, whose Retrofit
 * response fills the document-type spinner and the list of existing documents. A file chosen in
 * the system picker comes back to onActivityResult on a worker thread and becomes the single
 * pending entry in the static StringConstants.uploadedDocumentsTempLists. The save button checks
 * its inputs, then callDocumentSaveApi posts that entry as a Volley multipart request. On success
 * it reloads the list and empties the pending list, so a student must be loaded before a file is
 * picked or saved.
 */
package com.veltavex.parent.administration.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.academics.adapters.ImageFileAdapter;
import com.veltavex.parent.academics.modelclass.FileUtils;
import com.veltavex.parent.academics.modelclass.ImageUriList;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.adapters.StudentDocumentsAdapter;
import com.veltavex.parent.administration.adapters.UploadDocumentAdapter;
import com.veltavex.parent.administration.modelclasses.StudentDocumentList;
import com.veltavex.parent.administration.modelclasses.UploadedDocumentsList;
import com.veltavex.parent.administration.volleywebservicecall.VolleyMultipartRequest;
import com.veltavex.parent.administration.volleywebservicecall.VolleySingleton;
import com.veltavex.parent.communication.activity.AnnouncementImageViewerActivity;
import com.veltavex.parent.communication.activity.PdfViewerActivity;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.databinding.FragmentDocumentsBinding;
import com.veltavex.parent.webservicecalls.CallbackForRetry;
import com.veltavex.parent.webservicecalls.NetworkClient;
import com.veltavex.parent.webservicecalls.RetrofitApis;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;

public class DocumentsFragment extends Fragment {

    /**
     * Data binding for fragment_documents, set in onCreateView; every view on this screen is
     * reached through it, while the student selector lives in the activity's toolbar.
     */
    FragmentDocumentsBinding binding;
    /**
     * Request code sent with the storage permission request from requestWritePermission.
     */
    public static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE=1;
    /**
     * Request code for the document picker; onActivityResult handles a result only when it carries
     * this code.
     */
    private static final int CHOOSE_FILE_REQUEST=2;
    /**
     * Read from preferences in onCreateView and put into the body of both the list request and the
     * save request.
     */
    String customerId,apiKey;
    Context context;
    Toolbar toolbar;
    RelativeLayout studentListRLayout;
    View rootView;
    CircleImageView studentImg;
    Spinner studentListSpinner;
    /**
     * JSON array text stored under "student_details"; here only its length decides whether the
     * student selector is set up.
     */
    String studentDetailsStr=null;
    Button studentListBtn;
    /**
     * Set true by a touch on the student spinner or a click on its button or image.
     * SpinnerInteractionListener acts on a selection only while this is true, so selections made
     * in code, such as setSelection or the first adapter bind, do not reload data.
     */
    boolean userSelect =false;
    /**
     * spinnerSelectedPosition is the text form of a list index stored under "spinner_item_pos".
     * studentId is set by setDetails and is later sent to the server and parsed as an int for each
     * picked file.
     */
    String spinnerSelectedPosition =null,studentPic=null,studentPicUrl=null,studentId;
    Retrofit retrofit;
    RetrofitApis retrofitApis;
    /**
     * Replaced with a new adapter each time the document list loads.
     */
    StudentDocumentsAdapter studentDocumentsAdapter;
    List<StudentDocumentList> studentDocumentLists;
    /**
     * Document-type names with a placeholder inserted at index 0, so spinner position pos maps to
     * documentTypeLists index pos - 1.
     */
    List<String> spinnerItemList;
    /**
     * Set only when a real type (pos > 0) is selected, and sent as "document_type" on save.
     */
    String documentTypeId=null;
    /**
     * Text of the selected type-spinner item, which can be the placeholder. The save button needs
     * it to be non-null, and it becomes non-null after the first selection callback.
     */
    String documentTitle;
    Bitmap uploadImageBitmap;
    /**
     * Rebuilt with one entry on each file pick and shown in the upload grid.
     */
    List<UploadedDocumentsList> uploadedDocumentsLists;
    UploadDocumentAdapter uploadDocumentAdapter;
    boolean savedBtnClicked=false;
    List<ImageUriList> imageUriLists;
    public static final String DOCUMENTS_DIR = "documents";

    /**
     * URI from the last picker result. selectedFileName is set only when a Downloads document is
     * copied to local storage, and it then holds the copy's name.
     */
    Uri selectedImageUri=null;
    String selectedFileName=null;
    /**
     * Opened by openRenderer. showPage keeps at most one page open at a time in currentPage.
     */
    private PdfRenderer pdfRenderer=null; private PdfRenderer.Page currentPage;
    private ParcelFileDescriptor parcelFileDescriptor=null;
    /**
     * Reset to 0 before the first page of a chosen PDF is rendered.
     */
    private int pdfPageIndex;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_documents, container, false);
        // The toolbar belongs to the host activity. This screen writes the title and the student
        // selector into it, and onDestroy hides those elements again.
        toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar);
        TextView title=(TextView)toolbar.findViewById(R.id.txt_toolbar);
        title.setText(getResources().getString(R.string.documents));

        context =getContext();
        studentDetailsStr=new SharedPreference().GetString("student_details",context);
        studentDocumentLists=new ArrayList<>();
        customerId =new SharedPreference().GetString("customerid",context);
        apiKey=new SharedPreference().GetString("apikey",context);
        uploadedDocumentsLists=new ArrayList<>();
        imageUriLists=new ArrayList<>();
        // Starts each visit to the screen with an empty static pending list, so files left from an
        // earlier visit are not sent with this one.
        StringConstants.uploadedDocumentsTempLists=new ArrayList<>();


        try {
            // The student selector, and with it setDetails and the document load, is set up only
            // when the stored array holds at least one student. An empty array shows a toast, and
            // a malformed string is caught; in both cases no documents load.
            if (new JSONArray(studentDetailsStr).length()>0){
                setUpToolBarElements(toolbar);
            }
            else Toast.makeText(context, getResources().getString(R.string.no_details_found),Toast.LENGTH_SHORT).show();
        } catch (JSONException e) { e.printStackTrace();
        }

        // Both listeners are registered whether or not students were found.
        saveClickEvent();
        addDocumentClickEvent();
        return binding.getRoot();
    }

    /**
     * On a tap when permission is not yet granted, requestWritePermission asks for it and returns
     * false, so no picker opens; the user taps again after granting it.
     */
    private void addDocumentClickEvent() {
        binding.addDocumentCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (requestWritePermission()){
                    // requestWritePermission has just stored this flag as true on the granted
                    // path, so here it is true whenever this branch runs.
                    boolean write_permission=new SharedPreference().GetBoolean("write_permission",context);
                    if (write_permission) chooseFileFromStorage();
                }
            }
        });
    }

    private void chooseFileFromStorage() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");

        String[] mimeTypes = {"application/pdf","application/doc","image/*"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

        startActivityForResult(intent,CHOOSE_FILE_REQUEST);
    }

    /**
     * Returns true only when the permission is already granted, and records "write_permission" as
     * true in that case. Both branches of the rationale check send the same request, and the
     * method returns false after sending it.
     */
    private boolean requestWritePermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permissionCheck!=PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }
            else
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            return false;
        }
        else {
            new SharedPreference().SetBoolean("write_permission", true, context);
            return true;
        }
    }

    /**
     * Fills the document-type spinner from the server list, with a greyed placeholder first. For
     * types [A, B] the items are [Select Document Type, A, B]; choosing position 2 gives
     * documentTypeLists.get(1), which is B.
     */
    private void addDocumentTypeInSpinner(List<StudentDocumentList.DocumentTypeList> documentTypeLists) {
        spinnerItemList=new ArrayList<>();

        for (int i = 0; i < documentTypeLists.size(); i++)
            spinnerItemList.add(documentTypeLists.get(i).getDocument_type_name());

        // The placeholder is inserted after the loop, so every real type moves up one position and
        // the pos - 1 lookup below lines up.
        spinnerItemList.add(0,"Select Document Type");

        // The dropdown shows the placeholder in grey and disables it, so it cannot be picked from
        // the list. It is still the first selection, because a newly bound spinner starts at
        // position 0.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item, spinnerItemList){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent){

                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) mTextView.setTextColor(Color.GRAY);//Set the disable item text color
                else mTextView.setTextColor(Color.BLACK);
                return mView;
            }
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) return false;
                else return true;
            }
        };
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.documentTypeSpinner.setAdapter(spinnerAdapter);

        // Fires once when the adapter is bound, at position 0, and again on each change. Every
        // call clears the chosen-file label and hides its icon, but it leaves the pending upload
        // list as it is.
        binding.documentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                documentTitle=spinnerItemList.get(pos);
                binding.fileChosenTv.setText("");
                binding.fileChosenIv.setVisibility(View.GONE);

                if (pos != 0)
                    documentTypeId = documentTypeLists.get(pos - 1).getDocument_type_id();
                // For pos 0 this returns false without showing an error. For a real type it clears
                // any error shown before.
                checkSpinnerIsEmpty(binding.documentTypeSpinner,pos,"select document type", binding.tvInvisibleError);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Disables the button at once so a double tap cannot start two uploads; every branch enables
     * it again. The checks run in this order: a pending file exists, a spinner item has been
     * selected, the device is online, and a real type is selected.
     */
    private void saveClickEvent() {
        binding.saveCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                v.setEnabled(false);

                binding.saveCv.startAnimation(FileStorage.blinkanimation);

                if (StringConstants.uploadedDocumentsTempLists.size()>0) {
                    if (documentTitle!=null) {
                        if (FileStorage.isOnline(context)) {
                            try {
                                if (isDocumentTypeSelected()) {
                                    // The progress dialog started here is stopped by the save
                                    // response or error listener.
                                    FileStorage.startProgressDialog(context,getResources().getString(R.string.saving_data));
                                    callDocumentSaveApi();
                                }
                                else Toast.makeText(context, getResources()
                                        .getString(R.string.please_select_document_type),Toast.LENGTH_SHORT).show();
                            } catch (Exception e) { e.printStackTrace(); }
                        }
                        else {
                            FileStorage.stopProgressDialog();
                            Toast.makeText(context, getResources()
                                    .getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
                        }
                        v.setEnabled(true);
                    }
                    else {
                        v.setEnabled(true);
                        FileStorage.stopProgressDialog();
                        Toast.makeText(context, R.string.please_enter_document_name, Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    v.setEnabled(true);
                    FileStorage.stopProgressDialog();
                    Toast.makeText(context, R.string.please_choose_files, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts the pending file with the student and type fields as a multipart request. org.json's
     * put drops a key whose value is null, so a null documentTypeId means no "document_type" field
     * is sent.
     */
    private void callDocumentSaveApi() throws JSONException {
        String uploadFilesUrl= new JsonParsingURL().domainURL+"api/student/attachment/save";
        final JSONObject jsonObject=new JSONObject();
        jsonObject.put("customer_id",customerId);
        jsonObject.put("api_key",apiKey);
        jsonObject.put("student_id",studentId);
        jsonObject.put("student_type","student");
        jsonObject.put("document_type",documentTypeId);

        Log.v("save_api",uploadFilesUrl);
        VolleyMultipartRequest volleyMultipartRequest=new VolleyMultipartRequest(context, Request.Method.POST, uploadFilesUrl, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                try {
                    // The response bytes are decoded as JSON. If "result" or "message" is missing,
                    // the defaults false and null are kept and the failure branch runs.
                    JSONObject jsonObject1=new JSONObject(new String(response.data));
                    Log.v("upload_resp",""+jsonObject1);
                    FileStorage.stopProgressDialog();
                    boolean result=false; String message=null;
                    try { result=jsonObject1.getBoolean("result"); message=jsonObject1.getString("message"); }
                    catch (JSONException e) { e.printStackTrace(); }
                    if (result) {
                        binding.saveCv.setVisibility(View.GONE);
                        Toast.makeText(context, message,Toast.LENGTH_SHORT).show();
                        // Sets the Is_ASSIGNMENT_SUBMITTED preference to true after each
                        // successful document save.
                        new SharedPreference().SetBoolean(SharedPreferenceConstant.Is_ASSIGNMENT_SUBMITTED,true,context);
                        if (uploadDocumentAdapter!=null) uploadDocumentAdapter.notifyDataSetChanged();
                        // Reloads the list for the same student so the new document appears among
                        // the stored ones.
                        try { callDocumentsApi(studentId); } catch (JSONException e) { e.printStackTrace(); }
                        // The shared pending list is cleared and then bound to the grid, so the
                        // picked-file tiles disappear and the next save finds no files.
                        StringConstants.uploadedDocumentsTempLists.clear();

                        setAdapterForDocumentsUploaded(StringConstants.uploadedDocumentsTempLists);
                    }
                    else {
                        Toast.makeText(context, message,Toast.LENGTH_SHORT).show();
                        // On a false result the save button stays visible so the user can try
                        // again.
                        binding.saveCv.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FileStorage.stopProgressDialog();
                    Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                FileStorage.stopProgressDialog();
                Log.e("volley_error",""+error.getStackTrace());
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Turns the JSON fields into a Map<String, String> through Gson, so each value is
                // sent as a plain form field. On failure null is returned.
                try { return new Gson().fromJson(jsonObject.toString(), new TypeToken<HashMap<String, String>>(){}.getType()); }
                catch (Exception e){ e.printStackTrace(); }
                return null;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Log.v("Multipat_data","sent");

                Map<String, DataPart> params=new HashMap<>();
                if (StringConstants.uploadedDocumentsTempLists!=null&&StringConstants.uploadedDocumentsTempLists.size()>0){
                    Uri picUri;
                    for (int i=0;i<StringConstants.uploadedDocumentsTempLists.size();i++){
                        picUri=Uri.parse(StringConstants.uploadedDocumentsTempLists.get(i).getSelectedImageUri());
                        // The third DataPart argument is what getMimeTypeFromFile returns, which
                        // is a file extension such as "pdf" or "jpg".
                        params.put("image["+i+"]",new DataPart("upload_"+i+".png", VolleySingleton.getFileDataFromUri(context,picUri), getMimeTypeFromFile(picUri)));

                        if ((StringConstants.uploadedDocumentsTempLists.get(i).getSelectedImageUri()).contains("pdf"))
                            params.put("image["+i+"]",new DataPart("upload_"+i+".pdf", VolleySingleton.getFileDataFromUri(context,picUri), getMimeTypeFromFile(picUri)));

                        else if(StringConstants.uploadedDocumentsTempLists.get(i).getSelectedFileName()!=null){
                            Uri largePdfUri = Uri.fromFile(new File(StringConstants.uploadedDocumentsTempLists.get(i).getLargePdfPath()));
                            params.put("image["+i+"]",new DataPart("upload_"+i+".pdf", VolleySingleton.getFileDataFromUri(context,largePdfUri), getMimeTypeFromFile(picUri)));
                        }
                    }
                }
                Log.v("DataPart_params",params.toString()+
                        "\ncurrent: "+StringConstants.uploadedDocumentsTempLists.size()+"\n"+uploadedDocumentsLists.size());
                return params;
            }
        };

        // A new request queue is created for each save.
        Volley.newRequestQueue(context).add(volleyMultipartRequest);
    }

    /**
     * Passing position 1 skips the position test, so the check depends only on the text of the
     * item currently selected in the spinner.
     */
    private boolean isDocumentTypeSelected() {
        return checkSpinnerIsEmpty(binding.documentTypeSpinner, 1, "select document type", binding.tvInvisibleError);
    }


    /**
     * Returns false with no feedback when position is 0 or less. Otherwise the selection is valid
     * unless its text matches displayText ignoring case, which the placeholder "Select Document
     * Type" does. In that case the spinner shakes and "None selected" is set as the error on
     * tvInvisibleError.
     */
    private boolean checkSpinnerIsEmpty(Spinner spinner, int position,String displayText,TextView tVinvisibleError) {
        boolean isValid=false;
        if (position>0){
            Log.v("checkSpinnerIsEmpty",spinner.getSelectedItem().toString()+"?="+displayText);
            if (!spinner.getSelectedItem().toString().toUpperCase().equals(displayText.toUpperCase())) {
                isValid=true;
                tVinvisibleError.setError(null);
            }
            else{
                isValid=false;
                Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                spinner.startAnimation(shake);
                tVinvisibleError.requestFocus();
                tVinvisibleError.setError("None selected");
            }
        }
        return isValid;
    }

    /**
     * Returns an extension, not a MIME type. For content URIs it asks the resolver for the MIME
     * type and maps it back, so application/pdf gives "pdf". For other schemes it reads the
     * extension from the encoded file URI, so "/sdcard/a b.jpg" gives "jpg". When there is no
     * mapping it returns null.
     */
    private String getMimeTypeFromFile(Uri picUri) {
        String type = null;

        if (picUri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getExtensionFromMimeType(context.getContentResolver().getType(picUri));
        }
        else {
            //If scheme is a File
            //This will replace white spaces with %20 and also other special characters. This will avoid returning null values on file name with spaces and special characters.
            type = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(picUri.getPath())).toString());
        }
        Log.v("getMimeTypeFromFile",""+type);

        return type;
    }

    /**
     * Shows the student selector inside the toolbar. The click listener set here on the button is
     * replaced in addItemsToSpinner by one that also sets userSelect.
     */
    private void setUpToolBarElements(Toolbar toolbar) {
        studentListRLayout = (RelativeLayout) toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg = (CircleImageView) toolbar.findViewById(R.id.student_img);
        studentListSpinner = (Spinner) toolbar.findViewById(R.id.student_select_spinner);
        studentListBtn = (Button) toolbar.findViewById(R.id.student_select_btn);
        studentListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Spinner) toolbar.findViewById(R.id.student_select_spinner)).performClick();
            }

        });
        try {
            addItemsToSpinner(studentImg, studentListSpinner);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the static student and spinner lists, which the code after
     * fetchStudentDetailsFromList reads once that call returns true. Each reaches the first load
     * through setOnItemSeletedDetailsCall(0).
     */
    private void addItemsToSpinner(final CircleImageView student_Image, final Spinner student_List_Spinner) throws JSONException {
        StringConstants.spinnerItemList=new ArrayList<>();
        StringConstants.studentDetailsLists= new ArrayList<>();

        ((ImageView) toolbar.findViewById(R.id.new_reg_add_iv)).setVisibility(View.GONE);
        student_Image.setVisibility(View.VISIBLE);
        student_List_Spinner.setVisibility(View.VISIBLE);
        studentListBtn.setVisibility(View.VISIBLE);

        Log.v("studentDetailsStr",""+ studentDetailsStr);
        if (FileStorage.fetchStudentDetailsFromList(context)) {

            // With two or more students both lists are sorted and the dropdown button is shown.
            // The dropdown height is limited once more than 11 items exist and no height has been
            // set yet.
            if (StringConstants.studentDetailsLists.size()>1) {
                FileStorage.sortStudentDetailsList(StringConstants.studentDetailsLists);
                FileStorage.sortStudentSpinnerList(StringConstants.spinnerItemList);

                studentListBtn.setVisibility(View.VISIBLE);
                student_List_Spinner.setDropDownWidth(getResources().getInteger(R.integer.custom_wrap_content));

                if (!StringConstants.isSpinnerHeightSet) {
                    if (StringConstants.spinnerItemList.size() > 11) {
                        FileStorage.setSpinnerHeight(student_List_Spinner);
                    }
                }
            }
            else {
                // With a single student the button is hidden, the saved position is dropped and
                // the dropdown width is 0, so the list cannot be opened.
                studentListBtn.setVisibility(View.GONE);
                new SharedPreference().Remove("spinner_item_pos",context);
                student_List_Spinner.setDropDownWidth(0);
            }

            studentListBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.v("studentListBtn", "clicked");
                    userSelect = true;
                    student_List_Spinner.performClick();
                }
            });

            student_Image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userSelect = true;
                    student_List_Spinner.performClick();
                }
            });

            SpinnerCustomAdapter spinnerCustomAdapter = new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, StringConstants.spinnerItemList, student_List_Spinner);
            student_List_Spinner.setAdapter(spinnerCustomAdapter);
            // One listener object serves both roles, so the touch flag controls the selection
            // callback. onTouch returns true and consumes the touch, so the dropdown opens only
            // through the button or image performClick.
            SpinnerInteractionListener studentSelectListener = new SpinnerInteractionListener();
            student_List_Spinner.setOnTouchListener(studentSelectListener);
            student_List_Spinner.setOnItemSelectedListener(studentSelectListener);

            // Loads the first student unless a valid saved position takes precedence.
            setOnItemSeletedDetailsCall(0);

        }
    }



    /**
     * A saved position from preferences within the list wins over the argument, so reopening the
     * screen shows the student picked last time; it is cleared after use so later picks go through.
     */
    private void setOnItemSeletedDetailsCall(int position) {
        spinnerSelectedPosition =new SharedPreference().GetString("spinner_item_pos",context);
        // With a saved value of "2" and three students, the spinner moves to 2 and student 2
        // loads. With "3" and three students the index is out of range and the argument is used
        // instead.
        if (spinnerSelectedPosition !=null && Integer.parseInt(spinnerSelectedPosition) < StringConstants.studentDetailsLists.size()){
            studentListSpinner.setSelection(Integer.parseInt(spinnerSelectedPosition));
            setDetails(Integer.parseInt(spinnerSelectedPosition));
            spinnerSelectedPosition =null;
        }
        else setDetails(position);
    }


    /**
     * Shows the chosen student's photo and name, stores them in preferences and loads their
     * documents. The server photo is used unless the stored value is the text "null" or empty;
     * otherwise a default picture is chosen by gender.
     */
    private void setDetails(int pos) {
        Log.v("setDetails",""+pos);
        String gender= StringConstants.studentDetailsLists.get(pos).getStudentGender();
        studentPic=StringConstants.studentDetailsLists.get(pos).getStudentPic();
        studentPicUrl=new JsonParsingURL().getDomainurl()+studentPic;

        // Both sides are upper-cased, so "f" and "F" both select the girl default.
        if (gender.toUpperCase().equals("f".toUpperCase())) {
            if (!studentPic.equals("null")&&!studentPic.equals("")) FileStorage.loadStudentImage(context,studentPicUrl,studentImg);
            else studentImg.setImageResource(R.drawable.ic_default_girl);
        } else {
            if (!studentPic.equals("null")&&!studentPic.equals(""))
                FileStorage.loadStudentImage(context,studentPicUrl,studentImg);
            else studentImg.setImageResource(R.drawable.ic_default_boy);
        }

        studentId = StringConstants.studentDetailsLists.get(pos).getStudentId();
        binding.studentNameTxt.setText(StringConstants.studentDetailsLists.get(pos).getStudentName());

        new SharedPreference().SetString("student_id",studentId,context);
        new SharedPreference().SetString("student_name", StringConstants.studentDetailsLists.get(pos).getStudentName(),context);
        new SharedPreference().SetString("student_gender", StringConstants.studentDetailsLists.get(pos).getStudentGender(),context);
        // The position is written again on each call, which is why a later visit reopens on this
        // student.
        new SharedPreference().SetString("spinner_item_pos",Integer.toString(pos),context);
        new SharedPreference().SetString("student_img_url",StringConstants.studentDetailsLists.get(pos).getStudentPic(),context);

        // When offline only a toast is shown; no dialog is started, so none is left to stop.
        if (FileStorage.isOnline(context)) {
            try {
                FileStorage.startProgressDialog(context,getResources().getString(R.string.loading_txt));
                callDocumentsApi(StringConstants.studentDetailsLists.get(pos).getStudentId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else Toast.makeText(context, getResources().getString(R.string.please_check_network_connection),Toast.LENGTH_SHORT).show();
    }


    /**
     * Requests the student's documents and the list of document types. The dialog is stopped first
     * in onResponse. Success needs both an HTTP success and the body's result flag; the type
     * spinner is then rebuilt and the list is shown or hidden.
     */
    private void callDocumentsApi(String studentId) throws JSONException {
        RetrofitApis apis=NetworkClient.getRetrofitClient(new JsonParsingURL().getDomainurl()).create(RetrofitApis.class);

        JSONObject jsonObject1=new JSONObject();
        jsonObject1.put("customer_id",customerId);
        jsonObject1.put("api_key",apiKey);
        jsonObject1.put("student_id",studentId);
        jsonObject1.put("student_type","student");

        Call<StudentDocumentList> call=apis.getDocumentList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject1.toString()));
        call.enqueue(new CallbackForRetry<StudentDocumentList>() {
            @Override
            public void onResponse(Call<StudentDocumentList> call, retrofit2.Response<StudentDocumentList> response) {
                FileStorage.stopProgressDialog();
                if (response.isSuccessful()&& response.body().isResult()) {
                    binding.cvRootView.setVisibility(View.VISIBLE);
                    binding.cvRootView.startAnimation(FileStorage.dropDownAnimation(context));

                    // The new type adapter starts at the placeholder, so the user must pick a type
                    // again after every reload.
                    addDocumentTypeInSpinner(response.body().getDocumentTypeLists());

                    if (response.body().getDocumentList()!=null&&response.body().getDocumentList().size()>0) {
                        binding.uploadedFilesHeaderTv.setVisibility(View.VISIBLE);
                        binding.documentsRv.setVisibility(View.VISIBLE);
                        setAdapter(response.body().getDocumentList());
                    }
                    else setRvVisibility();
                }
                else {
                    setRvVisibility();
                    // Retrofit gives a null body for HTTP errors. The resulting exception is
                    // caught here, and the generic message is shown instead.
                    try { Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show(); }
                    catch (Exception e){ Toast.makeText(context,context.getResources().getString(R.string.something_went_wrong),Toast.LENGTH_SHORT).show(); e.printStackTrace(); }

                }
            }
        });
    }

    /**
     * Hides the header and the list when there are no documents or the load failed.
     */
    private void setRvVisibility() {
        binding.uploadedFilesHeaderTv.setVisibility(View.GONE);
        binding.documentsRv.setVisibility(View.GONE);
    }

    private void setAdapter(List<StudentDocumentList.DocumentList> documentLists) {
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        binding.documentsRv.setLayoutManager(layoutManager);
        studentDocumentsAdapter=new StudentDocumentsAdapter(context,documentLists,itemOnClickInterface);
        binding.documentsRv.setAdapter(studentDocumentsAdapter);
    }

    /**
     * Opens a stored document in a viewer. A document_path containing "pdf" opens
     * PdfViewerActivity with pdfPath. Any other path opens the image viewer, with image_url passed
     * as "image_path" and pdfPath passed as "image_url".
     */
    StudentDocumentsAdapter.ItemOnClickInterface itemOnClickInterface =new StudentDocumentsAdapter.ItemOnClickInterface() {
        @Override
        public void onItemClick(String document_title, String document_path,String thumbnail_path, String pdfPath, String image_url) {
           if (document_path.contains("pdf")) {
               Intent intent = new Intent(context, PdfViewerActivity.class);
               intent.putExtra("Pdf_file_path", pdfPath);
               intent.putExtra("Pdf_text", document_title);
               intent.putExtra("class_name", "documents");
               startActivity(intent);
           }
           else {
               Log.v("document_imag_path", ""+image_url);
               Intent imgIntent = new Intent(context, AnnouncementImageViewerActivity.class);
               imgIntent.putExtra("image_path", image_url);
               imgIntent.putExtra("image_url", pdfPath);
               imgIntent.putExtra("image_content", document_title);
               imgIntent.putExtra("class_name", "documents");
               startActivity(imgIntent);
           }
        }
    };

    /**
     * Work runs on a new thread so the Downloads copy in getImagePathFromUriForLargePdf stays off
     * the main thread; views are changed only through runOnUiThread and View.post. Both pending
     * lists are replaced with one entry, so only the latest pick is waiting to be saved.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,final Intent data) {
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                if (resultCode == Activity.RESULT_OK) {

                    if (requestCode == CHOOSE_FILE_REQUEST) {
                        selectedImageUri = data.getData();
                        uploadedDocumentsLists=new ArrayList<>();
                        StringConstants.uploadedDocumentsTempLists=new ArrayList<>();

                        if (selectedImageUri != null) {
                            String selectedImagePath,imagePath;
                            // Cleared before the path lookup, which sets it again only when it
                            // makes a local copy; the posted runnables read the field when they
                            // run.
                            selectedFileName = null;
                            selectedImagePath = selectedImageUri.getPath();
                            imagePath = selectedImagePath;

                            Log.v("image_path",""+ selectedImageUri);
                            String temp = getImagePathFromUriForLargePdf(selectedImageUri);
                            Log.v("image_path_pdf","Large_files"+temp+"\n"+selectedImagePath);

                            ImageUriList imageUriList = new ImageUriList(selectedImageUri);

                            imageUriLists.add(imageUriList);

                            // studentId must be numeric here, and the list load must have set it;
                            // the large-PDF path from the lookup, which can be null, is stored
                            // with the entry.
                            UploadedDocumentsList documentsList = new UploadedDocumentsList(Integer.parseInt(studentId), selectedImageUri.toString(),selectedImagePath, null, null, false, false,temp,selectedFileName);
                            uploadedDocumentsLists.add(documentsList);
                            StringConstants.uploadedDocumentsTempLists.add(documentsList);

                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    binding.saveCv.setVisibility(View.VISIBLE);
                                    binding.saveCv.setClickable(true);
                                    binding.fileChosenTv.setVisibility(View.VISIBLE);
                                    binding.fileChosenIv.setVisibility(View.VISIBLE);
                                    // set once the worker has filled the list with the picked file
                                    setAdapterForDocumentsUploaded(uploadedDocumentsLists);
                                }
                            });

                            // Shows the image placeholder icon unless the URI path contains "pdf"
                            // or a local copy was made, in which case the PDF icon is shown.
                            binding.fileChosenIv.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!imagePath.contains("pdf") && selectedFileName==null) binding.fileChosenIv.setBackgroundResource(R.drawable.default_imag);
                                    else binding.fileChosenIv.setBackgroundResource(R.drawable.pdf_viewer);
                                }
                            });

                            binding.fileChosenTv.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The label shows the copy's name when one was made. Otherwise
                                    // it shows the last segment of the URI path, so
                                    // "/document/primary:Download/report.pdf" gives "report.pdf".
                                    File file = new File(selectedImagePath);
                                    String fileNameWithExtension = file.getName();
                                    if (selectedFileName!=null) binding.fileChosenTv.setText(selectedFileName);
                                    else binding.fileChosenTv.setText(fileNameWithExtension);
                                }
                            });
                        }
                    }
                }
            }
        });
        thread.start();
    }


    /**
     * Handles only Downloads-provider URIs and returns null for every other URI. An id of
     * "raw:/storage/emulated/0/Download/a.pdf" returns "/storage/emulated/0/Download/a.pdf"
     * directly. Otherwise it tries to find a file path through the two downloads tables before it
     * copies the file.
     */
    private String getImagePathFromUriForLargePdf(Uri uri) {
        String imagePath = null;

        if (FileUtils.isDownloadsDocument(uri)) {
            Log.v("getImagePath","called");
            final String id = DocumentsContract.getDocumentId(uri);
            if (id != null && id.startsWith("raw:"))
                return id.substring(4);

            String[] contentUriPrefixesToTry = new String[]{
                    "content://downloads/public_downloads",
                    "content://downloads/my_downloads"
            };
            for (String contentUriPrefix : contentUriPrefixesToTry) {
                try {
                    // Long.valueOf throws NumberFormatException for non-numeric ids; it is caught
                    // below, and the file is then copied locally instead.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse(contentUriPrefix), Long.valueOf(id));
                    String path = FileUtils.getDataColumn(context, contentUri, null, null);
                    if (path != null) return path;
                } catch (Exception e) {}
            }
            File file=null;
            final File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator
                    + "Veltavex" + File.separator + "Media" + File.separator + "Assignment Documents");
            String fileName = getFileName(context,uri);

            // The copy goes under external storage in Veltavex/Media/Assignment Documents; if the
            // directory cannot be created no file is made and null is returned.
            if (!mediaStorageDir.exists()) mediaStorageDir.mkdirs();

            if (mediaStorageDir.exists())
                file=generateFileName(fileName,mediaStorageDir);

            // Sets selectedFileName as a side effect; onActivityResult reads it for the entry, the
            // icon and the label.
            if (file!=null) selectedFileName = file.getName();

            Log.v("getImageForLargePdf","called"+selectedFileName);
            if (file != null) {
                String filePath = file.getAbsolutePath();
                imagePath = filePath;
                saveFileFromUri(context, uri, imagePath);
            }
        }
        return imagePath;
    }


    /**
     * Copies the stream in 1 KB chunks into destinationPath and overwrites any existing content.
     * An IOException is only printed, so a partly written file can remain.
     */
    private static void saveFileFromUri(Context context, Uri uri, String destinationPath) {
        InputStream inputStream = null;
        BufferedOutputStream bos = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            bos = new BufferedOutputStream(new FileOutputStream(destinationPath, false));
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (bos != null) bos.close();
            } catch (IOException e) { e.printStackTrace(); }
        }
    }


    /**
     * Finds an unused name by adding "(n)" before the extension and then creates the file empty.
     * If "report.pdf" and "report(1).pdf" exist, the result is "report(2).pdf". A name like
     * ".hidden", whose dot is at index 0, counts as having no extension and becomes ".hidden(1)".
     */
    public static File generateFileName(String fileName,File directory) {
        if (fileName==null) return null;

        File file = new File(directory, fileName);
        if (file.exists()) {
            String fileFormat;
            String fullNameWithoutExtension, extension;
            int fileFormatStartingIndex = fileName.lastIndexOf('.');
            int n = 0;

            if (fileFormatStartingIndex > 0) {
                fullNameWithoutExtension = fileName.substring(0, fileFormatStartingIndex);
                extension = fileName.substring(fileFormatStartingIndex);
            }
            else {
                fullNameWithoutExtension = fileName;
                extension = "";
            }

            while (file.exists()) {
                ++n;
                fileFormat = "(" + n + ")";
                String newName = fullNameWithoutExtension + fileFormat + extension;

                file = new File(directory, newName);
            }
        }

        boolean created = false;
        try {
            created = file.createNewFile();
        } catch (IOException e) { return null; }

        // createNewFile returns false when the file already exists, so in that case null is
        // returned instead of a file that would be overwritten.
        if (!created) return null;

        return file;
    }


    /**
     * When the resolver gives no MIME type, the name comes from FileUtils.getPath, or from the
     * text after the last '/' of the URI. Otherwise it is the DISPLAY_NAME of the first row of the
     * query. Null is returned when the query gives no cursor.
     */
    public static String getFileName(Context context, Uri uri) {
        String result = null;

        if (context.getContentResolver().getType(uri) == null && context!=null) {
            String filePath = FileUtils.getPath(context,uri);
            if (filePath == null) return getName(uri.toString());
            else {
                File file = new File(filePath);
                result= file.getName();
            }

        } else {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                cursor.moveToFirst();
                result = cursor.getString(columnIndex);
                cursor.close();
            }
        }

        return result;
    }


    public static String getName(String filename) {
        if (filename == null) return null;

        int index = filename.lastIndexOf('/');
        return filename.substring(index + 1);
    }



    /**
     * Binds a two-column grid of pending files. The adapter also receives the shared static
     * pending list and the chosen-file views and save button, so it can change them.
     */
    private void setAdapterForDocumentsUploaded(List<UploadedDocumentsList> uploadedDocumentsLists) {
        binding.fileUploadedRv.setVisibility(View.VISIBLE);
        GridLayoutManager layoutManager=new GridLayoutManager(context,2);
        binding.fileUploadedRv.setLayoutManager(layoutManager);

        uploadDocumentAdapter=new UploadDocumentAdapter(context,uploadedDocumentsLists,showPdfInterface,retrofitApis,StringConstants.uploadedDocumentsTempLists,null,binding.fileChosenIv, binding.fileChosenTv, binding.saveCv);
        binding.fileUploadedRv.setAdapter(uploadDocumentAdapter);
    }

    UploadDocumentAdapter.ShowPdfInterface showPdfInterface =new UploadDocumentAdapter.ShowPdfInterface() {
        @Override
        public void showPdf(ImageView docImgIv, String uploadedFilePath) {
            // This inner callback sets pdfPageIndex to 0 and renders page 0 of the chosen file
            // into the given view in upload mode, so no navigation buttons are used.
            ImageFileAdapter.ShowPdfInterface showPdfInterface1=new ImageFileAdapter.ShowPdfInterface() {
                @Override
                public void showPdf(ImageView pdfUploadedImgIv, String pdfFileChosen) {
                    try {

                        String path=pdfFileChosen;
                        Log.v("pdf_file", ""+path);
                        pdfPageIndex =0;
                        openRenderer(context,path,pdfUploadedImgIv);
                        showPage(pdfPageIndex, pdfUploadedImgIv,null,null,null,null,true,path);
                    }
                    catch (Exception e){
                        e.printStackTrace();

                    }

                }
            };
        }
    };

    /**
     * Opens the renderer only when the file exists; otherwise both fields keep their previous
     * values.
     */
    private void openRenderer(Context context, String filePath, ImageView pdfUploadedImgIv) {
        try {
            File file=new File(filePath);
            if (file.exists()) {
                parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                if (parcelFileDescriptor != null) {
                    pdfRenderer = new PdfRenderer(parcelFileDescriptor);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * An index at or beyond the page count returns without drawing. The bitmap has one pixel per
     * PDF point of the page size. In upload mode the navigation buttons, which are null there, are
     * not touched.
     */
    private void showPage(int index,ImageView pdfUploadedImgIv,FloatingActionButton btn_previous,FloatingActionButton btn_next,TextView page_info,TextView page_total,boolean uploadSection,String path) {
        Log.v("pdfPageIndex", index+","+pdfRenderer.getPageCount());
        if (pdfRenderer != null) {
            if (pdfRenderer.getPageCount() <= index) return;
            // Close the current page before opening another one.
            if (currentPage != null) currentPage.close();

            // Use `openPage` to open a specific page in PDF.
            currentPage=pdfRenderer.openPage(index);
            // Important: the destination bitmap must be ARGB (not RGB).
            Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);

            // A null clip and a null transform render the whole page scaled to fill the bitmap.
            currentPage.render(bitmap,null,null,PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            Log.v("pdfPage_bitmap",bitmap+",,,"+currentPage);
            pdfUploadedImgIv.setImageBitmap(bitmap);

            if (!uploadSection)updateUi(btn_next,btn_previous);
        }
    }

    /**
     * For a 3-page file at index 2, previous is enabled and next is disabled, because 2 + 1 < 3 is
     * false.
     */
    private void updateUi(FloatingActionButton btn_next,FloatingActionButton btn_previous) {
        int index = currentPage.getIndex();
        int pageCount = pdfRenderer.getPageCount();
        btn_previous.setEnabled(0 != index);
        btn_next.setEnabled(index + 1 < pageCount);
    }


    /**
     * Ties a touch or click to the selection that follows it. Only a selection that comes after
     * user input loads a student, and the flag is reset after each one.
     */
    public class SpinnerInteractionListener implements AdapterView.OnItemSelectedListener,
            View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) { userSelect = true;  return true; }

        @Override
        public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
            if (userSelect) {
                // The saved position is removed so that setOnItemSeletedDetailsCall loads the
                // tapped position instead of the stored one.
                new SharedPreference().Remove("spinner_item_pos",context);
                Log.v("onItemSelected","tc_called");
                setOnItemSeletedDetailsCall(pos);
                userSelect = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The toolbar outlives this fragment, so the student selector shown here is hidden when
        // the fragment is destroyed.
        FileStorage.HideToolBarElements(toolbar);
    }

}
