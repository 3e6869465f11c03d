/*
 * Fetches the user screen's avatar, its about entries and the update check, and posts each answer
 * into LiveData for the screen to observe.
 */
package com.garrilix.ddcd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.UpdateBean
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.common.network.ApiRepository
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

class ToolUserViewModel : BaseViewModel() {
    val avatar = MutableLiveData<String>()
    val aboutList = MutableLiveData<List<ToolWalkUserModel.Result.About>>()

    /** The latest version, or null when the check failed. */
    val updateInfo = MutableLiveData<UpdateBean?>()

    fun loadUser() {
        ApiRepository.of(this).getToolUser(ResultCallback {
            // A failed request leaves avatar and aboutList at their previous values.
            it ?: return@ResultCallback
            avatar.value = it.data.avatar
            aboutList.value = it.data.about
        })
    }

    fun checkUpdate(versionCode: String) {
        // Posts every reply as it comes, so observers also see null when the check failed.
        ApiRepository.of(this).checkUpdate(versionCode, ResultCallback { updateInfo.value = it })
    }
}
