/*
 * Shows a logout notice page in a WebView and runs account logout after the user confirms.
 * toClearUser opens a tips dialog whose confirm callback calls requestClearUser on the view model.
 * When userData emits, a success dialog is shown, and closing it clears stored user data and
 * finishes every activity. The fragment is its own WebLoadingListener and only reacts to page
 * finish, by setting logoutResult.
 */
package com.garrilix.ddcd.ui.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.app.AppManager
import com.garrilix.ddcd.databinding.FragmentLogOutBinding
import com.garrilix.ddcd.ui.dialog.LogOutSuccessDialog
import com.garrilix.ddcd.ui.dialog.LogOutTipsDialog
import com.garrilix.ddcd.viewmodel.LogOutViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import unnamed.AppConfig
import unnamed.StatusBarHelper
import unnamed.UserDataManager
import unnamed.WebLoadingListener

class LogOutFragment :
    BaseDbFragment<LogOutViewModel, FragmentLogOutBinding>(),
    WebLoadingListener {

    override fun createObserver() {
        super.createObserver()
        // The emitted value is not inspected; every emission shows the success dialog, as long as
        // the fragment is still attached to an activity.
        mViewModel.userData.observe(viewLifecycleOwner) {
            //显示注销成功
            activity?.let { act ->
                LogOutSuccessDialog(act) {
                    // User data is cleared before the activities are finished, so whatever starts
                    // next sees no stored user.
                    UserDataManager.getInstance().clearUserData()
                    AppManager.getInstance().finishAllActivities()
                }.show()
            }
        }
    }

    override fun initData() {
        super.initData()

        // The page address comes from app config under a fixed key rather than a constant URL.
        mDatabind.webView.loadUrl(AppConfig.getString("注销", ""))
        mDatabind.webView.setWebLoadingListener(this)

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = ProxyClick()

        activity?.let {
            // A white status bar is paired with light mode, set on the host activity's window.
            it.window.setStatusBarColor(Color.parseColor("#FFFFFF"))
            StatusBarHelper.setLightMode(it)
        }

        mDatabind.titleBar.titleBarView.setTitle("注销提醒")
        mDatabind.titleBar.titleBarView.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
    }

    inner class ProxyClick {
        fun toggleAgreement() {
            // A null value counts as false, so the first tap sets loggedOut to true.
            val value = mViewModel.loggedOut.value ?: false
            mViewModel.loggedOut.value = !value
        }

        fun toClearUser() {
            activity?.let {
                // The logout request is only sent from the dialog's confirm callback, never
                // directly from the button.
                LogOutTipsDialog(it) {
                    mViewModel.requestClearUser()
                }.show()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    }

    override fun onPageFinished(view: WebView?, url: String?) {

        // Set on each finished page load of the WebView, not just the first one.
        mViewModel.logoutResult.value = true
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
    }
}
