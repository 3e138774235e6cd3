/*
 * Shows a list of personal-show records where each row is either a photo or a video. setData swaps
 * in the list and redraws it. onBindViewHolder loads the photo from a fixed server prefix joined
 * with the record's path, and a tap on it opens the full-image screen. For a record with no photo,
 * it hides the image and sets up the video player with a Glide-loaded poster frame.
 * getNetVideoBitmap is a standalone static helper that pulls one frame from a video URL.
 */
package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.PersonalShowBean;
import com.evvenor.anshengxinda.tools.Constants;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.ui.activity.ImageActivity;

import java.util.HashMap;
import java.util.List;

public class PersonalShowAdapter extends RecyclerView.Adapter<PersonalShowAdapter.ViewHolder> {

    /**
     * Keeps the given list reference and redraws every row. Passing null empties the list, because
     * getItemCount then reports 0.
     */
    public void setData(List<PersonalShowBean.ObjBean.RecordsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    List<PersonalShowBean.ObjBean.RecordsBean>mData;
    private Context context;

    public PersonalShowAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_show, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is always below getItemCount, so mData is non-null whenever this runs.
        PersonalShowBean.ObjBean.RecordsBean recordsBean = mData.get(position);
        String photo = recordsBean.getPhoto();
        // The record holds a relative path, which is joined to the fixed server prefix and
        // centre-cropped into the image view.
        DSImageUtils.loadCenterCrop(context,"https://203.0.113.10:8080"+photo,holder.mIvPersonalShow);

        holder.mIvPersonalShow.setOnClickListener(v->{
            Intent intent = new Intent(context, ImageActivity.class);
            // Only the relative path goes into the extra, without the server prefix used for
            // loading above.
            intent.putExtra("image_path",photo);
            context.startActivity(intent);
        });

        // A record without a photo (null or empty) is the video, at whatever row it sits.
        if (photo==null||"".equals(photo)){
            holder.mIvPersonalShow.setVisibility(View.GONE);
            holder.mJzVideo.setVisibility(View.VISIBLE);
            // The video path gets the same prefix and is then passed through Constants.toServer.
            // The result serves as both the player source and the poster source.
            String videoUrl = Constants.toServer("https://203.0.113.10:8080"+recordsBean.getVideo());
            holder.mJzVideo.setUp(videoUrl, "");
            // Glide's frame option is in microseconds, so 1000000 takes the frame one second into
            // the video as the poster.
            RequestOptions options = new RequestOptions().frame(1000000);
            Glide.with(context).setDefaultRequestOptions(options)
                    .load(videoUrl)
                    .into(holder.mJzVideo.posterImageView);
        }else {
            // Both visibilities are set in each branch because a recycled holder may still show
            // the state of an earlier video row.
            holder.mIvPersonalShow.setVisibility(View.VISIBLE);
            holder.mJzVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the image view and the video player from item_personal_show so that each bind skips
     * the layout lookup.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private AppCompatImageView mIvPersonalShow;
        private JzvdStd mJzVideo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mIvPersonalShow = (AppCompatImageView) itemView.findViewById(R.id.iv_personal_show);
            mJzVideo = (JzvdStd) itemView.findViewById(R.id.jz_video);

        }
    }

    /**
     * Opens a retriever on the network URL with an empty header map and returns a frame. It
     * returns null when setDataSource throws IllegalArgumentException, which is only logged.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {

        Bitmap bitmap = null;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {

            retriever.setDataSource(videoUrl, new HashMap());

//获得第一帧图片

            bitmap = retriever.getFrameAtTime();

        } catch(IllegalArgumentException e) {

            e.printStackTrace();

        } finally {

            try {
                // Release runs in finally so the retriever is freed on both success and failure.
                // Its IOException is only printed.
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }

        }

        return bitmap;

    }
}
