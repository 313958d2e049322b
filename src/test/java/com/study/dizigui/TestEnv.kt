package com.study.dizigui

import android.content.Intent
import android.os.Looper
import com.study.dizigui.ui.LoginWXActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

/** Shared set-up of the tests and the start: the server stand-in, the app pointed at it, and a wait that runs the main looper. */
object TestEnv {
    /**
     * Lazy, so the stub starts once per JVM and the property is set before its first read. Callers
     * touch `server` just to force this.
     */
    val server: StubServer by lazy { StubServer.start().also { System.setProperty("dizigui.server", it.url()) } }

    /** Signs the WeChat user [name] in, as WeChat hands its auth code to the login screen. */
    fun signIn(name: String) {
        server
        App.loggedIn = false
        Robolectric.buildActivity(LoginWXActivity::class.java, Intent().putExtra("code", "wx-$name")).setup()
        // A sign-in that never completes stops the caller here, with the name in the message.
        check(until { App.loggedIn }) { "sign-in of $name failed" }
    }

    /** Runs the main looper (its clock too) until [done] holds, for up to [seconds] of real time. */
    fun until(seconds: Int = 10, done: () -> Boolean): Boolean {
        // The deadline is real time. Each round also moves the looper clock 100 ms, so delayed
        // posts run: a 3 s countdown needs about 30 rounds.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }
}
