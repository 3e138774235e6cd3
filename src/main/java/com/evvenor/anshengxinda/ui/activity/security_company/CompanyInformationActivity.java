/*
 * Edits a company profile. initData fetches the company records and fills seven edit fields from
 * the first record, keeping that record in recordsBean. A tap on bt_save checks each field in
 * turn, and saveCompany sends the edited values with a PUT to a path ending in the loaded record's
 * id, so saving does nothing until that load has succeeded. A tap on the logo only checks and
 * requests storage permission, and onRequestPermissionsResult shows a toast when a request is
 * denied.
 */
package com.evvenor.anshengxinda.ui.activity.security_company;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.CompanyInfoBean;
import com.evvenor.anshengxinda.bean.UpDataCompanyBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.widget.MyCircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 公司信息
 */
public class CompanyInformationActivity extends DSBaseActivity {
    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private MyCircleImageView  mIcCompanyLogo;
    /**
     * The seven profile inputs, filled from the loaded record and read back, field by field, when
     * saving.
     */
    private AppCompatEditText mEtCompanyName,mEtCompanyAbbreviation,mEtCompanyLocation,mTvDetailedAddress,mTvScaleCompany,mTvNatureBusiness,mTvCompanyIntroduction;
    private List<String> picpath = new ArrayList<>();
    /**
     * The loaded company record. Its id forms the update path, and saveCompany returns early while
     * this is null.
     */
    private CompanyInfoBean.ObjBean.RecordsBean recordsBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_information);
        initView();
        initData();
    }

    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvMainTitle = findViewById(R.id.tv_main_title);
        mImgBack.setOnClickListener(v->finish());
        mTvMainTitle.setText("公司信息");

        mIcCompanyLogo = findViewById(R.id.ic_company_logo);
        mEtCompanyName = findViewById(R.id.et_company_name);
        mEtCompanyAbbreviation = findViewById(R.id.et_company_abbreviation);
        mEtCompanyLocation = findViewById(R.id.et_company_location);
        mTvDetailedAddress = findViewById(R.id.tv_detailed_address);
        mTvScaleCompany = findViewById(R.id.tv_scale_company);
        mTvNatureBusiness = findViewById(R.id.tv_nature_business);
        mTvCompanyIntroduction = findViewById(R.id.tv_company_introduction);
    }

    private void initData(){
        ///获取公司信息
        Map<Object,Object> stringObjectMap = new HashMap<>();
        // Page 1 with size Integer.MAX_VALUE, sent as flat keys, asks for all records at once;
        // only the first is used.
        stringObjectMap.put("current",1);
        stringObjectMap.put("size",Integer.MAX_VALUE);
        OkHttpManager.getInstance().postJson("https://203.0.113.1:8080/ebaoan/companymsg/list", stringObjectMap, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String responseBodyStr) {
                CompanyInfoBean companyInfoBean = GsonUtil.GsonToBean(responseBodyStr, CompanyInfoBean.class);
                // Any status other than "200", or an empty record list, leaves the fields blank
                // and recordsBean null.
                if (companyInfoBean.getStatus().equals("200")){
                    List<CompanyInfoBean.ObjBean.RecordsBean> records = companyInfoBean.getObj().getRecords();
                    if (records!=null && records.size()>0){
                        recordsBean = records.get(0);
                        mEtCompanyName.setText(recordsBean.getCompanyname());
                        mEtCompanyAbbreviation.setText(recordsBean.getCompanyshort());
                        mEtCompanyLocation.setText(recordsBean.getCompanyplace());
                        mTvDetailedAddress.setText(recordsBean.getDetailaddress());
                        mTvScaleCompany.setText(recordsBean.getCompanynum());
                        mTvNatureBusiness.setText(recordsBean.getCompanynature());
                        mTvCompanyIntroduction.setText(recordsBean.getCompanyprofile());
                    }

                }
            }

            @Override
            public void onComplete(String responseBodyStr) {

            }

            @Override
            public void onError(Call e, IOException ex) {

            }
        });
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()){
            case R.id.ic_company_logo:
                gotoSelectPic();
                 break;
            // The checks run top to bottom and stop at the first empty field with its own toast.
            // For example, with a name but no abbreviation, only the second toast shows.
            // TextUtils.isEmpty treats null or zero length as empty, so text made only of spaces
            // passes.
            case R.id.bt_save:

                if (TextUtils.isEmpty(mEtCompanyName.getText())){
                    ZJToastUtil.showShort( "请填写公司名称");
                    return;
                }
                if (TextUtils.isEmpty(mEtCompanyAbbreviation.getText())){
                    ZJToastUtil.showShort( "请填写公司简介");
                    return;
                }
                if (TextUtils.isEmpty(mEtCompanyLocation.getText())){
                    ZJToastUtil.showShort( "请填写公司所在地");
                    return;
                }
                if (TextUtils.isEmpty(mTvDetailedAddress.getText())){
                    ZJToastUtil.showShort( "请填写详细地址");
                    return;
                }
                if (TextUtils.isEmpty(mTvScaleCompany.getText())){
                    ZJToastUtil.showShort( "请填写公司规模");
                    return;
                }
                if (TextUtils.isEmpty(mTvNatureBusiness.getText())){
                    ZJToastUtil.showShort( "请填写公司性质");
                    return;
                }
                if (TextUtils.isEmpty(mTvCompanyIntroduction.getText())){
                    ZJToastUtil.showShort( "请填写公司介绍");
                    return;
                }
                saveCompany();
                break;
        }
    }
    private void saveCompany() {
        // Without a loaded record there is no id to update, so the save is dropped silently.
        if (recordsBean == null) {
            return;
        }

        // The keys match the record fields that initData read, so the server gets the same field
        // set back.
        Map<Object,Object> postMap = new HashMap<>();
        postMap.put("companyname",mEtCompanyName.getText().toString());
        postMap.put("companyshort",mEtCompanyAbbreviation.getText().toString());
        postMap.put("companyplace",mEtCompanyLocation.getText().toString());
        postMap.put("detailaddress",mTvDetailedAddress.getText().toString());
        postMap.put("companynum",mTvScaleCompany.getText().toString());
        postMap.put("companynature",mTvNatureBusiness.getText().toString());
        postMap.put("companyprofile",mTvCompanyIntroduction.getText().toString());

        // The record id is appended to the path, so this updates the existing company rather than
        // creating one.
        OkHttpManager.getInstance().putJson("https://203.0.113.1:8080/ebaoan/companymsg/" + recordsBean.getId(), postMap, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String responseBodyStr) {
                UpDataCompanyBean upDataCompanyBean = GsonUtil.GsonToBean(responseBodyStr, UpDataCompanyBean.class);
                // On "200" the server's message is shown and the screen closes. Any other status,
                // or an error, leaves the user on the form with no message.
                if (upDataCompanyBean.getStatus().equals("200")){
                    ZJToastUtil.showShort(upDataCompanyBean.getMsg());
                    finish();
                }
            }

            @Override
            public void onComplete(String responseBodyStr) {

            }

            @Override
            public void onError(Call e, IOException ex) {

            }
        });
    }

    /**
     * 选择图片前申请存储权限
     */
    private void gotoSelectPic(){

        // Nothing else happens here once permission is already granted.
        int checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            // This returns true when the user has denied the permission before without blocking
            // further prompts. In that case a hint toast is shown instead of asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //拒绝，再次提示

                ZJToastUtil.showShort("请在设置-应用管理中,开启此应用读写手机存储授权。");
            } else {
                // 0x03 is the request code that onRequestPermissionsResult checks to recognise
                // this storage request.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x03);
            }
        }
    }

    //从onRequestPermissionsResult() 方法返回权限请求结果。如果在设置中取消了权限，在 grantResult 中你会得到 PERMISSION_DENIED
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //存储权限被拒绝
        if (requestCode == 0x03 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // The length check matters because grantResults is empty when the permission dialog is
            // dismissed or interrupted.
            ZJToastUtil.showShort("请在设置-应用管理中,开启此应用读写手机存储授权。");
        }
        //相机权限被拒绝
        if (requestCode == 0x05 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED){
            // The same check for request code 0x05, reported as a camera permission denial.
            ZJToastUtil.showShort("相机权限禁用了。请开启相机权");
        }

    }
}
