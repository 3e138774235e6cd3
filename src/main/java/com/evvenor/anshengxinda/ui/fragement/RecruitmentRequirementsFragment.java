/*
 * Lists recruitment requirements fetched from the server and, depending on a launch flag, shows a
 * bottom bar whose button opens PostRecruitmentActivity. initView binds the views, applies the
 * flag from the arguments and attaches RecruitmentListAdapter. It then calls initData, which posts
 * one page request and puts the returned records into that adapter. A loading dialog covers the
 * request, and every callback dismisses it.
 */
package com.evvenor.anshengxinda.ui.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.RecruitmentListAdapter;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;
import com.evvenor.anshengxinda.bean.RecruitmentRequirementsListBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.activity.security_company.PostRecruitmentActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RecruitmentRequirementsFragment extends BaseLazyLoadFragment {

    private RecyclerView mRvRecruitment;
    private AppCompatButton mBtReleaseNew;
    private RelativeLayout mRlBottom;
    /**
     * Argument key for the flag that newInstance stores. true shows the bottom bar; false hides it
     * with GONE, so it takes no space.
     */
    public static final String IS_SHOW = "is_show";
    private RecruitmentListAdapter recruitmentListAdapter;

    /**
     * The parameter becomes the IS_SHOW flag, which is read once in initView.
     */
    public static RecruitmentRequirementsFragment newInstance(boolean isComeFromDetail) {
        RecruitmentRequirementsFragment fragment = new RecruitmentRequirementsFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_SHOW, isComeFromDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_recruitment_requirements;
    }

    @Override
    protected void initView() {
        mRvRecruitment = (RecyclerView) findViewById(R.id.rv_recruitment);
        mBtReleaseNew = (AppCompatButton) findViewById(R.id.bt_release_new);
        mBtReleaseNew.setOnClickListener(view ->
                startActivity(new Intent(getActivity(), PostRecruitmentActivity.class))
        );
        mRlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        // Without arguments, for example when created with the plain constructor, the bottom bar
        // keeps the visibility set in the layout.
        if (getArguments() != null) {
            boolean isShow = getArguments().getBoolean(IS_SHOW);
            mRlBottom.setVisibility(isShow ? View.VISIBLE : View.GONE);

        }
        mRvRecruitment.setLayoutManager(new LinearLayoutManager(getActivity()));
        recruitmentListAdapter = new RecruitmentListAdapter(getActivity());
        mRvRecruitment.setAdapter(recruitmentListAdapter);
        // Runs last so the adapter exists before any callback calls setData on it.
        initData();
    }

    private void initData() {
        mLoadingDialog.show();
        Map<Object, Object> map = new HashMap<>();
        // Both paging values are sent as strings. Page 1 with size 10 means at most the first ten
        // records are shown, and no later page is requested here.
        map.put("current", String.valueOf(1));
        map.put("size", String.valueOf(10));
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/postjobrequire/list", map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                mLoadingDialog.dismiss();
                RecruitmentRequirementsListBean recruitmentRequirementsListBean = GsonUtil.GsonToBean(result, RecruitmentRequirementsListBean.class);
                // A null bean or any status other than "200" leaves the list unchanged and shows
                // no message.
                if (recruitmentRequirementsListBean != null && "200".equals(recruitmentRequirementsListBean.getStatus())) {
                    List<RecruitmentRequirementsListBean.ObjBean.RecordsBean> records = recruitmentRequirementsListBean.getObj().getRecords();
                    recruitmentListAdapter.setData(records);
                }
            }

            @Override
            public void onError(Call call, IOException error) {
                mLoadingDialog.dismiss();
                // Shows the IOException message as a toast.
                ZJToastUtil.showShort(error.getMessage());
            }

            @Override
            public void onComplete(String result) {
                // Also shows the raw result string passed to this callback as a toast.
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(result);
            }
        });
    }
}
