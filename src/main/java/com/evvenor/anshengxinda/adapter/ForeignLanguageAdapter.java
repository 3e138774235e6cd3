/*
 * Shows one row per foreign-language record. setData stores the list and redraws every row.
 * onBindViewHolder fills the language and proficiency texts and puts the record in the row's tag.
 * The click listener, made once per holder, reads that tag back, so a tap reports whatever record
 * is bound to the row at that moment, even after the row is recycled.
 */
package com.evvenor.anshengxinda.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.ForeignLanguageBean;

import java.util.List;

/**
 * Lists the resume's foreign languages (language and proficiency) and passes the tapped record to
 * the CallBack given at construction.
 */
public class ForeignLanguageAdapter extends RecyclerView.Adapter<ForeignLanguageAdapter.ViewHolder> {

    /**
     * Null until setData is called; getItemCount reports zero rows then, so onBindViewHolder never
     * reads a null list.
     */
    List<ForeignLanguageBean.ObjBean.RecordsBean> mData;

    private CallBack callBack;

    /**
     * The click handler calls this callback without a null check, so it must be non-null whenever
     * rows can be tapped.
     */
    public ForeignLanguageAdapter(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Keeps the caller's list by reference and redraws every row; later changes to that list need
     * another notify.
     */
    public void setData(List<ForeignLanguageBean.ObjBean.RecordsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foreign_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ForeignLanguageBean.ObjBean.RecordsBean data = mData.get(position);

        holder.mTvLanguage.setText(data.getLanguage());
        holder.mTvProficiency.setText(data.getProficiency());

        // The click listener set in the ViewHolder reads the record from this tag.
        holder.itemView.setTag(data);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTvLanguage;

        private AppCompatTextView mTvProficiency;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvLanguage = itemView.findViewById(R.id.tv_language);
            mTvProficiency = itemView.findViewById(R.id.tv_proficiency);

            // The instanceof check also skips a null tag, so a holder that was never bound ignores
            // taps.
            itemView.setOnClickListener(v -> {
                Object tag = v.getTag();
                if (tag instanceof ForeignLanguageBean.ObjBean.RecordsBean) {
                    callBack.onItemClick((ForeignLanguageBean.ObjBean.RecordsBean) tag);
                }
            });
        }
    }

    public interface CallBack {
        void onItemClick(ForeignLanguageBean.ObjBean.RecordsBean recordsBean);
    }
}
