/*
 * Builds payment order requests, sends them through the gateway service, and turns each converted
 * reply into an order result or a PayCenterException, logging start, success and failure events
 * along the way. createOrder and the checkOrder overloads follow one chain: build a
 * GatewayRequestInfo in Tasker.just, send it with distributeWithConvert, map the converted data,
 * then report and rethrow in doOnError. When a consume product manager needs localized prices but
 * has no synced remote item, checkOrder records the order in dirtyOrders, a provider to orderId to
 * payId map persisted under "price_dirty_datum". onServiceStart reloads that map, and
 * sendLocalizationPriceDirtyDatum later replays the pending orders to "sync/UpdateSp", with
 * UpdateAmountAwait handling each reply. Reads and writes of dirtyOrders synchronize on this
 * instance.
 */
package com.dc.angry.inner.service.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dc.angry.abstraction.abs.exception.ExceptionUtil;
import com.dc.angry.abstraction.impl.log.AKLogger;
import com.dc.angry.abstraction.impl.log.operator.BigDataPayEventDelegate;
import com.dc.angry.abstraction.impl.log.operator.PayEventDelegate;
import com.dc.angry.abstraction.impl.log.operator.TempOldEventDelegate;
import com.dc.angry.api.bean.pay.NativeProductInfo;
import com.dc.angry.api.bean.pay.RemoteProductItem;
import com.dc.angry.api.bean.service.pay.CheckOldOrderData;
import com.dc.angry.api.bean.service.pay.CheckOrderData;
import com.dc.angry.api.bean.service.pay.CreateOrderData;
import com.dc.angry.api.bean.service.pay.QueryOrderListData;
import com.dc.angry.api.bean.service.pay.QueryOrderStatusData;
import com.dc.angry.api.bean.service.pay.UpdateAmountData;
import com.dc.angry.api.bean.service.pay.data.OrderIdOnly;
import com.dc.angry.api.bean.service.pay.data.OrderIdWithExtra;
import com.dc.angry.api.bean.service.pay.data.OrderInfo;
import com.dc.angry.api.bean.service.pay.data.OrderStatus;
import com.dc.angry.api.bean.service.pay.data.PayOrderInfo;
import com.dc.angry.api.gateway.IBaseGatewayService.GatewayEx;
import com.dc.angry.api.gateway.IBaseGatewayService.GatewayRequestInfo;
import com.dc.angry.api.interfaces.pay.IConsumeProductManager;
import com.dc.angry.api.interfaces.pay.IProductManager;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.IAccountService;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.external.IPayService;
import com.dc.angry.api.service.helper.IPayHelper;
import com.dc.angry.api.service.internal.IGatewayInnerService;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.api.service.internal.IUserService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.arch.tuple.Tuple2;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.inner.bean.SyncUpdateSpBean;
import com.dc.angry.utils.common.ConvertUtils;
import com.dc.angry.utils.common.DeviceUtil;
import com.dc.angry.utils.common.PriceUtil;
import com.dc.angry.utils.common.TypeUtil;
import com.dc.angry.utils.common.UIHandler;
import com.dc.angry.utils.log.Agl;
import com.dc.angry.utils.sp.PreferManager;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The service fields below are dereferenced without null checks, so they must be populated before
 * any request method runs.
 */
@ServiceProvider(IPayHelper.class)
public class PayHelper implements IPayHelper, IServiceLifecycle<Object> {
    public IGatewayInnerService gatewayService;
    public IPackageService packageService;
    public IPackageInnerService packageInnerService;
    public IDeviceService deviceService;
    public IAccountService accountService;
    public IUserService userService;

