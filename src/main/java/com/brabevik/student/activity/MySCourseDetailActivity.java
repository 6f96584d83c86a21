/*
 * Shows one course's detail screen: a header filled from a course detail result and, below it, a
 * paged list of entries. The course id comes from the launching intent's "id" extra and the
 * student id from SpUtils, and both go to the presenter with every request. Each refresh or
 * load-more calls getNetData, which fetches the course detail again. getSCourseDetailInfo then
 * either shows the header's image list and stops the spinner, or asks for the list page held in
 * mNextRequestPage. getMyCourseDetailList passes that page to setData, which advances the counter,
 * so the refresh flag and page counter must be set before each request.
 */
package com.brabevik.student.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.brabevik.student.R;
import com.brabevik.student.adapter.MySCourseDetailActivityAdapter;
import com.brabevik.student.adapter.ReserveRecyclerViewHeaderAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.MyCourseDetailListItem;
import com.brabevik.student.model.MySCourseDetailItem;
import com.brabevik.student.presenter.MySCourseDetailActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class MySCourseDetailActivity extends BaseActivity<MySCourseDetailActivityPresent> {
    /**
     * These three views are package-visible so MySCourseDetailActivity_ViewBinding can assign
     * them; they stay null until that binding has run.
     */
    QMUITopBar qmTopbar;
    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private MySCourseDetailActivityAdapter adapter;
    /**
     * Zero-based page to ask for next. refresh resets it to 0 and setData adds one for each
     * answered page, even an empty one, so after the first page the next load-more asks for page
     * 1.
     */
    private int mNextRequestPage = 0;
    /**
     * Holder for the header inflated in initRecyclerView. All header updates in
     * getSCourseDetailInfo and getMyCourseDetailList go through it, so it must exist before any
     * result arrives.
     */
    private BaseViewHolder headerViewHolder;
    private BaseViewHolder bottomViewHolder;
    private ReserveRecyclerViewHeaderAdapter reserveRecyclerViewHeaderAdapter;
    /**
     * Latest detail result. The image click handler reads its image list, which is only there
     * after getSCourseDetailInfo has run.
     */
    private MySCourseDetailItem mySCourseDetailItem;
    private QMUIListPopup mListPopup;
    private QMUIPopup tipPopup;


    /**
     * Sent as the page size of each list request and used as the threshold in setData: a page with
     * fewer rows ends paging.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * True while the pending list request is a refresh and false for load-more;
     * getMyCourseDetailList and setData read it to choose between replacing and appending rows.
     */
    private boolean refresh = true;

    @Override
    public int getLayoutId() {
        // The status bar gets the same dark colour as the top bar, set before the layout id is
        // returned.
        StatusBarUtils.setWindowStatusBarColor(this, 0xff353b50);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        return R.layout.my_scourse_detail_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        qmTopbar.setTitle("课程详情");
        qmTopbar.setBackgroundColor(0xff353b50);
        qmTopbar.setTitleColor(Color.WHITE);
        qmTopbar.addLeftImageButton(R.mipmap.arrow_back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        qmTopbar.addRightImageButton(R.mipmap.course_record, R.id.qmui_dialog_edit_right_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CourseRecordActivity for this course with type "2", the same type
                // getNetData sends; the header's course_info row opens the same screen.
                Router.newIntent(MySCourseDetailActivity.this).to(CourseRecordActivity.class).putString("courseId", getIntent().getStringExtra("id")).putString("type", "2").launch();


            }
        });


        // Order matters: the adapter and header must exist before refresh() calls
        // adapter.setEnableLoadMore and before any result touches headerViewHolder.
        initRecyclerView();
        initRefreshLayout();
        refresh();
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no rows; they arrive through setData.
        adapter = new MySCourseDetailActivityAdapter(R.layout.my_scourse_detail_item_layout, null);
        // The adapter calls loadMore when the list is scrolled to its end while load-more is
        // enabled.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }

        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });


        // The header is inflated without a parent and added to the main adapter, so it scrolls
        // with the rows; its holder is kept for later updates.
        View headerView = View.inflate(context, R.layout.my_scourse_detail_header_layout, null);
        headerViewHolder = new BaseViewHolder(headerView);
        adapter.addHeaderView(headerView);
        headerViewHolder.getView(R.id.course_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("==", "invoke");
                Router.newIntent(MySCourseDetailActivity.this).to(CourseRecordActivity.class).putString("courseId", getIntent().getStringExtra("id")).putString("type", "2").launch();

            }
        });

        // Nested list inside the header that shows the course images when reserve is 1.
        RecyclerView rv = (RecyclerView) headerViewHolder.getView(R.id.revearse_recycler_view);


        rv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        reserveRecyclerViewHeaderAdapter = new ReserveRecyclerViewHeaderAdapter(R.layout.reserve_layout, null);
        reserveRecyclerViewHeaderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(MySCourseDetailActivity.this, ViewPagerActivity.class);
                // Passes the whole image list and the tapped index as a string to
                // ViewPagerActivity; tapping the third image sends page "2".
                intent.putStringArrayListExtra("imgList", (ArrayList<String>) mySCourseDetailItem.getData().getImgs());
                intent.putExtra("page", position + "");
                startActivity(intent);
            }
        });
        rv.setAdapter(reserveRecyclerViewHeaderAdapter);


        recyclerView.setAdapter(adapter);

    }

    private void initRefreshLayout() {
        // The spinner shows at once because initView calls refresh right after this setup.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public MySCourseDetailActivityPresent newP() {
        return new MySCourseDetailActivityPresent();
    }

    @Override
    public void getNetData() {
        // The student id is read from SpUtils with an empty default and turned into a String; the
        // course id comes from the intent's "id" extra.
        getP().getCourseDetailInfo(String.valueOf(SpUtils.get(MySCourseDetailActivity.this, Constants.StudentId, "")),
                getIntent().getStringExtra("id"), "2");

    }

    /**
     * When the result's data is null, nothing here changes the header, requests a page or stops
     * the spinner.
     */
    public void getSCourseDetailInfo(MySCourseDetailItem mySCourseDetailItem) {
        this.mySCourseDetailItem = mySCourseDetailItem;
        if (mySCourseDetailItem.getData() != null) {
            // A showStatus of 0 shows the course_info row; any other value hides it.
            if (mySCourseDetailItem.getData().getShowStatus() == 0) {
                headerViewHolder.setVisible(R.id.course_info, true);
            } else {
                headerViewHolder.setVisible(R.id.course_info, false);

            }
            headerViewHolder.setText(R.id.subjectName, mySCourseDetailItem.getData().getSubjectName());
            headerViewHolder.setText(R.id.name, mySCourseDetailItem.getData().getName());

            // In BaseViewHolder, setGone(id, true) makes a view visible and false removes it from
            // layout. The register date and its label appear only when a register time is present,
            // formatted as year, month and day.
            if (mySCourseDetailItem.getData().getRegisterTime() != null) {
                headerViewHolder.setGone(R.id.registerTime, true);
                headerViewHolder.setGone(R.id.t_bm, true);
                headerViewHolder.setText(R.id.registerTime, Utils.timeStamp2Date(String.valueOf(mySCourseDetailItem.getData().getRegisterTime()), "yyyy年MM月dd日"));

            } else {
                headerViewHolder.setGone(R.id.registerTime, false);
                headerViewHolder.setGone(R.id.t_bm, false);
            }
            // Here 0, not null, marks a missing expiration date; its label t_yx follows the same
            // rule.
            if (mySCourseDetailItem.getData().getExpirationDate() != 0) {
                headerViewHolder.setGone(R.id.expirationDate, true);
                headerViewHolder.setGone(R.id.t_yx, true);
                headerViewHolder.setText(R.id.expirationDate, Utils.timeStamp2Date(String.valueOf(mySCourseDetailItem.getData().getExpirationDate()), "yyyy年MM月dd日"));

            } else {
                headerViewHolder.setGone(R.id.expirationDate, false);
                headerViewHolder.setGone(R.id.t_yx, false);
            }


            // Checked again: for a non-zero showStatus this leaves course_info gone rather than
            // only invisible as above.
            if (mySCourseDetailItem.getData().getShowStatus() == 0) {
                headerViewHolder.setVisible(R.id.course_info, true);
            } else {
                headerViewHolder.setGone(R.id.course_info, false);

            }
            headerViewHolder.setText(R.id.finish, mySCourseDetailItem.getData().getFinish());
            headerViewHolder.setText(R.id.remian, mySCourseDetailItem.getData().getRemian());
            headerViewHolder.setText(R.id.total, mySCourseDetailItem.getData().getTotal());
            headerViewHolder.setText(R.id.expired, mySCourseDetailItem.getData().getExpired());
            headerViewHolder.setText(R.id.schoolName, mySCourseDetailItem.getData().getSchoolName());

            // A new listener is set on each detail result. The tip popup is built on the first tap
            // and reused after that.
            headerViewHolder.getView(R.id.expired_tip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initNormalPopupIfNeed();
                    tipPopup.setAnimStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
                    tipPopup.setPreferredDirection(QMUIPopup.DIRECTION_TOP);
                    tipPopup.show(v);
                }
            });
            ((QMUIProgressBar) headerViewHolder.getView(R.id.percentProgressBar)).setProgress((int) (mySCourseDetailItem.getData().getPercent() * 100));
            headerViewHolder.setText(R.id.percent, Utils.getOPoint((float) mySCourseDetailItem.getData().getPercent() * 100) + "%");
            // With reserve == 1 the header shows the image list and no paged request follows, so
            // the spinner is stopped here. Otherwise the paged request is sent with the current
            // page and PAGE_SIZE as the page size.
            if (mySCourseDetailItem.getData().getReserve() == 1) {
                headerViewHolder.setText(R.id.reserve, "班级课表");
                reserveRecyclerViewHeaderAdapter.setNewData(mySCourseDetailItem.getData().getImgs());
                headerViewHolder.setGone(R.id.revearse_recycler_view, true);
                if (mySCourseDetailItem.getData().getImgs().size() == 0) {
                    headerViewHolder.setGone(R.id.empty, true);
                } else {
                    headerViewHolder.setGone(R.id.empty, false);
                }
                hideProgress();
            } else {
                headerViewHolder.setText(R.id.reserve, "报班记录");
                headerViewHolder.setGone(R.id.revearse_recycler_view, false);
                // Page and size go as strings, so the first request after a refresh sends "0" and
                // "10".
                getP().getCourseDetailList(String.valueOf(SpUtils.get(MySCourseDetailActivity.this, Constants.StudentId, "")),
                        getIntent().getStringExtra("id"), mNextRequestPage + "", PAGE_SIZE + "");
            }
        }


    }


    /**
     * An empty refresh shows the empty view and hides the top view; an empty load-more keeps the
     * listed rows' header. setData is still called, so a refresh clears the list and paging ends.
     */
    public void getMyCourseDetailList(MyCourseDetailListItem myCourseRecordItem) {
        if (myCourseRecordItem.getData().size() != 0 || !refresh) {
            headerViewHolder.setGone(R.id.empty, false);
            // top is toggled with setVisible, so while hidden it still takes its space.
            headerViewHolder.setVisible(R.id.top, true);
            setData(refresh, myCourseRecordItem.getData());
        } else {
            headerViewHolder.setGone(R.id.empty, true);
            headerViewHolder.setVisible(R.id.top, false);
            setData(refresh, myCourseRecordItem.getData());
        }

    }


    private void refresh() {
        // Flag and page are reset before the request so the answer replaces the list from page 0.
        refresh = true;
        mNextRequestPage = 0;
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        getNetData();
    }

    private void loadMore() {
        refresh = false;
        // Pull-to-refresh stays off until this page answers; hideProgress turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getNetData();
    }

    private void setData(boolean isRefresh, List<MyCourseDetailListItem.DataBean> data) {
        // The counter advances before the size checks, so the next request asks for the following
        // page even when this one was short.
        mNextRequestPage++;

        // Null data counts as an empty page.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (size == 0) {
                headerViewHolder.setGone(R.id.empty, true);

            } else {
                headerViewHolder.setGone(R.id.empty, false);

            }

            // Replaces all rows; null or empty data clears the list.
            adapter.setNewData(data);

        } else {
            // An empty load-more page adds nothing.
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // Traced: a refresh with 7 rows calls loadMoreEnd(true), which keeps the end footer
        // hidden; a load-more with 3 rows calls loadMoreEnd(false), which shows it; exactly 10
        // rows lets the next scroll ask for another page.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Turns load-more and pull-to-refresh back on and stops the spinner, undoing what refresh,
     * loadMore and initRefreshLayout set.
     */
    public void hideProgress() {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Builds the two-entry list popup once, 150 by 200 dp. The first entry opens the course record
     * screen, and a tap on any entry dismisses the popup.
     */
    private void initListPopupIfNeed() {
        if (mListPopup == null) {
            List<String> data = new ArrayList<>();
            data.add("上课记录");
            data.add("课时记录");

            ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.simple_list_item,
                    data);

            mListPopup = new QMUIListPopup(this, QMUIPopup.DIRECTION_NONE, adapter);
            mListPopup.create(QMUIDisplayHelper.dp2px(this, 150), QMUIDisplayHelper.dp2px(this, 200), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i == 0) {
                        Router.newIntent(MySCourseDetailActivity.this).to(CourseRecordActivity.class).putString("courseId", getIntent().getStringExtra("id")).putString("type", "2").launch();
                    }
                    mListPopup.dismiss();
                }
            });
            mListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });

        }
    }


    /**
     * Builds the tip popup once: a 250 dp wide text with 20 dp padding and 4 dp of extra line
     * spacing. The click handler in getSCourseDetailInfo sets its animation and direction before
     * each show.
     */
    private void initNormalPopupIfNeed() {
        if (tipPopup == null) {
            tipPopup = new QMUIPopup(this, QMUIPopup.DIRECTION_NONE);
            TextView textView = new TextView(this);
            textView.setLayoutParams(tipPopup.generateLayoutParam(
                    QMUIDisplayHelper.dp2px(this, 250),
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            textView.setLineSpacing(QMUIDisplayHelper.dp2px(this, 4), 1.0f);
            int padding = QMUIDisplayHelper.dp2px(this, 20);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText("老师对课程操作结课、退学或结业后产生的课时，如有疑问请联系学校老师");
            textView.setTextColor(ContextCompat.getColor(this, R.color.grade_gray));
            tipPopup.setContentView(textView);
        }
    }


    /**
     * Fills the helper's R.id.view container with one full-width reserve_layout row per list
     * entry; only the number of entries decides what is drawn.
     */
    private void addView(BaseViewHolder helper, List<String> list) {

        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.view);
        // Clearing first stops rows from piling up when the same holder is filled again.
        linearLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View info = LayoutInflater.from(this).inflate(R.layout.reserve_layout, null);
            new BaseViewHolder(info);
            info.setLayoutParams(layoutParams);
            linearLayout.addView(info);
        }
    }

}
