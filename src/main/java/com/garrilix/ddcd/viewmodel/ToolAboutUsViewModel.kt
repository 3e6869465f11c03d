/*
 * Holds LiveData for version and about text, and on creation sets showUpdate to the opposite of
 * the stored "IS_VIVO" flag.
 */
package com.garrilix.ddcd.viewmodel

import androidx.lifecycle.MutableLiveData
import unnamed.AppConfig
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolAboutUsViewModel : BaseViewModel() {


    val versionText: MutableLiveData<String> = MutableLiveData()
    val aboutText: MutableLiveData<String> = MutableLiveData()
    private val showUpdate: MutableLiveData<Boolean> = MutableLiveData()

    init {
        showUpdate.value = AppConfig.getBoolean("IS_VIVO").not()

    }
}
