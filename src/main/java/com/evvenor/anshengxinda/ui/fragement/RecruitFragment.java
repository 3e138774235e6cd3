/*
 * Shows the recruit layout, with nothing bound in initView.
 */
package com.evvenor.anshengxinda.ui.fragement;

import android.os.Bundle;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;

public class RecruitFragment extends BaseLazyLoadFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Puts param1 and param2 into the arguments bundle, but nothing in this class reads them, so
     * the values have no effect here.
     */
    public static RecruitFragment newInstance(String param1, String param2) {
        RecruitFragment fragment = new RecruitFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_recuit;
    }

    @Override
    protected void initView() {

    }

}