    /**
     * Logs the start, builds the CreateOrder request and sends it, yielding the order id with
     * extra on success. An anti-auth code throws a PayCenterException carrying the extra. Any
     * other pay-center code throws with code and info, plus the raw response body for one
     * provider. Errors that are not PayCenterException get an other-reason log in doOnError. Every
     * error is reported to the legacy and big-data delegates and then rethrown.
     */
    @Override
    public ITask<OrderIdWithExtra> createOrder(
            String provider,
            NativeProductInfo nativeProduct,
            IPayService.Role role,
            String callbackInfo,
            String sdkOrderId,
            JSONObject channelInfo,
            IProductManager productManager,
            Map<String, Object> reportParams,
            String originSdkId,
            String payNotifyUrl
    ) {
        return Tasker.just(() -> {
            PayEventDelegate.logStartCreateOrder(provider, nativeProduct, role, originSdkId);
            return buildCreateOrderRequest(
                    provider,
                    nativeProduct,
                    role,
                    callbackInfo,
                    sdkOrderId,
                    channelInfo,
                    productManager,
                    payNotifyUrl
            );
        }).taskMap(
                request -> gatewayService.distributeWithConvert(request, CreateOrderData.class)
        ).map(
                dataTuple -> {
                    // Item2 is the converted CreateOrderData. Item1 is the raw gateway response,
                    // which is used only for logging and the body extra.
                    CreateOrderData data = dataTuple.getItem2();
                    if (data.isSuccess()) {
                        OrderIdWithExtra info = data.getData();
                        PayEventDelegate.logCreateOrderSuccess(provider, nativeProduct, info.getOrder_id(), originSdkId);
                        TempOldEventDelegate.getInstance().createOrderSuccess(provider, sdkOrderId, role, info.getOrder_id());
                        BigDataPayEventDelegate.createOrderSuccess(info.getOrder_id(), reportParams, sdkOrderId);
                        return info;
                    } else if (PayCenterException.isAntiAuthFailed(data.getCode())) {
                        OrderIdWithExtra info = data.getData();
                        PayEventDelegate.logCreateOrderAuthFailed(provider, info.getOrder_id(), info.getExtra(), originSdkId);
                        throw new PayCenterException(data.getCode(), data.getInfo(), info.getExtra());
                    } else {
                        // The whole raw response is serialized so the failure log records exactly
                        // what the pay center returned.
                        String resultJson = JSON.toJSONString(dataTuple.getItem1());
                        PayEventDelegate.logCreateOrderPayCenterFailed(provider, data.getCode(), resultJson, originSdkId);
                        // Only for this provider is the raw body attached as extra.
                        // convertErrorForCreateOrder then copies it into "payload" because it is
                        // non-empty.
                        if ("douyinyouxi".equals(provider)) {
                            throw new PayCenterException(data.getCode(), data.getInfo(), dataTuple.getItem1().body);
                        } else {
                            throw new PayCenterException(data.getCode(), data.getInfo());
                        }
                    }
                }
        ).doOnError(
                throwable -> {
                    // Pay-center failures were already logged in map, so only other errors
                    // (gateway, conversion or request building) get this log, which avoids logging
                    // them twice.
                    if (!(throwable instanceof PayCenterException)) {
                        PayEventDelegate.logCreateOrderOtherReasonFailed(provider, originSdkId, throwable.getMessage());
                    }
                    TempOldEventDelegate.getInstance().createOrderFailed(provider, sdkOrderId, role, throwable);
                    BigDataPayEventDelegate.createOrderFailed(throwable, reportParams, sdkOrderId);
                    // Returning Tasker.error keeps the failure propagating to the caller after it
                    // has been reported.
                    return Tasker.error(throwable);
                }
        ).toTask();
    }

    @Override
    public ITask<PayOrderInfo> checkOrder(
            String provider,
            String originReceipt,
            String orderId,
            String targetReceipt,
            String signature,
            String receipt,
            String url,
            IProductManager productManager,
            IPayService.Role role,
            Map<String, Object> reportParams,
            String originSdkId,
            String sdkOrderId
    ) {
        // Packs the signature, receipt and order id into the body shape the url endpoint expects,
        // then delegates to the body-based overload.
        JSONObject body = new JSONObject();
        body.put("sign", signature);
        body.put("receipt", receipt);
        body.put("dc_order_id", orderId);
        return checkOrder(
                provider,
                originReceipt,
                orderId,
                targetReceipt,
                body,
                url,
                productManager,
                role,
                reportParams,
                originSdkId
        );
    }

