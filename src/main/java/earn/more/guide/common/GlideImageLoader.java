package earn.more.guide.common;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import earn.more.guide.R;

import java.io.File;

/**
 * Loads local image files for the image picker with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    // Shows the default image while loading and on error
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // DiskCacheStrategy.ALL keeps both the source file and the resized result in the disk
        // cache.
        Glide.with(activity).load(Uri.fromFile(new File(path))).error(R.drawable.ic_default_image).placeholder(R.drawable
                .ic_default_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Same load as displayImage, but with no placeholder or error image.
     */
    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(Uri.fromFile(new File(path))).diskCacheStrategy(DiskCacheStrategy.ALL).into
                (imageView);
    }

    /**
     * Left empty; this loader keeps no state of its own.
     */
    @Override
    public void clearMemoryCache() {
    }
}
