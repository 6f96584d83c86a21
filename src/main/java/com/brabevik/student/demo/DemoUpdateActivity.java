/*
 * Exercises the update library with a fixed, fake update description. On start it sets the
 * library's global options, runs a default check, then runs a local check. The buttons repeat that
 * local check with different flags, or clear the library's stored files. Each local check installs
 * a checker that returns an empty string and a parser that ignores it, so the library always sees
 * the same version details; only hasUpdate, force, silent and ignorable change between buttons.
 */
package com.brabevik.student.demo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;

import ezy.boost.update.ICheckAgent;
import ezy.boost.update.IUpdateChecker;
import ezy.boost.update.IUpdateParser;
import ezy.boost.update.UpdateInfo;
import ezy.boost.update.UpdateManager;
import ezy.boost.update.UpdateUtil;

public class DemoUpdateActivity extends BaseActivity<DemoPresent> implements View.OnClickListener {



    /**
     * Used both as the global check URL and as the URL for each local check.
     */
    String mCheckUrl = "http://client.waimai.baidu.com/message/updatetag";
    String mUpdateUrl = "http://mobile.ac.qq.com/qqcomic_android.apk";

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // These settings are global to UpdateManager and apply to every check that follows,
        // including the button checks.
        UpdateManager.setDebuggable(true);
        UpdateManager.setWifiOnly(false);
        UpdateManager.setUrl(mCheckUrl, "yyb");

        // Runs the library's default check before the local one below, so two checks start on
        // launch.
        UpdateManager.check(this);
        // manual false marks the startup check as automatic, unlike the button checks, which pass
        // true.
        check(false, true, false, false, true, 998);


        // others
        findViewById(R.id.check_update).setOnClickListener(this);
        findViewById(R.id.check_update_cant_ignore).setOnClickListener(this);
        findViewById(R.id.check_update_force).setOnClickListener(this);
        findViewById(R.id.check_update_no_newer).setOnClickListener(this);
        findViewById(R.id.check_update_silent).setOnClickListener(this);

        findViewById(R.id.clean).setOnClickListener(this);


    }

    @Override
    public void getNetData() {

    }

    @Override
    public DemoPresent newP() {
        return new DemoPresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upadate_demo;

    }

    public void getData(DemoModel result) {

    }


    /**
     * notifyId is the notification id the library uses for this check; every caller here passes
     * 998.
     */
    void check(boolean manual, final boolean hasUpdate, final boolean forced, final boolean slient, final boolean ignorable, int notifyId) {
        UpdateManager.create(this).setChecker(new IUpdateChecker() {
            @Override
            public void check(ICheckAgent agent, String url) {
                Log.e("ezy.update", "checking");
                // Hands the parser an empty string in place of a downloaded response.
                agent.setInfo("");
            }
        }).setUrl(mCheckUrl)
                .setManual(manual)
                .setNotifyId(notifyId)
                .setParser(new IUpdateParser() {
                    @Override
                    public UpdateInfo parse(String source) throws Exception {
                        UpdateInfo info = new UpdateInfo();
                        info.hasUpdate = hasUpdate;
                        // Fixed release notes shown as the update content.
                        info.updateContent = "• 支持文字、贴纸、背景音乐，尽情展现欢乐气氛；\n" +
                                "• 两人视频通话支持实时滤镜，丰富滤镜，多彩心情；\n" +
                                "• 图片编辑新增艺术滤镜，一键打造文艺画风；\n" +
                                "• 资料卡新增点赞排行榜，看好友里谁是魅力之王。\n" +
                                "• 两人视频通话支持实时滤镜，丰富滤镜，多彩心情；\n" +
                                "• 图片编辑新增艺术滤镜，一键打造文艺画风；\n" +
                                "• 资料卡新增点赞排行榜，看好友里谁是魅力之王。\n" +
                                "• 两人视频通话支持实时滤镜，丰富滤镜，多彩心情；\n" +
                                "• 图片编辑新增艺术滤镜，一键打造文艺画风；\n" +
                                "• 资料卡新增点赞排行榜，看好友里谁是魅力之王。";
                        info.versionCode = 587;
                        info.versionName = "v5.8.7";
                        info.url = mUpdateUrl;
                        info.md5 = "56cf48f10e4cf6043fbf53bbbc4009e3";
                        info.size = 10149314;
                        info.isForce = forced;
                        info.isIgnorable = ignorable;
                        info.isSilent = slient;
                        return info;
                    }
                })
                .check();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clean: {
                // Clears what the update library has stored for this app, then confirms with a
                // long toast.
                UpdateUtil.clean(DemoUpdateActivity.this);
                Toast.makeText(DemoUpdateActivity.this, "cleared", Toast.LENGTH_LONG).show();
                break;
            }
            case R.id.check_update: {
                // Baseline button check: an update exists, is not forced or silent, and may be
                // ignored; each case below changes one flag.
                check(true, true, false, false, true, 998);
                break;
            }
            case R.id.check_update_cant_ignore: {
                check(true, true, false, false, false, 998);
                break;
            }
            case R.id.check_update_force: {
                check(true, true, true, false, true, 998);
                break;
            }
            case R.id.check_update_no_newer: {
                // Reports no newer version, which checks the library's path when there is nothing
                // to install.
                check(true, false, false, false, true, 998);
                break;
            }
            case R.id.check_update_silent: {
                check(true, true, false, true, true, 998);
                break;
            }
        }
    }
}
