/*
 * Shows account entries, and each row displays the mobile number and job from an ObjBean. setData
 * replaces the list and redraws all rows, while getItemCount treats a null list as empty. Binding
 * stores the bean as the row's tag, and the click listener set once per holder reads that tag
 * back. A recycled row therefore reports the bean it currently shows to the CallBack passed at
 * construction.
 */
package com.evvenor.anshengxinda.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.AccountManagementBean;

import java.util.List;

public class AccountManagementAdapter extends RecyclerView.Adapter<AccountManagementAdapter.ViewHolder> {
    List<AccountManagementBean.ObjBean> mData;

    /**
     * Keeps the caller's list reference and refreshes every row. Later changes to that list need
     * another notify call.
     */
    public void setData(List<AccountManagementBean.ObjBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    private CallBack callBack;

    public AccountManagementAdapter(CallBack callBack) {
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_management, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AccountManagementBean.ObjBean objBean = mData.get(position);
        holder.mTvUserName.setText(objBean.getMobile());
        holder.mTvPosition.setText(objBean.getJob());
        // The holder's click listener reads this tag, and without it clicks on this row would be
        // ignored.
        holder.itemView.setTag(objBean);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvUserName, mTvPosition;
        private AppCompatImageView mIvEnter;
        private AppCompatTextView mTvState;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvUserName = itemView.findViewById(R.id.tv_user_name);
            mTvPosition = itemView.findViewById(R.id.tv_position);
            mIvEnter = itemView.findViewById(R.id.iv_enter);
            mTvState = itemView.findViewById(R.id.tv_state);
            // Registered once per holder rather than on each bind. The null check skips rows that
            // have not been bound yet.
            itemView.setOnClickListener(v -> {
                Object tag = v.getTag();
                if (tag != null) {
                    AccountManagementBean.ObjBean bean = (AccountManagementBean.ObjBean) tag;
                    callBack.onItemClick(bean);
                }
            });
        }
    }

    /**
     * Receives the bean of the clicked row.
     */
    public interface CallBack {
        void onItemClick(AccountManagementBean.ObjBean bean);
    }
}
