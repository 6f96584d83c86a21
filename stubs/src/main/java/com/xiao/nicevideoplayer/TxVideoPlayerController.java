// Stand-in for NiceVideoPlayer's TxVideoPlayerController (not served by any registry): the overlay with cover, title, length and state.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

/**
 * Covers the player with the video's cover image, its title (top), its length (bottom right)
 * and the player's state (centre).
 */
public class TxVideoPlayerController extends FrameLayout {

    private ImageView image;
    private TextView title;
    private TextView length;
    private TextView state;

    public TxVideoPlayerController(Context context) {
        this(context, null);
    }

    public TxVideoPlayerController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TxVideoPlayerController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = label(context, Gravity.TOP | Gravity.START);
        length = label(context, Gravity.BOTTOM | Gravity.END);
        state = label(context, Gravity.CENTER);
    }

    private TextView label(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Shows the video's length, given in seconds, as m:ss (e.g. 65 as 1:05).
     */
    public void setLenght(int seconds) {
        length.setText(String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60));
    }

    /**
     * The cover image, shown until the video plays.
     */
    public ImageView imageView() {
        return image;
    }

    void onPlayStateChanged(int playState) {
        switch (playState) {
            case NiceVideoPlayer.STATE_PREPARING:
                state.setText("正在准备...");
                break;
            case NiceVideoPlayer.STATE_ERROR:
                state.setText("播放错误");
                break;
            default:
                state.setText("");
                break;
        }
    }
}
