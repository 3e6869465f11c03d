/*
 * Opens GameTaskDialog over an AnswerHomeViewModel against the test API server and drives it by
 * tapping task rows and tabs. Each action passed to the dialog records a label in calls, which
 * shows what a tap asked for. AnswerRoutes.state holds the server's data, and tests change it to
 * shape the next answer.
 */
package com.garrilix.answer

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import apiserver.AnswerRoutes
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.ApiServerRule
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GameTaskDialogTest {
    @get:Rule val api = ApiServerRule()
    private val calls = mutableListOf<String>()
    private lateinit var activity: AppCompatActivity
    private lateinit var vm: AnswerHomeViewModel
    private lateinit var dialog: GameTaskDialog

    @Before fun open() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        vm = AnswerHomeViewModel()
        // Each lambda records its own label; the third also records the boolean it receives.
        dialog = GameTaskDialog(activity, vm, { calls += "answer" }, { calls += "withdraw" }, { calls += "took $it" }, { calls += "sign" })
        XPopup.Builder(activity).asCustom(dialog).show()
        settle()
    }

    /**
     * Answers pending requests, runs main-thread work due within one second, then answers any
     * requests that work sent.
     */
    private fun settle() {
        api.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        api.settle()
    }

    private fun <T : View> view(id: Int): T = dialog.popupImplView.findViewById<T>(id)!!
    private fun titles() = (view<RecyclerView>(R.id.taskRecycler).adapter as GameTaskAdapter).data.map { it.title }

    private fun tapRow(i: Int) {
        view<RecyclerView>(R.id.taskRecycler).findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.stv_btn)!!.performClick()
        settle()
    }

    @Test fun claimingTheLastClaimableTaskPaysAndCloses() {
        assertEquals(listOf("每日签到", "答对10题", "完成一次提现"), titles())
        // Row 1 is the last claimable task. The claim pays 0.1, raises the server balance to 1.30,
        // sets the task's server status to 2, reports true and closes the dialog.
        tapRow(1)
        assertEquals("恭喜您领了0.1元", ShadowToast.getTextOfLatestToast())
        assertEquals(2, AnswerRoutes.state.tasks[1].status)
        assertEquals("1.30", AnswerRoutes.state.money.toPlainString())
        assertEquals(listOf("took true"), calls)
        assertFalse(dialog.dialog!!.isShowing)
    }

    @Test fun claimWhileOthersAreClaimableKeepsTheDialogOpen() {
        // Making task 0 claimable on the server and retrying leaves another claim open, so the
        // same claim reports false and the dialog stays.
        AnswerRoutes.state.tasks[0].status = 1
        dialog.retry(); settle()
        tapRow(1)
        assertEquals(listOf("took false"), calls)
        assertTrue(dialog.dialog!!.isShowing)
    }

    @Test fun aTaskToDoClosesAndOpensItsScreen() {
        // Row 0 and row 2 of the first tab and row 1 of the second each close the dialog, so it is
        // shown again between taps.
        tapRow(0)
        dialog.show(); settle()
        tapRow(2)
        dialog.show(); settle()
        view<View>(R.id.tvTabTwo).performClick(); settle()
        tapRow(1)
        assertEquals(listOf("sign", "withdraw", "answer"), calls)
        assertFalse(dialog.dialog!!.isShowing)
    }

    @Test fun tabsComeFromTheCacheUntilAReloadIsDue() {
        view<View>(R.id.tvTabTwo).performClick(); settle()
        assertEquals(listOf("连对5题", "闯过3关"), titles())
        // Tasks 6 and 7 exist only on the server. taskMap[1] later grows to 4 and tab two to three
        // titles, so task 6 belongs to the first tab and task 7 to the second.
        AnswerRoutes.state.tasks.add(AnswerRoutes.Task(6, 1, 2, "新任务", "0.1", 0))
        AnswerRoutes.state.tasks.add(AnswerRoutes.Task(7, 2, 2, "新任务二", "0.1", 0))
        view<View>(R.id.tvTabOne).performClick(); settle()
        // Tab 1 comes from the cache: the server's new task is not there.
        assertEquals(3, titles().size)
        // Closing with tasks to do reloads this tab and flags tab 2 (it has tasks to do) for reload.
        dialog.dismiss(); settle()
        assertEquals(4, vm.taskMap[1]!!.size)
        dialog.show(); settle()
        view<View>(R.id.tvTabTwo).performClick(); settle()
        assertEquals(listOf("连对5题", "闯过3关", "新任务二"), titles())
    }

    @Test fun anEmptyAnswerKeepsTheCachedListAndRefreshStops() {
        AnswerRoutes.state.tasks.clear()
        val refresh = view<SwipeRefreshLayout>(R.id.refreshLayout)
        // SwipeRefreshLayout keeps its listener in the private mListener field, which is read by
        // reflection to run a refresh as a swipe would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        refresh.isRefreshing = true
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle()
        // An empty server list leaves the three cached tasks in place, and the spinner is turned
        // off.
        assertEquals(3, titles().size)
        assertFalse(refresh.isRefreshing)
    }
}
