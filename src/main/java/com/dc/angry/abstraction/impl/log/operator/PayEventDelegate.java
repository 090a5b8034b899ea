/*
 * Turns each stage of an in-app payment flow (connecting, order creation, third-party pay,
 * verification, consumption, auto-consume and points orders) into a log event sent through
 * AKLogger under one tag. Each method fixes an event code and a message, and most funnel through
 * the asPayLog/asPayLogWithError overloads. Those overloads fill a PayLogContext with platform,
 * order id, trace id, error and sandbox state, render it with a message, and parse the text back
 * into a map for the event. Consumption, auto-consume and points-callback logs have no
 * caller-given trace id and derive one from an object's hash code. The class holds no mutable
 * state, so its methods can be called in any order.
 */
package com.dc.angry.abstraction.impl.log.operator;

import com.alibaba.fastjson.JSON;
import com.dc.angry.abstraction.impl.log.AKLogger;
import com.dc.angry.abstraction.impl.log.bean.PayLogContext;
import com.dc.angry.api.bean.pay.NativeProductInfo;
import com.dc.angry.api.bean.pay.RemoteProductItem;
import com.dc.angry.api.bean.service.pay.data.DiscountInfo;
import com.dc.angry.api.service.external.IPayService;
import com.dc.angry.api.service.internal.ILogService;

import java.util.ArrayList;
import java.util.Map;

/**
 * A static-only holder; every public method sends exactly one event or, for the three auto-consume
 * stage methods, possibly none.
 */
public class PayEventDelegate {

    /**
     * The two values callers pass as the type argument of the auto-consume stage loggers; only
     * TYPE_CONSUME_RESUME changes behaviour, and any other int, including this one, lets the event
     * through.
     */
    public static final int TYPE_CONSUME_INIT = 0;
    public static final int TYPE_CONSUME_RESUME = 1;

    /**
     * Tag used for every event in this class, so all pay events can be filtered together
     * regardless of code.
     */
    private static final String PAY_TAG = "android_pay";
    /**
     * Event codes follow the flow in rough sequence; the pay_1996 to pay_1999 range marks the
     * end-of-flow success and failure outcomes, and pay_1000 and pay_1001 are used inline further
     * down.
     */
    private static final String LOG_START_FLOW = "pay_1002";
    private static final String LOG_NOT_INSTALL = "pay_1003";
    private static final String LOG_CONNECT_THIRD_START = "pay_1004";
    private static final String LOG_CONNECT_THIRD_FAILED = "pay_1005";
    private static final String LOG_QUERY_UNCONSUMED_ORDER_START = "pay_1006";
    private static final String LOG_QUERY_UNCONSUMED_ORDER_FAILED = "pay_1007";
    private static final String LOG_EXIST_UNCONSUMED_ORDER = "pay_1008";
    private static final String LOG_CREATE_ORDER_START = "pay_1009";
    private static final String LOG_CREATE_ORDER_SUCCESS = "pay_1010";
    private static final String LOG_CREATE_ORDER_FAILED = "pay_1011";
    private static final String LOG_THIRD_PAY_START = "pay_1012";
    private static final String LOG_THIRD_PAY_SUCCESS = "pay_1013";
    private static final String LOG_THIRD_PAY_FAILED = "pay_1014";
    private static final String LOG_THIRD_PAY_CANCELED = "pay_1015";
    private static final String LOG_START_VERIFICATION = "pay_1016";
    private static final String LOG_VERIFICATION_SUCCESS = "pay_1017";
    private static final String LOG_VERIFICATION_PAY_CENTER_FAILED = "pay_1018";
    /**
     * Holds the same code as the pay-center verification failure above, so an event with this code
     * is told apart from that one only by its message text.
     */
    private static final String LOG_VERIFICATION_OTHER_REASON_FAILED = "pay_1018";
    private static final String LOG_CONSUME_ORDER_START = "pay_1019";
    /**
     * The success code is numerically above the failure code here, unlike most start/success/fail
     * triples in this list.
     */
    private static final String LOG_CONSUME_ORDER_SUCCESS = "pay_1021";
    private static final String LOG_CONSUME_ORDER_FAILED = "pay_1020";
    private static final String LOG_CONSUME_PROCESS_START = "pay_1022";
    private static final String LOG_CONSUME_PROCESS_QUERY_ORDER_START = "pay_1023";
    private static final String LOG_CONSUME_PROCESS_QUERY_ORDER_FAILED = "pay_1024";
    private static final String LOG_CONSUME_PROCESS_NOT_EXIST_ORDER = "pay_1025";
    private static final String LOG_CHECK_PRODUCT_START = "pay_1026";
    private static final String LOG_CHECK_PRODUCT_SUCCESS = "pay_1027";
    private static final String LOG_CHECK_PRODUCT_FAIL = "pay_1028";
    private static final String LOG_PAY_OUT_APP_SUCCESS = "pay_1029";
    private static final String LOG_FORM_PLATFORM_SUCCESS = "pay_1030";
    private static final String LOG_FORM_PLATFORM_FAIL = "pay_1031";
    private static final String LOG_PROCESS_SUCCESS = "pay_1998";
    private static final String LOG_PROCESS_FAIL = "pay_1999";
    private static final String LOG_CONSUME_PROCESS_SUCCESS = "pay_1996";
    private static final String LOG_CONSUME_PROCESS_FAIL = "pay_1997";


