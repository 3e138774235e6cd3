/*
 * Loads the interview management list from the server into a vertical RecyclerView. newInstance
 * stores an is_show flag in the arguments. initView builds an InterviewManagementAdapter, passes
 * it that flag through setShow and then calls initData. initData posts a paging request, and on a
 * "200" status its success callback hands the parsed records to the adapter.
 */
package com.evvenor.anshengxinda.ui.fragement;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.InterviewManagementAdapter;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;
import com.evvenor.anshengxinda.bean.InterviewManagementListBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description:面试管理
 */
public class InterviewManagementFragment extends BaseLazyLoadFragment {

    /**
     * This is the Bundle key for the flag that newInstance writes and initView reads back into the
     * adapter.
     */
    public static final String IS_SHOW = "is_show";

    public static InterviewManagementFragment newInstance(boolean isShow) {
        InterviewManagementFragment instance = new InterviewManagementFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SHOW, isShow);
        instance.setArguments(bundle);
        return instance;
    }


    private RecyclerView mRvInterview;
    private InterviewManagementAdapter interviewManagementAdapter;

    @Override
    protected int setContentView() {
        return R.layout.fragment_interview_management;
    }

    @Override
    protected void initView() {
        mRvInterview = findViewById(R.id.rv_interview);
        mRvInterview.setLayoutManager(new LinearLayoutManager(getActivity()));

        interviewManagementAdapter = new InterviewManagementAdapter(getActivity());
        mRvInterview.setAdapter(interviewManagementAdapter);

        // Without arguments, as when the fragment is built directly instead of through
        // newInstance, setShow isn't called and the adapter keeps its own default.
        Bundle arguments = getArguments();
        if (arguments!=null){
            boolean is_show = arguments.getBoolean(IS_SHOW);
            interviewManagementAdapter.setShow(is_show);
        }

        // Runs after setAdapter, so the success callback has an adapter to feed.
        initData();
    }

    private void initData() {
        Map<Object, Object> map = new HashMap<>();
        // Page "1" with size Integer.MAX_VALUE (2147483647) asks for every record in one page, so
        // this screen does no paging.
        map.put("current","1");
        map.put("size",Integer.MAX_VALUE);
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/meetmanager/list", map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String data) {
                InterviewManagementListBean bean = GsonUtil.GsonToBean(data, InterviewManagementListBean.class);
                // Status is compared as the string "200", and any other value leaves the adapter's
                // current data in place.
                if (bean.getStatus().equals("200")){
                    List<InterviewManagementListBean.ObjBean.RecordsBean> records = bean.getObj().getRecords();
                    interviewManagementAdapter.setData(records);

                }
            }

            @Override
            public void onComplete(String json) {

            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

}
