/*
 * Shows the app version and two rows that open AgreementActivity with legal texts fetched from the
 * server. initData sets the version text and then calls getCommon, which posts a paging request
 * and keeps the first returned record in commonBean. onViewClick reads that record. Until the
 * request succeeds with at least one record, taps on either row do nothing.
 */
package com.evvenor.anshengxinda.ui.activity.security_company;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.CommonDataBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.VersionHelper;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.activity.AgreementActivity;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AboutActivity extends DSBaseActivity {
    /**
     * 版本
     */
    private AppCompatTextView mTvVersion;
    /**
     * Stays null until a successful response with a non-empty record list arrives. A failed or
     * empty response leaves it null.
     */
    private CommonDataBean.ObjBean.RecordsBean commonBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
        initData();
    }

    private void initView() {
        ImageView mImgBack = findViewById(R.id.img_back);
        TextView mTvMainTitle = findViewById(R.id.tv_main_title);

        mImgBack.setOnClickListener(v -> finish());
        mTvMainTitle.setText("关于");

        mTvVersion = findViewById(R.id.tv_version);
    }

    private void initData() {
        mTvVersion.setText(VersionHelper.getVerName());
        getCommon();
    }

    /**
     * 公共数据获得
     */
    private void getCommon() {
        // The body nests the paging fields under "pager": page 1 with size Integer.MAX_VALUE, so
        // the whole list comes back in one page, though only its first record is used.
        Map<Object, Object> map = new ArrayMap<>();
        Map<Object, Object> pageMap = new ArrayMap<>();
        map.put("pager", pageMap);
        pageMap.put("current", 1);
        pageMap.put("size", Integer.MAX_VALUE);
        OkHttpManager.getInstance().postJson("https://203.0.113.1:8080/ebaoan/common/listing", map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String responseBodyStr) {

                CommonDataBean commonData = GsonUtil.GsonToBean(responseBodyStr, CommonDataBean.class);

                // A response flagged unsuccessful, or one with no records, leaves commonBean
                // unchanged.
                if (commonData.isSuccess()) {
                    List<CommonDataBean.ObjBean.RecordsBean> records = commonData.getObj().getRecords();

                    if (records != null && records.size() > 0) {

                        commonBean = records.get(0);
                    }
                }

            }

            @Override
            public void onComplete(String responseBodyStr) {

            }

            // Errors are ignored, so after a network failure both rows stay inert with no message.
            @Override
            public void onError(Call e, IOException ex) {

            }
        });
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            //服务协议
            case R.id.rl_service_agreement:
                // Guards against a tap that arrives before the server data has loaded.
                if (commonBean == null) {
                    return;
                }
                Intent intent = new Intent(AboutActivity.this, AgreementActivity.class);
                // With CLEAR_TOP plus SINGLE_TOP, an AgreementActivity already in the task has the
                // activities above it cleared and receives this intent instead of being recreated.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // This row sends arg_type "arg_privacy_policy" together with the privacy policy
                // text from the loaded record.
                intent.putExtra("arg_type", "arg_privacy_policy");
                intent.putExtra("arg_data", commonBean.getPrivacypolicy());
                startActivity(intent);
                break;
            //版权信息
            case R.id.rl_copyright_information:
                if (commonBean == null) {
                    return;
                }

                intent = new Intent(AboutActivity.this, AgreementActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // This row sends arg_type "arg_user_agreement" with the user agreement text; the
                // rest of the flow matches the first row.
                intent.putExtra("arg_type", "arg_user_agreement");
                intent.putExtra("arg_data", commonBean.getUseragreement());
                startActivity(intent);
                break;

            default:
                break;
        }
    }

}
