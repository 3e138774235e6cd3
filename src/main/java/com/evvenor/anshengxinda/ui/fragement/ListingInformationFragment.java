/*
 * Shows the listing applications of the signed-in agency user for one status tab and lets the user
 * act on them. newInstance stores the tab's type string. initView hands that type to the adapter
 * and calls getListing, which posts a query built from the type and the user id, fills the adapter
 * and shows ll_space when no records come back. Adapter callbacks drive the other requests: Over
 * marks an application "已付款", delete asks for confirmation and then deletes the application or
 * updates its docstatus, and resubmit opens ReleaseListingActivity. Each successful change calls
 * getListing again, so the list is reloaded from the server instead of being edited locally.
 */
package com.evvenor.anshengxinda.ui.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.ListingInformationAdapter;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;
import com.evvenor.anshengxinda.bean.AgencyLoginInfo;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.ListingInfoBean;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ShowLogUtils;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.BaseDialog;
import com.evvenor.anshengxinda.ui.Dialog.MessageDialog;
import com.evvenor.anshengxinda.ui.activity.security_company.ReleaseListingActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ListingInformationFragment extends BaseLazyLoadFragment {

    /**
     * This is the Bundle key for the tab type, and getListing uses the same value as its status
     * filter.
     */
    public static final String ARG_TYPE = "arg_type";

    private SmartRefreshLayout mSmartRefresh;
    /**
     * Stays null when no arguments were set, and getListing then sends a null applicationstatus.
     */
    private String type;
    private ListingInformationAdapter listingInformationAdapter;
    /**
     * This is the empty-state view, shown only after a "200" response carries no records.
     */
    private LinearLayout mLlSpace;

    public static ListingInformationFragment newInstance(String type) {
        ListingInformationFragment instance = new ListingInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TYPE, type);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_listing_information;
    }

    /**
     * Pull-to-refresh and load-more both reload the same single full page. Each indicator is
     * finished as soon as the request is queued, not when it returns.
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            getListing();
            refreshLayout.finishLoadmore();

        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            getListing();
            refreshLayout.finishRefresh();
        }
    };

    @Override
    protected void initView() {
        RecyclerView rvListing = findViewById(R.id.rv_listing);
        rvListing.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSmartRefresh = findViewById(R.id.smart_refresh);
        mSmartRefresh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);

        mLlSpace = findViewById(R.id.ll_space);
        listingInformationAdapter = new ListingInformationAdapter(getActivity(), new ListingInformationAdapter.CallBack() {
            @Override
            public void OnOverClick(String id) {
               Over(id);
            }

            @Override
            public void onResubmit(ListingInfoBean.ObjBean.RecordsBean recordsBean) {
                // The whole record goes to ReleaseListingActivity under arg_listing, so
                // RecordsBean must be Serializable or Parcelable for putExtra to accept it.
                Intent intent = new Intent(getActivity(), ReleaseListingActivity.class);
                intent.putExtra("arg_listing", recordsBean);
                startActivity(intent);
            }

            @Override
            public void delete(String id,String type) {
                new MessageDialog.Builder(getActivity())
                        .setMessage("数据删除无法恢复，您是否删除")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                               // A "审核中" item is removed with a DELETE, while a "已完成" item gets
                               // docstatus 1 instead. Any other type does nothing on confirm.
                               if ("审核中".equals(type)){
                                   deleteInfo(id);
                               }else if ("已完成".equals(type)){
                                   modifyInfo(id);
                               }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
        rvListing.setAdapter(listingInformationAdapter);

        // The type is read after the adapter exists so it can be passed to it, and getListing runs
        // last so its request uses this type.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString(ARG_TYPE);
            listingInformationAdapter.setType(type);
        }
        getListing();
    }

    /**
     * Sends a PUT setting applicationstatus to "已付款" for the id. On a successful result it
     * refreshes the list, and otherwise it toasts the server's message.
     */
    private void Over(String id) {
        Map<Object, Object> map = new HashMap<>();
        map.put("applicationstatus", "已付款");
        // Shown before the request, and each of the three callbacks dismisses it.
        mLoadingDialog.show();
        OkHttpManager.getInstance().putJson("https://203.0.113.10:8080/ebaoan/listapplication/" + id, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String data) {
                mLoadingDialog.dismiss();
                ShowLogUtils.d("TAG",data);
                HttpResBean httpResBean = GsonUtil.GsonToBean(data, HttpResBean.class);
                if (httpResBean.isSuccess()){
                    getListing();
                }else {
                    ZJToastUtil.showShort(httpResBean.getMsg());
                }
            }

            @Override
            public void onComplete(String json) {
                // onComplete also dismisses the dialog and toasts the raw json it receives.
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(json);
            }

            @Override
            public void onError(Call call, IOException e) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(e.getMessage());
            }
        });

    }

    /**
     * Description: 当前用户的申请列表
     */
    private void getListing() {
        // Without stored agency login data there is no user id to filter by, so nothing is
        // requested and the list keeps what it has.
        AgencyLoginInfo agencyData = AcountUtils.getAgencyData();
        if (agencyData == null) {
            return;
        }
        // The body has the shape {pager:{sortProps:{key:createTime,value:false}, current:"1",
        // size}, entity:{userid, applicationstatus, optional docstatus}}.
        Map<Object, Object> map = new HashMap<>();
        Map<Object, Object> pagerMap = new HashMap<>();
        Map<Object, Object> entityMap = new HashMap<>();
        Map<Object, Object> sortPropsMap = new HashMap<>();
        map.put("pager",pagerMap);
        map.put("entity",entityMap);
        pagerMap.put("sortProps",sortPropsMap);
        sortPropsMap.put("key","createTime");
        sortPropsMap.put("value",false);
        pagerMap.put("current","1");
        // Size Integer.MAX_VALUE asks for all matching records as one page, which is why load-more
        // simply reloads.
        pagerMap.put("size",Integer.MAX_VALUE);
        entityMap.put("userid",agencyData.getObj().getUserid());
        // For example, type "待支付" filters applicationstatus by "付". Type "已完成" sends
        // applicationstatus "已完成" plus docstatus "0". Any other type is sent unchanged.
        if("待支付".equals(type)){
            entityMap.put("applicationstatus","付");
        }else {
            entityMap.put("applicationstatus",type);
        }
        if ("已完成".equals(type)){
            entityMap.put("docstatus", "0");
        }
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/listapplication/listing2", map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String data) {
                ShowLogUtils.d("TAG",data);
                // Hidden first so that a non-"200" response shows no empty-state view. The view
                // reappears only when a "200" response carries a null or empty record list.
                mLlSpace.setVisibility(View.GONE);
                ListingInfoBean listingInfoBean = GsonUtil.GsonToBean(data, ListingInfoBean.class);
                if (listingInfoBean.getStatus().equals("200")) {
                    List<ListingInfoBean.ObjBean.RecordsBean> records = listingInfoBean.getObj().getRecords();
                    listingInformationAdapter.setData(records);
                    if (records != null && records.size() > 0) {
                        mLlSpace.setVisibility(View.GONE);
                    } else {
                        mLlSpace.setVisibility(View.VISIBLE);
                    }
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

    /**
     * Sends a DELETE for the id with no loading dialog and refreshes only when the parsed status
     * is "200". A parse failure is caught and printed, and a network error leaves the list as it
     * is.
     */
    private void deleteInfo(String id){
        OkHttpManager.getInstance().delete("https://203.0.113.10:8080/ebaoan/listapplication/"+id, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String data) {
                try {
                    HttpResBean httpResBean = GsonUtil.GsonToBean(data, HttpResBean.class);
                    if(null != httpResBean && ("200").equals(httpResBean.getStatus())){
                        getListing();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * PUTs docstatus 1 for the id, the counterpart of the docstatus "0" filter that getListing
     * sends for the "已完成" tab. Refresh and failure handling match deleteInfo.
     */
    private void modifyInfo(String id){
        Map<Object, Object> map = new HashMap<>();
        map.put("docstatus",1);
        OkHttpManager.getInstance().putJson("https://203.0.113.10:8080/ebaoan/listapplication/" + id, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String data) {
                try {
                    HttpResBean httpResBean = GsonUtil.GsonToBean(data, HttpResBean.class);
                    if (null != httpResBean && ("200").equals(httpResBean.getStatus())) {
                        getListing();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
