// Stand-in for afinal's FinalHttp (net.tsz.afinal): a real POST over HttpURLConnection on a background thread,
// the reply body (UTF-8) or the failure handed to the AjaxCallBack on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FinalHttp {

	static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "afinal");
			t.setDaemon(true);
			return t;
		}
	});

	private int timeout = 10 * 1000;

	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	public <T> void post(String url, AjaxCallBack<T> callBack) {
		post(url, new AjaxParams(), callBack);
	}

	public <T> void post(final String url, final AjaxParams params, final AjaxCallBack<T> callBack) {
		executor.execute(new Runnable() {
			@SuppressWarnings("unchecked")
			public void run() {
				int code = 0;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", params.getContentType());
					OutputStream out = conn.getOutputStream();
					out.write(params.getBody());
					out.close();
					code = conn.getResponseCode();
					if (code < 200 || code >= 300) {
						throw new IOException(code + " " + conn.getResponseMessage());
					}
					final String body = new String(read(conn.getInputStream()), "UTF-8");
					onMain(new Runnable() {
						public void run() {
							callBack.onSuccess((T) body);
						}
					});
				} catch (final Exception e) {
					final int errorNo = code;
					onMain(new Runnable() {
						public void run() {
							callBack.onFailure(e, errorNo, e.getMessage());
						}
					});
				}
			}
		});
	}

	static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) != -1;) {
			bytes.write(buf, 0, n);
		}
		in.close();
		return bytes.toByteArray();
	}

	static void onMain(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}
}
