package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvenor.anshengxinda.R;

import java.util.List;

/**
 * Picture grid of the feedback form: one cell per chosen picture, each with a delete button, and
 * an add cell after them while fewer than MAX_PIC pictures are chosen. The clicks go to the
 * Context, which must implement View.OnClickListener: ll_select_pic for the add cell, and
 * iv_btn_delete with the picture's path as its tag.
 */
public class FeedBackAddPicAdapter extends RecyclerView.Adapter<FeedBackAddPicAdapter.PicViewHolder> {

    /**
     * Same limit as the feedback form's picker.
     */
    private static final int MAX_PIC = 4;

    private Context mContext;
    private List<String> mPicUrlList;

    public FeedBackAddPicAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list of local file paths by reference; the caller notifies the change.
     */
    public void setPicUrlList(List<String> mPicUrlList) {
        this.mPicUrlList = mPicUrlList;
    }

    @NonNull
    @Override
    public PicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_feed_back_add_pic, parent, false);
        return new PicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PicViewHolder holder, int position) {
        // Any position past the pictures can only be the add cell, which is always the last cell.
        if (position < getPicCount()) {
            String path = mPicUrlList.get(position);
            holder.ll_select_pic.setVisibility(View.GONE);
            holder.iv_pic.setVisibility(View.VISIBLE);
            holder.iv_btn_delete.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(path).centerCrop().into(holder.iv_pic);
            // The activity removes the path held in the tag from its list.
            holder.iv_btn_delete.setTag(path);
        } else {
            holder.ll_select_pic.setVisibility(View.VISIBLE);
            holder.iv_pic.setVisibility(View.GONE);
            holder.iv_btn_delete.setVisibility(View.GONE);
            // A recycled holder may still hold an old path; clearing it means the tag never names
            // a picture the cell no longer shows.
            holder.iv_btn_delete.setTag(null);
        }
    }

    private int getPicCount() {
        // A list that was never set counts as no pictures, so only the add cell shows.
        return mPicUrlList == null ? 0 : mPicUrlList.size();
    }

    @Override
    public int getItemCount() {
        int count = getPicCount();
        // With MAX_PIC at 4, three pictures give four cells (the last is the add cell) and four
        // pictures give four cells with no add cell.
        return count < MAX_PIC ? count + 1 : count;
    }

    class PicViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pic;
        private ImageView iv_btn_delete;
        private LinearLayout ll_select_pic;

        public PicViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            iv_btn_delete = itemView.findViewById(R.id.iv_btn_delete);
            ll_select_pic = itemView.findViewById(R.id.ll_select_pic);
            // The cast throws ClassCastException when the holder is created if the Context does
            // not implement View.OnClickListener.
            iv_btn_delete.setOnClickListener((View.OnClickListener) mContext);
            ll_select_pic.setOnClickListener((View.OnClickListener) mContext);
        }
    }
}
