/*
 * Part of the server stand-in (see StandInServer): the resume's list sections, one table each
 * (workexperience, militaryservice, foreignlangua, professional, personalphotos), whose records
 * carry the fields the app posts plus "userid", the id of the resume they belong to. Each section
 * is listed by POST /ebaoan/<section>/list/?userid=<resume id>, created by POST /ebaoan/<section>,
 * changed by PUT /ebaoan/<section>/{id} and removed by DELETE /ebaoan/<section>/{id}.
 */
package com.evvenor.anshengxinda.server;

import com.google.gson.JsonObject;

import java.util.List;

public class ResumeSectionRoutes {

    private static final String SECTIONS = "(workexperience|militaryservice|foreignlangua|professional|personalphotos)";

    public static void register(StandInServer s) {
        s.on("POST", "/ebaoan/" + SECTIONS + "/list/?", req -> {
            List<JsonObject> mine = s.store.where(req.group(0), "userid", req.query.get("userid"));
            int[] pager = StandInServer.pager(req.json());
            return StandInServer.Res.json(StandInServer.ok(StandInServer.page(mine, pager[0], pager[1])));
        });
        s.on("POST", "/ebaoan/" + SECTIONS, req -> {
            JsonObject record = req.json();
            String userid = record.has("userid") && !record.get("userid").isJsonNull() ? record.get("userid").getAsString() : "";
            if (s.store.find("resumes", userid) == null) {
                return StandInServer.Res.json(StandInServer.fail("简历不存在"));
            }
            return StandInServer.Res.json(StandInServer.ok(s.store.insert(req.group(0), record)));
        });
        s.on("PUT", "/ebaoan/" + SECTIONS + "/([^/]+)", req -> StandInServer.Res.json(
                s.store.update(req.group(0), req.group(1), req.json()) ? StandInServer.ok(null) : StandInServer.fail("记录不存在")));
        s.on("DELETE", "/ebaoan/" + SECTIONS + "/([^/]+)", req -> StandInServer.Res.json(
                s.store.delete(req.group(0), req.group(1)) ? StandInServer.ok(null) : StandInServer.fail("记录不存在")));
    }
}
