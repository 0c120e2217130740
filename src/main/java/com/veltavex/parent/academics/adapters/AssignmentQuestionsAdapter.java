/*
 * Shows an assignment's questions in a RecyclerView and picks one of three row layouts for each
 * question by its extension: HTML text, a remote image loaded with Glide that opens in a zoom
 * dialog, or a PDF. A PDF row first looks for a copy already saved to external storage. If there
 * is none, the row offers a download through a background task that saves the file and then
 * rebinds the list, and the rebind shows the view icon. The host renders pages and handles paging
 * through PdfViewerInterface, which receives the row's own views. A tap on the rendered page opens
 * PdfViewerActivity. The zoom dialog, the PDF path field and the renderer fields are shared by all
 * rows.
 */
package com.veltavex.parent.academics.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veltavex.parent.R;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.academics.modelclass.AssignmentQuestionsList;
import com.veltavex.parent.communication.activity.PdfViewerActivity;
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

public class AssignmentQuestionsAdapter extends RecyclerView.Adapter<AssignmentQuestionsAdapter.MyViewHolder> {
    List<AssignmentQuestionsList.QuestionsList> questionsLists;
    Context context;
    PdfViewerInterface pdfViewInterface;
    /**
     * These two fields are replaced each time getPdfPageCount runs, so only the most recently
     * opened file's descriptor and renderer are kept.
     */
    private PdfRenderer pdfRenderer = null;
    private ParcelFileDescriptor parcelFileDescriptor = null;
    /**
     * One dialog is created per adapter and reused for every zoom. zoomInImageView resets its
     * content each time it opens.
     */
    Dialog imagZoomDialog;

