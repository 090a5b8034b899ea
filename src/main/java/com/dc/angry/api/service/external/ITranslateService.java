/*
 * Declares an asynchronous translation call from one language to another. Errors are TranslateEx
 * values made by the single-constant TranslateFactory enum, which supplies the fixed code and user
 * message.
 */
package com.dc.angry.api.service.external;

import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.ex.IExFactory;
import com.dc.angry.base.task.ITask;

public interface ITranslateService {
    ITask<String> translate(String q, String from, String to);

    class TranslateEx extends DcEx {

        private TranslateEx(String userMessage, int code,
                            Throwable cause, Integer internalCode, String internalMessage) {
            super(userMessage, code, cause, internalCode, internalMessage);
        }
    }

    enum TranslateFactory implements IExFactory<TranslateEx> {
        Translate_ERROR(911001, "翻译出错");

        private final int code;
        private final String message;

        TranslateFactory(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public TranslateEx create(Throwable cause, Integer internalCode, String internalMessage) {
            return new TranslateEx(message, code, cause, internalCode, internalMessage);
        }

        @Override
        public TranslateEx create(Throwable cause) {
            return create(cause, null, DcEx.extractSubMessage(cause));
        }

        public TranslateEx create(int internalCode) {
            // The primitive internalCode is boxed to Integer to reach the three-argument create,
            // with no cause and no internal message.
            return create(null, internalCode, null);
        }

        @Override
        public TranslateEx create() {
            // Unlike the social factory, no cast is needed: the other single-argument overload
            // takes a primitive int, which null cannot match, so this resolves to
            // create(Throwable).
            return create(null);
        }
    }
}
