/*
 * Shows the signed-in user's profile on the personal page and handles two actions: opening the
 * user-center screen and logging out after a confirmation dialog. The profile text and avatar are
 * filled from the account cached in AcountUtils. UserInfoPresenter is asked to refetch on resume
 * and whenever the fragment becomes visible again. Its success callback ignores the UserInfo it is
 * given and re-runs setData, so what appears depends on AcountUtils holding the latest user.
 * Logout posts to the server, and the error path, the complete path and both status branches of
 * the success path clear the cached account and call goToLogin.
 */
package com.evvenor.anshengxinda.ui.fragement;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.UserInfo;
import com.evvenor.anshengxinda.presenter.UserInfoPresenter;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.Dialog_Model;
import com.evvenor.anshengxinda.ui.activity.UserCenterActivity;
import com.evvenor.anshengxinda.uiinterface.IUserInfoView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class MineFragment extends BaseLazyLoadFragment implements IUserInfoView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RelativeLayout rl_login_out;
    private RelativeLayout rl_edit_user_info;
    private TextView tv_name;
    private TextView tv_company_name;
    private RoundedImageView iv_header;
    private TextView tv_zhiwu;
    private TextView tv_bumen;
    private UserInfoPresenter mUserInfoPresenter;

    /**
     * Stores the two strings under param1 and param2 in the argument bundle; nothing in this class
     * reads them back.
     */
    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {

        // Both rows register the fragment itself as their click listener, and their ids are
        // handled in onViewClick.
        rl_login_out = (RelativeLayout) findViewById(R.id.rl_login_out);
        rl_login_out.setOnClickListener(this);
        rl_edit_user_info = (RelativeLayout)findViewById(R.id.rl_edit_user_info);
        rl_edit_user_info.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_zhiwu = (TextView) findViewById(R.id.tv_zhiwu);
        tv_bumen = (TextView) findViewById(R.id.tv_bumen);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        iv_header = (RoundedImageView) findViewById(R.id.iv_header);
        // Fills the views from the cached account before any network refresh, so a logged-in user
        // sees data at once; when not logged in, the layout's default content stays.
        setData();
        // The presenter is created after the views are bound, and onResume and onHiddenChanged
        // call it, so they rely on initView having already run.
        mUserInfoPresenter = new UserInfoPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from UserCenterActivity also triggers a fresh
        // request.
        mUserInfoPresenter.getUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A refetch happens only when the fragment is shown again (hidden is false); hiding it
        // does nothing.
        if (!hidden) {
            mUserInfoPresenter.getUserInfo();
        }
    }

    private void setData() {
        // Each line calls AcountUtils.getUser() again. The avatar URL is built by putting the
        // server base in front of the stored head path.
        if (AcountUtils.isLogin()) {
            tv_name.setText(AcountUtils.getUser().getNickName());
            tv_company_name.setText(AcountUtils.getUser().getCompanyName());
            DSImageUtils.loadCenterCrop(getActivity(), "https://203.0.113.10:8080" + AcountUtils.getUser().getHeadUrl(), iv_header);
            tv_zhiwu.setText(AcountUtils.getUser().getRoleName());
            tv_bumen.setText(AcountUtils.getUser().getGroupName());
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            // The braces only scope this case; the break below still ends it.
            case R.id.rl_edit_user_info:{
                startActivity(new Intent(getActivity(), UserCenterActivity.class));
            }
            break;
            case R.id.rl_login_out:
                // Logout takes two steps: the negative button only dismisses the dialog, while the
                // positive one dismisses it and then calls logOut.
                new Dialog_Model.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("是否退出登录")
                        .setCannel(false)
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                logOut();
                            }
                        }).create().show();
                break;
        }
    }

    private void logOut() {
        // The request body is an empty map.
        HashMap<Object, Object> stringObjectMap = new HashMap<>();
        // The loading dialog is shown before the request, and each of the three callbacks
        // dismisses it.
        mLoadingDialog.show();
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/manage/home/ajaxLeave", stringObjectMap, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                mLoadingDialog.dismiss();
                Log.d("logOut", " result = " + result);
                // If parsing yields null, nothing further happens here, and any exception thrown
                // in this block is swallowed by the empty catch.
                HttpResBean httpResBean = GsonUtil.GsonToBean(result, HttpResBean.class);
                if (httpResBean != null) {
                    // Status "200" clears the account, goes to login and finishes the host
                    // activity. Any other status shows the server message, then clears the account
                    // and goes to login without finishing the activity.
                    if ("200".equals(httpResBean.getStatus())) {
                        AcountUtils.clearUserInfo();
                        goToLogin();
                        getActivity().finish();
                    } else {
                        ZJToastUtil.showShort(httpResBean.getMsg());
                        AcountUtils.clearUserInfo();
                        goToLogin();
                    }
                }
                } catch (Exception e) {

                }
            }
            @Override
            public void onComplete(String result) {
                // Besides dismissing the dialog, this also clears the cached account and goes to
                // login, the same as the error path.
                mLoadingDialog.dismiss();
                AcountUtils.clearUserInfo();
                goToLogin();
            }


            @Override
            public void onError(Call call, IOException error) {
                mLoadingDialog.dismiss();
                AcountUtils.clearUserInfo();
                goToLogin();
            }
        });
    }

    @Override
    public void onReceiveUserInfo(UserInfo userInfo) {
        // The argument is unused; setData re-reads the user from AcountUtils.
        setData();
    }

    @Override
    public void oReceiveUserInfoErr(String desc) {

    }
}
