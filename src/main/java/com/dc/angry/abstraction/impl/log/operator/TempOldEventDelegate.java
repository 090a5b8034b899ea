/*
 * Reports payment lifecycle events (order check, order creation, pay start, success, failure,
 * cancel and unconsumed orders) to the IDcMonitor service in an older event format. A single
 * lazily created instance looks the monitor up once. When that lookup gives null, every event
 * method returns without reporting anything. Each event method builds the same extra object with
 * createExtraWithBasicData and adds an order id if it has one. Failure events also add error
 * fields through dealException. The method then makes one doMonitor call with its own fixed
 * message and event id.
 */
package com.dc.angry.abstraction.impl.log.operator;

import com.alibaba.fastjson.JSONObject;
import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.IDcMonitor;
import com.dc.angry.api.service.external.IPayService;
import com.dc.angry.api.service.helper.IPayHelper;
import com.dc.angry.base.arch.tuple.Tuple2;
import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.ex.IBusinessCodeException;
import com.dc.angry.utils.common.ExHandleUtils;

/**
 * 临时代理，适配旧版埋点协议
 */
public class TempOldEventDelegate {

    /**
     * Set once in the constructor and never replaced; null means no monitor was found, and then
     * every public event method is a no-op.
     */
    private final IDcMonitor mDcMonitorService;

    /**
     * volatile so that a thread seeing a non-null value in the unlocked first check of getInstance
     * also sees a fully constructed object.
     */
    private static volatile TempOldEventDelegate sTempOldEventDelegate;

    private TempOldEventDelegate() {
        mDcMonitorService = ServiceFinderProxy.findService(IDcMonitor.class);
    }

    /**
     * Builds {isRepeat: true, data: {platform, pay_type_id, role_id, server_id}}; a null role
     * leaves role_id and server_id out instead of failing.
     */
    private JSONObject createExtraWithBasicData(String platform,
                                                String payDimensionId,
                                                IPayService.Role role) {
        JSONObject object = new JSONObject();
        object.put("isRepeat", Boolean.TRUE);

        JSONObject dataObj = new JSONObject();
        dataObj.put("platform", platform);
        dataObj.put("pay_type_id", payDimensionId);
        if (role != null) {
            dataObj.put("role_id", role.roleId);
            dataObj.put("server_id", role.serverId);
        }

        object.put("data", dataObj);
        return object;
    }

    /**
     * Precondition: extra must already hold a "data" object, as every object from
     * createExtraWithBasicData does; otherwise there is no nested object to write into.
     */
    private void putData(JSONObject extra, String key, Object value) {
        extra.getJSONObject("data").put(key, value);
    }

    /**
     * 处理异常信息
     *
     * @param extra        Extra Data
     * @param throwable    异常
     * @param isPlatformPay 是否在在平台支付阶段出现
     */
    private void dealException(JSONObject extra, Throwable throwable, boolean isPlatformPay) {
        // A platform-stage failure always reports client_pay_code 1 and sdk_err_code "-1", and it
        // skips the exception-type checks below.
        if (isPlatformPay) {
            // 平台支付
            putData(extra, "client_pay_code", 1);
            putData(extra, "sdk_err_code", "-1");
            putData(extra, "sdk_err_info", ExHandleUtils.exMsg(throwable));
            return;
        }

        // 非平台支付
        if (throwable instanceof IBaseGatewayService.GatewayEx) {
            // Outside the platform stage the exception type picks the code: gateway errors give 1,
            // pay-center errors give 2, and anything else gives 3.
            putData(extra, "client_pay_code", 1);
        } else if (throwable instanceof IPayHelper.PayCenterException) {
            putData(extra, "client_pay_code", 2);
        } else {
            putData(extra, "client_pay_code", 3);
        }

        // The code and the message fall back separately, so a DcEx with a code but a null
        // describer still gets exMsg text. Example: a plain IllegalStateException gives
        // client_pay_code 3, sdk_err_code "-1" and sdk_err_info from exMsg.
        Tuple2<Integer, String> infoTuple2 = extractCodeWithMessage(throwable);
        if (infoTuple2.getItem1() != null) {
            putData(extra, "sdk_err_code", infoTuple2.getItem1());
        } else {
            putData(extra, "sdk_err_code", "-1");
        }

        if (infoTuple2.getItem2() != null) {
            putData(extra, "sdk_err_info", infoTuple2.getItem2());
        } else {
            putData(extra, "sdk_err_info", ExHandleUtils.exMsg(throwable));
        }
    }

