/*
 * Part of the server stand-in (see StandInServer): the guard's tasks. The listings agencies post
 * (table "listings", seeded from data/tasks.json) are listed by POST /ebaoan/listapplication/listing1
 * for one guard and one application status: "待申请" = the listings the guard has not applied to,
 * any other status = the listings of the guard's applications in that status ("已完成" also takes
 * "已完成,未到岗"), each record carrying the application's status. POST /ebaoan/delistingtask
 * records an application (table "applications").
 */
package com.evvenor.anshengxinda.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskRoutes {

    public static void register(StandInServer s) {
        s.on("POST", "/ebaoan/listapplication/listing1", req -> {
            JsonObject body = req.json();
            JsonObject entity = body.has("entity") ? body.getAsJsonObject("entity") : new JsonObject();
            String userid = text(entity, "userid");
            String status = text(entity, "applicationstatus");
            List<JsonObject> mine = s.store.where("applications", "userid", userid);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject listing : s.store.table("listings")) {
                JsonObject application = null;
                for (JsonObject a : mine) {
                    if (text(a, "listlingid").equals(text(listing, "id"))) {
                        application = a;
                    }
                }
                if ("待申请".equals(status) ? application == null
                        : application != null && text(application, "applicationstatus").startsWith(status)) {
                    out.add(record(listing, application));
                }
            }
            out.sort((a, b) -> text(b, "createTime").compareTo(text(a, "createTime")));
            int[] pager = StandInServer.pager(body);
            return StandInServer.Res.json(StandInServer.ok(StandInServer.page(out, pager[0], pager[1])));
        });
        s.on("POST", "/ebaoan/delistingtask", req -> {
            JsonObject application = req.json();
            String listingId = text(application, "listlingid");
            String userid = text(application, "userid");
            if (s.store.find("listings", listingId) == null) {
                return StandInServer.Res.json(StandInServer.fail("任务不存在"));
            }
            for (JsonObject a : s.store.where("applications", "userid", userid)) {
                if (text(a, "listlingid").equals(listingId)) {
                    return StandInServer.Res.json(StandInServer.fail("您已报名该任务"));
                }
            }
            s.store.insert("applications", application);
            return StandInServer.Res.json(StandInServer.ok(null));
        });
    }

    /** The listing as the app reads it: its *_max fields also under the bean's names (ages_max -> agesMax). */
    private static JsonObject record(JsonObject listing, JsonObject application) {
        JsonObject r = listing.deepCopy();
        for (Map.Entry<String, JsonElement> e : listing.entrySet()) {
            if (e.getKey().endsWith("_max") && !r.has(e.getKey().replace("_max", "Max"))) {
                r.add(e.getKey().replace("_max", "Max"), e.getValue());
            }
        }
        if (application != null) {
            r.add("applicationstatus", application.get("applicationstatus"));
        }
        return r;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
