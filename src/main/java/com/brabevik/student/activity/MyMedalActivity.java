/*
 * Shows a student's medals in a three-column grid under a header that displays the medal count.
 * initView sets up the top bar and the adapter, then requests data through MyMedalPresent with the
 * stored student id. getMedalList keeps the MedalListItem it is given, hands its list to the
 * adapter and writes the count into the header. Tapping a medal opens MedalListActivity with that
 * medal's type and name.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brabevik.student.R;
import com.brabevik.student.adapter.MyMedalActivityAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.MedalListItem;
import com.brabevik.student.presenter.MyMedalPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.widget.StatusBarUtils;

public class MyMedalActivity extends BaseActivity<MyMedalPresent> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyMedalActivityAdapter adapter;
    private BaseViewHolder headerViewHolder;
    /**
     * The last model passed to getMedalList; the item click listener reads each medal's type and
     * name from it by position.
     */
    private MedalListItem medalListItem;

    @Override
    public int getLayoutId() {
        StatusBarUtils.setWindowStatusBarColor(this, 0xFF08AAA4);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        return R.layout.my_medal_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        topBar.setTitle("");
        topBar.addLeftImageButton(R.mipmap.arrow_back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setBackgroundColor(0xFF08AAA4);
        // Runs before getNetData, so that adapter and headerViewHolder already exist when
        // getMedalList uses them.
        initRecyclerView();
        getNetData();
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter starts with no data, so no medal item exists to click until getMedalList
        // supplies both the list and medalListItem.
        adapter = new MyMedalActivityAdapter(R.layout.my_medal_view_item_layout, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // type is passed as a string by concatenating it with "".
                Router.newIntent(MyMedalActivity.this)
                        .to(MedalListActivity.class)
                        .putString("type",""+medalListItem.getData().getVos().get(position).getType())
                        .putString("name",medalListItem.getData().getVos().get(position).getMedalName())
                        .launch();
            }
        });
        // The header is inflated without a parent and wrapped in a BaseViewHolder, so its text can
        // be set later through the holder.
        View headerView = View.inflate(context, R.layout.my_medal_header_layout, null);
        headerViewHolder = new BaseViewHolder(headerView);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public MyMedalPresent newP() {
        return new MyMedalPresent();
    }

    @Override
    public void getNetData() {
        getP().getMedalList(String.valueOf(SpUtils.get(this, Constants.StudentId, "")));
    }

    public void getMedalList(MedalListItem model) {
        this.medalListItem = model;
        adapter.setNewData(model.getData().getVos());
        // The header text is built from a label, the medal count and a unit suffix, all passed to
        // the holder together.
        headerViewHolder.setText(R.id.medal_num, " . 已获勋章",model.getData().getMedalCount(),"枚");
    }
}
