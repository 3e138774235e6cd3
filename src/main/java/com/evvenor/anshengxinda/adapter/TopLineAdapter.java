/*
 * Feeds notice records to a carousel from the youth banner library, one top_line_item view per
 * record with its title in a single text view. The list goes to the BannerAdapter constructor, and
 * the library calls onCreateHolder and then onBindView for each record.
 */
package com.evvenor.anshengxinda.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.NoticeInfo;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class TopLineAdapter extends BannerAdapter<NoticeInfo.ObjBean.RecordsBean, TopLineAdapter.TopLineHolder> {
    public TopLineAdapter(List<NoticeInfo.ObjBean.RecordsBean> mDatas) {
        super(mDatas);
    }

    @Override
    public TopLineHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new TopLineHolder(BannerUtils.getView(parent, R.layout.top_line_item));
    }

    @Override
    public void onBindView(TopLineHolder holder, NoticeInfo.ObjBean.RecordsBean recordsBean, int position, int size) {
        // Only the title is shown; position and size are not used.
        holder.tv_content.setText(recordsBean.getTitle());
    }

    class TopLineHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tv_content;

        public TopLineHolder(@NonNull View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