    /**
     * Verifies a purchase at url. The caller's body object is modified in place: locale price
     * fields may be added before it is sent. On success it returns a PayOrderInfo with the order
     * id and test flag, plus the amount and currency from PriceUtil.amount when the product is
     * known. On failure it throws a PayCenterException. Error reporting mirrors createOrder.
     */
    @Override
    public ITask<PayOrderInfo> checkOrder(
            String provider,
            String originReceipt,
            String orderId,
            String targetReceipt,
            JSONObject body,
            String url,
            IProductManager productManager,
            IPayService.Role role,
            Map<String, Object> reportParams,
            String originSdkId
    ) {
        return Tasker.just(() -> {
            // This conversion feeds only the start log; map and doOnError convert the product
            // again for their own use.
            NativeProductInfo nativeProduct = productManager.convertAsNativeProduct(targetReceipt);
            PayEventDelegate.logStartCheckOrder(provider, nativeProduct, orderId, originSdkId);
            if (productManager instanceof IConsumeProductManager) {
                IConsumeProductManager consumeProductManager = (IConsumeProductManager) productManager;
                RemoteProductItem remoteProductItem = consumeProductManager.getRemoteProductByPayId(targetReceipt);
                // Puts sp_price_status 1 into body when localized prices are needed.
                // putRemotePriceInfo may later overwrite it with 2 or 3.
                boolean isNeedSendLocalePrice = markLocalePriceStatus(consumeProductManager, body);
                if (isNeedSendLocalePrice) {
                    // Remote price fields are sent only when the product list is synced and this
                    // pay id has a remote item. Otherwise the order is stored as dirty so
                    // sendLocalizationPriceDirtyDatum can upload its price later. The check
                    // request still goes out with status 1 and no price fields.
                    if (consumeProductManager.isProductUpdated() && remoteProductItem != null) {
                        // 从远端同步到数据，放入请求
                        putRemotePriceInfo(body, remoteProductItem);
                    } else {
                        // 远端未同步到数据，记录下来放入脏数据
                        saveDirtyOrder(provider, orderId, targetReceipt);
                        Agl.d("gcc:  insert dirty order data {provider:" + provider + ", orderId:" + orderId + ", payId:" + targetReceipt + "}");
                        AKLogger.warn("支付流水上传失败：{provider:" + provider + ", orderId:" + orderId + ", payId:" + targetReceipt + "}");
                    }
                }
            }
            GatewayRequestInfo requestInfo = new GatewayRequestInfo();
            requestInfo.servicePath = "thirdpartcenter";
            requestInfo.httpPath = url;
            requestInfo.setBody(body.toJSONString());
            return requestInfo;
        }).taskMap(
                requestInfo -> gatewayService.distributeWithConvert(requestInfo, CheckOrderData.class)
        ).map(
                dataTuple -> {
                    CheckOrderData data = dataTuple.getItem2();
                    // Defaults to true for managers that are not consume managers, so their
                    // priceFromLocalConfig is false. For a consume manager, priceFromLocalConfig
                    // is true when remote products had not been updated at reply time.
                    boolean isConsumeConfig = true;
                    if (productManager instanceof IConsumeProductManager) {
                        isConsumeConfig = ((IConsumeProductManager) productManager).isProductUpdated();
                    }
                    NativeProductInfo nativeProductInfo = productManager.convertAsNativeProduct(targetReceipt);
                    if (data.isSuccess()) {
                        boolean test_state = false;
                        // A successful reply may have no data. The test flag then stays false, the
                        // order id becomes "" and the subscribe status becomes 0.
                        if (data.getData() != null) {
                            test_state =  data.getData().isIs_test();
                            Agl.i("PayHelper data is_test : %s", test_state);
                        }
                        PayEventDelegate.logCheckOrderSuccess(provider, nativeProductInfo, orderId, originSdkId, test_state);
                        TempOldEventDelegate.getInstance().checkOrderSuccess(provider, originReceipt, role, orderId);
                        BigDataPayEventDelegate.checkOrderSuccess(orderId, reportParams, originReceipt);
                        if (nativeProductInfo != null) {
                            // Returns a pair of amount and currency chosen by PriceUtil from the
                            // config and remote values. The choice rule lives in PriceUtil.
                            Tuple2<Float, String> amount = PriceUtil.amount(
                                    nativeProductInfo.configAmount,
                                    nativeProductInfo.remoteAmount,
                                    nativeProductInfo.configCurrency,
                                    nativeProductInfo.remoteCurrency
                            );
                            return new PayOrderInfo(
                                    data.getData() == null ? "" : ConvertUtils.notNull(data.getData().getOrder_id()), // 返回避免NPE
                                    test_state,
                                    data.getData() == null ? 0 : data.getData().getSubscribe_status(),
                                    amount.getItem1(),
                                    amount.getItem2(),
                                    !isConsumeConfig
                            );
                        } else {
                            // Without product info the result carries only the order id and test
                            // flag, plus the local-config price flag set just below.
                            PayOrderInfo payOrderInfo = new PayOrderInfo(
                                    data.getData() == null ? "" : ConvertUtils.notNull(data.getData().getOrder_id()), // 返回避免NPE
                                    test_state
                            );
                            payOrderInfo.setPriceFromLocalConfig(!isConsumeConfig);
                            return payOrderInfo;
                        }
                    } else {
                        String resultJson = JSON.toJSONString(dataTuple.getItem1());
                        PayEventDelegate.logCheckOrderPayCenterFailed(provider, nativeProductInfo, data.getCode(), resultJson, orderId, originSdkId);
                        throw new PayCenterException(data.getCode(), data.getInfo());
                    }
                }
        ).doOnError(
                throwable -> {
                    if (!(throwable instanceof PayCenterException)) {
                        // The product is converted again because the failure may have happened
                        // before or during the first step's conversion.
                        NativeProductInfo nativeProduct = productManager.convertAsNativeProduct(targetReceipt);
                        PayEventDelegate.logCheckOrderOtherReasonFailed(provider, nativeProduct, orderId, originSdkId, throwable.getMessage());
                    }
                    TempOldEventDelegate.getInstance().checkOrderFailed(provider, originReceipt, role, orderId, throwable);
                    BigDataPayEventDelegate.checkOrderFailed(orderId, throwable, reportParams, originReceipt);
                    return Tasker.error(throwable);
                }
        ).toTask();
    }

