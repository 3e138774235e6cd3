/*
 * Shows a fixed row of blocks built from two parallel tables. getItemCount takes the title count,
 * and onBindViewHolder reads the icon and the title at the same position. No data is passed in and
 * nothing changes after construction.
 */
package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;

/**
 * The fixed row of four blocks (icon and title) at the top of the legacy home tab. The blocks come
 * from the tables below, not from data, and a tap does nothing.
 */
public class HomeTopBlockAdapter extends RecyclerView.Adapter<HomeTopBlockAdapter.TopBlockViewHolder> {
    private Context mContext;

    /**
     * Entry i is the icon for title i in mInfo, so the two tables must keep the same order and
     * length.
     */
    private int[] mImage = {R.drawable.geren_tisheng_icon,
            R.drawable.zhaipai_icon,
            R.drawable.chengjiu_icon,
            R.drawable.geren_icon,};

    private String[] mInfo = {"提升自我", "摘牌任务", "我的成就", "个人中心"};

    public HomeTopBlockAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public TopBlockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_top_block, parent, false);
        return new TopBlockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopBlockViewHolder holder, int position) {
        // Positions run from 0 to mInfo.length - 1; a missing icon entry would throw
        // ArrayIndexOutOfBoundsException here.
        holder.iv_block_icon.setImageResource(mImage[position]);
        holder.tv_block_name.setText(mInfo[position]);
    }

    @Override
    public int getItemCount() {
        // The block count comes from the titles alone, so adding a title without an icon breaks
        // the bind.
        return mInfo.length;
    }

    class TopBlockViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_block_icon;
        private TextView tv_block_name;

        public TopBlockViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_block_icon = itemView.findViewById(R.id.iv_block_icon);
            tv_block_name = itemView.findViewById(R.id.tv_block_name);
        }
    }
}
