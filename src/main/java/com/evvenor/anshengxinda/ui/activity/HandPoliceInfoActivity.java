/*
 * Shows the details of one police record that a caller passes as a Serializable extra under
 * POLICE_INFO. The record's title, person name, mobile number, time and description fill five text
 * views. If the extra is missing, the record stays null and the views keep their layout defaults.
 * Tapping the back image finishes the activity.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.PoliceRecordInfo;

public class HandPoliceInfoActivity extends DSBaseActivity {
    /**
     * Intent extra key. The value must be a Serializable PoliceRecordInfo.ObjBean.RecordsBean,
     * because onCreate casts it straight to that type.
     */
    public static final String POLICE_INFO = "police_info";
    private PoliceRecordInfo.ObjBean.RecordsBean mPoliceRecord;
    private TextView tv_police_title;
    private TextView tv_person;
    private TextView tv_police_connect;
    private TextView tv_police_time;
    private TextView tv_descript;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_police_info);
        initTitleView();
        tv_main_title.setText("处理警情");
        tv_police_title = (TextView) findViewById(R.id.tv_police_title);
        tv_person = (TextView) findViewById(R.id.tv_person);
        tv_police_connect = (TextView) findViewById(R.id.tv_police_connect);
        tv_police_time = (TextView) findViewById(R.id.tv_police_time);
        tv_descript = (TextView) findViewById(R.id.tv_descript);

        Intent intent = getIntent();
        // The hasExtra guard leaves mPoliceRecord null when no record was sent, and the null check
        // below then skips filling the views.
        if (intent.hasExtra(POLICE_INFO)) {
            mPoliceRecord = (PoliceRecordInfo.ObjBean.RecordsBean) intent.getSerializableExtra(POLICE_INFO);
        }

        // Each text view is filled straight from a record getter, with no formatting. The time
        // field is shown exactly as the record holds it.
        if (mPoliceRecord != null) {
            tv_police_title.setText(mPoliceRecord.getTitle());
            tv_person.setText(mPoliceRecord.getName());
            tv_police_connect.setText(mPoliceRecord.getMobile());
            tv_police_time.setText(mPoliceRecord.getPolicetime());
            tv_descript.setText(mPoliceRecord.getPolicedesc());
        }
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // After the base handling runs, only the img_back id is acted on here, by closing the
        // screen. Any other id is left to the base class.
        final int id = view.getId();
        if (id == R.id.img_back) {
            finish();
        }
    }
}
