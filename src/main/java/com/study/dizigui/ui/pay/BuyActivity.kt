/*
 * Runs the purchase screen: onCreate either sends a user who is not logged in to login or shows a
 * VIP prompt, then sets up the WeChat API, requests the price list and wires the click handlers.
 * When the list loads, the parsed result is stored in App.priceInfo and fills up to three price
 * rows. The third row sets price and productId, which startPay later sends to PayManager to create
 * an order. A successful order response becomes a PayReq handed to wxApi, so initWxApi must run
 * before launchWxPay.
 */
package com.study.dizigui.ui.pay

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Toast
import vendor.logging.core.Logger
import com.dotools.umlibrary.UMPostUtils
import com.google.gson.Gson
import com.study.dizigui.App
import com.study.dizigui.PayType
import com.study.dizigui.R
import com.study.dizigui.support.PrefsStore
import com.study.dizigui.support.WeChatUtils
import com.study.dizigui.bean.PriceEntity
import com.study.dizigui.bean.WxSubmitOrderEntity
import com.study.dizigui.dialog.VipPromptDialog
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.manager.PayManager
import com.study.dizigui.ui.BaseActivity
import com.study.dizigui.ui.LoginWXActivity
import com.study.dizigui.ui.my.ConvertCouponActivity
import com.study.dizigui.ui.my.CouponHelpActivity
import com.study.dizigui.ui.my.VipHelpActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_pay.*

class BuyActivity : BaseActivity() {
    // startPay creates an order only when this equals 1, and nothing in this class changes it.
    private var payType = 1
    // Holds the third entry's afpPrice, or 9.9 when App.isConvertCoupon is set; it stays 0.0 if
    // the list never has three entries.
    private var price = 0.0
    private var productId = ""
    val gson = Gson()
    // Epoch seconds of the last accepted pay click, truncated to Int, used by startPay to ignore
    // clicks within 2 seconds.
    private var lastClickSecond = 0
    // Stays null until initWxApi runs; launchWxPay dereferences it with !!.
    private var wxApi: IWXAPI? = null
    // The no-argument Handler binds to the creating thread's looper; here it is only used to delay
    // the no-buy popup.
    private val handler = MainHandler()

    companion object {
        @JvmStatic fun setPrice(activity: BuyActivity, price: Double) { activity.price = price }
        @JvmStatic fun getPrice(activity: BuyActivity) = activity.price
        @JvmStatic fun setProductId(activity: BuyActivity, productId: String) { activity.productId = productId }
    }

