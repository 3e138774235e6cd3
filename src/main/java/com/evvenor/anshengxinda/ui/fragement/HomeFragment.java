/*
 * Builds a screen of three RecyclerViews inside the home_fragment layout: a four-column grid
 * driven by HomeTopBlockAdapter, then two vertical lists driven by MyPaiBanAdapter and
 * MyTaskAdapter. initView creates each adapter from the host activity, attaches it with its own
 * layout manager and calls notifyDataSetChanged, with no data passed in from here. It also looks
 * up two refresh ImageViews, one beside each vertical list.
 */
package com.evvenor.anshengxinda.ui.fragement;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.HomeTopBlockAdapter;
import com.evvenor.anshengxinda.adapter.MyPaiBanAdapter;
import com.evvenor.anshengxinda.adapter.MyTaskAdapter;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;

public class HomeFragment extends BaseLazyLoadFragment {

    /**
     * These are the Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RecyclerView recyclerview_top_block,recycler_paiban,recycler_task;
    private HomeTopBlockAdapter mHomeTopBlockAdapter;
    private MyPaiBanAdapter mMyPaiBanAdapter;
    private MyTaskAdapter mMyTaskAdapter;


    private ImageView iv_paiban_refresh,iv_renwu_refresh;

    /**
     * Stores both strings in the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initView() {

        recyclerview_top_block = findViewById(R.id.recyclerview_top_block);
        // A span count of 4 lays the top blocks out four per row, so eight items fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),4);
        recyclerview_top_block.setLayoutManager(gridLayoutManager);
        mHomeTopBlockAdapter = new HomeTopBlockAdapter(getActivity());
        recyclerview_top_block.setAdapter(mHomeTopBlockAdapter);
        mHomeTopBlockAdapter.notifyDataSetChanged();

        //预约排班
        recycler_paiban = findViewById(R.id.recycler_paiban);
        // Each list gets its own LinearLayoutManager because a LayoutManager can be attached to
        // only one RecyclerView at a time.
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        recycler_paiban.setLayoutManager(manager);
        mMyPaiBanAdapter = new MyPaiBanAdapter(getActivity());
        recycler_paiban.setAdapter(mMyPaiBanAdapter);
        mMyPaiBanAdapter.notifyDataSetChanged();
        //预约排班-刷新按钮
        iv_paiban_refresh = findViewById(R.id.iv_paiban_refresh);

        //计划任务
        recycler_task = findViewById(R.id.recycler_task);
        LinearLayoutManager manager1=new LinearLayoutManager(getActivity());
        recycler_task.setLayoutManager(manager1);
        mMyTaskAdapter = new MyTaskAdapter(getActivity());
        recycler_task.setAdapter(mMyTaskAdapter);
        mMyTaskAdapter.notifyDataSetChanged();
        //计划任务-刷新按钮
        iv_renwu_refresh = findViewById(R.id.iv_renwu_refresh);

    }

    @Override
    protected int setContentView() {
        return R.layout.home_fragment;
    }

}
