/*
 * Shows four full-screen guide pages in a ViewPager, with a row of dots that follows the selected
 * page. WelcomeGuideActivity_ViewBinding fills the view fields. initData inflates the pages and
 * attaches the adapter and page listener, then initDots ties each dot to its page index. On the
 * last page the dots give way to the go button, whose click sends the saved credentials to the
 * presenter's login or clears them. login, errorGo and the no-credentials path all set isFirstIn
 * to "2" and open MainActivity, so SplashActivity skips the guide on later launches.
 */
package com.brabevik.student.launcher;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.droidlover.xdroidmvp.router.Router;
import cn.leo.magic.screen.ScreenAspect;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.activity.MainActivity;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.LoginItem;
import com.brabevik.student.presenter.WelcomeGuidePresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WelcomeGuideActivity extends BaseActivity<WelcomeGuidePresent> implements View.OnClickListener {
    /**
     * Built once at class load by initJoinPointStaticParts to describe onCreate for ScreenAspect.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;

    RelativeLayout activityWelcomeGuide;

    ViewPager vpGuide;
    LinearLayout ll;
    // 底部小点图片
    private ImageView[] dots;

    private GuideViewPagerAdapter adapter;
    private int currentIndex;          // 记录当前选中位置
    private List<View> views;          // 存放引导页面的数组list
    /**
     * The order of these layouts is the page order. The dots row must have at least this many
     * children, and onPageSelected treats index 3 as the last page.
     */
    private static final int[] pics = {
            R.layout.guide_view1,
            R.layout.guide_view2,
            R.layout.guide_view3,
            R.layout.guide_view4
    };
    QMUIRoundButton goApp;

    static {
        initJoinPointStaticParts();
    }

    private static void initJoinPointStaticParts() {
        Factory factory = new Factory("WelcomeGuideActivity.java", WelcomeGuideActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brabevik.student.launcher.WelcomeGuideActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 61);
    }

    // onCreate 经 ScreenAspect 环绕执行，实际内容在 onCreateAroundBody 中
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            // The array order must match what WelcomeGuideActivityOnCreateClosure.run casts back
            // from its state.
            aspect.around(new WelcomeGuideActivityOnCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Unlike the splash body, this only forwards to the base onCreate, through superOnCreate,
     * since a static method cannot call super.
     */
    static final void onCreateAroundBody(WelcomeGuideActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // Switches the window to full screen as a side effect of supplying the layout id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_welcome_guide;
    }

    @Override
    public WelcomeGuidePresent newP() {
        return new WelcomeGuidePresent();
    }

    @Override
    public void getNetData() {
    }

    @Override
    public void initData(Bundle bundle) {
        // Page i of the pager is pics[i], which matches dot i from initDots.
        views = new ArrayList<View>();

        // 初始化引导图片列表
        for (int i = 0; i < pics.length; i++) {
            View iv = LayoutInflater.from(this).inflate(pics[i], null);
            views.add(iv);
        }
        goApp.setOnClickListener(this);
        adapter = new GuideViewPagerAdapter(views);
        vpGuide.setAdapter(adapter);
        vpGuide.addOnPageChangeListener(new PageChangeListener());

        initDots();
    }

    /**
     * Stores the first student entry from the result, or blanks the student keys when there is
     * none. It then saves the user fields and token, resets Lon and Lat to "0.0", marks isFirstIn
     * "2" and opens MainActivity at index 0.
     */
    public void login(LoginItem item) {
        if (item.getData().getStudentDetail() != null) {
            if (item.getData().getStudentDetail().size() == 0) {
                SpUtils.put(this, Constants.StudentId, "");
                SpUtils.put(this, Constants.StudentPic, "");
                SpUtils.put(this, Constants.StudentName, "");
                SpUtils.put(this, Constants.type, "");
            } else {
                SpUtils.put(this, Constants.StudentId, item.getData().getStudentDetail().get(0).getStudentId());
                SpUtils.put(this, Constants.type, item.getData().getStudentDetail().get(0).getType());
                SpUtils.put(this, Constants.StudentName, item.getData().getStudentDetail().get(0).getName());
                SpUtils.put(this, Constants.StudentPic, item.getData().getStudentDetail().get(0).getSrc());
            }
        } else {
            SpUtils.put(this, Constants.StudentId, "");
            SpUtils.put(this, Constants.StudentPic, "");
            SpUtils.put(this, Constants.StudentName, "");
            SpUtils.put(this, Constants.type, "");
        }
        SpUtils.put(WelcomeGuideActivity.this, Constants.UserName, String.valueOf(SpUtils.get(WelcomeGuideActivity.this, Constants.UserName, "")));
        SpUtils.put(WelcomeGuideActivity.this, Constants.Password, String.valueOf(SpUtils.get(WelcomeGuideActivity.this, Constants.Password, "")));
        SpUtils.put(WelcomeGuideActivity.this, Constants.Lon, "0.0");
        SpUtils.put(WelcomeGuideActivity.this, Constants.Lat, "0.0");
        SpUtils.put(WelcomeGuideActivity.this, Constants.Name, String.valueOf(item.getData().getUserName()));
        SpUtils.put(WelcomeGuideActivity.this, Constants.UserId, String.valueOf(item.getData().getUserId()));
        SpUtils.put(WelcomeGuideActivity.this, Constants.UserPic, String.valueOf(item.getData().getPic()));
        SpUtils.put(WelcomeGuideActivity.this, Constants.Token, String.valueOf(item.getData().getToken()));
        CApplication.getInstance().setSharedPreferences("isFirstIn", "2");
        Router.newIntent(WelcomeGuideActivity.this)
                .to(MainActivity.class)
                .putInt("index", 0)
                .launch();
        WelcomeGuideActivity.this.finish();
    }

    /**
     * Clears the saved credentials and ids, yet still marks the guide as seen and opens
     * MainActivity, the same as the no-credentials path in onClick.
     */
    public void errorGo() {
        SpUtils.put(WelcomeGuideActivity.this, Constants.UserName, "");
        SpUtils.put(WelcomeGuideActivity.this, Constants.Password, "");
        SpUtils.put(WelcomeGuideActivity.this, Constants.Token, "");
        SpUtils.put(WelcomeGuideActivity.this, Constants.StudentId, "");
        SpUtils.put(WelcomeGuideActivity.this, Constants.UserId, "");
        CApplication.getInstance().setSharedPreferences("isFirstIn", "2");
        Router.newIntent(WelcomeGuideActivity.this)
                .to(MainActivity.class)
                .putInt("index", 0)
                .launch();
        WelcomeGuideActivity.this.finish();
    }

    /**
     * 初始化底部小圆点
     */
    private void initDots() {
        // Each of the first pics.length children of R.id.ll becomes a dot. All start disabled and
        // then only dot 0 is enabled; the Integer tag is what onClick reads to turn to that page.
        LinearLayout ll = findViewById(R.id.ll);
        dots = new ImageView[pics.length];
        // 循环取得小点图片
        for (int i = 0; i < pics.length; i++) {
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(false);// 都设为灰色
            dots[i].setOnClickListener(this);
            dots[i].setTag(i);// 设置位置tag，方便取出与当前位置对应
        }
        currentIndex = 0;
        dots[currentIndex].setEnabled(true);// 设置为白色，即选中状态
    }

    /**
     * 设置当前页面（不做任何处理）
     */
    private void setCurView(int position) {
        if (position < 0 || position >= pics.length) {
            return;
        }
    }

    /**
     * 这只当前引导小点的选中
     */
    private void setCurDot(int positon) {
        // Returns early when the page is already current; otherwise it lights the new dot and dims
        // the old one. Example: with currentIndex 0 and position 2, dots[2] is enabled, dots[0]
        // disabled and currentIndex becomes 2.
        if (positon < 0 || positon > pics.length || currentIndex == positon) {
            return;
        }
        dots[positon].setEnabled(true);
        dots[currentIndex].setEnabled(false);
        currentIndex = positon;
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Index 3, the fourth page, hides the dots and shows the go button; any other page
            // shows the dots again and hides the button.
            if (position == 3) {
                ll.setVisibility(View.GONE);
                goApp.setVisibility(View.VISIBLE);
            } else {
                ll.setVisibility(View.VISIBLE);
                goApp.setVisibility(View.GONE);
            }
            setCurDot(position);
        }
    }

    /**
     * The go button is recognised by its "go_app" tag. Dot tags are Integers and never equal that
     * string, so dot clicks fall to the else branch and move the pager.
     */
    @Override
    public void onClick(View v) {
        int position = 0;
        if (v.getTag().equals("go_app")) {
            // A login is sent only when both a user name and a password are saved: the map is sent
            // as JSON with the password replaced by its MD5 hash. Otherwise the credentials are
            // cleared and MainActivity opens directly.
            if (!String.valueOf(SpUtils.get(WelcomeGuideActivity.this, Constants.UserName, "")).equals("") &&
                    !String.valueOf(SpUtils.get(WelcomeGuideActivity.this, Constants.Password, "")).equals("")) {
                HashMap<String, String> map = new HashMap<>();
                map.put("account", String.valueOf(SpUtils.get(WelcomeGuideActivity.this, Constants.UserName, "")));
                map.put("password", Utils.getMd5(String.valueOf(SpUtils.get(WelcomeGuideActivity.this, Constants.Password, ""))));
                getP().login(ToJsonFactory.toJson(map));
            } else {
                SpUtils.put(WelcomeGuideActivity.this, Constants.UserName, "");
                SpUtils.put(WelcomeGuideActivity.this, Constants.Password, "");
                SpUtils.put(WelcomeGuideActivity.this, Constants.Token, "");
                SpUtils.put(WelcomeGuideActivity.this, Constants.StudentId, "");
                SpUtils.put(WelcomeGuideActivity.this, Constants.UserId, "");
                CApplication.getInstance().setSharedPreferences("isFirstIn", "2");
                Router.newIntent(WelcomeGuideActivity.this)
                        .to(MainActivity.class)
                        .putInt("index", 0)
                        .launch();
                WelcomeGuideActivity.this.finish();
            }
        } else {
            position = (Integer) v.getTag();
            vpGuide.setCurrentItem(position);
        }
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Same rethrow as in SplashActivity: T is inferred as unchecked at the call, and the
        // return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateAroundBody access to BaseActivity.onCreate through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
