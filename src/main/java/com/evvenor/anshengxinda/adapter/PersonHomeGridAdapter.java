/*
 * Shows home buttons in a grid, each record giving an icon path loaded from the server base plus a
 * title. Binding stores the row position in the item view's tag. The one click listener per holder
 * reads that tag and either reports the position to the OnItemClickListener or opens
 * ClassOneWebActivity with the record's web URL. Nothing happens on a tap if the listener passed
 * to the constructor is null. The list is read both when binding and when clicking, so replacing
 * it through setList changes which record a later tap resolves to.
 */
package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.HomeBtnInfo;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.ui.activity.ClassOneWebActivity;

import java.util.List;

public class PersonHomeGridAdapter extends RecyclerView.Adapter<PersonHomeGridAdapter.ViewHolder> {

    private Context context;
    List<HomeBtnInfo.ObjBean.RecordsBean> mList;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Replaces the list by reference and redraws, which rebinds the tags to positions in the new
     * list.
     */
    public void setList(List<HomeBtnInfo.ObjBean.RecordsBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public PersonHomeGridAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.mOnItemClickListener = onItemClickListener;
    }

    private int[] mImage = {R.drawable.geren_tisheng_icon,
            R.drawable.zhaipai_icon,
            R.drawable.chengjiu_icon,
            R.drawable.geren_icon,};

    private String[] mInfo = {"提升自我", "摘牌任务", "我的成就", "个人中心"};

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only reached when getItemCount is above zero, so mList is non-null here.
        HomeBtnInfo.ObjBean.RecordsBean bean = mList.get(position);
        // The icon path is appended straight to the server base, so it must carry its own leading
        // slash.
        DSImageUtils.loadCenterCrop(context, "https://203.0.113.10:8080" + bean.getIcon(), holder.mIvCenterImage);
        holder.mTvInfo.setText(bean.getTitle());
        // The position is stored as a boxed Integer, which the click listener checks with
        // instanceof before unboxing.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView mIcGridBackground;

        private AppCompatImageView mIvCenterImage;

        private AppCompatTextView mTvInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mIcGridBackground = itemView.findViewById(R.id.ic_grid_background);
            mIvCenterImage = itemView.findViewById(R.id.iv_center_image);
            mTvInfo = itemView.findViewById(R.id.tv_info);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is null until the row is first bound, and a tap before that is
                    // ignored.
                    Object tag = v.getTag();
                    if (tag == null)
                        return;
                    if (tag instanceof Integer) {
                        int position = (int) tag;

                        // With a null listener every tap is ignored, the web-page entries
                        // included.
                        if (mOnItemClickListener != null) {
                            // The first four entries are handled by the listener, the rest open their web page
                            if (position < 4) {
                                mOnItemClickListener.onItemClick(position);
                            } else {
                                Intent intent = new Intent(context, ClassOneWebActivity.class);
                                // For example, a tap at position 5 passes mList.get(5).getWeburl()
                                // under "id_flag", read from the list as it is at click time.
                                intent.putExtra("id_flag", mList.get(position).getWeburl());
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
