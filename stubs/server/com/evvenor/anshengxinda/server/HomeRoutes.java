/*
 * Part of the server stand-in (see StandInServer): the two homes and the personal user center.
 * The home buttons, banners and notices an operator enters come from data/home.json; the user's
 * messages ("msgsss"), wallet entries ("mywallet"), withdrawal requests ("cashouts"), shipping
 * addresses ("receiveaddress") and feedback ("feedbacks") are tables of the store.
 */
package com.evvenor.anshengxinda.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class HomeRoutes {

    public static void register(StandInServer s) {
        for (String name : new String[]{"homepage", "appbanner", "tongzhigonggao", "homepagecompany", "qyappbanner"}) {
            s.on("POST", "/ebaoan2/" + name + "/listing", req -> listing(records(s.data.get(name)), req));
        }
        s.on("POST", "/ebaoan2/msgsss/listing", req -> listing(s.store.table("msgsss"), req));
        s.on("PUT", "/ebaoan2/msgsss/([^/]+)", req -> done(s.store.update("msgsss", req.group(0), req.json()), "消息不存在"));
        s.on("POST", "/ebaoan/mywallet/listing", req -> listing(s.store.table("mywallet"), req));
        s.on("POST", "/ebaoan/cashout/custom", req -> StandInServer.Res.json(StandInServer.ok(s.store.insert("cashouts", req.json()))));

        s.on("POST", "/ebaoan/receiveaddress/list/?", req -> {
            int[] pager = StandInServer.pager(req.json());
            return StandInServer.Res.json(StandInServer.ok(StandInServer.page(
                    s.store.where("receiveaddress", "userid", req.query.get("userid")), pager[0], pager[1])));
        });
        s.on("POST", "/ebaoan/receiveaddress/custom", req -> {
            JsonObject address = req.json();
            address.addProperty("isdefault", "0");
            return StandInServer.Res.json(StandInServer.ok(s.store.insert("receiveaddress", address)));
        });
        s.on("PUT", "/ebaoan/receiveaddress/setDefault/([^/]+)", req -> {
            JsonObject chosen = s.store.find("receiveaddress", req.group(0));
            if (chosen == null) {
                return StandInServer.Res.json(StandInServer.fail("地址不存在"));
            }
            // one default address a user
            for (JsonObject o : s.store.where("receiveaddress", "userid", chosen.get("userid").getAsString())) {
                o.addProperty("isdefault", o == chosen ? "1" : "0");
            }
            return StandInServer.Res.json(StandInServer.ok(null));
        });
        s.on("PUT", "/ebaoan/receiveaddress/([^/]+)", req -> done(s.store.update("receiveaddress", req.group(0), req.json()), "地址不存在"));
        s.on("DELETE", "/ebaoan/receiveaddress/([^/]+)", req -> done(s.store.delete("receiveaddress", req.group(0)), "地址不存在"));

        s.on("POST", "/ebaoan/feedback", req -> StandInServer.Res.json(StandInServer.ok(s.store.insert("feedbacks", req.json()))));
    }

    static StandInServer.Res done(boolean ok, String failure) {
        return StandInServer.Res.json(ok ? StandInServer.ok(null) : StandInServer.fail(failure));
    }

    /** The records given as a list of objects (a data entry that is missing is no records). */
    static List<JsonObject> records(JsonElement e) {
        List<JsonObject> out = new ArrayList<>();
        CommonRoutes.list(e).forEach(r -> out.add(r.getAsJsonObject()));
        return out;
    }

    /**
     * A {pager, entity} listing: the records whose fields equal the entity's, ordered by the
     * pager's sortProps ({key, value}: value true is ascending), one page of them.
     */
    static StandInServer.Res listing(List<JsonObject> all, StandInServer.Req req) {
        JsonObject body = req.json();
        JsonObject entity = body.has("entity") && body.get("entity").isJsonObject() ? body.getAsJsonObject("entity") : new JsonObject();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            boolean match = true;
            for (Map.Entry<String, JsonElement> e : entity.entrySet()) {
                match &= o.has(e.getKey()) && !o.get(e.getKey()).isJsonNull()
                        && o.get(e.getKey()).getAsString().equals(e.getValue().getAsString());
            }
            if (match) {
                out.add(o);
            }
        }
        JsonObject pager = body.has("pager") && body.get("pager").isJsonObject() ? body.getAsJsonObject("pager") : new JsonObject();
        if (pager.has("sortProps")) {
            for (JsonElement sort : pager.getAsJsonArray("sortProps")) {
                String key = sort.getAsJsonObject().get("key").getAsString();
                // numbers as numbers, so that 10 comes after 9
                Comparator<JsonObject> by = Comparator.comparingDouble(o -> o.has(key) ? o.get(key).getAsDouble() : 0);
                out.sort(sort.getAsJsonObject().get("value").getAsBoolean() ? by : by.reversed());
            }
        }
        int[] p = StandInServer.pager(body);
        return StandInServer.Res.json(StandInServer.ok(StandInServer.page(out, p[0], p[1])));
    }
}
