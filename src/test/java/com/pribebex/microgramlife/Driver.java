/*
 * Keeps its own back stack of Robolectric ActivityControllers, alongside a list of the request
 * code each activity was started with, and these two lists always grow and shrink together. open
 * pushes an entry and sets it up, and follow pops finished activities, hands results back and
 * opens whatever the top activity started. settle repeats follow while running the main looper
 * until the server, the worker pools and the looper have been quiet for a while, and every step
 * except screen ends with it. view and find locate views by id name or by shown text; screen,
 * print and texts render the foreground as lines that tests search.
 */
package com.pribebex.microgramlife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.server.WeikeServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start of the app under Robolectric, and the user's hand: starts the local server, points the app's
 * fixed server address at it through the JVM's proxy setting, launches the manifest's launcher activity
 * (Robolectric has created the Application first), supplies the device's location, then plays steps
 * (tap ID, type ID TEXT, item ID N, pull ID, more ID, back, scan TEXT, screen) and follows every started
 * and finished activity.
 */
public class Driver {
	/**
	 * Public so that tests can seed and read its store and override replies.
	 */
	public final WeikeServer server;
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The last entry is the foreground activity; requestCodes holds the code for each entry at the
	 * same index.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private final List<Integer> requestCodes = new ArrayList<Integer>();
	/**
	 * Count of toasts already reported, so screen reports only a toast shown since the last one.
	 */
	private int toasts;
	/**
	 * Cleared at each steps call, so it only collects what that call's screen steps printed.
	 */
	private final StringBuilder shown = new StringBuilder();

	private Driver(WeikeServer server) {
		this.server = server;
	}

	/**
	 * The server of the previous Driver, stopped by the next start because the proxy properties
	 * point at a single server at a time.
	 */
	private static WeikeServer last;

	public static Driver start() {
		try {
			if (last != null) {
				last.stop();
			}
			ActivityThread.currentActivityThread().getSystemContext();
			// MyApp keeps login and city in static fields; clearing them makes each Driver start
			// logged out and without a city.
			MyApp.userId = null;
			MyApp.is_login = false;
			MyApp.city = null;
			MyApp.user_phone = null;
			WeikeServer server = last = WeikeServer.start();
			// JVM-wide proxy settings, so the app's HTTP requests to its fixed address reach this
			// local server.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
			// The picture and the media provider are put in place before launch, so they exist
			// before any screen queries them.
			gallery();
			Driver d = new Driver(server);
			d.launch();
			return d;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Request code −1 marks an activity that expects no result; follow delivers results only
		// for codes of zero or more.
		open(main, -1);
		settle();
		// The app's location code only reads the city once an activity is running, so this follows
		// the first settle.
		locate(39.9042, 116.4074, "北京市");
	}

	/** The device's position and what the geocoder says of it, as a device would supply them. */
	public void locate(double lat, double lng, String city) throws Exception {
		Address address = new Address(Locale.CHINA);
		address.setLocality(city);
		// The geocoder is a field declared by the Application subclass itself, since
		// getDeclaredField does not search superclasses.
		Field f = app.getClass().getDeclaredField("geocoder");
		f.setAccessible(true);
		// The shadow geocoder answers every query with this one address, so the locality is the
		// city the app reads.
		shadowOf((Geocoder) f.get(app)).setFromLocation(Collections.singletonList(address));
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(System.currentTimeMillis());
		// simulateLocation notifies the registered listeners; the settle then runs the requests
		// they start.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		settle();
	}

	/** A picture on the device and its media store entry, as a phone's gallery holds them (the gallery job picks it). */
	public static class Gallery extends ContentProvider {
		/**
		 * Set by gallery before the provider is registered, so every query row points at the
		 * copied file.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
					MediaStore.Images.Media.BUCKET_DISPLAY_NAME });
			// One row in the Camera bucket, whatever the query asks for.
			c.addRow(new Object[] { 1, path, "Camera" });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static void gallery() throws Exception {
		// Copies the bundled placeholder.png into external storage, so the path in the provider's
		// row names a real file.
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_20161226.png");
		file.getParentFile().mkdirs();
		InputStream in = Driver.class.getResourceAsStream("/placeholder.png");
		FileOutputStream out = new FileOutputStream(file);
		byte[] b = new byte[4096];
		// Copies 4096-byte chunks until read returns −1 at end of stream.
		for (int n; (n = in.read(b)) > 0;) {
			out.write(b, 0, n);
		}
		out.close();
		in.close();
		Gallery.path = file.getAbsolutePath();
		// Registered under MediaStore's authority, so media queries reach Gallery.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
	}

	public Activity top() {
		// Null when the stack is empty; callers that dereference it need at least one activity
		// open.
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Plays the steps, separated by ';'; returns what the "screen" steps printed. */
	public String steps(String steps) {
		shown.setLength(0);
		// Steps are cut at ';', so typed text cannot contain one; blank pieces, such as after a
		// trailing "; ", are skipped.
		for (String step : steps.split(";")) {
			step = step.trim();
			if (step.length() > 0) {
				step(step);
			}
		}
		return shown.toString();
	}

	private void step(String step) {
		// Splits at most twice, so typed text keeps its spaces: "type et_dizhi a b" gives w[2] =
		// "a b".
		String[] w = step.split(" ", 3);
		String cmd = w[0];
		if (cmd.equals("tap")) {
			View v = view(w[1]);
			v.performClick(); // a CompoundButton toggles itself here
		} else if (cmd.equals("type")) {
			((EditText) view(w[1])).setText(w.length > 2 ? w[2] : "");
		} else if (cmd.equals("item")) {
			View v = view(w[1]);
			// Pull-to-refresh lists are wrappers; the item click goes to the AdapterView inside
			// them.
			AdapterView<?> av = (AdapterView<?>) (v instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) v).getRefreshableView() : v);
			// Adds the header count so N counts data rows: with one header, "item x 0" clicks
			// adapter position 1.
			int pos = Integer.parseInt(w[2]) + (av instanceof ListView ? ((ListView) av).getHeaderViewsCount() : 0);
			// The row is built fresh from the adapter and passed as the clicked view, together
			// with its position and id.
			av.performItemClick(av.getAdapter().getView(pos, null, av), pos, av.getAdapter().getItemId(pos));
		} else if (cmd.equals("pull") || cmd.equals("more")) {
			refresh((PullToRefreshBase<?>) view(w[1]), cmd.equals("pull"));
		} else if (cmd.equals("back")) {
			back();
		} else if (cmd.equals("scan")) {
			// Skips "scan " and keeps the rest verbatim, spaces included.
			scan(step.substring(5));
		} else if (cmd.equals("screen")) {
			String s = screen();
			shown.append(s);
			System.out.println(s);
			// A screen step neither settles nor traces.
			return;
		} else {
			throw new IllegalArgumentException("unknown step: " + step);
		}
		// Every step that acts waits for the app to go quiet before the next step starts.
		settle();
		// Setting the system property "steps" prints each step and the screen after it.
		if (System.getProperty("steps") != null) {
			System.out.println("> " + step);
			System.out.println(screen());
		}
	}

