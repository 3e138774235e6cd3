/*
 * Part of the server stand-in (see StandInServer): the guard's resume, one record a user in the
 * table "resumes" (the PersonInfoBean record fields, plus userid): listed by userid, created by
 * POST /ebaoan/permyresume/custom and changed, shstatus included, by PUT .../custom/{id}.
 */
package com.evvenor.anshengxinda.server;

import com.google.gson.JsonObject;

import java.util.List;

public class ResumeRoutes {

    /** The resume record's fields (PersonInfoBean's record). */
    private static final String[] FIELDS = {"names", "idnumber", "ages", "gender", "birthdate", "highesteducation",
            "nation", "height", "weight", "maritalstatus", "politicaloutlook", "contactnumber", "emergencycontact",
            "emergencycontactno", "diseasehistory", "specialty", "otherinfo", "currentresidence", "registeredresidence",
            "frontphoto", "photoonback", "validityterm", "photoaddress", "photoaddress2", "driverlicense", "driverphoto",
            "drivertype", "headimg", "shstatus", "shresion"};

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
            for (String field : FIELDS) {
                // like the real server's columns: a field never filled reads as an empty text
                if (!record.has(field)) {
                    record.addProperty(field, "");
                }
            }
            return StandInServer.Res.json(StandInServer.ok(s.store.insert("resumes", record)));
        });
        s.on("PUT", "/ebaoan/permyresume/custom/([^/]+)", req -> StandInServer.Res.json(
                s.store.update("resumes", req.group(0), req.json()) ? StandInServer.ok(null) : StandInServer.fail("简历不存在")));
    }
}
