// Stand-in for the maker's privacy policy page (com.dotools.privacy.PrivacyPolicyActivity): a local text.
package com.dotools.privacy

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class PrivacyPolicyActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPage("隐私政策", TextView(this).apply { text = applicationInfo.loadLabel(packageManager).toString() + "重视您的隐私，仅在提供服务所需的范围内使用您的信息。" })
    }
}
