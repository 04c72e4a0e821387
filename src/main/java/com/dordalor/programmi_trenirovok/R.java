package com.dordalor.programmi_trenirovok;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
	public static final class attr {
		/**
		 * Application appID parameter
		 */
		public static final int appId = 0x7f010004;
		/**
		 * Display time in seconds
		 */
		public static final int displayTime = 0x7f010000;
		/**
		 * Height
		 */
		public static final int height = 0x7f010002;
		/**
		 * Width
		 */
		public static final int width = 0x7f010001;
		/**
		 * Zone id
		 */
		public static final int zoneId = 0x7f010003;
	}
	public static final class drawable {
		public static final int back = 0x7f020000;
		public static final int forward = 0x7f020001;
		public static final int icon = 0x7f020002;
	}
	public static final class id {
		public static final int adPlace = 0x7f070001;
		public static final int but_back = 0x7f070002;
		public static final int but_exit = 0x7f070004;
		public static final int but_forward = 0x7f070003;
		public static final int webview = 0x7f070000;
	}
	public static final class layout {
		public static final int main = 0x7f030000;
	}
	public static final class menu {
		public static final int activity_main = 0x7f060000;
	}
	public static final class raw {
		public static final int adsdk = 0x7f040000;
		public static final int adsdkstyles = 0x7f040001;
	}
	public static final class string {
		public static final int about = 0x7f050006;
		public static final int already_going = 0x7f050008;
		public static final int app_name = 0x7f050000;
		public static final int back = 0x7f050004;
		public static final int banner_server = 0x7f050009;
		public static final int banner_text = 0x7f05000b;
		public static final int banner_update_time = 0x7f05000a;
		public static final int default_style = 0x7f05000c;
		public static final int exit = 0x7f050005;
		public static final int forward = 0x7f050003;
		public static final int no = 0x7f050002;
		public static final int yes = 0x7f050001;
	}
	public static final class styleable {
		/**
		 * Attributes that can be used with a Dynamic View.
		 * <p>
		 * Includes the following attributes:
		 * <p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #com_valtato_AdSDK_AdPlace_android_textColor com.valtato.AdSDK:AdPlace_android_textColor}
		 * </code></td>
		 * <td>See super class attribute</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #com_valtato_AdSDK_AdPlace_appId com.valtato.AdSDK:AdPlace_appId}</code></td>
		 * <td>Application appID parameter</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #com_valtato_AdSDK_AdPlace_displayTime com.valtato.AdSDK:AdPlace_displayTime}
		 * </code></td>
		 * <td>Display time in seconds</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #com_valtato_AdSDK_AdPlace_height com.valtato.AdSDK:AdPlace_height}</code></td>
		 * <td>Height</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #com_valtato_AdSDK_AdPlace_width com.valtato.AdSDK:AdPlace_width}</code></td>
		 * <td>Width</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #com_valtato_AdSDK_AdPlace_zoneId com.valtato.AdSDK:AdPlace_zoneId}</code></td>
		 * <td>Zone id</td>
		 * </tr>
		 * </table>
		 * 
		 * @see #com_valtato_AdSDK_AdPlace_android_textColor
		 * @see #com_valtato_AdSDK_AdPlace_appId
		 * @see #com_valtato_AdSDK_AdPlace_displayTime
		 * @see #com_valtato_AdSDK_AdPlace_height
		 * @see #com_valtato_AdSDK_AdPlace_width
		 * @see #com_valtato_AdSDK_AdPlace_zoneId
		 */
		public static final int[] com_valtato_AdSDK_AdPlace = {
			0x01010098, 0x7f010000, 0x7f010001, 0x7f010002,
			0x7f010003, 0x7f010004
		};
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link android.R.attr#textColor}
		 * attribute's value can be found in the {@link #com_valtato_AdSDK_AdPlace} array.
		 * 
		 * 
		 * @attr name android:textColor
		 */
		public static final int com_valtato_AdSDK_AdPlace_android_textColor = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.valtato.AdSDK.R.attr#appId}
		 * attribute's value can be found in the {@link #com_valtato_AdSDK_AdPlace} array.
		 * 
		 * 
		 * @attr name com.valtato.AdSDK:appId
		 */
		public static final int com_valtato_AdSDK_AdPlace_appId = 5;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.valtato.AdSDK.R.attr#displayTime}
		 * attribute's value can be found in the {@link #com_valtato_AdSDK_AdPlace} array.
		 * 
		 * 
		 * @attr name com.valtato.AdSDK:displayTime
		 */
		public static final int com_valtato_AdSDK_AdPlace_displayTime = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.valtato.AdSDK.R.attr#height}
		 * attribute's value can be found in the {@link #com_valtato_AdSDK_AdPlace} array.
		 * 
		 * 
		 * @attr name com.valtato.AdSDK:height
		 */
		public static final int com_valtato_AdSDK_AdPlace_height = 3;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.valtato.AdSDK.R.attr#width}
		 * attribute's value can be found in the {@link #com_valtato_AdSDK_AdPlace} array.
		 * 
		 * 
		 * @attr name com.valtato.AdSDK:width
		 */
		public static final int com_valtato_AdSDK_AdPlace_width = 2;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.valtato.AdSDK.R.attr#zoneId}
		 * attribute's value can be found in the {@link #com_valtato_AdSDK_AdPlace} array.
		 * 
		 * 
		 * @attr name com.valtato.AdSDK:zoneId
		 */
		public static final int com_valtato_AdSDK_AdPlace_zoneId = 4;
	};
}
