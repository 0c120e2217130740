package com.veltavex.parent.communication.modelclass;

import android.view.View;
import android.widget.ImageView;

/**
 * Called when an announcement's picture is tapped, to show it full screen.
 */
public interface FullScreenImageViewInterface {
    /**
     * @param imageView  the row's image view
     * @param imageUrl   the picture's address on the server
     * @param mainLayout the view that was tapped
     * @param content    the announcement text, shared with the picture
     * @param imagePath  where the picture is (or will be) saved on the device
     */
    void onImageClick(ImageView imageView, String imageUrl, View mainLayout, String content, String imagePath);
}
