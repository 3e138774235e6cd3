package com.evvenor.anshengxinda.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.AppTestBase;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.LoginUserInfo;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.ui.activity.ImproveResumeInformationActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A guard (user 7) with a resume (id 500) on the stand-in, reached through the resume hub the app
 * opens (ImproveResumeInformationActivity), and the device's part: the gallery handing back files.
 */
abstract class SectionTestBase extends AppTestBase {

    /**
     * The resume id. Section records store it in their "userid" column, which is what stored()
     * filters on.
     */
    static final String RESUME = "500";

    /** The resume record as the server keeps it: text columns never filled are empty. */
    JsonObject seedResume() {
        // Columns never filled hold "", not null. The driving licence test removes two of them to
        // cover null too.
        JsonObject resume = JsonParser.parseString("{\"id\":\"500\",\"userid\":\"7\",\"names\":\"王保安\",\"ages\":\"30\","
                + "\"highesteducation\":\"高中\",\"validityterm\":\"\",\"photoaddress\":\"\",\"photoaddress2\":\"\","
                + "\"driverlicense\":\"\",\"driverphoto\":\"\",\"drivertype\":\"\",\"shstatus\":\"0\"}").getAsJsonObject();
        server().store.insert("resumes", resume);
        // The cached login for user 7 with an empty "describe", which the security licence screens
        // write.
        AcountUtils.savePersonData(GsonUtil.GsonToBean("{\"success\":true,\"obj\":{\"userid\":7,\"user\":{\"id\":7,"
                + "\"mobile\":\"13800000007\",\"name\":\"王保安\",\"describe\":\"\"}}}", LoginUserInfo.class));
        // The stored instance is returned, so tests read whatever the app later changes in it.
        return server().store.find("resumes", RESUME);
    }

    /** The resume hub, with its section lists loaded from the stand-in. */
    ImproveResumeInformationActivity openHub() {
        ImproveResumeInformationActivity hub = launch(ImproveResumeInformationActivity.class);
        // The hub asks for six section lists, and all of them must be answered before rows are
        // read.
        waitFor(() -> server().log().stream().filter(l -> l.contains("/list")).count() >= 6);
        settle();
        return hub;
    }

