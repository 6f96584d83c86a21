// Stand-in for NiceVideoPlayer's NiceVideoPlayerManager (not served by any registry): keeps the one current player.
package com.xiao.nicevideoplayer;

/**
 * Tracks the player that started last, so a screen can release it or offer it the back key.
 */
public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager instance;

    private NiceVideoPlayer current;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (instance == null) {
            instance = new NiceVideoPlayerManager();
        }
        return instance;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /**
     * Lets the current player take the back key. Players here never leave their place in the
     * layout (no full-screen or small-window mode), so there is nothing to undo and the key is
     * never taken: returns false.
     */
    public boolean onBackPressd() {
        return false;
    }
}
