package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.video.VideoPlayActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/** What a person does on the profile and binding screens: type a code, tap a row, pick from a dialog or the gallery. */
public final class ScreenInput {

    private ScreenInput() {
    }

    /** Types the code into the screen's {@code verificate_code} view. */
    public static void typeCode(Activity screen, String code) {
        ViewGroup codeView = screen.findViewById(R.id.verificate_code);
        for (int i = 0; i < codeView.getChildCount(); i++) {
            if (codeView.getChildAt(i) instanceof EditText) {
                ((EditText) codeView.getChildAt(i)).setText(code);
            }
        }
    }

    /** Taps a row after laying the list out, as a device does between two taps. */
    public static void tapRow(RecyclerView list, int row) {
        Screens.onPhone(list);
        list.getChildAt(row).performClick();
    }

    /** Picks the item at the position in the list dialog that is showing. */
    public static void chooseItem(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the date in the date dialog that is showing and confirms it. */
    public static void chooseDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** Clicks the view that opens the gallery and answers it with a picture file. */
    public static void pickPicture(Activity screen, int viewId) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(viewId).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        File picture = File.createTempFile("picked", ".png");
        picture.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(new LocalMedia(picture.getPath(), ""));
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("picture.result", result));
    }

    /**
     * Answers the gallery that the screen has just opened with a short video, and opens the
     * video's preview that the screen starts for it; returns the preview's intent.
     */
    public static Intent pickVideo(Activity screen, File folder) throws IOException {
        Intent gallery = Screens.nextStarted(screen);
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        File video = new File(folder, "clip.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(new LocalMedia(video.getPath(), video.getPath(), "video/mp4"));
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("picture.result", result));
        Intent preview = Screens.nextStarted(screen);
        assertEquals(VideoPlayActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(video.getPath(), preview.getStringExtra("video_url"));
        return preview;
    }

    /** Taps 完成 on the video's preview and hands what it returns back to the screen. */
    public static void finishPreview(Activity screen, Intent preview) {
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, preview).setup().get();
        play.findViewById(R.id.topbar_right_text_button).performClick();
        Run.until(play::isFinishing);
        shadowOf(screen).receiveResult(preview, shadowOf(play).getResultCode(), shadowOf(play).getResultIntent());
    }
}
