/*
 * Shows the home screen for the chosen student. It has a five-tab pager of pages, a header with
 * the student's photo and name, an unread-message badge, and a placeholder layout shown when no
 * student is stored. The chosen student lives in SpUtils under StudentId, StudentPic, StudentName
 * and type. getStudentList fills these keys from the server answer, and the header, the empty
 * state and the refresh paths read them back. initData builds the tabs and pager, subscribes to
 * RxBus string messages that raise CApplication refresh flags or switch pages, and then requests
 * the student list. Later visits fetch the list again when CApplication.homeNaNeedRefresh is set,
 * through setUserVisibleHint or onResumeLazy, and onDestroyView ends the bus handler.
 */
package com.brabevik.student.mainfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.activity.ChooseStudentActivity;
import com.brabevik.student.activity.MyMessageListActivity;
import com.brabevik.student.adapter.MyHScrollViewAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.event.RxBus;
import com.brabevik.student.model.StudentListInfo;
import com.brabevik.student.otherfragment.CommentNaPageFragment;
import com.brabevik.student.otherfragment.DateNaPageFragment;
import com.brabevik.student.otherfragment.GrowthRecordNaFragment;
import com.brabevik.student.otherfragment.HomeNaPageFragment;
import com.brabevik.student.otherfragment.HomeWorkNaPageFragment;
import com.brabevik.student.presenter.HomeNaFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

public class HomeNaFragment extends BaseLazyFragment<HomeNaFragmentPresent> {

    // Views are bound by HomeNaFragment_ViewBinding
    QMUITabSegment mTabSegment;
    ViewPager mContentViewPager;
    ImageView studentPic;
    TextView studentName;
    RelativeLayout hasData;
    RelativeLayout noData;
    QMUIRoundButton remindNum;
    RelativeLayout info;
    private QMUIListPopup mListPopup;
    /**
     * Page order here fixes pager positions 0 to 4, which must match the five tabs and the
     * positions 2 and 3 that the bus handler jumps to.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private HomeNaPageFragment homePageFragment;
    private DateNaPageFragment datePageFragment;
    private HomeWorkNaPageFragment homeWorkPageFragment;
    private CommentNaPageFragment commentPageFragment;
    private GrowthRecordNaFragment growthRecordFragment;
    private MyHScrollViewAdapter work_Adapter;
    /**
     * Position of the most recently selected tab, set by the tab listener.
     */
    private int chooseIndex = 0;
    public Subscription rxSubscription;
    /**
     * Starting page taken from the "index" argument and used for the first setCurrentItem call.
     */
    private int index = 0;
    /**
     * The bus handler made with the current view, ended when the view is destroyed.
     */
    private Disposable busSubscription;
    /**
     * Stores the starting page in the arguments bundle, which Android keeps when it re-creates the
     * fragment; initTabAndPager reads it back, so getInstance(2) opens on the third page.
     */
    public static HomeNaFragment getInstance(int index) {
        HomeNaFragment homeFragment = new HomeNaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // Builds the tabs and pager first, then starts the student-list request, then shows the
        // badge from the stored RemindNum count.
        initTopBar();
        initTabAndPager();
        getNetData();
        // The stored value is turned into text and parsed as an int; 0, which is also the default
        // when nothing is stored, hides the badge, and a count of 3 shows "3".
        if (Integer.parseInt(String.valueOf(SpUtils.get(getActivity(), "RemindNum", 0))) == 0) {
            remindNum.setVisibility(View.GONE);
        } else {
            remindNum.setVisibility(View.VISIBLE);
            remindNum.setText(String.valueOf(SpUtils.get(getActivity(), "RemindNum", 0)));
        }
    }