    public AssignmentQuestionsAdapter(Context context, List<AssignmentQuestionsList.QuestionsList> questionsLists, PdfViewerInterface pdfViewerInterface) {
        this.questionsLists = questionsLists;
        this.context = context;
        this.pdfViewInterface = pdfViewerInterface;
        imagZoomDialog = new Dialog(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.assignment_questions_row, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Log.v("assign_adpater","called");
        // The extension checks are exact and case-sensitive. Any value other than txt, png, jpg,
        // jpeg or pdf matches no branch, so the holder keeps whatever layout visibility an earlier
        // bind left on it.
        final AssignmentQuestionsList.QuestionsList questionsList = questionsLists.get(position);
        if (questionsList.getExtenstion().equals("txt")) {
            holder.scrollView.setVisibility(View.VISIBLE);
            holder.imageFileRootLayout.setVisibility(View.GONE);
            holder.pdfViewerRootLayout.setVisibility(View.GONE);
            // The content is treated as HTML. The title is numbered from 1, so position 0 shows
            // "1.Title : ...".
            holder.questionContentTv.setText(Html.fromHtml(questionsList.getContent()));
            holder.textView.setText((position+1)+".Title : "+questionsList.getQuestion_title());
        } else if (questionsList.getExtenstion().equals("png") || questionsList.getExtenstion().equals("jpg") || questionsList.getExtenstion().equals("jpeg")) {
            // The content holds a path relative to the server, so the domain from JsonParsingURL
            // is put in front of it to make the full image URL. It is final so the click listener
            // zooms this same image.
            final String imagePath=new JsonParsingURL().domainURL+questionsList.getContent();
            // The scroll view and the pdf layout are hidden here, so a recycled holder shows only
            // the image layout.
            holder.scrollView.setVisibility(View.GONE);
            holder.pdfViewerRootLayout.setVisibility(View.GONE);
            holder.imageFileRootLayout.setVisibility(View.VISIBLE);
            holder.imgFileQTitle.setText((position+1)+".Title : "+questionsList.getQuestion_title());
            setImageView(imagePath,holder.questionContentIv);
            // The listener is replaced on every bind, so a recycled holder always zooms the image
            // of the row it now shows.
            holder.questionContentIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zoomInImageView(imagePath);
                }
            });
        } else if(questionsList.getExtenstion().equals("pdf")){
            // pdfPathFromStorage is an adapter-wide field, not a per-row value. It keeps the last
            // path found, even for a later question whose file is missing. The endsWith() check
            // below guards against that by requiring this question's own file name in the path.
            pdfPathFromStorage=getPdfFromDirectory(questionsList.getAssignment_questions_id());
            // Copying the path into a final local lets the listeners below keep this row's path,
            // even after the shared field changes while later rows are bound.
            final String rowPdfPath = pdfPathFromStorage;
            holder.scrollView.setVisibility(View.GONE);
            holder.imageFileRootLayout.setVisibility(View.GONE);
            holder.pdfViewerRootLayout.setVisibility(View.VISIBLE);
            holder.pdfQuestionTitle.setText((position+1)+".Title : "+questionsList.getQuestion_title());
            // For example, with id 42 the path must end in "/pdf_42.pdf". A path left over from
            // question 41 fails this test, so the row shows the download icon instead.
            if((rowPdfPath!=null)&&rowPdfPath.endsWith(File.separator+"pdf_"+questionsList.getAssignment_questions_id()+".pdf")) {
                holder.downloadPdfIv.setVisibility(View.GONE);
                holder.viewPdfIv.setVisibility(View.VISIBLE);
                holder.pdfHeaderTv.setVisibility(View.VISIBLE);
                holder.pdfHeaderTv1.setVisibility(View.VISIBLE);
                holder.pdfHeaderTv.setText(context.getResources().getString(R.string.pdf));
                holder.viewPdfIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The view icon hides after the first tap. If counting the pages throws,
                        // the header text keeps its earlier value and count stays 0.
                        holder.viewPdfIv.setVisibility(View.GONE);
                        int count= 0;
                        try {
                            count = getPdfPageCount(rowPdfPath);
                            holder.pdfHeaderTv1.setText(count+" Pages");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The content area is shown whatever the permission result is. Without
                        // write permission the host callback is not called, so nothing is rendered
                        // into it.
                        holder.pdfContentRootLayout.setVisibility(View.VISIBLE);
                        if (FileStorage.CheckAppWritePermission(context)) {
                            // This first render passes true, while the previous and next buttons
                            // pass false.
                            pdfViewInterface.onClick(rowPdfPath, holder.pdfViewerIv, holder.previousFab, holder.nextFab, holder.pdfHeaderTv, holder.pdfHeaderTv1, true);
                            holder.pdfViewerIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent=new Intent(context, PdfViewerActivity.class);
                                    // PdfViewerActivity receives the file path, the question
                                    // content as text and the fixed label "assignment".
                                    intent.putExtra("Pdf_file_path",rowPdfPath);
                                    intent.putExtra("Pdf_text",questionsList.getContent());
                                    intent.putExtra("class_name","assignment");
                                    context.startActivity(intent);
                                }
                            });
                        }
                    }
                });
            }else{
                // No local copy matched this question, so only the download icon is offered.
                holder.downloadPdfIv.setVisibility(View.VISIBLE);
                holder.viewPdfIv.setVisibility(View.GONE);
                holder.downloadPdfIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is built at tap time from the same relative content path that
                        // image rows use.
                        String url = new JsonParsingURL().domainURL+questionsList.getContent();
                        holder.downloadPdfIv.setVisibility(View.GONE);
                        // The download icon hides at once, so a second tap cannot start a parallel
                        // download for the same row. When the task ends, it shows the view icon
                        // if the file was saved and rebinds the list. The rebind then finds the
                        // saved file.
                        new DownloadPdfAsyncTask(context, questionsList.getAssignment_questions_id(), url, holder.pdfContentRootLayout, holder.pdfViewerIv, holder.previousFab, holder.nextFab,holder.viewPdfIv).execute(url);
                    }
                });
            }

            // The previous and next buttons send the same callback with the same arguments. The
            // host tells them apart only by the button views it is given.
            holder.previousFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pdfViewInterface.onClick(rowPdfPath,holder.pdfViewerIv,holder.previousFab,holder.nextFab,holder.pdfHeaderTv,holder.pdfHeaderTv1,false);
                }
            });

            holder.nextFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pdfViewInterface.onClick(rowPdfPath,holder.pdfViewerIv,holder.previousFab,holder.nextFab,holder.pdfHeaderTv,holder.pdfHeaderTv1,false);
                }
            });
        }
    }

    /**
     * Opens the file read-only and returns the page count from a new PdfRenderer. An IOException
     * from opening the file goes to the caller's catch.
     */
    private int getPdfPageCount(String pdfPath) throws IOException {
        parcelFileDescriptor = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
        if (parcelFileDescriptor != null) {
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);
        }
        int pageCount = pdfRenderer.getPageCount();
        return pageCount;
    }

    String pdfPathFromStorage;
    /**
     * Builds the same path that DownloadPdfAsyncTask writes to: <external
     * storage>/Veltavex/Media/Assignment Documents/pdf_<id>.pdf. The field is updated only when
     * the file exists, so a missing file returns the previous value, which may be null.
     */
    private String getPdfFromDirectory(String assignmentQuestionId) {
        // The file is only checked for existence here, not opened, so a partly written file at
        // this path also counts as found.
        File documentsDir = new File(Environment.getExternalStorageDirectory()+ File.separator+"Veltavex"+File.separator+"Media"+File.separator+"Assignment Documents" + File.separator+"pdf_"+assignmentQuestionId+".pdf");
        if(documentsDir.exists()){
            pdfPathFromStorage = documentsDir.getAbsolutePath();
        }
        return pdfPathFromStorage;
    }
    /**
     * The bitmap is loaded into a Glide CustomTarget and set on the view by hand, rather than
     * loaded straight into the ImageView.
     */
    private void setImageView(String imgUrl, final ImageView scaledImageView) {
        // The target is kept as the view's tag, so a new load for the same view clears the
        // previous one. onLoadCleared drops the old bitmap.
        if (scaledImageView.getTag() instanceof CustomTarget) {
            Glide.with(context).clear((CustomTarget<?>) scaledImageView.getTag());
        }
        CustomTarget<Bitmap> target = Glide.with(context).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                scaledImageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                scaledImageView.setImageDrawable(placeholder);
            }
        });
        scaledImageView.setTag(target);
    }

    private void zoomInImageView(String imagePath) {
        // The content view is inflated again on every call, so the image from the previous zoom is
        // replaced.
        imagZoomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        imagZoomDialog.setContentView(imagZoomDialog.getLayoutInflater().inflate(R.layout.zoom_in_image_dialog, null));
        imagZoomDialog.setCanceledOnTouchOutside(false);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        Double height;
        // For example, a 1080 x 2340 px display gives a window of 972 x 1872 px, anchored to the
        // bottom of the screen.
        Double width = outMetrics.widthPixels * 0.90;
        height = outMetrics.heightPixels * 0.80;
        Window window = imagZoomDialog.getWindow();
        window.setLayout(width.intValue(), height.intValue());
        window.setGravity(Gravity.BOTTOM);
        // The load goes through setImageView, so the tag on the dialog's image view clears the
        // earlier zoom's load first.
        setImageView(imagePath, (ImageView) imagZoomDialog.findViewById(R.id.iv));
        TextView colse_tv = (TextView) imagZoomDialog.findViewById(R.id.close_tv);
        colse_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imagZoomDialog.dismiss();
            }
        });
        imagZoomDialog.show();
    }

    @Override
    public int getItemCount() {
        return questionsLists.size();
    }

    /**
     * Implemented by the host, which draws PDF pages into the given ImageView and updates the
     * header texts and paging buttons. The boolean is true only for the first render from the view
     * icon.
     */
    public interface PdfViewerInterface{
        void onClick(String pdfPathFromStorage, ImageView pdfViewer, FloatingActionButton previousFab, FloatingActionButton nextFab, TextView pdfHeaderTv, TextView pdfHeaderTv1, boolean bool);
    }

    /**
     * Holds the views of all three layouts in assignment_questions_row. Each bind chooses which
     * root layout is visible.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView questionContentTv;
        ScrollView scrollView;
        ImageView questionContentIv;
        RelativeLayout imageFileRootLayout;
        RelativeLayout pdfViewerRootLayout;
        RelativeLayout pdfContentRootLayout;
        FloatingActionButton previousFab;
        FloatingActionButton nextFab;
        ImageView downloadPdfIv;
        ImageView viewPdfIv;
        ImageView pdfViewerIv;
        TextView pdfHeaderTv;
        TextView pdfHeaderTv1;
        TextView imgFileQTitle,pdfQuestionTitle;
        public MyViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.question_tv);
            questionContentTv = view.findViewById(R.id.question_content_tv);
            scrollView = view.findViewById(R.id.scrollview);
            questionContentIv = view.findViewById(R.id.question_content_iv);
            imgFileQTitle=view.findViewById(R.id.img_question_tv);
            imageFileRootLayout = view.findViewById(R.id.image_file_root);
            pdfQuestionTitle = view.findViewById(R.id.pdf_question_tv);
            pdfViewerRootLayout=view.findViewById(R.id.pdfviewer_root_layout);
            pdfContentRootLayout=view.findViewById(R.id.pdf_content_root_layout);
            previousFab=view.findViewById(R.id.fabutton_pre_doc);
            nextFab=view.findViewById(R.id.fabutton_next_doc);
            downloadPdfIv=view.findViewById(R.id.download_pdf_iv);
            viewPdfIv=view.findViewById(R.id.view_pdf_iv);
            pdfViewerIv=view.findViewById(R.id.pdf_viewer_iv);
            pdfHeaderTv=view.findViewById(R.id.pdf_header);
            pdfHeaderTv1=view.findViewById(R.id.pdf_header1);
        }

    }


    /**
     * Downloads a question PDF to shared external storage as pdf_<id>.pdf. It returns the saved
     * path, or null if an error occurs.
     */
    private class DownloadPdfAsyncTask extends AsyncTask<String, Integer, String> {
        Context context;
        RelativeLayout pdfContentRootLayout;
        ImageView pdfViewer,pdfViewIv;
        FloatingActionButton pvsFab,nxtFab;
        String assignmentIdStr=null;
        String urlPath=null;
        /**
         * Set as soon as the target file is known, so the catch block can delete a partial
         * download.
         */
        String savedPdfPath=null;
        /**
         * These are fields rather than locals so the catch block can close the stream after a
         * failure.
         */
        OutputStream output=null;
        byte data[];

        public DownloadPdfAsyncTask(Context context, String assignmentIdStr, String url, RelativeLayout pdfContentRootLayout, ImageView pdfViewer, FloatingActionButton pvsFab, FloatingActionButton nxtFab,ImageView pdfViewIv) {
            this.context = context;
            this.pdfContentRootLayout=pdfContentRootLayout;
            this.pdfViewer=pdfViewer;
            this.pvsFab=pvsFab;
            this.nxtFab=nxtFab;
            this.assignmentIdStr=assignmentIdStr;
            this.urlPath=url;
            this.pdfViewIv=pdfViewIv;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is shown on the UI thread before the download starts and is
            // stopped in onPostExecute.
            FileStorage.startProgressDialog(context, context.getResources().getString(R.string.loading_txt));
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                URL url = new URL(urlPath);
                // This connection is used only for the content length. The bytes are read through
                // url.openStream(), which opens a second connection.
                URLConnection conection = url.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();
                InputStream input = new BufferedInputStream(url.openStream());
                // The file name follows the same pattern getPdfFromDirectory looks for, so the
                // rebind after saving finds this file.
                String savedFileName = "pdf_"+assignmentIdStr+".pdf";
                File directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Veltavex" + File.separator + "Media" + File.separator + "Assignment Documents");
                boolean success = true;
                if (!directory.exists()) {
                    success = directory.mkdirs();
                }
                if (success) {
                    File file = new File(directory, savedFileName);
                    savedPdfPath = file.getAbsolutePath();
                    try {
                        // If the directory cannot be created or the file cannot be opened, output
                        // stays null. The first write then throws and is caught below, which
                        // removes any partial file.
                        output = new FileOutputStream(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The file is copied in 1024-byte chunks. For example, with a length of 2048 the
                // first full read reports 50 and the second reports 100.
                data = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    publishProgress((int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                input.close();
                output.flush();
                output.close();

            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the stream is closed and the partial file is deleted, so later
                // binds do not take it for a complete download.
                try { if (output != null) output.close(); } catch (IOException ignored) { }
                if (savedPdfPath != null) {
                    new File(savedPdfPath).delete();
                    savedPdfPath = null;
                }
            }
            // Returns the absolute path of the saved file, or null if the download failed.
            return savedPdfPath;
        }

        @Override
        protected void onPostExecute(String savedPdfPath) {
            super.onPostExecute(savedPdfPath);
            FileStorage.stopProgressDialog();
            // The view icon is shown only when the file was saved. On failure, the rebind below
            // finds no file and shows the download icon again.
            if (savedPdfPath != null) {
                pdfViewIv.setVisibility(View.VISIBLE);
            }
            // The whole list is rebound because the task does not know the row's adapter position.
            notifyDataSetChanged();
        }
    }
}
