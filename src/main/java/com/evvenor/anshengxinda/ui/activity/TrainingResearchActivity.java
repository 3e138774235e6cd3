package com.evvenor.anshengxinda.ui.activity;

import android.os.Bundle;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.BaseTabActivity;
import com.evvenor.anshengxinda.ui.fragement.RegisterTestFragment;
import com.evvenor.anshengxinda.ui.fragement.TrainingClassRoomFragment;

/**
 * 培训考证：报名考试、培训课堂
 */
public class TrainingResearchActivity extends BaseTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_research);
        initTitleView();
        initTabs("培训考证", new String[]{"报名考试", "培训课堂"},
                RegisterTestFragment.newInstance(), TrainingClassRoomFragment.newInstance());
    }
}
