/*
 * Lists wallet transaction records, each with a name, a time and an amount, and passes the tapped
 * row's amount to the CallBack given to the constructor. setData replaces the list and redraws,
 * and a null list counts as zero rows.
 */
package com.evvenor.anshengxinda.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.MyWalletBean;

import java.util.List;

public class MyWalletListAdapter extends RecyclerView.Adapter<MyWalletListAdapter.ViewHolder> {

    List<MyWalletBean.ObjBean.RecordsBean> mData;
    /**
     * Invoked directly in the row click handler, so it must be non-null.
     */
    private CallBack callBack;

    public MyWalletListAdapter(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setData(List<MyWalletBean.ObjBean.RecordsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_wallet, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only reached when getItemCount is above zero, so mData is non-null here.
        MyWalletBean.ObjBean.RecordsBean data = mData.get(position);

        holder.mTvTitle.setText(data.getTransactionname());
        holder.mTvTime.setText(data.getTradinghours());
        // The amount is joined after a currency sign, so an amount of 12.5 is shown as ¥12.5. The
        // SuppressLint hides the lint warning about concatenating text in setText.
        holder.mTvPrice.setText("¥" + data.getTransactionamount());
        // The callback receives the text read from the TextView at click time, for example
        // "¥12.5", not the raw amount, so a caller that parses it must strip the sign first.
        holder.itemView.setOnClickListener(v -> callBack.onWithdraw(holder.mTvPrice.getText().toString()));
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTvTitle;

        private AppCompatTextView mTvTime;

        private AppCompatTextView mTvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvPrice = itemView.findViewById(R.id.tv_price);
        }
    }

    public interface CallBack {
        // 点击一条钱包明细，以其金额申请提现
        void onWithdraw(String amount);
    }
}
