/*
 * Binds rows of a student's documents and keeps local copies of them. Binding a PDF row whose
 * stored copy does not match its id starts DownloadFilesAsyncTask. Binding an image row that does
 * not match the last stored image file loads it with Glide, shrinks it and writes it as a JPEG.
 * The fields urlPath, pdfPathFromStorage, imagePath and savedBitmapFile are shared by every row,
 * the download task and the tap handlers, so each holds whatever the latest bind, tap or finished
 * download wrote. On a tap the row recomputes its own URL and local paths and hands either the
 * stored PDF path or the remote URL with the image path to ItemOnClickInterface.
 */
package com.veltavex.parent.administration.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veltavex.parent.R;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.modelclasses.StudentDocumentList;
import com.veltavex.parent.databinding.DocumentListRowBinding;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

/**
 * Lists a student's documents; PDFs are downloaded and images are saved under
 * Veltavex/Media/Student Documents in the app's own files, which other apps cannot read, with
 * files named by document id.
 */
public class StudentDocumentsAdapter extends RecyclerView.Adapter<StudentDocumentsAdapter.MyViewHolder> {
    Context context;
    List<StudentDocumentList.DocumentList> studentDocumentLists;
    LayoutInflater layoutInflater;
    /**
     * Domain plus this document's relative file path, rewritten by every bind and every tap, so it
     * reflects whichever of them ran last.
     */
    String urlPath = null;
    /**
     * Last known local PDF path. getPdfFromDirectory sets it when a file exists, and a finished
     * download sets it to the saved path, or to null on failure.
     */
    String pdfPathFromStorage = null;
    /**
     * Local image path handed to the tap callback for non-PDF rows. It is set from stored files,
     * from taps and from Glide saves, whichever finishes last.
     */
    String imagePath = null;
    InputStream inputStream = null;
    /**
     * Set only in the stored-image branch and on a tap, never by the Glide save. So until some row
     * is tapped, it is null and every image row goes through Glide.
     */
    File savedBitmapFile = null;
    /**
     * Tap callback arguments are the type, file name and id from the model. They are followed by
     * either the local PDF path with a null image path, or the remote URL with the image path.
     */
    public interface ItemOnClickInterface {
        public void onItemClick(String type,
                                String docFile,String docId,String filePath,String imagePath);
    }
    ItemOnClickInterface itemOnClickInterface;

