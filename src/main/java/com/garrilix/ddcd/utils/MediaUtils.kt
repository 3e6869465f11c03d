/*
 * Reads a media file's duration through MediaMetadataRetriever, and lazily builds a list of
 * decoder codec names from the platform codec list with names starting with "OMX.google" placed
 * before the rest.
 */
package com.garrilix.ddcd.utils

import android.media.MediaCodecList
import android.media.MediaMetadataRetriever

object MediaUtils {


    /**
     * Returns the duration metadata parsed as a Long, or 0 when the source can't be set, the key
     * is missing or the text isn't a number.
     */
    fun getDuration(path: String): Long {
        val retriever = MediaMetadataRetriever()
        var duration = 0L
        kotlin.runCatching {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.let { duration = it.toLong() }
        }
        // Runs after runCatching whether or not it caught a failure, so the retriever is released
        // on every path.
        retriever.release()

        return duration
    }


    // Non-encoder codecs, the "OMX.google" ones first
    private val supportDecoders: List<String> by lazy {
        arrayListOf<String>().apply {
            val codecInfos = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
            codecInfos.forEach {
                if (!it.isEncoder) {
                    val name = it.name
                    if (name.startsWith("OMX.google")) {
                        add(name)
                    }
                }
            }
            codecInfos.forEach {
                if (!it.isEncoder) {
                    val name = it.name
                    if (!name.startsWith("OMX.google")) {
                        add(name)
                    }
                }
            }
        }
    }

}
