/*
 * Lists the signed-in user's task applications, filtered by the status passed in when the fragment
 * is created, and lets the user sign up for a task once their resume passes the checks. initView
 * sets up the adapter, the status layout and pull-to-refresh, then calls getTask, which posts the
 * user id and status and fills the list. Pull-to-refresh, taps on the status views, a confirmed
 * application and an OK result from the details screen all call getTask again. Each onResume calls
 * getPersonInfo, which stores the resume response in mPersonInfoBean and, when a resume exists,
 * goes on to getCertificate to fill certificateList. gotoBaoming reads both fields, so what it
 * decides depends on those requests having returned first.
 */
package com.evvenor.anshengxinda.ui.fragement;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.TaskProgressAdapter;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;
import com.evvenor.anshengxinda.bean.CertificateBean;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.LoginUserInfo;
import com.evvenor.anshengxinda.bean.PersonInfoBean;
import com.evvenor.anshengxinda.bean.TaskDataBean;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ShowLogUtils;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.BaseDialog;
import com.evvenor.anshengxinda.ui.Dialog.MessageDialog;
import com.evvenor.anshengxinda.ui.activity.ImproveResumeInformationActivity;
import com.evvenor.anshengxinda.ui.activity.ReviewProgressActivity;
import com.evvenor.anshengxinda.ui.activity.TaskDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Create instances through newInstance so the status argument is present; without arguments
 * initView never loads the list.
 */
public class TaskProgressFragment extends BaseLazyLoadFragment {

    /**
     * Used both as the fragment argument key and as the extra key sent to TaskDetailsActivity.
     */
    public final static String TASK_TYPE = "task_type";

    private RecyclerView mRvTask;
    private StatusLayoutManager mStatusLayoutManager;
    private SmartRefreshLayout mSmartRefresh;
    private LinearLayout mLlSpace;//无数据时的站位布局

    /**
     * Read from the arguments in initView, sent as applicationstatus by getTask, and handed to the
     * adapter and the details screen.
     */
    private String taskType;//任务状态
    List<TaskDataBean.ObjBean.RecordsBean> mData;
    private TaskProgressAdapter taskProgressAdapter;//获取任务列表adapter
    /**
     * Replaced by every resume response, with null when the body cannot be parsed; gotoBaoming
     * treats null as not loaded yet.
     */
    private PersonInfoBean mPersonInfoBean;//获取个人信息的bean
    /**
     * Set only when the certificate query returns status "200", so after a failed query it keeps
     * its earlier value or stays null; gotoBaoming treats null as having no certificate.
     */
    private List<CertificateBean.ObjBean.RecordsBean> certificateList;//证书列表
    private static final int PAGE_SIZE = 10;//每页获取个数
    private int mCurrentPage = 1;//当前页数
    private boolean isCanLoadMore = true;//是否有更多

    /**
     * Stores taskType under TASK_TYPE so it survives fragment recreation and is read back in
     * initView.
     */
    public static TaskProgressFragment newInstance(String taskType) {
        TaskProgressFragment taskProgressFragment = new TaskProgressFragment();
        Bundle args = new Bundle();
        args.putString(TASK_TYPE, taskType);
        taskProgressFragment.setArguments(args);
        return taskProgressFragment;
    }

