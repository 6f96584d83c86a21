/*
 * Downloads one file to a local path as a started service and records the downloaded version once
 * progress reaches 100 percent. onStartCommand reads the URL, target path and version from the
 * intent, and startDownload then fetches the response body through RetrofitManager. On an io
 * thread, a Flowable streams the body to disk and emits progress snapshots, all of them the same
 * DownloadInfo object mutated in place. The subscriber stops the service when the stream
 * completes, and on a 100 percent snapshot it writes the version and a flag to shared preferences
 * under keys built from the stored student id.
 */
package com.brabevik.student.download

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.brabevik.student.http.RetrofitManager
import com.brabevik.student.utils.Constants
import com.brabevik.student.utils.SpUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.FlowableSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.reactivestreams.Subscription
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class DownloadService : Service() {
    private var disposable: Disposable? = null
    private var mDownloadUrl: String? = null
    /**
     * Target path from the intent; the writer asserts it non-null, so a missing extra is reported
     * through onError.
     */
    var filePath: String? = null
    /**
     * Falls back to 0 when the intent or the "version" extra is absent.
     */
    private var version = 0

    companion object {
        /**
         * Intent extra keys; the version extra uses the literal "version" instead.
         */
        const val DOWNLOAD_KEY = "downloadUrl"
        const val FILE_PATH = "filePath"
    }

    override fun onCreate() {
        super.onCreate()
        Log.e("==", "service oncreate")
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start call overwrites these fields and launches another download.
        mDownloadUrl = intent?.getStringExtra(DOWNLOAD_KEY)
        filePath = intent?.getStringExtra(FILE_PATH)
        version = intent?.getIntExtra("version", 0) ?: 0
        Log.e("==", "service onStartCommand")
        startDownload()
        return super.onStartCommand(intent, flags, startId)
    }

    private fun startDownload() {
        val downloadInfo = DownloadInfo()
        Log.e("==", "start doownload before")
        // Without a URL no download starts, so stopSelf is never reached.
        if (mDownloadUrl != null) {
            RetrofitManager.getInstance().getApiService("http://api.example").download(mDownloadUrl!!)
                .subscribeOn(
                    Schedulers.io()
                ).unsubscribeOn(Schedulers.io())
                .flatMap(object : Function<ResponseBody, Flowable<DownloadInfo>> {
                    override fun apply(t: ResponseBody): Flowable<DownloadInfo> {
                        return Flowable.create(object : FlowableOnSubscribe<DownloadInfo> {
                            override fun subscribe(e: FlowableEmitter<DownloadInfo>) {

                                Log.e("==", "start doownload")
                                //将服务器响应转写到本地磁盘
                                var output: FileOutputStream? = null
                                var input: InputStream? = null
                                try {
                                    // Reads in 2048-byte chunks; downLoadPrProgress holds the last
                                    // computed percent so that only changes are emitted.
                                    val buffer = ByteArray(2048)
                                    var len: Int
                                    var downLoadPrProgress = 0
                                    //获取下载内容总大小
                                    val fileSize = t.contentLength()
                                    //获取流
                                    input = t.byteStream()
                                    //创建输出流
                                    val file = File(filePath!!)
                                    downloadInfo.file = file
                                    downloadInfo.fileSize = fileSize
                                    output = FileOutputStream(file)
                                    var downLoadSize: Long = 0
                                    val startTime = System.currentTimeMillis()
                                    while (true) {
                                        len = input.read(buffer)
                                        if (len == -1) {
                                            break
                                        }
                                        output.write(buffer, 0, len)
                                        downLoadSize += len.toLong()
                                        // Integer percent, e.g. 2048 of 10000 bytes gives 204800 /
                                        // 10000 = 20; an unknown length (contentLength of -1)
                                        // keeps it at 0.
                                        val progress = if (fileSize > 0) (100 * downLoadSize / fileSize).toInt() else 0
                                        // Elapsed whole seconds, floored, so speed is in bytes per
                                        // second, e.g. 5000 bytes after 2.7 s gives 5000 / 2 =
                                        // 2500.
                                        var passTime = (System.currentTimeMillis() - startTime) / 1000
                                        if (passTime == 0L) passTime = 1   //防止除数为0
                                        //计算速度
                                        val speed = downLoadSize / passTime
                                        // A snapshot is emitted only when the percent moves to a
                                        // new value above 0.
                                        if (progress > 0 && progress != downLoadPrProgress) {
                                            downloadInfo.speed = speed
                                            downloadInfo.progress = progress
                                            downloadInfo.currentSize = downLoadSize
                                            e.onNext(downloadInfo)
                                        }
                                        downLoadPrProgress = progress


                                    }
                                    output.flush()
                                    // With no known length the loop never emitted, so one final
                                    // 100 percent snapshot is sent to let the subscriber record
                                    // the version.
                                    if (fileSize <= 0 && downLoadSize > 0) {
                                        downloadInfo.progress = 100
                                        downloadInfo.currentSize = downLoadSize
                                        e.onNext(downloadInfo)
                                    }
                                    downloadInfo.file = file
                                    e.onComplete()

                                } catch (e1: Exception) {
                                    // Any failure in opening, reading or writing ends the stream
                                    // through onError, and the partly written file stays where it
                                    // is.
                                    downloadInfo.errorMsg = e1
                                    e.onError(e1)

                                } finally {
                                    // Both streams are closed whatever the outcome; errors while
                                    // closing are only printed.
                                    try {
                                        if (null != output) {
                                            output.close()
                                        }
                                        if (null != input) {
                                            input.close()
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }


                            }

                        }, BackpressureStrategy.BUFFER)
                    }


                }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(object : FlowableSubscriber<DownloadInfo> {
                    override fun onComplete() {
                        // Only a successful completion stops the service; onError leaves it
                        // running.
                        stopSelf()
                    }

                    override fun onSubscribe(s: Subscription) {
                        // Asks for 2048 snapshots once and never requests more.
                        s.request(2048L)
                    }

                    override fun onNext(info: DownloadInfo?) {
                        Log.e("===", "progress=" + info?.progress)
                        // The version is stored under the student id as its key, and a true flag
                        // under that id with "c" appended.
                        if (info?.progress == 100) {
                            val s = SpUtils.get(this@DownloadService, Constants.StudentId, "").toString()
                            SpUtils.put(this@DownloadService, s, version)
                            SpUtils.put(this@DownloadService, s + "c", true)

                        }
                    }

                    override fun onError(e: Throwable?) {
                        Log.e("===", "error=${e?.toString()}")
                    }


                })
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("===", "service onDestroy")
    }
}
