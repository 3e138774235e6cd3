/*
 * Inflates each goods cell and looks up its views in the holder. It attaches one click listener
 * per holder in the constructor. onBindViewHolder writes nothing into the cell, so every cell,
 * recycled or not, keeps the layout's own content.
 */
package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.GoodsDetailsActivity;

/**
 * Goods grid of the points mall. The mall has no data source yet, so it shows a fixed number of
 * cells with their layout's placeholder content; a tap on a cell opens GoodsDetailsActivity.
 */
public class IntegralMallAdapter extends RecyclerView.Adapter<IntegralMallAdapter.GoodsViewHolder> {
    private Context mContext;

    public IntegralMallAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_integral_mall, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A fixed count: the grid shows exactly four cells, whatever else the screen holds.
        return 4;
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_goods;
        private TextView tv_goods_name;
        private TextView tv_goods_integral;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_goods = itemView.findViewById(R.id.iv_goods);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_goods_integral = itemView.findViewById(R.id.tv_goods_integral);

            // Every cell starts the same screen with no extras, so the details screen cannot tell
            // which cell was tapped.
            itemView.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class)));
        }
    }
}
