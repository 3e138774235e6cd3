/*
 * Lists training classroom entries, each row showing the entry name in an item_training_class_room
 * layout. setData replaces the list and refreshes every row. onBindViewHolder stores the bound
 * entry as the row's tag, and the click listener made once per holder reads that tag back and
 * passes it to the host's CallBack.
 */
package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.TrainingTestBean;

import java.util.List;

public class TrainingClassRoomAdapter extends RecyclerView.Adapter<TrainingClassRoomAdapter.ViewHolder> {
    private Context context;
    private CallBack callBack;

    /**
     * Package-visible and held by reference; getItemCount treats null as an empty list.
     */
    List<TrainingTestBean.ObjBean> mData;

    public void setData(List<TrainingTestBean.ObjBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public TrainingClassRoomAdapter(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_training_class_room, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        TrainingTestBean.ObjBean objBean = mData.get(i);
        viewHolder.mTvRoomName.setText(objBean.getName());
        // The tag carries the entry to the click listener, so a reused holder always reports the
        // entry it was last bound to.
        viewHolder.itemView.setTag(objBean);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvImage;
        private AppCompatTextView mTvRoomName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mIvImage = itemView.findViewById(R.id.iv_image);
            mTvRoomName = itemView.findViewById(R.id.tv_room_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Object tag = view.getTag();
                    // Guards rows clicked before any bind; the instanceof check also skips a tag
                    // of another type.
                    if (tag == null) {
                        return;
                    }
                    if (tag instanceof TrainingTestBean.ObjBean) {
                        TrainingTestBean.ObjBean objBean = (TrainingTestBean.ObjBean) tag;
                        callBack.onItemClick(objBean);
                    }

                }
            });

        }
    }

    /**
     * Implemented by the host to react to a tapped classroom entry.
     */
    public interface CallBack {
        void onItemClick(TrainingTestBean.ObjBean objBean);
    }
}