    /**
     * Older verification path that posts a form-style body to "transcenter"/"sync" and reads
     * errCode and msg from the reply. nativeProduct must be non-null because its amounts are read
     * on success without a check. Only PayEventDelegate events are logged here; no legacy or
     * big-data reports are sent.
     */
    @Override
    public ITask<PayOrderInfo> checkOldOrder(
            String sign,
            String receipt,
            String orderId,
            NativeProductInfo nativeProduct
    ) {
        return Tasker.just(() -> {
            PayEventDelegate.logStartCheckOrder("oldType", nativeProduct, orderId, "");
            StringBuilder post = new StringBuilder();
            post.append("receipt=");
            post.append(receipt);
            post.append("&");
            post.append("sign=");
            // Only the sign is URL-encoded and the receipt is appended as is. URLEncoder turns '+'
            // into "%2B", so sign "a+b" with receipt "r1" gives "receipt=r1&sign=a%2Bb".
            post.append(URLEncoder.encode(sign));
            GatewayRequestInfo requestInfo = new GatewayRequestInfo();
            requestInfo.servicePath = "transcenter";
            requestInfo.httpPath = "sync";
            requestInfo.setBody(post.toString());
            return requestInfo;
        }).taskMap(
                requestInfo -> gatewayService.distributeWithConvert(requestInfo, CheckOldOrderData.class)
        ).map(
                dataTuple -> {
                    CheckOldOrderData data = dataTuple.getItem2();
                    if (data.isSuccess()) {
                        PayEventDelegate.logCheckOrderSuccess("oldType", nativeProduct, orderId, "", data.isIs_test());
                        Agl.i("PayHelper is_test : %s", data.isIs_test());
                        Tuple2<Float, String> amount = PriceUtil.amount(
                                nativeProduct.configAmount,
                                nativeProduct.remoteAmount,
                                nativeProduct.configCurrency,
                                nativeProduct.remoteCurrency
                        );
                        return new PayOrderInfo(ConvertUtils.notNull(data.getOrderId()), // 返回避免NPE
                                data.isIs_test(),
                                amount.getItem1(),
                                amount.getItem2()
                        );
                    } else {
                        String resultJson = JSON.toJSONString(dataTuple.getItem1());
                        PayEventDelegate.logCheckOrderPayCenterFailed("oldType", nativeProduct, data.getErrCode(), resultJson, orderId, "");
                        throw new PayCenterException(data.getErrCode(), data.getMsg());
                    }
                }
        ).doOnError(
                throwable -> {
                    if (!(throwable instanceof PayCenterException)) {
                        PayEventDelegate.logCheckOrderOtherReasonFailed("oldType", nativeProduct, orderId, "", throwable.getMessage());
                    }
                    return Tasker.error(throwable);
                }
        ).toTask();
    }

    @Override
    public ITask<List<OrderInfo>> queryOrderInfoList(String originReceipt, List<String> orderIds) {
        // Joins the ids with commas, so ["A","B"] is sent as "A,B" and an empty list as "".
        return Tasker.just(() -> {
            StringBuilder temp = new StringBuilder();
            for (String order : orderIds) {
                temp.append(order);
                temp.append(",");
            }
            // Drops the trailing comma left by the loop. The length guard keeps an empty list from
            // failing here.
            if (temp.length() > 0) {
                temp.deleteCharAt(temp.length() - 1);
            }
            GatewayRequestInfo requestInfo = new GatewayRequestInfo();
            requestInfo.servicePath = "thirdpartcenter";
            requestInfo.httpPath = "order/QueryOrder";
            JSONObject object = new JSONObject();
            object.put("order_ids", temp.toString());
            requestInfo.setBody(object.toJSONString());
            return requestInfo;
        }).taskMap(
                requestInfo -> gatewayService.distributeWithConvert(requestInfo, QueryOrderListData.class)
        ).map(
                dataTuple -> {
                    QueryOrderListData data = dataTuple.getItem2();
                    // A successful reply with no data or no order list counts as a failure and
                    // throws with the reply's code and info.
                    if (data.isSuccess() && data.getData() != null && data.getData().getOrder_info() != null) {
                        List<OrderInfo> list = data.getData().getOrder_info();
                        if (list != null && !list.isEmpty()) {
                            // Each returned order is tagged with originReceipt as its provider,
                            // because the query reply does not say which provider it came from.
                            for (OrderInfo orderInfo : list) {
                                orderInfo.setProvider(originReceipt);
                            }
                        } else {
                            // An empty list is swapped for a new ArrayList, so callers get a
                            // non-null list on success.
                            list = new ArrayList<>();
                        }
                        return list;
                    } else {
                        throw new PayCenterException(data.getCode(), data.getInfo());
                    }
                }
        ).toTask();
    }

