/*
 * Declares the network contract: GET and POST calls take an HttpRequestInfo and complete with an
 * HttpReturnInfo holding the response body and headers. download takes a DownloadInfo plus a
 * progress callback. Its task carries a Try holding either a Boolean or a DownloadError that says
 * whether the download was cancelled or failed, so those outcomes can come back as values.
 * Parameter, request and download failures map to NetExFactory codes 910001 to 910004.
 */
package com.dc.angry.api.service.external;

import android.text.TextUtils;

import com.dc.angry.base.arch.Try;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.arch.func.Func0;
import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.ex.IExFactory;
import com.dc.angry.base.task.ITask;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK网络请求相关接口
 */
public interface INetService {


    ITask<HttpReturnInfo> httpGet(HttpRequestInfo requestInfo);

    ITask<HttpReturnInfo> httpPost(HttpRequestInfo requestInfo);

    /**
     * The progress callback receives a Func0 that supplies a DownloadProgress with current and
     * total counts, rather than receiving the numbers directly.
     */
    ITask<Try<Boolean, DownloadError>> download(DownloadInfo downloadInfo, Action1<Func0<DownloadProgress>> progress);

    class NetEx extends DcEx {

        private NetEx(String message, int code, Throwable throwable, Integer thirdCode, String thirdMessage) {
            super(message, code, throwable, thirdCode, thirdMessage);
        }
    }

    enum NetExFactory implements IExFactory<NetEx> {

        NET_HTTP_PARAMS_ERROR(910001, "http请求时，参数错误"),
        NET_REQUEST_FAILED(910002, "http请求失败"),
        NET_DOWNLOAD_PARAMS_ERROR(910003, "请求下载时，参数错误"),
        NET_DOWNLOAD_FAILED(910004, "下载请求失败");

        private final int code;
        private final String message;

        NetExFactory(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public NetEx create(Throwable throwable, Integer thirdCode, String thirdMessage) {
            return new NetEx(message, code, throwable, thirdCode, thirdMessage);
        }

        @Override
        public NetEx create(Throwable throwable) {
            return create(throwable, null, DcEx.extractSubMessage(throwable));
        }

        @Override
        public NetEx create() {
            // This factory has no create(Integer), so a bare null resolves to create(Throwable),
            // the one single-argument overload, with no cast needed.
            return create(null);
        }
    }

    /**
     * Http请求参数
     */
    class HttpRequestInfo {

        public String url;
        /**
         * Defaults are method "POST", an empty mutable header map and an empty body. url has no
         * default and stays null until it is assigned.
         */
        public String method = "POST";
        public Map<String, String> header = new HashMap<>();
        public String body = "";
    }

    /**
     * http请求返回内容
     */
    class HttpReturnInfo {
        public Map<String, String> header;
        public String body;

        public HttpReturnInfo(String body, Map<String, String> header) {
            this.header = header;
            this.body = body;
        }
    }


    /**
     * 模块下载所需要的请求参数
     */
    final class DownloadInfo {

        //url地址
        public String downloadPath;
        //文件路径
        public String savePath;
        //文件名称
        public String fileName;

        /**
         * @return true：参数不合法 false：参数合法
         */
        public boolean paramInvalid() {
            // TextUtils.isEmpty is true for null or "", so leaving any of the three unset or blank
            // makes the info invalid. For example, savePath = "" returns true even when
            // downloadPath and fileName are filled.
            return TextUtils.isEmpty(downloadPath)
                    || TextUtils.isEmpty(savePath)
                    || TextUtils.isEmpty(fileName);
        }
    }

    class DownloadError {

        public enum Reason {
            CANCEL,
            FAILED
        }

        public Reason reason;
        public String info;

        public DownloadError(Reason reason, String info) {
            this.reason = reason;
            this.info = info;
        }
    }

    class DownloadProgress {
        public long current;
        public long total;

        public DownloadProgress(long current, long total) {
            this.current = current;
            this.total = total;
        }
    }
}
