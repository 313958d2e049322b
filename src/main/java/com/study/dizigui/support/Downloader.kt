/*
 * Downloads a URL to a local file and reports the result through an optional listener, and can ask
 * the media scanner to index a saved file. download first creates the shared folder under external
 * storage, then queues the request. DownloadResponseHandler streams the response body to the given
 * path, which does not have to be inside that folder. Listener callbacks run on OkHttp's callback
 * thread, not the main thread.
 */
package com.study.dizigui.support

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSink
import okio.buffer
import okio.sink

object Downloader {
    private val downloadDir =
        Environment.getExternalStorageDirectory().path + File.separator + "DCIM" + File.separator + "jiaofu" + File.separator

    fun getDownloadDir(): String {
        return downloadDir
    }

    /**
     * The result of mkdirs is ignored, so a folder that cannot be created only shows up later,
     * when writing the file fails and onFailure fires.
     */
    fun ensureDownloadDir() {
        val dirFile = File(downloadDir)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
    }

    fun download(url: String, path: String, listener: DownloadListener?) {
        ensureDownloadDir()
        val startTime = System.currentTimeMillis()
        Log.i("DOWNLOAD", "startTime=$startTime")

        val client = OkHttpClient()
        val request = Request.Builder()
            .url(url)
            .build()
        client.newCall(request).enqueue(DownloadResponseHandler(listener, path, startTime))

    }

    /**
     * 扫描媒体文件
     */
    fun scanMedia(context: Context, fileName: String) {
        if (TextUtils.isEmpty(fileName)) {
            return
        }

        val fileNames = ArrayList<String>().apply {
            add(fileName)
        }.toTypedArray()

        MediaScannerConnection.scanFile(
            context,
            fileNames,
            null,
            ScanListener
        )
    }

    object ScanListener : MediaScannerConnection.OnScanCompletedListener {
        /**
         * Scan results are dropped, so scanMedia gives its caller no signal when indexing
         * finishes.
         */
        override fun onScanCompleted(path: String?, uri: Uri?) {}
    }

    interface DownloadListener {
        fun onSuccess()

        fun onFailure()
    }

    private class DownloadResponseHandler(
        private val listener: DownloadListener?,
        private val path: String,
        private val startTime: Long
    ) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()

            listener?.onFailure()
        }

        override fun onResponse(call: Call, response: Response) {

            // Declared outside the try so that finally can still close it if writing fails
            // partway.
            var sink: BufferedSink? = null

            try {
                sink = File(path).sink().buffer()
                // A null body is thrown into the catch, so the listener gets onFailure rather than
                // nothing. On success the sink is closed before onSuccess, so the file is complete
                // when the listener runs. If onSuccess itself throws, the catch also calls
                // onFailure.
                response.body?.let {
                    sink.writeAll(it.source())
                    sink.close()

                    listener?.onSuccess()

                    Log.i("DOWNLOAD", "totalTime=${System.currentTimeMillis() - startTime}")
                } ?: throw NullPointerException()

            } catch (e: Exception) {
                e.printStackTrace()

                listener?.onFailure()
            } finally {
                sink?.close()
                // Runs on every path, so the response is always released.
                response.close()
            }
        }

    }
}
