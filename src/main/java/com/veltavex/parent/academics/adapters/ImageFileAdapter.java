/*
 * Each row of a recycler list shows one assignment answer file: a file picked on the device (it
 * has a selected URI) or a file on the server (only an image path), with the view chosen by
 * whether the path contains "pdf", "mp3"/"opus", "mp4" or none of these. Server PDFs, audio and
 * video are downloaded by background tasks into fixed folders under external storage, each named
 * after its file id, and whether that file exists decides if the row offers download or view/play.
 * Adapter fields such as audioType, videoType and the stored path strings are shared by every row,
 * the lookups and the download tasks, so the type fields must be set before a lookup builds a file
 * name. Deleting a row updates the list, a static temp list, the server when the file has an id,
 * and the local database.
 */
package com.veltavex.parent.academics.adapters;

import android.animation.ObjectAnimator;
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
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.academics.modelclass.AssignmentDeleteList;
import com.veltavex.parent.academics.modelclass.AssignmentQuestionsList;
import com.veltavex.parent.academics.modelclass.ImageUriList;
import com.veltavex.parent.academics.modelclass.UploadedImageFilesList;
import com.veltavex.parent.communication.activity.AnnouncementImageViewerActivity;
import com.veltavex.parent.communication.activity.PdfViewerActivity;
import com.veltavex.parent.communication.modelclass.MediaStreamingInterface;
import com.veltavex.parent.communication.modelclass.VideoStreamingInterface;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.database.AppDatabase;
import com.veltavex.parent.webservicecalls.CallbackForRetry;
import com.veltavex.parent.webservicecalls.RetrofitApis;
import com.google.android.exoplayer2.ui.PlayerView;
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

public class ImageFileAdapter extends RecyclerView.Adapter<ImageFileAdapter.MyViewHolder> {

    /**
     * Stored by reference, not copied, so removals in the delete handler also change the caller's
     * list and getItemCount reads its current size.
     */
    List<UploadedImageFilesList>uploadedImageFilesList;
    Context context;
    AppDatabase appDatabase;
    ShowPdfInterface showPdfInterface;
    RetrofitApis retrofitApis;
    /**
     * Only one animator is held for the whole adapter; each audio download replaces it, and an
     * audio task's onPostExecute cancels whichever was started last.
     */
    ObjectAnimator animation;

    /**
     * Shared by all rows; getPdfFromDirectory overwrites it only when a file is found, so it can
     * still hold a path from an earlier lookup.
     */
    String pdfPathFromStorage;

    MediaController mediaController;
    /**
     * Extensions used to build the audio and video file names in the directory lookups; a null
     * type yields a name such as "audio_17.null", which never matches a downloaded file.
     */
    String audioType= null;
    String audioPathFromStorage;
    String audioPathStr= null;
    String videoType= null;
    String videoPathFromStorage= null;
    String videoPathStr;

    /**
     * Replaced on every getPdfPageCount call; the renderer is built from the descriptor opened
     * there.
     */
    private PdfRenderer pdfRenderer = null;
    private ParcelFileDescriptor parcelFileDescriptor = null;
    /**
     * Adapter-level stream that DownloadFilesAsyncTask reads from, so every running download task
     * assigns the same field.
     */
    InputStream inputStream = null;
    MediaStreamingInterface mediaStreamingInterface = null;
    VideoStreamingInterface videoStreamingInterface = null;
    PdfViewerInterface pdfViewInterface;
    ConstraintLayout saveCvCl;
    ImageView fileChooseIv;
    TextView fileChooseTv;

