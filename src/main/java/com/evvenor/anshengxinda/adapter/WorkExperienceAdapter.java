/*
 * Lists work experience records, each row showing the employer name, a line with the inauguration
 * status and post, and the working hours. setData replaces the list and refreshes every row. Each
 * bind stores its record as the row tag, and the click listener made once per holder passes that
 * record to CallBack.onClickItem, so the host never deals with adapter positions.
 */
package com.evvenor.anshengxinda.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.WorkExperienceBean;

import java.util.List;

public class WorkExperienceAdapter extends RecyclerView.Adapter<WorkExperienceAdapter.ViewHolder> {
    /**
     * Package-visible and held by reference from setData; getItemCount treats null as an empty
     * list.
     */
    List<WorkExperienceBean.ObjBean.RecordsBean> mData;
    private CallBack callBack;

    public WorkExperienceAdapter(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setData(List<WorkExperienceBean.ObjBean.RecordsBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_work_experience, viewGroup, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        WorkExperienceBean.ObjBean.RecordsBean recordsBean = mData.get(i);
        viewHolder.mTvCompanyName.setText(recordsBean.getBusinessname());//单位名称
        // Status and post are joined with two spaces, e.g. "在职" and "保安" give "在职  保安"; a null
        // part appears as the text "null" through string concatenation.
        viewHolder.mTvInfo.setText(recordsBean.getInaugurationstatus() + "  " + recordsBean.getPost());
        viewHolder.mTvWorkTime.setText(recordsBean.getWorkinghours());
        // The click listener reads this tag, so it is set on every bind and a reused holder
        // reports its current record.
        viewHolder.itemView.setTag(recordsBean);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvCompanyName;
        private AppCompatImageView mIvAddCompany;
        private AppCompatTextView mTvWorkTime;
        private AppCompatTextView mTvInfo;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvCompanyName = itemView.findViewById(R.id.tv_company_name);
            mIvAddCompany = itemView.findViewById(R.id.iv_add_company);
            mTvWorkTime = itemView.findViewById(R.id.tv_work_time);
            mTvInfo = itemView.findViewById(R.id.tv_info);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Object tag = view.getTag();
                    // A row clicked before its first bind has no tag and is ignored; the
                    // instanceof check also skips a tag of any other type.
                    if (tag == null) {
                        return;
                    }
                    if (tag instanceof WorkExperienceBean.ObjBean.RecordsBean) {
                        WorkExperienceBean.ObjBean.RecordsBean recordsBean = (WorkExperienceBean.ObjBean.RecordsBean) tag;
                        callBack.onClickItem(recordsBean);
                    }

                }
            });

        }
    }

    /**
     * Implemented by the host to open or edit the tapped work experience record.
     */
    public interface CallBack {
        void onClickItem(WorkExperienceBean.ObjBean.RecordsBean recordsBean);
    }
}
