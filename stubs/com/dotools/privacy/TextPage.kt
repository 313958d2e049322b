// Shared by the stand-in pages of com.dotools.privacy: a title (unless "isShowTitle" is false) above the page's views.
package com.dotools.privacy

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

internal fun Activity.showPage(title: String, vararg views: View) {
    val root = LinearLayout(this)
    root.orientation = LinearLayout.VERTICAL
    if (intent.getBooleanExtra("isShowTitle", true)) root.addView(TextView(this).apply { text = title; textSize = 18f })
    views.forEach { root.addView(it) }
    setContentView(root)
}
