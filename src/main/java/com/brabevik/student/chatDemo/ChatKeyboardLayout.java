/*
 * Hosts the chat input bar: an edit field, a send button, four tab buttons and a bottom panel
 * whose child pages are shown one at a time. Each tab click, and each matching public pop method,
 * reads the inherited mKeyboardState (100, 101 or 102) and either opens the panel on its page,
 * switches page, or hands input back to the soft keyboard, then updates the tab icons. show keeps
 * mChildViewPosition in step with the visible page, and the 101 branches compare against it.
 * initMediaContents builds the four pages and should follow initLikeData so the like page gets its
 * tag item. Height changes and send clicks reach the caller through OnChatKeyBoardListener.
 */
package com.brabevik.student.chatDemo;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brabevik.student.R;
import com.brabevik.student.model.MediaBean;
import com.brabevik.student.model.ScheduleTagItem;
import com.brabevik.student.utils.L;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 键盘管理器
 * 控制键盘的显示与隐藏
 */
public class ChatKeyboardLayout extends SoftHandleLayout {

    /**
     * 存储键盘高度的sharedPreference key
     */
    private static final String EXTRA_DEF_KEYBOARDHEIGHT = "DEF_KEYBOARDHEIGHT";

    private int mLayoutOrderCount = 0;

    // 发送按钮
    private RelativeLayout btnSend;

    private ViewGroup rlInput;
    /**
     * Tab buttons; the show call in each handler fixes its page index in the bottom panel: lRepeat
     * 0, lTime 1, lLike 2, lClick 3, matching the order initMediaContents adds pages.
     */
    private LinearLayout lClick, lLike, lTime;

    private LinearLayout lRepeat;
    /**
     * Tab icons; each has a plain image and a _c image. In the 101 and 102 branches all four are
     * set so that only the selected tab shows its _c image, while the 100 branch changes only the
     * clicked tab's icon.
     */
    private ImageView edit_date_time, edit_date_repeat, edit_date_like, edit_date_click;

    // 底部弹出布局
    private LinearLayout lyBottomLayout;

    // 输入框
    private HadEditText etInputArea;

    // 监听消息发送以及键盘布局弹出及隐藏的事件
    private OnChatKeyBoardListener mOnChatKeyBoardListener;
    /**
     * Read once, when initMediaContents builds the like page; it is still null at that point if
     * initLikeData has not been called first.
     */
    private ScheduleTagItem scheduleTagItem;



    /**
     * Passes a null attribute set to the parent and then builds the same view tree as the XML
     * constructor.
     */
    public ChatKeyboardLayout(Context context) {
        super(context, null);
        initView(context);
    }

