/*
 * Shows a two-column staggered grid of video categories for one of two tabs, each tied to a fixed
 * category id, and opens either a video list or the local-video picker from it. initView wires the
 * binding, status bar padding, grid and permission launcher, then initData makes the first load,
 * whose result reaches createObserver. videoTypeId is shared state: the tab methods change it and
 * reload, and item clicks pass it on, so the opened list follows the last selected tab.
 */
package com.garrilix.ddcd.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrilix.common.utils.ToastUtils
import com.garrilix.ddcd.charge.ChargeService
import com.garrilix.ddcd.databinding.ToolFragmentMainBinding
import com.garrilix.ddcd.ui.adapter.ToolVideoTypeListAdapter
import com.garrilix.ddcd.viewmodel.ToolMainViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import unnamed.StatusBarHelper
import unnamed.TranslucentLayoutHelper

class ToolMainFragment : BaseDbFragment<ToolMainViewModel, ToolFragmentMainBinding>() {
    /** 视频分类id */
    private var videoTypeId = "314705"

    /** 视频分类列表 Adapter */
    private val videoTypeListAdapter: ToolVideoTypeListAdapter by lazy { ToolVideoTypeListAdapter() }

    /** diy功能使用的权限请求 */
    private lateinit var diyPermissionLauncher: ActivityResultLauncher<Array<String>>

    override fun createObserver() {
        super.createObserver()
        mViewModel.videoTypeResult.observe(this) {
            // Results that arrive while isLoading() is true are dropped, not queued.
            if (isLoading()) return@observe
            // A null result, or one that fails isSuccess(), leaves the current list unchanged.
            it?.takeIf { data -> data.isSuccess() }?.apply {
                videoTypeListAdapter.setList(data)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setFragment(ClickProxy())
        StatusBarHelper.translucentStatusBar(mActivity)
        TranslucentLayoutHelper.apply(
            mDatabind.flTranslucent,
            StatusBarHelper.getStatusBarHeight(mActivity)
        )
        setupRecyclerView()
        //注册权限请求
        diyPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val grantedList = permissions.filter {
                it.value //在SDK33以下时，READ_EXTERNAL_STORAGE值为true代表同意，在SDK33及以上时，READ_MEDIA_VIDEO为true代表同意，相互对应
            }.mapNotNull {
                it.key
            }
            // Compares the granted count to the requested count; openLocalVideos asks for one
            // permission, so this means that one was granted.
            if (grantedList.size == permissions.size) {//都同意权限
                // A fresh ClickProxy is enough because it holds no state; openLocalVideos checks
                // again, now finds the permission granted and opens the picker.
                ClickProxy().openLocalVideos()
            } else {
                ToastUtils.showShort("DIY功能需要读取多媒体文件才能正常使用！")
            }
        }
        //启动充电服务
        ChargeService.startService(mActivity)
    }


    override fun initData() {
        // Loads the current videoTypeId, which is the first tab's id unless a tab was selected
        // before.
        mViewModel.loadVideoTypeList(true, videoTypeId, "20")
    }

    //设置RecyclerView
    private fun setupRecyclerView() {
        mDatabind.rvVideo.initRecyclerView(
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL),
            videoTypeListAdapter,
            false
        )
        videoTypeListAdapter.setOnItemClickListener { _, _, position ->
            //跳转视频
            startFragment(
                ToolVideoListFragment.newInstance(
                    videoTypeId,
                    0,
                    position,
                    ArrayList(videoTypeListAdapter.data)
                )
            )
        }
    }

    /**
     * 点击事件代理
     *
     */
    inner class ClickProxy {
        /**选择第一个*/
        fun selectFirstTab() {
            videoTypeId = "314705"
            mViewModel.loadVideoTypeList(true, videoTypeId, "20")
            // The selected tab gets the solid blue fill with white text, the other the pale fill
            // with blue text; selectSecondTab swaps the same two styles.
            mDatabind.tvFirst.shapeDrawableBuilder.solidColor =
                Color.parseColor("#FF0E4CFB")
            mDatabind.tvFirst.shapeDrawableBuilder.intoBackground()
            mDatabind.tvFirst.setTextColor(Color.parseColor("#FFFFFFFF"))
            mDatabind.tvSecond.shapeDrawableBuilder.solidColor =
                Color.parseColor("#FFEBF0FE")
            mDatabind.tvSecond.shapeDrawableBuilder.intoBackground()
            mDatabind.tvSecond.setTextColor(Color.parseColor("#FF0E4CFB"))
        }

        /**选择第二个*/
        fun selectSecondTab() {
            videoTypeId = "318037"
            mViewModel.loadVideoTypeList(true, videoTypeId, "20")

            mDatabind.tvFirst.shapeDrawableBuilder.solidColor =
                Color.parseColor("#FFEBF0FE")
            mDatabind.tvFirst.shapeDrawableBuilder.intoBackground()
            mDatabind.tvFirst.setTextColor(Color.parseColor("#FF0E4CFB"))
            mDatabind.tvSecond.shapeDrawableBuilder.solidColor =
                Color.parseColor("#FF0E4CFB")
            mDatabind.tvSecond.shapeDrawableBuilder.intoBackground()
            mDatabind.tvSecond.setTextColor(Color.parseColor("#FFFFFFFF"))
        }

        /**打开手机DIY视频*/
        fun openLocalVideos() {
            //先判断是否有权限，没有权限，就跳转去授权；有权限，直接跳转
            val permissionStr = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_VIDEO
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
            if (ContextCompat.checkSelfPermission(
                    mActivity,
                    permissionStr
                ) != PackageManager.PERMISSION_GRANTED
            ) {//没有权限，去请求授权
                // The answer returns to the callback set in initView, which calls this method
                // again once access is granted.
                diyPermissionLauncher.launch(arrayOf(permissionStr))
            } else {//有权限，直接跳转
                startFragment(LocalVideoSelectFragment())
            }
        }
    }
}
