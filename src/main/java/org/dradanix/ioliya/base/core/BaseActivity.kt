/*
 * A base activity that builds its screen from a ViewBinding subclass named in its type argument.
 * It can add a title bar above the content and wrap the content in a ComponentsHolder that shows
 * loading and empty states. attachBaseContext stores the context and calls onContextReady.
 * onCreate then inflates the layout and calls onLayoutReady, initView and initData, in that order.
 * The hasTitleBar and loading flags are read only while inflating, so setNeedTitleBar and
 * setLoading must be called before that, for example in onContextReady. An insets listener sizes
 * the status bar spacer and reports changes of the top inset to onInsetsChanged.
 */
package org.dradanix.ioliya.base.core

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import components.ClickListener
import components.ComponentsHolder
import components.EmptyContent
import components.OffsetListener
import java.lang.reflect.ParameterizedType
import org.dradanix.ioliya.base.R
import org.dradanix.ioliya.base.databinding.ActivityBaseBinding
import org.dradanix.ioliya.base.databinding.TitleBarBinding
import org.dradanix.ioliya.base.ext.getStatusBarHeight
import org.dradanix.ioliya.base.widget.state.ViewType

/**
 * The runtime class's direct superclass must carry a concrete ViewBinding class as a type
 * argument, or getBindingClass throws.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    abstract fun initData()

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * Runs from attachBaseContext, before onCreate. mContext is already set at this point.
     */
    open fun onContextReady() {}

    open fun onLayoutReady() {}

    /**
     * Called only when the top system bar inset differs from the last one handled. A change to
     * left, right or bottom alone does not trigger it.
     */
    open fun onInsetsChanged(left: Int, top: Int, right: Int, bottom: Int) {}

    lateinit var binding: VB

    lateinit var baseBinding: ActivityBaseBinding

    lateinit var titleBarBinding: TitleBarBinding

    lateinit var mContext: Context

    private lateinit var fragmentActivity: FragmentActivity

    fun getFragmentActivity(): FragmentActivity = fragmentActivity

    /**
     * Decides whether the content is wrapped in a ComponentsHolder. clearPageState, showLoading,
     * hideLoading and hideEmpty return early when it is false.
     */
    private var loading: Boolean = false

    internal var hasTitleBar: Boolean = false

    lateinit var pageStateView: ComponentsHolder

    private val matchParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )

    /**
     * Last top inset handled. It starts at 0, so a first callback whose top inset is 0 changes
     * nothing and reports nothing.
     */
    private var statusBarHeight: Int = 0

    /**
     * These are color resource ids passed to ContextCompat.getColor, not color values.
     */
    var defaultBackgroundColor: Int = R.color.white

    var backgroundColor: Int = defaultBackgroundColor


    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        mContext = this
        fragmentActivity = this
        onContextReady()
    }

    /**
     * Finds the ViewBinding type argument declared on the direct superclass.
     */
    fun getBindingClass(): Class<*> {
        // Takes the first type argument that is a Class implementing ViewBinding. Type variables
        // and parameterized arguments are skipped. For example, a subclass declared as
        // BaseActivity<ActivityLoginBinding> yields ActivityLoginBinding.
        var targetClass: Class<*>? = null
        val genericSuperclass = javaClass.genericSuperclass
        if (genericSuperclass is ParameterizedType) {
            val actualTypeArguments = genericSuperclass.actualTypeArguments
            for (type in actualTypeArguments) {
                if (type is Class<*>) {
                    if (ViewBinding::class.java.isAssignableFrom(type)) {
                        targetClass = type
                        break
                    }
                }
            }
        }
        if (targetClass == null) {
            error("must extend ViewBinding")
        }
        return targetClass
    }

    open fun initStatusBar(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 and above, this stops the system from drawing a contrast scrim behind the
            // navigation bar in edge-to-edge mode.
            window.isNavigationBarContrastEnforced = false
        }
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            if (statusBarHeight != systemBars.top) {

                // With a title bar, the spacer view at its top is resized to the status bar
                // height, so the title text sits below the status bar.
                if (hasTitleBar) {

                    val layoutParams =
                        titleBarBinding.viewStatusBar.layoutParams as ConstraintLayout.LayoutParams

                    layoutParams.height = systemBars.top

                    titleBarBinding.viewStatusBar.layoutParams = layoutParams

                } else {

                    // Without a title bar, the padding is cleared and the content draws under the
                    // system bars. Subclasses can handle the insets in onInsetsChanged.
                    v.setPadding(0, 0, 0, 0)
                }


                onInsetsChanged(
                    systemBars.left,
                    systemBars.top,
                    systemBars.right,
                    systemBars.bottom
                )

                statusBarHeight = systemBars.top
            }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    open fun onClickRight(view: View) {

    }

    open fun setWindowBackground(){
        window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.white))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Edge-to-edge is enabled before super.onCreate.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setWindowBackground()
        // inflateLayout needs mContext from attachBaseContext, and binding exists only after this
        // call. initView and initData must therefore follow it.
        inflateLayout()
        onLayoutReady()
        initView(savedInstanceState)
        initData()
    }

    fun inflateLayout() {
        // Calls the generated static inflate(LayoutInflater) of the binding class
        val aClass = getBindingClass()
        val method = aClass.getMethod("inflate", LayoutInflater::class.java)
        // The generated inflate method is static, so it is invoked with a null receiver.
        val binding = method.invoke(null, layoutInflater) as VB
        this.binding = binding

        // The title bar and the content are stacked in baseBinding.root, with the title bar first.
        // The insets listener goes on this outer root.
        if (hasTitleBar) {
            this.baseBinding = ActivityBaseBinding.inflate(layoutInflater)
            val titleBarBinding = TitleBarBinding.inflate(layoutInflater)
            this.titleBarBinding = titleBarBinding
            titleBarBinding.actvCenterTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            titleBarBinding.acivBack.setImageResource(R.drawable.ic_back_black)
            titleBarBinding.root.setBackgroundColor(ContextCompat.getColor(mContext, defaultBackgroundColor))

            // The back button goes through finishSelf, so overriding finishSelf changes what back
            // does.
            titleBarBinding.acivBack.setOnClickListener(::dispatchClickBack)

            titleBarBinding.actvRightText.setOnClickListener(::dispatchClickRight)

            titleBarBinding.viewStatusBar.setBackgroundColor(ContextCompat.getColor(mContext, defaultBackgroundColor))

            baseBinding.root.addView(titleBarBinding.root, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))

            if (loading) {
                // The holder wraps binding.root, and its rootView is what gets added to the
                // layout.
                pageStateView = ComponentsHolder(binding.root, DefaultClickListener())
                baseBinding.root.addView(pageStateView.rootView, matchParams)
            } else {
                baseBinding.root.addView(binding.root, matchParams)
            }
            initStatusBar(baseBinding.root)
            setContentView(baseBinding.root)
        } else {
            // Without a title bar, the insets listener is attached to binding.root even when the
            // holder wraps it.
            initStatusBar(binding.root)
            if (loading) {
                pageStateView = ComponentsHolder(binding.root, DefaultClickListener())
                setContentView(pageStateView.rootView)
            } else {
                setContentView(binding.root)
            }
        }
    }

    private fun dispatchClickBack(view: View) {
        finishSelf()
    }

    private fun dispatchClickRight(view: View) {
        onClickRight(view)
    }

    open fun finishSelf() {
        finish()
    }

    /**
     * Takes effect only if called before inflateLayout runs in onCreate.
     */
    fun setNeedTitleBar(needTitleBar: Boolean) {
        this.hasTitleBar = needTitleBar
    }

    fun setTitleBarText(title: String) {
        if (!hasTitleBar) return
        // Guards against calls made before inflation, when titleBarBinding does not exist yet.
        if (!::titleBarBinding.isInitialized) return
        titleBarBinding.actvCenterTitle.text = title
    }

    private class DefaultClickListener : ClickListener

    fun showEmpty(content: String, image: Int) {
        // Any current state is cleared before the empty state is shown.
        clearPageState()
        pageStateView.showState(ViewType.EMPTY) { emptyContent: EmptyContent ->
            bindEmptyContentLegacy(content, image, emptyContent)
        }
    }

    private fun bindEmptyContentLegacy(
        content: String,
        image: Int,
        emptyContent: EmptyContent
    ) {
        emptyContent.content = content
        // An image of -1 keeps the EmptyContent's existing image and sets only the text.
        if (image == -1) return
        emptyContent.image = image
    }

    fun showEmptyContent(content: String, image: Int) {
        // Only the empty view is hidden first, unlike showEmpty, which clears the whole state.
        hideEmpty()
        pageStateView.showState(ViewType.EMPTY) { emptyContent: EmptyContent ->
            bindEmptyContent(content, image, emptyContent)
        }
    }

    private fun bindEmptyContent(
        content: String,
        image: Int,
        emptyContent: EmptyContent
    ) {
        emptyContent.content = content
        if (image == -1) return
        emptyContent.image = image
    }

    fun setLoading(loadingState: Boolean) {
        loading = loadingState
    }

    fun clearPageState() {
        if (loading) {
            if (::pageStateView.isInitialized) {
                pageStateView.clear()
            }
        }
    }

    fun showLoading() {
        if (!loading) return
        if (!::pageStateView.isInitialized) return
        pageStateView.apply {
            showLoading()
            showState(ViewType.LOADING) { offsetListener: OffsetListener ->
                applyLoadingTopOffset(offsetListener)
            }
        }
    }

    private fun applyLoadingTopOffset(offsetListener: OffsetListener) {
        // The loading view is pushed down by the status bar height plus 48dp. Pixels come from
        // system display metrics. For example, at density 3.0 with a 72px status bar, 72 + 144 =
        // 216px.
        val statusBarHeight = getStatusBarHeight()
        val titleBarHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            48f,
            Resources.getSystem().displayMetrics
        ).toInt()
        val totalTopOffset = statusBarHeight + titleBarHeight
        offsetListener.onOffset(totalTopOffset)
    }

    fun hideLoading() {
        if (!loading) return
        if (::pageStateView.isInitialized) {
            // Nothing happens when loading is off or the holder was never built.
            pageStateView.hideLoading()
        }
    }

    fun hideEmpty() {
        if (!loading) return
        if (::pageStateView.isInitialized) {
            pageStateView.hideEmpty()
        }
    }
}
