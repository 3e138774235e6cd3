/*
 * Lists certificate records, each row showing the certificate photo and its type. setData replaces
 * the list and redraws it. Binding loads the photo from the fixed server prefix joined with the
 * record's path. Tapping the photo opens the full-image screen with the relative path.
 */
package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.CertificateBean;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.ui.activity.ImageActivity;

import java.util.List;

public class ProfessionalCertificateAdapter extends RecyclerView.Adapter<ProfessionalCertificateAdapter.ViewHolder> {
    List<CertificateBean.ObjBean.RecordsBean> mData;


    /**
     * Keeps the list reference as given and redraws every row. A null list shows no rows.
     */
    public void setData(List<CertificateBean.ObjBean.RecordsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    private Context context;

    public ProfessionalCertificateAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_professional_certificate, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CertificateBean.ObjBean.RecordsBean recordsBean = mData.get(position);
        // The certificate path is relative, so it is joined to the fixed server prefix before the
        // centre-crop load.
        DSImageUtils.loadCenterCrop(context,"https://203.0.113.10:8080"+recordsBean.getCertificatephotoaddress(),holder.mIvCertificate);
        holder.mTvCertificateType.setText(recordsBean.getCertificatetype());


        holder.mIvCertificate.setOnClickListener(v->{
            Intent intent = new Intent(context, ImageActivity.class);
            // The image screen gets the relative path, not the prefixed URL used for loading
            // above.
            intent.putExtra("image_path",recordsBean.getCertificatephotoaddress());
            context.startActivity(intent);
        });
    }

    /**
     * Holds the photo view and the type label from item_professional_certificate, looked up once
     * per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private AppCompatImageView mIvCertificate;
        private AppCompatTextView mTvCertificateType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            mIvCertificate = (AppCompatImageView) itemView.findViewById(R.id.iv_certificate);
            mTvCertificateType = (AppCompatTextView) itemView.findViewById(R.id.tv_certificate_type);

        }
    }
}
