/*
 * Shows the pictures of the "imgList" extra in a swipeable pager, one ImageView per URL, created
 * up front. A page-change listener keeps the counter text "current/total" up to date, with the
 * current page counted from 1.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevik.student.R;
import com.brabevik.student.adapter.MyViewPagerAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture viewer over the "imgList" extra, opened at the index given as text in
 * "page". A tap on a picture closes it.
 */
public class ViewPagerActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_pager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra must be present, because the loop below iterates it directly.
        final List<String> imgList = getIntent().getStringArrayListExtra("imgList");
        final TextView nums = findViewById(R.id.nums);
        List<View> views = new ArrayList<>();
        for (String url : imgList) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The same drawable is shown while a picture loads and when it fails.
            GlideUtils.loadImageViewHolderAndErr(url, imageView, R.drawable.image_general, R.drawable.image_general);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            views.add(imageView);
        }
        ViewPager viewPager = findViewById(R.id.vp_loop);
        viewPager.setAdapter(new MyViewPagerAdapter(views, this));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                nums.setText((position + 1) + "/" + imgList.size());
            }
        });
        // "page" is a 0-based index sent as text. For example, "2" opens the third picture and the
        // counter shows "3/5" for five pictures.
        int page = Integer.parseInt(getIntent().getStringExtra("page"));
        viewPager.setCurrentItem(page);
        // The counter is set by hand because the listener does not report the starting page; for
        // page 0, the pager does not change page at all.
        nums.setText((page + 1) + "/" + imgList.size());
    }

    @Override
    public Object newP() {
        // No presenter, so getP() also returns null for this screen.
        return null;
    }

    @Override
    public void getNetData() {
    }
}