    /**
     * Auto-consume and points events use descriptive string codes instead of the numbered pay_
     * scheme.
     */
    private static final String LOG_AUTOCONSUME_START = "pay_autoconsume_start";
    private static final String LOG_AUTOCONSUME_END = "pay_autoconsume_end";
    private static final String LOG_AUTOCONSUME_CALLBACK = "pay_autoconsume_callback";
    private static final String LOG_AUTOCONSUME_EMPTY = "pay_autoconsume_empty";
    private static final String LOG_AUTOCONSUME_REGISTER = "pay_autoconsume_register";
    private static final String LOG_DISCOUNT_REGISTER = "pay_discount_register";
    private static final String LOG_DISCOUNT_CALLBACK = "pay_discount_callback";
    private static final String LOG_DISCOUNT_START = "pay_discount_start";
    private static final String LOG_DISCOUNT_SUCCESS = "pay_discount_success";
    private static final String LOG_DISCOUNT_FAILED = "pay_discount_failed";
    private static final String LOG_DISCOUNT_STATUS_ERROR = "pay_discount_status_error";

    /**
     * Product and role are serialized to JSON inside the message text, so their full field
     * contents land in the log; the orderId slot is left empty because no order exists yet.
     */
    public static void logProcessStart(String platform, IPayService.ClientProduct clientProduct, IPayService.Role role, String traceId) {
        AKLogger.event(PAY_TAG, LOG_START_FLOW, asPayLog(platform, "开始支付，商品信息：" + JSON.toJSONString(clientProduct) + ", 角色信息：" + JSON.toJSONString(role), traceId));
    }

    /**
     * Same event code as the ClientProduct overload; only the type of product description
     * serialized into the message differs.
     */
    public static void logProcessStart(String platform, NativeProductInfo productInfo, IPayService.Role role, String traceId) {
        AKLogger.event(PAY_TAG, LOG_START_FLOW, asPayLog(platform, "开始支付，商品信息：" + JSON.toJSONString(productInfo) + ", 角色信息：" + JSON.toJSONString(role), traceId));
    }

    /**
     * Bypasses PayLogContext and sends plain text wrapped in an EventBean, so this event carries
     * no separate orderId, traceId or error fields; the varargs are serialized as a JSON array,
     * giving "[]" when no params are passed.
     */
    public static void logNotLogin(String platform, String method, Object... param) {
        String dataText = platform + "[用户未登录！调用阶段：" + method + "]\nparams: " + JSON.toJSONString(param);
        AKLogger.event(PAY_TAG, "pay_1001", new ILogService.EventBean(dataText));
    }

    /**
     * Built like logNotLogin but with the parameter-error code; the method name is embedded in the
     * text to show which call step rejected its input.
     */
    public static void logParamError(String platform, String method, Object... param) {
        String dataText = platform + "[参数错误，调用阶段：" + method + "]\nparams: " + JSON.toJSONString(param);
        AKLogger.event(PAY_TAG, "pay_1000", new ILogService.EventBean(dataText));
    }

