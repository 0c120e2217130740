package com.veltavex.parent.communication.modelclass;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Hands an audio file of a list row to the screen that owns the player. The row passes its
 * position, the local path of the file, its seek bar, run and total time texts, its play and pause
 * controls and the id of the file; isPause is true when the row's pause control was pressed.
 */
public interface MediaStreamingInterface {
    /**
     * The row's own views are passed so the screen can drive that row's seek bar, time texts and
     * controls.
     */
    void playAudio(int position, String audioPath, SeekBar mediaSeekBar, TextView runTime, TextView totalTime,
                   View play, View pause, String fileId, boolean isPause);
}
