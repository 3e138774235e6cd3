package com.evvenor.anshengxinda.event;

/**
 * <pre>
 *     @desc   : 展示列表解绑成功的事件
 * </pre>
 */
public class PersonShowDeleteSuccess {
}
