package com.veltavex.parent.communication.modelclass;

import android.net.Uri;
import android.widget.ImageButton;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Hands a video of a list row to the screen that owns the player: the video's Uri, the row's
 * player view and its play button, which the screen hides once playback starts.
 */
public interface VideoStreamingInterface {
    /**
     * The Uri names the video to play in that row's playerView; playButton belongs to the same
     * row.
     */
    void playVideo(Uri uri, PlayerView playerView, ImageButton playButton);
}
