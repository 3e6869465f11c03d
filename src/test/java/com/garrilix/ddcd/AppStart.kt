/*
 * Launches the home screen under Robolectric against the test API server and prints the visible
 * texts of its tab indicator and of the ToolMainFragment page. It asserts nothing itself, and main
 * runs it through JUnitCore outside a test runner.
 */
package com.garrilix.ddcd

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.ddcd.ui.fragment.ToolMainFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ApiServerRule
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric with the API server stand-in running and prints what the first
 * screen shows (the README's start command runs main; `mvn test` does not pick this class up).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @get:Rule val api = ApiServerRule()

    @Test
    fun firstScreen() {
        val home = launchHome()
        val page = home.find<ToolMainFragment>().requireView()
        val rv = page.findViewById<RecyclerView>(R.id.rvVideo)
        // The condition given to settle is that rvVideo has at least one item.
        settle { rv.adapter!!.itemCount > 0 }
        println("First screen (${home.javaClass.simpleName}, API at ${api.baseUrl}):")
        println("  tabs: " + texts(home.findViewById(R.id.homeIndicator)).joinToString(" | "))
        println("  page: " + texts(page).joinToString(" | "))
    }

    private fun texts(v: View): List<String> = when {
        // Invisible and gone views are skipped along with all their children. Blank texts are
        // dropped, and views that are neither text nor group add nothing.
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Failures print their stack traces, and the process exits 0 on success and 1
            // otherwise.
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
