/*
 * Tests AQuery2 image loading under Robolectric against two local HTTP servers, one standing as
 * the image host and one as the proxy, each noting every request uri. The cases cover a plain load
 * and the memory cache flags being forced off. They check that a preset shows before the image and
 * that a caller's callback hears the bitmap. They also check that a cache policy holds for one
 * request while the proxy stays, and that a 404 brings the fallback while a TextView makes no
 * request.
 */
package com.androidquery.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.util.AQUtility;
import com.androidquery.util.Constants;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AQuery2Test {

	/**
	 * shown matches by width, so 7 tells the downloaded PNG apart from the 3-wide preset and the
	 * fallback icon.
	 */
	private static final int WIDTH = 7;

	private byte[] png;
	private HttpServer server;
	private HttpServer proxy;
	/**
	 * Copy-on-write because the servers' handler threads add uris while the test thread reads
	 * them.
	 */
	private final List<String> serverRequests = new CopyOnWriteArrayList<>();
	private final List<String> proxyRequests = new CopyOnWriteArrayList<>();
	private Activity activity;
	private ImageView view;

	@Before
	public void setUp() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A newly created ARGB_8888 bitmap is all transparent, which is why pixel (0, 0) is
		// checked against Color.TRANSPARENT.
		Bitmap.createBitmap(WIDTH, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		png = out.toByteArray();
		server = serve(serverRequests);
		proxy = serve(proxyRequests);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new ImageView(activity);
	}

	@After
	public void tearDown() {
		server.stop(0);
		proxy.stop(0);
	}

	/** Serves the PNG at any path that ends in .png and 404 elsewhere, noting each request's uri. */
	private HttpServer serve(List<String> requests) throws Exception {
		// Port 0 lets the system pick a free port; url reads it back from getAddress.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", exchange -> {
			String uri = exchange.getRequestURI().toString();
			requests.add(uri);
			boolean found = exchange.getRequestURI().getPath().endsWith(".png");
			// A length of -1 sends a 404 with no body; paths such as /missing fail because they do
			// not end in .png.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
			try (OutputStream body = exchange.getResponseBody()) {
				if (found) body.write(png);
			}
		});
		http.start();
		return http;
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** Idles the main looper until the view shows a bitmap of the given width. */
	private Bitmap shown(ImageView iv, int width) throws InterruptedException {
		// 400 rounds of 25 ms give the load about ten seconds before the assertion fails.
		for (int i = 0; i < 400; i++) {
			// Runs the main-thread tasks that deliver the downloaded bitmap into the view.
			shadowOf(Looper.getMainLooper()).idle();
			Drawable d = iv.getDrawable();
			if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null
					&& ((BitmapDrawable) d).getBitmap().getWidth() == width) {
				return ((BitmapDrawable) d).getBitmap();
			}
			Thread.sleep(25);
		}
		throw new AssertionError("no bitmap of width " + width + " shown");
	}

	@Test
	public void loadsAnImageIntoTheView() throws Exception {
		new AQuery2(activity).id(view).image(url("/a.png"));

		assertEquals(Color.TRANSPARENT, shown(view, WIDTH).getPixel(0, 0));
		assertEquals(1, serverRequests.size());
	}

	@Test
	public void neverLoadsFromTheMemoryCache() throws Exception {
		AQuery2 aq = new AQuery2(activity);
		aq.id(view).image(url("/b.png"), true, false);
		shown(view, WIDTH);
		// Clearing the view means the second call must show the image again; two server requests
		// prove that the memory cache was not used.
		view.setImageDrawable(null);
		aq.id(view).image(url("/b.png"), true, false);
		shown(view, WIDTH);
		assertEquals(2, serverRequests.size());

		ImageOptions options = new ImageOptions();
		options.memCache = true;
		BitmapAjaxCallback callback = new BitmapAjaxCallback();
		callback.memCache(true);
		aq.id(view).image(url("/c.png"), options);
		aq.image(callback);
		// AQuery2 writes false back into the options and the callback it is given.
		assertFalse(options.memCache);
		assertFalse(callback.memCache);
	}

	@Test
	public void showsThePresetUntilTheImageArrivesAndTellsTheCallersCallback() throws Exception {
		Bitmap preset = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
		new AQuery2(activity).id(view).image(url("/d.png"), true, true, 0, 0, preset, 0);
		// Checked before any idling, so the preset is in the view at once, ahead of the download.
		assertSame(preset, ((BitmapDrawable) view.getDrawable()).getBitmap());
		shown(view, WIDTH);

		List<Bitmap> heard = new CopyOnWriteArrayList<>();
		DrawableAjaxCallback callback = new DrawableAjaxCallback() {
			@Override
			protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
				heard.add(bm);
				super.callback(url, iv, bm, status);
			}
		};
		ImageView other = new ImageView(activity);
		AQuery2 aq = new AQuery2(activity);
		aq.id(other);
		aq.image(url("/e.png"), new ImageOptions(), null, callback);
		// The bitmap the view ends up showing is the very object the overriding callback heard.
		assertSame(shown(other, WIDTH), heard.get(0));
	}

	@Test
	public void policyAppliesToOneRequestAndTheProxyStays() throws Exception {
		AQuery2 aq = new AQuery2(activity);
		aq.proxy("127.0.0.1", proxy.getAddress().getPort());
		aq.id(view).policy(Constants.CACHE_PERSISTENT).image(url("/f.png"));
		shown(view, WIDTH);
		view.setImageDrawable(null);
		aq.image(url("/g.png"));
		shown(view, WIDTH);

		// Every fetch went through the proxy, whose request uri is the full absolute url, so it
		// equals url("/f.png").
		assertTrue(serverRequests.isEmpty());
		assertEquals(2, proxyRequests.size());
		assertEquals(url("/f.png"), proxyRequests.get(0));
		File persistent = AQUtility.getCacheDir(activity, Constants.CACHE_PERSISTENT);
		// Only /f.png is in the persistent cache, which shows the policy was not carried to the
		// next image call.
		assertNotNull(AQUtility.getExistedCacheByUrl(persistent, url("/f.png")));
		assertNull(AQUtility.getExistedCacheByUrl(persistent, url("/g.png")));
	}

	@Test
	public void showsTheFallbackOnAFailureAndLeavesOtherViewsAlone() throws Exception {
		int fallback = android.R.drawable.ic_delete;
		// The fallback's decoded width is what shown waits for, since the 404 gives no PNG.
		int fallbackWidth = BitmapFactory.decodeResource(activity.getResources(), fallback).getWidth();
		new AQuery2(activity).id(view).image(url("/missing"), true, true, 0, fallback);
		shown(view, fallbackWidth);
		assertEquals(1, serverRequests.size());

		TextView text = new TextView(activity);
		new AQuery2(activity).id(text).image(url("/h.png"));
		// The sleep and idle give a request time to arrive; the count staying at 1 shows that the
		// TextView triggered none.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, serverRequests.size());
	}
}
