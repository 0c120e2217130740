package com.veltavex.parent.communication.modelclass;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A MediaPlayer that remembers the path it plays, so the announcement screen can tell whether a
 * row's audio is the one already loaded.
 */
public class CustomMediaPlayer extends MediaPlayer {

    private String dataSource;

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // The path is recorded only after super accepts it, so a call that throws keeps the
        // previous path.
        super.setDataSource(path);
        dataSource = path;
    }

    /**
     * The path given to setDataSource, or null before any was set or after reset.
     */
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void reset() {
        super.reset();
        dataSource = null;
    }
}
