/*
 * Part of the server stand-in (see StandInServer): training and certification. The exams open
 * for sign-up (POST /ebaoan/baomingkaoshi/listing), the classroom's columns (POST
 * /manage/programa/getColumn?id=: the column and its children) and a column's articles (POST
 * /ebaoan/pxkz/listing, entity.lanmuid) come from data/training.json ("exams", "columns",
 * "articles"); a sign-up (POST /ebaoan/yonghubaoming) is kept in the table "signups".
 */
package com.evvenor.anshengxinda.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class TrainingRoutes {

    public static void register(StandInServer s) {
        s.on("POST", "/ebaoan/baomingkaoshi/listing", req -> listing(req.json(), s.data.get("exams"), "docstatus"));
        s.on("POST", "/ebaoan/pxkz/listing", req -> listing(req.json(), s.data.get("articles"), "lanmuid"));
        s.on("POST", "/manage/programa/getColumn/?", req -> {
            String id = req.query.getOrDefault("id", "");
            List<JsonElement> columns = new ArrayList<>();
            for (JsonElement c : CommonRoutes.list(s.data.get("columns"))) {
                if (id.equals(text(c.getAsJsonObject(), "id")) || id.equals(text(c.getAsJsonObject(), "parentid"))) {
                    columns.add(c);
                }
            }
            return StandInServer.Res.json(StandInServer.ok(columns));
        });
        s.on("POST", "/ebaoan/yonghubaoming", req -> {
            JsonObject signUp = req.json();
            if (text(signUp, "userid").isEmpty()) {
                return StandInServer.Res.json(StandInServer.fail("请先登录"));
            }
            s.store.insert("signups", signUp);
            return StandInServer.Res.json(StandInServer.ok(null));
        });
    }

    /** A page of the records whose field key equals the request's entity.key, when it gives one. */
    private static StandInServer.Res listing(JsonObject body, JsonElement records, String key) {
        JsonObject entity = body.has("entity") ? body.getAsJsonObject("entity") : new JsonObject();
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement r : CommonRoutes.list(records)) {
            if (!entity.has(key) || text(entity, key).equals(text(r.getAsJsonObject(), key))) {
                out.add(r);
            }
        }
        int[] pager = StandInServer.pager(body);
        return StandInServer.Res.json(StandInServer.ok(StandInServer.page(out, pager[0], pager[1])));
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
