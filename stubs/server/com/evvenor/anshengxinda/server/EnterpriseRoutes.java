/*
 * Part of the server stand-in (see StandInServer): the enterprise user's records. The company
 * record (table "companymsg", listed by POST /ebaoan/companymsg/list and changed by PUT
 * /ebaoan/companymsg/{id}), recruitment requirements ("postjobrequire": listed newest first, and
 * posted by POST /ebaoan/postjobrequire), interviews ("meetmanager") and the guards the operator
 * recommends ("recommend", POST /anbao/recommend). data/enterprise.json seeds them.
 */
package com.evvenor.anshengxinda.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class EnterpriseRoutes {

    public static void register(StandInServer s) {
        list(s, "/ebaoan/companymsg/list", "companymsg");
        s.on("PUT", "/ebaoan/companymsg/([^/]+)", req -> StandInServer.Res.json(
                s.store.update("companymsg", req.group(0), req.json()) ? StandInServer.ok(null) : StandInServer.fail("公司不存在")));
        s.on("POST", "/ebaoan/postjobrequire/list", req -> {
            List<JsonObject> newestFirst = new ArrayList<>(s.store.table("postjobrequire"));
            Collections.reverse(newestFirst);
            int[] pager = StandInServer.pager(req.json());
            return StandInServer.Res.json(StandInServer.ok(StandInServer.page(newestFirst, pager[0], pager[1])));
        });
        s.on("POST", "/ebaoan/postjobrequire", req -> {
            JsonObject record = req.json();
            record.remove("id");
            record.addProperty("docpubtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.store.insert("postjobrequire", record);
            return StandInServer.Res.json(StandInServer.ok(null));
        });
        list(s, "/ebaoan/meetmanager/list", "meetmanager");
        list(s, "/anbao/recommend", "recommend");
    }

    /** A POST listing every record of the table, a page at a time. */
    private static void list(StandInServer s, String path, String table) {
        s.on("POST", path, req -> {
            int[] pager = StandInServer.pager(req.json());
            return StandInServer.Res.json(StandInServer.ok(StandInServer.page(s.store.table(table), pager[0], pager[1])));
        });
    }
}