    @Override
    public ITask<OrderStatus> queryOrderStatus(String orderId, String originReceipt) {
        // Looks up one order's status by sp_order_id and pay_id. A successful reply without data
        // is treated as a failure.
        return Tasker.just(() -> {
            GatewayRequestInfo requestInfo = new GatewayRequestInfo();
            requestInfo.servicePath = "thirdpartcenter";
            requestInfo.httpPath = "order/QueryOrderStatusSpOrderId";
            JSONObject object = new JSONObject();
            object.put("sp_order_id", orderId);
            object.put("pay_id", originReceipt);
            requestInfo.setBody(object.toJSONString());
            return requestInfo;
        }).taskMap(
                requestInfo -> gatewayService.distributeWithConvert(requestInfo, QueryOrderStatusData.class)
        ).map(
                dataTuple -> {
                    QueryOrderStatusData data = dataTuple.getItem2();
                    if (data.isSuccess() && data.getData() != null) {
                        return data.getData();
                    } else {
                        throw new PayCenterException(data.getCode(), data.getInfo());
                    }
                }
        ).toTask();
    }

    @Override
    public ITask<OrderIdOnly> simpleCheckOrder(String sign, String receipt, String url) {
        // Posts only sign and receipt, with no locale price fields and no event logging. It
        // returns the reply data as is, which can be null on success.
        JSONObject object = new JSONObject();
        object.put("sign", sign);
        object.put("receipt", receipt);
        return Tasker.just(() -> {
            GatewayRequestInfo requestInfo = new GatewayRequestInfo();
            requestInfo.servicePath = "thirdpartcenter";
            requestInfo.httpPath = url;
            requestInfo.setBody(object.toJSONString());
            return requestInfo;
        }).taskMap(
                requestInfo -> gatewayService.distributeWithConvert(requestInfo, CheckOrderData.class)
        ).map(
                dataTuple -> {
                    CheckOrderData data = dataTuple.getItem2();
                    if (data.isSuccess()) {
                        return data.getData();
                    } else {
                        throw new PayCenterException(data.getCode(), data.getInfo());
                    }
                }
        ).toTask();
    }

    /**
     * Pending orders whose localized price was not uploaded, keyed provider then orderId to payId.
     * Guarded by this instance's monitor and replaced wholesale by mergeLoadedDirtyOrders.
     */
    public Map<String, Map<String, String>> dirtyOrders = new HashMap<>();
    public static final String SYNC_UPDATE_SP = "sync_update_sp";
    /**
     * One permit, so at most one replay of dirty orders runs at a time across all providers. It is
     * released when the last order of a run finishes, or at once when nothing is pending.
     */
    public final Semaphore syncSemaphore = new Semaphore(1);

    @Override
    public void onServiceLoad(Object params) {
        // NOP
    }

