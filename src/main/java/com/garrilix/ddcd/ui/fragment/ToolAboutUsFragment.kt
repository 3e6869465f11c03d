/*
 * Fills the about screen's version and app info and routes its buttons. Taps open the logout
 * screen, two config-provided web pages, or a withdraw-consent dialog. Confirming that dialog sets
 * a guide flag, closes all activities and routes to the splash screen.
 */
package com.garrilix.ddcd.ui.fragment

import android.os.Bundle
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.app.AppManager
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.ddcd.databinding.ToolAboutUsFragmentBinding
import com.garrilix.ddcd.ui.dialog.WithdrawPrivacyDialog
import com.garrilix.ddcd.viewmodel.ToolAboutUsViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import unnamed.AppConfig
import unnamed.AppUtils
import com.garrilix.common.utils.RouteUtil

class ToolAboutUsFragment : BaseDbFragment<ToolAboutUsViewModel, ToolAboutUsFragmentBinding>() {

    override fun initData() {
        // Both texts are only filled while the fragment is attached to an activity.
        activity?.let {
            // The version name gets a "v" prefix, so "1.2.0" is shown as "v1.2.0".
            mViewModel.versionText.value = "v" + AppUtils.getVersionName(it)
            mViewModel.aboutText.value = AppUtils.getAppInfo(context)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = ProxyClick()
        mDatabind.titleBar.titleBarView.setTitle("关于我们")
        mDatabind.titleBar.titleBarView.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
    }

    inner class ProxyClick {
        fun toLogOut() {
            startFragment(LogOutFragment())
        }

        fun toThirdPartySdk() {
            // The URL is looked up in app config by the same label that is passed as the page
            // title.
            WebViewActivity.start(mActivity, AppConfig.getUrl("第三方SDK列表"), "第三方SDK列表", true)
        }

        fun toPermissionDescription() {
            WebViewActivity.start(mActivity, AppConfig.getUrl("应用权限说明"), "应用权限说明", true)
        }
        fun toBackUserAgreement() {
            // Ignores rapid repeat taps so only one dialog is opened.
            if (!ClickUtils.canClick()) {
                return
            }
            val privacyDialog = WithdrawPrivacyDialog(
                mActivity
            ) {
                // Runs only after the user confirms; the flag is written before the activities are
                // torn down, then the splash route is opened. Any exception is printed and
                // swallowed so the dialog callback does not crash.
                try {
                    AppConfig.putBoolean("KEY_SHOW_GUIDE", true)
                    AppManager.getInstance().finishAllActivities()
                    RouteUtil.navigate("/library_mvvm/HomeSplashActivity")
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }
            // The dialog is shown through XPopup as a custom popup.
            XPopup.Builder(activity).asCustom(privacyDialog).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
