/*
 * Hosts one BannerView that fills this layout and starts it showing ads as soon as the view is
 * built. AdParams reads the ad settings from the layout's XML attributes, and the BannerView uses
 * them in its server requests.
 */
package com.valtato.AdSDK;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class AdPlace extends RelativeLayout {

	BannerView adView;

	public AdPlace(Context context) {
		this(context, null, 0);
	}

	public AdPlace(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AdPlace(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) // no banner inside the layout editor
		{
			adView = new BannerView(context, attrs, defStyle);
			adView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			// The banner must be attached before displayAd runs, because showing a banner reads
			// its layout params and casts its parent to AdPlace.
			addView(adView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			adView.displayAd();
		}
	}
	
	static class AdParams {
		public String appId;
		public int displayTime;
		public int zoneId;
		
		public AdParams(Context context, AttributeSet attributeSet)
		{
			if (attributeSet != null) 
			{
				String namespace = "http://schemas.android.com/apk/res/" + context.getPackageName();
				displayTime = attributeSet.getAttributeIntValue(namespace, "displayTime", 0);
				// With no attribute set, the fields keep their Java defaults, so zoneId is 0
				// rather than the XML default of 1.
				zoneId = attributeSet.getAttributeIntValue(namespace, "zoneId", 1);
				appId = attributeSet.getAttributeValue(namespace, "appId");
			}
		}
		
	}


}
