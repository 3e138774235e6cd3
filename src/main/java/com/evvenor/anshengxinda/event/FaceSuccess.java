package com.evvenor.anshengxinda.event;

/**
 * <pre>
 *     @desc   : 人脸识别成功事件
 * </pre>
 */
public class FaceSuccess {
}
