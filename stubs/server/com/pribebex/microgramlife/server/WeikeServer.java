package com.pribebex.microgramlife.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's server "weike-interface" (http://203.0.113.10:8080/weike-interface/...) and its
 * /sys/images/ and /sys/share.html, on 127.0.0.1 and a free port; the JVM's http proxy setting points the app at it.
 */
public class WeikeServer {
	public final Store store;
	private final HttpServer http;
	private final ExecutorService executor;
	private final Map<String, Api> apis = new HashMap<String, Api>();
	private final AtomicInteger inFlight = new AtomicInteger();
	private volatile long lastActivity;
	private static byte[] placeholder;

	private WeikeServer(Store store) throws IOException {
		this.store = store;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		executor = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "weike-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(executor);
	}

	public static WeikeServer start() {
		try {
			WeikeServer s = new WeikeServer(new Store(new JSONObject(
					new String(read(WeikeServer.class.getResourceAsStream("/seed.json")), StandardCharsets.UTF_8))));
			HomeApi.register(s);
			AccountApi.register(s);
			ShopApi.register(s);
			CartApi.register(s);
			OrderApi.register(s);
			GroupApi.register(s);
			PointsApi.register(s);
			ActivityApi.register(s);
			FriendApi.register(s);
			s.http.start();
			return s;
		} catch (Exception e) {
			throw new IllegalStateException("local server did not start", e);
		}
	}

	/** Registers the endpoint under its path after /weike-interface/, e.g. "member/login". */
	public void on(String path, Api api) {
		apis.put(path, api);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	/** No exchange in flight and none finished in the last 100 ms. */
	public boolean idle() {
		return inFlight.get() == 0 && System.currentTimeMillis() - lastActivity >= 100;
	}

	private void handle(HttpExchange ex) throws IOException {
		inFlight.incrementAndGet();
		lastActivity = System.currentTimeMillis();
		try {
			String path = ex.getRequestURI().getPath();
			int status = 200;
			String type = "text/html;charset=UTF-8";
			byte[] body;
			if (path.startsWith("/sys/images/")) {
				type = "image/png";
				body = placeholder();
			} else if (path.equals("/sys/share.html")) {
				Req r = request(ex);
				String title = r.param("title") != null ? r.param("title") : "微客生活";
				body = ("<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h1>" + title
						+ "</h1>" + (r.param("id") != null ? "<p>" + r.param("id") + "</p>" : "") + "</body></html>")
						.getBytes(StandardCharsets.UTF_8);
			} else {
				Api api = path.startsWith("/weike-interface/") ? apis.get(path.substring("/weike-interface/".length())) : null;
				if (api == null) {
					status = 404;
					body = ("not found: " + path).getBytes(StandardCharsets.UTF_8);
				} else {
					try {
						Object reply = api.reply(request(ex));
						body = String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
					} catch (Exception e) {
						e.printStackTrace();
						status = 500;
						body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
					}
				}
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(status, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		} finally {
			ex.close();
			lastActivity = System.currentTimeMillis();
			inFlight.decrementAndGet();
		}
	}

	private static synchronized byte[] placeholder() throws IOException {
		if (placeholder == null)
			placeholder = read(WeikeServer.class.getResourceAsStream("/placeholder.png"));
		return placeholder;
	}

	/** Query string and body fields: form-encoded (UTF-8) or multipart (files into Req.file). */
	private static Req request(HttpExchange ex) throws IOException {
		Req r = new Req();
		form(r, ex.getRequestURI().getRawQuery());
		byte[] body = read(ex.getRequestBody());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase().startsWith("multipart/form-data"))
			multipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
		else if (body.length > 0)
			form(r, new String(body, StandardCharsets.UTF_8));
		return r;
	}

	private static void form(Req r, String s) throws IOException {
		if (s == null || s.isEmpty())
			return;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			r.params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	private static void multipart(Req r, byte[] body, String boundary) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, delimiter, 0);
		while (at >= 0) {
			int start = at + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
				break;
			start += 2; // CRLF after the delimiter
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(body, delimiter, start);
			if (headersEnd < 0 || next < 0)
				break;
			String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
			int contentStart = headersEnd + 4;
			int contentEnd = Math.max(contentStart, next - 2); // CRLF before the next delimiter
			byte[] content = new byte[contentEnd - contentStart];
			System.arraycopy(body, contentStart, content, 0, content.length);
			String name = attribute(headers, "name");
			if (name != null) {
				if (attribute(headers, "filename") != null)
					r.files.put(name, content);
				else
					r.params.put(name, new String(content, StandardCharsets.UTF_8));
			}
			at = next;
		}
	}

	private static String attribute(String headers, String name) {
		for (String part : headers.split("[;\r\n]")) {
			part = part.trim();
			if (part.startsWith(name + "=")) {
				String v = part.substring(name.length() + 1);
				return v.startsWith("\"") ? v.substring(1, v.length() - 1) : v;
			}
		}
		return null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++)
				if (data[i + j] != pattern[j])
					continue outer;
			return i;
		}
		return -1;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}
}
