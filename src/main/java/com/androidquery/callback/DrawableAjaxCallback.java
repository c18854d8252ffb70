/*
 * Loads an image into an ImageView through BitmapAjaxCallback and shows a Drawable preset while
 * the download is pending. The instance async keeps a weak handle on the view from imageView and
 * checks the memory cache before the superclass starts the request. Afterwards it sets the preset
 * only when the image was not cached. The static overloads fill a callback from loose arguments or
 * an ImageOptions, add the proxy when one is given, and start it on the Activity if there is one,
 * else on the Context.
 */
package com.androidquery.callback;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.androidquery.auth.AccountHandle;

import java.lang.ref.WeakReference;

import org.apache.http.HttpHost;

/**
 * A BitmapAjaxCallback whose preset, shown in the ImageView while the image loads, is a Drawable.
 */
public class DrawableAjaxCallback extends BitmapAjaxCallback {

	/**
	 * Weak, so the callback does not keep the view alive; a collected or never-set view reads as
	 * null in async and gets no preset.
	 */
	private WeakReference<ImageView> view;
	private Drawable presetDrawable;

	@Override
	public BitmapAjaxCallback imageView(ImageView view) {
		this.view = new WeakReference<ImageView>(view);
		return super.imageView(view);
	}

	public DrawableAjaxCallback preset(Drawable preset) {
		this.presetDrawable = preset;
		return this;
	}

	@Override
	public void async(Context context) {
		String url = getUrl();
		ImageView iv = view == null ? null : view.get();
		// An image from the memory cache is shown at once and needs no preset.
		boolean waiting = url != null && memGet(url) == null;
		super.async(context);
		// Set after super.async, so the preset is the last drawable this call puts in the view; a
		// null url, a cached image, no preset or no view leaves the view as super.async left it.
		if (waiting && presetDrawable != null && iv != null) {
			iv.setImageDrawable(presetDrawable);
		}
	}

	public static void async(Activity act, Context context, ImageView iv, String url, boolean memCache, boolean fileCache,
			int targetWidth, int fallbackId, Drawable preset, int animation, float ratio, float anchor, Object progress,
			AccountHandle ah, int policy, int round, HttpHost proxy, String networkUrl) {
		DrawableAjaxCallback cb = new DrawableAjaxCallback();
		cb.preset(preset);
		async(act, context, iv, url, memCache, fileCache, targetWidth, fallbackId, animation, ratio, anchor, progress, ah,
				policy, round, proxy, networkUrl, cb);
	}

	public static void async(Activity act, Context context, ImageView iv, String url, Object progress, AccountHandle ah,
			ImageOptions options, HttpHost proxy, String networkUrl) {
		// The preset comes from options inside the overload below, so a fresh callback gets the
		// same preset as a caller's own.
		async(act, context, iv, url, progress, ah, options, proxy, networkUrl, new DrawableAjaxCallback());
	}

	/**
	 * Loads with the caller's own callback, so that its overrides hear the result.
	 */
	public static void async(Activity act, Context context, ImageView iv, String url, Object progress, AccountHandle ah,
			ImageOptions options, HttpHost proxy, String networkUrl, DrawableAjaxCallback cb) {
		// Only the preset is taken here; the other options are unpacked field by field into the
		// private overload.
		cb.preset(options.preset);
		async(act, context, iv, url, options.memCache, options.fileCache, options.targetWidth, options.fallback,
				options.animation, options.ratio, options.anchor, progress, ah, options.policy, options.round, proxy,
				networkUrl, cb);
	}

	private static void async(Activity act, Context context, ImageView iv, String url, boolean memCache, boolean fileCache,
			int targetWidth, int fallbackId, int animation, float ratio, float anchor, Object progress, AccountHandle ah,
			int policy, int round, HttpHost proxy, String networkUrl, DrawableAjaxCallback cb) {
		cb.url(url).imageView(iv).memCache(memCache).fileCache(fileCache).targetWidth(targetWidth).fallback(fallbackId)
				.animation(animation).ratio(ratio).anchor(anchor).progress(progress).auth(ah).policy(policy).round(round)
				.networkUrl(networkUrl);
		// Only host and port are copied; with a null proxy, cb.proxy is never called.
		if (proxy != null) {
			cb.proxy(proxy.getHostName(), proxy.getPort());
		}
		// The Activity wins when both are given; the Context is used only when act is null.
		if (act != null) {
			cb.async(act);
		} else {
			cb.async(context);
		}
	}

}
