/*
 * Shows message records as rows with a title, a content text and an unread marker, and opens a
 * details screen for the tapped row. setData swaps in a new list and redraws every row, and
 * getItemCount treats a null list as empty, so the adapter can be attached before data arrives.
 * Each bind sets a click listener that captures that row's record and puts it into the Intent as
 * an extra. For that call to compile, the record type must be Serializable or Parcelable.
 */
package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.MessageDataBean;
import com.evvenor.anshengxinda.ui.activity.MessageDetailsActivity;

import java.util.List;

public class MessageNotificationAdapter extends RecyclerView.Adapter<MessageNotificationAdapter.ViewHolder> {
    /**
     * Used to start the details activity from the row click, so it must be a context that can
     * start activities.
     */
    private Context context;

    List<MessageDataBean.ObjBean.RecordsBean> mData;

    public void setData(List<MessageDataBean.ObjBean.RecordsBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public MessageNotificationAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_notifitication, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only reached when getItemCount is above zero, so mData is non-null here.
        MessageDataBean.ObjBean.RecordsBean data = mData.get(position);

        // The listener is set again on every bind so that it captures the record now at this
        // position, not the one a recycled holder showed before.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, MessageDetailsActivity.class);
            intent.putExtra("arg_message_data", data);
            context.startActivity(intent);
        });

        holder.mTvTitle.setText(data.getTitle());
        holder.mTvMessage.setText(data.getNr());

        // Status "1" hides the unread marker, and any other value, null included, shows it.
        // Calling equals on the literal avoids a NullPointerException when the status is null.
        if ("1".equals(data.getStatus())) {
            holder.mTvUnread.setVisibility(View.GONE);
        } else {
            holder.mTvUnread.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTvMessage;

        private AppCompatTextView mTvUnread;

        private AppCompatTextView mTvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvMessage = itemView.findViewById(R.id.tv_message);
            mTvUnread = itemView.findViewById(R.id.tv_unread);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
