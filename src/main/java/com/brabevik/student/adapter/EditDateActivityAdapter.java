/*
 * Draws each field of a date editor as one row, keyed by the entry's string id: target, title,
 * date, time, like, reminder or repeat. Each branch sets the type label and icon and takes its
 * values from the entry's value list. Only the two-value date and time rows show the second title
 * area. Title views are registered so that taps reach the adapter's child-click listener. The
 * presenter given to the constructor is kept in a field, while convert reads only the entry.
 */
package com.brabevik.student.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.EditTypeItem;
import com.brabevik.student.presenter.EditDatePresent;

import java.util.List;

public class EditDateActivityAdapter extends BaseQuickAdapter<EditTypeItem, BaseViewHolder> {

    private EditDatePresent editDatePresent;

    public EditDateActivityAdapter(int layoutResId, List<EditTypeItem> data,EditDatePresent editDatePresent) {
        super(layoutResId, data);
        this.editDatePresent = editDatePresent;
    }



    @Override
    protected void convert(BaseViewHolder helper, EditTypeItem item) {
        // This id is tested by a standalone if, and the else-if chain below starts over. A
        // dateTarget row therefore runs this block and then matches none of the later ids. A null
        // id throws NullPointerException on equals, and an id that matches no branch leaves the
        // row untouched.
        if(item.getId().equals("dateTarget")){
            helper.setText(R.id.title1,item.getValue().get(0));
            helper.setText(R.id.type,"目标");
            helper.getView(R.id.r_title1).setVisibility(View.VISIBLE);
            helper.getView(R.id.r_title2).setVisibility(View.GONE);
            helper.setImageResource(R.id.type_img,R.mipmap.date_target_img);
            helper.addOnClickListener(R.id.title1);
        }
        if(item.getId().equals("dateText")){
            helper.setText(R.id.title1,item.getValue().get(0));
            helper.setText(R.id.type,"标题");
            helper.getView(R.id.r_title1).setVisibility(View.VISIBLE);
            helper.getView(R.id.r_title2).setVisibility(View.GONE);
            helper.setImageResource(R.id.type_img,R.mipmap.date_title_img);
            helper.addOnClickListener(R.id.title1);
        }else if(item.getId().equals("dateDate")){
            // Date and time rows need two values. Index 0 fills title1, index 1 fills title2, and
            // both views are made visible and clickable.
            helper.setText(R.id.title1,item.getValue().get(0));
            helper.setText(R.id.title2,item.getValue().get(1));
            helper.setText(R.id.type,"日期");
            helper.setImageResource(R.id.type_img,R.mipmap.date_date_img);
            helper.getView(R.id.r_title1).setVisibility(View.VISIBLE);
            helper.getView(R.id.r_title2).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.title1);
            helper.addOnClickListener(R.id.title2);
        }else if(item.getId().equals("dateTime")){
            helper.setText(R.id.title1,item.getValue().get(0));
            helper.setText(R.id.title2,item.getValue().get(1));
            helper.setText(R.id.type,"时间");
            helper.setImageResource(R.id.type_img,R.mipmap.date_time_img);
            helper.getView(R.id.r_title1).setVisibility(View.VISIBLE);
            helper.getView(R.id.r_title2).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.title1);
            helper.addOnClickListener(R.id.title2);
        }else if(item.getId().equals("dateLike")){
            // The like row reads index 1 of the value list, not index 0, so that list must hold at
            // least two items.
            helper.setText(R.id.title1,item.getValue().get(1));
            helper.setText(R.id.type,"喜欢");
            helper.setImageResource(R.id.type_img,R.mipmap.date_like_img);
            helper.getView(R.id.r_title1).setVisibility(View.VISIBLE);
            helper.getView(R.id.r_title2).setVisibility(View.GONE);
            helper.addOnClickListener(R.id.title1);
        }else if(item.getId().equals("dateClick")){
            helper.setText(R.id.title1,item.getValue().get(0));
            helper.setText(R.id.type,"提醒");
            helper.setImageResource(R.id.type_img,R.mipmap.date_click_img);
            helper.getView(R.id.r_title1).setVisibility(View.VISIBLE);
            helper.getView(R.id.r_title2).setVisibility(View.GONE);
            helper.addOnClickListener(R.id.title1);
        }else if(item.getId().equals("dateRepeat")){
            // Index 1 holds the repeat mode and index 0 holds its data. An unknown mode leaves
            // title1 unchanged.
            switch (item.getValue().get(1)){
                case "0":
                    // Mode 0 shows the data exactly as stored.
                    helper.setText(R.id.title1,item.getValue().get(0));
                    break;
                case "1":
                    StringBuffer sb = new StringBuffer();
                    sb.append("每");
                    // Mode 1 maps comma-separated digits 1 to 7 to weekday names, each followed by
                    // the 、 separator, and skips any other token. For example, "1,3,5" builds
                    // 每周一、周三、周五、 before the trim.
                    String[] split = item.getValue().get(0).split(",");
                    for (int i = 0; i<split.length; i++){
                        switch (split[i]){
                            case "1":
                                sb.append("周一、");
                                break;
                            case "2":
                                sb.append("周二、");
                                break;
                            case "3":
                                sb.append("周三、");
                                break;
                            case "4":
                                sb.append("周四、");
                                break;
                            case "5":
                                sb.append("周五、");
                                break;
                            case "6":
                                sb.append("周六、");
                                break;
                            case "7":
                                sb.append("周天、");
                                break;
                        }


                    }
                    // Removes the trailing separator, giving 每周一、周三、周五. If no token matched, the
                    // buffer holds only 每; this line removes it and the title ends up empty.
                    sb.deleteCharAt(sb.length()-1);
                    helper.setText(R.id.title1,sb.toString());
                    break;
                case "2":
                    StringBuffer sb2 = new StringBuffer();
                    sb2.append("每");
                    // Mode 2 appends each comma-separated token after 每 with no separator, so "15"
                    // shows as 每15.
                    String[] split2 = item.getValue().get(0).split(",");
                    for (int i = 0; i<split2.length; i++){
                        sb2.append(split2[i]);
                    }
                    helper.setText(R.id.title1,sb2.toString());
                    break;
                default:
                    break;
            }
            // The label, icon, visibility and click registration below run for every repeat mode,
            // including unknown ones.
            helper.setText(R.id.type,"重复");
            helper.setImageResource(R.id.type_img,R.mipmap.date_click_img);
            helper.getView(R.id.r_title1).setVisibility(View.VISIBLE);
            helper.getView(R.id.r_title2).setVisibility(View.GONE);
            helper.addOnClickListener(R.id.title1);
        }
    }


}
