/*
 * Lets any screen open a ready-made fragment instance in its own activity through a process-wide
 * key handoff. The handoff is one-shot: the key is removed when read, and an activity that finds
 * no fragment under its key closes itself.
 */
package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

/**
 * Hosts one fragment. A Fragment can't travel in an Intent, so start() parks it in a static holder
 * under a key the Intent carries; the activity takes it out when it is created.
 */
class BaseReplaceFragmentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return // the fragment manager restores the fragment
        // Keys start at 1, so -1 is never handed out. A missing extra finds nothing, and the
        // activity closes.
        val fragment = pending.remove(intent.getIntExtra(EXTRA_KEY, -1))
        if (fragment == null) {
            finish()
            return
        }
        // commitNow places the fragment in the window's content area before onCreate returns.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
    }

    companion object {
        private const val EXTRA_KEY = "fragment_key"
        /**
         * Keys only grow, so two starts in quick succession get different entries.
         */
        private val keys = AtomicInteger()
        private val pending = HashMap<Int, Fragment>()

        @JvmStatic
        fun start(fragment: Fragment, activity: Activity?) {
            activity ?: return
            val key = keys.incrementAndGet()
            pending[key] = fragment
            activity.startActivity(Intent(activity, BaseReplaceFragmentActivity::class.java).putExtra(EXTRA_KEY, key))
        }

        /**
         * The same as start, for callers that use this name.
         */
        @JvmStatic
        fun startFragment(fragment: Fragment, activity: Activity?) = start(fragment, activity)
    }
}
