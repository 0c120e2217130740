/*
 * Shows the details of one registration enquiry and lists the documents attached to it.
 * onCreateView reads the name, gender and picture from the fragment arguments and the enquiry
 * number from shared preferences, then fills the header through setStudentDetails. It then posts
 * one request to the student attachment list. addDocuments turns the response into type and
 * document lists, with each document named through the type list. Tapping a document row opens
 * either the PDF viewer or the image viewer.
 */
package com.veltavex.parent.administration.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.adapters.RegistrationDocumentsAdapter;
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.administration.modelclasses.RegDocumentList;
import com.veltavex.parent.administration.modelclasses.RegDocumentTypeList;
import com.veltavex.parent.communication.activity.AnnouncementImageViewerActivity;
import com.veltavex.parent.communication.activity.PdfViewerActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One registration's details: the picture, name and gender RegistrationFragment passes in, the
 * enquiry number the tapped row stored, and the documents the school holds for that enquiry.
 */
public class RegistrationDetailsFragment extends Fragment {
    View rootView;
    Toolbar toolbar;
    Context context;
    CircleImageView studentImg;
    TextView studentNameTv, genderTv, enquiryNoTv, documentsHeaderTv;
    RecyclerView documentsRecyclerView;
    RegistrationDocumentsAdapter registrationDocumentsAdapter;
    List<RegDocumentList> regDocumentLists;
    List<RegDocumentTypeList> regDocumentTypeLists;
    String studentPic, studentName, gender, enquiryNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_adm_registration_details, container, false);
        // The toolbar belongs to the host activity, so its title is shared with the screen this
        // one replaced.
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView tv = (TextView) toolbar.findViewById(R.id.txt_toolbar);
        tv.setText(getResources().getString(R.string.registration));
        // The add button the registration list showed in the shared toolbar has no use here.
        FileStorage.HideToolBarElements(toolbar);
        context = getContext();
        studentImg = (CircleImageView) rootView.findViewById(R.id.reg_details_student_iv);
        studentNameTv = (TextView) rootView.findViewById(R.id.reg_details_name_tv);
        genderTv = (TextView) rootView.findViewById(R.id.reg_details_gender_tv);
        enquiryNoTv = (TextView) rootView.findViewById(R.id.reg_details_enquiry_tv);
        documentsHeaderTv = (TextView) rootView.findViewById(R.id.reg_documents_header_tv);
        documentsRecyclerView = (RecyclerView) rootView.findViewById(R.id.reg_documents_rv);
        regDocumentLists = new ArrayList<>();
        regDocumentTypeLists = new ArrayList<>();

        // Without arguments, the picture, name and gender stay null, so the header falls back to
        // the default boy image.
        Bundle bundle = getArguments();
        if (bundle != null) {
            studentPic = bundle.getString("studentPic");
            studentName = bundle.getString("studentName");
            gender = bundle.getString("gender");
        }
        // StudentRegistrationAdapter stores the tapped row's enquiry number before this screen opens.
        enquiryNo = new SharedPreference().GetString("enquiry_no", context);
        // enquiryNo must be read before this call, because the enquiry label is shown only when it
        // is not null.
        setStudentDetails();

        // When offline, no request is made and the documents header and list keep their layout
        // visibility.
        if (FileStorage.isOnline(context)) {
            try {
                // The dialog is opened before the call, and every callback path below closes it.
                FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));
                callRegistrationDocumentsApi();
            } catch (JSONException e) {
                FileStorage.stopProgressDialog();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    private void setStudentDetails() {
        studentNameTv.setText(studentName);
        // The comparison ignores case, so "F" and "f" both read as female; any other value is
        // shown as it is.
        if ("f".equalsIgnoreCase(gender)) {
            genderTv.setText(getResources().getString(R.string.adm_gender_female));
        } else if ("m".equalsIgnoreCase(gender)) {
            genderTv.setText(getResources().getString(R.string.adm_gender_male));
        } else {
            genderTv.setText(gender);
        }
        // The enquiry number is placed into the adm_enquiry_no format string.
        if (enquiryNo != null) {
            enquiryNoTv.setText(getResources().getString(R.string.adm_enquiry_no, enquiryNo));
        }
        // The registration list sends the picture as Base64 text, as StudentRegistrationAdapter shows it.
        Bitmap bitmap = null;
        // Null or empty text skips decoding. Bad Base64 throws and is caught, and bytes that are
        // not an image leave bitmap null; both cases fall back to the gender default.
        if (studentPic != null && !studentPic.equals("")) {
            try {
                byte[] encodeByte = Base64.decode(studentPic, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            studentImg.setImageBitmap(bitmap);
        } else if ("f".equalsIgnoreCase(gender)) {
            studentImg.setImageResource(R.drawable.ic_default_girl);
        } else {
            studentImg.setImageResource(R.drawable.ic_default_boy);
        }
    }

    /**
     * Asks for the documents of this enquiry from the same attachment list the documents screen
     * reads, with the enquiry number as the student id.
     */
    private void callRegistrationDocumentsApi() throws JSONException {
        // The same endpoint path is appended to the shared domain URL.
        String url = new JsonParsingURL().domainURL + "api/student/attachment/list";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("api_key", new SharedPreference().GetString("apikey", context));
        jsonObject.put("customer_id", new SharedPreference().GetString("customerid", context));
        // student_id carries the enquiry number, and student_type marks the request as a
        // registration.
        jsonObject.put("student_id", enquiryNo);
        jsonObject.put("student_type", "registration");
        Log.v("reg_documents_URL", url);
        ApiManager.getInstance().callApi(context, url, jsonObject, false, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, int statusCode) {
                FileStorage.stopProgressDialog();
                Log.v("reg_documents_response", "" + response);
                // Both a 200 status and a "result" key are required; anything else hides the
                // documents and reports none available.
                if (statusCode == 200 && response.has("result")) {
                    try {
                        if (response.getBoolean("result")) {
                            addDocuments(response);
                        } else {
                            setDocumentsVisibility(false);
                            Toast.makeText(context, response.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        setDocumentsVisibility(false);
                        Toast.makeText(context, context.getResources().getString(R.string.adm_reg_documents_not_available), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    setDocumentsVisibility(false);
                    Toast.makeText(context, context.getResources().getString(R.string.adm_reg_documents_not_available), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(JSONObject response, int statusCode) {
                FileStorage.stopProgressDialog();
                Log.v("error", "" + response);
                setDocumentsVisibility(false);
                Toast.makeText(context, context.getResources().getString(R.string.adm_reg_documents_not_available), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both lists are cleared first so a second load does not duplicate rows. Types are read before
     * documents because getDocumentTypeName searches the type list.
     */
    private void addDocuments(JSONObject response) throws JSONException {
        regDocumentTypeLists.clear();
        regDocumentLists.clear();
        JSONArray typeArray = response.optJSONArray("document_type");
        if (typeArray != null) {
            for (int i = 0; i < typeArray.length(); i++) {
                JSONObject typeObject = typeArray.getJSONObject(i);
                // getString throws when a type lacks any of the three keys; the exception reaches
                // the caller's catch.
                regDocumentTypeLists.add(new RegDocumentTypeList(typeObject.getString("document_type_id"),
                        typeObject.getString("document_type_name"), typeObject.getString("document_type_status")));
            }
        }
        // A missing or non-array "documents" is treated as no documents.
        JSONArray documentArray = response.optJSONArray("documents");
        if (documentArray != null) {
            for (int i = 0; i < documentArray.length(); i++) {
                JSONObject documentObject = documentArray.getJSONObject(i);
                String documentTypeId = documentObject.getString("student_document_document_type");
                regDocumentLists.add(new RegDocumentList(documentObject.getString("student_document_id"),
                        documentObject.getString("student_document_file"), getDocumentTypeName(documentTypeId)));
            }
        }
        // Documents with no matching type still count; they are just named by their type id.
        if (regDocumentLists.size() > 0) {
            setDocumentsVisibility(true);
            documentsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // A new adapter is built on every load and takes the shared click handler.
            registrationDocumentsAdapter = new RegistrationDocumentsAdapter(context, regDocumentLists, itemOnClickInterface);
            documentsRecyclerView.setAdapter(registrationDocumentsAdapter);
        } else {
            setDocumentsVisibility(false);
            Toast.makeText(context, context.getResources().getString(R.string.adm_reg_documents_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The document rows name their type by id; the type list of the same response gives its name.
     */
    private String getDocumentTypeName(String documentTypeId) {
        // A linear search; the first matching id wins. For example, id "3" with the type entry
        // ("3", "Passport") gives "Passport".
        for (int i = 0; i < regDocumentTypeLists.size(); i++) {
            if (regDocumentTypeLists.get(i).getDocument_type_id().equals(documentTypeId)) {
                return regDocumentTypeLists.get(i).getDocument_type_name();
            }
        }
        // An id with no matching type is returned as the name, so the row shows "3" instead of
        // being dropped.
        return documentTypeId;
    }

    /**
     * The header and the list are always shown or hidden together.
     */
    private void setDocumentsVisibility(boolean visible) {
        documentsHeaderTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        documentsRecyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * PDFs open in the PDF viewer from the downloaded copy or the URL the adapter passes; images
     * open in the image viewer from their URL.
     */
    RegistrationDocumentsAdapter.ItemOnClickInterface itemOnClickInterface = new RegistrationDocumentsAdapter.ItemOnClickInterface() {
        @Override
        public void onItemClick(String typeStr, String fileStr, String idStr, String path, String bitmapImagePath) {
            // The type is decided by a substring match, so any file text containing "pdf", such as
            // "scan.pdf", opens the PDF viewer.
            if (fileStr.contains("pdf")) {
                Intent intent = new Intent(context, PdfViewerActivity.class);
                // path is whatever the adapter passes, either a local copy or a remote URL.
                intent.putExtra("Pdf_file_path", path);
                intent.putExtra("Pdf_text", typeStr);
                intent.putExtra("class_name", "registration");
                startActivity(intent);
            } else {
                Intent imgIntent = new Intent(context, AnnouncementImageViewerActivity.class);
                // The viewer gets both the URL and the adapter's image path, together with the
                // type name as its caption.
                imgIntent.putExtra("image_url", path);
                imgIntent.putExtra("image_path", bitmapImagePath);
                imgIntent.putExtra("image_content", typeStr);
                imgIntent.putExtra("class_name", "registration");
                startActivity(imgIntent);
            }
        }
    };
}