    public static void logClientNotInstall(String platform, String traceId) {
        AKLogger.event(PAY_TAG, LOG_NOT_INSTALL, asPayLog(platform, "支付失败：未安装对应的客户端!", traceId));
    }

    public static void logStartConnectThird(String platform, String traceId) {
        AKLogger.event(PAY_TAG, LOG_CONNECT_THIRD_START, asPayLog(platform, "开始连接第三方平台！", traceId));
    }

    public static void logConnectThirdFailed(String platform, String msg, String traceId) {
        AKLogger.event(PAY_TAG, LOG_CONNECT_THIRD_FAILED, asPayLogWithError(platform, "连接第三方平台失败！", traceId, msg));
    }

    public static void logStartQueryUnconsumedOrder(String platform, String traceId) {
        AKLogger.event(PAY_TAG, LOG_QUERY_UNCONSUMED_ORDER_START, asPayLog(platform, "开始查询未消耗订单！", traceId));
    }

    public static void logQueryUnconsumedOrderFailed(String platform, String traceId, String error) {
        AKLogger.event(PAY_TAG, LOG_QUERY_UNCONSUMED_ORDER_FAILED, asPayLogWithError(platform, "查询未消耗订单失败！", traceId, error));
    }

    /**
     * Unlike most start-stage logs, this one places the blocking order's id in the orderId slot so
     * the leftover order can be looked up.
     */
    public static void logExistUnconsumedOrder(String platform, String traceId, String orderId) {
        AKLogger.event(PAY_TAG, LOG_EXIST_UNCONSUMED_ORDER, asPayLog(platform, "支付失败：存在未消耗订单！", orderId, traceId));
    }

    public static void logStartCreateOrder(String platform, NativeProductInfo productInfo, IPayService.Role role, String traceId) {
        AKLogger.event(PAY_TAG, LOG_CREATE_ORDER_START, asPayLog(platform, "开始创建订单, 商品信息：" + JSON.toJSONString(productInfo) + ", 角色信息：" + JSON.toJSONString(role), traceId));
    }

    /**
     * Variant for callers that have no product or role at hand; it emits the same code as the
     * detailed overload with a shorter message.
     */
    public static void logStartCreateOrder(String platform, String traceId) {
        AKLogger.event(PAY_TAG, LOG_CREATE_ORDER_START, asPayLog(platform, "开始创建订单", traceId));
    }

    public static void logCreateOrderFailed(String platform, String payId, String traceId, String error) {
        AKLogger.event(PAY_TAG, LOG_CREATE_ORDER_FAILED, asPayLogWithError(platform, "创建订单失败！商品payId：" + payId, traceId, error));
    }

    public static void logCreateOrderSuccess(String platform, NativeProductInfo productInfo, String orderId, String traceId) {
        AKLogger.event(PAY_TAG, LOG_CREATE_ORDER_SUCCESS, asPayLog(platform, "创建订单成功, 商品信息：" + JSON.toJSONString(productInfo), orderId, traceId));
    }

    /**
     * All the create-order failure variants share one event code; here the extra text is passed in
     * the error slot, prefixed with a label, while the order id goes into the orderId slot.
     */
    public static void logCreateOrderAuthFailed(String platform, String orderId, String extra, String traceId) {
        AKLogger.event(PAY_TAG, LOG_CREATE_ORDER_FAILED, asPayLogWithError(platform, "创建订单出现防沉迷异常！", orderId, traceId, "extra信息：" + extra));
    }

    public static void logCreateOrderOtherReasonFailed(String platform, String traceId, String error) {
        AKLogger.event(PAY_TAG, LOG_CREATE_ORDER_FAILED, asPayLogWithError(platform, "创建订单其他原因失败！", traceId, error));
    }

    /**
     * The pay-center code and message are folded into one error string on two lines, so errorCode
     * 500 gives an error starting with the code label and 500, then a newline and the pay-center
     * message.
     */
    public static void logCreateOrderPayCenterFailed(String platform, int errorCode, String errorMsg, String traceId) {
        AKLogger.event(PAY_TAG, LOG_CREATE_ORDER_FAILED, asPayLogWithError(platform, "创建订单支付中心返回失败！", traceId, "错误码：" + errorCode + "\n" + "支付中心信息：" + errorMsg));
    }

