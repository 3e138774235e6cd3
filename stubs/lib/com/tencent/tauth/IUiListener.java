/*
 * Stand-in for the QQ open SDK (com.tencent.tauth, com.tencent.connect), which no registry
 * serves: only the members this app calls. Written from the app's call sites. There is no QQ
 * sign-in service behind it: sign-in and sharing answer "cancelled", unless a test hands in a
 * sign-in result through Tencent.setTestLoginResult.
 */
package com.tencent.tauth;

/**
 * Answer to a QQ request: exactly one of the three is called.
 */
public interface IUiListener {

    /**
     * The request succeeded; {@code response} is its JSONObject.
     */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
