/*
 * Tests the personal showcase. Each photo and each video is stored as its own personalphotos
 * record, holding a photo field or a video field. From the hub, images and a video are added
 * through two grids. Submit uploads them, and the test waits for the expected record count before
 * handing the result back. The hub then lists one row per record, and the video row's player
 * points under the server's upload path. Reopening shows saved items pre-selected, so the gallery
 * returns them with new picks. Deleting a photo from the grid removes its record at once. A
 * photos-only save is later completed with a video, and a failed video upload must not leave the
 * plain loading dialog showing.
 */
package com.evvenor.anshengxinda.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.GridImageAdapter;
import com.evvenor.anshengxinda.ui.activity.ImproveResumeInformationActivity;
import com.evvenor.anshengxinda.ui.activity.PersonalShowActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import java.util.ArrayList;
import java.util.List;

/** The showcase: photos and a video added, the video replaced, a photo deleted, from the resume hub. */
public class PersonalShowTest extends SectionTestBase {

    /** Taps the add cell of a grid and chooses in the gallery. */
    private static void addInGrid(PersonalShowActivity form, int gridId, LocalMedia... chosen) {
        // The add cell is the grid's last cell, so its index is the cell count minus one.
        int cells = rows(form, gridId).size();
        clickInRow(form, gridId, cells - 1, R.id.ll_add);
        chooseInGallery(form, chosen);
    }

    /**
     * Collects the given field from each showcase record that has it. It strips a leading
     * /upload/, digits and an underscore, so /upload/12_p1.png becomes p1.png, then sorts the
     * names.
     */
    private static List<String> kept(String field) {
        List<String> out = new ArrayList<>();
        for (JsonObject r : stored("personalphotos")) {
            if (r.has(field)) {
                out.add(r.get(field).getAsString().replaceAll("^/upload/\\d+_", ""));
            }
        }
        out.sort(null); // the photos go up side by side, so they are stored in any order
        return out;
    }

    /** Submits, waits for the stand-in to hold n showcase records, and hands the result to the hub. */
    private void submit(ImproveResumeInformationActivity hub, PersonalShowActivity form, int n) {
        form.findViewById(R.id.bt_submit).performClick();
        // n counts records from earlier saves as well: two photos and a video make 3.
        waitFor(() -> stored("personalphotos").size() == n);
        closeInto(hub, form);
    }

    @Test
    public void photosAndVideoAreAddedTheVideoReplacedAndAPhotoDeleted() {
        seedResume();
        ImproveResumeInformationActivity hub = openHub();

        PersonalShowActivity form = open(hub, R.id.ll_personal_show, PersonalShowActivity.class);
        addInGrid(form, R.id.rv_image, galleryImage("p1.png"), galleryImage("p2.png"));
        addInGrid(form, R.id.rv_video, galleryVideo("v1.mp4"));
        submit(hub, form, 3);
        settle();
        assertEquals(List.of("v1.mp4"), kept("video"));
        assertEquals(List.of("p1.png", "p2.png"), kept("photo"));
        assertEquals(3, rows(hub, R.id.rv_personal_show).size());
        RecyclerView shows = hub.findViewById(R.id.rv_personal_show);
        // A fresh holder of view type 0 is bound to position 0. Its player must be visible with a
        // URL under the anbao.server property's upload path.
        RecyclerView.ViewHolder top = shows.getAdapter().createViewHolder(shows, 0);
        ((RecyclerView.Adapter) shows.getAdapter()).bindViewHolder(top, 0);
        JzvdStd player = top.itemView.findViewById(R.id.jz_video);
        assertTrue(player.getVisibility() == View.VISIBLE && player.jzDataSource.getCurrentUrl().toString().startsWith(System.getProperty("anbao.server") + "/upload/"));

        PersonalShowActivity replace = open(hub, R.id.iv_personal_show, PersonalShowActivity.class);
        // The saved video comes back as the video grid's first item. Returning it with v2 replaces
        // v1 while the record count stays 3.
        LocalMedia shownVideo = ((GridImageAdapter) ((RecyclerView) replace.findViewById(R.id.rv_video)).getAdapter()).getData().get(0);
        addInGrid(replace, R.id.rv_video, shownVideo, galleryVideo("v2.mp4"));
        replace.findViewById(R.id.bt_submit).performClick();
        closeInto(hub, replace);
        assertEquals(List.of("v2.mp4"), kept("video"));
        assertEquals(3, stored("personalphotos").size());

        PersonalShowActivity delete = open(hub, R.id.iv_personal_show, PersonalShowActivity.class);
        GridImageAdapter photos = (GridImageAdapter) ((RecyclerView) delete.findViewById(R.id.rv_image)).getAdapter();
        assertEquals(2, photos.getData().size());
        // The first photo's file name is the key given to the store's find, so the wait below ends
        // once that record is gone.
        String first = photos.getData().get(0).getFileName();
        clickInRow(delete, R.id.rv_image, 0, R.id.iv_delete);
        waitFor(() -> server().store.find("personalphotos", first) == null);
        assertEquals(1, kept("photo").size());
        // The delete happens from the grid without a submit, and the hub's list drops to two rows.
        waitFor(() -> rows(hub, R.id.rv_personal_show).size() == 2);
    }

