package com.evvenor.anshengxinda.legacy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.evvenor.anshengxinda.AppTestBase;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** A legacy user_info session, and picking a photo from the gallery. */
final class LegacySession {

    private LegacySession() {
    }

    /** Stores a user with a legacy profile; the session the app keeps holds only the user's id. */
    static JsonObject signIn() {
        JsonObject user = new JsonObject();
        user.addProperty("mobile", "13800138000");
        user.addProperty("nickName", "王保安");
        user.addProperty("companyName", "北京安盛保安服务有限公司");
        user.addProperty("roleName", "队长");
        user.addProperty("groupName", "一中队");
        user.addProperty("nomalAddress", "北京市东城区");
        return AppTestBase.signIn(user, true);
    }


    /**
     * This is static, so the pause also spans pickPhoto calls from different tests in the same
     * run.
     */
    private static long lastPick;

    /** Taps the view, chooses the gallery in the sheet that opens and hands back a picked file. */
    static void pickPhoto(Activity screen, View view, String path) throws InterruptedException {
        // the gallery ignores a second opening within 800 ms
        Thread.sleep(Math.max(0, lastPick + 850 - System.currentTimeMillis()));
        // The time is taken before the click, so the next call counts its wait from this opening.
        lastPick = System.currentTimeMillis();
        view.performClick();
        // The sheet's gallery entry is found by its visible text.
        View gallery = AppTestBase.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择");
        gallery.performClick();
        // Only the real path is set on the picked file.
        LocalMedia picked = new LocalMedia();
        picked.setRealPath(path);
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        // The gallery screen never runs; its pending start is answered directly with the one
        // picked file.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, PictureSelector.putIntentResult(result));
    }

}
