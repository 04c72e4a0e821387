/*
 * Shows server-supplied HTML banners in a WebView and rotates them on a timer. displayAd takes the
 * next cached banner, or schedules a background fetch when none is left. The fetch replaces the
 * shared banners list under monitor and posts MSG_OnHttpResult to showBannerHandler, which retries
 * every 5 seconds until a banner shows. When a page finishes, the banner's display time schedules
 * MSG_RotateAd, which calls displayAd again.
 */
package com.valtato.AdSDK;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valtato.AdSDK.exceptions.IncorrectPosition;
import com.valtato.AdSDK.utility.Support;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class BannerView extends WebView {

	private final static int MSG_OnHttpResult = 1;
	private final static int MSG_RotateAd = 2;
	private final static int MSG_OnPageFinished = 3;
	
	
	private Context context = null;
	private int width;
	private int height;
	private int gravity;
	private String adAccessPointUri;
	private AdPlace.AdParams adParams;

	private final Object monitor = new Object(); 
	/**
	 * Runs the server fetch off the UI thread; the shutdownNow in onDetachedFromWindow also serves
	 * as the closed-screen flag that showBannerHandler checks.
	 */
	private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(Constants.NUMBER_OF_THREADS);
	private final WebDataLoader loader = new WebDataLoader();

	
	private BannersArray banners = new BannersArray(); // banners loaded from the server
	private BannerInfo currentBannerInfo; // shown banner 
	
	private static final String MIME = "text/html";
	private static final String ENCODING = "utf-8";

	
	public BannerView(Context context) {
		this(context, null, 0);
	}

	public BannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		setScrollContainer(false);
		// client and showBannerHandler are field initializers, which run after super() returns and
		// before this body, so client is already set here.
		setWebViewClient(client);  
		setPadding(0, 0, 0, 0);
		getSettings().setJavaScriptEnabled(true);
		adAccessPointUri = Constants.AD_ACCESS_POINT_URI;
		getSettings().setUserAgentString(Constants.USER_AGENT);
		// The query parameters are fixed here once: the hashed device id, the appId attribute and
		// the zoneId attribute as text, so every fetch sends the same set.
		adParams = new AdPlace.AdParams(context, attrs);
		Map<String, String> entity = new HashMap<String, String>();
		entity.put(Constants.PHP_GET_REQUEST_PARAMETER_DEVICE_ID, getDeviceID());
		entity.put(Constants.PHP_GET_REQUEST_PARAMETER_APP_ID, adParams.appId);
		entity.put(Constants.PHP_GET_REQUEST_PARAMETER_ZONE_ID, "" + adParams.zoneId);
		loader.setEntity(entity);
		loader.setUri(adAccessPointUri);
	}

	private WebViewClient client = new WebViewClient() {
		// http and https links open in an external viewer through ACTION_VIEW, and returning true
		// keeps the WebView on the banner; other schemes load in place.
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean result = false;
			if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
				view.getContext().startActivity(
						new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				result = true;
			}
			return result;
		}
		
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
		{
			clearView();
			setBackgroundColor(getResources().getColor(android.R.color.transparent));
		}
		
		public void onPageFinished(WebView view, String url)
		{
			// Going through the handler means the executor-shutdown check in handleMessage also
			// covers page completions.
			showBannerHandler.sendMessageDelayed(showBannerHandler.obtainMessage(MSG_OnPageFinished), 0);
		}
	};

	
	/**
	 * Created on the thread that builds the view, so its messages, and the WebView calls they lead
	 * to, run on that thread's Looper.
	 */
	private Handler showBannerHandler = new Handler(){
		public void handleMessage(Message msg) {
			if (executor.isShutdown()) // the screen is closed
			{
				return;
			}
			switch (msg.what) {
			case MSG_OnHttpResult:
				if (!displayAdLocal()) // false when banners is null or has nothing left to show
				{
					executor.schedule(getInfoFromServerHandler, 5000, TimeUnit.MILLISECONDS);
				}
				break;
			case MSG_RotateAd:
				displayAd();
				break;
			case MSG_OnPageFinished:
				if (currentBannerInfo != null && 0 < currentBannerInfo.getDisplayTime()) 
			    {
					// For example, a displayTime of 10 rotates after 10000 ms. Clearing
					// currentBannerInfo stops a second page-finished event for the same banner
					// from scheduling another rotation; a time of 0 or less schedules none, so the
					// banner stays up.
					showBannerHandler.sendMessageDelayed(showBannerHandler.obtainMessage(MSG_RotateAd), 
							currentBannerInfo.getDisplayTime() * 1000);
					currentBannerInfo = null;
				}
				break;
			default:
				break;
			}
		}
		
	};
	
	

