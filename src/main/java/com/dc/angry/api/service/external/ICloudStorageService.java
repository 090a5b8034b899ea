/*
 * Stores, reads and deletes string values by key in cloud storage, with each call returning an
 * ITask. Failures use CloudStorageExFactory.
 */
package com.dc.angry.api.service.external;

import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.ex.IExFactory;
import com.dc.angry.base.task.ITask;

public interface ICloudStorageService {

    enum CloudStorageExFactory implements IExFactory<CLoudStorageEx> {

        /**
         * All three constants share code 913001, so only the message, or the constant itself,
         * tells the cases apart.
         */
        CLOUD_STORAGE_CODE_ERROR(913001,"请求云服务，返回了失败的结果"),
        CLOUD_STORAGE_DATA_ERROR(913001,"解析数据异常"),
        CLOUD_STORAGE_PARAMS_ERROR(913001,"传入的参数异常"),
        ;

        private final int code;
        private final String message;

        CloudStorageExFactory(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public CLoudStorageEx create(Throwable ex, Integer extraCode, String extraMsg) {
            return new CLoudStorageEx(message,code,ex,extraCode,extraMsg);
        }

        @Override
        public CLoudStorageEx create(Throwable ex) {
            return create(ex,null,null);
        }

        @Override
        public CLoudStorageEx create() {
            return create(null);
        }
    }
    /**
     * Unlike the other exception types here, the constructor is public, so it can be built without
     * the factory.
     */
    class CLoudStorageEx extends DcEx{
        public CLoudStorageEx(String message, int code, Throwable cause, Integer extraCode, String extraMessage) {
            super(message, code, cause, extraCode, extraMessage);
        }
    }

    ITask<Void> deleteData(String key);
    ITask<Void> saveData(String key,String value);
    ITask<String> getData(String key);
}
