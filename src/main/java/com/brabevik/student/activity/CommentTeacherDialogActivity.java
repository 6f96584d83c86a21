/*
 * Shows a bottom-anchored dialog where a student rates a teacher from one to five stars, picks
 * labels for that rating, writes up to 200 characters and submits. The presenter fetches label
 * groups per star level, and getCommentInfo stores them in commentTeacherDialog. Each rating
 * change calls setTag, which copies the matching group's labels and ids into the parallel lists
 * values and idValues and rebuilds the tags through setIdFlowlayout. Tag selections become label
 * beans, and the confirm click packs them with the rating, text and anonymity flag into a JSON
 * upload sent through the presenter.
 */
package com.brabevik.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.JsonToRequestBodyFactory;
import com.brabevik.student.model.CommentList;
import com.brabevik.student.model.CommentTeacherDialog;
import com.brabevik.student.model.CommentUpload;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.CommentTeacherDialogActivityPresent;
import com.brabevik.student.tag.FlowLayout;
import com.brabevik.student.tag.TagAdapter;
import com.brabevik.student.tag.TagFlowLayout;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.RatingBarUtils;
import com.brabevik.student.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 发布评论-老师
 */
public class CommentTeacherDialogActivity extends BaseActivity<CommentTeacherDialogActivityPresent> {


    TagFlowLayout idFlowlayout;
    RatingBar comment;
    ImageView anonymous;
    EditText commentContent;
    TextView commentResult;
    TextView nums;
    TextView teacherName;

    /**
     * Starts true, so a comment is anonymous unless the user taps the anonymity row; the confirm
     * branch sends true as 1 and false as 0.
     */
    private boolean isHide = true;

    private int mCount = 0;
    private int resultCode = 10;

    /**
     * idValues and values are parallel: the label and id at the same index belong together, so
     * setTag clears and fills both in one loop and onSelected reads both at the same tag position.
     */
    List<Long> idValues = new ArrayList<Long>();
    List<String> values = new ArrayList<String>();
    private Intent tIntent;
    private List<String> dataList;
    private TagAdapter<String> tagAdapter;
    private CommentTeacherDialog commentTeacherDialog;
    List<Integer> selectPos = new ArrayList<Integer>();
    private CommentList.DataBean dataBeen;
    private CommentUpload.CommentTeacherLabelsBean commentStudentLabelsBean;
    /**
     * The labels sent with the upload; rebuilt from scratch on every selection change and emptied
     * whenever the tag set is rebuilt.
     */
    List<CommentUpload.CommentTeacherLabelsBean> commentStudentLabelsBeans;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Stretches the window to full width and pins it to the bottom, so the activity appears as
        // a sheet that slides up with the animationUp style.
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        win.setAttributes(params);

        this.getWindow().setWindowAnimations(R.style.animationUp);

        // Fills the view fields and click handlers through
        // CommentTeacherDialogActivity_ViewBinding; the listeners and text watcher attached in
        // initView need these fields, so binding has to come before initView.
        ButterKnife.bind(this);
        tIntent = new Intent();

        // The caller must pass a CommentList.DataBean under the extra key "data"; getExtras()
        // returns null when the intent has no extras, and the bean's teacher name and task,
        // student and teacher ids are read later.
        dataBeen = (CommentList.DataBean) getIntent().getExtras().get("data");

        commentStudentLabelsBeans = new ArrayList<>();
        dataList = new ArrayList<>();
        // Stands in until getCommentInfo stores the server response; setTag reads label groups
        // from whatever object is held here.
        commentTeacherDialog = new CommentTeacherDialog();

