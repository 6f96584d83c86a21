/*
 * Lets the user pick pictures or one video with PictureSelector and handles both results in
 * onActivityResult, told apart by REQUEST_PICTURES and REQUEST_VIDEO. Picked pictures replace the
 * grid adapter's list, and a picked video is handed to NetVideoPlayActivity by its path. The
 * adapter is created in initData and reused in onActivityResult, so initData must run first.
 */
package com.brabevik.student.demo.DemoUtils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.adapter.NetCommentImageAdapter;
import com.brabevik.student.video.NetVideoPlayActivity;
import com.brabevik.student.widget.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.brabevik.student.demo.DemoPresent;

import java.util.List;

/**
 * Demo screen listed in DemoActivity: pictures picked with the picture selector are shown in a
 * grid, and a picked video plays in the app's video screen.
 */
public class DemoUtilsPhotoVideoActivity extends BaseActivity<DemoPresent> {

    private static final int REQUEST_PICTURES = 1;
    private static final int REQUEST_VIDEO = 2;

    private NetCommentImageAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("DemoUtilsPhotoVideoActivity");
        RecyclerView pictures = findViewById(R.id.recycler_view);
        pictures.setLayoutManager(new FullyGridLayoutManager(this, 4, 1, false));
        // The adapter calls back when its add cell is tapped, and this opens the selector under
        // REQUEST_PICTURES.
        adapter = new NetCommentImageAdapter(this, new NetCommentImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                PictureSelector.create(DemoUtilsPhotoVideoActivity.this).openGallery(1).selectionMode(2).forResult(REQUEST_PICTURES);
            }
        }, new NetCommentImageAdapter.onDeletePicClickListener() {
            @Override
            public void onDeletePicClick(int position) {
            }
        });
        pictures.setAdapter(adapter);
        findViewById(R.id.choose_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same selector, started under REQUEST_VIDEO so the result is routed to the player
                // instead of the grid.
                PictureSelector.create(DemoUtilsPhotoVideoActivity.this).openGallery(2).selectionMode(1).forResult(REQUEST_VIDEO);
            }
        });
    }

    @Override
    public void getNetData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.demo_photo_video_layout;
    }

    @Override
    public DemoPresent newP() {
        return new DemoPresent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Read before the result code is checked; the list is only used when the result is
        // RESULT_OK for one of this screen's two requests, and any other result is dropped.
        List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICTURES) {
            // The picked list replaces the adapter's contents rather than adding to them, and
            // notifyDataSetChanged redraws the whole grid.
            adapter.setList(picked);
            adapter.notifyDataSetChanged();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_VIDEO) {
            // Only the first picked item is used, so this needs a non-empty list; its local path
            // travels as the "video_url" extra.
            startActivity(new Intent(this, NetVideoPlayActivity.class).putExtra("video_url", picked.get(0).getPath()));
        }
    }
}
