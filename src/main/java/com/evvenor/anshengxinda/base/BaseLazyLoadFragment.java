package com.evvenor.anshengxinda.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.LoginActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

/**
 * Base of the app's fragments. The layout from setContentView() is inflated in onCreateView, but
 * initView() only runs the first time the fragment is resumed with that view, i.e. when it first
 * becomes visible: a FragementRecruitmentAdapter resumes only the current page, so the other
 * pages of a ViewPager load nothing until they are shown. Subclasses that override onResume call
 * super.onResume() first, so the views and fields set in initView() are ready after it.
 */
public abstract class BaseLazyLoadFragment extends Fragment implements View.OnClickListener {

    public ZLoadingDialog mLoadingDialog;
    private View mRootView;
    /**
     * Whether initView() has run for the current view; a new view (e.g. after a replace
     * transaction) is loaded again the next time it is shown.
     */
    private boolean isLoaded;

    /**
     * @return the layout resource inflated as this fragment's view
     */
    protected abstract int setContentView();

    /**
     * Looks up the views and starts the first data load; called once per view, when the fragment
     * is first visible.
     */
    protected abstract void initView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建LoadingDialog
        if (mLoadingDialog == null) {
            mLoadingDialog = new ZLoadingDialog(getActivity());
            mLoadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                    .setLoadingColor(getResources().getColor(R.color.black))//颜色
                    .setHintText("Loading...")
                    .setCancelable(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setContentView(), container, false);
        // A freshly inflated view always starts unloaded. It is reset here as well as in
        // onDestroyView, so a new view is never taken as already loaded.
        isLoaded = false;
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    private void lazyLoad() {
        if (mRootView != null && !isLoaded) {
            // Set before initView(), so the view counts as loaded even if initView() returns early
            // or throws. It is not tried again until a new view is inflated.
            isLoaded = true;
            initView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, findViewById() has no layout to search and throws a NullPointerException.
        mRootView = null;
        isLoaded = false;
    }

    @Override
    public void onDestroy() {
        // Dismissed and cancelled before super.onDestroy(), so a dialog still showing does not
        // outlive the fragment.
        mLoadingDialog.dismiss();
        mLoadingDialog.cancel();
        super.onDestroy();
    }

    /**
     * Finds a view in this fragment's layout; only valid between onCreateView and onDestroyView.
     */
    public <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    /**
     * Hook for subclasses; receives the clicks of every view given this fragment as its listener.
     */
    public void onViewClick(View v) {

    }

    /**
     * Starts LoginActivity on top of the current one; nothing is finished or cleared here.
     */
    public void goToLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }
}
