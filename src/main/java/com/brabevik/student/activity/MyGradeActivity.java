/*
 * Shows a student's growth level. initData sets up the dark top bar and asks
 * MyGradeActivityPresent for grade data using the stored student id. getMyGrade fills the screen
 * from a MyGradeItem: the total score, explanation text, avatar and name. It then walks the list
 * of level thresholds to find the interval holding the score, and shows one of three marker
 * layouts plus the two bounding level names. Two rows open the growth-record screen and a web page
 * about growth values.
 */
package com.brabevik.student.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;
import com.brabevik.student.adapter.MyAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.MyGradeItem;
import com.brabevik.student.presenter.MyGradeActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.widget.StatusBarUtils;

import java.util.List;

public class MyGradeActivity extends BaseActivity<MyGradeActivityPresent> {

    @BindView(R.id.qm_topbar)
    QMUITopBar qmTopbar;
    private List<String> tabs;
    private List<Fragment> fragments;
    private MyAdapter work_Adapter;

    @BindView(R.id.left_view)
    LinearLayout leftView;
    @BindView(R.id.right_view)
    LinearLayout rightView;
    @BindView(R.id.left_art)
    TextView leftArt;
    @BindView(R.id.left_art_value)
    TextView leftArtValue;
    @BindView(R.id.right_art)
    TextView rightArt;
    @BindView(R.id.right_art_value)
    TextView rightArtValue;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.totalScore)
    TextView totalScore;
    @BindView(R.id.p_1)
    RelativeLayout p1;
    @BindView(R.id.p_2)
    RelativeLayout p2;
    @BindView(R.id.p_3)
    RelativeLayout p3;
    @BindView(R.id.c_dot)
    ImageView cDot;
    @BindView(R.id.tv_grade_tips)
    TextView tv_grade_tips;

    @Override
    public int getLayoutId() {
        // The status bar and the top bar set up in initView use the same 0xFF353B50 colour, so
        // they read as one band.
        StatusBarUtils.setWindowStatusBarColor(this, 0xFF353B50);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        return R.layout.my_grade_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        qmTopbar.setTitle("等级");
        qmTopbar.setBackgroundColor(0xFF353B50);
        qmTopbar.setTitleColor(Color.WHITE);
        // The back button only finishes this activity; R.id.qmui_topbar_item_left_back is the id
        // given to the added button.
        qmTopbar.addLeftImageButton(R.mipmap.arrow_back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getNetData();
    }

    @Override
    public MyGradeActivityPresent newP() {
        return new MyGradeActivityPresent();
    }

    @Override
    public void getNetData() {
        // SpUtils.get returns the saved student id, or "" when none is stored, and String.valueOf
        // turns the returned object into the request parameter.
        getP().getMyGrade(String.valueOf(SpUtils.get(this, Constants.StudentId, "")));
    }

    /**
     * Renders one grade response. The score-config list is read as ascending thresholds, with
     * entries i-1 and i forming one interval. The loop does not stop at the first match, so when
     * several intervals hold the score, the last one decides the views. Example with thresholds 0,
     * 100, 300 and total 100: i=0 fails because 100 < 100 is false; i=1 matches and shows p3; i=2
     * matches again with the score on its lower bound, shows p1, labels 100 and 300, and hides
     * rightView because 2 is the last index.
     */
    public void getMyGrade(MyGradeItem model) {
        totalScore.setText(model.getData().getTotalScore() + "");
        tv_grade_tips.setText(String.format("%s", model.getData().getExplain()));
        // The avatar address comes from stored preferences, not from the response, and the default
        // header image serves both as placeholder and on error.
        GlideUtils.loadCircleImageViewHolderAndErr(String.valueOf(SpUtils.get(this, Constants.StudentPic, "")), headImg, R.mipmap.student_header, R.mipmap.student_header);
        L.i(String.valueOf(SpUtils.get(this, Constants.StudentName, "")));
        name.setText(String.valueOf(SpUtils.get(this, Constants.StudentName, "")));
        // With an empty config list the loop body never runs, and the marker and label views keep
        // whatever state they already had.
        for (int i = 0; i < model.getData().getScoreConfig().size(); i++) {
            // The first interval is half-open, so a score equal to entry 1 fails here and is
            // picked up by the i=1 branch instead. get(1) is read whenever the score is at or
            // above entry 0, so the list needs at least two entries in that case.
            if (i == 0) {
                if (model.getData().getTotalScore() >= model.getData().getScoreConfig().get(0).getScore() && model.getData().getTotalScore() < model.getData().getScoreConfig().get(1).getScore()) {
                    // On the lower bound the start marker p1 shows without the dot; inside the
                    // interval the middle marker p2 and the dot show instead. With thresholds 0
                    // and 100, a score of 0 gives p1 and a score of 50 gives p2 plus cDot.
                    if (model.getData().getTotalScore() == model.getData().getScoreConfig().get(0).getScore()) {
                        p1.setVisibility(View.VISIBLE);
                        p2.setVisibility(View.GONE);
                        p3.setVisibility(View.GONE);
                        cDot.setVisibility(View.GONE);
                    } else {
                        p1.setVisibility(View.GONE);
                        p2.setVisibility(View.VISIBLE);
                        p3.setVisibility(View.GONE);
                        cDot.setVisibility(View.VISIBLE);
                    }
                    leftArt.setText(model.getData().getScoreConfig().get(0).getLevelName());
                    leftArtValue.setText(model.getData().getScoreConfig().get(0).getScore() + "成长值");
                    rightArt.setText(model.getData().getScoreConfig().get(1).getLevelName());
                    rightArtValue.setText(model.getData().getScoreConfig().get(1).getScore() + "成长值");
                    // leftView is hidden only for the first interval, since no level lies below
                    // entry 0; nothing in this method makes it visible again.
                    leftView.setVisibility(View.INVISIBLE);
                }

            } else {
                // Later intervals are closed on both ends, so a score equal to a shared threshold
                // matches two consecutive intervals, and the higher one, visited last, wins.
                if (model.getData().getTotalScore() >= model.getData().getScoreConfig().get(i - 1).getScore() && model.getData().getTotalScore() <= model.getData().getScoreConfig().get(i).getScore()) {

                    if (model.getData().getTotalScore() == model.getData().getScoreConfig().get(i - 1).getScore()) {
                        p1.setVisibility(View.VISIBLE);
                        p2.setVisibility(View.GONE);
                        p3.setVisibility(View.GONE);
                        cDot.setVisibility(View.GONE);
                    } else if (model.getData().getTotalScore() == model.getData().getScoreConfig().get(i).getScore()) {
                        p1.setVisibility(View.GONE);
                        p2.setVisibility(View.GONE);
                        p3.setVisibility(View.VISIBLE);
                        cDot.setVisibility(View.GONE);
                    } else {
                        p1.setVisibility(View.GONE);
                        p2.setVisibility(View.VISIBLE);
                        p3.setVisibility(View.GONE);
                        cDot.setVisibility(View.VISIBLE);
                    }
                    leftArt.setText(model.getData().getScoreConfig().get(i - 1).getLevelName());
                    leftArtValue.setText(model.getData().getScoreConfig().get(i - 1).getScore() + "成长值");
                    rightArt.setText(model.getData().getScoreConfig().get(i).getLevelName());
                    rightArtValue.setText(model.getData().getScoreConfig().get(i).getScore() + "成长值");
                    // The top interval has no next level, so the right-hand level block is hidden;
                    // like leftView, it is not restored in this method.
                    if (i == model.getData().getScoreConfig().size() - 1) {
                        rightView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife finds the @BindView fields and @OnClick targets in the activity's content,
        // so binding comes after super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * Both rows share one handler and are told apart by view id.
     */
    @OnClick({R.id.grow_detail, R.id.grow_detail_shuoming})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.grow_detail:
                Router.newIntent(this).to(GrowRecoderActivity.class).launch();
                break;
            case R.id.grow_detail_shuoming:
                // WebActivity receives the page title and address as the "title" and "src" string
                // extras.
                Router.newIntent(this).to(WebActivity.class).putString("title", "成长值说明").putString("src", "https://app.example/#/growUp").launch();
                break;
        }
    }
}
