/*
 * Shows one course's details and lets the student send one of four status updates for it. onCreate
 * hands a closure to ScreenAspect's around advice; when the closure runs, it calls super.onCreate
 * and then binds the view fields through ButterKnife. initData then runs initView, which sets up
 * the top bar, reads the pushFlag extra and asks the presenter for the course details.
 * getCourseDetailInfo fills the text views from the fetched item and sets the four action buttons
 * from its status and dealStatus; a click sends a status code through the presenter, and
 * updateCourseStatus fetches the details again. Back navigation, from the top bar or the back key,
 * opens MainActivity first when pushFlag is "1".
 */
package com.brabevik.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.leo.magic.screen.ScreenAspect;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.CCourseDetailItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.RecentlyCourseDetailActivityPresent;
import com.brabevik.student.utils.BaseViewUtils;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RecentlyCourseDetailActivity extends BaseActivity<RecentlyCourseDetailActivityPresent> {

    // AspectJ join point for onCreate, advised by ScreenAspect
    private static JoinPoint.StaticPart onCreateJoinPoint;

    private BaseViewUtils baseViewUtils;

    /**
     * Filled by RecentlyCourseDetailActivity_ViewBinding during ButterKnife.bind and set back to
     * null by its unbind, so they are package-private and hold nothing before binding or after
     * unbinding.
     */
    TextView name;
    TextView courseDate;
    TextView time;
    TextView className;
    TextView teacherName;
    TextView schoolName;
    ImageView dkImg;
    ImageView qjImg;
    ImageView qqImg;
    ImageView tkImg;
    /**
     * Clickable containers for the four actions; getCourseDetailInfo sets whether each is enabled,
     * and every click reaches onViewClicked.
     */
    RelativeLayout dk;
    RelativeLayout qj;
    RelativeLayout qq;
    RelativeLayout tk;
    ImageView dealStatusImg;
    QMUITopBar qmTopbar;
    /**
     * Chooses back navigation. initView replaces the "0" default with the intent extra, which is
     * null when the extra is absent; null then takes the plain finish branch, because every check
     * is written as "1".equals(pushFlag).
     */
    private String pushFlag="0";
    /**
     * Last fetched detail; it stays null until the first result, and while it is null
     * onViewClicked ignores clicks.
     */
    private CCourseDetailItem cCourseDetailItem;

    static {
        initJoinPoints();
    }

    /**
     * Describes onCreate as a method-execution join point for the AspectJ runtime; the static
     * block runs this once, when the class loads.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("RecentlyCourseDetailActivity.java", RecentlyCourseDetailActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.RecentlyCourseDetailActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 374);
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_detail_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        qmTopbar.setTitle("课表详情");
        // The listener reads pushFlag at click time, so it sees the value assigned below even
        // though it is registered first.
        qmTopbar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flag "1" opens MainActivity with index 0 and then finishes; any other value,
                // including null, only finishes this screen.
                if("1".equals(pushFlag)){
                    Intent intent = new Intent();
                    intent.setClass(RecentlyCourseDetailActivity.this, MainActivity.class);
                    intent.putExtra("index",0);
                    startActivity(intent);
                    finish();
                }else{
                    finish();
                }
            }
        });
        pushFlag=getIntent().getStringExtra("pushFlag");
        getNetData();
    }

    @Override
    public RecentlyCourseDetailActivityPresent newP() {
        return new RecentlyCourseDetailActivityPresent();
    }


    @Override
    public void getNetData() {
        // The stored student id is read with an empty default and turned into a String by + "".
        // The course id comes from the "id" intent extra and is null if that extra is missing. The
        // third argument is always "1".
        getP().getCourseDetailInfo(SpUtils.get(RecentlyCourseDetailActivity.this, Constants.StudentId, "") + "", getIntent().getStringExtra("id"), "1");
    }

    /**
     * A null item leaves the screen unchanged, while a non-null item must have non-null getData().
     * The outer switch reads status (0, 1 or 2) and the inner one reads dealStatus (0 to 4). Any
     * other value in either switch leaves the buttons and the badge as they were. Each enabled
     * button gets its course_detail_ image and each disabled one its unable image.
     */
    public void getCourseDetailInfo(CCourseDetailItem detailItem){
        cCourseDetailItem=detailItem;
        if(cCourseDetailItem!=null){
            BaseViewUtils.setText(name, cCourseDetailItem.getData().getName());
            // Appending "" turns the date value into text whatever its type.
            BaseViewUtils.setText(courseDate, cCourseDetailItem.getData().getCourseDate() + "");
            // Joins start and end with a hyphen; for example, 08:00 and 09:30 give "08:00-09:30".
            BaseViewUtils.setText(time, cCourseDetailItem.getData().getStartTime() + "-" + cCourseDetailItem.getData().getEndTime());
            BaseViewUtils.setText(className, cCourseDetailItem.getData().getClassName());
            BaseViewUtils.setText(teacherName, cCourseDetailItem.getData().getTeacherName());
            BaseViewUtils.setText(schoolName, cCourseDetailItem.getData().getSchoolName());
            // With status 0, dk and qq are disabled in every dealStatus branch; only qj and tk can
            // be enabled.
            switch (cCourseDetailItem.getData().getStatus()){
                case 0:
                    // dealStatus 0 hides the badge. Values 1 to 4 show it, loading do_dk, do_qj,
                    // do_qq or do_tk through GlideUtils, and each of them disables the button with
                    // the matching image.
                    switch (cCourseDetailItem.getData().getDealStatus()){
                        case 0:
                            dealStatusImg.setVisibility(View.GONE);
                            dkImg.setImageResource(R.mipmap.dk_unable);
                            dk.setEnabled(false);
                            qjImg.setImageResource(R.mipmap.course_detail_qj);
                            qj.setEnabled(true);
                            qqImg.setImageResource(R.mipmap.qq_unable);
                            qq.setEnabled(false);
                            tkImg.setImageResource(R.mipmap.course_detail_tk);
                            tk.setEnabled(true);
                            break;
                        // dealStatus 1 disables all four buttons under every status.
                        case 1:
                            dealStatusImg.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewRes(R.mipmap.do_dk,dealStatusImg);
                            dkImg.setImageResource(R.mipmap.dk_unable);
                            dk.setEnabled(false);
                            qjImg.setImageResource(R.mipmap.qj_unalbe);
                            qj.setEnabled(false);
                            qqImg.setImageResource(R.mipmap.qq_unable);
                            qq.setEnabled(false);
                            tkImg.setImageResource(R.mipmap.tk_unable);
                            tk.setEnabled(false);
                            break;
                        case 2:
                            dealStatusImg.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewRes(R.mipmap.do_qj,dealStatusImg);
                            dkImg.setImageResource(R.mipmap.dk_unable);
                            dk.setEnabled(false);
                            qjImg.setImageResource(R.mipmap.qj_unalbe);
                            qj.setEnabled(false);
                            qqImg.setImageResource(R.mipmap.qq_unable);
                            qq.setEnabled(false);
                            tkImg.setImageResource(R.mipmap.course_detail_tk);
                            tk.setEnabled(true);
                            break;
                        case 3:
                            dealStatusImg.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewRes(R.mipmap.do_qq,dealStatusImg);
                            dkImg.setImageResource(R.mipmap.dk_unable);
                            dk.setEnabled(false);
                            qjImg.setImageResource(R.mipmap.course_detail_qj);
                            qj.setEnabled(true);
                            qqImg.setImageResource(R.mipmap.qq_unable);
                            qq.setEnabled(false);
                            tkImg.setImageResource(R.mipmap.course_detail_tk);
                            tk.setEnabled(true);
                            break;
                        case 4:
                            dealStatusImg.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewRes(R.mipmap.do_tk,dealStatusImg);
                            dkImg.setImageResource(R.mipmap.dk_unable);
                            dk.setEnabled(false);
                            qjImg.setImageResource(R.mipmap.course_detail_qj);
                            qj.setEnabled(true);
                            qqImg.setImageResource(R.mipmap.qq_unable);
                            qq.setEnabled(false);
                            tkImg.setImageResource(R.mipmap.tk_unable);
                            tk.setEnabled(false);
                            break;
                    }
                    break;
                // Status 1 and status 2 use identical tables, so a change to one must be copied to
                // the other.
                case 1:
                    switch (cCourseDetailItem.getData().getDealStatus()){
                        case 0:
                            dealStatusImg.setVisibility(View.GONE);
                            dkImg.setImageResource(R.mipmap.course_detail_dk);
                            dk.setEnabled(true);
                            qjImg.setImageResource(R.mipmap.course_detail_qj);
                            qj.setEnabled(true);
                            qqImg.setImageResource(R.mipmap.course_detail_qq);
                            qq.setEnabled(true);
                            tkImg.setImageResource(R.mipmap.course_detail_tk);
                            tk.setEnabled(true);
                            break;
                        case 1:
                            dealStatusImg.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewRes(R.mipmap.do_dk,dealStatusImg);
                            dkImg.setImageResource(R.mipmap.dk_unable);
                            dk.setEnabled(false);
                            qjImg.setImageResource(R.mipmap.qj_unalbe);
                            qj.setEnabled(false);
                            qqImg.setImageResource(R.mipmap.qq_unable);
                            qq.setEnabled(false);
                            tkImg.setImageResource(R.mipmap.tk_unable);
                            tk.setEnabled(false);
                            break;
                        // Example: status 1 with dealStatus 2 shows the do_qj badge and disables
                        // only qj, leaving dk, qq and tk enabled.
                        case 2:
                            dealStatusImg.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewRes(R.mipmap.do_qj,dealStatusImg);
                            dkImg.setImageResource(R.mipmap.course_detail_dk);
                            dk.setEnabled(true);
                            qjImg.setImageResource(R.mipmap.qj_unalbe);
                            qj.setEnabled(false);
                            qqImg.setImageResource(R.mipmap.course_detail_qq);
                            qq.setEnabled(true);
                            tkImg.setImageResource(R.mipmap.course_detail_tk);
                            tk.setEnabled(true);
                            break;
                        case 3:
                            dealStatusImg.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewRes(R.mipmap.do_qq,dealStatusImg);
                            dkImg.setImageResource(R.mipmap.course_detail_dk);
                            dk.setEnabled(true);
                            qjImg.setImageResource(R.mipmap.course_detail_qj);
                            qj.setEnabled(true);
                            qqImg.setImageResource(R.mipmap.qq_unable);
                            qq.setEnabled(false);
                            tkImg.setImageResource(R.mipmap.course_detail_tk);
                            tk.setEnabled(true);
                            break;
                        case 4:
                            dealStatusImg.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewRes(R.mipmap.do_tk,dealStatusImg);
                            dkImg.setImageResource(R.mipmap.course_detail_dk);
                            dk.setEnabled(true);
                            qjImg.setImageResource(R.mipmap.course_detail_qj);
                            qj.setEnabled(true);
                            qqImg.setImageResource(R.mipmap.course_detail_qq);
                            qq.setEnabled(true);
                            tkImg.setImageResource(R.mipmap.tk_unable);
                            tk.setEnabled(false);
                            break;
                    }
                    break;
                // Same table as status 1.
                case 2:
                    switch (cCourseDetailItem.getData().getDealStatus()){
                        case 0:
                            dealStatusImg.setVisibility(View.GONE);
                            dkImg.setImageResource(R.mipmap.course_detail_dk);
                            dk.setEnabled(true);
                            qjImg.setImageResource(R.mipmap.course_detail_qj);
                            qj.setEnabled(true);
                            qqImg.setImageResource(R.mipmap.course_detail_qq);
                            qq.setEnabled(true);
                            tkImg.setImageResource(R.mipmap.course_detail_tk);
                            tk.setEnabled(true);
                            break;
                        case 1:
                            dealStatusImg.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewRes(R.mipmap.do_dk,dealStatusImg);
                            dkImg.setImageResource(R.mipmap.dk_unable);
                            dk.setEnabled(false);
                            qjImg.setImageResource(R.mipmap.qj_unalbe);
                            qj.setEnabled(false);
                            qqImg.setImageResource(R.mipmap.qq_unable);
                            qq.setEnabled(false);
                            tkImg.setImageResource(R.mipmap.tk_unable);
                            tk.setEnabled(false);
                            break;
                        case 2:
                            dealStatusImg.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewRes(R.mipmap.do_qj,dealStatusImg);
                            dkImg.setImageResource(R.mipmap.course_detail_dk);
                            dk.setEnabled(true);
                            qjImg.setImageResource(R.mipmap.qj_unalbe);
                            qj.setEnabled(false);
                            qqImg.setImageResource(R.mipmap.course_detail_qq);
                            qq.setEnabled(true);
                            tkImg.setImageResource(R.mipmap.course_detail_tk);
                            tk.setEnabled(true);
                            break;
                        case 3:
                            dealStatusImg.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewRes(R.mipmap.do_qq,dealStatusImg);
                            dkImg.setImageResource(R.mipmap.course_detail_dk);
                            dk.setEnabled(true);
                            qjImg.setImageResource(R.mipmap.course_detail_qj);
                            qj.setEnabled(true);
                            qqImg.setImageResource(R.mipmap.qq_unable);
                            qq.setEnabled(false);
                            tkImg.setImageResource(R.mipmap.course_detail_tk);
                            tk.setEnabled(true);
                            break;
                        case 4:
                            dealStatusImg.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewRes(R.mipmap.do_tk,dealStatusImg);
                            dkImg.setImageResource(R.mipmap.course_detail_dk);
                            dk.setEnabled(true);
                            qjImg.setImageResource(R.mipmap.course_detail_qj);
                            qj.setEnabled(true);
                            qqImg.setImageResource(R.mipmap.course_detail_qq);
                            qq.setEnabled(true);
                            tkImg.setImageResource(R.mipmap.tk_unable);
                            tk.setEnabled(false);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * The reply argument is not read. The method shows a toast and fetches the details again, so
     * getCourseDetailInfo recomputes the buttons and the badge from fresh data.
     */
    public void updateCourseStatus(SuccessItem successItem){
        L.showToast("更新状态成功");
        getNetData();
    }

    /**
     * Runs the body of onCreate through the closure: super.onCreate first, then ButterKnife.bind,
     * which fills every view field that initView and getCourseDetailInfo use.
     */
    static final void onCreateAroundBody(RecentlyCourseDetailActivity activity, Bundle bundle, JoinPoint point) {
        activity.superOnCreate(bundle);
        ButterKnife.bind(activity);
    }

    /**
     * super.onCreate is not called here directly. The closure state holds this, bundle and the
     * join point in slots 0, 1 and 2, the order in which
     * RecentlyCourseDetailActivityOnCreateClosure.run reads them. super.onCreate and view binding
     * happen only when ScreenAspect.around runs that closure.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        try {
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] state = {this, bundle, point};
            aspect.around(new RecentlyCourseDetailActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Ignores clicks until the first detail has arrived, because the course id comes from
     * cCourseDetailItem.
     */
    public void onViewClicked(View view) {
        if (cCourseDetailItem == null) {
            return;
        }
        // Maps dk, qj, qq and tk to the codes "1" to "4", the same numbers that the dealStatus
        // switch reads to pick the do_dk, do_qj, do_qq and do_tk badges.
        switch (view.getId()) {
            case R.id.dk:
                getP().getUpdateCourseStatus(cCourseDetailItem.getData().getId()+"","1");
                break;
            case R.id.qj:
                getP().getUpdateCourseStatus(cCourseDetailItem.getData().getId()+"","2");
                break;
            case R.id.qq:
                getP().getUpdateCourseStatus(cCourseDetailItem.getData().getId()+"","3");
                break;
            case R.id.tk:
                getP().getUpdateCourseStatus(cCourseDetailItem.getData().getId()+"","4");
                break;
        }
    }

    /**
     * The back key gets the same navigation as the top-bar arrow. After finishing, super.onKeyUp
     * is still called and its result is returned.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //返回键
            if("1".equals(pushFlag)){
                Intent intent = new Intent();
                intent.setClass(RecentlyCourseDetailActivity.this, MainActivity.class);
                intent.putExtra("index",0);
                startActivity(intent);
                finish();
            }else{
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at run time, so the original throwable
        // is thrown as it is. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

    /**
     * The static onCreateAroundBody cannot use super, so this instance method gives it access to
     * super.onCreate.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
