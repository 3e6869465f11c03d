// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): the view model base its screens extend.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Empty here; JetpackMvvm's BaseViewModel also carries its loading-dialog events.
 */
open class BaseViewModel : ViewModel()
