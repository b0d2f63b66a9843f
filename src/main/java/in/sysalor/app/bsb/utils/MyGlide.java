package in.sysalor.app.bsb.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads images into views with Glide.
 */
public class MyGlide {

    /** Loads url (a path or URL) with caching; the placeholder shows meanwhile, on error and for null. */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholder) {
        loadImage(context, imageView, url, placeholder, true);
    }

    /** As above; with cache false the image is always read afresh, never from Glide's caches. */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholder, boolean cache) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .skipMemoryCache(!cache)
                .diskCacheStrategy(cache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .into(imageView);
    }
}