    public static void logStartThirdPay(String platform, NativeProductInfo productInfo, String orderId, String traceId) {
        AKLogger.event(PAY_TAG, LOG_THIRD_PAY_START, asPayLog(platform, "开始调用第三方支付, 商品信息：" + JSON.toJSONString(productInfo), orderId, traceId));
    }

    public static void logThirdPaySuccess(String platform, NativeProductInfo productInfo, String orderId, String traceId) {
        AKLogger.event(PAY_TAG, LOG_THIRD_PAY_SUCCESS, asPayLog(platform, "第三方支付成功, 商品信息：" + JSON.toJSONString(productInfo), orderId, traceId));
    }

    public static void logThirdPayFailed(String platform, NativeProductInfo productInfo, String orderId, String traceId, String error) {
        AKLogger.event(PAY_TAG, LOG_THIRD_PAY_FAILED, asPayLogWithError(platform, "第三方支付失败！商品信息：" + JSON.toJSONString(productInfo), orderId, traceId, error));
    }

    public static void logThirdPayCanceled(String platform, NativeProductInfo productInfo, String orderId, String traceId) {
        AKLogger.event(PAY_TAG, LOG_THIRD_PAY_CANCELED, asPayLog(platform, "第三方支付取消, 商品信息：" + JSON.toJSONString(productInfo), orderId, traceId));
    }

    /**
     * Platform-pay variants reuse the third-party pay codes but omit product details, so events
     * from both families share codes and differ only in message.
     */
    public static void logStartPlatformPay(String platform, String orderId, String traceId) {
        AKLogger.event(PAY_TAG, LOG_THIRD_PAY_START, asPayLog(platform, "开始调用第三方支付", orderId, traceId));
    }

    public static void logPlatformPaySuccess(String platform, String orderId, String traceId) {
        AKLogger.event(PAY_TAG, LOG_THIRD_PAY_SUCCESS, asPayLog(platform, "第三方支付成功", orderId, traceId));
    }

    public static void logPlatformPayFailed(String platform, String orderId, String traceId, String error) {
        AKLogger.event(PAY_TAG, LOG_THIRD_PAY_FAILED, asPayLogWithError(platform, "第三方支付失败！", orderId, traceId, error));
    }

    public static void logStartFinalCheckOrder(String platform, String orderId, String traceId) {
        AKLogger.event(PAY_TAG, LOG_START_VERIFICATION, asPayLog(platform, "开始验证订单", orderId, traceId));
    }

    /**
     * Uses the same pay_1018 code as the other verification failure methods.
     */
    public static void logFinalCheckOrderFailed(String platform, String orderId, String traceId, String error) {
        AKLogger.event(PAY_TAG, LOG_VERIFICATION_OTHER_REASON_FAILED, asPayLogWithError(platform, "验证订单失败！", orderId, traceId, error));
    }

    public static void logCheckOrderOtherReasonFailed(String platform, NativeProductInfo productInfo, String orderId, String traceId, String error) {
        AKLogger.event(PAY_TAG, LOG_VERIFICATION_OTHER_REASON_FAILED, asPayLogWithError(platform, "验证订单其他原因导致失败, 商品信息：" + JSON.toJSONString(productInfo), orderId, traceId, error));
    }

    public static void logCheckOrderPayCenterFailed(String platform, NativeProductInfo productInfo, int errorCode, String errorMsg, String orderId, String traceId) {
        AKLogger.event(PAY_TAG, LOG_VERIFICATION_PAY_CENTER_FAILED, asPayLogWithError(platform, "验证订单支付中心返回失败, 商品信息：" + JSON.toJSONString(productInfo), orderId, traceId, "错误码：" + errorCode + "\n" + "支付中心信息：" + errorMsg));
    }

    public static void logStartCheckOrder(String platform, NativeProductInfo productInfo, String orderId, String traceId) {
        AKLogger.event(PAY_TAG, LOG_START_VERIFICATION, asPayLog(platform, "开始验证订单, 商品信息：" + JSON.toJSONString(productInfo), orderId, traceId));
    }

    /**
     * Only log that passes a non-null sandbox state; every other path leaves it null through the
     * overload chain.
     */
    public static void logCheckOrderSuccess(String platform, NativeProductInfo productInfo, String orderId, String traceId, boolean sandBoxPayState) {
        AKLogger.event(PAY_TAG, LOG_VERIFICATION_SUCCESS, asPayLog(platform, "验证订单成功, 商品信息：" + JSON.toJSONString(productInfo), orderId, traceId, sandBoxPayState));
    }

