package com.brabevik.student.widget;

import android.content.Context;

/**
 * Explains the intensive tutoring (集中辅导) mark on a school: a title, a text (the default one
 * when the caller passes none) and one button that hands the dialog back to the caller.
 */
public class ConcentrationDialog extends CommentDialog {

    public ConcentrationDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId, content, listener, "集中辅导",
                "该机构提供集中辅导服务：由老师在固定的时间和地点统一为学员授课、答疑，帮助孩子集中提升。");
    }
}
