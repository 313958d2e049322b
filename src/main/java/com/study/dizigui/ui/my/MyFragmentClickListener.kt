/*
 * Handles clicks on the "my" page according to an integer type, casting target to MyFragment in
 * every branch. Type 0 logs a study-record click, then opens LoginWXActivity when logged out or
 * broadcasts "ACTION_JUMP_HOME" locally. Type 1 asks the fragment to load the QR code with false.
 * Types 2 and 3 open settings when App.loggedIn is set; otherwise they log sign-up events and open
 * LoginWXActivity. Any other type does nothing.
 */
package com.study.dizigui.ui.my

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dotools.umlibrary.UMPostUtils
import com.study.dizigui.App
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.ui.LoginWXActivity
import com.study.dizigui.ui.Setting.SettingActivity

class MyFragmentClickListener(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                UMPostUtils.onEvent((target as MyFragment).requireActivity() ,"mine_study_recored_click")
                // Unlike types 2 and 3, this branch reads AccountManager's login state rather than
                // App.loggedIn.
                if (AccountManager.getInstance().loginState == AccountManager.LoginStateEnum.NOLOGIN) {
                    target.startActivity(Intent(target.requireContext(), LoginWXActivity::class.java))
                } else {
                    // The broadcast reaches only receivers in this process that are registered
                    // with LocalBroadcastManager for this action.
                    LocalBroadcastManager.getInstance(target.requireActivity()).sendBroadcast(Intent("ACTION_JUMP_HOME"))
                }
            }
            1 -> {
                (target as MyFragment).loadWxQrCode(false)
            }
            2 -> {
                if(App.loggedIn){
                    (target as MyFragment).startActivity(Intent(target.activity, SettingActivity::class.java))
                }else{
                    val params =HashMap<String,String>()
                    // "from" tags the sign-up page event with the page it came from.
                    params["from"] = "我的页"
                    val act  =(target as MyFragment).requireActivity()
                    UMPostUtils.onEventMap(act,"sign_up_page_show", params)
                    UMPostUtils.onEvent(act,"mine_sign_click")
                    target.startActivity(Intent(target.activity, LoginWXActivity::class.java))
                }
            }
            3 -> {
                if(App.loggedIn) {
                    (target as MyFragment).startActivity(Intent(target.activity, SettingActivity::class.java))
                }else{
                    val params =HashMap<String,String>()
                    params["from"] ="我的页"
                    val act  =(target as MyFragment).requireActivity()
                    UMPostUtils.onEventMap(act,"sign_up_page_show", params)
                    UMPostUtils.onEvent(act,"mine_sign_click")
                    // Type 3 differs from type 2 only by this extra event.
                    UMPostUtils.onEvent(act,"mine_detail_click")
                    target.startActivity(Intent(target.activity, LoginWXActivity::class.java))
                }
            }
        }
    }


}
