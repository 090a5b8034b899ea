/*
 * Declares the payment contract. pay and payAfterCheckUnconsumedOrder create an order for a
 * ClientProduct on behalf of a Role and complete with a PayOrderInfo. consumeOrder,
 * checkUnconsumedOrder and consumeDiscountOrder settle or inspect orders afterward. Registered
 * listeners receive lists of auto-consumed orders or discount entries. Subscription state is read
 * through querySubscribePurchaseStatus into PurchaseStatus, and two deprecated subscription calls
 * sit beside it. Failures are PayEx values from PayExFactory in the 906xxx range, and
 * getStoreRegion is the one method with a default body.
 */
package com.dc.angry.api.service.external;

import com.dc.angry.api.aop.ano.Aop;
import com.dc.angry.api.aop.ano.Aops;
import com.dc.angry.api.bean.pay.ProductLocalizePrice;
import com.dc.angry.api.bean.service.pay.data.DiscountInfo;
import com.dc.angry.api.bean.service.pay.data.PayOrderInfo;
import com.dc.angry.base.arch.AngryVoid;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.ex.IExFactory;
import com.dc.angry.base.task.ITask;

import java.util.List;
import java.util.Map;

/**
 * 用户支付接口
 */
public interface IPayService {

    @Aops(value = {
            @Aop(useString = "com.dc.angry.inner.aop.handler.SyncMethodHandler"),
            @Aop(useString = "com.dc.angry.inner.aop.handler.LogViewHandler")
    })
    ITask<PayOrderInfo> pay(ClientProduct product, Role role, String extra, Map<String, Object> params);

    @Aops(value = {
            @Aop(useString = "com.dc.angry.inner.aop.handler.SyncMethodHandler"),
            @Aop(useString = "com.dc.angry.inner.aop.handler.LogViewHandler")
    })
    ITask<PayOrderInfo> payAfterCheckUnconsumedOrder(ClientProduct product, Role role, String extra, Map<String, Object> params);

    /**
     * Unlike the other queries, this returns a plain List rather than an ITask, so the prices come
     * back directly from the call instead of through a task.
     */
    List<ProductLocalizePrice> getProductLocalizePrice(List<String> productIdList);

    /**
     * 设置回调地址
     */
    void setNotifyUrl(String customerNotifyUrl);

    ITask<PayOrderInfo> consumeOrder(String orderId);

    ITask<Boolean> checkUnconsumedOrder(String transactionId);

    /**
     * 注册自动消耗订单监听器
     */
    void registerAutoConsumeListener(Action1<List<PayOrderInfo>> listener);

    /**
     * The listener receives DiscountInfo lists, which is the same type consumeDiscountOrder
     * accepts together with a Role and a custom parameter.
     */
    void registerDiscountListener(Action1<List<DiscountInfo>> listener);

    ITask<PayOrderInfo> consumeDiscountOrder(DiscountInfo discountInfo, Role role, String customParam);

    ITask<AngryVoid> gotoSubscribeManagerPage();

    class PurchaseStatus {
        public static transient int STATUS_NONE = -1;
        public static transient int STATUS_VALID = 0;
        public static transient int STATUS_CANCELED = 1;
        public static transient int STATUS_EXPIRED = 2;

        /**
         * Holds one of the STATUS_* values above: -1 none, 0 valid, 1 canceled, 2 expired.
         */
        public int status;
        public boolean autoRenewing;
        public long purchaseTime;
        public long expirationDate;
    }

    class SubsPurchaseResult {
        public int code;
        public String message;
        public List<SubsPurchase> data;
    }

    class SubsPurchase {
        public String payId;
        public long expiryTime;
        public boolean isValid;
    }

    ITask<PurchaseStatus> querySubscribePurchaseStatus(String purchaseId);

    /**
     * @deprecated use querySubscribePurchaseStatus.
     */
    @Deprecated
    void registerSubsPurchasesLifecycleMonitor(Action1<SubsPurchaseResult> callback);

    /**
     * @deprecated use querySubscribePurchaseStatus.
     */
    @Deprecated
    ITask<Boolean> verifyProductSubscription(String productId);

    /**
     * The store's region for the user, "" when the store does not tell it (the Play Billing
     * library of this client has no such call); ProtocolService then asks the IP lookup.
     */
    default ITask<String> getStoreRegion() {
        // The lambda is itself the task: when run, it reports success with "" straight away, with
        // no store or network call, and implementations that can read a region override it.
        return await -> await.onSuccess("");
    }

    class PayEx extends DcEx {

        private PayEx(String messageString, int messageCode,
                      Throwable throwable, Integer thirdCode, String thirdMessage) {
            super(messageString, messageCode, throwable, thirdCode, thirdMessage);
        }
    }