    /**
     * 从{@link DcEx}或{@link IBusinessCodeException}中提取错误代码和错误描述信息
     *
     * @param throwable Exception
     * @return 错误代码和错误描述信息
     */
    private Tuple2<Integer, String> extractCodeWithMessage(Throwable throwable) {
        // DcEx is tested first, so an exception that is both kinds reports the DcEx code and
        // describer. Any other type yields (null, null), which dealException replaces with its
        // defaults.
        if (throwable instanceof DcEx) {
            DcEx dcEx = (DcEx) throwable;
            return new Tuple2<>(dcEx.getCode(), dcEx.getDescriber());
        } else if (throwable instanceof IBusinessCodeException) {
            IBusinessCodeException ex = (IBusinessCodeException) throwable;
            return new Tuple2<>(ex.getCode(), ex.getUserMessage());
        } else {
            return new Tuple2<>(null, null);
        }
    }

    public static TempOldEventDelegate getInstance() {
        if (sTempOldEventDelegate == null) {
            // 懒汉单例模式
            synchronized (TempOldEventDelegate.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from creating two instances.
                if (sTempOldEventDelegate == null) {
                    sTempOldEventDelegate = new TempOldEventDelegate();
                }
            }
        }
        return sTempOldEventDelegate;
    }

    public void checkOrderSuccess(String platform, String payDimensionId, IPayService.Role role, String orderId) {
        if (mDcMonitorService == null) {
            // 未找到监控服务
            return;
        }
        JSONObject extra = createExtraWithBasicData(platform, payDimensionId, role);
        putData(extra, "cp_order_id", orderId);
        mDcMonitorService.doMonitor("验证订单成功", "event_30", extra);
    }

    public void checkOrderFailed(String platform, String payDimensionId, IPayService.Role role, String orderId, Throwable throwable) {
        if (mDcMonitorService == null) {
            // 未找到监控服务
            return;
        }
        JSONObject extra = createExtraWithBasicData(platform, payDimensionId, role);
        putData(extra, "cp_order_id", orderId);
        // false selects the non-platform mapping, so the exception type decides client_pay_code.
        dealException(extra, throwable, false);
        mDcMonitorService.doMonitor("验证订单失败", "event_31", extra);
    }

    public void createOrderSuccess(String platform, String payDimensionId, IPayService.Role role, String payOrderId) {
        if (mDcMonitorService == null) {
            // 未找到监控服务
            return;
        }

        JSONObject extra = createExtraWithBasicData(platform, payDimensionId, role);
        // The pay order id goes under the same cp_order_id key that the other events use for their
        // order ids.
        putData(extra, "cp_order_id", payOrderId);

        mDcMonitorService.doMonitor("创建订单成功", "event_140", extra);
    }

    public void createOrderFailed(String platform, String payDimensionId, IPayService.Role role, Throwable throwable) {
        if (mDcMonitorService == null) {
            // 未找到监控服务
            return;
        }
        JSONObject extra = createExtraWithBasicData(platform, payDimensionId, role);
        // Unlike the other failure events, this one records no cp_order_id.
        dealException(extra, throwable, false);
        mDcMonitorService.doMonitor("创建订单失败", "event_32", extra);
    }

    public void payStart(String platform, String payDimensionId, IPayService.Role role) {
        if (mDcMonitorService == null) {
            // 未找到监控服务
            return;
        }
        // The start event carries only the platform, pay type and role data.
        JSONObject extra = createExtraWithBasicData(platform, payDimensionId, role);
        mDcMonitorService.doMonitor("开始充值", "event_24", extra);
    }

    public void purchaseSuccess(String platform, String payDimensionId, IPayService.Role role, String orderId) {
        if (mDcMonitorService == null) {
            // 未找到监控服务
            return;
        }
        JSONObject extra = createExtraWithBasicData(platform, payDimensionId, role);
        putData(extra, "cp_order_id", orderId);
        mDcMonitorService.doMonitor("充值成功", "event_26", extra);
    }

    public void purchaseFailed(String platform, String payDimensionId, IPayService.Role role, String orderId, Throwable payEx) {
        if (mDcMonitorService == null) {
            // 未找到监控服务
            return;
        }
        JSONObject extra = createExtraWithBasicData(platform, payDimensionId, role);
        putData(extra, "cp_order_id", orderId);
        // true marks a failure in the platform pay stage, so client_pay_code is always 1 and the
        // error code is "-1" whatever the exception.
        dealException(extra, payEx, true);
        mDcMonitorService.doMonitor("充值失败", "event_28", extra);
    }

    public void purchaseCanceled(String platform, String payDimensionId, IPayService.Role role, String orderId) {
        if (mDcMonitorService == null) {
            // 未找到监控服务
            return;
        }
        JSONObject extra = createExtraWithBasicData(platform, payDimensionId, role);
        putData(extra, "cp_order_id", orderId);
        mDcMonitorService.doMonitor("取消充值", "event_27", extra);
    }

    public void orderUnconsumed(String platform, String payDimensionId, IPayService.Role role, String orderId) {
        if (mDcMonitorService == null) {
            // 未找到监控服务
            return;
        }
        JSONObject extra = createExtraWithBasicData(platform, payDimensionId, role);
        putData(extra, "cp_order_id", orderId);
        mDcMonitorService.doMonitor("查询有漏单", "event_29", extra);
    }
}