    /**
     * Consumption logs are keyed by order id only and always send an empty trace id, since the
     * consume step is not given one.
     */
    public static void logConsumeOrderSuccess(String platform, String orderId) {
        AKLogger.event(PAY_TAG, LOG_CONSUME_ORDER_SUCCESS, asPayLog(platform, "消耗订单成功", orderId, ""));
    }

    public static void logConsumeOrderFailed(String platform, String orderId, String error) {
        AKLogger.event(PAY_TAG, LOG_CONSUME_ORDER_FAILED, asPayLogWithError(platform, "消耗订单失败！", orderId, "", error));
    }

    public static void logStartConsumeOrder(String platform, String orderId) {
        AKLogger.event(PAY_TAG, LOG_CONSUME_ORDER_START, asPayLog(platform, "开始消耗订单", orderId, ""));
    }

    public static void logProcessSuccess(String platform, String orderId, String traceId) {
        AKLogger.event(PAY_TAG, LOG_PROCESS_SUCCESS, asPayLog(platform, "支付总流程成功", orderId, traceId));
    }

    public static void logProcessFailed(String platform, String traceId, String error) {
        AKLogger.event(PAY_TAG, LOG_PROCESS_FAIL, asPayLogWithError(platform, "支付总流程失败！", traceId, error));
    }

    /**
     * The trace id here comes from generateTraceId, so success, failure and query events about the
     * same object share an id as long as its hash code does not change.
     */
    public static void logConsumeProcessSuccess(String platform, NativeProductInfo productInfo, String orderId, Object object) {
        AKLogger.event(PAY_TAG, LOG_CONSUME_PROCESS_SUCCESS, asPayLog(platform, "消耗订单总流程成功, 商品信息：" + JSON.toJSONString(productInfo), orderId, generateTraceId(object)));
    }

    public static void logConsumeProcessFailed(String platform, NativeProductInfo productInfo, Object object, String error) {
        AKLogger.event(PAY_TAG, LOG_CONSUME_PROCESS_FAIL, asPayLogWithError(platform, "未消耗订单总流程失败, 商品信息：" + JSON.toJSONString(productInfo), generateTraceId(object), error));
    }

    public static void logConsumeQueryUnconsumedOrderFailed(String platform, Object object, String error) {
        AKLogger.event(PAY_TAG, LOG_CONSUME_PROCESS_QUERY_ORDER_FAILED, asPayLogWithError(platform, "未消耗订单流程，查询未消耗订单失败！", generateTraceId(object), error));
    }

    public static void logConsumeNotExistUnconsumedOrder(String platform, Object object) {
        AKLogger.event(PAY_TAG, LOG_CONSUME_PROCESS_NOT_EXIST_ORDER, asPayLog(platform, "未消耗订单流程，不存在未消耗订单", generateTraceId(object)));
    }

    public static void logConsumeStartQueryUnconsumedOrder(String platform, Object object) {
        AKLogger.event(PAY_TAG, LOG_CONSUME_PROCESS_QUERY_ORDER_START, asPayLog(platform, "未消耗订单流程，开始查询未消耗订单", generateTraceId(object)));
    }

    /**
     * Product information arrives as preformatted text and is appended verbatim, unlike the other
     * methods, which serialize a product object.
     */
    public static void logStartConsumeProcess(String platform, String productInfo, Object object) {
        AKLogger.event(PAY_TAG, LOG_CONSUME_PROCESS_START, asPayLog(platform, "未消耗订单流程，开始尝试重新消耗，商品信息：" + productInfo, generateTraceId(object)));
    }

    /**
     * The product id is placed in the orderId slot because there is no order at this point; the
     * trace id is empty.
     */
    public static void logStartCheckUnconsumedOrder(String platform, String productId) {
        AKLogger.event(PAY_TAG, LOG_CHECK_PRODUCT_START, asPayLog(platform, "开始检查未消耗订单！", productId, ""));
    }

    public static void logCheckUnconsumedOrderSuccess(String platform, String productId) {
        AKLogger.event(PAY_TAG, LOG_CHECK_PRODUCT_SUCCESS, asPayLog(platform, "检查未消耗订单成功！", productId, ""));
    }

