// Stand-in for PictureSelector 2's external preview screen (not served by any registry): shows picked pictures full screen.
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the given files, one picture per page on black, starting at the given position;
 * a tap closes it. Videos show no frame. Must be declared in the app's manifest.
 */
public class PicturePreviewActivity extends Activity {

    static final String EXTRA_THEME = "picture.theme";
    static final String EXTRA_POSITION = "picture.position";
    static final String EXTRA_MEDIAS = "picture.medias";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra(EXTRA_MEDIAS);
        final List<LocalMedia> medias = extra instanceof List ? (List<LocalMedia>) extra : new ArrayList<LocalMedia>();
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A plain ImageView, so the pages cannot be pinch-zoomed, unlike the library's own
                // preview, which shows pictures in a zoomable photo view.
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LocalMedia media = medias.get(position);
                String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
                image.setImageBitmap(decode(path));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0), false);
    }

    private Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        DisplayMetrics screen = getResources().getDisplayMetrics();
        int longest = Math.max(screen.widthPixels, screen.heightPixels);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= longest) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
