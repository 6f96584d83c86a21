/*
 * Shows one article: it reads the article id from the launching intent, asks the presenter for its
 * detail, and fills the title, view count, like count and like and collect icons from each detail
 * response. The first response also builds a WebView that loads the article page. The like and
 * collect icons work as toggles: their click handlers are rebound on every response to match the
 * server flags, and each successful add or delete fetches the detail again. The toolbar back
 * button and the hardware back key share mOldTime. A second press soon after the first reloads the
 * page; otherwise the WebView steps back through its history before the activity finishes.
 * Scrolling fades the title bar in.
 */
package com.brabevik.student.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.ArtcleDetailInfoItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.ArtcleDetailActivityPresent;
import com.brabevik.student.utils.BaseViewUtils;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.GradationScrollView;

import java.util.HashMap;
import java.util.Map;

/**
 * Scroll callbacks arrive through onScrollChanged, which drives the title bar fade.
 */
public class ArtcleDetailActivity extends BaseActivity<ArtcleDetailActivityPresent> implements GradationScrollView.ScrollViewListener {


    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.pageviews_r)
    RelativeLayout pageviewsR;
    @BindView(R.id.pagelike_r)
    RelativeLayout pagelikeR;
    @BindView(R.id.collection_r)
    RelativeLayout collectionR;
    @BindView(R.id.share_r)
    RelativeLayout shareR;
    @BindView(R.id.pageviews)
    TextView pageviews;
    @BindView(R.id.likes)
    TextView likes;
    @BindView(R.id.ifCollect)
    ImageView ifCollect;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ifLike)
    ImageView ifLike;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * mWebView is created lazily and set to null in onDestroy, so every later read checks it for
     * null. mUrl is the full article address and is reused for each reload.
     */
    private FrameLayout mLayout;
    private Html5WebView mWebView;
    private String mUrl;

    /**
     * Scroll distance over which the title bar reaches full opacity; it is the divisor in
     * onScrollChanged.
     */
    private int height;
    /**
     * Time in milliseconds of the last back press, from either the hardware key or the toolbar
     * button.
     */
    private long mOldTime;
    private String id;
    /**
     * Latest detail response, read by the click handlers and by share. It is null until the first
     * response arrives, which is why share checks it.
     */
    private ArtcleDetailInfoItem artcleDetailInfoItem;
    private BaseViewUtils baseViewUtils;
    /**
     * Set to true once a page finishes loading. Together with the null check on mWebView, it gates
     * creation of the WebView.
     */
    private boolean isFinishFLag = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Passed to every detail request and into the share URL. getStringExtra yields null if the
        // extra is absent.
        id = getIntent().getStringExtra("id");
        initListeners();

        initView();
    }

    private void initView() {
        getNetData();
    }

    @Override
    public ArtcleDetailActivityPresent newP() {
        return new ArtcleDetailActivityPresent();
    }

    @Override
    public void getNetData() {
        // The user id is read through SpUtils under Constants.UserId and defaults to an empty
        // string when it is not stored.
        getP().getArtcleDetailInfo(String.valueOf(SpUtils.get(ArtcleDetailActivity.this, Constants.UserId, "")), id);

    }

    /**
     * Applies a detail response. It runs again after each like or collect change, so everything
     * here must survive repeated runs: texts and icons are overwritten, click listeners are
     * replaced and the WebViewClient is replaced.
     */
    public void getArtcleDetailInfo(ArtcleDetailInfoItem artcleDetailInfoItem) {
        this.artcleDetailInfoItem = artcleDetailInfoItem;
        L.i("http://app.example/apk//" + artcleDetailInfoItem.getData().getArticleShareUrl());
        mUrl = "http://app.example/apk/" + artcleDetailInfoItem.getData().getArticleShareUrl();
        mLayout = findViewById(R.id.web_layout);
        // The WebView is created and loaded once, by the first detail response. Later refreshes,
        // such as after a like or collect, reuse the existing view.
        if (!isFinishFLag && mWebView == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mWebView = new Html5WebView(getApplicationContext());
            mWebView.setLayoutParams(params);
            mLayout.addView(mWebView);
            mWebView.setWebChromeClient(new Html5WebChromeClient());
            mWebView.loadUrl(mUrl);
        }
        textview.setText(artcleDetailInfoItem.getData().getTitle());
        // Counts above 1000 are shown in thousands: 2500 becomes 2500 / 1000 = 2.5, which goes
        // through Utils.getOPoint and gets a "k" suffix. Exactly 1000 is shown as a plain number.
        if (artcleDetailInfoItem.getData().getPageviews() > 1000) {
            BaseViewUtils.setText(pageviews, Utils.getOPoint(Float.parseFloat(String.valueOf(artcleDetailInfoItem.getData().getPageviews())) / 1000) + "k");

        } else {
            BaseViewUtils.setText(pageviews, artcleDetailInfoItem.getData().getPageviews());

        }
        BaseViewUtils.setText(likes, artcleDetailInfoItem.getData().getLikes());
        // A collect flag of 0 means not collected: the icon shows the unselected image and a click
        // adds a collection. Any other value shows the selected image and a click deletes it.
        if (artcleDetailInfoItem.getData().getIfCollect() == 0) {
            ifCollect.setImageResource(R.mipmap.collection_nc);
            ifCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty stored user id means nobody is logged in, so the click opens
                    // RegisterPhoneActivity instead of calling the server.
                    if (String.valueOf(SpUtils.get(ArtcleDetailActivity.this, Constants.UserId, "")).equals("") || String.valueOf(SpUtils.get(ArtcleDetailActivity.this, Constants.UserId, "")) == null) {
                        Router.newIntent(ArtcleDetailActivity.this).to(RegisterPhoneActivity.class).launch();
                    } else {
                        // The add-collection request body is this map turned into JSON by
                        // ToJsonFactory, holding the article id, the user id and a type.
                        Map<String, String> mStringMap = new HashMap();
                        mStringMap.put("collectId", "" + artcleDetailInfoItem.getData().getId());
                        mStringMap.put("userId", String.valueOf(SpUtils.get(ArtcleDetailActivity.this, Constants.UserId, "")));
                        mStringMap.put("type", "2");
                        getP().addCollection(ToJsonFactory.toJson(mStringMap));
                    }
                }
            });
        } else {
            ifCollect.setImageResource(R.mipmap.collection_c);
            ifCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (String.valueOf(SpUtils.get(ArtcleDetailActivity.this, Constants.UserId, "")).equals("") || String.valueOf(SpUtils.get(ArtcleDetailActivity.this, Constants.UserId, "")) == null) {
                        Router.newIntent(ArtcleDetailActivity.this).to(RegisterPhoneActivity.class).launch();
                    } else {
                        getP().deleteCollection(String.valueOf(SpUtils.get(ArtcleDetailActivity.this, Constants.UserId, "")), "" + artcleDetailInfoItem.getData().getId());
                    }
                }
            });
        }
        // Same toggle rule for likes: 0 sends addLike, any other value sends deleteLike.
        if (artcleDetailInfoItem.getData().getIfLike() == 0) {
            ifLike.setImageResource(R.mipmap.likes_nc);
            ifLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (String.valueOf(SpUtils.get(ArtcleDetailActivity.this, Constants.UserId, "")).equals("") || String.valueOf(SpUtils.get(ArtcleDetailActivity.this, Constants.UserId, "")) == null) {
                        Router.newIntent(ArtcleDetailActivity.this).to(RegisterPhoneActivity.class).launch();
                    } else {
                        getP().addLike(artcleDetailInfoItem.getData().getId() + "", String.valueOf(SpUtils.get(ArtcleDetailActivity.this, Constants.UserId, "")));
                    }
                }
            });
        } else {
            ifLike.setImageResource(R.mipmap.likes_c);
            ifLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (String.valueOf(SpUtils.get(ArtcleDetailActivity.this, Constants.UserId, "")).equals("") || String.valueOf(SpUtils.get(ArtcleDetailActivity.this, Constants.UserId, "")) == null) {
                        Router.newIntent(ArtcleDetailActivity.this).to(RegisterPhoneActivity.class).launch();
                    } else {
                        getP().deleteLike(String.valueOf(SpUtils.get(ArtcleDetailActivity.this, Constants.UserId, "")), "" + artcleDetailInfoItem.getData().getId());
                    }
                }
            });
        }


        // shouldOverrideUrlLoading always returns false, so the WebView loads every URL itself. A
        // URL with the custom prefix is also handed to an external app through ACTION_VIEW, and a
        // missing handler is only logged.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("scheme:") || url.startsWith("scheme:")) {// 自定义 scheme 交给外部应用打开
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        L.e("no handler for: " + url);
                    }
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageStarted shows the bar, Html5WebChromeClient moves its progress, and this
                // hides it again.
                progressBar.setVisibility(View.GONE);
                L.i("aaaaaaa");
                isFinishFLag = true;
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors only show a toast; the progress bar is left for onPageFinished to
                // hide.
                L.showToast("加载失败");
                super.onReceivedError(view, errorCode, description, failingUrl);

            }
        });

    }

    /**
     * Each of the four success callbacks shows a toast and requests the detail again with the
     * current user id, so the counts, icons and listeners can reflect the new state.
     */
    public void addLike(SuccessItem item) {
        L.showToast("点赞成功");
        getP().getArtcleDetailInfo(String.valueOf(SpUtils.get(this, Constants.UserId, "")), id);

    }

    public void deleteLike(SuccessItem item) {
        L.showToast("取消点赞成功");
        getP().getArtcleDetailInfo(String.valueOf(SpUtils.get(this, Constants.UserId, "")), id);

    }

    public void addCollection(SuccessItem item) {
        L.showToast("收藏成功");
        getP().getArtcleDetailInfo(String.valueOf(SpUtils.get(this, Constants.UserId, "")), id);

    }

    public void deleteCollection(SuccessItem item) {
        L.showToast("取消收藏");
        getP().getArtcleDetailInfo(String.valueOf(SpUtils.get(this, Constants.UserId, "")), id);

    }

    public void getParameter() {

    }

    private void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.artcle_detail_layout;
    }

    /**
     * At y <= 0 both the background and the text are transparent. Inside height, alpha = 255 * y /
     * height: a height of 200 and y of 50 give scale 0.25 and alpha 63 (the cast truncates 63.75).
     * Beyond height the background becomes opaque and the text keeps its last colour.
     */
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // 滚动处理逻辑
        if (y <= 0) {   //设置标题的背景颜色
            textview.setBackgroundColor(Color.argb(0, 0x08, 0xaa, 0xa4));
            textview.setTextColor(Color.argb(0, 255, 255, 255));
        } else if (y > 0 && y <= height) { //滑动距离不超过 height 时，背景和字体颜色透明度渐变
            float scale = (float) y / height;
            float alpha = (255 * scale);
            textview.setTextColor(Color.argb((int) alpha, 255, 255, 255));
            textview.setBackgroundColor(Color.argb((int) alpha, 0x08, 0xaa, 0xa4));
        } else {    //超出后设置不透明背景
            textview.setBackgroundColor(Color.argb(255, 0x08, 0xaa, 0xa4));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and wires the @OnClick handler; none of those views
        // can be used before it.
        ButterKnife.bind(this);

    }


    /**
     * Forwards page load progress, from 0 to 100, to progressBar after the base client has handled
     * it.
     */
    class Html5WebChromeClient extends Html5WebView.BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            L.i(newProgress + "progress");
            progressBar.setProgress(newProgress);
        }
    }


    @Override
    protected void onDestroy() {
        // Teardown order: load a blank page, clear history, cache (including disk files, because
        // of true) and form data, detach the view from its parent, destroy it, then set it to null
        // so later key presses fall through.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.clearFormData();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Presses at t=0 and t=1000 ms are 1000 ms apart, under 1500, so the second press clears
        // history and reloads mUrl. Returning true stops the default back handling; without a
        // WebView the default applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null) {
            if (System.currentTimeMillis() - mOldTime < 1500) {
                mWebView.clearHistory();
                mWebView.loadUrl(mUrl);
            } else if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            // Recorded after every handled press, so a third quick press reloads again.
            mOldTime = System.currentTimeMillis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.pageviews_r, R.id.pagelike_r, R.id.collection_r, R.id.share_r, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // These three rows do nothing here; like and collect act through the icon listeners
            // set in getArtcleDetailInfo.
            case R.id.pageviews_r:
                break;
            case R.id.pagelike_r:

                break;
            case R.id.collection_r:

                break;
            case R.id.share_r:
                // Sharing needs a login and a loaded detail. The share URL is built from the
                // intent id, while the title and remark come from the detail.
                if (String.valueOf(SpUtils.get(ArtcleDetailActivity.this, Constants.UserId, "")).equals("") || String.valueOf(SpUtils.get(ArtcleDetailActivity.this, Constants.UserId, "")) == null) {
                    Router.newIntent(ArtcleDetailActivity.this).to(RegisterPhoneActivity.class).launch();
                } else if (artcleDetailInfoItem != null) {
                    Router.newIntent(ArtcleDetailActivity.this).to(ShareDialogActivity.class).putString("shareUrl", "http://app.example/apk//article.html?id=" + id)
                            .putString("shareTitle", artcleDetailInfoItem.getData().getTitle())
                            .putString("shareContent", artcleDetailInfoItem.getData().getRemark()).launch();
                    // Plays the enter animation for the share screen; 0 gives this activity no
                    // exit animation.
                    overridePendingTransition(R.anim.pop_enter_anim,0);
                }
                break;
            case R.id.back:
                // Same rules as the hardware back key, but with an 800 ms window. Without a
                // WebView it simply finishes.
                if (mWebView == null) {
                    finish();
                } else if (System.currentTimeMillis() - mOldTime < 800) {
                    mWebView.clearHistory();
                    mWebView.loadUrl(mUrl);
                } else if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                mOldTime = System.currentTimeMillis();

                break;
        }
    }
}
