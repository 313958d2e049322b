/*
 * On each emitted value, reads the activity's player to save playback progress or start the next
 * item near the end.
 */
package com.study.dizigui.ui.play

import io.reactivex.functions.Consumer

internal class PlayProgressListener<T> : Consumer<T> {
    val activity: PlayerActivity

    constructor(activity: PlayerActivity) {
        this.activity = activity
    }

    override fun accept(value: T) {

        try {
            // Progress is saved only after the position passes 30000 ms while playback is set to
            // play when ready.
            if (PlayerActivity.getPlayer(activity)!!.currentPosition > 30000 &&
                PlayerActivity.getPlayer(activity) != null &&
                PlayerActivity.getPlayer(activity)!!.playWhenReady
            ) {
                PlayerActivity.saveProgress(activity)
            }
            // Only duration is made absolute; with duration 120000 and position 119200, 800 ms
            // remain, so the next item starts.
            if (Math.abs(PlayerActivity.getPlayer(activity)!!.duration) -
                PlayerActivity.getPlayer(activity)!!.currentPosition <= 1000
            ) {
                PlayerActivity.playNext(activity)
            }
        } catch (e: Exception) {
            // A tick without a usable player is skipped
        }
    }
}
