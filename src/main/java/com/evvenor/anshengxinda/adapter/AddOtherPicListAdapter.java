/*
 * Creates rows from the item_add_pic_view layout, inflated with the Context given at construction.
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
 *添加其他图片
 *
 */
public class AddOtherPicListAdapter extends RecyclerView.Adapter<AddOtherPicListAdapter.AddItemViewHolder> {
    private Context mContext;
    public AddOtherPicListAdapter( Context mContext) {
        this.mContext = mContext;
    }
    @NonNull
    @Override
    public AddItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the view itself. Passing the parent
        // lets the layout's own layout parameters apply.
        View view=   LayoutInflater.from(mContext).inflate(R.layout.item_add_pic_view,parent,false);
        return new AddItemViewHolder(view);
    }
    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull AddItemViewHolder holder, int position) {

    }

    class AddItemViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_noctice;
        private ImageView iv_id_zheng ;
        public AddItemViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
