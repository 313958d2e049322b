/*
 * Shows a QR code fetched from the server, lets the user save it and open WeChat, and shows a
 * retry panel when loading fails. onCreate wires three clicks through VipHelpClickListener by
 * index and starts loadWxQrcode. A successful query shows the image from its URL, then
 * handleQrcodeEntity downloads it to the download directory unless it is already there and shows
 * the local copy. The saved path and image URI live in App fields that WeChatUtils also reads, and
 * granting storage permission starts the load again.
 */
package com.study.dizigui.ui.my

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.dotools.umlibrary.UMPostUtils
import com.google.gson.Gson
import com.study.dizigui.App
import com.study.dizigui.R
import com.study.dizigui.bean.ApplicationQRcodeEntity
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.support.Downloader
import com.study.dizigui.support.WeChatUtils
import com.study.dizigui.ui.BaseActivity
import com.tools.permissions.library.DOPermissions
import vendor.logging.core.Logger
import java.io.File

/**
 * VIP帮助界面
 */
class VipHelpActivity : BaseActivity(), DOPermissions.DOPermissionsCallbacks {

    private var viewCache: HashMap<Int, View>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_help)
        (getCachedView(R.id.back_img) as ImageView).setOnClickListener(VipHelpClickListener(0,this))
        (getCachedView(R.id.save_and_openwx) as Button).setOnClickListener(VipHelpClickListener(1,this))
        UMPostUtils.onEvent(this, "how_get_vip_page_show")
        loadWxQrcode(false)
        (getCachedView(R.id.retry_layout) as LinearLayout).setOnClickListener(VipHelpClickListener(2,this))
    }

    /**
     * Dispatches by index: 0 finishes the activity, 1 saves the QR code and opens WeChat, 2
     * reloads the QR code, and any other index throws. For indices 0 to 2, target must be a
     * VipHelpActivity or the cast fails.
     */
    class VipHelpClickListener( val index:Int, val target:Any):View.OnClickListener{
        override fun onClick(v: View?) {
            when(index){
                0-> {
                    (target as VipHelpActivity).finish()
                }//back
                1 -> {
                    val activity=target as VipHelpActivity
                    UMPostUtils.onEvent(activity, "112version_jumpto_wechat_click")
                    // When permission is missing, this requests it and returns false, so nothing
                    // is saved on this click; onPermissionsGranted then reloads the QR code, and
                    // the user has to tap again.
                    if (activity.checkStoragePermission()) {
                        //先判断是否保存成功，再进行下一步操作
                        if (!WeChatUtils.saveQrcodeAndOpenWeChat(activity, App.sWxQrcodeImgPath)) {
                            // Fetches again with openWeChatAfter true, but WeChat opens only if
                            // the file then has to be downloaded, because the already-existing
                            // branch ignores the flag.
                            activity.loadWxQrcode(true)
                        }
                        // Runs whether or not the save above succeeded, as long as App.qrImageUri
                        // is set.
                        if (App.qrImageUri != null) {
                            WeChatUtils.updateQrcodeImageRecord(
                                activity,
                                App.sWxQrcodeImgPath,
                                activity.getString(R.string.app_name),
                                App.qrImageUri
                            )
                        }
                    }
                }
                2 -> {
                    (target as VipHelpActivity).loadWxQrcode(false)
                }
                else ->{throw NullPointerException()}
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to DOPermissions so it can settle the request made in
        // checkStoragePermission.
        DOPermissions.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    private val gson = Gson()

    override fun onResume() {
        super.onResume()
        // Posts AutoVipCodeCheckTask to run half a second later, and only while App.foreground is
        // set.
        if (App.foreground) {
            handler.postDelayed(AutoVipCodeCheckTask(this), 500)
        }
    }


    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Logger.d("onPermissionsGranted")
        // Prepares the download directory before reloading, because handleQrcodeEntity writes the
        // QR file there.
        Downloader.ensureDownloadDir()
        loadWxQrcode(false)
    }

    fun getGson(): Gson {
        return gson
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Logger.d("onPermissionsDenied")
    }

    fun displayQrcode(qRcodeEntity: ApplicationQRcodeEntity) {
        // View work is posted to the UI thread; the isDestroyed check skips Glide once the
        // activity is gone, and the load is tied to applicationContext.
        runOnUiThread {
            setRetryVisibility(false)
            if(!isDestroyed) {
                Glide.with(applicationContext).load(qRcodeEntity.data.wxQrcodeUrl).into(getCachedView(R.id.qcode) as ImageView)
            }
        }
    }

    private fun loadWxQrcode(openWeChatAfter: Boolean) {
        AccountManager.getInstance().queryWXQRcode(object : AccountManager.QueryCallback {
            override fun queryError(msg: String) {
                // A query error only shows the retry panel, and tapping that panel calls
                // loadWxQrcode(false) again.
                setRetryVisibility(true)
            }

            override fun querySuccess(json: String) {
                // Shows the remote image right away, then handleQrcodeEntity mirrors it to a local
                // file.
                val qRcodeEntity = gson.fromJson(json, ApplicationQRcodeEntity::class.java)
                this@VipHelpActivity.displayQrcode(qRcodeEntity)
                handleQrcodeEntity(qRcodeEntity, openWeChatAfter)
            }
        })
    }

    fun handleQrcodeEntity(qRcodeEntity: ApplicationQRcodeEntity, openWeChatAfter: Boolean) {
        //如果存在，则直接提取内容
        val filepath = qRcodeEntity.data.wxQrcodeUrl
        // Keeps the text after the last slash, so a URL ending in /a/qr.png gives qr.png; a URL
        // with no slash keeps the whole string because lastIndexOf returns -1 and the substring
        // starts at 0.
        val fileName = filepath.substring(filepath.lastIndexOf("/") + 1)
        // The file name is appended to getDownloadDir() with no separator added, and the path is
        // kept in App so the WeChat save step uses the same file.
        App.sWxQrcodeImgPath = Downloader.getDownloadDir() + fileName
        val file = File(App.sWxQrcodeImgPath)
        // A file with the same name is reused as is, without checking its contents.
        if (!file.exists()) {
            Logger.d("二维码不存在 开始下载")
            Downloader
                .download(qRcodeEntity.data.wxQrcodeUrl, App.sWxQrcodeImgPath, object : Downloader.DownloadListener {
                    override fun onSuccess() {
                        setRetryVisibility(false)
                        displaySavedQrcode()
                        if (openWeChatAfter) {
                            WeChatUtils.openWeChat(this@VipHelpActivity)
                        }
                    }

                    override fun onFailure() {
                        setRetryVisibility(true)
                    }
                })
        } else {
            Logger.d("二维码已存在")
            displaySavedQrcode()
            setRetryVisibility(false)
        }
    }

    fun displaySavedQrcode(){
        // Does nothing until handleQrcodeEntity has set the path.
        if(TextUtils.isEmpty(App.sWxQrcodeImgPath))return
        setRetryVisibility(false)
        runOnUiThread { Glide.with(this).load(App.sWxQrcodeImgPath).into(getCachedView(R.id.qcode) as ImageView) }
    }


    fun setRetryVisibility(visible:Boolean){
        // Posted to the UI thread so the query and download callbacks can call this whatever
        // thread they run on.
        runOnUiThread {
            if(visible) getCachedView(R.id.retry_layout)?.visibility=View.VISIBLE
            else getCachedView(R.id.retry_layout)?.visibility=View.GONE
        }
    }

    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    private val permissionId = 11
    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Below Android M the check is skipped and true is returned; otherwise a missing permission
     * sends a request with code 11 and returns false.
     */
    private fun checkStoragePermission(): Boolean {
        //检查存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!DOPermissions.getInstance().hasPermission(this, *storagePermissions)) {
                DOPermissions.getInstance().requestPermissions(this, "二维码需要存储权限", permissionId, *storagePermissions)
                return false
            }
        }
        return true
    }

    /**
     * Created during construction, so posted tasks run on the looper of the thread that built the
     * activity.
     */
    private val handler= Handler()
}
