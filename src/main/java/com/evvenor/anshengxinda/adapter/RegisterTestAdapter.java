/*
 * Lists schools for test registration with a cover image, name and address, and reports sign-up
 * taps to the caller through CallBack. Binding stores the row's record as the button's tag. The
 * one listener attached when the holder is created reads that tag back on click, so it reports the
 * record currently bound to the recycled row.
 */
package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.RegisterTestBean;
import com.evvenor.anshengxinda.tools.DSImageUtils;

import java.util.List;

public class RegisterTestAdapter extends RecyclerView.Adapter<RegisterTestAdapter.ViewHolder> {
    List<RegisterTestBean.ObjBean.RecordsBean>mData;

    public void setData(List<RegisterTestBean.ObjBean.RecordsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    private Context context;
    /**
     * Supplied at construction and called on every sign-up tap that finds a record tag.
     */
    private CallBack callBack;

    public RegisterTestAdapter(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_register_test, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RegisterTestBean.ObjBean.RecordsBean recordsBean = mData.get(position);
        // Uses the image view's own context for loading, and joins the relative school image path
        // to the fixed server prefix.
        DSImageUtils.loadCenterCrop(holder.mIvCover.getContext(),"https://203.0.113.10:8080"+recordsBean.getSchoolimg(),holder.mIvCover);
        holder.mTvTitle.setText(recordsBean.getSchoolname());
        holder.mTvLocation.setText(recordsBean.getSchooladdress());
        // Tagging the button lets the listener set once in the ViewHolder find the current record
        // after recycling, with no new listener on each bind.
        holder.mBtSignUp.setTag(recordsBean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private AppCompatImageView mIvCover;
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvLocation;
        private AppCompatButton mBtSignUp;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvCover = (AppCompatImageView) itemView.findViewById(R.id.iv_cover);
            mTvTitle = (AppCompatTextView) itemView.findViewById(R.id.tv_title);
            mTvLocation = (AppCompatTextView) itemView.findViewById(R.id.tv_location);
            mBtSignUp = (AppCompatButton) itemView.findViewById(R.id.bt_sign_up);

            mBtSignUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    // A button that has not been bound yet has no tag, so the click is ignored.
                    if (tag == null) {
                        return;
                    }
                    // Only a tag of the record type is reported; any other tag is silently
                    // skipped.
                    if (tag instanceof RegisterTestBean.ObjBean.RecordsBean) {
                        RegisterTestBean.ObjBean.RecordsBean bean = (RegisterTestBean.ObjBean.RecordsBean) tag;
                        callBack.onItemClick(bean);
                    }
                }
            });
        }
    }

    /**
     * Implemented by the screen that owns the list to react when a school's sign-up button is
     * pressed.
     */
    public interface CallBack {
        void onItemClick(RegisterTestBean.ObjBean.RecordsBean bean);
    }
}
