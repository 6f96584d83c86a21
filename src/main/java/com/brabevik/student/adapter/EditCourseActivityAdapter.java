/*
 * Renders one selectable course tile. The name is always set; the icon, background and text colour
 * are chosen by the entry's select flag. Each icon is loaded by putting the image host in front of
 * the entry's icon path.
 */
package com.brabevik.student.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.ChooseCourseListItem;
import com.brabevik.student.utils.GlideUtils;

import java.util.List;

public class EditCourseActivityAdapter extends BaseQuickAdapter<ChooseCourseListItem.DataBean, BaseViewHolder> {
    public EditCourseActivityAdapter(int layoutResId, List<ChooseCourseListItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseCourseListItem.DataBean item) {
        helper.setText(R.id.course_name,item.getName());
        RelativeLayout subject_bg = (RelativeLayout) helper.getView(R.id.subject_bg);

        // Only isSelect == 1 counts as selected, which gives the selected icon path, a black
        // rounded background and white text. Any other value gets the plain icon, a white
        // background and black text.
        if(item.getIsSelect() == 1){
            GlideUtils.loadImageView("http://images.example/" +item.getIconSelect(), (ImageView) helper.getView(R.id.course_icon));
            subject_bg.setBackgroundResource(R.drawable.black_bg_5);
            helper.setTextColor(R.id.course_name, Color.WHITE);
        }else{
            GlideUtils.loadImageView("http://images.example/" +item.getIcon(), (ImageView) helper.getView(R.id.course_icon));
            subject_bg.setBackgroundResource(R.drawable.white_bg_5);
            helper.setTextColor(R.id.course_name, Color.BLACK);
        }




    }
}
