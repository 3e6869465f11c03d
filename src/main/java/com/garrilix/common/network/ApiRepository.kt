/*
 * Wraps OkHttp and Gson. get and post build a request from a path under baseUrl plus query or form
 * fields, and send enqueues it. A successful body is parsed into the asked type and posted to the
 * main thread. One client, one Gson and one main-thread Handler are shared by every instance; an
 * instance carries only its owner, whose lifecycle is checked when the answer arrives. Instances
 * come from of, which first retries the config fetch until it has succeeded.
 */
package com.garrilix.common.network

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.UpdateBean
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import unnamed.ResultCallback
import java.io.IOException
import java.lang.reflect.Type
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's HTTP API. The base URL is the system property api.base.url, else the string resource
 * api_base_url. Callbacks run on the main thread with the parsed answer, or null when the request
 * failed; none runs once [owner] (when it is a LifecycleOwner) is destroyed.
 */
class ApiRepository private constructor(private val owner: Any?) {

    fun getVideoTypeList(id: String, page: String, ps: String, callback: ResultCallback<VideoTypeListBean>) =
        get("api/video/types", mapOf("id" to id, "page" to page, "ps" to ps), VideoTypeListBean::class.java, callback)

    fun getSoundTypeList(id: String, page: String, ps: String, callback: ResultCallback<SoundTypeListBean>) =
        get("api/sound/types", mapOf("id" to id, "page" to page, "ps" to ps), SoundTypeListBean::class.java, callback)

    fun getToolUser(callback: ResultCallback<ToolWalkUserModel>) =
        get("api/user/tool", emptyMap(), ToolWalkUserModel::class.java, callback)

    fun checkUpdate(versionCode: String, callback: ResultCallback<UpdateBean>) =
        get("api/version/check", mapOf("versionCode" to versionCode), UpdateBean::class.java, callback)

    /** Deletes the user's account on the server. Calls back (with null: the answer carries no data) only when that succeeded. */
    fun clearUser(callback: ResultCallback<Objects>) =
        post("api/user/clear", emptyMap(), Any::class.java) { if (it != null) callback.onResult(null) }

    fun get(path: String, query: Map<String, String>, type: Type, callback: ResultCallback<*>) {
        // Query values go through the URL builder, which encodes them. A base URL that cannot be
        // parsed makes toHttpUrl throw here, before the request is counted.
        val url = (baseUrl() + path).toHttpUrl().newBuilder().apply { query.forEach { (k, v) -> addQueryParameter(k, v) } }.build()
        send(Request.Builder().url(url).build(), type, callback)
    }

    fun post(path: String, form: Map<String, String>, type: Type, callback: ResultCallback<*>) {
        val body = FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()
        send(Request.Builder().url(baseUrl() + path).post(body).build(), type, callback)
    }

    @Suppress("UNCHECKED_CAST")
    private fun send(request: Request, type: Type, callback: ResultCallback<*>) {
        // The request is counted before it is enqueued and uncounted only inside deliver, so the
        // count covers the whole trip to the main thread.
        inFlight.incrementAndGet()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = deliver(null)

            override fun onResponse(call: Call, response: Response) {
                val result = response.use {
                    // A non-2xx status, a missing body or JSON that does not fit the type all end
                    // as null, and use closes the response either way.
                    runCatching { if (it.isSuccessful) gson.fromJson<Any>(it.body!!.charStream(), type) else null }.getOrNull()
                }
                deliver(result)
            }

            private fun deliver(result: Any?) {
                // OkHttp calls back on its own threads, so posting here moves every result,
                // success or failure, onto the main thread.
                main.post {
                    inFlight.decrementAndGet()
                    // The owner is checked when the answer arrives, not when the request was sent.
                    // A destroyed owner still has its request uncounted, but its callback is
                    // dropped; an owner that is null or not a LifecycleOwner always gets its
                    // callback.
                    val gone = (owner as? LifecycleOwner)?.lifecycle?.currentState == Lifecycle.State.DESTROYED
                    if (!gone) (callback as ResultCallback<Any>).onResult(result)
                }
            }
        })
    }

    companion object {
        /**
         * Shared by all instances: 10 seconds to connect and 15 seconds to read.
         */
        private val client = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()
        private val gson = Gson()
        private val main by lazy { Handler(Looper.getMainLooper()) }

        /** Requests sent whose callback has not run yet (tests wait for 0). */
        @JvmStatic
        val inFlight = AtomicInteger()

        @JvmStatic
        fun of(owner: Any?): ApiRepository {
            loadConfig()
            return ApiRepository(owner)
        }

        fun baseUrl(): String {
            val url = System.getProperty("api.base.url")
                ?: AppConfig.appContext.getString(com.garrilix.ddcd.R.string.api_base_url)
            // A base ending in v1 becomes v1/, so joining it with a path such as api/config puts
            // exactly one slash between them.
            return if (url.endsWith("/")) url else "$url/"
        }

        /**
         * Fetches the server's config values once per app start and stores them in unnamed.AppConfig
         * (getUrl/getInt/getString find them). Runs from AppConfig.onCreate and, until it succeeds,
         * again on the next ApiRepository.of.
         */
        @JvmStatic
        fun loadConfig() {
            val app = AppConfig.instance
            // Returns while a fetch is out or after one has succeeded, so at most one config
            // request is pending at a time.
            if (app.configLoaded || app.configLoading) return
            app.configLoading = true
            ApiRepository(null).get("api/config", emptyMap(), object : TypeToken<Map<String, String>>() {}.type,
                ResultCallback<Map<String, String>> { config ->
                    app.configLoading = false
                    // A failed fetch clears configLoading but leaves configLoaded false, so the
                    // next call to of sends the request again.
                    config ?: return@ResultCallback
                    // Every pair is stored as a string under its server key.
                    config.forEach { (k, v) -> unnamed.AppConfig.putString(k, v) }
                    app.configLoaded = true
                })
        }
    }
}
