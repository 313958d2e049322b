// Stand-in for the maker's Umeng analytics wrapper (com.dotools.umlibrary.UMPostUtils): every call is written to android.util.Log (tag "UMPostUtils").
package com.dotools.umlibrary

import android.app.Activity
import android.content.Context
import android.util.Log

object UMPostUtils {
    private const val TAG = "UMPostUtils"

    fun init(context: Context?) {
        Log.i(TAG, "init")
    }

    fun submitPolicyGrant(context: Context?, granted: Boolean) {
        Log.i(TAG, "policyGrant:$granted")
    }

    fun onActivityResume(activity: Activity?) {
        Log.i(TAG, "resume:" + activity?.javaClass?.simpleName)
    }

    fun onActivityPause(activity: Activity?) {
        Log.i(TAG, "pause:" + activity?.javaClass?.simpleName)
    }

    fun onEvent(context: Context?, event: String) {
        Log.i(TAG, "event:$event")
    }

    fun onEventMap(context: Context?, event: String, map: Map<String, String>) {
        Log.i(TAG, "event:$event $map")
    }
}
