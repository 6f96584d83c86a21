/*
 * Shows one student's medals of one type as a swipeable pager of medal images, with a row of ten
 * dots and ten grade labels under it. getNetData asks the presenter for the medal data, using the
 * stored student id and the intent's "type" extra. getCurrentMedal builds one page per entry in
 * data.vos through addView, sets up the pager and its listener, and then styles the screen for the
 * earned level. Level L maps to page L-1, dot L and grade label L, and level 0 shows page 0 with
 * nothing earned. The share button reads currentIndex and currentMedalItem, which both
 * getCurrentMedal and onPageSelected keep up to date.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;
import com.brabevik.student.adapter.MyViewPagerAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.CurrentMedalItem;
import com.brabevik.student.model.MedalListItem;
import com.brabevik.student.presenter.MedalListActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.LoopTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic parameter fixes the presenter type that newP creates and that getNetData reaches
 * through getP().
 */
public class MedalListActivity extends BaseActivity<MedalListActivityPresent> {

    /**
     * Holds one inflated medal page per vos entry. A page position is a zero-based index into vos
     * and stands for level position+1, so an earned level L starts on page L-1.
     */
    @BindView(R.id.vp_loop)
    ViewPager vpLoop;
    @BindView(R.id.qm_topbar)
    QMUITopBar qmTopbar;
    /**
     * Title label: the intent's "name" extra, then "Lv." and a number. The number is the earned
     * level on load and becomes the selected page's seqNo after a swipe.
     */
    @BindView(R.id.name)
    TextView name;
    /**
     * Shows the memo of the selected vos entry; the load code and every page selection both write
     * it.
     */
    @BindView(R.id.times)
    TextView times;
    /**
     * Visible only on earned pages, where level is greater than the page index. It is always
     * toggled opposite to noGet.
     */
    @BindView(R.id.share)
    QMUIRoundButton share;
    /**
     * Shown on pages not yet earned, and on page 0 when level is 0. It is always the inverse of
     * share.
     */
    @BindView(R.id.no_get)
    TextView noGet;
    /**
     * The ten dots stand for levels 1 to 10. The level switch in getCurrentMedal gives the current
     * level's dot green_dot and every other dot gray_dot. At level 0 all ten dots are gray.
     */
    @BindView(R.id.grey_dot_1)
    ImageView grayDot1;
    @BindView(R.id.grey_dot_2)
    ImageView grayDot2;
    @BindView(R.id.grey_dot_3)
    ImageView grayDot3;
    @BindView(R.id.grey_dot_4)
    ImageView grayDot4;
    @BindView(R.id.grey_dot_5)
    ImageView grayDot5;
    @BindView(R.id.grey_dot_6)
    ImageView grayDot6;
    @BindView(R.id.grey_dot_7)
    ImageView grayDot7;
    @BindView(R.id.grey_dot_8)
    ImageView grayDot8;
    @BindView(R.id.grey_dot_9)
    ImageView grayDot9;
    @BindView(R.id.grey_dot_10)
    ImageView grayDot10;
    /**
     * Grade label N matches page N-1 and level N. The selected or earned label gets size dp2px(5)
     * and the others dp2px(4). Only the load-time level switch sets their colors; swiping changes
     * sizes only.
     */
    @BindView(R.id.grade_1)
    TextView grade1;
    @BindView(R.id.grade_2)
    TextView grade2;
    @BindView(R.id.grade_3)
    TextView grade3;
    @BindView(R.id.grade_4)
    TextView grade4;
    @BindView(R.id.grade_5)
    TextView grade5;
    @BindView(R.id.grade_6)
    TextView grade6;
    @BindView(R.id.grade_7)
    TextView grade7;
    @BindView(R.id.grade_8)
    TextView grade8;
    @BindView(R.id.grade_9)
    TextView grade9;
    @BindView(R.id.grade_10)
    TextView grade10;
    /**
     * Index into vos of the page on screen, which onViewClicked uses to choose what to share. It
     * is set on load (level-1, or 0 for level 0) and again on every page selection.
     */
    private int currentIndex = 0;
    /**
     * Pages handed to MyViewPagerAdapter, filled by addView in vos order. Entries are only ever
     * added, so a second getCurrentMedal call would append a second full set after the first.
     */
    private List<View> views = new ArrayList<>();
    /**
     * The last response given to getCurrentMedal. onViewClicked rebuilds all share data from it,
     * so it stays null until getCurrentMedal has run.
     */
    private CurrentMedalItem currentMedalItem;

