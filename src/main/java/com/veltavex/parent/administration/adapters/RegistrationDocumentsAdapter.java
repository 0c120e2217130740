/*
 * Binds each student document row through data binding and makes sure a local copy exists on every
 * bind. PDFs are fetched by DownloadFilesAsyncTask, and images are fetched by Glide, scaled to 512
 * pixels wide and saved as JPEG. The path fields are shared by all rows, the Glide callbacks and
 * the download task, so each holds whatever was written last, from whichever row. A click on the
 * document type label recomputes that row's paths from disk. It then hands either the saved PDF
 * path or the remote URL, plus the expected image path, to the ItemOnClickInterface given to the
 * constructor.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veltavex.parent.R;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.modelclasses.RegDocumentList;
import com.veltavex.parent.databinding.RegDocumentListRowBinding;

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
 * Lists a student's documents, caches PDFs and images under Veltavex/Media/Student Documents in
 * the app's own files, which other apps cannot read, and opens a document through the click
 * callback.
 */
public class RegistrationDocumentsAdapter extends RecyclerView.Adapter<RegistrationDocumentsAdapter.MyViewHolder> {

    Context context;
    List<RegDocumentList> studentDocumentLists;

    LayoutInflater layoutInflater;
    /**
     * Full URL of the row last bound or clicked: the domain from JsonParsingURL followed by the
     * document's stored file path.
     */
    String urlPath=null;
    /**
     * Path of the PDF most recently found or downloaded; written by getPdfFromDirectory and by the
     * download task when it finishes, and set to null after a failed download.
     */
    String pdfPathFromStorage=null;
    String imagePath=null;
    InputStream inputStream=null;

    /**
     * First set by the click handler; until a click sets it to a matching existing file, image
     * rows are always fetched again with Glide.
     */
    File savedBitmapFile=null;

    ItemOnClickInterface itemOnClickInterface;



    public RegistrationDocumentsAdapter(Context context, List<RegDocumentList> studentDocumentLists,ItemOnClickInterface itemOnClickInterface){

        this.context=context;
        this.studentDocumentLists=studentDocumentLists;
        this.itemOnClickInterface=itemOnClickInterface;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Created once from the first parent's context and reused for every later row.
        if (layoutInflater==null) {
            layoutInflater = LayoutInflater.from(viewGroup.getContext());
        }

        RegDocumentListRowBinding regDocumentListRowBinding=DataBindingUtil.inflate(layoutInflater,R.layout.reg_document_list_row,viewGroup,false);

        return new MyViewHolder(regDocumentListRowBinding);
    }

