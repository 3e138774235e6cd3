/*
 * setShow and setData each store their value and redraw every row. The row count comes from mData,
 * but the bind reads only isShow, so every row shows the same status text and button visibility.
 * The whole-row listener and the button listener both go through openDetails.
 */
package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.InterviewManagementListBean;
import com.evvenor.anshengxinda.ui.activity.security_company.InterviewManagementDetailsActivity;

import java.util.List;

/**
 * One row per interview record. isShow is set for the pending tab (待处理), whose rows show the
 * view-details button; the processed tab (已处理) shows its status text instead. A tap on a row or
 * on the button opens InterviewManagementDetailsActivity, which takes no extras.
 */
public class InterviewManagementAdapter extends RecyclerView.Adapter<InterviewManagementAdapter.ViewHolder> {

    private Context context;
    /**
     * Defaults to false, so before setShow is called rows show "已处理" and hide the button.
     */
    private boolean isShow;
    /**
     * Null gives zero rows; kept by reference, and only its size is read.
     */
    private List<InterviewManagementListBean.ObjBean.RecordsBean> mData;

    public InterviewManagementAdapter(Context context) {
        this.context = context;
    }

    /**
     * Redraws every row because each row's button and status depend on this one flag.
     */
    public void setShow(boolean show) {
        isShow = show;
        notifyDataSetChanged();
    }

    public void setData(List<InterviewManagementListBean.ObjBean.RecordsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interview_management, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both views depend only on the tab flag, not on the record at this position.
        holder.mBtViewDetails.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.mTvStatus.setText(isShow ? "待处理" : "已处理");
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Shared by both click paths; the intent carries no record, so the details screen gets no row
     * data.
     */
    private void openDetails() {
        context.startActivity(new Intent(context, InterviewManagementDetailsActivity.class));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTvStatus;
        private AppCompatButton mBtViewDetails;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mBtViewDetails = itemView.findViewById(R.id.bt_view_details);

            itemView.setOnClickListener(v -> openDetails());
            // The button handles its own taps apart from the row, so it needs its own listener to
            // reach the same screen.
            mBtViewDetails.setOnClickListener(v -> openDetails());
        }
    }
}
