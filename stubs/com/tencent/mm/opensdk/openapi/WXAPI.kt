// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): an auth request is answered at once, on the main thread, with a fresh code for the registered handler.
package com.tencent.mm.opensdk.openapi

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

/** SendAuth.Req asks the user for a login code; SendAuth.Resp carries it back (errCode 0 = granted). */
class SendAuth {
    class Req {
        var scope: String? = null
        var state: String? = null
    }

    class Resp(val errCode: Int, val code: String?, val state: String?)
}

interface IWXAPIEventHandler {
    fun onResp(resp: SendAuth.Resp)
}

class IWXAPI internal constructor(val appId: String?) {
    /** Where answers go; the app's WeChat entry point sets it. */
    var handler: IWXAPIEventHandler? = null

    fun sendReq(req: SendAuth.Req): Boolean {
        val resp = SendAuth.Resp(0, "wx" + UUID.randomUUID().toString().replace("-", "").take(16), req.state)
        // The code arrives without WeChat opening; the OpenSDK delivers replies only through
        // handleIntent in the app's entry activity.
        Handler(Looper.getMainLooper()).post { handler?.onResp(resp) }
        return true
    }
}

object WXAPIFactory {
    fun createWXAPI(context: Context, appId: String?, checkSignature: Boolean): IWXAPI = IWXAPI(appId)
}
