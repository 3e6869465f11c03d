/*
 * Glue for the screen tests: settle drains the paused main looper and waits for API calls, while
 * find, openStarted and row reach fragments, started activities and list rows. FakeMediaStore
 * answers the video picker's query. Every action helper ends with settle, so a test can read the
 * UI right after tapping or opening something.
 */
package com.garrilix.ddcd

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.network.ApiRepository
import com.garrilix.ddcd.ui.activity.HomeSplashActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Runs the main looper (and the clock) until [done] holds and no API call is on its way. */
fun settle(done: () -> Boolean = { true }) {
    // Runs at most 400 rounds of 20 ms, which is 8 s of looper time, and a condition still false
    // then fails the test instead of hanging.
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // done is only asked once no request is in flight, so a UI check never passes while a
        // response is still on its way.
        if (ApiRepository.inFlight.get() == 0 && done()) return
        // A short real sleep lets network and worker threads progress between looper steps.
        Thread.sleep(5)
    }
    fail("condition not reached")
}

fun launchHome(): HomeSplashActivity {
    // setup takes the activity through create, start and resume before the first settle.
    return Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get().also { settle() }
}

/** The first fragment of type [T] anywhere under this activity. */
inline fun <reified T : Fragment> FragmentActivity.find(): T =
    allFragments(supportFragmentManager).firstOrNull { it is T } as T? ?: throw AssertionError("no ${T::class.simpleName}")

/**
 * Walks child managers depth first, each parent before its children, so find returns the outermost
 * match.
 */
fun allFragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

/** Builds the activity [from] (or the application, when null) started last. */
fun openStarted(from: Activity?): FragmentActivity {
    // Taking the next started intent also removes it, so each started activity is opened only
    // once.
    val intent = (if (from != null) shadowOf(from).nextStartedActivity else shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        ?: throw AssertionError("nothing started")
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(intent.component!!.className) as Class<FragmentActivity>
    return Robolectric.buildActivity(cls, intent).setup().get().also { settle() }
}

fun RecyclerView.row(position: Int): View {
    // A row that is not bound yet is scrolled into view first, and a row still missing after that
    // throws.
    if (findViewHolderForAdapterPosition(position) == null) { scrollToPosition(position); settle() }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

/**
 * Settling after the click lets the click's posted work and requests finish before the next
 * assertion.
 */
fun View.tap() { performClick(); settle() }

/** The view [name] (an id's name, or the tag of the XPopup stand-in's default parts) of the dialog shown last. */
fun dialogView(name: String): View {
    val root = ShadowDialog.getLatestDialog().window!!.decorView
    // getIdentifier gives 0 for an unknown name, and when no view matches the id, the name is
    // tried as a tag.
    return root.findViewById<View?>(root.resources.getIdentifier(name, "id", root.context.packageName)) ?: root.findViewWithTag(name)
}

/** MediaStore's videos as the app queries them: only the DATA column carries a value. */
class FakeMediaStore : ContentProvider() {
    companion object { val paths = mutableListOf<String>() }
    override fun onCreate() = true
    /**
     * Returns one row per path, with 0 in every projected column except DATA; a null projection
     * throws.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(projection).apply { paths.forEach { p -> addRow(projection!!.map { if (it == MediaStore.Video.Media.DATA) p else 0 }) } }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
