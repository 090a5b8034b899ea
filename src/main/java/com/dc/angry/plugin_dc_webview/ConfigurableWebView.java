/*
 * Builds a WebView whose settings and clients are applied once by setupWebView, and remembers the
 * last http(s) URL given to loadUrl in currentUrl. The view client keeps one statusCode that
 * starts at 200. The error callbacks lower it to -400, or to -401 for SSL errors, while the view
 * shows that URL. onPageFinished then hands it to listener.loadFinish. Only the four-argument
 * constructor sets config and listener.
 */
package com.dc.angry.plugin_dc_webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.proxy.IWebViewListener;
import com.dc.angry.plugin_dc_webview.core.WebViewService;
import com.dc.angry.utils.log.Agl;

/**
 * WebView that reports the outcome of the page loaded through loadUrl to its listener, and passes
 * every clicked link to the listener instead of following it; with the config's close button, a
 * tap on it hands the view's id to onClose.
 */
public class ConfigurableWebView extends WebView {

    /**
     * Set only by loadUrl, and only for URLs starting with "http". Until then it is null, which
     * makes isCurrentPage accept any non-empty URL.
     */
    public String currentUrl;  // 已加载url
    public WebViewService.Config config;
    public IWebViewListener listener;


    public ConfigurableWebView(Context context, WebViewService.Config config, IWebViewListener listener, Action1<Integer> onClose) {
        super(context);
        this.listener = listener;
        this.config = config;
        // Runs after config is assigned because setupWebView reads it for the background alpha;
        // listener is read later, inside the client callbacks.
        setupWebView();
        if (config.getCloseButton()) {
            ImageButton closeButton = new ImageButton(context);
            closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            closeButton.setOnClickListener(v -> onClose.call(config.getId()));
            addView(closeButton);
        }
    }


    /**
     * The inflation constructors leave config and listener null, so there is no background tint
     * and no close button, and no load results or link clicks are reported.
     */
    public ConfigurableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWebView();
    }


    /**
     * 设置层叠样式
     */
    public ConfigurableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupWebView();
    }


    /**
     * 配置webview
     */
    @SuppressWarnings("deprecation")
    public final void setupWebView () {
        WebSettings settings = getSettings ();
        this.requestFocusFromTouch();
        this.setHorizontalFadingEdgeEnabled(true);
        this.setVerticalFadingEdgeEnabled(false);
        this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        if (config != null) {
            // Alpha scales the opacity of a white background and is truncated: getAlpha() 0.5
            // gives (int)127.5 = 127, about half-transparent white.
            this.setBackgroundColor(Color.argb((int)(255 * config.getAlpha()),255,255,255));
        }
        // JS确认弹窗
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        settings.setLoadsImagesAutomatically(true);
        // A static, process-wide switch that affects every WebView in the app; it is on only when
        // the app is marked debuggable.
        WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDefaultTextEncodingName("UTF-8");

        // webview client
        this.setWebViewClient(new WebViewClient () {

            // Shared by every load in this view: only the error callbacks below change it, and
            // nothing in this client sets it back to 200.
            public int statusCode = 200;

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                // Resends POST data on reload or back navigation without asking; the default
                // WebViewClient sends dontResend instead.
                resend.sendToTarget();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // 成功回调
                super.onPageFinished(view, url);
                // Reports only for the tracked page. After a server redirect the finished URL
                // differs from currentUrl, so loadFinish is not called.
                if (isCurrentPage(url) && listener != null) {
                    listener.loadFinish(statusCode);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading (WebView view, WebResourceRequest request) {
                // Server redirects are followed; only navigations started in the page go to the listener.
                if (request.isRedirect()) {
                    return false;
                }
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading (WebView view, String url) {
                Agl.d ("dc_webview: %s", url);
                if (listener != null) {
                    listener.onClickLink(url);
                }
                // Returning true keeps the WebView from navigating, so the listener alone decides
                // what a click does.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Compares the view's page URL, not request.getUrl(), so a failing sub-resource
                // while the tracked page is shown also sets -400.
                if (isCurrentPage(view.getUrl())) {
                    statusCode = -400;  // 发生未知错误
                }
            }

            // 有些网站会在一个页面中进行多次请求, 只处理指定的url对应的请求
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (isCurrentPage(view.getUrl())) {
                    statusCode = -400;    // 发生未知错误
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handler cancels the load, so the page is not shown after a
                // certificate error.
                super.onReceivedSslError(view, handler, error);
                String url = view.getUrl();
                // Stricter than isCurrentPage: it needs an exact match with currentUrl, so there
                // is no trailing-slash variant and no match before the first http load.
                if (!TextUtils.isEmpty(url) && url.equals(currentUrl)) {
                    statusCode = -401;    // 证书错误
                }
            }
        });

        // WebChromeClient
        this.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // 不显示横滚动条和垂直滚动条
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    @Override
    public void loadUrl(String url) {
        // startsWith("http") covers both http and https; other schemes load without replacing
        // currentUrl. A null url throws NullPointerException here.
        if (url.startsWith("http")) {
            currentUrl = url;
        }
        super.loadUrl(url);
    }

    /**
     * 判断是否是当前处理页面加载url, 只有加载本页面才进行错误回调处理
     */
    public final boolean isCurrentPage(String newUrl) {
        if (TextUtils.isEmpty(newUrl)) {
            return false;
        }
        // 第一次
        if (TextUtils.isEmpty(currentUrl)) {
            return true;
        }
        // Tolerates a trailing slash added to currentUrl only: currentUrl "a/b" matches "a/b/",
        // but currentUrl "a/b/" does not match "a/b".
        return newUrl.equals(currentUrl) || newUrl.equals(currentUrl + "/");
    }

}
