/*
 * Declares the payment-center helper: creating orders, querying order info and status, verifying
 * purchases, and reporting localized prices. All remote work is returned as ITask.
 * PayCenterException carries the pay center's code, message and optional extra text. The two
 * convertError methods turn raw failures into errors for the check and create flows.
 */
package com.dc.angry.api.service.helper;

import com.alibaba.fastjson.JSONObject;
import com.dc.angry.api.bean.pay.NativeProductInfo;
import com.dc.angry.api.bean.pay.RemoteProductItem;
import com.dc.angry.api.bean.service.pay.data.OrderIdOnly;
import com.dc.angry.api.bean.service.pay.data.OrderIdWithExtra;
import com.dc.angry.api.bean.service.pay.data.OrderInfo;
import com.dc.angry.api.bean.service.pay.data.OrderStatus;
import com.dc.angry.api.bean.service.pay.data.PayOrderInfo;
import com.dc.angry.api.interfaces.pay.IProductManager;
import com.dc.angry.api.service.external.IPayService;
import com.dc.angry.base.ex.IBusinessCodeException;
import com.dc.angry.base.task.ITask;

import java.util.List;
import java.util.Map;

public interface IPayHelper {

    class PayCenterException extends RuntimeException implements IBusinessCodeException {

        private final Integer code;
        private final String msg;
        /**
         * extra is the only non-final field; it stays null when the two-argument constructor is
         * used.
         */
        private String extra;

        public PayCenterException(Integer code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public PayCenterException(Integer code, String msg, String extra) {
            this.code = code;
            this.msg = msg;
            this.extra = extra;
        }

        @Override
        public Integer getCode() {
            return code;
        }

        @Override
        public String getUserMessage() {
            return msg;
        }

        public String getExtra() {
            return extra;
        }

        // 是否为防沉迷失败的错误码
        public static boolean isAntiAuthFailed(int code) {
            // The bounds are inclusive, so codes 1000 and 1007 both return true, while 999 and
            // 1008 return false.
            return 1000 <= code && code <= 1007;
        }
    }

    /**
     * This is a shared constant order id of "-1", visible to every implementer and caller of the
     * interface.
     */
    String unExistOrderId = "-1";

    Throwable convertErrorForCheckOrder(Throwable throwable);
    Throwable convertErrorForCreateOrder(Throwable throwable);

    ITask<OrderIdWithExtra> createOrder(String userId, NativeProductInfo product,
                                        IPayService.Role role, String serverZoneId,
                                        String ext, JSONObject jsonObject,
                                        IProductManager productManager,
                                        Map<String, Object> customerParams,
                                        String channelId,
                                        String currency);

    ITask<List<OrderInfo>> queryOrderInfoList(final String userId,
                                               final List<String> orderIdList);

    ITask<OrderStatus> queryOrderStatus(String userId, final String productId);

    ITask<PayOrderInfo> checkOrder(final String userId, final String productId,
                                      final String purchaseOid, final String dcOid,
                                      final JSONObject extra, final String payload,
                                      IProductManager productManager,
                                      IPayService.Role role,
                                      Map<String, Object> customerParams,
                                      String currency);

    /**
     * This deprecated overload verifies a purchase from a token, uid, package name and signature
     * instead of the purchase and dc order ids; it also takes a channel id.
     */
    @Deprecated
    ITask<PayOrderInfo> checkOrder(final String userId, final String productId,
                                      String purchaseToken, String uid, String packageName,
                                      final String signature,
                                      final String payload,
                                      IProductManager productManager,
                                      IPayService.Role role,
                                      Map<String, Object> customerParams,
                                      String channelId,
                                      String currency);

    ITask<PayOrderInfo> checkOldOrder(String dcOrderId, String appKey, String secret, NativeProductInfo nativeProductInfo);

    ITask<OrderIdOnly> simpleCheckOrder(String purchaseOid, String orderId, String productId);


    void sendLocalizationPriceDirtyDatum(String appID, Map<String, RemoteProductItem> remoteProductItemMap, String currencyString);
}
