/*
 * Sizes a RatingBar's height to the pixel height of a decoded drawable resource and leaves its
 * width to wrap content.
 */
package com.brabevik.student.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.RatingBar
import android.widget.RelativeLayout

class RatingBarUtils{
    companion object {
        fun setRatingBarHeight(context: Context, ratingBar: RatingBar, resourceId: Int){
            var bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
            var height = bitmap.getHeight();
            //将高度传入进去，将宽度属性设置为WRAP_CONTENT
            var param = ratingBar.getLayoutParams() as RelativeLayout.LayoutParams;
            param.height = height;
            param.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            ratingBar.setLayoutParams(param);
        }
    }
}
