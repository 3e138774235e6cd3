/*
 * Shows notice message records as rows with a title and a creation time. setList replaces the list
 * and redraws, and a null list gives zero rows. Because of that, onBindViewHolder only runs when
 * the list is non-null.
 */
package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.MsgInfo;

import java.util.List;

public class NoticeMsgListAdapter extends RecyclerView.Adapter<NoticeMsgListAdapter.MsgViewHolder> {
    private Context mContext;
    private List<MsgInfo.ObjBean.RecordsBean> mMsgList;

    public NoticeMsgListAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<MsgInfo.ObjBean.RecordsBean> list) {
        this.mMsgList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MsgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, with attachToRoot
        // false so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_notice_msg, parent, false);
        return new MsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MsgViewHolder holder, int position) {
        // The position is always below getItemCount, so the list is non-null and the index is in
        // range.
        MsgInfo.ObjBean.RecordsBean bean = mMsgList.get(position);
        holder.tv_title_name.setText(bean.getTitle());
        holder.tv_msg_time.setText(bean.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return mMsgList == null ? 0 : mMsgList.size();
    }

    class MsgViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title_name;
        private TextView tv_msg_time;
        private View view_bottom_line;

        public MsgViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title_name = itemView.findViewById(R.id.tv_title_name);
            tv_msg_time = itemView.findViewById(R.id.tv_msg_time);
            view_bottom_line = itemView.findViewById(R.id.view_bottom_line);
        }
    }
}
