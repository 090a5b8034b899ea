// Plain stand-in for the maker's gateway servers (not rebuilt): the pay centre's paths, each answer computed from the request
package gatewaystub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The pay centre behind the gateway (service paths thirdpartcenter and transcenter). It keeps no
 * orders: a created order's id is derived from the request; an order check delivers the order of
 * a store receipt that is a paid purchase (a purchase JSON with a token and purchaseState 0),
 * answers 2025 for a purchase not paid yet and 2001 for a receipt that is no purchase; no store
 * order is known as finished and no order is listed.
 */
final class PayCenter {

    private PayCenter() {
    }

    /** Fills the envelope with the answer to a pay centre path; false for any other path. */
    static boolean answer(String path, String body, JSONObject envelope) {
        JSONObject data = new JSONObject(true);
        if (path.endsWith("thirdpartcenter/order/CreateOrder")) {
            data.put("order_id", orderId(body));
            data.put("is_test", false);
            data.put("extra", "");
        } else if (path.contains("thirdpartcenter/sync/Sync")) {
            JSONObject request = JSON.parseObject(body);
            int code = check(request.getString("receipt"));
            if (code != 0) {
                fail(envelope, "code", code);
                return true;
            }
            data.put("order_id", request.getString("dc_order_id"));
            data.put("is_test", false);
        } else if (path.endsWith("thirdpartcenter/order/QueryOrderStatusSpOrderId")) {
            data.put("order_id", "");
            data.put("orderFinish", false);
        } else if (path.endsWith("thirdpartcenter/order/QueryOrder")) {
            data.put("order_info", new JSONArray());
        } else if (path.endsWith("transcenter/sync")) {
            // the old check is a form: receipt=<purchase JSON, as it is>&sign=<URL-encoded>
            int sign = body.lastIndexOf("&sign=");
            String receipt = body.startsWith("receipt=") && sign > 0 ? body.substring("receipt=".length(), sign) : "";
            int code = check(receipt);
            if (code != 0) {
                fail(envelope, "errCode", code);
                return true;
            }
            // its order id is the one of the old JSON payload, {"orderId": ...}
            String payload = JSON.parseObject(receipt).getString("developerPayload");
            envelope.put("orderId", JSON.isValidObject(payload) ? JSON.parseObject(payload).getString("orderId") : "");
            envelope.put("is_test", false);
            envelope.put("msg", "success");
            return true;
        } else {
            return false;
        }
        envelope.put("data", data);
        return true;
    }

    /** 0 for a paid purchase, 2025 for one not paid yet, 2001 for a receipt that is no purchase. */
    private static int check(String receipt) {
        JSONObject purchase = JSON.isValidObject(receipt) ? JSON.parseObject(receipt) : new JSONObject();
        if (purchase.getString("purchaseToken") == null || purchase.getString("purchaseToken").isEmpty()) {
            return 2001;
        }
        return purchase.getIntValue("purchaseState") == 0 ? 0 : 2025;
    }

    private static void fail(JSONObject envelope, String codeName, int code) {
        envelope.put(codeName, code);
        envelope.put(codeName.equals("code") ? "info" : "msg", code == 2025 ? "purchase pending" : "receipt is no purchase");
    }

    private static String orderId(String request) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(request.getBytes(StandardCharsets.UTF_8));
            StringBuilder id = new StringBuilder("DC");
            for (int i = 0; i < 10; i++) {
                id.append(String.format("%02x", digest[i]));
            }
            return id.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
