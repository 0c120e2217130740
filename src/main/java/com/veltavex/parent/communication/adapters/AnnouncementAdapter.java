/*
 * Binds each announcement row and manages its single attachment from lookup to playback. On bind,
 * a path lookup helper checks the cache for the row's file, and the row then shows either view or
 * play controls or a download control. PDF and audio downloads run through DownloadFilesAsyncTask,
 * while video clicks queue an AndroidNetworking download in downloadVideo. Images come from the
 * cache or through Glide, which also saves a copy. Viewing and playing are handed to the four
 * callback interfaces given to the constructor, which receive a file path plus the row's views.
 * Finished task downloads call notifyDataSetChanged, so rows are rebound and the lookup helpers
 * find the new files.
 */
package com.veltavex.parent.communication.adapters;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.communication.activity.PdfViewerActivity;
import com.veltavex.parent.communication.modelclass.AnnouncementList;
import com.veltavex.parent.communication.modelclass.FullScreenImageViewInterface;
import com.veltavex.parent.communication.modelclass.MediaStreamingInterface;
import com.veltavex.parent.communication.modelclass.PdfViewInterface;
import com.veltavex.parent.communication.modelclass.VideoStreamingInterface;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.List;

/**
 * Adapter for the announcement list. Each row shows text and date, plus at most one attachment
 * chosen by content type ("pdf", "image", "audio" or "video"). Attachments are cached under
 * Veltavex/Media on external storage. A file named by type prefix and announcement id (for example
 * "pdf_<id>.pdf") counts as already downloaded. Many fields below are shared by every row rather
 * than held per holder, so the last row bound or clicked decides their value.
 */
