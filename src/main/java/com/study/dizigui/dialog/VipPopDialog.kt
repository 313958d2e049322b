/*
 * Prompt inviting the user to follow the official account for a free code; confirming opens
 * VipHelpActivity with the from extra.
 */
package com.study.dizigui.dialog

import android.content.Context
import android.content.Intent
import com.study.dizigui.ui.my.VipHelpActivity

class VipPopDialog(context: Context, from: String) :
    PromptDialog(context, "关注官方公众号，免费领取会员兑换码", true, {
        context.startActivity(Intent(context, VipHelpActivity::class.java).putExtra("from", from))
    })
