/*
 * Binds each document row of a recycler list and shows it in one of three ways: a preview for a
 * file picked on the device, a PDF row with download, view and paging buttons, or a server image
 * loaded with Glide. Rows come from the list passed in. Deleting a row removes the same position
 * from that list and from the static temp list in StringConstants. Rendering is handed to the two
 * callback interfaces. The PDF download runs in a background task that writes into app storage and
 * then rebinds every row. On that rebind the row finds its file and shows the view button instead
 * of the download button.
 */
package com.veltavex.parent.administration.adapters;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.academics.adapters.ImageFileAdapter;
import com.veltavex.parent.academics.modelclass.AssignmentDeleteList;
import com.veltavex.parent.administration.modelclasses.UploadedDocumentsList;
import com.veltavex.parent.communication.activity.AnnouncementImageViewerActivity;
import com.veltavex.parent.communication.activity.PdfViewerActivity;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.databinding.UploadDocumentListRowBinding;
import com.veltavex.parent.webservicecalls.CallbackForRetry;
import com.veltavex.parent.webservicecalls.RetrofitApis;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Lists a student's uploaded documents: rows picked on the device show a local preview, and rows
 * from the server show either an image or a PDF. A PDF is shown only after it has been downloaded
 * to the "Student Documents" folder in the app's own files.
 */
public class UploadDocumentAdapter extends RecyclerView.Adapter<UploadDocumentAdapter.MyViewHolder> {

    /**
     * Created on the first onCreateViewHolder call from the parent's context and reused for every
     * later row.
     */
    LayoutInflater layoutInflater;
    List<UploadedDocumentsList> uploadedDocumentsLists;
    Context context;
    ShowPdfInterface showPdfInterface;
    /**
     * One path shared by all rows. Only getPdfFromDirectory writes a found path here, so click
     * handlers re-resolve it for their own file id before using it.
     */
    String pdfPathFromStorage;
    PdfViewerInterface pdfViewInterface;
    /**
     * Set by getPdfPageCount. Each call replaces both fields with a descriptor and renderer for
     * the file just counted.
     */
    private ParcelFileDescriptor parcelFileDescriptor = null;
    private PdfRenderer pdfRenderer = null;
    /**
     * Views owned by the host screen. The adapter only hides the first two after a row is deleted.
     */
    ImageView fileChooseIv;
    TextView fileChooseTv;
    CardView saveCv;
    RetrofitApis retrofitApis;

