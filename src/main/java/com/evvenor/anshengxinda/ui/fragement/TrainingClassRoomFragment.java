/*
 * Shows a list of columns fetched from one endpoint and opens a details screen for the column the
 * user taps. initView sets up the list, the status layout and the refresh listener, then makes the
 * first request. Refresh, load-more and taps on the empty or error view all repeat the same
 * request, which returns the whole list each time. On success, entries whose id matches the id in
 * the query string are removed before the rest go to the adapter.
 */
package com.evvenor.anshengxinda.ui.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.TrainingClassRoomAdapter;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;
import com.evvenor.anshengxinda.bean.TrainingTestBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.DSFactory;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.activity.TrainingClassRoomDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;
import okhttp3.Response;

public class TrainingClassRoomFragment extends BaseLazyLoadFragment {

    private RecyclerView mRvTrainingTest;
    private StatusLayoutManager mStatusLayoutManager;
    private SmartRefreshLayout mSmartRefresh;
    private TrainingClassRoomAdapter trainingClassRoomAdapter;

    /**
     * The Bundle is empty and no arguments are read back.
     */
    public static TrainingClassRoomFragment newInstance() {
        TrainingClassRoomFragment trainingClassRoomFragment = new TrainingClassRoomFragment();
        Bundle args = new Bundle();
        trainingClassRoomFragment.setArguments(args);
        return trainingClassRoomFragment;
    }

    @Override
    protected void initView() {
        mRvTrainingTest = findViewById(R.id.rv_training_test);
        mSmartRefresh = findViewById(R.id.smart_refresh);
        mRvTrainingTest.setLayoutManager(new LinearLayoutManager(getActivity()));
        trainingClassRoomAdapter = new TrainingClassRoomAdapter(getActivity(), new TrainingClassRoomAdapter.CallBack() {
            @Override
            public void onItemClick(TrainingTestBean.ObjBean data) {
                // The tapped entry itself is passed as the extra for the details screen.
                Intent intent = new Intent(getActivity(), TrainingClassRoomDetailsActivity.class);
                intent.putExtra("arg_column_data", data);
                startActivity(intent);
            }
        });
        mRvTrainingTest.setAdapter(trainingClassRoomAdapter);

        // The status manager is built around the refresh layout with the listener whose empty and
        // error taps reload the list.
        mStatusLayoutManager = DSFactory.getStatusLayoutManager(mSmartRefresh, mOnStatusChildClickListener);
        mSmartRefresh.setOnRefreshLoadmoreListener(mOnRefreshLoadMoreListener);
        getTrainingTest();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_training_class_room;
    }

    /**
     * Both callbacks finish the indicator right after starting the request, not when it returns,
     * so the loading dialog is what shows progress.
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadMoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            getTrainingTest();
            refreshLayout.finishLoadmore();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            getTrainingTest();
            refreshLayout.finishRefresh();
        }
    };

    private OnStatusChildClickListener mOnStatusChildClickListener = new OnStatusChildClickListener() {
        @Override
        public void onCustomerChildClick(View customerChildView) {

        }

        @Override
        public void onEmptyChildClick(View view) {
            getTrainingTest();
        }

        @Override
        public void onErrorChildClick(View view) {
            getTrainingTest();
        }
    };

    /**
     * Sends an empty JSON body; the only input is the id in the query string.
     */
    private void getTrainingTest() {
        mLoadingDialog.show();
        Map<Object, Object> body = new HashMap<>();
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/manage/programa/getColumn/?id=1286468141385547777", body, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                mLoadingDialog.dismiss();
                mStatusLayoutManager.showSuccessLayout();
                TrainingTestBean trainingTestBean = GsonUtil.GsonToBean(result, TrainingTestBean.class);
                // A false success flag shows the error layout, and tapping it retries.
                if (trainingTestBean.isSuccess()) {
                    List<TrainingTestBean.ObjBean> trainingTestBeanObj = trainingTestBean.getObj();
                    if (trainingTestBeanObj != null && trainingTestBeanObj.size() > 0) {
                        // Entries with the same id as the query are removed from the list that
                        // then goes to the adapter; for example, three entries of which one has
                        // that id leave two rows.
                        for (int i = 0; i < trainingTestBeanObj.size(); i++) {
                            TrainingTestBean.ObjBean objBean = trainingTestBeanObj.get(i);
                            if ("1286468141385547777".equals(objBean.getId())) {
                                trainingTestBeanObj.remove(objBean);
                            }
                        }
                        trainingClassRoomAdapter.setData(trainingTestBeanObj);
                    } else {
                        // An empty or null list shows the empty view instead of clearing the
                        // adapter, so earlier rows stay loaded underneath.
                        mStatusLayoutManager.showEmptyLayout();
                    }

                } else {
                    //显示错误的布局
                    mStatusLayoutManager.showErrorLayout();
                }
            }

            @Override
            public void onComplete(String result) {
                // Handled like a failure: dialog closed, error layout shown and the text shown as
                // a toast.
                mLoadingDialog.dismiss();
                mStatusLayoutManager.showErrorLayout();
                ZJToastUtil.showShort(result);
            }

            @Override
            public void onError(Call call, IOException exception) {
                mLoadingDialog.dismiss();
                mStatusLayoutManager.showErrorLayout();
                ZJToastUtil.showShort(exception.getMessage());
            }
        });
    }
}
