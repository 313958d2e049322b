/*
 * Lets a signed-in user type a coupon code and redeem it through AccountManager.convertCoupon for
 * the user id in App.userInfo. A TextWatcher on the code field shows or hides the clear icon and
 * switches the button between its enabled and disabled backgrounds as the length moves between 0,
 * 1 to 5, and 6 or more. The button's own click handler is throttled by isDoubleClick and checks
 * the trimmed code again. On success it sets App.isConvertCoupon, logs an analytics event and
 * shows PayConfirmDialog, whose OK opens BuyActivity and closes this screen.
 */
package com.study.dizigui.ui.my

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.dotools.umlibrary.UMPostUtils
import com.google.gson.Gson
import com.study.dizigui.App
import com.study.dizigui.R
import com.study.dizigui.bean.UserInfoEntity
import com.study.dizigui.dialog.PayConfirmDialog
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.ui.BaseActivity
import com.study.dizigui.ui.pay.BuyActivity
import vendor.logging.core.Logger

class ConvertCouponActivity : BaseActivity() {
    val gson = Gson()
    /**
     * Created with the no-argument constructor, so it is bound to the thread that constructs the
     * activity, which for an Activity is the main thread; onResume posts the delayed task through
     * it.
     */
    private val handler = Handler()
    /**
     * Time of the last accepted click in milliseconds; starting at 0 makes the first click pass,
     * since the difference is far above 1000.
     */
    private var lastClickTime = 0L

    // Rejects a click that comes less than a second after the last accepted one
    fun isDoubleClick(): Boolean {
        val curTime = System.currentTimeMillis()
        val result: Boolean
        // Example: a click accepted at 5000 ms sets lastClickTime; a click at 5600 gives 600 <
        // 1000 and is rejected without moving the window, so a click at 6000 gives exactly 1000
        // and is accepted.
        if (curTime - lastClickTime < 1000) {
            result = true
            Logger.log("不可连点")
        } else {
            result = false
            lastClickTime = curTime
        }
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_convert_coupon)

