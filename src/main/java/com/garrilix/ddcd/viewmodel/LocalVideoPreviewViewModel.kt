/*
 * Holds a single playing flag as LiveData, set to true on creation.
 */
package com.garrilix.ddcd.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class LocalVideoPreviewViewModel: BaseViewModel() {

    val playing: MutableLiveData<Boolean> = MutableLiveData(true)
}
