/*
 * Lists the students found by a phone-number or e-mail search and lets the parent tick any of
 * them. bind() sends every row, ticked or not, with the stored parent id. The presenter's reply
 * arrives in uploadStudentInfo, which stores the first ticked row as the current student, sets the
 * refresh flags and closes the grouped screens. The rows' bindStatus values are the shared state:
 * the tap handler writes them, and bind and getFirstTicked read them.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.adapter.BindStudentActivityAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.BindStudentInfo;
import com.brabevik.student.model.BindStudentList;
import com.brabevik.student.presenter.BindStudentActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The students found for a phone number or e-mail (the "data" extra). Tapping a row ticks or
 * unticks it; the button binds the ticked students to the parent.
 */
public class BindStudentActivity extends BaseActivity<BindStudentActivityPresent> {

    private BindStudentActivityAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_student;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("绑定学员");
        topBar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The "data" extra must hold a BindStudentList. Its list feeds the adapter directly, so
        // the ticks change those same objects.
        BindStudentList bindStudentList = (BindStudentList) getIntent().getSerializableExtra("data");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BindStudentActivityAdapter(R.layout.layout_query_study_item, bindStudentList.getData());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BindStudentList.DataBean item = (BindStudentList.DataBean) adapter.getItem(position);
                // 0 becomes 1 and any other value becomes 0. A row that arrives with status 1
                // therefore starts ticked and is sent as ticked unless it is tapped.
                item.setBindStatus(item.getBindStatus() == 0 ? 1 : 0);
                // Redraws every row so that each tick mark follows the new status.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind();
            }
        });
    }

    /**
     * Sends every row with its bindStatus, as the server expects the whole list.
     */
    private void bind() {
        // At least one row must be ticked. If none is, a toast is shown and no request is sent.
        if (getFirstTicked() == null) {
            L.showShort(this, "请选择要绑定的学员");
            return;
        }
        List<HashMap<String, String>> list = new ArrayList<>();
        for (BindStudentList.DataBean item : adapter.getData()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("studentId", String.valueOf(item.getStudentId()));
            map.put("type", String.valueOf(item.getType()));
            map.put("bindStatus", String.valueOf(item.getBindStatus()));
            // parentId is the stored UserId, the same for every row, or "" when none is stored.
            map.put("parentId", String.valueOf(SpUtils.get(this, Constants.UserId, "")));
            list.add(map);
        }
        getP().uploadStudentInfo(ToJsonFactory.toJson(list));
    }

    /**
     * Returns the first row in list order whose bindStatus is 1, or null when no row is ticked.
     */
    private BindStudentList.DataBean getFirstTicked() {
        for (BindStudentList.DataBean item : adapter.getData()) {
            if (item.getBindStatus() == 1) {
                return item;
            }
        }
        return null;
    }

    @Override
    public BindStudentActivityPresent newP() {
        return new BindStudentActivityPresent();
    }

    @Override
    public void getNetData() {
    }

    /**
     * The first ticked student becomes the current one, every cached screen reloads, and the
     * search screens that led here (added to CApplication's group) close with this one.
     */
    public void uploadStudentInfo(BindStudentInfo model) {
        // The first ticked row is looked up again here. With rows 2 and 4 ticked, row 2 becomes
        // the current student, and its id, picture, name and type are stored.
        BindStudentList.DataBean bind = getFirstTicked();
        SpUtils.put(this, Constants.StudentId, String.valueOf(bind.getStudentId()));
        SpUtils.put(this, Constants.StudentPic, bind.getUrl());
        SpUtils.put(this, Constants.StudentName, bind.getStudentName());
        SpUtils.put(this, Constants.type, String.valueOf(bind.getType()));
        // Sets every page flag apart from the two search flags and isAppointmentFlag, so the pages
        // reload for the new student.
        CApplication.homeNaNeedRefresh = true;
        CApplication.homeNeedRefresh = true;
        CApplication.mineNeedRefresh = true;
        CApplication.homePageNeedRefresh = true;
        CApplication.datePageNeedRefresh = true;
        CApplication.homeworkPageNeedRefresh = true;
        CApplication.commentNeedRefresh = true;
        CApplication.growNeedRefresh = true;
        CApplication.appointNeedRefresh = true;
        L.showShort(this, "绑定成功");
        // Closes the screens added to the group before this one finishes.
        CApplication.exitActivity();
        finish();
    }
}
