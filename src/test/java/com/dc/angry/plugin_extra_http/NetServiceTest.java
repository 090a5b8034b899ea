/*
 * Exercises the HTTP plugin against an in-process HttpServer on loopback, from Lua through
 * GameScript and from Java through INetService tasks. Each test gets a new server on a free port,
 * base holds its URL, and tearDown stops it. The server returns fixed bytes at /file.bin and
 * answers 404 at /missing. Every other path echoes the request, so assertions can read what the
 * client sent. outcome collapses a task into its result or its error so error codes can be
 * compared.
 */
package com.dc.angry.plugin_extra_http;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.INetService;
import com.dc.angry.base.arch.Try;
import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.IAwait;
import com.dc.angry.base.task.api.IDisposable;
import com.dc.app.GameScript;
import com.dc.app.LuaActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NetServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private String base;

    /** A loopback server: /file.bin is a file, any other path answers what it was asked. */
    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back into base; a backlog of 0 takes the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer;
            if (exchange.getRequestURI().getPath().equals("/file.bin")) {
                answer = "file content".getBytes(StandardCharsets.UTF_8);
            } else {
                // The echo is method, URI, Content-Type and body joined by spaces; a GET with no
                // Content-Type and no body gives "GET /news?day=1 null " with a trailing space.
                answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                        + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                        + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            }
            // Added to every response so tests can check that headers reach the caller.
            exchange.getResponseHeaders().add("X-Answer", "yes");
            // The length is sent up front, so the body written below must be exactly answer.length
            // bytes.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, answer.length);
            // Closing the body stream completes the exchange.
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static INetService net() {
        return ServiceFinderProxy.findService(INetService.class);
    }

    /** The task's result, or its error (10 s at most). */
    private static Object outcome(ITask<?> task) throws Exception {
        // Errors complete the future as ordinary values rather than exceptionally, so callers cast
        // the result to DcEx.
        CompletableFuture<Object> outcome = new CompletableFuture<>();
        ((ITask<Object>) task).await(new IAwait<Object>() {
            @Override
            public void onSubscribe(IDisposable disposable) {}

            @Override
            public void onSuccess(Object o) {
                outcome.complete(o);
            }

            @Override
            public void onError(Throwable e) {
                outcome.complete(e);
            }
        });
        // Throws TimeoutException if the task reports nothing within 10 seconds.
        return outcome.get(10, TimeUnit.SECONDS);
    }

    private static INetService.DownloadInfo info(String url, File folder, String name) {
        INetService.DownloadInfo info = new INetService.DownloadInfo();
        info.downloadPath = url;
        info.savePath = folder.getPath();
        info.fileName = name;
        return info;
    }

    @Test
    public void luaGetsAPageAndDownloadsAFile() throws Exception {
        GameScript game = GameScript.start(new Intent(RuntimeEnvironment.getApplication(), LuaActivity.class));
        JSONObject page = JSON.parseObject(game.run("http('httpGet', {url = '" + base + "/news?day=1'},"
                + " function(page) answer = page end, function(e) answer = e end)"));
        assertEquals("GET /news?day=1 null ", page.getString("body"));
        // The header sent as "X-Answer" is read back under the lower-case key.
        assertEquals("yes", page.getJSONObject("header").getString("x-answer"));

        File dir = folder.newFolder();
        // The file name includes a subfolder, and the file is written under dir/res.
        JSONObject done = JSON.parseObject(game.run("download('" + base + "/file.bin', '" + dir + "', 'res/file.bin',"
                + " function(done) answer = done end, function(e) answer = e end)"));
        assertTrue(done.getBoolean("val"));
        assertEquals("file content", Files.readString(new File(dir, "res/file.bin").toPath()));
    }

    @Test
    public void luaPostsItsBodyWithTheContentTypeItNames() throws Exception {
        GameScript game = GameScript.start(new Intent(RuntimeEnvironment.getApplication(), LuaActivity.class));
        JSONObject page = JSON.parseObject(game.run("http('httpPost', {url = '" + base + "/login', body = 'a=1',"
                + " header = {content_type = 'application/x-www-form-urlencoded'}},"
                + " function(page) answer = page end, function(e) answer = e end)"));
        // The Lua header key content_type reaches the server as the Content-Type header, and the
        // body is sent unchanged.
        assertEquals("POST /login application/x-www-form-urlencoded a=1", page.getString("body"));
    }

    @Test
    public void badRequestsAndUnreachableServersFail() throws Exception {
        // A request with no URL set fails with code 910001.
        assertEquals(910001, ((DcEx) outcome(net().httpGet(new INetService.HttpRequestInfo()))).getCode());

        INetService.HttpRequestInfo closed = new INetService.HttpRequestInfo();
        // Stopping the server before the request makes the connection fail, which gives code
        // 910002.
        server.stop(0);
        closed.url = base + "/news";
        assertEquals(910002, ((DcEx) outcome(net().httpGet(closed))).getCode());
    }

    @Test
    public void downloadsNeedEveryFieldAndReportAMissingFileAsFailed() throws Exception {
        File dir = folder.newFolder();
        // An empty file name fails with code 910003 before anything is downloaded.
        assertEquals(910003, ((DcEx) outcome(net().download(info(base + "/file.bin", dir, ""), null))).getCode());

        // A 404 download still succeeds as a task and yields a Try with val false and reason
        // FAILED.
        Try<Boolean, INetService.DownloadError> missing = (Try<Boolean, INetService.DownloadError>)
                outcome(net().download(info(base + "/missing", dir, "file.bin"), null));
        assertFalse(missing.val);
        assertEquals(INetService.DownloadError.Reason.FAILED, missing.err.reason);
    }
}
