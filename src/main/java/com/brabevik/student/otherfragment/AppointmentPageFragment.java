/*
 * Shows a student's appointment courses as a paged list with pull-to-refresh and load-more, or an
 * empty-state panel when no student id is stored. initData calls initView, which wires the
 * RecyclerView and the refresh layout and then either fills the empty panel or calls refresh.
 * refresh and loadMore set the shared refresh flag and page counter and ask the presenter for
 * data; the reply comes back through getAppointmentList into setData. Cancelling goes from a
 * confirmation dialog to the presenter and then to cancelAppointment, which reloads the list.
 * setUserVisibleHint and onResumeLazy reload through needRefresh when the CApplication flags call
 * for it.
 */
package com.brabevik.student.otherfragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.activity.AppointmentActivity;
import com.brabevik.student.activity.AppointmentHistoryActivity;
import com.brabevik.student.activity.LoginActivity;
import com.brabevik.student.activity.PhoneGetInfoActivity;
import com.brabevik.student.activity.WebActivity;
import com.brabevik.student.adapter.AppointmentPageFragmentAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.event.RxBus;
import com.brabevik.student.model.AppointmentListItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.AppointmentPageFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.widget.SingletonPopWindow;

import java.util.List;

public class AppointmentPageFragment extends BaseLazyFragment<AppointmentPageFragmentPresent> {

    /**
     * These views carry no annotations and are package-private so
     * AppointmentPageFragment_ViewBinding can assign them by id; unbind sets them back to null, so
     * they can be used only between binding and unbinding.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Counts pages received: refresh resets it to 0, and every reply to setData adds one whether
     * or not it held rows.
     */
    private int mNextRequestPage = 0;
    /**
     * A reply with fewer than 10 rows is taken as the last page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * True after refresh and false after loadMore; setData reads it to choose between replacing
     * and appending, so the most recent call decides how the next reply is used.
     */
    private boolean refresh = true;
    private AppointmentPageFragmentAdapter adapter;
    private boolean changeChild = false;
    LinearLayout existContent;
    LinearLayout noContent;
    private Intent tIntent;
    private AppointmentListItem appointmentListItem;
    private BaseViewHolder headerViewHolder;
    ImageView noContentBg;
    QMUIRoundButton goFirst;
    QMUIRoundButton goSecond;
    Unbinder unbinder;

    @Override
    public void initData(Bundle bundle) {
        tIntent = new Intent();
        // The guide event is sent only when nothing is stored under isFirstAppointPageGuide and a
        // student id is stored.
        if (TextUtils.isEmpty(CApplication.getInstance().getSharedPreferences("isFirstAppointPageGuide", null))) {
            if (!String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
                RxBus.getInstance().send("appointPageGuide");
            }
        }
        initView();
    }

    public void initView() {
        initRecyclerView();
        initRefreshLayout();
        // With no stored student id the list is hidden and nothing is requested; the button text
        // and picture then depend on whether a user id is stored, the same test onViewClicked
        // uses.
        if (String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            noContent.setVisibility(View.VISIBLE);
            existContent.setVisibility(View.GONE);
            if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                goFirst.setText("立即体验");
                noContentBg.setImageResource(R.mipmap.no_content_bg);
            } else {
                goFirst.setText("添加学习档案");
                noContentBg.setImageResource(R.mipmap.no_scontent_bg);
            }
        } else {
            noContent.setVisibility(View.GONE);
            existContent.setVisibility(View.VISIBLE);
            refresh();
        }
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AppointmentPageFragmentAdapter(R.layout.appointment_page_view_item_layout, null, this);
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
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AppointmentListItem.DataBean appointmentListItem = (AppointmentListItem.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.appoint_tip:
                        // Every branch reads the row's first course entry: the tip shows its
                        // hours, the appointment button passes its course id as a string, and
                        // go_more passes its id and name to the history screen.
                        showTipWindow(view, appointmentListItem.getAppointmentCourseVos().get(0));
                        break;
                    case R.id.appointment:
                        L.i("");
                        startActivity(new Intent(getActivity(), AppointmentActivity.class).putExtra("courseId", appointmentListItem.getAppointmentCourseVos().get(0).getCourseId() + ""));
                        break;
                    case R.id.go_more:
                        Router.newIntent(getActivity())
                                .to(AppointmentHistoryActivity.class)
                                .putString("courseId", appointmentListItem.getAppointmentCourseVos().get(0).getCourseId() + "")
                                .putString("courseName", appointmentListItem.getAppointmentCourseVos().get(0).getCourseName())
                                .launch();
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 可取消预约时间
     */
    private void showTipWindow(View view, AppointmentListItem.DataBean.AppointmentCourseVoBean bean) {
        // The popup is one shared instance, so each call swaps in fresh content and shows it under
        // the tapped view instead of creating another window.
        PopupWindow popupWindow = SingletonPopWindow.Companion.getInstance(getActivity());
        popupWindow.setOutsideTouchable(true);

        View contentView = View.inflate(getActivity(), R.layout.layout_tip_window, null);
        TextView tv_tip = (TextView) contentView.findViewById(R.id.tip_content);
        // The window_tip format receives the appointment hour first and the cancel hour second, so
        // its placeholders must keep that order.
        tv_tip.setText(String.format(getResources().getString(R.string.window_tip), bean.getAppointmentHour(), bean.getCancelHour()));
        popupWindow.setContentView(contentView);
        popupWindow.showAsDropDown(view);
    }

    /**
     * 下拉刷新
     */
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }


