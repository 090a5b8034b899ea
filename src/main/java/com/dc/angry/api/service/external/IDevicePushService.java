/*
 * Declares the push-notification contract. Asynchronous tasks register a Role or a label map with
 * the device service and fetch the remote push token. Another task reports notification
 * availability as STATUE_NOTIFICATION_IS_OPEN or STATUE_NOTIFICATION_IS_CLOSE, while unregister
 * returns at once with no task. Failures are DevicePushException values made by
 * DevicePushExFactory, whose constants each pair a 9120xx-range code with a fixed message.
 */
package com.dc.angry.api.service.external;

import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.ex.IExFactory;
import com.dc.angry.base.task.ITask;

import java.util.Map;

/**
 * 设备推送相关接口
 */
public interface IDevicePushService {

    int STATUE_NOTIFICATION_IS_OPEN = 1; //表示通知可用
    int STATUE_NOTIFICATION_IS_CLOSE = 2; //表示通知不可用

    /**
     * 将Role信息注册到DeviceService的接口。
     */
    ITask<Void> registerRoleToService(IPayService.Role role);

    void unregister();

    /**
     * 检测通知状态是否可以使用
     */
    ITask<Integer> checkNotificationStatus();

    /**
     * 获取远端推送的token
     * @return 异步返回结果
     */
    ITask<String> getDeviceToken();

    /**
     * 将Label注册到到DeviceService的接口。
     *
     * @return 异步返回结果
     */
    ITask<Void> registerLabelToService(Map<String, Object> params);

    class DevicePushException extends DcEx {

        private DevicePushException(String messageString, int messageCode,
                                    Throwable throwable, Integer thirdCode, String thirdMessage) {
            super(messageString, messageCode, throwable, thirdCode, thirdMessage);
        }
    }

    enum DevicePushExFactory implements IExFactory<DevicePushException> {

        DEVICE_PUSH_ERROR(912001, "注册设备推送失败"),
        DEVICE_PUSH_USER_CENTER_ERROR(912002, "网关请求异常"),
        DEVICE_PUSH_UNKNOWN_ERROR(912999, "未知异常");

        private final int code;
        private final String message;

        DevicePushExFactory(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public DevicePushException create(Throwable throwable, Integer thirdCode, String thirdMessage) {
            return new DevicePushException(message, code, throwable, thirdCode, thirdMessage);
        }

        @Override
        public DevicePushException create(Throwable throwable) {
            // Wraps a cause with no third-party code, and copies the sub-message that DcEx
            // extracts from the throwable into the third message.
            return create(throwable, null, DcEx.extractSubMessage(throwable));
        }

        public DevicePushException create(Integer thirdCode) {
            return create(null, thirdCode, null);
        }

        @Override
        public DevicePushException create() {
            // The cast picks create(Throwable) over create(Integer); a bare null would match both
            // overloads and fail to compile as ambiguous.
            return create((Throwable) null);
        }
    }
}
