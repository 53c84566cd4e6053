/*
 * Loads a URL into an ImageView with clear and failure actions; cancellation is by URL.
 */
package app.billboard;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, ClearImageAction clearAction, ImageLoadFailureAction failureAction);

    void cancelDownload(String url);
}
