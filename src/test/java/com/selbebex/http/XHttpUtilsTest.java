/*
 * Starts a JDK HttpServer on a free loopback port and points http.proxyHost/http.proxyPort at it.
 * Requests to the app's absolute URLs on an unresolvable host therefore arrive as proxy requests,
 * with the full URL in the request line. The handler records each request's method, URI, Cookie
 * header and body in `seen`, and replies by path. The test makes a GET and then a POST through
 * XHttpUtils, running the main looper until the callbacks come. It then checks the replies, the
 * thread they arrive on, the stored session and what the server received. setUp must call
 * setContext before cleanCookie.
 */
package com.selbebex.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * XHttpUtils sends the app's requests to a small local server (reached through the JVM's proxy settings):
 * the replies come back on the main thread, a POST carries its form, and the APPSESSION cookie that the
 * first reply sets goes out with the next request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XHttpUtilsTest {

	private HttpServer server;
	/** what the server saw: "METHOD path?query | Cookie header | body" */
	private final List<String> seen = Collections.synchronizedList(new ArrayList<String>());

	@Before
	public void startServer() throws Exception {
		// Port 0 makes the OS pick a free port; the real one is read back from getAddress() after
		// binding.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// getFirst returns null when no Cookie header was sent, which is why the first
			// expected record reads "| null |".
			seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " | "
					+ exchange.getRequestHeaders().getFirst("Cookie") + " | " + body);
			String reply;
			// getPath excludes the query, so "/user/info?uid=7" matches here. The reply echoes the
			// raw query, so its uid is "uid=7", not "7".
			if (path.equals("/user/info")) {
				exchange.getResponseHeaders().add("Set-Cookie", "APPSESSION=s3ss10n; Path=/");
				reply = "{\"code\":0,\"msg\":\"\",\"body\":{\"uid\":\"" + exchange.getRequestURI().getQuery() + "\"}}";
			} else if (path.equals("/feedback")) {
				reply = "{\"code\":0,\"msg\":\"收到\",\"body\":null}";
			} else {
				// Unknown paths still get HTTP 200; the 404 appears only in the JSON code field.
				reply = "{\"code\":404,\"msg\":\"no such path\",\"body\":null}";
			}
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			// The length is the UTF-8 byte count, not the character count, because the replies
			// contain Chinese text.
			exchange.sendResponseHeaders(200, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			// Closing the body stream finishes the exchange; without it the client would keep
			// waiting.
			out.close();
		});
		server.start();
		// Set after start() because the port is only known once the server is bound.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		// the cookie store is kept for the process: start without the session of an earlier test
		XHttpUtils.setContext(RuntimeEnvironment.getApplication());
		XHttpUtils.cleanCookie();
	}

	@After
	public void stopServer() {
		// Cleared so later tests in the same JVM do not route through a stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	@Test
	public void getThenPostReachServerAndKeepSession() throws Exception {
		XHttpUtils.setContext(RuntimeEnvironment.getApplication());
		// Recorded so the listener can assert that both callbacks are delivered on the thread
		// running the test, which is Robolectric's main thread.
		final Thread mainThread = Thread.currentThread();
		final List<String> replies = new ArrayList<String>();
		XHttpUtils.HttpConnURLListener listener = new XHttpUtils.HttpConnURLListener() {
			@Override
			public void onSucess(ResponseInfo<String> responseInfo, int resultCode) {
				assertTrue(Thread.currentThread() == mainThread);
				replies.add(resultCode + " " + responseInfo.result);
			}

			@Override
			public void onFailure(HttpException error, String msg, int resultCode) {
				replies.add(resultCode + " failed: " + msg);
			}
		};

		XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, "http://v10.app.example/user/info?uid=7", listener, 1);
		waitForReplies(replies, 1);
		assertEquals("1 {\"code\":0,\"msg\":\"\",\"body\":{\"uid\":\"uid=7\"}}", replies.get(0));
		assertEquals("s3ss10n", XHttpUtils.getCookieSession(RuntimeEnvironment.getApplication()));

		RequestParams params = new RequestParams();
		// The form encoder must produce UTF-8 percent-escapes, "+" for spaces and %26 for "&", as
		// the last assertion spells out.
		params.addBodyParameter("content", "很好 & fine");
		XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, "http://v10.app.example/feedback", listener, params, 2);
		waitForReplies(replies, 2);
		assertEquals("2 {\"code\":0,\"msg\":\"收到\",\"body\":null}", replies.get(1));

		// The first request carries no cookie because setUp cleared the store. The second carries
		// the APPSESSION that the /user/info reply set.
		assertEquals("GET http://v10.app.example/user/info?uid=7 | null | ", seen.get(0));
		assertEquals("POST http://v10.app.example/feedback | APPSESSION=s3ss10n | content=%E5%BE%88%E5%A5%BD+%26+fine",
				seen.get(1));
	}

	/** Runs the main looper until the callbacks have come, for at most 10 s. */
	private static void waitForReplies(List<String> replies, int count) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (replies.size() < count && System.currentTimeMillis() < end) {
			// idle() runs the callbacks queued on the main looper, and the short sleep gives the
			// HTTP worker thread time to post them.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// Fails with the actual count if the 10 s ran out before all replies came.
		assertEquals(count, replies.size());
	}
}
