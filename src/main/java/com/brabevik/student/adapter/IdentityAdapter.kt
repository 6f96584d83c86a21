/*
 * Binds each Identity to a single text row. The row shows call as its text and copies isSelected
 * into the view's selected state. The non-null assertions throw if a null holder or item is passed
 * in.
 */
package com.brabevik.student.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brabevik.student.R
import com.brabevik.student.model.Identity

class IdentityAdapter(data: List<Identity>) :
    BaseQuickAdapter<Identity, BaseViewHolder>(R.layout.layout_identity_item, data) {
    override fun convert(helper: BaseViewHolder?, item: Identity?) {
        item!!
        helper!!.getView<TextView>(R.id.identity_tv).run {
            isSelected = item.isSelected
            text = item.call
        }
    }
}
