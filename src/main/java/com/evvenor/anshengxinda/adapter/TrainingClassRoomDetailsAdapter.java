/*
 * Lists training articles with a cover image, title, modification time and a play icon shown only
 * for records that have a video. setData replaces the list and refreshes every row. Each bind
 * loads the cover through DSImageUtils, toggles the play icon and stores the record as the row
 * tag; the click listener made once per holder hands that record to the host's CallBack.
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
import com.evvenor.anshengxinda.bean.TrainingClassRoomBean;
import com.evvenor.anshengxinda.tools.DSImageUtils;

import java.util.List;

public class TrainingClassRoomDetailsAdapter extends RecyclerView.Adapter<TrainingClassRoomDetailsAdapter.ViewHolder> {
    private CallBack callBack;

    /**
     * Package-visible and held by reference; getItemCount treats null as an empty list.
     */
    List<TrainingClassRoomBean.ObjBean.RecordsBean> mData;

    public void setData(List<TrainingClassRoomBean.ObjBean.RecordsBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public TrainingClassRoomDetailsAdapter(CallBack callBack) {
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_training_class_room_details, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        TrainingClassRoomBean.ObjBean.RecordsBean recordsBean = mData.get(i);
        viewHolder.mTvTitle.setText(recordsBean.getWzbt());
        viewHolder.mTvTime.setText(recordsBean.getModifyTime());
        // The cover address is a fixed server origin with the record's suoluetu appended
        // unchanged, so suoluetu must begin with the path part; a null value is appended as the
        // text "null" by string concatenation.
        String url = "https://203.0.113.1:8080" + recordsBean.getSuoluetu();
        // Loads the cover with centre cropping, using the image view's own context.
        DSImageUtils.loadCenterCrop(viewHolder.mIvCover.getContext(), url, viewHolder.mIvCover);
        String shipin = recordsBean.getShipin();
        // Both null and empty shipin hide the play icon, and any other text shows it. Both
        // branches set visibility, so a reused row never keeps the previous record's icon state.
        if (shipin != null && !"".equals(shipin)) {
            viewHolder.mIvPlayButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvPlayButton.setVisibility(View.GONE);
        }
        // The click listener reads this tag, so it must be reset on every bind.
        viewHolder.itemView.setTag(recordsBean);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvCover;
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvTime;
        private AppCompatImageView mIvPlayButton;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mIvCover = itemView.findViewById(R.id.iv_cover);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mIvPlayButton = itemView.findViewById(R.id.iv_play_button);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Object tag = view.getTag();
                    // A row clicked before its first bind has no tag and is ignored.
                    if (tag == null) {
                        return;
                    }
                    if (tag instanceof TrainingClassRoomBean.ObjBean.RecordsBean) {
                        TrainingClassRoomBean.ObjBean.RecordsBean recordsBean = (TrainingClassRoomBean.ObjBean.RecordsBean) tag;
                        callBack.onItemClick(recordsBean);
                    }

                }
            });

        }
    }

    /**
     * Implemented by the host to open a tapped article.
     */
    public interface CallBack {
        void onItemClick(TrainingClassRoomBean.ObjBean.RecordsBean  recordsBean);
    }
}
