package com.dc.angry.api.service.internal;

import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.ex.IExFactory;

import java.util.Map;

/**
 * The package facts that only the SDK itself reads and sets.
 */
public interface IPackageInnerService {

    /**
     * The plugin code and message are the ones given; from a cause alone, the plugin message is
     * the cause's and the plugin code stays null.
     */
    enum PackageExFactory implements IExFactory<PackageEx> {

        PACKAGE_INIT_FAILED(905001, "SDK初始化失败");

        private final int code;
        private final String message;

        PackageExFactory(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public PackageEx create(Throwable throwable, Integer subCode, String subMessage) {
            return new PackageEx(message, code, throwable, subCode, subMessage);
        }

        @Override
        public PackageEx create(Throwable throwable) {
            return create(throwable, null, DcEx.extractSubMessage(throwable));
        }

        @Override
        public PackageEx create() {
            return create(null);
        }
    }

    class PackageEx extends DcEx {

        private PackageEx(String message, int code, Throwable cause, Integer subCode, String subMessage) {
            super(message, code, cause, subCode, subMessage);
        }
    }

    boolean isInitialized();

    String getGameId();

    String getPackageName();

    String getEngineLanguage();

    Map<String, Object> getEventPayload();

    /**
     * True when the event payload goes with each gateway request as a header.
     */
    boolean isEventPayloadHeader();

    boolean isShowProtocolOversea();

    /**
     * The orientation from the manifest, as ActivityInfo screenOrientation.
     */
    int getScreenOrientation();

    void updateAppKeyWithRetailId(String appKey, String mRetailId);
}
