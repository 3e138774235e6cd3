/*
 * Shows a list of filter labels that toggle in single- or multi-select mode, chosen at
 * construction. mSelectList holds one flag per entry in mContentList, and setContentList resets
 * every flag to false. Binding maps each flag to the label's selected state, and clicks change the
 * flags and redraw the list. In single-select mode a click clears the other flags and reports the
 * chosen label through CallBack, or null when the label is deselected.
 */
package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;

import java.util.ArrayList;
import java.util.List;

public class ScreenAdapter extends RecyclerView.Adapter<ScreenAdapter.ViewHolder> {

    private List<String> mContentList;
    /**
     * Parallel to mContentList by index. setContentList keeps the two lists the same length.
     */
    private List<Boolean> mSelectList;
    private boolean isSingleSelect = false;//是否单选设置默认多选
    private Context mContext;
    private CallBack mCallBack;

    public ScreenAdapter(Context context,boolean isSingle,CallBack callBack) {
        mContext = context;
        isSingleSelect = isSingle;
        mCallBack = callBack;
    }

    /**
     * Starts a fresh list of false flags, one per new content entry, so old selections are dropped.
     */
    public void setContentList(List<String> contentList) {
        mContentList = contentList;
        mSelectList = new ArrayList<>();
        if (contentList != null) {
            for (int i = 0; i < contentList.size(); i++) {
                mSelectList.add(false);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen_list, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String content = mContentList.get(position);
        holder.mTvContent.setText(content);

        // The state is set in both directions because holders are recycled.
        if (mSelectList.get(position)) {
            holder.mTvContent.setSelected(true);
        } else {
            holder.mTvContent.setSelected(false);
        }

        holder.mTvContent.setOnClickListener(v -> {

            if (isSingleSelect) {//单选
                // Walks every flag, flipping the clicked one and clearing the rest. Example: three
                // labels all false, click index 1, and the flags become false, true, false with
                // the label at index 1 reported.
                for (int i = 0; i < mSelectList.size(); i++) {
                    if (i == position) {
                        // Clicking a label that is already selected deselects it and reports null.
                        if (mSelectList.get(i)) {
                            mSelectList.set(i, false);
                            mCallBack.onSelect(null);
                        } else {
                            mSelectList.set(i, true);
                            // Each early return keeps the new true flag but skips the callback and
                            // ends the loop, including the redraw for that pass. This happens when
                            // there is no callback or the list has exactly one entry.
                            if(mCallBack==null) return;
                            if(mContentList.size()==1) return;
                            if(i>=mContentList.size()) return;
                            mCallBack.onSelect(mContentList.get(i));
                        }
                    } else {
                        mSelectList.set(i, false);
                    }

                    notifyDataSetChanged();
                }

            } else {//多选
                mSelectList.set(position, !mSelectList.get(position));//改变当前点击的值
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContentList == null ? 0 : mContentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private AppCompatTextView mTvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvContent = (AppCompatTextView) itemView.findViewById(R.id.tv_content);

        }
    }

    public interface CallBack{
        void onSelect(String content);
    }
}