    /**
     * Callback that draws a preview of the PDF named by a path or URI into the given image view.
     */
    public interface ShowPdfInterface{
        void showPdf(ImageView imageView, String URI);
    }
    /**
     * The last argument is true when the row's view button opens the PDF and false for the
     * previous and next page buttons.
     */
    public interface PdfViewerInterface{
        void onClick(String uri, ImageView pdfViewer, FloatingActionButton pvsFab, FloatingActionButton nextFab, TextView pdfHeader, TextView pdfHeader1, boolean viewPdfIvClick);
    }
    /**
     * tempList goes into the static StringConstants.tempList, so it is shared beyond this adapter,
     * and the delete handler removes from it by row position.
     */
    public ImageFileAdapter(Context context, List<UploadedImageFilesList> uploadedImageFilesList, List<ImageUriList> imageUriList, AppDatabase appDatabase , ShowPdfInterface showPdfInterface , RetrofitApis retrofitApis, List<AssignmentQuestionsList.ImageFilesList>questionImagesList, List<UploadedImageFilesList>tempList, PdfViewerInterface pdfViewInterface, ImageView fileChooseIv, TextView fileChooseTv, MediaStreamingInterface mediaStreamingInterface, ConstraintLayout saveCvCl) {
        this.uploadedImageFilesList = uploadedImageFilesList;
        this.appDatabase = appDatabase;
        this.context = context;
        this.saveCvCl = saveCvCl;
        this.showPdfInterface = showPdfInterface;
        this.retrofitApis = retrofitApis;
        StringConstants.tempList = tempList;
        this.pdfViewInterface = pdfViewInterface;
        this.fileChooseIv = fileChooseIv;
        this.fileChooseTv = fileChooseTv;
        this.mediaStreamingInterface = mediaStreamingInterface;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself; parent is
        // passed only so the layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_files_row, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * Chooses the row layout in two stages: a selected device URI is shown as a thumbnail or icon,
     * otherwise the server image path decides between the PDF viewer, audio player, video player
     * and an image loaded with Glide. Listeners capture the holder, the item and the bind-time
     * position i.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Captured by the click listeners below; notifyDataSetChanged rebinds the rows so a
        // listener picks up a row's current position.
        final int i = position;
        Log.v("image_onbind","called");

        UploadedImageFilesList uploadedImageFilesList = this.uploadedImageFilesList.get(position);//getting the item object using position parameter

        // Read from shared preferences at every bind; once the assignment counts as submitted, the
        // delete button is hidden on each row.
        boolean isAssignmentSubmitted = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_ASSIGNMENT_SUBMITTED, context);
        if(isAssignmentSubmitted){
            holder.deleteBtn.setVisibility(View.GONE);
        }
        Log.v("onBindViewHolder",""+uploadedImageFilesList.getSelectedImageUri());
        // A non-null selected URI marks a file picked on the device; the server branch further
        // down relies on getImagePath being non-null instead.
        if(uploadedImageFilesList.getSelectedImageUri()!=null){
            holder.imageView.setVisibility(View.VISIBLE);
            //showing local device image files
            if(uploadedImageFilesList.getSelectedImageUri().contains("pdf")){
                Log.v("file_download","if"+uploadedImageFilesList.getSelectedImageUri());

                // From API level O the file path is taken from the URI text in a background task;
                // below O it goes through getFilePathFromUri.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    new GetImageFromUri(uploadedImageFilesList.getSelectedImageUri(),holder.imageView , new JsonParsingURL().domainURL + uploadedImageFilesList.getImagePath()).execute();

                }else{

                    getFilePathFromUri(Uri.parse(uploadedImageFilesList.getSelectedImageUri()));
                }
            }else if(uploadedImageFilesList.getSelectedImageUri() != null && (uploadedImageFilesList.getSelectedImageUri().contains("mp3") || uploadedImageFilesList.getSelectedImageUri().contains("opus"))) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(R.drawable.audio_bg_ic);

            }else{

                Log.v("file_download","elseee11"+uploadedImageFilesList.getLargePdfPath()+","+uploadedImageFilesList.getSelectedFileName());
                // When both a file name and a large path are set, the icon is picked from the
                // large path; audio is tested first, so a path containing both "mp3" and "pdf"
                // shows the audio icon.
                if(uploadedImageFilesList.getSelectedFileName()!=null && uploadedImageFilesList.getLargePdfPath()!=null){
                    // Images are matched by "png", "jpg" or "jpeg" in the path and shown directly;
                    // a path matching none of these tests leaves the image view unchanged.
                    if(uploadedImageFilesList.getLargePdfPath().contains("mp3") ||uploadedImageFilesList.getLargePdfPath().contains("opus") ){
                        holder.imageView.setImageResource(R.drawable.audio_bg_ic);
                    }else if(uploadedImageFilesList.getLargePdfPath().contains("mp4")){
                        holder.imageView.setImageResource(R.drawable.video_bg_ic);
                    }else if(uploadedImageFilesList.getLargePdfPath().contains("pdf")){
                        showPdfInterface.showPdf(holder.imageView,uploadedImageFilesList.getLargePdfPath());
                    }else if(uploadedImageFilesList.getLargePdfPath().contains("png") || uploadedImageFilesList.getLargePdfPath().contains("jpg") || uploadedImageFilesList.getLargePdfPath().contains("jpeg")){
                        Log.v("image_loaded_cld", "yes");
                        holder.imageView.setImageURI(Uri.parse(uploadedImageFilesList.getLargePdfPath()));
                    }
                }else{
                    Log.v("file_download","elseee"+uploadedImageFilesList.getSelectedImageUri());
                    holder.imageView.setImageURI(Uri.parse(uploadedImageFilesList.getSelectedImageUri()));
                }
            }
        }else{

            // Server file branch: the first test that matches the image path wins, so a path
            // containing both "pdf" and "mp4" is treated as a PDF.
            if(uploadedImageFilesList.getImagePath().contains("pdf")){
                // Looks for the file the PDF download task saves for this file id.
                pdfPathFromStorage = getPdfFromDirectory(uploadedImageFilesList.getFile_id());

                holder.imageView.setVisibility(View.GONE);
                holder.audioDownloadLayout.setVisibility(View.GONE);
                holder.audioPlayLayout.setVisibility(View.GONE);
                holder.videoDownloadlayout.setVisibility(View.GONE);
                holder.pdfViewerRootLayout.setVisibility(View.VISIBLE);

                // The stored path counts as downloaded only when its file name is this item's.
                // pdfPathFromStorage is a shared field and can still hold another row's path.
                if(pdfPathFromStorage!=null && new File(pdfPathFromStorage).getName().equals("pdf_"+uploadedImageFilesList.getFile_id()+".pdf")){
                    // Downloaded state: the view button and page-count header are shown instead of
                    // the download button.
                    holder.downloadPdfIv.setVisibility(View.GONE);
                    holder.viewPdfIv.setVisibility(View.VISIBLE);
                    holder.pdfHeaderTv.setVisibility(View.VISIBLE);
                    holder.pdfHeaderTv1.setVisibility(View.VISIBLE);
                    holder.pdfHeaderTv.setText(context.getResources().getString(R.string.pdf));


                    // Hides the view button, shows the page count and opens the first page through
                    // the viewer callback, provided the app may write to storage.
                    holder.viewPdfIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Looked up again at tap time because the shared field may have been
                            // set by another row since this one was bound.
                            pdfPathFromStorage = getPdfFromDirectory(uploadedImageFilesList.getFile_id());

                            Log.v("assign_id", ""+uploadedImageFilesList.getFile_id());
                            holder.viewPdfIv.setVisibility(View.GONE);
                            try {
                                // A missing file or a null path throws here; the failure is only
                                // printed and the page-count header keeps its text.
                                int pageCount = getPdfPageCount(pdfPathFromStorage);
                                holder.pdfHeaderTv1.setText(pageCount+" Pages");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Log.v("assign_id_path", ""+pdfPathFromStorage);
                            holder.pdfContentRootLayout.setVisibility(View.VISIBLE);
                            // Without the write permission the content layout is shown but no page
                            // is rendered and no full-screen listener is set.
                            boolean canWrite = FileStorage.CheckAppWritePermission(context);
                            if(canWrite){
                                // true marks the initial open from the view button.
                                pdfViewInterface.onClick(pdfPathFromStorage,holder.pdfViewerIv,holder.previousFab,holder.nextFab,holder.pdfHeaderTv,holder.pdfHeaderTv1, true);

                                // Tapping the rendered page opens the full-screen viewer with this
                                // row's file path and the server path as its text.
                                holder.pdfViewerIv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pdfPathFromStorage = getPdfFromDirectory(uploadedImageFilesList.getFile_id());
                                        Intent intent = new Intent(context, PdfViewerActivity.class);
                                        intent.putExtra("Pdf_file_path",pdfPathFromStorage);
                                        intent.putExtra("Pdf_text",uploadedImageFilesList.getImagePath());
                                        intent.putExtra("class_name","assignment");
                                        context.startActivity(intent);
                                    }
                                });


                            }


                        }
                    });
                }
                else{
                    // Not yet downloaded: only the download button is offered.
                    holder.downloadPdfIv.setVisibility(View.VISIBLE);
                    holder.viewPdfIv.setVisibility(View.GONE);
                    holder.downloadPdfIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Server files are addressed as domainURL followed by the stored image
                            // path.
                            String path = new JsonParsingURL().domainURL+uploadedImageFilesList.getImagePath();
                            holder.downloadPdfIv.setVisibility(View.GONE);
                            // The button is hidden first so it can't start a second download; on
                            // success the task shows the view button and rebinds the list, and the
                            // row then takes the downloaded branch.
                            new DownloadPdfAsyncTask(context,uploadedImageFilesList.getFile_id(),path, holder.pdfContentRootLayout, holder.pdfViewerIv, holder.previousFab, holder.nextFab, holder.viewPdfIv).execute(path);
                        }
                    });
                }
                // Both page buttons pass false and whatever pdfPathFromStorage holds at tap time,
                // which may have been set by another row.
                holder.previousFab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pdfViewInterface.onClick(pdfPathFromStorage,holder.pdfViewerIv,holder.previousFab,holder.nextFab,holder.pdfHeaderTv,holder.pdfHeaderTv1, false);
                    }
                });

                holder.nextFab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pdfViewInterface.onClick(pdfPathFromStorage,holder.pdfViewerIv,holder.previousFab,holder.nextFab,holder.pdfHeaderTv,holder.pdfHeaderTv1, false);
                    }
                });

            }else if(uploadedImageFilesList.getImagePath().contains("mp3") || uploadedImageFilesList.getImagePath().contains("opus")){

                // Audio branch: every other content layout is hidden before the audio type is set.
                holder.pdfViewerRootLayout.setVisibility(View.GONE);
                holder.videoDownloadlayout.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
                // audioType must be set before getAudioFromDirectory, which uses it as the file
                // extension, e.g. file id "17" with "opus" gives audio_17.opus.
                if(uploadedImageFilesList.getImagePath().contains("mp3")) {
                    audioType = "mp3";
                } else if(uploadedImageFilesList.getImagePath().contains("opus")) {
                    audioType = "opus";
                }

                // A found path also has to contain the file id, since the lookup only ever builds
                // names from the given id.
                audioPathFromStorage = getAudioFromDirectory(uploadedImageFilesList.getFile_id());
                if(audioPathFromStorage != null && audioPathFromStorage.contains(uploadedImageFilesList.getFile_id())){
                    Log.v("audioPathFromStorage",audioPathFromStorage+","+uploadedImageFilesList.getFile_id());

                    holder.audioDownloadLayout.setVisibility(View.GONE);
                    holder.audioPlayLayout.setVisibility(View.VISIBLE);

                    new SharedPreference().GetBoolean("paused_mp", context);
                    // Play re-checks the write permission and the file on disk, and resets
                    // audioType first because another row's bind may have changed it.
                    holder.mPlayMedia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean canWrite = FileStorage.CheckAppWritePermission(context);
                            if(canWrite){
                                audioType = uploadedImageFilesList.getImagePath().contains("mp3") ? "mp3" : "opus";
                                audioPathFromStorage = getAudioFromDirectory(uploadedImageFilesList.getFile_id());
                                if(audioPathFromStorage!=null && audioPathFromStorage.contains(uploadedImageFilesList.getFile_id())){
                                    // Rebinds every row before handing playback to the streaming
                                    // callback.
                                    notifyDataSetChanged();
                                    if(mediaStreamingInterface != null)
                                        mediaStreamingInterface.playAudio(i, audioPathFromStorage,holder.mMediaSeekBar, holder.mRunTime,holder.mTotalTime,holder.mPlayMedia,holder.mPauseMedia,uploadedImageFilesList.getFile_id(), false);
                                }
                            }

                        }
                    });
                    // Pause passes true as the last argument and, unlike play, neither checks the
                    // permission nor that the file was found.
                    holder.mPauseMedia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            audioType = uploadedImageFilesList.getImagePath().contains("mp3") ? "mp3" : "opus";
                            audioPathFromStorage = getAudioFromDirectory(uploadedImageFilesList.getFile_id());
                            Log.v("mPauseMedia_id",""+v.getId());
                            if(mediaStreamingInterface != null){
                                notifyDataSetChanged();
                                mediaStreamingInterface.playAudio(i, audioPathFromStorage, holder.mMediaSeekBar, holder.mRunTime,holder.mTotalTime,holder.mPlayMedia,holder.mPauseMedia,uploadedImageFilesList.getFile_id(), true);
                            }

                        }
                    });
                    // The seek bar's tag must be set and non-null; when it does not equal this
                    // row's bind position, its change listener is removed.
                    holder.mMediaSeekBar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.v("tagg_anj",v.getTag()+"=?"+i);
                            if(!v.getTag().equals(i)) {
                                holder.mMediaSeekBar.setOnSeekBarChangeListener(null);
                            }
                        }

                    });

                }else{
                    // Shows the download button; a tap hides it, shows the circular progress and
                    // starts an audio download task.
                    holder.audioDownloadLayout.setVisibility(View.VISIBLE);
                    holder.downloadAudioIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                holder.downloadAudioIv.setVisibility(View.GONE);
                                holder.progressbarRootLayout.setVisibility(View.VISIBLE);

                                if(uploadedImageFilesList.getImagePath().contains("mp3")) {
                                    audioType = "mp3";
                                } else if(uploadedImageFilesList.getImagePath().contains("opus")) {
                                    audioType = "opus";
                                }
                                String path = new JsonParsingURL().domainURL+uploadedImageFilesList.getImagePath();
                                // The task runs asynchronously, so the value returned is whatever
                                // audioPathStr held when it was started; the task's onPostExecute
                                // later sets that field to the saved path or null.
                                audioPathStr = downloadAudio(path,uploadedImageFilesList.getFile_id(), holder.circularProgress, holder.progressbarRootLayout,holder.audioDownloadLayout,holder.audioPlayLayout,holder.mPlayMedia,holder.mMediaSeekBar,holder.mRunTime,holder.mTotalTime,holder.mPauseMedia);
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }else if(uploadedImageFilesList.getImagePath().contains("mp4")){
                // Video branch: the same pattern as audio, but the file name must match "video_" +
                // file id + "." + videoType exactly, e.g. video_17.mp4.
                holder.pdfViewerRootLayout.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
                holder.audioDownloadLayout.setVisibility(View.GONE);
                holder.audioPlayLayout.setVisibility(View.GONE);

                // videoType is fixed to "mp4" before the lookup builds the file name.
                if(uploadedImageFilesList.getImagePath().contains("mp4")) {
                    videoType = "mp4";
                }
                videoPathFromStorage = getVideoFromDirectory(uploadedImageFilesList.getFile_id());

                // The exact name check matters because getVideoFromDirectory can return a path
                // left over from another row.
                if(videoPathFromStorage != null && new File(videoPathFromStorage).getName().equals("video_"+uploadedImageFilesList.getFile_id()+"."+videoType)){
                    Log.v("videoPathFromStorage",videoPathFromStorage+","+uploadedImageFilesList.getFile_id());

                    holder.videoDownloadlayout.setVisibility(View.GONE);
                    holder.videoPlayLayout.setVisibility(View.VISIBLE);
                    holder.playVideoIv.setVisibility(View.VISIBLE);

                    holder.playVideoIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap builds a new MediaController, anchors it to this row's
                            // VideoView and plays the file found on disk for this id.
                            mediaController = new MediaController(context);
                            videoPathFromStorage = getVideoFromDirectory(uploadedImageFilesList.getFile_id());
                            holder.playVideoIv.setVisibility(View.GONE);
                            holder.videoView.setVisibility(View.VISIBLE);
                            holder.videoView.setVideoPath(videoPathFromStorage);
                            mediaController.setAnchorView(holder.videoView);
                            holder.videoView.setMediaController(mediaController);

                            holder.videoView.start();
                        }
                    });

                }else{
                    holder.videoDownloadlayout.setVisibility(View.VISIBLE);
                    // Hides the download button, shows the progress layout and starts a video
                    // download task with this row's views.
                    holder.downloadVideoIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                holder.downloadVideoIv.setVisibility(View.GONE);
                                holder.videoProgressRootLayout.setVisibility(View.VISIBLE);

                                if(uploadedImageFilesList.getImagePath().contains("mp4")) {
                                    videoType = "mp4";
                                }
                                final String path = new JsonParsingURL().domainURL+uploadedImageFilesList.getImagePath();
                                // As with audio, the returned value is the shared videoPathStr as
                                // it stood at start; the task sets it when it finishes.
                                videoPathStr = downloadVideo(path,uploadedImageFilesList.getFile_id(), holder.videoCirclePgrsBar, holder.videoProgressRootLayout,holder.videoDownloadlayout,holder.videoPlayLayout,holder.playVideoIv,holder.videoView );
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }else{
                // Any other server path is treated as an image and loaded from domainURL plus the
                // path.
                holder.pdfViewerRootLayout.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
                String path = new JsonParsingURL().domainURL+uploadedImageFilesList.getImagePath();
                setImageView(holder.imageView, path);
                // A tap opens the image viewer screen with the full image URL.
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AnnouncementImageViewerActivity.class);
                        intent.putExtra("image_url",new JsonParsingURL().domainURL+uploadedImageFilesList.getImagePath());
                        // The extra is the four-letter text "null", not a null reference.
                        intent.putExtra("image_path","null");
                        intent.putExtra("class_name","assignment");
                        // No separator is inserted, so assignment id 5 gives "Assignment answer5".
                        intent.putExtra("image_content","Assignment answer"+uploadedImageFilesList.getAssignmentId());
                        context.startActivity(intent);
                    }
                });
            }
        }



        // Deletes this row from the list, the static temp list, the server (only when the file has
        // an id) and the local database, in that order.
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.v("delete_option", ""+ImageFileAdapter.this.uploadedImageFilesList.size());

                // Removes by the position captured at bind time, then rebinds every row so the
                // remaining listeners capture their new positions.
                ImageFileAdapter.this.uploadedImageFilesList.remove(i);
                notifyDataSetChanged();
                //hiding the save layout when the last pending file is removed
                try {
                    // A null file id marks a file not yet saved on the server; when the temp list
                    // holds only one entry, the save layout is hidden.
                    if(uploadedImageFilesList.getFile_id()==null && StringConstants.tempList.size()==1){
                        saveCvCl.setVisibility(View.GONE);
                    }
                    if(uploadedImageFilesList.getFile_id()==null && StringConstants.tempList.size()>0) {
                        // The temp list is indexed by the same position as the adapter list; any
                        // exception here, such as an index outside its range, clears the whole
                        // temp list instead.
                        StringConstants.tempList.remove(i);

                    }

                }catch (Exception e){
                    StringConstants.tempList.clear();
                    e.printStackTrace();
                }

                // Offline, the row is still removed locally and from the database, but the server
                // is not told and a network toast is shown.
                boolean isOnline = FileStorage.isOnline(context);
                if(isOnline){
                    try{
                        // Only files with an id exist on the server; local pending files skip the
                        // API call.
                        if (uploadedImageFilesList.getFile_id()!=null){
                            callAssignmentDeleteApi(uploadedImageFilesList.getAssignmentId(), uploadedImageFilesList.getFile_id());
                        }

                    }catch (Exception e){
                        FileStorage.stopProgressDialog();
                        e.printStackTrace();
                    }
                }else{
                    FileStorage.stopProgressDialog();
                    Toast.makeText(context, context.getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
                }

                // Runs whatever the network outcome, with the item object captured at bind time.
                appDatabase.getUploadImageFilesDao().delete(uploadedImageFilesList);
            }
        });
    }

    /**
     * Downloads one server PDF to the assignment documents folder under the name
     * getPdfFromDirectory looks for, showing a progress dialog for the whole run.
     */
    private class DownloadPdfAsyncTask extends AsyncTask<String, Integer, String> {
        //Context used
        Context context;
        //RelativeLayout
        RelativeLayout pdfContentRootLayout;
        //ImageView
        ImageView pdfViewer;
        //Floating action button
        FloatingActionButton pvsFab, nxtFab;
        //String used
        String assignmentIdStr;
        /**
         * The constructor's path is the one downloaded; the arguments passed to execute are not
         * read.
         */
        String urlPath = null;
        String savedPdfPath = null;
        ImageView pdfViewIv;
        //Byte used
        byte[] data;
        //OutputStream used
        OutputStream output = null;

        public DownloadPdfAsyncTask(Context context, String assignmentIdStr, String path, RelativeLayout pdfContentRootLayout, ImageView pdfViewer, FloatingActionButton pvsFab, FloatingActionButton nxtFab, ImageView pdfViewIv) {
            this.context = context;
            this.pdfContentRootLayout = pdfContentRootLayout;
            this.pdfViewer = pdfViewer;
            this.pvsFab = pvsFab;
            this.nxtFab = nxtFab;
            this.assignmentIdStr = assignmentIdStr;
            this.urlPath = path;
            this.pdfViewIv = pdfViewIv;

        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Started here and closed in onPostExecute, which runs on success and on failure.
            FileStorage.startProgressDialog(context, context.getResources().getString(R.string.loading_txt));
        }
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                Log.v("assignmnt_id_pdf", ""+assignmentIdStr);
                // The first connection only supplies the content length; url.openStream below
                // opens a separate connection for the bytes.
                URL url = new URL(urlPath);
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a typical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();
                // download the file
                InputStream input = new BufferedInputStream(url.openStream());
                // Must match the name getPdfFromDirectory builds; e.g. file id "17" gives
                // pdf_17.pdf.
                String fileName = "pdf_"+assignmentIdStr+".pdf";
                File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                        + File.separator + "Veltavex"
                        + File.separator+ "Media"
                        + File.separator+ "Assignment Documents");
                // If mkdirs fails, no output stream is opened and the first write throws, which
                // the catch at the end handles.
                boolean success = true;

                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists())
                    success = mediaStorageDir.mkdirs();

                // Check whether the storage directory is created or not

                if (success) {

                    File file = new File(mediaStorageDir, fileName);
                    savedPdfPath = file.getAbsolutePath();

                    try {
                        // If the file cannot be opened, output stays null and the first write
                        // below throws. That is caught by the handler below.
                        output = new FileOutputStream(file);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

                // Reads 1 KB at a time; progress is the share of the content length written so
                // far, e.g. 51,200 of 204,800 bytes gives 25.
                data = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    publishProgress((int) (total * 100 / lenghtOfFile));
                    output.write(data, 0, count);
                }
                input.close();
                output.flush();
                output.close();

            } catch (Exception e) {
                e.printStackTrace();
                if(savedPdfPath != null){
                    new File(savedPdfPath).delete();
                }
                savedPdfPath = null;
            }
            // After a failed or partial copy the file is removed and null is returned, so the row
            // stays in the download state.
            return savedPdfPath;
        }
        /**
         * Closes the dialog, shows the view button only when a path came back, and rebinds the
         * list so the row re-evaluates its downloaded state.
         */
        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            FileStorage.stopProgressDialog();
            if (path != null)
                pdfViewIv.setVisibility(View.VISIBLE);
            notifyDataSetChanged();
        }
    }
    /**
     * Opens the file read-only and builds a PdfRenderer to count pages; each call replaces the
     * descriptor and renderer fields. A missing file throws IOException to the caller.
     */
    private int getPdfPageCount(String pdfPathFromStorage) throws IOException {
        //This will find the pdf file count of pages
        this.parcelFileDescriptor = ParcelFileDescriptor.open(new File(pdfPathFromStorage), ParcelFileDescriptor.MODE_READ_ONLY);

        if (this.parcelFileDescriptor != null) {
            this.pdfRenderer = new PdfRenderer(parcelFileDescriptor);
        }
        return  pdfRenderer.getPageCount();
    }
    /**
     * Builds "audio_" + id + "." + audioType in the assignment audios folder and returns its
     * absolute path only if the file exists, so the current audioType decides which extension is
     * tried.
     */
    private String getAudioFromDirectory(String file_id) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + File.separator + "Veltavex"
                + File.separator+ "Media"
                + File.separator+ "Assignment Audios");

        File file = new File(mediaStorageDir,  "audio_"+file_id+"."+audioType);
        if(file.exists()){

            // On a miss, the method returns null. Callers also check that the file id is
            // contained in the path.
            return file.getAbsolutePath();
        }
        return null;
    }
    /**
     * Unlike the audio lookup, a miss returns videoPathStr unchanged, which may be null or a path
     * set earlier for another file; callers compare the file name to tell.
     */
    private String getVideoFromDirectory(String file_id) {


        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + File.separator + "Veltavex"
                + File.separator+ "Media"
                + File.separator+ "Assignment Videos");

        // The extension is the shared videoType, so it has to be set before the call.
        File file = new File(mediaStorageDir,  "video_"+file_id+"."+videoType);
        if(file.exists()){

            videoPathStr = file.getAbsolutePath();
        }
        return videoPathStr;
    }

    /**
     * On a miss this returns the shared pdfPathFromStorage as it stands, which is why the bind
     * code compares the returned file name with this id's expected name.
     */
    private String getPdfFromDirectory(String file_id) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + File.separator + "Veltavex"
                + File.separator+ "Media"
                + File.separator+ "Assignment Documents");

        File file = new File(mediaStorageDir,  "pdf_"+file_id+".pdf");
        if(file.exists()){

            pdfPathFromStorage = file.getAbsolutePath();
        }
        return pdfPathFromStorage;
    }


    /**
     * Starts a video download in the background and returns immediately with the current
     * videoPathStr, not the new file's path.
     */
    private String downloadVideo(String downloadUrl, final String file_id, ProgressBar circularProgress, RelativeLayout progressbarRootLayout, RelativeLayout audioDownloadLayout, RelativeLayout audioPlayLayout, View playMedia, VideoView videoView) {

        new DownloadFilesAsyncTask(context , downloadUrl, file_id, circularProgress, progressbarRootLayout, audioDownloadLayout, audioPlayLayout, playMedia, videoView).execute(downloadUrl);
        return videoPathStr;
    }
    /**
     * Starts an audio download with this row's player views; the returned audioPathStr is the
     * value before the download completes.
     */
    private String downloadAudio(String downloadUrl, final String file_id, ProgressBar circularProgress, RelativeLayout progressbarRootLayout, RelativeLayout audioDownloadLayout, RelativeLayout audioPlayLayout, View playMedia, SeekBar mediaseekBar, TextView runTimeTv, TextView totalTimeTv, View pauseMedia) {
        new DownloadFilesAsyncTask(context , downloadUrl,file_id, circularProgress, progressbarRootLayout, audioDownloadLayout, audioPlayLayout, playMedia, mediaseekBar, runTimeTv, totalTimeTv, pauseMedia).execute(downloadUrl);
        return audioPathStr;
    }

    /**
     * Downloads an audio or video file; which constructor was used decides the mode flags, the
     * file name and folder, the progress display and which layouts change when it finishes.
     */
    public class DownloadFilesAsyncTask extends AsyncTask<String, Integer, String> {
        PlayerView playerView;
        Context context;
        //ProgressBar used
        ProgressBar mProgress;
        //Integer used

        int position = 0;
        //RelativeLayout used
        RelativeLayout pdfContentRootLayout;
        //ImageView
        ImageView pdfViewerIv, pdfViewIv;

        //Floating action button
        FloatingActionButton pvsFab, nxtFab;
        //String used
        String file_Id;
        String urlPath = null;
        String savedAudioPath = null;
        String savedPdfPath = null;
        String savedVideoPath;
        //Boolean used
        boolean isPdfDownload = false;
        boolean isAudioDownload = false;
        boolean isVideoDownloading = false;
        /**
         * Field initializers run before the constructor body, so the audio extension is fixed when
         * the task is created and later changes to audioType don't affect the file name.
         */
        String fileAudioType = audioType;
        //Byte used
        byte[] data;
        //OutputStream used
        OutputStream output = null;
        //Used for seekbar
        SeekBar mMediaSeekBar;
        /**
         * The player views are those passed to the audio constructor; they stay null in video
         * mode.
         */
        TextView progressTv;
        TextView runTime;
        TextView totalTime;
        View playMedia;
        View pauseMedia;
        RelativeLayout videoDownloadLayout;
        RelativeLayout pgrssRootLayout;
        RelativeLayout audioDownloadLay;
        RelativeLayout videoPgrsbarRootLayout;
        ProgressBar videoCirclePgrsBar;
        RelativeLayout videoPlayLayout;
        RelativeLayout audioLay;
        View playVideoIv;
        ImageButton videoDownload;
        ImageButton videoPlay;
        VideoView videoView;
        BufferedInputStream bufferedInputStream;
        /**
         * Audio mode: keeps the row's player views so onPostExecute can switch the row to the play
         * layout and wire the play button.
         */
        public DownloadFilesAsyncTask(Context context, String path, String file_id, ProgressBar circularProgress, RelativeLayout pgrssRootLayout, RelativeLayout audioDownloadLay, RelativeLayout audioLay, View playMedia, SeekBar mMediaSeekBar, TextView runTime, TextView totalTime, View pauseMedia) {
            this.urlPath = path;
            this.file_Id = file_id;
            this.context = context;
            this.mProgress = circularProgress;
            this.pgrssRootLayout = pgrssRootLayout;
            this.audioDownloadLay = audioDownloadLay;
            this.audioLay = audioLay;
            this.mMediaSeekBar = mMediaSeekBar;
            this.runTime = runTime;
            this.totalTime = totalTime;
            this.playMedia = playMedia;
            this.pauseMedia = pauseMedia;
            isAudioDownload = true;
            Log.v("DownloadAudio","called");

        }
        /**
         * Video mode: the download layout, play layout, play button and VideoView are kept for
         * onPostExecute.
         */
        public DownloadFilesAsyncTask(Context context, String path, String file_id, ProgressBar circularProgress, RelativeLayout pgrssRootLayout, RelativeLayout videoDownloadLay, RelativeLayout videoPlayLayout, View playIv, VideoView videoView) {
            this.urlPath = path;
            this.file_Id = file_id;
            this.context = context;
            this.mProgress = circularProgress;
            this.videoPgrsbarRootLayout = pgrssRootLayout;
            this.videoDownloadLayout = videoDownloadLay;
            isVideoDownloading = true;
            this.videoPlayLayout = videoPlayLayout;
            this.playVideoIv = playIv;
            this.videoView = videoView;
        }
        int pStatus = 0;
        private Handler handler = new Handler();

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // The connection opened here gives the content length for the progress figures;
                // the bytes are read from a second connection through url.openStream.
                URL url = new URL(urlPath);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a typical 0-100% progress bar
                int lengthOfFile = connection.getContentLength();
                Log.v("download_url", ""+url);
                // download the file
                if(isVideoDownloading){
                    inputStream = new BufferedInputStream(url.openStream());
                    // Video files are always saved as .mp4, e.g. video_17.mp4, which
                    // getVideoFromDirectory finds when videoType is "mp4".
                    String fileName = "video_"+file_Id+".mp4";
                    File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                            + File.separator + "Veltavex"
                            + File.separator+ "Media"
                            + File.separator+ "Assignment Videos");
                    boolean success = true;

                    // Create the storage directory if it does not exist
                    if (!mediaStorageDir.exists())
                        success = mediaStorageDir.mkdirs();

                    // Check whether the storage directory is created or not

                    if (success) {
                        File file = new File(mediaStorageDir, fileName);
                        savedVideoPath = file.getAbsolutePath();
                        // Opened in append mode, so bytes are added after any content the file
                        // already has.
                        output = new FileOutputStream(file, true);
                        // Reads 100 KB at a time and stops when read returns 0 or -1; progress
                        // uses int arithmetic, e.g. 307,200 of 1,024,000 bytes gives 30.
                        byte data[] = new byte[1024 * 100];
                        int count1 = 0;
                        int byteWritten = 0;
                        int byteDownloaded = 0;
                        while ((count1 = inputStream.read(data)) > 0) {


                            byteDownloaded = byteDownloaded + count1;
                            byteWritten = byteDownloaded * 100 / lengthOfFile;

                            publishProgress(byteWritten);

                            output.write(data, 0, count1);
                        }

                        inputStream.close();

                        output.flush();
                        output.close();
                    }
                }else{
                    // Audio mode saves to the assignment audios folder; with neither mode set,
                    // output stays null and the first write throws into the catch.
                    inputStream = new BufferedInputStream(url.openStream());
                    if(isAudioDownload){

                        // e.g. file id "17" with "mp3" gives audio_17.mp3.
                        String fileName = "audio_"+file_Id +"."+fileAudioType;
                        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                                + File.separator + "Veltavex"
                                + File.separator+ "Media"
                                + File.separator+ "Assignment Audios");
                        boolean success = true;

                        // Create the storage directory if it does not exist
                        if (!mediaStorageDir.exists())
                            success = mediaStorageDir.mkdirs();

                        // Check whether the storage directory is created or not
                        if (success) {

                            File file = new File(mediaStorageDir, fileName);
                            savedAudioPath = file.getAbsolutePath();

                            try {
                                output = new FileOutputStream(file);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }

                    // Copies 1 KB at a time; progress e.g. 10,240 of 40,960 bytes gives 25.
                    data = new byte[1024];
                    long total = 0;
                    while ((count = inputStream.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        publishProgress((int) (total * 100 / lengthOfFile));

                        output.write(data, 0, count);

                    }
                    inputStream.close();
                    output.flush();
                    output.close();
                }

            } catch (Exception e) {
                // The partial file for the active mode is deleted and both saved paths are
                // cleared, so a failed download returns null.
                e.printStackTrace();
                if(savedAudioPath != null){
                    new File(savedAudioPath).delete();
                }
                if(savedVideoPath != null){
                    new File(savedVideoPath).delete();
                }
                savedAudioPath = null;
                savedVideoPath = null;
            }
            // After a failed or partial copy, the partial file is removed and null is returned,
            // which keeps the row in the download state.
            if(isAudioDownload){
                // Returns the saved path for the active mode, or null after a failure.
                return savedAudioPath;
            }
            else if(isVideoDownloading){
                return savedVideoPath;
            }else
                return null;

        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.v("onPreExecute", "called");
            // Video shows its spinner; audio starts a 5,000 ms decelerating animation of the
            // progress bar from 0 toward 500, which the real progress values also set as they
            // arrive.
            if(isVideoDownloading){
                mProgress.setVisibility(View.VISIBLE);
            }else if (!isPdfDownload) {
                animation = ObjectAnimator.ofInt(mProgress, "progress", 0, 500);
                animation.setDuration(5000);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();
            }
        }
        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            Log.v("onProgressUpdate", "called" + progress.length);

            if (!isVideoDownloading && !isPdfDownload){
                // Only audio downloads show the published percentage; the video spinner is not
                // updated.
                mProgress.setProgress(progress[0]);
            }


        }
        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            Log.v("audio_post_exe", ""+path);
            // Rebinds the list first, then updates the views the task captured when it was
            // created.
            notifyDataSetChanged();
            if (isVideoDownloading){

                videoPgrsbarRootLayout.setVisibility(View.GONE);
                // Stores the result in the shared videoPathStr; on success the play button plays
                // the path returned by this task.
                videoPathStr =path;
                if(videoPathStr!=null){

                    videoDownloadLayout.setVisibility(View.GONE);
                    videoPlayLayout.setVisibility(View.VISIBLE);

                    playVideoIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mediaController = new MediaController(context);
                            videoView.setVisibility(View.VISIBLE);
                            videoView.setVideoPath(path);
                            mediaController.setAnchorView(videoView);
                            videoView.setMediaController(mediaController);
                            videoView.start();
                        }
                    });
                }

            }
            else{

                // Cancels the adapter's current animator before hiding the progress layout; on
                // success the play button is wired to the streaming callback.
                animation.cancel();
                pgrssRootLayout.setVisibility(View.GONE);
                audioPathStr =path;
                if(audioPathStr!=null){
                    animation.cancel();
                    audioDownloadLay.setVisibility(View.GONE);
                    audioLay.setVisibility(View.VISIBLE);
                    playMedia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.v("playMedia_id",""+v.getId());
                            // Passes the task's position field, which holds its initial 0, and
                            // reads audioPathStr at tap time rather than this task's result.
                            if(mediaStreamingInterface != null)
                                mediaStreamingInterface.playAudio(position, audioPathStr,mMediaSeekBar,runTime,totalTime,playMedia, pauseMedia,file_Id, false);

                        }
                    });

                }
            }

        }

    }
    /**
     * Finds every row view once when the holder is created; the bind code only toggles their
     * visibility, content and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageButton deleteBtn;
        TextView textView;
        ImageView imageView;
        RelativeLayout pdfViewerRootLayout;
        RelativeLayout pdfContentRootLayout;
        FloatingActionButton previousFab, nextFab;
        ImageView downloadPdfIv, viewPdfIv, pdfViewerIv;
        TextView pdfHeaderTv, pdfHeaderTv1;
        RelativeLayout audioDownloadLayout;
        RelativeLayout audioPlayLayout;
        View mPlayMedia;
        View mPauseMedia;
        View downloadAudioIv;
        ProgressBar circularProgress;
        SeekBar mMediaSeekBar;
        TextView mRunTime;
        TextView mTotalTime;
        RelativeLayout progressbarRootLayout;
        RelativeLayout videoDownloadlayout;
        ProgressBar videoCirclePgrsBar;
        VideoView videoView;
        View downloadVideoIv;
        RelativeLayout videoProgressRootLayout;
        View playVideoIv;
        RelativeLayout videoPlayLayout;
        PlayerView playerView;
        ImageView questionContentIv;


        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView)view.findViewById(R.id.iv);
            deleteBtn = (ImageButton)view.findViewById(R.id.delete_img_btn);
            pdfViewerRootLayout = (RelativeLayout)view.findViewById(R.id.pdfviewer_root_layout);
            pdfContentRootLayout = (RelativeLayout)view.findViewById(R.id.pdf_content_root_layout);
            previousFab = (FloatingActionButton)view.findViewById(R.id.fabutton_pre_doc);
            nextFab = (FloatingActionButton)view.findViewById(R.id.fabutton_next_doc);
            downloadPdfIv = (ImageView)view.findViewById(R.id.download_pdf_iv);
            viewPdfIv = (ImageView)view.findViewById(R.id.view_pdf_iv);
            pdfViewerIv = (ImageView)view.findViewById(R.id.pdf_viewer_iv);
            pdfHeaderTv = (TextView)view.findViewById(R.id.pdf_header);
            pdfHeaderTv1 = (TextView)view.findViewById(R.id.pdf_header1);
            audioDownloadLayout = (RelativeLayout)view.findViewById(R.id.audio_download_layout);
            audioPlayLayout = (RelativeLayout)view.findViewById(R.id.audio_play_layout);
            mPlayMedia = view.findViewById(R.id.play_iv);
            mPauseMedia = view.findViewById(R.id.pause_iv);
            downloadAudioIv = view.findViewById(R.id.download_iv);
            mMediaSeekBar = (SeekBar)view.findViewById(R.id.media_seekbar);
            mRunTime = (TextView)view.findViewById(R.id.run_time);
            mTotalTime = (TextView)view.findViewById(R.id.total_time);
            circularProgress = (ProgressBar)view.findViewById(R.id.circularProgressbar);
            progressbarRootLayout = (RelativeLayout)view.findViewById(R.id.progress_bar_root_layout);
            videoDownloadlayout = (RelativeLayout)view.findViewById(R.id.video_download_layout);
            videoCirclePgrsBar = (ProgressBar)view.findViewById(R.id.video_circularProgressbar);
            videoView=(VideoView)view.findViewById(R.id.video_view);
            downloadVideoIv = view.findViewById(R.id.video_download_iv);
            videoProgressRootLayout = (RelativeLayout)view.findViewById(R.id.progress_bar_root_l);
            playVideoIv = view.findViewById(R.id.video_play_iv);
            videoPlayLayout = (RelativeLayout)view.findViewById(R.id.video_play_layout);
        }
    }

    /**
     * Derives a file path from a picked PDF URI off the main thread and hands it to the PDF
     * preview callback.
     */
    private class GetImageFromUri extends AsyncTask<Void,Void,String>{
        String URI ;
        ImageView imageView;
        String filePathStr = null;
        public GetImageFromUri(String uri, ImageView imageView, String filePathStr) {
            this.URI = uri;
            this.imageView = imageView;
            this.filePathStr = filePathStr;

        }

        @Override
        protected String doInBackground(Void... voids) {
            String path = null;
            try {
                // Keeps the text after the first colon, e.g. a URI path of
                // /document/primary:Download/a.pdf gives Download/a.pdf; a path without a colon
                // throws, the error is printed and null is passed on.
                path = new File(Uri.parse(URI).getPath()).getPath().split(":")[1];
            }catch (Exception e){
                e.printStackTrace();
            }

            return path;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.v("pdf_onPostExecute", ""+s);
            // Runs on the main thread, so the callback can draw into the image view directly.
            showPdfInterface.showPdf(imageView,s);
        }
    }


    /**
     * Loads the URL as a bitmap with Glide into a custom target that sets it on the view; the
     * request follows the context's lifecycle.
     */
    private void setImageView(ImageView imageView, String path) {

        Glide.with(context)
                .asBitmap()
                .load(path)
                .into(new CustomTarget<Bitmap>() {
                    // Left empty, so the view keeps its last bitmap when the load is cleared.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Log.v("onResourceReady", ""+resource);
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    /**
     * Reflects removals at once because the adapter holds the list by reference.
     */
    @Override
    public int getItemCount() {
        return uploadedImageFilesList.size();
    }

    /**
     * Sends a delete request for one server file, with the customer id, API key and student id
     * read from shared preferences; the progress dialog opened here is closed when the response
     * arrives.
     */
    private void callAssignmentDeleteApi(Integer assignId, String file_id) throws JSONException {
        SharedPreference sharedPreference = new SharedPreference();
        FileStorage.startProgressDialog(context, context.getResources().getString(R.string.deleting_txt));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("customer_id", sharedPreference.GetString ("customerid", context));
        jsonObject.put("api_key", sharedPreference.GetString ("apikey", context));
        jsonObject.put("student_id", sharedPreference.GetString("student_id" , context));
        jsonObject.put("assignment_id", assignId);
        jsonObject.put("file_id", file_id);

        // Built with OkHttp's create(MediaType, String) form, so the JSON text is sent as the body
        // with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (jsonObject.toString()));

        Call<AssignmentDeleteList> call = retrofitApis.getAssignmentDeleteList(body);

        call.enqueue(new CallbackForRetry<AssignmentDeleteList>() {
            @Override
            public void onResponse(@NonNull Call<AssignmentDeleteList> call,  @NonNull Response<AssignmentDeleteList> response) {
                FileStorage.stopProgressDialog();
                // Both outcomes show the server's message when there is one; only a successful
                // result also rebinds the list.
                if (response.isSuccessful() && response.body().getResult()) {
                    toastMsg(response.body());
                    notifyDataSetChanged();
                } else {
                    toastMsg(response.body());
                }
            }
        });
    }

    /**
     * Shows nothing when the body or its message is null.
     */
    private void toastMsg(AssignmentDeleteList body) {
        if (body != null && body.getMessage()!=null)
            Toast.makeText(context, body.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns a document, content or file URI into a file-system path. External-storage documents
     * are built directly, downloads and media documents are rewritten to a queryable URI, and
     * content URIs are resolved by querying the data column; anything unresolved returns null.
     */
    private String getFilePathFromUri(Uri uri) {
        String filePathStr = null;

        String selection = null;
        String[] selectionArgs = null;
        // Uri is different in versions after KITKAT (Android 4.4), we need to deal with different Uris.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            // For document id "primary:Documents/x.pdf" this returns the external storage
            // directory followed by "/Documents/x.pdf".
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {
                    final String id = DocumentsContract.getDocumentId(uri);
                    // The document id must be numeric for Long.valueOf; it becomes the row id of
                    // the public downloads URI.
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                } else if (isMediaDocument(uri)) {
                    // A media document id such as "image:42" picks the images table and queries
                    // the row with _id 42.
                    final String docId = DocumentsContract.getDocumentId(uri);
                    final String[] split = docId.split(":");
                    final String type = split[0];
                    if ("image".equals(type)) {
                        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    selection = "_id=?";
                    selectionArgs = new String[] {
                            split[1]
                    };
                }
            }

            // For media documents the selection set above restricts the query; for other content
            // URIs it stays null and the URI itself identifies the row.
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                if (isGooglePhotosUri(uri)) {

                    // For the photos provider, the last path segment is returned instead of a
                    // queried path.
                    return uri.getLastPathSegment();
                }
                String[] projection = { MediaStore.Images.Media.DATA };
                Cursor cursor = null;

                try {
                    // A null cursor or a missing data column throws, is printed, and the method
                    // falls through to return null.
                    cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (cursor.moveToFirst()) {

                        return cursor.getString(column_index);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            else if ("file".equalsIgnoreCase(uri.getScheme())) {
                // File URIs already carry the path.
                return uri.getPath();
            }

        // filePathStr is never assigned, so every path that reaches here returns null.
        return filePathStr;
    }
    /**
     * Identifies the external storage documents provider by its URI authority.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }
    /**
     * Identifies the downloads documents provider by its URI authority.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }
    /**
     * Identifies the media documents provider by its URI authority.
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
    /**
     * Identifies the photos content provider by its URI authority.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * Uses the row position as its id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a holder is only reused for rows at the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