    public static void logCheckUnconsumedOrderFail(String platform, String productId) {
        AKLogger.event(PAY_TAG, LOG_CHECK_PRODUCT_FAIL, asPayLog(platform, "检查未消耗订单失败！", productId, ""));
    }

    public static void logOutAppPaySuccess(String platform, String traceId) {
        AKLogger.event(PAY_TAG, LOG_PAY_OUT_APP_SUCCESS, asPayLog(platform, "非应用内购买收到支付成功通知！", traceId));
    }

    /**
     * The whole remote product list is serialized into the message, so its length grows with the
     * number of items; the one-arg asPayLog overload leaves both orderId and traceId empty.
     */
    public static void logProductFormPlatformSuccess(String platform, ArrayList<RemoteProductItem> remoteProductItemList) {
        AKLogger.event(PAY_TAG, LOG_FORM_PLATFORM_SUCCESS, asPayLog(platform, "获取本地化价格成功:" + JSON.toJSONString(remoteProductItemList), ""));
    }

    public static void logProductFormPlatformFailed(String platform) {
        AKLogger.event(PAY_TAG, LOG_FORM_PLATFORM_FAIL, asPayLog(platform, "获取本地化价格失败", ""));
    }


    /**
     * Overload chain: this three-arg form supplies an empty orderId, the four-arg asPayLog
     * supplies an empty error, and the five-arg asPayLogWithError supplies a null sandbox state,
     * so every path ends in the six-arg builder.
     */
    private static Map<String, ?> asPayLog(String platform, String msg, String traceId) {
        return asPayLog(platform, msg, "", traceId);
    }

    /**
     * Error-carrying variant without an order id; fills the orderId slot with an empty string
     * before delegating.
     */
    private static Map<String, ?> asPayLogWithError(String platform, String msg, String traceId, String error) {
        return asPayLogWithError(platform, msg, "", traceId, error);
    }

    /**
     * Passes null for sandbox state, so only logCheckOrderSuccess ever sends a non-null value.
     */
    private static Map<String, ?> asPayLogWithError(String platform, String msg, String orderId, String traceId, String error) {
        return asPayLogWithError(platform, msg, orderId, traceId, error, null);
    }

    /**
     * Non-error path; an empty string, not null, goes into the error slot.
     */
    private static Map<String, ?> asPayLog(String platform, String msg, String orderId, String traceId) {
        return asPayLogWithError(platform, msg, orderId, traceId, "");
    }

    /**
     * Used only by logCheckOrderSuccess to carry the sandbox flag while keeping the error slot
     * empty.
     */
    private static Map<String, ?> asPayLog(String platform, String msg, String orderId, String traceId, Boolean sandBoxPayState) {
        return asPayLogWithError(platform, msg, orderId, traceId, "", sandBoxPayState);
    }

    /**
     * Single point where each payload is assembled; all fields are set before rendering because
     * asLog reads the context as it stands when called.
     */
    private static Map<String, ?> asPayLogWithError(String platform, String msg, String orderId, String traceId, String error, Boolean sandBoxPayState) {
        PayLogContext context = new PayLogContext(platform);
        context.setOrderId(orderId);
        context.setError(error);
        context.setTraceId(traceId);
        context.setSandBosPayState(sandBoxPayState);
        // The message is handed to the context rather than set as a field, so it is combined with
        // the collected fields in whatever layout asLog produces.
        String logFormat = context.asLog(msg);
        // The rendered text is parsed as JSON into a map, so asLog must return a JSON object
        // string; text that is not valid JSON makes fastjson throw here and the event is never
        // sent.
        return JSON.parseObject(logFormat);
    }

    /**
     * Gives an empty id for null, so callers may pass null without failing; otherwise the id is
     * the decimal hash code, e.g. an object whose hashCode is 42 yields "42" and a negative hash
     * keeps its minus sign.
     */
    private static String generateTraceId(Object object) {
        if (object == null) {
            return "";
        }
        // String concatenation converts the int; distinct objects with equal hash codes produce
        // the same id.
        return "" + object.hashCode();
    }

    // ======================== 自动消耗 ============================

