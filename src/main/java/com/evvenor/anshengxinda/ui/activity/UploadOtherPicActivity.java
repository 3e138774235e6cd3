/*
 * Lets the user pick one extra document picture, upload it at once, and on save append its URL to
 * the stored user's comma-separated otherCard list. selectPicSuccess previews the file and starts
 * the upload, and onUploadPicSuc keeps the returned URL in mPicUrl. The save tap reads the current
 * otherCard from AcountUtils, builds the new value and sends it through mModifyUserInfoPresenter.
 * A successful save posts ModifyUserInfoEvent and closes the screen.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.UpLoadHeadInfo;
import com.evvenor.anshengxinda.event.ModifyUserInfoEvent;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.tools.ZJToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UploadOtherPicActivity extends BaseUploadPicActivity {

    private ImageView img_back;
    private TextView tv_title;
    private TextView tv_right;
    private RecyclerView add_pic_list;

    private ImageView iv_id_zheng;



    /**
     * Each successful upload overwrites this URL, so only the last picture chosen during this
     * visit is appended on save.
     */
    private String mPicUrl = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_other_pic);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_main_title);
        tv_title.setText("上传身份证");
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("保存");
        tv_right.setOnClickListener(this);
        iv_id_zheng = findViewById(R.id.iv_id_zheng);
        iv_id_zheng.setOnClickListener(this);

        add_pic_list = findViewById(R.id.add_pic_list);
        // A LinearLayoutManager built from only a context lays its items out vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        add_pic_list.setLayoutManager(layoutManager);
    }


    @Override
    public void onViewClick(final View v) {
        super.onViewClick(v);
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_id_zheng:
                gotoSelectPic();
                break;
            case R.id.tv_right:
                // For example, a stored "u1,u2" with an uploaded "u3" sends otherCard "u1,u2,u3".
                Map<Object,Object> map = new HashMap<>();
                // append the new picture to the user's existing ones, comma separated
                String otherCard = AcountUtils.getUser().getOtherCard();
                // With no stored list the new URL becomes the whole value, and if nothing was
                // uploaded either, an empty string is sent.
                if (otherCard == null || otherCard.length() == 0){
                    map.put("otherCard",mPicUrl);
                }else {
                    // Nothing uploaded yet: the existing list is sent unchanged, with no empty entry.
                    map.put("otherCard",mPicUrl.length() == 0 ? otherCard : otherCard + "," + mPicUrl);
                }
                mModifyUserInfoPresenter.modifyUserInfo(map);
                break;
        }
    }

    public void selectPicSuccess(final List<String> data) {
        // Only the first path counts, and a null or empty list leaves the screen unchanged.
        if (data != null && data.size() > 0) {
            String path = data.get(0);
            DSImageUtils.loadCenterCrop(this, path, iv_id_zheng);
            // Touching outside cannot close the dialog; onUploadPicSuc or onUploadPicError
            // dismisses it.
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.show();
            mUplaodOnePicPresenter.uploadPic(path);
        }
    }

    @Override
    public void onUploadPicSuc(final UpLoadHeadInfo info) {
        ZJToastUtil.showShort("上传图片成功");
        mPicUrl = info.getObj().getUrl();
        mLoadingDialog.dismiss();

    }

    @Override
    public void onUploadPicError(final String err) {
        ZJToastUtil.showShort(err);
        mLoadingDialog.dismiss();
    }
    @Override
    public void onModifyUserInfoSuc() {
        ZJToastUtil.showShort("保存成功");

        // The event is posted on the default EventBus before finish so that subscribers can react
        // to the new otherCard value.
        ModifyUserInfoEvent event = new ModifyUserInfoEvent();
        EventBus.getDefault().post(event);

        finish();


    }

    @Override
    public void onModifyUserInfoErr(final String err) {
        // On a failed save the screen stays open and mPicUrl is kept, so the save can be retried.
        ZJToastUtil.showShort(err);
    }

}
