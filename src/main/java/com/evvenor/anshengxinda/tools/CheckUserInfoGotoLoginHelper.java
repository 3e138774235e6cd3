package com.evvenor.anshengxinda.tools;

/**
 * <pre>
 *     @desc   : 检查是否登录工具类
 * </pre>
 */
public class CheckUserInfoGotoLoginHelper {
}
