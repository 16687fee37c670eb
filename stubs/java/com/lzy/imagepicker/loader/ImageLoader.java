// Stands in for the image picker's ImageLoader (a: display, b: display preview, a(): clear cache).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void a(Activity activity, String path, ImageView imageView, int width, int height);

    void b(Activity activity, String path, ImageView imageView, int width, int height);

    void a();
}
