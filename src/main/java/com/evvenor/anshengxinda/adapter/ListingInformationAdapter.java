package com.evvenor.anshengxinda.adapter;

import android.annotation.SuppressLint;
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
import com.evvenor.anshengxinda.bean.ListingInfoBean;
import com.evvenor.anshengxinda.ui.activity.SecurityListActivity;
import com.evvenor.anshengxinda.ui.activity.enterprise_user.ListingInfoDetailsActivity;

import java.util.List;

/**
 * Lists the user's listings for one status tab (type: 审核中, 进行中, 待支付, 待评价 or 已完成).
 * A tap on a row opens its details. The tab decides the buttons: delete on 审核中 and 已完成,
 * confirm payment on 待支付 while the record is not yet paid, the guards who applied on 待评价 and
 * 已完成, and resubmit for a listing that ended as "已完成,审核失败". Delete, payment and resubmit go
 * to the CallBack; the details and guard lists are opened here.
 */
public class ListingInformationAdapter extends RecyclerView.Adapter<ListingInformationAdapter.ViewHolder> {

    private Context context;
    private CallBack callBack;
    private String type;
    private List<ListingInfoBean.ObjBean.RecordsBean> mData;

    /**
     * callBack receives the delete, payment and resubmit taps. It is called without a null check.
     */
    public ListingInformationAdapter(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Redraws every row, because the tab decides which buttons each row shows.
     */
    public void setType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list by reference and redraws every row; null gives an empty list.
     */
    public void setData(List<ListingInfoBean.ObjBean.RecordsBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listing_information, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ListingInfoBean.ObjBean.RecordsBean recordsBean = mData.get(position);
        // Replaces any record a recycled row still carries.
        holder.itemView.setTag(recordsBean);

        // Gives 【ordertype】entryname, for example 【A】B for ordertype A and entryname B.
        holder.mTvTitle.setText("【" + recordsBean.getOrdertype() + "】" + recordsBean.getEntryname());
        holder.mTvStatus.setText(recordsBean.getApplicationstatus());
        // Position type and head count are separated by a space. A null String field prints as
        // "null".
        holder.mTvPersonnel.setText(recordsBean.getPositiontype() + " " + recordsBean.getPeopleno());
        holder.mTvPlace.setText(recordsBean.getPlaceattendance());
        holder.mTvTime.setText("发布时间：" + recordsBean.getCreateTime());

        String status = recordsBean.getApplicationstatus();
        // On 已完成, both delete and the guard list show. On 待支付, a record whose status is 已付款 shows
        // no pay button. A null type matches no tab, so only resubmit can show.
        boolean showDelete = "审核中".equals(type) || "已完成".equals(type);
        boolean showPay = "待支付".equals(type) && !"已付款".equals(status);
        boolean showSecurity = "待评价".equals(type) || "已完成".equals(type);
        // Resubmit depends only on the record's status, whatever the tab.
        boolean showResubmit = "已完成,审核失败".equals(status);
        holder.mBtDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        holder.mBtPay.setVisibility(showPay ? View.VISIBLE : View.GONE);
        holder.mBtSecurityList.setVisibility(showSecurity ? View.VISIBLE : View.GONE);
        holder.mBtResubmit.setVisibility(showResubmit ? View.VISIBLE : View.GONE);
        // The button bar hides when none of its buttons shows, so the row keeps no empty space for
        // it.
        holder.mLlButtons.setVisibility(showDelete || showPay || showSecurity || showResubmit ? View.VISIBLE : View.GONE);

        // Set on every bind so each button acts on the record now in this row.
        holder.mBtDelete.setOnClickListener(v -> callBack.delete(recordsBean.getId(), type));
        holder.mBtPay.setOnClickListener(v -> callBack.OnOverClick(recordsBean.getId()));
        holder.mBtResubmit.setOnClickListener(v -> callBack.onResubmit(recordsBean));
        holder.mBtSecurityList.setOnClickListener(v -> {
            Intent intent = new Intent(context, SecurityListActivity.class);
            // Passing the record as an extra needs its class to be Serializable or Parcelable.
            intent.putExtra(SecurityListActivity.ARG_Listing_INFO, recordsBean);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvStatus;
        private AppCompatTextView mTvPersonnel;
        private AppCompatTextView mTvPlace;
        private AppCompatTextView mTvTime;
        /**
         * Holds the four buttons and is hidden as a whole when none of them shows.
         */
        private View mLlButtons;
        private AppCompatButton mBtDelete;
        private AppCompatButton mBtPay;
        private AppCompatButton mBtSecurityList;
        private AppCompatButton mBtResubmit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mTvPersonnel = itemView.findViewById(R.id.tv_personnel);
            mTvPlace = itemView.findViewById(R.id.tv_place);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mLlButtons = itemView.findViewById(R.id.ll_buttons);
            mBtDelete = itemView.findViewById(R.id.bt_delete);
            mBtPay = itemView.findViewById(R.id.bt_pay);
            mBtSecurityList = itemView.findViewById(R.id.bt_security_list);
            mBtResubmit = itemView.findViewById(R.id.bt_resubmit);

            // The record is read from the tag set in onBindViewHolder.
            itemView.setOnClickListener(v -> {
                Object tag = v.getTag();
                if (tag instanceof ListingInfoBean.ObjBean.RecordsBean) {
                    Intent intent = new Intent(context, ListingInfoDetailsActivity.class);
                    intent.putExtra(ListingInfoDetailsActivity.ARG_LISTING_INFO, (ListingInfoBean.ObjBean.RecordsBean) tag);
                    context.startActivity(intent);
                }
            });
        }
    }

    public interface CallBack {
        /**
         * Marks the listing with this id as paid.
         */
        void OnOverClick(String id);

        /**
         * Opens the listing form filled from this record, to post it again.
         */
        void onResubmit(ListingInfoBean.ObjBean.RecordsBean recordsBean);

        /**
         * Deletes the listing with this id; type is the tab, which decides how.
         */
        void delete(String id, String type);
    }
}
