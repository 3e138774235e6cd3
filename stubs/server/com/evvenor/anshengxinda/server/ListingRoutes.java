/*
 * Part of the server stand-in (see StandInServer): the staffing orders ("listings") an agency or
 * enterprise user posts. POST /ebaoan/listapplication stores an order with the status it is
 * posted with, POST .../listing2 lists the poster's orders by status, PUT .../{id} moves one on
 * (paid, hidden), DELETE .../{id} removes it, and POST .../baominglist/{id} answers the resumes of
 * the guards whose applications (table "applications", field listlingid) point at the order.
 */
package com.evvenor.anshengxinda.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ListingRoutes {

    public static void register(StandInServer s) {
        s.on("POST", "/ebaoan/listapplication", req -> {
            JsonObject record = new JsonObject();
            // Columns come as ages_max; the record is kept, and answered, under the entity's names (agesMax).
            for (Map.Entry<String, JsonElement> e : req.json().entrySet()) {
                record.add(camel(e.getKey()), e.getValue());
            }
            record.remove("id");
            record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.store.insert("listings", record);
            return StandInServer.Res.json(StandInServer.ok(null));
        });
        s.on("POST", "/ebaoan/listapplication/listing2", req -> {
            JsonObject body = req.json();
            JsonObject entity = body.has("entity") ? body.getAsJsonObject("entity") : new JsonObject();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.store.table("listings")) {
                if (matches(o, entity)) {
                    out.add(o);
                }
            }
            out.sort(Comparator.comparing((JsonObject o) -> text(o, "createTime")).reversed());
            int[] pager = StandInServer.pager(body);
            return StandInServer.Res.json(StandInServer.ok(StandInServer.page(out, pager[0], pager[1])));
        });
        s.on("PUT", "/ebaoan/listapplication/([^/]+)", req -> StandInServer.Res.json(
                s.store.update("listings", req.group(0), req.json()) ? StandInServer.ok(null) : StandInServer.fail("订单不存在")));
        s.on("DELETE", "/ebaoan/listapplication/([^/]+)", req -> StandInServer.Res.json(
                s.store.delete("listings", req.group(0)) ? StandInServer.ok(null) : StandInServer.fail("订单不存在")));
        s.on("POST", "/ebaoan/listapplication/baominglist/([^/]+)", req -> {
            List<JsonObject> resumes = new ArrayList<>();
            for (JsonObject a : s.store.where("applications", "listlingid", req.group(0))) {
                resumes.addAll(s.store.where("resumes", "userid", text(a, "userid")));
            }
            return StandInServer.Res.json(StandInServer.ok(resumes));
        });
    }

    /**
     * The list query: each entity field must match; applicationstatus as a part of the status
     * (the app asks for "付" to get both 待付款 and 已付款, and "审核中" for "审核中-1").
     */
    private static boolean matches(JsonObject record, JsonObject entity) {
        for (Map.Entry<String, JsonElement> e : entity.entrySet()) {
            String want = e.getValue().isJsonNull() ? "" : e.getValue().getAsString();
            String have = text(record, e.getKey());
            if ("applicationstatus".equals(e.getKey()) ? !have.contains(want) : !have.equals(want)) {
                return false;
            }
        }
        return true;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String camel(String key) {
        StringBuilder b = new StringBuilder();
        boolean up = false;
        for (char c : key.toCharArray()) {
            if (c == '_') {
                up = true;
            } else {
                b.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return b.toString();
    }
}
