package app.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoader {

    /** Loads an image or animated GIF from the URL into the view, scaled to the given width. */
    public static void loadMedia(String url, ImageView view, Drawable placeholder, RequestListener<Drawable> listener, int width) {
        // Glide.with(view) ties the load to the view's lifecycle. The height stays unbounded, so
        // the image scales to the width and keeps its aspect ratio.
        Glide.with(view).load(url).placeholder(placeholder).listener(listener).override(width, Target.SIZE_ORIGINAL).into(view);
    }
}