    private void initTabAndPager() {
        Bundle bundle = getArguments();
        index = bundle.getInt("index");
        Log.e("shouye==", "index:" + index);
        mTabSegment.setDefaultSelectedColor(0xFF333333);
        mTabSegment.setDefaultNormalColor(0xffa1a1a1);
        mTabSegment.setIndicatorDrawable(getResources().getDrawable(R.mipmap.indicator_drawable));
        // Tabs are added in the same order as the fragments list below, so tab n switches to page
        // n.
        mTabSegment.addTab(new QMUITabSegment.Tab(
                "首页"
        ));
        mTabSegment.addTab(new QMUITabSegment.Tab(
                "日程"
        ));
        mTabSegment.addTab(new QMUITabSegment.Tab(
                "作业"
        ));
        mTabSegment.addTab(new QMUITabSegment.Tab(
                "点评"
        ));
        mTabSegment.addTab(new QMUITabSegment.Tab(
                "成长"
        ));
        // 40 dp converted to pixels for this screen, used both as the gap between scrolling tabs
        // and as the left and right padding.
        int space = QMUIDisplayHelper.dp2px(getContext(), 40);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        mTabSegment.setItemSpaceInScrollMode(space);
        // Passing false keeps the tabs added above instead of taking titles from the adapter.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                chooseIndex = index;
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
        // The list is a field that outlives the view, so it is cleared first to stay at exactly
        // five pages if this runs again for a new view.
        fragments.clear();
        homePageFragment = new HomeNaPageFragment();
        datePageFragment = new DateNaPageFragment();
        homeWorkPageFragment = new HomeWorkNaPageFragment();
        commentPageFragment = new CommentNaPageFragment();
        growthRecordFragment = new GrowthRecordNaFragment();
        fragments.add(homePageFragment);
        fragments.add(datePageFragment);
        fragments.add(homeWorkPageFragment);
        fragments.add(commentPageFragment);
        fragments.add(growthRecordFragment);
        hasData.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        // An empty stored StudentId, which is also the default, shows the no-data layout; any
        // other value shows the pager.
        if (String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            hasData.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else {
            hasData.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }
        //设置viewpager
        work_Adapter = new MyHScrollViewAdapter(getChildFragmentManager(), mTabSegment, fragments);
        // The adapter uses the child fragment manager, so the pages belong to this fragment;
        // clearFragmentCache looks them up in that same manager.
        mContentViewPager.setAdapter(work_Adapter);
        mContentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                L.i("TAG1", "page" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after setAdapter, because ViewPager ignores setCurrentItem while it has no
        // adapter; true animates the move.
        mContentViewPager.setCurrentItem(index, true);
        // The handler is kept in busSubscription so onDestroyView can end it together with the
        // view it touches.
        busSubscription = RxBus.getInstance().subscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Refresh messages only raise the matching CApplication flag and reload nothing
                // here. The go_ messages switch pages at once, to 3 for comments and 2 for
                // homework, following the fragments list order. Any other string is ignored.
                if (s.equals("homePageRefresh")) {
                    CApplication.homePageNeedRefresh = true;
                } else if (s.equals("commentPageRefresh")) {
                    CApplication.commentNeedRefresh = true;

                } else if (s.equals("GrowPageRefresh")) {
                    CApplication.growNeedRefresh = true;

                } else if (s.equals("datePageRefresh")) {
                    CApplication.datePageNeedRefresh = true;
                } else if (s.equals("go_commentPage")) {
                    mContentViewPager.setCurrentItem(3, true);
                } else if (s.equals("go_homeworkPage")) {
                    mContentViewPager.setCurrentItem(2, true);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A page never shown has not subscribed yet.
        if (busSubscription != null) {
            busSubscription.dispose();
        }
    }

    @Override
    public void getNetData() {
        L.i("gogo", String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")));
        getP().getStudentList(String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")));
    }

    /**
     * Handles the student-list answer and keeps SpUtils as the record of the chosen student. A
     * null or empty list clears the stored id and picture and hides info, while StudentName and
     * type keep their old values. A non-empty list is cached in CApplication.studentsList.
     */
    public void getStudentList(StudentListInfo response) {
        if (response.getData() != null) {
            if (response.getData().size() == 0) {
                SpUtils.put(getActivity(), Constants.StudentId, "");
                SpUtils.put(getActivity(), Constants.StudentPic, "");
                info.setVisibility(View.GONE);
            } else {
                CApplication.studentsList = response.getData();

                // When no student has been chosen yet, the first entry becomes the chosen one, and
                // its id, picture, name and type are stored. For example, if the first entry has
                // type "0", that student is stored and info is shown.
                if (String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
                    SpUtils.put(getActivity(), Constants.StudentId, response.getData().get(0).getStudentId());
                    SpUtils.put(getActivity(), Constants.StudentPic, response.getData().get(0).getSrc());
                    SpUtils.put(getActivity(), Constants.StudentName, response.getData().get(0).getName());
                    SpUtils.put(getActivity(), Constants.type, response.getData().get(0).getType());
                    // info is shown only for type "0"; any other type hides it.
                    if (response.getData().get(0).getType().equals("0")) {
                        info.setVisibility(View.VISIBLE);
                    } else {
                        info.setVisibility(View.GONE);
                    }
                    if (response.getData().size() != 0) {
                        GlideUtils.loadCircleImageViewHolderAndErr(response.getData().get(0).getSrc(), studentPic, R.mipmap.student_header, R.mipmap.student_header);
                        studentName.setText(response.getData().get(0).getName());
                    }
                } else {
                    // A student who is already chosen takes precedence over the list order, so the
                    // header is filled from stored values rather than from the answer.
                    if (String.valueOf(SpUtils.get(getActivity(), Constants.type, "")).equals("0")) {
                        info.setVisibility(View.VISIBLE);
                    } else {
                        info.setVisibility(View.GONE);
                    }
                    GlideUtils.loadCircleImageViewHolderAndErr(String.valueOf(SpUtils.get(getActivity(), Constants.StudentPic, "")), studentPic, R.mipmap.student_header, R.mipmap.student_header);
                    studentName.setText(String.valueOf(SpUtils.get(getActivity(), Constants.StudentName, "")));
                }
            }
        } else {
            SpUtils.put(getActivity(), Constants.StudentId, "");
            SpUtils.put(getActivity(), Constants.StudentPic, "");
            info.setVisibility(View.GONE);
        }
        // Runs after every branch, so the layout follows the stored id as it stands after this
        // answer; an empty list clears the id and so shows noData.
        if (String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            hasData.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else {
            hasData.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }
    }

    @Override
    public HomeNaFragmentPresent newP() {
        return new HomeNaFragmentPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_na_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Click handler for the info and trans views, wired up by HomeNaFragment_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info:
                Router.newIntent(getActivity()).to(MyMessageListActivity.class).launch();
                // Opening the message list resets the stored count to 0 and hides the badge at
                // once, rather than waiting for the next refresh.
                SpUtils.put(getActivity(), "RemindNum", 0);
                remindNum.setVisibility(View.GONE);
                break;
            case R.id.trans:
                Router.newIntent(getActivity()).to(ChooseStudentActivity.class).launch();
                break;
        }
    }

    private void initTopBar() {
    }

    /**
     * Builds the student-name popup only on the first call and reuses it afterwards, so its names
     * come from CApplication.studentsList as it was at that first call.
     */
    private void initListPopupIfNeed() {
        if (mListPopup == null) {
            List<String> data = new ArrayList<>();
            for (int i = 0; i < CApplication.studentsList.size(); i++) {
                L.i(CApplication.studentsList.get(i).getName());
                data.add(CApplication.studentsList.get(i).getName());
            }
            final List<String> listItems = data;
            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, listItems);
            mListPopup = new QMUIListPopup(getActivity(), QMUIPopup.DIRECTION_NONE, adapter);
            // The popup is 250 by 200 dp; picking an entry only changes the name shown and closes
            // the popup, and the stored student values stay as they are.
            mListPopup.create(QMUIDisplayHelper.dp2px(getActivity(), 250), QMUIDisplayHelper.dp2px(getActivity(), 200), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    studentName.setText(listItems.get(position));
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
     * 清空Fragment的缓存
     */
    private void clearFragmentCache() {
        try {
            if (work_Adapter == null) {
                return;
            }
            // Each page is found by the tag the adapter gives it, built from the pager id and the
            // position, for every position in the fragments list.
            int size = fragments.size();
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction mCurTransaction = fragmentManager.beginTransaction();
            for (int i = 0; i < size; i++) {
                Fragment fragment = fragmentManager.findFragmentByTag(MyHScrollViewAdapter.makeFragmentName(mContentViewPager.getId(), i));
                if (fragment != null) {
                    mCurTransaction.remove(fragment);
                }
            }
            // All removals run synchronously in one transaction, and the state-loss variant lets
            // it run even after state has been saved; any failure is caught and printed.
            mCurTransaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while homeNaNeedRefresh is set fetches the list again. In every other
        // case once isInitReady is set, including when the fragment is being hidden, the header is
        // redrawn from the stored picture and name.
        if (isVisibleToUser && CApplication.homeNaNeedRefresh && isInitReady) {
            needRefresh();
        } else if (isInitReady) {
            GlideUtils.loadCircleImageViewHolderAndErr(String.valueOf(SpUtils.get(getActivity(), Constants.StudentPic, "")), studentPic, R.mipmap.student_header, R.mipmap.student_header);
            studentName.setText(String.valueOf(SpUtils.get(getActivity(), Constants.StudentName, "")));

        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (CApplication.homeNaNeedRefresh && isInitReady) {
            needRefresh();
        }
        L.i("bbbbb");
    }

    /**
     * Redraws the badge, requests the student list again and clears homeNaNeedRefresh; the flag is
     * cleared as soon as the request is sent, not when the answer arrives.
     */
    public void needRefresh() {
        if (Integer.parseInt(String.valueOf(SpUtils.get(getActivity(), "RemindNum", 0))) == 0) {
            remindNum.setVisibility(View.GONE);
        } else {
            remindNum.setVisibility(View.VISIBLE);
            remindNum.setText(String.valueOf(SpUtils.get(getActivity(), "RemindNum", 0)));
        }
        getNetData();
        CApplication.homeNaNeedRefresh = false;
    }
}
