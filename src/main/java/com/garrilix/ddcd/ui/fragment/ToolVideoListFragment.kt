/*
 * Shows a vertical pager of videos, one child fragment per video, where each page reads its video
 * by index from the shared list in the parent's VideoListViewModel. initView seeds that view model
 * once, either from the handed-over list or by fetching, then builds the adapter over the list and
 * opens at the requested position. Selecting a page tells the shared VideoListControl which index
 * is current and, near the end, asks for the next page. Each appended batch is announced through
 * appended, so the adapter inserts exactly that range. Pages find the view model through
 * requireParentFragment, so they all share this fragment's instance.
 */
package com.garrilix.ddcd.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.common.model.callshow.VideoTypeListBean.Result.Data.Data_2 as VideoItem
import com.garrilix.common.network.ApiRepository
import com.garrilix.ddcd.databinding.ToolFragmentVideoDetailBinding
import com.garrilix.ddcd.databinding.ToolFragmentVideoListBinding
import com.garrilix.ddcd.player.ListVideoPlayer
import com.garrilix.ddcd.player.VideoListControl
import com.garrilix.mvvm.base.BaseDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

/**
 * The videos of one type, one per page in a vertical pager; the page in view plays. Starts from the
 * list already loaded up to [page] and loads the next pages near its end.
 */
class ToolVideoListFragment : BaseDbFragment<ToolVideoListFragment.VideoListViewModel, ToolFragmentVideoListBinding>() {

    companion object {
        /**
         * The list rides in a field, not in the arguments, so only this instance has it. page is
         * the server page already loaded, and position is the video to open on.
         */
        fun newInstance(typeId: String, page: Int, position: Int, list: ArrayList<VideoItem>) =
            ToolVideoListFragment().apply {
                initialList = list
                arguments = Bundle().apply {
                    putString("typeId", typeId)
                    putInt("page", page)
                    putInt("position", position)
                }
            }
    }

    /**
     * Kept across view recreation, so videos survives while initialList does not. This fragment
     * and all its pages read this one instance.
     */
    class VideoListViewModel : BaseViewModel() {
        val control = VideoListControl()
        val videos = ArrayList<VideoItem>()
        /** The count of videos just appended to [videos]. */
        val appended = MutableLiveData<Int>()
        private var typeId = ""
        private var page = 0
        /**
         * loading stops overlapping requests, so fast swipes near the end trigger one fetch.
         * noMoreData stops every later fetch once the end is reached.
         */
        private var loading = false
        private var noMoreData = false

        fun start(typeId: String, page: Int, list: List<VideoItem>) {
            this.typeId = typeId
            this.page = page
            videos.addAll(list)
        }

        /**
         * Asks for page+1 with 20 items. A null reply clears loading but leaves noMoreData false,
         * so the next selection near the end asks for the same page again. page advances only on a
         * non-empty reply: page 2 with 20 new items becomes page 3 and posts 20.
         */
        fun loadNextPage() {
            if (loading || noMoreData) return
            loading = true
            ApiRepository.of(this).getVideoTypeList(typeId, (page + 1).toString(), "20", ResultCallback {
                loading = false
                val data = it?.data ?: return@ResultCallback
                // A retcode of "2000" or an empty list ends the paging for good.
                if (data.retcode == "2000" || data.data.isNullOrEmpty()) {
                    noMoreData = true
                } else {
                    page++
                    videos.addAll(data.data)
                    // videos grows before the count is posted, so the observer can work out the
                    // inserted range from the new size.
                    appended.value = data.data.size
                }
            })
        }
    }

    /** The list handed over by the caller; a recreated fragment has none and loads from page 0. */
    private var initialList: List<VideoItem> = emptyList()
    private lateinit var pagerAdapter: FragmentStateAdapter

    override fun initView(savedInstanceState: Bundle?) {
        val args = requireArguments()
        // Only the first view seeds the list. A recreated view with a kept view model reuses its
        // videos and page.
        if (mViewModel.videos.isEmpty()) {
            // Without a handed-over list, page -1 makes the first fetch ask for page 0.
            mViewModel.start(args.getString("typeId", ""), if (initialList.isEmpty()) -1 else args.getInt("page"), initialList)
            if (initialList.isEmpty()) mViewModel.loadNextPage()
        }
        pagerAdapter = object : FragmentStateAdapter(this) {
            // Reads the live list size, so appended videos become pages once the adapter is
            // notified.
            override fun getItemCount() = mViewModel.videos.size
            // Only the index is passed. The page looks up its video in the shared list, which must
            // already hold that index.
            override fun createFragment(position: Int) = VideoPageFragment().apply {
                arguments = Bundle().apply { putInt("index", position) }
            }
        }
        // Keeps one neighbouring page made on each side, so the next and previous videos are ready
        // before they scroll into view.
        mDatabind.vpVideoList.offscreenPageLimit = 1
        mDatabind.vpVideoList.adapter = pagerAdapter
        mDatabind.vpVideoList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mViewModel.control.setCurrentPosition(position)
                // Within two of the end: with 20 videos, selecting index 18 or 19 asks for more.
                if (position >= mViewModel.videos.size - 2) mViewModel.loadNextPage()
            }
        })
        // Opens on the video the caller picked, without a scroll animation.
        mDatabind.vpVideoList.setCurrentItem(args.getInt("position"), false)
        mDatabind.ivVideoListBack.setOnClickListener { mActivity.finish() }
    }

    override fun createObserver() {
        mViewModel.appended.observe(this) {
            // it is the count appended, so the range starts at the old size: 20 videos grown to 40
            // inserts 20 items from index 20.
            pagerAdapter.notifyItemRangeInserted(mViewModel.videos.size - it, it)
        }
    }

    /** One page: the video's surface, played through ListVideoPlayer, and its title. */
    class VideoPageFragment : Fragment() {
        /**
         * Made in onViewCreated. Only this fragment sets it.
         */
        var player: ListVideoPlayer? = null
            private set

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ToolFragmentVideoDetailBinding.inflate(inflater, container, false).root

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            val binding = DataBindingUtil.getBinding<ToolFragmentVideoDetailBinding>(view)!!
            // The provider keyed on the parent returns the list fragment's own VideoListViewModel,
            // which holds the videos and the shared control.
            val vm = ViewModelProvider(requireParentFragment())[VideoListViewModel::class.java]
            val index = requireArguments().getInt("index")
            val item = vm.videos[index]
            binding.tvVideoDetailTitle.text = item.nm
            // Bound to the view's lifecycle and the shared control, with this page's index so the
            // control can tell the pages apart.
            player = ListVideoPlayer(viewLifecycleOwner, vm.control,
                ListVideoPlayer.PlayerConfig(index, binding.svVideoDetail, item.videourl))
        }
    }
}
