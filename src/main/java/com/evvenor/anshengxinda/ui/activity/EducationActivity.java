/*
 * Shows one form for adding, editing or deleting a single education record for the current user.
 * The caller puts FROM in the intent: TYPE_Add gives a blank form, and any other value loads a
 * serialized record from Education_Info, fills the inputs and shows the delete button. Save goes
 * through postHttp, which uses isAdd to choose a POST of a new record or a PUT to that record's
 * id. Both build their body with setCommonParam, which checks all five inputs and adds the user
 * id. Delete sends a DELETE for the record's id, and each request closes the screen only on a
 * "200" status.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.EducationInfo;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * - desc ：教育经历
 */
public class EducationActivity extends DSBaseActivity {

    /**
     * Values for the FROM extra; only TYPE_Add is tested, so TYPE_MODIFY or any other value
     * selects edit mode.
     */
    public static final int TYPE_Add = 100;
    public static final int TYPE_MODIFY = 101;
    public static final String FROM = "from";
    /**
     * Intent key for the serialized RecordsBean passed in edit mode.
     */
    public static final String Education_Info = "EducationInfo";
    private ImageView img_back;
    private TextView tv_title;
    private TextView tv_right;
    /**
     * Defaults to add mode, so an intent without FROM opens a blank form and leaves the delete
     * button as the layout sets it.
     */
    private boolean isAdd = true;
    private EditText edit_school;
    private EditText edit_xueli;
    private EditText edit_zhuanye;
    private EditText edit_school_time;
    private EditText edit_school_jingli;
    /**
     * Record being edited; set only in edit mode, and it supplies the id for the PUT and DELETE
     * requests.
     */
    private EducationInfo.ObjBean.RecordsBean mRecordsBean;
    private Button btn_delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.main_title_blue));
        setContentView(R.layout.activity_education);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_main_title);
        tv_title.setText("教育经历");
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("保存");
        tv_right.setOnClickListener(this);
        edit_school = findViewById(R.id.edit_school);
        edit_xueli = findViewById(R.id.edit_xueli);
        edit_zhuanye = findViewById(R.id.edit_zhuanye);
        edit_school_time = findViewById(R.id.edit_school_time);
        edit_school_jingli = findViewById(R.id.edit_school_jingli);
        btn_delete = findViewById(R.id.btn_delete);
        btn_delete.setOnClickListener(this);
        Intent intent = getIntent();
        // Without the FROM extra none of the mode setup runs and the defaults above stay in force.
        if (intent.hasExtra(FROM)) {
            int extra = intent.getIntExtra(FROM, 0);
            if (extra == TYPE_Add) {
                isAdd = true;
                btn_delete.setVisibility(View.GONE);
            } else {
                isAdd = false;
                // The record arrives through getSerializableExtra, so RecordsBean must be
                // Serializable for the caller to pass it.
                mRecordsBean = (EducationInfo.ObjBean.RecordsBean) intent.getSerializableExtra(Education_Info);
                setData();
                btn_delete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies the record's five fields into the inputs; it is called only after mRecordsBean has
     * been read from the intent.
     */
    private void setData() {
        edit_school.setText(mRecordsBean.getSchool());
        edit_xueli.setText(mRecordsBean.getEducation());
        edit_zhuanye.setText(mRecordsBean.getMajor());
        edit_school_time.setText(mRecordsBean.getEducationtime());
        edit_school_jingli.setText(mRecordsBean.getSchooldescribe());
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.tv_right:
                postHttp();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_delete:
                deleteEducation();
                break;
            default:
                break;
        }
    }

    /**
     * Save button handler; the mode chosen in onCreate decides between creating and updating.
     */
    private void postHttp() {
        if (isAdd) {
            addEducation();
        } else {
            modifyEducation();
        }
    }

    private void modifyEducation() {
        // A null map means validation failed and a toast was already shown, so nothing is sent.
        Map<Object, Object> params = setCommonParam();
        if (params == null) {
            return;
        }
        String id = mRecordsBean.getId();
        // The id goes both in the body and in the URL path.
        params.put("id", id);
        OkHttpManager.getInstance().putJson("https://203.0.113.10:8080/anbao/educationid/" + id, params, new CallBackUTF8() {
            @Override
            public void onError(Call call, IOException e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                try {
                    Log.d("modifyEducation", " result = " + result);
                    HttpResBean httpResBean = GsonUtil.GsonToBean(result, HttpResBean.class);
                    if (httpResBean != null) {
                        // Only status "200" closes the screen; any other status leaves the form
                        // open with the user's input intact.
                        if ("200".equals(httpResBean.getStatus())) {
                            ZJToastUtil.showShort("修改成功");
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete(String result) {

            }
        });
    }

    private void addEducation() {
        Map<Object, Object> params = setCommonParam();
        if (params == null) {
            return;
        }
        // New records are posted to the collection path with no id; the body has the same fields
        // as an update, minus the id.
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/anbao/educationid", params, new CallBackUTF8() {
            @Override
            public void onError(Call call, IOException e) {
                ZJToastUtil.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String result) {
                try {
                    Log.d("addEducation", " result = " + result);
                    HttpResBean httpResBean = GsonUtil.GsonToBean(result, HttpResBean.class);
                    if (httpResBean != null) {
                        if ("200".equals(httpResBean.getStatus())) {
                            ZJToastUtil.showShort("添加成功");
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete(String result) {
                ZJToastUtil.showShort(result);
            }
        });
    }

    /**
     * Inputs are checked in a fixed order and the first empty one stops the check: with school
     * filled and degree empty, only the degree toast appears and the rest are not looked at.
     * Length is checked without trimming, so spaces alone count as filled. The map keys are the
     * server's field names, and userid comes from the cached account.
     */
    private Map<Object, Object> setCommonParam() {
        String school = edit_school.getText().toString();//学校
        String xueli = edit_xueli.getText().toString();//学历
        String zhuanye = edit_zhuanye.getText().toString();//专业
        String education_time = edit_school_time.getText().toString();//上学时间
        String school_jingli = edit_school_jingli.getText().toString();//学校经历

        if (school.length() == 0) {
            ZJToastUtil.showShort("学校信息不能为空");
            return null;
        }
        if (xueli.length() == 0) {
            ZJToastUtil.showShort("学历信息不能为空");
            return null;
        }
        if (zhuanye.length() == 0) {
            ZJToastUtil.showShort("专业信息不能为空");
            return null;
        }
        if (education_time.length() == 0) {
            ZJToastUtil.showShort("学校时间段信息不能为空");
            return null;
        }
        if (school_jingli.length() == 0) {
            ZJToastUtil.showShort("学校经历信息不能为空");
            return null;
        }
        Map<Object, Object> map = new HashMap<>();
        map.put("school", school);
        map.put("education", xueli);
        map.put("major", zhuanye);
        map.put("educationtime", education_time);
        map.put("schooldescribe", school_jingli);
        map.put("userid", AcountUtils.getsUserId());
        return map;
    }

    /**
     * Runs only in edit mode, where mRecordsBean is set, and it sends the request at once with no
     * confirmation step.
     */
    private void deleteEducation() {
        if (mRecordsBean != null) {
            OkHttpManager.getInstance().delete("https://203.0.113.10:8080/anbao/educationid/" + mRecordsBean.getId(), new CallBackUTF8() {
                @Override
                public void onError(Call call, IOException e) {
                    ZJToastUtil.showShort(e.getMessage());
                }

                @Override
                public void onSuccess(Response response, String result) {
                    try {
                        Log.d("deleteEducation", " result = " + result);
                        HttpResBean httpResBean = GsonUtil.GsonToBean(result, HttpResBean.class);
                        if (httpResBean != null) {
                            // As with save, a successful delete closes the screen and any other
                            // status leaves it open.
                            if ("200".equals(httpResBean.getStatus())) {
                                ZJToastUtil.showShort("删除成功");
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onComplete(String result) {
                    ZJToastUtil.showShort(result);
                }
            });
        }
    }
}
