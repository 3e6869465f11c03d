package unnamed

/** What the wallet hears back from an Alipay binding. */
interface WalletCallback {
    fun onBindZfbSuccess()
    fun onBindZfbFailed(err: String?)
}
