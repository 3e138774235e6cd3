/*
 * Part of the server stand-in (see StandInServer): the system settings (agreement and privacy
 * texts) and the version check, both from data.json.
 */
package com.evvenor.anshengxinda.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class CommonRoutes {

    public static void register(StandInServer s) {
        s.on("POST", "/ebaoan/common/listing", req -> StandInServer.Res.json(
                StandInServer.ok(StandInServer.page(list(s.data.get("common")), 1, 10))));
        s.on("POST", "/ebaoan/versionupdate/listing", req -> StandInServer.Res.json(
                StandInServer.ok(StandInServer.page(list(s.data.get("version")), 1, 10))));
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
