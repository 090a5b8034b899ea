// Plain stand-in for the maker's user centre (v4) behind the gateway (not rebuilt): answers the paths that the SDK's logins and account service send, each answer computed from the request
package gatewaystub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The user centre's answers ({code, info, data}) to the service path usercenter-v4. It keeps no
 * accounts: a uid is a number derived from what names the account (the device id, the login type
 * and the third-party uid, or for e-mail the device id and the password's hash), and each token
 * names its uid and carries a check derived from it ("L" longe token, "R" refresh token, "U" game
 * user token: kind, uid, "." and the check), so a token sent back is read without a store. A
 * token that is not the stand-in's is refused as the user centre refuses an expired one (342 for
 * a longe token, 345 for a refresh token); a missing field or a wrong captcha is refused with 400,
 * and so is a path it does not serve.
 * No device id is known to be registered before its login. E-mail addresses arrive sealed with
 * the maker's public key, which the stand-in can't open: no address is known to be bound and none
 * is listed, and a captcha is not mailed but computed from
 * the account the request names (the longe token's uid, or the device id on registering).
 */
final class UserCenter {

    static final String SERVICE_PATH = "usercenter-v4/";

    static final int REFUSED = 400;
    static final int LONGE_TOKEN_INVALID = 342;
    static final int REFRESH_TOKEN_INVALID = 345;

    private UserCenter() {
    }

    static boolean serves(String path) {
        return path.startsWith(SERVICE_PATH) || path.startsWith("/" + SERVICE_PATH);
    }

    /** Fills the envelope's code, info and data from the request (a JSON object) sent to the path. */
    static void answer(String path, String request, JSONObject envelope) {
        JSONObject sent = null;
        try {
            sent = JSON.parseObject(request);
        } catch (RuntimeException notJson) {
            // what is no JSON object names nothing: each field is missing
        }
        if (sent == null) {
            sent = new JSONObject();
        }
        JSONObject data = new JSONObject(true);
        int code = 0;
        String info = "success";
        String longeUid = read(sent.getString("longe_token"), "L");
        String refreshUid = read(sent.getString("refresh_token"), "R");
        String deviceId = sent.getString("device_id");
        switch (path.substring(path.indexOf("/usercenter/") + 1)) {
            case "usercenter/dcsdk/CheckDeviceRegistered":
                data.put("registered", false);
                data.put("register_time", 0);
                break;
            case "usercenter/client/LoginDevice":
                if (isEmpty(deviceId)) {
                    code = REFUSED;
                    info = "device_id missing";
                } else {
                    login(data, uid("device:" + deviceId));
                }
                break;
            case "usercenter/client/ThirdLogin":
                String thirdUid = sent.getString("third_uid");
                String type = sent.getString("login_type_id");
                if (isEmpty(thirdUid) || isEmpty(sent.getString("third_token"))) {
                    code = REFUSED;
                    info = "third_uid or third_token missing";
                } else if ("100".equals(type) && !thirdUid.equals(read(sent.getString("third_token"), "L"))) {
                    code = LONGE_TOKEN_INVALID;
                    info = "longe token invalid";
                } else {
                    String uid = "100".equals(type) ? thirdUid : uid(type + ":" + thirdUid);
                    data.put("uid", uid);
                    data.put("user_token", token("U", uid));
                    data.put("refresh_token", token("R", uid));
                    data.put("attach", sent.getString("attach") == null ? "" : sent.getString("attach"));
                    data.put("first_login_tag", false);
                    data.put("new_user_tag", false);
                }
                break;
            case "usercenter/client/RefreshUserToken":
            case "usercenter/client/FastLogin":
                if (refreshUid == null) {
                    code = REFRESH_TOKEN_INVALID;
                    info = "refresh token invalid";
                } else if (path.endsWith("FastLogin")) {
                    login(data, refreshUid);
                } else {
                    data.put("user_token", token("U", refreshUid));
                }
                break;
            case "usercenter/dcsdk/LoginKowloonPavilionByMail":
                if (isEmpty(sent.getString("mail")) || isEmpty(sent.getString("password"))) {
                    code = REFUSED;
                    info = "mail or password missing";
                } else {
                    login(data, uid("mail:" + deviceId + ":" + sent.getString("password")));
                }
                break;
            case "usercenter/dcsdk/RegisterEmail":
                if (isEmpty(sent.getString("email")) || isEmpty(sent.getString("password"))
                        || !captcha(deviceId).equals(sent.getString("captcha"))) {
                    code = REFUSED;
                    info = "email, password or captcha wrong";
                } else {
                    login(data, uid("mail:" + deviceId + ":" + sent.getString("password")));
                }
                break;
            case "usercenter/client/GenerateEmailCaptcha":
                if (isEmpty(sent.getString("source"))) {
                    code = REFUSED;
                    info = "source missing";
                }
                break;
            case "usercenter/dcsdk/CheckMailBinded":
                data.put("registered", false);
                break;
            case "usercenter/dcsdk/MailListByDeviceId":
                data.put("mail_list", new JSONArray());
                break;
            case "usercenter/dcsdk/GetUserInfo":
            case "usercenter/client/SocialBind":
            case "usercenter/dcsdk/GameCancellationUser":
            case "usercenter/dcsdk/GameCancelCancellationUser":
            case "usercenter/dcsdk/BindMailAndType":
            case "usercenter/dcsdk/CheckOldMailCaptcha":
            case "usercenter/dcsdk/ChangeBindEmailAndType":
            case "usercenter/dcsdk/ResetPasswordByEmailAndType":
                if (isEmpty(sent.getString("longe_token"))) {
                    code = REFUSED;
                    info = "longe_token missing";
                } else if (longeUid == null) {
                    code = LONGE_TOKEN_INVALID;
                    info = "longe token invalid";
                } else if (sent.containsKey("captcha") && !captcha(longeUid).equals(sent.getString("captcha"))
                        || sent.containsKey("old_email_captcha") && !captcha(longeUid).equals(sent.getString("old_email_captcha"))) {
                    code = REFUSED;
                    info = "captcha wrong";
                } else if (path.endsWith("/SocialBind") && (isEmpty(sent.getString("social_uid")) || isEmpty(sent.getString("social_token")))) {
                    code = REFUSED;
                    info = "social_uid or social_token missing";
                } else if (path.endsWith("/GetUserInfo")) {
                    login(data, longeUid);
                    data.put("registry_device", "");
                    data.put("social_type_list", new JSONArray());
                    data.put("mail_info_list", new JSONArray());
                    data.put("email", "");
                    data.put("phone", "");
                    data.put("is_adult", 0);
                    data.put("is_extra_bonus", 0);
                    data.put("password_set", false);
                    data.put("registry_type", 0);
                } else if (path.endsWith("/GameCancellationUser")) {
                    data.put("cancellation_time", System.currentTimeMillis() / 1000);
                } else if (path.endsWith("/GameCancelCancellationUser") || path.endsWith("/ResetPasswordByEmailAndType")) {
                    login(data, longeUid);
                }
                break;
            default:
                code = REFUSED;
                info = "not a path of the user centre's stand-in";
        }
        envelope.put("code", code);
        envelope.put("info", info);
        envelope.put("data", data);
    }

    /** A user's uid and its longe and refresh tokens. */
    private static void login(JSONObject data, String uid) {
        data.put("uid", uid);
        data.put("longe_token", token("L", uid));
        data.put("refresh_token", token("R", uid));
    }

    /** A ten-digit uid derived from what names the account. */
    private static String uid(String account) {
        return String.valueOf(1_000_000_000L + Long.parseLong(digest(account).substring(0, 12), 16) % 9_000_000_000L);
    }

    private static String token(String kind, String uid) {
        return kind + uid + "." + digest(kind + uid).substring(0, 16);
    }

    /** The uid that a token of the kind names, or null when the token is not the stand-in's. */
    private static String read(String token, String kind) {
        if (token == null || !token.startsWith(kind) || token.indexOf('.') < 0) {
            return null;
        }
        String uid = token.substring(kind.length(), token.indexOf('.'));
        return token.equals(token(kind, uid)) ? uid : null;
    }

    /** The six-digit captcha of an account. */
    private static String captcha(String owner) {
        return String.format("%06d", Long.parseLong(digest("captcha:" + owner).substring(0, 8), 16) % 1_000_000);
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
