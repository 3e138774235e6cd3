package com.evvenor.anshengxinda.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.bean.BannerInfo;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner adapter for the home screens' image carousel; each page shows one banner record's image,
 * whose linkurl is a complete URL.
 */
public class ImageAdapter extends BannerAdapter<BannerInfo.ObjBean.RecordsBean, ImageAdapter.BannerViewHolder> {

    /**
     * mDatas is passed on to BannerAdapter as the page data.
     */
    public ImageAdapter(List<BannerInfo.ObjBean.RecordsBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The banner's pages must fill it, so the view gets match_parent in both directions.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the page and crops the overflowing edges, so images of any aspect
        // ratio leave no gaps.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerInfo.ObjBean.RecordsBean data, int position, int size) {
        // linkurl is loaded as it is, with no host added, unlike HomeGridAdapter's icon path.
        DSImageUtils.loadCenterCrop(holder.imageView.getContext(), data.getLinkurl(), holder.imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            // The holder's root view is the ImageView itself, so no layout is inflated.
            super(view);
            this.imageView = view;
        }
    }
}
