/*
 * Shows an update prompt over the fragment's activity. Confirming hands the update url to
 * whichever activity handles a view intent.
 */
package com.garrilix.ddcd.utils

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.UpdateBean
import com.garrilix.ddcd.R
import com.lxj.xpopup.XPopup

/** Asks whether to update; confirming opens the new version's url. */
class UpdateDialogHelper {
    fun showUpdateDialog(fragment: Fragment, updateBean: UpdateBean) {
        // A detached fragment has no activity, so nothing is shown.
        val activity = fragment.activity ?: return
        XPopup.Builder(activity).asConfirm(
            activity.getString(R.string.ddcd_update_title), updateBean.content,
            activity.getString(R.string.ddcd_update_later), activity.getString(R.string.ddcd_update_now),
            { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(updateBean.url))) },
            null, false, 0
        ).show()
    }
}