    enum PayExFactory implements IExFactory<PayEx> {

        PAY_NOT_LOGIN(906002, "调用支付相关接口时，用户还未登录"),
        PAY_PARAM_ERROR(906001, "调用接口时，传参存在问题"),
        PAY_CONNECT_PLATFORM_FAILED(906003, "无法连接第三方平台"),
        PAY_QUERY_UNCONSUMED_ERROR(906004, "SDK调用第三平台的查询未消耗订单接口时，发生了异常"),
        PAY_PRODUCT_UNCONSUMED(906005, "检测到该商品存在未消耗订单"),
        PAY_CREATE_PCENTER_LIMITED(906006, "未成年人创建订单时，支付中心返回了金额超出限额的错误"),
        PAY_CREATE_PCENTER_ERROR(906007, "SDK向支付中心发起创建订单时，支付中心返回了失败的结果"),
        PAY_CREATE_TOKEN_ERROR(906008, "创建订单时，网关返回了Token异常的错误"),
        PAY_CREATE_GATEWAY_ERROR(906009, "创建订单时，网关请求出现了异常"),
        PAY_PURCHASE_ERROR(906010, "SDK调用第三方支付接口进行支付时，发生了异常"),
        PAY_PURCHASE_CANCELED(906011, "SDK调用第三方支付接口进行支付时，用户取消了支付操作"),
        PAY_CHECK_PCENTER_ERROR(906012, "SDK向支付中心发起验证订单时，支付中心返回了失败的结果"),
        PAY_CHECK_TOKEN_ERROR(906013, "验证订单时，网关返回了Token异常的错误"),
        PAY_PURCHASE_ID_ERROR(906021, "第三方支付成功，但是返回的purchaseId和创建订单时的不一致"),
        PAY_CHECK_GATEWAY_ERROR(906014, "验证订单时，SDK向网关发起请求，网络出现了异常"),
        PAY_CHECK_PRODUCT_ABNORMAL(906015, "验证订单时，支付中心返回2015错误，该错误说明该笔订单是异常单"),
        PAY_UNCONSUMED_CHECK_PCENTER_ERROR(906016, "未消耗订单，验证订单时，支付中心返回了失败的结果"),
        PAY_CHECK_PURCHASE_PENDING(906017, "验证订单时，支付中心返回2025错误，说明该订单是未付款的Pending状态"),
        PAY_OPEN_SUBS_MANAGER_PAGE_FAILED(906018, "打开订阅型商品管理页面失败"),
        PAY_VERIFY_SUBS_STATUS_FAILED(906019, "验证订阅商品是否处于有效期失败"),
        PAY_DISCOUNT_STATUS_ERROR(906020, "消耗积分订单时状态错误"),
        PAY_QUERY_SUBS_STATUS_FAILED(906019, "查询订阅商品状态信息失败"),
        PAY_QUERY_ORDER_ERROR(906022, "SDK创建或查询订单时，没有得到可用的订单"),
        PAY_OPERATE_NOT_SUPPORT(906998, "该操作尚不支持"),
        PAY_UNKNOWN(906999, "SDK发生了未知异常");

        private final int code;
        private final String message;

        PayExFactory(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public PayEx create(Throwable throwable, Integer thirdCode, String thirdMessage) {
            return new PayEx(message, code, throwable, thirdCode, thirdMessage);
        }

        @Override
        public PayEx create(Throwable throwable) {
            // Unlike the other service factories, this one pulls no sub-message from the
            // throwable; both the third code and the third message stay null.
            return create(throwable, null, null);
        }

        public PayEx create(Integer thirdCode) {
            return create(null, thirdCode, null);
        }

        @Override
        public PayEx create() {
            // The cast routes the call to create(Throwable), because create(null) would be
            // ambiguous with create(Integer).
            return create((Throwable) null);
        }
    }

    /**
     * Both fields start as empty strings, so a freshly built product holds "" rather than null
     * until the caller assigns values.
     */
    class ClientProduct {

        public String productId = "";
        public String productName = "";
    }

    /**
     * Every field defaults to "" instead of null. The same Role type is passed to pay,
     * consumeDiscountOrder and IDevicePushService.registerRoleToService.
     */
    class Role {
        public String roleId = "";
        public String roleName = "";
        // 角色等级
        public String roleLevel = "";
        // 角色VIP等级
        public String roleVipLevel = "";
        // 角色展示ID
        public String showId = "";
        // 服务器Id
        public String serverId = "";
        // 服务器名称
        public String serverName = "";
        // 角色标签
        public String label = "";
    }
}
