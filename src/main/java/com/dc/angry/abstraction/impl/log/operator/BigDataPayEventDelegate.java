/*
 * Reports payment lifecycle events (start, order creation, order verification, purchase) to a
 * big-data monitor service. Each public entry point builds a JSON payload from the caller's map,
 * filling order id, numeric pay type and client pay code only when absent. sendEvent then adds the
 * user id and forwards the result under a fixed monitor type. Services are looked up lazily into
 * static fields, and a separate static payload map can be stored, read and cleared apart from the
 * send path.
 */
package com.dc.angry.abstraction.impl.log.operator;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.IBigDataMonitorService;
import com.dc.angry.api.service.helper.IPayHelper;
import com.dc.angry.api.service.internal.IUserService;

import java.util.HashMap;
import java.util.Map;

public class BigDataPayEventDelegate {

  private static IUserService sUserService;

  private static IBigDataMonitorService sBigDataMonitorService;

  /**
   * Kept between setEventPayload and clearEventPayload; the send methods here never read it, so
   * callers fetch it through getEventPayload.
   */
  private static Map<String, Object> eventPayload;

  public static void checkOrderSuccess(String orderId, Map<String, Object> payload, String payTypeId) {
    sendEvent("pay_verify", createSDKData(payload, orderId, payTypeId));
  }

  public static void checkOrderFailed(String orderId, Throwable e, Map<String, Object> payload, String payTypeId) {
    sendEvent("pay_verify", createSDKDataWithError(payload, orderId, payTypeId, e, false, false));
  }

  public static void createOrderSuccess(String orderId, Map<String, Object> payload, String payTypeId) {
    sendEvent("pay_create", createSDKData(payload, orderId, payTypeId));
  }

  public static void createOrderFailed(Throwable e, Map<String, Object> payload, String payTypeId) {
    sendEvent("pay_create", createSDKDataWithError(payload, null, payTypeId, e, false, false));
  }

  /**
   * Caller entries take priority: each default below is written only when its key is missing or
   * null, so a payload already holding order_id keeps it.
   */
  private static JSONObject createSDKData(Map<String, Object> payload, String orderId, String payTypeId) {
    JSONObject jsonObject = new JSONObject();
    if (payload != null) {
      jsonObject.putAll(payload);
    }

    if (jsonObject.get("order_id") == null && !TextUtils.isEmpty(orderId)) {
      jsonObject.put("order_id", orderId);
    }

    if (jsonObject.get("client_pay_code") == null) {
      jsonObject.put("client_pay_code", 0);
    }

    // A non-numeric pay type such as "abc" makes Integer.valueOf throw, and the key is then set to
    // 0 instead.
    if (jsonObject.get("pay_type_id") == null && !TextUtils.isEmpty(payTypeId)) {
      try {
        jsonObject.put("pay_type_id", Integer.valueOf(payTypeId));
      } catch (Throwable e) {
        jsonObject.put("pay_type_id", 0);
      }
    }
    return jsonObject;
  }

  private static JSONObject createSDKDataWithError(Map<String, Object> payload, String orderId, String payTypeId, Throwable e, boolean isPurchaseError, boolean isCancel) {
    JSONObject jsonObject = createSDKData(payload, orderId, payTypeId);
    // createSDKData has already written 0 when the key was absent, so this checks the original
    // payload: a code the caller supplied is kept, otherwise the code is derived from the failure.
    if (payload == null || payload.get("client_pay_code") == null) {
      jsonObject.put("client_pay_code", getClientPayCode(e, isPurchaseError, isCancel));
    }
    return jsonObject;
  }

  /**
   * Cancel wins over purchase error, so a cancelled purchase gives 5 and other purchase failures
   * give 1. For order failures a gateway exception gives 2, a pay-center exception 3, and anything
   * else, null included, gives 4.
   */
  private static int getClientPayCode(Throwable e, boolean isPurchaseError, boolean isCancel) {
    if (isCancel) {
      return 5;
    }
    if (isPurchaseError) {
      return 1;
    }

    return e instanceof IBaseGatewayService.GatewayEx ? 2 : (e instanceof IPayHelper.PayCenterException ? 3 : 4);
  }

  public static void payStart(Map<String, Object> payload) {
    JSONObject jsonObject = new JSONObject();
    if (payload != null) {
      jsonObject.putAll(payload);
    }

    sendEvent("pay_start", jsonObject);
  }

  public static void purchaseCanceled(String orderId, Map<String, Object> payload, String payTypeId) {
    sendEvent("pay_payment", createSDKDataWithError(payload, orderId, payTypeId, null, true, true));
  }

  public static void purchaseFailed(String orderId, Throwable e, Map<String, Object> payload, String payTypeId) {
    sendEvent("pay_payment", createSDKDataWithError(payload, orderId, payTypeId, e, true, false));
  }

  public static void purchaseSuccess(String orderId, Map<String, Object> payload, String payTypeId) {
    sendEvent("pay_payment", createSDKData(payload, orderId, payTypeId));
  }

  /**
   * The payload is sent as a JSON string under event_payload next to event_name; when no monitor
   * service is found the event is dropped.
   */
  private static void sendEvent(String eventName, JSONObject payload) {
    Map data = new HashMap<>();
    data.put("event_name", eventName);
    final IUserService userService = getUserService();
    String userId = userService.getUserId();
    if (payload.get("user_id") == null && !TextUtils.isEmpty(userId)) {
      payload.put("user_id", userId);
    }

    data.put("event_payload", payload.toJSONString());
    IBigDataMonitorService helper = getBigDataMonitorService();
    if (helper != null) {
      helper.doMonitor("client_sdk_event", data);
    }

  }

  /**
   * bigDataPayload is copied last, so on a shared key its value replaces the one from payload.
   */
  public static void setEventPayload(Map<String, Object> payload, Map<String, Object> bigDataPayload) {
    Map<String, Object> ret = new HashMap<>();
    if (payload != null) {
      ret.putAll(payload);
    }

    if (bigDataPayload != null) {
      ret.putAll(bigDataPayload);
    }

    eventPayload = ret;
  }

  /**
   * The lookup is repeated on each call until it returns a non-null service, which is then cached.
   */
  private static IBigDataMonitorService getBigDataMonitorService() {
    if (sBigDataMonitorService == null) {
      sBigDataMonitorService = ServiceFinderProxy.findService(IBigDataMonitorService.class);
    }

    return sBigDataMonitorService;
  }

  private static IUserService getUserService() {
    if (sUserService == null) {
      sUserService = ServiceFinderProxy.findService(IUserService.class);
    }

    return sUserService;
  }

  public static void clearEventPayload() {
    eventPayload = null;
  }

  public static Map<String, Object> getEventPayload() {
    return eventPayload;
  }
}
