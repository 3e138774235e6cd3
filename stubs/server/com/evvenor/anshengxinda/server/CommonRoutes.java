/*
 * Part of the server stand-in (see StandInServer): the system settings (agreement and privacy
 * texts) and the version check from the data files, and the uploads (POST /member/user/importHead,
 * multipart part "file"), kept in memory and served back at the URL the upload answers with; the
 * operator's own files (home icons, banners, the newest APK) are served from stubs/server/files.
 */
package com.evvenor.anshengxinda.server;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommonRoutes {

    public static void register(StandInServer s) {
        s.on("POST", "/ebaoan/common/listing", req -> {
            int[] pager = StandInServer.pager(req.json());
            return StandInServer.Res.json(StandInServer.ok(StandInServer.page(list(s.data.get("common")), pager[0], pager[1])));
        });
        s.on("POST", "/ebaoan/versionupdate/listing", req -> {
            int[] pager = StandInServer.pager(req.json());
            return StandInServer.Res.json(StandInServer.ok(StandInServer.page(list(s.data.get("version")), pager[0], pager[1])));
        });
        s.on("POST", "/member/user/importHead", req -> {
            byte[][] file = filePart(req);
            if (file == null) {
                return StandInServer.Res.json(StandInServer.fail("没有文件"));
            }
            String name = new String(file[0], StandardCharsets.UTF_8);
            String url = "/upload/" + s.store.insert("files", new com.google.gson.JsonObject()).get("id").getAsString() + "_" + name;
            synchronized (FILES) {
                FILES.put(url, file[1]);
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("url", url);
            return StandInServer.Res.json(StandInServer.ok(obj));
        });
        s.on("GET", "/upload/.+", req -> {
            byte[] bytes;
            synchronized (FILES) {
                bytes = FILES.get(req.path);
            }
            Path shipped = StandInServer.dataDir().resolveSibling("files").resolve(req.path.substring(1));
            if (bytes == null && Files.isRegularFile(shipped)) {
                bytes = Files.readAllBytes(shipped);
            }
            StandInServer.Res res = new StandInServer.Res();
            res.status = bytes == null ? 404 : 200;
            res.contentType = req.path.endsWith(".png") ? "image/png" : req.path.endsWith(".mp4") ? "video/mp4"
                    : req.path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg";
            res.body = bytes == null ? new byte[0] : bytes;
            return res;
        });
    }

    /** The uploaded files, by the URL they are served at. */
    static final Map<String, byte[]> FILES = new LinkedHashMap<>();

    /** The "file" part of a multipart body: {file name, bytes}, or null. */
    static byte[][] filePart(StandInServer.Req req) {
        String type = req.contentType == null ? "" : req.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = req.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                int f = headers.indexOf("filename=\"");
                String name = f < 0 ? "file" : headers.substring(f + 10, headers.indexOf('"', f + 10));
                return new byte[][]{name.getBytes(StandardCharsets.UTF_8), Arrays.copyOfRange(body, headersEnd + 4, next - 2)};
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A data.json entry as a list of records (a single object is a list of one). */
    static List<JsonElement> list(JsonElement e) {
        List<JsonElement> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(out::add);
        } else {
            out.add(e);
        }
        return out;
    }
}
