/*
 * Stand-in for Weibo's user API (GET https://api.weibo.com/2/users/show.json, part of the Weibo
 * sign-in service, which no run or test may call; Constants.toServer sends it here when a server
 * is set). Weibo users are the records of the table "weiboUsers" (id = the Weibo uid, the
 * access_token the Weibo SDK stand-in handed over for it, name, gender "m"/"f"/"n",
 * profile_image_url), which only a test seeds. Any other uid or token gets Weibo's error answer.
 */
package com.evvenor.anshengxinda.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboRoutes {

    public static void register(StandInServer s) {
        s.on("GET", "/2/users/show.json", req -> {
            JsonObject user = s.store.find("weiboUsers", String.valueOf(req.query.get("uid")));
            if (user == null || !user.get("access_token").getAsString().equals(req.query.get("access_token"))) {
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("error", "invalid_access_token");
                error.put("error_code", 21332);
                error.put("request", "/2/users/show.json");
                StandInServer.Res res = StandInServer.Res.json(error);
                res.status = 400;
                return res;
            }
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("id", Long.parseLong(user.get("id").getAsString()));
            profile.put("idstr", user.get("id").getAsString());
            for (String key : new String[]{"name", "gender", "profile_image_url"}) {
                profile.put(key, user.get(key).getAsString());
            }
            return StandInServer.Res.json(profile);
        });
    }
}
