/*
 * Shows picture paths as rows, each with an image and a delete button; a null or empty array shows
 * one placeholder row. Paths are relative and are appended to a fixed server base before loading.
 * Delete taps go to the context itself, which must implement View.OnClickListener. The position
 * kept in the button's tag tells that listener which picture was tapped.
 */
package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.tools.DSImageUtils;

public class OtherPicAdapter extends RecyclerView.Adapter<OtherPicAdapter.OtherPicViewHolder> {
    private Context mContext;
    private String[] mPicArray;

    public OtherPicAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setmPicArray(String[] mPicArray) {
        this.mPicArray = mPicArray;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OtherPicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_other_pic, parent, false);
        return new OtherPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OtherPicViewHolder holder, int position) {
        // The placeholder is used when the array is null or empty, or when this entry is null or
        // empty, and the delete button is hidden so the placeholder cannot be deleted. The checks
        // short-circuit in order, so mPicArray[position] is never read for the single placeholder
        // row of an empty array.
        if (mPicArray == null || mPicArray.length == 0 || mPicArray[position] == null || mPicArray[position].length() == 0) {
            holder.iv_delete.setVisibility(View.GONE);
            DSImageUtils.loadRes(mContext, R.drawable.id_pic_zhengmian, holder.iv_pic);
        } else {
            String picPath = mPicArray[position];
            // The relative path is appended straight to the server base, so a path such as
            // "/a.jpg" yields base + "/a.jpg". The path needs its own leading slash.
            DSImageUtils.loadCenterCrop(mContext, "https://203.0.113.10:8080" + picPath, holder.iv_pic);
            holder.iv_delete.setVisibility(View.VISIBLE);
        }

        // Set on every bind so that the shared listener sees the current position of a recycled
        // holder.
        holder.iv_delete.setTag(position);
        // The cast runs on every bind and throws ClassCastException if the context does not
        // implement View.OnClickListener.
        holder.iv_delete.setOnClickListener((View.OnClickListener) mContext);
    }

    @Override
    public int getItemCount() {
        // A null or empty array gives 1 row, the placeholder, and an array of 3 paths gives 3
        // rows.
        return mPicArray == null || mPicArray.length == 0 ? 1 : mPicArray.length;
    }

    class OtherPicViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pic;
        private ImageView iv_delete;

        public OtherPicViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_pic = itemView.findViewById(R.id.iv_pic);
            iv_delete = itemView.findViewById(R.id.iv_delete);

        }
    }
}
