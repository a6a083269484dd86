package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif). The served library
 * decodes GIFs in a native library that does not load on the JVM: under Robolectric its GifImageView
 * throws (ExceptionInInitializerError, "Could not find libpl_droidsonroids_gif.so") as soon as it is
 * given a drawable resource, from a layout's src or setImageResource. This one is a plain image
 * view; the app sets GIFs into it through Glide, which decodes them itself.
 */
public class GifImageView extends AppCompatImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
