/*
 * Shows a list of video paths, each row with a lazily loaded rounded thumbnail, a formatted
 * duration and a selection mark driven by the shared selectIndex LiveData. convert only sets the
 * initial mark and attaches an attach-state listener to the row. Most of the work happens when the
 * row's view is attached to the window: the listener starts observing selectIndex and launches a
 * delayed load on the owner's lifecycleScope. Detaching stops the observer and cancels the load,
 * and onViewRecycled resets the row and removes the listener it finds in the view's tag.
 */
package com.garrilix.ddcd.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.ddcd.R
import com.garrilix.ddcd.utils.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.DensityUtils

class SelectVideosAdapter(lifecycleOwner: LifecycleOwner, val selectIndex: LiveData<Int>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_video_list) {
    private val lifecycleScope: LifecycleCoroutineScope = lifecycleOwner.lifecycleScope
    /**
     * One buffer reused by every formatDuration call, which clears it before writing.
     */
    private val strBuilder by lazy { StringBuffer() }
    override fun convert(holder: BaseViewHolder, item: String) {
        //加载封面、缩率图
        val view = holder.getView<ImageView>(R.id.logoView)
        val index = holder.absoluteAdapterPosition
        // Sets the mark from the current selection straight away, so a rebound row does not show a
        // stale state before the observer below first runs.
        if (index != selectIndex.value) {
            view.invisible()
        } else {
            view.visible()
        }
        // One Observer instance so that removeObserver detaches what observeForever attached
        val observer = Observer<Int> { select ->
            if (holder.absoluteAdapterPosition == select) {
                view.visible();
            } else {
                view.invisible();
            }
        }
        val listener: View.OnAttachStateChangeListener =
            object : View.OnAttachStateChangeListener {
                // job and loaded belong to this bound row; loaded blocks a second load while one
                // is pending or done, and is cleared on detach so a reattached row loads again.
                private var job: Job? = null
                private var loaded = false
                override fun onViewAttachedToWindow(v: View) {
                    // Observed only while attached, and paired with removeObserver on detach.
                    selectIndex.observeForever(observer)
                    if ((job == null || !job!!.isActive) && !loaded) {
                        loaded = true
                        job = lifecycleScope.launch(Dispatchers.Main) {
                            // Waits 400 ms so that rows scrolled past quickly are detached, and
                            // their job cancelled, before any thumbnail or duration work starts.
                            delay(400)
                            if (holder.itemView.isAttachedToWindow){
                                val previewIv = holder.getView<ImageView>(R.id.preViewIv)
                                loadThumbnail(previewIv, item, false)
                                // The duration lookup runs off the main thread; the result is
                                // divided by 1000 and passed to formatDuration, which reads it as
                                // seconds, and the text is set back on the main thread.
                                withContext(Dispatchers.IO){
                                    val duration =
                                        formatDuration((MediaUtils.getDuration(item) / 1000).toInt())
                                    withContext(Dispatchers.Main){
                                        holder.setText(R.id.durationTv, duration)
                                    }
                                }

                            }else{
                                // The row left the window during the delay, so the next attach is
                                // allowed to try again.
                                loaded= false
                            }
                        }

                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    selectIndex.removeObserver(observer)
                    job?.cancel()
                    loaded = false
                }

            }
        // Stored in the tag so onViewRecycled can find and remove this exact listener.
        holder.itemView.tag = listener
        holder.itemView.addOnAttachStateChangeListener(listener)

    }


    /**
     * Builds mm:ss from whole seconds, so 125 gives 02:05 and 45 gives 00:45; minutes of ten or
     * more are neither padded nor capped, so 6000 gives 100:00. It is synchronized because the
     * shared buffer is used from IO coroutines.
     */
    @Synchronized
    fun formatDuration(mediaDuration: Int): String {
        strBuilder.delete(0, strBuilder.length)
        if (mediaDuration / 60 > 0) {
            if (mediaDuration / 60 >= 10) {
                strBuilder.append(mediaDuration / 60).append(":")
            } else {
                strBuilder.append("0").append(mediaDuration / 60).append(":")
            }
        } else {
            strBuilder.append("00:")
        }
        val seconds: Int = mediaDuration % 60
        if (seconds >= 10) {
            strBuilder.append(seconds)
        } else {
            strBuilder.append("0").append(seconds)
        }
        return strBuilder.toString()
    }


    /**
     * onlyFromCache is passed to onlyRetrieveFromCache; the default false lets Glide load from the
     * source.
     */
    private fun loadThumbnail(imageView: ImageView, path: String, onlyFromCache: Boolean = false) {
        // Corner radius of 8 dp converted to pixels; the transform call applies CenterCrop before
        // the rounded corners, so the image fills the view before it is rounded.
        val roundedCorners = RoundedCorners(DensityUtils.dp2px(8F))
        Glide.with(context)
            .load(path)
            .apply(
                RequestOptions.bitmapTransform(roundedCorners).transform(
                    CenterCrop(), roundedCorners
                ).placeholder(R.drawable.selector_select_item_bg)
                    .error(R.drawable.selector_select_item_bg)
                    .fallback(R.drawable.selector_select_item_bg)
            )
            .onlyRetrieveFromCache(onlyFromCache)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Resets the row to its unloaded look: the default duration, the placeholder image and a
        // hidden selection mark.
        holder.setText(R.id.durationTv, "00:00")
        holder.setImageResource(R.id.preViewIv, R.drawable.selector_select_item_bg)
        holder.setVisible(R.id.logoView, false)
        val listener = holder.itemView.tag
        // Removes the listener added in convert, so a rebound row does not keep the old item's
        // listener alongside the new one.
        if (listener != null && listener is View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener(listener)
        }
    }
}
