/*
 * Copies a bundled image into a fixed folder under DCIM on external storage, registers it with the
 * media store, rewrites its metadata row, and can then open WeChat. A button tap starts the work.
 * From Android M upward it first checks the storage permissions through DOPermissions. If they are
 * missing it requests them, and the granted callback runs the save again without opening WeChat.
 * When the app reports being in the foreground, onResume posts a check task that runs half a
 * second later.
 */
package com.study.dizigui.ui.my

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.widget.Button
import android.widget.ImageView
import com.dotools.umlibrary.UMPostUtils
import com.google.gson.Gson
import com.study.dizigui.App
import com.study.dizigui.R
import com.study.dizigui.support.Downloader
import com.study.dizigui.support.WeChatUtils
import com.study.dizigui.ui.BaseActivity
import com.tools.permissions.library.DOPermissions
import vendor.logging.core.Logger
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * 领取优惠券 辅助的Activity
 */
class CouponHelpActivity : BaseActivity(), DOPermissions.DOPermissionsCallbacks {
    private val gson = Gson()
    /**
     * Looked up once from the saved file path, then reused by later saves in the same activity
     * instance.
     */
    private var wxQrcodeUri: Uri? = null
    /**
     * Ends with a separator, so it is joined directly with fileName to form the full file path.
     */
    private val saveDir: String = Environment.getExternalStorageDirectory().path + File.separator + "DCIM" + File.separator + "jiaofu" + File.separator
    private val fileName = "dizi_coupon_qywx.png"
    private val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * The Handler is created without a looper argument, so it binds to the thread that builds the
     * activity, and posted tasks run on that thread.
     */
    private val handler = Handler()

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Logger.log("onPermissionsGranted")
        Downloader.ensureDownloadDir()
        // Passes false, so after a grant the image is saved but WeChat is not opened; the user has
        // to tap the button again.
        saveQrcodeToAlbum(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_help)

        this.findViewById<ImageView>(R.id.back_img).setOnClickListener {
            this.finish()
        }
        this.findViewById<Button>(R.id.save_and_openwx).setOnClickListener {
            UMPostUtils.onEvent(this, "discount_exchange_to_wechat_click")
            // On KitKat and below the save runs at once. On later versions it runs only if
            // checkPermissions returns true, and that method returns false while a request is
            // pending.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT){
                saveQrcodeToAlbum(true)
            }else{
                if(checkPermissions()){
                    saveQrcodeToAlbum(true)
                }
            }
        }
        UMPostUtils.onEvent(this,"how_get_vip_page_show")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward results to DOPermissions
        DOPermissions.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        if (App.foreground){
            // The task receives this activity and runs 500 ms after the resume.
            handler.postDelayed(CouponHelpCheckTask(this), 500)
        }
    }

    /**
     * 保存二维码图片到相册中，并进行跳转处理
     * @param jumpWeChat Boolean
     */
    private fun saveQrcodeToAlbum(jumpWeChat :Boolean){
        val file = File(saveDir + fileName)
        // The image is written only when the file is missing, so a file from an earlier run is
        // reused and never regenerated from the resource.
        if (!file.exists()) {
            // 使用原图资源创建目标图字节图，通过字节数据进行图片的保存
            val bmpSource: Bitmap = BitmapFactory.decodeResource(resources,R.drawable.ic_contact)
            saveBitmapToFile(this, bmpSource, saveDir, fileName)
        }
        // 找出图片文件对应的Uri
        if (wxQrcodeUri == null) { // 有可能已经执行过了
            wxQrcodeUri = WeChatUtils.findImageUri(saveDir + fileName, this)
        }
        // Holds a plain file path, not a URI string; it is stored as _data and passed to the media
        // scan.
        val sWxQrcodeFileUri = (saveDir+fileName)
        var sTitle = getString(R.string.app_name)
        var imageUri = wxQrcodeUri
        try {
            var currentTimeMillis = System.currentTimeMillis()
            // Integer division drops the milliseconds. For example, 12,345 ms becomes 12 s for
            // date_added and date_modified, while datetaken keeps the millisecond value.
            var lCurrentTimeMillis = currentTimeMillis / 1000 // 毫秒转换为秒
            var contentValues = ContentValues()
            var contentResolver = this.contentResolver
            // 文件路径
            contentValues.put("_data", sWxQrcodeFileUri)
            // 指定文件的标题
            contentValues.put("title", "企业二维码")
            // 指定文件的显示名称
            contentValues.put("_display_name", sTitle)
            // 指定照片的拍摄时间，单位为ms。
            contentValues.put("datetaken", currentTimeMillis)
            // 指定该文件被添加到数据库中的时间。
            contentValues.put("date_added", lCurrentTimeMillis) // lCurrentTimeMillis 一定要要指定为long类型
            // 指定文件最后一次被修改的时间。
            contentValues.put("date_modified", lCurrentTimeMillis) // lCurrentTimeMillis 一定要要指定为long类型
            // 文件的mime类型，另外该mime类型必须要是手机系统所能够识别的类型，否则手机上的应用则无法找到。
            contentValues.put("mime_type", "image/png")
            // 指定图像宽
            contentValues.put("width", 396)
            // 指定图像高
            contentValues.put("height", 396)
            // The row is addressed by the cached URI. Any exception raised from here through the
            // scan is printed, and execution carries on to the WeChat jump.
            contentResolver.update(imageUri, contentValues,  null, null)
            Downloader.scanMedia(this, sWxQrcodeFileUri)
            Logger.log("更新企业微信 所在相册URI:$sWxQrcodeFileUri")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Logger.log("执行图库置顶方法")
        // This runs whether or not the metadata update above succeeded.
        if (jumpWeChat) WeChatUtils.openWeChat(this)
    }

    /**
     * 检测是否有读写SD卡权限
     * @return 有权限: true 否则: false
     */
    private fun checkPermissions(): Boolean {
        // Below M no runtime check is made and true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!DOPermissions.getInstance().hasPermission(this, *permissions)) {
                // Returns false right after issuing the request. The result comes back later
                // through onPermissionsGranted or onPermissionsDenied.
                DOPermissions.getInstance().requestPermissions(this, "运行程序需要权限", 11, *permissions)
                return false
            }
        }
        return true
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Logger.log("onPermissionsDenied")
    }

    /**
     * The bitmap is written as a PNG at quality 100 into path/fileName. The method then inserts
     * the file into the media store and broadcasts a scan request for it. Exceptions are printed
     * and do not stop the later steps.
     */
    fun saveBitmapToFile(context: Context, bmp: Bitmap, path: String, fileName: String) {
        val file = File(path)
        if (!file.exists()) {
            // mkdir creates only the last directory level, so the parent directories have to exist
            // already.
            file.mkdir()
        }
        var file1 = File(file, fileName)
        try {
            val fos = FileOutputStream(file1)
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        /**保存成功之后才能查找生成uri的方法**/
        try {
            MediaStore.Images.Media.insertImage(context.contentResolver, file1.absolutePath, fileName, null)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file1)))

    }
}
