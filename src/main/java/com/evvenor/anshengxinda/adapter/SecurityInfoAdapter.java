/*
 * Shows information records as rows with a title, a "|"-joined pair from getCgway and getBuyer,
 * and a title time. Tapping a row opens InformationDetailsActivity with the record as the
 * "arg_security_info" extra. setData swaps the list reference and redraws all rows. Bind stores
 * the record as the itemView tag, and the listener attached once in the holder constructor reads
 * it back.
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
import com.evvenor.anshengxinda.bean.SecurityInfoListBean;
import com.evvenor.anshengxinda.ui.activity.security_company.InformationDetailsActivity;

import java.util.List;

public class SecurityInfoAdapter extends RecyclerView.Adapter<SecurityInfoAdapter.ViewHolder> {

    /**
     * Stays null until setData is called; getItemCount then returns 0.
     */
    List<SecurityInfoListBean.ObjBean.RecordsBean> mData;
    private Context context;

    public void setData(List<SecurityInfoListBean.ObjBean.RecordsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public SecurityInfoAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_security_info, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SecurityInfoListBean.ObjBean.RecordsBean recordsBean = mData.get(position);

        holder.mTvSecurityTitle.setText(recordsBean.getTitle());
        // For example, getCgway "A" and getBuyer "B" render as "A|B"; string concatenation turns a
        // null value into the text "null".
        holder.mTvSecurityContent.setText(recordsBean.getCgway() + "|" + recordsBean.getBuyer());
        holder.mTvSecurityTime.setText(recordsBean.getTitletime());

        // Refreshed on each bind so that a recycled row opens its current record, not the one it
        // held before.
        holder.itemView.setTag(recordsBean);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTvSecurityTitle;
        private AppCompatTextView mTvSecurityContent;
        private AppCompatTextView mTvSecurityTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvSecurityTitle = itemView.findViewById(R.id.tv_security_title);
            mTvSecurityContent = itemView.findViewById(R.id.tv_security_content);
            mTvSecurityTime = itemView.findViewById(R.id.tv_security_time);

            // Created once per holder, not once per bind, so it depends on the tag to know which
            // record was tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is null before the first bind, and a click at that point is ignored.
                    Object tag = v.getTag();
                    if (tag == null)
                        return;

                    if (tag instanceof SecurityInfoListBean.ObjBean.RecordsBean) {
                        SecurityInfoListBean.ObjBean.RecordsBean recordsBean = (SecurityInfoListBean.ObjBean.RecordsBean) tag;
                        Intent intent = new Intent(context, InformationDetailsActivity.class);
                        // The whole record travels in the intent under this key.
                        intent.putExtra("arg_security_info", recordsBean);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
