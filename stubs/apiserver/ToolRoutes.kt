// Stand-in for the app's HTTP API server: the tool app's routes.
package apiserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object ToolRoutes {
    fun install(server: ApiServer) {
        val data = server.data
        server.routes["GET /api/config"] = { data.getAsJsonObject("config") }
        server.routes["GET /api/video/types"] = { page(data.getAsJsonObject("videoTypes"), it) }
        server.routes["GET /api/sound/types"] = { page(data.getAsJsonObject("soundTypes"), it) }
        server.routes["GET /api/user/tool"] = { JsonObject().apply { add("data", data.getAsJsonObject("user")) } }
        server.routes["POST /api/user/clear"] = {
            // The account is gone: the user page falls back to a new user's avatar.
            data.getAsJsonObject("user").addProperty("avatar", data.get("defaultAvatar").asString)
            JsonObject().apply { addProperty("ok", true) }
        }
        server.routes["GET /api/version/check"] = { data.getAsJsonObject("latestVersion") }
    }

    /**
     * Page `page` (from 0) of `ps` items of type `id`. A page past the end answers retcode "2000";
     * the first page of a type with no items answers an empty list.
     */
    private fun page(types: JsonObject, call: Call): JsonObject {
        val items = types.getAsJsonArray(call.params["id"]) ?: JsonArray()
        val page = call.params["page"]?.toIntOrNull() ?: 0
        val ps = call.params["ps"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
        val slice = JsonArray()
        for (i in page * ps until minOf(items.size(), (page + 1) * ps)) slice.add(items[i])
        val inner = JsonObject()
        inner.addProperty("retcode", if (slice.isEmpty && page > 0) "2000" else "0000")
        inner.add("data", slice)
        return JsonObject().apply { add("data", inner) }
    }
}