    /** Clicks a view and launches the screen it starts. */
    <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        screenView(from.getWindow().getDecorView(), viewId).performClick();
        return follow(from, screen);
    }

    /** The screen's own view with the id, not one in a list row (rows reuse some ids). */
    static View screenView(View root, int id) {
        // Depth first; the first match in layout order wins.
        if (root.getId() == id) {
            return root;
        }
        // Views inside a list's rows are skipped because rows reuse ids.
        if (root instanceof ViewGroup && !(root instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = screenView(((ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        // Returns null when the screen has no such view, and the caller's click then fails.
        return null;
    }

    <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = nextScreen(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // closeInto() delivers the editor's result against this intent.
        started.add(next);
        return launch(screen, next);
    }

    private final List<Intent> started = new ArrayList<>();

    /** The screen started last, past the permission requests (XXPermissions) the screens make. */
    static Intent nextScreen(Activity from) {
        Intent next = nextStarted(from);
        // Permission requests start intents without a component; they are skipped.
        while (next != null && next.getComponent() == null) {
            next = nextStarted(from);
        }
        // Returns null when nothing with a component was started.
        return next;
    }

    /** Waits until the editor closed itself, then hands its result to the screen that started it. */
    void closeInto(Activity from, Activity editor) {
        waitFor(editor::isFinishing);
        // The result always goes to the intent follow() recorded last, so each closeInto() must
        // match the latest open() or follow().
        shadowOf(from).receiveResult(started.get(started.size() - 1), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle();
    }

    /** Confirms the dialog shown last (MessageDialog and the others built on BaseDialog). */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails fast if the dialog is already gone, instead of clicking a hidden view.
        assertTrue(d.isShowing());
        d.findViewById(R.id.dlg_tv_confirm).performClick();
        settle();
    }

    /** In the date dialog shown last, turns the wheels to the given year (and month) and confirms. */
    static void pickDate(int year, int month) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((NumberPicker) d.findViewById(R.id.dlg_np_year)).setValue(year);
        ((NumberPicker) d.findViewById(R.id.dlg_np_month)).setValue(month);
        confirm();
    }

    /** In the option picker shown last, turns the wheel to the item and submits. */
    static void pickOption(String item) {
        Dialog d = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(d.getWindow().getDecorView(), NumberPicker.class).get(0);
        // The wheel's value is the item's position in its displayed values. An item missing from
        // the list gives -1.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(item));
        for (Button b : find(d.getWindow().getDecorView(), Button.class)) {
            // Only the confirm button is pressed, not the cancel button.
            if ("确定".contentEquals(b.getText())) {
                b.performClick();
            }
        }
        settle();
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The texts of the rows a list shows (each row bound as the list binds it, whichever way it scrolls). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> rows(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder for each row, of that row's view type, so mixed lists bind correctly.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Row texts are joined with single spaces, for example "武警某部" and "2008-2010" become
            // "武警某部 2008-2010".
            out.add(String.join(" ", texts(holder.itemView)));
        }
        return out;
    }

    /** Clicks a view inside row i of a list laid out on the screen (the row itself for viewId 0). */
    static void clickInRow(Activity a, int listId, int row, int viewId) {
        RecyclerView list = a.findViewById(listId);
        // Measuring and laying out make the manager create row views. findViewByPosition() gives
        // null for any row not laid out within 4000 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View item = list.getLayoutManager().findViewByPosition(row);
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        settle();
    }

    // ---- the device's gallery ----

    private static int media = 1;

    /**
     * A picture as PictureSelector hands it back on this Android version (Q and later) with the
     * app's isCompress(true): a content uri, the file, and the compressed copy (small images are
     * kept as they are, so it is the file itself) also given as the "Android Q path".
     */
    static LocalMedia galleryImage(String name) {
        String file = write(name, PNG);
        LocalMedia m = new LocalMedia();
        // The id and the uri number share the counter, which rises across tests so no two picks
        // collide.
        m.setId(media);
        m.setPath("content://media/external/images/media/" + media++);
        m.setRealPath(file);
        m.setFileName(name);
        m.setMimeType("image/png");
        m.setCompressed(true);
        m.setCompressPath(file);
        m.setAndroidQToPath(file);
        return m;
    }

    /** A video as PictureSelector hands it back: videos are not compressed, so only the file. */
    static LocalMedia galleryVideo(String name) {
        String file = write(name, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        LocalMedia m = new LocalMedia();
        m.setId(media);
        m.setPath("content://media/external/video/media/" + media++);
        m.setRealPath(file);
        m.setFileName(name);
        m.setMimeType("video/mp4");
        return m;
    }

    private static String write(String name, byte[] bytes) {
        // Files go to the app's cache directory, so a repeated name overwrites the earlier file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return f.getPath();
    }

    /**
     * After the app opened the gallery with forResult(listener), the user's choice comes back to
     * that listener, as PictureSelectorActivity hands it on.
     */
    static void chooseInGallery(Activity app, LocalMedia... chosen) {
        Intent gallery = nextScreen(app);
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        // The listener is static. destroy() clears it, so the next gallery the app opens sets its
        // own.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Arrays.asList(chosen)));
        PictureSelectionConfig.destroy(); // as the gallery does when it closes
        settle();
        // Waiting out the guard means the app's next tap is not ignored.
        waitOutTapGuard();
    }

    /**
     * After the app opened the gallery with forResult(requestCode), the user's choice comes back
     * as the gallery activity's result.
     */
    static void chooseInGalleryForResult(Activity app, LocalMedia... chosen) {
        Intent gallery = nextScreen(app);
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        // putIntentResult() wraps the choice the same way the gallery's own result does.
        shadowOf(app).receiveResult(gallery, Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(chosen))));
        settle();
        waitOutTapGuard();
    }

    /** PictureSelector (and the app's submit buttons) ignore a second tap within 800 ms (1 s) of the last, by the wall clock. */
    static void waitOutTapGuard() {
        try {
            // One second covers both guards.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static <V extends View> List<V> find(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        // The root is included, and matches come in depth-first order.
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The records of a section table that belong to the resume. */
    static List<JsonObject> stored(String table) {
        return server().store.where(table, "userid", RESUME);
    }
}
