/*
 * Lists recommended security guards. initView sets up a vertical list backed by
 * SecurityGuardAdapter, then posts one request and hands the returned records to the adapter when
 * the status is "200". The error and complete callbacks do nothing, so on failure the list stays
 * empty.
 */
package com.evvenor.anshengxinda.ui.fragement;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.SecurityGuardAdapter;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;
import com.evvenor.anshengxinda.base.ResumeInfoListBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.okhttp.HttpSetUitl;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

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

        // Asks for page 1 with size Integer.MAX_VALUE, so that one page has room for every record.
        // current is sent as a string and size as a number.
        Map<Object, Object> map = new HashMap<>();
        map.put("current", "1");
        map.put("size", Integer.MAX_VALUE);
        // The adapter is a local variable captured by the callback; it is effectively final, which
        // the anonymous class requires.
        OkHttpManager.getInstance().postJson(HttpSetUitl.ANBAO_RECOMMEND, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String data) {
                ResumeInfoListBean bean = GsonUtil.GsonToBean(data, ResumeInfoListBean.class);
                // Only status "200" replaces the adapter's data with obj.records; other statuses
                // change nothing.
                if ("200".equals(bean.getStatus())) {
                    securityGuardAdapter.setData(bean.getObj().getRecords());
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
