/*
 * Runs the app's main screen: a five-page pager driven by a bottom navigation bar, with a
 * full-screen guide image that can cover the normal layout. initData stores the push registration
 * id, then initView links the bar and the pager both ways, starts network requests through the
 * presenter and subscribes to string messages on RxBus; setHomeVpAdapter then fills the pager. The
 * public methods that take response models save results with SpUtils and move the home tab between
 * pages 0 and 1. The stored isAppointment value and the type field decide which page each tab
 * opens.
 */
package com.brabevik.student.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.download.DownloadService;
import com.brabevik.student.event.RxBus;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.mainfragment.FindCFragment;
import com.brabevik.student.mainfragment.FindSFragment;
import com.brabevik.student.mainfragment.HomeFragment;
import com.brabevik.student.mainfragment.HomeNaFragment;
import com.brabevik.student.mainfragment.MineFragment;
import com.brabevik.student.model.SplashInfo;
import com.brabevik.student.model.StudentListInfo;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.model.Tags;
import com.brabevik.student.presenter.MainActivityPresent;
import com.brabevik.student.update.CretinAutoUpdateUtils;
import com.brabevik.student.utils.AppManager;
import com.brabevik.student.utils.BottomNavigationViewHelper;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.CustomScrollViewPager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity<MainActivityPresent> {


    /**
     * Pages by index: 0 HomeNaFragment, 1 HomeFragment, 2 FindSFragment, 3 FindCFragment, 4
     * MineFragment; the tab rules and onPageSelected depend on this order.
     */
    CustomScrollViewPager homeVp;
    BottomNavigationView homeBottomView;
    /**
     * normal and guide are swapped: while a guide image shows, normal is GONE, and the last click
     * on the image restores it.
     */
    LinearLayout normal;
    ImageView guide;

    private List<Fragment> fragmentList = new ArrayList<>();
    private int index = 0;
    /**
     * Time of the last back press that showed the exit toast; starts at 0, so the first press
     * always shows it.
     */
    private long mExitTime;
    /**
     * Static, so other classes can read it; true between onResume and onPause.
     */
    public static boolean isForeground = false;
    /**
     * Last value from isShowSchool; only "0" sends a signed-in user's ticket tab to page 2.
     */
    private String type;
    /**
     * The guide handler on the bus, ended when this screen is destroyed.
     */
    private Disposable busSubscription;

    @Override
    public void initData(Bundle savedInstanceState) {
        L.i(JPushInterface.getRegistrationID(getApplicationContext())+"rrrrrrr");
        SpUtils.put(this, Constants.RegistrationId, JPushInterface.getRegistrationID(this));
        // The registration id is saved before initView because initView sends the tag request only
        // when a stored registration id is present.
        initView();
        setHomeVpAdapter();
        // Start page rule, also used by the home tab, isAppointment and "changeAppoint": stored
        // "1" opens page 1 with the flag set, anything else opens page 0.
        if (SpUtils.get(this, Constants.isAppointment, "").equals("1")) {
            homeVp.setCurrentItem(1);
            CApplication.isAppointmentFlag = true;
        } else {
            homeVp.setCurrentItem(0);
            CApplication.isAppointmentFlag = false;
        }
    }

    private void getSchoolSplash() {
        // Sends an empty string when no student is stored.
        getP().getShoolSplash(SpUtils.get(this, Constants.StudentId, "").toString());
    }

    public void isShowSchool(SuccessItem item) {
        Log.e("==", item.getData());
        type = item.getData();
        // Kept in two places: type is read by the ticket tab here, and Constants.Switch holds the
        // same value.
        Constants.Switch = item.getData();
    }

    /**
     * Asks for write permission and acts only if it is granted; if it is denied, nothing is
     * downloaded and no error is shown.
     */
    private void startDownload(String url, int version) {
        RxPermissions rxPermissions = getRxPermissions();
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {

                        if (granted) {
                            String studentId = SpUtils.get(MainActivity.this, Constants.StudentId, "").toString();
                            // Each student gets a folder named by their id under external storage;
                            // mkdirs also creates the missing parent folder.
                            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/artstep/" + studentId);
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            File file = new File(folder.getPath(), "splash.jpg");
                            // An old splash.jpg is deleted and an empty one created, so
                            // DownloadService is given a fresh file at that path.
                            if (file.exists()) {
                                file.delete();
                            }
                            file.createNewFile();
                            Log.e("==", "service 启动");

                            startService(new Intent(MainActivity.this, DownloadService.class)
                                    .putExtra("downloadUrl", url)
                                    .putExtra("filePath", file.getPath())
                                    .putExtra("version", version));
                        }

                    }
                });
    }

    /**
     * Compares the version stored under the student id key with the server's. Example: stored 3,
     * server 4 starts a download; both 4 sets "<id>c" to true. With nothing stored the default is
     * 0, so any nonzero version starts a download.
     */
    public void getSplashSuccess(SplashInfo.Detail d) {
        String id = SpUtils.get(this, Constants.StudentId, "").toString();
        int v = (int) SpUtils.get(this, id, 0);
        if (v != d.getVersion()) {
            startDownload(d.getImg(), d.getVersion());
        } else {
            SpUtils.put(this, id + "c", true);
        }
        // A null url is saved as "", so readers of "webSite" never see null.
        if (d.getUrl() != null) {
            SpUtils.put(this, "webSite", d.getUrl());
        } else {
            SpUtils.put(this, "webSite", "");
        }
    }

    /**
     * Resets the same keys as getSplashSuccess: "<id>c" to false and "webSite" to "".
     */
    public void splashInvalid() {
        String id = SpUtils.get(this, Constants.StudentId, "").toString();
        SpUtils.put(this, id + "c", false);
        SpUtils.put(this, "webSite", "");
    }

    private void initView() {

        CretinAutoUpdateUtils.getInstance(this).check();
        BottomNavigationViewHelper.disableShiftMode(homeBottomView);
        // A limit of 5 is at least the four pages besides the current one, so switching tabs does
        // not rebuild a fragment.
        homeVp.setOffscreenPageLimit(5);
        homeBottomView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.bottom_home:
                        if (SpUtils.get(MainActivity.this,Constants.isAppointment, "").equals("1")){
                            homeVp.setCurrentItem(1);
                            CApplication.isAppointmentFlag = true;
                        }else{
                            homeVp.setCurrentItem(0);
                            CApplication.isAppointmentFlag = false;
                        }
                        break;
                    case R.id.bottom_ticket:
                        // Ticket tab: with no UserId it opens page 3; when signed in, type "0"
                        // opens page 2 and any other value, including null, opens page 3.
                        if (SpUtils.get(MainActivity.this, Constants.UserId, "").equals("")) {
                            homeVp.setCurrentItem(3);
                        } else {
                            if ("0".equals(type)) {
                                homeVp.setCurrentItem(2);
                            } else {
                                homeVp.setCurrentItem(3);
                            }
                        }
                        break;
                    case R.id.bottom_mine:
                        homeVp.setCurrentItem(4);
                        break;
                }
                // Returning true lets the bar show the tapped item as selected.
                return true;
            }
        });
        // A null tint list keeps the icons' own colours instead of tinting them.
        homeBottomView.setItemIconTintList(null);
        homeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Maps a page back to its tab: 0 and 1 to home, 2 and 3 to ticket, 4 to mine.
                // setSelectedItemId also runs the listener above, so that tab's page rule is
                // applied again.
                switch (position) {
                    case 0:
                        homeBottomView.setSelectedItemId(R.id.bottom_home);
                        break;
                    case 1:
                        homeBottomView.setSelectedItemId(R.id.bottom_home);
                        break;
                    case 2:
                        homeBottomView.setSelectedItemId(R.id.bottom_ticket);
                        break;
                    case 3:
                        homeBottomView.setSelectedItemId(R.id.bottom_ticket);
                        break;
                    case 4:
                        homeBottomView.setSelectedItemId(R.id.bottom_mine);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getNetData();
        // Tags are requested only when both the registration id and UserId are stored; the body is
        // JSON of parentId and registrationId, sent with the stored token.
        if (!String.valueOf(SpUtils.get(this, Constants.RegistrationId, "")).equals("") && !String.valueOf(SpUtils.get(this, Constants.UserId, "")).equals("")) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("parentId", String.valueOf(SpUtils.get(this, Constants.UserId, "")));
            hashMap.put("registrationId", String.valueOf(SpUtils.get(this, Constants.RegistrationId, "")));
            getP().getTags(String.valueOf(SpUtils.get(this, Constants.Token, "")), ToJsonFactory.toJson(hashMap));
        }
        L.i(SpUtils.get(this, Constants.RegistrationId, "") + "registrationId123");

        // Kept so onDestroy can dispose it; each guide message hides normal, shows the first image
        // and sets a click listener that steps through the images.
        busSubscription = RxBus.getInstance().subscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                if (o.equals("homePageGuide")) {
                    // A one-element array, because the click listener can change an element but
                    // not a captured local. Clicks go 0 to image 2, 1 to image 3, then 2 saves
                    // "isFirstHomePageGuide" and closes; each new message starts a new counter.
                    final int[] indexGuide = {0};
                    normal.setVisibility(View.GONE);
                    guide.setVisibility(View.VISIBLE);
                    guide.setImageResource(R.mipmap.home_guide1);
                    guide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (indexGuide[0] == 0) {
                                guide.setImageResource(R.mipmap.home_guide2);
                                indexGuide[0]++;
                            } else if (indexGuide[0] == 1) {
                                guide.setImageResource(R.mipmap.home_guide3);
                                indexGuide[0]++;
                            } else if (indexGuide[0] == 2) {
                                CApplication.getInstance().setSharedPreferences("isFirstHomePageGuide", "1");
                                normal.setVisibility(View.VISIBLE);
                                guide.setVisibility(View.GONE);
                            }
                        }
                    });
                } else if (o.equals("datePageGuide")) {
                    normal.setVisibility(View.GONE);
                    guide.setVisibility(View.VISIBLE);
                    // Single-image guides close on the first click and save their own "isFirst…"
                    // key as "1".
                    guide.setImageResource(R.mipmap.date_guide);
                    guide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CApplication.getInstance().setSharedPreferences("isFirstDatePageGuide", "1");
                            normal.setVisibility(View.VISIBLE);
                            guide.setVisibility(View.GONE);
                        }
                    });
                } else if (o.equals("homeWorkPageGuide")) {
                    normal.setVisibility(View.GONE);
                    guide.setVisibility(View.VISIBLE);
                    guide.setImageResource(R.mipmap.homework_guide);
                    guide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CApplication.getInstance().setSharedPreferences("isFirstHomeWorkPageGuide", "1");
                            normal.setVisibility(View.VISIBLE);
                            guide.setVisibility(View.GONE);
                        }
                    });
                } else if (o.equals("commentPageGuide")) {
                    normal.setVisibility(View.GONE);
                    guide.setVisibility(View.VISIBLE);
                    guide.setImageResource(R.mipmap.comment_guide);
                    guide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CApplication.getInstance().setSharedPreferences("isFirstCommentPageGuide", "1");
                            normal.setVisibility(View.VISIBLE);
                            guide.setVisibility(View.GONE);
                        }
                    });
                } else if (o.equals("appointPageGuide")) {
                    normal.setVisibility(View.GONE);
                    guide.setVisibility(View.VISIBLE);
                    guide.setImageResource(R.mipmap.appoint_guide);
                    guide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CApplication.getInstance().setSharedPreferences("isFirstAppointPageGuide", "1");
                            normal.setVisibility(View.VISIBLE);
                            guide.setVisibility(View.GONE);
                        }
                    });
                } else if (o.equals("minePageGuide")) {
                    // Four images: the fourth click saves "isFirstMinePageGuide" and closes the
                    // guide.
                    final int[] indexGuide = {0};
                    normal.setVisibility(View.GONE);
                    guide.setVisibility(View.VISIBLE);
                    guide.setImageResource(R.mipmap.mine_guide1);
                    guide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (indexGuide[0] == 0) {
                                guide.setImageResource(R.mipmap.mine_guide2);
                                indexGuide[0]++;
                            } else if (indexGuide[0] == 1) {
                                guide.setImageResource(R.mipmap.mine_guide3);
                                indexGuide[0]++;
                            } else if (indexGuide[0] == 2) {
                                guide.setImageResource(R.mipmap.mine_guide4);
                                indexGuide[0]++;
                            } else if (indexGuide[0] == 3) {
                                CApplication.getInstance().setSharedPreferences("isFirstMinePageGuide", "1");
                                normal.setVisibility(View.VISIBLE);
                                guide.setVisibility(View.GONE);
                            }
                        }
                    });
                } else if(o.equals("changeAppoint")){
                    if (SpUtils.get(MainActivity.this,Constants.isAppointment, "").equals("1")){
                        if (homeVp.getCurrentItem()==0){
                            homeVp.setCurrentItem(1);
                            CApplication.isAppointmentFlag = true;
                        }
                    }else{
                        if (homeVp.getCurrentItem()==1){
                            homeVp.setCurrentItem(0);
                            CApplication.isAppointmentFlag = false;
                        }
                    }
                }
            }
        });
    }

    private void setHomeVpAdapter() {
        // Cleared first so a repeat call does not add a second set of five fragments.
        fragmentList.clear();
        // Both home fragments get the intent's "index" extra, 0 if absent.
        HomeNaFragment homeNAFragment = HomeNaFragment.getInstance(getIntent().getIntExtra("index", 0));
        HomeFragment homeFragment = HomeFragment.getInstance(getIntent().getIntExtra("index", 0));
        FindSFragment findFragment = new FindSFragment();
        FindCFragment ticketFragment = new FindCFragment();
        MineFragment mineFragment = new MineFragment();
        fragmentList.add(homeNAFragment);
        fragmentList.add(homeFragment);
        fragmentList.add(findFragment);
        fragmentList.add(ticketFragment);
        fragmentList.add(mineFragment);
        XFragmentAdapter adapter = new XFragmentAdapter(getSupportFragmentManager(), fragmentList, null);
        homeVp.setAdapter(adapter);
    }

    public void changeFragment() {
        // Selecting the home tab runs its listener, which picks page 0 or 1 by the stored
        // isAppointment value.
        homeBottomView.setSelectedItemId(R.id.bottom_home);
    }

    @Override
    public MainActivityPresent newP() {
        return new MainActivityPresent();
    }

    /**
     * Collects tags in order, dropping duplicates. If any tag fails Utils.isValidTagAndAlias the
     * method returns and nothing is registered; an empty list registers the single tag "10000".
     * The alias passed is null.
     */
    public void getTags(Tags tags) {
        Set<String> set = new LinkedHashSet();
        for (int i = 0; i < tags.getData().size(); i++) {
            if (Utils.isValidTagAndAlias(tags.getData().get(i))) {
                L.i("tag11" + tags.getData().get(i));
                set.add(tags.getData().get(i));
            } else {
                return;
            }
        }

        if (set.size() != 0) {
            JPushInterface.setAliasAndTags(this, null, set, mTagsCallback);
        } else {
            set.add("10000");
            JPushInterface.setAliasAndTags(this, null, set, mTagsCallback);
        }
    }

    public void getStudentList(StudentListInfo studentListInfo) {
        // A null or empty list clears StudentId and StudentPic.
        if (studentListInfo.getData() != null) {
            if (studentListInfo.getData().size() == 0) {
                SpUtils.put(this, Constants.StudentId, "");
                SpUtils.put(this, Constants.StudentPic, "");
            } else {
                CApplication.studentsList = studentListInfo.getData();
                // With no student stored, the first in the list becomes current: its id, picture,
                // name and type are saved, then its appointment state is requested. Otherwise the
                // stored student's state is requested.
                if (String.valueOf(SpUtils.get(this, Constants.StudentId, "")).equals("")) {
                    SpUtils.put(this, Constants.StudentId, studentListInfo.getData().get(0).getStudentId());
                    SpUtils.put(this, Constants.StudentPic, studentListInfo.getData().get(0).getSrc());
                    SpUtils.put(this, Constants.StudentName, studentListInfo.getData().get(0).getName());
                    SpUtils.put(this, Constants.type, studentListInfo.getData().get(0).getType());
                    getP().isAppointment(studentListInfo.getData().get(0).getStudentId());
                } else {
                    getP().isAppointment(String.valueOf(SpUtils.get(this, Constants.StudentId, "")));
                }
            }
        } else {
            SpUtils.put(this, Constants.StudentId, "");
            SpUtils.put(this, Constants.StudentPic, "");
        }
    }

    /**
     * alias相关的设置
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Only logs: 0 is success, 6002 is a timeout, with a note when there is no network; no
            // retry is made for any code.
            switch (code) {
                case 0:
                    L.i("Set tag and alias success");
                    break;
                case 6002:
                    L.i("Failed to set alias and tags due to timeout. Try again after 60s.");
                    if (!Utils.isConnected(getApplicationContext())) {
                        L.i("No network");
                    }
                    break;
                default:
                    L.e("Failed with errorCode = " + code);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isSwipe() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, with repeat count 0, goes to exit; held-key repeats go to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Two presses within 2000 ms exit. Example: a press at 10000 shows the toast and saves
        // 10000; a press at 11500 (gap 1500) exits, but one at 12500 (gap 2500) shows the toast
        // again and saves 12500.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            getvDelegate().toastShort("再按一次退出应用");
            mExitTime = System.currentTimeMillis();
        } else {
            AppManager.getAppManager().AppExit(context);
        }
    }

    @Override
    public void getNetData() {
        // Three requests: the student list and school flag by stored UserId, and the splash by
        // stored StudentId; "" is sent when a key is missing.
        getP().getStudentList(String.valueOf(SpUtils.get(this, Constants.UserId, "")));
        getP().isShowSchool(SpUtils.get(this, Constants.UserId, "").toString());
        getSchoolSplash();
    }

    public void isAppointment(SuccessItem successItem) {
        // Saves the server value, then reads it back and applies the same start page rule as
        // initData.
        SpUtils.put(this, Constants.isAppointment, successItem.getData());
        if (SpUtils.get(MainActivity.this, Constants.isAppointment, "").equals("1")) {
            homeVp.setCurrentItem(1);
            CApplication.isAppointmentFlag = true;
        } else {
            homeVp.setCurrentItem(0);
            CApplication.isAppointmentFlag = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops RxBus messages reaching this screen's views after it is destroyed.
        busSubscription.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        L.i("haha123","isForegroundi");
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        L.i("haha123","isForegroundn");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills homeVp, homeBottomView, normal and guide through
        // MainActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    private void initLocation(){
    }
}
