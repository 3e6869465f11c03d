/*
 * Implementers write only the two Zfb methods; the default overrides forward success, and the
 * failure message (possibly null) unchanged.
 */
package unnamed

/** What the wallet hears back from an Alipay binding (the AliPayBindListener calls, under the wallet's names). */
interface WalletCallback : AliPayBindListener {
    fun onBindZfbSuccess()
    fun onBindZfbFailed(err: String?)

    override fun onBindSuccess() = onBindZfbSuccess()
    override fun onBindFailure(errMessage: String?) = onBindZfbFailed(errMessage)
}
