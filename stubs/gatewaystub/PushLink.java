// Plain stand-in for the maker's gateway servers (not rebuilt): the game gateway's push plugin on a DCRPC or WebSocket link
package gatewaystub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dc.angry.sdk_client.GatewayProtobuf.GatewayMessage;
import com.google.protobuf.ByteString;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The client's one-way messages with the metadata Gw-Plugin "push" (Push-Ver v1) carry a JSON body
 * whose ActId names the request: 30000 connects the link (AppId, AppKey, Jwt), 30003 adds the
 * labels in ConnLabel, 30006 removes them; "push-close" closes it. The server answers with one-way
 * messages (Gw-Code 1, plain JSON bodies): {"code": 0, "info": {"ActId": 30000, ...}} confirms the
 * connect, and each added label gets a push {"code": 0, "info": {"Label", "Labels", "AppKey",
 * "AppId"}} addressed to it. A connect without a Jwt (no one signed in) is refused (code 1), and so
 * is a label request on a link that has not connected; a refused connect leaves the link as it was.
 * Each link is served on a thread of its own, whose state this is.
 */
final class PushLink {

    private static final ThreadLocal<PushLink> links = ThreadLocal.withInitial(PushLink::new);

    private JSONObject connect;
    private final Set<String> labels = new TreeSet<>();

    private PushLink() {
    }

    /** The push that answers a one-way message of this thread's link, or null for none. */
    static GatewayMessage answer(Map<String, String> metadata, byte[] body) {
        String plugin = metadata.getOrDefault("Gw-Plugin", "");
        PushLink link = links.get();
        if ("push-close".equals(plugin)) {
            links.remove();
            return null;
        }
        if (!"push".equals(plugin)) {
            return null;
        }
        JSONObject request = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        int actId = request.getIntValue("ActId");
        JSONObject push = new JSONObject(true);
        JSONObject info = new JSONObject(true);
        push.put("code", 0);
        push.put("info", info);
        String jwt = request.getString("Jwt");
        boolean signedIn = jwt != null && !jwt.isEmpty();
        if (actId == 30000 && signedIn) {
            link.connect = request;
        }
        if (link.connect == null || actId == 30000 && !signedIn) {
            push.put("code", 1);
            info.put("ActId", actId);
        } else if (actId == 30000) {
            info.put("ActId", actId);
            info.put("AppId", request.get("AppId"));
            info.put("AppKey", request.get("AppKey"));
        } else {
            JSONArray named = request.getJSONArray("ConnLabel");
            if (actId == 30006) {
                link.labels.removeAll(named.toJavaList(String.class));
                return null;
            }
            link.labels.addAll(named.toJavaList(String.class));
            info.put("Label", named.getString(0));
            info.put("Labels", link.labels);
            info.put("AppKey", link.connect.get("AppKey"));
            info.put("AppId", link.connect.get("AppId"));
        }
        return GatewayMessage.newBuilder().setIsOneway(true).putMetadata("Gw-Code", "1")
                .setBody(ByteString.copyFromUtf8(push.toJSONString())).build();
    }
}
