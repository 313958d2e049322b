/*
 * Video player built on ExoPlayer that plays one course video and can step through a list of URLs.
 * onCreate works out the starting course and the playlist, play() sends non-VIP users away from
 * paid videos and otherwise loads an HLS or progressive source, and a one-second main-thread
 * ticker feeds PlayProgressListener. The companion functions work on an instance's private state:
 * returning its player, saving progress once per video into study history, and moving to the next
 * URL.
 */
package com.study.dizigui.ui.play

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.study.dizigui.App
import com.study.dizigui.CourseStore
import com.study.dizigui.R
import com.study.dizigui.bean.CourseDo
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.manager.StudyManager
import com.study.dizigui.ui.BaseActivity
import com.study.dizigui.ui.pay.BuyActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PlayerActivity : BaseActivity() {

    interface JumpPlayerListener

    private var player: SimpleExoPlayer? = null
    private var ticker: Disposable? = null
    private var urls: List<String> = listOf()
    private var index = 0
    private var url = ""
    private var saved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        setResult(RESULT_OK)
        val videoUrl = intent.getStringExtra("videoUrl") ?: ""
        val course = find(videoUrl)
        index = intent.getIntExtra("videoindex", 0)
        // Playlist choice: the explicit URL list extra; else, when an index was passed, all
        // home-course URLs; else only the start URL. With videoindex=2 and no list, playNext plays
        // the home course at zero-based position 3.
        urls = intent.getStringArrayListExtra("videoUrlList")
            ?: if (intent.hasExtra("videoindex")) homeCourses().map { it.courseVideoUrl } else listOf(videoUrl)
        player = SimpleExoPlayer.Builder(this).build()
        findViewById<PlayerView>(R.id.player_view).player = player
        findViewById<View>(R.id.back_img).setOnClickListener(BackClickListener(this))
        // An isfree extra overrides the course's own flag, and a name extra wins over the course
        // name.
        play(videoUrl, intent.getBooleanExtra("isfree", course?.isFree == true), intent.getStringExtra("name") ?: course?.courseName)
        ticker = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(PlayProgressListener<Long>(this))
    }

    private fun homeCourses(): List<CourseDo> = CourseStore.getCourseListEntity().dataList?.data ?: listOf()

    /**
     * Home courses are searched first, so a URL in both lists resolves to the home entry; null
     * when none match.
     */
    private fun find(url: String) = (homeCourses() + CourseStore.getCourses()).firstOrNull { it.courseVideoUrl == url }

    private fun play(url: String, free: Boolean, name: String?) {
        // Also applies on playNext, where a paid next video closes the player and opens the
        // purchase screen.
        if (!free && AccountManager.instance.loginState != AccountManager.LoginStateEnum.VIP) {
            startActivity(Intent(this, BuyActivity::class.java))
            finish()
            return
        }
        this.url = url
        saved = false
        findViewById<TextView>(R.id.name_txt).text = name
        val factory = (application as App).createDataSourceFactory(null)
        val item = MediaItem.fromUri(App.serverUrl(url))
        // Any URL containing ".m3u8" gets an HLS source; all others are loaded progressively.
        player!!.setMediaSource(
            if (url.contains(".m3u8")) HlsMediaSource.Factory(factory).createMediaSource(item)
            else ProgressiveMediaSource.Factory(factory).createMediaSource(item)
        )
        player!!.prepare()
        player!!.playWhenReady = true
    }

    override fun onDestroy() {
        super.onDestroy()
        ticker?.dispose()
        player?.release()
    }

    companion object {
        fun getPlayer(a: PlayerActivity) = a.player

        fun saveProgress(a: PlayerActivity) {
            if (a.saved) return
            // Only courses in CourseStore.getCourses() are saved; for others it returns before
            // setting the flag, so each later call tries again.
            val course = CourseStore.getCourses().firstOrNull { it.courseVideoUrl == a.url } ?: return
            a.saved = true
            course.processTimeMs = a.player!!.currentPosition
            StudyManager.instance.saveHistory(course)
        }

        fun playNext(a: PlayerActivity) {
            // At the end of the list it returns with index unchanged, for example with three URLs
            // and index 2.
            val url = a.urls.getOrNull(a.index + 1) ?: return
            a.index++
            val course = a.find(url)
            // No extras apply here: free status and name come only from the matched course, so a
            // URL with no course counts as paid.
            a.play(url, course?.isFree == true, course?.courseName)
        }
    }
}
