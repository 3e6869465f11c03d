/*
 * A base for data-binding fragments that reads its view model and binding classes from the
 * subclass's generic superclass, so subclasses only declare the type arguments. onCreateView makes
 * both, and onViewCreated then runs the hooks. viewReady marks the span from after createObserver
 * until onDestroyView. mActivity is set in onAttach, so every hook can use it, but nothing before
 * attachment can.
 */
package com.garrilix.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * A screen with a view model [VM] (made for this fragment) and a binding [DB]. The binding is
 * inflated from [layoutId] when that is set, else through DB's static inflate. After the view is
 * made: initView, createObserver, initData.
 */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {
    /**
     * All three are set during creation and read in the hooks. Being lateinit, reading them
     * earlier throws.
     */
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    lateinit var mActivity: AppCompatActivity

    private var viewReady = false

    /** The layout to inflate; 0: take it from DB's static inflate. */
    open fun layoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    /** True while the view is not there to show results (not made yet, or destroyed). */
    fun isLoading(): Boolean = !viewReady

    /** True when the fragment is no longer attached or has no view. */
    val isDetachedState: Boolean get() = !isAdded || view == null

    /** Opens [fragment] in a new activity. */
    fun startFragment(fragment: Fragment) = BaseReplaceFragmentActivity.start(fragment, mActivity)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val types = typeArguments()
        // Scoped to this fragment, so the same instance comes back across view recreations while
        // the fragment is kept.
        mViewModel = ViewModelProvider(this)[types[0] as Class<VM>]
        // Either path yields a DB. The fallback calls the static inflate(LayoutInflater,
        // ViewGroup, boolean) that generated binding classes carry, without attaching to the
        // container.
        mDatabind = if (layoutId() != 0) DataBindingUtil.inflate(inflater, layoutId(), container, false)
        else (types[1] as Class<*>).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as DB
        // Lets LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        createObserver()
        // Set after createObserver and before initData, so isLoading still reads true inside
        // initView and createObserver.
        viewReady = true
        initData()
    }

    override fun onDestroyView() {
        // Cleared first, so isLoading reads true while the view is being torn down.
        viewReady = false
        super.onDestroyView()
    }

    /**
     * Walks up from the runtime class until a superclass is generic, so a subclass of a subclass
     * still finds the arguments. It takes the first parameterized superclass it meets, which must
     * list VM and DB first. For example, X : BaseVmDbFragment<A, B> gives [A, B].
     */
    private fun typeArguments(): Array<java.lang.reflect.Type> {
        var type = javaClass.genericSuperclass
        var cls: Class<*> = javaClass
        while (type !is ParameterizedType) {
            cls = cls.superclass
            type = cls.genericSuperclass
        }
        return type.actualTypeArguments
    }
}