    /**
     * Loading runs initData, then initView, then getNetData. Nothing on screen is filled from data
     * until getCurrentMedal runs with a CurrentMedalItem.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Does no view setup of its own and only starts the request.
     */
    private void initView() {
        getNetData();
    }

    /**
     * The layout must contain every id bound above, including the pager, labels, share button, ten
     * dots and ten grade labels, or ButterKnife cannot bind the required views.
     */
    @Override
    public int getLayoutId() {
        return R.layout.medal_list_layout;
    }

    /**
     * Returns a new presenter, which provides the getCurrentMedal request that getNetData sends.
     */
    @Override
    public MedalListActivityPresent newP() {
        return new MedalListActivityPresent();
    }

    /**
     * The student id comes from SpUtils, defaulting to "", and String.valueOf turns whatever is
     * stored into text. The type is the launching intent's "type" extra, which is null if the
     * launcher did not put it.
     */
    @Override
    public void getNetData() {
        getP().getCurrentMedal(String.valueOf(SpUtils.get(this, Constants.StudentId, "")), getIntent().getStringExtra("type"));
    }

    public void getMedalList(MedalListItem model) {
    }

    /**
     * Builds the whole screen from one response in a fixed order: pages, adapter, pager settings,
     * swipe listener, initial page, then level styling. It requires data.vos to be non-empty,
     * because vos.get(0) is read at level 0. For a level L above 0 it also requires at least L
     * entries, because vos.get(L-1) is read.
     */
    public void getCurrentMedal(CurrentMedalItem model) {
        // Saved first so that onViewClicked can read the same response that built the pages.
        this.currentMedalItem = model;
        // Pages are inflated before the adapter is created and set, so the pager has them when it
        // first lays out.
        addView(model);
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(views, this);
        vpLoop.setAdapter(myViewPagerAdapter);
        // Keeps up to three pages on each side of the shown one attached, instead of ViewPager's
        // default of one.
        vpLoop.setOffscreenPageLimit(3);
        // false keeps the normal drawing order, first page drawn first. LoopTransformer is then
        // applied to each page as it scrolls.
        vpLoop.setPageTransformer(false, new LoopTransformer());
        // Clears the title of the inherited topBar. Name and level appear in the name label
        // instead.
        topBar.setTitle("");
        // This listener is attached before setCurrentItem further down. ViewPager reports a change
        // of page to it, so starting on any page other than 0 also runs onPageSelected once during
        // load.
        vpLoop.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Refreshes the screen for page position p, which indexes vos and stands for level
            // p+1. The earned test compares against the overall level: with level 3, pages 0 to 2
            // show share and pages 3 onward show noGet. Any p at or past vos.size() would make the
            // get calls throw.
            @Override
            public void onPageSelected(int position) {
                L.i(position + "index");
                // On a swipe the title number is the page's own seqNo rather than the overall
                // level, so it names the medal shown on that page.
                name.setText(getIntent().getStringExtra("name") + "Lv." + model.getData().getVos().get(position).getSeqNo());
                times.setText(model.getData().getVos().get(position).getMemo());
                // Example: level 3 and position 2 gives 3 > 2, so the page is earned and share
                // appears. Position 3 fails the test and shows noGet. At level 0 no page passes.
                if (model.getData().getLevel() > position) {
                    noGet.setVisibility(View.GONE);
                    share.setVisibility(View.VISIBLE);
                } else {
                    noGet.setVisibility(View.VISIBLE);
                    share.setVisibility(View.GONE);
                }
                // Must be set on every selection, because onViewClicked picks the vos entry to
                // share by this index.
                currentIndex = position;
                // Enlarges grade label position+1 to dp2px(5) and sets all others to dp2px(4); for
                // example, position 2 enlarges grade3. Each case writes the same memo again that
                // was already set above. A position of 10 or more matches no case, so the sizes
                // from the previous page stay.
                switch (position) {
                    case 0:
                        times.setText(model.getData().getVos().get(0).getMemo());
                        grade1.setTextSize(Utils.dp2px(MedalListActivity.this, 5.0f));
                        grade2.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade3.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade4.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade5.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade6.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade7.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade8.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade9.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade10.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        break;
                    case 1:
                        times.setText(model.getData().getVos().get(1).getMemo());
                        grade1.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade2.setTextSize(Utils.dp2px(MedalListActivity.this, 5.0f));
                        grade3.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade4.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade5.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade6.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade7.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade8.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade9.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade10.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        break;
                    case 2:
                        times.setText(model.getData().getVos().get(2).getMemo());
                        grade1.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade2.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade3.setTextSize(Utils.dp2px(MedalListActivity.this, 5.0f));
                        grade4.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade5.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade6.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade7.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade8.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade9.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade10.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        break;
                    case 3:
                        times.setText(model.getData().getVos().get(3).getMemo());
                        grade1.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade2.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade3.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade4.setTextSize(Utils.dp2px(MedalListActivity.this, 5.0f));
                        grade5.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade6.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade7.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade8.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade9.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade10.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        break;
                    case 4:
                        times.setText(model.getData().getVos().get(4).getMemo());
                        grade1.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade2.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade3.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade4.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade5.setTextSize(Utils.dp2px(MedalListActivity.this, 5.0f));
                        grade6.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade7.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade8.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade9.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade10.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        break;
                    case 5:
                        times.setText(model.getData().getVos().get(5).getMemo());
                        grade1.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade2.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade3.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade4.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade5.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade6.setTextSize(Utils.dp2px(MedalListActivity.this, 5.0f));
                        grade7.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade8.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade9.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade10.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        break;
                    case 6:
                        times.setText(model.getData().getVos().get(6).getMemo());
                        grade1.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade2.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade3.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade4.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade5.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade6.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade7.setTextSize(Utils.dp2px(MedalListActivity.this, 5.0f));
                        grade8.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade9.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade10.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        break;
                    case 7:
                        times.setText(model.getData().getVos().get(7).getMemo());
                        grade1.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade2.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade3.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade4.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade5.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade6.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade7.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade8.setTextSize(Utils.dp2px(MedalListActivity.this, 5.0f));
                        grade9.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade10.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        break;
                    case 8:
                        times.setText(model.getData().getVos().get(8).getMemo());
                        grade1.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade2.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade3.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade4.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade5.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade6.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade7.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade8.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade9.setTextSize(Utils.dp2px(MedalListActivity.this, 5.0f));
                        grade10.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        break;
                    // Highest position handled. With more than ten vos entries, pages past index 9
                    // still update title, memo and buttons, but not the grade labels.
                    case 9:
                        times.setText(model.getData().getVos().get(9).getMemo());
                        grade1.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade2.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade3.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade4.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade5.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade6.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade7.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade8.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade9.setTextSize(Utils.dp2px(MedalListActivity.this, 4.0f));
                        grade10.setTextSize(Utils.dp2px(MedalListActivity.this, 5.0f));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // On load the title shows the earned level itself. For example, level 3 gives the name
        // followed by "Lv.3".
        name.setText(getIntent().getStringExtra("name") + "Lv." + model.getData().getLevel());
        // Level 0 means nothing is earned, so page 0 shows with noGet. Otherwise page level-1 is
        // the highest earned one: level 4 opens page 3 with vos[3]'s memo and share visible.
        if (model.getData().getLevel() == 0) {
            times.setText(model.getData().getVos().get(0).getMemo());
            vpLoop.setCurrentItem(0);
            noGet.setVisibility(View.VISIBLE);
            share.setVisibility(View.GONE);
            currentIndex = 0;
        } else {
            times.setText(model.getData().getVos().get(model.getData().getLevel() - 1).getMemo());
            // When this moves off page 0, the listener above runs before the next lines. It
            // rewrites the title with that page's seqNo and resizes the grade labels; the level
            // switch below then sets the sizes again.
            vpLoop.setCurrentItem(model.getData().getLevel() - 1);
            noGet.setVisibility(View.GONE);
            share.setVisibility(View.VISIBLE);
            // Setting currentIndex here lets share work on the first page shown without any swipe.
            currentIndex = model.getData().getLevel() - 1;
        }
        // Styles dots and labels for earned level L: dot L green, label L in 0xff08aaa4 at
        // dp2px(5), and all others gray_dot, 0xff808080 and dp2px(4). Level 0 highlights no dot or
        // color but enlarges grade1 to match page 0. A level outside 0 to 10 matches no case and
        // keeps the layout's own styling.
        switch (model.getData().getLevel()) {
            case 0:
                grayDot1.setImageResource(R.mipmap.gray_dot);
                grayDot2.setImageResource(R.mipmap.gray_dot);
                grayDot3.setImageResource(R.mipmap.gray_dot);
                grayDot4.setImageResource(R.mipmap.gray_dot);
                grayDot5.setImageResource(R.mipmap.gray_dot);
                grayDot6.setImageResource(R.mipmap.gray_dot);
                grayDot7.setImageResource(R.mipmap.gray_dot);
                grayDot8.setImageResource(R.mipmap.gray_dot);
                grayDot9.setImageResource(R.mipmap.gray_dot);
                grayDot10.setImageResource(R.mipmap.gray_dot);
                // At level 0 every label gets 0xff808080, the same color that unearned labels get
                // in the cases below.
                grade1.setTextColor(0xff808080);
                grade1.setTextSize(Utils.dp2px(this, 5.0f));
                grade2.setTextColor(0xff808080);
                grade2.setTextSize(Utils.dp2px(this, 4.0f));
                grade3.setTextColor(0xff808080);
                grade3.setTextSize(Utils.dp2px(this, 4.0f));
                grade4.setTextColor(0xff808080);
                grade4.setTextSize(Utils.dp2px(this, 4.0f));
                grade5.setTextColor(0xff808080);
                grade5.setTextSize(Utils.dp2px(this, 4.0f));
                grade6.setTextColor(0xff808080);
                grade6.setTextSize(Utils.dp2px(this, 4.0f));
                grade7.setTextColor(0xff808080);
                grade7.setTextSize(Utils.dp2px(this, 4.0f));
                grade8.setTextColor(0xff808080);
                grade8.setTextSize(Utils.dp2px(this, 4.0f));
                grade9.setTextColor(0xff808080);
                grade9.setTextSize(Utils.dp2px(this, 4.0f));
                grade10.setTextColor(0xff808080);
                grade10.setTextSize(Utils.dp2px(this, 4.0f));
                break;
            // From here on each case k highlights dot k and grade label k. For example, level 1
            // makes grayDot1 green and enlarges grade1, which matches page 0 shown above.
            case 1:
                grayDot1.setImageResource(R.mipmap.green_dot);
                grayDot2.setImageResource(R.mipmap.gray_dot);
                grayDot3.setImageResource(R.mipmap.gray_dot);
                grayDot4.setImageResource(R.mipmap.gray_dot);
                grayDot5.setImageResource(R.mipmap.gray_dot);
                grayDot6.setImageResource(R.mipmap.gray_dot);
                grayDot7.setImageResource(R.mipmap.gray_dot);
                grayDot8.setImageResource(R.mipmap.gray_dot);
                grayDot9.setImageResource(R.mipmap.gray_dot);
                grayDot10.setImageResource(R.mipmap.gray_dot);
                grade1.setTextColor(0xff08aaa4);
                grade1.setTextSize(Utils.dp2px(this, 5.0f));
                grade2.setTextColor(0xff808080);
                grade2.setTextSize(Utils.dp2px(this, 4.0f));
                grade3.setTextColor(0xff808080);
                grade3.setTextSize(Utils.dp2px(this, 4.0f));
                grade4.setTextColor(0xff808080);
                grade4.setTextSize(Utils.dp2px(this, 4.0f));
                grade5.setTextColor(0xff808080);
                grade5.setTextSize(Utils.dp2px(this, 4.0f));
                grade6.setTextColor(0xff808080);
                grade6.setTextSize(Utils.dp2px(this, 4.0f));
                grade7.setTextColor(0xff808080);
                grade7.setTextSize(Utils.dp2px(this, 4.0f));
                grade8.setTextColor(0xff808080);
                grade8.setTextSize(Utils.dp2px(this, 4.0f));
                grade9.setTextColor(0xff808080);
                grade9.setTextSize(Utils.dp2px(this, 4.0f));
                grade10.setTextColor(0xff808080);
                grade10.setTextSize(Utils.dp2px(this, 4.0f));
                break;
            case 2:
                grayDot1.setImageResource(R.mipmap.gray_dot);
                grayDot2.setImageResource(R.mipmap.green_dot);
                grayDot3.setImageResource(R.mipmap.gray_dot);
                grayDot4.setImageResource(R.mipmap.gray_dot);
                grayDot5.setImageResource(R.mipmap.gray_dot);
                grayDot6.setImageResource(R.mipmap.gray_dot);
                grayDot7.setImageResource(R.mipmap.gray_dot);
                grayDot8.setImageResource(R.mipmap.gray_dot);
                grayDot9.setImageResource(R.mipmap.gray_dot);
                grayDot10.setImageResource(R.mipmap.gray_dot);
                grade1.setTextColor(0xff808080);
                grade1.setTextSize(Utils.dp2px(this, 4.0f));
                grade2.setTextColor(0xff08aaa4);
                grade2.setTextSize(Utils.dp2px(this, 5.0f));
                grade3.setTextColor(0xff808080);
                grade3.setTextSize(Utils.dp2px(this, 4.0f));
                grade4.setTextColor(0xff808080);
                grade4.setTextSize(Utils.dp2px(this, 4.0f));
                grade5.setTextColor(0xff808080);
                grade5.setTextSize(Utils.dp2px(this, 4.0f));
                grade6.setTextColor(0xff808080);
                grade6.setTextSize(Utils.dp2px(this, 4.0f));
                grade7.setTextColor(0xff808080);
                grade7.setTextSize(Utils.dp2px(this, 4.0f));
                grade8.setTextColor(0xff808080);
                grade8.setTextSize(Utils.dp2px(this, 4.0f));
                grade9.setTextColor(0xff808080);
                grade9.setTextSize(Utils.dp2px(this, 4.0f));
                grade10.setTextColor(0xff808080);
                grade10.setTextSize(Utils.dp2px(this, 4.0f));
                break;
            case 3:
                grayDot1.setImageResource(R.mipmap.gray_dot);
                grayDot2.setImageResource(R.mipmap.gray_dot);
                grayDot3.setImageResource(R.mipmap.green_dot);
                grayDot4.setImageResource(R.mipmap.gray_dot);
                grayDot5.setImageResource(R.mipmap.gray_dot);
                grayDot6.setImageResource(R.mipmap.gray_dot);
                grayDot7.setImageResource(R.mipmap.gray_dot);
                grayDot8.setImageResource(R.mipmap.gray_dot);
                grayDot9.setImageResource(R.mipmap.gray_dot);
                grayDot10.setImageResource(R.mipmap.gray_dot);
                grade1.setTextColor(0xff808080);
                grade1.setTextSize(Utils.dp2px(this, 4.0f));
                grade2.setTextColor(0xff808080);
                grade2.setTextSize(Utils.dp2px(this, 4.0f));
                grade3.setTextColor(0xff08aaa4);
                grade3.setTextSize(Utils.dp2px(this, 5.0f));
                grade4.setTextColor(0xff808080);
                grade4.setTextSize(Utils.dp2px(this, 4.0f));
                grade5.setTextColor(0xff808080);
                grade5.setTextSize(Utils.dp2px(this, 4.0f));
                grade6.setTextColor(0xff808080);
                grade6.setTextSize(Utils.dp2px(this, 4.0f));
                grade7.setTextColor(0xff808080);
                grade7.setTextSize(Utils.dp2px(this, 4.0f));
                grade8.setTextColor(0xff808080);
                grade8.setTextSize(Utils.dp2px(this, 4.0f));
                grade9.setTextColor(0xff808080);
                grade9.setTextSize(Utils.dp2px(this, 4.0f));
                grade10.setTextColor(0xff808080);
                grade10.setTextSize(Utils.dp2px(this, 4.0f));
                break;
            case 4:
                grayDot1.setImageResource(R.mipmap.gray_dot);
                grayDot2.setImageResource(R.mipmap.gray_dot);
                grayDot3.setImageResource(R.mipmap.gray_dot);
                grayDot4.setImageResource(R.mipmap.green_dot);
                grayDot5.setImageResource(R.mipmap.gray_dot);
                grayDot6.setImageResource(R.mipmap.gray_dot);
                grayDot7.setImageResource(R.mipmap.gray_dot);
                grayDot8.setImageResource(R.mipmap.gray_dot);
                grayDot9.setImageResource(R.mipmap.gray_dot);
                grayDot10.setImageResource(R.mipmap.gray_dot);
                grade1.setTextColor(0xff808080);
                grade1.setTextSize(Utils.dp2px(this, 4.0f));
                grade2.setTextColor(0xff808080);
                grade2.setTextSize(Utils.dp2px(this, 4.0f));
                grade3.setTextColor(0xff808080);
                grade3.setTextSize(Utils.dp2px(this, 4.0f));
                grade4.setTextColor(0xff08aaa4);
                grade4.setTextSize(Utils.dp2px(this, 5.0f));
                grade5.setTextColor(0xff808080);
                grade5.setTextSize(Utils.dp2px(this, 4.0f));
                grade6.setTextColor(0xff808080);
                grade6.setTextSize(Utils.dp2px(this, 4.0f));
                grade7.setTextColor(0xff808080);
                grade7.setTextSize(Utils.dp2px(this, 4.0f));
                grade8.setTextColor(0xff808080);
                grade8.setTextSize(Utils.dp2px(this, 4.0f));
                grade9.setTextColor(0xff808080);
                grade9.setTextSize(Utils.dp2px(this, 4.0f));
                grade10.setTextColor(0xff808080);
                grade10.setTextSize(Utils.dp2px(this, 4.0f));
                break;
            case 5:
                grayDot1.setImageResource(R.mipmap.gray_dot);
                grayDot2.setImageResource(R.mipmap.gray_dot);
                grayDot3.setImageResource(R.mipmap.gray_dot);
                grayDot4.setImageResource(R.mipmap.gray_dot);
                grayDot5.setImageResource(R.mipmap.green_dot);
                grayDot6.setImageResource(R.mipmap.gray_dot);
                grayDot7.setImageResource(R.mipmap.gray_dot);
                grayDot8.setImageResource(R.mipmap.gray_dot);
                grayDot9.setImageResource(R.mipmap.gray_dot);
                grayDot10.setImageResource(R.mipmap.gray_dot);
                grade1.setTextColor(0xff808080);
                grade1.setTextSize(Utils.dp2px(this, 4.0f));
                grade2.setTextColor(0xff808080);
                grade2.setTextSize(Utils.dp2px(this, 4.0f));
                grade3.setTextColor(0xff808080);
                grade3.setTextSize(Utils.dp2px(this, 4.0f));
                grade4.setTextColor(0xff808080);
                grade4.setTextSize(Utils.dp2px(this, 4.0f));
                grade5.setTextColor(0xff08aaa4);
                grade5.setTextSize(Utils.dp2px(this, 5.0f));
                grade6.setTextColor(0xff808080);
                grade6.setTextSize(Utils.dp2px(this, 4.0f));
                grade7.setTextColor(0xff808080);
                grade7.setTextSize(Utils.dp2px(this, 4.0f));
                grade8.setTextColor(0xff808080);
                grade8.setTextSize(Utils.dp2px(this, 4.0f));
                grade9.setTextColor(0xff808080);
                grade9.setTextSize(Utils.dp2px(this, 4.0f));
                grade10.setTextColor(0xff808080);
                grade10.setTextSize(Utils.dp2px(this, 4.0f));
                break;
            case 6:
                grayDot1.setImageResource(R.mipmap.gray_dot);
                grayDot2.setImageResource(R.mipmap.gray_dot);
                grayDot3.setImageResource(R.mipmap.gray_dot);
                grayDot4.setImageResource(R.mipmap.gray_dot);
                grayDot5.setImageResource(R.mipmap.gray_dot);
                grayDot6.setImageResource(R.mipmap.green_dot);
                grayDot7.setImageResource(R.mipmap.gray_dot);
                grayDot8.setImageResource(R.mipmap.gray_dot);
                grayDot9.setImageResource(R.mipmap.gray_dot);
                grayDot10.setImageResource(R.mipmap.gray_dot);
                grade1.setTextColor(0xff808080);
                grade1.setTextSize(Utils.dp2px(this, 4.0f));
                grade2.setTextColor(0xff808080);
                grade2.setTextSize(Utils.dp2px(this, 4.0f));
                grade3.setTextColor(0xff808080);
                grade3.setTextSize(Utils.dp2px(this, 4.0f));
                grade4.setTextColor(0xff808080);
                grade4.setTextSize(Utils.dp2px(this, 4.0f));
                grade5.setTextColor(0xff808080);
                grade5.setTextSize(Utils.dp2px(this, 4.0f));
                grade6.setTextColor(0xff08aaa4);
                grade6.setTextSize(Utils.dp2px(this, 5.0f));
                grade7.setTextColor(0xff808080);
                grade7.setTextSize(Utils.dp2px(this, 4.0f));
                grade8.setTextColor(0xff808080);
                grade8.setTextSize(Utils.dp2px(this, 4.0f));
                grade9.setTextColor(0xff808080);
                grade9.setTextSize(Utils.dp2px(this, 4.0f));
                grade10.setTextColor(0xff808080);
                grade10.setTextSize(Utils.dp2px(this, 4.0f));
                break;
            case 7:
                grayDot1.setImageResource(R.mipmap.gray_dot);
                grayDot2.setImageResource(R.mipmap.gray_dot);
                grayDot3.setImageResource(R.mipmap.gray_dot);
                grayDot4.setImageResource(R.mipmap.gray_dot);
                grayDot5.setImageResource(R.mipmap.gray_dot);
                grayDot6.setImageResource(R.mipmap.gray_dot);
                grayDot7.setImageResource(R.mipmap.green_dot);
                grayDot8.setImageResource(R.mipmap.gray_dot);
                grayDot9.setImageResource(R.mipmap.gray_dot);
                grayDot10.setImageResource(R.mipmap.gray_dot);
                grade1.setTextColor(0xff808080);
                grade1.setTextSize(Utils.dp2px(this, 4.0f));
                grade2.setTextColor(0xff808080);
                grade2.setTextSize(Utils.dp2px(this, 4.0f));
                grade3.setTextColor(0xff808080);
                grade3.setTextSize(Utils.dp2px(this, 4.0f));
                grade4.setTextColor(0xff808080);
                grade4.setTextSize(Utils.dp2px(this, 4.0f));
                grade5.setTextColor(0xff808080);
                grade5.setTextSize(Utils.dp2px(this, 4.0f));
                grade6.setTextColor(0xff808080);
                grade6.setTextSize(Utils.dp2px(this, 4.0f));
                grade7.setTextColor(0xff08aaa4);
                grade7.setTextSize(Utils.dp2px(this, 5.0f));
                grade8.setTextColor(0xff808080);
                grade8.setTextSize(Utils.dp2px(this, 4.0f));
                grade9.setTextColor(0xff808080);
                grade9.setTextSize(Utils.dp2px(this, 4.0f));
                grade10.setTextColor(0xff808080);
                grade10.setTextSize(Utils.dp2px(this, 4.0f));
                break;
            case 8:
                grayDot1.setImageResource(R.mipmap.gray_dot);
                grayDot2.setImageResource(R.mipmap.gray_dot);
                grayDot3.setImageResource(R.mipmap.gray_dot);
                grayDot4.setImageResource(R.mipmap.gray_dot);
                grayDot5.setImageResource(R.mipmap.gray_dot);
                grayDot6.setImageResource(R.mipmap.gray_dot);
                grayDot7.setImageResource(R.mipmap.gray_dot);
                grayDot8.setImageResource(R.mipmap.green_dot);
                grayDot9.setImageResource(R.mipmap.gray_dot);
                grayDot10.setImageResource(R.mipmap.gray_dot);
                grade1.setTextColor(0xff808080);
                grade1.setTextSize(Utils.dp2px(this, 4.0f));
                grade2.setTextColor(0xff808080);
                grade2.setTextSize(Utils.dp2px(this, 4.0f));
                grade3.setTextColor(0xff808080);
                grade3.setTextSize(Utils.dp2px(this, 4.0f));
                grade4.setTextColor(0xff808080);
                grade4.setTextSize(Utils.dp2px(this, 4.0f));
                grade5.setTextColor(0xff808080);
                grade5.setTextSize(Utils.dp2px(this, 4.0f));
                grade6.setTextColor(0xff808080);
                grade6.setTextSize(Utils.dp2px(this, 4.0f));
                grade7.setTextColor(0xff808080);
                grade7.setTextSize(Utils.dp2px(this, 4.0f));
                grade8.setTextColor(0xff08aaa4);
                grade8.setTextSize(Utils.dp2px(this, 5.0f));
                grade9.setTextColor(0xff808080);
                grade9.setTextSize(Utils.dp2px(this, 4.0f));
                grade10.setTextColor(0xff808080);
                grade10.setTextSize(Utils.dp2px(this, 4.0f));
                break;
            case 9:
                grayDot1.setImageResource(R.mipmap.gray_dot);
                grayDot2.setImageResource(R.mipmap.gray_dot);
                grayDot3.setImageResource(R.mipmap.gray_dot);
                grayDot4.setImageResource(R.mipmap.gray_dot);
                grayDot5.setImageResource(R.mipmap.gray_dot);
                grayDot6.setImageResource(R.mipmap.gray_dot);
                grayDot7.setImageResource(R.mipmap.gray_dot);
                grayDot8.setImageResource(R.mipmap.gray_dot);
                grayDot9.setImageResource(R.mipmap.green_dot);
                grayDot10.setImageResource(R.mipmap.gray_dot);
                grade1.setTextColor(0xff808080);
                grade1.setTextSize(Utils.dp2px(this, 4.0f));
                grade2.setTextColor(0xff808080);
                grade2.setTextSize(Utils.dp2px(this, 4.0f));
                grade3.setTextColor(0xff808080);
                grade3.setTextSize(Utils.dp2px(this, 4.0f));
                grade4.setTextColor(0xff808080);
                grade4.setTextSize(Utils.dp2px(this, 4.0f));
                grade5.setTextColor(0xff808080);
                grade5.setTextSize(Utils.dp2px(this, 4.0f));
                grade6.setTextColor(0xff808080);
                grade6.setTextSize(Utils.dp2px(this, 4.0f));
                grade7.setTextColor(0xff808080);
                grade7.setTextSize(Utils.dp2px(this, 4.0f));
                grade8.setTextColor(0xff808080);
                grade8.setTextSize(Utils.dp2px(this, 4.0f));
                grade9.setTextColor(0xff08aaa4);
                grade9.setTextSize(Utils.dp2px(this, 5.0f));
                grade10.setTextColor(0xff808080);
                grade10.setTextSize(Utils.dp2px(this, 4.0f));
                break;
            // Highest level handled. The screen opens on page 9, with the last dot and grade10
            // highlighted.
            case 10:
                grayDot1.setImageResource(R.mipmap.gray_dot);
                grayDot2.setImageResource(R.mipmap.gray_dot);
                grayDot3.setImageResource(R.mipmap.gray_dot);
                grayDot4.setImageResource(R.mipmap.gray_dot);
                grayDot5.setImageResource(R.mipmap.gray_dot);
                grayDot6.setImageResource(R.mipmap.gray_dot);
                grayDot7.setImageResource(R.mipmap.gray_dot);
                grayDot8.setImageResource(R.mipmap.gray_dot);
                grayDot9.setImageResource(R.mipmap.gray_dot);
                grayDot10.setImageResource(R.mipmap.green_dot);
                grade1.setTextColor(0xff808080);
                grade1.setTextSize(Utils.dp2px(this, 4.0f));
                grade2.setTextColor(0xff808080);
                grade2.setTextSize(Utils.dp2px(this, 4.0f));
                grade3.setTextColor(0xff808080);
                grade3.setTextSize(Utils.dp2px(this, 4.0f));
                grade4.setTextColor(0xff808080);
                grade4.setTextSize(Utils.dp2px(this, 4.0f));
                grade5.setTextColor(0xff808080);
                grade5.setTextSize(Utils.dp2px(this, 4.0f));
                grade6.setTextColor(0xff808080);
                grade6.setTextSize(Utils.dp2px(this, 4.0f));
                grade7.setTextColor(0xff808080);
                grade7.setTextSize(Utils.dp2px(this, 4.0f));
                grade8.setTextColor(0xff808080);
                grade8.setTextSize(Utils.dp2px(this, 4.0f));
                grade9.setTextColor(0xff808080);
                grade9.setTextSize(Utils.dp2px(this, 4.0f));
                grade10.setTextColor(0xff08aaa4);
                grade10.setTextSize(Utils.dp2px(this, 5.0f));
                break;
        }
    }

    /**
     * Inflates medal_item_layout once per vos entry, in list order, so page i always shows vos[i].
     * Each page's image is loaded through GlideUtils, with image_general as both the placeholder
     * and the error image. With an empty vos no page is added.
     */
    private void addView(CurrentMedalItem model) {
        for (int i = 0; i < model.getData().getVos().size(); i++) {
            View view = View.inflate(this, R.layout.medal_item_layout, null);
            ImageView medalImage = view.findViewById(R.id.medal_image);
            // fileName is appended to the fixed host prefix exactly as given, with no encoding. A
            // null fileName becomes the text "null" in the URL.
            GlideUtils.loadImageViewHolderAndErr("http://media.example/" + model.getData().getVos().get(i).getFileName(), medalImage, R.drawable.image_general, R.drawable.image_general);
            views.add(view);
        }
    }

    /**
     * ButterKnife binds this to the share button. It depends on currentIndex and currentMedalItem,
     * which getCurrentMedal sets and onPageSelected keeps in step with the shown page.
     */
    @OnClick(R.id.share)
    public void onViewClicked() {
        // Sends the medal on the selected page (currentIndex), and the "Lv." in bizName is that
        // page's seqNo, as in the page title. The button is only visible on earned pages,
        // where level > currentIndex. "+ \"\"" turns awardDate into text of any type, and a null
        // becomes "null". taskId carries the page's seqNo as text.
        Router.newIntent(this)
                .to(MedalCompleteShareActivity.class)
                .putString("bizName", currentMedalItem.getData().getVos().get(currentIndex).getMedalName() + "Lv." + currentMedalItem.getData().getVos().get(currentIndex).getSeqNo())
                .putString("timeStr", currentMedalItem.getData().getVos().get(currentIndex).getMemo())
                .putString("medalUrl", "http://media.example/" + currentMedalItem.getData().getVos().get(currentIndex).getFileName())
                .putString("awardDate", currentMedalItem.getData().getAwardDate() + "")
                .putString("taskId", String.valueOf(currentMedalItem.getData().getVos().get(currentIndex).getSeqNo()))
                .launch();
    }
}
