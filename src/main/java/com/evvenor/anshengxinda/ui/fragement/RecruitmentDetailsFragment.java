/*
 * Shows recruitment details with a fixed set of four requirement tags laid out in a TagFlowLayout.
 * Each tag string becomes one TextView inflated from the keyword item layout. No data is loaded
 * from the network, and the company image view is only looked up.
 */
package com.evvenor.anshengxinda.ui.fragement;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class RecruitmentDetailsFragment extends BaseLazyLoadFragment {

    private AppCompatImageView mIvCompany;
    private TagFlowLayout mIdFlowlayout;

    /**
     * The list starts empty and is appended to in initView rather than replaced, so the adapter
     * sees the four entries added there.
     */
    List<String> mTypeData = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.fragment_recruitment_details;
    }

    @Override
    protected void initView() {
        mTypeData.add("保安员上岗证");
        mTypeData.add("保安员职业资格证");
        mTypeData.add("门卫");
        mTypeData.add("巡逻岗");
        mIvCompany = (AppCompatImageView) findViewById(R.id.iv_company);
        mIdFlowlayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        mIdFlowlayout.setAdapter(new TagAdapter<String>(mTypeData) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflates the item with the flow layout as parent but not attached, so its layout
                // params come from that parent, then returns the TextView with the tv_report_type
                // id.
                TextView tv = (TextView) mInflater.inflate(R.layout.item_list_key_words, mIdFlowlayout, false).findViewById(R.id.tv_report_type);
                tv.setText(s);
                return tv;
            }
        });
    }
}