        initView();
    }

    public void initView() {
        RatingBarUtils.Companion.setRatingBarHeight(this, comment, R.mipmap.big_star_f);
        comment.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is truncated, so 3.5 stars selects the three-star labels; 0
                // matches no case in setTag and leaves the previous tags on screen.
                int progress = (int) rating;
                setTag(progress);
            }
        });

        commentContent.addTextChangedListener(mTextWatcher);

        teacherName.setText("评价" + dataBeen.getTeacherName());

        // Asks the presenter for the label groups; the response comes back through getCommentInfo.
        getP().getCommentInfo();
    }

    @Override
    public CommentTeacherDialogActivityPresent newP() {
        return new CommentTeacherDialogActivityPresent();
    }

    @Override
    public void getNetData() {

    }

    /**
     * Only a 200 code replaces the held label data; it then sets the dialog to five stars and
     * shows the five-star labels and result text.
     */
    public void getCommentInfo(CommentTeacherDialog teacherDialog) {
        if (teacherDialog.getCode() == 200) {
            commentTeacherDialog = teacherDialog;
            comment.setRating(5.0f);
            setTag(5);
            commentResult.setText(Utils.getTCourseCommentResult(5));
        } else {
            teacherDialog.getCode();
        }

    }

    /**
     * A 200 code closes the dialog and sets the shared CApplication.commentNeedRefresh flag. Any
     * message other than "success" is shown as a toast, whatever the code.
     */
    public void uploadComment(SuccessItem successItem) {
        if (successItem.getCode() == 200) {
            finish();
            CApplication.commentNeedRefresh = true;
        } else {
            successItem.getCode();
        }
        if (!successItem.getMsg().equals("success")) {
            L.showShort(CommentTeacherDialogActivity.this, successItem.getMsg());
        }
    }


    /**
     * Keeps the counter text at length/200 and removes input that pushes the text past 200
     * characters.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        public void onTextChanged(CharSequence sequence, int start, int before,
                                  int count) {
            // Holds the whole current text, which afterTextChanged measures.
            temp = sequence;
        }

        public void beforeTextChanged(CharSequence sequence, int start,
                                      int before, int count) {

        }

        public void afterTextChanged(Editable editable) {
            editStart = commentContent.getSelectionStart();
            editEnd = commentContent.getSelectionEnd();
            // On an over-long pass this shows the length before trimming; the setText below
            // re-fires this watcher, which writes the counter again.
            nums.setText(temp.length() + "/" + 200);
            if (temp.length() > 200) {
                L.showShort(CommentTeacherDialogActivity.this, "你输入的字数已经超过了限制！");
                // Removes the character just before the cursor, usually the one just typed: with
                // 201 characters and the cursor at 201, it deletes the range 200 to 201, and the
                // cursor position saved before the deletion is restored afterwards.
                editable.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                commentContent.setText(editable);
                commentContent.setSelection(tempSelection);
            }
        }
    };


    /**
     * Maps a star count from 1 to 5 to its label group (getOne through getFive), replaces values
     * and idValues with that group's labels and ids, sets the result text for the count and
     * rebuilds the tags; the five cases differ only in which group they read.
     */
    public void setTag(int type) {
        switch (type) {
            case 5:
                values.clear();
                idValues.clear();
                for (int i = 0; i < commentTeacherDialog.getData().getFive().size(); i++) {
                    values.add(commentTeacherDialog.getData().getFive().get(i).getCommentLabel());
                    idValues.add(commentTeacherDialog.getData().getFive().get(i).getCommentLabelId());
                }
                commentResult.setText(Utils.getTCourseCommentResult(5));
                setIdFlowlayout();
                break;
            case 4:
                values.clear();
                idValues.clear();
                for (int i = 0; i < commentTeacherDialog.getData().getFour().size(); i++) {
                    values.add(commentTeacherDialog.getData().getFour().get(i).getCommentLabel());
                    idValues.add(commentTeacherDialog.getData().getFour().get(i).getCommentLabelId());
                }
                commentResult.setText(Utils.getTCourseCommentResult(4));
                setIdFlowlayout();
                break;
            case 3:
                values.clear();
                idValues.clear();
                for (int i = 0; i < commentTeacherDialog.getData().getThree().size(); i++) {
                    values.add(commentTeacherDialog.getData().getThree().get(i).getCommentLabel());
                    idValues.add(commentTeacherDialog.getData().getThree().get(i).getCommentLabelId());
                }
                commentResult.setText(Utils.getTCourseCommentResult(3));
                setIdFlowlayout();
                break;
            case 2:
                values.clear();
                idValues.clear();
                for (int i = 0; i < commentTeacherDialog.getData().getTwo().size(); i++) {
                    values.add(commentTeacherDialog.getData().getTwo().get(i).getCommentLabel());
                    idValues.add(commentTeacherDialog.getData().getTwo().get(i).getCommentLabelId());
                }
                commentResult.setText(Utils.getTCourseCommentResult(2));
                setIdFlowlayout();
                break;
            case 1:
                values.clear();
                idValues.clear();
                for (int i = 0; i < commentTeacherDialog.getData().getOne().size(); i++) {
                    values.add(commentTeacherDialog.getData().getOne().get(i).getCommentLabel());
                    idValues.add(commentTeacherDialog.getData().getOne().get(i).getCommentLabelId());
                }
                commentResult.setText(Utils.getTCourseCommentResult(1));
                setIdFlowlayout();
                break;
        }
    }

    /**
     * Each rebuild makes a new adapter, which drops earlier selections; clearing both lists first
     * keeps the upload from carrying labels of another star level.
     */
    public void setIdFlowlayout(){
        commentStudentLabelsBeans.clear();
        selectPos.clear();
        tagAdapter = new TagAdapter<String>(values) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(CommentTeacherDialogActivity.this).inflate(R.layout.flow_check_comment,
                        idFlowlayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public boolean setSelected(int position, String s) {
                return s.equals("Android");
            }
        };

        idFlowlayout.setAdapter(tagAdapter);
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });

        idFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Rebuilds the upload labels from the full set of selected positions each time,
                // looking up each position in both parallel lists; the set's iteration order
                // decides the order of the labels sent.
                commentStudentLabelsBeans.clear();
                selectPos.clear();
                selectPos.addAll(selectPosSet);
                for (int i = 0; i < selectPos.size(); i++) {
                    commentStudentLabelsBean = new CommentUpload.CommentTeacherLabelsBean();
                    L.i("" + selectPos.get(i));
                    L.i("" + idValues.get(selectPos.get(i)));
                    L.i("" + values.get(selectPos.get(i)));
                    commentStudentLabelsBean.setCommentLabelId(idValues.get(selectPos.get(i)));
                    commentStudentLabelsBean.setCommentLabel(values.get(selectPos.get(i)));
                    commentStudentLabelsBeans.add(commentStudentLabelsBean);
                }
                L.i("choose:" + selectPos.toString());
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the exit animation on every close, including the one after a successful upload.
        overridePendingTransition(0, R.anim.pop_exit_anim);
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_teacher_dialog;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both zwl and exit close the dialog without uploading.
            case R.id.zwl:
                finish();
                break;
            case R.id.confirm:
                // An empty text, or one made only of spaces, blocks submission.
                if (commentContent.getText().toString().trim().equals("")) {
                    L.showShort(CommentTeacherDialogActivity.this, "请输入点评内容");
                } else {
                    CommentUpload commentUpload = new CommentUpload();
                    commentUpload.setTaskId(dataBeen.getTaskId());
                    // The truncated star count is sent as the rating.
                    commentUpload.setComment((int) comment.getRating());
                    if (isHide) {
                        commentUpload.setAnonymous(1);
                    } else {
                        commentUpload.setAnonymous(0);
                    }
                    commentUpload.setStudentId(dataBeen.getStudentId());
                    commentUpload.setTeacherId(dataBeen.getTeacherId());
                    // The untrimmed text is sent, including any leading or trailing spaces.
                    commentUpload.setComentInfo(commentContent.getText().toString());
                    // Holds only labels chosen since the last rating change; with none chosen an
                    // empty list is sent.
                    commentUpload.setCommentTeacherLabels(commentStudentLabelsBeans);
                    L.i(new Gson().toJson(commentUpload));
                    // The JSON is logged and then wrapped into a request body; the reply arrives
                    // in uploadComment.
                    getP().uploadComment(JsonToRequestBodyFactory.toJson(new Gson().toJson(commentUpload)));
                }
                break;
            case R.id.l_anonymous:
                // The flag and the icon change together, so the picture always matches what
                // confirm will send.
                if (isHide) {
                    anonymous.setImageResource(R.mipmap.no_hide_name);
                    isHide = false;
                } else {
                    anonymous.setImageResource(R.mipmap.hide_name);
                    isHide = true;
                }
                break;
            case R.id.exit:
                finish();
                break;
        }
    }
}
