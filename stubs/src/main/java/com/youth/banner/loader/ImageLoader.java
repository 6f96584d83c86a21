// Stand-in for Banner 1.4's ImageLoader (not served by any registry): loads one banner image into its page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts the image at {@code path} (whatever the banner was given, e.g. a URL) into a page's view.
 * The banner calls it once for each page it creates.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