    @Override
    public AppointmentPageFragmentPresent newP() {
        return new AppointmentPageFragmentPresent();
    }

    @Override
    public void getNetData() {
        // The request passes an empty first argument and the stored student id, read as a string
        // with an empty default.
        getP().getAppointmentList("", String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")));
    }

    /**
     * Keeps the latest reply in a field; the clicks read their course from the adapter item.
     */
    public void getAppointmentList(AppointmentListItem data) {
        appointmentListItem = data;
        setData(refresh, data.getData());
    }

    public void cancelAppointment(SuccessItem data) {
        // After a successful cancel the spinner shows and the list reloads from page 0, so the
        // cancelled course is read back from the server instead of being edited locally.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    public void doCancelAppointment(long appointmentCourseId) {
        // Only asks for confirmation; the presenter call happens in the dialog's positive button,
        // and its result arrives in cancelAppointment.
        showDialog("消息提示", "是否取消当前预约课程", appointmentCourseId);

    }

    public void hideProgress() {
        // Undoes refresh's setEnableLoadMore(false) and stops the spinner, so load-more stays off
        // until this runs after a request.
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void refresh() {
        refresh = true;
        mNextRequestPage = 0;
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        getNetData();

    }

    private void loadMore() {
        // mNextRequestPage is left as the last reply set it, so the next setData appends.
        refresh = false;
        getNetData();
    }

    private void setData(boolean isRefresh, List<AppointmentListItem.DataBean> data) {
        // Worked example: a refresh that returns 7 rows sets the counter to 1, replaces the data
        // and calls loadMoreEnd(true); a load-more that returns 10 rows appends them and calls
        // loadMoreComplete, so another page can be asked for.
        mNextRequestPage++;

        // A null list counts as empty, so on refresh it clears the list and shows the retry text.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (size == 0) {
                setRetryView("暂无预约课");
            } else {
                hideRetryView();
            }
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // On an append, a short page calls loadMoreEnd(false), so the no-more footer is shown.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.appointment_page_view_fragment;
    }

    private void showDialog(String title, String message, long appointmentCourseId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                getP().cancelAppointment("", String.valueOf(appointmentCourseId));
            }
        });
        builder.setNegativeButton("否", null);
        builder.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A reload runs only when both CApplication flags are true and isInitReady is set, so
        // becoming visible without a pending change leaves the list alone.
        if (isVisibleToUser && CApplication.appointNeedRefresh && isInitReady && CApplication.isAppointmentFlag) {
            needRefresh();
        }
        // Leaving the page stops any spinner that a pending request left running.
        if (!isVisibleToUser && isInitReady) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

        if (CApplication.appointNeedRefresh && isInitReady && CApplication.isAppointmentFlag) {
            needRefresh();
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void needRefresh() {
        // Repeats initView's empty-state choice, so the page reflects whatever ids are stored now.
        if (String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            noContent.setVisibility(View.VISIBLE);
            existContent.setVisibility(View.GONE);
            if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                goFirst.setText("立即体验");
                noContentBg.setImageResource(R.mipmap.no_content_bg);
            } else {
                goFirst.setText("添加学习档案");
                noContentBg.setImageResource(R.mipmap.no_scontent_bg);
            }
        } else {
            noContent.setVisibility(View.GONE);
            existContent.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        }

        // Cleared on both branches, so the next visibility change or resume does not reload again
        // until something sets it.
        CApplication.appointNeedRefresh = false;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_first:
                // No stored user id leads to login; otherwise PhoneGetInfoActivity opens, matching
                // the label initView sets for that case.
                if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                    Router.newIntent(getActivity()).to(LoginActivity.class).launch();
                } else {
                    Router.newIntent(getActivity()).to(PhoneGetInfoActivity.class).launch();
                }
                break;
            case R.id.go_second:
                // Opens WebActivity with a fixed title and page address as extras.
                Router.newIntent(getActivity()).to(WebActivity.class).putString("title", "优课服务介绍").putString("src", "http://app.example/apk//produce.html").launch();
                break;
        }
    }
}
