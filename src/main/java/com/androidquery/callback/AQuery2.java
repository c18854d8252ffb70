/*
 * Wraps AQuery so that image loads skip the in-memory bitmap cache. Every overload that takes a
 * memory-cache flag passes false to the parent, and options or callbacks have their memCache field
 * cleared first. The cache policy and proxy host are copied into local fields so the loaders below
 * can hand them to DrawableAjaxCallback.async. After each queued request, reset() puts the policy
 * back to CACHE_DEFAULT.
 */
package com.androidquery.callback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.androidquery.AQuery;

import java.io.File;

import org.apache.http.HttpHost;

public class AQuery2 extends AQuery {
	
	/**
	 * Set only by proxy() and left alone by reset(), so once set it is passed to every later load
	 * from this instance; until then it is null.
	 */
	private HttpHost proxyHost;
	/**
	 * Local copy of the policy given to policy(), read only by loadBitmapImage when it queues a
	 * request.
	 */
	private int cachePolicy = CACHE_DEFAULT;
	
	/**
	 * Assigned only by the Activity constructors, so it stays null for the Context and View
	 * constructors and is passed to async as is.
	 */
	private Activity activity;

	public AQuery2(Activity act) {
		super(act);
		this.activity = act;
	}

	public AQuery2(Context context) {
		super(context);
	}

	public AQuery2(View view) {
		super(view);
	}

	public AQuery2(Activity act, View root) {
		super(act, root);
		this.activity = act;
	}
	
	@Override
	public AQuery policy(int policy) {
		// Stored before delegating so this class's loaders use the same policy the parent records.
		this.cachePolicy = policy;
		return super.policy(policy);
	}
	
	@Override
	protected void reset() {
		super.reset();
		
		// Runs after the parent reset so the local copy also returns to the default after each
		// request.
		this.cachePolicy = CACHE_DEFAULT;
	}
	
	/**
	 * Define a Proxy
	 */
	@Override
	public AQuery proxy(String host, int port) {
		
		// Kept as an HttpHost so the loaders can pass it straight to DrawableAjaxCallback.async
		// along with the parent's own proxy setting.
		this.proxyHost = new HttpHost(host, port);
		return super.proxy(host, port);
	}
	
	@Override
	public AQuery image(int resId) {
		return super.image(resId);
	}

	@Override
	public AQuery image(Drawable dr) {
		return super.image(dr);
	}

	@Override
	public AQuery image(Bitmap bm) {
		return super.image(bm);
	}

	@Override
	public AQuery image(final String url) {
		return super.image(url);
	}

	@Override
	public AQuery image(String url, boolean memCache, boolean fileCache) {
		// The memCache argument is ignored, so image(url, true, true) still loads without the
		// memory cache.
		return super.image(url, false, fileCache);
	}

	@Override
	public AQuery image(String url, boolean memCache, boolean fileCache,
			int targetWidth, int fallbackId) {
		return super.image(url, false, fileCache, targetWidth, fallbackId);
	}
	@Override
	public AQuery image(String url, boolean memCache, boolean fileCache,
			int targetWidth, int fallbackId, Bitmap preset, int animId) {
		return super.image(url, false, fileCache, targetWidth, fallbackId,
				preset, animId);
	}
	@Override
	public AQuery image(String url, boolean memCache, boolean fileCache,
			int targetWidth, int fallbackId, Bitmap preset, int animId, float ratio) {
		return super.image(url, false, fileCache, targetWidth, fallbackId,
				preset, animId, ratio);
	}
	@Override
	public AQuery image(String url, ImageOptions options) {
		// This changes the caller's ImageOptions object, so memCache stays false if the same
		// instance is reused elsewhere. A null options value is passed on unchanged.
		if(options != null) options.memCache = false;
		return super.image(url, options);
	}
	
	@Override
	public AQuery image(BitmapAjaxCallback callback) {
		// A null callback skips the assignment and goes to the parent unchanged.
		if(callback != null) callback.memCache = false;
		return super.image(callback);
	}
	
	@Override
	public AQuery image(String url, boolean memCache, boolean fileCache,
			int targetWidth, int fallbackId, BitmapAjaxCallback callback) {
		if(callback != null) callback.memCache = false;
		return super.image(url, false, fileCache, targetWidth, fallbackId, callback);
	}
	
	@Override
	public AQuery image(File file, int fallbackId) {
		return super.image(file, fallbackId);
	}
	
	@Override
	public AQuery image(File file, boolean fileCache, int fallbackId, BitmapAjaxCallback callback) {
		// Clears the flag on the caller's callback object before it is handed on.
		if(callback != null) callback.memCache = false;
		return super.image(file, false, fallbackId, callback);
	}
	
	@Override
	public AQuery image(Bitmap bm, float targetPpi) {
		return super.image(bm, targetPpi);
	}
	
	protected AQuery loadBitmapImage(final String url, final boolean memCache,
			final boolean fileCache, final int targetWidth, final int fallbackId,
			final Bitmap preset, final int animId, final float ratio,
			final int round, final String networkUrl) {

		// Any view other than an ImageView gets no request and no reset, so the current policy
		// stays for the next call.
		if(view instanceof ImageView){
			// Memory cache is passed as false and the anchor as Float.MAX_VALUE. The preset bitmap
			// is wrapped in a BitmapDrawable, so a null preset still yields a drawable object.
			DrawableAjaxCallback.async(activity, getContext(), (ImageView)view, url, false, fileCache, targetWidth, fallbackId, new BitmapDrawable(preset), animId, ratio, Float.MAX_VALUE, progress, ah, cachePolicy, round, proxyHost, networkUrl);
			// Reset after queuing the request so cachePolicy returns to CACHE_DEFAULT and per-call
			// settings do not carry over to the next load.
			reset();

		}

		return this;
	}
	
	protected AQuery loadImageWithOptions(final String url, ImageOptions options, String networkUrl) {
		
		// Cleared before the type check, so the options object is changed even when no load is
		// queued.
		if(options != null) options.memCache = false;
		
		if(view instanceof ImageView){
			
			DrawableAjaxCallback.async(activity, getContext(), (ImageView)view, url, progress, ah, options, proxyHost, networkUrl);
			
			reset();
			
			
		}
		
		return this;
	}
	
	/**
	 * Same as loadImageWithOptions, but it also passes a caller-supplied DrawableAjaxCallback
	 * through to async.
	 */
	public AQuery image(String url, ImageOptions options, String networkUrl, DrawableAjaxCallback callback) {
		
		if(options != null) options.memCache = false;
		
		if(view instanceof ImageView){
			
			DrawableAjaxCallback.async(activity, getContext(), (ImageView)view, url, progress, ah, options, proxyHost, networkUrl, callback);
			
			reset();
			
		}
		
		return this;
	}

	protected AQuery image(String url, ImageOptions options, String networkUrl) {
		
		return loadImageWithOptions(url, options, networkUrl);
		
	}
	
	protected AQuery image(String url, boolean memCache, 
			boolean fileCache, int targetWidth, int fallbackId, Bitmap preset, int animId, float ratio, int round, String networkUrl) {
		
		return loadBitmapImage(url, memCache, fileCache, targetWidth, fallbackId, preset, animId, ratio, round, networkUrl);
		
	}

	
}
