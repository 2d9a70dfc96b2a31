package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.view.inflate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference

/**
 * One view type's layout, binding and click callbacks; context is lateinit, so reading it before
 * assignment throws.
 */
@Suppress("UNCHECKED_CAST")
abstract class ItemProvider<T> {

    internal lateinit var context: Context

    /**
     * Held weakly so the provider never keeps its adapter alive; adapter is null before setAdapter
     * or after collection.
     */
    private var adapterRef: WeakReference<BaseProviderMultiAdapter<T>>? = null

    open val adapter: BaseProviderMultiAdapter<T>?
        get() = adapterRef?.get()

    internal fun setAdapter(adapter: BaseProviderMultiAdapter<T>) {
        this.adapterRef = WeakReference(adapter)
    }

    /**
     * Created on first access without locking, so use from one thread only; lists keep insertion
     * order and duplicates.
     */
    val childClickViewIds: ArrayList<Int> by lazy(mode = LazyThreadSafetyMode.NONE, ChildIdListFactory)
    val childLongClickViewIds: ArrayList<Int> by lazy(mode = LazyThreadSafetyMode.NONE, ViewIdListFactory)

    /**
     *
     * EN
     * set the view's id when you want to listen the view's longClick events
     * CN
     * 设置需要点击的长按事件id
     *
     */
    fun addChildLongClickViewIds(@IdRes vararg ids: Int) {
        // An id already present is appended again, not skipped.
        for (id in ids) {
            childLongClickViewIds.add(id)
        }
    }

    /**
     *
     * EN
     * set the view's id when you want to listen the view's click events
     * CN
     *
     * 设置需要点击的事件id
     *
     */
    fun addChildClickViewIds(@IdRes vararg ids: Int) {
        for (id in ids) {
            childClickViewIds.add(id)
        }
    }

    /**
     * CN
     * 必填
     * return viewType
     *
     * EN
     * the itemViewType
     * required
     */
    abstract fun getItemViewType(): Int

    /**
     * CN
     * 必填
     * 返回item布局文件的id
     *
     * EN
     * required
     * return layout resource
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * CN
     * 选填
     * 复写该方法处理viewHolder的创建部分
     *
     * 例如：多类型的布局需要设置某些监听器
     * EN
     * optional
     *
     * example: if you have multiple types of layouts,
     * you need to set listeners for some type special layout
     */
    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
    }

    /**
     * CN
     * 自定义的创建布局的方法
     *
     * EN
     * custom layout creation
     */
    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflates with parent's layout params but leaves the view unattached, as a recycler
        // holder requires.
        return BaseViewHolder(parent.inflate(getLayoutId()))
    }

    /**
     * CN
     * 选填
     * 参考BaseQuickAdapter的onViewAttachedToWindow方法的复写
     *
     * EN
     * optional
     * reference BaseQuickAdapter's onViewAttachedToWindow()
     *
     * @param holder
     */
    open fun onViewAttachedToWindow(holder: BaseViewHolder) {
    }

    /**
     * CN
     * 选填
     * 参考BaseQuickAdapter的onViewDetachedFromWindow方法的复写
     *
     * EN
     * optional
     * reference BaseQuickAdapter's onViewDetachedFromWindow()
     *
     * @param holder
     */
    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {

    }

    /**
     * CN
     * 必填
     * 处理item布局的转换
     *
     * EN
     * required
     * process layout transformations
     */
    abstract fun convert(helper: BaseViewHolder, data: T)


    /**
     * CN
     * 选填
     * A convert operation that handles notifyItemChanged(int position, @Nullable Object payload)
     * "payloads" Implement logical transformations to reduce refresh overhead
     *
     * EN
     * optional
     *
     * @see .convert
     */
    open fun convert(helper: BaseViewHolder, data: T, payloads: List<Any?>) {

    }

    /**
     * CN
     * 选填
     *
     * 整体item的点击事件
     *
     * EN
     * optional
     * all item click events
     */
    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    /**
     * CN
     * 选填
     *
     * 整体item的长按事件
     *
     * EN
     * optional
     * all item longClick events
     */
    open fun onLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        // Default false leaves the long click unconsumed.
        return false
    }

    /**
     * CN
     * 选填
     *
     * 子项item的点击事件
     * 需要结合[childClickViewIds]使用
     *
     * EN
     * optional
     * child item click events
     * need to be used in conjunction with childClickViewIds
     */
    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    /**
     * CN
     * 选填
     *
     * 子项item的长按事件
     *
     * EN
     * optional
     *
     * child item longClick events
     */
    open fun onChildLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        // Default false leaves the child long click unconsumed.
        return false
    }
}
