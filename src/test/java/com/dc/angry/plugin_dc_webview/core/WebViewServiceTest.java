/*
 * Tests the web view service from Lua through GameScript and from Java through the service
 * registry. Each page is a WebView added to the Corona activity's content FrameLayout under the id
 * the load returns, and closing a page removes that view. Views are looked up by that id, so a
 * null lookup means the page is gone. The assertions cover placement taken from the settings,
 * refusal codes, bridge messages reaching the right Lua callback, and the close button.
 */
package com.dc.angry.plugin_dc_webview.core;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.ansca.corona.CoronaEnvironment;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.IWebViewService;
import com.dc.angry.base.proxy.IWebViewListener;
import com.dc.app.GameScript;
import com.dc.app.LuaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewServiceTest {

    /**
     * Ignores every callback; Java-side loads here check only placement and return codes.
     */
    private static final IWebViewListener NO_LISTENER = new IWebViewListener() {
        @Override
        public void loadFinish(int statusCode) {}

        @Override
        public void onClickLink(String url) {}

        @Override
        public void onJsMessage(String message) {}
    };

    private GameScript game;

    @Before
    public void setUp() throws Exception {
        // Each test gets a newly started game; content() looks views up in the activity that
        // CoronaEnvironment reports.
        game = GameScript.start(new Intent(RuntimeEnvironment.getApplication(), LuaActivity.class));
    }

    private static FrameLayout content() {
        return CoronaEnvironment.getCoronaActivity().findViewById(android.R.id.content);
    }

    private static WebView view(int id) {
        return content().findViewById(id);
    }

    /** Loads the settings through the service the SDK registered; the view it added, or null. */
    private static WebView load(String settings) {
        int id = ServiceFinderProxy.findService(IWebViewService.class).loadData(settings, NO_LISTENER);
        // Runs queued main-thread work before the lookup, so a view added through the looper is
        // found.
        ShadowLooper.idleMainLooper();
        return view(id);
    }

    @Test
    public void luaOpensAPageOverTheGameAndClosesIt() throws Exception {
        // run returns what the chunk leaves in answer, here the new page's id as a string.
        int id = Integer.parseInt(game.run("answer = loadWebView("
                + "'{\"left\":10,\"top\":20,\"width\":300,\"height\":200,\"alpha\":1,\"data\":\"<p>news</p>\"}')"));
        WebView page = view(id);
        // Inline markup is loaded through loadDataWithBaseURL. left and top become the margins,
        // and width and height are taken as given.
        assertEquals("<p>news</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) page.getLayoutParams();
        assertEquals(300, params.width);
        assertEquals(200, params.height);
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);

        // Malformed settings JSON gives -2 to Lua, while the Java refusals below give -1.
        assertEquals("-2", game.run("answer = loadWebView('{\"data\": <p>')"));

        game.run("closeWebView(" + id + ") answer = 'closed'");
        assertNull(view(id));
    }

    @Test
    public void whatThePageSendsToItsBridgeReachesLua() throws Exception {
        int id = Integer.parseInt(game.run("answer = loadWebView('{\"isFullScreen\":true,\"alpha\":0.5,\"data\":\"<p/>\"}',"
                + " function(message) answer = message end)"));
        // The bridge is registered under the script name "angry"; sendMessage is called as the
        // page's script would call it.
        WebViewService.JsBridge bridge = (WebViewService.JsBridge) shadowOf(view(id)).getJavascriptInterface("angry");
        bridge.sendMessage("ready");
        // An empty chunk runs nothing new, so run returns the answer the callback set.
        assertEquals("ready", game.run(""));
    }

    @Test
    public void twoPagesOpenedAtOnceEachSendToTheirOwnListener() throws Exception {
        String settings = "'{\"isFullScreen\":true,\"alpha\":1,\"data\":\"<p/>\"}'";
        // answer holds the first load's id, because the second load's return value is not
        // assigned.
        int first = Integer.parseInt(game.run("answer = loadWebView(" + settings + ", function(message) answer = message end)"
                + " loadWebView(" + settings + ", function(message) answer = 'second: ' .. message end)"));
        WebViewService.JsBridge bridge = (WebViewService.JsBridge) shadowOf(view(first)).getJavascriptInterface("angry");
        bridge.sendMessage("ready");
        // "ready" rather than "second: ready" shows each page's bridge calls only its own
        // callback.
        assertEquals("ready", game.run(""));
    }

    @Test
    public void settingsPlaceThePageOrAreRefused() {
        // Full-screen settings whose data is a URL load it as a URL and fill the parent; an alpha
        // of 0 is accepted.
        WebView full = load("{\"isFullScreen\":true,\"alpha\":0,\"data\":\"https://example.org/news\"}");
        assertEquals("https://example.org/news", shadowOf(full).getLastLoadedUrl());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, full.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, full.getLayoutParams().height);

        // left and top of -1 centre the page, and a width of 0 becomes MATCH_PARENT.
        FrameLayout.LayoutParams centred = (FrameLayout.LayoutParams) load(
                "{\"left\":-1,\"top\":-1,\"width\":0,\"height\":100,\"alpha\":1,\"data\":\"<p/>\"}").getLayoutParams();
        assertEquals(Gravity.CENTER, centred.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, centred.width);

        IWebViewService service = ServiceFinderProxy.findService(IWebViewService.class);
        // An alpha above 1 and empty data are both refused with -1, and no page id is returned.
        assertEquals(-1, service.loadData("{\"isFullScreen\":true,\"alpha\":1.5,\"data\":\"<p/>\"}", NO_LISTENER));
        assertEquals(-1, service.loadData("{\"isFullScreen\":true,\"alpha\":1,\"data\":\"\"}", NO_LISTENER));
    }

    @Test
    public void theCloseButtonClosesItsPage() {
        WebView page = load("{\"isFullScreen\":true,\"isCloseButton\":true,\"alpha\":1,\"data\":\"<p/>\"}");
        int id = page.getId();
        // The close button is the WebView's first child when isCloseButton is set.
        ImageButton close = (ImageButton) page.getChildAt(0);
        close.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(view(id));
    }
}
