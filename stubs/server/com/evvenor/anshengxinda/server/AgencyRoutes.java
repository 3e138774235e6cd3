/*
 * Part of the server stand-in (see StandInServer): the security company (agency) side. The
 * business record (table "businesses") takes the certification (PUT /member/business/{id}, then
 * businessStatus "1", pending) and the framework agreement (PUT .../qsxy/{id}: pending "1" -> "5",
 * approved "2" -> "4"); the agency's users (table "users", by businessId) are listed, added and
 * removed as sub-accounts and change their profile by PUT /member/user/{id}; experts and tender
 * notices come from data/agency.json; police records are kept as posted (table "policeinfo").
 */
package com.evvenor.anshengxinda.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AgencyRoutes {

    public static void register(StandInServer s) {
        s.on("PUT", "/member/business/([^/]+)", req -> {
            JsonObject fields = req.json();
            fields.addProperty("businessStatus", "1");
            return answer(s.store.update("businesses", req.group(0), fields), "企业不存在");
        });
        s.on("PUT", "/member/business/qsxy/([^/]+)", req -> {
            JsonObject business = s.store.find("businesses", req.group(0));
            if (business == null) {
                return answer(false, "企业不存在");
            }
            String status = business.has("businessStatus") ? business.get("businessStatus").getAsString() : "";
            JsonObject fields = new JsonObject();
            fields.addProperty("qsxy", "1");
            fields.addProperty("businessStatus", "2".equals(status) ? "4" : "1".equals(status) ? "5" : status);
            return answer(s.store.update("businesses", req.group(0), fields), null);
        });
        s.on("POST", "/member/business/qyUserList/([^/]+)", req -> {
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject user : s.store.where("users", "businessId", req.group(0))) {
                JsonObject shown = user.deepCopy();
                shown.remove("password");
                users.add(shown);
            }
            return StandInServer.Res.json(StandInServer.ok(users));
        });
        s.on("PUT", "/member/business/removeUser/([^/]+)", req -> answer(s.store.delete("users", req.group(0)), "账号不存在"));
        s.on("POST", "/member/user/addQyUser", req -> {
            JsonObject user = req.json();
            String mobile = user.has("mobile") ? user.get("mobile").getAsString() : "";
            if (mobile.isEmpty() || !s.store.where("users", "mobile", mobile).isEmpty()) {
                return answer(false, mobile.isEmpty() ? "请输入手机号" : "该手机号已注册");
            }
            if (!user.has("businessId") || s.store.find("businesses", user.get("businessId").getAsString()) == null) {
                return answer(false, "企业不存在");
            }
            user.addProperty("sign", "21");
            s.store.insert("users", user);
            return answer(true, null);
        });
        s.on("PUT", "/member/user/([^/]+)", req -> {
            JsonObject fields = req.json();
            fields.remove("password");
            return answer(s.store.update("users", req.group(0), fields), "用户不存在");
        });
        s.on("POST", "/ebaoan/expertjianjie/list", req -> listing(CommonRoutes.list(s.data.get("experts")), req));
        s.on("POST", "/ebaoan/securitydetail/list", req -> listing(CommonRoutes.list(s.data.get("securitydetail")), req));
        s.on("POST", "/anbao/policeinfo", req -> {
            s.store.insert("policeinfo", req.json());
            return answer(true, null);
        });
        s.on("POST", "/anbao/policeinfo/list", req -> listing(s.store.table("policeinfo"), req));
    }

    private static StandInServer.Res answer(boolean done, String failure) {
        return StandInServer.Res.json(done ? StandInServer.ok(null) : StandInServer.fail(failure));
    }

    private static StandInServer.Res listing(List<?> records, StandInServer.Req req) {
        int[] pager = StandInServer.pager(req.json());
        return StandInServer.Res.json(StandInServer.ok(StandInServer.page(records, pager[0], pager[1])));
    }
}
