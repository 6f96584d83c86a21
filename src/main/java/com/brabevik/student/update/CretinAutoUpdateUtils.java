/*
 * Runs the app's self-update in three steps. check() fetches the latest version record, onSuccess
 * compares its versionCode with the installed one and shows a dialog, and accepting the dialog
 * hands the APK to DownloadManager and registers a one-shot receiver that opens the installer. One
 * shared instance holds only a weak reference to the latest Activity passed to getInstance, so a
 * finished screen is not kept alive and a late reply for it is dropped.
 */
package com.brabevik.student.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.utils.L;

import java.lang.ref.WeakReference;

/**
 * The app's self-update. check() asks the server for the newest version; when it is newer than the
 * installed one, a dialog offers it. Accepting downloads the APK with the system download manager
 * (with its notification) and opens the installer when the download is complete.
 */
public class CretinAutoUpdateUtils {

    private static final String BASE_URL = "http://api.example";
    /**
     * The platform asked about.
     */
    private static final String TYPE_ANDROID = "android";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private static CretinAutoUpdateUtils instance;

    private WeakReference<Activity> activityRef;

    private CretinAutoUpdateUtils() {
    }

    public static CretinAutoUpdateUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new CretinAutoUpdateUtils();
        }
        // Each call replaces the Activity, so a check answers on the screen passed most recently,
        // even if an earlier check is still pending.
        instance.activityRef = new WeakReference<>(activity);
        return instance;
    }

    public void check() {
        RetrofitManager.getInstance().getApiService(BASE_URL).getVersion(TYPE_ANDROID)
                .compose(XApi.<UpdateEntity>getScheduler())
                .compose(XApi.<UpdateEntity>getApiTransformer())
                .subscribe(new ApiSubscriber<UpdateEntity>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(UpdateEntity updateEntity) {
                        // The reply arrives later, so if the Activity was collected or is
                        // finishing, no dialog is shown, since showing one on a finishing window
                        // would fail.
                        Activity activity = activityRef.get();
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        UpdateEntity.DataBean data = updateEntity.getData();
                        // All four conditions must hold: code 200, a data body, a non-empty
                        // download address and a strictly higher versionCode. Example: with 12
                        // installed, a server value of 13 shows the dialog, while 12 or 11 does
                        // nothing.
                        if (updateEntity.getCode() == 200 && data != null && !TextUtils.isEmpty(data.getDownloadUrl())
                                && data.getVersionCode() > getVersionCode(activity)) {
                            showUpdateDialog(activity, data);
                        }
                    }
                });
    }

    /**
     * Falls back to 0 if the package cannot be found, so any published version above 0 is then
     * offered.
     */
    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showUpdateDialog(final Activity activity, final UpdateEntity.DataBean data) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (data.getVersionName() == null ? "" : data.getVersionName()))
                .setMessage(data.getContent())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The application context is used because the download and its receiver
                        // outlive the dialog and possibly the Activity.
                        download(activity.getApplicationContext(), data);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void download(Context context, UpdateEntity.DataBean data) {
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) {
            L.showToast("无法下载新版本");
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(data.getDownloadUrl()));
        request.setTitle("下载新版本 " + (data.getVersionName() == null ? "" : data.getVersionName()));
        request.setMimeType(APK_MIME_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                "update_" + data.getVersionCode() + ".apk");
        final long downloadId = downloadManager.enqueue(request);
        // Registered for every DOWNLOAD_COMPLETE broadcast. Foreign download ids are ignored, and
        // the receiver removes itself after its own download, whether it succeeded or failed.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                context.unregisterReceiver(this);
                // getUriForDownloadedFile returns null when the download did not succeed, which is
                // reported as a failed download.
                Uri apk = downloadManager.getUriForDownloadedFile(downloadId);
                if (apk == null) {
                    L.showToast("新版本下载失败");
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, APK_MIME_TYPE);
                // NEW_TASK is needed because startActivity is called on a non-Activity context,
                // and the read grant lets the installer open the downloaded file's content Uri.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        L.showToast("正在下载新版本");
    }
}
