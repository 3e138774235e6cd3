package com.evvenor.anshengxinda.base;

/**
 * 功能描述：BaseView
 */

public interface IBaseView {
}