    fun findCachedView(id: Int): View? = findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay)
        // This may call gotoLogin, which finishes the activity, but the rest of onCreate still
        // runs on the finishing instance.
        showVipPopupIfNeeded()
        initWxApi(this)
        // Combines price_0_txt's current flags with strike-through and applies the result to
        // text_1.
        text_1.paintFlags = price_0_txt.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        loadPriceList()
        back_img.setOnClickListener(ClickListener(0, this))
        pay_btn.setOnClickListener(ClickListener(1, this))
        btn_get_coupon.setOnClickListener(ClickListener(2, this))
        btn_covert_coupon.setOnClickListener(ClickListener(3, this))
        price_0_layout.setOnClickListener(PriceOptionClickListener(0, this))
        price_1_layout.setOnClickListener(PriceOptionClickListener(1, this))
        price_2_layout.setOnClickListener(PriceOptionClickListener(2, this))
        updateCouponVisibility()
        // The tip dialog appears 500 ms after creation, only when App.sShowNoBuyAlert is true and
        // the stored flag is not set.
        if (App.sShowNoBuyAlert && !PrefsStore.getBoolean("alloned_nobuy_noalert", false)) {
            handler.postDelayed(PopupRunnable(this), 500)
        }


    }

    // Reloads prices when an existing instance receives a new intent.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadPriceList()
    }

    // Queries prices asynchronously; all view writes from the callbacks are posted with
    // runOnUiThread.
    fun loadPriceList() {
        PayManager.instance.queryPriceList(this, object : PayManager.QueryCallback {
            override fun queryError(code: String) {
                // Only error code "502" shows a toast; any other error leaves the screen
                // unchanged.
                if (code == "502") {
                    runOnUiThread {
                        Toast.makeText(this@BuyActivity, R.string.pay_download, Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }

            override fun querySuccess(data: String) {
                val priceEntity = gson.fromJson(data, PriceEntity::class.java)
                // Only a parsed entity with non-null data replaces App.priceInfo; otherwise the
                // previous prices and views stay.
                if (priceEntity != null && priceEntity.data != null) {
                    App.priceInfo = priceEntity
                    //刷新价格UI
                    runOnUiThread {
                        price_0_txt.text = "￥" + App.priceInfo.data.get(0).afpPrice.toString()
                        price_0_name.text = App.priceInfo.data.get(0).afpTitle
                        // Each later row overwrites long_txt, so it ends with the text of the
                        // highest row present; with three entries the third row's text wins.
                        long_txt.text = "有效期31天"
                        if (App.priceInfo.data.size > 1) {
                            price_1_layout.visibility = View.VISIBLE
                            price_1_txt.text =
                                "￥" + App.priceInfo.data.get(1).afpPrice.toString()
                            price_1_name.text = App.priceInfo.data.get(1).afpTitle
                            long_txt.text = "有效期90天"
                        } else {
                            price_1_layout.visibility = View.GONE
                        }
                        if (App.priceInfo.data.size > 2) {
                            price_2_layout.visibility = View.VISIBLE
                            // With a converted coupon, the third option both shows and charges a
                            // fixed 9.9 instead of its afpPrice.
                            if (App.isConvertCoupon) {
                                price = 9.9
                                price_2_txt.text = "￥9.9"
                            } else {
                                price = App.priceInfo.data.get(2).afpPrice
                                price_2_txt.text =
                                    "￥" + App.priceInfo.data.get(2).afpPrice.toString()
                            }
                            price_2_name.text = App.priceInfo.data.get(2).afpTitle
                            // Only the third entry sets productId and price_txt, so with one or
                            // two entries the payable price and product keep their earlier values.
                            productId = App.priceInfo.data.get(2).afpId
                            price_txt.text = price.toString()
                            long_txt.text = "有效期终身"
                        } else {
                            price_2_layout.visibility = View.GONE
                        }
                    }
                }
            }

        })
    }

    fun startPay() {
        // Example: if the last accepted click was at second 1000, a click at 1001 gives 1 < 2 and
        // is dropped without logging the event; a click at 1002 goes through.
        if (System.currentTimeMillis() / 1000 - lastClickSecond < 2) {
            Logger.log("太频繁点击")
            return
        }
        UMPostUtils.onEvent(this, "perchase_click")
        // The time is recorded before the login check, so a click that redirects to login also
        // starts the 2-second window.
        lastClickSecond = (System.currentTimeMillis() / 1000).toInt()
        //判断是否登录
        if (AccountManager.instance.loginState == AccountManager.LoginStateEnum.NOLOGIN) {
            gotoLogin()
            return
        }
        val priceEntity = App.priceInfo
        // An order is placed only when the cached list has at least one entry.
        if (priceEntity.data != null && priceEntity.data.size > 0) {
            if (payType == 1) {
                //根据具体的价格进行支付
                PayManager.instance.payCustomPriceOrder(
                    this,
                    PayType.WECHAT_PAY,
                    price.toString(),
                    productId,
                    object : PayManager.QueryCallback {
                        override fun querySuccess(data: String) {
                            val submitOrderBean = gson.fromJson(
                                data,
                                WxSubmitOrderEntity::class.java
                            )
                            // App.sPayFor is set to "vip" and WeChat is opened only when the
                            // response carries data; the raw response is logged either way.
                            if (submitOrderBean != null && submitOrderBean.data != null) {
                                App.sPayFor = "vip"
                                launchWxPay(submitOrderBean)
                            }
                            Logger.log("submitOrder:$data")
                        }

                        override fun queryError(error: String) {
                            // Order errors are ignored here.
                        }

                    })
            }
        }
    }

    // index selects the action: 0 closes the screen, 1 pays after checking that WeChat is
    // installed, 2 opens coupon help, 3 opens coupon exchange; target is cast to BuyActivity in
    // each branch.
    private class ClickListener(val index: Int, val target: Any) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    (target as BuyActivity).finish()
                    return
                }
                1 -> {
                    if (!WeChatUtils.isWeChatInstalled(target as BuyActivity)) {
                        Toast.makeText(
                            target, "手机中未安装微信无法支付，请先安装微信客户端", Toast.LENGTH_LONG
                        )
                            .show()
                    } else {
                        target.startPay()
                    }
                    return
                }
                2 -> {
                    UMPostUtils.onEvent(target as BuyActivity, "purchase_all_discount_click")
                    target.startActivity(Intent(target, CouponHelpActivity::class.java))
                    return
                }
                3 -> {
                    UMPostUtils.onEvent(target as BuyActivity, "purchase_all_discount_exchange_click")
                    target.startActivity(Intent(target, ConvertCouponActivity::class.java))
                    return
                }

            }
            throw NullPointerException()
        }

    }

    // Logs the sign-up event, records "pay" as the origin both in the intent extra and in
    // App.loginFrom, opens login and closes this screen.
    fun gotoLogin() {
        Toast.makeText(this, "请先登录", Toast.LENGTH_LONG).show()
        var params = HashMap<String, String>()
        params.put("from", "支付页")
        UMPostUtils.onEventMap(this, "sign_up_page_show", params)
        val intent = Intent(this, LoginWXActivity::class.java)
        intent.putExtra("from", "pay")
        App.loginFrom = "pay"
        startActivity(intent)
        finish()
    }

    // Creates the API client and registers the app with WeChat; launchWxPay relies on this having
    // run.
    fun initWxApi(context: Context) {
        wxApi = WXAPIFactory.createWXAPI(
            context,
            "YOUR_WECHAT_APP_ID"
        )
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
    }

    // Copies the server-signed order fields into a PayReq. packageValue is a fixed constant, and
    // the timestamp comes from the top-level entity, not from data.
    fun launchWxPay(submitOrderBean: WxSubmitOrderEntity) {
        val payReq = PayReq()
        payReq.appId = submitOrderBean.data.appid
        payReq.nonceStr = submitOrderBean.data.noncestr
        payReq.partnerId = submitOrderBean.data.partnerid
        payReq.prepayId = submitOrderBean.data.prepayid
        payReq.packageValue = "Sign=WXPay"
        payReq.timeStamp = submitOrderBean.timeStamp.toString()
        payReq.sign = submitOrderBean.data.sign
        wxApi!!.sendReq(payReq)
    }

    // Ignores every message; the activity uses it only for postDelayed.
    @SuppressLint("HandlerLeak")
    class MainHandler : Handler() {
        override fun handleMessage(msg: Message) {
            // Messages are currently ignored.
        }
    }

    // A user who is not logged in is sent to login. A logged-in user without App.isConvertVip sees
    // the VIP dialog, whose button logs an event and opens VipHelpActivity.
    fun showVipPopupIfNeeded() {
        if (AccountManager.instance.loginState == AccountManager.LoginStateEnum.NOLOGIN) {
            //没有登陆
            gotoLogin()
        } else if (!App.isConvertVip) {
            UMPostUtils.onEvent(this, "perchase_new_pop_show")
            val dialog = VipPromptDialog(
                this,
                object : VipPromptDialog.VipPromptListener {
                    override fun onGetVipClick() {
                        UMPostUtils.onEvent(
                            this@BuyActivity,
                            "perchase_new_pop_get_vip_click"
                        )
                        startActivity(Intent(this@BuyActivity, VipHelpActivity::class.java))
                    }
                })
            dialog.show()
        }
    }

    // The coupon section is hidden once App.isConvertCoupon is true, matching the fixed 9.9 price
    // set in loadPriceList.
    fun updateCouponVisibility() {
        if (App.isConvertCoupon) {
            coupon_layout.visibility = View.GONE
        } else {
            coupon_layout.visibility = View.VISIBLE
        }
    }
}
