// Stand-in for PictureSelector 2's picker screen (not served by any registry): picks through the system's document picker.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system's document picker with the pick's settings, copies the chosen files into the
 * picker's cache folder (see {@link PictureFileUtils}), writes a compressed JPEG copy of each
 * picture larger than the minimum size (longest side at most 1920 px, turned upright), and
 * returns the files already picked followed by the new ones, up to the maximum. It returns
 * {@code RESULT_CANCELED} when the user backs out or fewer than the minimum are picked. Must be
 * declared in the app's manifest.
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MIME_TYPE = "picture.mime_type";
    static final String EXTRA_MAX = "picture.max";
    static final String EXTRA_MIN = "picture.min";
    static final String EXTRA_MULTIPLE = "picture.multiple";
    static final String EXTRA_GIF = "picture.gif";
    static final String EXTRA_COMPRESS = "picture.compress";
    static final String EXTRA_MIN_COMPRESS_KB = "picture.min_compress_kb";
    static final String EXTRA_SELECTED = "picture.selected";
    static final String EXTRA_RESULT = "picture.result";

    private static final String TAG = "PictureSelector";
    private static final int REQUEST_PICK = 1;
    private static final int MAX_SIDE = 1920;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        if (savedInstanceState != null) {
            return;
        }
        int mimeType = getIntent().getIntExtra(EXTRA_MIME_TYPE, 0);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeType == 1) {
            pick.setType("image/*");
        } else if (mimeType == 2) {
            pick.setType("video/*");
        } else {
            pick.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        // This flag is only a request to the document picker, which may ignore it; the library's
        // own grid instead enforces single or multiple choice itself.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTIPLE, true));
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可以选择文件的应用", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<LocalMedia> result = collect(uris);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.size() < getIntent().getIntExtra(EXTRA_MIN, 0) || result.isEmpty()) {
                            setResult(RESULT_CANCELED);
                        } else {
                            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
                        }
                        finish();
                    }
                });
            }
        }, "picture-selector").start();
    }

    @SuppressWarnings("unchecked")
    private ArrayList<LocalMedia> collect(List<Uri> uris) {
        Intent config = getIntent();
        ArrayList<LocalMedia> result = new ArrayList<>();
        Object selected = config.getSerializableExtra(EXTRA_SELECTED);
        if (selected instanceof List) {
            result.addAll((List<LocalMedia>) selected);
        }
        int max = config.getIntExtra(EXTRA_MAX, Integer.MAX_VALUE);
        boolean gif = config.getBooleanExtra(EXTRA_GIF, true);
        boolean compress = config.getBooleanExtra(EXTRA_COMPRESS, false);
        long minCompressBytes = config.getIntExtra(EXTRA_MIN_COMPRESS_KB, 0) * 1024L;
        File folder = PictureFileUtils.getCacheDir(this);
        folder.mkdirs();
        // Picks beyond the maximum are dropped here without notice, unlike the library's grid,
        // which refuses the extra pick with a message while the user is choosing.
        for (int i = 0; i < uris.size() && result.size() < max; i++) {
            Uri uri = uris.get(i);
            String mime = getContentResolver().getType(uri);
            if (!gif && "image/gif".equals(mime)) {
                continue;
            }
            String extension = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            String name = System.currentTimeMillis() + "_" + i;
            // Each result path points at this private copy in the cache folder, not at the user's
            // original file, whereas the library returns the path of the media file it found on
            // the device.
            File copy = new File(folder, name + (extension != null ? "." + extension : ""));
            try {
                copy(uri, copy);
            } catch (IOException e) {
                Log.e(TAG, "could not copy " + uri, e);
                copy.delete();
                continue;
            }
            String compressPath = copy.getPath();
            boolean picture = mime != null && mime.startsWith("image/") && !"image/gif".equals(mime);
            // Compression here is a plain JPEG re-encode at quality 80 with the longest side
            // capped at 1920 px, not the library's own compressor, so the output sizes will differ
            // from the library's.
            if (compress && picture && copy.length() > minCompressBytes) {
                File smaller = new File(folder, name + "_compressed.jpg");
                if (compress(copy, smaller)) {
                    compressPath = smaller.getPath();
                }
            }
            result.add(new LocalMedia(copy.getPath(), compressPath, mime));
        }
        return result;
    }

    private void copy(Uri uri, File target) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no content");
        }
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Writes a smaller upright JPEG of {@code source}; false, and nothing kept, when that fails or
     * would not be smaller.
     */
    private static boolean compress(File source, File target) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            return false;
        }
        int rotation = rotation(source);
        try {
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            OutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "could not compress " + source, e);
            target.delete();
            return false;
        }
        if (target.length() == 0 || (rotation == 0 && target.length() >= source.length())) {
            target.delete();
            return false;
        }
        return true;
    }

    private static int rotation(File file) {
        try {
            switch (new ExifInterface(file.getPath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
