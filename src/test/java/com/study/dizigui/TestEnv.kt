package com.study.dizigui

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

/** Shared set-up of the tests and the start: the server stand-in, the app pointed at it, and a wait that runs the main looper. */
object TestEnv {
    val server: StubServer by lazy { StubServer.start().also { System.setProperty("dizigui.server", it.url()) } }

    /** Runs the main looper (its clock too) until [done] holds, for up to [seconds] of real time. */
    fun until(seconds: Int = 10, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }
}
