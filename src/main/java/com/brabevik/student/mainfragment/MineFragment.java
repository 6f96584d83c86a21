/*
 * Drives the student "mine" profile tab. It picks between a logged-in panel and a logged-out panel
 * from the StudentId and UserId stored through SpUtils. It fetches the profile through the
 * presenter and fills the header and statistics. Result handlers chain the next request: a profile
 * result asks for grade, a grade result asks for medals, and integral detail is requested when the
 * profile allows it. The fragment also fades the title bar as the page scrolls, recolours the
 * status bar while the tab is lazily started, and routes taps to other screens, sending
 * unregistered users to phone registration.
 */
package com.brabevik.student.mainfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.activity.AllDataActivity;
import com.brabevik.student.activity.ChooseStudentActivity;
import com.brabevik.student.activity.MineCoursesActivity;
import com.brabevik.student.activity.MyCollectionListActivity;
import com.brabevik.student.activity.MyGradeActivity;
import com.brabevik.student.activity.MyInfoActivity;
import com.brabevik.student.activity.MyMedalActivity;
import com.brabevik.student.activity.PhoneGetInfoActivity;
import com.brabevik.student.activity.RegisterPhoneActivity;
import com.brabevik.student.activity.SettingActivity;
import com.brabevik.student.activity.StudentInfoActivity;
import com.brabevik.student.activity.WebActivity;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.event.RxBus;
import com.brabevik.student.model.IntegralBean;
import com.brabevik.student.model.MedalListItem;
import com.brabevik.student.model.MyGradeItem;
import com.brabevik.student.model.MySelfItem;
import com.brabevik.student.presenter.MineFragmentPresent;
import com.brabevik.student.utils.BaseViewUtils;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.MineFragmentScrollview;
import com.brabevik.student.widget.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are assigned outside the shown code, since no binding annotations appear here; every
 * method below assumes they are non-null once initialisation has run.
 */
