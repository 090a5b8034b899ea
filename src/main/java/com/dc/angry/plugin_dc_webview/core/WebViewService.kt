/*
 * Builds WebViews from JSON requests, overlays them on the host activity's content FrameLayout,
 * and removes them again by id. loadData parses and checks the request on the calling thread and
 * returns an increasing id at once. It then posts a Config to a main-looper Handler, which builds,
 * positions and loads the view and records it in viewList. close removes entries from that same
 * map on the main thread. Script messages from the pages reach the listener through JsBridge.
 */
package com.dc.angry.plugin_dc_webview.core

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import androidx.collection.SparseArrayCompat
import com.alibaba.fastjson.JSON
import com.dc.angry.api.service.IServiceLifecycle
import com.dc.angry.api.service.external.IWebViewService
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.base.apt.ano.ServiceProvider
import com.dc.angry.base.proxy.IWebViewListener
import com.dc.angry.plugin_dc_webview.ConfigurableWebView
import com.dc.angry.utils.log.Agl

@ServiceProvider(value = IWebViewService::class)
class WebViewService : IWebViewService, IServiceLifecycle<Any> {

    /**
     * Set on the main thread by each loadData call before its view is built, so each new view and
     * bridge takes the listener from the latest request.
     */
    private var listener: IWebViewListener? = null
    private var viewList: SparseArrayCompat<ConfigurableWebView> = SparseArrayCompat()

    /**
     * Next id to hand out. It starts at 1, so ids stay positive and never collide with the
     * negative error codes below.
     */
    private var count = 1

    private var paramsErrCode = -1
    private var paramsJsonErrCode = -2

    lateinit var mAndroidService: IAndroidService

