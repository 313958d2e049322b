/*
 * Builds the profile screen: shows nickname, sex icon and membership status from App.userInfo,
 * opens an activity from each row, and fetches a WeChat QR code. On creation it queries
 * AccountManager for user info, whose success refreshes the views, and for the QR code, whose JSON
 * is parsed with Gson, shown by Glide from its URL and downloaded to the download directory if no
 * local copy exists. Once the local file decodes, the bitmap is saved on a worker thread and a
 * one-time VIP dialog may appear. State shared through App (userInfo, sWxQrcodeImgPath,
 * qrImageUri, loggedIn, loginFrom) is read and written here. View work from callbacks goes through
 * runOnUiThread and is mostly guarded by isAdded.
 */
package com.study.dizigui.ui.my

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.dotools.privacy.AgreementActivity
import com.dotools.privacy.PrivacyPolicyActivity
import com.dotools.privacy.WebFeedBackActivity
import com.dotools.umlibrary.UMPostUtils
import com.google.gson.Gson
import com.study.dizigui.App
import com.study.dizigui.bean.ApplicationQRcodeEntity
import com.study.dizigui.dialog.VipPopDialog
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.manager.StudyManager
import com.study.dizigui.support.Downloader
import com.study.dizigui.support.PrefsStore
import com.study.dizigui.support.WeChatUtils
import com.study.dizigui.ui.LoginWXActivity
import com.study.dizigui.ui.pay.BuyActivity
import com.study.dizigui.R
import com.tools.permissions.library.DOPermissions

import java.io.File

import common.time.format.TimeUtils
import vendor.logging.core.Logger

/**
 * Implements DOPermissionsCallbacks so the storage permission requested in checkStoragePermission
 * reports back through onPermissionsGranted and onPermissionsDenied.
 */
class MyFragment : Fragment(), DOPermissions.DOPermissionsCallbacks {
    /**
     * Lets a click listener expose its row; the convert-VIP listener implements it and passes
     * itself to PresentLayoutRunnable.
     */
    interface PresentLayoutHolder {
        val presentLayout: View
    }

    // 事件埋点 : 我的页面弹窗
    internal fun showVipCodeDialog() {
        // The preference flag is written right after showing, so the dialog appears at most once
        // for as long as that flag stays stored, however often the QR image loads.
        if (!PrefsStore.getBoolean("isshowvipcodedialog", false)) {
            VipPopDialog(requireContext(),"home").show()
            PrefsStore.put("isshowvipcodedialog", true)
            UMPostUtils.onEvent(requireContext(),"fp_vip_pop_show")
        }
    }

    /**
     * View references are nullable because they are only assigned in onCreateView; every use below
     * null-checks them, except the Glide target in showQrCode.
     */
    var vipIcon: ImageView? = null
    var sexIcon: ImageView? = null

    var vipStatusText: TextView? = null
    var nicknameText: TextView? = null
    var qrCodeImage: ImageView? = null
    var qrLayout: LinearLayout? = null

    var gson: Gson = Gson()

