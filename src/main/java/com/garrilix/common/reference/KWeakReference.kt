package com.garrilix.common.reference

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property delegate that holds its value weakly: it reads null once the value is collected. */
class KWeakReference<T>(value: T? = null) : ReadWriteProperty<Any?, T?> {
    private var ref = WeakReference(value)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = ref.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) { ref = WeakReference(value) }
}
