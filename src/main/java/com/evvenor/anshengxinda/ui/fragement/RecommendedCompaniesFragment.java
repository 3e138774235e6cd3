/*
 * Shows the recommended-companies layout only; initView binds nothing and no data is loaded.
 */
package com.evvenor.anshengxinda.ui.fragement;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;

public class RecommendedCompaniesFragment extends BaseLazyLoadFragment {

    @Override
    protected int setContentView() {
        return R.layout.fragment_recommended_companies;
    }

    @Override
    protected void initView() {
    }
}
