/*
 * Lists people records with a circular header image, a name and an age/height line. Tapping a row
 * opens SecurityResumeActivity with the whole record as the "arg_resume" extra. Unlike the
 * tag-based adapters beside it, this one sets the click listener in onBindViewHolder and captures
 * the bound record directly.
 */
package com.evvenor.anshengxinda.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.SecurityListBean;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.ui.activity.SecurityResumeActivity;
import com.evvenor.anshengxinda.ui.widget.MyCircleImageView;

import java.util.List;

public class SecurityListAdapter extends RecyclerView.Adapter<SecurityListAdapter.ViewHolder> {

    /**
     * Stays null until setData is called, which makes getItemCount return 0.
     */
    List<SecurityListBean.ObjBean> mData;
    private Context context;

    public void setData(List<SecurityListBean.ObjBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public SecurityListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_security_list, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SecurityListBean.ObjBean securityBean = mData.get(position);
        // A new lambda on each bind replaces the previous one, so a recycled row always opens the
        // record it currently shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, SecurityResumeActivity.class);
            intent.putExtra("arg_resume", securityBean);
            context.startActivity(intent);
        });

        // The URL is the fixed host prefix followed directly by getHeadimg's value with no
        // separator added, so a value "/img/a.png" yields the prefix plus "/img/a.png"; a null
        // value becomes the text "null".
        DSImageUtils.loadCenterCrop(context, "https://203.0.113.10:8080" + securityBean.getHeadimg(), holder.mIvSecurityHeader);
        holder.mTvName.setText(securityBean.getNames());
        // For example, age 25 and height 180 render as "25" plus the age suffix, then " | 180cm".
        holder.mTvInfo.setText(securityBean.getAges() + "岁 | " + securityBean.getHeight() + "cm");
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private MyCircleImageView mIvSecurityHeader;
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvSecurityHeader = itemView.findViewById(R.id.iv_security_header);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvInfo = itemView.findViewById(R.id.tv_info);
        }
    }
}
