/*
 * Lists recruitment needs, each row showing a title and a one-line summary of four record fields.
 * setData replaces the backing list and redraws it, and a null list shows no rows. Tapping a row
 * opens the recruitment details screen.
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
import com.evvenor.anshengxinda.bean.RecruitmentRequirementsListBean;
import com.evvenor.anshengxinda.ui.activity.security_company.RecruitmentDetailsActivity;

import java.util.List;

public class RecruitmentListAdapter extends RecyclerView.Adapter<RecruitmentListAdapter.ViewHolder> {
    List<RecruitmentRequirementsListBean.ObjBean.RecordsBean> mData;

    /**
     * Stores the list reference unchanged and refreshes the whole list. Passing null clears it.
     */
    public void setData(List<RecruitmentRequirementsListBean.ObjBean.RecordsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    private Context context;

    public RecruitmentListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruitment_list, parent, false);
        return new ViewHolder(inflate);
    }

    /**
     * Lint's warning about concatenated text in setText is suppressed for the summary line.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecruitmentRequirementsListBean.ObjBean.RecordsBean bean = mData.get(position);

        // The whole row is clickable, and the intent is started without extras.
        holder.itemView.setOnClickListener(v->{
            Intent intent = new Intent(context, RecruitmentDetailsActivity.class);

            context.startActivity(intent);
        });

        holder.mTvSecurityTitle.setText(bean.getNeedname());
        // Joins getZhaopintype, getExprequire, getXuelirequire and getMoney with " | ". For
        // example, values A, B, C and D give "A | B | C | D". A null field prints as "null"
        // through string concatenation.
        holder.mTvSecurityContent.setText(bean.getZhaopintype()+" | "+bean.getExprequire()+" | "+bean.getXuelirequire()+" | "+bean.getMoney());

    }

    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private AppCompatTextView mTvSecurityTitle;
        private AppCompatTextView mTvSecurityContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvSecurityTitle = (AppCompatTextView) itemView.findViewById(R.id.tv_security_title);
            mTvSecurityContent = (AppCompatTextView) itemView.findViewById(R.id.tv_security_content);

        }
    }
}
