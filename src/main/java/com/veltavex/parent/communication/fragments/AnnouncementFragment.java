/*
 * Shows a paged list of announcements fetched from the server, and hosts the players that the list
 * rows call back into. onCreateView sends the first request. Each successful response stores the
 * next page marker, fetchJsonData turns the list into AnnouncementList items, and a scroll
 * listener asks for the next page when the user reaches the bottom. Rows reach the fragment
 * through four callback objects handed to AnnouncementAdapter: audio through one shared
 * CustomMediaPlayer whose seekbar a Handler refreshes, video through one ExoPlayer bound to the
 * row's PlayerView, images through an activity launch, and PDFs through a PdfRenderer that draws
 * one page at a time. Lifecycle callbacks pause, release and rebuild these players.
 */
package com.veltavex.parent.communication.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.communication.activity.AnnouncementImageViewerActivity;
import com.veltavex.parent.communication.adapters.AnnouncementAdapter;
import com.veltavex.parent.communication.modelclass.AnnouncementList;
import com.veltavex.parent.communication.modelclass.CustomMediaPlayer;
import com.veltavex.parent.communication.modelclass.FullScreenImageViewInterface;
import com.veltavex.parent.communication.modelclass.MediaStreamingInterface;
import com.veltavex.parent.communication.modelclass.PdfViewInterface;
import com.veltavex.parent.communication.modelclass.VideoStreamingInterface;
import com.veltavex.parent.constants.JsonConstants;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener, but its onClick is empty; every button in this screen gets its
 * own listener instead.
 */
public class AnnouncementFragment extends Fragment implements View.OnClickListener {