    @Override
    public void onServiceStart() {
        // Reads the stored pending orders at once, before an order check can rewrite them, and
        // parses them off the main thread.
        String dirty = PreferManager.get("price_dirty_datum", "");
        UIHandler.INSTANCE.runOnSubThread(
                () -> {
                    try {
                        // An empty stored string still goes through the merge, so orders recorded
                        // in memory before loading are kept and persisted.
                        if (!TextUtils.isEmpty(dirty)) {
                            SyncUpdateSpBean bean = new SyncUpdateSpBean();
                            // Builds the Map<String, Map<String, String>> type for fastjson so the
                            // nested values parse as string maps.
                            Type datum = TypeUtil.createPType(Map.class, String.class, TypeUtil.createPType(Map.class, String.class, String.class));
                            Map<String, Map<String, String>> loaded = JSON.parseObject(dirty, datum);
                            mergeLoadedDirtyOrders(loaded);
                            bean.process = "all_sp_info";
                            // The raw stored string is logged as an "all_sp_info" event for
                            // tracing.
                            bean.allSpInfo = dirty;
                            logSyncSummary(bean);
                        } else {
                            mergeLoadedDirtyOrders(new HashMap<>());
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        // On a parse failure the stored data is cleared and only in-memory orders
                        // survive. Holding the monitor keeps this clear from interleaving with
                        // saveDirtyPriceData.
                        synchronized (this) {
                            PreferManager.set("price_dirty_datum", "");
                            mergeLoadedDirtyOrders(new HashMap<>());
                        }
                    }
                }
        );
    }

    /**
     * Copies orders recorded in memory before loading finished into the loaded map, then makes the
     * loaded map the live one. An in-memory entry wins over a stored entry with the same provider
     * and order id; for example, stored {p:{o1:x}} plus memory {p:{o2:y}} gives {p:{o1:x,o2:y}}.
     * loaded must be mutable. It saves only when memory had entries, since otherwise the stored
     * copy is already current.
     */
    private synchronized void mergeLoadedDirtyOrders(Map<String, Map<String, String>> loaded) {
        boolean hadPending = dirtyOrders != null && !dirtyOrders.isEmpty();
        if (hadPending) {
            for (Map.Entry<String, Map<String, String>> entry : dirtyOrders.entrySet()) {
                Map<String, String> payIds = loaded.get(entry.getKey());
                if (payIds == null) {
                    payIds = new HashMap<>();
                    loaded.put(entry.getKey(), payIds);
                }
                payIds.putAll(entry.getValue());
            }
        }
        dirtyOrders = loaded;
        if (hadPending) {
            saveDirtyPriceData();
        }
    }

    @Override
    public void onServiceUnload() {
        // NOP
    }

    /**
     * Serializes the whole map, logs it as "save_sp_info" and overwrites the stored copy. An empty
     * map is stored as "{}", which onServiceStart parses back into an empty map.
     */
    public final synchronized void saveDirtyPriceData() {
        if (dirtyOrders == null) {
            return;
        }
        SyncUpdateSpBean bean = new SyncUpdateSpBean();
        bean.process = "save_sp_info";
        bean.saveSpInfo = JSON.toJSONString(dirtyOrders);
        logSyncSummary(bean);
        PreferManager.set("price_dirty_datum", bean.saveSpInfo);
    }

    /**
     * Adds or overwrites orderId to payId under the provider and persists at once. Recording the
     * same order twice keeps the later payId.
     */
    public final synchronized void saveDirtyOrder(String provider, String orderId, String targetReceipt) {
        Map<String, String> payIds = dirtyOrders.get(provider);
        if (payIds == null) {
            payIds = new HashMap<>();
        }
        payIds.put(orderId, targetReceipt);
        dirtyOrders.put(provider, payIds);
        //及时更新到本地
        saveDirtyPriceData();
    }

    /**
     * Turns a PayCenterException into PAY_CREATE_PCENTER_ERROR with its code and user message. A
     * GatewayEx with code 904004 that ExceptionUtil reports as a token error becomes
     * PAY_CREATE_TOKEN_ERROR with the plugin code and message. Any other GatewayEx becomes
     * PAY_CREATE_GATEWAY_ERROR. Any other throwable is returned unchanged.
     */
    @Override
    public Throwable convertErrorForCreateOrder(Throwable throwable) {
        if (throwable instanceof PayCenterException) {
            PayCenterException exp = (PayCenterException) throwable;
            IPayService.PayEx payEx = IPayService.PayExFactory.PAY_CREATE_PCENTER_ERROR.create(
                    throwable,
                    exp.getCode(),
                    exp.getUserMessage()
            );
            // For anti-auth codes the extra is always put under "payload", even when empty or
            // null. For other codes it is put only when non-empty.
            if (PayCenterException.isAntiAuthFailed(payEx.getPluginCode())) {
                payEx.getExtra().put("payload", exp.getExtra());
            } else {
                if (!TextUtils.isEmpty(exp.getExtra())) {
                    payEx.getExtra().put("payload", exp.getExtra());
                }
            }
            return payEx;
        } else if (throwable instanceof GatewayEx) {
            GatewayEx exp = (GatewayEx) throwable;
            if (exp.getCode() == 904004 && ExceptionUtil.isGatewayTokenError(exp)) {
                return IPayService.PayExFactory.PAY_CREATE_TOKEN_ERROR.create(
                        exp,
                        exp.getPluginCode(),
                        exp.getPluginMessage()
                );
            }
            return IPayService.PayExFactory.PAY_CREATE_GATEWAY_ERROR.create(
                    exp,
                    exp.getCode(),
                    exp.getDescriber()
            );
        }

        return throwable;
    }

    /**
     * Same mapping as convertErrorForCreateOrder with the check-order factories, except that
     * pay-center codes 2015 and 2025 get PAY_CHECK_PRODUCT_ABNORMAL and PAY_CHECK_PURCHASE_PENDING
     * instead of the generic pay-center error.
     */
    @Override
    public Throwable convertErrorForCheckOrder(Throwable throwable) {
        if (throwable instanceof PayCenterException) {
            PayCenterException exp = (PayCenterException) throwable;
            if(exp.getCode() == 2015){
                return IPayService.PayExFactory.PAY_CHECK_PRODUCT_ABNORMAL.create(
                        throwable,
                        exp.getCode(),
                        exp.getUserMessage()
                );
            }else if(exp.getCode() == 2025){
                return IPayService.PayExFactory.PAY_CHECK_PURCHASE_PENDING.create(
                        throwable,
                        exp.getCode(),
                        exp.getUserMessage()
                );
            }
            return IPayService.PayExFactory.PAY_CHECK_PCENTER_ERROR.create(
                    throwable,
                    exp.getCode(),
                    exp.getUserMessage()
            );
        } else if (throwable instanceof GatewayEx) {
            GatewayEx exp = (GatewayEx) throwable;
            if (exp.getCode() == 904004 && ExceptionUtil.isGatewayTokenError(exp)) {
                return IPayService.PayExFactory.PAY_CHECK_TOKEN_ERROR.create(
                        exp,
                        exp.getPluginCode(),
                        exp.getPluginMessage()
                );
            }
            return IPayService.PayExFactory.PAY_CHECK_GATEWAY_ERROR.create(
                    exp,
                    exp.getCode(),
                    exp.getDescriber()
            );
        }

        return throwable;
    }

    /**
     * Replays a provider's pending orders on a background thread. Each order with a local product
     * entry is sent to "sync/UpdateSp" with order_id and remote price fields, 50 ms apart.
     * atomicInteger counts orders not yet finished. Whichever finishes last (a skipped order here,
     * or a reply in UpdateAmountAwait) saves the map, logs "end" and releases the semaphore.
     * Orders whose pay id is missing from localProductInfos are skipped and stay pending.
     */
    @Override
    public void sendLocalizationPriceDirtyDatum(
            String provider,
            Map<String, RemoteProductItem> localProductInfos,
            String type
    ) {
        UIHandler.INSTANCE.runOnSubThread(
                () -> {
                    try {
                        // Blocks until any earlier replay, for any provider, has released the
                        // permit.
                        syncSemaphore.acquire();
                    } catch (Exception ignore) {

                    }

                    Map<String, String> payIds;
                    synchronized (this) {
                        payIds = dirtyOrders.get(provider);
                    }
                    // Nothing pending for this provider, so the permit is returned straight away
                    // and no events are logged.
                    if (payIds == null || payIds.size() == 0) {
                        syncSemaphore.release();
                        return;
                    }
                    Set<String> orderIds;
                    synchronized (this) {
                        // Copies the keys so the loop is not disturbed when UpdateAmountAwait
                        // removes finished orders from payIds.
                        orderIds = new HashSet<>(payIds.keySet());
                    }

                    SyncUpdateSpBean bean = new SyncUpdateSpBean();
                    // The traceId from this bean's hash ties together the log events of one run.
                    // Each per-order bean is built from this one.
                    bean.traceId = bean.hashCode();
                    bean.type = type;
                    bean.provider = provider;
                    bean.totalCount = orderIds.size();
                    logSyncSummary(bean);

                    // Starts at the order count. For example, with three orders where two are
                    // skipped, the counter reaches 1, and the one reply takes it to 0 and ends the
                    // run.
                    final AtomicInteger atomicInteger = new AtomicInteger(orderIds.size());
                    for (String orderId : orderIds) {
                        String payId = payIds.get(orderId);
                        RemoteProductItem remoteProductItem = localProductInfos.get(payId);
                        SyncUpdateSpBean temp = new SyncUpdateSpBean(bean);
                        temp.process = "process";
                        temp.orderId = orderId;
                        temp.payId = payId;
                        if (remoteProductItem == null) {
                            // A skipped order counts as finished. If it is the last one, this
                            // branch must do the end work, because no reply will arrive to do it.
                            int count = atomicInteger.decrementAndGet();
                            temp.info = "remoteProductItem == null";
                            temp.sysTime = System.currentTimeMillis();
                            logSyncSummary(temp);

                            if (count <= 0) {
                                saveDirtyPriceData();
                                temp.process = "end";
                                temp.sysTime = System.currentTimeMillis();
                                logSyncSummary(temp);
                                syncSemaphore.release();
                            }
                            continue;
                        }
                        GatewayRequestInfo requestInfo = new GatewayRequestInfo();
                        requestInfo.servicePath = "thirdpartcenter";
                        requestInfo.httpPath = "sync/UpdateSp";
                        JSONObject data = new JSONObject();
                        data.put("order_id", orderId);
                        putRemotePriceInfo(data, remoteProductItem);
                        final String body = data.toJSONString();
                        requestInfo.setBody(body);

                        // The callback gets the shared counter, the key snapshot and the live
                        // payIds map, so it can remove its order and detect the last finisher.
                        UpdateAmountAwait await = new UpdateAmountAwait(this, temp, orderIds,
                                atomicInteger, payIds, orderId, provider, body);
                        gatewayService.distributeWithConvert(
                                requestInfo, UpdateAmountData.class
                        ).await(await);
                        // Pauses 50 ms between requests so they are spaced out instead of sent in
                        // a burst.
                        UIHandler.INSTANCE.sleep(50);
                    }
                }
        );
    }

    public final boolean markLocalePriceStatus(
            IConsumeProductManager pm,
            JSONObject data
    ) {
        // Returns the manager's flag and, when it is set, marks the body with sp_price_status 1.
        boolean isNeed = pm.isNeedSendLocalePrice();
        if (isNeed) {
            putPriceStatus(data, 1);
        }
        return isNeed;
    }

    public final void putPriceStatus(JSONObject data, int status) {
        data.put("sp_price_status", status);
    }

    /**
     * Assembles the CreateOrder body. The amount is sent as the text of configAmount, the payload
     * becomes "" when callbackInfo is null, and notify_url is added only when non-empty. Without
     * channelInfo, the channel defaults to a JSON string holding goods_name. Localized price
     * fields follow the same rules as checkOrder.
     */
    public final GatewayRequestInfo buildCreateOrderRequest(
            String provider,
            NativeProductInfo nativeProduct,
            IPayService.Role role,
            String callbackInfo,
            String sdkOrderId,
            JSONObject channelInfo,
            IProductManager productManager,
            String payNotifyUrl
    ) {
        JSONObject object = new JSONObject();
        object.put("user_id", userService.getUserId());
        object.put("role_id", role.roleId);
        object.put("server_id", role.serverId);
        object.put("product_id", nativeProduct.productId);
        object.put("sp_product_id", nativeProduct.configPayId);
        object.put("pay_id", sdkOrderId);
        object.put("amount", String.valueOf(nativeProduct.configAmount));
        object.put("currency", nativeProduct.configCurrency);
        object.put("device_id", deviceService.getDcDeviceId());
        object.put("payload", callbackInfo == null ? "" : callbackInfo);
        if (!TextUtils.isEmpty(payNotifyUrl)) {
            object.put("notify_url", payNotifyUrl);
        }
        // Sends the enum ordinal, so reordering the product type constants changes the value the
        // server receives.
        object.put("product_kind", nativeProduct.productType.ordinal());
        if(channelInfo == null) {
            JSONObject tempObject = new JSONObject();
            tempObject.put("goods_name", nativeProduct.productName);
            object.put("channel", tempObject.toJSONString());
        } else {
            object.put("channel", channelInfo.toJSONString());
        }

        JSONObject temp = DeviceUtil.packetDeviceInfo();
        // Concatenates amount and currency with no separator; an amount of 6.0 and currency USD
        // give "6.0USD".
        temp.put("remote_amount_currency", nativeProduct.remoteAmount + nativeProduct.remoteCurrency);
        object.put(
                "reserve",
                temp.toString()
        );
        if (productManager instanceof IConsumeProductManager) {
            IConsumeProductManager pm = (IConsumeProductManager) productManager;
            boolean isNeedSendLocalePrice = markLocalePriceStatus(pm, object);
            if (isNeedSendLocalePrice) {
                // Unlike checkOrder, an unsynced or missing remote item is not stored as dirty
                // here. putRemotePriceInfo ignores a null item, which leaves status 1.
                if (pm.isProductUpdated()) {
                    RemoteProductItem item = pm.getRemoteProductByPayId(nativeProduct.configPayId);
                    putRemotePriceInfo(object, item);
                }
            }
        }

        GatewayRequestInfo requestInfo = new GatewayRequestInfo();
        requestInfo.servicePath =  "thirdpartcenter";
        requestInfo.httpPath = "order/CreateOrder";
        requestInfo.setBody(object.toJSONString());
        return requestInfo;
    }

    /**
     * Picks which price fields to send. If the amount is not from remote, it sends
     * sp_currency_amount with status 3 only when the price is from remote, and otherwise adds
     * nothing. If the amount is from remote and parses as a float, it sends sp_amount and
     * sp_currency with status 2. If parsing fails, including on null, it drops those keys and
     * falls back to the price with status 3. The status overwrites any earlier 1.
     */
    public final void putRemotePriceInfo(JSONObject body, RemoteProductItem remoteProductItem) {
        if (remoteProductItem == null) {
            return;
        }
        if (!remoteProductItem.isAmountUpdateFromRemote()) {
            if (remoteProductItem.isPriceUpdateFromRemote()) {
                body.put("sp_currency_amount", remoteProductItem.getPrice());
                putPriceStatus(body, 3);
            }
            return;
        }

        try {
            // The parse only checks that the amount is numeric; the original string is what gets
            // sent.
            Float.parseFloat(remoteProductItem.getAmount());
            body.put("sp_amount", remoteProductItem.getAmount());
            body.put("sp_currency", remoteProductItem.getCurrency());
            putPriceStatus(body, 2);
        } catch (Exception e) {
            body.remove("sp_amount");
            body.remove("sp_currency");
            body.put("sp_currency_amount", remoteProductItem.getPrice());
            putPriceStatus(body, 3);
        }
    }

    public final void logSyncSummary(Object bean) {
        // Round-trips the bean through JSON to get a JSONObject for the "summary" event under
        // SYNC_UPDATE_SP.
        JSONObject object = JSON.parseObject(JSON.toJSONString(bean));
        AKLogger.event(SYNC_UPDATE_SP, "summary", object);
    }

}
