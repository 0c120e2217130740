/*
 * Wraps a single Android Uri, set once by the constructor and returned by its getter.
 */
package com.veltavex.parent.academics.modelclass;

import android.net.Uri;

public class ImageUriList {
    Uri selectedImageUri;

    public ImageUriList(Uri selectedImageUri) {
        this.selectedImageUri = selectedImageUri;
    }

    public Uri getSelectedImageUri() {
        return selectedImageUri;
    }
}
