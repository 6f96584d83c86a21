/*
 * Runs the student home screen: a tab strip tied to a ViewPager of six child page fragments, a
 * header with the selected student's photo and name, and a reminder badge. initData builds the
 * tabs and pages, shows the badge and asks the presenter for the student list. getStudentList
 * takes a StudentListInfo, stores the first student in SpUtils preferences when none is chosen
 * yet, and switches between the has-data and no-data panels. Static CApplication fields link it to
 * other screens: bus messages set per-page refresh flags, and homeNeedRefresh makes
 * setUserVisibleHint or onResumeLazy reload the list.
 */
package com.brabevik.student.mainfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.activity.ChooseStudentActivity;
import com.brabevik.student.activity.MyMessageListActivity;
import com.brabevik.student.adapter.MyHScrollViewAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.event.RxBus;
import com.brabevik.student.model.StudentListInfo;
import com.brabevik.student.otherfragment.AppointmentPageFragment;
import com.brabevik.student.otherfragment.CommentPageFragment;
import com.brabevik.student.otherfragment.DatePageFragment;
import com.brabevik.student.otherfragment.GrowthRecordFragment;
import com.brabevik.student.otherfragment.HomePageFragment;
import com.brabevik.student.otherfragment.HomeWorkPageFragment;
import com.brabevik.student.presenter.HomeFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

public class HomeFragment extends BaseLazyFragment<HomeFragmentPresent> {
    Unbinder unbinder;
    QMUITabSegment mTabSegment;
    ViewPager mContentViewPager;
    ImageView studentPic;
    TextView studentName;
    RelativeLayout hasData;
    RelativeLayout noData;
    /**
     * Stays null until initTabAndPager runs, which is why clearFragmentCache checks it before
     * touching the pager.
     */
    private MyHScrollViewAdapter work_Adapter;
    /**
     * Holds the six pages in tab order; the pager shows page i under tab i, and the bus handler
     * relies on positions 3 and 4.
     */
    private List<Fragment> fragments = new ArrayList<>();
    QMUIRoundButton remindNum;
    RelativeLayout info;
    public Subscription rxSubscription;
    private HomePageFragment homePageFragment;
    private DatePageFragment datePageFragment;
    private HomeWorkPageFragment homeWorkPageFragment;
    private CommentPageFragment commentPageFragment;
    private GrowthRecordFragment growthRecordFragment;
    private AppointmentPageFragment appointmentPageFragment;
    private QMUIListPopup mListPopup;
    /**
     * Last tab index reported by the tab listener; starts at 0.
     */
    private int chooseIndex = 0;
    /**
     * Page to open first, read from the "index" argument set by getInstance.
     */
    private int index = 0;
    /**
     * The bus handler made with the current view, ended when the view is destroyed.
     */
    private Disposable busSubscription;

