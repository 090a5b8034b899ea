/*
 * Groups the data types exchanged with a gateway service: requester, region, request and response
 * records, plus an enum of gateway error kinds that builds GatewayEx exceptions. A
 * GatewayRequestInfo holds the service and HTTP paths, headers and a body kept as bytes. Its
 * response counterpart keeps the body as a string along with headers. The interface itself
 * declares a single method, isGame.
 */
package com.dc.angry.api.gateway;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.ex.IExFactory;

import java.util.HashMap;
import java.util.Map;

public interface IBaseGatewayService {
    boolean isGame();
    /**
     * Names the host and port a request goes to. The no-argument constructor sets both to empty
     * strings rather than leaving them null.
     */
    class RequesterInfo {
        public String host;
        public String port;
        public String requestType = "";
        public int requestHashCode;//请求的网络识别id

        public RequesterInfo(String host, String port) {
            this.host = host;
            this.port = port;
        }
        public RequesterInfo() {
            this.host = "";
            this.port = "";
        }
    }
    /**
     * fastjson builds it through the annotated constructor from the keys regionName and regionId.
     * The fields are final, so it does not change afterwards.
     */
    class RegionInfo{
        public final String regionName;
        public final int regionId;
        @JSONCreator
        public RegionInfo(@JSONField(name = "regionName")String regionName,
                          @JSONField(name = "regionId")int regionId){
            this.regionName = regionName;
            this.regionId = regionId;
        }
    }
    class GatewayRespondInfo {
        public String body;
        public Map<String, String> header = new HashMap<>();
        public boolean isIPPriority = false;//是不是配置了ip或者域名优先获取
    }

    /**
     * Pairs a request with a requester type string; both are fixed at construction.
     */
    class GatewayRequestInfoWrapper {
        public final String requesterType;
        public final GatewayRequestInfo info;

        public GatewayRequestInfoWrapper(GatewayRequestInfo info, String requesterType) {
            this.requesterType = requesterType;
            this.info = info;
        }
    }

    class GatewayRequestInfo {
        public String servicePath = "";
        public String httpPath = "";
        public boolean isOneWay = false;
        public Map<String, String> header = new HashMap<>();
        /**
         * Starts as an empty array, so getBodyByte returns a non-null value even before setBody is
         * called.
         */
        private byte[] data = new byte[0];
        public boolean isTraefikAndHttpRequest = false;
        public boolean isGame = false;

        /**
         * A JSON body key lands here and is converted to bytes with the platform default charset.
         * A null body throws NullPointerException.
         */
        @JSONField(name = "body")
        public void setBody(String body) {
            this.data = body.getBytes();
        }

        /**
         * Hidden from JSON in both directions, so the raw bytes are neither written out nor read
         * back.
         */
        @JSONField(deserialize = false, serialize = false)
        public byte[] getBodyByte() {
            return data;
        }
    }

    /**
     * Each constant pairs a numeric code with a message. The create variants fill in whichever of
     * cause, extra code and extra message they receive and pass null for the rest.
     */
    enum GatewayExFactory implements IExFactory<GatewayEx>{
        GATEWAY_PARAM_ERROR(904001,"客户端调用接口时，传参存在问题"),
        GATEWAY_CONNECT_FAILED(904002,"SDK连接网关失败了"),
        GATEWAY_REQUEST_FAILED(904003,"网关请求失败了。可能是由于用户网络波动或者当前使用线路异常等原因造成的"),
        GATEWAY_RESPOND_ERROR(904004,"SDK请求网关时，网关返回了错误信息"),
        GATEWAY_SDK_ERROR(904005,"请求网关时，SDK内部代码出现了异常"),
        GATEWAY_TRAFIK_ERROR(904006,"trafik网关时，此API不可用"),
        COMMON_TRYING_TOO_OFTEN_ERROR(999003, "同一Ip请求操作过于频繁"),
        GATEWAY_UNKNOWN(904999,"SDK发生了未知异常"),;
        GatewayExFactory(int code, String message) {
            this.code = code;
            this.message = message;
        }

        private final int code;
        private final String message;

        @Override
        public GatewayEx create(Throwable throwable, Integer extraCode, String extraMessage) {
            return new GatewayEx(message,code,throwable,extraCode,extraMessage);
        }

        @Override
        public GatewayEx create(Throwable throwable){
            // When only a cause is given, the extra message is taken from it through
            // DcEx.extractSubMessage.
            return create(throwable,null,DcEx.extractSubMessage(throwable));
        }

        @Override
        public GatewayEx create(){
            // The cast selects the Throwable overload; a bare null would be ambiguous among
            // create(Throwable), create(Integer) and create(String).
            return create((Throwable) null);
        }

        public GatewayEx create(Integer extraCode){
            return create(null,extraCode,null);
        }

        public GatewayEx create(String extraMessage){
            return create(null,null,extraMessage);
        }
    }

    class GatewayEx extends DcEx{
        /**
         * The constructor is private, so instances are built by the enum's create methods.
         */
        private GatewayEx(String message, int code, Throwable throwable, Integer extraCode, String extraMessage) {
            super(message, code, throwable, extraCode, extraMessage);
        }
    }
}
