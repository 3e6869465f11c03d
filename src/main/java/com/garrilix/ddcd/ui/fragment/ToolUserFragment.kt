/*
 * Builds the user screen by binding the ViewModel and a logout click handler, loading the user in
 * initData, and reacting to three ViewModel streams: the avatar image, the menu list and the
 * update info. Menu taps are routed by each item's id to an update check, the about page, logout,
 * or a WebView opened with the item's url and text. The result of an update check arrives through
 * updateInfo and either opens the update dialog or shows a toast that the app is current.
 */
package com.garrilix.ddcd.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.AppVersionUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.ddcd.databinding.ToolFragmentUserBinding
import com.garrilix.ddcd.ui.adapter.ToolUserAdapter
import com.garrilix.ddcd.utils.UpdateDialogHelper
import com.garrilix.ddcd.viewmodel.ToolUserViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import unnamed.ImageLoader
import unnamed.StatusBarHelper
import unnamed.TranslucentLayoutHelper

class ToolUserFragment : BaseDbFragment<ToolUserViewModel, ToolFragmentUserBinding>() {

    private val userAdapter by lazy { ToolUserAdapter() }

    override fun createObserver() {
        super.createObserver()
        mViewModel.avatar.observe(viewLifecycleOwner) {
            ImageLoader.loadImage(mActivity, it, mDatabind.ivHead)
        }

        mViewModel.aboutList.observe(viewLifecycleOwner) {
            userAdapter.setList(it)
        }

        mViewModel.updateInfo.observe(viewLifecycleOwner) {
            // A null result and a matching version both end in the same toast.
            if (it == null) ToastUtils.show("当前已是最新版本")
            it?.let {
                // Any difference opens the dialog, not only a newer version: with a local version
                // of 12, a reported 12 shows the toast, while 11 or 13 opens the dialog.
                if (it.version != AppVersionUtils.getVersionCode()) {
                    val helper = UpdateDialogHelper()
                    helper.showUpdateDialog(this@ToolUserFragment, it)
                } else ToastUtils.show("当前已是最新版本")
            }
        }
    }

    override fun initData() {
        mViewModel.loadUser()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // The layout reaches this handler through data binding; the menu item with id 9 reuses it.
        mDatabind.click = LogOutHandler()

        // 按状态栏高度设置占位布局
        TranslucentLayoutHelper.apply(mDatabind.flTranslucent, StatusBarHelper.getStatusBarHeight(mActivity))

        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Immersive mode is applied again on every resume, which covers returns from the fragments
        // and the WebView this screen opens.
        StatusBarHelper.setImmersive(mActivity)
    }

    inner class LogOutHandler {
        fun logOut() {
            startFragment(LogOutFragment())
        }
    }

    private fun initRecyclerView() {
        ScreenUtils.setBackgroundAlpha(mActivity, 1f)
        // A single span makes the grid one column.
        mDatabind.rvUser.init(GridLayoutManager(context, 1), userAdapter, false)
        userAdapter.setOnItemClickListener { _, _, position ->
            when (userAdapter.data[position].id) {
                2 -> {
                    mViewModel.checkUpdate(AppVersionUtils.getVersionCode().toString())
                }
                3 -> {
                    startFragment(ToolAboutUsFragment())
                }
                9 -> {
                    LogOutHandler().logOut()
                }
                else -> {
                    WebViewActivity.start(mActivity, userAdapter.data[position].url, userAdapter.data[position].text, true)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
