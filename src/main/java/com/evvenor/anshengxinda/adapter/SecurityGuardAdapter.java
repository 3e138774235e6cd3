/*
 * Binds a list of resume records into RecyclerView rows that show a name, a joined work-time,
 * education and age line, a training line and a tag cloud. setData swaps in the list reference and
 * redraws every row. Each bind stores the record as the row's view tag, and the click listener
 * fixed once per holder reads that tag back to open ResumeDetailsActivity with the record as the
 * "arg_resume_info" extra. The tag cloud shows the three labels from mTypeData, not anything taken
 * from the record.
 */
package com.evvenor.anshengxinda.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.ResumeInfoListBean;
import com.evvenor.anshengxinda.ui.activity.security_company.ResumeDetailsActivity;
import com.evvenor.anshengxinda.ui.widget.MyCircleImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SecurityGuardAdapter extends RecyclerView.Adapter<SecurityGuardAdapter.ViewHolder> {

    /**
     * Kept to inflate tag views during bind and to start the details activity when a row is
     * clicked.
     */
    private Context context;

    /**
     * Assigned by reference in setData and not copied; while it is null, getItemCount reports 0
     * rows, so onBindViewHolder is never reached.
     */
    List<ResumeInfoListBean.ObjBean.RecordsBean> mData;
    /**
     * Filled once in the constructor; this same list backs the tag cloud of every row.
     */
    List<String> mTypeData = new ArrayList<>();

    public SecurityGuardAdapter(Context context) {
        this.context = context;
        mTypeData.add("押运");
        mTypeData.add("退役军人");
        mTypeData.add("保安员职业资格证");
    }

    /**
     * Replacing the list calls notifyDataSetChanged, which rebinds all visible rows rather than
     * sending per-item change events.
     */
    public void setData(List<ResumeInfoListBean.ObjBean.RecordsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_security_guard, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        final ResumeInfoListBean.ObjBean.RecordsBean recordsBean = mData.get(position);
        final LayoutInflater mInflater = LayoutInflater.from(context);
        // A new TagAdapter is built on every bind, so a recycled row's flow layout is refilled
        // from mTypeData each time.
        holder.mIdFlowlayout.setAdapter(new TagAdapter<String>(mTypeData) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against the flow layout for its layout params but not attached (false);
                // only the inner TextView with id tv_report_type is returned as the tag view.
                View inflate = mInflater.inflate(R.layout.item_list_security, holder.mIdFlowlayout, false);
                TextView textView = inflate.findViewById(R.id.tv_report_type);
                textView.setText(s);
                return textView;
            }
        });

        holder.mTvSecurityName.setText(recordsBean.getName());
        // Three fields joined with "|" and then an age suffix, e.g. work time "5 years", education
        // "college" and age 30 give "5 years|college|30" followed by the suffix.
        holder.mTvSecurityInfo.setText(recordsBean.getWorktime() + "|" + recordsBean.getXueli() + "|" + recordsBean.getAge() + "岁");
        // Training name and training content are joined with a "▪" separator.
        holder.mTvCompany.setText(recordsBean.getPeixunname() + "▪" + recordsBean.getPeixuncontent());

        // The click listener in ViewHolder reads this tag; setting it on every bind keeps a
        // recycled row pointing at the record it currently shows.
        holder.itemView.setTag(recordsBean);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Declared as an inner (non-static) class so its click listener can reach the adapter's
     * context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private MyCircleImageView mIvSecurityHeader;
        private AppCompatTextView mTvSecurityName;
        private AppCompatTextView mTvSecurityInfo;
        private LinearLayout mLlSecurityInfo;
        private AppCompatTextView mTvCompany;
        private LinearLayout mLlJob;
        private TagFlowLayout mIdFlowlayout;
        private AppCompatTextView mTvSecurityFeature;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvSecurityHeader = itemView.findViewById(R.id.iv_security_header);
            mTvSecurityName = itemView.findViewById(R.id.tv_security_name);
            mTvSecurityInfo = itemView.findViewById(R.id.tv_security_info);
            mLlSecurityInfo = itemView.findViewById(R.id.ll_security_info);
            mTvCompany = itemView.findViewById(R.id.tv_company);
            mLlJob = itemView.findViewById(R.id.ll_job);
            mIdFlowlayout = itemView.findViewById(R.id.id_flowlayout);
            mTvSecurityFeature = itemView.findViewById(R.id.tv_security_feature);

            // Registered once per holder. A click before the first bind (null tag) or on a tag of
            // any other type does nothing.
            itemView.setOnClickListener(v -> {
                Object tag = v.getTag();
                if (tag == null)
                    return;

                if (tag instanceof ResumeInfoListBean.ObjBean.RecordsBean) {
                    ResumeInfoListBean.ObjBean.RecordsBean recordsBean = (ResumeInfoListBean.ObjBean.RecordsBean) tag;
                    Intent intent = new Intent(context, ResumeDetailsActivity.class);
                    // The record type must be Serializable or Parcelable for this putExtra
                    // overload to apply.
                    intent.putExtra("arg_resume_info", recordsBean);
                    context.startActivity(intent);
                }
            });
        }
    }
}
