package com.brabevik.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.StudentInfoItem;
import com.brabevik.student.utils.GlideUtils;

import java.util.List;

/**
 * @describle:我的证书
 */

public class StudentInfoCertificatesActivityAdapter extends BaseQuickAdapter<StudentInfoItem.DataBean.CertificatesBean, BaseViewHolder> {
    public StudentInfoCertificatesActivityAdapter(int layoutResId, List<StudentInfoItem.DataBean.CertificatesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentInfoItem.DataBean.CertificatesBean item) {
        // Only the first image is loaded. With no images an empty path is loaded, which shows the
        // placeholder and cancels a recycled row's load of its previous item's image.
        if (item.getImages().size() != 0)
            GlideUtils.loadImageViewHolderAndErr(item.getImages().get(0),helper.getView(R.id.image),R.drawable.image_general_circle,R.drawable.image_general_circle);
        else
            GlideUtils.loadImageViewHolderAndErr("",helper.getView(R.id.image),R.drawable.image_general_circle,R.drawable.image_general_circle);
        helper.setText(R.id.certificateName,item.getCertificateName());
        helper.setText(R.id.certificateNumber,"证书编号:"+item.getCertificateNumber());
    }
}
