/*
 * Lists alarm records, each row showing a title and an alarm time with a label in front. setList
 * replaces the backing list and redraws it. getItemCount treats a null list as empty, so nothing
 * is bound before data arrives. Tapping a row hands the whole record to the detail screen as an
 * intent extra.
 */
package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.PoliceRecordInfo;
import com.evvenor.anshengxinda.ui.activity.HandPoliceInfoActivity;

import java.util.List;

public class PoliceRecordListAdapter extends RecyclerView.Adapter<PoliceRecordListAdapter.RecordViewHolder> {
    private Context mContext;
    /**
     * Read by getItemCount and onBindViewHolder. It stays null until setList is first called.
     */
    private List<PoliceRecordInfo.ObjBean.RecordsBean> mPoliceRecordInfoList;

    public PoliceRecordListAdapter(Context context){
        mContext = context;
    }

    public void setList(List<PoliceRecordInfo.ObjBean.RecordsBean> policeRecordInfoList) {
        mPoliceRecordInfoList = policeRecordInfoList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows reuse the item_notice_msg layout, inflated with the adapter's context rather than
        // the parent's.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_notice_msg, parent, false);
        return new RecordViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        PoliceRecordInfo.ObjBean.RecordsBean recordsBean = mPoliceRecordInfoList.get(position);
        holder.tv_title_name.setText(recordsBean.getTitle());
        // The record's time string is appended unchanged after the fixed label.
        holder.tv_msg_time.setText("报警时间："+recordsBean.getPolicetime());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HandPoliceInfoActivity.class);
                // The full record goes in under the key police_info, so its type must be storable
                // as an Intent extra.
                intent.putExtra("police_info", recordsBean);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reads it before setList has
        // run.
        if (mPoliceRecordInfoList == null) {
            return 0;
        } else {
            return mPoliceRecordInfoList.size();
        }
    }

    class RecordViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_title_name;
        private TextView tv_msg_time;
        private View view_bottom_line;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_title_name = itemView.findViewById(R.id.tv_title_name);
            tv_msg_time = itemView.findViewById(R.id.tv_msg_time);
            view_bottom_line = itemView.findViewById(R.id.view_bottom_line);

        }
    }
}
