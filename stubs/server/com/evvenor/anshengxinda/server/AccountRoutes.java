/*
 * Part of the server stand-in (see StandInServer): sign-in and accounts. Users (table "users":
 * mobile, password, sign "3" personal / "21" agency, the names of bound QQ/WeChat/Weibo accounts
 * and their ids as qqOpenId/wxOpenId/wbOpenId) and, for an agency, its business record (table
 * "businesses", businessStatus "0" when registered). A session is a JSESSIONID cookie (table
 * "sessions": the signed-in userid and the last image code). The image code is a PNG of a random
 * code; the SMS gateway is a plain stand-in that writes each random code to the server's log
 * ("SMS <mobile> code <code>") and keeps it for the next step that checks it.
 */
package com.evvenor.anshengxinda.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The digits of the image code, 3 x 5 dots each, row by row. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    public static void register(StandInServer s) {
        s.on("GET", "/member/home/imgCode", req -> {
            JsonObject session = session(s, req);
            String code = digits(4);
            session.addProperty("imgCode", code);
            StandInServer.Res res = new StandInServer.Res();
            res.contentType = "image/png";
            res.body = png(code);
            return withSession(res, session);
        });
        s.on("POST", "/message/phoneMessage/sendPhoneVerifyCode1", req -> {
            JsonObject body = req.json();
            JsonObject session = session(s, req);
            String mobile = text(body, "mobile");
            if (mobile.isEmpty()) {
                return reply(StandInServer.fail("请输入手机号"), session);
            }
            // the screens that come before sign-in send the image code; binding a phone sends none
            String imgCode = text(session, "imgCode");
            if (body.has("imgCode") && (imgCode.isEmpty() || !imgCode.equals(text(body, "imgCode")))) {
                return reply(StandInServer.fail("图片验证码错误"), session);
            }
            String code = digits(6);
            s.store.delete("smscodes", mobile);
            JsonObject sms = new JsonObject();
            sms.addProperty("id", mobile);
            sms.addProperty("code", code);
            s.store.insert("smscodes", sms);
            s.log("SMS " + mobile + " code " + code);
            return reply(StandInServer.ok(null), session);
        });
        s.on("POST", "/member/home/registByPhone", req -> {
            JsonObject body = req.json();
            String mobile = text(body, "mobile");
            if (!smsCodeMatches(s, mobile, text(body, "verifyCode"))) {
                return StandInServer.Res.json(StandInServer.fail("验证码错误"));
            }
            if (!s.store.where("users", "mobile", mobile).isEmpty()) {
                return StandInServer.Res.json(StandInServer.fail("该手机号已注册"));
            }
            JsonObject user = new JsonObject();
            user.addProperty("mobile", mobile);
            user.addProperty("password", text(body, "password"));
            user.addProperty("invitationCode", text(body, "invitationCode"));
            user.addProperty("sign", "21".equals(text(body, "sign")) ? "21" : "3");
            Map<String, Object> obj = null;
            if ("21".equals(text(body, "sign"))) {
                user.addProperty("name", text(body, "name"));
                JsonObject business = newBusiness(s);
                user.addProperty("businessId", business.get("id").getAsString());
                obj = new LinkedHashMap<>();
                obj.put("businessId", business.get("id").getAsString());
            }
            s.store.insert("users", user);
            return StandInServer.Res.json(StandInServer.ok(obj));
        });
        s.on("POST", "/member/home/itUserLogin", req -> login(s, req, "3"));
        s.on("POST", "/member/home/qyUserLogin", req -> login(s, req, "21"));
        s.on("POST", "/member/home/forgetPassword", req -> {
            JsonObject body = req.json();
            String mobile = text(body, "mobile");
            List<JsonObject> users = s.store.where("users", "mobile", mobile);
            if (users.isEmpty()) {
                return StandInServer.Res.json(StandInServer.fail("该手机号未注册"));
            }
            if (!smsCodeMatches(s, mobile, text(body, "verifyCode"))) {
                return StandInServer.Res.json(StandInServer.fail("验证码错误"));
            }
            JsonObject password = new JsonObject();
            password.addProperty("password", text(body, "password"));
            users.forEach(u -> s.store.update("users", u.get("id").getAsString(), password));
            return StandInServer.Res.json(StandInServer.ok(null));
        });
        s.on("POST", "/member/home/thirdPartyLogin", req -> {
            JsonObject body = req.json();
            String sign = "21".equals(text(body, "sign")) ? "21" : "3";
            String type = text(body, "type");
            JsonObject user = null;
            for (JsonObject u : s.store.where("users", type + "OpenId", text(body, "openId"))) {
                if (sign.equals(text(u, "sign"))) {
                    user = u;
                }
            }
            if (user == null) {
                JsonObject created = new JsonObject();
                created.addProperty("mobile", "");
                created.addProperty("sign", sign);
                created.addProperty("name", text(body, "personName"));
                created.addProperty("sex", text(body, "sex"));
                created.addProperty("urlPic", text(body, "urlPic"));
                created.addProperty(type + "OpenId", text(body, "openId"));
                created.addProperty(type + "name", text(body, "personName"));
                if ("21".equals(sign)) {
                    created.addProperty("businessId", newBusiness(s).get("id").getAsString());
                }
                user = s.store.insert("users", created);
            }
            JsonObject session = session(s, req);
            session.addProperty("userid", user.get("id").getAsString());
            return reply(StandInServer.ok(loginObj(s, user)), session);
        });
        s.on("POST", "/member/home/bindPhone", req -> {
            JsonObject body = req.json();
            JsonObject session = session(s, req);
            JsonObject user = s.store.find("users", text(session, "userid"));
            if (user == null) {
                return reply(StandInServer.fail("请先登录"), session);
            }
            return reply(changeMobile(s, user, text(body, "mobile"), text(body, "verifyCode")), session);
        });
        s.on("POST", "/member/home/changePhone/([^/]+)", req -> {
            JsonObject body = req.json();
            JsonObject user = s.store.find("users", req.group(0));
            if (user == null) {
                return StandInServer.Res.json(StandInServer.fail("用户不存在"));
            }
            return StandInServer.Res.json(changeMobile(s, user, text(body, "mobile"), text(body, "verifyCode")));
        });
        s.on("POST", "/member/user/bindThirdParty", req -> {
            JsonObject body = req.json();
            JsonObject session = session(s, req);
            JsonObject user = s.store.find("users", text(session, "userid"));
            if (user == null) {
                return reply(StandInServer.fail("请先登录"), session);
            }
            String type = text(body, "type");
            for (JsonObject other : s.store.where("users", type + "OpenId", text(body, "openId"))) {
                if (other != user && text(other, "sign").equals(text(user, "sign"))) {
                    return reply(StandInServer.fail("该账号已绑定其他用户"), session);
                }
            }
            JsonObject bound = new JsonObject();
            bound.addProperty(type + "OpenId", text(body, "openId"));
            bound.addProperty(type + "name", text(body, "personName"));
            s.store.update("users", user.get("id").getAsString(), bound);
            return reply(StandInServer.ok(null), session);
        });
    }

    /** Login with {name: mobile, passWord} for users of one kind. */
    private static StandInServer.Res login(StandInServer s, StandInServer.Req req, String sign) {
        JsonObject body = req.json();
        JsonObject session = session(s, req);
        for (JsonObject user : s.store.where("users", "mobile", text(body, "name"))) {
            if (sign.equals(text(user, "sign")) && text(user, "password").equals(text(body, "passWord"))) {
                session.addProperty("userid", user.get("id").getAsString());
                return reply(StandInServer.ok(loginObj(s, user)), session);
            }
        }
        return reply(StandInServer.fail("用户名或密码错误"), session);
    }

    /** The obj of a login answer: LoginUserInfo's for a personal user, AgencyLoginInfo's for an agency. */
    private static Map<String, Object> loginObj(StandInServer s, JsonObject user) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", Long.parseLong(user.get("id").getAsString()));
        String[] keys = "21".equals(text(user, "sign"))
                ? new String[]{"mobile", "name", "job", "headUrl", "businessId", "qqname", "wxname", "wbname"}
                : new String[]{"mobile", "name", "trueName", "headUrl", "describe", "qqname", "wxname", "wbname"};
        for (String key : keys) {
            view.put(key, user.has(key) && !user.get(key).isJsonNull() ? user.get(key).getAsString() : null);
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("userid", view.get("id"));
        if ("21".equals(text(user, "sign"))) {
            JsonObject business = s.store.find("businesses", text(user, "businessId"));
            obj.put("businessName", business == null ? null : text(business, "businessName"));
            obj.put("businessStatus", business == null ? null : text(business, "businessStatus"));
            obj.put("businessSHReasion", business == null ? null : text(business, "businessSHReasion"));
        }
        obj.put("user", view);
        return obj;
    }

    /** Gives the user a new mobile once its SMS code checks out and no other user of that kind has it. */
    private static Map<String, Object> changeMobile(StandInServer s, JsonObject user, String mobile, String verifyCode) {
        for (JsonObject other : s.store.where("users", "mobile", mobile)) {
            if (other != user && text(other, "sign").equals(text(user, "sign"))) {
                return StandInServer.fail("该手机号已被绑定");
            }
        }
        if (!smsCodeMatches(s, mobile, verifyCode)) {
            return StandInServer.fail("验证码错误");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("mobile", mobile);
        s.store.update("users", user.get("id").getAsString(), fields);
        return StandInServer.ok(null);
    }

    private static JsonObject newBusiness(StandInServer s) {
        JsonObject business = new JsonObject();
        business.addProperty("businessName", "");
        business.addProperty("businessStatus", "0");
        business.addProperty("businessSHReasion", "");
        return s.store.insert("businesses", business);
    }

    /** True when the code is the one last sent to the mobile; a code is used once. */
    private static boolean smsCodeMatches(StandInServer s, String mobile, String code) {
        JsonObject sent = s.store.find("smscodes", mobile);
        if (sent == null || code.isEmpty() || !code.equals(text(sent, "code"))) {
            return false;
        }
        s.store.delete("smscodes", mobile);
        return true;
    }

    /** The session of the request's JSESSIONID cookie, a new one when it has none the server knows. */
    static JsonObject session(StandInServer s, StandInServer.Req req) {
        String cookie = req.cookie == null ? "" : req.cookie;
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && "JSESSIONID".equals(kv[0])) {
                JsonObject known = s.store.find("sessions", kv[1]);
                if (known != null) {
                    return known;
                }
            }
        }
        JsonObject session = new JsonObject();
        session.addProperty("id", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()));
        return s.store.insert("sessions", session);
    }

    private static StandInServer.Res reply(Map<String, Object> answer, JsonObject session) {
        return withSession(StandInServer.Res.json(answer), session);
    }

    private static StandInServer.Res withSession(StandInServer.Res res, JsonObject session) {
        res.setCookie = "JSESSIONID=" + session.get("id").getAsString() + "; Path=/";
        return res;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    /** The code drawn as a PNG, dark dots on white, 6 pixels a dot. */
    private static byte[] png(String code) throws IOException {
        int dot = 6;
        BufferedImage image = new BufferedImage(code.length() * 4 * dot + dot, 7 * dot, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x33, 0x55, 0x99));
        for (int c = 0; c < code.length(); c++) {
            String pattern = DIGITS[code.charAt(c) - '0'];
            for (int i = 0; i < pattern.length(); i++) {
                if (pattern.charAt(i) == '1') {
                    g.fillRect(dot + (c * 4 + i % 3) * dot, dot + (i / 3) * dot, dot, dot);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
