/*
 * Shows the watched-course history as RecyclerView rows and decides where a tap on a row leads,
 * based on the current login state. setCourseList stores the list and builds a video-URL list in
 * the same order. onBindViewHolder reads both lists by position, so setCourseList must run before
 * rows bind. Each row gets its cover image from Glide, a label that is hidden for VIP users, and a
 * click handler. The click handler opens the player, the purchase screen or the login screen.
 */
package com.study.dizigui.ui.study

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dotools.umlibrary.UMPostUtils
import com.study.dizigui.App
import com.study.dizigui.R
import com.study.dizigui.bean.CourseDo
import com.study.dizigui.databinding.ItemCourselistBinding
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.manager.StudyManager
import com.study.dizigui.ui.LoginWXActivity
import com.study.dizigui.ui.pay.BuyActivity
import com.study.dizigui.ui.play.PlayerActivity

class HistoryAdapter(cxt: Activity) :
    RecyclerView.Adapter<HistoryAdapter.CourseViewHolder>() {
    /**
     * Stays null until setCourseList runs; getItemCount reports zero rows for null, so no row
     * binds before that.
     */
    private var mCourseList: ArrayList<CourseDo>? = null
    private var mActivity: Activity = cxt

    fun getContext(): Activity {
        return mActivity
    }
    /**
     * Holds each course's video URL at the same index as its course. On VIP taps it is handed
     * whole to the player together with the tapped index.
     */
    private var mVideoUrls = ArrayList<String>()

    override fun getItemCount(): Int {
        // A null or empty list gives 0 rows.
        return if (mCourseList != null && mCourseList!!.size > 0) {
            mCourseList!!.size
        } else 0
    }

    val courseList: ArrayList<CourseDo>?
        get() = mCourseList

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        holder.binding.course = mCourseList!![position]
        Glide.with(mActivity).load(mCourseList!![position].courseCoverImageUrl)
            .into(holder.binding.coverImage)
        // VIP users see no label. Everyone else sees a label chosen per course from isFree.
        if (AccountManager.instance.loginState == AccountManager.LoginStateEnum.VIP) {
            holder.binding.freeTxt.visibility = View.GONE
        } else {
            holder.binding.freeTxt.visibility = View.VISIBLE
            if (mCourseList!![position].isFree) {
                holder.binding.freeTxt.text = "免费"
                holder.binding.freeTxt.setTextColor(Color.parseColor("#3EB37F"))
            } else {
                holder.binding.freeTxt.text = "VIP会员"
                holder.binding.freeTxt.setTextColor(Color.parseColor("#E97423"))
            }
        }
        holder.binding
            .itemLayout.setOnClickListener { //防止快速点
            holder.binding.itemLayout.isClickable = false
            // VIP path: saves the course to history, then sends position, name, URL and the full
            // URL list. Position 2 thus points at videoUrls[2].
            if (AccountManager.instance.loginState == AccountManager.LoginStateEnum.VIP) {
                StudyManager.instance.saveHistory(courseList!![position])
                //是vip
                val intent = Intent(getContext(), PlayerActivity::class.java)
                intent.putExtra("videoindex", position)
                intent.putExtra("name", courseList!![position].courseName)
                intent.putExtra("videoUrl", courseList!![position].courseVideoUrl)
                intent.putStringArrayListExtra("videoUrlList", videoUrls)
                getContext().startActivity(intent)
            } else if (AccountManager.instance.loginState != AccountManager.LoginStateEnum.NOLOGIN) {
                //非vip
                StudyManager.instance.saveHistory(courseList!![position])
                val intent = Intent(getContext(), PlayerActivity::class.java)
                intent.putExtra("isfree", courseList!![position].isFree)
                intent.putExtra("videoUrl", courseList!![position].courseVideoUrl)
                getContext().startActivity(intent)
            } else {
                // NOLOGIN: no history is saved, and App.guestCanBuy chooses between the purchase
                // screen and the login screen.
                if (App.guestCanBuy) {
                    Toast.makeText(getContext(), "请购买VIP会员 即可解锁全部视频", Toast.LENGTH_LONG)
                        .show()
                    getContext().startActivity(Intent(getContext(), BuyActivity::class.java))
                } else {
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_LONG).show()
                    getContext().startActivity(
                        Intent(
                            getContext(),
                            LoginWXActivity::class.java
                        )
                    )
                }
            }
            // Logged on every tap, whichever branch ran.
            UMPostUtils.onEvent(getContext(), "study_recored_video_click")
            // Handler() with no arguments uses the current thread's looper. The click runs on the
            // main thread, so the re-enable runs there too.
            Handler().postDelayed({ holder.binding.itemLayout.isClickable = true }, 1000)
        }

        // Applies the course variable to the layout now instead of on the next frame, so the row
        // shows its data before it is drawn.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        group: ViewGroup,
        viewType: Int
    ): CourseViewHolder {
        return createViewHolder(group)
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row itself.
     */
    fun createViewHolder(parent: ViewGroup): CourseViewHolder {
        val binding: ItemCourselistBinding = DataBindingUtil.inflate(
            LayoutInflater.from(
                parent.context
            ), R.layout.item_courselist, parent, false
        )
        return CourseViewHolder(binding)
    }

    /**
     * Keeps the caller's list object rather than a copy. Later changes to that list appear in
     * mCourseList but not in videoUrls.
     */
    fun setCourseList(list: ArrayList<CourseDo>) {
        mCourseList = ArrayList()
        mVideoUrls = ArrayList()
        mCourseList = list
        // For example, courses [A, B, C] give videoUrls [A.url, B.url, C.url].
        for (cd: CourseDo in list) {
            videoUrls.add(cd.courseVideoUrl)
        }
    }

    val videoUrls: ArrayList<String>
        get() = mVideoUrls

    inner class CourseViewHolder(val binding: ItemCourselistBinding) : RecyclerView.ViewHolder(
        binding.getRoot()
    )

}
