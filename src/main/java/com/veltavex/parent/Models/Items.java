package com.veltavex.parent.Models;

import android.graphics.Bitmap;

/**
 * One home grid tile: its badge icon, title, background picture, badge count and whether the
 * module's notifications have been read.
 */
public class Items {

    /**
     * Decoded Bitmaps are held rather than resource ids, so each tile keeps its images in memory
     * while the item lives.
     */
    Bitmap image;
    String title;
    Bitmap background;
    /**
     * The count and the read flag are independent; a tile may have a count and still be marked
     * read.
     */
    int notifyCount;
    boolean isNotifyRead;

    public Items(Bitmap image, String title, Bitmap background, int notifyCount, boolean isNotifyRead) {
        this.image = image;
        this.title = title;
        this.background = background;
        this.notifyCount = notifyCount;
        this.isNotifyRead = isNotifyRead;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getBackground() {
        return background;
    }

    public int getNotifyCount() {
        return notifyCount;
    }

    public boolean getIsNotifyRead() {
        return isNotifyRead;
    }
}
