// Stand-in for the maker's user agreement page (com.dotools.privacy.AgreementActivity): a local text.
package com.dotools.privacy

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class AgreementActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPage("用户协议", TextView(this).apply { text = "欢迎使用" + applicationInfo.loadLabel(packageManager) + "。使用本应用即表示您同意本协议。" })
    }
}
