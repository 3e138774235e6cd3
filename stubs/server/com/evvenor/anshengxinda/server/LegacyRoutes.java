/*
 * Part of the server stand-in (see StandInServer): the legacy profile behind MainActivity's
 * "Mine" tab. The profile is the user's record in the table "users" (read by GET /member/user/{id},
 * changed by PUT /manage/user/{id}); the education entries are the table "educations", keyed by
 * userid; POST /manage/home/ajaxLeave, the logout, only answers (the stand-in keeps no sessions).
 */
package com.evvenor.anshengxinda.server;

import com.google.gson.JsonObject;

public class LegacyRoutes {

    public static void register(StandInServer s) {
        s.on("GET", "/member/user/([^/]+)", req -> {
            JsonObject user = s.store.find("users", req.group(0));
            if (user == null) {
                return StandInServer.Res.json(StandInServer.fail("用户不存在"));
            }
            JsonObject shown = user.deepCopy();
            shown.remove("password");
            return StandInServer.Res.json(StandInServer.ok(shown));
        });
        s.on("PUT", "/manage/user/([^/]+)", req -> HomeRoutes.done(s.store.update("users", req.group(0), req.json()), "用户不存在"));
        s.on("POST", "/manage/home/ajaxLeave", req -> StandInServer.Res.json(StandInServer.ok(null)));

        s.on("POST", "/anbao/educationid/list/?", req -> {
            int[] pager = StandInServer.pager(req.json());
            return StandInServer.Res.json(StandInServer.ok(StandInServer.page(
                    s.store.where("educations", "userid", req.query.get("userid")), pager[0], pager[1])));
        });
        s.on("POST", "/anbao/educationid", req -> StandInServer.Res.json(StandInServer.ok(s.store.insert("educations", req.json()))));
        s.on("PUT", "/anbao/educationid/([^/]+)", req -> HomeRoutes.done(s.store.update("educations", req.group(0), req.json()), "教育经历不存在"));
        s.on("DELETE", "/anbao/educationid/([^/]+)", req -> HomeRoutes.done(s.store.delete("educations", req.group(0)), "教育经历不存在"));
    }
}
