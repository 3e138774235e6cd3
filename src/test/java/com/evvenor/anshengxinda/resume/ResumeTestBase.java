package com.evvenor.anshengxinda.resume;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evvenor.anshengxinda.AppTestBase;
import com.evvenor.anshengxinda.bean.LoginUserInfo;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/** A signed-in guard, a resume on the stand-in, and the gallery's answer to the photo picker. */
abstract class ResumeTestBase extends AppTestBase {

    /**
     * Set by signIn. seedResume, resume and stored all rely on it, so call signIn first.
     */
    long userid;

    /** A personal user on the stand-in, signed in as the login screen would leave it. */
    void signIn() {
        JsonObject user = new JsonObject();
        user.addProperty("mobile", "13800000001");
        user.addProperty("sign", "3");
        // The store assigns the id. Its string form is parsed back into a long.
        userid = Long.parseLong(server().store.insert("users", user).get("id").getAsString());
        // Both userid and user.id hold that same id, so the app's requests and the stored rows
        // agree.
        AcountUtils.savePersonData(GsonUtil.GsonToBean("{\"status\":\"200\",\"obj\":{\"userid\":" + userid
                + ",\"user\":{\"id\":" + userid + ",\"mobile\":\"13800000001\"}}}", LoginUserInfo.class));
    }

    /** The signed-in user's resume on the stand-in, with the given fields (name/value pairs). */
    JsonObject seedResume(String... fields) {
        JsonObject r = new JsonObject();
        r.addProperty("userid", userid);
        // The fields are name/value pairs. An odd count throws at fields[i + 1]. Values are stored
        // as JSON strings, so "30" stays a string.
        for (int i = 0; i < fields.length; i += 2) {
            r.addProperty(fields[i], fields[i + 1]);
        }
        return server().store.insert("resumes", r);
    }

    JsonObject resume() {
        return server().store.where("resumes", "userid", String.valueOf(userid)).get(0);
    }

    String stored(String field) {
        JsonObject r = resume();
        // Returns null both when the field is absent and when it is JSON null, for example photo
        // sides that were never seeded.
        return r.has(field) && !r.get(field).isJsonNull() ? r.get(field).getAsString() : null;
    }

    boolean logged(String prefix) {
        // Prefix match, so "POST /x" also matches "POST /x -> dropped".
        return server().log().stream().anyMatch(l -> l.startsWith(prefix));
    }


    /**
     * Unlike click, this does not idle the main looper.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the work the click posted, so its effects are visible on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the photo picker the activity opened as the device's gallery does: the chosen photo (a file
     * written to the app's cache dir) as the selection's compressed result, and as its crop when cut.
     */
    static File answerGallery(Activity activity, String name, boolean cut) throws IOException {
        ShadowActivity.IntentForResult gallery;
        // Started intents that are not the picker are consumed and skipped. If no picker is found
        // in the queue, the test fails.
        do {
            gallery = shadowOf(activity).getNextStartedActivityForResult();
            if (gallery == null) {
                throw new AssertionError("no photo picker was opened");
            }
        } while (gallery.intent.getComponent() == null
                || !gallery.intent.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        File photo = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(PNG);
        }
        LocalMedia media = new LocalMedia();
        // Path, compressed path and cut path all point at the one file written above.
        media.setPath(photo.getAbsolutePath());
        media.setMimeType("image/png");
        media.setCompressed(true);
        media.setCompressPath(photo.getAbsolutePath());
        if (cut) {
            media.setCut(true);
            media.setCutPath(photo.getAbsolutePath());
        }
        // The result is delivered for the picker's own intent, so the request code matches what
        // the activity expects.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        // Lets onActivityResult and whatever it posts run before returning.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(800); // the picker ignores an opening within 0.8 s (wall clock) of the last
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return photo;
    }

    /** Hands an activity's result back to the one that started it for that intent. */
    static void returnResult(Activity caller, Intent started, Activity callee) {
        ShadowActivity s = shadowOf(callee);
        // Passes on exactly the result code and intent the callee set.
        shadowOf(caller).receiveResult(started, s.getResultCode(), s.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shown(Activity a, int id) {
        // INVISIBLE and GONE both count as not shown.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
