/*
 * Lets the user file an incident report with a title, reporter name, contact, description and
 * time, and posts it as JSON to the server. onCreate binds the views and builds the time picker
 * once. Tapping the time row shows that picker, and its choice is written into tv_time. Submitting
 * runs addPolice, which checks each field in turn, stops at the first missing one with a toast,
 * and closes the screen when the server answers with status "200".
 */
package com.evvenor.anshengxinda.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddPoliceRecordActivity extends DSBaseActivity {
    private RelativeLayout rl_select_time;
    private EditText edit_police_title;
    private EditText edit_account;
    private EditText edit_connect_way;
    private EditText edit_descript;
    private Button btn_login_commit;
    private TextView tv_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_police_record);
        initTitleView();
        tv_main_title.setText("发布警情");
        rl_select_time = findViewById(R.id.rl_select_time);
        rl_select_time.setOnClickListener(this);

        edit_police_title =findViewById(R.id.edit_police_title);
        edit_account = findViewById(R.id.edit_account);
        edit_connect_way = findViewById(R.id.edit_connect_way);
        edit_descript = findViewById(R.id.edit_descript);
        btn_login_commit = findViewById(R.id.btn_login_commit);
        btn_login_commit.setOnClickListener(this);
        tv_time = findViewById(R.id.tv_time);
        // The picker is built at the end of onCreate, so mTimePickerView is not null by the time
        // the time row can be tapped and its show call runs.
        initTimerPick();
    }

    /**
     * Created once by initTimerPick and reused every time the time row is tapped.
     */
    private TimePickerView mTimePickerView;
    private TimePickerBuilder mTimePickerBuilder;

    private void initTimerPick() {

        if (mTimePickerView == null) {
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            // Calendar months start at 0, so this sets January of that year as the earliest
            // selectable time. The latest selectable time is the moment the picker was built, so
            // future times cannot be chosen.
            startDate.set(1910, 0, 1);

            // The picker shows month, day, hour, minute and second wheels with the year wheel
            // hidden. It is placed inside rl_add_police_root instead of a dialog and opens on the
            // current moment, which is also its upper bound.
            mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // 选中事件回调
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    // The pattern yields 19 characters, so a picked time always passes the length
                    // check in addPolice.
                    tv_time.setText(format.format(date));
                }
            })
                    .setType(new boolean[] {false, true, true, true, true, true})
                    .setDecorView((ViewGroup) findViewById(R.id.rl_add_police_root))
                    .setCancelText("取消")
                    .setSubmitText("确认")
                    .setContentTextSize(18)
                    .setTitleSize(20)
                    .setTitleText("请选择时间")
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setTitleColor(R.color.main_title_blue)//标题文字颜色
                    .setSubmitColor(R.color.main_title_blue)//确定按钮文字颜色
                    .setCancelColor(R.color.green_52a845)//取消按钮文字颜色
                    .setTitleBgColor(0XFFFFFFFF)//标题背景颜色
                    .setBgColor(0XFFFFFFFF)//滚轮背景颜色
                    .setDate(selectedDate)
                    .setRangDate(startDate, selectedDate)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .setOutSideCancelable(true)
                    .build();
        }
    }


    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_select_time:
                mTimePickerView.show();
                break;

            case R.id.btn_login_commit:
                addPolice();
                break;

        }
    }

    private void addPolice() {
        // Each field is trimmed before it is checked, so input of only spaces counts as empty. The
        // checks stop at the first failure, with the title checked first and the time last.
        String policeTitle = edit_police_title.getText().toString().trim();
        if(policeTitle.length() == 0){
            ZJToastUtil.showShort("请输入报警标题");
            return;
        }

        String account = edit_account.getText().toString().trim();
        if(account.length()==0){
            ZJToastUtil.showShort("请输入报警人员");
            return;
        }

        String connectWay = edit_connect_way.getText().toString().trim();
        if(connectWay.length()==0){
            ZJToastUtil.showShort("请输入联系方式");
            return;
        }
        String descript =  edit_descript.getText().toString().trim();
        if(descript.length()==0){
            ZJToastUtil.showShort("请输入警情描述");
            return;
        }
        String time  = tv_time.getText().toString().trim();
        // Text of three characters or fewer is taken to mean no time was picked.
        if(time.length()<=3){
            ZJToastUtil.showShort("请输入报警时间");
            return;
        }

        // The trimmed values are sent under the server's field names, and policetime keeps the
        // yyyy-MM-dd HH:mm:ss text shown in tv_time.
        Map<Object, Object> params = new HashMap<>();


        // 名字
        params.put("name", account);
        // 电话号码
        params.put("mobile", connectWay);
        // 警情描述
        params.put("policedesc", descript);
        // 警情时间
        params.put("policetime", time);
        // 警情标题
        params.put("title", policeTitle);

        OkHttpManager.getInstance().postJson("https://203.0.113.1:8080/anbao/policeinfo", params, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {

                // Any exception while parsing or handling the reply closes the screen, just as a
                // success does but without the toast.
                try {
                    HttpResBean bean = GsonUtil.GsonToBean(result, HttpResBean.class);
                    // A null parse result shows nothing and leaves the form open, while a non-200
                    // status shows the server's message so the user can try again.
                    if (bean != null) {
                        if ("200".equals(bean.getStatus())) {
                            ZJToastUtil.showShort("添加完成");
                            AddPoliceRecordActivity.this.finish();
                        } else {
                            ZJToastUtil.showShort(bean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    AddPoliceRecordActivity.this.finish();
                }
            }

            @Override
            public void onComplete(String result) {

            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });



    }
}