/*	      ---------------------------------------------- 
    	 *	    send http request to server, request for banner info  *
	      ----------------------------------------------*/

	private Runnable getInfoFromServerHandler = new Runnable() {

		public void run() {
			// The monitor keeps two fetches from overlapping when a retry and a rotation fetch
			// land on different threads of the pool.
			synchronized (monitor) {
				BannersArray newBanners = null;
				Log.v("getInfoFromServerHandler start to work");
				try {
					if (Support.isNetworkAvailable(getContext())) {
						newBanners = loader.loadData();
					}
				} catch (Exception e) {
					Log.v("Error: can't load data from server");
				}
				// in case of fail, banners becomes null and the request is retried later
				banners = newBanners;
				showBannerHandler.sendMessageDelayed(showBannerHandler
						.obtainMessage(MSG_OnHttpResult), 0);
			}
		}

	};

	private void performHttpRequest() {
		
	}

	private void processHttpResponse() {
		
	}

	void displayAd() // is called in first time or after unloading of old banner
	{
		if (!displayAdLocal()) {
			executor.schedule(getInfoFromServerHandler, 0,
					TimeUnit.MILLISECONDS);
		}
	}

	private boolean displayAdLocal()
	{
		BannerInfo bannerInfo = null;
		if (null != banners)
		{
			bannerInfo = banners.getNext();
		}
		
		// Non-positive times, such as the -1 an HTML response gets without a display header, take
		// the layout's displayTime attribute, which defaults to 0.
		if (null != bannerInfo && bannerInfo.getDisplayTime() <= 0)
		{
			bannerInfo.setDisplayTime(adParams.displayTime);
		}
		
		// showAd always returns true, so false here means only that no banner was available.
		return (null == bannerInfo) ? false : showAd(bannerInfo);
	}

	private boolean showAd(BannerInfo bannerInfo) {  
		currentBannerInfo = bannerInfo;
		Log.v("Was got new banner for show in WebView: "
				+ bannerInfo.getDebugInfo());
		if (-1 != bannerInfo.getHeight())
		{
			setHeight(bannerInfo.getHeight());
		}
		
		if (-1 != bannerInfo.getWidth())
		{
			setWidth(bannerInfo.getWidth());
		}
		
		int newGravity = Gravity.NO_GRAVITY;
		try {
			newGravity = bannerInfo.getPositionFlags();
		} catch (IncorrectPosition e) {
			Log.v("Was get incorrect position");
		}
		
		// An invalid or missing position falls back to the last gravity that was applied.
		if (newGravity == Gravity.NO_GRAVITY)
		{
			newGravity = gravity;
		}
		
		setGravity(newGravity);
		
		loadDataWithBaseURL(null, bannerInfo.getText(), MIME, ENCODING, null);
		bringToFront();
		setVisibility(View.VISIBLE);
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		executor.shutdownNow();
	}

	public void setWidth(int width) {
		this.width = width;
		// Needs layout params to be set already; AdPlace provides them by adding this view before
		// it calls displayAd.
		getLayoutParams().width = width;
		requestLayout();
	}

	public void setHeight(int height) {
		this.height = height;
		getLayoutParams().height = height;
		requestLayout();
	}

	public void setGravity(int gravity) {
		// The value is kept for the fallback in showAd and applied to the parent, which must be an
		// AdPlace.
		this.gravity = gravity;
		((AdPlace) getParent()).setGravity(gravity);
	}

	static String md5(String text) {
		String result = "";
		try {
			MessageDigest md = MessageDigest
					.getInstance(Constants.MD5);
			md.update(text.getBytes());
			byte[] digestBytes = md.digest();
			StringBuilder sb = new StringBuilder();
			for (byte digestByte : digestBytes)
				sb.append(Integer.toHexString((digestByte & 0xFF) | 0x100).substring(1));
			result = sb.toString();
		} catch (NoSuchAlgorithmException e) {
		}
		return result;
	}

	String getDeviceID() {
		String deviceID = "Unknown";
		try {
			TelephonyManager tm = (TelephonyManager) getContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			String id = tm.getDeviceId();
			if (id != null) {
				deviceID = id;
			}
			Log.v("Device id was successfully got"); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The id is always hashed before it goes into the request, and "Unknown" is hashed when
		// the id is null or the lookup throws.
		return md5(deviceID);
	}

}
