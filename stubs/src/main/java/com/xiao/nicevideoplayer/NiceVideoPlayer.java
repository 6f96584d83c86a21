// Stand-in for NiceVideoPlayer (not served by any registry): a video player view; this one holds the URL and controller and decodes nothing.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * A player view: black, with its controller on top. There is no decoder in this build, so
 * {@link #start()} goes from idle to preparing and then to the error state, which the controller
 * shows; no frame is ever played.
 */
public class NiceVideoPlayer extends FrameLayout {

    public static final int TYPE_NATIVE = 111;

    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;

    private int playerType = TYPE_NATIVE;
    private String url;
    private Map<String, String> headers;
    private TxVideoPlayerController controller;
    private int state = STATE_IDLE;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    /**
     * @param headers request headers for a remote URL; may be null
     */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.onPlayStateChanged(state);
    }

    /**
     * Makes this the current player and tries to play the URL given to {@link #setUp}.
     */
    public void start() {
        if (state != STATE_IDLE) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        setState(STATE_PREPARING);
        Log.w("NiceVideoPlayer", "no decoder for " + url + " (player type " + playerType
                + (headers != null ? ", headers " + headers.keySet() : "") + ")");
        post(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_PREPARING) {
                    setState(STATE_ERROR);
                }
            }
        });
    }

    void release() {
        setState(STATE_IDLE);
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }
}
