package com.evvenor.anshengxinda.event;

/**
 * <pre>
 *     @desc   : 证书向中心删除成功时更新数据的事件
 * </pre>
 */
public class CertificateDeleteSuccess {
}
