/*
 * Opens the customer-service window for a user described by CustomerInfo. The unread-message count
 * is available in two ways: polled through getUnreadMsgCount, or pushed through
 * registerUnreadCountListener. Failures, such as querying before the service is initialized, use
 * CustomerServiceExFactory with codes 909001, 909002 and 909999.
 */
package com.dc.angry.api.service.external;

import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.ex.IExFactory;
import com.dc.angry.base.task.ITask;

import java.util.Map;

public interface ICustomerService {

    /**
     * Every string field defaults to "" rather than null, except entranceId, which starts as
     * "DC100".
     */
    class CustomerInfo {
        public String uid = "";
        //角色名
        public String roleName = "";
        //角色ID
        public String roleId = "";
        public String serverId = "";
        public String serverName = "";
        //VIP等级
        public String vip = "";
        //充值金额
        public String recharge = "";
        //用户语言
        public String language = "";
        //服务标题
        public String title = "";
        public String showId = "";
        public String entranceId = "DC100";
        /**
         * Only a default of false is set here; nothing shown changes it.
         */
        public boolean isFromCache = false;
    }

    enum CustomerServiceExFactory implements IExFactory<CustomerServiceEx> {
        CUSTOMER_SERVICE_NOT_INIT(909001,"调用获取未读消息数量接口时，客户服务还未初始化"),
        CUSTOMER_UNREAD_MESSAGE_ERROR(909002,"调用获取未读消息数量接口时，发生了异常"),

        CUSTOMER_UNKNOWN_ERROR(909999,"SDK发生了未知异常")
        ;

        private final int code;
        private final String message;

        CustomerServiceExFactory(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public CustomerServiceEx create(Throwable ex, Integer extraCode, String extraMsg) {
            return new CustomerServiceEx(message,code,ex,extraCode,extraMsg);
        }

        @Override
        public CustomerServiceEx create(Throwable ex) {
            // As in the ad factory, extraMsg is pulled from the cause through
            // DcEx.extractSubMessage.
            return create(ex,null, DcEx.extractSubMessage(ex));
        }

        @Override
        public CustomerServiceEx create() {
            return create(null);
        }
    }
    /**
     * The private constructor means only CustomerServiceExFactory creates these.
     */
    class CustomerServiceEx extends DcEx{

        private CustomerServiceEx(String message, int code, Throwable cause, Integer extraCode, String extraMessage) {
            super(message, code, cause, extraCode, extraMessage);
        }
    }

    void showCustomer(CustomerInfo customerInfo,Map<String,Object> eventSet);

    /**
     * Takes the same CustomerInfo as showCustomer and reports the count through an ITask.
     */
    ITask<Integer> getUnreadMsgCount(CustomerInfo customerInfo);

    void registerUnreadCountListener(Action1<Integer> callback);

    boolean isWindowShowing();

}
