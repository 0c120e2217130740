package com.veltavex.parent.communication.modelclass;

import android.graphics.Bitmap;

/**
 * One announcement row: its text and date, and at most one attachment whose kind ("pdf",
 * "image", "audio" or "video") is given by the content type.
 */
public class AnnouncementList {

    /**
     * Every value is kept as a String exactly as received; nothing here parses the date or checks
     * that the content type matches the attachment.
     */
    String announcementId, announcementType, announcementContent, announcementDate,
            announcementImage, announcementContentType;
    /**
     * A picture already in memory for an image announcement; null when the row has none yet.
     */
    Bitmap imgBitmap;

    /**
     * Arguments are stored as given, with no checks, and imgBitmap may be null.
     */
    public AnnouncementList(String announcementId, String announcementType, String announcementContent,
                            String announcementDate, String announcementImage,
                            String announcementContentType, Bitmap imgBitmap) {
        this.announcementId = announcementId;
        this.announcementType = announcementType;
        this.announcementContent = announcementContent;
        this.announcementDate = announcementDate;
        this.announcementImage = announcementImage;
        this.announcementContentType = announcementContentType;
        this.imgBitmap = imgBitmap;
    }

    public String getAnnouncementId() {
        return announcementId;
    }

    public String getAnnouncementContent() {
        return announcementContent;
    }

    public String getAnnouncementDate() {
        return announcementDate;
    }

    /**
     * The attachment's path on the server (for every kind, not only images).
     */
    public String getAnnouncementImage() {
        return announcementImage;
    }

    /**
     * Names the kind of file at getAnnouncementImage's path.
     */
    public String getAnnouncementContentType() {
        return announcementContentType;
    }

    public Bitmap getImgBitmap() {
        return imgBitmap;
    }
}
