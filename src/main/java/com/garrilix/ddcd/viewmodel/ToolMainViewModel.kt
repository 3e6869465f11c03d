/*
 * Pages through a video type list from ApiRepository. page and noMoreData are kept between calls.
 * A retcode of "2000" publishes status false; other responses with data publish status true and
 * advance the page.
 */
package com.garrilix.ddcd.viewmodel

import androidx.lifecycle.MutableLiveData
import unnamed.PageResult
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.ApiRepository
import unnamed.ResultCallback
import unnamed.ResourceUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.ddcd.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class  ToolMainViewModel : BaseViewModel() {

    private var page = 0
    private var noMoreData = false
    var videoTypeResult =
        MutableLiveData<PageResult<VideoTypeListBean.Result.Data.Data_2>>()

    //视频分类列表
    fun loadVideoTypeList(isRefresh: Boolean, id: String, ps: String) {
        ApiRepository.of(this).getVideoTypeList(id, page.toString(), ps, ResultCallback {
          // A null result is ignored and nothing is published.
          it?.let { result ->
              if (result.data.retcode == "2000") {
                  val pageResult = PageResult(
                      status =false,
                      isRefresh = isRefresh,
                      noMoreData =  noMoreData,
                      page =  page,
                      data = result.data.data,
                  )
                  videoTypeResult.value = pageResult
                  // For example, during a refresh from page 2, page becomes 0 and the list is
                  // requested once more; a second "2000" at page 0 reaches the toast.
                  if (isRefresh && page != 0) {
                      page = 0
                      loadVideoTypeList(isRefresh,id, ps)
                  } else {
                      ToastUtils.showShort(ResourceUtils.getString(R.string.no_mo_data))
                  }
              } else if (result.data.data != null) {

                  // Only an empty first page sets noMoreData to true; an empty later page sets it
                  // to false.
                  noMoreData = result.data.data.isEmpty() && page == 0
                  val pageResult = PageResult(
                      status = true,
                      isRefresh = isRefresh,
                      noMoreData =  noMoreData,
                      page = page,
                      data =  result.data.data
                  )
                  page++
                  videoTypeResult.value = pageResult
              }
          }
        })
    }

}
