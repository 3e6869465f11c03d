/*
 * Load states shared by the ViewModels. Resource pairs a Status with data and an optional message,
 * and ResultState is its untyped form with a success shortcut.
 */
package com.garrilix.common.network

enum class Status { SUCCESS, EMPTY, ERROR, LOADING }

/** A load's state and, on success, its data. */
open class Resource<T>(val status: Status, val data: T?, val message: String? = null)

/** A Resource whose data any type may fill. */
class ResultState(status: Status, data: Any?, message: String? = null) : Resource<Any?>(status, data, message) {
    companion object {
        @JvmStatic
        fun success(data: Any?) = ResultState(Status.SUCCESS, data)
    }
}

/** Something that can run its failed load again. */
interface Retryable {
    fun retry()
}

/**
 * Another name for Retryable; both refer to the same interface.
 */
typealias RetryListener = Retryable
