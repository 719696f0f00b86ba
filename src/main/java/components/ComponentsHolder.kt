package components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.dradanix.ioliya.base.widget.state.ViewType

/**
 * Page-state holder. It puts contentView inside a FrameLayout (rootView), which takes the content's
 * place in its parent if it has one, and shows state views over the content: one item per
 * ViewType. Each holder gets its own instance of every item registered for the app through
 * registerComponents, and items added with addCallback replace those of the same type. A state
 * view is inflated the first time it is shown. While an empty or error view shows, the content is
 * hidden; the loading view is laid over the content.
 */
class ComponentsHolder(private val contentView: View, private var listener: ClickListener? = null) {

    val rootView: FrameLayout = FrameLayout(contentView.context)

    private val items = LinkedHashMap<ViewType, ItemBase>()

    init {
        val parent = contentView.parent as? ViewGroup
        if (parent != null) {
            val index = parent.indexOfChild(contentView)
            val params = contentView.layoutParams
            parent.removeViewAt(index)
            parent.addView(rootView, index, params)
        }
        rootView.addView(contentView, matchParent())
        for (itemClass in registered.values) {
            addCallback(itemClass.getDeclaredConstructor().newInstance())
        }
    }

    fun addCallback(item: ItemBase): ComponentsHolder {
        items.put(item.type, item)?.view?.let { rootView.removeView(it) }
        item.clickListener = listener
        return this
    }

    fun setOnReloadListener(listener: ClickListener) {
        this.listener = listener
        for (item in items.values) {
            item.clickListener = listener
        }
    }

    /**
     * Shows the state view of type and hands its item to block, typed as the caller asks (for
     * example EmptyContent or OffsetListener). Nothing happens when no item has that type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> showState(type: ViewType, block: (T) -> Unit) {
        val item = show(type) ?: return
        block(item as T)
    }

    fun showLoading() {
        show(ViewType.LOADING)
    }

    /** Loading has ended with content to show, so every state view is hidden. */
    fun hideLoading() {
        clear()
    }

    fun showEmpty() {
        show(ViewType.EMPTY)
    }

    fun hideEmpty() {
        hide(ViewType.EMPTY)
    }

    fun showContent() {
        clear()
    }

    /** Hides every state view, so only the content shows. */
    fun clear() {
        for (type in items.keys) {
            hide(type)
        }
    }

    private fun show(type: ViewType): ItemBase? {
        val item = items[type] ?: return null
        val view = item.view ?: item.onCreateView(LayoutInflater.from(rootView.context), rootView).also {
            item.view = it
            rootView.addView(it, matchParent())
        }
        view.visibility = View.VISIBLE
        view.bringToFront()
        updateContent()
        return item
    }

    private fun hide(type: ViewType) {
        items[type]?.view?.visibility = View.GONE
        updateContent()
    }

    private fun updateContent() {
        val covered = items.values.any { it.type != ViewType.LOADING && it.view?.visibility == View.VISIBLE }
        contentView.visibility = if (covered) View.INVISIBLE else View.VISIBLE
    }

    private fun matchParent() = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )

    /**
     * One page state: its type and the view it inflates. clickListener is the holder's listener.
     */
    abstract class ItemBase(val type: ViewType) {
        var clickListener: ClickListener? = null

        internal var view: View? = null

        abstract fun onCreateView(inflater: LayoutInflater, group: ViewGroup): View
    }

    /**
     * Collects the app-wide items; each registered item's class must have a no-argument
     * constructor, since every holder makes its own instance.
     */
    class ComponentRegistry {
        fun register(vararg items: ItemBase) {
            for (item in items) {
                registered[item.type] = item.javaClass
            }
        }
    }

    fun interface Registrar {
        fun register(registry: ComponentRegistry)
    }

    companion object {
        private val registered = LinkedHashMap<ViewType, Class<out ItemBase>>()

        fun registerComponents(registrar: Registrar) {
            registrar.register(ComponentRegistry())
        }
    }
}
