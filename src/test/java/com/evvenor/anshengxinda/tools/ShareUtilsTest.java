/*
 * Checks that ShareUtils hands a URL to Weibo, QQ or WeChat according to the share type, and shows
 * a toast instead when QQ is not installed, when WeChat is not found and when the URL is empty.
 * Each captured Weibo message or QQ parameter bundle is read back from the end of its list and
 * compared with the URL shared.
 */
package com.evvenor.anshengxinda.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.evvenor.anshengxinda.AppTestBase;
import com.evvenor.anshengxinda.ui.activity.AgreementActivity;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** ShareUtils builds each kind of share and hands it to the WeChat SDK or the QQ and Weibo stand-ins. */
public class ShareUtilsTest extends AppTestBase {

    @Test
    public void eachKindOfShareIsHandedOn() {
        Activity activity = launch(AgreementActivity.class);
        // Clears any earlier instance first, so the one under test is built with this activity.
        ShareUtils.getInstance(activity).clear();
        ShareUtils share = ShareUtils.getInstance(activity);

        share.shareUrl("http://example.invalid/post/1", ShareUtils.ShareType.WEIBO);
        List<WeiboMultiMessage> weibo = WbShareHandler.getSharedMessages();
        // The last captured message is the one just shared; its WebpageObject carries the URL as
        // actionUrl.
        WeiboMultiMessage last = weibo.get(weibo.size() - 1);
        assertEquals("http://example.invalid/post/1", ((com.sina.weibo.sdk.api.WebpageObject) last.mediaObject).actionUrl);

        share.shareUrl("http://example.invalid/post/2", ShareUtils.ShareType.QQ);
        // The QQ package is not installed yet, so the share stops at this toast.
        assertEquals("请检查是否安装最新版QQ！", ShadowToast.getTextOfLatestToast());
        install("com.tencent.mobileqq");
        share.shareUrl("http://example.invalid/post/2", ShareUtils.ShareType.QQ);
        List<Bundle> qq = Tencent.getSharedParams();
        assertEquals("http://example.invalid/post/2", qq.get(qq.size() - 1).getString("targetUrl"));
        // Besides the URL, the QQ share must carry a req_type of 1.
        assertEquals(1, qq.get(qq.size() - 1).getInt("req_type"));

        // the served WeChat SDK checks the WeChat app's signature, which no test device can have: "not installed"
        share.shareUrl("http://example.invalid/post/3", ShareUtils.ShareType.WEICHAT_GROUP);
        // The WeChat SDK checks the WeChat app's signature, which no test device can have, so this
        // share ends in the not-installed toast.
        assertEquals("请查看是否安装微信！", ShadowToast.getTextOfLatestToast());

        share.shareUrl("", ShareUtils.ShareType.QQ);
        // An empty URL gives the 没有要分享的图片 toast, even with QQ now installed.
        assertEquals("没有要分享的图片", ShadowToast.getTextOfLatestToast());
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // A package name alone is enough for the package manager to report QQ as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
