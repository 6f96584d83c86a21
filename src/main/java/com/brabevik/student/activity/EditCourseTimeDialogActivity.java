/*
 * Shows a full-width, bottom-anchored sheet where the user picks a start and end time on two
 * 24-hour TimePickers and toggles any of seven weekday labels. initData takes the UploadCourseInfo
 * passed under the "data" extra and styles the window, then initView sets up the pickers and
 * listeners that keep startTime and endTime current. On confirm, onViewClicked builds one
 * CourseRuleBean per selected day from those two shared strings. It appends them to the course
 * info's rule list and returns it with result code 10 under "data". onCreate hands the superclass
 * onCreate and ButterKnife binding to ScreenAspect's around advice as a closure.
 */
package com.brabevik.student.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leo.magic.screen.ScreenAspect;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.UploadCourseInfo;
import com.brabevik.student.presenter.HomeWorkDetailActivityPresent;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EditCourseTimeDialogActivity extends BaseActivity {


    private int screenWidth;
    private int chartHeight = 400;
    private BaseViewHolder headerViewHolder;
    private TimePicker timePickerStart;
    private TimePicker timePickerEnd;
    private String startTime;
    private String endTime;
    private Context context;
    /**
     * Assigned by the ButterKnife binding class when onCreateAroundBody calls ButterKnife.bind, so
     * they are null before that point.
     */
    TextView week1, week2, week3, week4, week5, week6, week7;
    /**
     * Selection flag per weekday label, flipped on each tap in onViewClicked and read only when
     * confirm is pressed.
     */
    private boolean week1C = false, week2C = false, week3C = false, week4C = false, week5C = false, week6C = false, week7C = false;

    /**
     * Passed to setResult on a successful confirm; cancel and zwl finish without setting any
     * result.
     */
    private int resultCode = 10;
    /**
     * Created once in initData and filled only on a successful confirm, where it carries the
     * edited course info back under "data".
     */
    private Intent tIntent;
    /**
     * Replaced in initData by the object passed in the "data" extra; that incoming object is the
     * one extended and returned.
     */
    private UploadCourseInfo uploadCourseInfo = new UploadCourseInfo();

    /**
     * Reused across confirm presses and cleared at the start of each one, so a rejected attempt
     * leaves nothing behind.
     */
    private List<UploadCourseInfo.CourseRuleBean> courseRuleBeans = new ArrayList<>();

    /**
     * Runs the window setup before initView, so the pickers are configured against a window that
     * is already full-width and bottom-gravity.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        uploadCourseInfo = (UploadCourseInfo) getIntent().getSerializableExtra("data");
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // -1 is MATCH_PARENT, so the window spans the whole screen width.
        p.width = -1;
        // Only logs three fifths of the screen height; the window height is left as the layout
        // defines it.
        L.i(Utils.getScreenHeight(this) * 3 / 5 + "");
        p.gravity = Gravity.BOTTOM;
        window.setAttributes(p);
        window.setWindowAnimations(R.style.animationUp);
        tIntent = new Intent();
        initView();
    }


    /**
     * Order matters: the pickers are styled first, optional preset times are applied next, and
     * then the strings are seeded before listeners take over updating them.
     */
    public void initView() {
        initRecyclerView();
        timePickerStart = findViewById(R.id.timePickerStart);
        timePickerEnd = findViewById(R.id.timePickerEnd);

        // In 24-hour mode the hour values read back later are 0–23 directly, with no separate
        // AM/PM state to combine.
        timePickerStart.setIs24HourView(true);
        timePickerEnd.setIs24HourView(true);

        // Blocking descendant focus stops the editable fields inside each picker from taking
        // focus, so values change only by scrolling.
        timePickerStart.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePickerEnd.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);

        setTimePickerDividerColor(timePickerStart);
        setTimePickerDividerColor(timePickerEnd);
        set_timepicker_text_colour(timePickerStart);
        set_timepicker_text_colour(timePickerEnd);

        // Preset times are applied only when both strings pass Utils.isNull; each is split at its
        // first colon, so "08:30" gives hour 8 and minute 30.
        if (!Utils.isNull(startTime) && !Utils.isNull(endTime)) {
            // setHour and setMinute exist from API 23 (M); older devices use the deprecated
            // setCurrentHour and setCurrentMinute for the same effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                timePickerStart.setHour(Integer.parseInt(startTime.substring(0, startTime.indexOf(":"))));

                timePickerStart.setMinute(Integer.parseInt(startTime.substring(startTime.indexOf(":") + 1)));

                timePickerEnd.setHour(Integer.parseInt(endTime.substring(0, endTime.indexOf(":"))));

                timePickerEnd.setMinute(Integer.parseInt(endTime.substring(endTime.indexOf(":") + 1)));
            } else {
                timePickerStart.setCurrentHour(Integer.parseInt(startTime.substring(0, startTime.indexOf(":"))));

                timePickerStart.setCurrentMinute(Integer.parseInt(startTime.substring(startTime.indexOf(":") + 1)));

                timePickerEnd.setCurrentHour(Integer.parseInt(endTime.substring(0, endTime.indexOf(":"))));

                timePickerEnd.setCurrentMinute(Integer.parseInt(endTime.substring(endTime.indexOf(":") + 1)));
            }
        }

        // Seeds both strings from the pickers' current values, so confirm has times even if the
        // user never scrolls; hour and minute each go through Utils.getTimeZ and are joined with a
        // colon.
        startTime = Utils.getTimeZ(timePickerStart.getCurrentHour()) + ":" + Utils.getTimeZ(timePickerStart.getCurrentMinute());
        endTime = Utils.getTimeZ(timePickerEnd.getCurrentHour()) + ":" + Utils.getTimeZ(timePickerEnd.getCurrentMinute());

        // Overwrites startTime on every scroll, so it always mirrors the start picker in the same
        // hour, colon, minute form.
        timePickerStart.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {


                L.i(hourOfDay + ":" + minute);

                startTime = Utils.getTimeZ(hourOfDay) + ":" + Utils.getTimeZ(minute);

            }
        });

        // Same as the start listener, keeping endTime in step with the end picker.
        timePickerEnd.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {


                L.i(hourOfDay + ":" + minute);

                endTime = Utils.getTimeZ(hourOfDay) + ":" + Utils.getTimeZ(minute);
            }
        });

    }

    //TimePicker文字颜色  
    private void set_timepicker_text_colour(TimePicker time) {
        // Looks up the framework's own "hour", "minute" and "amPm" view ids from system resources,
        // so this depends on the platform's spinner-style TimePicker layout using those ids.
        Resources system = Resources.getSystem();
        int hour_numberpicker_id = system.getIdentifier("hour", "id", "android");
        int minute_numberpicker_id = system.getIdentifier("minute", "id", "android");
        int ampm_numberpicker_id = system.getIdentifier("amPm", "id", "android");
        NumberPicker hour_numberpicker = (NumberPicker) time.findViewById(hour_numberpicker_id);
        NumberPicker minute_numberpicker = (NumberPicker) time.findViewById(minute_numberpicker_id);
        NumberPicker ampm_numberpicker = (NumberPicker) time.findViewById(ampm_numberpicker_id);
        set_numberpicker_text_colour(hour_numberpicker);
        set_numberpicker_text_colour(minute_numberpicker);
        set_numberpicker_text_colour(ampm_numberpicker);
    }

    //设置NumberPicker文字颜色  
    private void set_numberpicker_text_colour(NumberPicker number_picker) {
        // Each child is recoloured; mSelectorWheelPaint is NumberPicker's private Paint for the
        // scrolling wheel values, while the EditText child shows the centred value.
        final int count = number_picker.getChildCount();
        final int color = getResources().getColor(R.color.black);
        for (int i = 0; i < count; i++) {
            View child = number_picker.getChildAt(i);
            try {
                // The field is looked up on the runtime class, so it is found only when that class
                // itself declares mSelectorWheelPaint.
                Field wheelpaint_field = number_picker.getClass().getDeclaredField("mSelectorWheelPaint");
                wheelpaint_field.setAccessible(true);
                ((Paint) wheelpaint_field.get(number_picker)).setColor(color);
                ((EditText) child).setTextColor(color);
                // Invalidating forces a redraw so the new Paint colour appears without waiting for
                // the next scroll.
                number_picker.invalidate();
            } catch (NoSuchFieldException e) {
                // Reflection failures are only logged, so the picker keeps its default text
                // colours and the screen still opens.
                Log.w("setColor", e);
            } catch (IllegalAccessException e) {
                Log.w("setColor", e);
            } catch (IllegalArgumentException e) {
                Log.w("setColor", e);
            }
        }
    }

    /**
     * 设置分割线颜色
     */
    private void setTimePickerDividerColor(TimePicker timePicker) {


        //取得tiemPicker的第一个子元素
        LinearLayout llFirstSub = (LinearLayout) timePicker.getChildAt(0);

        //取得第一个子元素的第二个子元素
        LinearLayout mSpinners = (LinearLayout) llFirstSub.getChildAt(1);

        //循环设置
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            // Only NumberPicker children are handled; each one gets its margins tightened before
            // its divider is replaced.
            if (mSpinners.getChildAt(i) instanceof NumberPicker) {
                // Fields come from NumberPicker.class itself, where mSelectionDivider is declared,
                // rather than from the runtime class.
                final Field[] numberPickerFields = NumberPicker.class.getDeclaredFields();
                setPickerMargin((NumberPicker) mSpinners.getChildAt(i));
                for (Field field : numberPickerFields) {
                    if (field.getName().equals("mSelectionDivider")) {
                        field.setAccessible(true);
                        try {
                            //反射把分割线设为透明
                            field.set(mSpinners.getChildAt(i), new ColorDrawable());
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        // Stops scanning once mSelectionDivider has been handled, since only that
                        // one field is changed.
                        break;
                    }
                }
            }
        }
    }

    /**
     * 设置NumberPicker的左右外边距
     *
     * @param picker 需要设置的numberPicker
     */
    private void setPickerMargin(NumberPicker picker) {
        // The cast holds because the pickers sit in the LinearLayout taken from the TimePicker's
        // spinner container.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) picker.getLayoutParams();
        // Negative 16dp margins on both sides pull the hour and minute wheels closer together.
        lp.setMargins(-getDensityValue(16f, context), 0, -getDensityValue(16f, context), 0);
        // setMarginStart and setMarginEnd exist from API 17; this check is strictly greater than
        // JELLY_BEAN_MR1, so they are set only on API 18 and up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            lp.setMarginStart(-getDensityValue(16f, context));
            lp.setMarginEnd(-getDensityValue(16f, context));
        }
    }

    //通过dp获取对应的像素值
    public int getDensityValue(float dp, Context context) {
        // Scales dp by the display density and rounds up: 16dp at density 1.5 gives 24px, and at
        // 1.33 it gives 21.28, rounded up to 22px.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) Math.ceil(dp * scale);
    }

    @Override
    public int getLayoutId() {
        return R.layout.edit_course_time_dialog;
    }

    @Override
    public HomeWorkDetailActivityPresent newP() {
        return new HomeWorkDetailActivityPresent();
    }

    /**
     * Body that the around closure runs: the superclass onCreate first, then ButterKnife.bind,
     * which fills the weekday fields and click listeners through the generated binding class.
     */
    static final void onCreateAroundBody(EditCourseTimeDialogActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds a join point for this call and wraps the activity, bundle and join point in a
        // closure so ScreenAspect.around controls when the real creation runs.
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            aspect.around(new EditCourseTimeDialogActivityOnCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Routes any Throwable from the advice through rethrow, so checked exceptions
            // propagate unchanged without being declared on onCreate.
            throw rethrow(throwable);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish to take effect; 0 gives no enter animation and pop_exit_anim
        // animates this screen away.
        overridePendingTransition(0, R.anim.pop_exit_anim);

    }


    public void initRecyclerView() {
    }


    @Override
    public void getNetData() {
    }

    private void setEvent() {
    }


    /**
     * One handler for all ten clickable views, dispatched by view id: cancel and zwl close,
     * confirm validates and returns, and each week id toggles its day.
     */
    @OnClick({R.id.cancel, R.id.confirm, R.id.zwl, R.id.week1, R.id.week2, R.id.week3, R.id.week4, R.id.week5, R.id.week6, R.id.week7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.confirm:
                // Rebuilt from the flags each time, so toggling days between attempts is reflected
                // exactly.
                courseRuleBeans.clear();
                // Day numbers follow the labels, 1 for week1 through 7 for week7, and every
                // selected day gets the same start and end strings.
                if (week1C) {
                    UploadCourseInfo.CourseRuleBean courseRuleBean = new UploadCourseInfo.CourseRuleBean();
                    courseRuleBean.setWeek(1);
                    courseRuleBean.setStartTime(startTime);
                    courseRuleBean.setEndTime(endTime);
                    courseRuleBeans.add(courseRuleBean);
                }

                if (week2C) {
                    UploadCourseInfo.CourseRuleBean courseRuleBean = new UploadCourseInfo.CourseRuleBean();
                    courseRuleBean.setWeek(2);
                    courseRuleBean.setStartTime(startTime);
                    courseRuleBean.setEndTime(endTime);
                    courseRuleBeans.add(courseRuleBean);
                }

                if (week3C) {
                    UploadCourseInfo.CourseRuleBean courseRuleBean = new UploadCourseInfo.CourseRuleBean();
                    courseRuleBean.setWeek(3);
                    courseRuleBean.setStartTime(startTime);
                    courseRuleBean.setEndTime(endTime);
                    courseRuleBeans.add(courseRuleBean);
                }

                if (week4C) {
                    UploadCourseInfo.CourseRuleBean courseRuleBean = new UploadCourseInfo.CourseRuleBean();
                    courseRuleBean.setWeek(4);
                    courseRuleBean.setStartTime(startTime);
                    courseRuleBean.setEndTime(endTime);
                    courseRuleBeans.add(courseRuleBean);
                }
                if (week5C) {
                    UploadCourseInfo.CourseRuleBean courseRuleBean = new UploadCourseInfo.CourseRuleBean();
                    courseRuleBean.setWeek(5);
                    courseRuleBean.setStartTime(startTime);
                    courseRuleBean.setEndTime(endTime);
                    courseRuleBeans.add(courseRuleBean);
                }
                if (week6C) {
                    UploadCourseInfo.CourseRuleBean courseRuleBean = new UploadCourseInfo.CourseRuleBean();
                    courseRuleBean.setWeek(6);
                    courseRuleBean.setStartTime(startTime);
                    courseRuleBean.setEndTime(endTime);
                    courseRuleBeans.add(courseRuleBean);
                }
                if (week7C) {
                    UploadCourseInfo.CourseRuleBean courseRuleBean = new UploadCourseInfo.CourseRuleBean();
                    courseRuleBean.setWeek(7);
                    courseRuleBean.setStartTime(startTime);
                    courseRuleBean.setEndTime(endTime);
                    courseRuleBeans.add(courseRuleBean);
                }

                // With no day selected a toast is shown and the screen stays open, leaving the
                // pickers and flags as they were.
                if (courseRuleBeans.size() == 0) {
                    L.showToast("请选择上课日");
                    return;
                } else {
                    // Only when Utils.compareTime accepts the pair is anything added and returned;
                    // otherwise a short message is shown and nothing changes.
                    if(Utils.compareTime(startTime,endTime)){
                        L.i(courseRuleBeans.size() + "size");
                        L.i(JSON.toJSONString(courseRuleBeans));
                        // Appends to the rules already in the incoming object rather than
                        // replacing them: two existing rules plus days 1 and 3 selected gives
                        // four.
                        uploadCourseInfo.getCourseRule().addAll(courseRuleBeans);
                        L.i(uploadCourseInfo.getCourseRule().size() + "size");
                        L.i(uploadCourseInfo.getCourseRule().get(0).getWeek() + "size");
                        tIntent.putExtra("data", uploadCourseInfo);
                        // The caller receives result code 10 with the updated object under "data",
                        // then the screen closes with the exit animation.
                        setResult(resultCode, tIntent);
                        finish();
                    }else{
                        L.showShort(this,"开始时间不能大于或等于结束时间");
                    }
                }
                break;

            // zwl closes the screen exactly like cancel, with no result set.
            case R.id.zwl:
                finish();
                break;
            // Every weekday case follows this pattern: a selected day shows week_bg_c with white
            // text, a cleared day week_bg_nc with black text, and the flag flips to match.
            case R.id.week1:
                if (week1C) {
                    week1.setBackgroundResource(R.drawable.week_bg_nc);
                    week1.setTextColor(Color.BLACK);
                    week1C = false;
                } else {
                    week1.setBackgroundResource(R.drawable.week_bg_c);
                    week1.setTextColor(Color.WHITE);
                    week1C = true;
                }

                break;
            case R.id.week2:
                if (week2C) {
                    week2.setBackgroundResource(R.drawable.week_bg_nc);
                    week2.setTextColor(Color.BLACK);
                    week2C = false;
                } else {
                    week2.setBackgroundResource(R.drawable.week_bg_c);
                    week2.setTextColor(Color.WHITE);
                    week2C = true;
                }
                break;
            case R.id.week3:
                if (week3C) {
                    week3.setBackgroundResource(R.drawable.week_bg_nc);
                    week3.setTextColor(Color.BLACK);
                    week3C = false;
                } else {
                    week3.setBackgroundResource(R.drawable.week_bg_c);
                    week3.setTextColor(Color.WHITE);
                    week3C = true;
                }
                break;
            case R.id.week4:
                if (week4C) {
                    week4.setBackgroundResource(R.drawable.week_bg_nc);
                    week4.setTextColor(Color.BLACK);
                    week4C = false;
                } else {
                    week4.setBackgroundResource(R.drawable.week_bg_c);
                    week4.setTextColor(Color.WHITE);
                    week4C = true;
                }
                break;
            case R.id.week5:
                if (week5C) {
                    week5.setBackgroundResource(R.drawable.week_bg_nc);
                    week5.setTextColor(Color.BLACK);
                    week5C = false;
                } else {
                    week5.setBackgroundResource(R.drawable.week_bg_c);
                    week5.setTextColor(Color.WHITE);
                    week5C = true;
                }
                break;
            case R.id.week6:
                if (week6C) {
                    week6.setBackgroundResource(R.drawable.week_bg_nc);
                    week6.setTextColor(Color.BLACK);
                    week6C = false;
                } else {
                    week6.setBackgroundResource(R.drawable.week_bg_c);
                    week6.setTextColor(Color.WHITE);
                    week6C = true;
                }
                break;
            case R.id.week7:
                if (week7C) {
                    week7.setBackgroundResource(R.drawable.week_bg_nc);
                    week7.setTextColor(Color.BLACK);
                    week7C = false;
                } else {
                    week7.setBackgroundResource(R.drawable.week_bg_c);
                    week7.setTextColor(Color.WHITE);
                    week7C = true;
                }
                break;

        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of type erasure the cast to T checks nothing, so the original Throwable is
        // thrown as is; the RuntimeException return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        // Lets the static onCreateAroundBody reach BaseActivity.onCreate, since a super call is
        // only possible from an instance method of this class.
        super.onCreate(savedInstanceState);
    }


    /**
     * Describes the onCreate execution for Factory.makeJP; set by the static initializer before
     * any instance can run onCreate.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;

    static {
        initJoinPoints();
    }


    private static void initJoinPoints() { // 连接点
        Factory factory = new Factory("EditCourseTimeDialogActivity.java", EditCourseTimeDialogActivity.class);
        // The modifier string "4" matches java.lang.reflect.Modifier.PROTECTED, the access of
        // onCreate, and the signature names its single Bundle parameter and void return.
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.EditCourseTimeDialogActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 291);

    }
}