    public ChatKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The handlers wired here read mKeyboardState and mChildViewPosition when a click happens, not
     * when they are registered, so they always act on the current panel and keyboard state.
     */
    private void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.keyboard_bar_layout, this);
        rlInput = (ViewGroup) findViewById(R.id.view_keyboard_input_layout);
        lyBottomLayout = (LinearLayout) findViewById(R.id.view_keyboard_bottom);
        lRepeat = findViewById(R.id.l_date);
        lTime = findViewById(R.id.l_time);
        lLike = findViewById(R.id.l_like);
        lClick = findViewById(R.id.l_click);

        btnSend = findViewById(R.id.send);
        etInputArea = findViewById(R.id.et_chat);
        edit_date_repeat = findViewById(R.id.edit_date_date);
        edit_date_time = findViewById(R.id.edit_date_time);
        edit_date_like = findViewById(R.id.edit_date_like);
        edit_date_click = findViewById(R.id.edit_date_click);

        // 键盘状态：100 未弹出，101 显示底部面板，102 软键盘弹出
        lRepeat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same logic as popDate, so the two must change together. From 100 the field is
                // made focusable and the panel opens on page 0; from 101 a repeat tap on the
                // already shown page 0 returns to the soft keyboard, while any other page switches
                // to 0; from 102 the keyboard closes first. Any other state value does nothing.
                switch (mKeyboardState) {
                    case 100:
                        L.i("lD2");
                        setEditableState(true);
                        showAutoView();
                        show(0);
                        edit_date_repeat.setImageResource(R.mipmap.edit_date_date_c);
                        break;
                    case 101:
                        L.i("lD3");
                        // Example: the panel shows page 2 and this tab is tapped, so
                        // mChildViewPosition is 2 and the else branch shows page 0, marks this
                        // icon and resets the other three.
                        if (mChildViewPosition == 0) {
                            L.i("lD4");
                            // Second tap on the open page: only this icon goes back to its plain
                            // image, and mChildViewPosition stays 0, so a further tap while the
                            // state is still 101 would take this branch again.
                            openSoftKeyboard(etInputArea);
                            edit_date_repeat.setImageResource(R.mipmap.edit_date_date);
                        } else {
                            L.i("lD5");
                            show(0);
                            edit_date_repeat.setImageResource(R.mipmap.edit_date_date_c);
                            edit_date_time.setImageResource(R.mipmap.edit_date_time);
                            edit_date_like.setImageResource(R.mipmap.edit_date_like);
                            edit_date_click.setImageResource(R.mipmap.edit_date_click);
                        }
                        break;
                    case 102:
                        L.i("lD1");
                        // The soft keyboard is closed before the panel is selected, so the panel
                        // takes the keyboard's place. In the 100 branch only this button's icon
                        // is changed.
                        closeSoftKeyboard(etInputArea);
                        show(0);
                        edit_date_repeat.setImageResource(R.mipmap.edit_date_date_c);
                        edit_date_time.setImageResource(R.mipmap.edit_date_time);
                        edit_date_like.setImageResource(R.mipmap.edit_date_like);
                        edit_date_click.setImageResource(R.mipmap.edit_date_click);
                        break;
                }
            }
        });
        lTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the date handler for page 1; the four handlers differ only in page
                // index and in which icon gets its _c image.
                switch (mKeyboardState) {
                    case 100:
                        setEditableState(true);
                        showAutoView();
                        show(1);
                        edit_date_time.setImageResource(R.mipmap.edit_date_time_c);
                        break;
                    case 101:
                        // Compares with the page that show last made visible, not with the last
                        // tab tapped.
                        if (mChildViewPosition == 1) {
                            openSoftKeyboard(etInputArea);
                            edit_date_time.setImageResource(R.mipmap.edit_date_time);

                        } else {
                            show(1);
                            edit_date_repeat.setImageResource(R.mipmap.edit_date_date);
                            edit_date_time.setImageResource(R.mipmap.edit_date_time_c);
                            edit_date_like.setImageResource(R.mipmap.edit_date_like);
                            edit_date_click.setImageResource(R.mipmap.edit_date_click);

                        }
                        break;
                    case 102:
                        closeSoftKeyboard(etInputArea);
                        show(1);
                        edit_date_repeat.setImageResource(R.mipmap.edit_date_date);
                        edit_date_time.setImageResource(R.mipmap.edit_date_time_c);
                        edit_date_like.setImageResource(R.mipmap.edit_date_like);
                        edit_date_click.setImageResource(R.mipmap.edit_date_click);
                        break;
                }
            }
        });

        lLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 2 version of the same three-state switch; it must stay in step with
                // popLike.
                switch (mKeyboardState) {
                    case 100:
                        setEditableState(true);
                        showAutoView();
                        show(2);
                        edit_date_like.setImageResource(R.mipmap.edit_date_like_c);
                        break;
                    case 101:
                        if (mChildViewPosition == 2) {
                            openSoftKeyboard(etInputArea);
                            edit_date_like.setImageResource(R.mipmap.edit_date_like);
                        } else {
                            show(2);
                            edit_date_repeat.setImageResource(R.mipmap.edit_date_date);
                            edit_date_time.setImageResource(R.mipmap.edit_date_time);
                            edit_date_like.setImageResource(R.mipmap.edit_date_like_c);
                            edit_date_click.setImageResource(R.mipmap.edit_date_click);
                        }
                        break;
                    case 102:
                        closeSoftKeyboard(etInputArea);
                        show(2);
                        edit_date_repeat.setImageResource(R.mipmap.edit_date_date);
                        edit_date_time.setImageResource(R.mipmap.edit_date_time);
                        edit_date_like.setImageResource(R.mipmap.edit_date_like_c);
                        edit_date_click.setImageResource(R.mipmap.edit_date_click);
                        break;
                }
            }
        });

        lClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 3 version of the same three-state switch; it must stay in step with
                // popClick.
                switch (mKeyboardState) {
                    case 100:
                        setEditableState(true);
                        showAutoView();
                        show(3);
                        edit_date_click.setImageResource(R.mipmap.edit_date_click_c);
                        break;
                    case 101:
                        if (mChildViewPosition == 3) {
                            openSoftKeyboard(etInputArea);
                            edit_date_click.setImageResource(R.mipmap.edit_date_click);
                        } else {
                            show(3);
                            edit_date_repeat.setImageResource(R.mipmap.edit_date_date);
                            edit_date_time.setImageResource(R.mipmap.edit_date_time);
                            edit_date_like.setImageResource(R.mipmap.edit_date_like);
                            edit_date_click.setImageResource(R.mipmap.edit_date_click_c);
                        }
                        break;
                    case 102:
                        closeSoftKeyboard(etInputArea);
                        show(3);
                        edit_date_repeat.setImageResource(R.mipmap.edit_date_date);
                        edit_date_time.setImageResource(R.mipmap.edit_date_time);
                        edit_date_like.setImageResource(R.mipmap.edit_date_like);
                        edit_date_click.setImageResource(R.mipmap.edit_date_click_c);
                        break;
                }
            }
        });


        // 读取存储的键盘高度，设定高度
        final int keyboardHeight = PreferenceManager.getDefaultSharedPreferences(mContext)
                .getInt(EXTRA_DEF_KEYBOARDHEIGHT, 0);
        // The cast requires the panel's parent in the inflated layout to be a LinearLayout, or a
        // ClassCastException is thrown. With no stored value the default of 0 gives the panel zero
        // height until a height is saved under that key.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lyBottomLayout.getLayoutParams();
        layoutParams.height = keyboardHeight;
        lyBottomLayout.setLayoutParams(layoutParams);

        // Called after the height is set, so the parent class receives the panel already sized.
        setAutoHeightLayoutView(lyBottomLayout);

        // 发送按钮
        btnSend.setOnClickListener(new SendClickListener());

        // 键盘弹出事件处理，如果是在键盘弹出之前已经收起输入键盘，需要重新获取焦点
        etInputArea.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Restores focusability that setEditableState(false) may have removed, so a tap
                // can focus the field again; returning false leaves the touch to the EditText's
                // own handling, such as placing the cursor.
                if (!etInputArea.isFocused()) {
                    etInputArea.setFocusable(true);
                    etInputArea.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
    }

    /**
     * true makes the field focusable, including in touch mode, and requests focus; every 100
     * branch calls this before opening the panel so the field holds focus while the panel is up.
     */
    private void setEditableState(boolean b) {
        if (b) {
            etInputArea.setFocusable(true);
            etInputArea.setFocusableInTouchMode(true);
            etInputArea.requestFocus();
        } else {
            etInputArea.setFocusable(false);
            etInputArea.setFocusableInTouchMode(false);
        }
    }


    /**
     * 获取输入框
     *
     * @return
     */
    public HadEditText getInputEditText() {
        // Returns the live field itself, so callers can change its text, hint or listeners
        // directly.
        return etInputArea;
    }

    /**
     * 清除输入框内容
     */
    public void clearInputContent() {
        etInputArea.setText("");
    }

    /**
     * 设置输入框提示文字
     *
     * @param content
     */
    public void setHintContent(String content) {
        etInputArea.setHint(content);
    }

    /**
     * Code-driven equivalent of tapping the date tab, with the same states, page index 0, log tags
     * and icon updates as that handler.
     */
    public void popDate() {
        switch (mKeyboardState) {
            case 100:
                L.i("lD2");
                setEditableState(true);
                showAutoView();
                show(0);
                edit_date_repeat.setImageResource(R.mipmap.edit_date_date_c);
                break;
            case 101:
                L.i("lD3");
                if (mChildViewPosition == 0) {
                    L.i("lD4");
                    openSoftKeyboard(etInputArea);
                    edit_date_repeat.setImageResource(R.mipmap.edit_date_date);
                } else {
                    L.i("lD5");
                    show(0);
                    edit_date_repeat.setImageResource(R.mipmap.edit_date_date_c);
                    edit_date_time.setImageResource(R.mipmap.edit_date_time);
                    edit_date_like.setImageResource(R.mipmap.edit_date_like);
                    edit_date_click.setImageResource(R.mipmap.edit_date_click);
                }
                break;
            case 102:
                L.i("lD1");
                closeSoftKeyboard(etInputArea);
                show(0);
                edit_date_repeat.setImageResource(R.mipmap.edit_date_date_c);
                edit_date_time.setImageResource(R.mipmap.edit_date_time);
                edit_date_like.setImageResource(R.mipmap.edit_date_like);
                edit_date_click.setImageResource(R.mipmap.edit_date_click);
                break;
        }

    }

    /**
     * Code-driven equivalent of tapping the time tab, using page 1.
     */
    public void popTime() {
        switch (mKeyboardState) {
            case 100:
                setEditableState(true);
                showAutoView();
                show(1);
                edit_date_time.setImageResource(R.mipmap.edit_date_time_c);
                break;
            case 101:
                // In state 101 a repeat call on page 1 returns to the soft keyboard instead of
                // reselecting the page.
                if (mChildViewPosition == 1) {
                    openSoftKeyboard(etInputArea);
                    edit_date_time.setImageResource(R.mipmap.edit_date_time);

                } else {
                    show(1);
                    edit_date_repeat.setImageResource(R.mipmap.edit_date_date);
                    edit_date_time.setImageResource(R.mipmap.edit_date_time_c);
                    edit_date_like.setImageResource(R.mipmap.edit_date_like);
                    edit_date_click.setImageResource(R.mipmap.edit_date_click);
                }
                break;
            case 102:
                closeSoftKeyboard(etInputArea);
                show(1);
                edit_date_repeat.setImageResource(R.mipmap.edit_date_date);
                edit_date_time.setImageResource(R.mipmap.edit_date_time_c);
                edit_date_like.setImageResource(R.mipmap.edit_date_like);
                edit_date_click.setImageResource(R.mipmap.edit_date_click);
                break;
        }

    }


    /**
     * Code-driven equivalent of tapping the like tab, using page 2.
     */
    public void popLike() {
        switch (mKeyboardState) {
            case 100:
                setEditableState(true);
                showAutoView();
                show(2);
                edit_date_like.setImageResource(R.mipmap.edit_date_like_c);
                break;
            case 101:
                if (mChildViewPosition == 2) {
                    openSoftKeyboard(etInputArea);
                    edit_date_like.setImageResource(R.mipmap.edit_date_like);
                } else {
                    show(2);
                    edit_date_repeat.setImageResource(R.mipmap.edit_date_date);
                    edit_date_time.setImageResource(R.mipmap.edit_date_time);
                    edit_date_like.setImageResource(R.mipmap.edit_date_like_c);
                    edit_date_click.setImageResource(R.mipmap.edit_date_click);
                }
                break;
            case 102:
                closeSoftKeyboard(etInputArea);
                show(2);
                edit_date_repeat.setImageResource(R.mipmap.edit_date_date);
                edit_date_time.setImageResource(R.mipmap.edit_date_time);
                edit_date_like.setImageResource(R.mipmap.edit_date_like_c);
                edit_date_click.setImageResource(R.mipmap.edit_date_click);
                break;
        }
    }


    /**
     * Code-driven equivalent of tapping the click tab, using page 3.
     */
    public void popClick() {
        switch (mKeyboardState) {
            case 100:
                setEditableState(true);
                showAutoView();
                show(3);
                edit_date_click.setImageResource(R.mipmap.edit_date_click_c);
                break;
            case 101:
                if (mChildViewPosition == 3) {
                    openSoftKeyboard(etInputArea);
                    edit_date_click.setImageResource(R.mipmap.edit_date_click);
                } else {
                    show(3);
                    edit_date_repeat.setImageResource(R.mipmap.edit_date_date);
                    edit_date_time.setImageResource(R.mipmap.edit_date_time);
                    edit_date_like.setImageResource(R.mipmap.edit_date_like);
                    edit_date_click.setImageResource(R.mipmap.edit_date_click_c);
                }
                break;
            case 102:
                closeSoftKeyboard(etInputArea);
                show(3);
                edit_date_repeat.setImageResource(R.mipmap.edit_date_date);
                edit_date_time.setImageResource(R.mipmap.edit_date_time);
                edit_date_like.setImageResource(R.mipmap.edit_date_like);
                edit_date_click.setImageResource(R.mipmap.edit_date_click_c);
                break;
        }

    }


    /**
     * 隐藏整个动态键盘（包括代表键盘的输入框）
     */
    public void hideLayout() {
        // Closes the panel and soft keyboard before hiding the keyboard_layout_id container.
        hideKeyboard();
        findViewById(R.id.keyboard_layout_id).setVisibility(GONE);
    }

    /**
     * 显示可输入的键盘布局
     */
    public void showLayout() {
        findViewById(R.id.keyboard_layout_id).setVisibility(VISIBLE);
        // The height is read straight after the view is made VISIBLE; if it was GONE and no layout
        // pass has run since, getHeight still returns the earlier value, often 0, and that is what
        // the listener receives.
        final int height = findViewById(R.id.keyboard_layout_id).getHeight();
        if (mOnChatKeyBoardListener != null) {
            mOnChatKeyBoardListener.onKeyboardHeightChanged(height);
        }
    }

    /**
     * 判断键盘输入框是否可见
     *
     * @return
     */
    public boolean isLayoutVisible() {
        return findViewById(R.id.keyboard_layout_id).getVisibility() == VISIBLE;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        hideAutoView();
        closeSoftKeyboard(etInputArea);
    }

    /**
     * 显示键盘键盘
     */
    public void popKeyboard() {
        // Makes the container visible first so the listener is told its height, then opens the
        // soft keyboard and the auto view.
        showLayout();
        openSoftKeyboard(etInputArea);
        showAutoView();
    }

    /**
     * 判断键盘输入框是否已经显示
     *
     * @return
     */
    public boolean isKeyboardPopped() {
        // Any state other than 100 counts as popped, so both 101 (panel) and 102 (soft keyboard)
        // return true.
        return mKeyboardState != 100;
    }

    @Override
    protected void autoViewHeightChanged(final int height) {
        super.autoViewHeightChanged(height);

        // auto view高度改变的时候，如果不显示自定义键盘布局，则需要修复一下整个布局的高度
        if (findViewById(R.id.keyboard_layout_id).getVisibility() != VISIBLE) {
            if (mOnChatKeyBoardListener != null) {
                mOnChatKeyBoardListener.onKeyboardHeightChanged(0);
            }
        } else {
            // Otherwise the listener receives the container's current height, read after the
            // parent's own handling has run.
            final int as = findViewById(R.id.keyboard_layout_id).getHeight();
            if (mOnChatKeyBoardListener != null) {
                mOnChatKeyBoardListener.onKeyboardHeightChanged(as);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back closes the panel and consumes the event only while the panel is on screen;
            // isShown also requires every ancestor to be visible. In every other case, and for
            // every other key, the event goes through normal dispatch.
            if (lyBottomLayout != null && lyBottomLayout.isShown()) {
                hideAutoView();
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 初始化底部弹出的四个面板
     *
     * @param extraFuncList
     */
    public void initMediaContents(final List<MediaBean> extraFuncList) {
        // Adds the four pages in the order that fixes the show indices: repeat 0, time 1, like 2,
        // click 3. Each fills the panel and show hides all but one. A second call appends four
        // more pages at indices 4 to 7, which no tab selects.
        final EditDateRepeatLayout EditDateRepeatLayout = new EditDateRepeatLayout(mContext);

        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lyBottomLayout.addView(EditDateRepeatLayout, layoutParams);

        final EditDateTimeLayout EditDateTimeLayout = new EditDateTimeLayout(mContext);

        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lyBottomLayout.addView(EditDateTimeLayout, layoutParams2);

        // Takes scheduleTagItem as it stands now; a later initLikeData call only replaces this
        // class's field and does not reach the page already built here.
        final EditDateLikeLayout EditDateLikeLayout = new EditDateLikeLayout(mContext, scheduleTagItem);

        final LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lyBottomLayout.addView(EditDateLikeLayout, layoutParams3);

        final EditDateClickLayout EditDateClickLayout = new EditDateClickLayout(mContext);

        final LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lyBottomLayout.addView(EditDateClickLayout, layoutParams1);
    }

    /**
     * Must be called before initMediaContents for the like page to receive this item.
     */
    public void initLikeData(ScheduleTagItem scheduleTagItem) {
        this.scheduleTagItem = scheduleTagItem;
    }

    /**
     * Stays -1 until show first succeeds, so no 101 branch can match before then.
     */
    private int mChildViewPosition = -1;

    private void show(int num) {
        int count = lyBottomLayout.getChildCount();
        // Indices at or beyond the child count are ignored: nothing changes and mChildViewPosition
        // keeps its old value. Example with four pages: show(2) makes child 2 VISIBLE, hides 0, 1
        // and 3, and sets the position to 2, while show(5) does nothing. A negative index passes
        // the check, hides every page and leaves the position unchanged.
        if (num < count) {
            for (int i = 0; i < count; i++) {
                if (i == num) {
                    lyBottomLayout.getChildAt(i).setVisibility(VISIBLE);
                    mChildViewPosition = i;
                } else {
                    lyBottomLayout.getChildAt(i).setVisibility(GONE);
                }
            }
        }
    }

    /**
     * 监听消息发送事件
     *
     * @param listener
     */
    public void setOnChatKeyBoardListener(final OnChatKeyBoardListener listener) {
        // Only one listener is kept; a later call replaces the earlier one, and passing null turns
        // off the callbacks because every call site checks for null.
        mOnChatKeyBoardListener = listener;
    }

    @Override
    protected void OnSoftKeyboardPop(int mKeyboardHeight) {
        // Adds nothing beyond the parent's handling.
        super.OnSoftKeyboardPop(mKeyboardHeight);
    }

    /**
     * Of these callbacks, this class invokes onKeyboardHeightChanged, from showLayout and
     * autoViewHeightChanged, and onSendButtonClicked, from the send button.
     */
    public interface OnChatKeyBoardListener {
        /**
         * 输入框文字内容改变
         *
         * @param newContent 文字内容
         */
        void onInputTextChanged(String newContent);

        /**
         * 输入布局高度改变（则键盘弹出布局高度随之改变）
         *
         * @param layoutHeight
         */
        void onKeyboardHeightChanged(int layoutHeight);

        /**
         * 发送消息
         *
         * @param content
         */
        void onSendButtonClicked(String content);
    }

    private class SendClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Sends the field text as it stands, empty or whitespace only included; the field is
            // not cleared here, only by clearInputContent.
            if (mOnChatKeyBoardListener != null) {
                mOnChatKeyBoardListener.onSendButtonClicked(etInputArea.getText().toString());
            }
        }
    }

    /**
     * SOURCE retention means the annotation is dropped at compile time and has no effect at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeyboardStyle {

    }
}