    @Test
    public void photosAloneAreAllStoredAndTheVideoAskedForLaterIsStoredToo() {
        seedResume();
        ImproveResumeInformationActivity hub = openHub();

        PersonalShowActivity form = open(hub, R.id.ll_personal_show, PersonalShowActivity.class);
        form.findViewById(R.id.bt_submit).performClick();
        // A submit with nothing chosen in either grid is refused.
        assertEquals("请选择照片或者视频", lastToast());
        addInGrid(form, R.id.rv_image, galleryImage("p1.png"), galleryImage("p2.png"));
        submit(hub, form, 2);
        assertEquals(List.of("p1.png", "p2.png"), kept("photo"));

        PersonalShowActivity video = open(hub, R.id.iv_personal_show, PersonalShowActivity.class);
        // This submit follows soon after the previous save's tap. Waiting out the tap guard first
        // keeps the click from being ignored.
        waitOutTapGuard();
        video.findViewById(R.id.bt_submit).performClick();
        // With photos already saved, a submit without a video asks only for the video.
        assertEquals("请上传您的视频", lastToast());
        addInGrid(video, R.id.rv_video, galleryVideo("v1.mp4"));
        submit(hub, video, 3);
        assertEquals(List.of("v1.mp4"), kept("video"));
        assertTrue(video.isFinishing());
        waitFor(() -> rows(hub, R.id.rv_personal_show).size() == 3);
        RecyclerView shows = hub.findViewById(R.id.rv_personal_show);
        RecyclerView.ViewHolder last = shows.getAdapter().createViewHolder(shows, 0);
        ((RecyclerView.Adapter) shows.getAdapter()).bindViewHolder(last, 2); // the video, stored after the photos
        assertEquals(View.VISIBLE, last.itemView.findViewById(R.id.jz_video).getVisibility());
    }

    @Test
    public void aFailedVideoUploadTakesTheLoadingDialogDown() {
        seedResume();
        ImproveResumeInformationActivity hub = openHub();

        PersonalShowActivity form = open(hub, R.id.ll_personal_show, PersonalShowActivity.class);
        addInGrid(form, R.id.rv_video, galleryVideo("v1.mp4"));
        // A code of 0 leaves the video upload unanswered, which the log marks as dropped.
        server().breakPath("/member/user/importHead", 0);
        form.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> server().log().contains("POST /member/user/importHead -> dropped"));
        settle();
        // Only dialogs whose class is exactly Dialog are checked; dialogs of subclasses are left
        // out of the check.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.getClass() == Dialog.class && d.isShowing()));
    }
}
