/*
 * Displays a vertical RecyclerView backed by a SpecialistAdapter created from the host activity.
 * setContentView names the layout, and initView wires the list without passing the adapter any
 * data.
 */
package com.evvenor.anshengxinda.ui.fragement;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.SpecialistAdapter;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;

/**
 * 专家邀请
 */
public class ExpertsInvitedFragment extends BaseLazyLoadFragment {

    /**
     * Takes no arguments, so the fragment carries no arguments Bundle.
     */
    public static ExpertsInvitedFragment newInstance() {
        return new ExpertsInvitedFragment();
    }

    private RecyclerView mRvExperts;

    @Override
    protected int setContentView() {
        return R.layout.fragment_experts_invited;
    }

    @Override
    protected void initView() {
        mRvExperts = findViewById(R.id.rv_experts);
        mRvExperts.setLayoutManager(new LinearLayoutManager(getActivity()));

        SpecialistAdapter adapter = new SpecialistAdapter(getActivity());
        mRvExperts.setAdapter(adapter);
    }
}
