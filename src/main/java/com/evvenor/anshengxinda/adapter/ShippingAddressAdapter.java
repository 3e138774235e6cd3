/*
 * Renders shipping addresses with a default-address checkbox and delete and edit buttons, and
 * hands every user action to the CallBack given at construction instead of acting on it. Bind sets
 * the checkbox and its label color from getIsdefault and sets a per-bind set-default listener. It
 * also tags the delete button with the record id and the edit button with the whole record. One
 * shared listener made in the holder constructor tells the two buttons apart by tag type. The list
 * changes only through setData, so a delete, edit or new default shows only after the owner
 * supplies new data.
 */
package com.evvenor.anshengxinda.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.ShippingAddressListBean;
import com.evvenor.anshengxinda.tools.MyUtil;

import java.util.List;

public class ShippingAddressAdapter extends RecyclerView.Adapter<ShippingAddressAdapter.ViewHolder> {

    List<ShippingAddressListBean.ObjBean.RecordsBean> mData;
    /**
     * Must not be null, because every click calls it directly.
     */
    private CallBack callBack;

    public ShippingAddressAdapter(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setData(List<ShippingAddressListBean.ObjBean.RecordsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipping_address, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShippingAddressListBean.ObjBean.RecordsBean recordsBean = mData.get(position);
        // Only the exact string "1" marks the default, and any other value renders as non-default.
        // Putting the constant first means a null getIsdefault doesn't throw.
        if ("1".equals(recordsBean.getIsdefault())) {
            holder.mCbDefault.setChecked(true);
            // The label color follows the checked state, so the two always change together.
            holder.mTvDefault.setTextColor(Color.parseColor("#408BE0"));
        } else {
            holder.mCbDefault.setChecked(false);
            holder.mTvDefault.setTextColor(Color.parseColor("#9A9A9A"));
        }

        // Reassigned on every bind so that the captured id matches the row. The checkbox toggles
        // itself when clicked; that visual state is reset from getIsdefault on the next bind.
        holder.mCbDefault.setOnClickListener(v -> {
            callBack.onSetDefault(recordsBean.getId());
        });

        // The name is followed by two spaces and then the phone number as returned by
        // MyUtil.getStarMobile.
        holder.mTvName.setText(recordsBean.getName() + "  " + MyUtil.getStarMobile(recordsBean.getPhonenum()));
        holder.mTvAddressInfo.setText(recordsBean.getArea() + "  " + recordsBean.getDetailaddress());

        // The delete button carries only the String id while the edit button carries the full
        // record. The shared listener relies on these different tag types to pick the callback.
        holder.mLlDelete.setTag(recordsBean.getId());
        holder.mLlEditor.setTag(recordsBean);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatCheckBox mCbDefault;
        private AppCompatTextView mTvDefault;
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvAddressInfo;
        private LinearLayout mLlDelete;
        private LinearLayout mLlEditor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mCbDefault = itemView.findViewById(R.id.cb_default);
            mTvDefault = itemView.findViewById(R.id.tv_default);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvAddressInfo = itemView.findViewById(R.id.tv_address_info);
            mLlDelete = itemView.findViewById(R.id.ll_delete);
            mLlEditor = itemView.findViewById(R.id.ll_editor);

            // One listener serves both buttons. A null tag (before the first bind) or a tag of any
            // other type does nothing, and a single tag can match only one of the two instanceof
            // checks.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag == null)
                        return;

                    if (tag instanceof String) {
                        String id = (String) tag;
                        callBack.onDeleteAddress(id);
                    }

                    if (tag instanceof ShippingAddressListBean.ObjBean.RecordsBean) {
                        ShippingAddressListBean.ObjBean.RecordsBean recordsBean = (ShippingAddressListBean.ObjBean.RecordsBean) tag;
                        callBack.onUpData(recordsBean);
                    }
                }
            };

            mLlDelete.setOnClickListener(clickListener);
            mLlEditor.setOnClickListener(clickListener);
        }
    }

    /**
     * Implemented by the adapter's owner, which receives the id to delete, the full record to
     * edit, and the id to make default.
     */
    public interface CallBack {
        public void onDeleteAddress(String id);

        public void onUpData(ShippingAddressListBean.ObjBean.RecordsBean recordsBean);

        public void onSetDefault(String id);
    }
}
