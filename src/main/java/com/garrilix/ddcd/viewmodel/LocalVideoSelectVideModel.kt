/*
 * Loads the file paths of mp4, 3gpp and rmvb videos from MediaStore on the IO dispatcher, newest
 * modification first, and publishes them through videoList; selectedIndex and currentPath are
 * further LiveData state that the loader doesn't touch.
 */
package com.garrilix.ddcd.viewmodel

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class LocalVideoSelectVideModel : BaseViewModel() {
    /**
     * Starts at -1, which is not a valid position in any list.
     */
    val selectedIndex = MutableLiveData(-1)
    val currentPath = MutableLiveData("")
    val videoList: MutableLiveData<List<String>> = MutableLiveData()

    fun loadVideosData(context: Context) {
        viewModelScope.launch {
            // The query runs off the main thread, so the result goes out with postValue rather
            // than by setting value.
            withContext(Dispatchers.IO) {
                context.contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DATE_MODIFIED
                    ),
                    "${MediaStore.Video.Media.MIME_TYPE} in(?, ?, ?)",
                    arrayOf("video/mp4", "video/3gpp", "video/rmvb"),
                    "${MediaStore.Video.Media.DATE_MODIFIED} desc"
                )
                    ?.let { cursor ->
                        arrayListOf<String>().apply {
                            while (cursor.moveToNext()) {
                                val index = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
                                // getColumnIndex returns -1 when the column is absent, and in that
                                // case no paths are added.
                                if (index >= 0) {
                                    val path = cursor.getString(index)
                                    add(path)
                                }
                            }
                            cursor.close()
                        }

                    }.let {
                        // This plain let also runs when query returned null, so a null cursor
                        // publishes an empty list rather than nothing.
                        videoList.postValue(it ?: arrayListOf())
                    }
            }
        }
    }
}