    Context context;
    AnnouncementAdapter announcementAdapter;
    RecyclerView recyclerView;
    List<AnnouncementList> announcementList;
    /**
     * The single audio player shared by every row. Because only one row can play at a time,
     * switching rows means releasing this player and building a new one.
     */
    CustomMediaPlayer mediaPlayer;
    View rootView;
    Toolbar toolbar;
    /**
     * These views belong to whichever list row last started audio. playAudio reassigns them, and
     * updateSeekBar, seekbarListener and the play/pause toggles all write to them.
     */
    SeekBar seekbar;
    TextView runTimeTv, totalTimeTv;
    View pauseBtn, playBtn;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Fragment fragment;
    /**
     * Video state. releasePlayer copies the playback position, window and playWhenReady into the
     * fields below, and initializeVideoPlayer reads them back, so a rebuilt player resumes where
     * the old one stopped.
     */
    SimpleExoPlayer exoPlayer;
    MediaSource mediaSource;
    PlayerView playerView = null;
    boolean playWhenReady = true, notifyBln, isMpPaused;
    long playbackPosition = 0;
    /**
     * lengthofMp holds the audio position in whole seconds at the last pause, for example 83 for a
     * pause at 83500 ms.
     */
    int currentWindow = 0, lengthofMp = 0;
    /**
     * Posts updateSeekBar every 15 ms. removeSeekBarhandlerCallbacks sets it to null, and only
     * initialiseViews creates it again.
     */
    Handler seekHandler = null;
    /**
     * itemCurrentPos is the adapter position of the row whose audio was last started; it is also
     * stored under the crnt_position preference.
     */
    int itemCurrentPos, itemPreviousPos = 0;
    Bitmap imageBitmap = null;
    /**
     * Pagination state. pageNo is the next page read from preferences, loadMoreBln picks the
     * "loading more" dialog text, loading keeps the scroll listener from firing twice, and index
     * is 1 for the first page and grows with each later page.
     */
    String pageNo = null;
    boolean loadMoreBln = false;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    boolean loading = true;
    int index = 0;
    /**
     * PDF state. PdfRenderer allows only one open page at a time, so currentPage is tracked and
     * closed before another page is opened.
     */
    private PdfRenderer pdfRenderer = null;
    private PdfRenderer.Page currentPage = null;
    private ParcelFileDescriptor parcelFileDescriptor = null;
    private int pdfPageIndex;
    /**
     * Called by a row's play or pause control. It has three cases. The player already holds this
     * row's URL: pause, resume, or start from zero. It holds another URL: finish that track and
     * start this one. It has no data source yet: start this one.
     */
    MediaStreamingInterface mediaStreamingInterface = new MediaStreamingInterface() {
        @Override
        public void playAudio(int videoCurrentPos, String audio_play_url, SeekBar mediaPlayerSeekbar, TextView runTime,
                              TextView mDuration, View play, View pause, String audioUrl, boolean isPause) {

            Log.v("mediaPlayer_bd", "," + audio_play_url);

            // mediaPlayer is null after releaseMediaPlayer, so a new player and seekHandler are
            // built before getDataSource is called.
            if (mediaPlayer == null) {
                initialiseViews();
            }

            if (mediaPlayer.getDataSource() != null) {
                // Matching with contains on the stored data source tells a second tap on the same
                // row apart from a tap on a different row.
                if (mediaPlayer.getDataSource().contains(audioUrl)) {

                    // Pausing records the paused_mp flag and the position in seconds;
                    // playClickEvent reads that flag later.
                    if (isPause) {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            pauseMediaPlayer();
                            new SharedPreference().SetBoolean("paused_mp", true, context);
                            lengthofMp = mediaPlayer.getCurrentPosition() / 1000;
                        }
                        setViewPlayable();
                    } else {
                        // A position above zero means this track was started before, so it only
                        // resumes instead of being reloaded.
                        if (mediaPlayer.getCurrentPosition() > 0) {
                            resumeMediaPlayer();
                        } else {
                            // The row's views are stored before playback starts, so that
                            // updateSeekBar and the toggles act on the tapped row.
                            itemCurrentPos = videoCurrentPos;
                            itemPreviousPos = videoCurrentPos;
                            new SharedPreference().SetInt("crnt_position", itemCurrentPos, context);
                            playBtn = play;
                            pauseBtn = pause;
                            runTimeTv = runTime;
                            seekbar = mediaPlayerSeekbar;
                            setViewPausable();
                            try {
                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();

                                } else {
                                    startPlayer(audio_play_url);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Runs before the view fields are reassigned, so it resets the seekbar,
                    // running time and buttons of the row that was playing. It also releases the
                    // player, which is why the null check below rebuilds it.
                    setMediaplayerFinished(runTime);
                    if (mediaPlayer == null)
                        initialiseViews();
                    // Refreshing the whole list redraws the rows, so the row that stopped no
                    // longer shows a pause state.
                    announcementAdapter.notifyDataSetChanged();
                    itemCurrentPos = videoCurrentPos;
                    new SharedPreference().SetInt("crnt_position", itemCurrentPos, context);
                    playBtn = play;
                    pauseBtn = pause;
                    runTimeTv = runTime;
                    seekbar = mediaPlayerSeekbar;

                    try {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();

                            startPlayer(audio_play_url);
                        } else {
                            startPlayer(audio_play_url);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                itemCurrentPos = videoCurrentPos;
                itemPreviousPos = videoCurrentPos;
                new SharedPreference().SetInt("crnt_position", itemCurrentPos, context);
                playBtn = play;
                pauseBtn = pause;
                runTimeTv = runTime;
                seekbar = mediaPlayerSeekbar;
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();

                    } else {
                        startPlayer(audio_play_url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The seekbar maximum is first set in seconds and then replaced by the duration in
            // milliseconds, so progress and the seekTo in seekbarListener both count milliseconds.
            // The duration label shows whole seconds, for example 95 for a 95400 ms track.
            long mDurationInteger = mediaPlayer.getDuration() / 1000;
            mediaPlayerSeekbar.setMax((int) mDurationInteger);
            Log.v("md_time", "" + mDurationInteger);
            mDuration.setText(Long.toString(mDurationInteger));
            mediaPlayerSeekbar.setProgress(0);
            mediaPlayerSeekbar.setMax(mediaPlayer.getDuration());

            try {
                // seekHandler is null after removeSeekBarhandlerCallbacks until initialiseViews
                // runs again; the try block keeps that case from escaping playAudio.
                seekHandler.postDelayed(updateSeekBar, 15);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setErrorListener();
            seekbarListener(itemCurrentPos, itemPreviousPos);
            // These listeners are attached to whatever instance mediaPlayer refers to at this
            // point, which is the new one if startPlayer just replaced it.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.v("mp_onCompletion", "called");
                    setMediaplayerFinished(runTime);
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.v("mp_prepared", "called");
                    setViewPausable();
                }
            });
        }
    };
    /**
     * Repeats every 15 ms while mediaPlayer is not null, copying the position into the running
     * time text and the seekbar. It stops only when its callbacks are removed.
     */
    private Runnable updateSeekBar = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                int total_duration = mediaPlayer.getDuration();
                long currentDuration = mediaPlayer.getCurrentPosition();
                // For example, 75000 ms is shown as "1:15".
                runTimeTv.setText("" + milliSecondsToTimer(currentDuration));
                seekbar.setProgress((int) currentDuration);
                seekHandler.postDelayed(this, 15);
            }
        }
    };

    /**
     * Binds a row's PlayerView and starts its video. A new ExoPlayer is built for every call, and
     * the one before it is released first.
     */
    VideoStreamingInterface videoStreamingInterface = new VideoStreamingInterface() {
        @Override
        public void playVideo(Uri uri, PlayerView playerView1, ImageButton play_btn) {
            playerView = playerView1;
            initializeVideoPlayer();
            play_btn.setVisibility(View.GONE);
            mediaSource = buildMediaSource(uri);
            // resetPosition is true, so playback starts at the default position rather than the
            // position seekTo restored in initializeVideoPlayer; resetState is false, so nothing
            // else is cleared.
            exoPlayer.prepare(mediaSource, true, false);
        }
    };

    /**
     * Opens AnnouncementImageViewerActivity with the URL, local path and text of the tapped image.
     * The literal string "null" is passed as class_name.
     */
    FullScreenImageViewInterface fullScreenImageViewInterface = new FullScreenImageViewInterface() {
        @Override
        public void onImageClick(ImageView imageView, String imageUrl, View main_layout, String content,
                                 String image_path) {

            Intent final_img_view_intent = new Intent(context, AnnouncementImageViewerActivity.class);
            final_img_view_intent.putExtra("image_url", imageUrl);
            final_img_view_intent.putExtra("image_path", image_path);
            final_img_view_intent.putExtra("image_content", content);
            final_img_view_intent.putExtra("class_name", "null");
            startActivity(final_img_view_intent);
        }
    };

    /**
     * With newInstance the file is opened and page pdfPageIndex is drawn. Otherwise only the
     * previous and next buttons are wired, to step one page from the page currently open.
     */
    PdfViewInterface pdfViewInterface = new PdfViewInterface() {
        @Override
        public void onClickPdfView(final String pdfPath, final ImageView pdfViewerIv, final FloatingActionButton previousFab,
                                   final FloatingActionButton nextFab, TextView pdfPageCount, TextView pdfPageInfo, boolean newInstance) {
            if (newInstance) {
                showPdf(pdfPath, pdfViewerIv, previousFab, nextFab, pdfPageCount, pdfPageInfo);
            } else {
                previousFab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // currentPage is null until showPdf has drawn a page, so a tap before then
                        // does nothing.
                        if (null != currentPage) {
                            int index = currentPage.getIndex();
                            showPage(index - 1, pdfViewerIv, previousFab, nextFab, pdfPageCount, pdfPageInfo);
                        }
                    }
                });

                nextFab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != currentPage) {
                            int index = currentPage.getIndex();
                            showPage(index + 1, pdfViewerIv, previousFab, nextFab, pdfPageCount, pdfPageInfo);
                        }
                    }
                });
            }
        }
    };

    public AnnouncementFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_announcement, container, false);
        // The toolbar belongs to the host activity, so getActivity() must be non-null here, which
        // holds during onCreateView.
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.txt_toolbar);
        textView.setText(getResources().getString(R.string.announcement));
        context = getContext();
        // Removing page_no makes the first request go out without a page parameter, and resetting
        // paused_mp clears any pause state from an earlier visit.
        new SharedPreference().Remove("page_no", context);
        new SharedPreference().SetBoolean("paused_mp", false, context);
        // index 1 tells fetchJsonData to build the adapter; later pages append to it instead.
        index = 1;
        pdfPageIndex = 0;
        // When Notification_Bln is set, the first request is sent with only the key and customer
        // id; getInputParameter clears notifyBln after that one use.
        notifyBln = new SharedPreference().GetBoolean("Notification_Bln", context);
        initialiseViews();

        try {
            boolean isOnline = FileStorage.isOnline(context);
            // When offline no request is made, and the list stays empty without a message.
            if (isOnline) {
                try {
                    callAnnouncementApi();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // From API 24 the video player is built in onStart and released in onStop. For API 23 and
        // below this happens in onResume and onPause instead.
        if (Util.SDK_INT > 23) {
            initializeVideoPlayer();
        }
    }

    /**
     * Does nothing until playVideo has set playerView. It releases any existing player before
     * building a new one, so at most one ExoPlayer is alive.
     */
    private void initializeVideoPlayer() {
        if (playerView != null) {
            if (exoPlayer != null) {
                exoPlayer.release();
            }
            exoPlayer = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(context),
                    new DefaultTrackSelector(),
                    new DefaultLoadControl());
            playerView.setPlayer(exoPlayer);
            exoPlayer.setPlayWhenReady(playWhenReady);
            exoPlayer.seekTo(currentWindow, playbackPosition);
            // Zoom resize mode with scale-to-fit-with-cropping fills the view and trims whatever
            // overflows the frame, instead of leaving bars.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        }
    }

    /**
     * Resets the current row to its start state and releases the audio player and the seekbar
     * updates. Also runs from onCompletion when a track ends.
     */
    private void setMediaplayerFinished(TextView runTIme) {
        seekbar.setProgress(0);
        updateRuntime(0, runTIme);
        setViewPlayable();
        releaseMediaPlayer();
        removeSeekBarhandlerCallbacks();
    }

    private void removeSeekBarhandlerCallbacks() {
        if (seekHandler != null) {
            seekHandler.removeCallbacks(updateSeekBar);
            seekHandler = null;
        }
    }

    /**
     * Attaches a resume listener only when the paused_mp flag is set; otherwise the button keeps
     * the listener it already had.
     */
    private void playClickEvent(View play_btn) {
        isMpPaused = new SharedPreference().GetBoolean("paused_mp", context);
        if (isMpPaused) {
            play_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.v("playClickEvent", isPaused() + "," + mediaPlayer);
                    if (isPaused()) {
                        resumeMediaPlayer();
                        new SharedPreference().SetBoolean("paused_mp", false, context);
                    }
                    setViewPausable();
                }
            });
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call the
     * completion listener for it.
     */
    private void setErrorListener() {
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return true;
            }
        });
    }


    /**
     * The parameters are not read. Seeking happens only when the user lifts the finger, so
     * dragging does not seek on every progress change.
     */
    private void seekbarListener(int outer_pos, int inner_pos) {
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer != null) {
                    // Progress is in milliseconds because playAudio sets the maximum to the
                    // duration in milliseconds.
                    mediaPlayer.seekTo(seekBar.getProgress());
                    updateRuntime(seekBar.getProgress(), runTimeTv);
                }
            }
        });
    }

    /**
     * Pauses only a player that is actually playing, but always switches the row to its play
     * state.
     */
    private void pauseClickEvent(View pause_btn) {
        pause_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    pauseMediaPlayer();
                    new SharedPreference().SetBoolean("paused_mp", true, context);
                    lengthofMp = mediaPlayer.getCurrentPosition() / 1000;
                }
                toastMsg("pause_clicked " + lengthofMp);
                setViewPlayable();
            }
        });
    }

    /**
     * The play and pause buttons are shown one at a time; the null checks cover the time before
     * any row has started audio.
     */
    private void setViewPausable() {
        if (playBtn != null) {
            playBtn.setVisibility(View.GONE);
        }
        if (pauseBtn != null) {
            pauseBtn.setVisibility(View.VISIBLE);
        }
    }

    private void setViewPlayable() {
        if (playBtn != null) {
            playBtn.setVisibility(View.VISIBLE);
        }
        if (pauseBtn != null) {
            pauseBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Splits the milliseconds into hours, minutes and seconds. Only the seconds are padded, and
     * hours appear only when above zero. Example: 3725000 ms gives 1 hour, 125000 ms left for 2
     * minutes, and 5000 ms for 5 seconds, so "1:2:05". For 65000 ms the result is "1:05".
     */
    public String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";
        String hoursString = "";

        // Convert total duration into time
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // Add hours if there
        if (hours > 0) {
            hoursString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = hoursString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }


    /**
     * Builds a new player only when the current one is not playing. prepare() runs synchronously,
     * so it blocks until the stream is ready or throws, which the callers catch.
     */
    private void startPlayer(String audio_play_url) throws IOException {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer = new CustomMediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(audio_play_url);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setLooping(false);
        }
    }

    /**
     * Formats as zero-padded minutes and seconds; the seconds are the total seconds minus the
     * whole minutes. Example: 65000 ms gives 1 minute and 65 - 60 = 5 seconds, so "01:05". A null
     * view is ignored, and a negative time throws.
     */
    private void updateRuntime(int playTime, TextView runTime) {

        if (runTime == null) {
            return;
        }

        if (playTime < 0) {
            throw new IllegalArgumentException("ERROR_PLAYTIME_CURRENT_NEGATIVE");
        }

        String symbol = "%02d";

        StringBuilder runningTime = new StringBuilder();

        String totTimeMinuteFormatted = String.format(symbol, TimeUnit.MILLISECONDS.toMinutes(playTime));

        String totTimeSecondFormatted = String.format(symbol, TimeUnit.MILLISECONDS.toSeconds(playTime)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(playTime)));

        runningTime
                .append(totTimeMinuteFormatted)
                .append(":")
                .append(totTimeSecondFormatted);
        Log.v("Runtime", "" + runningTime);
        runTime.setText(runningTime);
    }


    /**
     * Builds a progressive-download source: the default data source factory fetches the URI, and
     * the default extractors detect the container format.
     */
    private MediaSource buildMediaSource(Uri uri) {
        Log.v("buildMediaSource", "" + uri);
        String userInfo = "ExoPlayerInfo";
        String userAgent = Util.getUserAgent(context, userInfo);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        return new ExtractorMediaSource.Factory(dataSourceFactory).setExtractorsFactory(extractorsFactory).createMediaSource(uri);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Also rebuilds the player when onStop released it on newer APIs and onStart found no
        // playerView yet.
        if ((Util.SDK_INT <= 23 || exoPlayer == null)) {
            initializeVideoPlayer();
        }

        // Resumes audio that the matching onPause paused.
        resumeMediaPlayer();
    }

    /**
     * Starts the player only when isPaused reports a paused track, but always shows the pause
     * button when a player exists.
     */
    private void resumeMediaPlayer() {
        if (mediaPlayer != null) {
            if (isPaused()) {
                mediaPlayer.start();
            }
            setViewPausable();
            final int duration = mediaPlayer.getDuration();
            Log.v("onResume", "isPaused()-" + isPaused());
        }
    }

    /**
     * Counts the player as paused when it is not playing and its position is past 1 ms. A player
     * that was never started, or one that is playing, returns false.
     */
    private boolean isPaused() {
        Boolean condition = false;
        if (mediaPlayer != null && mediaPlayer.getCurrentPosition() > 1) {
            condition = !mediaPlayer.isPlaying() && mediaPlayer.getCurrentPosition() > 1;
        }
        return condition;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }

        // Audio pauses whenever the fragment leaves the foreground, on every API level.
        pauseMediaPlayer();
    }

    private void pauseMediaPlayer() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setViewPlayable();
        }
    }

    /**
     * Saves the position, window and playWhenReady before releasing, so the next
     * initializeVideoPlayer can restore them; exoPlayer is set to null to show it is gone.
     */
    private void releasePlayer() {
        if (exoPlayer != null) {
            playbackPosition = exoPlayer.getCurrentPosition();
            currentWindow = exoPlayer.getCurrentWindowIndex();
            playWhenReady = exoPlayer.getPlayWhenReady();
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    /**
     * Stop, reset and release free the native player; the field is then set to null so later
     * callers rebuild it. The seekbar callbacks are removed as well, so updateSeekBar stops.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        removeSeekBarhandlerCallbacks();
        Log.v("releaseMediaPlayer", "cld");
    }

    /**
     * Also runs from playAudio when mediaPlayer is null. Each call makes a new announcementList,
     * CustomMediaPlayer and seekHandler.
     */
    private void initialiseViews() {
        Log.v("initialiseViews", "called");
        recyclerView = (RecyclerView) rootView.findViewById(R.id.announcemnet_rv);
        announcementList = new ArrayList<>();
        mediaPlayer = new CustomMediaPlayer();
        seekHandler = new Handler();
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    /**
     * Opens the file and draws page pdfPageIndex, which onCreateView sets to 0. A missing or
     * unreadable file only logs the IOException.
     */
    private void showPdf(String pdfPath, final ImageView pdfViewerIv, final FloatingActionButton previousFab,
                         final FloatingActionButton nextFab, TextView pdfPageCount, TextView pdfPageInfo) {
        try {
            openRenderer(context, pdfPath);
            showPage(pdfPageIndex, pdfViewerIv, previousFab, nextFab, pdfPageCount, pdfPageInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file is opened read-only, and the descriptor is kept in a field so closeRenderer can
     * close it after the renderer.
     */
    public void openRenderer(Context context, String pdfPath) throws IOException {
        File pdfFile = new File(pdfPath);
        parcelFileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);

        if (parcelFileDescriptor != null) {
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);
        }
    }

    /**
     * Only the upper bound is checked; for example, with 3 pages a request for index 3 returns
     * without change. The lower bound relies on updateUi disabling the previous button on page 0.
     */
    private void showPage(int index, ImageView pdfViewerIv, FloatingActionButton previousFab,
                          FloatingActionButton nextFab, TextView pdfPageCount, TextView pdfPageInfo) {
        if (pdfRenderer.getPageCount() <= index) {
            return;
        }

        // Close the current page before opening another one.
        if (null != currentPage) {
            currentPage.close();
        }

        currentPage = pdfRenderer.openPage(index);

        // The bitmap matches the page's size in points, and ARGB_8888 gives the renderer a
        // full-colour target.
        Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);
        currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        pdfViewerIv.setImageBitmap(bitmap);
        updateUi(nextFab, previousFab);
    }

    /**
     * Example with 3 pages: at index 0 previous is disabled and next enabled; at index 2, 2 + 1 <
     * 3 is false, so next is disabled.
     */
    private void updateUi(FloatingActionButton nextFab, FloatingActionButton previousFab) {
        int index = currentPage.getIndex();
        int pageCount = pdfRenderer.getPageCount();
        previousFab.setEnabled(0 != index);
        nextFab.setEnabled(index + 1 < pageCount);
    }

    /**
     * The page is closed before the renderer, and the renderer before the descriptor it reads.
     * Nothing happens if no PDF was ever opened.
     */
    public void closeRenderer() throws Exception {
        if (null != pdfRenderer && null != parcelFileDescriptor) {
            // Close the current page.
            if (null != currentPage) {
                currentPage.close();
            }

            // Close the renderer.
            pdfRenderer.close();

            // Close the file descriptor.
            parcelFileDescriptor.close();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing page_no stops the next visit from starting at a later page; audio and the PDF
        // renderer are released here too.
        new SharedPreference().Remove("page_no", context);
        releaseMediaPlayer();
        try {
            closeRenderer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the "loading more" dialog text once after a scroll-triggered request, then the flag is
     * cleared. Every path through the callback closes the dialog, either here, in fetchJsonData or
     * in setAdapter.
     */
    private void callAnnouncementApi() throws JSONException {

        if (loadMoreBln) {
            loadMoreBln = false;
            FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_more_data_txt));
        } else {
            FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));
        }

        JsonParsingURL jurl = new JsonParsingURL();
        String url = jurl.announcement_url;

        JsonConstants jconstants = new JsonConstants();
        // getInputParameter reads the stored page marker and then removes it, so that marker goes
        // into exactly one request.
        JSONObject request_object = getInputParameter();
        Log.v("AnnouncementApi", url.toString());
        Log.v("AnnouncementApi_input", "" + request_object);
        ApiManager apiManager = ApiManager.getInstance();
        apiManager.callApi(context, url, request_object, false, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, int status_code) {
                Log.v("announcement_response", "" + response);

                if (status_code == 200) {
                    // A response counts as a success only with status 200, a result key, and
                    // result true. Any other case, or any exception while parsing, including a bad
                    // date inside fetchJsonData, ends with a toast.
                    if (response.has("result")) {
                        try {
                            boolean result = response.getBoolean("result");
                            String message = response.getString("message");
                            if (result) {
                                String next_page = response.getString("next_page");
                                // The next_page value is stored for the scroll listener to send
                                // later; setting loading to true allows the listener to fire
                                // again.
                                new SharedPreference().SetString("page_no", next_page, context);
                                loading = true;
                                fetchJsonData(response);
                            } else {
                                FileStorage.stopProgressDialog();
                                toastMsg(message);
                            }
                        } catch (Exception e) {
                            FileStorage.stopProgressDialog();
                            toastMsg(getResources().getString(R.string.announcement_details_not_available));
                            e.printStackTrace();
                        }
                    } else {
                        FileStorage.stopProgressDialog();
                        toastMsg(getResources().getString(R.string.announcement_details_not_available));
                    }
                } else {
                    FileStorage.stopProgressDialog();
                    toastMsg(getResources().getString(R.string.announcement_details_not_available));
                }
            }

            @Override
            public void onError(JSONObject response, int status_code) {
                FileStorage.stopProgressDialog();

                try {
                    toastMsg(getResources().getString(R.string.announcement_details_not_available));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Always sends the API key and customer id. page is added only when a stored marker exists and
     * is not the string "false", which the code treats as having no further page.
     */
    private JSONObject getInputParameter() {
        JSONObject request_object = new JSONObject();
        pageNo = new SharedPreference().GetString("page_no", context);
        Log.v("Page_Nooo", "" + pageNo);
        try {
            JsonConstants jconstants = new JsonConstants();
            if (notifyBln) {
                notifyBln = false;
                request_object.put("api_key", new SharedPreference().GetString("apikey", context));
                request_object.put("customer_id", new SharedPreference().GetString("customerid", context));
            } else {
                if (pageNo != null && !pageNo.equals("false")) {
                    request_object.put("api_key", new SharedPreference().GetString("apikey", context));
                    request_object.put("customer_id", new SharedPreference().GetString("customerid", context));
                    request_object.put("page", new SharedPreference().GetString("page_no", context));
                } else {
                    request_object.put("customer_id", new SharedPreference().GetString("customerid", context));
                    request_object.put("api_key", new SharedPreference().GetString("apikey", context));
                }
            }
            // The marker is removed after use; only a successful response stores the next one.
            new SharedPreference().Remove("page_no", context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return request_object;
    }

    /**
     * Turns each element of list into an AnnouncementList with its date reformatted. If one date
     * fails to parse, the whole page is dropped, because the ParseException reaches the callback's
     * catch block.
     */
    private void fetchJsonData(JSONObject response) throws JSONException, ParseException {
        SimpleDateFormat currentDate_formatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat desiredDate_formatter = new SimpleDateFormat("dd-MM-yyyy");
        List<AnnouncementList> all_announcementLists = new ArrayList<>();
        JSONArray diaryjson = response.getJSONArray("list");
        for (int i = 0; i < diaryjson.length(); i++) {
            JSONObject diaryjson_object = diaryjson.getJSONObject(i);
            String announ_id = diaryjson_object.getString("announcement_id");
            String announ_remarks = diaryjson_object.getString("announcement_type");
            String announ_msg = diaryjson_object.getString("announcement_content");
            String announcement_date = diaryjson_object.getString("announcement_date");
            // Change date format from yyyy-MM-dd to dd-MM-yyyy
            String currentDate = announcement_date;
            // Both formatters use the default locale.
            String desiredDate = desiredDate_formatter.format(currentDate_formatter.parse(currentDate));
            String announ_image = diaryjson_object.getString("announcement_image");
            String announ_contType = diaryjson_object.getString("announcement_content_type");

            downloadAudio();
            downloadVideos();
            AnnouncementList announcementList = new AnnouncementList(announ_id, announ_remarks, announ_msg,
                    desiredDate, announ_image, announ_contType, null);
            all_announcementLists.add(announcementList);
        }
        // The first page creates the adapter through setAdapter. Later pages are appended at the
        // end, and only the inserted range is reported; for example, with 10 items and 10 new
        // ones, positionStart is 10 and the count is 10.
        if (index == 1) {
            this.announcementList.addAll(0, all_announcementLists);
            setAdapter();
        } else {
            Log.v("else_part", "" + this.announcementList.size());
            int positionStart = this.announcementList.size();
            this.announcementList.addAll(this.announcementList.size(), all_announcementLists);
            announcementAdapter.notifyItemRangeInserted(positionStart, all_announcementLists.size());
            FileStorage.stopProgressDialog();
        }
    }

    private void downloadVideos() {
    }

    private void downloadAudio() {
    }


    /**
     * Glide returns the bitmap asynchronously to onResourceReady, which stores it and saves it.
     * The value returned is the imageBitmap field as it stands when this method returns, which can
     * be null or from an earlier load.
     */
    private Bitmap downloadImages(String announ_image) {
        Log.v("downloadImages", "called");

        JsonParsingURL jurl = new JsonParsingURL();
        String baseUrl = jurl.domainURL + announ_image;
        try {
            Glide.with(context)
                    .asBitmap()
                    .load(baseUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                            imageBitmap = resource;
                            saveImage(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });

        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        return imageBitmap;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a fixed folder under external storage,
     * creating it if needed, and registers it with the gallery. Returns the absolute path, or null
     * when the folder cannot be made.
     */
    private String saveImage(Bitmap resource) {
        OutputStream fout = null;
        String imagePath = null;
        Date now = new Date();
        DateFormat.format("dd-MM-yyyy", now);
        // The name is built from Date.toString(), so it holds the full timestamp text.
        String filename = "images_" + now + ".jpg";
        File folderFile = new File(Environment.getExternalStorageDirectory() + File.separator +
                "Veltavex" + File.separator + "Media" + File.separator +
                "Announcement Images");

        boolean success;

        if (!folderFile.exists()) {
            success = folderFile.mkdirs();
        } else {
            success = true;
        }

        if (success) {
            File imgFile = new File(folderFile, filename);
            imagePath = imgFile.getAbsolutePath();
            try {
                fout = new FileOutputStream(imgFile);
                resource.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            galleryAddPic(imagePath);
            Toast.makeText(context, "IMAGE SAVED", Toast.LENGTH_LONG).show();
        }

        return imagePath;
    }

    /**
     * Sending the media scanner broadcast for the file's URI makes the saved image show up in
     * gallery apps.
     */
    private void galleryAddPic(String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Runs only for the first page, so the scroll listener is added once. The list the adapter
     * shows is the announcementList field as it is at this moment.
     */
    private void setAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        announcementAdapter = new AnnouncementAdapter(context, announcementList, mediaStreamingInterface,
                fullScreenImageViewInterface, videoStreamingInterface, pdfViewInterface);
        recyclerView.setAdapter(announcementAdapter);
        FileStorage.stopProgressDialog();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. For example, 5 visible rows starting at
                // position 15 out of 20 gives 5 + 15 >= 20, so the next page is requested.
                if (dy > 0) {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                    Log.v("pagination", "" + loading);
                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // loading stays false until a successful response sets it back, so
                            // each page is requested only once. When page_no is "false" no request
                            // is made, and the listener stays off.
                            loading = false;
                            loadMoreBln = true;
                            String page_no = new SharedPreference().GetString("page_no", context);
                            if (page_no != null && !page_no.equals("false")) {
                                // Raising index makes fetchJsonData append the new page instead of
                                // rebuilding the adapter.
                                index += 1;
                                try {
                                    callAnnouncementApi();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }

                }
            }

        });
    }

    private void toastMsg(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