    public static void logProcessAutoConsumeRegister(String platform, Object object) {
        AKLogger.event(PAY_TAG, LOG_AUTOCONSUME_REGISTER, asPayLog(platform, "客户端注册自动消耗监听", generateTraceId(object)));
    }

    public static void logProcessAutoConsumeCallback(String platform, String data, Object object) {
        AKLogger.event(PAY_TAG, LOG_AUTOCONSUME_CALLBACK, asPayLog(platform, "自动消耗结果回调给客户端, 订单数据：" + data, generateTraceId(object)));
    }

    /**
     * The three stage loggers below are silent when type is TYPE_CONSUME_RESUME, so a resumed
     * auto-consume run logs only its callbacks and not its start, empty or end stages.
     */
    public static void logProcessAutoConsumeEmpty(String platform, int type, Object object) {

        // The early return skips serialization and logging entirely; it does not send an event
        // under a different code.
        if (type == TYPE_CONSUME_RESUME) {
            return;
        }

        AKLogger.event(PAY_TAG, LOG_AUTOCONSUME_EMPTY, asPayLog(platform, "开启自动消耗，未消耗订单为空", generateTraceId(object)));
    }

    public static void logProcessAutoConsumeStart(String platform, int type, Object object) {

        if (type == TYPE_CONSUME_RESUME) {
            return;
        }

        AKLogger.event(PAY_TAG, LOG_AUTOCONSUME_START, asPayLog(platform, "自动消耗流程开始", generateTraceId(object)));
    }

    public static void logProcessAutoConsumeEnd(String platform, int type, Object object) {

        if (type == TYPE_CONSUME_RESUME) {
            return;
        }

        AKLogger.event(PAY_TAG, LOG_AUTOCONSUME_END, asPayLog(platform, "自动消耗流程结束", generateTraceId(object)));
    }

    // ==================== 积分 ===================

    public static void logProcessDiscountRegister(String platform, Object object) {
        AKLogger.event(PAY_TAG, LOG_DISCOUNT_REGISTER, asPayLog(platform, "客户端注册积分订单监听", generateTraceId(object)));
    }

    public static void logProcessDiscountCallback(String platform, String data, Object object) {
        AKLogger.event(PAY_TAG, LOG_DISCOUNT_CALLBACK, asPayLog(platform, "积分订单结果回调给客户端, 积分订单数据：" + data, generateTraceId(object)));
    }

    // ----------------- 消耗 ------------------

    public static void logProcessDiscountStart(String platform, DiscountInfo discountInfo, IPayService.Role role, String traceId) {
        AKLogger.event(PAY_TAG, LOG_DISCOUNT_START, asPayLog(platform, "开始积分消耗，积分订单数据：" + JSON.toJSONString(discountInfo) + ", 角色信息：" + JSON.toJSONString(role), traceId));
    }

    /**
     * Like logNotLogin, this sends plain text in an EventBean with the params as a JSON array, so
     * no trace id or order id fields are attached.
     */
    public static void logProcessDiscountStatusError(String platform, Object... params) {
        String dataText = platform + "消耗积分订单状态错误！积分订单数据：" + JSON.toJSONString(params);
        AKLogger.event(PAY_TAG, LOG_DISCOUNT_STATUS_ERROR, new ILogService.EventBean(dataText));
    }


    /**
     * Points success is keyed by the resulting order id and the caller's trace id, matching the
     * discount start event logged with the same trace id.
     */
    public static void logProcessDiscountSuccess(String platform, DiscountInfo discountInfo, String orderId, String traceId) {
        AKLogger.event(PAY_TAG, LOG_DISCOUNT_SUCCESS, asPayLog(platform, "积分消耗总流程成功，积分订单数据：" + JSON.toJSONString(discountInfo), orderId, traceId));
    }

    /**
     * The error goes through the four-arg asPayLogWithError, so the orderId slot is empty; the
     * failed points order is identified only by the serialized DiscountInfo in the message.
     */
    public static void logProcessDiscountFailed(String platform, DiscountInfo discountInfo, String traceId, String error) {
        AKLogger.event(PAY_TAG, LOG_DISCOUNT_FAILED, asPayLogWithError(platform, "积分消耗总流程失败！积分订单数据：" + JSON.toJSONString(discountInfo), traceId, error));
    }

}
