/*
 * Declares cache and basic-info migration as asynchronous tasks. MigrateDataException reports
 * migration failures with a numeric business code and a message.
 */
package com.dc.angry.api.service.helper;

import com.dc.angry.base.ex.IBusinessCodeException;
import com.dc.angry.base.task.ITask;

public interface IMigrateDataHelper {
    class MigrateDataException extends RuntimeException implements IBusinessCodeException {

        private final Integer code;
        private final String msg;

        public MigrateDataException(Throwable cause, Integer code, String msg) {
            // The exception message prefixes the code, for example 810001 becomes "code[810001]"
            // followed by msg, while getUserMessage returns msg alone.
            super("code["+code+"]"+msg, cause);
            this.code = code;
            this.msg = msg;
        }

        public static MigrateDataException jsonIOFailed(Throwable cause) {
            return new MigrateDataException(cause, 810001, "读取long9.json文件出现异常");
        }

        public static MigrateDataException jsonDecryptFailed(Throwable cause) {
            return new MigrateDataException(cause, 810002, "解密long9.json文件出现异常");
        }

        @Override
        public Integer getCode() {
            return code;
        }

        @Override
        public String getUserMessage() {
            return msg;
        }
    }

    ITask<Integer> migrateCache(String apkPath, final boolean needMigrate);


    ITask<String> migrateBaisicInfo();
}