    @Override
    protected void initView() {
        mRvTask = findViewById(R.id.rv_task);
        mSmartRefresh = findViewById(R.id.smart_refresh);
        mLlSpace = findViewById(R.id.ll_space);
        mRvTask.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Captured once when the view is built and reused by every onApply; the 安保员 check reads
        // this object's user describe field instead of certificateList.
        LoginUserInfo personData = AcountUtils.getPersonData();
        //任务列表适配器
        taskProgressAdapter = new TaskProgressAdapter(getActivity(), new TaskProgressAdapter.CallBack() {
            @Override
            // 报名操作
            public void onApply(TaskDataBean.ObjBean.RecordsBean bean) {
                gotoBaoming(bean, personData);
            }

            @Override
            public void onItemClick(TaskDataBean.ObjBean.RecordsBean data) {
                Intent intent = new Intent(getActivity(), TaskDetailsActivity.class);
                intent.putExtra("arg_task_info", data);
                intent.putExtra(TASK_TYPE, taskType);//任务状态
                // The result comes back to onActivityResult, where REQ_APPLY with RESULT_OK
                // reloads the list.
                startActivityForResult(intent, TaskDetailsActivity.REQ_APPLY);
            }
        });
        mRvTask.setAdapter(taskProgressAdapter);

        // The status manager wraps the refresh layout so its success and error views swap in for
        // it; taps on the empty or error view reload through mOnStatusChildClickListener.
        mStatusLayoutManager = new StatusLayoutManager.Builder(mSmartRefresh)
                .setOnStatusChildClickListener(mOnStatusChildClickListener)
                .setDefaultEmptyClickViewVisible(true)//点击空白布局是否可以用
                .build();
        mSmartRefresh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        //获取任务列表
        if (getArguments() != null) {
            taskType = getArguments().getString(TASK_TYPE);
            taskProgressAdapter.setStatusType(taskType);//状态类型
            getTask();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_task_progress;
    }


    /**
     * Both callbacks run the same full reload, because getTask always asks for page 1 with
     * Integer.MAX_VALUE records; load-more also marks the layout as having no more data right
     * away.
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            getTask();
            mSmartRefresh.finishLoadmoreWithNoMoreData();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            getTask();
        }
    };

    /**
     * Retrying from the empty or error view reloads the list; a tap on a custom child does
     * nothing.
     */
    private OnStatusChildClickListener mOnStatusChildClickListener = new OnStatusChildClickListener() {
        @Override
        public void onCustomerChildClick(View customerChildView) {

        }

        @Override
        public void onEmptyChildClick(View view) {
            getTask();
        }

        @Override
        public void onErrorChildClick(View view) {
            getTask();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a resume edited in ImproveResumeInformationActivity, which the
        // notice dialog opens, is fetched again when the user comes back.
        getPersonInfo();
    }

    /**
     * 报名前根据简历审核状态和证书进行校验
     */
    private void gotoBaoming(TaskDataBean.ObjBean.RecordsBean bean, LoginUserInfo personData) {
        // The first resume record's shstatus picks the path: "1" opens the review progress screen,
        // "20" opens it with the resume and status "3", "10" goes on to the position checks, and
        // any other value asks the user to fill in a resume. Example: shstatus "10", position 安检员,
        // an order type other than 长期, and a certificate list containing 安检证 lead to toApply(2,
        // id).
        String positiontype = bean.getPositiontype();
        String listingId = bean.getId();

        // Null means getPersonInfo has not returned or its body could not be parsed; the new
        // request runs in the background, so the user has to tap apply again.
        if (mPersonInfoBean == null) {//简历未取到：告知并重新获取
            ZJToastUtil.showShort("未获取到简历信息，请稍后重试");
            getPersonInfo();
        } else {
            // Any status other than "200" ends here without a message.
            if ("200".equals(mPersonInfoBean.getStatus())) {
                List<PersonInfoBean.ObjBean.RecordsBean> records = mPersonInfoBean.getObj().getRecords();
                if (records != null && records.size() > 0) {//已有简历
                    //1申请中，10审核通过，20拒绝
                    PersonInfoBean.ObjBean.RecordsBean resumeBean = records.get(0);
                    String shstatus = resumeBean.getShstatus();
                    if ("1".equals(shstatus)) {//去查看进度
                        Intent intent = new Intent(getActivity(), ReviewProgressActivity.class);
                        intent.putExtra("arg_business_status", "1");
                        startActivity(intent);
                    } else if ("10".equals(shstatus)) {
                        //审核通过之后，进行判定
                        if ("其它岗位".equals(positiontype)) {//跳转到提交即可
                            toApply(4, listingId);
                            return;
                        }
                        String ordertype = bean.getOrdertype();
                        // Long-term orders skip the certificate checks: 安保员 maps to 1, 安检员 to 2
                        // and 消防中控 to 3, and any other position returns without a dialog.
                        if ("长期".equals(ordertype)) {//直接跳转提交即可
                            if ("安保员".equals(positiontype)) {
                                toApply(1, listingId);
                            } else if ("安检员".equals(positiontype)) {
                                toApply(2, listingId);
                            } else if ("消防中控".equals(positiontype)) {
                                toApply(3, listingId);
                            }
                            return;
                        }
                        //根据简历判定
                        if ("安检员".equals(positiontype)) {
                            //判定简历中是否存在安检证
                            boolean isExist = false;
                            // Null here also covers a resume with no records, since getCertificate
                            // is only called when a record exists.
                            if (certificateList == null) {
                                showNocticeDialog("您简历无安检证信息，请先完善再进行报名");
                                return;
                            }
                            for (CertificateBean.ObjBean.RecordsBean certificateBean : certificateList) {
                                if ("安检证".equals(certificateBean.getCertificatetype())) {
                                    isExist = true;
                                    break;
                                }
                            }
                            //不存在
                            if (!isExist) {
                                showNocticeDialog("您简历无安检证信息，请先完善再进行报名");
                                return;
                            }
                            toApply(2, listingId);
                        } else if ("安保员".equals(positiontype)) {
                            //判定简历中是否存在保安证
                            if (personData != null) {
                                // Null or empty describe counts as a missing guard certificate;
                                // the user object is assumed present whenever personData is.
                                String aDescribe = personData.getObj().getUser().getDescribe();
                                if (aDescribe == null || "".equals(aDescribe)) {
                                    showNocticeDialog("您简历无保安证信息，请先完善再进行报名");
                                    return;
                                }
                                toApply(1, listingId);
                            } else {
                                // Reached when no login data was cached at the time initView ran.
                                showNocticeDialog("您未填写简历，请先填写简历信息");
                            }
                        } else if ("消防中控".equals(positiontype)) {
                            //判定简历中是否存在消防中控证
                            boolean isExist = false;
                            if (certificateList == null) {
                                showNocticeDialog("您简历无消防中控证信息，请先完善再进行报名");
                                return;
                            }
                            for (CertificateBean.ObjBean.RecordsBean certificateBean : certificateList) {
                                if ("消防中控证".equals(certificateBean.getCertificatetype())) {
                                    isExist = true;
                                    break;
                                }
                            }
                            //不存在
                            if (!isExist) {
                                showNocticeDialog("您简历无消防中控证信息，请先完善再进行报名");
                                return;
                            }
                            toApply(3, listingId);
                        }
                    } else if ("20".equals(shstatus)) {//拒绝
                        // For a rejected resume the record itself is passed so the progress screen
                        // can show it.
                        Intent intent = new Intent(getActivity(), ReviewProgressActivity.class);
                        intent.putExtra("arg_resume_data", resumeBean);
                        intent.putExtra("arg_business_status", "3");
                        startActivity(intent);
                    } else {
                        // Covers any review status other than "1", "10" or "20".
                        showNocticeDialog("您未填写简历，请先填写简历信息");
                    }
                } else {//还没有简历
                    showNocticeDialog("您未填写简历，请先填写简历信息");
                }
            }
        }
    }

    /**
     * 去补全简历时的弹窗
     */
    private void showNocticeDialog(String warmText) {
        // Every message ends in the same choice: confirm closes the dialog and opens the resume
        // editing screen, cancel only closes it.
        MessageDialog.Builder builder = new MessageDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage(warmText)
                .setConfirm("前往")
                .setCancel("取消");
        builder.setListener(new MessageDialog.OnListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                dialog.dismiss();
                //去填写简历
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

    /**
     * 去申报操作
     */
    private void toApply(int type, String listingId) {
        // Nothing is sent until the user confirms; type is the code chosen in gotoBaoming, from 1
        // to 4.
        MessageDialog.Builder builder = new MessageDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("请确认是否报名该任务，确认后，将有相关人员与您联系")
                .setConfirm(getString(R.string.common_confirm))
                .setCancel("取消");
        builder.setListener(new MessageDialog.OnListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                dialog.dismiss();
                Map<Object, Object> params = new HashMap<>();
                params.put("type", type);
                params.put("applicationstatus", "申请中");
                params.put("listlingid", listingId);
                // requireNonNull throws NullPointerException if the login data is gone by the time
                // the user confirms.
                params.put("userid", Objects.requireNonNull(AcountUtils.getPersonData()).getObj().getUserid());

                mLoadingDialog.show();
                // A successful apply reloads the list so the task shows its new status; a parsed
                // failure shows the server message, and a body that cannot be parsed shows
                // nothing.
                OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/delistingtask", params, new CallBackUTF8() {
                    @Override
                    public void onSuccess(Response response, String result) {
                        mLoadingDialog.dismiss();
                        HttpResBean httpResBean = GsonUtil.GsonToBean(result, HttpResBean.class);
                        if (httpResBean != null && httpResBean.isSuccess()) {
                            ZJToastUtil.showShort("报名提交成功");
                            getTask();
                        } else if (httpResBean != null) {
                            ZJToastUtil.showShort(httpResBean.getMsg());
                        }
                    }

                    // Handled like a failure: the loading dialog closes and the text is shown as a
                    // toast.
                    @Override
                    public void onComplete(String result) {
                        mLoadingDialog.dismiss();
                        ZJToastUtil.showShort(result);
                    }

                    @Override
                    public void onError(Call call, IOException exception) {
                        mLoadingDialog.dismiss();
                        ZJToastUtil.showShort(exception.getMessage());
                    }
                });
            }

            @Override
            public void onCancel(BaseDialog dialog) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 获取任务列表
     */
    private void getTask() {
        // Returns quietly when no user is logged in, before the loading dialog is shown.
        Map<Object, Object> body = new HashMap<>();
        LoginUserInfo personData = AcountUtils.getPersonData();
        if (personData == null) {
            return;
        }
        mLoadingDialog.show();
        long userid = personData.getObj().getUserid();
        Map<Object, Object> entity = new HashMap<>();
        Map<Object, Object> pager = new HashMap<>();
        // The body nests an entity filter (user id and taskType) and a pager asking for page 1
        // with Integer.MAX_VALUE records, so the whole list comes back in one response, sorted on
        // createTime with value false.
        Map<Object, Object> sortProps = new HashMap<>();
        sortProps.put("key", "createTime");
        sortProps.put("value", false);
        body.put("entity", entity);
        body.put("pager", pager);
        entity.put("userid", userid);
        entity.put("applicationstatus", taskType);
        pager.put("current", 1);
        pager.put("size", Integer.MAX_VALUE);
        pager.put("sortProps", sortProps);
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/listapplication/listing1", body, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {

                ShowLogUtils.d("TAG", result);

                mLoadingDialog.dismiss();
                // The success layout is shown for any successful response; an empty result is
                // shown through mLlSpace, not through the status manager's empty view.
                mStatusLayoutManager.showSuccessLayout();
                mSmartRefresh.finishRefresh();

                // A body that cannot be parsed, a failed result or a missing obj all show the
                // placeholder; only the records path and the missing-obj path update the adapter.
                TaskDataBean taskDataBean = GsonUtil.GsonToBean(result, TaskDataBean.class);
                if (taskDataBean != null) {
                    mLlSpace.setVisibility(View.GONE);
                    if (taskDataBean.isSuccess()) {
                        TaskDataBean.ObjBean obj = taskDataBean.getObj();
                        mLlSpace.setVisibility(View.GONE);
                        if (obj != null) {
                            mLlSpace.setVisibility(View.GONE);
                            List<TaskDataBean.ObjBean.RecordsBean> records = obj.getRecords();
                            // The records go to the adapter even when null; an empty or null list
                            // then shows the placeholder.
                            taskProgressAdapter.setData(records);
                            if (records != null && records.size() > 0) {
                                mLlSpace.setVisibility(View.GONE);
                            } else {
                                mLlSpace.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mLlSpace.setVisibility(View.VISIBLE);
                            taskProgressAdapter.setData(mData);
                        }
                    } else {
                        mLlSpace.setVisibility(View.VISIBLE);
                    }
                } else {
                    mLlSpace.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onComplete(String result) {
                mLoadingDialog.dismiss();
                // onComplete and onError both switch to the error layout, whose tap handler
                // retries.
                mStatusLayoutManager.showErrorLayout();
                mSmartRefresh.finishRefresh();
                ZJToastUtil.showShort(result);
            }

            @Override
            public void onError(Call call, IOException exception) {
                mLoadingDialog.dismiss();
                mStatusLayoutManager.showErrorLayout();
                mSmartRefresh.finishRefresh();
                ZJToastUtil.showShort(exception.getMessage());
            }
        });
    }

    /**
     * 获取个人的信息
     */
    private void getPersonInfo() {
        // Paging goes in the JSON body (page 1, Integer.MAX_VALUE records) while the user id goes
        // in the query string; nothing is sent without login data.
        Map<Object, Object> params = new HashMap<>(2);
        params.put("current", 1);//当前页
        params.put("size", Integer.MAX_VALUE);//每页的条数
        if (AcountUtils.getPersonData() == null) {
            return;
        }
        long userid = AcountUtils.getPersonData().getObj().getUserid();
        mLoadingDialog.show();
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/permyresume/list/?userid=" + userid, params, new CallBackUTF8() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(Response response, String result) {

                ShowLogUtils.d("TAG", result);

                mLoadingDialog.dismiss();
                PersonInfoBean personInfoBean = GsonUtil.GsonToBean(result, PersonInfoBean.class);
                // Assigned before the status check, so a failed or unparseable response also
                // replaces earlier resume data, possibly with null.
                mPersonInfoBean = personInfoBean;
                if (personInfoBean != null && "200".equals(personInfoBean.getStatus())) {
                    List<PersonInfoBean.ObjBean.RecordsBean> records = personInfoBean.getObj().getRecords();
                    if (records != null && records.size() > 0) {//已有简历，查询其证书
                        // Only the first record is used, matching gotoBaoming; its resume id is
                        // sent as the userid query parameter of the certificate request.
                        String resumeId = records.get(0).getId();
                        getCertificate(resumeId);
                    }
                }
            }

            @Override
            public void onComplete(String result) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(result);
            }

            @Override
            public void onError(Call call, IOException exception) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(exception.getMessage());
            }
        });
    }

    /**
     * 查询简历中的资质证书列表
     *
     * @param resumeId 当前简历Id
     */
    private void getCertificate(String resumeId) {
        // Runs without a loading dialog and ignores failures, so certificateList keeps its earlier
        // value when the request fails.
        Map<Object, Object> params = new HashMap<>(2);
        params.put("current", 1);//当前页
        params.put("size", Integer.MAX_VALUE);//每页的条数
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/professional/list/?userid=" + resumeId, params, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                ShowLogUtils.d("TAG", result);
                CertificateBean certificateBean = GsonUtil.GsonToBean(result, CertificateBean.class);
                if (certificateBean != null && "200".equals(certificateBean.getStatus())) {
                    certificateList = certificateBean.getObj().getRecords();
                }
            }

            @Override
            public void onComplete(String result) {

            }

            @Override
            public void onError(Call call, IOException exception) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after the details screen reports a successful application.
        if (requestCode == TaskDetailsActivity.REQ_APPLY && resultCode == Activity.RESULT_OK) {
            getTask();
        }
    }
}
