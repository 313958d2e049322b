/*
 * Writes the bitmap as a PNG to App.sWxQrcodeImgPath, replacing any file already there. It then
 * asks Downloader to scan that path so gallery apps can list it. Any failure is only logged.
 */
package com.study.dizigui.ui.my

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.study.dizigui.App
import com.study.dizigui.support.Downloader
import vendor.logging.core.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 二维码持久化存储任务
 */
internal class QrcodeSaveTask(private val bitmap: Bitmap, private val context: Context) : Runnable {

    override fun run() {
        val file = File(App.sWxQrcodeImgPath)
        var fout: FileOutputStream? = null
        try {
            fout = FileOutputStream(file)
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout)
            Logger.log("保存成功" + file.getAbsolutePath())
            // 强制更新图库
            Downloader.scanMedia(context, App.sWxQrcodeImgPath)
        } catch (e: Exception) {
            Log.i("saveImage", "保存失败")
        } finally {
            // These steps run even after a failure. fout stays null if opening the file threw.
            try {
                fout?.flush()
                fout?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