        findViewById<ImageView>(R.id.img_status).apply {
            setOnClickListener(ActionClickListener(0, this@ConvertCouponActivity))
        }
        findViewById<TextView>(R.id.help_txt).apply {
            setOnClickListener(ActionClickListener(1, this@ConvertCouponActivity))
        }
        findViewById<EditText>(R.id.code_edit).apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // This changes only the look: the button's click listener stays attached at every
                // length, and these lengths count untrimmed text, so onClick repeats the check on
                // the trimmed input.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // At 6 or more characters the icon is hidden and its click listener is
                    // removed; no other branch sets a listener again.
                    if (s!!.length >= 6) {
                        this@ConvertCouponActivity.findViewById<ImageView>(R.id.img_status).apply {
                            visibility = View.GONE
                        }
                        this@ConvertCouponActivity.findViewById<Button>(R.id.convert_btn).apply {
                            setBackgroundResource(R.drawable.bg_convert_btn_enabled)
                        }
                        this@ConvertCouponActivity.findViewById<ImageView>(R.id.img_status).apply {
                            setOnClickListener(null)
                        }
                    } else if (s.length > 0) {
                        this@ConvertCouponActivity.findViewById<ImageView>(R.id.img_status).apply {
                            visibility = View.VISIBLE
                            setImageResource(R.drawable.ic_input_clear)
                        }
                        this@ConvertCouponActivity.findViewById<Button>(R.id.convert_btn).apply {
                            setBackgroundResource(R.drawable.bg_convert_btn_enabled)
                        }
                    } else if (s.length == 0) {
                        this@ConvertCouponActivity.findViewById<Button>(R.id.convert_btn).apply {
                            setBackgroundResource(R.drawable.bg_convert_btn_disabled)
                        }
                        this@ConvertCouponActivity.findViewById<ImageView>(R.id.img_status).apply {
                            visibility = View.GONE
                        }
                    } else {
                        this@ConvertCouponActivity.findViewById<ImageView>(R.id.img_status).apply {
                            visibility = View.GONE
                        }
                    }
                }
            })
        }

        findViewById<ImageView>(R.id.back_img).apply {
            setOnClickListener(ActionClickListener(2, this@ConvertCouponActivity))
        }

        findViewById<Button>(R.id.convert_btn).apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // A rejected click returns before the field is read, so accepted clicks, and
                    // therefore requests, are at least one second apart.
                    if (isDoubleClick()) return
                    val inputStr = this@ConvertCouponActivity.findViewById<EditText>(R.id.code_edit).text.toString()
                    // Example: "  abc12  " has length 9 in the watcher and enables the look, but
                    // it trims to "abc12" (5 characters) and gets the toast below.
                    val code = inputStr.trim()
                    if (code.length >= 6) {
                        // clearClipValue runs before the request, so it happens whether or not the
                        // exchange later succeeds.
                        AccountManager.getInstance().clearClipValue(this@ConvertCouponActivity)
                        // Each UI change in the callback goes through runOnUiThread, so it reaches
                        // the main thread whichever thread AccountManager replies on.
                        AccountManager.getInstance().convertCoupon(this@ConvertCouponActivity, code, App.userInfo.data.userId, object : AccountManager.QueryCodeCallback {
                            override fun queryError(msg: String, errorCode: Int) {
                                // Code 502 shows the fixed not_coupon string resource; any other
                                // code shows the message passed with the error.
                                if (errorCode == 502) {
                                    this@ConvertCouponActivity.runOnUiThread(object : Runnable {
                                        override fun run() {
                                            Toast.makeText(this@ConvertCouponActivity, R.string.not_coupon, Toast.LENGTH_SHORT).show()
                                        }
                                    })
                                } else {
                                    this@ConvertCouponActivity.runOnUiThread(object : Runnable {
                                        override fun run() {
                                            Toast.makeText(this@ConvertCouponActivity, msg, Toast.LENGTH_SHORT).show()
                                        }
                                    })
                                }
                            }

                            override fun querySuccess(json: String) {
                                val authInfo = gson.fromJson(json, UserInfoEntity::class.java)
                                UMPostUtils.onEvent(this@ConvertCouponActivity, "discount_exchange_manual")
                                App.isConvertCoupon = true
                                val map = HashMap<String, String>().apply { put("type", "manual") }
                                this@ConvertCouponActivity.runOnUiThread {
                                    // Only onOk is overridden: it starts BuyActivity and then
                                    // finishes this activity, so going back from the purchase page
                                    // skips this screen.
                                    PayConfirmDialog(this@ConvertCouponActivity, object : PayConfirmDialog.PayConfirmCallback {
                                        override fun onOk() {
                                            startActivity(Intent(this@ConvertCouponActivity, BuyActivity::class.java))
                                            finish()
                                        }
                                    }).show()
                                }
                            }
                        })
                    } else if (code.isNotEmpty()) {
                        Toast.makeText(this@ConvertCouponActivity, "请输入正确的抵扣券！", Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume while App.foreground is true posts a new AutoCouponCheckTask with a 500 ms
        // delay.
        if (App.foreground) {
            handler.postDelayed(AutoCouponCheckTask(this), 500)
        }
    }

    // 0: clear the input, 1: open the help page, 2: close the page
    private class ActionClickListener(private val type: Int, private val host: Any) : View.OnClickListener {
        /**
         * host is typed Any, so each branch casts it; a host that is not a ConvertCouponActivity
         * throws ClassCastException, and a type outside 0 to 2 does nothing.
         */
        override fun onClick(v: View) {
            when (type) {
                0 -> {
                    (host as ConvertCouponActivity).findViewById<EditText>(R.id.code_edit).apply {
                        // Clearing fires the TextWatcher with length 0, which already sets the
                        // disabled background and hides the icon; the next line sets the
                        // background again.
                        text.clear()
                    }
                    host.findViewById<Button>(R.id.convert_btn).apply {
                        setBackgroundResource(R.drawable.bg_convert_btn_disabled)
                    }
                }
                1 -> (host as ConvertCouponActivity).startActivity(Intent(host, CouponHelpActivity::class.java))
                2 -> (host as ConvertCouponActivity).finish()
            }
        }
    }
}
