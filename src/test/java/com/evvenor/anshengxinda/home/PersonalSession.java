package com.evvenor.anshengxinda.home;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.AppTestBase;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** A signed-in personal user, the rows a list shows, a photo on the device. */
final class PersonalSession {

    private PersonalSession() {
    }

    /** Signs in a personal user stored on the stand-in; returns the user's id. */
    static String signIn() {
        JsonObject user = new JsonObject();
        user.addProperty("mobile", "13800138000");
        user.addProperty("name", "zhangsan");
        user.addProperty("trueName", "张三");
        user.addProperty("sign", "3");
        // These fields fix the identity that other tests assert, as 张三 and zhangsan.
        return AppTestBase.signIn(user, false).get("id").getAsString();
    }

    /** The laid-out rows of a list. */
    static List<View> rows(RecyclerView list) {
        // Measured at width 1080 with an unbounded height, so every row is laid out, not only
        // those that fit a screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** A PNG photo of the given size in a file of the device; its noise keeps the file large. */
    static File photo(File dir, int width, int height) throws IOException {
        int[] pixels = new int[width * height];
        // Seed 1 makes the noise, and so the file, identical on every run.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        // The name depends only on the width, so two photos of the same width in one folder
        // overwrite each other.
        File file = new File(dir, "photo" + width + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
