/*
 * Renders one row per bindable student. Name, number and school are shown as text, and the avatar
 * is loaded as a circle from url, with student_header as both placeholder and error image. The
 * bind icon is chosen from bindStatus.
 */
package com.brabevik.student.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brabevik.student.R
import com.brabevik.student.model.BindStudentList
import com.brabevik.student.utils.GlideUtils

class QueryStudyAdapter(data: List<BindStudentList.DataBean>) :
    BaseQuickAdapter<BindStudentList.DataBean, BaseViewHolder>(R.layout.layout_query_study_item, data) {
    override fun convert(helper: BaseViewHolder?, item: BindStudentList.DataBean?) {
        item!!
        helper!!.setText(R.id.studentName, item.studentName).setText(R.id.number, item.number)
            .setText(R.id.school_name, item.schoolName)
        GlideUtils.loadCircleImageViewHolderAndErr(
            item.url,
            helper.getView(R.id.head_img), R.mipmap.student_header, R.mipmap.student_header
        )
        helper.getView<ImageView>(R.id.bindStatus).run {
            // Only 0 shows the unchecked icon; any other value shows the checked one, which
            // matches the 0/1 toggle in QueryStudyArchivesActivity.
            if (item.bindStatus == 0) {
                setImageResource(R.mipmap.bind_student_nc)
            } else {
                setImageResource(R.mipmap.bind_student_c)
            }
        }
    }
}
