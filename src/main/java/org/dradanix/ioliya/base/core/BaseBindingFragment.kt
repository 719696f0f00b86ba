/*
 * Base fragment that inflates its view binding by reflection from the binding type its subclass
 * names, optionally wraps the root in a ComponentsHolder, and drives subclass hooks in a fixed
 * order. onAttach stores the context and activity and then calls onAttached, onCreateView inflates
 * the binding, onViewCreated calls initView then initData, and the first onResume while not hidden
 * calls lazyLoad. The loaded flag keeps lazyLoad from running again until onDestroy clears it.
 */
package org.dradanix.ioliya.base.core

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Objects
import components.ClickListener
import components.ComponentsHolder

/**
 * Fragment base that inflates its ViewBinding from the generic type argument.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    private var viewBinding: ViewBinding? = null
    private lateinit var mContext: Context //上下文
    lateinit var fragmentActivity: FragmentActivity //Activity
    //loading是否初始化（初始化一次之后不能再初始化）
    protected var loaded = false

    /**
     * Finds the binding class's static inflate(LayoutInflater) and calls it with a null receiver,
     * which works because generated view bindings declare that method static.
     */
    private fun inflateBinding(): ViewBinding {
        val className = getBindingClass()
        val inflateMethod = className.getMethod("inflate", LayoutInflater::class.java)
        return inflateMethod.invoke(null, layoutInflater) as ViewBinding
    }

    /**
     * Throws IllegalStateException if read before onCreateView has inflated the binding.
     */
    @Suppress("UNCHECKED_CAST")
    val binding: VB
        get() = checkNotNull(viewBinding) as VB

    fun getNonNullContext(): Context {
        return mContext
    }


    // 使用反射获取泛型绑定类
    private fun getBindingClass(): Class<*> {
        var type: Type? = null
        // Only the direct superclass is inspected: for HomeFragment :
        // BaseBindingFragment<FragmentHomeBinding>() the argument FragmentHomeBinding is found,
        // but a subclass of HomeFragment sees a non-generic superclass and ends in error().
        val genericSuperclass = javaClass.genericSuperclass
        if (genericSuperclass is ParameterizedType) {
            type = genericSuperclass.actualTypeArguments.find { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) }
        }
        return type as? Class<*> ?: error("泛型参数必须继承自 ViewBinding")
    }

    fun setContext(context: Context) {
        this.mContext = context
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setContext(context)
        fragmentActivity = requireActivity()
        onAttached()
    }


    open fun onAttached(){

    }

    var statusEnabled = false
    var statusLayout: ComponentsHolder? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = inflateBinding()
        var view = viewBinding!!.root
        //需要载入错误页面等状态页道路直接传入了要被控制的真实view
        if (statusEnabled) {
            statusLayout = ComponentsHolder(Objects.requireNonNull(viewBinding!!.root), object : ClickListener {
                override fun onClick(v: View?) {
                    super.onClick(v)
                }
            })
            view = statusLayout!!.rootView

        }

        return view
    }


    override fun onDestroy() {
        super.onDestroy()
        loaded = false
    }


    override fun onResume() {
        super.onResume()
        // lazyLoad runs on the first resume while the fragment is not hidden; a hidden fragment
        // waits for a later resume.
        if (!loaded) {
            if (!isHidden) {
                lazyLoad()
                loaded = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    abstract fun initView()

    open fun initData() {

    }

    //loading初始化预留
    abstract fun lazyLoad()
}
