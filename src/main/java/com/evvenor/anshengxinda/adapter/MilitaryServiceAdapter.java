/*
 * Lists service records, each row showing a unit name and its years, and passes taps on a row to
 * the CallBack given to the constructor. onBindViewHolder stores the record in the item view's
 * tag, and the one click listener set when the holder is created reads it back. A tap therefore
 * always reports the record last bound to that row. setData replaces the list and redraws, and a
 * null list counts as zero rows.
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
import com.evvenor.anshengxinda.bean.MilitaryServiceBean;

import java.util.List;

public class MilitaryServiceAdapter extends RecyclerView.Adapter<MilitaryServiceAdapter.ViewHolder> {

    List<MilitaryServiceBean.ObjBean.RecordsBean> mData;

    /**
     * Called without a null check in the click handler, so it must be non-null for taps to work.
     */
    private CallBack callBack;

    public MilitaryServiceAdapter(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setData(List<MilitaryServiceBean.ObjBean.RecordsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_military_service, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MilitaryServiceBean.ObjBean.RecordsBean data = mData.get(position);

        holder.mTvMilitaryService.setText(data.getServiceunitname());
        holder.mTvServiceTime.setText(data.getYears());

        // Carries the record to the click listener set in the ViewHolder constructor. It is set on
        // every bind because recycled item views would otherwise report a stale record.
        holder.itemView.setTag(data);
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTvMilitaryService;

        private AppCompatImageView mIvAddMilitary;

        private AppCompatTextView mTvServiceTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvMilitaryService = itemView.findViewById(R.id.tv_military_service);
            mIvAddMilitary = itemView.findViewById(R.id.iv_add_military);
            mTvServiceTime = itemView.findViewById(R.id.tv_service_time);

            itemView.setOnClickListener(v -> {
                Object tag = v.getTag();
                // The tag is null until the row is first bound, and a tap before that is ignored.
                if (tag == null)
                    return;
                if (tag instanceof MilitaryServiceBean.ObjBean.RecordsBean) {
                    MilitaryServiceBean.ObjBean.RecordsBean data = (MilitaryServiceBean.ObjBean.RecordsBean) tag;
                    callBack.onClickItem(data);
                }
            });
        }
    }

    public interface CallBack {
        void onClickItem(MilitaryServiceBean.ObjBean.RecordsBean data);
    }
}
