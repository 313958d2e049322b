/*
 * Makes the holder's presentLayout clickable again when run. target must be a PresentLayoutHolder.
 */
package com.study.dizigui.ui.my

class PresentLayoutRunnable(private val type: Int, private val target: Any) : Runnable {
    override fun run() {
        (target as MyFragment.PresentLayoutHolder).presentLayout.isClickable = true
    }

}