    private val storagePermissions =
        arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)

    /**
     * Returns true at once below API 23, where no runtime check is made. Otherwise, if either
     * permission is missing, it starts a request with code 11 and returns false; the answer
     * arrives later through onRequestPermissionsResult, not through this return value.
     */
    internal fun checkStoragePermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            !DOPermissions.getInstance().hasPermission(requireContext(), *storagePermissions)
        ) {
            DOPermissions.getInstance().requestPermissions(
                this,
                "二维码需要存储权限",
                11,
                *storagePermissions
            )
            return false
        }
        return true
    }

    fun loadQrCodeImage() {
        // Does nothing until handleQrCode has set a local path.
        if (TextUtils.isEmpty(App.sWxQrcodeImgPath)) return
        activity?.runOnUiThread(Runnable {
            if (!isAdded) return@Runnable
            // Decoding runs on the UI thread; a null bitmap (missing or unreadable file) is only
            // logged.
            val bmp = BitmapFactory.decodeFile(App.sWxQrcodeImgPath)
            if (bmp != null) {
                if (qrCodeImage != null) {
                    qrCodeImage!!.setImageBitmap(bmp)
                }
                // Only a successful decode triggers the background save and the one-time VIP
                // dialog.
                saveQrBitmap(bmp,requireContext())
                // load success
                showVipCodeDialog()
            } else {
                Logger.d("加载失败图片")
            }
        })
    }

    fun refreshUserInfo() {
        // Skipped when detached, since requireActivity would throw.
        if (!isAdded || activity == null) return
        requireActivity().runOnUiThread(Runnable {
            // With no user data loaded, the views keep whatever they showed before.
            if (App.userInfo != null && App.userInfo!!.data != null) {
                if (nicknameText != null) nicknameText!!.text =
                    App.userInfo?.data?.defaultNickName

                if (App.userInfo!!.isVip) {
                    if (AccountManager.instance.isAllOneVip) {
                        if (vipStatusText != null) vipStatusText!!.text = "终身会员"
                    } else if (vipStatusText != null) {
                        // userValidityTime is divided by 1000 before formatting, so 1700000000000
                        // is passed as 1700000000.
                        vipStatusText!!.text = "会员 "+ TimeUtils.parseTimestampToDate(App.userInfo?.data?.userValidityTime!!.toLong()/1000) + " 到期"
                    }
                } else {
                    if (vipStatusText != null) vipStatusText!!.text = "购买会员解锁全部视频"
                }
                // The VIP icon is set whenever user data exists, whether or not the user is a
                // member.
                if (vipIcon != null){
                    vipIcon!!.setImageResource(R.drawable.vip_icon)
                }

                // userSex 0 or 2 picks the girl icon; any other value, including null when data is
                // missing, picks the boy icon.
                if (App.userInfo?.data?.userSex==0 || App.userInfo?.data?.userSex==2 ) {
                    if (sexIcon != null) sexIcon!!.setImageResource(R.drawable.icon_girl)
                } else {
                    if (sexIcon != null) sexIcon!!.setImageResource(R.drawable.icon_boy)
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_my, container, false)
        val rl_feedback = root.findViewById<RelativeLayout>(R.id.rl_feedback)
        val rl_privacy = root.findViewById<RelativeLayout>(R.id.rl_privacy)
        val rl_agreement = root.findViewById<RelativeLayout>(R.id.rl_agreement)
        val rl_update_info = root.findViewById<RelativeLayout>(R.id.rl_update_info)
        val rl_buy_vip = root.findViewById<RelativeLayout>(R.id.rl_buy_vip)
        val rl_about = root.findViewById<RelativeLayout>(R.id.rl_about)
        val rl_convert_vip = root.findViewById<RelativeLayout>(R.id.rl_convert_vip)
        val btn_open_wx = root.findViewById<Button>(R.id.btn_open_wx)
        val rl_vip_help_get = root.findViewById<RelativeLayout>(R.id.rl_vip_help_get)
        vipStatusText = root.findViewById<TextView>(R.id.tv_user_vip_status)
        sexIcon = root.findViewById<ImageView>(R.id.iv_user_sex)
        nicknameText = root.findViewById<TextView>(R.id.tv_user_nickname)
        vipIcon = root.findViewById<ImageView>(R.id.iv_user_vip_icon)
        qrCodeImage = root.findViewById<ImageView>(R.id.iv_wx_qrcode_img)
        qrLayout = root.findViewById<LinearLayout>(R.id.ll_my_wx_qrcode)
        // Same sex-icon rule as refreshUserInfo, applied once at creation; with no user data the
        // boy icon shows.
        if (App.userInfo?.data?.userSex==0 || App.userInfo?.data?.userSex==2 ) {
            if (sexIcon != null) sexIcon!!.setImageResource(R.drawable.icon_girl)
        } else {
            if (sexIcon != null) sexIcon!!.setImageResource(R.drawable.icon_boy)
        }
        // Each row disables itself on click and re-enables after 1000 ms, so a double tap cannot
        // start the activity twice.
        rl_buy_vip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                rl_buy_vip.isClickable = false
                startActivity(Intent(activity, BuyActivity::class.java))
                UMPostUtils.onEvent(requireActivity(),"mine_perchase_click")
                Handler().postDelayed({ rl_buy_vip.isClickable = true }, 1000)
            }
        })
        rl_about.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                rl_about.isClickable = false
                startActivity(Intent(activity, AboutActivity::class.java))
                Handler().postDelayed({ rl_about.isClickable = true }, 1000)
            }
        })
        // Rows 0 to 3 share MyFragmentClickListener, told apart only by the index passed with the
        // fragment.
        rl_update_info.setOnClickListener(MyFragmentClickListener(0, this))
        qrLayout?.setOnClickListener(MyFragmentClickListener(1, this))
        nicknameText?.setOnClickListener(MyFragmentClickListener(2, this))
        sexIcon?.setOnClickListener(MyFragmentClickListener(3, this))
        rl_feedback.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                rl_feedback.isClickable = false
                val intent = Intent(activity, WebFeedBackActivity::class.java)
                intent.putExtra("isShowTitle",false)
                startActivity(intent)
                Handler().postDelayed({ rl_feedback.isClickable = true }, 1000)
            }
        })
        rl_privacy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                rl_privacy.isClickable = false
                startActivity(Intent(activity, PrivacyPolicyActivity::class.java))
                Handler().postDelayed({ rl_privacy.isClickable = true }, 1000)
            }
        })
        rl_agreement.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                rl_agreement.isClickable = false
                startActivity(Intent(activity, AgreementActivity::class.java))
                Handler().postDelayed({ rl_agreement.isClickable = true }, 1000)
            }
        })
        rl_convert_vip.setOnClickListener(object : View.OnClickListener, PresentLayoutHolder {
            override val presentLayout: View = rl_convert_vip
            override fun onClick(v: View?) {
                rl_convert_vip.isClickable = false
                UMPostUtils.onEvent(requireContext(),"mine_vip_exchange_click")
                // Not logged in: sets App.loginFrom and the "from" extra to "vip" before opening
                // login, then posts PresentLayoutRunnable with index 0; the logged-in path posts
                // index 1 instead.
                if (!App.loggedIn) {
                    Toast.makeText(requireContext(), "请先登录", Toast.LENGTH_LONG).show()
                    val intent = Intent(requireContext(), LoginWXActivity::class.java)
                    intent.putExtra("from", "vip")
                    App.loginFrom = "vip"
                    startActivity(intent)
                    // this is the listener itself, whose presentLayout is rl_convert_vip.
                    Handler().postDelayed(PresentLayoutRunnable(0, this), 1000)
                    return
                }
                startActivity(Intent(activity, ConvertVipActivity::class.java))
                Handler().postDelayed(PresentLayoutRunnable(1, this), 1000)
            }
        })
        btn_open_wx.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                btn_open_wx.isClickable = false
                // Re-enabling is scheduled before the permission check, so the button recovers
                // after 1000 ms even when the check returns early.
                Handler().postDelayed({ btn_open_wx.isClickable = true }, 1000)
                //属于动态权限
                if (!checkStoragePermission()) return
                //事件埋点：我的页面-打开微信
                UMPostUtils.onEvent(requireContext(),"mine_vip_wechat_click")
                // If saving fails, the QR code is fetched again with openWeChatAfterSave true, so
                // WeChat opens once the download or local load completes.
                val isSaveOk = WeChatUtils.saveQrcodeAndOpenWeChat(requireContext(), App.sWxQrcodeImgPath)
                if (!isSaveOk) {
                    loadWxQrCode(true) //加载微信二维码
                }
                // The image record is updated only when an image URI was found in onCreateView.
                if (App.qrImageUri != null) {
                    WeChatUtils.updateQrcodeImageRecord(
                        requireContext(), App.sWxQrcodeImgPath,
                        getString(R.string.app_name), App.qrImageUri
                    )
                }
            }
        })
        rl_vip_help_get.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                rl_vip_help_get.isClickable = false
                UMPostUtils.onEvent(requireContext(),"mine_how_get_vip_click")
                startActivity(Intent(requireContext(), VipHelpActivity::class.java))
                Handler().postDelayed({ rl_vip_help_get.isClickable = true }, 1000)
            }
        })

        // The download directory must exist before handleQrCode builds a path inside it.
        Downloader.ensureDownloadDir()
        // null callback: the result only refreshes this screen.
        loadUserInfo(null)
        loadWxQrCode(false)
        // Reads App.sWxQrcodeImgPath as it stands here; handleQrCode may reassign it later from
        // the query callback.
        App.qrImageUri = WeChatUtils.findImageUri(App.sWxQrcodeImgPath, requireActivity())
        return root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Forwarding to DOPermissions is what routes the result to onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //微信二维码保存到存储中
        DOPermissions.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Re-applies App.userInfo on every resume, for example after returning from an activity
        // started from this screen.
        refreshUserInfo()
    }

    internal fun loadWxQrCode(openWeChatAfterSave: Boolean) {
        AccountManager.instance.queryWXQRcode(object : AccountManager.QueryCallback {
            override fun queryError(msg: String) {
                Logger.d("initWXQrcode:$msg")
                // A failed query shows the QR layout.
                setQrLayoutVisible(true)
            }

            override fun querySuccess(json: String) {
                val qrcodeEntity: ApplicationQRcodeEntity =
                    gson.fromJson<ApplicationQRcodeEntity>(
                        json,
                        ApplicationQRcodeEntity::class.java
                    )
                // Display from the remote URL and the local download run side by side; the local
                // file feeds the save step and the WeChat launch.
                showQrCode(qrcodeEntity)
                handleQrCode(qrcodeEntity, openWeChatAfterSave)
            }
        })
    }

    fun loadUserInfo(qc: StudyManager.QueryCallback?) {
        try {
            AccountManager.instance.queryUserInfo(
                requireContext(),
                object : AccountManager.QueryCallback {
                    override fun queryError(msg: String) {
                        // Only the exact message "重新登录" logs out and opens login; any other error
                        // message is ignored.
                        if (msg == "重新登录") {
                            activity?.runOnUiThread(Runnable {
                                if (!isAdded) return@Runnable
                                AccountManager.instance.quitLogin()
                                Toast.makeText(requireContext(), "用户不存在或已过期请重新登录!", Toast.LENGTH_LONG)
                                    .show()
                                val intent = Intent(requireContext(), LoginWXActivity::class.java)
                                startActivity(intent)
                            })
                        }
                    }

                    override fun querySuccess(json: String) {
                        // Refreshes from App.userInfo, not from json; json only goes to the
                        // optional caller callback.
                        refreshUserInfo()
                        qc?.querySuccess(json)
                    }
                })
        } catch (e: Exception) {
        }
    }

    /**
     * After the grant, the directory is recreated and the QR code reloaded without opening WeChat.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Logger.d("onPermissionsGranted")
        Downloader.ensureDownloadDir()
        loadWxQrCode(false)
    }

    fun showQrCode(qrcodeEntity: ApplicationQRcodeEntity) {
        activity?.runOnUiThread {
            if (!isAdded) return@runOnUiThread
            setQrLayoutVisible(false)
            // Loads straight from the remote URL and hides the QR layout, independent of the local
            // file.
            Glide.with(requireActivity()).load(qrcodeEntity.data.wxQrcodeUrl)
                .into(qrCodeImage!!)
        }
    }

    fun handleQrCode(qrcodeEntity: ApplicationQRcodeEntity, openWeChatAfterSave: Boolean) {
        try {
            // The file name is the text after the last slash, e.g. a/b/qr.png gives qr.png, stored
            // as download dir + qr.png; a URL with no slash gives lastIndexOf -1, so the whole URL
            // becomes the name.
            val imgName: String = qrcodeEntity.data.wxQrcodeUrl
                .substring(qrcodeEntity.data.wxQrcodeUrl.lastIndexOf("/") + 1)
            App.sWxQrcodeImgPath = Downloader.getDownloadDir() + imgName
            val dest = File(App.sWxQrcodeImgPath)
            // An existing file with that name is reused with no download, so a changed image under
            // the same name is not fetched again.
            if (!dest.exists()) {
                Logger.d("二维码不存在 开始下载")
                Downloader.download(
                    qrcodeEntity.data.wxQrcodeUrl,
                    App.sWxQrcodeImgPath,
                    object : Downloader.DownloadListener {
                        override fun onSuccess() {
                            setQrLayoutVisible(false)
                            loadQrCodeImage()
                            // isAdded is checked because the download may finish after the
                            // fragment has detached.
                            if (openWeChatAfterSave && isAdded) {
                                WeChatUtils.openWeChat(requireContext())
                            }
                        }

                        override fun onFailure() {
                            setQrLayoutVisible(true)
                        }
                    })
            } else {
                Logger.d("二维码已存在")
                // Local-file path: loads and hides the layout directly, opening WeChat if asked.
                loadQrCodeImage()
                setQrLayoutVisible(false)
                if (openWeChatAfterSave) {
                    WeChatUtils.openWeChat(requireContext())
                }
            }
        } catch (e: Exception) {
            // Exceptions are only printed, so a malformed entry leaves the layout as it was.
            e.printStackTrace()
        }
    }

    /**
     * true shows the QR layout after a failure; false hides it once an image is shown or loaded.
     */
    fun setQrLayoutVisible(visible: Boolean) {
        activity?.runOnUiThread(Runnable {
            if (visible) {
                if (qrLayout != null) {
                    qrLayout!!.visibility = View.VISIBLE
                }
            } else {
                if (qrLayout != null) {
                    qrLayout!!.visibility = View.GONE
                }
            }
        })
    }

    fun saveQrBitmap(bmp: Bitmap, context: Context) {
        // Without a local path there is nothing to save.
        if (TextUtils.isEmpty(App.sWxQrcodeImgPath)) return
        // loadQrCodeImage calls this on the UI thread, so the save runs on a new thread.
        Thread(QrcodeSaveTask(bmp, context)).start()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Denial is only logged; the next tap on the open-WeChat button asks again.
        Logger.d("onPermissionsDenied")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