public class MineFragment extends BaseLazyFragment<MineFragmentPresent> {
    LinearLayout titleBar;
    MineFragmentScrollview scrollView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ImageView imge;
    TextView scoreName;
    TextView artstepNum;
    TextView courseNum;
    TextView name;
    TextView sumMin;
    TextView studyTaskNum;
    TextView sumHour;
    TextView medalNum;
    TextView noDataLogin;
    LinearLayout noLogin;
    LinearLayout isLogin;
    TextView title;
    ImageView transChild;
    TextView tv_integral;
    QMUILinearLayout go_all_integral;
    TextView tv_integral_name;
    /**
     * Last title-bar alpha applied, written only by the scroll listener in initView.
     */
    private float Alph = 0;
    /**
     * Scroll direction flag, set true by setUHAlph and false by setDHAlph from the scroll view
     * callbacks.
     */
    private boolean UpFlag = true;
    private QMUIListPopup mListPopup;
    private String[] listItems;
    private BaseViewUtils baseViewUtils;
    /**
     * Latest profile response, null until getMyselfInfo first runs; go_course forwards it as is,
     * while go_grade checks it for null first.
     */
    private MySelfItem mySelfItem;
    /**
     * These three values are filled by getMyGrade and forwarded to StudentInfoActivity on a name
     * or avatar tap; until a grade result arrives they stay "", "" and 0.
     */
    private String artstepNumTv = "";
    private String scoreNumTv = "";
    private int percent = 0;


    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The guide event is sent only when the "isFirstMinePageGuide" preference is empty and a
        // student is already stored. With no student there is no logged-in panel to guide through.
        if (TextUtils.isEmpty(CApplication.getInstance().getSharedPreferences("isFirstMinePageGuide", null)) && !String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            RxBus.getInstance().send("minePageGuide");
        }
        initView();
    }

    public void initView() {
        // Three states are possible. With no user and no student the button reads "立即体验". With a
        // user but no student it prompts to add a profile. With a student the logged-in panel is
        // shown instead.
        if (String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                noDataLogin.setText("立即体验");
            } else {
                noDataLogin.setText("添加学习档案");
            }
            isLogin.setVisibility(View.GONE);
            noLogin.setVisibility(View.VISIBLE);
        } else {
            isLogin.setVisibility(View.VISIBLE);
            noLogin.setVisibility(View.GONE);
        }


        // The spinner is switched on before the first request, so it shows while getNetData is in
        // flight; getMyselfInfo switches it off when the profile arrives.
        initRefreshLayout();

        getNetData();

        // setAlph applies the fraction reported by the scroll view, and setFAlph forces the bar
        // fully opaque.
        scrollView.registerOnScrollViewAlph(new MineFragmentScrollview.OnScrollAlphListener() {
            @Override
            public void setAlph(float alpha) {
                Alph = alpha;
                titleBar.setAlpha(alpha);
            }

            @Override
            public void setFAlph() {
                Alph = 1;
                titleBar.setAlpha(1);
            }

            @Override
            public void setUHAlph() {
                UpFlag = true;
            }

            @Override
            public void setDHAlph() {
                UpFlag = false;
            }
        });
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * A pull-to-refresh simply repeats the profile request, which restarts the whole profile,
     * grade and medal chain.
     */
    private void refresh() {
        getNetData();
    }

    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public MineFragmentPresent newP() {
        return new MineFragmentPresent();
    }

    @Override
    public void getNetData() {
        // The first argument is always an empty string. The student id defaults to "" and the type
        // to "0" when nothing is stored, so a logged-out user still triggers the request.
        getP().getMyselfInfo("", String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), String.valueOf(SpUtils.get(getActivity(), Constants.type, "0")));
    }

    /*
     *  获取个人信息
     *
     *  */
    public void getMyselfInfo(MySelfItem mySelfItem) {
        // The spinner stops on any profile result, including one whose userInfo is null.
        mSwipeRefreshLayout.setRefreshing(false);
        this.mySelfItem = mySelfItem;
        // The school id is stored only when it is non-empty, so a blank response keeps the earlier
        // value; the go_all_integral URL reads it back.
        if (mySelfItem.getData().getUserInfo() != null && !TextUtils.isEmpty(mySelfItem.getData().getUserInfo().getSchoolId())) {
            SpUtils.put(getActivity(), Constants.SchoolId, mySelfItem.getData().getUserInfo().getSchoolId());
        }
        // The integral panel becomes visible only later, in respIntegral, when integerAuthority is
        // 1. Any other value hides it right away.
        if (mySelfItem.getData().getIntegerAuthority() == 1) {
            getP().integral_detail(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), String.valueOf(SpUtils.get(getActivity(), Constants.type, "0")));
        } else {
            go_all_integral.setVisibility(View.GONE);
        }
        if (mySelfItem.getData().getUserInfo() != null) {
            GlideUtils.loadCircleImageViewHolderAndErr(mySelfItem.getData().getUserInfo().getAvatar(), imge, R.mipmap.student_header, R.mipmap.student_header);
            name.setText(mySelfItem.getData().getUserInfo().getName());
            // Minutes above 10000 are shown in units of ten thousand with the 万 suffix: 25000
            // becomes getOPoint(2.5) + "万". Exactly 10000 is still printed in full.
            if (mySelfItem.getData().getStatists().getMinute() > 10000) {
                sumMin.setText(Utils.getOPoint((float) mySelfItem.getData().getStatists().getMinute() / 10000) + "万");
            } else {
                sumMin.setText(mySelfItem.getData().getStatists().getMinute() + "");
            }
            studyTaskNum.setText(mySelfItem.getData().getStatists().getTaskCnt() + "");
            // sumHour shows the course count, not a number of hours.
            sumHour.setText(mySelfItem.getData().getStatists().getCourseCnt() + "");
            courseNum.setText(mySelfItem.getData().getCourseNum() + "门课程");
            // The grade request, and through it the medal request, is made only when userInfo is
            // present.
            getP().getMyGrade(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")));
        }
    }

    public void onViewClicked(View view) {
        // Taps are dispatched by view id; ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.go_course:
                Router.newIntent(getActivity()).to(MineCoursesActivity.class).putSerializable("courses", mySelfItem).launch();
                break;
            case R.id.trans_child:
                // No stored user leads to registration. A user with a current student opens the
                // student chooser, and a user without one opens PhoneGetInfoActivity; both use
                // request code 10.
                if (!String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                    if (!String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
                        Intent intent = new Intent(getActivity(), ChooseStudentActivity.class);
                        startActivityForResult(intent, 10);
                    } else {
                        Intent intent = new Intent(getActivity(), PhoneGetInfoActivity.class);
                        startActivityForResult(intent, 10);
                    }
                } else {
                    Router.newIntent(getActivity()).to(RegisterPhoneActivity.class).launch();
                }
                break;
            case R.id.go_collection:
                if (!String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                    Router.newIntent(getActivity()).to(MyCollectionListActivity.class).launch();
                } else {
                    Router.newIntent(getActivity()).to(RegisterPhoneActivity.class).launch();
                }
                break;
            case R.id.go_setting:
                if (!String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                    Router.newIntent(getActivity()).to(SettingActivity.class).launch();
                } else {
                    Router.newIntent(getActivity()).to(RegisterPhoneActivity.class).launch();
                }
                break;
            case R.id.go_myinfo:
                if (!String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                    Router.newIntent(getActivity()).to(MyInfoActivity.class).launch();
                } else {
                    Router.newIntent(getActivity()).to(RegisterPhoneActivity.class).launch();
                }
                break;
            case R.id.no_data_go_myinfo:
            // These two ids share one rule: no user goes to registration, and otherwise the user
            // goes on to fetch student info by phone.
            case R.id.no_data_login:
                if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                    Router.newIntent(getActivity()).to(RegisterPhoneActivity.class).launch();
                } else {
                    Router.newIntent(getActivity()).to(PhoneGetInfoActivity.class).launch();
                }
                break;
            case R.id.learn_more:
                Router.newIntent(getActivity()).to(WebActivity.class).putString("title", "示例服务介绍").putString("src", "http://parent.example/apk//produce.html").launch();
                break;
            case R.id.no_data_img:
                if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                    Router.newIntent(getActivity()).to(RegisterPhoneActivity.class).launch();
                } else {
                    Router.newIntent(getActivity()).to(PhoneGetInfoActivity.class).launch();
                }
                break;
            case R.id.go_all_data:
                Router.newIntent(getActivity()).to(AllDataActivity.class).launch();
                break;
            case R.id.go_medal:
            case R.id.go_medal_img:
                Router.newIntent(getActivity()).to(MyMedalActivity.class).launch();
                break;
            case R.id.name:
            case R.id.imge:
                // The grade values sent here are whatever getMyGrade last stored, or the empty
                // defaults if no grade result has arrived yet.
                Router.newIntent(getActivity()).to(StudentInfoActivity.class).putString("artstepNumTv", artstepNumTv).putString("scoreNumTv", scoreNumTv).putInt("percent", percent).launch();
                break;
            case R.id.go_grade:
                // Without a profile or userInfo the grade screen opens with no name or avatar
                // extras instead of dereferencing null.
                if (mySelfItem == null || mySelfItem.getData().getUserInfo() == null) {
                    Router.newIntent(getActivity()).to(MyGradeActivity.class).launch();
                    break;
                }
                Router.newIntent(getActivity()).to(MyGradeActivity.class).putString("name", mySelfItem.getData().getUserInfo().getName()).putString("imge", mySelfItem.getData().getUserInfo().getAvatar()).launch();
                break;
            case R.id.go_all_integral:
                // The points page URL is built from the stored SchoolId and StudentId; each
                // becomes an empty query value if it was never stored.
                Router.newIntent(getActivity()).to(WebActivity.class).putString("title", "我的积分").putString("src", "https://points.example/#/?schoolId=" + SpUtils.get(getActivity(), Constants.SchoolId, "") + "&studentId=" + SpUtils.get(getActivity(), Constants.StudentId, "")).launch();
                break;

        }
    }

    // 孩子切换弹窗
    private void initListPopupIfNeed() {
        // The popup is built only once. Its names are copied from CApplication.studentsList at
        // that moment, and a click position indexes both this copy and the live list.
        if (mListPopup == null) {

            List<String> listItems = new ArrayList();
            for (int i = 0; i < CApplication.studentsList.size(); i++) {
                L.i(CApplication.studentsList.get(i).getName());
                listItems.add(CApplication.studentsList.get(i).getName());
            }
            final ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, listItems);
            mListPopup = new QMUIListPopup(getActivity(), 2, adapter);
            mListPopup.create(QMUIDisplayHelper.dp2px(getActivity(), 250), QMUIDisplayHelper.dp2px(getActivity(), 200), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    name.setText(listItems.get(position));
                    GlideUtils.loadCircleImageViewHolderAndErr(CApplication.studentsList.get(position).getSrc(), imge, R.mipmap.student_header, R.mipmap.student_header);
                    // Storing the chosen student's id, picture, name and type makes later
                    // getNetData and needRefresh calls use that student.
                    SpUtils.put(getActivity(), Constants.StudentId, CApplication.studentsList.get(position).getStudentId());
                    SpUtils.put(getActivity(), Constants.StudentPic, CApplication.studentsList.get(position).getSrc());
                    SpUtils.put(getActivity(), Constants.StudentName, CApplication.studentsList.get(position).getName());
                    SpUtils.put(getActivity(), Constants.type, CApplication.studentsList.get(position).getType());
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

    @Override
    protected void onStartLazy() {
        // While the tab is started the status bar is teal in dark mode; onStopLazy restores white
        // and light mode, so the two calls must stay paired.
        super.onStartLazy();
        //调整手机状态栏的图标
        StatusBarUtils.setWindowStatusBarColor(getActivity(), 0xff08aaa4);
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        L.i("startLazy");
    }

    @Override
    protected void onStopLazy() {
        super.onStopLazy();
        //调整手机状态栏的图标
        StatusBarUtils.setWindowStatusBarColor(getActivity(), 0xffffffff);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        L.i("stopLazy");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A refresh on becoming visible happens only when the global mineNeedRefresh flag is set
        // and isInitReady is true, so the views are already in place.
        if (isVisibleToUser && CApplication.mineNeedRefresh && isInitReady) {
            needRefresh();
        }
    }

    /**
     * percent is the progress within the current level. The loop finds the scoreConfig entry whose
     * levelName matches the student's level name and measures the total against that entry's score
     * and the next entry's score.
     */
    public void getMyGrade(MyGradeItem object) {
        for (int i = 0; i < object.getData().getScoreConfig().size(); i++) {
            if (object.getData().getScoreConfig().get(i).getLevelName().equals(object.getData().getName())) {
                L.i(i + "i");
                // A total of 0 gives 0% even if a level matched; if no level name matches, percent
                // keeps its previous value.
                if (object.getData().getTotalScore() == 0) {
                    percent = 0;
                } else {
                    // Index 9 is treated as the top level and gets 100%, without reading entry i +
                    // 1.
                    if (i == 9) {
                        percent = 100;
                    } else {
                        L.i(object.getData().getScoreConfig().get(i).getScore() + "a");
                        L.i(object.getData().getScoreConfig().get(i + 1).getScore() + "b");
                        L.i(object.getData().getTotalScore() + "c");
                        // Example: level score 100, next score 300, total 200 gives (200 − 100) ×
                        // 100 / (300 − 100) = 50. The float result is truncated to an int.
                        percent = (int) (((object.getData().getTotalScore() - object.getData().getScoreConfig().get(i).getScore()) * 100f) / (object.getData().getScoreConfig().get(i + 1).getScore() - object.getData().getScoreConfig().get(i).getScore()));
                        L.i(percent + "percent");
                    }
                }
            }
        }
        artstepNum.setText("成长值" + object.getData().getTotalScore());
        scoreName.setText("账户等级" + object.getData().getName());
        artstepNumTv = object.getData().getTotalScore() + "";
        scoreNumTv = object.getData().getName();
        // The medal request starts only after a grade result, so the medal count always lags the
        // grade.
        getP().getMedalList(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")));
    }

    //勋章个数展示
    public void getMedalList(MedalListItem mc) {
        // Only the medal count from the response is shown, followed by the word 勋章.
        BaseViewUtils.setText(medalNum, mc.getData().getMedalCount() + " 勋章");
    }


    @Override
    protected void onResumeLazy() {
        // Each resume ends in needRefresh, which repaints the header from stored values and
        // refetches.
        super.onResumeLazy();
        if (CApplication.mineNeedRefresh) {
            needRefresh();
        }
        needRefresh();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // The spinner is stopped on pause so it does not keep spinning after the tab is hidden
        // mid-request.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void needRefresh() {
        // The header is first repainted from stored preferences, so a student switch shows at
        // once, before the network result replaces it.
        if (String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            GlideUtils.loadCircleImageViewHolderAndErr(null, imge, R.mipmap.student_header, R.mipmap.student_header);
            name.setText("");
            if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                noDataLogin.setText("立即体验");
            } else {
                noDataLogin.setText("添加学员档案");
            }
            isLogin.setVisibility(View.GONE);
            noLogin.setVisibility(View.VISIBLE);
        } else {
            L.i(String.valueOf(SpUtils.get(getActivity(), Constants.StudentPic, "")));
            GlideUtils.loadCircleImageViewHolderAndErr(String.valueOf(SpUtils.get(getActivity(), Constants.StudentPic, "")), imge, R.mipmap.student_header, R.mipmap.student_header);
            name.setText(String.valueOf(SpUtils.get(getActivity(), Constants.StudentName, "")));
            isLogin.setVisibility(View.VISIBLE);
            noLogin.setVisibility(View.GONE);
        }

        // The refresh restarts the spinner and the request chain, then clears the global flag so
        // later visibility changes do not repeat it.
        mSwipeRefreshLayout.setRefreshing(true);
        getNetData();
        CApplication.mineNeedRefresh = false;
    }

    public void respIntegral(IntegralBean model) {
        // The updates are posted to the UI thread, so this handler can be called from any thread;
        // getActivity() must still be attached at that point.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                go_all_integral.setVisibility(View.VISIBLE);
                tv_integral_name.setText(model.getData().getRuleName());
                // The %d format requires getStockPoints to return an integer type; a floating
                // value would make String.format throw.
                tv_integral.setText(String.format("%d", model.getData().getStockPoints()));
            }
        });
    }
}
