/*
 * Shows the study history held in CourseStore through a HistoryAdapter, newest first, and lets the
 * user clear it. onCreateView finds the views, wires the clear button and attaches the adapter.
 * Each time the fragment becomes visible, setUserVisibleHint reloads the adapter from CourseStore,
 * redraws, toggles the empty view and logs an event. Clearing asks for confirmation, then deletes
 * the user's "historylist" rows on an IO thread. Only after the delete completes does it empty
 * CourseStore and the adapter on the main thread. updateEmptyView is shared by all these paths.
 */
package com.study.dizigui.ui.study

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.dotools.umlibrary.UMPostUtils
import com.google.gson.Gson
import com.study.dizigui.App
import com.study.dizigui.CourseStore
import com.study.dizigui.R
import com.study.dizigui.bean.CourseDo
import com.study.dizigui.db.dao.JsonDataDao
import com.study.dizigui.db.database.PicturebookDatabase

import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class StudyHistoryFragment : Fragment() {
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: HistoryAdapter? = null

    private var clearButton: TextView? = null

    //视图没有数据的显示面板
    private var emptyView: TextView? = null
    private val gson = Gson()

    /**
     * Redraws the adapter's current list without reloading it from CourseStore. The isAdded check
     * skips this while the fragment is detached.
     */
    fun refreshHistory() {
        if (isAdded) {
            mAdapter?.notifyDataSetChanged()
            updateEmptyView()
        }
    }

    //更新
    private fun updateEmptyView() {
        // Before onCreateView the adapter is null, and the empty view is left unchanged.
        if (mAdapter == null) return
        if (mAdapter!!.getItemCount() > 0) {
            emptyView?.setVisibility(View.GONE)
        } else {
            emptyView?.setVisibility(View.VISIBLE)
        }
    }

    fun getAdapter(): HistoryAdapter? {
        return mAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_study_history, container, false)
        clearButton = view.findViewById<TextView>(R.id.clear_button)
        mRecyclerView = view.findViewById<RecyclerView>(R.id.course_list)
        emptyView = view.findViewById<TextView>(R.id.empty_view)
        clearButton?.setOnClickListener(View.OnClickListener {
            // The dialog only opens when there is history to delete.
            if (CourseStore.getCourses() != null && CourseStore.getCourses()!!.size > 0) {

                MaterialDialog.Builder(requireActivity())
                    .title("确认删除").titleColor(Color.parseColor("#3EB37F"))
                    .positiveText("确认")
                    .negativeText("取消")
                    .cancelable(false)
                    .positiveColor(Color.parseColor("#3EB37F"))
                    .onPositive({ dialog: MaterialDialog, which: DialogAction ->
                        val dao: JsonDataDao =
                            PicturebookDatabase.getDatabase(App.appContext).JsonDao()
                        // The delete runs on the IO scheduler; its result is observed on the main
                        // thread because the handlers touch views and show toasts.
                        dao.delJsonByType("historylist", App.userInfo.data.userId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : CompletableObserver {
                                override fun onSubscribe(d: Disposable) {}
                                // On failure, CourseStore and the list on screen are left as they
                                // were.
                                override fun onError(e: Throwable) {
                                    Toast.makeText(App.appContext, "清除失败！", Toast.LENGTH_LONG).show()
                                }
                                override fun onComplete() {
                                    // The in-memory store is emptied only after the database
                                    // delete succeeds, so the two stay in agreement.
                                    CourseStore.getCourses()!!.clear()
                                    // Passes a new empty list, which also resets the adapter's
                                    // video-URL list.
                                    getAdapter()?.setCourseList(ArrayList<CourseDo>())
                                    getAdapter()?.notifyDataSetChanged()
                                    updateEmptyView()
                                    Toast.makeText(App.appContext, "清除成功！", Toast.LENGTH_LONG).show()
                                }
                            })
                    })
                    .show()
            }
        })
        // The click listener reaches the adapter through getAdapter only when clicked, so it can
        // be set up before the adapter exists.
        mAdapter = HistoryAdapter(requireActivity())
        mRecyclerView?.layoutManager = LinearLayoutManager(requireActivity())
        mRecyclerView?.adapter = mAdapter

        return view
    }

    /**
     * If this runs before onCreateView, mAdapter is null and the list loading is skipped.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // With more than one course, the adapter gets a reversed copy: [A, B, C] shows as C,
            // B, A, and the store's order is untouched. With zero or one course, the store's own
            // list is passed.
            if (CourseStore.getCourses() != null && CourseStore.getCourses()!!.size > 1) {
                if (mAdapter != null) {
                    val courseDos: MutableList<CourseDo> = CourseStore.getCourses()!!
                    mAdapter!!.setCourseList(courseDos.reversed() as ArrayList<CourseDo>)
                }
            } else {
                if (mAdapter != null) {
                    mAdapter!!.setCourseList(CourseStore.getCourses()!!)
                }
            }
            // Notifies after the list is replaced, so every row rebinds against the new data.
            if (mAdapter != null) mAdapter!!.notifyDataSetChanged()
            updateEmptyView()
            UMPostUtils.onEvent(requireActivity(), "study_recored_show")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
