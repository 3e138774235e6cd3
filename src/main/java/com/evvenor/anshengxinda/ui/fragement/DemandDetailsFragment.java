/*
 * Supplies only the fragment_demand_details layout to BaseLazyLoadFragment, and initView binds no
 * views or data.
 */
package com.evvenor.anshengxinda.ui.fragement;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;

public class DemandDetailsFragment extends BaseLazyLoadFragment {


    @Override
    protected int setContentView() {
        return R.layout.fragment_demand_details;
    }

    @Override
    protected void initView() {

    }
}
