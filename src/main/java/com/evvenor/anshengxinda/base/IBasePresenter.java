package com.evvenor.anshengxinda.base;

/**
 * 功能描述：BasePresenter需要用到的一些方法
 */
public interface IBasePresenter {

    /**
     * 解决内存泄漏，关闭View，防止Model层发送过来的数据回调View引用空了的presenter
     * 使用clearPresenter来清空View层
     */
    void clearPresenter();
}
