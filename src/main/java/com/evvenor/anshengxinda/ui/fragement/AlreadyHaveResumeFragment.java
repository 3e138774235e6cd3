/*
 * Fills a vertical RecyclerView with a SecurityGuardAdapter. setContentView names the
 * fragment_already_have_resume layout, and initView finds rv_security, gives it a
 * LinearLayoutManager and attaches an adapter built from the host activity. No data is passed to
 * the adapter from here.
 */
package com.evvenor.anshengxinda.ui.fragement;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.SecurityGuardAdapter;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;

/**
 * 已有简历
 */
public class AlreadyHaveResumeFragment extends BaseLazyLoadFragment {

    private RecyclerView mRvSecurity;


    @Override
    protected int setContentView() {
        return R.layout.fragment_already_have_resume;
    }

    @Override
    protected void initView() {
        mRvSecurity = findViewById(R.id.rv_security);
        mRvSecurity.setLayoutManager(new LinearLayoutManager(getActivity()));

        SecurityGuardAdapter adapter = new SecurityGuardAdapter(getActivity());
        mRvSecurity.setAdapter(adapter);

    }
}
