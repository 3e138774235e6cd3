/*
 * Opens my resume from the personal centre and checks that seeded resume fields appear on screen
 * in their display formats, and that a dropped avatar upload still produces a toast.
 */
package com.evvenor.anshengxinda.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.MyResumeActivity;
import com.evvenor.anshengxinda.ui.activity.PersonalUserCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My resume, opened from the personal centre, shows what the resume holds. */
public class MyResumeTest extends ResumeTestBase {

    @Test
    public void myResumeShowsWhatWasSaved() {
        signIn();
        seedResume("names", "张三", "ages", "30", "highesteducation", "高中", "height", "178", "weight", "70",
                "emergencycontact", "李四", "currentresidence", " 北京市 北京市 东城区,朝阳路1号",
                "frontphoto", "/upload/1_front.png", "shstatus", "10");
        PersonalUserCenterActivity centre = launch(PersonalUserCenterActivity.class);
        click(centre, R.id.rl_my_resume);
        Intent started = nextStarted(centre);
        // The centre must start the resume screen itself, checked by the component's class name.
        assertEquals(MyResumeActivity.class.getName(), started.getComponent().getClassName());

        MyResumeActivity mine = launch(MyResumeActivity.class, started);
        waitFor(() -> "张三".equals(text(mine, R.id.tv_name)));
        List<String> shown = texts(mine.getWindow().getDecorView());
        // Age and education share one line as "30岁 · 高中", height and weight get cm and kg units,
        // and the stored comma in the address is shown as a space.
        assertTrue(shown.toString(), shown.containsAll(List.of("张三", "30岁 · 高中", "178cm", "70kg", "李四",
                " 北京市 北京市 东城区 朝阳路1号")));
        // The stored front photo path is fetched from the server, as the request log shows.
        waitFor(() -> logged("GET /upload/1_front.png"));
    }

    @Test
    public void aFailedAvatarUploadIsReported() throws Exception {
        signIn();
        seedResume("names", "张三");
        MyResumeActivity mine = launch(MyResumeActivity.class);
        waitFor(() -> "张三".equals(text(mine, R.id.tv_name)));
        // Status 0 makes the server drop requests to the upload path without answering.
        server().breakPath("/member/user/importHead", 0);
        // Counting toasts before the click means any new toast, whatever its text, shows the
        // failure was reported.
        int toasts = ShadowToast.shownToastCount();
        click(mine, R.id.img_head);
        answerGallery(mine, "head.png", true);
        waitFor(() -> logged("POST /member/user/importHead -> dropped"));
        settle();
        assertTrue(ShadowToast.shownToastCount() > toasts);
    }
}
