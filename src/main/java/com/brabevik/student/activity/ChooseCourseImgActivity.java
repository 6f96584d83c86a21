/*
 * Loads the current student's subjects into a five-column grid and returns the one tapped. Tapping
 * the custom slot when it has no stuId yet opens a name dialog. The dialog's confirm sends stuId
 * and the name as JSON, and the reply arrives in modifyCourseTag, which fills in the slot with the
 * returned id and the typed name before returning it. select marks one row, and returnSubject puts
 * the three extras in the result and finishes. diyName holds the typed name between the dialog and
 * the reply.
 */
package com.brabevik.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabevik.student.R;
import com.brabevik.student.adapter.EditCourseActivityAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.ChooseCourseListItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.ChooseCourseImgPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Picks the subject (and with it the icon) of a course from the student's subject list. A normal
 * subject is returned at once; the custom slot (type 1) first asks for a name and saves it.
 * The choice goes back with result code 10 as subjectId, subjectName and subjectIcon.
 */
public class ChooseCourseImgActivity extends BaseActivity<ChooseCourseImgPresent> {

    private EditCourseActivityAdapter adapter;
    /**
     * Set when the dialog confirms. modifyCourseTag reads it, since the reply carries only the new
     * id.
     */
    private String diyName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_course_img;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("选择科目");
        topBar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new EditCourseActivityAdapter(R.layout.edit_course_view_item_layout, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChooseCourseListItem.DataBean item = (ChooseCourseListItem.DataBean) adapter.getItem(position);
                // Once the custom slot has a stuId, it is returned like any other subject, without
                // the dialog.
                if (item.getType() == 1 && TextUtils.isEmpty(item.getStuId())) {
                    showEditTextDialog();
                } else {
                    select(position);
                    // Returns the id as text, the name, and getIconSelect as the icon.
                    returnSubject(String.valueOf(item.getId()), item.getName(), item.getIconSelect());
                }
            }
        });
        recyclerView.setAdapter(adapter);
        getNetData();
    }

    @Override
    public ChooseCourseImgPresent newP() {
        return new ChooseCourseImgPresent();
    }

    @Override
    public void getNetData() {
        // The student id comes from SpUtils, or "" when none is stored.
        getP().getChooseCourseList(String.valueOf(SpUtils.get(this, Constants.StudentId, "")));
    }

    public void getChooseCourseList(ChooseCourseListItem chooseCourseListItem) {
        adapter.setNewData(chooseCourseListItem.getData());
    }

    /**
     * The custom name was saved; the reply's data is the new subject id.
     */
    public void modifyCourseTag(SuccessItem successItem) {
        // Only the first row of type 1 is updated. If no such row exists, no result is set and the
        // screen stays open.
        for (int i = 0; i < adapter.getData().size(); i++) {
            ChooseCourseListItem.DataBean item = adapter.getData().get(i);
            if (item.getType() == 1) {
                // The reply's data must be a numeric string, because Long.parseLong throws on
                // anything else.
                item.setId(Long.parseLong(successItem.getData()));
                item.setName(diyName);
                select(i);
                // The id handed back is the reply's own text, the same value that was just parsed.
                returnSubject(successItem.getData(), diyName, item.getIconSelect());
                return;
            }
        }
    }

    private void select(int position) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Exactly one row gets 1: position 2 in a five-row list gives 0,0,1,0,0. A position
            // outside the list leaves every row at 0.
            adapter.getData().get(i).setIsSelect(i == position ? 1 : 0);
        }
        adapter.notifyDataSetChanged();
    }

    private void returnSubject(String subjectId, String subjectName, String subjectIcon) {
        Intent intent = new Intent();
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("subjectIcon", subjectIcon);
        // Callers must check for result code 10, since RESULT_OK is not used.
        setResult(10, intent);
        finish();
    }

    private void showEditTextDialog() {
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("自定义")
                .setPlaceholder("请填写自定义名称")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        CharSequence text = builder.getEditText().getText();
                        // An empty name shows a toast and keeps the dialog open, because the
                        // return skips the dismiss.
                        if (TextUtils.isEmpty(text)) {
                            L.showShort(ChooseCourseImgActivity.this, "请填入自定义名称");
                            return;
                        }
                        diyName = text.toString();
                        Map<String, String> map = new HashMap<>();
                        map.put("stuId", String.valueOf(SpUtils.get(ChooseCourseImgActivity.this, Constants.StudentId, "")));
                        map.put("name", diyName);
                        getP().modifyCourseTag(ToJsonFactory.toJson(map));
                        // The dialog closes once the request is sent. The screen finishes only
                        // when modifyCourseTag gets the reply.
                        dialog.dismiss();
                    }
                })
                .create(R.style.DialogTheme2).show();
    }
}
