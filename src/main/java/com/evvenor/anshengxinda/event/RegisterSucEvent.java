package com.evvenor.anshengxinda.event;

/**
 * <pre>
 *     @desc   : 注册成功事件
 * </pre>
 */
public class RegisterSucEvent {
}
