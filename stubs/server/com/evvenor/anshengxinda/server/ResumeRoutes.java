/*
 * Part of the server stand-in (see StandInServer): the guard's resume, one record a user in the
 * table "resumes" (the PersonInfoBean record fields, plus userid): listed by userid, created by
 * POST /ebaoan/permyresume/custom and changed, shstatus included, by PUT .../custom/{id}.
 */
package com.evvenor.anshengxinda.server;

import com.google.gson.JsonObject;

import java.util.List;

public class ResumeRoutes {

    public static void register(StandInServer s) {
        s.on("POST", "/ebaoan/permyresume/list/?", req -> {
            List<JsonObject> mine = s.store.where("resumes", "userid", req.query.get("userid"));
            int[] pager = StandInServer.pager(req.json());
            return StandInServer.Res.json(StandInServer.ok(StandInServer.page(mine, pager[0], pager[1])));
        });
        s.on("POST", "/ebaoan/permyresume/custom", req -> {
            JsonObject record = req.json();
            String userid = record.has("userid") ? record.get("userid").getAsString() : "";
            if (userid.isEmpty() || !s.store.where("resumes", "userid", userid).isEmpty()) {
                return StandInServer.Res.json(StandInServer.fail(userid.isEmpty() ? "缺少用户" : "简历已存在"));
            }
            return StandInServer.Res.json(StandInServer.ok(s.store.insert("resumes", record)));
        });
        s.on("PUT", "/ebaoan/permyresume/custom/([^/]+)", req -> StandInServer.Res.json(
                s.store.update("resumes", req.group(0), req.json()) ? StandInServer.ok(null) : StandInServer.fail("简历不存在")));
    }
}
