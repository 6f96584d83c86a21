package com.brabevik.student.model;

/** One entry of the plan editor's bottom panels (ChatKeyboardLayout.initMediaContents). */
public class MediaBean {

    /** Told which bottom panel was picked. */
    public interface MediaListener {
        void onMediaClick(int position);
    }
}
