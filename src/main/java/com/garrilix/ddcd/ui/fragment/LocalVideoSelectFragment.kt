/*
 * Lists local videos in a two-column grid, lets the user pick one, preview it, and store the
 * chosen path in app config. initData asks the view model to load videos, and the videoList
 * observer either shows the empty layout or fills the adapter. Item taps write selectedIndex and
 * currentPath, which the adapter shares and saveSelectedVideo reads back. Taps on the check icon
 * open a preview instead of selecting. Each save attempt ends with a success or failure custom
 * toast.
 */
package com.garrilix.ddcd.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.ddcd.R
import com.garrilix.ddcd.databinding.ToolFragmentLocalVideoSelectBinding
import com.garrilix.ddcd.ui.adapter.SelectVideosAdapter
import com.garrilix.ddcd.viewmodel.LocalVideoSelectVideModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AppConfig
import unnamed.LogUtils

class LocalVideoSelectFragment : BaseDbFragment<LocalVideoSelectVideModel, ToolFragmentLocalVideoSelectBinding>() {

    private val tag = LocalVideoSelectFragment::class.java.simpleName

    private val proxyClick by lazy { ProxyClick() }

    /**
     * Built in initView and kept here so the videoList observer can push new data; the safe call
     * means a list arriving while it is still null is not shown in the grid.
     */
    private var adapter: SelectVideosAdapter? = null

    override fun createObserver() {
        super.createObserver()
        mViewModel.videoList.observe(
            viewLifecycleOwner
        ) {
            // Null and empty lists are treated alike; the list is made invisible rather than gone,
            // so it keeps its layout space.
            if (it == null || it.isEmpty()) {
                mDatabind.emptyListLay.visible()
                mDatabind.videosRv.invisible()
            } else {
                adapter?.setList(it)
                mDatabind.emptyListLay.invisible()
                mDatabind.videosRv.visible()
            }
            // Every list delivery clears the selection, so an index from an earlier list cannot
            // point at a different video; saving then fails until the user taps an item again.
            mViewModel.selectedIndex.value = -1
        }
    }

    override fun initData() {
        super.initData()
        // Results come back through videoList, observed in createObserver.
        mViewModel.loadVideosData(mActivity)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.apply {
            // Exposes the view model and click handlers to the layout's binding expressions.
            setViewModel(mViewModel)
            setProxyClick(this@LocalVideoSelectFragment.proxyClick)
        }
        mDatabind.titleBar.titleBarView.setTitle("视频")
        mDatabind.titleBar.titleBarView.leftView.setOnClickListener {
            this.proxyClick.finishActivity()
        }
        mDatabind.videosRv.run {
            val layoutManager = GridLayoutManager(this.context, 2)
            layoutManager.orientation = RecyclerView.VERTICAL
            this.layoutManager = layoutManager
            // The adapter gets the same selectedIndex LiveData that the item click handler below
            // writes.
            SelectVideosAdapter(
                this@LocalVideoSelectFragment,
                mViewModel.selectedIndex
            ).apply {
                // Registering checkIv routes taps on that icon to the child click listener, which
                // previews instead of selecting.
                addChildClickViewIds(R.id.checkIv)
                // Index and path are recorded together, because saveSelectedVideo needs a
                // non-negative index and a non-empty path.
                setOnItemClickListener { _, _, position ->
                    mViewModel.selectedIndex.value = position
                    mViewModel.currentPath.value = data[position]
                    LogUtils.d(this@LocalVideoSelectFragment.tag, "select url ${data[position]}")
                }
                setOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        R.id.checkIv -> {
                            proxyClick.previewVideo(data[position])
                        } // 预览
                    }
                }
                // One instance serves as both the field used by the observer and the
                // RecyclerView's adapter.
                this@LocalVideoSelectFragment.adapter = this
                this@run.adapter = this
            }
        }
    }

    inner class ProxyClick {
        /**
         * Fails without writing when nothing is selected (index -1, as after a list reload) or the
         * path is empty; for example, index 2 with path "" still shows the failure toast.
         */
        fun saveSelectedVideo() {
            val index = mViewModel.selectedIndex.value ?: -1
            if (index < 0) {
                showResultDialog(false)
                return
            }
            if (TextUtils.isEmpty(mViewModel.currentPath.value)) {
                showResultDialog(false)
                return
            }
            AppConfig.putString(
                "KEY_BATTERY_CHARGE_ANIM_FILE", mViewModel.currentPath.value ?: ""
            )
            showResultDialog(true)
        }

        fun finishActivity() {
            mActivity.finish()
        }

        fun previewVideo(path: String) {
            // Drops rapid repeat taps so a single preview screen is started.
            if (!ClickUtils.canClick()) {
                return
            }
            BaseReplaceFragmentActivity.start(LocalVideoPreviewFragment.newInstance(path), mActivity)
        }
    }

    private fun showResultDialog(isSuccess: Boolean) {
        // Inflated with no parent, because the view is only handed to the custom toast.
        val layout =
            LayoutInflater.from(mActivity).inflate(R.layout.dialog_toast_result, null)
        if (isSuccess) {
            layout.findViewById<TextView>(R.id.hintTv).text = "设置成功"
            layout.findViewById<ImageView>(R.id.hintIv).setImageResource(R.mipmap.icon_setting_success)
        } else {
            layout.findViewById<TextView>(R.id.hintTv).text = "设置失败"
            layout.findViewById<ImageView>(R.id.hintIv).setImageResource(R.mipmap.icon_setting_fail)
        }
        ToastUtils.showCustomView(mActivity, layout)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
