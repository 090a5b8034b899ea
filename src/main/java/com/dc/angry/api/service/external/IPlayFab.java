/*
 * Declares asynchronous operations, each returning an ITask, to log in with an open id and to
 * write, read and delete a user data string, together with an error type and its factory. Errors
 * can only be built through the PlayFabExFactory constants, because the exception constructor is
 * private.
 */
package com.dc.angry.api.service.external;

import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.ex.IExFactory;
import com.dc.angry.base.task.ITask;

public interface IPlayFab {
    ITask<String> login(String openId);

    ITask<Void> updateUserData(String data);

    ITask<String> getUserData();

    ITask<Void> deleteUserData();

    class PlayFabEx extends DcEx {
        private PlayFabEx(String message, int code, Throwable preCause, Integer thirdCode, String thirdMsg) {
            super(message, code, preCause, thirdCode, thirdMsg);
        }
    }

    enum PlayFabExFactory implements IExFactory<PlayFabEx> {
        PLAY_FAB_ERROR(999002, "调用第三方错误"),
        ;

        private final String message;
        private final int code;

        PlayFabExFactory(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public PlayFabEx create(Throwable preCause, Integer thirdCode, String thirdMsg) {
            return new PlayFabEx(message, code, preCause, thirdCode, thirdMsg);
        }

        @Override
        public PlayFabEx create(Throwable preCause) {
            // Passes no third-party code and takes the third-party message from the cause through
            // DcEx.extractSubMessage.
            return create(preCause, null, DcEx.extractSubMessage(preCause));
        }

        public PlayFabEx create(Integer thirdCode) {
            // Carries only a third-party code, so the cause and the message both stay null.
            return create(null, thirdCode, null);
        }

        @Override
        public PlayFabEx create() {
            return create((Throwable) null);
        }
    }
}
