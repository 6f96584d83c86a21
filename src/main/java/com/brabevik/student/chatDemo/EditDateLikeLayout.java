/*
 * Shows schedule tags from a ScheduleTagItem in a four-column grid and broadcasts the tapped tag
 * on RxBus. The tag-taking constructor stores the item before init runs, so initRecyclerView can
 * hand its data to the adapter. The two attribute constructors never set it, so in those cases the
 * adapter gets null data. Tapping a cell sends an EditTypeItem tagged "dateLike" carrying the
 * tag's id and name.
 */
package com.brabevik.student.chatDemo;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabevik.student.R;
import com.brabevik.student.adapter.EditDateLikeLayoutAdapter;
import com.brabevik.student.event.RxBus;
import com.brabevik.student.model.EditTypeItem;
import com.brabevik.student.model.ScheduleTagItem;

import java.util.ArrayList;
import java.util.List;

public class EditDateLikeLayout extends RelativeLayout {

    private Context mContext;
    private ScheduleTagItem scheduleTagItem;
    private RecyclerView recyclerView;
    private EditDateLikeLayoutAdapter adapter;

    public EditDateLikeLayout(Context context, ScheduleTagItem tagItem) {
        super(context);
        // Must be assigned before init, because initRecyclerView reads it when building the
        // adapter.
        scheduleTagItem=tagItem;
        mContext=context;
        init(mContext);
    }

    public EditDateLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init(mContext);
    }

    public EditDateLikeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init(mContext);
    }
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.edit_date_like_layout, this);
        recyclerView=findViewById(R.id.recycler_view);
        initRecyclerView();
    }
    private void initRecyclerView() {
        //网格
        LinearLayoutManager manager = new GridLayoutManager(mContext, 4);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The null check avoids calling getData when no tag item was supplied; the adapter then
        // receives null instead of a list.
        adapter = new EditDateLikeLayoutAdapter(R.layout.edit_course_view_item_layout, scheduleTagItem == null ? null : scheduleTagItem.getData());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on every adapter item being a ScheduleTagItem.DataBean.
                ScheduleTagItem.DataBean dataBean=(ScheduleTagItem.DataBean) adapter.getItem(position);
                List<String> list=new ArrayList<>();
                // Index 0 is the id, turned into a string by concatenation with an empty string,
                // and index 1 is the name; receivers of "dateLike" items read them in this order.
                list.add(dataBean.getId()+"");
                list.add(dataBean.getName());
                EditTypeItem item=new EditTypeItem("dateLike",list);
                RxBus.getInstance().send(item);

            }
        });
        recyclerView.setAdapter(adapter);
    }
}