    public StudentDocumentsAdapter(Context context, List<StudentDocumentList.DocumentList> studentDocumentLists,
                                   ItemOnClickInterface itemOnClickInterface) {
        this.context = context;
        this.studentDocumentLists = studentDocumentLists;
        this.itemOnClickInterface = itemOnClickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent and reused for every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        DocumentListRowBinding sbl = DataBindingUtil.inflate(layoutInflater, R.layout.document_list_row, parent, false);
        return new MyViewHolder(sbl);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final StudentDocumentList.DocumentList documentList = studentDocumentLists.get(position);
        holder.binding.setDocumentlist(documentList);

        // No separator is added, so the stored file path must carry its own leading slash if the
        // domain lacks a trailing one.
        urlPath = new JsonParsingURL().getDomainurl()+documentList.getStudent_document_file();
        // The type is detected by substring, not by extension, and the PDF test runs first. A path
        // containing both "pdf" and "jpg" is treated as a PDF. The file path must be non-null, as
        // it is dereferenced here.
        if(documentList.getStudent_document_file().contains("pdf") && !documentList.getStudent_document_file().equals("")) {
                pdfPathFromStorage = getPdfFromDirectory(documentList.getDocument_id());
                Log.v("pdfPathFromStorage","121"+pdfPathFromStorage+",,"+documentList.getDocument_id());
                // Because getPdfFromDirectory can return an earlier row's path, the check also
                // requires that path to name this document's file before the download is skipped.
                if (pdfPathFromStorage == null ||
                        (!pdfPathFromStorage.endsWith("pdf_" + documentList.getDocument_id() + ".pdf"))) {
                    // The task gets this bind's URL, as a later bind changes the shared urlPath.
                    new DownloadFilesAsyncTask(context, documentList.getDocument_id()).execute(urlPath);
                }
        } else if(documentList.getStudent_document_file().contains("jpg") ||
                documentList.getStudent_document_file().contains("jpeg") ||
                documentList.getStudent_document_file().contains("png")) {
            // The test uses the file saved by the last image row, so it passes only when that
            // file is this row's image_<id>.jpg. Any other row loads and saves its image again.
            if (savedBitmapFile != null &&
                    (savedBitmapFile.exists() &&
                            savedBitmapFile.getName().equals("image_" + documentList.getDocument_id() + ".jpg"))) {
                try {
                    savedBitmapFile = getImageFromDirectory(documentList.getDocument_id());
                    // imagePath is what a later tap on a non-PDF row passes on.
                    imagePath = savedBitmapFile.getAbsolutePath();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                // The bitmap arrives after onBindViewHolder returns, and Glide delivers it to this
                // target on the main thread. The target is not tied to the holder, so recycling
                // the row does not cancel the load.
                Glide.with(context).asBitmap().load(urlPath).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Resized to 512 px wide, then written as a quality-40 JPEG named
                        // image_<id>.jpg.
                        Bitmap compressBitmap = compressImage(resource);
                        Log.v("inside_glide", "called" + documentList.getDocument_id());
                        // After several loads, imagePath names the image of whichever row finished
                        // loading last.
                        imagePath = saveImage(compressBitmap, documentList.getDocument_id());
                    }

                    // No view holds this bitmap, so there is nothing to release when Glide clears
                    // the load.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
            }
        }
       // Everything is recomputed at tap time from this row's model, because binds of other rows
       // may have overwritten the shared fields since this row was bound.
       holder.binding.documentTypeTv.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               urlPath = new JsonParsingURL().getDomainurl()+documentList.getStudent_document_file();
               // If this row has no stored PDF, the field keeps its prior value. The endsWith test
               // below rejects that value unless it names pdf_<id>.pdf.
               pdfPathFromStorage = getPdfFromDirectory(documentList.getDocument_id());
               try {
                   // The image path is built whether or not the file exists, so imagePath is set
                   // on each tap, including taps on PDF rows.
                   savedBitmapFile = getImageFromDirectory(documentList.getDocument_id());
                   imagePath = savedBitmapFile.getAbsolutePath();
               } catch (FileNotFoundException e) {
                   e.printStackTrace();
               }
               Log.v("pathhhhh","called"+pdfPathFromStorage+","+documentList.getDocument_id()+"\n"+urlPath);
               // Example: for id 7, a stored path ending in pdf_7.pdf is sent with a null image
               // path. Otherwise the remote URL and image_7.jpg's path are sent, even if that
               // image was never saved.
               if(pdfPathFromStorage != null && (pdfPathFromStorage.endsWith("pdf_" + documentList.getDocument_id() + ".pdf"))) {
                   itemOnClickInterface.onItemClick(
                           documentList.getDocument_type(),
                           documentList.getStudent_document_file(),
                           documentList.getDocument_id(),
                           pdfPathFromStorage,
                           null
                   );
               } else {
                   itemOnClickInterface.onItemClick(
                           documentList.getDocument_type(),
                           documentList.getStudent_document_file(),
                           documentList.getDocument_id(),
                           urlPath,
                           imagePath
                   );
               }
           }
       });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        DocumentListRowBinding binding;

        public MyViewHolder(DocumentListRowBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a holder created for one position is only ever reused
     * for that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return studentDocumentLists.size();
    }

    /**
     * Only builds the expected path; it does not check that the file exists.
     */
    private File getImageFromDirectory(String documentId) throws FileNotFoundException {
        Log.v("getImageFromDirectory","called");
        File file = new File(context.getFilesDir() + File.separator +
                "Veltavex" + File.separator +
                "Media" + File.separator+"Student Documents"+File.separator+"image_"+documentId+".jpg");

        Log.v("getFromDirectory","" + file);
        return file ;
    }

    /**
     * Returns the target path once the directory exists, even if the write then fails, because
     * path is assigned before writing. It returns null only when the directory cannot be created.
     */
    private String saveImage(Bitmap finalBitmap, String documentId) {
        String image_name = "image_"+documentId+".jpg";
        String path = null;
        File myDir = new File(context.getFilesDir() + File.separator +
                "Veltavex" + File.separator +
                "Media" + File.separator+"Student Documents");

        // mkdirs creates the whole Veltavex/Media/Student Documents chain in one call.
        boolean isDirectoryCreated = myDir.exists();
        if (!myDir.exists())
            isDirectoryCreated = myDir.mkdirs();

        if (isDirectoryCreated) {
            File file = new File(myDir, image_name);
            path = file.getAbsolutePath();
            try {
                OutputStream fOut = new FileOutputStream(file);
                // The stream is closed only when compress succeeds, as close sits inside the try.
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 40, fOut);
                fOut.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    // Scales the image to 512 px wide, keeping its aspect ratio.
    private Bitmap compressImage(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int finalWidth = 512;
        // Example: 1024×768 gives 768 × 0.5 = 384, so 512×384. The cast truncates, so 1000×333
        // gives 170.496, which becomes 170. Images narrower than 512 are scaled up.
        int finalHeight = (int) (height * (512.0 / width));
        image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);

        return image;
    }

    /**
     * If the file is missing, this returns the last value of the shared field, which may belong to
     * another document, so callers check the file name against it.
     */
    private String getPdfFromDirectory(String documentId) {
        File file = new File(context.getFilesDir() + File.separator +
                "Veltavex" + File.separator +
                "Media" + File.separator+"Student Documents"+File.separator+"pdf_"+documentId+".pdf");
        if(file.exists()) {
            pdfPathFromStorage = file.getAbsolutePath();
        }
        return pdfPathFromStorage;
    }
    /**
     * Downloads one URL into pdf_<id>.pdf while showing the loading dialog, then stores the
     * resulting path in the adapter's pdfPathFromStorage.
     */
    public class DownloadFilesAsyncTask extends AsyncTask<String, Integer, String> {

        byte data[];
        OutputStream output = null;
        int progress = 0;
        String documentIdStr;
        String savedPdfPath = null;
        /**
         * The task keeps its own context for the dialog, the string resource and the files
         * directory.
         */
        Context context;
        public DownloadFilesAsyncTask(Context context, String id){
            this.documentIdStr = id;
            this.context = context;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the download starts. The matching stopProgressDialog
            // call is in onPostExecute.
            FileStorage.startProgressDialog(context,context.getResources().getString(R.string.loading_txt));
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                URLConnection urlConn = url.openConnection();
                urlConn.connect();
                urlConn.getContentLength();
                Log.v("download_url",url+",,,");

                // The bytes come from the stream opened here, held in the adapter's inputStream
                // field.
                inputStream = new BufferedInputStream(url.openStream());
                String pdfFileName = "pdf_"+documentIdStr+".pdf";

                File file = new File(context.getFilesDir() + File.separator +
                        "Veltavex" + File.separator +
                        "Media" + File.separator+"Student Documents");

                boolean isDirectoryCreated = file.exists();
                if (!file.exists())
                    isDirectoryCreated = file.mkdirs();

                if (isDirectoryCreated) {
                    File pdfFile = new File(file, pdfFileName);
                    savedPdfPath = pdfFile.getAbsolutePath();
                    try {
                        // If opening fails, output stays null and the first write throws, which
                        // the outer catch handles.
                        output = new FileOutputStream(pdfFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                data = new byte[1024];
                int count = 0;
                while ((count = inputStream.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                inputStream.close();
                output.flush();
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (output != null) {
                    try {
                        output.close();
                    } catch (Exception closeException) {
                        closeException.printStackTrace();
                    }
                }
                if (savedPdfPath != null) {
                    new File(savedPdfPath).delete();
                    savedPdfPath = null;
                }
            }
            // Absolute path of the saved PDF, or null if the download or the write failed.
            return savedPdfPath;
        }


        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(urlPath);

            FileStorage.stopProgressDialog();
            Log.v("onPostExecute",""+path);

            // Runs on the main thread and overwrites the shared field with this document's path or
            // null, regardless of which row was bound since.
            pdfPathFromStorage = path;
        }
    }
}
