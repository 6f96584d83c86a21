package com.brabevik.student.chatDemo;

import android.content.Context;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Base of a bottom input bar that swaps between the soft keyboard and panels of its own. Under the
 * bar sits the "auto view", which is as tall as the keyboard: it holds the panels, and it stays
 * shown while the keyboard is up, so switching between keyboard and panel does not move the bar
 * (the hosting window should pan, not resize, for the keyboard).
 * <p>
 * mKeyboardState is 100 when neither is shown, 101 when a panel is shown, 102 when the keyboard
 * is up. The keyboard height, once seen, is kept in the default preferences under
 * DEF_KEYBOARDHEIGHT.
 */
public class SoftHandleLayout extends RelativeLayout {

    private static final String EXTRA_DEF_KEYBOARDHEIGHT = "DEF_KEYBOARDHEIGHT";
    /**
     * Panel height until the keyboard has been seen once.
     */
    private static final int DEFAULT_AUTO_VIEW_HEIGHT = 300;

    private static final int KEYBOARD_STATE_NONE = 100;
    private static final int KEYBOARD_STATE_FUNC = 101;
    private static final int KEYBOARD_STATE_BOTH = 102;

    protected Context mContext;
    protected int mKeyboardState = KEYBOARD_STATE_NONE;
    protected View mAutoHeightLayoutView;
    protected int mAutoViewHeight;

    /**
     * Whether the keyboard was on screen at the last layout.
     */
    private boolean keyboardShown;
    /**
     * Set while the keyboard, asked to close, is still on its way out.
     */
    private boolean keyboardClosing;
    private Rect visibleFrame = new Rect();
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View root = getRootView();
            root.getWindowVisibleDisplayFrame(visibleFrame);
            int keyboardHeight = root.getHeight() - visibleFrame.bottom;
            // Anything shorter than a fifth of the window is a navigation or status bar.
            if (keyboardHeight > root.getHeight() / 5) {
                if (!keyboardClosing && keyboardHeight != mAutoViewHeight) {
                    PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                            .putInt(EXTRA_DEF_KEYBOARDHEIGHT, keyboardHeight).apply();
                    setAutoViewHeight(keyboardHeight);
                }
                if (!keyboardShown && !keyboardClosing) {
                    keyboardShown = true;
                    mKeyboardState = KEYBOARD_STATE_BOTH;
                    showAutoViewOnly();
                    OnSoftKeyboardPop(keyboardHeight);
                }
            } else {
                keyboardClosing = false;
                if (keyboardShown) {
                    keyboardShown = false;
                    if (mKeyboardState == KEYBOARD_STATE_BOTH) {
                        // The keyboard went away by itself (e.g. back), so the panel area closes
                        // too.
                        hideAutoView();
                    }
                }
            }
        }
    };

    public SoftHandleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mAutoViewHeight = PreferenceManager.getDefaultSharedPreferences(context).getInt(EXTRA_DEF_KEYBOARDHEIGHT, 0);
        if (mAutoViewHeight <= 0) {
            mAutoViewHeight = (int) (DEFAULT_AUTO_VIEW_HEIGHT * context.getResources().getDisplayMetrics().density);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        super.onDetachedFromWindow();
    }

    /**
     * Makes the view the panel area, sized to the keyboard and hidden until asked for.
     */
    public void setAutoHeightLayoutView(LinearLayout view) {
        mAutoHeightLayoutView = view;
        setAutoViewHeight(mAutoViewHeight);
        view.setVisibility(GONE);
    }

    private void setAutoViewHeight(int height) {
        mAutoViewHeight = height;
        if (mAutoHeightLayoutView != null) {
            ViewGroup.LayoutParams params = mAutoHeightLayoutView.getLayoutParams();
            if (params != null) {
                params.height = height;
                mAutoHeightLayoutView.setLayoutParams(params);
            }
        }
        if (mAutoHeightLayoutView != null && mAutoHeightLayoutView.getVisibility() == VISIBLE) {
            autoViewHeightChanged(height);
        }
    }

    private void showAutoViewOnly() {
        if (mAutoHeightLayoutView != null && mAutoHeightLayoutView.getVisibility() != VISIBLE) {
            mAutoHeightLayoutView.setVisibility(VISIBLE);
            autoViewHeightChanged(mAutoViewHeight);
        }
    }

    /**
     * Shows the panel area. With the keyboard up it stays the keyboard's state.
     */
    public void showAutoView() {
        showAutoViewOnly();
        if (mKeyboardState == KEYBOARD_STATE_NONE) {
            mKeyboardState = KEYBOARD_STATE_FUNC;
        }
    }

    /**
     * Hides the panel area; the state becomes 100.
     */
    public void hideAutoView() {
        if (mAutoHeightLayoutView != null && mAutoHeightLayoutView.getVisibility() != GONE) {
            mAutoHeightLayoutView.setVisibility(GONE);
            autoViewHeightChanged(0);
        }
        mKeyboardState = KEYBOARD_STATE_NONE;
    }

    /**
     * Focuses the field and raises the keyboard over the panel area; the state becomes 102.
     */
    public void openSoftKeyboard(HadEditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }
        showAutoViewOnly();
        keyboardClosing = false;
        mKeyboardState = KEYBOARD_STATE_BOTH;
    }

    /**
     * Lowers the keyboard. If it was up, the panel area under it stays, so the state becomes 101.
     */
    public void closeSoftKeyboard(HadEditText et) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
        if (keyboardShown) {
            keyboardClosing = true;
        }
        if (mKeyboardState == KEYBOARD_STATE_BOTH) {
            mKeyboardState = KEYBOARD_STATE_FUNC;
        }
    }

    /**
     * Called when the panel area is shown (with its height) or hidden (with 0).
     */
    protected void autoViewHeightChanged(int height) {
    }

    /**
     * Called when the keyboard comes up, with its height in pixels.
     */
    protected void OnSoftKeyboardPop(int keyboardHeight) {
    }
}
