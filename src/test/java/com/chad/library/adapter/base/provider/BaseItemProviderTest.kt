/*
 * Checks two contracts of BaseItemProvider under Robolectric, using a minimal string provider.
 * createViewHolder inflates getLayoutId against the parent without adding the view to it, and
 * getChildClickViewIds returns one persistent mutable list.
 */
package com.chad.library.adapter.base.provider

import android.widget.FrameLayout
import androidx.test.platform.app.InstrumentationRegistry
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.ddcd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseItemProviderTest {

    private class UserItemProvider : BaseItemProvider<String>() {
        override fun getLayoutId() = R.layout.tool_item_user
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tvUserTitle, item)
        }
    }

    @Test
    fun createsAHolderOnTheProviderLayoutWithoutAttachingIt() {
        val context = InstrumentationRegistry.getInstrumentation().targetContext
        val parent = FrameLayout(context)
        val provider = UserItemProvider()

        val holder = provider.createViewHolder(parent, 0)

        assertNotNull(holder.itemView.findViewById(R.id.tvUserTitle))
        assertNull(holder.itemView.parent)
        assertEquals(0, parent.childCount)
        // FrameLayout.LayoutParams shows that the parent generated the params, even though the
        // view was never attached to it.
        assertSame(FrameLayout.LayoutParams::class.java, holder.itemView.layoutParams.javaClass)
    }

    @Test
    fun childClickIdsAreOneMutableList() {
        val provider = UserItemProvider()
        provider.getChildClickViewIds().add(R.id.tvUserTitle)

        // Each call returns the same instance, still holding the earlier add, so ids registered
        // through it stay on the provider.
        assertSame(provider.getChildClickViewIds(), provider.getChildClickViewIds())
        assertEquals(listOf(R.id.tvUserTitle), provider.getChildClickViewIds())
    }
}