	private void back() {
		// Back closes the showing dialog first, then the popup, and only otherwise sends a back
		// key pair to the top activity.
		Dialog dialog = dialog();
		PopupWindow popup = popup();
		if (dialog != null) {
			dialog.cancel();
		} else if (popup != null) {
			popup.dismiss();
		} else {
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void refresh(PullToRefreshBase<?> ptr, boolean down) {
		try {
			// Reads the library's private listener fields: a two-way listener gets the direction
			// of the step, or else the single listener gets onRefresh for both pull and more.
			Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
			f.setAccessible(true);
			PullToRefreshBase.OnRefreshListener2 l2 = (PullToRefreshBase.OnRefreshListener2) f.get(ptr);
			if (l2 != null) {
				if (down) {
					l2.onPullDownToRefresh(ptr);
				} else {
					l2.onPullUpToRefresh(ptr);
				}
				return;
			}
			f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
			f.setAccessible(true);
			((PullToRefreshBase.OnRefreshListener) f.get(ptr)).onRefresh(ptr);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Hands the open camera's preview callback a frame (NV21, its preview size) that shows a QR code of text. */
	private void scan(String text) {
		try {
			Camera camera = null;
			// Takes the top activity's own Camera field; when there are several, the last one
			// declared wins.
			for (Field f : top().getClass().getDeclaredFields()) {
				if (f.getType() == Camera.class) {
					f.setAccessible(true);
					camera = (Camera) f.get(top());
				}
			}
			Camera.Size size = camera.getParameters().getPreviewSize();
			// Example: a 640×480 preview gives a 360-pixel QR code, left 140 and top 60 so it is
			// centred.
			int side = Math.min(size.width, size.height) * 3 / 4;
			BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
			// An NV21 frame has a Y plane of width×height bytes followed by half as many chroma
			// bytes; 640×480 makes 460800.
			byte[] frame = new byte[size.width * size.height * 3 / 2];
			int left = (size.width - side) / 2, top = (size.height - side) / 2;
			for (int y = 0; y < size.height; y++) {
				for (int x = 0; x < size.width; x++) {
					// Only the Y plane is written: dark modules get 0 and all else 255, while the
					// chroma bytes stay zero.
					boolean dark = x >= left && x < left + side && y >= top && y < top + side && m.get(x - left, y - top);
					frame[y * size.width + x] = (byte) (dark ? 0 : 255);
				}
			}
			shadowOf(camera).invokePreviewCallback(frame);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The view with that id name (or, for a view with no id name, that shows that text): in the showing dialog or
	 * popup first, then the top activity and the tab activities it embeds; a shown view before a hidden one.
	 */
	public View view(String name) {
		// Looks in the app package first, then among android ids such as positiveButton; an id of
		// 0 switches to matching by text.
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		if (id == 0) {
			id = app.getResources().getIdentifier(name, "id", "android");
		}
		String text = id == 0 ? name : null;
		Dialog dialog = dialog();
		PopupWindow popup = popup();
		List<View> roots = new ArrayList<View>();
		if (dialog != null) {
			roots.add(dialog.getWindow().getDecorView());
		}
		if (popup != null) {
			roots.add(popup.getContentView());
		}
		roots.add(top().getWindow().getDecorView());
		// Runs two passes over dialog, popup, then activity: the first accepts only views on
		// screen, the second hidden ones too.
		for (boolean shown : new boolean[] { true, false }) {
			for (View root : roots) {
				View v = find(root, id, text, shown);
				if (v != null) {
					return v;
				}
			}
		}
		throw new IllegalArgumentException("no view " + name + " on " + top().getClass().getSimpleName());
	}

	/** Unlike findViewById, this goes on into the decor views of tab activities that a LocalActivityManager embeds. */
	private static View find(View v, int id, String text, boolean shown) {
		// With an id it compares the id, otherwise it needs a TextView with exactly that text; in
		// the shown pass isShown must hold as well.
		if ((text == null ? v.getId() == id : v instanceof TextView && text.equals(((TextView) v).getText().toString())) && (!shown || v.isShown())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), id, text, shown);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private Dialog dialog() {
		// Only Robolectric's latest dialog is checked; the real Dialog behind it is read through
		// the shadow's private field and returned only while showing.
		ShadowDialog latest = shadowOf(app).getLatestDialog();
		if (latest == null) {
			return null;
		}
		try {
			Field f = ShadowDialog.class.getDeclaredField("realDialog");
			f.setAccessible(true);
			Dialog d = (Dialog) f.get(latest);
			return d.isShowing() ? d : null;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private PopupWindow popup() {
		PopupWindow p = shadowOf(app).getLatestPopupWindow();
		return p != null && p.isShowing() ? p : null;
	}

	/** Waits for the app's requests and pictures, runs the main looper, and follows started and finished activities. */
	private void settle() {
		// Gives up after 20 seconds; otherwise it returns once every check has been idle for more
		// than 150 ms without a break.
		long quiet = 0, end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean moved = follow();
			// A moved activity, a busy server, a busy pool or pending looper work restarts the
			// quiet time.
			if (!moved && server.idle() && workersIdle() && shadowOf(Looper.getMainLooper()).isIdle()) {
				if (quiet == 0) {
					quiet = System.currentTimeMillis();
				} else if (System.currentTimeMillis() - quiet > 150) {
					return;
				}
			} else {
				quiet = 0;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** True when the background pools of the HTTP client and the image loader have nothing to do. */
	private boolean workersIdle() {
		// Each named class must exist and is searched for static ThreadPoolExecutor fields; a pool
		// with an active task or a queued one counts as busy.
		for (String name : new String[] { "net.tsz.afinal.FinalHttp", "net.tsz.afinal.FinalBitmap", "com.pribebex.microgramlife.utils.ImageLoader" }) {
			try {
				for (Field f : Class.forName(name).getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers())) {
						f.setAccessible(true);
						Object o = f.get(null);
						if (o instanceof ThreadPoolExecutor && (((ThreadPoolExecutor) o).getActiveCount() > 0 || !((ThreadPoolExecutor) o).getQueue().isEmpty())) {
							return false;
						}
					}
				}
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
		return true;
	}

	private boolean follow() {
		Activity top = top();
		// A finishing top is popped from both lists and stopped, and the activity under it is
		// restarted and resumed, with its result in between if it was started for one.
		if (top != null && top.isFinishing()) {
			ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
			int requestCode = requestCodes.remove(requestCodes.size() - 1);
			done.pause().stop();
			// When the activity beneath is finishing too, it gets no result here; the next call
			// pops it in turn.
			if (!stack.isEmpty() && !top().isFinishing()) {
				ActivityController<? extends Activity> under = stack.get(stack.size() - 1);
				under.restart();
				if (requestCode >= 0) {
					shadowOf(under.get()).callOnActivityResult(requestCode, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
				}
				under.resume();
			}
			// The finished activity is destroyed only after the one beneath has resumed.
			done.destroy();
			return true;
		}
		// Only the top activity's next started intent is taken; any further ones are left for
		// later calls, which settle keeps making.
		IntentForResult started = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
		if (started != null) {
			open(started.intent, started.requestCode);
			return true;
		}
		return false;
	}

	private void open(Intent intent, int requestCode) {
		ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
		// Intents that no activity of the app resolves are logged and skipped; nothing goes onto
		// the stack for them.
		if (ri == null) {
			System.out.println("(outside the app: " + intent + ")");
			return;
		}
		try {
			Class<? extends Activity> c = Class.forName(ri.activityInfo.name).asSubclass(Activity.class);
			if (!stack.isEmpty()) {
				// The old top is paused and stopped before the new one is set up.
				stack.get(stack.size() - 1).pause().stop();
			}
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent);
			stack.add(controller);
			requestCodes.add(requestCode);
			controller.setup();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** The local server answers each path (after /weike-interface/) with a gateway's error page instead of JSON. */
	public void errorPage(String... paths) {
		for (String path : paths)
			server.on(path, r -> "<html><body>502 Bad Gateway</body></html>");
	}

	/** The foreground screen as text: the activity, each shown view with an id, list rows, toasts, dialog, popup. */
	public String screen() {
		StringBuilder sb = new StringBuilder();
		Activity top = top();
		sb.append("== ").append(top == null ? "(no activity)" : top.getClass().getSimpleName()).append('\n');
		if (top != null) {
			print(top.getWindow().getDecorView(), sb, "  ");
		}
		// Reports at most the latest toast once; toasts shown in between are counted but not
		// printed.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			sb.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		Dialog dialog = dialog();
		if (dialog != null) {
			sb.append("  dialog:\n");
			print(dialog.getWindow().getDecorView(), sb, "    ");
		}
		PopupWindow popup = popup();
		if (popup != null) {
			sb.append("  popup:\n");
			print(popup.getContentView(), sb, "    ");
		}
		return sb.toString();
	}

	private void print(View v, StringBuilder sb, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
		// Only ids in the app's 0x7f package print with their entry name; views with any other id,
		// or none, print their text in quotes.
		if (v.getId() > 0 && (v.getId() >>> 24) == 0x7f) {
			sb.append(indent).append(app.getResources().getResourceEntryName(v.getId())).append(" (").append(v.getClass().getSimpleName()).append(')');
			if (text != null && text.length() > 0) {
				sb.append(": ").append(text.replace('\n', ' '));
			}
			// Checkable views end with [x] or [ ], which tests match to read toggle state.
			if (v instanceof CompoundButton) {
				sb.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
			}
			sb.append('\n');
		} else if (text != null && text.length() > 0) {
			sb.append(indent).append("\"").append(text.replace('\n', ' ')).append("\"\n");
		}
		if (v instanceof AdapterView) {
			AdapterView<?> av = (AdapterView<?>) v;
			int headers = av instanceof ListView ? ((ListView) av).getHeaderViewsCount() : 0;
			int footers = av instanceof ListView ? ((ListView) av).getFooterViewsCount() : 0;
			// Rows are numbered past the headers and stop before the footers; one header and three
			// data rows give a count of 4 and print [0] to [2].
			for (int i = headers; av.getAdapter() != null && i < av.getAdapter().getCount() - footers; i++) {
				StringBuilder row = new StringBuilder();
				// Builds each row fresh from the adapter, so rows scrolled out of view are printed
				// too.
				texts(av.getAdapter().getView(i, null, av), row);
				sb.append(indent).append("  [").append(i - headers).append("]").append(row).append('\n');
			}
		} else if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				print(g.getChildAt(i), sb, indent);
			}
		}
	}

	private void texts(View v, StringBuilder row) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Flattens a row to " | a | b", skipping empty and hidden text.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			row.append(" | ").append(((TextView) v).getText().toString().replace('\n', ' '));
		}
		// Nested adapter views are not entered, so a list inside a row adds no text of its own.
		if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), row);
			}
		}
	}
}
