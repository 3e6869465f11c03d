/*
 * Loads the answer module's task lists and claims task rewards through ApiRepository, with this
 * ViewModel as the request owner. Each answer reaches the main thread and becomes a value on one
 * of the LiveData fields, which the screen observes. taskListState is shared by all tabs, so a
 * slower answer for one tab can replace the state of a tab loaded after it.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.network.ApiRepository
import com.garrilix.common.network.ResultState
import com.garrilix.common.network.Status
import com.garrilix.common.network.getGameTaskList
import com.garrilix.common.network.takeGameTaskReward
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

/** The task dialog's data: the list state of the tab loaded last, the claim result and each tab's list. */
class AnswerHomeViewModel : BaseViewModel() {
    val taskListState = MutableLiveData<ResultState>()
    val takeRewardResult = MutableLiveData<GameTaskResultBean.Result?>()
    val taskMap = HashMap<Int?, MutableList<GameTaskBean.Result.TaskItemBean>?>()

    /** Success with the list, empty for an empty list, error when the request failed. */
    fun loadTaskList(type: String) {
        ApiRepository.of(this).getGameTaskList(type, ResultCallback {
            taskListState.value = when {
                // A null answer means the request or its parsing failed, so the state carries a
                // message to show instead of data.
                it == null -> ResultState(Status.ERROR, null, "加载失败")
                it.taskList.isNullOrEmpty() -> ResultState(Status.EMPTY, null)
                else -> ResultState.success(it)
            }
        })
    }

    /** Only a granted claim is posted. */
    fun takeReward(id: String) {
        ApiRepository.of(this).takeGameTaskReward(id, ResultCallback {
            // A failed claim leaves takeRewardResult untouched, so observers are not notified at
            // all.
            it?.let { result -> takeRewardResult.value = result }
        })
    }
}
