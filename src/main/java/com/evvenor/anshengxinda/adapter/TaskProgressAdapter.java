/*
 * Binds task records into item_task_progress rows, showing the title, head count, place, start
 * time, pay line and a status area chosen by the tab value from setStatusType. The host supplies
 * the list through setData and a CallBack. Each bind stores its record as the row's tag, which the
 * row click listener reads back to call onItemClick, while the sign-up button calls onApply with
 * the record captured at bind time. setStatusType does not refresh rows, so it must be set before
 * setData, or be followed by a refresh, to take effect on shown rows.
 */
package com.evvenor.anshengxinda.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.TaskDataBean;

import java.util.List;

public class TaskProgressAdapter extends RecyclerView.Adapter<TaskProgressAdapter.ViewHolder> {
    private Context context;
    private CallBack callBack;
    /**
     * Tab label compared in onBindViewHolder; a null value matches none of the tab branches, so
     * only the record's own status can then set the status text.
     */
    private String statusType;

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    /**
     * Held by reference from setData; a null list gives zero rows through getItemCount.
     */
    private List<TaskDataBean.ObjBean.RecordsBean> mData;

    public void setData(List<TaskDataBean.ObjBean.RecordsBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public TaskProgressAdapter(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_progress, viewGroup, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        TaskDataBean.ObjBean.RecordsBean recordsBean = mData.get(i);
        // The row click listener reads this tag, so it is set on every bind for a reused holder to
        // report the record it now shows.
        viewHolder.itemView.setTag(recordsBean);
        // Order type and project name are joined into one title, e.g. ordertype "长期" and entryname
        // "X" give "【长期】X".
        viewHolder.mTvTitle.setText("【" + recordsBean.getOrdertype() + "】" + recordsBean.getEntryname());//工程
        String person = "";
        // The head-count line stays empty only when peopleno is exactly "0人"; otherwise
        // positiontype, peopleno and "名" are joined with no separator.
        if (!"0人".equals(recordsBean.getPeopleno())) {
            person = recordsBean.getPositiontype() + recordsBean.getPeopleno() + "名";
        }
        viewHolder.mTvPersonnel.setText(person);//需求人数
        viewHolder.mTvInfo.setText(recordsBean.getPlaceattendance());//上岗地点
        // Long-term ("长期") orders show a fixed start text and a monthly-pay label; every other
        // order type shows its attendance time and a recruit-pay label, and both branches make the
        // salary row visible.
        if ("长期".equals(recordsBean.getOrdertype())) {
            viewHolder.mTvTime.setText("尽快上岗");//上岗时间
            viewHolder.ll_yuexin.setVisibility(View.VISIBLE);
            viewHolder.tv_yuexin.setText("月薪：" + recordsBean.getSecurityguardsalary() + "元/人");
        } else {
            viewHolder.mTvTime.setText(recordsBean.getAttendancetime());//上岗时间
            viewHolder.ll_yuexin.setVisibility(View.VISIBLE);
            viewHolder.tv_yuexin.setText("招聘人员薪金：" + recordsBean.getSecurityguardsalary() + "元/人");
        }

        // The tab in statusType is checked first; the record's own application status matters only
        // on the "已完成" tab.
        String status = recordsBean.getApplicationstatus();
        // Only the "待申请" tab shows the sign-up button and hides the status text; the other
        // branches change the text and colour of mTvStatus without setting either view's
        // visibility.
        if ("待申请".equals(statusType)) {
            viewHolder.mBtSignUp.setVisibility(View.VISIBLE);
            viewHolder.mTvStatus.setVisibility(View.GONE);
        } else if ("进行中".equals(statusType)) {
            viewHolder.mTvStatus.setText("进行中...");
            viewHolder.mTvStatus.setTextColor(Color.parseColor("#06BF00"));
        } else if ("申请中".equals(statusType)) {
            viewHolder.mTvStatus.setText("申请中...");
            viewHolder.mTvStatus.setTextColor(Color.parseColor("#FF8800"));
        } else if ("已完成".equals(status)) {
            viewHolder.mTvStatus.setText("已完成");
            viewHolder.mTvStatus.setTextColor(Color.parseColor("#999999"));
        } else if ("已完成,未到岗".equals(status)) {
            viewHolder.mTvStatus.setText("已完成,未到岗");
            viewHolder.mTvStatus.setTextColor(Color.parseColor("#999999"));
        } else if ("申请中".equals(status)) {
            // A record still marked "申请中" on the done tab is shown as a failed sign-up.
            viewHolder.mTvStatus.setText("报名失败");
            viewHolder.mTvStatus.setTextColor(Color.parseColor("#999999"));
        }
        // Set on every bind so the button reports this row's record; the lambda captures
        // recordsBean directly rather than reading the tag.
        viewHolder.mBtSignUp.setOnClickListener(view -> callBack.onApply(recordsBean));
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the row views once per holder and installs one click listener that finds its record
     * through the tag instead of the adapter position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvPersonnel;
        private AppCompatTextView mTvInfo;
        private AppCompatTextView mTvTime;
        private AppCompatButton mBtSignUp;
        private AppCompatTextView mTvStatus;
        LinearLayout ll_yuexin;
        AppCompatTextView tv_yuexin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvPersonnel = itemView.findViewById(R.id.tv_personnel);
            mTvInfo = itemView.findViewById(R.id.tv_info);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mBtSignUp = itemView.findViewById(R.id.bt_sign_up);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            ll_yuexin = itemView.findViewById(R.id.ll_yuexin);
            tv_yuexin = itemView.findViewById(R.id.tv_yuexin);

            itemView.setOnClickListener(view -> {
                Object tag = view.getTag();
                // A row clicked before its first bind has no tag and is ignored; the instanceof
                // check also skips a tag of any other type.
                if (tag == null) {
                    return;
                }
                if (tag instanceof TaskDataBean.ObjBean.RecordsBean) {
                    TaskDataBean.ObjBean.RecordsBean recordsBean = (TaskDataBean.ObjBean.RecordsBean) tag;
                    callBack.onItemClick(recordsBean);
                }

            });


        }
    }

    /**
     * Implemented by the host to handle sign-up presses and row taps; both receive the record that
     * was bound to the row.
     */
    public interface CallBack {
        void onApply(TaskDataBean.ObjBean.RecordsBean recordsBean);

        void onItemClick(TaskDataBean.ObjBean.RecordsBean recordsBean);
    }
}
