/*
 * Pages through a sound type list from ApiRepository and publishes each handled response as a
 * PageResult. The next page number and a no-more-data flag are kept between calls. A retcode of
 * "2000" gives status false; any other response with data gives status true and advances the page.
 */
package com.garrilix.ddcd.viewmodel

import androidx.lifecycle.MutableLiveData
import unnamed.PageResult
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.network.ApiRepository
import unnamed.ResultCallback
import unnamed.ResourceUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.ddcd.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class SoundTypeListViewModel: BaseViewModel() {

    var soundTypeResult =
        MutableLiveData<PageResult<SoundTypeListBean.Result.Data.Data_2>>()

    private var page = 0
    private var noMoreData = false

    fun loadSoundTypeList(isRefresh: Boolean, id: String, ps: String) {
        ApiRepository.of(this).getSoundTypeList(id, page.toString(), ps, ResultCallback {
            if (it != null) {
                if (it.data.retcode == "2000") {
                    val pageResult = PageResult(
                        status =  false,
                        isRefresh,
                        noMoreData,
                        page = page,
                        data = it.data.data)
                    soundTypeResult.value = pageResult
                    // A refresh from a later page resets page to 0 and calls itself once. That
                    // second call has page 0, so a repeated "2000" ends in the toast instead of
                    // looping.
                    if (isRefresh && page != 0) {
                        page=0
                        loadSoundTypeList(isRefresh, id, ps)
                    } else {
                        ToastUtils.showShort(ResourceUtils.getString(R.string.no_mo_data))
                    }
                } else if (it.data.data != null) {
                    noMoreData = it.data.data.isEmpty() && page == 0
                    val pageResult = PageResult(
                        true,
                        isRefresh,
                        noMoreData,
                        page = page,
                        data = it.data.data)
                    // Incremented after the PageResult is built, so the first response reports
                    // page 0 and the next request sends "1".
                    page++
                    soundTypeResult.value = pageResult
                }

            }
        })

    }
}
