/*
 * Small callback interfaces shared across the app, plus a holder that creates one instance lazily.
 */
package unnamed

/** A request's answer, on the main thread; null when the request failed. */
fun interface ResultCallback<T> {
    fun onResult(result: T?)
}

/**
 * A no-argument call that returns R. Being a fun interface, it accepts a Kotlin lambda.
 */
fun interface ActionCallback<R> {
    fun invoke(): R
}

/**
 * Maps a value T to a result R.
 */
fun interface ValueCallback<T, R> {
    fun invoke(value: T): R
}

/** Hears what a web view reports while it loads (com.garrilix.common.webview.CommonWebView). */
interface WebLoadingListener {
    fun onProgressChanged(view: android.webkit.WebView?, newProgress: Int)
    fun onReceivedTitle(view: android.webkit.WebView?, title: String?)
    fun onPageStarted(view: android.webkit.WebView?, url: String?, favicon: android.graphics.Bitmap?)
    fun onPageFinished(view: android.webkit.WebView?, url: String?)
    fun shouldInterceptRequest(
        view: android.webkit.WebView?,
        request: android.webkit.WebResourceRequest?,
        errorResponse: android.webkit.WebResourceResponse?
    )
    fun onReceivedError(
        view: android.webkit.WebView?,
        request: android.webkit.WebResourceRequest?,
        error: android.webkit.WebResourceError?
    )
}

/** A companion base giving one lazily made instance per class. */
open class SingletonHolder<T>(private val creator: () -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(): T = instance ?: synchronized(this) { instance ?: creator().also { instance = it } }
}
