/*
 * Pages a fixed list of drawable resource ids as full-screen welcome images in a ViewPager, with a
 * button on the last page that calls IWelcomeBtnClicked. Each page decodes its image into a bitmap
 * that is kept in mBitmapList. destroyItem removes and recycles a page's bitmap when the pager
 * drops that page. clearBitMap recycles whatever is left and nulls every reference, so it has to
 * be the last call made on the adapter.
 */
package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.uiinterface.IWelcomeBtnClicked;

import java.util.ArrayList;
import java.util.List;

public class WelcomePageAdapter extends PagerAdapter {
    private Context context;
    /**
     * Resource ids, one per page; getCount returns its size.
     */
    private ArrayList<Integer> photoList;
    private List<Bitmap> mBitmapList = new ArrayList<>();
    private IWelcomeBtnClicked mIWelcomeBtnClicked;

    public WelcomePageAdapter(Context context, ArrayList<Integer> photoList, IWelcomeBtnClicked iWelcomeBtnClicked) {
        this.context = context;
        this.photoList = photoList;
        mIWelcomeBtnClicked = iWelcomeBtnClicked;
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page layout itself as the key object, so an identity
        // comparison matches a page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout   imgViewLayout = (RelativeLayout) inflater.inflate(R.layout.layout_welcome_page_item, container, false);
        ImageView bgImg = imgViewLayout.findViewById(R.id.welcome_bg_image);
        ImageView tyBtn = imgViewLayout.findViewById(R.id.tiyan_btn);
        // Decodes with RGB_565 to use less memory. A page's bitmap stays in the list until
        // destroyItem or clearBitMap recycles it.
        Bitmap bitmap = DSImageUtils.getConfigBitmap(context, photoList.get(position), Bitmap.Config.RGB_565, 1);
        mBitmapList.add(bitmap);
        bgImg.setImageBitmap(bitmap);
        // Only the last index shows the button; with a single photo, page 0 is both first and
        // last. The click handler checks the listener for null because clearBitMap sets it to
        // null.
        if (position == photoList.size() - 1) {
            tyBtn.setVisibility(View.VISIBLE);
            tyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIWelcomeBtnClicked != null) {
                        mIWelcomeBtnClicked.onTiYanBtnClick();
                    }
                }
            });
        } else {
            tyBtn.setVisibility(View.GONE);
        }
        // PagerAdapter expects instantiateItem to add the page to the container itself;
        // destroyItem removes it again.
        container.addView(imgViewLayout);
        return imgViewLayout;
    }


    public void clearBitMap() {
        if (mBitmapList != null && mBitmapList.size() > 0) {
            for (int i = 0; i < mBitmapList.size(); i++) {
                // Recycled bitmaps can no longer be drawn, so the pager must have stopped showing
                // these pages by the time this runs.
                mBitmapList.get(i).recycle();
            }
        }
        mBitmapList.clear();
        mBitmapList = null;
        photoList.clear();
        photoList = null;
        mIWelcomeBtnClicked = null;
        context = null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view and recycles the page's bitmap; a page made again decodes its own.
        container.removeView((View) object);
        // Reads the bitmap back from the page's background ImageView; the cast holds because
        // instantiateItem filled it with setImageBitmap, which wraps the bitmap in a
        // BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) ((View) object).findViewById(R.id.welcome_bg_image)).getDrawable()).getBitmap();
        mBitmapList.remove(bitmap);
        bitmap.recycle();
    }
}
