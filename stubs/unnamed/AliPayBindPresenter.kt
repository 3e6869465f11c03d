// Stand-in for the Alipay account binding (Alipay SDK authorisation): the user's consent is taken as
// given and yields a fresh auth code, which is bound through the API server's bindZfb call; the
// listener hears the server's answer. AlipayBindHelper is the same thing under another name.
package unnamed

import androidx.fragment.app.FragmentActivity
import com.garrilix.common.network.ApiRepository
import com.garrilix.common.network.bindZfb
import java.util.UUID

interface AliPayBindListener {
    fun onBindSuccess()
    fun onBindFailure(errMessage: String?)
}

typealias AlipayBindHelper = AliPayBindPresenter

class AliPayBindPresenter(private val activity: FragmentActivity?, private val listener: AliPayBindListener) {

    /** Authorises with Alipay and binds the account on the server. */
    fun start() {
        val owner = activity ?: return listener.onBindFailure("no activity")
        val authCode = UUID.randomUUID().toString().replace("-", "")
        ApiRepository.of(owner).bindZfb(authCode) { ok ->
            if (ok == true) listener.onBindSuccess() else listener.onBindFailure("绑定失败")
        }
    }

    fun bindAlipay() = start()
}
