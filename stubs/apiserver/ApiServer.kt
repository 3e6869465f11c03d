// Stand-in for the app's HTTP API server: keeps its data in memory, seeded from api-data.json beside this file.
package apiserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import kotlin.math.PI
import kotlin.math.sin

/** One call: its query and form parameters, and the server's own address ("http://host:port"). */
class Call(val params: Map<String, String>, val base: String)

/**
 * Routes are "METHOD /path" -> handler; a handler answers an object sent as JSON, or null for 404.
 * Each module adds its routes in its own file (see ToolRoutes). Strings in the data that start with
 * "{base}" are sent with the server's address in its place.
 */
class ApiServer(dataFile: File = File(System.getProperty("api.data.file") ?: "stubs/apiserver/api-data.json")) {
    val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    val routes = HashMap<String, (Call) -> Any?>()
    private val gson = Gson()
    private var server: HttpServer? = null

    init {
        ToolRoutes.install(this)
        AnswerRoutes.install(this)
        WalkRoutes(this).install()
    }

    /** Starts on loopback ([port] 0: a free one) and returns the base URL, ending in "/". */
    fun start(port: Int = 0): String {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex -> ex.use { handle(it) } }
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}/"
    }

    fun stop() = server?.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val base = "http://127.0.0.1:${ex.localAddress.port}"
        when {
            path.startsWith("/img/") -> send(ex, 200, "image/png", png(path))
            path.startsWith("/media/") -> send(ex, 200, "audio/wav", wav())
            path.startsWith("/page/") -> {
                val page = data.getAsJsonObject("pages").get(path.removePrefix("/page/"))?.asString
                if (page == null) send(ex, 404, "text/plain", byteArrayOf())
                else send(ex, 200, "text/html; charset=utf-8", page.toByteArray())
            }
            else -> {
                val params = parse(ex.requestURI.rawQuery) + parse(ex.requestBody.readBytes().toString(Charsets.UTF_8))
                val answer = synchronized(this) { routes["${ex.requestMethod} $path"]?.invoke(Call(params, base)) }
                if (answer == null) send(ex, 404, "application/json", "{}".toByteArray())
                else {
                    val json = (if (answer is JsonElement) answer.toString() else gson.toJson(answer)).replace("{base}", base)
                    send(ex, 200, "application/json; charset=utf-8", json.toByteArray())
                }
            }
        }
    }

    private fun send(ex: HttpExchange, code: Int, type: String, body: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.write(body)
    }

    private fun parse(s: String?): Map<String, String> = s.orEmpty().split('&').filter { '=' in it }.associate {
        val (k, v) = it.split('=', limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    /** A 64x64 placeholder: a filled circle in a colour taken from the name, on a light ground. */
    private fun png(name: String): ByteArray {
        val size = 64
        val c = name.hashCode()
        val raw = ByteArrayOutputStream()
        for (y in 0 until size) {
            raw.write(0)
            for (x in 0 until size) {
                val inside = (x - 32) * (x - 32) + (y - 32) * (y - 32) < 28 * 28
                if (inside) { raw.write(c shr 16 and 0x7f); raw.write(c shr 8 and 0x7f); raw.write(c and 0x7f) }
                else repeat(3) { raw.write(0xee) }
            }
        }
        val out = ByteArrayOutputStream()
        val d = DataOutputStream(out)
        d.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        fun chunk(type: String, body: ByteArray) {
            d.writeInt(body.size)
            val tb = type.toByteArray() + body
            d.write(tb)
            d.writeInt(CRC32().apply { update(tb) }.value.toInt())
        }
        val ihdr = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(size); writeInt(size); write(byteArrayOf(8, 2, 0, 0, 0)) } }
        chunk("IHDR", ihdr.toByteArray())
        chunk("IDAT", ByteArrayOutputStream().also { DeflaterOutputStream(it).use { z -> z.write(raw.toByteArray()) } }.toByteArray())
        chunk("IEND", byteArrayOf())
        return out.toByteArray()
    }

    /** Half a second of a 440 Hz tone: 8 kHz, 16-bit mono PCM. */
    private fun wav(): ByteArray {
        val rate = 8000
        val samples = rate / 2
        val out = ByteArrayOutputStream()
        fun le(v: Int, n: Int) = repeat(n) { out.write(v shr (8 * it) and 0xff) }
        out.write("RIFF".toByteArray()); le(36 + samples * 2, 4); out.write("WAVEfmt ".toByteArray())
        le(16, 4); le(1, 2); le(1, 2); le(rate, 4); le(rate * 2, 4); le(2, 2); le(16, 2)
        out.write("data".toByteArray()); le(samples * 2, 4)
        for (i in 0 until samples) le((sin(2 * PI * 440 * i / rate) * 8000).toInt(), 2)
        return out.toByteArray()
    }

    companion object {
        /** Runs the server: args[0] the port (default 8080). */
        @JvmStatic
        fun main(args: Array<String>) {
            val url = ApiServer().start(args.firstOrNull()?.toInt() ?: 8080)
            println("API server stand-in on $url")
        }
    }
}
