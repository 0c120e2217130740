package com.veltavex.parent.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.veltavex.parent.R;

import ss.com.bannerslider.ImageLoadingService;

/**
 * Loads the banner slider's images with Picasso; a failed load shows the default banner.
 */
public class PicassoImageLoadingService implements ImageLoadingService {

    public Context context;

    public PicassoImageLoadingService(Context context) {
        this.context = context;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        // Picasso.get() is the library's shared instance. The error drawable replaces the image
        // only when the load fails, and nothing is shown while it loads.
        Picasso.get().load(url).error(R.drawable.img_banner_default).into(imageView);
    }
}
