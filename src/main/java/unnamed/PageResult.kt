/*
 * Holds one list page with refresh and end-of-list flags; isSuccess simply returns status.
 */
package unnamed

/** One page of a list: status false is a page the server had nothing at. */
class PageResult<T>(
    val status: Boolean,
    val isRefresh: Boolean,
    val noMoreData: Boolean,
    val page: Int,
    val data: List<T>?
) {
    fun isSuccess() = status
}
