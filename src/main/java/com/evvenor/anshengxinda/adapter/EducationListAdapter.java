/*
 * Lists education records, with each row showing school, time and major. Tapping a row opens
 * EducationActivity with that record. setList replaces the list and refreshes all rows, and a null
 * list counts as empty. Row views are looked up once in the holder and refilled on each bind.
 */
package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.EducationInfo;
import com.evvenor.anshengxinda.ui.activity.EducationActivity;

import java.util.List;

/**
 * 教育经历列表
 *
 */
public class EducationListAdapter extends RecyclerView.Adapter<EducationListAdapter.EducationViewHolder> {
    private List<EducationInfo.ObjBean.RecordsBean> mList;
    private Context mContext;
    public EducationListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<EducationInfo.ObjBean.RecordsBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EducationListAdapter.EducationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_education, parent, false);
        return new EducationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EducationListAdapter.EducationViewHolder holder, int position) {
        // mList is non-null here, because getItemCount returns 0 when it is null and so no row is
        // bound.
        EducationInfo.ObjBean.RecordsBean recordsBean = mList.get(position);
        holder.tv_school_name.setText(recordsBean.getSchool());
        holder.tv_school_time.setText(recordsBean.getEducationtime());
        holder.tv_zhuanye.setText(recordsBean.getMajor());
        // A new listener is set on every bind so that it captures the record at the current
        // position. A recycled row therefore opens the record it shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EducationActivity.class);
                // EducationActivity receives from as 101 and the record under the key
                // EducationInfo. The record type must be Serializable or Parcelable for putExtra
                // to accept it.
                intent.putExtra("from",101);
                intent.putExtra("EducationInfo",recordsBean);
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class EducationViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_school_name, tv_school_time, tv_zhuanye;

        public EducationViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_school_name = itemView.findViewById(R.id.tv_school_name);
            tv_school_time = itemView.findViewById(R.id.tv_school_time);
            tv_zhuanye = itemView.findViewById(R.id.tv_zhuanye);
        }
    }
}
