/*
 * Shared settings for the ad SDK: the server address and query parameter names, HTTP timeouts, the
 * log tag, the position words, the response MIME types, and the HTML page that every banner is
 * wrapped in.
 */
package com.valtato.AdSDK;

public class Constants {
	public static final String USER_AGENT = "ValtaToAd/0.5 (Android)";
	public static final String AD_ACCESS_POINT_URI = "http://adserver.example/delivery/ap.php";
	public static final String PHP_GET_REQUEST_PARAMETER_DEVICE_ID = "ein";
	public static final String PHP_GET_REQUEST_PARAMETER_APP_ID = "app";
	public static final String PHP_GET_REQUEST_PARAMETER_ZONE_ID = "zone";
	public static final String MD5 = "MD5";
	/**
	 * In milliseconds; WebDataLoader applies both to each GET.
	 */
	public static final int CONNECTION_TIMEOUT = 2000; 
	public static final int SOCKET_TIMEOUT = 2000;
	public static final int NUMBER_OF_THREADS = 3;
	public static final String TAG = "<AdSDK_log>";
	public static final String LEFT = "left";
	public static final String CENTER = "center";
	public static final String RIGHT = "right";
	public static final String TOP = "top";
	public static final String BOTTOM = "bottom";
	public static final String OK = "OK";
	public static final String JSON_CONTENT = "application/json";
	public static final String HTML_CONTENT = "text/html";
	/**
	 * Response header that gives an HTML banner's display time in seconds.
	 */
	public static final String DISPLAY_TIME = "X-AdCode-Display";
	/**
	 * Indexes into the two parts of DEFSTYLE split at DEFSTYLE_TAG: the markup before the banner
	 * text and the markup after it.
	 */
	public static final int BEGIN_COVER = 0;
	public static final int END_COVER = 1;
	
	static final class Style {
		public static final String DEFSTYLE_TAG = "banner_text";
		/**
		 * DEFSTYLE_TAG marks where applyStyle puts the banner text.
		 */
		public static final String DEFSTYLE = "<html><head>"
		         + "<meta name=\"viewport\" content=\"width=device-width\" />"
		         + "<style type = \"text/css\">" 
		         + " * { margin: 0; padding: 0; }"
			 	 + "</style> "
			 	 + "<body> "+ DEFSTYLE_TAG + " </body>"
				 + "</html>";
	}	
}
