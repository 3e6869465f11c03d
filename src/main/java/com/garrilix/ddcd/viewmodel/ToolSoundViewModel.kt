/*
 * Declares a BaseViewModel subclass with no state or methods of its own.
 */
package com.garrilix.ddcd.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolSoundViewModel : BaseViewModel() {

}
