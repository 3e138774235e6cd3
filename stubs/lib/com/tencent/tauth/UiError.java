/*
 * Stand-in for the QQ open SDK (com.tencent.tauth, com.tencent.connect), which no registry
 * serves: only the members this app calls. Written from the app's call sites. There is no QQ
 * sign-in service behind it: sign-in and sharing answer "cancelled", unless a test hands in a
 * sign-in result through Tencent.setTestLoginResult.
 */
package com.tencent.tauth;

/**
 * Error answer of a QQ request. The stand-in gives no error answers.
 */
public class UiError {
}
