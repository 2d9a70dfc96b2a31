/*
 * Narrows the adapter inherited from ItemProvider to BaseNodeAdapter, returning null when it is
 * any other type.
 */
package com.chad.library.adapter.base.provider

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

abstract class BaseNodeProvider : ItemProvider<BaseNode>() {

    override val adapter: BaseNodeAdapter?
        get() = super.adapter as? BaseNodeAdapter
}
