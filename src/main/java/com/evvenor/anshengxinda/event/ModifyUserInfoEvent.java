package com.evvenor.anshengxinda.event;

/**
 * <pre>
 *     @desc   : 修改用户资料事件
 * </pre>
 */
public class ModifyUserInfoEvent {
}