public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.MyViewHolder> {
    /**
     * Backing data, indexed directly by the adapter position in onBindViewHolder, getItemCount,
     * getItemId and getItemViewType.
     */
    List<AnnouncementList> announcementLists;
    Context context;
    /**
     * Progress animator shared by every row. The video download click and the task's onPreExecute
     * and onProgressUpdate replace it. The download callbacks and the audio download click's catch
     * cancel whichever animator was created last.
     */
    ObjectAnimator animation;
    boolean isImageFitToScreen=false;
    /**
     * Collaborators that do the actual audio playback, full-screen image display, video playback
     * and PDF page rendering; the adapter only hands them file paths, URLs and the row's views.
     */
    MediaStreamingInterface mediaStreamingInterface=null;
    FullScreenImageViewInterface fullScreenImageViewInterface=null;
    VideoStreamingInterface videoStreamingInterface=null;
    PdfViewInterface pdfViewInterface=null;
    /**
     * Set by Glide's onResourceReady to the uncompressed bitmap it loaded. getImageFromDirectory
     * only reassigns its own parameter, so passing this field there never changes it.
     */
    Bitmap imageBitmap=null;
    /**
     * Last image cache File returned by getImageFromDirectory. Its name is compared with
     * "image_<id>.jpg" for the row being bound to decide whether to reuse the cache or load with
     * Glide.
     */
    File savedBitmapFile=null;
    /**
     * Last path found or produced for each media kind, shared across rows. The lookup helpers
     * return these fields when the expected file is missing, so callers check that the path's
     * file name matches the row's announcement id before trusting it.
     */
    String audioPathFromStorage=null,audioPathStr=null,videoPathStr=null,videoPathFromStorage=null,
            pdfPathFromStorage=null,pdfPathStr=null,imgPathFromStorage=null;
    VideoView videoView;
    MediaPlayer mediaPlayer;
    /**
     * Written by the video and audio constructors of DownloadFilesAsyncTask and read by that
     * task's methods. Because it lives on the adapter, the most recently constructed such task
     * sets the mode every running task sees.
     */
    boolean videoDownloading=false;
    /**
     * Stream of the running task download, assigned inside doInBackground and shared by all tasks
     * through the adapter.
     */
    InputStream inputStream=null;
    /**
     * Set by getPdfPageCount; each call replaces the renderer and descriptor left by the previous
     * call.
     */
    private PdfRenderer pdfRenderer=null;
    private ParcelFileDescriptor parcelFileDescriptor=null;
    /**
     * Supplies domainURL, the prefix joined to each announcement's relative attachment path to
     * form the download URL.
     */
    JsonParsingURL jsonParsingURL;
    public AnnouncementAdapter(Context context, List<AnnouncementList> announcementLists
    ,MediaStreamingInterface mediaStreamingInterface,FullScreenImageViewInterface fullScreenImageViewInterface
            ,VideoStreamingInterface videoStreamingInterface,PdfViewInterface pdfViewInterface) {
        this.announcementLists = announcementLists;
        this.context = context;
        // Stable ids are plain positions (see getItemId), so an id only stays tied to an
        // announcement while the list order is unchanged.
        setHasStableIds(true);
        this.mediaStreamingInterface=mediaStreamingInterface;
        // The player is created with looping on before any row is bound.
        mediaPlayer=new MediaPlayer();
        mediaPlayer.setLooping(true);
        this.fullScreenImageViewInterface=fullScreenImageViewInterface;
        this.videoStreamingInterface=videoStreamingInterface;
        this.pdfViewInterface=pdfViewInterface;
        jsonParsingURL=new JsonParsingURL();
        // The networking library must be initialised before downloadVideo calls
        // AndroidNetworking.download.
        AndroidNetworking.initialize(context);
    }
    @NonNull
    @Override
    public AnnouncementAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view to the list
        // itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.announcement_list_row,parent, false);
        return new AnnouncementAdapter.MyViewHolder(view);
    }

    /**
     * Each content-type check is a separate if, but since the type string equals at most one of
     * "pdf", "image", "audio" and "video", at most one attachment block runs. A null attachment
     * path skips them all, leaving only the text and date. Handlers created here capture this
     * holder and this announcement, so each click acts on the row it was bound for even after the
     * shared path fields move on.
     */
    @Override
    public void onBindViewHolder(@NonNull AnnouncementAdapter.MyViewHolder holder,
                                 @SuppressLint("RecyclerView") int position) {
        // position is captured by the audio click handlers and passed to playAudio, which is why
        // the lint warning about holding the position is suppressed.
        final AnnouncementList announcementList = announcementLists.get(position);
        final AnnouncementAdapter.MyViewHolder myViewHolder=holder;
        myViewHolder.announcmntContentTxt.setText(announcementList.getAnnouncementContent());
        myViewHolder.announcmntDate.setText(announcementList.getAnnouncementDate());

        if(announcementList.getAnnouncementContentType().equals("pdf")&&announcementList.getAnnouncementImage()!=null) {
            pdfPathFromStorage=getPdfFromDirectory(announcementList.getAnnouncementId());
            // this row's own path: the handlers below must not read the field, which the next row's bind changes
            final String pdfPath=pdfPathFromStorage;
            myViewHolder.pdfViewerRootLayout.setVisibility(View.VISIBLE);

            /**Check If PDF already downloaded or not**/
            if(pdfPathFromStorage!=null&&new File(pdfPathFromStorage).getName().equals("pdf_"+announcementList.getAnnouncementId()+".pdf")){
                myViewHolder.downloadPdfIv.setVisibility(View.GONE);
                myViewHolder.viewPdfIv.setVisibility(View.VISIBLE);
                myViewHolder.pdfHeaderTv.setVisibility(View.VISIBLE);
                myViewHolder.pdfHeaderTv1.setVisibility(View.VISIBLE);
                myViewHolder.pdfHeaderTv.setText(context.getResources().getString(R.string.pdf));
                myViewHolder.viewPdfIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Once the PDF is opened, the view button is hidden and the page area
                        // below takes its place.
                        myViewHolder.viewPdfIv.setVisibility(View.GONE);

                        // Any failure while opening the file to count pages is only logged, so the
                        // second header keeps its previous text and the handler continues to show
                        // the content area.
                        try{
                            int pageCount = getPdfPageCount(pdfPath);
                            myViewHolder.pdfHeaderTv1.setText(pageCount+" Pages");
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                        myViewHolder.pdfContentRootLayout.setVisibility(View.VISIBLE);
                        // Rendering and the tap-to-open handler are only set up when storage
                        // permission is held; otherwise the content area is shown empty.
                        if(FileStorage.CheckAppWritePermission(context)) {
                            // The final argument is true on this first open and false from the
                            // previous and next buttons; what that flag changes is decided inside
                            // the PdfViewInterface implementation.
                            pdfViewInterface.onClickPdfView(pdfPath,myViewHolder.pdfViewerIv,
                                    myViewHolder.previousFab,myViewHolder.nextFab,myViewHolder.pdfHeaderTv,myViewHolder.pdfHeaderTv1,true);

                            // Tapping the rendered page opens PdfViewerActivity for this row's
                            // file, with the announcement text and a "class_name" of
                            // "announcement".
                            myViewHolder.pdfViewerIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent openPdf=new Intent(context, PdfViewerActivity.class);
                                    // The extras are looked up by these exact string keys on the
                                    // receiving side, so a key renamed here must be renamed there
                                    // too.
                                    openPdf.putExtra("Pdf_file_path",pdfPath);
                                    openPdf.putExtra("Pdf_text",announcementList.getAnnouncementContent());
                                    openPdf.putExtra("class_name", "announcement");
                                    context.startActivity(openPdf);
                                }
                            });
                        }
                    }
                });
            }
            else
            {
                // No file is cached yet, so the download button starts a PDF task. When it
                // finishes, onPostExecute calls notifyDataSetChanged, and the rebind finds
                // "pdf_<id>.pdf" and takes the viewing branch above.
                myViewHolder.downloadPdfIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String urlPath=jsonParsingURL.domainURL+announcementList.getAnnouncementImage();
                        // Hiding the button right away keeps a second tap from starting another
                        // task for the same file.
                        myViewHolder.downloadPdfIv.setVisibility(View.GONE);
                        // The PDF constructor takes the announcement id before the URL, the
                        // reverse of the audio constructor's order; swapping them would name the
                        // cache file after the URL.
                        new DownloadFilesAsyncTask (context,announcementList.getAnnouncementId(),urlPath,
                                myViewHolder.pdfContentRootLayout,
                        myViewHolder.pdfViewerIv,myViewHolder.previousFab,myViewHolder.nextFab,
                        myViewHolder.viewPdfIv,true).execute(urlPath);
                    }
                });
            }
            // Both page buttons make the identical call with the same views and a false flag;
            // anything that tells previous from next has to happen inside the interface.
            myViewHolder.previousFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pdfViewInterface.onClickPdfView(pdfPath,myViewHolder.pdfViewerIv,
                            myViewHolder.previousFab,myViewHolder.nextFab,myViewHolder.pdfHeaderTv,myViewHolder.pdfHeaderTv1,false);
                }
            });

            myViewHolder.nextFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pdfViewInterface.onClickPdfView(pdfPath,myViewHolder.pdfViewerIv,
                            myViewHolder.previousFab,myViewHolder.nextFab,myViewHolder.pdfHeaderTv,myViewHolder.pdfHeaderTv1,false);
                }
            });

        }
        if(announcementList.getAnnouncementContentType().equals("image")&&announcementList.getAnnouncementImage()!=null){
            myViewHolder.announcementIv.setVisibility(View.VISIBLE);
            // Full URL used both for the Glide load and as the image URL handed to the full-screen
            // callback.
            final String imagPath =jsonParsingURL.domainURL+announcementList.getAnnouncementImage();

            // Shows whatever bitmap the model already holds before the cache or the network
            // supplies one.
            myViewHolder.announcementIv.setImageBitmap(announcementList.getImgBitmap());
            // First image bind: the lookup decodes "image_<id>.jpg" into the view if it exists,
            // and it returns a File object even when the file is missing.
            if(savedBitmapFile==null){
                try {
                    savedBitmapFile=getImageFromDirectory(myViewHolder.announcementIv,imageBitmap ,announcementList.getAnnouncementId());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Log.v("savedBitmapFile","1"+savedBitmapFile);

            }
            else if(savedBitmapFile.exists()&&!savedBitmapFile.getName().equals("image_"+announcementList.getAnnouncementId()+".jpg")) {
                try {
                    savedBitmapFile=getImageFromDirectory(myViewHolder.announcementIv,imageBitmap, announcementList.getAnnouncementId());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Log.v("savedBitmapFile","2"+savedBitmapFile);
            }
            // Trace for id 7. If image_7.jpg exists, the cache is decoded into the view and no
            // network request is made. If it does not exist, this check fails on exists() and
            // Glide fetches the URL, then saves the file, so the next bind of id 7 finds it.
            if(savedBitmapFile!=null&&savedBitmapFile.exists()&&savedBitmapFile.getName().equals("image_"+announcementList.getAnnouncementId()+".jpg"))
            {
                try {
                    savedBitmapFile=getImageFromDirectory(myViewHolder.announcementIv,imageBitmap, announcementList.getAnnouncementId());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            else {
                Glide.with(context)
                        .asBitmap()
                        .load(imagPath)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The view and the saved file get the 512-pixel-wide copy, while
                                // imageBitmap keeps the full-size original.
                                Bitmap newBitmap = compressImage(resource);
                                myViewHolder.announcementIv.setImageBitmap(newBitmap);
                                imageBitmap=resource;
                                // Writes "image_<id>.jpg" into the image cache folder, which is
                                // what later binds and the click handler look up.
                                saveImage(newBitmap,announcementList.getAnnouncementId());
                                Log.v("inside_glide","called");
                            }
                            // Nothing is released here, so the view keeps the bitmap that was set
                            // on it.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
            myViewHolder.announcementIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The lookup is redone on click because savedBitmapFile may have been
                        // moved to another row's file by later binds. Its result is never null, so
                        // getAbsolutePath below always gets a File, though the file may not exist
                        // yet.
                        savedBitmapFile=getImageFromDirectory(myViewHolder.announcementIv,imageBitmap, announcementList.getAnnouncementId());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    fullScreenImageViewInterface.onImageClick(myViewHolder.announcementIv,imagPath,v,
                            announcementList.getAnnouncementContent(),savedBitmapFile.getAbsolutePath());
                }
            });

        }

        if(announcementList.getAnnouncementContentType().equals("audio")&&announcementList.getAnnouncementImage()!=null)
        {
            // The row's position is stored as the seek bar tag and compared in the seek bar click
            // handler.
            myViewHolder.mMediaSeekBar.setTag(position);
            // An empty attachment path leaves the audio row without either the player or the
            // download controls.
            if(!announcementList.getAnnouncementImage().equals("")) {
                audioPathFromStorage=getAudioFromDirectory(announcementList.getAnnouncementId());
                // For id 9 the cached name must be "audio_9.mp3"; any other name means the field
                // holds another row's file and the download layout is shown instead.
                if(audioPathFromStorage!=null&&new File(audioPathFromStorage).getName().equals("audio_"+announcementList.getAnnouncementId()+".mp3")) {
                    Log.v("audioPathFromStorage",audioPathFromStorage+","+announcementList.getAnnouncementId());
                    myViewHolder.audioDownloadLayout.setVisibility(View.GONE);
                    myViewHolder.audioLayout.setVisibility(View.VISIBLE);
                    new SharedPreference().GetBoolean("paused_mp",context);
                    myViewHolder.mPlayMedia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(FileStorage.CheckAppWritePermission(context)) {
                                // The file is looked up and name-checked again at click time,
                                // because the shared field may have changed since this row was
                                // bound.
                                audioPathFromStorage=getAudioFromDirectory(announcementList.getAnnouncementId());
                                if(audioPathFromStorage!=null&&new File(audioPathFromStorage).getName().equals("audio_"+announcementList.getAnnouncementId()+".mp3")){
                                    // All rows are rebound before playback starts, so every row's
                                    // play and pause handlers are re-attached.
                                    notifyDataSetChanged();
                                    if(mediaStreamingInterface!=null) {
                                        // The last argument selects play (false) or pause (true);
                                        // the same interface method handles both.
                                        mediaStreamingInterface.playAudio(position,audioPathFromStorage, myViewHolder.mMediaSeekBar, myViewHolder.mRunTime,
                                                myViewHolder.mTotalTime, myViewHolder.mPlayMedia, myViewHolder.mPauseMedia,announcementList.getAnnouncementId(),false);
                                    }
                                }
                            }

                        }
                    });
                    myViewHolder.mPauseMedia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Unlike play, pause passes whatever the lookup returns without the
                            // name check.
                            audioPathFromStorage=getAudioFromDirectory(announcementList.getAnnouncementId());
                            Log.v("mPauseMedia_id",""+v.getId());
                            if(mediaStreamingInterface!=null) {
                                notifyDataSetChanged();
                                mediaStreamingInterface.playAudio(position,audioPathFromStorage, myViewHolder.mMediaSeekBar, myViewHolder.mRunTime,
                                        myViewHolder.mTotalTime, myViewHolder.mPlayMedia, myViewHolder.mPauseMedia,announcementList.getAnnouncementId(),true);
                            }
                        }
                    });
                    myViewHolder.mMediaSeekBar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.v("tagg_anj",v.getTag()+"=?"+position);
                            // The tag is an Integer set to the bound position, compared with the
                            // auto-boxed captured position; only when they differ is the seek
                            // bar's change listener removed.
                            if(!v.getTag().equals(position))
                                myViewHolder.mMediaSeekBar.setOnSeekBarChangeListener(null);
                        }
                    });
                }
                else {
                    // Audio not cached: the download button swaps itself for the progress layout
                    // and starts the task.
                    myViewHolder.audioDownloadLayout.setVisibility(View.VISIBLE);
                    myViewHolder.downloadAudioIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                myViewHolder.downloadAudioIv.setVisibility(View.GONE);
                                myViewHolder.progressbarRootLayout.setVisibility(View.VISIBLE);
                                String urlPath=jsonParsingURL.domainURL+announcementList.getAnnouncementImage();
                                // downloadAudio returns at once with the current audioPathStr
                                // value, before the download completes. The real path reaches
                                // audioPathStr later in the task's onPostExecute.
                                audioPathStr=downloadAudio(urlPath,announcementList.getAnnouncementId(),myViewHolder.progressTv,
                                        myViewHolder.circularProgress,myViewHolder.progressbarRootLayout,myViewHolder.audioDownloadLayout,myViewHolder.audioLayout,
                                        myViewHolder.mPlayMedia,myViewHolder.mMediaSeekBar,myViewHolder.mRunTime,myViewHolder.mTotalTime,myViewHolder.mPauseMedia);
                            }
                            catch (Exception e){
                                // Stops the shared animator if starting the download throws.
                                animation.cancel();
                                e.printStackTrace();
                            }

                        }
                    });
                }
            }
        }
        if(announcementList.getAnnouncementContentType().equals("video")&&announcementList.getAnnouncementImage()!=null){
            myViewHolder.videoRootLayout.setVisibility(View.VISIBLE);
            // Looks for "video_<id>.mp4" in the video cache folder; the name check below rejects a
            // path left by another row.
            videoPathFromStorage=getVideoPathFromDirectory(announcementList.getAnnouncementId());
            Log.v("iddd",announcementList.getAnnouncementId()+"\n"+videoPathFromStorage);
            if(videoPathFromStorage!=null&&new File(videoPathFromStorage).getName().equals("video_"+announcementList.getAnnouncementId()+".mp4")) {
                myViewHolder.videoDownloadBtn.setVisibility(View.GONE);
                myViewHolder.videoPlayBtn.setVisibility(View.VISIBLE);
                myViewHolder.videoPlayBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uri.parse on an absolute path gives a URI without a scheme, while a
                        // just-downloaded file is played through Uri.fromFile with a file scheme.
                        videoPathFromStorage=getVideoPathFromDirectory(announcementList.getAnnouncementId());
                        myViewHolder.videoDownloadBtn.setVisibility(View.GONE);
                        if(FileStorage.CheckAppWritePermission(context)) {
                            Uri path = Uri.parse(videoPathFromStorage);
                            if(videoStreamingInterface!=null)
                                videoStreamingInterface.playVideo(path,myViewHolder.playerView,myViewHolder.videoPlayBtn);
                        }
                    }
                });
            }
            else
            {
                myViewHolder.videoDownloadBtn.setVisibility(View.VISIBLE);
                myViewHolder.videoDownloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myViewHolder.videoDownloadBtn.setVisibility(View.GONE);
                        myViewHolder.videoPgrsBarRootLayout.setVisibility(View.VISIBLE);
                        // The progress bar is animated from 0 to 500 over five seconds with
                        // deceleration, independent of how many bytes have arrived.
                        animation = ObjectAnimator.ofInt(myViewHolder.videoCirclePgrsBar, "progress", 0, 500);
                        animation.setDuration (5000); //in milliseconds
                        animation.setInterpolator (new DecelerateInterpolator());
                        animation.start();
                        new JsonParsingURL();
                        // joined to domainURL, as the PDF and audio downloads are
                        String urlPath=jsonParsingURL.domainURL+announcementList.getAnnouncementImage();
                        // Video uses the AndroidNetworking download in downloadVideo rather than
                        // DownloadFilesAsyncTask. The path it returns is the shared field's value
                        // at call time, not the finished file.
                        videoPathStr=downloadVideo(urlPath,announcementList.getAnnouncementId(),myViewHolder.videoDownloadBtn,
                                myViewHolder.videoPlayBtn,myViewHolder.playerView,myViewHolder.videoPgrsBarRootLayout,myViewHolder.videoCirclePgrsBar);
                    }
                });
            }
        }
        Log.v("content_type",""+announcementList.getAnnouncementContentType());


    }

    /**
     * Fixes the width to 512 and scales the height by the same ratio, so smaller images are
     * enlarged too. For 2048x1536 the factor is 0.25, giving 512x384; for 256x100 the factor is 2,
     * giving 512x200. The final true asks for filtering while scaling.
     */
    private Bitmap compressImage(Bitmap inBitmap) {
        final int MAX_SIZE = 512;
        Bitmap outBitmap = null;
        outBitmap = Bitmap.createScaledBitmap(inBitmap, MAX_SIZE, (int) (inBitmap.getHeight() * ((double) MAX_SIZE / inBitmap.getWidth())), true);
        return outBitmap;
    }

    /**
     * Opens the file read-only and builds a PdfRenderer just to read the page count. The renderer
     * and descriptor are kept in fields, replacing earlier ones, and an IOException from open goes
     * to the caller.
     */
    private int getPdfPageCount(String filePath) throws IOException {
        parcelFileDescriptor = ParcelFileDescriptor.open(new File(filePath),
                ParcelFileDescriptor.MODE_READ_ONLY);
        if (parcelFileDescriptor != null)
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);
        return pdfRenderer.getPageCount();
    }

    private void generateThumbnailForPdf(ImageView imgView, String savedPdfPath,String name) throws Exception{
    }

    /**
     * Checks <external storage>/Veltavex/Media/Announcement Documents/pdf_<id>.pdf. The shared
     * field is only updated when that file exists, so callers still have to compare the returned
     * name with the id.
     */
    private String getPdfFromDirectory(String pdfName) {
        File pdfFile=new File(
                Environment.getExternalStorageDirectory()
                        + File.separator
                        + "Veltavex"
                        + File.separator
                        + "Media"
                        + File.separator
                        + "Announcement Documents"
                        + File.separator
                        + "pdf_"+pdfName+".pdf"  );
        if(pdfFile.exists())
            pdfPathFromStorage=pdfFile.getAbsolutePath();
        return pdfPathFromStorage;
    }

    /**
     * Same lookup as the PDF one, for "video_<id>.mp4" under Announcement Videos.
     */
    private String getVideoPathFromDirectory(String videoName) {
        File videoFile=new File(
                Environment.getExternalStorageDirectory()
                        + File.separator
                        + "Veltavex"
                        + File.separator
                        + "Media"
                        + File.separator
                        + "Announcement Videos"
                        + File.separator
                        + "video_"+videoName+".mp4"  );
        if(videoFile.exists())
            videoPathFromStorage=videoFile.getAbsolutePath();
        return videoPathFromStorage;
    }


    /**
     * Creates the video folder if needed and queues a download into it. If mkdirs fails, nothing
     * is queued. The method returns immediately with the shared videoPathStr, and the finished
     * path is only set later inside onDownloadComplete.
     */
    private String downloadVideo(String urlPath,String videoId,ImageButton btnDownload,ImageButton btnPlay,
                           PlayerView playerView,RelativeLayout videoPgrsbarRootLayout,ProgressBar videoCirclePgrsBar) {
        String name="video_"+videoId+".mp4";
        File dir = new File(
                Environment.getExternalStorageDirectory()
                        + File.separator
                        + "Veltavex"
                        + File.separator
                        + "Media"
                        + File.separator
                        + "Announcement Videos");
        boolean success = true;
        if (!dir.exists()) {
            success = dir.mkdirs();
        }
        if (success) {
             File file = new File(dir, name);
            // The library writes the response body to dir/name, the same file the completion
            // callback plays.
            AndroidNetworking.download(urlPath, dir.getAbsolutePath(), name)
                    .setTag("videodownload")
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .setDownloadProgressListener(new DownloadProgressListener() {
                        @Override
                        public void onProgress(long bytesDownloaded, long totalBytes) {
                        }
                    })
                    .startDownload(new DownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // Stops the animator started by the click handler and hides the
                            // progress layout once the file is written.
                            animation.cancel();
                            videoPgrsbarRootLayout.setVisibility(View.GONE);
                            File splashfile = new File( file.getAbsolutePath());
                            videoPathStr = file.getAbsolutePath();
                            if(videoPathStr!=null) {
                                btnDownload.setVisibility(View.GONE);
                                btnPlay.setVisibility(View.VISIBLE);
                                // Replaces any earlier play handler with one that plays the
                                // downloaded file through a file URI.
                                btnPlay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(videoStreamingInterface!=null)
                                            videoStreamingInterface.playVideo(Uri.fromFile(splashfile),playerView,btnPlay);
                                    }
                                });


                            }
                        }

                        @Override
                        public void onError(ANError error) {

                            // On error, only the animator is cancelled; the visibility of the
                            // progress layout and the buttons is left as it is.
                            animation.cancel();

                        }
                    });
            }
        return videoPathStr;
    }

    /**
     * Starts an audio-mode task and returns immediately. The trailing false, false go to the audio
     * constructor, which writes the first to the shared videoDownloading flag and ignores the
     * second, setting isAudioDownload to true regardless.
     */
    private String downloadAudio(String urlPath,String audioId,TextView progressTv,
             ProgressBar circularProgress, RelativeLayout progressbarRootLayout,RelativeLayout audioDownloadLayout,RelativeLayout audioLayout,View pplayMedia,
     SeekBar pMediaSeekBar,TextView pRunTime,TextView pTotalTime, View pPauseMedia) {
        new DownloadFilesAsyncTask (context,urlPath,audioId,progressTv,
        circularProgress,progressbarRootLayout,audioDownloadLayout,audioLayout,pplayMedia,
                pMediaSeekBar,pRunTime,pTotalTime,pPauseMedia,false,false).execute(urlPath);


        // Returns the shared field as it stands now; the downloaded path only arrives in
        // onPostExecute.
        return audioPathStr;
    }

    /**
     * Checks for "audio_<id>.mp3" under Announcement Audios and updates the shared field only when
     * that file exists.
     */
    private String getAudioFromDirectory(String id) {
        File audioFile=new File(
                Environment.getExternalStorageDirectory()
                        + File.separator
                        + "Veltavex"
                        + File.separator
                        + "Media"
                        + File.separator
                        + "Announcement Audios"
                        + File.separator
                        + "audio_"+id+".mp3"  );
        if(audioFile.exists())
            audioPathFromStorage=audioFile.getAbsolutePath();
        return audioPathFromStorage;
    }

    /**
     * Every position is its own view type, so the pool only hands a holder back to the same
     * position. That is why bind can set attachment layouts visible without hiding the other
     * kinds.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return announcementLists.size();
    }


    /**
     * Looks each row view up once by id, so bind and the click handlers reach them through fields
     * instead of repeated findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView annoucmntHeader,announcmntDate,announcmntTime,announcmntContentTxt,progressTv,pdfHeaderTv,pdfHeaderTv1;
        ImageView  announcementIv,downloadPdfIv,pdfViewerIv,viewPdfIv;
        ImageButton videoPlayBtn,videoDownloadBtn;
        PlayerView playerView;
        SeekBar mMediaSeekBar;
        TextView mRunTime,mTotalTime;
        View mPlayMedia,mPauseMedia,downloadAudioIv;
        ProgressBar circularProgress,videoCirclePgrsBar;
        RelativeLayout audioLayout,audioDownloadLayout,progressbarRootLayout,videoPgrsBarRootLayout,
        videoRootLayout,pdfContentRootLayout,pdfViewerRootLayout;
        FloatingActionButton previousFab,nextFab;

        public MyViewHolder(View itemView) {
            super(itemView);
            announcmntContentTxt=(TextView)itemView.findViewById(R.id.announmnt_content_txt);
            announcmntDate=(TextView)itemView.findViewById(R.id.announmnt_date_txt);
            announcmntTime=(TextView)itemView.findViewById(R.id.announmnt_time_txt);
            announcementIv=(ImageView)itemView.findViewById(R.id.announmnt_img);
            audioLayout=(RelativeLayout)itemView.findViewById(R.id.audio_root_layout);
            audioDownloadLayout=(RelativeLayout)itemView.findViewById(R.id.audio_download_layout);
            // Play, pause and download controls are kept as plain Views because only click
            // listeners are set on them.
            mPlayMedia=(View)itemView.findViewById(R.id.play_iv);
            mPauseMedia=(View)itemView.findViewById(R.id.pause_iv);
            downloadAudioIv=(View)itemView.findViewById(R.id.download_iv);
            mMediaSeekBar=(SeekBar)itemView.findViewById(R.id.media_seekbar);
            mRunTime=(TextView)itemView.findViewById(R.id.run_time);
            mTotalTime=(TextView)itemView.findViewById(R.id.total_time);
            circularProgress=(ProgressBar)itemView.findViewById(R.id.circularProgressbar);
            videoCirclePgrsBar=(ProgressBar)itemView.findViewById(R.id.circleProgressbar);
            progressbarRootLayout=(RelativeLayout)itemView.findViewById(R.id.progress_bar_root_layout);
            videoPgrsBarRootLayout=(RelativeLayout)itemView.findViewById(R.id.circleprogresslayout);
            videoRootLayout=(RelativeLayout)itemView.findViewById(R.id.video_root_layout);
            videoPlayBtn=(ImageButton)itemView.findViewById(R.id.video_play_btn);
            videoDownloadBtn=(ImageButton)itemView.findViewById(R.id.video_download_btn);
            playerView=(PlayerView) itemView.findViewById(R.id.videoview_announcmnt);
            pdfViewerRootLayout=(RelativeLayout)itemView.findViewById(R.id.pdfviewer_root_layout);
            pdfContentRootLayout=(RelativeLayout)itemView.findViewById(R.id.pdf_content_root_layout);
            previousFab=(FloatingActionButton) itemView.findViewById(R.id.fabutton_pre_doc);
            nextFab=(FloatingActionButton) itemView.findViewById(R.id.fabutton_next_doc);
            downloadPdfIv=(ImageView)itemView.findViewById(R.id.download_pdf_iv);
            viewPdfIv=(ImageView)itemView.findViewById(R.id.view_pdf_iv);
            pdfViewerIv=(ImageView)itemView.findViewById(R.id.pdf_viewer_iv);
            pdfHeaderTv=(TextView)itemView.findViewById(R.id.pdf_header);
            pdfHeaderTv1=(TextView)itemView.findViewById(R.id.pdf_header1);
        }
    }
    private void toastMsg(String firstName) {
        Toast.makeText(context,firstName,Toast.LENGTH_SHORT).show();
    }
    /**
     * Builds the path <external storage>/Veltavex/Media/Announcement Images/image_<id>.jpg and
     * decodes it into the view when it exists. It returns the File whether or not the file exists.
     * If decodeStream cannot decode the data, it yields null and the view is cleared.
     */
    private File getImageFromDirectory(ImageView imageView, Bitmap bitmap ,String imageId) throws FileNotFoundException {
        // This local inputStream hides the adapter's field of the same name.
        File file=null;InputStream inputStream=null;
        Log.v("getImageFromDirectory","called");
        file=new File(Environment.getExternalStorageDirectory() + File.separator + "Veltavex" + File.separator
                + "Media" + File.separator + "Announcement Images"
                + File.separator + "image_"+imageId+".jpg");
        if(file.exists()) {
            inputStream=new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(inputStream);
            imageView.setImageBitmap(bitmap);
        }
        Log.v("getFromDirectory",""+file);
        return file;
    }
    /**
     * Writes the bitmap as image_<id>.jpg into the image folder, creating the folder first and
     * replacing an existing file of that name. A write failure is only logged, and the path is
     * still returned and passed to the media scan.
     */
    private String saveImage(Bitmap resource,String imageId) {
        String fname = null;
        File folder = null;
        DateFormat.format("dd-MM-yyyy", new Date());
        String name = "image_"+imageId + ".jpg";
        folder = new File(
                Environment.getExternalStorageDirectory()
                        + File.separator
                        +"Veltavex"
                        + File.separator
                        + "Media"
                        + File.separator
                        + "Announcement Images");
        boolean success = true;
        if (!folder.exists()) {
            success = folder.mkdirs();
        }
        if (success) {
            java.io.File file = new java.io.File(folder, name);
            fname = file.getAbsolutePath();
            try {
                java.io.OutputStream output = new java.io.FileOutputStream(file);
                // JPEG quality 40 on a scale of 0 to 100 keeps the cached copy small at a visible
                // cost in detail.
                resource.compress(Bitmap.CompressFormat.JPEG, 40, output);
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            galleryAddPic(fname);
        }
        return fname;
    }

    /**
     * Broadcasts a media scan request for the file so the system media index picks it up.
     */
    private void galleryAddPic(String imagePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * One task class serves three modes picked by the constructor used. doInBackground,
     * onPreExecute, onProgressUpdate and onPostExecute test them in the order video (the shared
     * flag), then PDF, then audio, and the audio branch is the fallback when neither of the others
     * is set.
     */
    public class DownloadFilesAsyncTask extends AsyncTask<String,Integer,String> {
        String urlPath=null,announcementIdStr,savedVideoPath;
        int pStatus = 0;
        private Handler handler = new Handler();
        ProgressBar mProgress=null;
        byte data[]; String  savedAudioPath=null,savedPdfPath=null;
        BufferedInputStream bufferedInputStream;
        OutputStream output=null;
        int position=0;
        boolean isPdfDownload=false,isAudioDownload=false;

        /**
         * The task's own context, set by each constructor; it hides the adapter's field inside the
         * task.
         */
        Context context;

        ImageButton videoPlay,videoDownload;PlayerView playerView;RelativeLayout videoPgrsbarRootLayout;
        ProgressBar videoCirclePgrsBar;
        //Downloading Pdf files
        RelativeLayout pdfContentRootLayout;
        ImageView pdfViewerIv;
        FloatingActionButton pvsFab,nxtFab;
        ImageView pdfViewIv;

        //Downloading Audios
        TextView progressTv,runTime,totalTime;
        RelativeLayout pgrssRootLayout, audioDownloadLay,audioLay;
        SeekBar mMediaSeekBar;
        View playMedia ,pauseMedia;
        public DownloadFilesAsyncTask(Context context,String urlPath,String announcementIdStr
                ,ImageButton videoDownload,ImageButton videoPlay,PlayerView playerView,RelativeLayout videoPgrsbarRootLayout
                ,ProgressBar videoCirclePgrsBar,boolean videoDownloading){
            // Writes the adapter-wide flag, so it also changes the mode seen by any other task
            // still running.
            AnnouncementAdapter.this.videoDownloading=videoDownloading;
            this.urlPath=urlPath;
            this.context=context;
            this.videoPlay=videoPlay;
            this.videoDownload=videoDownload;
            this.announcementIdStr=announcementIdStr;
            this.playerView=playerView;
            this.videoPgrsbarRootLayout=videoPgrsbarRootLayout;
            this.videoCirclePgrsBar=videoCirclePgrsBar;

        }
//Download Pdf in async class
        public DownloadFilesAsyncTask(Context context,String announcementIdStr,String urlPath
                                      ,RelativeLayout pdfContentRootLayout,
                                      ImageView pdfViewerIv,FloatingActionButton pvsFab,
                                      FloatingActionButton nxtFab,ImageView pdfViewIv,boolean isPdfDownload){
            Log.v("Download_Pdf","called");
            this.context=context;
            this.pdfContentRootLayout=pdfContentRootLayout;
            this.pdfViewerIv=pdfViewerIv;
            this.pvsFab=pvsFab;
            this.nxtFab=nxtFab;
            this.isPdfDownload=isPdfDownload;
            this.announcementIdStr=announcementIdStr;
            this.urlPath=urlPath;
            this.pdfViewIv=pdfViewIv;
        }


        //DownloadAudio in async task class
        public DownloadFilesAsyncTask(Context context, String urlPath,String announcementIdStr
                ,TextView progressTv,ProgressBar mProgress,
                                      RelativeLayout progressbarRootLayout,RelativeLayout audioDownloadLay,RelativeLayout audioLay,
                View playMedia , SeekBar mMediaSeekBar,TextView runTime, TextView totalTime,View pauseMedia
                ,boolean videoDownloading,boolean audioDownload ){
            this.urlPath=urlPath;this.announcementIdStr=announcementIdStr;
            this.context=context;
            this.progressTv=progressTv;
            this.mProgress=mProgress;
            this.pgrssRootLayout=progressbarRootLayout;
            this.audioDownloadLay=audioDownloadLay;
            this.audioLay=audioLay;
            this.mMediaSeekBar=mMediaSeekBar;
            this.runTime=runTime;
            this.totalTime=totalTime;
            this.playMedia =playMedia;
            this.pauseMedia =pauseMedia;
            // The audio constructor sets isAudioDownload to true whatever the last argument says.
            AnnouncementAdapter.this.videoDownloading=videoDownloading;
            this.isAudioDownload=true;
            Log.v("DownloadAudio","called");
        }
        /**
         * Streams the URL into the cache file and returns the saved path for the active mode. If
         * an exception occurs, it is logged; in PDF and audio mode the partial file is deleted and
         * null is returned, while in video mode the path assigned before the failure is returned.
         */
        @Override
        protected String doInBackground(String... strings) {
            try{
                int count=0;
                // The first connection is only used to read the content length; the body is
                // fetched by a second request below. getContentLength returns -1 when the server
                // does not send a length.
                URL url = new URL(urlPath);
                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();
                int lengthOfFile = urlConnection.getContentLength();
                Log.v("download_url", url + ",,," + strings[0]);
                if(!videoDownloading) {
                    // PDF and audio share this path: each opens its own cache file for writing,
                    // and then the 1 KB loop copies the stream.
                    inputStream = new BufferedInputStream(url.openStream());
                    if(isPdfDownload) {
                        String name = "pdf_" + announcementIdStr + ".pdf";
                        File dir = new File(
                                Environment.getExternalStorageDirectory()
                                        + File.separator
                                        + "Veltavex"
                                        + File.separator
                                        + "Media"
                                        + File.separator
                                        + "Announcement Documents");
                        boolean success = true;
                        if (!dir.exists()) {
                            success = dir.mkdirs();
                        }
                        if (success) {
                            File file = new File(dir, name);
                            savedPdfPath=file.getAbsolutePath(); //saved pdf path
                            output = null;
                            try {
                                output = new FileOutputStream(file);
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                    else if(isAudioDownload){

                         String name="audio_"+announcementIdStr+".mp3";
                            File dir = new File(
                                    Environment.getExternalStorageDirectory()
                                            + File.separator
                                            + "Veltavex"
                                            + File.separator
                                            + "Media"
                                            + File.separator
                                            + "Announcement Audios");
                            boolean success = true;
                            if (!dir.exists()) {
                                success = dir.mkdirs();
                            }
                            if (success) {
                                File file = new File(dir, name);
                                savedAudioPath=file.getAbsolutePath(); //saved Audio path
                                output = null;
                                try {
                                    output = new FileOutputStream(file);
                                }
                                catch (Exception e){
                                    e.printStackTrace();
                                }
                        }
                    }
                    // With a length of 1,024,000, after 512,000 bytes the percentage is 512000 *
                    // 100 / 1024000 = 50. The long arithmetic keeps total * 100 from overflowing
                    // for large files.
                    data = new byte[1024]; // buffer for the downloaded data
                    long total=0;
                    while ((count = inputStream.read(data)) != -1) {
                        total += count;

                        publishProgress((int) ((total * 100) / lengthOfFile));
                        output.write(data, 0, count);
                    }
                    // closing streams
                    inputStream.close();
                    output.flush();
                    output.close();

                }
                else {
                    // Video mode uses its own HttpURLConnection with a 7-second read timeout and a
                    // 100 KB buffer.
                    int downloadedil = 0;

                    HttpURLConnection urlconn;
                    urlconn = (HttpURLConnection)url.openConnection();
                    urlconn.setDoInput(true);
                    urlconn.setDoOutput(true);
                    urlconn.setReadTimeout(7000);
                    urlconn.connect();
                    inputStream = urlconn.getInputStream();
                    String videoName="video_"+announcementIdStr+".mp4";
                    File dir = new File(
                            Environment.getExternalStorageDirectory()
                                    + File.separator
                                    + "Veltavex"
                                    + File.separator
                                    + "Media"
                                    + File.separator
                                    + "Announcement Videos");
                    boolean success = true;
                    if (!dir.exists()) {
                        success = dir.mkdirs();
                    }
                    if (success) {
                        File file = new File(dir, videoName);
                        savedVideoPath=file.getAbsolutePath(); //saved video path
                        // The file is opened in append mode, so bytes already in an existing video
                        // file stay ahead of the new ones.
                        output = new FileOutputStream(file, true);
                        byte[] buffer = new byte[102400];
                        int len1 = 0;
                        while ((len1 = inputStream.read(buffer)) > 0) {
                            downloadedil += len1;
                            // The cast applies before the division, so the percentage is
                            // (int)(bytes * 100) / length; 51,200 of 102,400 gives 50.
                            publishProgress((int) (downloadedil * 100) / lengthOfFile);
                            output.write(buffer, 0, len1);
                        }
                        // closing streams
                        inputStream.close();
                        output.flush();
                        output.close();
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
                if(isPdfDownload||isAudioDownload) {
                    try {
                        // The stream is closed before the partial file is deleted, so no open
                        // handle remains on it.
                        if(output!=null) output.close();
                    } catch (IOException ignored) {
                    }
                    if(isPdfDownload&&savedPdfPath!=null) {
                        new File(savedPdfPath).delete();
                        savedPdfPath=null;
                    }
                    else if(isAudioDownload&&savedAudioPath!=null) {
                        new File(savedAudioPath).delete();
                        savedAudioPath=null;
                    }
                }
            }
            // Returns the path of the active mode, in the same order of checks as the other
            // methods.
            if(videoDownloading)
                return savedVideoPath;
            else if(isPdfDownload)
                return savedPdfPath;
            else
                return savedAudioPath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
           Log.v("onPreExecute","called");
            if(videoDownloading) {
                animation = ObjectAnimator.ofInt(videoCirclePgrsBar, "progress", 0, 500);
                animation.setDuration(5000); //in milliseconds
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();
            }
            else if(isPdfDownload) {

            }
            else {
                animation = ObjectAnimator.ofInt(mProgress, "progress", 0, 500);
                animation.setDuration(5000); //in milliseconds
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Log.v("onProgressUpdate","called"+values.length);
            if(videoDownloading) {
                animation = ObjectAnimator.ofInt(videoCirclePgrsBar, "progress", 0, 500);
                animation.setDuration(5000); //in milliseconds
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();
            }
            else if(isPdfDownload) {
            }
            else {
                mProgress.setProgress(values[0]);
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.v("audio_post_exe",""+s);
            // Rebinding every row lets the bind lookups find the newly saved file; for a PDF this
            // is what switches the row from download to view.
            notifyDataSetChanged();
            if(videoDownloading) {
                animation.cancel();
                videoPgrsbarRootLayout.setVisibility(View.GONE);
                File splashfile = new File( s);
                videoPathStr = s;
                if(videoPathStr!=null) {
                    animation.cancel();
                    videoDownload.setVisibility(View.GONE);
                    videoPlay.setVisibility(View.VISIBLE);
                    videoPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(videoStreamingInterface!=null)
                                videoStreamingInterface.playVideo(Uri.fromFile(splashfile),playerView,videoPlay);
                        }
                    });


                }
            }

            else if(isPdfDownload) {
                // PDF mode only records the path; the row's switch to the view button comes from
                // the rebind above.
                pdfPathStr=s;
            }
            else {
                animation.cancel();
              pgrssRootLayout.setVisibility(View.GONE);
                 // A null result, such as after a failed download, hides the progress layout but
                 // leaves the download layout in place.
                 audioPathStr = s;
                if (audioPathStr != null) {
                    animation.cancel();
                    audioDownloadLay.setVisibility(View.GONE);
                    audioLay.setVisibility(View.VISIBLE);
                    // The handler reads audioPathStr when clicked, so a later download that
                    // changes the field changes what this row plays.
                    playMedia .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.v("playMedia_id",""+v.getId());
                            if(mediaStreamingInterface!=null) {
                                    // position here is the task's own field, which is not assigned
                                    // anywhere and stays 0, not the row's adapter position.
                                    mediaStreamingInterface.playAudio(position,audioPathStr, mMediaSeekBar, runTime,
                                            totalTime, playMedia , pauseMedia,announcementIdStr,false);
                            }
                        }
                    });
                }
            }
    }

    }
}
