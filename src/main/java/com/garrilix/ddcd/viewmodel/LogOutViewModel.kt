/*
 * Requests account clearing through ApiRepository and stores what the callback receives in
 * userData; logoutResult and loggedOut are further LiveData fields.
 */
package com.garrilix.ddcd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.network.ApiRepository
import unnamed.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.util.Objects

class LogOutViewModel:BaseViewModel() {
    val logoutResult: MutableLiveData<Boolean> = MutableLiveData()
    val loggedOut: MutableLiveData<Boolean> = MutableLiveData()

    //注销账户
    var userData: MutableLiveData<Objects> = MutableLiveData()


    /**
     * Each call starts a new request, and userData keeps the last delivered result.
     */
    fun requestClearUser() {
        ApiRepository.of(this).clearUser(ResultCallback {
            userData.value = it
        })


    }
}
