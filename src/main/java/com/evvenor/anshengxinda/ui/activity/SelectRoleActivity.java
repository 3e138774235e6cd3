/*
 * Role selection screen, marked deprecated. onCreate reads a boolean login flag from the intent
 * and passes it to a SelectRoleAdapter before the adapter is attached to a vertical list, and the
 * back image closes the screen.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.SelectRoleAdapter;
import com.evvenor.anshengxinda.base.DSBaseActivity;

/**
 * @class describe 选择角色界面
 */
@Deprecated
public class SelectRoleActivity extends DSBaseActivity {

    /**
     * Intent key for the login flag; getBooleanExtra yields false when the caller omits it.
     */
    public static final String ARG_WHETHER_THE_LOGIN = "ARG_WHETHER_THE_LOGIN";
    private RecyclerView recycler_view;
    private SelectRoleAdapter mSelectRoleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_role);

        // Runs before tv_main_title is used, since that inherited title field is written right
        // after.
        initTitleView();

        boolean whetherTheLogin = getIntent().getBooleanExtra(ARG_WHETHER_THE_LOGIN, false);

        tv_main_title.setText("选择角色");

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);

        mSelectRoleAdapter = new SelectRoleAdapter(this);

        // The flag is set before setAdapter, so the adapter already holds it when the list first
        // binds.
        mSelectRoleAdapter.setWhetherLogin(whetherTheLogin);

        recycler_view.setAdapter(mSelectRoleAdapter);



    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);

        // Only the back image is handled here; the other ids get nothing beyond the base class
        // handling called above.
        if (v.getId() == R.id.img_back) finish();

    }
}
