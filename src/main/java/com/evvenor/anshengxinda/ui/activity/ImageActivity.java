/*
 * Full-screen viewer for one image. Its path, relative to the server, comes in the IMAGE_PATH
 * extra and is appended to the host prefix. The image is loaded fit-centred into a zoomable
 * PhotoView, and the close icon finishes the activity.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.luck.picture.lib.photoview.PhotoView;

public class ImageActivity extends DSBaseActivity {
    public static final String IMAGE_PATH = "image_path";
    private AppCompatImageView mIvClose;
    private PhotoView mPhotoImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor("");
        setContentView(R.layout.activity_image);

        mIvClose = (AppCompatImageView) findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(view -> finish());

        String imagePath = getIntent().getStringExtra(IMAGE_PATH);
        mPhotoImage = (PhotoView) findViewById(R.id.photo_image);
        // When the extra is missing, nothing is loaded and the PhotoView stays as laid out, rather
        // than requesting the bare host prefix.
        if (imagePath != null) {
            DSImageUtils.loadFitCenter(this, "https://203.0.113.10:8080" + imagePath, mPhotoImage);
        }
    }
}
