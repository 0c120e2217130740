// Replacement for ss.com.bannerslider's ImageLoadingService (not served): loads a slide's image
// from its URL into the slide's ImageView.
package ss.com.bannerslider;

import android.widget.ImageView;

public interface ImageLoadingService {
    void loadImage(String url, ImageView imageView);
}
