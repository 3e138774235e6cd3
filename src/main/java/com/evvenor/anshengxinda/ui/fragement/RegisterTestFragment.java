/*
 * Lists the exams open for registration and lets the user into one only if their resume allows it.
 * initView starts two independent requests. getPersonInfo stores the first resume record in
 * resumeBean, and getRegisterList fills the adapter. Pull-to-refresh, load-more and taps on the
 * status layout's empty or error views all call getRegisterList again. A tapped exam is checked
 * against resumeBean at click time, so the outcome depends on whether the resume request has
 * finished, and both requests share the base fragment's single mLoadingDialog.
 */
package com.evvenor.anshengxinda.ui.fragement;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.RegisterTestAdapter;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;
import com.evvenor.anshengxinda.bean.PersonInfoBean;
import com.evvenor.anshengxinda.bean.RegisterTestBean;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.DSFactory;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.BaseDialog;
import com.evvenor.anshengxinda.ui.Dialog.MessageDialog;
import com.evvenor.anshengxinda.ui.activity.ImproveResumeInformationActivity;
import com.evvenor.anshengxinda.ui.activity.RegisterTestActivity;
import com.evvenor.anshengxinda.ui.activity.ReviewProgressActivity;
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
 * 报名考试
 */
public class RegisterTestFragment extends BaseLazyLoadFragment {

    private RecyclerView mRvRegisterTest;
    private SmartRefreshLayout mSmartRefresh;
    private RegisterTestAdapter registerTestAdapter;

    /**
     * First record of the resume list response. It stays null until getPersonInfo succeeds with a
     * non-empty list, and the item click handler treats null as "no resume".
     */
    private PersonInfoBean.ObjBean.RecordsBean resumeBean;
    private StatusLayoutManager mStatusLayoutManager;

    /**
     * 刷新监听
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadMoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            // Load-more does not fetch a next page; it re-requests the whole list from page 1,
            // exactly like refresh.
            getRegisterList();
            // The indicator is finished at once rather than when the response arrives, because the
            // request runs asynchronously.
            refreshlayout.finishLoadmore();
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            getRegisterList();
            refreshlayout.finishRefresh();
        }
    };

    /**
     * Taps on the status layout's empty or error views retry the list request; a tap on the custom
     * view does nothing.
     */
    private OnStatusChildClickListener mOnStatusChildClickListener = new OnStatusChildClickListener() {
        @Override
        public void onEmptyChildClick(View view) {
            getRegisterList();
        }

        @Override
        public void onErrorChildClick(View view) {
            getRegisterList();
        }

        @Override
        public void onCustomerChildClick(View view) {
        }
    };

