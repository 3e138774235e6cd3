/*
 * Edits one foreign-language entry of a resume: the user picks a language and a proficiency from
 * fixed option lists, and the entry is then created, updated or deleted on the server. The record
 * passed in the launching Intent decides the mode: a null record means add, and a non-null one
 * means update, with the delete button shown. When the screen is opened from the user's own
 * resume, each successful change is followed by a second request that sets the resume's review
 * status, and only then is RESULT_OK returned. Views must be bound before the Intent data is read,
 * because reading it fills the fields.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.AddAddressBean;
import com.evvenor.anshengxinda.bean.ForeignLanguageBean;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.MyUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.BaseDialog;
import com.evvenor.anshengxinda.ui.Dialog.MessageDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//外语等级
public class ForeignLanguageActivity extends DSBaseActivity {

    /**
     * Intent extra key for the existing record to edit. It is read with getSerializableExtra, so
     * the record must be passed as a Serializable.
     */
    public static final String ARG_LANGUAGE_DATA = "arg_language_data";
    /**
     * Intent extra key for a boolean. True adds a confirmation dialog and the follow-up review
     * request; a missing extra defaults to false.
     */
    public static final String ARG_MY_RESUME = "arg_my_resume";
    /**
     * Intent extra key for the resume id, which is sent as userid when adding and is the last path
     * segment of the review request.
     */
    public static final String ARG_MAIN_ID = "main_id";
    public static final int REQ_FOREIGN = 2;

    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private AppCompatEditText mEtLanguage;
    private AppCompatButton mBtDelete;
    private AppCompatEditText mEtProficiency;
    private AppCompatButton mBtSubmit;

    /**
     * Choices for the language picker. The picker returns an index into this list, so the list
     * must be filled before any picker opens.
     */
    private List<String> mLanguage;
    private List<String> mProficiency;
    /**
     * Record being edited, or null when adding. It decides add versus update and supplies the id
     * in the update and delete URLs.
     */
    private ForeignLanguageBean.ObjBean.RecordsBean recordsBean;
    private boolean isMyResume;
    private String mainId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foreign_language);
        // initView runs first because initData writes record values into the views that initView
        // binds.
        initView();
        initData();
    }

    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvMainTitle = findViewById(R.id.tv_main_title);
        mProgressBar1 = findViewById(R.id.progressBar1);
        mTvRight = findViewById(R.id.tv_right);
        mImgRight = findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mEtLanguage = findViewById(R.id.et_language);
        mBtDelete = findViewById(R.id.bt_delete);
        mEtProficiency = findViewById(R.id.et_proficiency);
        mBtSubmit = findViewById(R.id.bt_submit);

        mImgBack.setOnClickListener(v -> finish());
        mTvMainTitle.setText("外语能力");

    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.et_language:
                MyUtil.hideSoftKeyboard(this);
                // The picker reports the chosen row as options1, an index into mLanguage. Choosing
                // the second row, index 1, puts 英语 into the field.
                OptionsPickerView pvEducationBuilder = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                    String tx = mLanguage.get(options1);
                    mEtLanguage.setText(tx);
                }).build();
                pvEducationBuilder.setPicker(mLanguage);
                pvEducationBuilder.show();
                break;
            case R.id.et_proficiency:
                chooseProficiency();
                break;
            case R.id.bt_delete:
                // Deleting is confirmed first, and only the confirm button sends the request.
                new MessageDialog.Builder(this)
                        .setMessage("是否删除？")
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                deleteForeignLanguage();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.bt_submit:
                // Only the language is required. An empty proficiency is sent as an empty string.
                if (TextUtils.isEmpty(mEtLanguage.getText())) {
                    ZJToastUtil.showShort("请填写语言！");
                    return;
                }
                // From the own-resume page, the user is warned before anything is sent that saving
                // starts a new review. Elsewhere the save is sent at once.
                if (isMyResume) {
                    //我的简历页面进入
                    new MessageDialog.Builder(this)
                            .setTitle("编辑提示!")
                            .setMessage("您的简历信息已修改，简历信息提交后将重新审核")
                            // 确定按钮文本
                            .setConfirm(getString(R.string.common_confirm))
                            .setCancel(getString(R.string.common_cancel))
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // This is the same add-or-update choice as in the else branch,
                                    // made only after the user confirms.
                                    if (recordsBean == null) {
                                        addForeignLanguage();
                                    } else {
                                        upForeignLanguage();
                                    }
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();
                } else {
                    if (recordsBean == null) {
                        addForeignLanguage();
                    } else {
                        upForeignLanguage();
                    }
                }

                break;
        }
    }

    /**
     * 选择外语水平
     */
    private void chooseProficiency() {
        MyUtil.hideSoftKeyboard(this);
        // Single-column picker over mProficiency. options1 indexes that list, so choosing index 2
        // writes 精通 into the field.
        OptionsPickerView pvEducationBuilder = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            String tx = mProficiency.get(options1);
            mEtProficiency.setText(tx);
        }).build();
        pvEducationBuilder.setPicker(mProficiency);
        pvEducationBuilder.show();
    }

    /**
     * 删除
     */
    private void deleteForeignLanguage() {
        // Deleting reads recordsBean's id. The record is set only in edit mode, which is also the
        // only mode where the delete button is made visible.
        String url = "https://203.0.113.1:8080/ebaoan/foreignlangua/" + recordsBean.getId();
        OkHttpManager.getInstance().delete(url, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String resStr) {
                AddAddressBean addAddressBean = GsonUtil.GsonToBean(resStr, AddAddressBean.class);
                // Success is the status string 200 in the body. Any other status only shows the
                // server message and leaves the screen open for another try.
                if (addAddressBean.getStatus().equals("200")) {
                    ZJToastUtil.showShort(addAddressBean.getMsg());
                    // On the own-resume path, the screen stays open until the review request
                    // settles. Otherwise it returns RESULT_OK at once so the caller can refresh.
                    if (isMyResume) {
                        submitAuditInterface();
                    } else {
                        Intent data = new Intent();
                        setResult(RESULT_OK, data);
                        finish();
                    }
                } else {
                    ZJToastUtil.showShort(addAddressBean.getMsg());
                }
            }

            @Override
            public void onComplete(String resStr) {

            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });

    }

    /**
     * 修改
     */
    private void upForeignLanguage() {
        // The update sends the current language and proficiency as JSON in a PUT to the record's
        // id.
        Map<Object, Object> map = new HashMap<>();
        map.put("language", mEtLanguage.getText().toString());
        map.put("proficiency", mEtProficiency.getText().toString());
        String url = "https://203.0.113.1:8080/ebaoan/foreignlangua/" + recordsBean.getId();
        OkHttpManager.getInstance().putJson(url, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String resStr) {
                AddAddressBean addAddressBean = GsonUtil.GsonToBean(resStr, AddAddressBean.class);
                if (addAddressBean.getStatus().equals("200")) {
                    ZJToastUtil.showShort(addAddressBean.getMsg());
                    if (isMyResume) {
                        submitAuditInterface();
                    } else {
                        Intent data = new Intent();
                        setResult(RESULT_OK, data);
                        finish();
                    }
                } else {
                    ZJToastUtil.showShort(addAddressBean.getMsg());
                }
            }

            @Override
            public void onComplete(String resStr) {

            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });

    }

    /**
     * 重新提交审核
     */
    private void submitAuditInterface() {
        // Without a resume id, no request is made and the activity stays open.
        if (mainId == null) return;
        Map<Object, Object> map = new HashMap<>();
        // Sends only shstatus set to 1, as a PUT to the resume identified by mainId.
        map.put("shstatus", "1");
        String url = "https://203.0.113.1:8080/ebaoan/permyresume/custom/" + mainId;
        OkHttpManager.getInstance().putJson(url, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String resStr) {
                mLoadingDialog.dismiss();
                HttpResBean httpResBean = GsonUtil.GsonToBean(resStr, HttpResBean.class);
                // A failed status leaves the screen open with the server message. The language
                // change itself was already saved by the earlier request.
                if (httpResBean.isSuccess()) {
                    Intent data = new Intent();
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    ZJToastUtil.showShort(httpResBean.getMsg());
                }

            }

            @Override
            public void onComplete(String resStr) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(resStr);
                //记录已保存，返回后可在简历页再提交审核
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onError(Call call, IOException e) {
                // A network failure still returns RESULT_OK and closes the screen, because the
                // language change was saved before this request.
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(e.getMessage());
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });

    }

    /**
     * 添加
     */
    private void addForeignLanguage() {
        // Adding posts the language, the proficiency and the resume id as userid. The record id
        // comes from the server, so none is sent.
        Map<Object, Object> map = new HashMap<>();
        map.put("language", mEtLanguage.getText().toString());
        map.put("proficiency", mEtProficiency.getText().toString());
        map.put("userid", mainId);
        String url = "https://203.0.113.1:8080/ebaoan/foreignlangua";
        OkHttpManager.getInstance().postJson(url, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String resStr) {
                AddAddressBean addAddressBean = GsonUtil.GsonToBean(resStr, AddAddressBean.class);
                if (addAddressBean.getStatus().equals("200")) {
                    ZJToastUtil.showShort(addAddressBean.getMsg());
                    if (isMyResume) {
                        submitAuditInterface();
                    } else {
                        Intent data = new Intent();
                        setResult(RESULT_OK, data);
                        finish();
                    }
                } else {
                    ZJToastUtil.showShort(addAddressBean.getMsg());
                }
            }

            @Override
            public void onComplete(String resStr) {

            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });


    }

    /**
     * Fixed option lists are built first, then the Intent extras are read. Only a non-null record
     * prefills the fields and switches the screen into edit mode.
     */
    private void initData() {
        mProficiency = new ArrayList<>();
        mProficiency.add("普通");
        mProficiency.add("熟练");
        mProficiency.add("精通");

        mLanguage = new ArrayList<>();
        mLanguage.add("无要求");
        mLanguage.add("英语");
        mLanguage.add("日语");
        mLanguage.add("法语");

        Intent intent = getIntent();
        recordsBean = (ForeignLanguageBean.ObjBean.RecordsBean) intent
                .getSerializableExtra(ARG_LANGUAGE_DATA);
        isMyResume = intent.getBooleanExtra(ARG_MY_RESUME, false);
        mainId = intent.getStringExtra(ARG_MAIN_ID);

        if (recordsBean != null) {
            mEtLanguage.setText(recordsBean.getLanguage());
            mEtProficiency.setText(recordsBean.getProficiency());
            // Relabels the submit button for edit mode and shows the delete button, which this
            // code makes visible nowhere else.
            mBtSubmit.setText("修改");
            mBtDelete.setVisibility(View.VISIBLE);
        }
    }
}
