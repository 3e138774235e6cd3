package com.evvenor.anshengxinda.ui.fragement;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.SecurityGuardAdapter;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;

public class RecommendedSecurityFragment extends BaseLazyLoadFragment {


    private RecyclerView mRvSecurity;

    @Override
    protected int setContentView() {
        return R.layout.fragment_recommended_security;
    }

    @Override
    protected void initView() {
        mRvSecurity = (RecyclerView) findViewById(R.id.rv_security);
        mRvSecurity.setLayoutManager(new LinearLayoutManager(getActivity()));
        SecurityGuardAdapter securityGuardAdapter = new SecurityGuardAdapter(getActivity());
        mRvSecurity.setAdapter(securityGuardAdapter);

    }

}