    public RegisterTestFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is left empty, and this fragment reads no arguments.
     */
    public static RegisterTestFragment newInstance() {
        RegisterTestFragment fragment = new RegisterTestFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        mRvRegisterTest = (RecyclerView) findViewById(R.id.rv_register_test);
        mSmartRefresh = (SmartRefreshLayout) findViewById(R.id.smart_refresh);

        // Runs before the adapter exists, but it only sets resumeBean, so its order relative to
        // the list request does not matter; taps arriving before it completes see null.
        getPersonInfo();

        mRvRegisterTest.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Each tap picks one of four outcomes from resumeBean. Null shows the fill-in-resume
        // prompt. Shstatus "20" offers the review progress screen with business status "3". "10"
        // opens the registration form for the tapped record. Any other value, including a null
        // status, shows the under-review dialog, whose confirm opens review progress with status
        // "1".
        registerTestAdapter = new RegisterTestAdapter(getActivity(), new RegisterTestAdapter.CallBack() {
            @Override
            public void onItemClick(RegisterTestBean.ObjBean.RecordsBean
                                            recordsBean) {
                //未填写简历
                if (resumeBean == null) {
                    showNocticeDialog("您未填写简历，请先填写简历信息");
                    return;
                }
                //简历审核未通过
                if ("20".equals(resumeBean.getShstatus())) {
                    MessageDialog.Builder builder = new MessageDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("您的简历审核未通过，请重新提交通过后在进行报名")
                            .setConfirm("确认")
                            .setCancel("取消");
                    builder.setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent(getActivity(), ReviewProgressActivity.class);
                            // Only this branch passes the resume along; the under-review branch
                            // below sends just the business status.
                            intent.putExtra("arg_resume_data", resumeBean);
                            intent.putExtra("arg_business_status", "3");
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                    return;
                }

                if ("10".equals(resumeBean.getShstatus())) {
                    Intent intent = new Intent(getActivity(), RegisterTestActivity.class);
                    intent.putExtra("arg_register_data", recordsBean);
                    startActivity(intent);
                } else {    //简历审核中
                    MessageDialog.Builder builder = new MessageDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("您的简历正在审核,请审核通过后在进行报名")
                            .setConfirm("确认")
                            .setCancel("取消");
                    builder.setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent(getActivity(), ReviewProgressActivity.class);
                            intent.putExtra("arg_business_status", "1");
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });
        mRvRegisterTest.setAdapter(registerTestAdapter);

        // Wraps the refresh layout so the library can swap in empty and error views; taps on those
        // views go to mOnStatusChildClickListener.
        mStatusLayoutManager = DSFactory.getStatusLayoutManager(mSmartRefresh, mOnStatusChildClickListener);
        mSmartRefresh.setOnRefreshLoadmoreListener(mOnRefreshLoadMoreListener);
        getRegisterList();
    }

    /**
     * Confirm leads to the resume editing screen; the item click handler calls this only when no
     * resume record has been loaded.
     */
    private void showNocticeDialog(String message) {
        MessageDialog.Builder builder = new MessageDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage(message)
                .setConfirm("前往")
                .setCancel("取消");
        builder.setListener(new MessageDialog.OnListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), ImproveResumeInformationActivity.class);
                startActivity(intent);
            }

            @Override
            public void onCancel(BaseDialog dialog) {
                dialog.dismiss();
            }
        });

        builder.show();

    }

    private void getPersonInfo() {
        // Asks for page 1 with size Integer.MAX_VALUE so that every record comes back in one
        // response; only the first is kept.
        Map<String, Object> pageMap = new HashMap<>(2);
        pageMap.put("current", 1);
        pageMap.put("size", Integer.MAX_VALUE);

        // The user id comes from the stored account data and is sent as a query parameter, while
        // the paging map goes in the JSON body.
        long userid = AcountUtils.getPersonData().getObj().getUserid();
        // getRegisterList shows the same dialog, so whichever callback runs first dismisses it for
        // both requests.
        mLoadingDialog.show();
        OkHttpManager.getInstance().postJson("https://203.0.113.1:8080/ebaoan/permyresume/list/?userid=" + userid, pageMap, new CallBackUTF8() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response response, String responseData) {
                mLoadingDialog.dismiss();
                PersonInfoBean personInfo = GsonUtil.GsonToBean(responseData, PersonInfoBean.class);
                // Any status other than "200", or an empty record list, leaves resumeBean as it
                // was.
                if (personInfo.getStatus().equals("200")) {
                    List<PersonInfoBean.ObjBean.RecordsBean> recordsBeanList = personInfo.getObj().getRecords();
                    if (recordsBeanList != null && recordsBeanList.size() > 0) {
                        resumeBean = recordsBeanList.get(0);
                    }

                }
            }

            @Override
            public void onError(Call call, IOException e) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(e.getMessage());
            }

            @Override
            public void onComplete(String complete) {
                // Dismisses the dialog and shows the string that onComplete receives as a toast.
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(complete);
            }
        });
    }

    private void getRegisterList() {
        mLoadingDialog.show();
        // The body takes the shape
        // {"pager":{"current":1,"size":2147483647},"entity":{"docstatus":"0"}}; raw maps let
        // integers and strings sit in one structure.
        Map<Object, Object> params = new ArrayMap<>();
        Map pager = new ArrayMap();
        Map entity = new ArrayMap();
        params.put("pager", pager);
        params.put("entity", entity);

        entity.put("docstatus", "0");
        pager.put("current", 1);
        pager.put("size", Integer.MAX_VALUE);

        OkHttpManager.getInstance().postJson("https://203.0.113.1:8080/ebaoan/baomingkaoshi/listing", params, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String responseData) {
                mLoadingDialog.dismiss();
                RegisterTestBean registerTestBean = GsonUtil.GsonToBean(responseData, RegisterTestBean.class);
                // On success the adapter's data is replaced by the returned records; on failure
                // the server message is shown as a toast and the current list stays.
                if (registerTestBean.isSuccess()) {
                    List<RegisterTestBean.ObjBean.RecordsBean> recordsBeanList = registerTestBean.getObj().getRecords();
                    registerTestAdapter.setData(recordsBeanList);
                } else {
                    ZJToastUtil.showShort(registerTestBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(e.getMessage());
            }

            @Override
            public void onComplete(String complete) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(complete);
            }
        });
    }

    @Override
    protected int setContentView() {
        // Layout id the base class uses to build this fragment's view.
        return R.layout.fragment_register_test;
    }
}
