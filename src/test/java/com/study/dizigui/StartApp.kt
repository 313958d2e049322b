/*
 * Drives a cold start of the app under Robolectric and records where it ends up. It resolves the
 * launcher activity from the manifest and builds it, then clicks the positive button of any alert
 * dialog that opened. It then follows each activity the current screen starts until one starts
 * nothing more. Finally it prints the visible texts of that last screen and draws it to
 * target/start-screen.png.
 */
package com.study.dizigui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The start command's launcher (not a test): starts the app as Android does, agrees to the privacy dialog,
 *  waits for the splash to finish and prints the screen it lands on, with a screenshot. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // Reading TestEnv.server starts the server lazily and sets the dizigui.server property, so
        // this has to happen before any activity is built.
        println("server stand-in at " + TestEnv.server.url())
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The launcher class is resolved through its intent filter rather than named. The !! stops
        // the run at once if the manifest declares no launcher for this package.
        val launcher = app.packageManager.resolveActivity(launch, 0)!!.activityInfo.name
        println("launcher activity: $launcher")
        // setup() runs create, start, resume and makes the window visible, so a dialog the screen
        // opens on start already exists on the next line.
        var activity: Activity = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>, launch).setup().get()
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.let {
            println("privacy dialog shown: agreeing")
            it.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        var next: Intent? = null
        // Waits up to 20 s for the first start. If none comes, next stays null, the loop is
        // skipped and the launcher itself is reported as the final screen.
        TestEnv.until(20) { next = shadowOf(activity).nextStartedActivity; next != null }
        while (next != null) {
            println("-> " + next!!.component!!.className)
            activity = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().get()
            // The condition never holds, so this only runs the main looper for 3 s of real time,
            // letting delayed work post its next start before the queue is read.
            TestEnv.until(3) { false }
            next = shadowOf(activity).nextStartedActivity
        }
        println("screen: " + activity.javaClass.name)
        val root = activity.window.decorView
        texts(root).forEach { println("  text: $it") }
        // The decor view has no size until it is measured. An exact 1080×1920 measure and layout
        // give draw the same area as the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + png.absolutePath)
        TestEnv.server.stop()
    }

    /**
     * Walks the tree depth-first, and a view that is not VISIBLE hides its whole subtree. Buttons
     * and edit fields count as TextView, and blank texts are dropped.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
