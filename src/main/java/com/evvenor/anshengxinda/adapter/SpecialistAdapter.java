/*
 * Lists expert records with a name, a work company and a prefixed skills line. Tapping a row opens
 * ExpertIntroductionActivity with the record as the "arg_expert_info" extra. setData swaps the
 * list reference and redraws all rows. onBindViewHolder stores each record as its row's tag, and
 * the listener created once per holder reads it back, so a click does nothing until the row has
 * been bound.
 */
package com.evvenor.anshengxinda.adapter;

import android.annotation.SuppressLint;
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
import com.evvenor.anshengxinda.bean.ExpertsListBean;
import com.evvenor.anshengxinda.ui.activity.security_company.ExpertIntroductionActivity;

import java.util.List;

public class SpecialistAdapter extends RecyclerView.Adapter<SpecialistAdapter.ViewHolder> {

    /**
     * Stays null until setData is called, which makes getItemCount return 0.
     */
    List<ExpertsListBean.ObjBean.RecordsBean> mData;
    private Context context;

    public void setData(List<ExpertsListBean.ObjBean.RecordsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public SpecialistAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_specialist, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExpertsListBean.ObjBean.RecordsBean recordsBean = mData.get(position);

        holder.mTvSpecialistName.setText(recordsBean.getName());
        holder.mTvSpecialistCompany.setText(recordsBean.getWorkcompany());
        // A fixed label prefix comes before getShancarea; a null value shows as "null" after the
        // prefix.
        holder.mTvSpecialistSkills.setText("擅长领域：" + recordsBean.getShancarea());

        // Refreshed on every bind so that a recycled row opens its current expert.
        holder.itemView.setTag(recordsBean);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView mIvSpecialistHeader;
        private AppCompatTextView mTvSpecialistName;
        private AppCompatTextView mTvSpecialistCompany;
        private AppCompatTextView mTvSpecialistSkills;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvSpecialistHeader = itemView.findViewById(R.id.iv_specialist_header);
            mTvSpecialistName = itemView.findViewById(R.id.tv_specialist_name);
            mTvSpecialistCompany = itemView.findViewById(R.id.tv_specialist_company);
            mTvSpecialistSkills = itemView.findViewById(R.id.tv_specialist_skills);

            // Created once per holder. It ignores a null tag and any tag that isn't an expert
            // record.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag == null)
                        return;

                    if (tag instanceof ExpertsListBean.ObjBean.RecordsBean) {
                        ExpertsListBean.ObjBean.RecordsBean recordsBean = (ExpertsListBean.ObjBean.RecordsBean) tag;
                        Intent intent = new Intent(context, ExpertIntroductionActivity.class);
                        // The record type must be Serializable or Parcelable for this putExtra
                        // overload to apply.
                        intent.putExtra("arg_expert_info", recordsBean);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
