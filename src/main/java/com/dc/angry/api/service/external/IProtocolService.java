package com.dc.angry.api.service.external;

import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.task.ITask;

/**
 * The privacy policy and user agreement: shows them, and asks for and keeps the user's consent.
 */
public interface IProtocolService {

    /**
     * What the user answered.
     */
    class ProtocolShowResult {
        public boolean isAccept;
        /**
         * 1: the agreement changed and has to be agreed again; 2: shown as on first launch, or
         * agreed already.
         */
        public int versionFlag;
        /**
         * The answer to the open bidding question.
         */
        public boolean bidAccept;
    }

    /**
     * The answers of the open bidding dialog: agree with, agree without, or cancel.
     */
    interface ProtocolCallback1 {
        void showAgree0();

        void showAgree1();

        void showAgreeCancel();
    }

    /**
     * The answers of the age dialog.
     */
    interface ProtocolCallback2 {
        void showAgree();

        void showAgreeCancel();
    }

    ITask<ProtocolShowResult> showHomePage();

    ITask<ProtocolShowResult> showOpenBidding();

    ITask<Boolean> showAgeConfirm(int age);

    void showPrivacyPolicy();

    void showUserAgreement();

    void showPersonalCheckList();

    void showThirdPartyCheckList();

    /**
     * The listener gets the code of each consent change.
     */
    void registerProtocolListener(Action1<Integer> action);

    void removeProtocolListener(Action1<Integer> action);

    String getPublisher();

    String getGameId();

    boolean isPlateCode();
}