    /**
     * Both lists are stored by reference, so removals here change the caller's lists. The temp
     * list goes into a static StringConstants field, so a newer adapter replaces it for everyone.
     * Both lists must be non-null, because their sizes are logged at once.
     */
    public UploadDocumentAdapter(Context context, List<UploadedDocumentsList> uploadedDocumentsLists,
                                 ShowPdfInterface showPdfInterface,
                                 RetrofitApis retrofitApis, List<UploadedDocumentsList> uploadedDocumentsTempLists,
                                 PdfViewerInterface pdfViewInterface,ImageView fileChooseIv, TextView fileChooseTv, CardView saveCv) {
        this.uploadedDocumentsLists = uploadedDocumentsLists;
        this.context = context;
        this.showPdfInterface = showPdfInterface;
        this.retrofitApis = retrofitApis;
        StringConstants.uploadedDocumentsTempLists = uploadedDocumentsTempLists;
        this.pdfViewInterface = pdfViewInterface;
        this.fileChooseIv = fileChooseIv;
        this.fileChooseTv = fileChooseTv;
        this.saveCv = saveCv;

        Log.v("adpater_set", uploadedDocumentsLists.size() + "," + StringConstants.uploadedDocumentsTempLists.size());
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // Inflates the data-bound row layout without attaching it. The RecyclerView attaches the
        // root view itself.
        UploadDocumentListRowBinding binding =
                DataBindingUtil.inflate(layoutInflater,
                        R.layout.upload_document_list_row, parent, false);

        return new MyViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Log.v("image_onbind", "called");
        // Captured at bind time for the delete handler. notifyDataSetChanged after a removal
        // rebinds all rows, which refreshes these captured positions.
        final int pos = position;

        final UploadedDocumentsList documentsList = uploadedDocumentsLists.get(position);
        holder.binding.setDocumentlist(documentsList);

        // A non-null selected URI marks a row picked on the device. Rows without one come from the
        // server and are told apart by their image path.
        if (documentsList.getSelectedImageUri() != null) {
            holder.binding.iv.setVisibility(View.VISIBLE);
            // This is a substring test on the whole URI text, not an extension check, so "pdf"
            // anywhere in the URI selects this branch.
            if (documentsList.getSelectedImageUri().contains("pdf")) {
                Log.v("file_download","if"+documentsList.getSelectedImageUri());
                if (Build.VERSION.SDK_INT >= 26) {
                    // The task works out a file path from the URI text on a background thread. It
                    // then passes that path, or null, to ShowPdfInterface on the main thread.
                    new GetImageFromUri(documentsList.getSelectedImageUri(), holder.binding.iv, new JsonParsingURL().domainURL + documentsList.getImagePath()).execute();
                } else {
                    getFilePathFromUri(Uri.parse(documentsList.getSelectedImageUri()));
                }
            } else if (documentsList.getSelectedFileName() != null) {
                Log.v("file_download","elseee11"+documentsList.getLargePdfPath());
                showPdfInterface.showPdf(holder.binding.iv, documentsList.getLargePdfPath());
            } else {
                Log.v("file_download","elseee"+documentsList.getSelectedImageUri());
                // Any other picked file is treated as an image and decoded straight from its URI.
                holder.binding.iv.setImageURI(Uri.parse(documentsList.getSelectedImageUri()));

            }
        } else {
            // Server rows need a non-null image path here. The same "pdf" substring test chooses
            // the PDF layout over the image layout.
            if (documentsList.getImagePath().contains("pdf")) {

                pdfPathFromStorage = getPdfFromDirectory(documentsList.getFile_id());
                holder.binding.iv.setVisibility(View.GONE);
                holder.binding.pdfviewerRootLayout.setVisibility(View.VISIBLE);
                // The row is treated as already downloaded only if the resolved path ends with this
                // file id's file name. The path can be left over from another row, because
                // getPdfFromDirectory keeps the last path it found.
                if (pdfPathFromStorage != null && pdfPathFromStorage.endsWith(File.separator + "pdf_" + documentsList.getFile_id() + ".pdf")) {
                    holder.binding.downloadPdfIv.setVisibility(View.GONE);
                    holder.binding.viewPdfIv.setVisibility(View.VISIBLE);
                    holder.binding.pdfHeader.setVisibility(View.VISIBLE);
                    holder.binding.pdfHeader1.setVisibility(View.VISIBLE);
                    holder.binding.pdfHeader.setText(context.getResources().getString(R.string.pdf));
                    // The view button re-resolves this row's file, writes the page count into the
                    // second header, opens the content area and asks the host to draw the first
                    // page as a thumbnail.
                    holder.binding.viewPdfIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pdfPathFromStorage = getPdfFromDirectory(documentsList.getFile_id());
                            Log.v("assign_id",""+documentsList.getFile_id());
                            holder.binding.viewPdfIv.setVisibility(View.GONE);
                            int pageCount;
                            try {
                                // Any failure while counting pages, including a null path, is
                                // caught and printed. The header text then stays as it was.
                                pageCount = getPdfPageCount(pdfPathFromStorage);
                                holder.binding.pdfHeader1.setText(pageCount + " Pages");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Log.v("assign_id_path",""+pdfPathFromStorage);
                            holder.binding.pdfContentRootLayout.setVisibility(View.VISIBLE);
                            // The first page is drawn, and a tap made to open the full viewer,
                            // only when the write-permission check passes. Otherwise the content
                            // area opens empty.
                            if (FileStorage.CheckAppWritePermission(context)) {
                                pdfViewInterface.onClick(pdfPathFromStorage, holder.binding.pdfViewerIv, holder.binding.fabuttonPreDoc, holder.binding.fabuttonNextDoc, holder.binding.pdfHeader, holder.binding.pdfHeader1, true);
                                holder.binding.pdfViewerIv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        pdfPathFromStorage = getPdfFromDirectory(documentsList.getFile_id());
                                        // The full viewer receives the local file path, the server
                                        // image path as its text and the fixed class name
                                        // "assignment".
                                        Intent intent = new Intent(context, PdfViewerActivity.class);
                                        intent.putExtra("Pdf_file_path", pdfPathFromStorage);
                                        intent.putExtra("Pdf_text", documentsList.getImagePath());
                                        intent.putExtra("class_name", "assignment");
                                        context.startActivity(intent);
                                    }
                                });
                            }
                        }
                    });

                } else {
                    // The file is not on disk under this id, so the row offers a download instead
                    // of the view button.
                    holder.binding.downloadPdfIv.setVisibility(View.VISIBLE);
                    holder.binding.viewPdfIv.setVisibility(View.GONE);
                    holder.binding.downloadPdfIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The download URL is the domain string joined directly to the image
                            // path. No separator is added between them.
                            String largePdfPathUrl = new JsonParsingURL().domainURL + (documentsList.getImagePath());
                            // The button is hidden before the task starts, so further taps on this
                            // row cannot queue another download while it runs.
                            holder.binding.downloadPdfIv.setVisibility(View.GONE);
                            // The file id passed here names the saved file pdf_<id>.pdf. That is
                            // the same name the on-disk check above looks for on the next bind.
                            new DownloadPdfAsyncTask(context, documentsList.getFile_id(), largePdfPathUrl, holder.binding.pdfContentRootLayout, holder.binding.pdfViewerIv, holder.binding.fabuttonPreDoc, holder.binding.fabuttonNextDoc, holder.binding.viewPdfIv).execute(largePdfPathUrl);
                        }
                    });
                }

                // pdfPathFromStorage is one field shared by all rows. These buttons re-resolve this
                // row's path before paging.
                holder.binding.fabuttonPreDoc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pdfPathFromStorage = getPdfFromDirectory(documentsList.getFile_id());
                        // Passing false tells the host this is a page step, not the first
                        // thumbnail draw.
                        pdfViewInterface.onClick(pdfPathFromStorage, holder.binding.pdfViewerIv, holder.binding.fabuttonPreDoc, holder.binding.fabuttonNextDoc, holder.binding.pdfHeader, holder.binding.pdfHeader1, false);
                    }
                });
                holder.binding.fabuttonNextDoc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pdfPathFromStorage = getPdfFromDirectory(documentsList.getFile_id());
                        pdfViewInterface.onClick(pdfPathFromStorage, holder.binding.pdfViewerIv, holder.binding.fabuttonPreDoc, holder.binding.fabuttonNextDoc, holder.binding.pdfHeader, holder.binding.pdfHeader1, false);
                    }
                });


            } else {

                // Image rows hide the PDF area and load the bitmap asynchronously from the domain
                // plus image path.
                holder.binding.pdfviewerRootLayout.setVisibility(View.GONE);
                holder.binding.iv.setVisibility(View.VISIBLE);
                setImageView(holder.binding.iv, new JsonParsingURL().domainURL + (documentsList.getImagePath()));

                holder.binding.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping opens the full-screen viewer with the full URL. The image_path
                        // extra is the literal text "null", not a null value.
                        Intent i = new Intent(context, AnnouncementImageViewerActivity.class);
                        i.putExtra("image_url", new JsonParsingURL().domainURL + (documentsList.getImagePath()));
                        i.putExtra("image_path", "null");
                        // The caption joins the text and the document id with no space between
                        // them.
                        i.putExtra("image_content", "Assignment answer" + documentsList.getDocumentId());
                        context.startActivity(i);
                    }
                });
            }
        }
        holder.binding.deleteImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
        // The row is removed locally first. The list and the view update whether or not the device
        // is online.
        uploadedDocumentsLists.remove(pos);
        notifyDataSetChanged();
        try {
            // The temp list is trimmed at the same position when it is not empty. If that position
            // is out of range, for example size 1 and pos 2, the exception handler clears the
            // whole temp list.
            if (StringConstants.uploadedDocumentsTempLists.size() > 0) {
                StringConstants.uploadedDocumentsTempLists.remove(pos);
            }
        } catch (Exception e) {
            StringConstants.uploadedDocumentsTempLists.clear();
            e.printStackTrace();
        }

        // Offline, any open progress dialog is stopped and a network toast is shown. The local
        // removal above has already happened.
        if (FileStorage.isOnline(context)) {
            try {
                documentsList.getFile_id();
            } catch (Exception e) {
                FileStorage.stopProgressDialog();
                e.printStackTrace();
            }
        } else {
            FileStorage.stopProgressDialog();
            Toast.makeText(context, context.getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
        }

        // The host's file chooser icon and label are hidden after every delete.
        fileChooseIv.setVisibility(View.GONE);
        fileChooseTv.setVisibility(View.GONE);

            }
        });

    }


    /**
     * Loads the URL as a bitmap into a custom target and sets it on the view when it is ready.
     * onLoadCleared does nothing, so the last bitmap stays on the view.
     */
    private void setImageView(final ImageView imageView, String imagePath) {
        Glide.with(context).asBitmap().load(imagePath).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Log.v("onResourceReady", "" + resource);
                imageView.setImageBitmap(resource);
            }

        });
    }


    /**
     * Builds a JSON body from the stored customer id, api key and student id plus the given
     * document and file ids, shows a progress dialog and posts it asynchronously.
     */
    private void callDocumentDeleteApi(Integer documentId, String fileId) throws JSONException {
        FileStorage.startProgressDialog(context, context.getResources().getString(R.string.loading_txt));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("customer_id", new SharedPreference().GetString("customerid", context));
        jsonObject.put("api_key", new SharedPreference().GetString("apikey", context));
        jsonObject.put("student_id", new SharedPreference().GetString("student_id", context));
        jsonObject.put("document_id", documentId);
        jsonObject.put("file_id", fileId);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (jsonObject).toString());

        Call<AssignmentDeleteList> call = retrofitApis.getAssignmentDeleteList(requestBody);
        call.enqueue(new CallbackForRetry<AssignmentDeleteList>() {
            @Override
            public void onResponse(Call<AssignmentDeleteList> call, Response<AssignmentDeleteList> response) {

                // The dialog is stopped on every response, successful or not.
                FileStorage.stopProgressDialog();
                // The success check reads getResult from the body, so a successful response must
                // carry a body. A true result rebinds every row.
                if (response.isSuccessful() && response.body().getResult()) {
                    notifyDataSetChanged();

                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return uploadedDocumentsLists.size();
    }

    /**
     * The host draws a preview of the file at imagePath into the view. The path can be null when
     * GetImageFromUri found no colon in the URI path.
     */
    public interface ShowPdfInterface {
        public void showPdf(ImageView imageView, String imagePath);
    }

    /**
     * The paging buttons pass isThumbnail false and the view button passes true. The previous and
     * next buttons are passed in that order, to the parameters named fabutton_rt and fabutton_lt.
     */
    public interface PdfViewerInterface {
        public void onClick(String pdfPathFromStorage, ImageView pdfView, FloatingActionButton fabutton_rt, FloatingActionButton fabutton_lt, TextView pdfHeader, TextView pdfHeader1, boolean isThumbnail);
    }

    private class GetImageFromUri extends AsyncTask<Void, Void, String> {
        String URI;
        ImageView imageView;
        /**
         * Set from the constructor, but doInBackground declares its own local of the same name,
         * and the result reaches onPostExecute as its parameter.
         */
        String filePathStr = null;

        public GetImageFromUri(String Uri, ImageView imageView, String filePathStr) {
            this.URI = Uri;
            this.imageView = imageView;
            this.filePathStr = filePathStr;
        }

        @Override
        protected String doInBackground(Void... params) {
            String filePathStr = null;
            try {
                // Keeps the part of the URI path after the first colon. For example,
                // "/document/primary:Download/a.pdf" gives "Download/a.pdf". A path with no colon
                // throws on index 1, is caught, and null is returned.
                filePathStr = new File(Uri.parse(URI).getPath()).getPath().split(":")[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePathStr;
        }

        @Override
        protected void onPostExecute(String filePathStr) {
            super.onPostExecute(filePathStr);
            Log.v("pdf_onPostExecute", "" + filePathStr);
            showPdfInterface.showPdf(imageView, filePathStr);
        }

    }

    /**
     * Turns a document, content or file URI into a file system path, or returns null when none is
     * found. Document URIs are first mapped to a queryable content URI with an optional selection.
     */
    private String getFilePathFromUri(Uri uri) {
        String selection = null;
        String[] selectionArgs = null;
        // Document-provider URIs exist from API 19 onward, so older versions skip straight to the
        // plain content and file handling.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if (ImageFileAdapter.isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                // An external-storage id such as "primary:Download/a.pdf" becomes the external
                // storage directory plus "/Download/a.pdf". Only the part after the colon is used.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if (ImageFileAdapter.isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                // The downloads document id is parsed as a numeric row id and appended to the
                // public downloads URI, which is then queried below without a selection.
                uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            } else if (ImageFileAdapter.isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                // A media id such as "image:42" selects the images table and the selection "_id=?"
                // with "42". An unknown type keeps the original URI but still uses that selection.
                String type = split[0];

                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{
                        split[1]
                };
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // For URIs that ImageFileAdapter's photo check accepts, the last path segment is
            // returned as the path, with no query.
            if (ImageFileAdapter.isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }
            String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            Cursor cursor = null;
            try {
                // Reads the DATA column from the first matching row. A missing column, a null
                // cursor or a query error is caught, and the method falls through to null.
                cursor = context.getContentResolver().query(uri, projection, selection,
                        selectionArgs, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file URI already holds the path, so it is returned as is.
            return uri.getPath();
        }
        return null;
    }

    // Keeps the previously found path when no file exists for this id
    private String getPdfFromDirectory(String assignmentId) {
        // For example, id "17" maps to pdf_17.pdf in the Student Documents folder under the app's
        // files directory. The method returns null only until some row's file has been found.
        File file_path = new File(context.getFilesDir() + File.separator + "Veltavex" + File.separator + "Media" + File.separator + "Student Documents" + File.separator + "pdf_" + assignmentId + ".pdf");
        if (file_path.exists()) {
            pdfPathFromStorage = file_path.getAbsolutePath();
        }
        return pdfPathFromStorage;
    }

    private int getPdfPageCount(String pdfPath) throws IOException {
        File file = new File(pdfPath);
        // Opens the file read-only. A missing file throws here, and a null path fails in the File
        // constructor above. Both reach the caller's catch.
        parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        if (parcelFileDescriptor != null) {
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);
        }
        int pageCount = pdfRenderer.getPageCount();
        return pageCount;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the generated binding, so binding code reaches row views without lookups.
         */
        UploadDocumentListRowBinding binding;

        public MyViewHolder(UploadDocumentListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * Shows a progress dialog, streams the PDF from the URL into the Student Documents folder as
     * pdf_<id>.pdf, then stops the dialog and rebinds the list.
     */
    private class DownloadPdfAsyncTask extends AsyncTask<String, Integer, String> {
        Context context;
        String urlPath = null;
        String filePathStr = null;
        byte data[];
        OutputStream output = null;
        String assignmentIdStr;
        RelativeLayout pdfContentRootLayout;
        ImageView pdfViewer, pdfViewIv;
        FloatingActionButton pvsFab, nxtFab;

        public DownloadPdfAsyncTask(Context context, String assignmentIdStr,
                                    String largeImagePath,
                                    RelativeLayout pdfContentRootLayout, ImageView pdfViewer, FloatingActionButton pvsFab, FloatingActionButton nxtFab, ImageView pdfViewIv) {
            this.context = context;
            this.pdfContentRootLayout = pdfContentRootLayout;
            this.pdfViewer = pdfViewer;
            this.pvsFab = pvsFab;
            this.nxtFab = nxtFab;
            this.assignmentIdStr = assignmentIdStr;
            this.urlPath = largeImagePath;
            this.pdfViewIv = pdfViewIv;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog is visible for the
            // whole download.
            FileStorage.startProgressDialog(context, context.getResources().getString(R.string.loading_txt));
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Log.v("assignmnt_id_pdf", "" + assignmentIdStr);
                URL url = new URL(urlPath);
                URLConnection conection = url.openConnection();
                conection.connect();
                // The length comes from a first connection. url.openStream on the next line opens
                // a second connection for the bytes.
                int lenghtOfFile = conection.getContentLength();
                InputStream input = new BufferedInputStream(url.openStream());
                String PDFname = "pdf_" + assignmentIdStr + ".pdf";
                // Same folder that getPdfFromDirectory reads from
                File folder = new File(context.getFilesDir() + File.separator + "Veltavex" + File.separator + "Media" + File.separator + "Student Documents");
                boolean success = true;
                // If the folder cannot be created, no file or output stream is set up. The first
                // write then throws, the catch runs, and null is returned.
                if (!folder.exists()) {
                    success = folder.mkdirs();
                }
                if (success) {
                    File file = new File(folder, PDFname);
                    filePathStr = file.getAbsolutePath();
                    try {
                        output = new FileOutputStream(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                data = new byte[1024];
                long total = 0;

                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Progress is bytes so far over the reported length. For example, length 2048
                    // after one 1024-byte read gives 50.
                    publishProgress((int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                input.close();
                output.flush();
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
                // The partial file is removed only when its path was already set, that is, after
                // the folder existed or was created.
                if (filePathStr != null) {
                    new File(filePathStr).delete();
                }
                return null;
            }
            // Returns the target path only when the copy finished. A failed copy removes the
            // partial file and returns null.
            return filePathStr;
        }

        @Override
        protected void onPostExecute(String filePathStr) {
            super.onPostExecute(filePathStr);

            // A non-null path shows the view button. The full rebind then lets this row's next
            // bind find the file on disk and wire the view and paging buttons.
            FileStorage.stopProgressDialog();
            if (filePathStr != null)
                pdfViewIv.setVisibility(View.VISIBLE);
            notifyDataSetChanged();
        }

    }

}
