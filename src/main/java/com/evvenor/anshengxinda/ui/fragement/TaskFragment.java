/*
 * Placeholder fragment for the to-do tab: it supplies its layout and does no view setup or data
 * loading.
 */
package com.evvenor.anshengxinda.ui.fragement;

import android.os.Bundle;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;

/**
 * 待办事项
 */
public class TaskFragment extends BaseLazyLoadFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public TaskFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle under ARG_PARAM1 and ARG_PARAM2; nothing in this
     * class reads them back.
     */
    public static TaskFragment newInstance(String param1, String param2) {
        TaskFragment fragment = new TaskFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_task;
    }
}