    /**
     * Bound to the main looper so that view creation runs on the UI thread; msg.obj must be a
     * Config.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val config = msg.obj as Config
            addWebView(config)
        }
    }

    /**
     * Does nothing when the content view is not a FrameLayout; in that case the id returned by
     * loadData never appears in viewList.
     */
    @Synchronized
    private fun addWebView(config: WebViewService.Config) {

        val dcActivity = mAndroidService.activity
        // The view's own close callback goes through close, so removal follows the same
        // main-thread path.
        val webView = ConfigurableWebView(mAndroidService.activity, config, listener) {
            this@WebViewService.close(it)
        }
        val container = dcActivity.findViewById<View>(android.R.id.content)
        if (container != null && container is FrameLayout) {
            val params: FrameLayout.LayoutParams
            if (!config.fullScreen) {
                params = FrameLayout.LayoutParams(config.width, config.height)
            } else {
                params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
            // -1 in left/top means centered on that axis
            if (config.left == -1 && config.top == -1) {
                params.gravity = Gravity.CENTER
            } else if (config.left == -1) {
                // Example: left -1 and top 200 centers the view horizontally, 200 px below the top
                // edge.
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                params.topMargin = config.top
            } else if (config.top == -1) {
                params.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                params.leftMargin = config.left
                params.marginStart = config.left
            } else {
                params.topMargin = config.top
                params.leftMargin = config.left
                params.marginStart = config.left
            }
            webView.layoutParams = params
            if (config.data.startsWith("https") || config.data.startsWith("http") || config.data.startsWith("file:///")) {
                webView.loadUrl(config.data)
            } else {
                webView.loadDataWithBaseURL(null, config.data, "text/html", "UTF-8", null)
            }

            // Page scripts reach the bridge as the global object angry, for example
            // angry.sendMessage(text).
            webView.addJavascriptInterface(JsBridge(listener), "angry")
            webView.id = config.id
            container.addView(webView)
            viewList.put(config.id, webView)
        }
    }

    class JsBridge(private val listener: IWebViewListener?) {
        @JavascriptInterface
        public fun sendMessage(msg: String) {
            println("hello $msg")
            listener?.onJsMessage(msg)
        }
    }

    /**
     * Posted to the main thread. The key is removed even when no view is found, so an unknown or
     * already closed id changes nothing else.
     */
    override fun close(key: Int) {
        mHandler.post {
            val webView = viewList[key]
            val container = mAndroidService.activity.findViewById<View>(android.R.id.content)
            if (container != null && container is FrameLayout && webView != null) {
                webView.visibility = View.GONE
                webView.clearHistory()
                webView.clearCache(true)
                webView.destroy()
                container.removeView(webView)
            }

            viewList.remove(key)
        }
    }

    class Config(
        val data: String,
        val left: Int,
        val top: Int,
        val width: Int,
        val height: Int,
        val alpha: Float,
        val id: Int,
        val fullScreen: Boolean,
        val closeButton: Boolean,
        val interceptLinkUrl: Boolean
    )


    /**
     * Returns the new id on success. Returns -1 when data is empty or alpha lies outside 0..1.
     * Returns -2 when parsing or reading a field throws, including an absent alpha or, when not
     * full screen, absent geometry.
     */
    @Synchronized
    override fun loadData(json: String, listener: IWebViewListener): Int {
        try {
            Agl.d(json)
            val jsonObject = JSON.parseObject(json)
            // A non-Boolean value here throws ClassCastException, which yields -2.
            val fullScreen = jsonObject["isFullScreen"] as Boolean? ?: false
            val isCloseButton = jsonObject["isCloseButton"] as Boolean? ?: false
            // Link interception defaults to true when the key is missing or unreadable.
            val isInterceptLinkUrl = try {
                jsonObject.getBoolean("isInterceptLinkUrl") ?: true
            } catch (e: Exception) {
                true
            }

            //如果未设置全屏状态，则默认为非全屏状态

            val left: Int
            val top: Int
            val width: Int
            val height: Int
            if (!fullScreen) {
                //如果非全屏，设置left/top/width/height这些参数；如果是全屏，则不设置
                left = jsonObject.getInteger("left")
                top = jsonObject.getInteger("top")
                width = jsonObject.getInteger("width")
                height = jsonObject.getInteger("height")
            } else {
                left = 0
                top = 0
                width = 0
                height = 0
            }
            val alpha = jsonObject.getFloat("alpha")
            val data = jsonObject.getString("data")
            if (TextUtils.isEmpty(data)) {
                return paramsErrCode
            }
            if (alpha < 0 || alpha > 1) {
                return paramsErrCode
            }

            var finalWidth = width
            // Example: a width of 0 or -5 becomes MATCH_PARENT (-1), filling the container on that
            // axis.
            if (!fullScreen && finalWidth <= 0) {
                finalWidth = ViewGroup.LayoutParams.MATCH_PARENT
            }
            var finalHeight = height
            if (!fullScreen && finalHeight <= 0) {
                finalHeight = ViewGroup.LayoutParams.MATCH_PARENT
            }

            val id = count

            val message = Message.obtain()
            val config = Config(
                data, left, top, finalWidth, finalHeight,
                alpha, id, fullScreen, isCloseButton, isInterceptLinkUrl
            )
            message.obj = config
            // The id is returned before the view exists. The listener swap and view creation
            // happen later on the main thread, in posting order.
            mHandler.post {
                this.listener = listener
                mHandler.handleMessage(message)
            }

            count++
            return id
        } catch (e: Exception) {
            Agl.e("webViewService, JSON parsing failed errMsg: %s", e.message)
            return paramsJsonErrCode
        }

    }

    /**
     * On activity destroy, every recorded WebView is destroyed and the map is cleared; the views
     * are not removed from the container.
     */
    override fun onServiceStart() {
        mAndroidService.lifeCycle.onDestroy.subscribe {
            for (i in 0 until viewList.size()) {
                viewList.valueAt(i).destroy()
            }
            viewList.clear()
        }
    }

    override fun onServiceLoad(app: Any?) {

    }

    override fun onServiceUnload() {
    }
}
