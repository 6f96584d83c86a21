/*
 * Shows the details of one course for a student and decides whether the leave-request button is
 * offered. onCreate is routed through ScreenAspect's around advice, whose closure calls back into
 * onCreateAroundBody to run the base onCreate and then bind the views. initData sets up the top
 * bar and reads pushFlag, then getNetData asks the presenter for the course using the studentId
 * and id intent extras. getCourseDetailInfo fills the views from a SaasCourseDetailItem and keeps
 * that item, so that onViewClicked can pass its fields on to ApplyQjActivity. The back arrow and
 * the back key share one rule: with pushFlag "1" they open MainActivity at index 0 before
 * finishing.
 */
package com.brabevik.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;
import cn.leo.magic.screen.ScreenAspect;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.SaasCourseDetailItem;
import com.brabevik.student.presenter.RecentlySCourseDetailActivityPresent;
import com.brabevik.student.utils.BaseViewUtils;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.Utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RecentlySCourseDetailActivity extends BaseActivity<RecentlySCourseDetailActivityPresent> {
    /**
     * Static join point for onCreate, filled once by the static initializer before any instance
     * exists, and reused by every onCreate call to build its JoinPoint.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    // Views are bound by RecentlySCourseDetailActivity_ViewBinding
    TextView className;
    TextView courseDate;
    TextView time;
    TextView name;
    TextView teacherName;
    TextView roomName;
    TextView schoolName;
    ImageView dealStatusImg;
    QMUIRoundButton applyQj;

    /**
     * Last item given to getCourseDetailInfo; onViewClicked reads its data, so it stays null until
     * an item has arrived.
     */
    private SaasCourseDetailItem saasCourseDetailItem;
    QMUITopBar qmTopbar;
    private BaseViewUtils baseViewUtils;
    /**
     * Starts as "0" but is replaced in initView by the pushFlag intent extra, which may be null;
     * every comparison is written as "1".equals(pushFlag), so a null never throws.
     */
    private String pushFlag="0";

    static {
        initJoinPoints();
    }

    /**
     * Builds the static part describing the execution of onCreate(Bundle), so the around advice
     * can tell which method it wraps.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("RecentlySCourseDetailActivity.java", RecentlySCourseDetailActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.RecentlySCourseDetailActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 224);
    }

    @Override
    public int getLayoutId() {
        return R.layout.scourse_detail_layout;
    }

    /**
     * Body that the around closure runs. It is static so the closure can call it, which is why it
     * reaches the base onCreate through superOnCreate. Views are bound only after the base call,
     * so the view fields stay null until then.
     */
    static final void onCreateAroundBody(RecentlySCourseDetailActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    // onCreate runs through ScreenAspect's around advice
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Packs this activity, the bundle and the join point into the closure state in the order
        // the closure's run reads them (index 0, 1, 2). If the advice does not proceed, neither
        // the base onCreate nor the view binding runs.
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            aspect.around(new RecentlySCourseDetailActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Any Throwable from the advice, checked or not, is rethrown unchanged rather than
            // wrapped.
            throw rethrow(undeclared);
        }
    }

    /**
     * Casts the throwable to an inferred unchecked type, so a checked exception passes without a
     * throws clause. The RuntimeException return type only lets callers write throw rethrow(...);
     * the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateAroundBody a way to invoke BaseActivity.onCreate, which can only be
     * reached with super from an instance method of this class.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        qmTopbar.setTitle("课表详情");
        // The listener reads pushFlag when the arrow is clicked, not when it is registered, so
        // assigning pushFlag a few lines later still takes effect.
        qmTopbar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A pushFlag of "1" opens MainActivity with index 0 before finishing; any other
                // value, including null, just finishes.
                if("1".equals(pushFlag)){
                    Intent intent=new Intent();
                    intent.setClass(RecentlySCourseDetailActivity.this, MainActivity.class);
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
    public RecentlySCourseDetailActivityPresent newP() {
        return new RecentlySCourseDetailActivityPresent();
    }

    @Override
    public void getNetData() {
        L.i(getIntent().getStringExtra("studentId"));
        // Requests the detail for the studentId and id intent extras, with a fixed third argument
        // "2"; missing extras are passed on as null.
        getP().getCourseDetailInfo(getIntent().getStringExtra("studentId"),getIntent().getStringExtra("id"),"2");
    }

    /**
     * Stores the item first so the leave button's handler can use it, then returns without
     * touching any view when getData() is null. Reserved courses (getReserve() == 1) hide the
     * leave button and show only a status image. Other courses show the button and style it from
     * getIsLeave() and getDealStatus().
     */
    public void getCourseDetailInfo(SaasCourseDetailItem item) {
        saasCourseDetailItem = item;
        if (null != item.getData() && item.getData() != null) {
            BaseViewUtils.setText(name, item.getData().getName());
            BaseViewUtils.setText(courseDate, item.getData().getCourseDate());
            BaseViewUtils.setText(time, item.getData().getStartTime(), "-", item.getData().getEndTime());
            BaseViewUtils.setText(className, item.getData().getClassName());
            BaseViewUtils.setText(teacherName, item.getData().getTeacherName());
            BaseViewUtils.setText(schoolName, item.getData().getSchoolName());
            BaseViewUtils.setText(roomName, item.getData().getRoomName());
            L.i(item.getData().getDealStatus()+"deal");

            if(item.getData().getReserve()==1){
                //如果是约课  不能申请请假
                applyQj.setVisibility(View.GONE);

                // Status 0 hides the image, and statuses 1 to 5 each show their own mipmap icon;
                // any other value leaves the image as it was.
                switch (item.getData().getDealStatus()) {
                    case 0:
                        dealStatusImg.setVisibility(View.GONE);
                        break;
                    case 1:
                        dealStatusImg.setVisibility(View.VISIBLE);
                        GlideUtils.loadImageViewRes(R.mipmap.do_dk, dealStatusImg);
                        break;
                    case 2:
                        dealStatusImg.setVisibility(View.VISIBLE);
                        GlideUtils.loadImageViewRes(R.mipmap.do_qj, dealStatusImg);
                        break;
                    case 3:
                        dealStatusImg.setVisibility(View.VISIBLE);
                        GlideUtils.loadImageViewRes(R.mipmap.do_qq, dealStatusImg);
                        break;
                    case 4:
                        dealStatusImg.setVisibility(View.VISIBLE);
                        GlideUtils.loadImageViewRes(R.mipmap.do_qf, dealStatusImg);
                        break;
                    case 5:
                        dealStatusImg.setVisibility(View.VISIBLE);
                        GlideUtils.loadImageViewRes(R.mipmap.do_gq, dealStatusImg);
                        break;
                }
            }else{
                applyQj.setVisibility(View.VISIBLE);

                // With no leave record, the deal status decides. Only status 0 can enable the
                // button; every other status disables it with the qj_unable background and grey
                // 0xFF555555 text.
                if(item.getData().getIsLeave()==null){
                    switch (item.getData().getDealStatus()) {
                        case 0:
                            L.i(Utils.date2TimeStamp(item.getData().getCourseDate()+" "+item.getData().getStartTime(),"yyyy年MM月dd日 HH:mm"));
                            L.i(Utils.getTime());

                            // Course date and start time are joined with a space and must match
                            // the pattern yyyy年MM月dd日 HH:mm. Both helpers return numeric strings
                            // that are compared as longs. A start value at or after the current
                            // value, including an equal one, keeps the button enabled with white
                            // text; an earlier start value disables it.
                            if(Long.parseLong(Utils.date2TimeStamp(item.getData().getCourseDate()+" "+item.getData().getStartTime(),"yyyy年MM月dd日 HH:mm"))>=Long.parseLong(Utils.getTime())){
                                //此条信息还未过期
                                dealStatusImg.setVisibility(View.GONE);
                                Utils.setQmBgColor(this,applyQj,R.color.qj_able);
                                applyQj.setTextColor(0xFFFFFFFF);
                                applyQj.setEnabled(true);
                            }else{
                                //此条信息已过期
                                dealStatusImg.setVisibility(View.GONE);
                                Utils.setQmBgColor(this,applyQj,R.color.qj_unable);
                                applyQj.setTextColor(0xFF555555);
                                applyQj.setEnabled(false);

                            }


                            break;
                        case 1:
                            dealStatusImg.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewRes(R.mipmap.do_dk, dealStatusImg);
                            Utils.setQmBgColor(this,applyQj,R.color.qj_unable);
                            applyQj.setTextColor(0xFF555555);
                            applyQj.setEnabled(false);
                            break;
                        case 2:
                            dealStatusImg.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewRes(R.mipmap.do_qj, dealStatusImg);
                            Utils.setQmBgColor(this,applyQj,R.color.qj_unable);
                            applyQj.setTextColor(0xFF555555);
                            applyQj.setEnabled(false);
                            break;
                        case 3:
                            dealStatusImg.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewRes(R.mipmap.do_qq, dealStatusImg);
                            Utils.setQmBgColor(this,applyQj,R.color.qj_unable);
                            applyQj.setTextColor(0xFF555555);
                            applyQj.setEnabled(false);
                            break;
                        case 4:
                            dealStatusImg.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewRes(R.mipmap.do_qf, dealStatusImg);
                            Utils.setQmBgColor(this,applyQj,R.color.qj_unable);
                            applyQj.setTextColor(0xFF555555);
                            applyQj.setEnabled(false);
                            break;
                        case 5:
                            dealStatusImg.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewRes(R.mipmap.do_gq, dealStatusImg);
                            Utils.setQmBgColor(this,applyQj,R.color.qj_unable);
                            applyQj.setTextColor(0xFF555555);
                            applyQj.setEnabled(false);
                            break;
                        // Unknown statuses hide the image and disable the button.
                        default:
                            dealStatusImg.setVisibility(View.GONE);
                            Utils.setQmBgColor(this,applyQj,R.color.qj_unable);
                            applyQj.setTextColor(0xFF555555);
                            applyQj.setEnabled(false);

                    }
                }  else{
                    // isLeave values "0" and "1" both disable the button and replace its label
                    // with the fixed text for that state. Any other non-null value leaves the
                    // button as it was when it was made visible.
                    if(item.getData().getIsLeave().equals("0")){
                        dealStatusImg.setVisibility(View.GONE);
                        Utils.setQmBgColor(this,applyQj,R.color.qj_unable);
                        applyQj.setTextColor(0xFF555555);
                        applyQj.setEnabled(false);
                        applyQj.setText("已提交请假");

                    }else if(item.getData().getIsLeave().equals("1")){
                        dealStatusImg.setVisibility(View.GONE);
                        Utils.setQmBgColor(this,applyQj,R.color.qj_unable);
                        applyQj.setTextColor(0xFF555555);
                        applyQj.setEnabled(false);
                        applyQj.setText("请假已通过");
                    }
                }
            }



        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_qj:
                // Passes this activity to CApplication.addActivity, then launches ApplyQjActivity
                // with the course name, the date, a start-end string and the course id as the
                // string taskId. For example, a start of "09:00" and an end of "10:30" give
                // "09:00-10:30". It dereferences saasCourseDetailItem, so getCourseDetailInfo must
                // already have run with non-null data.
                CApplication.addActivity(RecentlySCourseDetailActivity.this);
                Router.newIntent(this)
                        .to(ApplyQjActivity.class)
                        .putString("name", saasCourseDetailItem.getData().getName())
                        .putString("courseDate", saasCourseDetailItem.getData().getCourseDate())
                        .putString("time", saasCourseDetailItem.getData().getStartTime() + "-" + saasCourseDetailItem.getData().getEndTime())
                        .putString("taskId", saasCourseDetailItem.getData().getId() + "")
                        .launch();
                break;
            default:
                break;
        }
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the back key follows the same rule as the top bar arrow. super.onKeyUp is
        // still called afterwards, for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if("1".equals(pushFlag)){
                Intent intent=new Intent();
                intent.setClass(RecentlySCourseDetailActivity.this, MainActivity.class);
                intent.putExtra("index",0);
                startActivity(intent);
                finish();
            }else{
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
