/*
 * Shows game tasks in a bottom popup with two tabs, numbered 1 and 2, and lets the user either
 * leave to do a task or claim its reward. onCreate binds the layout, sets up the list and
 * pull-to-refresh, subscribes to the view model's task-list and reward LiveData, and then loads
 * tab 1. Each successful list is cached in viewModel.taskMap under the current tab number, so a
 * tab switch can republish the cached list instead of loading again. On dismiss, flags decide
 * whether the current tab reloads now and whether the other tab reloads the next time it is
 * chosen.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ResultState
import com.garrilix.common.network.Retryable
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.DensityUtils
import unnamed.Tracker

/**
 * Bottom popup that reports task clicks and reward outcomes to its caller through the four
 * callbacks, and reloads through retry().
 */
@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    mVm: AnswerHomeViewModel,
    private val goAnswerListener: () -> Unit,
    private val goAnswerWithdraw: () -> Unit,
    private val takeSuccessListener: (Boolean) -> Unit,
    private val goSignInListener: () -> Unit
) : BottomPopupView(mContext), Retryable {


    private var binding: DialogGameTaskBinding? = null
    private val viewModel: AnswerHomeViewModel = mVm
    private val adapter by lazy { GameTaskAdapter() }
    /**
     * Starts true, is set again by sign-in clicks or pending tasks, and is cleared in onDismiss
     * once it has triggered a reload.
     */
    private var isNeedRefresh: Boolean = true
    /**
     * Set together with position when a reward is claimed, and read back when the reward result
     * arrives; position stays -1 until the first claim.
     */
    private var itemBean: GameTaskBean.Result.TaskItemBean? = null
    private var position: Int = -1

    /**
     * Set in onDismiss when the other tab still has status-0 tasks, and cleared in switchTab when
     * that tab is opened and reloaded.
     */
    private var reloadNewRetail: Boolean = false
    private var reloadEmergency: Boolean = false

    inner class TabSelector {
        fun selectTypeOne() {
            switchTab(1)
        }

        fun selectTypeTwo() {
            switchTab(2)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_game_task

    override fun retry() {
        loadData()
    }


    override fun onCreate() {
        super.onCreate()

        binding = DataBindingUtil.bind(popupImplView)
        binding?.let { dataBinding ->
            dataBinding.proxy = this
            // The type must be set before loadData runs, because the request is built from
            // binding.type.
            dataBinding.type = 1
            dataBinding.viewModel = viewModel
            dataBinding.tabSelector = TabSelector()
            dataBinding.refreshLayout.setOnRefreshListener {
                onRefreshRequested(dataBinding)
            }
        }

        setupRecyclerView()
        observeViewModel()


        // Loading after the observers are attached lets the result reach handleTaskListState.
        loadData()
    }

    private fun setupRecyclerView() {
        binding?.taskRecycler?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearSpacingItemDecoration(DensityUtils.dp2px(8), 0, false))
            adapter = getGameTaskAdapter()
        }
        // Only taps on stv_btn are sent to handleItemClick.
        adapter.addChildClickViewIds(R.id.stv_btn)
        adapter.setOnItemChildClickListener { adapter, view, i ->
            handleItemClick(adapter, view, i)
        }
    }


    private fun observeViewModel() {
        viewModel.taskListState.observe(this) { state ->
            handleTaskListState(state)
        }

        viewModel.takeRewardResult.observe(this) { result ->
            onTakeRewardResult(result)
        }
    }



    private fun loadData() {
        viewModel.loadTaskList(this.binding?.type.toString())
    }


    private fun stopRefreshing(binding: DialogGameTaskBinding) {
        binding.refreshLayout.isRefreshing = false
    }

    private fun switchTab(type: Int) {
        // Choosing the tab that is already shown does nothing.
        if (binding?.type == type) return

        binding?.type = type

        // Only the chosen tab's flag is cleared; the other tab still reloads when chosen.
        if ((type == 1 && reloadNewRetail) || (type == 2 && reloadEmergency)) {
            if (type == 1) reloadNewRetail = false else reloadEmergency = false
            loadData()
            return
        }

        val cached = viewModel.taskMap[type]

        if (!cached.isNullOrEmpty()) {
            // Publishing the cached list goes through the same observer as a network result, which
            // stores it in taskMap again and fills the adapter.
            viewModel.taskListState.value =  ResultState.success(GameTaskBean.Result(cached))
        } else {
            // The list stays hidden until a SUCCESS state shows it again.
            binding?.taskRecycler?.let {
                it.gone()
            }
            loadData()
        }
    }

    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps that ClickUtils rejects are dropped.
        if (!ClickUtils.canClick()) return

        val item = getGameTaskAdapter().getItem(position)

        if (view.id == R.id.stv_btn) {

            // Status 0 sends the user off to do the task and status 1 claims it; any other status
            // does nothing. For status 0, types 2, 4 and 7 open answering, 1 opens sign-in and 8
            // opens withdraw; other types do nothing.
            when (item.status) {
                0 -> {
                    when (item.type) {
                        2, 4, 7 -> {
                            dismiss()
                            goAnswerListener.invoke()
                        }
                        1 -> {
                            dismiss()
                            isNeedRefresh = true
                            goSignInListener.invoke()
                        }
                        8 -> {
                            dismiss()
                            goAnswerWithdraw.invoke()
                        }
                    }
                }

                1 -> {
                    itemBean = getGameTaskAdapter().getItem(position)
                    this.position = position
                    Tracker.getInstance().track(AppConfig.GAME_TASK_PAGE,"cgtasklist_dlqbutton_click")
                    viewModel.takeReward(itemBean?.id.toString())
                }
            }
        }
    }

    private fun handleTaskListState(state: ResultState) {
        binding?.let {
            // The refresh spinner is stopped for every state, not only for success.
            it.refreshLayout.isRefreshing = false
            it.setState(state)
        }
        when (state.status) {
            Status.SUCCESS -> {
                binding?.taskRecycler?.visible()
                val data = state.data as GameTaskBean.Result?
                viewModel.taskMap[binding?.type] = data?.taskList
                getGameTaskAdapter().setNewData(data?.taskList)
            }
            Status.EMPTY -> {
                val type = binding?.type
                val old = viewModel.taskMap[type]
                // An empty response keeps the tab's earlier cached list on screen if it had one.
                if (!old.isNullOrEmpty()) {
                    getGameTaskAdapter().setNewData(viewModel.taskMap[type])
                    binding?.taskRecycler?.visible()
                }
            }
            else -> {}
        }
    }

    private fun onTakeRewardResult(result: GameTaskResultBean.Result?) {
        result?.let {
            // The claimed item is marked status 2 in three places: the held bean, the cached list
            // at the same position and the adapter row.
            itemBean?.status = 2
            viewModel.taskMap[binding?.type]?.get(position)?.status = 2
            getGameTaskAdapter().setData(position, itemBean!!)
            // Setting the value back to null stops the same result from being handled twice; the
            // null reaches this method again and result?.let ignores it.
            viewModel.takeRewardResult.value = null
            ToastHelper.showToast("恭喜您领了${result.red}元")
            // If any row is still claimable (status 1), the popup stays open and reports false;
            // otherwise it closes and reports true.
            if (getGameTaskAdapter().data.filter { it.status == 1 }.isNotEmpty()) {
                takeSuccessListener.invoke(false)
            } else {
                dismiss()
                takeSuccessListener.invoke(true)
            }
        }
    }

    private fun getGameTaskAdapter(): GameTaskAdapter {
        return adapter
    }

    override fun onDismiss() {
        super.onDismiss()

        // Any task still at status 0 forces a reload of the current tab.
        if (getGameTaskAdapter().data.filter { it.status == 0 }.isNotEmpty()) {
            isNeedRefresh = true
        }
        //刷新页面
        if (isNeedRefresh) {
            isNeedRefresh = false
            loadData()
        }

        // For example, when dismissed on tab 1, tab 2's cache is checked, and if it has status-0
        // tasks reloadEmergency is set.
        val anotherType = if (binding?.type == 1) 2 else 1
        val otherTab = viewModel.taskMap[anotherType]

        val shouldMarkReload = otherTab
            ?.let { list ->
                list.filter { it.status == 0 }.isNotEmpty()
            } ?: false

        if (shouldMarkReload) {
            if (anotherType == 1) {
                reloadNewRetail = true
            } else {
                reloadEmergency = true
            }
        }
    }

    private fun onRefreshRequested(binding: DialogGameTaskBinding) {
        loadData()
        // The spinner is forced off after 4000 ms even if no state has arrived by then.
        binding.root.postDelayed({
            stopRefreshing(binding)
        }, 4000)
    }
}
