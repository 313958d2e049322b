/*
 * Binds each course in courseList's data list to an inflated item_courselist row, loading its
 * cover with Glide and setting a badge from the account's login state and the course's isFree
 * flag. Callers assign courseList and notify the adapter themselves. Tapping a row logs an
 * analytics event and records the course in study history. It then opens PlayerActivity for a
 * result with the course's video URL and position. The row stays unclickable for one second.
 */
package com.study.dizigui.ui.study

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dotools.umlibrary.UMPostUtils
import com.google.gson.Gson
import com.study.dizigui.R
import com.study.dizigui.bean.CourseListEntity
import com.study.dizigui.databinding.ItemCourselistBinding
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.manager.StudyManager
import com.study.dizigui.network.contract.HomePresenter
import com.study.dizigui.login.presenter.BannerPresenterImpl
import com.study.dizigui.ui.play.PlayerActivity

class CourseAdapter : RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {

    val activity : Activity
    val coursePresent: HomePresenter?
    constructor(activity: Activity,coursePresent: HomePresenter) {
        this.activity = activity
        this.coursePresent = coursePresent
    }



    var courseList : CourseListEntity? = null
    private val gson = Gson()


    override fun getItemCount(): Int {
        try {
            // The !! throws when courseList, dataList or data is null, and the catch below turns
            // that into zero rows, so this method never throws for an unset list.
            return  this.courseList?.dataList?.data!!.size
        } catch (exception: Exception) {
            // A missing list counts as empty
        }
        return 0
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): CourseViewHolder {
        return createViewHolder(viewGroup)
    }

    /**
     * The false flag leaves attaching to RecyclerView, which adds the row itself; every row uses
     * this one layout.
     */
    fun createViewHolder(parent: ViewGroup): CourseViewHolder {
        val binding: ItemCourselistBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_courselist,
            parent,
            false
        )
        return CourseViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {

        // Assumes position is inside data; because getItemCount reports zero for null lists,
        // binding is not reached then.
        holder.binding.setCourse(courseList?.dataList?.data!!.get(position))
        Glide.with(activity).load(courseList?.dataList?.data!!.get(position).courseCoverImageUrl)
            .into(holder.binding.coverImage)
        // VIP accounts see no badge; otherwise an isFree course gets the free label and its
        // colour, and any other course the VIP label.
        if (AccountManager.instance.loginState === AccountManager.LoginStateEnum.VIP) {
            holder.binding.freeTxt.visibility = View.GONE
        } else {
            holder.binding.freeTxt.visibility = View.VISIBLE
            if (AccountManager.instance
                    .loginState !== AccountManager.LoginStateEnum.VIP && courseList?.dataList?.data!![position].isFree
            ) {
                holder.binding.freeTxt.setText("免费")
                holder.binding.freeTxt.setTextColor(Color.parseColor("#3EB37F"))
            } else {
                holder.binding.freeTxt.setText("VIP会员")
                holder.binding.freeTxt.setTextColor(Color.parseColor("#E97423"))
            }
        }

        holder.binding.itemLayout.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {
                UMPostUtils.onEvent(
                    activity, "fp_video_click"
                )
                // Disabled first so repeated taps within the delay do nothing; the runnable below
                // re-enables it after 1000 ms even when coursePresent is null and nothing was
                // launched.
                holder.binding.itemLayout.setClickable(false)
                coursePresent?.let {
                    // position comes from this bind; each rebind installs a new listener, so it
                    // matches the row's current course.
                    val course = courseList?.dataList?.data!![position]
                    // Presenters of any other type fail here
                    it as BannerPresenterImpl
                    StudyManager.instance.saveHistory(course)
                    val intent = Intent(activity, PlayerActivity::class.java)
                    intent.putExtra("videoUrl", course.courseVideoUrl)
                    intent.putExtra("videoindex", position)
                    // The player's result comes back to this activity's onActivityResult with
                    // request code 1.
                    activity.startActivityForResult(intent, 1)
                }
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        holder.binding.itemLayout.setClickable(true)
                    }
                }, 1000)
            }

        })

        // Applies the bound course at once instead of on the next frame, so the row shows its
        // content before RecyclerView measures it.
        holder.binding.executePendingBindings()
    }

    fun setJumpPlayerListener(listener: PlayerActivity.JumpPlayerListener?) {

    }




    fun setOnJumpPlayerListener(listener: PlayerActivity.JumpPlayerListener) {

    }
    inner class CourseViewHolder : RecyclerView.ViewHolder {
        val binding : ItemCourselistBinding
        constructor(binding: ItemCourselistBinding) : super(binding.root) {
            this.binding = binding
        }
    }
}