    /**
     * Puts the starting page into the arguments bundle; initTabAndPager reads it back with
     * getArguments(), so a fragment made with the plain constructor has no arguments and that read
     * fails.
     */
    public static HomeFragment getInstance(int index) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTopBar();
        initTabAndPager();
        getNetData();
        // The stored value is turned into text and parsed, so a stored 0 hides the badge and a
        // stored 3 shows it with the text "3".
        Integer defaultRemindNum = 0;
        if (Integer.parseInt(String.valueOf(SpUtils.get(getActivity(), "RemindNum", defaultRemindNum))) == 0) {
            remindNum.setVisibility(View.GONE);
        } else {
            remindNum.setVisibility(View.VISIBLE);
            remindNum.setText(String.valueOf(SpUtils.get(getActivity(), "RemindNum", defaultRemindNum)));
        }
    }

    private void initTabAndPager() {
        // Read here so setCurrentItem at the end of this method can open that page.
        index = getArguments().getInt("index");
        mTabSegment.setDefaultSelectedColor(0xFF333333);
        mTabSegment.setDefaultNormalColor(0xFFA1A1A1);
        mTabSegment.setIndicatorDrawable(getResources().getDrawable(R.mipmap.indicator_drawable));
        mTabSegment.addTab(new QMUITabSegment.Tab("首页"));
        mTabSegment.addTab(new QMUITabSegment.Tab("日程"));
        mTabSegment.addTab(new QMUITabSegment.Tab("预约课"));
        mTabSegment.addTab(new QMUITabSegment.Tab("作业"));
        mTabSegment.addTab(new QMUITabSegment.Tab("点评"));
        mTabSegment.addTab(new QMUITabSegment.Tab("成长"));
        // 40dp turned into pixels for the screen density, used both as the gap between tabs and as
        // the strip's left and right padding.
        int space = QMUIDisplayHelper.dp2px(getContext(), 40);
        mTabSegment.setHasIndicator(true);
        // scrollable mode
        mTabSegment.setMode(0);
        mTabSegment.setItemSpaceInScrollMode(space);
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
        // Only records the selected position; unselect, reselect and double tap do nothing.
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
        // Cleared first so a repeated call does not append a second set of six pages; the add
        // order below must match the tab order above.
        fragments.clear();
        homePageFragment = new HomePageFragment();
        datePageFragment = new DatePageFragment();
        appointmentPageFragment = new AppointmentPageFragment();
        homeWorkPageFragment = new HomeWorkPageFragment();
        commentPageFragment = new CommentPageFragment();
        growthRecordFragment = new GrowthRecordFragment();
        fragments.add(homePageFragment);
        fragments.add(datePageFragment);
        fragments.add(appointmentPageFragment);
        fragments.add(homeWorkPageFragment);
        fragments.add(commentPageFragment);
        fragments.add(growthRecordFragment);
        // Starts with content visible, then shows the no-data panel instead when no student id is
        // stored yet, an empty string being the stored default.
        hasData.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        if (String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            hasData.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else {
            hasData.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }
        // The child fragment manager owns the pages, so they belong to this fragment rather than
        // to the activity.
        work_Adapter = new MyHScrollViewAdapter(this.getChildFragmentManager(), mTabSegment, fragments);
        mContentViewPager.setAdapter(work_Adapter);
        mContentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                L.i("TAG1", "page" + i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Opens the page from the arguments with animation; for example, getInstance(3) opens the
        // fourth page, HomeWorkPageFragment.
        mContentViewPager.setCurrentItem(index, true);
        // Listens for String events on the shared RxBus. The refresh messages only set flags in
        // CApplication for other code to check. The two go_ messages switch pages at once: 4 is
        // CommentPageFragment and 3 is HomeWorkPageFragment in the list order. Any other string is
        // ignored. The Disposable is kept so onDestroyView can end the subscription.
        busSubscription = RxBus.getInstance().subscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (s.equals("homePageRefresh")) {
                    CApplication.homePageNeedRefresh = true;
                } else if (s.equals("commentPageRefresh")) {
                    CApplication.commentNeedRefresh = true;
                } else if (s.equals("GrowPageRefresh")) {
                    CApplication.growNeedRefresh = true;
                } else if (s.equals("datePageRefresh")) {
                    CApplication.datePageNeedRefresh = true;
                } else if (s.equals("go_commentPage")) {
                    mContentViewPager.setCurrentItem(4, true);
                } else if (s.equals("go_homeworkPage")) {
                    mContentViewPager.setCurrentItem(3, true);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A page never shown has not subscribed yet.
        if (busSubscription != null) {
            // Ends the subscription, so the handler no longer moves the pager of a view that has
            // been torn down.
            busSubscription.dispose();
        }
    }

    @Override
    public void getNetData() {
        L.i("gogo", String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")));
        getP().getStudentList(String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")));
    }

    /**
     * Keeps the stored selection in step with the server list. A null or empty list clears the
     * stored id and picture and hides info. A non-empty list is cached in
     * CApplication.studentsList, and its first entry becomes the selection only when no student
     * was chosen yet. When a student is already stored, the header is drawn from the stored values
     * instead of the list, so an existing selection survives a reload.
     */
    public void getStudentList(StudentListInfo studentListInfo) {
        if (studentListInfo.getData() != null) {
            if (studentListInfo.getData().size() == 0) {
                SpUtils.put(getActivity(), Constants.StudentId, "");
                SpUtils.put(getActivity(), Constants.StudentPic, "");
                info.setVisibility(View.GONE);
            } else {
                CApplication.studentsList = studentListInfo.getData();
                if (String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
                    SpUtils.put(getActivity(), Constants.StudentId, studentListInfo.getData().get(0).getStudentId());
                    SpUtils.put(getActivity(), Constants.StudentPic, studentListInfo.getData().get(0).getSrc());
                    SpUtils.put(getActivity(), Constants.StudentName, studentListInfo.getData().get(0).getName());
                    SpUtils.put(getActivity(), Constants.type, studentListInfo.getData().get(0).getType());
                    // Type "0" shows the info entry that opens the message list, and any other
                    // type hides it; getType() must not return null here.
                    if (studentListInfo.getData().get(0).getType().equals("0")) {
                        info.setVisibility(View.VISIBLE);
                    } else {
                        info.setVisibility(View.GONE);
                    }
                    if (studentListInfo.getData().size() != 0) {
                        // student_header is used both while the image loads and when it fails.
                        GlideUtils.loadCircleImageViewHolderAndErr(studentListInfo.getData().get(0).getSrc(), studentPic, R.mipmap.student_header, R.mipmap.student_header);
                        studentName.setText(studentListInfo.getData().get(0).getName());
                    }
                } else {
                    GlideUtils.loadCircleImageViewHolderAndErr(String.valueOf(SpUtils.get(getActivity(), Constants.StudentPic, "")), studentPic, R.mipmap.student_header, R.mipmap.student_header);
                    studentName.setText(String.valueOf(SpUtils.get(getActivity(), Constants.StudentName, "")));
                    if (String.valueOf(SpUtils.get(getActivity(), Constants.type, "")).equals("0")) {
                        info.setVisibility(View.VISIBLE);
                    } else {
                        info.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            SpUtils.put(getActivity(), Constants.StudentId, "");
            SpUtils.put(getActivity(), Constants.StudentPic, "");
            info.setVisibility(View.GONE);
        }
        // Runs on every path. For example, an empty list leaves the id "" and shows the no-data
        // panel, while a first student just stored shows the content.
        if (String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            hasData.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else {
            hasData.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }
    }


    private void initTopBar() {
    }


    @Override
    public HomeFragmentPresent newP() {
        return new HomeFragmentPresent();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The binding class calls this for clicks on R.id.info and R.id.trans. Opening the message
     * list also resets the stored "RemindNum" to 0 and hides the badge at once, which matches what
     * initData and needRefresh show for a zero count.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info:
                Router.newIntent(getActivity()).to(MyMessageListActivity.class).launch();
                SpUtils.put(getActivity(), "RemindNum", 0);
                remindNum.setVisibility(View.GONE);
                break;
            case R.id.trans:
                Router.newIntent(getActivity()).to(ChooseStudentActivity.class).launch();
                break;
        }
    }

    /**
     * Builds the popup once from the names in CApplication.studentsList, which getStudentList
     * fills, so that list must be set first. Later changes to the list are not shown because
     * mListPopup is reused. Picking an entry changes only the shown name, not the stored student.
     */
    private void initListPopupIfNeed() {
        if (mListPopup == null) {
            final List<String> listItems = new ArrayList<>();
            for (int i = 0; i < CApplication.studentsList.size(); i++) {
                L.i(CApplication.studentsList.get(i).getName());
                listItems.add(CApplication.studentsList.get(i).getName());
            }

            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, listItems);
            mListPopup = new QMUIListPopup(getActivity(), 2, adapter);
            mListPopup.create(QMUIDisplayHelper.dp2px(getActivity(), 250), QMUIDisplayHelper.dp2px(getActivity(), 200), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    studentName.setText(listItems.get(i));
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
     * Removes the child page fragments held under the tags that makeFragmentName builds from the
     * pager id and positions 0 to 5. commitNowAllowingStateLoss applies the removal at once, even
     * after the state is saved. Any exception is only printed.
     */
    private void clearFragmentCache() {
        try {
            if (work_Adapter == null) {
                return;
            }
            int size = this.fragments.size();
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < size; i++) {
                String name = MyHScrollViewAdapter.makeFragmentName(mContentViewPager.getId(), i);
                Fragment oldFragment = fragmentManager.findFragmentByTag(name);
                if (oldFragment != null) {
                    transaction.remove(oldFragment);
                }
            }
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && CApplication.homeNeedRefresh && isInitReady) {
            needRefresh();
        } else if (isInitReady) {
            GlideUtils.loadCircleImageViewHolderAndErr(String.valueOf(SpUtils.get(getActivity(), Constants.StudentPic, "")), studentPic, R.mipmap.student_header, R.mipmap.student_header);
            studentName.setText(String.valueOf(SpUtils.get(getActivity(), Constants.StudentName, "")));
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (CApplication.homeNeedRefresh && isInitReady) {
            needRefresh();
        }
    }

    /**
     * Repeats initData's badge logic and requests the student list again. It then clears the flag
     * when the request is sent, not when the reply arrives, so later shows and resumes skip
     * reloading until homeNeedRefresh is set again.
     */
    public void needRefresh() {
        Integer defaultRemindNum = 0;
        if (Integer.parseInt(String.valueOf(SpUtils.get(getActivity(), "RemindNum", defaultRemindNum))) == 0) {
            remindNum.setVisibility(View.GONE);
        } else {
            remindNum.setVisibility(View.VISIBLE);
            remindNum.setText(String.valueOf(SpUtils.get(getActivity(), "RemindNum", defaultRemindNum)));
        }
        getNetData();
        CApplication.homeNeedRefresh = false;
    }
}
