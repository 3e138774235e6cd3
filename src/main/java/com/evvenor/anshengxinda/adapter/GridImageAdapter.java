package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.tools.Constants;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of chosen pictures or videos (PictureSelector LocalMedia items), followed by an add cell
 * while fewer than MAX_SELECT items are shown. The add cell calls onAddPicClickListener, a tap on an
 * item calls the OnItemClickListener with its position in getData(), and an item's delete button
 * removes it from the list and then reports it to the CallBack (which deletes server-side items).
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;
    /**
     * Most items the grid offers to add, as many as the largest picker limit used with it.
     */
    private static final int MAX_SELECT = 9;

    private Context mContext;
    /**
     * Starts empty, so the grid shows only the add cell until setList is called.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private CallBack mCallBack;

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.mContext = context;
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    /**
     * Keeps the caller's list by reference (deleting an item removes it from that list too); the
     * caller notifies the change.
     */
    public void setList(List<LocalMedia> list) {
        // Null is accepted: the grid then shows only the add cell.
        this.list = list;
    }

    /**
     * The items shown, never null.
     */
    public List<LocalMedia> getData() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    private int getDataCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemCount() {
        int count = getDataCount();
        // Three items give four cells, with the add cell at position 3. Nine items give nine cells
        // and no add cell.
        return count < MAX_SELECT ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the items is the add cell. When the list is full that
        // position does not exist, so no add cell is bound.
        return position == getDataCount() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.ll_add.setVisibility(View.VISIBLE);
            holder.iv_image.setVisibility(View.GONE);
            holder.iv_delete.setVisibility(View.GONE);
            return;
        }
        holder.ll_add.setVisibility(View.GONE);
        holder.iv_image.setVisibility(View.VISIBLE);
        holder.iv_delete.setVisibility(View.VISIBLE);

        LocalMedia media = list.get(position);
        // A compressed copy is shown when there is one; otherwise the picked path (a file, a
        // content:// uri, or the server URL of an item loaded from the resume).
        String path = media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())
                ? media.getCompressPath() : media.getPath();
        // Every path goes through Constants.toServer before loading, whether it is local or
        // remote.
        Glide.with(mContext).load(Constants.toServer(path)).centerCrop().placeholder(R.drawable.default_pic_icon).into(holder.iv_image);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_image;
        private ImageView iv_delete;
        private LinearLayout ll_add;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            ll_add = itemView.findViewById(R.id.ll_add);

            ll_add.setOnClickListener(v -> {
                if (mOnAddPicClickListener != null) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            iv_image.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // Ignores a holder being removed (NO_POSITION) and a position that is now the add
                // cell.
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION && position < getDataCount()) {
                    mItemClickListener.onItemClick(v, position);
                }
            });
            iv_delete.setOnClickListener(v -> {
                int index = getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < getDataCount()) {
                    // The list is shrunk before notifying, so getItemCount already reflects the
                    // removal. Deleting index 2 of 5 items leaves 4 items plus the add cell, and
                    // cells 2 to 4 are redrawn.
                    LocalMedia media = list.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, getItemCount() - index);
                    if (mCallBack != null) {
                        mCallBack.onDelete(media);
                    }
                }
            });
        }
    }

    /**
     * Called when the add cell is tapped.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * Told about every item removed with its delete button, after it left the list.
     */
    public interface CallBack {
        void onDelete(LocalMedia media);
    }
}