    /**
     * Binds the row, starts any download the document needs, then attaches the click handler; the
     * download check runs on every bind, including rebinds of a row scrolled back into view.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final RegDocumentList documentList=studentDocumentLists.get(position);

        holder.binding.setDocumentlist(documentList);

        // The download task is given this value, as a later bind changes the field.
        urlPath= new JsonParsingURL().getDomainurl() + documentList.getStudent_document_file();



        // The type is chosen by substring of the stored file path, and this branch is tested
        // first, so a path containing both pdf and jpg is handled as a PDF.
        if ((documentList.getStudent_document_file().contains("pdf"))&&(!documentList.getStudent_document_file().equals(""))) {

            pdfPathFromStorage=getPdfFromDirectory(documentList.getStudent_document_id());
            Log.v("pdfPathFromStorage","121"+pdfPathFromStorage+",,"+documentList.getStudent_document_id());



            // getPdfFromDirectory keeps the last found path when the file is missing, so the file
            // name check stops another document's path from counting as cached.
            if ((pdfPathFromStorage==null)||(!pdfPathFromStorage.endsWith("pdf_"+documentList.getStudent_document_id()+".pdf"))){
                // A new task starts on every bind that finds no saved file, so a row bound again
                // before its download ends starts another task with its own progress dialog.
                new DownloadFilesAsyncTask(context,documentList.getStudent_document_id()).execute(urlPath);
            }

        }
        else if ((documentList.getStudent_document_file().contains("jpg"))||(documentList.getStudent_document_file().contains("jpeg"))||(documentList.getStudent_document_file().contains("png"))){

            // Taken only when the shared savedBitmapFile already names this row's file and that
            // file exists; it then only refreshes imagePath and downloads nothing.
            if ((savedBitmapFile!=null)&&(savedBitmapFile.exists())&&(savedBitmapFile.getName().equals("image_"+documentList.getStudent_document_id()+".jpg"))) {
                try {
                    savedBitmapFile=getImageFromDirectory(documentList.getStudent_document_id());
                    imagePath=savedBitmapFile.getAbsolutePath();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            else{
                // Glide delivers the bitmap to onResourceReady on the main thread after the bind
                // has returned, so imagePath is set later, to the path of whichever row's image
                // finishes last.
                Glide.with(context).asBitmap().load(urlPath).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        Bitmap resizedBitmap=compressImage(resource);
                        Log.v("inside_glide","called"+documentList.getStudent_document_id());
                        imagePath=saveImage(resizedBitmap,documentList.getStudent_document_id());

                    }

                    // Nothing to release, since the target keeps no reference to the bitmap.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }

        }
        // Recomputes all the shared paths for this row on click, since the fields may still hold
        // another row's values from later binds or callbacks.
        holder.binding.documentTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                urlPath= new JsonParsingURL().getDomainurl() + documentList.getStudent_document_file();
                pdfPathFromStorage=getPdfFromDirectory(documentList.getStudent_document_id());
                try {
                    // getImageFromDirectory only builds a File, so imagePath becomes the expected
                    // path whether or not the image was ever saved.
                    savedBitmapFile=getImageFromDirectory(documentList.getStudent_document_id());
                    imagePath=savedBitmapFile.getAbsolutePath();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                Log.v("pathhhhh","called"+pdfPathFromStorage+","+documentList.getStudent_document_id()+"\n"+urlPath);

                // A saved PDF for this id is passed as the path with no image path; any other row,
                // including a PDF whose download has not finished, gets the remote URL and the
                // expected image path.
                if ((pdfPathFromStorage!=null)&&(pdfPathFromStorage.endsWith("pdf_"+documentList.getStudent_document_id()+".pdf")))
                    itemOnClickInterface.onItemClick(documentList.getDocument_type(),documentList.getStudent_document_file(),documentList.getStudent_document_id(),pdfPathFromStorage,null);
                else
                    itemOnClickInterface.onItemClick(documentList.getDocument_type(),documentList.getStudent_document_file(),documentList.getStudent_document_id(),urlPath,imagePath);

            }
        });

    }

    /**
     * Builds the path image_<id>.jpg inside the documents folder without checking that the file
     * exists.
     */
    private File getImageFromDirectory(final String imageId) throws FileNotFoundException {
        Log.v("getImageFromDirectory","called");

        File mediaStorageDir = new File( context.getFilesDir()+ File.separator +
                "Veltavex"+File.separator+"Media"+File.separator+"Student Documents" +File.separator+"image_"+imageId+".jpg");
        Log.v("getFromDirectory",""+mediaStorageDir);
        return mediaStorageDir;
    }
    /**
     * Writes the bitmap as image_<id>.jpg at JPEG quality 40, creating the folder first. Returns
     * null only when the folder can't be made; if writing fails, the error is printed and the path
     * is still returned.
     */
    private String saveImage(Bitmap bitmap,String imageId) {
        String savedImagePath = null;

        String imageFileName = "image_"+imageId+".jpg";
        File storageDir = new File(
                context.getFilesDir()+ File.separator +
                        "Veltavex"+File.separator+"Media"+File.separator+"Student Documents");

        boolean success = true;
        if (!storageDir.exists()) {
            success = storageDir.mkdirs();
        }
        if (success) {
            File imageFile = new File(storageDir, imageFileName);
            savedImagePath = imageFile.getAbsolutePath();
            try {
                OutputStream fOut = new FileOutputStream(imageFile);
                // Always JPEG, so PNG sources are re-encoded and lose any transparency.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fOut);
                fOut.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return savedImagePath;
    }

    /**
     * Scales to exactly 512 pixels wide, keeping the ratio: 2048x1536 gives scale 0.25 and
     * 512x384, and a 256x100 image is enlarged to 512x200. The height is truncated, so 1000x333
     * becomes 512x170.
     */
    private Bitmap compressImage(Bitmap bitmap){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int newWidth = 512;

        // Scale the height by the same factor as the width to keep the aspect ratio
        double scale = (double) newWidth / width;
        int newHeight = (int) (height * scale);

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Returns the PDF path for this id when the file exists, otherwise the shared field's earlier
     * value: after pdf_3.pdf was found, a lookup for a missing pdf_7.pdf still returns the pdf_3
     * path.
     */
    private String getPdfFromDirectory(final String pdfId){

        File file = new File( context.getFilesDir()+ File.separator + "Veltavex"+File.separator+"Media"+File.separator+"Student Documents" + File.separator+"pdf_"+pdfId+".pdf");

        if (file.exists())
          pdfPathFromStorage=file.getAbsolutePath();

        return pdfPathFromStorage;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so a holder is only rebound to the position it was
     * first created for.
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
     * Holds the generated row binding, which is given the whole document through setDocumentlist.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        RegDocumentListRowBinding binding;
        public MyViewHolder(RegDocumentListRowBinding binding) {
            super(binding.getRoot());

            this.binding=binding;

        }
    }

    /**
     * Downloads the URL it is given into pdf_<id>.pdf while showing a progress dialog, then stores
     * the saved path in the adapter.
     */
    public class DownloadFilesAsyncTask extends AsyncTask<String,Integer,String>{

        byte data[];
        Context context;
        String savedPdfPath=null;
        OutputStream output=null;
        int progress=0;

        String documentIdStr;


        public DownloadFilesAsyncTask(Context context,String documentIdentity){

            this.documentIdStr=documentIdentity;
            this.context=context;
        }
        /**
         * Runs on the main thread before doInBackground and shows the loading dialog that
         * onPostExecute dismisses.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            FileStorage.startProgressDialog(context,context.getResources().getString(R.string.loading_txt));
        }
        /**
         * Runs off the main thread: copies the bytes at strings[0] into pdf_<id>.pdf in the
         * documents folder and returns that file's path, or null when any step throws.
         */
        @Override
        protected String doInBackground(String... strings) {
            try{
                 URL url=new URL(strings[0]);
                 URLConnection urlConnection=url.openConnection();
                 urlConnection.connect();

                 urlConnection.getContentLength();
                Log.v("download_url",url+",,,");
                 inputStream=new BufferedInputStream(url.openStream());

                String fileName = "pdf_"+documentIdStr+".pdf";

                File storageDir = new File(
                        context.getFilesDir()
                            +File.separator + "Veltavex" +File.separator+"Media"+File.separator+"Student Documents");

                boolean success = true;
                if (!storageDir.exists()) {
                    success = storageDir.mkdirs();
                }

                if (success){

                    File file = new File(storageDir,fileName);

                    // The path is recorded before any byte is written so the catch block knows
                    // which partial file to delete.
                    savedPdfPath=file.getAbsolutePath();


                    try {
                        output=new FileOutputStream(file);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                }

                 // If the folder cannot be made or the file not opened, output stays null and the
                 // write fails; the exception is caught, any partial file removed and null returned.
                 data=new byte[1024];
                 int count=0;

                 // read returns -1 at end of stream; each pass writes only the count bytes
                 // actually read, so a short final chunk is not padded.
                 while ((count=inputStream.read(data))!=-1){
                     output.write(data,0,count);
                 }
                 inputStream.close();
                 output.flush();
                 output.close();

            }catch (Exception e){
                e.printStackTrace();
                // When the failure comes before a path is chosen, such as a malformed URL or a
                // failed connect, no file exists to remove and the result is already null.
                if (savedPdfPath!=null){
                    try {
                        if (output!=null)
                            output.close();
                    } catch (Exception ignored){
                    }
                    new File(savedPdfPath).delete();
                    savedPdfPath=null;
                }

            }
            return savedPdfPath;
        }

        /**
         * Runs on the main thread: it closes the dialog and stores the result, so a success lets
         * the next lookup see this PDF, and a failure sets the shared path to null.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(urlPath);
            FileStorage.stopProgressDialog();


            Log.v("onPostExecute",""+s);
            pdfPathFromStorage=s;

        }

    }

    /**
     * Receives the row's document type, stored file path and id, then either a local PDF path with
     * a null image path, or the remote URL with the expected local image path.
     */
    public interface ItemOnClickInterface{
        void onItemClick(String typeStr,String fileStr, String idStr,String path, String bitmapImagePath);

    }
}
