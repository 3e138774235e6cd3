package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.TrainingClassRoomDetailsAdapter;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.TrainingClassRoomBean;
import com.evvenor.anshengxinda.bean.TrainingTestBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.DSFactory;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.okhttp.HttpSetUitl;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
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

/**
 * 培训课堂：一个栏目下的文章列表
 */
public class TrainingClassRoomDetailsActivity extends DSBaseActivity {

    public static final String ARG_COLUMN_DATA = "arg_column_data";

    private RecyclerView mRvClassRoom;
    private SmartRefreshLayout mSmartRefresh;
    private AppCompatButton mBtRegisterTest;
    private StatusLayoutManager mStatusLayoutManager;
    private TrainingClassRoomDetailsAdapter mTrainingClassRoomDetailsAdapter;

    private TrainingTestBean.ObjBean mColumnData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_class_room_details);
        initTitleView();
        initView();
        initData();
    }

    private void initView() {
        mRvClassRoom = findViewById(R.id.rv_class_room);
        mSmartRefresh = findViewById(R.id.smart_refresh);
        mBtRegisterTest = findViewById(R.id.bt_register_test);
        mBtRegisterTest.setOnClickListener(this);

        mRvClassRoom.setLayoutManager(new LinearLayoutManager(this));
        mTrainingClassRoomDetailsAdapter = new TrainingClassRoomDetailsAdapter(new TrainingClassRoomDetailsAdapter.CallBack() {
            @Override
            public void onItemClick(TrainingClassRoomBean.ObjBean.RecordsBean recordsBean) {
                Intent intent = new Intent(TrainingClassRoomDetailsActivity.this, ArticleDetailsActivity.class);
                intent.putExtra(ArticleDetailsActivity.ARG_ARTICLE_DETAILS, recordsBean);
                startActivity(intent);
            }
        });
        mRvClassRoom.setAdapter(mTrainingClassRoomDetailsAdapter);

        mStatusLayoutManager = DSFactory.getStatusLayoutManager(mSmartRefresh, mOnStatusChildClickListener);
        mSmartRefresh.setOnRefreshLoadmoreListener(mOnRefreshLoadMoreListener);
    }

    private void initData() {
        mColumnData = (TrainingTestBean.ObjBean) getIntent().getSerializableExtra(ARG_COLUMN_DATA);
        if (mColumnData != null) {
            tv_main_title.setText(mColumnData.getName());
        } else {
            tv_main_title.setText("培训课堂");
        }
        getClassRoomList();
    }

    private OnRefreshLoadmoreListener mOnRefreshLoadMoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            getClassRoomList();
            refreshLayout.finishLoadmore();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            getClassRoomList();
            refreshLayout.finishRefresh();
        }
    };

    private OnStatusChildClickListener mOnStatusChildClickListener = new OnStatusChildClickListener() {
        @Override
        public void onCustomerChildClick(View customerChildView) {

        }

        @Override
        public void onEmptyChildClick(View view) {
            getClassRoomList();
        }

        @Override
        public void onErrorChildClick(View view) {
            getClassRoomList();
        }
    };

    /**
     * 获取栏目下的文章
     */
    private void getClassRoomList() {
        if (mColumnData == null) {
            mStatusLayoutManager.showEmptyLayout();
            return;
        }
        mLoadingDialog.show();
        Map<Object, Object> body = new HashMap<>();
        Map<Object, Object> entity = new HashMap<>();
        Map<Object, Object> pager = new HashMap<>();
        body.put("entity", entity);
        body.put("pager", pager);
        entity.put("lanmuid", mColumnData.getId());
        pager.put("current", 1);
        pager.put("size", Integer.MAX_VALUE);
        OkHttpManager.getInstance().postJson(HttpSetUitl.TRAINING_CLASS_ROOM_LIST, body, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                mLoadingDialog.dismiss();
                mStatusLayoutManager.showSuccessLayout();
                TrainingClassRoomBean trainingClassRoomBean = GsonUtil.GsonToBean(result, TrainingClassRoomBean.class);
                if (trainingClassRoomBean != null && trainingClassRoomBean.isSuccess()) {
                    List<TrainingClassRoomBean.ObjBean.RecordsBean> records = null;
                    if (trainingClassRoomBean.getObj() != null) {
                        records = trainingClassRoomBean.getObj().getRecords();
                    }
                    if (records != null && records.size() > 0) {
                        mTrainingClassRoomDetailsAdapter.setData(records);
                    } else {
                        mStatusLayoutManager.showEmptyLayout();
                    }
                } else {
                    //显示错误的布局
                    mStatusLayoutManager.showErrorLayout();
                }
            }

            @Override
            public void onComplete(String result) {
                mLoadingDialog.dismiss();
                mStatusLayoutManager.showErrorLayout();
            }

            @Override
            public void onError(Call call, IOException exception) {
                mLoadingDialog.dismiss();
                mStatusLayoutManager.showErrorLayout();
            }
        });
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.bt_register_test://报名考试：报名本栏目的培训班级
                if (mColumnData == null) {
                    return;
                }
                Intent intent = new Intent(this, RegisterTestActivity.class);
                intent.putExtra(RegisterTestActivity.ARG_COLUMN_DATA, mColumnData);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
